/*
 * Checks whether the current user may change requests and schedule actions, and keeps a map of
 * users in the year cache for username lookups. The map is shared through one prefixed cache key.
 * Its keys are always upper-cased usernames. It is filled in bulk from selectOwnersRoakciAKrouzku,
 * and single users are added to it from selectUzivatelInfo. The current user is kept in the same
 * cache, so each permission check reuses one DAO lookup and reads the role from it.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.dao.rozvrhar.RERozvrharDAO;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrharSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;
import cz.zcu.stag.rozvrheditor.utils.TimeMeter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RERozvrharManagerImpl implements RERozvrharManager {

	private RERozvrharDAO reRozvrharDAO;
	
	private Cache staticCacheRok;	

	private CommonProgramSettings commonProgramSettings;
	
	/**
	 * Prefix shared by both keys this class writes into the year cache: the owner map and the
	 * current user.
	 */
	private static final String CACHE_PREFIX = "rerozhar_";

	@Override
	public void fillCacheByOwners() {
		// When the period is not open nothing is loaded, so the map stays absent and
		// ensureCacheFilled tries again on its next call.
		if (!commonProgramSettings.isObdobiOtevreno()) {
			return;
		}
		TimeMeter timeMeter = new TimeMeter();
		List<StagUser> owners = reRozvrharDAO.selectOwnersRoakciAKrouzku(commonProgramSettings.getVybranyRok());
		Map<String, StagUser> ownerCache = getUserCache();
		// An existing map is reused and only added to or overwritten, so users the DAO no longer
		// returns stay in it.
		if (ownerCache == null) {
			ownerCache = new HashMap<String, StagUser>(64);
			staticCacheRok.insert(CACHE_PREFIX + "ownercache", ownerCache);
		}
		for (StagUser user : owners) {
			// Upper-casing makes lookups case-insensitive; a later user whose name differs only in
			// case replaces the earlier entry.
			ownerCache.put(user.getUsername().toUpperCase(), user);
		}
		timeMeter.logDebugTime("Nacteni owneru roz. akci " + commonProgramSettings.getVybranyRok() + " z DB do cache, " + owners.size() + " polozek");
	}

	@SuppressWarnings("unchecked")
	@Override
	public Map<String, StagUser> getUserCache() {
		// Returns null until fillCacheByOwners or getUzivatelInfo has stored the map.
		return (Map<String, StagUser>) staticCacheRok.get(CACHE_PREFIX + "ownercache");
	}

	@Override
	public boolean mohuMenitPozadavek(REPozadovanyCas pozadovanyCas) {
		// Roles AD and PR may change any request; other users may change only their own, and that
		// name match is case-sensitive, unlike in mohuMenitAkci. A null request always gives
		// false.
		return pozadovanyCas != null
				&& ("AD".equals(getAktualniUzivatel().getRole())
						|| "PR".equals(getAktualniUzivatel().getRole()) 
						|| getAktualniUzivatel().getUsername().equals(pozadovanyCas.getOwnerPozadavku()));
	}

	@Override
	public boolean mohuMenitPozadavek(REPozadovanaMistnost pozadovanaMistnost) {
		return pozadovanaMistnost != null
				&& ("AD".equals(getAktualniUzivatel().getRole())
						|| "PR".equals(getAktualniUzivatel().getRole()) 
						|| getAktualniUzivatel().getUsername().equals(pozadovanaMistnost.getOwnerPozadavku()));
	}

	@Override
	public void ensureCacheFilled() {
		if (getUserCache() == null) {
			fillCacheByOwners();
		}
	}

	@Override
	public boolean mohuMenitAkci(String owner) {
		// Runs before the admin check so that the owner map needed by the FS branch is loaded.
		ensureCacheFilled();
		StagUser actUser = getAktualniUzivatel();
		if (commonProgramSettings.isUzivatelAdminRA()) {
			return true;
		}
		// FR users may change only their own actions; the name match ignores case.
		if ("FR".equalsIgnoreCase(actUser.getRole())) {
			return actUser.getUsername().equalsIgnoreCase(owner);
		}
		// FS users may change their own actions, or any action whose owner is in the map with the
		// same faculty, ignoring case: user faculty "fav" and owner faculty "FAV" gives true. An
		// owner missing from the map gives false.
		if ("FS".equalsIgnoreCase(actUser.getRole())) {
			if (actUser.getUsername().equalsIgnoreCase(owner)) {
				return true;
			}
			Map<String, StagUser> ownerCache = getUserCache();
			if (ownerCache != null) {
				StagUser user = ownerCache.get(owner == null ? null : owner.toUpperCase());
				if (user != null) {
					return actUser.getFakulta() != null && actUser.getFakulta().equalsIgnoreCase(user.getFakulta());
				}
			}
		}
		// Reached by any other role, and by an FS user whose owner is not found.
		return false;
	}

	@Override
	public StagUser getAktualniUzivatel() {
		String key = CACHE_PREFIX + "roleuz";
		StagUser result = (StagUser) staticCacheRok.get(key);
		// A null from the cache, whether never stored or stored as null, triggers another DAO
		// query.
		if (result == null) {
			result = reRozvrharDAO.selectAktualniUzivatel();
			staticCacheRok.insert(key, result);
		}
		return result;
	}

	@Override
	public StagUser getUzivatelInfo(String username) {
		if (HelperFunctions.isEmpty(username)) {
			return null;
		}
		ensureCacheFilled();
		Map<String, StagUser> ownerCache = getUserCache();
		// Happens when the period is closed. Storing an empty map here means later
		// ensureCacheFilled calls find a map and no longer call fillCacheByOwners.
		if (ownerCache == null) {
			ownerCache = new HashMap<String, StagUser>(64);
			staticCacheRok.insert(CACHE_PREFIX + "ownercache", ownerCache);
		}
		StagUser result = ownerCache.get(username.toUpperCase());
		if (result == null) {
			// A DAO hit is stored under the returned user's own name, upper-cased, so later
			// lookups skip the database; a null result is not stored.
			result = reRozvrharDAO.selectUzivatelInfo(username);
			if (result != null) {
				ownerCache.put(result.getUsername().toUpperCase(), result);
			}
		}
		return result;
	}

	@Override
	public List<StagUser> searchRozvrhari(RozvrharSearchBean rozvrharSearchBean) {
		return reRozvrharDAO.selectRozvrhari(rozvrharSearchBean);
	}

	public void setReRozvrharDAO(RERozvrharDAO reRozvrharDAO) {
		this.reRozvrharDAO = reRozvrharDAO;
	}
	
	public void setStaticCacheRok(Cache staticCacheRok) {
		this.staticCacheRok = staticCacheRok;
	}

	public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
		this.commonProgramSettings = commonProgramSettings;		
	}
}
