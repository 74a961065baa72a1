package cz.zcu.stag.dao.mobility;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.ewp.EwpDAO;
import cz.zcu.util.spring.FnCsToUpperSqlParameterSource;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;
import cz.zcu.util.spring.ProxyStoredProcedure;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.namedparam.BeanPropertySqlParameterSource;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;

public class MobilityDAOImpl extends ProxyNamedParameterJdbcDaoSupport implements MobilityDAO {

	/**
	 * These statics are not final and are read at call time. Each must hold its query before the
	 * method that uses it runs.
	 */
	public static String SQL_SELECT_VYJEZDY_STATISTIKA;

	public static String SQL_SELECT_VYJEZDY_DETAIL;

	public static String SQL_SELECT_PRIJEZDY_STATISTIKA;

	public static String SQL_SELECT_PRIJEZDY_DETAIL;

	public static String SQL_SELECT_CIZINCI_NESAMOPLATCI;

	public static String SQL_SELECT_CIZINCI_NESAMOPLATCI_DETAIL;

	public static String SQL_SELECT_CIZINCI_SAMOPLATCI;

	public static String SQL_SELECT_CIZINCI_SAMOPLATCI_DETAIL;

	public static String SQL_INSERT_SMLOUVA;

	public static String SQL_UPDATE_SMLOUVA;

	public static String SQL_DELETE_SMLOUVA;

	public static String SQL_SELECT_SMLOUVY;

