/*
 * Runs the department queries through Spring's JDBC templates. Most methods bind positional
 * arguments to query text held in a public static field, while selectPredmety first rewrites its
 * query from boolean flags and then binds named parameters. The class never assigns the SQL
 * fields, so they must hold query text before any method runs. Some methods turn an empty result
 * into null and others return the empty list, so callers must check each one.
 */
package cz.zcu.stag.dao.katedra;

import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.database.StringArrayMapper;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class KatedraDAOImpl extends NamedParameterJdbcDaoSupport implements KatedraDAO{

    // mapper - modifikuje zpracovavana data z DB
    private StringArrayMapper stringArrayMapper = new StringArrayMapper();

    public static String SQL_SELECT_INFO;
    public static String SQL_SELECT_UCITELE;
    public static String SQL_SELECT_ROZVRHOVE_ROKY;
    public static String SQL_SELECT_ABSOLVENTI;
    public static String SQL_SELECT_PARAMETRY_KATEDER;
    public static String SQL_SELECT_PREDMETY;
    public static String SQL_SELECT_PRACOVISTE;

    public Map selectInfo(String zkr_kat, String lang){
        // queryForMap expects exactly one row; no row or several rows throw instead of returning
        // null. lang fills the first three placeholders and zkr_kat the fourth.
        return this.getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[]{lang,lang,lang,zkr_kat});
    }

    public List selectUcitele(String zkr_kat, String lang){
        // Shares SQL_SELECT_UCITELE with the surname overload and binds null in both surname
        // positions; the eight values repeat the group language, language, department, surname
        // twice.
        List result = this.getJdbcTemplate().queryForList(SQL_SELECT_UCITELE,new Object[]{lang,lang,zkr_kat,null,lang,lang,zkr_kat,null});
            // Unlike the surname overload, an empty result comes back as null.
            return (result.size() != 0) ? result : null;
    }


    public String[] selectRozvrhoveRoky(String pracoviste){
    	List result = null ;

    	// The workplace code is bound to both placeholders.
    	result = this.getJdbcTemplate().query(SQL_SELECT_ROZVRHOVE_ROKY,
    												new Object[]{pracoviste,pracoviste},
    												stringArrayMapper);

		return DAOUtils.getListToStringArray(result);
    }

    public List selectAbsolventi(String pracoviste,String rok){
        // The year is bound first, the reverse of the parameter order.
        List result =
            this.getJdbcTemplate().queryForList(
                    SQL_SELECT_ABSOLVENTI,
                    new Object[]{rok,pracoviste}
            );
        return result;
    }

    public List selectParametryKateder(){
        List result = this.getJdbcTemplate().queryForList(SQL_SELECT_PARAMETRY_KATEDER);
        return (result.size() != 0) ? result : null;
    }

	public List selectPredmety(String pracoviste, String semestr, String rok) {
		return selectPredmety(pracoviste, semestr, rok, false);
	}

    public List selectPredmety(String pracoviste, String semestr, String rok, boolean jenNeschvalene) {
        // The flags go in by position: summer (LS), winter (ZS), unapproved only. The semester is
        // upper-cased first, so "ls" counts as summer, any other value such as "XX" gives false
        // for both, and a null semester throws NullPointerException.
        String sql = SQLConditionalQueryUtils.parseConditionalQuery(
            SQL_SELECT_PREDMETY,
            new boolean[]{
                    "LS".equals(semestr.toUpperCase()), // semestr letni
                    "ZS".equals(semestr.toUpperCase()), // semestr zimni
                    jenNeschvalene
            }
        );

        HashMap m = new HashMap(2);
        m.put("prac_zkr", pracoviste);
        m.put("rok", rok);
        return this.getNamedParameterJdbcTemplate().queryForList(sql, new MapSqlParameterSource(m));
    }

    public List selectUcitele(String pracoviste,String prijmeni,String jazyk){
        List result =
            this.getJdbcTemplate().queryForList(
                    SQL_SELECT_UCITELE,
                    new Object[]{jazyk,jazyk,pracoviste,prijmeni,jazyk,jazyk,pracoviste,prijmeni}
            );

        //vysledek
        return result;
    }

    public List selectPracoviste() {
        List result = this.getJdbcTemplate().queryForList(SQL_SELECT_PRACOVISTE);
        return result;
    }

}
