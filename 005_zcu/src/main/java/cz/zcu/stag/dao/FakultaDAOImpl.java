/*
 * Reads faculty abbreviations as strings from cg_ref_codes rows of domain FAKULTA through Spring's
 * JdbcTemplate; with vsechno, a '*' row is joined in by UNION.
 */
package cz.zcu.stag.dao;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class FakultaDAOImpl extends NamedParameterJdbcDaoSupport implements FakultaDAO {

	private static final Logger logger = Logger.getLogger(FakultaDAOImpl.class);
	
    public List getFakulty(boolean vsechno) {
        String sql = "select cg.rv_abbreviation zkratka from cg_ref_codes cg where cg.rv_domain = 'FAKULTA'";
    	// UNION also removes duplicate values, and without ORDER BY the position of '*' is not
    	// fixed.
    	if (vsechno) sql = "SELECT '*' zkratka from dual union " + sql;
    	try {
    		return getJdbcTemplate().queryForList(sql, String.class);
		}
		catch (Throwable t) {
			logger.info("Problem v getFakulty: ");
			t.printStackTrace();
		}
    	return null;
    }

    public List getFakulty() {
    	return getFakulty(false);
    }

}
