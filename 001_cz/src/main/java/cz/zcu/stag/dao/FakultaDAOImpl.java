/*
 * Reads faculty abbreviations from code-table rows of domain FAKULTA via the inherited Spring JDBC
 * template, optionally with an extra '*' entry.
 */
package cz.zcu.stag.dao;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class FakultaDAOImpl extends NamedParameterJdbcDaoSupport implements FakultaDAO {

    private static final Logger logger = Logger.getLogger(FakultaDAOImpl.class);


    @Override
    public List getFakulty(boolean all) {

        String sql = "select cg.rv_abbreviation zkratka from cg_ref_codes cg where cg.rv_domain = 'FAKULTA'";
        // UNION adds one '*' row and drops any duplicate rows.
        if (all)  sql = "SELECT '*' zkratka from dual union " + sql;
        try {
            return getJdbcTemplate().queryForList(sql, String.class);
        } catch (Throwable t) {
            logger.info("Problem v getFakulty: ");
            t.printStackTrace();
            // Any failure is logged and yields null, so callers must check for null.
            return null;
        }
    }


    @Override
    public List getFakulty() {
        return getFakulty(false);
    }
}
