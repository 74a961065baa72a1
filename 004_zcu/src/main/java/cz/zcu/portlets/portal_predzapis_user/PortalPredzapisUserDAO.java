/*
 * Inserts and deletes rows keyed by a portlet session identifier through Spring's JdbcTemplate.
 * The SQL comes from two static strings that start as null and must be assigned before either
 * method runs.
 */
package cz.zcu.portlets.portal_predzapis_user;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class PortalPredzapisUserDAO extends JdbcDaoSupport {

  public static String SQL_INSERT_PORTAL_USER = null;
  public static String SQL_DELETE_PORTAL_USER = null;

  public void insert(String portletSession, String orion) {
    // The parameters bind in order: session identifier first, then orion.
    getJdbcTemplate().update(SQL_INSERT_PORTAL_USER, new Object[] {
        portletSession, orion });
  }

  public void delete(String portletSession) {
    getJdbcTemplate().update(SQL_DELETE_PORTAL_USER,
        new Object[] { portletSession });
  }

}
