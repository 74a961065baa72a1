/*
 * Lets a portal request act under another user name by keeping a substitute identity in a shared
 * cache, keyed by the user's own login name. setRemoteUser writes three entries per login: the new
 * name, a read-only flag and the original referentka name, the last two under prefixed keys.
 * getRemoteUserIdentity reads them back, and getRemoteUser and isUserReadOnly read from its
 * result. Reads and writes both take the login name through upravGetRemoteUser first, so they use
 * the same key. Setting an empty, null or unchanged name removes the entries, so the user is again
 * themselves.
 */
package cz.zcu.util.identity;

import cz.zcu.cache.Cache;
import cz.zcu.cache.DummyCacheImpl;
import cz.zcu.cache.DynaCacheImpl;
import cz.zcu.portal.PortalServerDetector;

import java.io.Serializable;

import javax.portlet.PortletRequest;

import org.apache.log4j.Logger;

/**
 * Utilitni trida pracujici se jmeny uzivatelu
 */
public abstract class IdentityUtils
{
	/**
	 * Shared by all requests. The bare login name maps to the substitute name String,
	 * READ_ONLY_USER_PREFIX plus the login maps to a Boolean, and ORIG_REFERENTKA_USER_NAME_PREFIX
	 * plus the login maps to the referentka name.
	 */
	private static Cache identityCache;
	
	private static final String DYNA_CACHE_NAME = "services/cache/identity_change";
	/**
	 * Prefixes are joined straight onto the login name with no separator, e.g.
	 * "read_only_us_prefix" + "abc" gives the flag key for user "abc".
	 */
	private static final String ORIG_REFERENTKA_USER_NAME_PREFIX = "orig_ref_us_prefix";
	private static final String READ_ONLY_USER_PREFIX = "read_only_us_prefix";

	/**
	 * Picks the cache once at class load from the detected portal code: 1 gives a DynaCacheImpl
	 * named DYNA_CACHE_NAME with error logging off, and 2 or 3 give a DummyCacheImpl; no other
	 * code assigns identityCache.
	 */
	static
	{
		if (PortalServerDetector.getDetectedPortal() == 1)
		{
			// DynaCache cache
			DynaCacheImpl dynaCache = new DynaCacheImpl();
			dynaCache.setName(DYNA_CACHE_NAME);
			dynaCache.setErrorLogging(false);

			identityCache = dynaCache;
		}
		else if (PortalServerDetector.getDetectedPortal() == 2
			|| PortalServerDetector.getDetectedPortal() == 3)
		{
			identityCache = new DummyCacheImpl();
		}
	}

	/**
	 * Gives the substitute name if one is stored, otherwise the trimmed login name; null only for
	 * a null request.
	 */
	public static String getRemoteUser(PortletRequest request)
	{
		UserIdentity identity = getRemoteUserIdentity(request);
        return (identity == null) ? null : identity.newUserName;
	}

	/**
	 * False for a null request and also when no flag is stored.
	 */
	public static boolean isUserReadOnly(PortletRequest request)
	{
		UserIdentity identity = getRemoteUserIdentity(request);
		return (identity == null) ? false : identity.userReadOnly;
	}

	/**
	 * Null request gives null. A null or empty login gives an identity holding that value, with no
	 * cache lookup. A non-empty String entry gives the substitute identity. An empty String entry
	 * gives the login itself. Any other non-null entry clears all three keys and gives the login
	 * itself.
	 */
	public static UserIdentity getRemoteUserIdentity(PortletRequest request)
	{
		if(request == null)
		{
			return null;
		}
		
		String actualUserName = upravGetRemoteUser(request);
		if (actualUserName == null || actualUserName.length() == 0)
		{
			return new UserIdentity(actualUserName);
		}

		// Looked up with the trimmed name, the same key setRemoteUser writes under.
		Object o = identityCache.get(actualUserName);
		if (o != null && o instanceof String)
		{
			String newUserName = (String) o;

			// A missing flag entry comes back null and is read as false below.
			Boolean userReadOnly = (Boolean) identityCache.get(READ_ONLY_USER_PREFIX + actualUserName);
			String originalReferentkaStagName = (String) identityCache.get(ORIG_REFERENTKA_USER_NAME_PREFIX + actualUserName);
			
			// pro jistotu odfiltruji prazdne retezce 
			if (newUserName.length() == 0)
			{
				return new UserIdentity(actualUserName);
			}

			// E.g. login "abc" with entries "xyz", TRUE and "ref" gives UserIdentity("xyz", true,
			// "ref").
			return new UserIdentity(newUserName, ((userReadOnly == null) ? false : userReadOnly.booleanValue()), originalReferentkaStagName);
		}
		else if (o != null)
		{
			// je tam nejaka blbost, vrat a smaz
			identityCache.remove(actualUserName);
			// All three keys are cleared together, so a flag or referentka name never outlives the
			// main entry.
			identityCache.remove(READ_ONLY_USER_PREFIX + actualUserName);
			identityCache.remove(ORIG_REFERENTKA_USER_NAME_PREFIX + actualUserName);
			return new UserIdentity(actualUserName);
		}

		return new UserIdentity(actualUserName);
	}

