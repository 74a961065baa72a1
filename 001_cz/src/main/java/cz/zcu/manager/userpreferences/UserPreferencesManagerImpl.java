/*
 * Reads and writes a user's named, multi-valued preferences through a DAO and caches them on the
 * AppUser object. The first read loads all rows for the user name into a map stored on the user,
 * and later reads return that map without calling the DAO. Writes go to the DAO first and then
 * update the cached map. When the user or its user name is null, each public method does nothing
 * or returns an empty result.
 */
package cz.zcu.manager.userpreferences;

import cz.zcu.civ.portal.beans.UserPreference;
import cz.zcu.dao.userpreferences.UserPreferencesDAO;
import cz.zcu.logging.Logger;
import cz.zcu.stag.auth.AppUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserPreferencesManagerImpl implements UserPreferencesManager
{
	private static final Logger logger = Logger.getLogger(UserPreferencesManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private UserPreferencesDAO userPreferencesDAO;

	@Override
	public Map<String, List<String>> getUserPreferences(AppUser user)
	{
		if (user == null || user.getUserName() == null)
		{
			return Collections.emptyMap();
		}

		Map<String, List<String>> preferences = user.getPreferences();

		if (preferences == null)
		{
			preferences = new HashMap<>();
			List<UserPreference> preferenceList = this.userPreferencesDAO.getPreferencesForUser(user.getUserName());

			// If two rows share a name, the later row's value list replaces the earlier one.
			for (UserPreference pref : preferenceList)
			{
				preferences.put(pref.getName(), pref.getValueList());
			}

			user.setPreferences(preferences);
		}

		return preferences;
	}

	@Override
	public List<String> getUserPreference(AppUser user, String key)
	{
		if (user == null || user.getUserName() == null)
		{
			return Collections.EMPTY_LIST;
		}

		Map<String, List<String>> preferences = getUserPreferences(user);

		List<String> valueList = preferences.get(key);

		if (valueList == null)
		{
			return Collections.EMPTY_LIST;
		}

		return valueList;
	}

	@Override
	public void setUserPreference(AppUser user, UserPreference preference)
	{
		if (user == null || user.getUserName() == null)
		{
			return;
		}

		// Besides finding the current value, this call makes sure the cache is loaded, so
		// user.getPreferences() below is not null.
		List<String> valueList = getUserPreference(user, preference.getName());
		Map<String,String> map = new HashMap<>();
		map.put("orionLogin",user.getUserName());
		map.put("name",preference.getName());
		map.put("value",preference.getValue());

		// An absent key and a stored empty list both count as new, so either leads to an insert
		// rather than an update.
		if (valueList.isEmpty())
		{
			this.userPreferencesDAO.insertUserPreference(map);
			user.getPreferences().put(preference.getName(), preference.getValueList());
		}
		else
		{
			this.userPreferencesDAO.updateUserPreference(map);
			user.getPreferences().remove(preference.getName());
			user.getPreferences().put(preference.getName(), preference.getValueList());
		}
	}

	@Override
	public void deleteUserPreference(AppUser user, UserPreference preference)
	{
		if (user == null || user.getUserName() == null)
		{
			return;
		}

		Map<String,String> map = new HashMap<>();
		map.put("orionLogin",user.getUserName());
		map.put("name",preference.getName());

		this.userPreferencesDAO.deleteUserPreference(map);
		// Updates the cached map only if it already exists on the user; this method does not load it.
		Map<String, List<String>> preferences = user.getPreferences();
		if (preferences != null)
		{
			preferences.remove(preference.getName());
		}
	}

	public void setUserPreferencesDAO(UserPreferencesDAO userPreferencesDAO)
	{
		this.userPreferencesDAO = userPreferencesDAO;
	}
}