	public static String SQL_SELECT_KOORDINATORI;
	public static String SQL_UPDATE_DOKONCENI_UPRAV_SMLOUVY;
	public static String SQL_UPDATE_DATUM_SMAZANI_SMLOUVY;
	public static String SQL_UPDATE_PLATNOST_SMLOUVY_UKONCENA;
	public static String SQL_INSERT_SMLOUVA_INFORMACE;
	public static String SQL_UPDATE_SMLOUVA_INFORMACE;
	public static String SQL_DELETE_SMLOUVA_INFORMACE;
	public static String SQL_SELECT_SMLOUVA_INFORMACE;
	public static String SQL_SELECT_SMLOUVA_INFORMACE_ALL;
	public static String SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY;
	public static String SQL_INSERT_SMLOUVA_INFORMACE_AUTOMATICKY_DLE_VZOROVE_SMLOUVY;
	public static String SQL_INSERT_SMLOUVA_OBSAH;
	public static String SQL_UPDATE_SMLOUVA_OBSAH;
	public static String SQL_DELETE_SMLOUVA_OBSAH;
	public static String SQL_DELETE_SMLOUVA_OBSAHY;
	public static String SQL_SELECT_SMLOUVA_OBSAHY;
	public static String SQL_SELECT_SMLOUVA_OBSAHY_OTHER_SIDE;
	public static String SQL_SELECT_SMLOUVA_OBSAHY_PRO_PRACOVISTE;
	public static String SQL_INSERT_SMLOUVA_OBSAH_KOD_ISCED;
	public static String SQL_UPDATE_SMLOUVA_OBSAH_KOD_ISCED;
	public static String SQL_DELETE_SMLOUVA_OBSAH_KOD_ISCED;
	public static String SQL_SELECT_SMLOUVA_OBSAH_KODY_ISCED;
	public static String SQL_INSERT_SMLOUVA_OBSAH_JAZYK;
	public static String SQL_UPDATE_SMLOUVA_OBSAH_JAZYK;
	public static String SQL_DELETE_SMLOUVA_OBSAH_JAZYK;
	public static String SQL_SELECT_SMLOUVA_OBSAH_JAZYKY;
	public static String SQL_INSERT_SMLOUVA_PRACOVISTE;
	public static String SQL_UPDATE_SMLOUVA_PRACOVISTE;
	public static String SQL_DELETE_SMLOUVA_PRACOVISTE;
	public static String SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE;
	public static String SQL_DELETE_SMLOUVA_VSECHNY_PRACOVISTE_PODMINEK;
	public static String SQL_SELECT_SMLOUVA_PRACOVISTE;
	public static String SQL_SELECT_SMLOUVA_PRACOVISTE_ALL;
	public static String SQL_SELECT_SMLOUVA_PRACOVISTE_PRO_OBSAH;
	public static String SQL_INSERT_SPOJENI_OBSAHU_A_PRACOVISTE;
	public static String SQL_DELETE_SPOJENI_OBSAHU_A_PRACOVISTE;
	public static String SQL_SELECT_OBSAHY_PRO_PRIRAZENI_K_PRACOVISTI;
	public static String SQL_SELECT_PRACOVISTE_PRO_PRIRAZENI_K_OBSAHU;
	public static String SQL_INSERT_SMLOUVA_SOUBOR;
	public static String SQL_DELETE_SMLOUVA_SOUBOR;
	public static String SQL_SELECT_SMLOUVA_SOUBOR;
	public static String SQL_SELECT_SMLOUVA_SOUBORY;
	public static String SQL_INSERT_RIZENI;
	public static String SQL_UPDATE_RIZENI;
	public static String SQL_DELETE_RIZENI;
	public static String SQL_SELECT_RIZENI_ALL;
	public static String SQL_SELECT_RIZENI_SEZNAM_POTENCIONALNICH_UCHAZECU;
	public static String SQL_INSERT_RIZENI_INFORMACE;
	public static String SQL_UPDATE_RIZENI_INFORMACE;
	public static String SQL_DELETE_RIZENI_INFORMACE;
	public static String SQL_SELECT_RIZENI_INFORMACE_ALL;
	public static String SQL_INSERT_RIZENI_POZADOVANE_INFORMACE;
	public static String SQL_UPDATE_RIZENI_POZADOVANE_INFORMACE;
	public static String SQL_DELETE_RIZENI_POZADOVANE_INFORMACE;
	public static String SQL_SELECT_RIZENI_POZADOVANE_INFORMACE_ALL;
	public static String SQL_INSERT_RIZENI_POZADOVANE_SOUBORY;
	public static String SQL_UPDATE_RIZENI_POZADOVANE_SOUBORY;
	public static String SQL_DELETE_RIZENI_POZADOVANE_SOUBORY;
	public static String SQL_SELECT_RIZENI_POZADOVANE_SOUBORY_ALL;
	public static String SQL_INSERT_RIZENI_ZDROJE;
	public static String SQL_UPDATE_RIZENI_ZDROJE;
	public static String SQL_DELETE_RIZENI_ZDROJE;
	public static String SQL_SELECT_RIZENI_ZDROJE_ALL;
	public static String SQL_INSERT_RIZENI_PRIHLASKA;
	public static String SQL_UPDATE_RIZENI_PRIHLASKA;
	public static String SQL_UPDATE_RIZENI_PRIHLASKA_PRIORITA;
	public static String SQL_UPDATE_RIZENI_PRIHLASKA_STAV;
	public static String SQL_DELETE_RIZENI_PRIHLASKA;
	public static String SQL_SELECT_RIZENI_PRIHLASKA_ALL;
	public static String SQL_SELECT_RIZENI_PRIHLASKA_KOLIZNI_VYJEZDY;
	public static String SQL_INSERT_RIZENI_SOUBORY;
	public static String SQL_UPDATE_RIZENI_SOUBORY;
	public static String SQL_DELETE_RIZENI_SOUBORY;
	public static String SQL_SELECT_RIZENI_SOUBORY_ALL;
	public static String SQL_INSERT_RIZENI_URCENO_PRO;
	public static String SQL_UPDATE_RIZENI_URCENO_PRO;
	public static String SQL_DELETE_RIZENI_URCENO_PRO;
	public static String SQL_SELECT_RIZENI_URCENO_PRO_ALL;
	public static String SQL_INSERT_PROGRAM_FINANCOVANI;
	public static String SQL_UPDATE_PROGRAM_FINANCOVANI;
	public static String SQL_DELETE_PROGRAM_FINANCOVANI;
	public static String SQL_SELECT_PROGRAMY_FINANCOVANI;
	public static String SQL_INSERT_DONATOR;
	public static String SQL_UPDATE_DONATOR;
	public static String SQL_DELETE_DONATOR;
	public static String SQL_SELECT_DONATORI;
	public static String SQL_INSERT_ZONA;
	public static String SQL_UPDATE_ZONA;
	public static String SQL_DELETE_ZONA;
	public static String SQL_SELECT_ZONY;
	public static String SQL_INSERT_ZONA_STAT;
	public static String SQL_UPDATE_ZONA_STAT;
	public static String SQL_DELETE_ZONA_STAT;
	public static String SQL_SELECT_ZONA_STATY;
	public static String SQL_INSERT_ZDROJ;
	public static String SQL_UPDATE_ZDROJ;
	public static String SQL_DELETE_ZDROJ;
	public static String SQL_SELECT_ZDROJE;

