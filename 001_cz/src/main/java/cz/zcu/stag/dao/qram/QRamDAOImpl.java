/*
 * Reads and writes QRam data through Spring JDBC: QRamNastaveniBean rows and QRamHodnotaBean rows
 * attached to an owner given by the katedra, predmet and rok keys, by stpridno, by stplidno or by
 * oborIdno. The public methods are thin wrappers. Each fills the owner keys it knows, passes null
 * for the rest, and calls one of a few private helpers. The helpers bind named parameters and run
 * SQL taken from the static template fields. Before running a template, a helper passes it with a
 * boolean array through SQLConditionalQueryUtils.parseConditionalQuery, so those flags decide
 * which SQL text is produced. The copy operation calls the INSTALL2.PR_KOPIE_QRAMU stored
 * procedure and turns its chyba output into an exception.
 */
package cz.zcu.stag.dao.qram;

import cz.zcu.stag.beans.qram.QRamHodnotaBean;
import cz.zcu.stag.beans.qram.QRamNastaveniBean;
import cz.zcu.stag.beans.qram.QRamPovinnost;
import cz.zcu.stag.beans.qram.QRamZobrazovat;
import cz.zcu.util.common.SilentExceptionImpl;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.ProxyStoredProcedure;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.SqlParameterSource;

/**
 * @see cz.zcu.stag.dao.qram.QRamDAO
 */