	/**
	 * Ze systemu ldap je dosti mozne, ze zvenku budou do portlet kontextu
	 * nastrikany zvlastni username ve tvaru uid=xxxx,o=zcu,c=cz uvedena metoda
	 * toto osekava. pro ostatni prostredi nema zadny dopad, provadi se
	 * konzistentni test pro existenci "uid=", jinak vrati pouze getRemoteUser()
	 */
	public static String upravGetRemoteUser(PortletRequest request)
	{
		// E.g. "uid=abc,o=zcu,c=cz" becomes "abc" through group 2 of the pattern. A "uid=" value
		// with no comma does not match, so it is returned unchanged, as are null and names without
		// the prefix.
		String actualUserName = request.getRemoteUser();
		if (actualUserName != null && actualUserName.startsWith("uid="))
		{
			actualUserName = actualUserName.replaceFirst("(uid=)([^,]*)(,.*)", "$2");
		}
		return actualUserName;
	}

	/**
	 * Definuje pro dany kontext novy username
	 *
	 * @param request    current portlet request (nejcastejsi kontext, kde je volana tato metoda)
	 */
	public static void setRemoteUser(PortletRequest request, String newUserName)
	{
		// After logging the error it still delegates. The private overload then returns without
		// touching the cache.
		String actualUserName = upravGetRemoteUser(request);
		if (actualUserName == null || actualUserName.length() == 0)
		{
			logger.error("Nelze nastavit remote uzivatele na '" + newUserName + "', protoze aktualni getRemoteUser vraci '"
					+ actualUserName + "'");
		}

		setRemoteUser(request, actualUserName, newUserName);
	}

	/**
	 * Definuje pro dany kontext novy username
	 *
	 * @param request    current portlet request (nejcastejsi kontext, kde je volana tato metoda)
	 */
	private static void setRemoteUser(PortletRequest request, String actualUserName, String newUserName)
	{
		// The stored identity is never read-only and has no referentka name.
		setRemoteUser(request, actualUserName, new UserIdentity(newUserName, false));
	}

	public static void setRemoteUser(PortletRequest request, UserIdentity newUserIdentity)
	{
		setRemoteUser(request, upravGetRemoteUser(request), newUserIdentity);
	}

	private static void setRemoteUser(PortletRequest request, String actualUserName, UserIdentity newUserIdentity)
	{
		// Without a usable login there is no key, so nothing is stored or cleared.
		if(request == null || actualUserName == null || actualUserName.length() == 0)
		{
			return;
		}

		// Only a non-empty name that differs from the login is stored. Anything else falls to the
		// else branch and restores the user's own identity.
		if (newUserIdentity != null && newUserIdentity.newUserName != null && newUserIdentity.newUserName.length() > 0 && !newUserIdentity.newUserName.equals(actualUserName))
		{
			logger.debug("IdentityCache: ulozeno nove username '" + newUserIdentity.newUserName + "' pres stare '" + actualUserName + "'");

			// je vyplneno nove username
			identityCache.insert(actualUserName, newUserIdentity.getNewUserName());
			identityCache.insert(READ_ONLY_USER_PREFIX + actualUserName, new Boolean(newUserIdentity.isUserReadOnly()));
			identityCache.insert(ORIG_REFERENTKA_USER_NAME_PREFIX + actualUserName, newUserIdentity.getOriginalReferentka());
		}
		else
		{
			logger.debug("IdentityCache: Username '" + actualUserName + "' bude opet samo sebou");
			identityCache.remove(actualUserName);
			identityCache.remove(READ_ONLY_USER_PREFIX + actualUserName);
			identityCache.remove(ORIG_REFERENTKA_USER_NAME_PREFIX + actualUserName);
		}
	}

    private static final Logger logger = Logger.getLogger(IdentityUtils.class);
    private static final boolean isDebugEnabled = IdentityUtils.logger.isDebugEnabled();


	/**
	 * Result of a lookup. The cache holds its three parts as separate entries, not this object;
	 * toString leaves out the referentka name.
	 */
	public static class UserIdentity implements Serializable
	{
		private String newUserName;
		private boolean userReadOnly = false;
		private String originalReferentkaStagName = null;

		public UserIdentity(String newUserName)
		{
			this.newUserName = newUserName;
		}

		public UserIdentity(String newUserName, boolean userReadOnly, String originalReferentkaStagName)
		{
			this.newUserName = newUserName;
			this.userReadOnly = userReadOnly;
			this.originalReferentkaStagName = originalReferentkaStagName;
		}

		public UserIdentity(String newUserName, boolean userReadOnly)
		{
			this.newUserName = newUserName;
			this.userReadOnly = userReadOnly;
		}

		public String toString()
		{
			return "UserIdentity{" +
				"newUserName='" + newUserName + '\'' +
				", userReadOnly=" + userReadOnly +
				'}';
		}

		public String getNewUserName()
		{
			return newUserName;
		}

		public boolean isUserReadOnly()
		{
			return userReadOnly;
		}

		public String getOriginalReferentka()
		{
			return originalReferentkaStagName;
		}
	}
}
