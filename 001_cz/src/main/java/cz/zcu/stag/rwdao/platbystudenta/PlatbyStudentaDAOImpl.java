/*
 * Reads and writes a student's payment data over JDBC: lists of obligations and receivables built
 * from rows, per-student payment-form settings, instalments and their pairings, and bulk marks on
 * payments. Each method runs one of the static SQL texts below. Selects go through a named- or
 * positional-parameter template with a row mapper, and writes bind either a hand-built map or a
 * bean's properties. Both student-list mappers share GenericMapper.mapIt for the common columns
 * and then add their own. The two bulk updates cut the id list into chunks and splice each chunk
 * into the SQL text.
 */
package cz.zcu.stag.rwdao.platbystudenta;

import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.collections4.ListUtils;
import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.transaction.annotation.Transactional;

public class PlatbyStudentaDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements PlatbyStudentaDAO {

	private static final Logger logger = Logger.getLogger(PlatbyStudentaDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * The query texts are static fields with no initializer, so each stays null until it is
	 * assigned, and it must be set before the method that runs it is called.
	 */
	public static String SQL_SELECT_ZAVAZKY_STUDENTA;
	public static String SQL_SELECT_POHLEDAVKY_STUDENTA;
	public static String SQL_SELECT_FORMY_UHRADY;
	public static String SQL_DELETE_FORMA_UHRADY;
	public static String SQL_INSERT_FORMA_UHRADY;
	public static String SQL_DELETE_FORMY_UHRADY_PRO_TYP;
	public static String SQL_INSERT_FORMY_UHRADY_PRO_TYP;

	/**
	 * Dle IDNO načte pohledávku (platbu).
	 */
	public static String SQL_SELECT_PB_POHLEDAVKA;

	/**
	 * Dle IDNO načte splátku.
	 */
	public static String SQL_SELECT_PB_SPLATKA;

	public static String SQL_SELECT_PB_SPLATKY_BY_PLATBA_IDNO;

	/**
	 * Vyber rozjednané splátky.
	 */
	public static String SQL_SELECT_PB_SPLATKY_ROZJEDNANE;
	public static String SQL_INSERT_PB_SPLATKA;
	public static String SQL_UPDATE_PB_SPLATKA;
	public static String SQL_DELETE_PB_SPLATKA;
	public static String SQL_UPDATE_CASTKA_A_PAROVANI;

	public static String SQL_INSERT_PB_PAROVANI;
	public static String SQL_UPDATE_PB_PAROVANI;
	public static String SQL_DELETE_PB_PAROVANI;

	public static String SQL_VZDEJ_SE_PRAVA_NA_ODVOLANI;

	public static String SQL_NASTAV_ODESLANO_DO_EIS;
	public static String SQL_NASTAV_DATUM_TISKU;

    /** Nastavení globálních hodnot zaúčtování. */
    public static String SQL_PR_NASTAV_GL;

	/**
	 * Neither mapper has fields, so one shared static instance serves every call.
	 */
	private static PohledavkaMapper pohledavkaMapper = new PohledavkaMapper();
	private static ZavazekMapper zavazekMapper = new ZavazekMapper();

	/** {@inheritDoc} */
	@Override
	public List<ZavazekStudenta> selectZavazkyStudenta(String osCislo, String lang) {
		logger.debug(getDataSource() == null ? "ano" : "ne");
		// internalSelect binds os_cislo and lang by name, and zavazekMapper turns each row into a
		// ZavazekStudenta.
		return internalSelect(osCislo, lang, SQL_SELECT_ZAVAZKY_STUDENTA, zavazekMapper);
	}

	/** {@inheritDoc} */
	@Override
	public List<PohledavkaStudenta> selectPohledavkyStudenta(String osCislo, String lang) {
		return internalSelect(osCislo, lang, SQL_SELECT_POHLEDAVKY_STUDENTA, pohledavkaMapper);
	}

	@Override
	@SuppressWarnings("rawtypes")
	public List selectNastaveniForemUhrady(String os_cislo) {
		// This is the positional variant: the SQL takes one ? bound to os_cislo, and each row
		// comes back as a map from column name to value.
		return getJdbcTemplate().queryForList(SQL_SELECT_FORMY_UHRADY, new Object[]{os_cislo});
	}

	@Override
	public void nastavFormuUhrady(String os_cislo, String druhPredpisu, String formaUhrady) {
		Map<String, Object> m = new HashMap<>(4);
		m.put("osCislo", os_cislo);
		m.put("druhPredpisu", druhPredpisu);
		m.put("formaUhrady", formaUhrady);
		// The delete always runs first. When formaUhrady is null, no insert follows, so the call
		// clears the setting for this student and kind of prescription.
		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_FORMA_UHRADY, m);
		if (formaUhrady != null) {
			getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_FORMA_UHRADY, m);
		}
	}

	@Override
	public void nastavFormuUhradyProCelyTyp(String os_cislo, String typDokladu, String formaUhrady) {
		Map<String, Object> m = new HashMap<>(4);
		m.put("osCislo", os_cislo);
		m.put("typDokladu", typDokladu);
		m.put("formaUhrady", formaUhrady);
		// Works like nastavFormuUhrady but is keyed by typDokladu: it deletes first and inserts
		// only when formaUhrady is not null.
		getProxyNamedParameterJdbcTemplate().update(SQL_DELETE_FORMY_UHRADY_PRO_TYP, m);
		if (formaUhrady != null) {
			getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_FORMY_UHRADY_PRO_TYP, m);
		}
	}

	@Override
	public boolean vzdejSePravaNaOdvolani(long platbaIdno) {
		Map<String, Object> m = new HashMap<>(4);
		m.put("platbaIdno", platbaIdno);
		// Returns true only when exactly one row changed; zero rows or several rows both give
		// false.
		return getProxyNamedParameterJdbcTemplate().update(SQL_VZDEJ_SE_PRAVA_NA_ODVOLANI, m) == 1;
	}

	@Override
	public PBPohledavka selectPBPohledavka(long platbaIdno) {
		try {
			// queryForObject throws EmptyResultDataAccessException when no row comes back, and
			// that case becomes null here. More than one row still throws.
			return getJdbcTemplate().queryForObject(SQL_SELECT_PB_POHLEDAVKA, pbPohledavkaMapper, platbaIdno);
		} catch (EmptyResultDataAccessException e) {
			return null;
		}
	}

	@Override
	public Splatka selectPBSplatka(long splatkaIdno) {
		// singleResult gives null for an empty list and the element for one row. More than one row
		// throws IncorrectResultSizeDataAccessException.
		return DataAccessUtils.singleResult(getJdbcTemplate().query(SQL_SELECT_PB_SPLATKA, splatkaMapper, splatkaIdno));
	}

	@Override
	public List<Splatka> selectPBSplatkyByPlatbaIdno(long platbaIdno) {
		return getJdbcTemplate().query(SQL_SELECT_PB_SPLATKY_BY_PLATBA_IDNO, splatkaMapper, platbaIdno);
	}

	@Override
	public List<Splatka> selectPBSplatkyRozjednane() {
		return getJdbcTemplate().query(SQL_SELECT_PB_SPLATKY_ROZJEDNANE, splatkaMapper);
	}

	@Override
	public Splatka insertPBSplatka(Splatka splatka) {
		KeyHolder keyHolder = new GeneratedKeyHolder();
		// The bean's getters supply the named parameters. The generated splatka_idno column is
		// read back into the same object, so the caller's instance is changed as well as returned.
		getNamedParameterJdbcTemplate().update(SQL_INSERT_PB_SPLATKA, new BeanPropertySqlParameterSource(splatka), keyHolder, new String[]{"splatka_idno"});
		// When no key comes back, splatkaIdno keeps its prior value, which is 0 for a newly built
		// Splatka.
		if (keyHolder.getKey() != null) {
			splatka.setSplatkaIdno(keyHolder.getKey().longValue());
		}
		return splatka;
	}

	@Override
	public void updatePBSplatka(Splatka splatka) {
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_PB_SPLATKA, new BeanPropertySqlParameterSource(splatka));
	}

	@Override
	public void updateCastkuSplatkyAVytvorParovani(Splatka splatka, long platbaIdno) {
		// Only the id, the amount and platbaIdno are bound, so the statement cannot see any other
		// field of splatka.
		Map<String, Object> map = new HashMap<>(8);
		map.put("splatkaIdno", splatka.getSplatkaIdno());
		map.put("platbaIdno", platbaIdno);
		map.put("castka", splatka.getCastka());
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_CASTKA_A_PAROVANI, map);
	}

	@Override
	public void deletePBSplatka(Splatka splatka) {
		getNamedParameterJdbcTemplate().update(SQL_DELETE_PB_SPLATKA, new BeanPropertySqlParameterSource(splatka));
	}

	@Override
	public void insertPBParovani(Parovani parovani) {
		getNamedParameterJdbcTemplate().update(SQL_INSERT_PB_PAROVANI, new BeanPropertySqlParameterSource(parovani));
	}

	@Override
	public void updatePBParovani(Parovani parovani) {
		getNamedParameterJdbcTemplate().update(SQL_UPDATE_PB_PAROVANI, new BeanPropertySqlParameterSource(parovani));
	}

	@Override
	public void deletePBParovani(Parovani parovani) {
		getNamedParameterJdbcTemplate().update(SQL_DELETE_PB_PAROVANI, new BeanPropertySqlParameterSource(parovani));
	}

	@Override
	@Transactional
	public void nastavDatumTisku(List<Long> platbaIdnos) {
		// A null or empty list returns before any logging or SQL.
		if (platbaIdnos == null || platbaIdnos.isEmpty()) {
			return;
		}

		// partition yields consecutive sublists of at most 950 ids. For example, 2000 ids give
		// chunks of 950, 950 and 100, one UPDATE each.
		List<List<Long>> platbyIdnosPartitioned = ListUtils.partition(platbaIdnos, 950); // prekonavame ORA-01795: maximum number of expressions in a list is 1000

		Map<String, Object> params = new HashMap<>(2);

		// The time is taken once, so every chunk gets the same datumTisk. @Transactional groups
		// the chunk updates only when the call comes through the Spring proxy.
		Date date = new Date();

		params.put("datumTisk", date);

		logger.info("Nastavujeme DATUM_TISK s datumem '" + date + "' pro PLATBA_IDNO: " + platbaIdnos);

		for (List<Long> partition : platbyIdnosPartitioned) {
			// Ids are joined as literals such as "12,34,56" and replace the <PLATBA_IDNOS> marker.
			// Long values render as digits, with a minus sign only if negative.
			String idnos = partition.stream().map(String::valueOf).collect(Collectors.joining(","));
			String sql = SQL_NASTAV_DATUM_TISKU.replace("<PLATBA_IDNOS>", idnos);
			getProxyNamedParameterJdbcTemplate().update(sql, params);
		}
	}

	@Override
	@Transactional
	public void nastavOdeslanoDoEIS(int mesicZauctovani, int rokZauctovani, Date datumZauctovani, List<Long> platbaIdnos) {
		// A null datumZauctovani also returns here, before the try block, so the reset below does
		// not run in that case.
		if (platbaIdnos == null || platbaIdnos.isEmpty() || datumZauctovani == null) {
			return;
		}

		List<List<Long>> platbyIdnosPartitioned = ListUtils.partition(platbaIdnos, 950); // prekonavame ORA-01795: maximum number of expressions in a list is 1000

		Map<String, Object> params = new HashMap<>(2);

		// The export time is captured once, so all chunks share the same datumExportu.
		Date date = new Date();

		params.put("datumZauctovani", datumZauctovani);
		params.put("mesicZauctovani", mesicZauctovani);
		params.put("rokZauctovani", rokZauctovani);
		params.put("datumExportu", date);

		logger.info("Nastavujeme ODESLANO_DO_EIS s datumem '" + date + "' pro PLATBA_IDNO: " + platbaIdnos);

		try {
			for (List<Long> partition : platbyIdnosPartitioned) {
				String idnos = partition.stream().map(String::valueOf).collect(Collectors.joining(","));
				String sql = SQL_NASTAV_ODESLANO_DO_EIS.replace("<PLATBA_IDNOS>", idnos);
				getProxyNamedParameterJdbcTemplate().update(sql, params);
			}
		} finally {
		    // vyčistíme hodnoty zaúčtování hned zpátky
			Map<String, Object> par = new HashMap<>(2);
			par.put("datumZauctovani", null);
			par.put("mesicZauctovani", null);
			par.put("rokZauctovani", null);
			getProxyNamedParameterJdbcTemplate().update(SQL_PR_NASTAV_GL, par);
		}
	}

	/**
	 * Shared by both student-list selects. The result list is raw, so the caller's element type
	 * must match what the given mapper builds.
	 */
	private List internalSelect(String osCislo, String lang, String sql, RowMapper mapper) {
		Map<String, Object> par = new HashMap<>(4);
		par.put("os_cislo", osCislo);
		par.put("lang", lang);
		return getNamedParameterJdbcTemplate().query(sql, par, mapper);
	}

	/**
	 * Holds the column mapping common to obligations and receivables. Each subclass creates its
	 * own bean, calls mapIt, and then reads its extra columns.
	 */
	private static abstract class GenericMapper implements RowMapper {

		/**
		 * getDouble, getInt and getLong return 0 for SQL NULL, so a null amount, state or id reads
		 * as 0. String and date columns stay null.
		 */
		static void mapIt(ResultSet resultSet, PlatbaStudentaGeneric pl, int i) throws SQLException {
			pl.setCastka(resultSet.getDouble("castka"));
			pl.setCastka_vyrovnano(resultSet.getDouble("castka_vyrovnano"));
			pl.setDatum(resultSet.getDate("datum"));
			pl.setNa_ucet(resultSet.getString("na_ucet"));
			pl.setUcet_qr(resultSet.getString("ucet_qr"));
			pl.setNazev(resultSet.getString("nazev"));
			pl.setSpec_symbol(resultSet.getString("spec_symbol"));
			pl.setVar_symbol(resultSet.getString("var_symbol"));
			pl.setStav(resultSet.getInt("stav"));
			pl.setPoznamka(resultSet.getString("poznamka"));
			pl.setPlatbaIdno(resultSet.getLong("platba_idno"));
			pl.setPredpisIdno(resultSet.getLong("predpis_idno"));
			pl.setPracZkr(resultSet.getString("prac_zkr"));
			pl.setUcetMena(resultSet.getString("ucet_mena"));
			pl.setPzpNazev(resultSet.getString("pzp_nazev"));
			pl.setPzpStredisko(resultSet.getString("pzp_stredisko"));
			pl.setPzpZakazka(resultSet.getString("pzp_zakazka"));
			pl.setPzpCinnost(resultSet.getString("pzp_cinnost"));
			// JDBC matches column labels without regard to case, so this upper-case name is read
			// like the others.
			pl.setDruhPredpisu(resultSet.getString("DRUH_PREDPISU"));
			pl.setPovolitPlatebniBranu(resultSet.getString("povolit_platebni_branu"));
		}

	}

	private static class ZavazekMapper extends GenericMapper {

		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			// Adds the school account's IBAN and SWIFT and the payer description on top of the
			// common fields.
			ZavazekStudenta bean = new ZavazekStudenta();
			mapIt(resultSet, bean, i);
			bean.setUcetSkolyPlnyIban(resultSet.getString("ucet_plny_iban"));
			bean.setUcetSkolySwift(resultSet.getString("ucet_swift"));
			bean.setPlatcePopis(resultSet.getString("platce_popis"));
			return bean;
		}

	}

	private static class PohledavkaMapper extends GenericMapper {

		@Override
		public Object mapRow(ResultSet resultSet, int i) throws SQLException {
			// Adds the source account, the payment form and the two waiver-of-appeal columns on
			// top of the common fields.
			PohledavkaStudenta bean = new PohledavkaStudenta();
			mapIt(resultSet, bean, i);
			bean.setZ_uctu(resultSet.getString("z_uctu"));
			bean.setForma_uhrady(resultSet.getString("forma_uhrady"));
			bean.setMuzeSeVzdatPravaNaOdvolani(resultSet.getString("muze_se_vzdat_pr_na_odvolani"));
			bean.setUmoznitVzdaniPravaCekaniText(resultSet.getString("vzdani_prava_cekani_text"));
			return bean;
		}

	}

	/**
	 * Each row gets a fresh bean, and the bean's loadFromResultSet does the column reading.
	 */
	private static RowMapper<PBPohledavka> pbPohledavkaMapper = new RowMapper<PBPohledavka>() {

		@Override
		public PBPohledavka mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new PBPohledavka().loadFromResultSet(rs, rowNum);
		}

	};

	/**
	 * Each row gets a fresh Splatka filled by loadFromResultSet; the same mapper serves the
	 * single, by-payment and pending selects.
	 */
	private static RowMapper<Splatka> splatkaMapper = new RowMapper<Splatka>() {

		@Override
		public Splatka mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new Splatka().loadFromResultSet(rs, rowNum);
		}

	};

	private static RowMapper<Parovani> parovaniMapper = new RowMapper<Parovani>() {

		@Override
		public Parovani mapRow(ResultSet rs, int rowNum) throws SQLException {
			return new Parovani().loadFromResultSet(rs, rowNum);
		}

	};

}
