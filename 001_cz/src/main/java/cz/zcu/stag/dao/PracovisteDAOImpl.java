/*
 * Reads the zkr column of TS_cis_pracovist as strings via the inherited Spring JDBC template,
 * optionally with an extra '*' value; any failure is logged and yields null.
 */
package cz.zcu.stag.dao;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class PracovisteDAOImpl extends NamedParameterJdbcDaoSupport implements PracovisteDAO {
    private static final Logger logger = Logger.getLogger(PracovisteDAOImpl.class);

    @Override
    public List getPracoviste(boolean all) {
        String sql = "SELECT CP.zkr val FROM TSADMIN.TS_cis_pracovist CP ORDER BY 1";
        // The trailing ORDER BY 1 then sorts the whole union, '*' included.
        if (all)  sql = "SELECT '*' val from dual union " + sql;
        try {
            return getJdbcTemplate().queryForList(sql, String.class);
        } catch (Throwable t) {
            logger.info("Problem v getPracoviste: ");
            t.printStackTrace();
            return null;
        }
    }

    @Override
    public List getPracoviste() {
        // Omits the '*' entry.
        return getPracoviste(false);
    }
}