	@Autowired
	private EwpDAO ewpDAO;

	/**
	 * Column names must match the aliases in both foreigner statistics queries. getInt returns 0
	 * for SQL NULL, so a year with no rows reads as 0.
	 */
	private class CizinciStatistikaMapper implements RowMapper<MobilityZaznam> {
		@Override
		public MobilityZaznam mapRow(ResultSet rs, int rowNum) throws SQLException {
			MobilityZaznam result = new MobilityZaznam();
			result.setFakulta(rs.getString("fakulta"));
			result.setTypStudia(rs.getString("typ_studijniho_programu"));
			result.setStRokMinus0(rs.getInt("st_rok"));
			result.setStRokMinus1(rs.getInt("st_rok_minus_1"));
			result.setStRokMinus2(rs.getInt("st_rok_minus_2"));
			result.setStRokMinus3(rs.getInt("st_rok_minus_3"));
			return result;
		}
	}

	// Stored procedure copying a contract; returns the id of the new copy.
	private class ZkopirujMOSmlouvaStoredProc extends ProxyStoredProcedure {
		/**
		 * Parameter names must match the procedure's own, and all of them must be declared before
		 * compile(). After that call the declaration is fixed.
		 */
		private ZkopirujMOSmlouvaStoredProc(ProxyJdbcTemplate jdbcTemplate) {
			super(jdbcTemplate, "INSTALL2.PR_ZKOPIRUJ_MO_SMLOUVA_NEW");
			// Invoked as a procedure, so the new id comes back only through the OUT parameter, not
			// as a return value.
			setFunction(false);
			setDataSource(jdbcTemplate.getProxyDatasourceDelegate());
			declareParameter(new SqlParameter("p_mosmidno", Types.NUMERIC));
			declareParameter(new SqlOutParameter("p_mosmidno_new", Types.NUMERIC));
			compile();
		}
	}

