/*
 * Declares operations to read, store and delete preferences for one user, where each preference
 * key maps to a list of string values.
 */
package cz.zcu.manager.userpreferences;

import cz.zcu.civ.portal.beans.UserPreference;
import cz.zcu.stag.auth.AppUser;

import java.util.List;
import java.util.Map;

public interface UserPreferencesManager {

	Map<String, List<String>> getUserPreferences(AppUser user);

	List<String> getUserPreference(AppUser user, String key);

	void setUserPreference(AppUser user, UserPreference pref);

	void deleteUserPreference(AppUser user, UserPreference pref);

}
