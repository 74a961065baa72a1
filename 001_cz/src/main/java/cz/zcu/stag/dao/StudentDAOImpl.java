/*
 * Maps a login to a student's personal numbers and loads that student's exam dates. Two lookups
 * join the study-program view to the login table, compare the login case-insensitively and keep
 * only states 'S' and 'P'. One lookup returns a list of strings and the other an array. The
 * numbers feed getZkouskyZapsane as an array or getVsechnyZkousky as a list. getVsechnyZkousky
 * runs SQL_VSECHNY_ZKOUSKY_STUDENTA, which must be assigned before the call.
 */
package cz.zcu.stag.dao;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementuje rozhrani pro sber dat studenta pomoci JDBC
 */
public class StudentDAOImpl extends NamedParameterJdbcDaoSupport implements StudentDAO {

    private static final Logger logger = Logger.getLogger(StudentDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled(); 

    /** SQL dotaz na vsechny zkousky studenta, nastavuje se zvenku */
	public String SQL_VSECHNY_ZKOUSKY_STUDENTA;

    /* @see cz.zcu.stag.dao.StudentDAO#selectPlatnaOsCislaByLogin(java.lang.String) */
    public List selectPlatnaOsCislaByLogin(String login) {

		// Returns the distinct os_cislo values as Strings in ascending order. When database access
		// fails it logs the error and returns null instead of throwing, so callers must check for
		// null.
		Object[] osCislo= {login};
		try {
		return getJdbcTemplate().queryForList(
			"SELECT"
			+ "  s.os_cislo"
			+ "   FROM  vstudenti_na_programu_v_roce s, orion o"
			+ "  WHERE"
			+ "  s.rod_cislo = o.rod_cislo "
			+ "   AND  LOWER(o.username) = LOWER(?)"
			+ "    AND  (s.stav = 'S' OR s.stav = 'P')"
			+ " GROUP  BY s.os_cislo"
			+ "  ORDER  BY s.os_cislo", osCislo, String.class);	
		} catch (DataAccessException e) {
			logger.error("Problem pri ziskavani osCisla z loginu: "+login, e);
			return null;
		}
	}

	/**
	 * Returns the exams the student is registered for that are still live, not yet passed and not
	 * credited. Not passed means no 'S' verbal grade, no grade below 4 and not attempt 3. Rows
	 * come ordered by date and start hour, with the course name and exam type in the language
	 * given by lng.
	 */
	public List getZkouskyZapsane(String[] aOsCislo, String lng) {
		
		// parametry: dvakrat jazyk, pak os. cisla pro obe klauzule IN
		StringBuffer osCisla= new StringBuffer();
		// Positional placeholders are filled in order: two language values for the DECODEs in the
		// select list, then the numbers for the main IN, then the numbers again for the subquery
		// IN. For two numbers A and B the array is [lng, lng, A, B, A, B] and the list text is
		// 'upper(?), upper(?)'.
		Object[] args= new Object[2 + 2 * aOsCislo.length];
		args[0]= lng;
		args[1]= lng;
		for (int i= 0; i < aOsCislo.length; i++) {
			if (i > 0) osCisla.append(", ");
			osCisla.append("upper(?)");
			args[2 + i]= aOsCislo[i];
			args[2 + aOsCislo.length + i]= aOsCislo[i];
		}
		String sql=
			"    SELECT t.semestr AS fk_semestr," + 
			"\t\t\tt.datum, t.hod_od as hod_skut_od, t.hod_do as hod_skut_do, t.blok_datum, "+
	        "\t        decode(u.TITUL_PRED, null, null, c4.RV_ABBREVIATION||' ')||u.JMENO||' '||u.PRIJMENI||"+
	        "\t        decode(u.TITUL_ZA, null, null,', '||c5.RV_ABBREVIATION) as zkousejici, " +     
			"t.ucitidno as fk_ucitidno," +               
			"           u.email AS zkousejici_email, u.telefon AS zkousejici_telefon, " +
			"\t\t\tt.poznamka, t.limit_terminu, t.obsazeni_terminu, t.platnost, " +
			"\t\t\tt.zkr_budovy as fk_zkr_budovy, t.cislo_mist as fk_cislo_mist, t.grteidno as fk_grteidno, " +
			"\t\t\tg.grupa_plan, g.grupa_obsazeni, n.celk_plan, n.celk_obsazeni," +
			"\t\t\tDECODE(?, 'cs', c1.rv_meaning, 'sk', c1.rv_meaning, NVL(c1.english, c1.rv_meaning)) AS typ_terminu," +
			"\t\t\tdecode(Fn_Zive_Datum(nvl(t.blok_datum,t.datum),nvl(t.blok_datum,t.hod_od)),1,'A','NA') AS aktualni," +
			"\t\t\tDECODE(?, 'cs', p.cz_nazev, 'sk', p.cz_nazev, NVL(p.an_nazev, p.cz_nazev)) AS nazev_predmetu," +
			"\t\t\tt.termidno AS pk_termidno, z.rok_platnosti as fk_rok_platnosti," +
			"\t\t\tz.prac_zkr as fk_prac_zkr, z.zkr_predm as fk_zkr_predm, z.rok_varianty AS fk_rok_varianty, z.stplidno as fk_stplidno" +
			"\tFROM  TERMINY t, GRUPY_TERMINU g, nadgrupy_terminu n, ucitele u, cg_ref_codes c1, znamky z," +
			"\t\t  Pred_varianty p, cg_ref_codes c4, cg_ref_codes c5" +
			"\tWHERE  z.OS_CISLO in ("+osCisla.toString()+") "+
			"\t\tAND  t.zkr_predm=z.ZKR_PREDM" +
			"\t\tAND  t.prac_zkr=z.PRAC_ZKR" +
			"\t\tAND  t.rok_platnosti=z.ROK_PLATNOSTI" +
			"\t\tAND  t.platnost IN ('A', 'N')" +
			"\t\tAND  t.grteidno=g.grteidno(+)" +
			"\t\tAND  g.nateidno=n.nateidno(+)" +
			"\t\tAND  Fn_Zive_Datum(t.datum,t.hod_od)=1" +
			"\t\tand  t.ucitidno=u.ucitidno" + 
			"\t\tand  t.typ_terminu=c1.rv_low_value" +
			"\t\tand  c1.rv_domain='TYP_TERMINU'" +
			"\t\tAND  NOT (nvl(z.slovni_hodnoceni,'N')='S' or nvl(z.znamka,4)<4 or nvl(z.pokus_cislo, 0) = 3)"+
			"\t\tAND  z.uznano='N'"+
			"\t\tAND  p.ZKR_PREDM = t.ZKR_PREDM"+
			"\t\tAND  p.PRAC_ZKR = t.PRAC_ZKR"+
			"\t\tAND  p.ROK_VARIANTY = z.ROK_VARIANTY"+
			"\t\tand  c4.RV_DOMAIN(+) = 'TITUL_PRED'"+
			"\t\tand  c4.RV_LOW_VALUE(+) = u.TITUL_PRED" +
			"\t\tand  c5.RV_DOMAIN(+) = 'TITUL_ZA'"+
			"\t\tand  c5.RV_LOW_VALUE(+) = u.TITUL_ZA" +                           
			"\t\tand  t.TERMIDNO in ( Select s.termidno" +                                    
			"\t\t\t \t\t\t\tfrom Studenti_na_zkouskach s" +
			"\t\t\t\t\t\t\twhere s.Os_cislo in ("+osCisla.toString()+") "+
			"\t\t\t\t\t\t\t)" +
			"   ORDER BY t.datum, t.hod_od ";
			return getJdbcTemplate().queryForList(sql, args);
	}
	
	/**
	 * Runs the same lookup as selectPlatnaOsCislaByLogin through row maps. It also selects the
	 * latest validity year, which is not copied into the result.
	 */
	public String[] getOsCislobyLogin(String login) {
		
		String[] result= null;
		Object[] osCislo= {login};
		try {
		List allResult= getJdbcTemplate().queryForList(
			"SELECT" +
			"  s.os_cislo, MAX(rok_platnosti) AS rok" +
			"   FROM  vstudenti_na_programu_v_roce s, orion o" +
			"  WHERE" +
			"  s.rod_cislo = o.rod_cislo " +
			"   AND  LOWER(o.username) = LOWER(?)" +
			"    AND  (s.stav = 'S' OR s.stav = 'P')" +
			" GROUP  BY s.os_cislo" +
			"  ORDER  BY s.os_cislo", osCislo);
		// There is one slot per row, and each slot gets the value stored under the exact,
		// case-sensitive key OS_CISLO. If the query throws, the error is logged and null is
		// returned.
		result= new String[allResult.size()];
		for (int i=0; i<allResult.size(); i++) {
			Iterator it= ((Map) allResult.get(i)).keySet().iterator();
			while (it.hasNext()) {
				Object key= it.next();
				if (((String) key).equals("OS_CISLO")) {
					 Object value= ((Map) allResult.get(i)).get(key);
					 result[i]= (String) value;
				}
			}
		}	
		} catch (DataAccessException e) {
			logger.error("Problem pri ziskavani osCisla z loginu: "+login, e);
		}
		return result;
	}
	public List getVsechnyZkousky(List osCisla) {
		
		// Spring expands the list bound to :osCisla into one placeholder per element, so the
		// configured SQL can use it inside an IN clause.
		MapSqlParameterSource params= new MapSqlParameterSource();
		params.addValue("osCisla", osCisla);
		
		return getNamedParameterJdbcTemplate().queryForList(SQL_VSECHNY_ZKOUSKY_STUDENTA, params);
	}

}
