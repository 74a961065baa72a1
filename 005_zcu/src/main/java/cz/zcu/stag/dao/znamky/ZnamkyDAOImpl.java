/*
 * Implements the empty interface on Spring's JdbcDaoSupport, adding only a class logger and no
 * queries of its own.
 */
package cz.zcu.stag.dao.znamky;

import org.apache.log4j.Logger;
import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class ZnamkyDAOImpl extends JdbcDaoSupport implements ZnamkyDAO {
	
	private static final Logger logger = Logger.getLogger(ZnamkyDAOImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
}
