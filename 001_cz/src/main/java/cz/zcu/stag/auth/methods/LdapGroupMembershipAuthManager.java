/*
 * Finds a user's LDAP group memberships and turns each memberof value into an AppUserMembership
 * named after its first RDN value; it never checks passwords. All lookups share one DirContext. It
 * is opened lazily against the first configured provider URL that accepts a connection, and
 * reopened when a search fails, with up to three search attempts. setProviderUrl must run before
 * the first lookup, because initReadContext iterates the list it builds. The {USERNAME} token in
 * the search base and filter templates is replaced by the lowercased user name.
 */
package cz.zcu.stag.auth.methods;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.AppUserMembership;
import cz.zcu.stag.auth.AppUserMembershipImpl;
import cz.zcu.stag.auth.LoginResult;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.annotation.PreDestroy;
import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

public class LdapGroupMembershipAuthManager extends AbstractAuthManager {
	private static final Logger logger = Logger.getLogger(LdapGroupMembershipAuthManager.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Search attempts per lookup; after every failed attempt except the last, the context is
	 * reopened from the first URL.
	 */
	public static final int LDAP_NUM_TRY = 3;
	/**
	 * Milliseconds, passed as a string through the JNDI LDAP provider's read timeout property.
	 */
	public static final String LDAP_READ_TIMEOUT = "2000";
	
	/**
	 * Tried front to back by initReadContext, so earlier URLs are preferred on every reconnect.
	 */
	private List<String> providerUrls;
	/**
	 * URL that dirContext is connected to; cleared whenever the context is closed for reopening.
	 */
	private String actualProviderUrl;

	private String authentication;
	private String credentials;
	private String principal;

	private String searchName;
	private String searchFilter;
	
	/**
	 * Replaced only inside the synchronized init methods; closed on container shutdown by destroy.
	 */
	protected DirContext dirContext = null; 
	
	public LdapGroupMembershipAuthManager() {
	}

	public String getAuthMethodName() {
		return "ldap-groups";
	}

	/**
	 * Clenstvi ve skupinach LDAP patri uzivatelum centralni identity (ORION).
	 */
	@Override
	public AppUserStagType getAppUserStagType() {
		return AppUserStagType.ORION;
	}

	@Override
	public boolean isPasswordAuth() {
		return false;
	}

	public boolean isLoadingMembershipJustOnPasswordAuth() {
		return false;
	}
	
	/**
	 * Only logs a missing provider list; no connection is made until the first lookup.
	 */
	public void initialize() {
		if (HelperFunctions.isEmpty(providerUrls)) {
			logger.error("Neni definovano zadne providerUrl pro ldap-groups!");
		} 
	}
	
	@PreDestroy
	public void destroy() {
		if (dirContext!=null) 
			try {
				dirContext.close();
			} catch (NamingException e) {
				// nic
			}
	}
	
	/**
	 * Nema zadny vyznam, vzdy vrati null
	 */
	@Override
	public AppUser getAppUserByPassword(String username, String password, LoginResult loginResult) {
		return null;
	}

	@Override
	public List<AppUserMembership> getAppUserMemberships(AppUser appUser) {
		String myProviderUrl = initReadContextIfNotYet();
		if (dirContext==null) {
			// chyba uz pri inicializace
			logger.error("DirContext je NULL, nelze pokracovat ve zjisteni skupin uzivatele proti LDAP");
			// Null means the lookup could not be done, while an empty list means the search ran
			// but returned no entries or no memberof values.
			return null;
		}
		
		try {
			SearchControls searchControls = new SearchControls();
			String[] attrIds = {"uid", "memberof"};
			searchControls.setReturningAttributes(attrIds);
			// Only direct children of the searchName base entry are matched.
			searchControls.setSearchScope(SearchControls.ONELEVEL_SCOPE);
			
			String userName = appUser.getUserName().toLowerCase();
			NamingEnumeration<SearchResult> answer = null;
			for(int i=0;i<LDAP_NUM_TRY;i++) {
				try {
					// The base name gets the raw lowercased name and the filter gets the escaped
					// one, e.g. user "a*b" with filter "(uid={USERNAME})" becomes "(uid=a\2ab)".
					answer = dirContext.search(
							replaceUsernameToken(searchName, userName),
							replaceUsernameToken(searchFilter, escapeLdapFilterValue(userName)),							
							searchControls);
					break;
				}  catch (NamingException e) {
					// On attempts 0 and 1 the context is reopened and the search retried. On the
					// third failure, or when no provider accepts a connection, the lookup gives
					// null.
					if (i<(LDAP_NUM_TRY-1)) {
						myProviderUrl = initReadContext();
						if (myProviderUrl==null) {
							logger.error("Chyba pri hledani uzivatele v LDAP: '" + userName + "'", e);
							return null;
						}
					} else {
						logger.error("Chyba pri hledani uzivatele v LDAP: '" + userName + "'", e);
						return null;
					}						
				}
			}
		
			List<AppUserMembership> result = new ArrayList<AppUserMembership>(8);
			while (answer.hasMore()) {
				SearchResult rslt=answer.next();
				Attributes attrs = rslt.getAttributes();
				Attribute memberofAttribute = attrs.get("memberof");				
				if (memberofAttribute!=null) { 
					NamingEnumeration<?> memberof = memberofAttribute.getAll();
					while(memberof.hasMore()) {
						// Keeps the value of the first RDN, e.g. "cn=staff,ou=groups,dc=x" becomes
						// "cn=staff" and then "staff". Repeated groups are added as often as they
						// appear.
						String group = memberof.next().toString().split(",")[0].split("=")[1];
						result.add(new AppUserMembershipImpl(group));								
					}
				}
			}
			return result;
		} catch (NamingException e) {
			logger.error("Chyba pri zjistovani roli uzivatele z LDAP", e);
		}	
		
		return null;
	}

	/**
	 * Synchronized together with initReadContext so that concurrent first lookups open only one
	 * context.
	 */
	protected synchronized String initReadContextIfNotYet() {				
		if (dirContext==null)
			return initReadContext();
		else
			return actualProviderUrl;
	}
	
	/**
	 * The first URL whose InitialDirContext opens wins; if none opens, dirContext stays null and
	 * null is returned.
	 */
	protected synchronized String initReadContext() {		
		// close
		if (dirContext!=null) {
			try {
				dirContext.close();
			} catch (NamingException e) {
				logger.error("Chyba pri uzavirani LDAP read contextu", e);
			} 
			// Cleared before trying providers, so a failed reopen leaves no closed context behind
			// and the next lookup tries again.
			dirContext = null;
			actualProviderUrl = null;
		}
		
		
		for(String providerUrl : providerUrls) {
			Hashtable<String,String> env = new Hashtable<String,String>();
			env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
			env.put(Context.PROVIDER_URL, providerUrl);
			if (authentication!=null)
				env.put(Context.SECURITY_AUTHENTICATION, authentication);		
			if (credentials!=null)
				env.put(Context.SECURITY_CREDENTIALS, credentials);
			env.put("com.sun.jndi.ldap.read.timeout", LDAP_READ_TIMEOUT);
			if (principal!=null)
				env.put(Context.SECURITY_PRINCIPAL, principal);
			try { 
				dirContext = new InitialDirContext(env);
				actualProviderUrl = providerUrl;
				return actualProviderUrl;
			} catch (NamingException e) {
				logger.error("Chyba pri nacitani ldap read contextu", e);
			}
		}
		logger.error("Nebyl nalezen zadny fungujici provider!");
		return null;
	}

	private String replaceUsernameToken(String string, String username) {
		// Replaces every occurrence of the token; a null template stays null.
		return string==null ? null : string.replace("{USERNAME}", username);
	}

	// escapovani hodnoty vkladane do LDAP filtru (RFC 4515)
	private static String escapeLdapFilterValue(String value) {
		if (value == null) return null;
		StringBuilder sb = new StringBuilder(value.length());
		// Each character is examined once, so the backslashes added by escaping are never escaped
		// again, e.g. "(x)" becomes "\28x\29".
		for (char c : value.toCharArray()) {
			switch (c) {
				case '\\': sb.append("\\5c"); break;
				case '*': sb.append("\\2a"); break;
				case '(': sb.append("\\28"); break;
				case ')': sb.append("\\29"); break;
				case '\0': sb.append("\\00"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}


	public void setProviderUrl(String providerUrl) {
		providerUrls = new ArrayList<String>(4);
		if (HelperFunctions.isEmpty(providerUrl)) return;
		
		String[] split = providerUrl.split(";");
		for (String s : split) {
			if (s!=null) {
				s = s.trim();
				if (!HelperFunctions.isEmpty(s)) {
					providerUrls.add(s);
				}
			}
		}
	}

	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	public void setCredentials(String credentials) {
		this.credentials = credentials;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public void setSearchName(String searchName) {
		this.searchName = searchName;
	}

	public void setSearchFilter(String searchFilter) {
		this.searchFilter = searchFilter;
	}

}
