package cz.zcu.stag.dao.zkousky;

import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.database.StringArrayMapper;
import cz.zcu.util.sql.SQLConditionalQueryUtils;
import cz.zcu.util.sql.SQLQueryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class ZkouskyDAOImpl extends NamedParameterJdbcDaoSupport implements ZkouskyDAO {
	private static final Logger logger = Logger.getLogger(ZkouskyDAOImpl.class);
	/**
	 * The debug flag is read once when the class loads, so later changes to the logger level are
	 * not seen.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();	
	
	
    public void init() {}
						 
	public static String SQL_SELECT_INFO;
	public static String SQL_SELECT_STUDENTI_TERMIN;
	public static String SQL_SELECT_STUDENTI_TERMIN_PODROBNE;
    public static String SQL_SELECT_TERMINY_1;
    public static String SQL_SELECT_ZKOUSEJICI_TERMINU;
    public static String SQL_SELECT_GROUPA_TERMINU;
    public static String SQL_SELECT_NADGRUPA_TERMINU;
    public static String SQL_SELECT_GROUPY_NADGRUPY;
    public static String SQL_SELECT_TERMINY_GROUPY;
    public static String SQL_SELECT_VYPSANE_PREDMETY;
    public static String SQL_SELECT_HODNOCENI_SLOVNE;
    public static String SQL_SELECT_HODNOCENI_ZNAMKOU;
    public static String SQL_SELECT_VOLNE_MISTNOSTI_K_TERMINU;
    public static String SQL_SELECT_VOLNE_MISTNOSTI_K_NADGRUPE;
    public static String SQL_SELECT_STUDENTI_TERMIN_SERVICE;
    public static String SQL_SELECT_SEZNAM_TERMINU;	    						
    public static String SQL_SELECT_TERMINOVE_ROKY;
	
    private PosliEmailTerminuStoredProcedure posliEmailTerminuStoredProcedureCached = null;
	
	private StringArrayMapper stringArrayMapper = new StringArrayMapper();

	
	public Map selectInfo(String idno, String lang) {
		Map result = null;
		try {
		    // lang is bound six times before idno, matching the placeholder order in
		    // SQL_SELECT_INFO. Date columns are converted to Calendar; no row gives null.
		    result = (DAOUtils.convertDateToCalendar (getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[] {lang, lang, lang, lang, lang, lang, idno})));
		} catch (org.springframework.dao.EmptyResultDataAccessException e) {
	          return null;			
		}
 		
		return result;		
	}
	
	
	
	public List selectStudentiNaTerminu(String idno, String lang){
		List result = getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_TERMIN, new Object[] {lang, lang, idno});
		// Most list methods here return null instead of an empty list, so callers must check for
		// null.
		return (result.size() > 0 ? result : null);
	}
	
	public List selectStudentiNaTerminuPodrobne(String idno, String lang){
		// Always keeps the ordering block and binds null to all four search placeholders, so no
		// surname or personal-number filter is applied.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery (ZkouskyDAOImpl.SQL_SELECT_STUDENTI_TERMIN_PODROBNE, new boolean[] {true});
		List result = (DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForList(sql, new Object[] {lang, lang, idno, null, null, null, null})));
		return (result.size() > 0 ? result : null);
	}
	
	public List selectStudentiNaTerminuPodrobne(String idno, String castPrijmeni, String castOsCisla, String razeni, String lang){
		// The ordering block is kept only for razeni "01"; any other value, including null, drops
		// it. Each search fragment is bound twice, matching two placeholders per filter.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery (SQL_SELECT_STUDENTI_TERMIN_PODROBNE, new boolean[] {"01".equals(razeni)});		
		List result = (DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForList(sql, new Object[] {lang, lang, idno, castPrijmeni, castPrijmeni, castOsCisla, castOsCisla}))); 
		return (result.size() > 0 ? result : null);		
	}	
	
	public List selectTerminy(int typTerminu, String pracoviste, String zkr_predm, String rok, String semestr, String ucitidno, String lang) {
		// Delegates with pocetDni 0, which turns off the day-range block; note the argument order
		// differs from this method's own signature.
		return selectTerminy(typTerminu, ucitidno, pracoviste, zkr_predm, rok, semestr, 0, lang);
	}

	public List selectHodnoceni(String idHodnoceni, String lang) {
		List result = null;
		// Only idHodnoceni "2" uses the verbal scale, any other value uses grades; a null
		// idHodnoceni throws here.
		if (idHodnoceni.equals("2"))
			result = getJdbcTemplate().queryForList(SQL_SELECT_HODNOCENI_SLOVNE, new Object[] {lang});
		else
			result = getJdbcTemplate().queryForList(SQL_SELECT_HODNOCENI_ZNAMKOU, new Object[] {lang});		
		
		return (result.size() > 0 ? result : null);		
	}
	
	/** SQL dotaz: SQL_SELECT_TERMINY_1. Vybere vsechny zadane terminy daneho ucitele/pracoviste.		 
	 * @param typTerminu Urcuje, zda se vraci jen lok, fix, nebo vsechny termine
	 * @param pracoviste Predmetne pracoviste
	 * @param zkr_predm Zkratka predmetu
	 * @param rok Rok predmetu
	 * @param semestr Semestr predmetu
	 * @param ucitidno Identifikacni cislo ucitele
	 * @param pocetDni Pocet dni od aktualniho dne
	 */
	public List selectTerminy(int typTerminu, String ucitidno, String pracoviste, String zkr_predm, String rok, String semestr, int pocetDni, String lang) {
	
		
		boolean dni = (pocetDni > 0);
		
		List result = null;
		// Validity filter bound to :platnost as a list: type 3 gives only "N", type 4 gives "A"
		// and "N", every other type gives only "A".
		List platnost = new ArrayList(2);
		if (typTerminu==3)  
			platnost.add("N");
		else if (typTerminu==4){
				platnost.add("A");
				platnost.add("N"); 
		     }else{
		    		 platnost.add("A");
		    		 }				
		

		// The three flags switch optional parts of SQL_SELECT_TERMINY_1 in this order: the first
		// is on for types 1 and 3, the second only for type 2, the third only when pocetDni is
		// positive. Reordering them changes which blocks survive.
		String sql = SQLConditionalQueryUtils.parseConditionalQuery (SQL_SELECT_TERMINY_1, new boolean[] {(typTerminu==1 || typTerminu==3), (typTerminu==2), dni});
		// Normalisation runs after the SQL is built and before binding, so the named parameters
		// receive the prepared values rather than the raw arguments.
		pracoviste = SQLQueryUtils.prepareSqlParamUpperTrimTranslateNvl(pracoviste);
		zkr_predm = SQLQueryUtils.prepareSqlParamUpperTrimTranslateNvl(zkr_predm);
		ucitidno = SQLQueryUtils.prepareSqlParamTranslateNvl(ucitidno);
		semestr = SQLQueryUtils.prepareSqlParamUpperTrimTranslateNvl(semestr);

		HashMap params = new HashMap(10);
		params.put("pracoviste",pracoviste);
		params.put("zkr_pred",zkr_predm);
		params.put("ucitidno",ucitidno);
		params.put("semestr",semestr);
		// pocetDni is bound even when zero; the third flag decides whether the query uses it.
		params.put("pocetDni",new Integer(pocetDni));
		params.put("lang",lang);
		params.put("rok",rok);
		params.put("platnost",platnost);

		result =  getNamedParameterJdbcTemplate().queryForList(sql, params);	
		return (result.size() > 0 ? result : null);
	}	
	

	/** SQL dotaz: SQL_SELECT_TERMINOVE_ROKY. Vybere roky terminu daneho ucitele/pracoviste.		 
	 * @param typTerminu Urcuje, zda se vraci jen lok, fix, nebo vsechny termine
	 * @param ucitidno Identifikacni cislo ucitele
	 * @param katedra Predmetne pracoviste
	 * @param pocetDni Pocet dni od aktualniho dne
	 */
	public String[] selectTerminoveRoky(int typTerminu, String ucitidno, String katedra, int pocetDni) {
	
		boolean aktualni = true;
		boolean zrusene = true;
		boolean dni = true;
		List result = null;
		
		// Type 2 switches off the current-only block; every other type, including 3 and 4, keeps
		// it on.
		if (typTerminu == 1) aktualni = true;
		else if (typTerminu == 2) aktualni = false;
		
		// Only type 3 selects cancelled dates; the earlier default of true is always overwritten
		// here.
		zrusene = (typTerminu == 3);	
		
		if (pocetDni <= 0) dni = false;

		String sql = SQLConditionalQueryUtils.parseConditionalQuery (SQL_SELECT_TERMINOVE_ROKY, new boolean[] {zrusene, aktualni, dni});
		// The positional argument count must match the blocks left in the SQL: the day count is
		// only passed when the days block is kept, otherwise the statement would have an extra
		// bind value.
		if (dni) 
			result = getJdbcTemplate().query(sql, new Object[] {katedra, ucitidno, Integer.toString(pocetDni)}, stringArrayMapper);
		else
			result = getJdbcTemplate().query(sql, new Object[] {katedra, ucitidno}, stringArrayMapper);

		
		return (DAOUtils.getListToStringArray(result));
	}	
	
	
	/** SQL dotaz: SQL_SELECT_VYPSANE_PREDMETY. Vybere vypsane zkousky na konkretnim pracovisti konkretniho roku a semestru, ktere leti dany ucitel 
	 * @param typTerminu Urcuje, zda se vraci jen lok, fix, nebo vsechny termine
	 * @param katedra Predmetne pracoviste
	 * @param rok Rok predmetu
	 * @param semestr Semestr predmetu
	 * @param ucitidno Identifikacni cislo ucitele	 
	 * @param pocetDni Pocet dni od aktualniho dne	
	 */
	public List selectVypsanePredmety(int typTerminu, String katedra, String rok, String semestr, String ucitidno, int pocetDni, String lang){
		boolean aktualni = true;
		boolean zrusene = true;
		boolean dni = true;
		List result = null;
		
		if (typTerminu == 1) aktualni = true;
		else if (typTerminu == 2) aktualni = false;
		
		zrusene = (typTerminu == 3);	
		
		if (pocetDni <= 0) dni = false;

		String sql = SQLConditionalQueryUtils.parseConditionalQuery (SQL_SELECT_VYPSANE_PREDMETY, new boolean[] {zrusene, aktualni, dni});
		
		// Both branches bind semestr five times, matching its five placeholders; the day count is
		// appended last and only when the days block is present.
		if (dni) 
			result = getJdbcTemplate().queryForList(sql, 
                     new Object[] {katedra, ucitidno, rok, semestr, semestr, semestr, semestr, semestr,Integer.toString(pocetDni)});
		else
			result = getJdbcTemplate().queryForList(sql, 
	                 new Object[] {katedra, ucitidno, rok, semestr, semestr, semestr, semestr, semestr});
		
		
		return (result.size() > 0 ? result : null);		
		

	}	
	

	/** SQL dotaz: SQL_SELECT_ZKOUSEJICI_TERMINU. Vybere vsechny zkousejici ucitele dane zkousky  
	 * @param termidno Id konkretni zkousky
	 */
	public List selectZkousejiciTerminu(String termidno) {
		List result = getJdbcTemplate().queryForList(SQL_SELECT_ZKOUSEJICI_TERMINU, new Object[] {termidno});
		return (result.size() > 0 ? result : null);		
	}
	
	
	/** SQL dotaz: SQL_SELECT_GROUPA_TERMINU. Vybere jmenovanou groupu konkretniho terminu
	 * @param termidno Id konkretni zkousky
	 */	
    public Map selectGroupaTerminu(String termidno) {
    	Map result = null;
    	
    	try {
    		result = (DAOUtils.convertDateToCalendar (getJdbcTemplate().queryForMap(SQL_SELECT_GROUPA_TERMINU, new Object[] {termidno})));
    	} catch (org.springframework.dao.EmptyResultDataAccessException e) {
    		return null;
    	}
    	
    	return result;
    }
    
	
	/** SQL dotaz: SQL_SELECT_NADGRUPA_TERMINU. Vybere jmenovanou nadGroupu konkretniho terminu
	 * @param termidno Id konkretni zkousky
	 */	
    public Map selectNadGroupaTerminu(String termidno){
    	Map result = null;
    	try {
    		result = (DAOUtils.convertDateToCalendar (getJdbcTemplate().queryForMap(SQL_SELECT_NADGRUPA_TERMINU, new Object[] {termidno})));
    	} catch (org.springframework.dao.EmptyResultDataAccessException e) {
    		return null;
    	}
    	 
        
    	return result;
    }
	
	/** SQL dotaz: SQL_SELECT_GROUPY_NADGRUPY. Vybere vsechny SIS idna, ze kterych se vybiraji groupy a nadgroupy
	 * @param nateidno Id nadgrupy pro vyber vsech group
	 * @param groupidno Id jedne konkretni grupy
	 */	
	public List selectGroupyNadgroupy(String nateidno, String groupidno) {
		String sql;
		List result;
		
		// A null groupidno drops the single-group block, so only one bind value is passed; the
		// flag and the argument count must change together.
		if (groupidno == null){
			sql = SQLConditionalQueryUtils.parseConditionalQuery (SQL_SELECT_GROUPY_NADGRUPY, new boolean[] {false});
			result = getJdbcTemplate().queryForList(sql, new Object[] {nateidno});
			return (result.size() > 0 ? result : null);		
		}else{
			sql = SQLConditionalQueryUtils.parseConditionalQuery (SQL_SELECT_GROUPY_NADGRUPY, new boolean[] {true});
			result = getJdbcTemplate().queryForList(sql, new Object[] {nateidno, groupidno});
			return (result.size() > 0 ? result : null);		
		}
	}	
		
	/** SQL dotaz: SQL_SELECT_TERMINY_GROUPY. Vybere vsechny zkousky pod jednou groupou
	 * @param groupidno Id jedne konkretni grupy
	 * @param termidno Id konkretni zkousky (v pripade null vybere vsechny pod groupidno)
	 */	
	public List selectTerminyGroupy(String groupidno, String termidno) {
		String sql;
		List result;
		
		// A null termidno drops the single-date block and selects every date under the group.
		if (termidno == null){
			sql = SQLConditionalQueryUtils.parseConditionalQuery (SQL_SELECT_TERMINY_GROUPY, new boolean[] {false});
			result = (DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForList(sql, new Object[] {groupidno})));
			return (result.size() > 0 ? result : null);		
		}else{
			sql = SQLConditionalQueryUtils.parseConditionalQuery (SQL_SELECT_TERMINY_GROUPY, new boolean[] {true});

			result = (DAOUtils.convertDateToCalendar(getJdbcTemplate().queryForList(sql, new Object[] {groupidno, termidno})));
			return (result.size() > 0 ? result : null);		
		}
	}			

	/** SQL dotaz: SQL_SELECT_VOLNE_MISTNOSTI_K_TERMINU. Vybere volne mistnosti v zadanem case
	 * @param datum datum terminu. 
	 * @param casOd cas zacatku terminu
	 * @param casDo cas konce terminu
	 * @param mistnost omezeni mistnosti
	 * @param ucitidno identifikacni cislo ucitele
	 * @param role role uzivatele
	 * @param pracoviste zkr KATEDRY
	 */		
	public List selectVolneMistnostiKTerminu(String datum, String casOd, String casDo, String mistnost, long ucitidno, String role, String pracoviste, String lang){
		// Fourteen positional values in the query's order: date twice, the time bounds in the
		// overlap pattern, then role, department and teacher id as text.
		List result = getJdbcTemplate().queryForList(SQL_SELECT_VOLNE_MISTNOSTI_K_TERMINU, new Object[] {mistnost, datum, datum, casOd, casDo, casOd, casDo, casOd, casOd, casDo, casDo, role, pracoviste, String.valueOf(ucitidno)});
		return (result.size() > 0 ? result : null);

	}
	
	
	/** SQL dotaz: SQL_SELECT_VOLNE_MISTNOSTI_K_NADGRUPE. Vybere volne mistnosti v zadanem case
	 * @param datum datum terminu. 
	 * @param casOd cas zacatku terminu
	 * @param casDo cas konce terminu
	 * @param mistnost omezeni mistnosti
	 * @param ucitidno identifikacni cislo ucitele
	 * @param nateidno id nadgrupy
	 * @param role role uzivatele
	 */		
	public List selectVolneMistnostiKNadgrupe(String datum, String casOd, String casDo, String mistnost, long ucitidno, long nateidno, String role, String lang){
		
		      
		// Same bind pattern as the date variant, but the department slot is replaced by the
		// super-group id, which comes before the teacher id.
		List result = getJdbcTemplate().queryForList(SQL_SELECT_VOLNE_MISTNOSTI_K_NADGRUPE, new Object[] {mistnost, datum, datum, casOd, casDo, casOd, casDo, casOd, casOd, casDo, casDo, role, String.valueOf(nateidno), String.valueOf(ucitidno)});
		return (result.size() > 0 ? result : null);
	}		
	
	
	/** SQL dotaz: SQL_SELECT_STUDENTI_TERMIN_SERVICE. Vybere seznam studentu prihlasenych na zkousku	
	 * @param termIdno id terminu 
	 */		
	public List selectStudentiTerminService(long termIdno){
		// Unlike the other list methods, an empty result is returned as an empty list, not null.
		return getJdbcTemplate().queryForList(SQL_SELECT_STUDENTI_TERMIN_SERVICE, new Object[] {new Long(termIdno)});
	}

	
	/** SQL dotaz: SQL_SELECT_SEZNAM_TERMINU. Vybere seznam terminu	
	 * @param katedra Zkratka katedry, ze ktere vybirame
	 * @param predmet Predmet terminu	  	
	 * @param rokPlatnosti Jaky akademicky rok
	 * @param ucitidno id ucitele
	 * @param prosle true vybere taktez prosle terminy, jinak jen aktualni
	 * @param jenDnesVlozene true vybere jen dnesni vlozene terminy, jinak vsechny vlozene
	 */	
	public List selectSeznamTerminu(String katedra, String predmet, String rokPlatnosti, Long ucitidno, boolean prosle, boolean jenDnesVlozene,
			                        String user, int userIdno, String userRole, String userKatedra, String lang){
		  // stare "1" includes expired dates, "0" only current ones.
		  String stare = "0";
		  // dnesni is "%" to match all insert dates or empty to keep only today's; the SQL decides
		  // how the empty value is read.
		  String dnesni = "%";

		  
		  if (prosle) stare = "1";
		  if (jenDnesVlozene) dnesni = "";
		  
		  
		  HashMap params = new HashMap(11);

		  params.put("katedra",katedra);
		  params.put("predmet",predmet);
		  params.put("rokPlatnosti",rokPlatnosti);
		  params.put("ucitidno",ucitidno);
		  params.put("dnesni",dnesni);
		  params.put("stare",stare);	
		  // The key is "userr", so the query must use :userr for the user name.
		  params.put("userr",user);
		  params.put("userIdno",new Long(userIdno));
		  params.put("userRole",userRole);
		  params.put("userKatedra",userKatedra);		
		  params.put("lang",lang);
		  
		  List result = getNamedParameterJdbcTemplate().queryForList(SQL_SELECT_SEZNAM_TERMINU, params);
		 
		return (result.size() > 0 ? result : null);					                  

	}	
	
	
    /** Posle email studentum prihlasenym na zadane terminy.
     * 
     * @param termidna Id terminu
     * @param od Mailova adresa Od
     * @param predmet Predmet mailu
     * @param zprava Zprava mailu
     */
	public List posliMailStudentumNaTerminu(String [] termidna ,String od ,String  predmet ,String  zprava ){
		List result = null;
		Map pom = null;
		try {
			pom = getPosliEmailTerminuStoredProcedure().execute(termidna, od, predmet, zprava);
		} catch (org.springframework.dao.EmptyResultDataAccessException e) {
			      return null;
		}
		// The procedure returns its rows under the key "vysledek"; if that entry were absent the
		// size check would throw.
		result = (List) pom.get("vysledek");
		return (result.size() > 0 ? result : null);	
    }
	
	
	
	/** @return Parametr POZADAVKY_EMAIL - emailova adresa kam se maji posilat emaily o terminech zkousek.
	 */
	public String selectSTAGParametrPozadavkyEmail() {
		String result = null;

		try {
			 // Reads the POZADAVKY_EMAIL parameter through a database package; a missing row
			 // yields null instead of an exception.
			 result = (String) getJdbcTemplate().queryForObject("select pg_cti_parametry.CTI_RETEZEC('POZADAVKY_EMAIL') from dual", String.class);
	    } catch (org.springframework.dao.EmptyResultDataAccessException e) {
       	      return null;			
	    }
 	
        return result;
	}	
	

    public PosliEmailTerminuStoredProcedure getPosliEmailTerminuStoredProcedure() {
	    // The procedure object is built lazily on first use and then reused. The check is not
	    // synchronised, so concurrent first calls may each build one; the last assignment wins.
	    if (posliEmailTerminuStoredProcedureCached == null) {
	    	 posliEmailTerminuStoredProcedureCached = new PosliEmailTerminuStoredProcedure(getJdbcTemplate().getDataSource());	   	   
	    } 
	    return posliEmailTerminuStoredProcedureCached;
    }	
	
}