	@Override
	public List<MobilityZaznam> selectVyjezdyStatistika(MobilitySearchBean searchBean) {
		// "%" in either field means no restriction, so its optional condition stays off. The array
		// order (school, state) must match the order of the conditional blocks in the query.
		boolean obor = !"%".equals(searchBean.getSkolaidno());
		boolean stat = !"%".equals(searchBean.getStatidno());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYJEZDY_STATISTIKA,
				new boolean[] { obor, stat });
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
				new ZaznamStatistikaMapper());
	}

	@Override
	public List<MobilityZaznam> selectVyjezdyDetail(MobilitySearchBean searchBean) {
		boolean obor = !"%".equals(searchBean.getSkolaidno());
		boolean stat = !"%".equals(searchBean.getStatidno());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_VYJEZDY_DETAIL,
				new boolean[] { obor, stat });
		// The flags are computed from the caller's bean, but the parameters are bound from the
		// adjusted bean. The adjustment must not change skolaidno or statidno away from or to "%",
		// or the conditions and the bound values disagree.
		return getNamedParameterJdbcTemplate().query(sql,
				new BeanPropertySqlParameterSource(upravSearchBeanProVyjezdyPrijezdy(searchBean)),
				new VyjezdDetailMapper());
	}

	@Override
	public List<MobilityZaznam> selectPrijezdyStatistika(MobilitySearchBean searchBean) {
		boolean obor = !"%".equals(searchBean.getSkolaidno());
		boolean stat = !"%".equals(searchBean.getStatidno());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIJEZDY_STATISTIKA,
				new boolean[] { obor, stat });
		return getNamedParameterJdbcTemplate().query(sql, new BeanPropertySqlParameterSource(searchBean),
				new ZaznamStatistikaMapper());
	}

	@Override
	public List<MobilityZaznam> selectPrijezdyDetail(MobilitySearchBean searchBean) {
		boolean obor = !"%".equals(searchBean.getSkolaidno());
		boolean stat = !"%".equals(searchBean.getStatidno());

		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIJEZDY_DETAIL,
				new boolean[] { obor, stat });
		return getNamedParameterJdbcTemplate().query(sql,
				new BeanPropertySqlParameterSource(upravSearchBeanProVyjezdyPrijezdy(searchBean)),
				new PrijezdDetailMapper());
	}

	@Override
	public List<MobilityZaznam> selectCizinciNesamoplatci(MobilitySearchBean searchBean) {
		// One flag per optional condition, in the order obcanstvi, rokMinus, fakulta, typOboru.
		// Reordering this array silently attaches the filters to the wrong blocks.
		boolean[] conditions = { !HelperFunctions.isEmptySearch(searchBean.getObcanstvi()),
				!HelperFunctions.isEmptySearch(searchBean.getRokMinus()),
				!HelperFunctions.isEmptySearch(searchBean.getFakulta()),
				!HelperFunctions.isEmptySearch(searchBean.getTypOboru()) };
		return getNamedParameterJdbcTemplate()
				.query(SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CIZINCI_NESAMOPLATCI, conditions),
						new BeanPropertySqlParameterSource(searchBean), new CizinciStatistikaMapper());
	}

	@Override
	public List<MobilityZaznam> selectCizinciNesamoplatciDetail(MobilitySearchBean searchBean) {
		MobilitySearchBean newSearchBean = upravSearchBeanProCizince(searchBean);
		// The citizenship flag is read from the adjusted bean that also supplies the parameters,
		// while the other three flags are read from the caller's bean. Keep the two sources in
		// step if either one changes.
		boolean[] conditions = { !HelperFunctions.isEmptySearch(newSearchBean.getObcanstvi()),
				!HelperFunctions.isEmptySearch(searchBean.getRokMinus()),
				!HelperFunctions.isEmptySearch(searchBean.getFakulta()),
				!HelperFunctions.isEmptySearch(searchBean.getTypOboru()) };
		return getNamedParameterJdbcTemplate().query(
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CIZINCI_NESAMOPLATCI_DETAIL, conditions),
				new BeanPropertySqlParameterSource(newSearchBean), new CizinciDetailMapper());
	}

	@Override
	public List<MobilityZaznam> selectCizinciSamoplatci(MobilitySearchBean searchBean) {
		boolean[] conditions = { !HelperFunctions.isEmptySearch(searchBean.getObcanstvi()),
				!HelperFunctions.isEmptySearch(searchBean.getRokMinus()),
				!HelperFunctions.isEmptySearch(searchBean.getFakulta()),
				!HelperFunctions.isEmptySearch(searchBean.getTypOboru()) };
		return getNamedParameterJdbcTemplate()
				.query(SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CIZINCI_SAMOPLATCI, conditions),
						new BeanPropertySqlParameterSource(searchBean), new CizinciStatistikaMapper());
	}

	@Override
	public List<MobilityZaznam> selectCizinciSamoplatciDetail(MobilitySearchBean searchBean) {
		MobilitySearchBean newSearchBean = upravSearchBeanProCizince(searchBean);
		boolean[] conditions = { !HelperFunctions.isEmptySearch(newSearchBean.getObcanstvi()),
				!HelperFunctions.isEmptySearch(searchBean.getRokMinus()),
				!HelperFunctions.isEmptySearch(searchBean.getFakulta()),
				!HelperFunctions.isEmptySearch(searchBean.getTypOboru()) };
		return getNamedParameterJdbcTemplate().query(
				SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_CIZINCI_SAMOPLATCI_DETAIL, conditions),
				new BeanPropertySqlParameterSource(newSearchBean), new CizinciDetailMapper());
	}

	/*
	 * Smlouvy
	 */

	@Override
	public Smlouva selectSmlouva(long mosmidno) {
		SmlouvySearchBean filtr = new SmlouvySearchBean();
		filtr.setMosmidno(mosmidno);
		List<Smlouva> smlouvaList = selectSmlouvy(filtr);
		// Both zero rows and more than one row give null, so callers cannot tell "not found" from
		// "ambiguous".
		if (smlouvaList != null && smlouvaList.size() == 1) {
			return smlouvaList.get(0);
		}
		return null;
	}

	@Override
	public List<Smlouva> selectSmlouvy(SmlouvySearchBean filtr) {
		// A null filter is replaced by a fresh bean, so the query runs with only the conditions
		// that the bean's defaults switch on.
		if (filtr == null) {
			filtr = new SmlouvySearchBean();
		}
		// selectSmlouva sets only mosmidno and relies on this flag to narrow the result to a
		// single contract.
		boolean jeZadanaKonkretniSmlouva = filtr.getMosmidno() != null;
		// each flag switches on the matching optional condition of the query, in order
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_SMLOUVY,
				new boolean[] { jeZadanaKonkretniSmlouva, filtr.getStatidno() != null,
						!HelperFunctions.isEmptySearchTrim(filtr.getZkratkaSkoly()),
						!HelperFunctions.isEmptySearchTrim(filtr.getNazevSkoly()),
						!HelperFunctions.isEmptySearchTrim(filtr.getMestoSkoly()),
						!HelperFunctions.isEmptySearchTrim(filtr.getPracovistePristup())
								&& filtr.isJenSmlouvyKtereMohuMenit(),
						filtr.getSkolaidno() != null, !HelperFunctions.isEmptySearchTrim(filtr.getDomaciKodIsced()),
						!HelperFunctions.isEmptySearchTrim(filtr.getDomaciPracovisteZkratka()),
						filtr.isNejmladsiSmlouva(),
						filtr.getMopfidno() != null,
						!HelperFunctions.isEmpty(filtr.getStavSmlouvy()) && "U".equals(filtr.getStavSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getStavSmlouvy()) && "A".equals(filtr.getStavSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getStavSmlouvy()) && "B".equals(filtr.getStavSmlouvy()),
						!HelperFunctions.isEmptySearchTrim(filtr.getNazev()), !HelperFunctions.isEmpty(filtr.getProEWP()),
						!HelperFunctions.isEmpty(filtr.getZalozenoDomaciStranou()),
						!HelperFunctions.isEmpty(filtr.getRokPlatnostiSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getIiaPresEWP()),
						!HelperFunctions.isEmpty(filtr.getProtistranouSchvaleno()),
						!HelperFunctions.isEmpty(filtr.getProtistranouSchvaleno())
								&& "N".equals(filtr.getProtistranouSchvaleno()),
						!HelperFunctions.isEmpty(filtr.getNamiSchvaleno()),
						!HelperFunctions.isEmpty(filtr.getNamiSchvaleno()) && "N".equals(filtr.getNamiSchvaleno()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "OBOUSTRANNE_NESMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "JEN_NAMI_SMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "JEN_PROTISTRANOU_SMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "OBOUSTRANNE_SMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "NAMI_NESMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getOznaceniSmlouvy())
								&& "JEN_NAMI_NEBO_OBOUSTRANNE_NESMAZANE".equals(filtr.getOznaceniSmlouvy()),
						!HelperFunctions.isEmpty(filtr.getDomaciIiaId()),
						!HelperFunctions.isEmpty(filtr.getCiziIiaId()) });
		return getNamedParameterJdbcTemplate().query(sql,
				new FnCsToUpperSqlParameterSource(new BeanPropertySqlParameterSource(filtr)), new SmlouvaMapper());
	}

	@Override
	public int deleteSmlouva(long mosmidno) {
		// Returns the number of rows removed. The value is 0 when no contract has that id.
		return getProxyJdbcTemplate().update(SQL_DELETE_SMLOUVA, mosmidno);
	}

	@Override
	public int insertSmlouva(Smlouva smlouva) {
		final KeyHolder keyHolder = new GeneratedKeyHolder();
		// Requesting only the MOSMIDNO column keeps a single generated key, which getKey() needs
		// in order to return a value.
		getProxyNamedParameterJdbcTemplate().update(SQL_INSERT_SMLOUVA,
				new BeanPropertySqlParameterSource(smlouva), keyHolder, new String[] { "MOSMIDNO" });
		// The new id is written back into the passed bean, so callers can keep using the same
		// object, and it is also returned. Both are narrowed to int from the key's Number.
		smlouva.setMosmidno(keyHolder.getKey().intValue());
		return keyHolder.getKey().intValue();
	}

	@Override
	public int updateSmlouva(Smlouva smlouva) {
		// Returns the number of rows changed. The value is 0 when no row matches the bean's key,
		// and no exception is raised.
		return getProxyNamedParameterJdbcTemplate().update(SQL_UPDATE_SMLOUVA,
				new BeanPropertySqlParameterSource(smlouva));
	}

}
