/*
 * DAO contract for reading a user's stored preferences by login, and for inserting, updating or
 * deleting one preference given as a map of strings.
 */
package cz.zcu.dao.userpreferences;

import cz.zcu.civ.portal.beans.UserPreference;

import java.util.List;
import java.util.Map;

public interface UserPreferencesDAO {

  public List<UserPreference> getPreferencesForUser( String orionLogin );
  public void insertUserPreference( Map<String, String> map );
  public void updateUserPreference( Map<String, String> map );
  public void deleteUserPreference( Map<String, String> map );
  
}
