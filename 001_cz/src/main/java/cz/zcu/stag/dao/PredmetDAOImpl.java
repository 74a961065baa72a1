/*
 * Reads course data through Spring's named-parameter JDBC template. The list of students enrolled
 * in a course is built from SQL written here. Announced exams come from a query string placed in a
 * public field. Both methods bind the department, course and semester into a map and return one
 * column-keyed map per row.
 */
package cz.zcu.stag.dao;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Implementuje rozhrani pro sber dat predmetu pomoci JDBC
 */
public class PredmetDAOImpl extends NamedParameterJdbcDaoSupport implements PredmetDAO {

    private static final Logger logger = Logger.getLogger(PredmetDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** SQL dotaz na vypsane zkousky predmetu, nastavuje se zvenku */
	public String SQL_VYPSANE_ZKOUSKY_PREDMETU;
	
	/* @see cz.zcu.stag.dao.PredmetDAO#selectStudentiNaPredmetu(java.lang.String, java.lang.String, java.lang.String) */
	public List selectStudentiNaPredmetu(String zkr_kat, String zkr_pred, String semestr) {
		
		// Joins students, persons and grades, and the outer joins on cg_ref_codes leave a title
		// null when the person has none. The first DECODE argument is the literal 'cs', so the
		// abbreviation column is chosen. The year is the validity year that KALENDAR lists for
		// today. A null semester becomes '%' and '*' becomes '%', so 'z*' matches as 'Z%' and null
		// matches every semester.
		String sql=
			  " select s.OS_CISLO as pk_os_cislo, z.STATUT, o.JMENO, o.PRIJMENI,"
			+ "\n DECODE('cs', 'cs', c1.RV_ABBREVIATION, 'sk', c1.RV_ABBREVIATION, NVL(c1.english, c1.RV_ABBREVIATION)) AS titul_pred,"
			+ "\n   DECODE('cs', 'cs', c2.RV_ABBREVIATION, 'sk', c2.RV_ABBREVIATION, NVL(c2.english, c2.RV_ABBREVIATION)) AS titul_za,"
			+ "\n   decode(o.TITUL_PRED, null, null, c1.RV_ABBREVIATION||' ')||o.JMENO||' '||o.PRIJMENI||"
			+ "\n   decode(o.TITUL_ZA, null, null,', '||c2.RV_ABBREVIATION) as student"
			+ "\n from Studenti s, osoby o, znamky z, cg_ref_codes c1, cg_ref_codes c2"
			+ "\n where z.PRAC_ZKR = upper(:zkr_kat)"
			+ "\n  and z.ZKR_PREDM = upper(:zkr_pred)" 
			+ "\n  and z.ROK_PLATNOSTI = (select ROK_PLATNOSTI from KALENDAR where datum = to_date(SYSDATE))"
			+ "\n  and z.SEMESTR LIKE upper(translate(nvl(:semestr, '%'),'*', '%'))"
			+ "\n  and s.OS_CISLO = z.OS_CISLO"
			+ "\n  and o.OSOBIDNO = s.OSOBIDNO"
			+ "\n  and c1.RV_DOMAIN(+) = 'TITUL_PRED'"
			+ "\n  and c1.RV_LOW_VALUE(+) = o.TITUL_PRED"
			+ "\n  and c2.RV_DOMAIN(+) = 'TITUL_ZA'"
			+ "\n  and c2.RV_LOW_VALUE(+) = o.TITUL_ZA"
			+ "\n order by o.PRIJMENI, o.JMENO";
		
		Map map= new HashMap(3);
		
		map.put("zkr_kat", zkr_kat);
		map.put("zkr_pred", zkr_pred);
		map.put("semestr", semestr);
		
		return getNamedParameterJdbcTemplate().queryForList(sql, map);
	}

	/* @see cz.zcu.stag.dao.PredmetDAO#selectVypsaneZkouskyPredmetu(java.lang.String, java.lang.String, java.lang.String) */
	public List selectVypsaneZkouskyPredmetu(String zkr_kat, String zkr_pred, String semestr) {

		// The keys zkr_prac and zkr_predm differ from those in the other method because they must
		// match the named parameters in SQL_VYPSANE_ZKOUSKY_PREDMETU, which has to be set before
		// this call.
		Map map= new HashMap(3);
		map.put("zkr_prac", zkr_kat);
		map.put("zkr_predm", zkr_pred);
		map.put("semestr", semestr);

		return getNamedParameterJdbcTemplate().queryForList(SQL_VYPSANE_ZKOUSKY_PREDMETU, map);
	}

}
