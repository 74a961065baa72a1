/*
 * Reads workplace abbreviations as strings from TS_cis_pracovist through Spring's JdbcTemplate;
 * with vsechno, a '*' row is joined in by UNION.
 */
package cz.zcu.stag.dao;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class PracovisteDAOImpl extends NamedParameterJdbcDaoSupport implements PracovisteDAO {

	private static final Logger logger = Logger.getLogger(PracovisteDAOImpl.class);

	public List getPracoviste(boolean vsechno) {
		String sql = "SELECT CP.zkr val FROM TSADMIN.TS_cis_pracovist CP ORDER BY 1";
    	// The trailing ORDER BY 1 then sorts the whole union, so '*' takes its sorted place among
    	// the other values.
    	if (vsechno) sql = "SELECT '*' val from dual union " + sql;
		try {
			return getJdbcTemplate().queryForList(sql, String.class);
		}
		catch (Throwable t) {
			logger.info("Problem v getPracoviste: ");
			t.printStackTrace();
		}
    	return null;
	}

	public List getPracoviste() {
    	return getPracoviste(false);
	}
	
}
