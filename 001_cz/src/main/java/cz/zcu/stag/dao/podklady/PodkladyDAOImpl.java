/*
 * Runs each annual-report query through Spring's NamedParameterJdbcTemplate, taking the SQL text
 * from public static fields and binding the year and the language as named parameters. Every
 * method builds a fresh parameter map, so calls share only the static SQL strings and the
 * template. NamedParameterJdbcDaoSupport supplies that template, and it needs its DataSource or
 * JdbcTemplate before any call. Two methods first rewrite their template with
 * SQLConditionalQueryUtils and boolean flags. The list methods return one map per result row, and
 * the two count methods read a single value.
 */
package cz.zcu.stag.dao.podklady;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementace DAO pro získávání podkladů
 * pro vyroční zprávu.
 *
 */
public class PodkladyDAOImpl extends NamedParameterJdbcDaoSupport implements PodkladyDAO {
	
	/*
	 * SQL příkazy související s výroční zprávou
	 */
	public static String SQL_SELECT_POCTY_STUDIJNICH_PROGRAMU;
	/**
	 * These fields are static and not final, so one assignment serves every instance. The shown
	 * code never assigns them, so each must hold its query before the matching method runs.
	 */
	public static String SQL_SELECT_POCTY_STUDIJNICH_PROGRAMU_V_CIZ_JAZ;
	public static String SQL_SELECT_POCTY_STUDENTU_V_AKRED_PROGRAMECH;
	public static String SQL_SELECT_POCTY_STUDENTU_V_AKRED_PROGRAMECH_SAMOPLATCI;
	public static String SQL_SELECT_POCTY_STUDENTU_NAD_30_LET;
	public static String SQL_SELECT_UKONCENI_JEN_2_3;
	public static String SQL_SELECT_ABSOLVENTI_1_20;
	public static String SQL_SELECT_POCTY_ABSOLVENTU_BC_STUDIA;
	public static String SQL_SELECT_POCTY_ABSOLVENTU_NAV_STUDIA_NA_TEZE_SKOLE;
	public static String SQL_SELECT_PRIMACKY;
	public static String SQL_SELECT_STUDENTI_NAV_A_DOKT_1_ROC_STUD_JINDE;
	public static String SQL_SELECT_STIPENDIA;	
	public static String SQL_SELECT_STUDIJNI_NEUSPESNOST_1_ROCNIKU_STUDIA;
	public static String SQL_SELECT_ABSOLVENTI_S_VYJEZDEM;
	public static String SQL_SELECT_PRUMERNA_MESICNI_VYSE_PRIJMU_DOTORANDU_STIPENDIA;
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPoctyStudijnichProgramu(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectPoctyStudijnichProgramu(final String akadRok, final String lang) {
		// The keys akadRok and lang must match the :akadRok and :lang placeholders in the SQL. A
		// placeholder with no entry in the map makes the template throw, and an entry the SQL
		// never names is ignored.
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		// queryForList returns a List of Maps, one per row, each keyed by column label. A query
		// with no rows gives an empty list, not null.
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POCTY_STUDIJNICH_PROGRAMU, pars);
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPoctyStudijnichProgramuVCizJaz(java.lang.String, java.lang.String)
	 */
	@Override
    public List selectPoctyStudijnichProgramuVCizJaz(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POCTY_STUDIJNICH_PROGRAMU_V_CIZ_JAZ, pars);
	}    

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPoctyStudentuVAkredProgramech(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectPoctyStudentuVAkredProgramech(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POCTY_STUDENTU_V_AKRED_PROGRAMECH, pars);
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPoctyStudentuVAkredProgramechSamoplatci(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectPoctyStudentuVAkredProgramechSamoplatci(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POCTY_STUDENTU_V_AKRED_PROGRAMECH_SAMOPLATCI, pars);
	}	

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPoctyStudentuNad30Let(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectPoctyStudentuNad30Let(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_POCTY_STUDENTU_NAD_30_LET, pars);		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectUkonceniJen2a3(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectUkonceniJen2a3(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UKONCENI_JEN_2_3, pars);		
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectAbsolventi1a20(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectAbsolventi1a20(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
    	return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_ABSOLVENTI_1_20, pars);		
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectAbsolventiSVyjezdem(java.lang.String, boolean, int, boolean, java.lang.String)
	 */
	@Override
	public List selectAbsolventiSVyjezdem(String akadRok, boolean presFakulty, final int minPocetDniVyjezdu, final boolean jenDoktorkyTypProgramu, String lang) {
		// Three entries go into a map sized for two. The capacity is only an initial hint, and
		// HashMap grows as needed.
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	// The int is autoboxed to Integer and bound to :minPocetDniVyjezdu. The manager passes 14
    	// for the general counts and 30 for the doctoral one.
    	pars.put("minPocetDniVyjezdu", minPocetDniVyjezdu);
    	pars.put("lang", lang);
    	
		/*
		 * Předpřipravíme si výsledné sql.
		 */
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_ABSOLVENTI_S_VYJEZDEM, new boolean[] {presFakulty, jenDoktorkyTypProgramu});
    	
    	// presFakulty and jenDoktorkyTypProgramu are not bound as SQL parameters. They reach the
    	// query only through the rewritten text. The array carries them by position, presFakulty
    	// first, so its order must stay in step with the template.
    	return getNamedParameterJdbcTemplate().queryForList(sql, pars);		
	}

	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPoctyAbsolventuBcStudia(java.lang.String, java.lang.String)
	 */
	@Override
	public long selectPoctyAbsolventuBcStudia(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		// queryForObject requires exactly one row with one column and throws
		// IncorrectResultSizeDataAccessException otherwise. The Long is then unwrapped with
		// longValue(), so the value must not be NULL.
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POCTY_ABSOLVENTU_BC_STUDIA, pars, Long.class).longValue();
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPoctyAbsolventuNavStudiaNaTezeSkole(java.lang.String, java.lang.String)
	 */
	@Override
	public long selectPoctyAbsolventuNavStudiaNaTezeSkole(String akadRok, String lang) {
		final Map pars = new HashMap(2);
		pars.put("akadRok", akadRok);
		pars.put("lang", lang);

		// Here the long return type unboxes the Long implicitly. The same one-row, non-NULL
		// requirement applies as in selectPoctyAbsolventuBcStudia.
		return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_POCTY_ABSOLVENTU_NAV_STUDIA_NA_TEZE_SKOLE, pars, Long.class);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPrimacky(java.lang.String, boolean, boolean, java.lang.String)
	 */
	@Override
	public List selectPrimacky(String akadRok, boolean presFakulty, boolean pouzeStatistikyUchazecu, String lang) {
		// Only akadRok and lang are bound. The two flags shape the SQL text instead.
		final Map pars = new HashMap(2);
		pars.put("akadRok", akadRok);
		pars.put("lang", lang);
		
			/*
			 * Předpřipravíme si výsledné sql
			 */
		String sql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PRIMACKY, new boolean[] {presFakulty, !pouzeStatistikyUchazecu});
    	
		// The second flag is inverted before use, so pouzeStatistikyUchazecu true passes false.
		// The manager's four calls therefore produce the pairs {true,true}, {false,true},
		// {true,false} and {false,false}.
		return getNamedParameterJdbcTemplate().queryForList(sql, pars);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectStudentiNavADokt1RocStudJinde(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectStudentiNavADokt1RocStudJinde(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_NAV_A_DOKT_1_ROC_STUD_JINDE, pars);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectStipendia(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectStipendia(String akadRok, String lang) {
		final Map pars = new HashMap(2);
    	pars.put("akadRok", akadRok);
    	pars.put("lang", lang);
    	
		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STIPENDIA, pars);
	}

	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectStudijniNeuspesnost1RocnikuStudia(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectStudijniNeuspesnost1RocnikuStudia(String kalendarniRok, String lang) {
		final Map pars = new HashMap(2);
		// The year goes under p_kalendarni_rok rather than akadRok, so this SQL must use
		// :p_kalendarni_rok. The manager passes its academic-year string here.
		pars.put("p_kalendarni_rok", kalendarniRok);
		pars.put("lang", lang);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDIJNI_NEUSPESNOST_1_ROCNIKU_STUDIA, pars);
	}	
	
	
	/* (non-Javadoc)
	 * @see cz.zcu.stag.dao.podklady.PodkladyDAO#selectPrumernaMesicniVysePrijmuDotoranduStipendia(java.lang.String, java.lang.String)
	 */
	@Override
	public List selectPrumernaMesicniVysePrijmuDotoranduStipendia(String kalendarniRok, String lang) {
		// Binds the year as p_kalendarni_rok, like selectStudijniNeuspesnost1RocnikuStudia, so its
		// SQL uses that name and not :akadRok.
		final Map pars = new HashMap(2);
		pars.put("p_kalendarni_rok", kalendarniRok);
		pars.put("lang", lang);

		return getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PRUMERNA_MESICNI_VYSE_PRIJMU_DOTORANDU_STIPENDIA, pars);
	}	
	
}
