/*
 * Runs a configurable SQL template through Spring JDBC. The boolean flag goes to
 * SQLConditionalQueryUtils, which shapes the statement. The year is then bound as its only
 * parameter, and an empty result comes back as null.
 */
package cz.zcu.stag.dao.krouzek;

import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.util.List;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class KrouzekDAOImpl extends NamedParameterJdbcDaoSupport implements KrouzekDAO {
  
  /**
   * SELECT_KROUZEK_BY_ROK
   */
  public static String        SQL_SELECT_KROUZEK_BY_ROK;

  @Override
  public List selectKrouzkyByRok(String rok, boolean jenNeobsazene) {
    
    // pouzij condition paramter, pokud je boolean
    String sqlSelectKrouzek = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_KROUZEK_BY_ROK, 
                                                                             new boolean[]{jenNeobsazene});
    
    // getJdbcTemplate returns the plain JdbcTemplate, so rok is bound by position, not by name,
    // and each row arrives as one map.
    List result = getJdbcTemplate().queryForList(sqlSelectKrouzek, new Object[] { rok});
    
    // Callers get null, not an empty list, when no row matches.
    return ( result.size() > 0 ? result : null) ;
  }
  
}
