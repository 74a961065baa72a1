/*
 * Builds the suggestion queries with Spring JDBC in two styles. Named-parameter maps serve rooms,
 * teachers, departments, study fields and students, and positional arrays serve courses and
 * teachers by role. Rooms and study fields first rewrite their query from a flag through
 * SQLConditionalQueryUtils, and the room lookup also picks one of two queries. Map keys must match
 * placeholder names exactly, and arrays must follow placeholder order.
 */
package cz.zcu.stag.dao.naseptavac;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class NaseptavacDAOImpl extends NamedParameterJdbcDaoSupport implements NaseptavacDAO{
	
	public static String SQL_SELECT_MISTNOST_BY_ZKRATKA;
	public static String SQL_SELECT_MISTNOST_BY_UCITEL_ZKRATKA;
	public static String SQL_SELECT_UCITEL_BY_JMENO;
	public static String SQL_SELECT_PREDMET_BY_ZKR;
	public static String SQL_SELECT_PREDMET_BY_ZKR_BEZ_ROKU;
	public static String SQL_SELECT_PRACOVISTE_BY_ZKR;
	public static String SQL_SELECT_PREDMET_BY_ZKR_TERM;
	/**
	 * trunc drops the time from SYSDATE, so the query matches today's calendar row.
	 */
	private static final String SQL_SELECT_AKTUALNI_ROK = "select ROK_PLATNOSTI from KALENDAR where datum = trunc(SYSDATE)";
	public static String SQL_SELECT_UCITEL_BY_JMENO_A_ROLE;
	public static String SQL_SELECT_OBORY;
	public static String SQL_SELECT_STUDENTI_KP;
	public static String SQL_SELECT_STUDENTI_TERMINU;

	/**
	 * Select mistnosti podle zkratky
	 */
    public List selectMistnostByZkratka(String mistnostFilter,String jazyk,String datum,String ucitel,int iod,int ido) {
    	Map pars = new HashMap(6);
    	pars.put("PAR_UCITIDNO",ucitel);
        pars.put("par_mistnost",mistnostFilter);
        pars.put("xdate",datum);
    	pars.put("do",new Integer(ido));
        pars.put("od",new Integer(iod));
    	String sql = SQL_SELECT_MISTNOST_BY_ZKRATKA;
		// The teacher query is chosen only for a real teacher value. Null, "" and the wildcard "%"
		// all fall back to the plain room query, so "%" acts as no teacher filter.
		if (ucitel != null
				&& !"%".equals(ucitel) && !"".equals(ucitel))
			sql = SQL_SELECT_MISTNOST_BY_UCITEL_ZKRATKA;

		// The single flag is true only when datum is not blank; null, "" and "  " all give false.
		List result = this.getNamedParameterJdbcTemplate()
				.queryForList(
						SQLConditionalQueryUtils
								.parseConditionalQuery(
												sql,
												new boolean[] {!StringUtils.isBlank(datum)}),
						pars);
        return result;
	}

	public List selectUcitelByJmeno(String ucitelFilter, String katedraFilter,
			String jazyk, int iod, int ido) {
		Map pars = new HashMap(4);
		pars.put("prac", katedraFilter);
		pars.put("slozenina", ucitelFilter);
		pars.put("od", new Integer(iod));
		pars.put("do", new Integer(ido));
		
        List result = null ;
        result = this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_UCITEL_BY_JMENO,pars);
        return result;
	}
	
	
	public List selectPredmetByKatedraZkratkaNazev(String katedra,
			String zkratka, String nazev, String rok, String lang,
			int iod, int ido) {
		// zkratka fills two placeholders, and ido is bound before iod, the reverse of the
		// parameter order; with iod=0 and ido=20 it binds 20, then 0.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PREDMET_BY_ZKR,  
				   new Object[]{lang,katedra,zkratka,nazev, zkratka, rok, new Integer(ido), new Integer(iod)});
	}

	public List selectPredmetByKatedraZkratkaNazevBezRoku(String katedra,
			String zkratka, String nazev, String lang, int iod, int ido) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PREDMET_BY_ZKR_BEZ_ROKU,  
				   new Object[]{lang,katedra,zkratka,nazev, zkratka, new Integer(ido), new Integer(iod)});
	}
	
	public List selectPredmetByKatedraZkratkaNazevTerm(String katedra,
			String zkratka, String nazev, String lang,
			int iod, int ido) {
		return this.getJdbcTemplate().queryForList(SQL_SELECT_PREDMET_BY_ZKR_TERM,  
				   new Object[]{lang,katedra,zkratka,nazev, zkratka, new Integer(ido), new Integer(iod)});
	}

	public List selectKatedraByZkratka(String katedra, String fakulta,
			String jazyk, int iod, int ido) {
		// xcislo_prac is always null, and the faculty is upper-cased with null passed through, so
		// "fav" is sent as "FAV".
		Map pars = new HashMap();
		pars.put("lang",jazyk);
		pars.put("xprac_zkr",katedra);
		pars.put("xcislo_prac",null);
		pars.put("xnad_prac_zkr",StringUtils.upperCase(fakulta));
		pars.put("do",new Integer(ido));

        List result = null ;

        result = this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE_BY_ZKR,pars);

        return result;
	}

	public String selectAktualniRok() {
		// queryForObject needs exactly one row, so a date missing from KALENDAR throws instead of
		// returning null.
		return (String)this.getJdbcTemplate().queryForObject(SQL_SELECT_AKTUALNI_ROK, String.class);
	}

	public List selectUcitelByJmenoARole(String ucitelFilter, String roleFilter,
			String jazyk, int iod, int ido) {
		// The teacher filter fills the first five placeholders, then come the role, ido and iod.
		return this.getJdbcTemplate().queryForList(SQL_SELECT_UCITEL_BY_JMENO_A_ROLE,
				new Object[]{ucitelFilter, ucitelFilter, ucitelFilter, ucitelFilter, ucitelFilter, 
		roleFilter, new Integer(ido), new Integer(iod)});
	}

	public List selectObory(long stpridno, String fakultaFilter, String rokFilter,
			String lang) {
		// od=0 and do=101 are fixed whatever the caller passes. The flag is stpridno > 0, so 0 or
		// a negative id gives false.
		Map pars = new HashMap(4);
		pars.put("lang", lang);
		pars.put("stpridno", new Long(stpridno));
		pars.put("fakulta", fakultaFilter);
		pars.put("rok", rokFilter);
		pars.put("od", new Integer(0));
		pars.put("do", new Integer(101));
		
        List result = null ;
        result = this.getNamedParameterJdbcTemplate().queryForList(
        				SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OBORY,
        																new boolean[]{stpridno > 0}), 
        				pars);
        return result;
	}

	public List selectStudentiKP(String cisloStudentaFilter,
			String prijmeniFilter, String fakultaFilter, String katedraFilter,
			String rokZadaniFilter, String rokObhajobyFilter, String lang) {
		Map pars = new HashMap(4);
		pars.put("lang", lang);
		// For katedra and fakulta '*' first becomes '%'. All four filters are then upper-cased and
		// trimmed, so " kiv* " becomes "KIV%", and StringUtils leaves null as null.
		pars.put("osCislo", 
				StringUtils.trim(
						StringUtils.upperCase(cisloStudentaFilter)
		));
		pars.put("katedra", 
				StringUtils.trim(
						StringUtils.upperCase(
								StringUtils.replaceChars(katedraFilter, '*', '%')
		)));
		pars.put("fakulta", 
				StringUtils.trim(
						StringUtils.upperCase(
								StringUtils.replaceChars(fakultaFilter, '*', '%')
		)));
		pars.put("prijmeni", 
				StringUtils.trim(
						StringUtils.upperCase(prijmeniFilter)
		));
		pars.put("rok_zadani", rokZadaniFilter);
		pars.put("rok_obhajoby", rokObhajobyFilter);
		pars.put("typ_prace", null);
		pars.put("od", new Integer(0));
		pars.put("do", new Integer(101));
		
        List result = null ;
        result = this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_KP, pars);
        return result;
	}

	public List selectStudentTerminu(String studentFilter,
			String termidno, String lang) {
		Map pars = new HashMap(3);
		pars.put("lang", lang);
		pars.put("PAR_TERMIDNO", termidno);
		pars.put("PAR_STUDENT", studentFilter);
		
        List result = null ;
        result = this.getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_TERMINU, pars);
        return result;
	}

}