public class QRamDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements QRamDAO {
	/**
	 * Shared, stateless mapper. The three POVINNOST columns are wrapped in QRamPovinnost and
	 * NAVENEK_ZOBRAZOVAT in QRamZobrazovat, instead of being stored as raw strings.
	 */
	private static final RowMapper<QRamNastaveniBean> Q_RAM_NASTAVENI_BEAN_ROW_MAPPER = new RowMapper<QRamNastaveniBean> () {
		@Override
		public QRamNastaveniBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			QRamNastaveniBean tmp = new QRamNastaveniBean();
			tmp.setPracZkr(rs.getString("PRAC_ZKR"));
			tmp.setUroven(rs.getString("QRAM_UROVEN"));
			tmp.setKategorie(rs.getString("QRAM_KATEGORIE"));
			tmp.setSchopnost(rs.getString("QRAM_SCHOPNOSTI"));
			tmp.setPovinnostCiselnikovaHodnota(new QRamPovinnost(rs.getString("POVINNOST_CISELNIKOVA_HODNOTA")));
			tmp.setPovinnostVolnyText(new QRamPovinnost(rs.getString("POVINNOST_VOLNY_TEXT")));
			tmp.setPovinnostDoplnkovyText(new QRamPovinnost(rs.getString("POVINNOST_DOPLNKOVY_TEXT")));
			tmp.setZobrazovat(new QRamZobrazovat(rs.getString("NAVENEK_ZOBRAZOVAT")));
			return tmp;
		}
	};

	/**
	 * Shared mapper for value rows. Numeric columns are read with getLong, which by JDBC returns 0
	 * for SQL NULL, so an absent stpridno, stplidno or oboridno arrives as 0, not null.
	 */
	private static final RowMapper<QRamHodnotaBean> QRAM_HODNOTY_MAPPER = new RowMapper<QRamHodnotaBean> () {
		@Override
		public QRamHodnotaBean mapRow(ResultSet rs, int rowNum) throws SQLException {
			QRamHodnotaBean tmp = new QRamHodnotaBean();
			tmp.setqRamHoidno(rs.getLong("QRHOIDNO"));
			tmp.setqRamKategorie(rs.getString("QRAM_KATEGORIE"));
			tmp.setqRamSchopnosti(rs.getString("QRAM_SCHOPNOSTI"));
			tmp.setqRamIdno(rs.getLong("QRAMIDNO"));
			tmp.setZkrPredm(rs.getString("ZKR_PREDM"));
			tmp.setVolnyTextCz(rs.getString("VOLNY_TEXT_CZ"));
			tmp.setOboridno(rs.getLong("OBORIDNO"));
			tmp.setRokVarianty(rs.getString("ROK_VARIANTY"));
			tmp.setStpridno(rs.getLong("STPRIDNO"));
			tmp.setPracZkr(rs.getString("PRAC_ZKR"));
			tmp.setVolnyTextAn(rs.getString("VOLNY_TEXT_AN"));
			tmp.setStplidno(rs.getLong("STPLIDNO"));
			tmp.setPoradi(rs.getLong("PORADI"));
			tmp.setSchvalovani(rs.getString("SCHVALOVANI"));
			tmp.setPoznamkaNavrhovatel(rs.getString("POZNAMKA_NAVRHOVATEL"));
			tmp.setPoznamkaSchvalovatel(rs.getString("POZNAMKA_SCHVALOVATEL"));
			tmp.setCoJeVyplneno(rs.getString("CO_JE_VYPLNENO"));
			// Only the exact string "A" gives true. "N", any other value and SQL NULL give false.
			// Calling equals on the literal keeps a null column from throwing.
			tmp.setVlozitDoDotazniku("A".equals(rs.getString("VLOZIT_DO_DOTAZNIKU"))); // NOSONAR
			// CO_JE_VYPLNENO is kept twice: as the raw string above and as a QRamNastaveniBean
			// built from it.
			tmp.setCoJeVyplnenoProcessed(new QRamNastaveniBean(rs.getString("CO_JE_VYPLNENO")));
			tmp.setForma(rs.getString("FORMA"));
			return tmp;
		}
	};

	/**
	 * Every method below reads these templates when it runs, and none is assigned in this class,
	 * so each template in use must hold its SQL before the DAO is called.
	 */
	public static String SQL_SELECT_NASTAVENI;
	public static String SQL_SELECT_HODNOTY;
	public static String SQL_ODSTRANIT_HODNOTU_PREDMETU;
	public static String SQL_ODSTRANIT_DOPLNKOVY_TEXT_PREDMETU;
	public static String SQL_ODSTRANIT_DOPLNKOVY_TEXT;
	public static String SQL_INSERT_HODNOTU_PREDMETU;
	public static String SQL_UPDATE_HODNOTU_PREDMETU;
	public static String SQL_UPDATE_PORADI_HODNOT;

	/**
	 * Stored procedura pro kopirovani QRamu.
	 */
	private class KopirovatQRamStoredProc extends ProxyStoredProcedure  {
		/**
		 * Konstruktor.
		 * @param jdbcTemplate - pro datasource
		 */
		private KopirovatQRamStoredProc(ProxyJdbcTemplate jdbcTemplate) {
			// nastavi jmeno SP
			super(jdbcTemplate, "INSTALL2.PR_KOPIE_QRAMU");
			// jedna se o proceduru, ne funkci
			setFunction(false);
			// nastavi delegata datasource
			setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
			// parametry procedury - stejne poradi 
			declareParameter(new SqlOutParameter("chyba", Types.VARCHAR));
			// Values are later supplied by name from a map, so the map's insertion order does not
			// matter. The declaration order here does matter: the compiled call places its
			// placeholders in this order, with the out parameter chyba first.
			declareParameter(new SqlParameter("zdroj_oboridno", Types.VARCHAR));
			declareParameter(new SqlParameter("cil_oboridno", Types.VARCHAR));
			declareParameter(new SqlParameter("zdroj_stpridno", Types.VARCHAR));
			declareParameter(new SqlParameter("cil_stpridno", Types.VARCHAR));
			declareParameter(new SqlParameter("zdroj_stplidno", Types.VARCHAR));
			declareParameter(new SqlParameter("cil_stplidno", Types.VARCHAR));
			declareParameter(new SqlParameter("kopirovat_predpoklady", Types.VARCHAR));
			declareParameter(new SqlParameter("kopirovat_vysl_uceni", Types.VARCHAR));
			declareParameter(new SqlParameter("kopirovat_vyuc_metody", Types.VARCHAR));
			declareParameter(new SqlParameter("kopirovat_hodn_metody", Types.VARCHAR));
			// compile() fixes the declared parameters; Spring rejects any further declareParameter
			// after this point.
			compile();
		}
	};

	@Override
	public List<QRamNastaveniBean> selectNastaveni(String uroven, String pracZkr, String kategorie) {
		// A null filter argument is bound as SQL NULL under its PAR_ name; the settings template
		// must use these three names.
		return getNamedParameterJdbcTemplate().query(
				SQL_SELECT_NASTAVENI,
				new MapSqlParameterSource("PAR_UROVEN", uroven)
					.addValue("PAR_PRAC_ZKR", pracZkr)
					.addValue("PAR_KATEGORIE", kategorie),
				Q_RAM_NASTAVENI_BEAN_ROW_MAPPER);
	}
	
	@Override
	public List<QRamHodnotaBean> selectQRamHodnotyPredmetu(String katedra, String predmet, String rok, String kategorie, String lang) {
		// Passes the literal "%" in place of a schopnost filter and null for stpridno, stplidno
		// and oborIdno, so at most the first select flag is set.
		return selectQRamHodnoty(katedra, predmet, rok, null, null, null, kategorie, "%", lang);
	}

	@Override
	public List<QRamHodnotaBean> selectQRamHodnotyPredmetu(String katedra, String predmet, String rok, String kategorie,
			String schopnost, String lang) {
		return selectQRamHodnoty(katedra, predmet, rok, null, null, null, kategorie, schopnost, lang);
	}

	@Override
	public List<QRamHodnotaBean> selectQRamHodnotyStProgramu(String stpridno, String kategorie, String schopnost, String lang) {
		// Only stpridno is given, so of the four select flags only the second is true. A null
		// stpridno would leave all four false.
		return selectQRamHodnoty(null, null, null, stpridno, null, null, kategorie, schopnost, lang);
	}

	@Override
	public List<QRamHodnotaBean> selectQRamHodnotyStPlanu(String stplidno, String kategorie, String schopnost, String lang) {
		return selectQRamHodnoty(null, null, null, null, stplidno, null, kategorie, schopnost, lang);
	}

	@Override
	public String kopirovatQRamOboru(String zdrojOboridno, String cilOboridno, boolean kopirovatPredpoklady,
			boolean kopirovatVysledkyUceni, boolean kopirovatHodnoticiMetody, boolean kopirovatVyucovaciMetody) {
		// Copies between two oboridno values only; both stpridno pairs and both stplidno pairs are
		// null. Returns "OK" or throws SilentExceptionImpl carrying the procedure's chyba text.
		return kopirovatQRam(zdrojOboridno, cilOboridno, null, null, null, null,
			kopirovatPredpoklady, kopirovatVysledkyUceni, kopirovatHodnoticiMetody, kopirovatVyucovaciMetody);
	}

	@Override
	public void odstranitHodnotuProgramu(Long stpridno, String qramHoidno, String actualStagUserName, String actualIdRole) {
		// stpridno fills its slot, the other owner keys are null and kopirovatDoNovejsichVariant
		// is false.
		odstranitHodnotu(null, null, null, null, stpridno, null, qramHoidno, false, actualStagUserName, actualIdRole);
	}

	@Override
	public void updateHodnotaProgramu(Long stpridno, int hoidno, // NOSONAR
			String kategorie, String schopnost, String qramidno, String textCs,
			String textEn, String actualStagUserName, String actualIdRole) {
		// Only hoidno, textCs and textEn come from the caller. vlozitDoDotazniku is fixed to "N",
		// forma to null and the copy flag to false, while stpridno, kategorie, schopnost and
		// qramidno are not bound.
		updateHodnota(hoidno, textCs, textEn, "N", null, false, actualStagUserName, actualIdRole);
	}

	@Override
	public void insertHodnotaProgramu(Long stpridno, String kategorie, String schopnost, String qramidno, // NOSONAR
			String textCs, String textEn, String coJeVyplneno, String actualStagUserName, String actualIdRole) {
		// coJeVyplneno must be non-null, because insertHodnota calls startsWith on it before
		// anything else is decided.
		insertHodnota(
				null, null, null, null, stpridno, null, kategorie, schopnost, qramidno, textCs, textEn, coJeVyplneno,
				"N", null, false, actualStagUserName, actualIdRole);
	}

	@Override
	public void odstranitHodnotuPlanu(Long stplidno, String qramHoidno, String actualStagUserName, String actualIdRole) {
		// Same delete path as the Programu variant, with the id placed in the stplidno slot.
		odstranitHodnotu(null, null, null, null, null, stplidno, qramHoidno, false, actualStagUserName, actualIdRole);
	}

	@Override
	public void updateHodnotaPlanu(Long stplidno, int hoidno, String kategorie, String schopnost, // NOSONAR
			String qramidno, String textCs, String textEn,
			String actualStagUserName, String actualIdRole) {
		// Same shape as updateHodnotaProgramu: only hoidno and the two texts reach the SQL.
		updateHodnota(hoidno, textCs, textEn, "N", null, false, actualStagUserName, actualIdRole);
	}

	@Override
	public void insertHodnotaPlanu(Long stplidno, String kategorie, String schopnost, String qramidno, // NOSONAR
			String textCs, String textEn, String coJeVyplneno, String actualStagUserName, String actualIdRole) {
		// Inserts through the shared helper with vlozitDoDotazniku "N", no forma and the copy flag
		// false.
		insertHodnota(
				null, null, null, null, null, stplidno, kategorie, schopnost, qramidno, textCs, textEn, coJeVyplneno,
				"N", null, false, actualIdRole, actualIdRole);
	}

	@Override
	public void updateHodnotaPredmetuDoDotazniku(String katedra, String predmet, String rok, int hoidno, // NOSONAR
				String kategorie, String schopnost, Object o, String vlozitDoDotazniku, String forma,
				boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole) {
		// Uses the six-argument overload, so only hoidno, vlozitDoDotazniku and forma are bound.
		// The katedra, predmet, rok, kategorie and schopnost arguments are not bound.
		updateHodnota(hoidno, vlozitDoDotazniku, forma, kopirovatDoNovejsichVariant, actualStagUserName, actualIdRole);
	}

	private void updateHodnota(int hoidno, String vlozitDoDotazniku, String forma, // NOSONAR
			boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole) {
		Map<String, Object> pars = new HashMap<>(9);
		pars.put("qRamHoidno", hoidno);
		pars.put("vlozitDoDotazniku", vlozitDoDotazniku);
		pars.put("forma", forma);
		// Shares the update template with the eight-argument overload. The two differ only in the
		// second flag, which is false here and true there, and in this overload binding no textCs
		// or textEn.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_HODNOTU_PREDMETU, new boolean[] {kopirovatDoNovejsichVariant, false});
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	/**
	 * Spusti stored proceduru pro kopirovani QRamu.
	 * 
	 * @param zdrojOboridno
	 * @param cilOboridno
	 * @param zdrojStpridno
	 * @param cilStpridno
	 * @param zdrojStplidno
	 * @param cilStplidno
	 * @param kopirovatPredpoklady
	 * @param kopirovatVysledkyUceni
	 * @param kopirovatHodnoticiMetody
	 * @param kopirovatVyucovaciMetody
	 * @return "OK" pokud nedoslo k chybe
	 */
	private String kopirovatQRam(String zdrojOboridno, String cilOboridno, String zdrojStpridno, String cilStpridno, // NOSONAR
			String zdrojStplidno, String cilStplidno, boolean kopirovatPredpoklady, boolean kopirovatVysledkyUceni,
			boolean kopirovatHodnoticiMetody, boolean kopirovatVyucovaciMetody) {
		// navratova hodnota
		Map out = null;
		// promene pro SP
		Map<String, Object> pars = new HashMap<>(12);
		// parametry
		pars.put("zdroj_oboridno", zdrojOboridno);
		pars.put("cil_oboridno", cilOboridno);
		pars.put("zdroj_stpridno", zdrojStpridno);
		pars.put("cil_stpridno", cilStpridno);
		pars.put("zdroj_stplidno", zdrojStplidno);
		pars.put("cil_stplidno", cilStplidno);
		// Each boolean becomes a character flag for the procedure. For example,
		// kopirovatPredpoklady=true binds kopirovat_predpoklady="A", and false binds "N".
		pars.put("kopirovat_predpoklady", (kopirovatPredpoklady) ? "A" : "N");
		pars.put("kopirovat_vysl_uceni", (kopirovatVysledkyUceni) ? "A" : "N");
		pars.put("kopirovat_vyuc_metody", (kopirovatVyucovaciMetody) ? "A" : "N");
		pars.put("kopirovat_hodn_metody", (kopirovatHodnoticiMetody) ? "A" : "N");
		// spusti SP
		KopirovatQRamStoredProc kopie = new KopirovatQRamStoredProc(getProxyJdbcTemplate());
		// A new procedure object, compiled in its constructor, is built on every call. execute
		// returns the out parameters in a map keyed by their declared names.
		out = kopie.execute(pars);
		// ak doslo k chybe proceduru ukonci (nekontroluj out parametry!)
		if (out.get("chyba") != null) {
			// A non-null chyba becomes the exception message, so a caller gets either "OK" or this
			// exception.
			throw new SilentExceptionImpl((String) out.get("chyba"));
		}
		return "OK";
	}

	@Override
	public List<QRamHodnotaBean> selectQRamHodnotyOboru(String oborIdno, String kategorie, String schopnost, String lang) { // NOSONAR
		// oborIdno alone sets the fourth select flag; the katedra, predmet, rok, stpridno and
		// stplidno arguments are null.
		return selectQRamHodnoty(null, null, null, null, null, oborIdno, kategorie, schopnost, lang);
	}

	@Override
	public void odstranitHodnotuOboru(Long oboridno, String qramHoidno, String actualStagUserName, String actualIdRole) {
		// The id goes into the oborIdno slot; the copy flag is false.
		odstranitHodnotu(null, null, null, oboridno, null, null, qramHoidno, false, actualStagUserName, actualIdRole);
	}

	@Override
	public void insertHodnotaOboru(Long oboridno, String kategorie, String schopnost, String qramidno,  // NOSONAR
			String textCs, String textEn, String coJeVyplneno, String forma, String actualStagUserName, String actualIdRole) {
		// Unlike the Programu and Planu inserts, this one passes the caller's forma through;
		// vlozitDoDotazniku stays "N".
		insertHodnota(
				null, null, null, oboridno, null, null, kategorie, schopnost, qramidno, textCs, textEn, coJeVyplneno,
				"N", forma, false, actualStagUserName, actualIdRole);
	}

	@Override
	public void updateHodnotaOboru(Long oboridno, int hoidno, String kategorie, // NOSONAR
			String schopnost, String qramidno, String textCs, String textEn, String forma, String actualStagUserName, String actualIdRole) {
		// forma is bound, vlozitDoDotazniku is "N" and the copy flag is false. oboridno,
		// kategorie, schopnost and qramidno are not bound.
		updateHodnota(hoidno, textCs, textEn, "N", forma, false, actualStagUserName, actualIdRole);
	}

	@Override
	public void odstranitHodnotuPredmetu(String katedra, String predmet, String rok, String qramHoidno, // NOSONAR
			boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole) {
		// Only the Predmetu delete passes a caller-chosen kopirovatDoNovejsichVariant; every other
		// delete wrapper passes false.
		odstranitHodnotu(katedra, predmet, rok, null, null, null, qramHoidno, kopirovatDoNovejsichVariant, actualStagUserName, actualIdRole);
	}

	private void odstranitHodnotu(String katedra, String predmet, String rok, Long oborIdno, Long stpridno, Long stplidno, // NOSONAR
			String qramHoidno, boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole) {
		// Every owner key is bound, null ones included, so one template serves all four owner
		// kinds; the only parser flag is kopirovatDoNovejsichVariant. For example,
		// odstranitHodnotuPlanu(42L, "7", ...) binds stplidno=42, qramHoidno="7", null for the
		// other keys, and the flag false.
		Map<String, Object> pars = new HashMap<> (4);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("oborIdno", oborIdno);
		pars.put("stpridno", stpridno);
		pars.put("stplidno", stplidno);
		pars.put("qramHoidno", qramHoidno);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_HODNOTU_PREDMETU, new boolean[] {kopirovatDoNovejsichVariant});
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	/**
	 * Odstrani doplnkovy text predmetu podle dodanych parametru.
	 * 
	 * @param katedra
	 * @param predmet
	 * @param rok
	 * @param kategorie
	 * @param schopnost
	 * @param kopirovatDoNovejsichVariant
	 */
	private void odstranitDoplnkovyTextPredmetu(String katedra, String predmet, String rok, String kategorie, // NOSONAR
			String schopnost, boolean kopirovatDoNovejsichVariant) {
		// The rows to remove are chosen by the katedra, predmet and rok keys plus kategorie and
		// schopnost; no hoidno is involved.
		Map<String, Object> pars = new HashMap<>(5);
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("kategorie", kategorie);
		pars.put("schopnost", schopnost);
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_ODSTRANIT_DOPLNKOVY_TEXT_PREDMETU, new boolean[] {kopirovatDoNovejsichVariant});
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}

	@Override
	public void insertHodnotaPredmetu(String katedra, String predmet, String rok, String kategorie, String schopnost, // NOSONAR
			String qramidno, String textCs, String textEn, String coJeVyplneno, 
			String vlozitDoDotazniku, String forma, boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole) {
		// Predmetu inserts are the only ones that pass a caller-supplied vlozitDoDotazniku and
		// kopirovatDoNovejsichVariant.
		insertHodnota(
				katedra, predmet, rok, null, null, null, kategorie, schopnost, qramidno, textCs, textEn,
				coJeVyplneno, vlozitDoDotazniku, forma, kopirovatDoNovejsichVariant, actualStagUserName, actualIdRole);
	}

	/**
	 * Vlozi hodnotu QRam.
	 * 
	 * @param katedra
	 * @param predmet
	 * @param rok
	 * @param oborIdno
	 * @param stpridno
	 * @param stplidno
	 * @param kategorie
	 * @param schopnost
	 * @param qramidno
	 * @param textCs
	 * @param textEn
	 * @param coJeVyplneno
	 * @param vlozitDoDotazniku
	 * @param forma
	 * @param kopirovatDoNovejsichVariant
	 */
	private void insertHodnota(String katedra, String predmet, String rok, Long oborIdno, Long stpridno,  // NOSONAR
			Long stplidno, String kategorie, String schopnost, String qramidno, String textCs,
			String textEn, String coJeVyplneno, String vlozitDoDotazniku, String forma,
			boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole) {
		// pridat SQL promene
		Map<String, Object> pars = new HashMap<>(9);
		// All keys and values are bound even when null. A coJeVyplneno starting with "D" first
		// deletes the existing doplnkovy text for the same katedra, predmet, rok, kategorie and
		// schopnost, so a new row replaces it. coJeVyplneno must not be null.
		pars.put("katedra", katedra);
		pars.put("predmet", predmet);
		pars.put("rok", rok);
		pars.put("oborIdno", oborIdno);
		pars.put("stpridno", stpridno);
		pars.put("stplidno", stplidno);
		pars.put("kategorie", kategorie);
		pars.put("schopnost", schopnost);
		pars.put("qramidno", qramidno);
		pars.put("textCs", textCs);
		pars.put("textEn", textEn);
		pars.put("coJeVyplneno", coJeVyplneno);
		pars.put("vlozitDoDotazniku", vlozitDoDotazniku);
		pars.put("forma", forma);

		// povinnost doplnkovy text!! tj. D
		if (coJeVyplneno.startsWith("D")) {
			// smazat puvodni doplnkovy text predmetu
			odstranitDoplnkovyTextPredmetu(katedra, predmet, rok, kategorie, schopnost, kopirovatDoNovejsichVariant);
		}

		// pokud u nove hodnoty vyplnit aspon neco, pridat novou
		if (StringUtils.isNotBlank(textCs) || StringUtils.isNotBlank(textEn) || StringUtils.isNotBlank(qramidno)) {
			// A row is inserted only if textCs, textEn or qramidno has non-whitespace content. For
			// example, coJeVyplneno "D" with textCs " " and textEn and qramidno null: the old
			// doplnkovy text is deleted above and nothing is inserted, which leaves it cleared.
			String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_INSERT_HODNOTU_PREDMETU, new boolean[] {kopirovatDoNovejsichVariant});
			getProxyNamedParameterJdbcTemplate().update(sql, pars);
		}
	}

	@Override
	public void updatePoradiHodnot(List<QRamHodnotaBean> hodnoty, boolean kopirovatDoNovejsichVariant) {
		// Builds one parameter source per bean, in list order, binding hoidno and poradi; an empty
		// list gives an empty batch.
		SqlParameterSource[] pars = new SqlParameterSource[hodnoty.size()];
		for (int i=0; i<hodnoty.size(); i++) {
			QRamHodnotaBean b = hodnoty.get(i);
			pars[i] = new MapSqlParameterSource("hoidno", b.getqRamHoidno())
				.addValue("poradi", b.getPoradi());
		}
		// The flag only chooses the SQL text. The whole list then runs as one JDBC batch of that
		// single statement.
		String sqlUpdatePoradiHodnot = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_PORADI_HODNOT, new boolean[] {kopirovatDoNovejsichVariant});
		getProxyNamedParameterJdbcTemplate().batchUpdate(sqlUpdatePoradiHodnot, pars);
	}

	@Override
	public void updateHodnotaPredmetu(String katedra, String predmet, String rok, int hoidno, String kategorie, String schopnost, // NOSONAR
			String qramidno, String textCs, String textEn,
			String vlozitDoDotazniku, String forma,
			boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole) {
		// All caller values for the texts, vlozitDoDotazniku, forma and the copy flag reach the
		// helper; kategorie, schopnost and qramidno do not.
		updateHodnota(hoidno, textCs, textEn, vlozitDoDotazniku, forma, kopirovatDoNovejsichVariant, actualStagUserName, actualIdRole);
	}

	private void updateHodnota(int hoidno, String textCs, String textEn, // NOSONAR
			String vlozitDoDotazniku, String forma, boolean kopirovatDoNovejsichVariant, String actualStagUserName, String actualIdRole
			) {
		Map<String, Object> pars = new HashMap<>(9);
		pars.put("qRamHoidno", hoidno);
		pars.put("textCs", textCs);
		pars.put("textEn", textEn);
		pars.put("vlozitDoDotazniku", vlozitDoDotazniku);
		pars.put("forma", forma);
		// The second flag is true here, paired with textCs and textEn being bound.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_UPDATE_HODNOTU_PREDMETU, new boolean[] {kopirovatDoNovejsichVariant, true});
		getProxyNamedParameterJdbcTemplate().update(sql, pars);
	}
	
	/**
	 * Precte QRam hodnoty z DB podle dodanych parametru.
	 * 
	 * @param katedra
	 * @param predmet
	 * @param rokVarianty
	 * @param stpridno
	 * @param stplidno
	 * @param oborIdno
	 * @param kategorie
	 * @param schopnost
	 * @param lang
	 * @return List QRamHodnotaBean
	 */
	private List<QRamHodnotaBean> selectQRamHodnoty(String katedra, String predmet, String rokVarianty, //NOSONAR
			String stpridno, String stplidno, String oborIdno, String kategorie, String schopnost, String lang) {
		// The four flags, in this order, mark which owner key was given: katedra, stpridno,
		// stplidno, oborIdno. predmet and rokVarianty are bound but set no flag. For example,
		// selectQRamHodnotyStPlanu gives {false, false, true, false}.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_HODNOTY, new boolean[] {
				katedra != null,
				stpridno != null,
				stplidno != null,
				oborIdno != null
		});

		final Map<String, Object> paramMap = new HashMap<>(8);
		// Bound names differ from argument names: katedra is bound as pracZkr, predmet as
		// zkrPredm, oborIdno as oboridno, and kategorie and schopnost as qramKategorie and
		// qramSchopnosti. The template must use these names.
		paramMap.put("pracZkr", katedra);
		paramMap.put("zkrPredm", predmet);
		paramMap.put("rokVarianty", rokVarianty);
		paramMap.put("stpridno", stpridno);
		paramMap.put("stplidno", stplidno);
		paramMap.put("oboridno", oborIdno);
		paramMap.put("qramKategorie", kategorie);
		paramMap.put("qramSchopnosti", schopnost);
		// Each row goes through QRAM_HODNOTY_MAPPER; a query with no rows returns an empty list.
		return getNamedParameterJdbcTemplate().query(sql, paramMap, QRAM_HODNOTY_MAPPER);
	}
}
