/*
 * Groups user override settings by query name and picks the one that applies to a user role. Each
 * query maps to a TreeSet ordered by COMPARATOR, and getOverridedSettings walks that set in order
 * and returns the first entry whose role filter matches.
 */
package cz.zcu.genericdao.beans.query;

import cz.zcu.stag.beans.users.StagUserRole;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * Ciselnik nadpsani nastaveni query pro konkretniho uzivatele a roli<br> 
 * 
 */
public class QueryUserOverrideSettingsList {

	private final Map<String, Set<QueryUserOverrideSettings>> values = new HashMap<>();
	
	public QueryUserOverrideSettingsList() {
	}

	public Set<QueryUserOverrideSettings> getSettingsSetForQuery(final String queryName) {
		return values.computeIfAbsent(queryName, k -> new TreeSet<>(QueryUserOverrideSettings.COMPARATOR));
	}
	
	public void add(final QueryUserOverrideSettings settings) {
		final Set<QueryUserOverrideSettings> settingsSetForQuery = getSettingsSetForQuery(settings.getQueryName());
		// The set compares by query name, role and faculty, so an entry with the same three keys
		// as an existing one is not added.
		settingsSetForQuery.add(settings);
	}

	public void remove(final QueryUserOverrideSettings settings) {
		final Set<QueryUserOverrideSettings> settingsSetForQuery = getSettingsSetForQuery(settings.getQueryName());
		settingsSetForQuery.remove(settings);
	}

	public QueryUserOverrideSettings getOverridedSettings(final String queryName, final StagUserRole stagUserRole) {
		// Uses get rather than getSettingsSetForQuery, so a lookup never creates an empty set.
		Set<QueryUserOverrideSettings> set = values.get(queryName);
		if (set == null || set.isEmpty()) return null;
		for (QueryUserOverrideSettings queryUserOverrideSettings : set) {
			if (queryUserOverrideSettings.isRoleVyhovujeFiltru(stagUserRole)) return queryUserOverrideSettings;
		}
		return null;
	}

}
