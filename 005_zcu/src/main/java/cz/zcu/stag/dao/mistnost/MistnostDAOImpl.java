/*
 * Implements the room lookups with Spring JDBC. selectCasoveRady binds named parameters from a
 * map, and the other methods bind positional arguments in the order language, building, room
 * number. The class never assigns the public static query fields. The list of years passes through
 * the shared row mapper and DAOUtils into an array.
 */
package cz.zcu.stag.dao.mistnost;

import cz.zcu.util.database.DAOUtils;
import cz.zcu.util.database.StringArrayMapper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class MistnostDAOImpl extends NamedParameterJdbcDaoSupport implements MistnostDAO {

	// mapper - modifikuje zpracovavana data z DB
	private StringArrayMapper stringArrayMapper = new StringArrayMapper();

	public static String SQL_SELECT_BY_ZKR;
	public static String SQL_SELECT_INFO;
	public static String SQL_SELECT_INFO_MORE;
        public static String SQL_SELECT_CASOVE_RADY;
        public static String SQL_SELECT_ROZVRHOVE_ROKY;
        
	/**
	 * Vrati casove rady mistnosti
	 */
    public List selectCasoveRady(String zkratka,String cislo_mist,String semestr,String rok,String jazyk){

        // The five keys must match the named placeholders in SQL_SELECT_CASOVE_RADY exactly,
        // because values are looked up by name, not by position.
        Map map = new HashMap(1);
        map.put("lang",jazyk);
        map.put("budova",zkratka);
        map.put("cislo_mist",cislo_mist);
        map.put("rok_platnosti",rok);
        map.put("semestr",semestr);

        
        List result =
            this.getNamedParameterJdbcTemplate().queryForList(
                    SQL_SELECT_CASOVE_RADY,
                    map
            );

        return result;
    }


	/**
	 * Vrati list mistnosti podle zkratky
	 */
    public List selectByZkratka(String zkratka,String jazyk){
        List result =
            this.getJdbcTemplate().queryForList(
                    SQL_SELECT_BY_ZKR,
                    new Object[]{jazyk,zkratka}
            );

        // A building with no rooms gives null, not an empty list.
        return (result.size() > 0) ? result : null;
    }

	/**
	 * Vrati zaznam podle zkratky a cisla mistnosti
	 */
    public Map selectInfo(String zkratka, String cislo_mistnosti, String jazyk){
        // queryForMap needs exactly one matching row and throws otherwise.
        return this.getJdbcTemplate().queryForMap(SQL_SELECT_INFO, new Object[]{jazyk, zkratka, cislo_mistnosti});
    }

    public List selectInfoMore(String zkratka, String cislo_mistnosti, String jazyk){
        // Binds the same values as selectInfo, but any number of rows is allowed, including none.
        return this.getJdbcTemplate().queryForList(SQL_SELECT_INFO_MORE, new Object[]{jazyk, zkratka, cislo_mistnosti});
    }

    public String[] selectRozvrhoveRoky(String zkr_budovy, String cislo_mistnosti) {
    	List result = this.getJdbcTemplate().query( SQL_SELECT_ROZVRHOVE_ROKY,
    												new Object[] { zkr_budovy, cislo_mistnosti },
    												stringArrayMapper);

        return DAOUtils.getListToStringArray(result);
    }


}
