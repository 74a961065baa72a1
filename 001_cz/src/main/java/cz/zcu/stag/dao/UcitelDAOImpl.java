/*
 * Looks up a teacher's id by login and lists that teacher's exams. The exams come from
 * SQL_UCITEL_ZKOUSKY, which must be set before selectZkouskyVyucujiciho runs. The id returned by
 * getUcitidnoByLogin is the kind of value selectZkouskyVyucujiciho takes.
 */
package cz.zcu.stag.dao;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class UcitelDAOImpl extends NamedParameterJdbcDaoSupport implements UcitelDAO {
    private static final Logger logger = Logger.getLogger(PredmetDAOImpl.class); 
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** SQL dotaz na zkousky vyucujiciho, nastavuje se zvenku */
    public String SQL_UCITEL_ZKOUSKY;

	/**
	 * Links the login to a teacher through the birth number that the login table and the teacher
	 * table share.
	 */
	public Long getUcitidnoByLogin(String login) {
		String sql= "Select u.UCITIDNO as ucitidno"+
						" From install2.Orion_ucitele o, install2.Ucitele u "+
						" where nls_upper(o.USERNAME) = nls_upper(:login)"+
										" and o.ROD_CISLO = u.ROD_CISLO";
	
		HashMap parameterSource = new HashMap();
		parameterSource.put("login", login);

		// queryForLong fails unless exactly one row is returned. The login is compared
		// case-insensitively for equality.
		long result= getNamedParameterJdbcTemplate().queryForObject(sql, parameterSource, Long.class);
		return new Long(result);
	}

	public List selectZkouskyVyucujiciho(Long id, String zkrPrac, Locale l) {
		
		MapSqlParameterSource params= new MapSqlParameterSource();
		params.addValue("lng", l.getLanguage());
		params.addValue("ucitIdno", id.toString());
		// A null or '*' department becomes '%', and the id is bound as text. A null id or locale
		// throws NullPointerException before any query runs.
		String pracZkr= (zkrPrac == null || zkrPrac.equals("*")) ? "%" : zkrPrac;
		params.addValue("pracZkr", pracZkr);
		
		if (isDebugEnabled) logger.debug(SQL_UCITEL_ZKOUSKY);
		
		return getNamedParameterJdbcTemplate().queryForList(SQL_UCITEL_ZKOUSKY, params);

	}

}
