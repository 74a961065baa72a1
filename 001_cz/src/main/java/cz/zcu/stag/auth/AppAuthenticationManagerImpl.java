package cz.zcu.stag.auth;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Informace;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.collections4.map.CaseInsensitiveMap;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Správce přihlašovatelů uživatelů do aplikace. Aplikace (portlety) by měly využívat tohoto správce.
 * Slouží pro jednotné zpracování přihlášení uživatele (řada věcí je potřeba udělat okolo přihlášení uživatele) a
 * navíc poskytuje jen jedno rozhraní vůči aplikacím (portletům) (mají rozhraní jen vůči tomuto správci, nikoli všem
 * metodám přihlašování).
 */
public abstract class AppAuthenticationManagerImpl implements AppAuthenticationManager, ApplicationContextAware{

	private static final Logger logger = Logger.getLogger(AppAuthenticationManagerImpl.class);
	
	/**
	 * Read once when the class loads; a log level change made later does not affect it.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Speciální uživatelské členství - Anonymní návštěvnik
	 */
	public static final AppUserMembership MEMBERSHIP_GUEST = new AppUserMembershipImpl("guest");
	
	/**
	 * Speciální uživatelské členství - Všichni - tj. anonymní návštěvník i přihlášený uživatel
	 */
	public static final AppUserMembership MEMBERSHIP_EVERYONE = new AppUserMembershipImpl("everyone");
	
	/**
	 * Speciální uživatelské členství - Všichni - kteří jsou přihlášeni
	 */
	public static final AppUserMembership MEMBERSHIP_AUTHENTICATED = new AppUserMembershipImpl("authenticated");
	
	/**
	 * Speciální uživatelské členství - Administrátoři systému
	 */
	public static final AppUserMembership MEMBERSHIP_ADMINS = new AppUserMembershipImpl("admins");
	
	/**
	 * Speciální uživatelské členství - Skupina osob, kterým je umožněno se přepínat na jiného uživatele
	 */
	public static final AppUserMembership MEMBERSHIP_SWITCH_USERNAME = new AppUserMembershipImpl("switch_username");
	
	/**
	 * Speciální uživatelské členství - Skupina správců (operátorů) portálu
	 */
	public static final AppUserMembership MEMBERSHIP_OPERATORS = new AppUserMembershipImpl("operators");
	
	/**
	 * Prefix názvu skupiny, do které je uživatel zařazen podle metody svého přihlášení
	 */
	public static final String GROUP_BY_LOGIN_METHOD_PREFIX = "login_method_";
	
	/**
	 * Která přihlášení uživatelů se nebudou testovat na členství uživatele ve skupinách
	 */
	public static final Set<String> LOGIN_METHODS_DO_NOT_CHECK_MEMBERSHIPS = Set.of("stag-evaluace");
	
	/**
	 * Která přihlášení uživatelů nebudou přidávat roli <b>MEMBERSHIP_AUTHENTICATED</b>
	 */
	public static final Set<String> LOGIN_METHODS_DO_NOT_ADD_AUTHENTICATED = Set.of("stag-evaluace", "external-user", "email-account", "nia", "fiktivni");
	
	/**
	 * Název uživatele portal_administrátora
	 */
	public static final String USERNAME_PORTAL_ADMINISTRATOR = "portal_administrator";
	
	/**
	 * Jméno metody přihlášení hlavním heslem
	 */
	public static final String LOGIN_METHOD_MASTER_PASSWORD = "master_pwd";
	
	
	
	protected ApplicationContext applicationContext;
	
	/**
	 * Všechny dostupné metody přihlašování uživatele do systému.
	 * Klíč = Název metody přihlašování, Hodnota = metoda přihlašování uživatele.
	 */
	protected Map<String,AppUserAuthManager> allAuthManagers = new CaseInsensitiveMap<String,AppUserAuthManager>(8);
	
	/**
	 * Metody přihlašování, které se použijí k přihlašování uživatele do portálu.
	 */
	protected String[] portalLoginMethods;
	
	/**
	 * Metody přihlašování uživatele do portálu (již konkrétně vygenerované AppUserAuthManager ze jména metody).
	 */
	protected List<AppUserAuthManager> portalLoginManagers = new ArrayList<AppUserAuthManager>(8);
	
	/**
	 * Metody zjišťování skupin, v nichž je uživatel členem.
	 * Budou se použí jen pro ty metody přihlašování, kde to dovoluje (nikoli např pro metodu 'stag-evaluace')
	 */
	protected String[] portalMembershipMethods;
	
	/**
	 * Metody zjišťování skupin, v nichž je uživatel členem (již konkrétně vygenerované AppUserAuthManager ze jména metody).
	 */
	protected List<AppUserAuthManager> portalMembershipManagers = new ArrayList<AppUserAuthManager>(8);
	
	/**
	 * Skupiny osob, které budou považovány za administarátory portálu
	 */
	private String[] portalAdminGroups;
	
	/**
	 * Skupiny osob, kterým je dovoleno se přepínat na jiného uživatele
	 */
	private String[] switchUsernameGroups;
	
	/**
	 * Jména skupin správců
	 */
	private String[] portalOperatorGroups;
	
	
	/**
	 * Zda je uživatelům s expirovaným heslem povolena změna hesla
	 */
	private boolean allowExpiredUsersPasswordChange = false;
	
	/**
	 * Pokud je to 'TRUE', pak aplikace nedovolí STAG uživatelům, kteří nemají žádnou IS/STAG roli,
	 * se přihlásit (systém si je pro ně nastaví jako 'ANONYMOUS').
	 */
	private boolean denyUsersWithNoIsstagRole = false;
	
	
	/**
	 * Pokud není 'null' ani prázdné, pak se přihlásí jen uživatelé s těmito usernames (a portal_administrator)
	 */
	private Set<String> limitOnlyUsernamesSet = null;
	
	
	protected AppAuthenticationManagerImpl() {
		super();
	}
	
	
	/**
	 * Inicializace třídy, tu je možné volat jen jednou po vytvoření třídy (ale i tak to není ošetřeno)
	 */
	public final void init() {
		//Konkrétní (mnou vygenerované) AppUserAuthManager z jejich názvů metod přihlašování/získání členství:
		portalLoginManagers.clear();
		portalMembershipManagers.clear();
		AppUserAuthManager authManager;
		if(portalLoginMethods != null) {
			for(String method : portalLoginMethods) {
				authManager = allAuthManagers.get(method);
				if(authManager != null) {
					portalLoginManagers.add(authManager);
				}
			}
		}
		if(portalMembershipMethods != null) {
			for(String method : portalMembershipMethods) {
				authManager = allAuthManagers.get(method);
				if(authManager != null) {
					portalMembershipManagers.add(authManager);
				}
			}
		}
		//vytažení dceřiné třídy - přizpůsobení třídy konkrétní potřebě:
		doInit();
	}
	
	
	/**
	 * Přihlášení uživatele, který má username a password
	 * @param request	aktualní požadavek
	 * @param username	Jméno uživatele
	 * @param password	Heslo uživatele
	 * @return	Výsledek přihlášení 
	 */
	@Override
	public final LoginResult getAppUserByPassword(HttpServletRequest request, String username, String password) {
		return this.getAppUserByPasswordAndChange(request, username, password, null);
	}
	
	
	@Override
	public LoginResult getAppUserByIgnorePassword(HttpServletRequest request, String username) {
		return this.getAppUserByPasswordAndChange(request, username, null, null, true);
	}
	
	
	/**
	 * Přihlášení uživatele, který má username a password, pokud expirovalo jeho heslo,<br>
	 * nebo dochází ke změně hesla.<br>
	 * <i>Tato metoda je pouze pro interní použití (tedy není v rozhraní AppAuthenticationManager</i>
	 * @param request	aktualní požadavek
	 * @param username	Jméno uživatele
	 * @param password	Heslo uživatele
	 * @param newPassword	Nové heslo uživatele
	 * @return	Výsledek přihlášení
	 */
	private LoginResult getAppUserByPasswordAndChange(HttpServletRequest request, String username, String password, String newPassword) {
		return this.getAppUserByPasswordAndChange(request, username, password, newPassword, false);
	}
	
	/**
	 * Přihlášení uživatele, který má username a password, pokud expirovalo jeho heslo,<br>
	 * nebo dochází ke změně hesla.<br>
	 * <i>Tato metoda je pouze pro interní použití (tedy není v rozhraní AppAuthenticationManager</i>
	 * @param request	aktualní požadavek
	 * @param username	Jméno uživatele
	 * @param password	Heslo uživatele
	 * @param newPassword	Nové heslo uživatele
	 * @param loginIgnorePassword
	 * @return	Výsledek přihlášení
	 */
	private LoginResult getAppUserByPasswordAndChange(HttpServletRequest request, String username, String password, String newPassword, boolean loginIgnorePassword) {
		
		final long loginStartTime = System.currentTimeMillis();
		
		
		// An empty username, or an empty password unless the password is ignored, returns the
		// shared anonymous result with no message and no delay.
		if(HelperFunctions.isEmpty(username) || (HelperFunctions.isEmpty(password) && !loginIgnorePassword)) {
			return LoginResult.ANONYMOUS_LOGIN_RESULT;
		}
		// The name is lowercased and trimmed to match limitOnlyUsernamesSet, whose entries are
		// stored the same way.
		username = username.toLowerCase().trim();
		if(!this.isUsernameAllowed(username)) {
			logger.error("user_login", "Chyba pri prihlasovani uzivatele '"+username+"' neni povoleno!");
			return LoginResult.ANONYMOUS_LOGIN_RESULT;
		}
		
		
		AppUserAuthManager loginOnlyMethod = null;
		
		if(username.contains("@")) {
			// username může obsahovat zavináč; za posledním zavináčem může být jméno metody přihlášení
			final String predZavinacem = StringUtils.trim(StringUtils.substringBeforeLast(username, "@"));
			final String zaZavinacem = StringUtils.trim(StringUtils.substringAfterLast(username, "@"));
			
			// Lookup goes through allAuthManagers, case-insensitively. Only a login that ignores the
			// password may pick a manager that is not listed in portalLoginMethods.
			final AppUserAuthManager method = this.getLoginManagerByMethodName(zaZavinacem);
			if(method != null && (loginIgnorePassword || this.portalLoginManagers.contains(method))) {
				// přihlašování proběhne jen metodou, která je uvedena za zavináčem
				username = predZavinacem;
				loginOnlyMethod = method;
			}
		}
		
		String remoteAddr = null;
		try {
			remoteAddr = request == null ? null : request.getRemoteAddr(); 
		}
		catch(Exception e) {}
		
		final boolean zmenaHesla = !HelperFunctions.isEmpty(newPassword);
		
		LoginResult loginResult = new LoginResult();
		AppUser portalUser = AppUserImpl.ANONYMOUS_USER;
		
		// The subclass may put its own messages into loginResult; these are returned together with
		// the anonymous user.
		if(!this.isLoginAllowedForRequest(request, loginResult)) {
			loginResult.setAppUser(AppUserImpl.ANONYMOUS_USER);
			return loginResult;
		}
		
		if(!loginIgnorePassword) {
			
			List<AppUserAuthManager> list = this.portalLoginManagers;
			if(loginOnlyMethod != null) {
				list = List.of(loginOnlyMethod);
			}
			
			loginloop:
			for(AppUserAuthManager authManager : list) {
				
				// When the login is restricted by suffix to a manager that does not use passwords,
				// nothing is tried and the user stays anonymous.
				if(!authManager.isPasswordAuth()) {
					// nekontrolují se metody, které se nepřihlašují heslem
					continue;
				}
				
				try {
					AppUser thisUser;
					if(zmenaHesla) {
						thisUser = authManager.changeExpiredUserPassword(username,password,newPassword,loginResult);
					}
					else {
						thisUser = authManager.getAppUserByPassword(username,password,loginResult);
					}
					// A non-anonymous user ends the search at once. An anonymous non-null user,
					// for example one with an expired password, is kept but the loop goes on, so a
					// later anonymous result replaces an earlier one.
					if(thisUser != null) {
						if(!thisUser.isAnonymous()) {
							logger.info("user_login", "Uzivatel '" + username + "' uspesne prihlasen metodou "+authManager.getAuthMethodName());
							portalUser = thisUser;
							break loginloop; //uživatel je nalezen
						}
						else {
							//snad se bude změny hesla hlásit jen jedna metoda
							portalUser = thisUser;
						}
					}
					
				} catch (Exception ex) {
					logger.error("user_login", "Chyba pri prihlasovani uzivatele '"+ username +"' metodou " + authManager.getAuthMethodName(), ex);
				}
				
			}
		
		}
		else {
			
			// speciální přihlášení uživatele, kdy ignoruji (neznám) jeho heslo
			// jen pro interní použití např. při přepínání uživatelů či přihlášení přes login ticket
			
			AppUserAuthManager loginIgnorePwdMethod = loginOnlyMethod;
			if(loginIgnorePwdMethod == null) {
				// Without a suffix, a login that ignores the password always uses the first
				// manager in portalLoginMethods order. No credential is checked; the user is built
				// from that manager's name and STAG type.
				loginIgnorePwdMethod = this.portalLoginManagers.isEmpty() ? null : this.portalLoginManagers.get(0);
				if(loginIgnorePwdMethod == null) {
					// nemám žádnou metodu přihlašování kterou bych použil, bohužel, končím
					return LoginResult.ANONYMOUS_LOGIN_RESULT;
				}
			}
			portalUser = new AppUserImpl(loginIgnorePwdMethod.getAuthMethodName(), loginIgnorePwdMethod.getAppUserStagType(), username, null, null);
			logger.info("Uspesne prihlaseni uzivatele '" + username + (remoteAddr != null ? "', IP adresa='" + remoteAddr : "") + "' pouzitim specialni metody, kdy ignoruji (neznam) jeho heslo - jen pro interni pouziti napr. pri prepinani uzivatelu ci prihlaseni pres login ticket.");
		}
		
		loginResult.setAppUser(portalUser);
		
		if(portalUser.isAnonymous()) {
			logger.info("Neuspesne prihlaseni uzivatele '" + username + (remoteAddr != null ? "', IP adresa='" + remoteAddr : "") + "', pravdepodobne spatne heslo.");
			
			// Pokud probíhá útok na heslo, pak je zde mechanismus zpoždění přihlášení o 1,5 sek:
			try{Thread.sleep(1500);}catch(InterruptedException e){}
			
			// The generic error is added only when no manager has already reported its own Chyba.
			boolean zobrazitHlaskuSChybou = !loginResult.getZpravyBean().hasChyby();
			if(portalUser.isExpiredPassword()) {
				//Uložení expirovaného uživatele do sessiony:
				if(this.allowExpiredUsersPasswordChange) {
					if(request != null){
						request.getSession(true).setAttribute("expiredUserInfo", portalUser);
					}
					zobrazitHlaskuSChybou = false;
				}
				else {
					loginResult.setAppUser(AppUserImpl.ANONYMOUS_USER);
				}
			}
			if(zobrazitHlaskuSChybou) {
				loginResult.getZpravyBean().pridejZpravu(new Chyba(ResourceInfo.getValueLocalizedString(zmenaHesla ? "spatne.zmena.hesla" : "spatne.prihlaseni.1")));
			}
			return loginResult;
		}
		else {
			if(zmenaHesla) {
				loginResult.getZpravyBean().pridejZpravu(new Informace(ResourceInfo.getValueLocalizedString("zmena.hesla.uspesne")));
			}
		}
		
		// This may still downgrade the result to anonymous (denyUsersWithNoIsstagRole), so the
		// time logged below can belong to the anonymous user.
		userSucessfullyLoggedIn(request, loginResult);
		
		
		// Dokončení přihlášení uživatele:
		try{
			if(isDebugEnabled){
				logger.debug("User '"+loginResult.getAppUser().getUserName()+"' login procedure time: "+(System.currentTimeMillis() - loginStartTime)+" ms");
			}
		}catch(Exception e2){}
		
		return loginResult;
	}
	
	/**
	 * Změna hesla uživatele, jehož heslo expirovalo.
	 * @param request		aktualní požadavek
	 * @param username		Jméno uživatele
	 * @param oldPassword	Staré (dosavadní) heslo uživatele
	 * @param newPassword1	Nové heslo pro uživatele
	 * @param newPassword2	Nové heslo pro uživatele kontrolně znovu
	 */
	@Override
	public final LoginResult changeExpiredUserPassword(HttpServletRequest request, String username, String oldPassword, String newPassword1, String newPassword2) {
		// Any empty value or a mismatch of the two new passwords returns the anonymous result
		// without a message.
		if(!this.allowExpiredUsersPasswordChange
			|| HelperFunctions.isEmpty(username) || HelperFunctions.isEmpty(oldPassword) || HelperFunctions.isEmpty(newPassword1) || HelperFunctions.isEmpty(newPassword2)
			|| !newPassword1.equals(newPassword2)
				) {
			return LoginResult.ANONYMOUS_LOGIN_RESULT;
		}
		final LoginResult loginResult = this.getAppUserByPasswordAndChange(request,username,oldPassword,newPassword1);
		final AppUser portalUser = loginResult==null ? null : loginResult.getAppUser();
		// The session marker is dropped only when the resulting user is no longer flagged as
		// having an expired password.
		if(portalUser != null&&!portalUser.isExpiredPassword()) {
			//Nalezení sessiony:
			HttpSession session = request.getSession(false);
			if(session!=null) {
				//Vyhození atributu, že je expirovaný uživatel:
				session.removeAttribute("expiredUserInfo");
			}
		}
		return loginResult;
	}
	
	
	/**
	 * Při každém přihlášení uživatele do systému.
	 * @param request		aktualní požadavek
	 * @param loginResult	Výsledek přihlášení uživatele (to zda byl uživatel přihlášen je v appUser, není v něm anonymní uživatel)
	 */
	protected void userSucessfullyLoggedIn(HttpServletRequest request, LoginResult loginResult) {
		AppUser portalUser = loginResult.getAppUser();
		if(portalUser.isAnonymous()) {
			return;
		}
		//Každý kdo se podaří přihlásit je člen skupiny <i>MEMBERSHIP_EVERYONE</i> a většinou i <i>MEMBERSHIP_AUTHENTICATED</i>.
		Set<AppUserMembership> memberships = new HashSet<AppUserMembership>(8);
		if(!LOGIN_METHODS_DO_NOT_ADD_AUTHENTICATED.contains(portalUser.getAppLoginMethod())) {
			memberships.add(MEMBERSHIP_AUTHENTICATED);
		}
		memberships.add(MEMBERSHIP_EVERYONE);
	
		//Přidání členství dle způsobu přihlášení:
		if(!HelperFunctions.isEmpty(portalUser.getAppLoginMethod())){
			// The method name is lowercased, so method "Stag" gives group "login_method_stag".
			memberships.add(new AppUserMembershipImpl(GROUP_BY_LOGIN_METHOD_PREFIX + portalUser.getAppLoginMethod().toLowerCase()));
		}
		
		//Zjištění skupin uživatele z metod zjištování skupin (pokud to nebyl uživatel stag-evaluace):
		if(!LOGIN_METHODS_DO_NOT_CHECK_MEMBERSHIPS.contains(portalUser.getAppLoginMethod())) {
			for(AppUserAuthManager authManager : this.portalMembershipManagers) {
				try {
					List<AppUserMembership> list = authManager.getAppUserMemberships(portalUser);
					if(list != null && !list.isEmpty()) {
						memberships.addAll(list);
					}
				} catch (Exception ex) {
					logger.error("user_login", "Chyba pri zjistovani clenstvi uzivatele '"+portalUser.getUserName()+"' ve skupinach metodou "+authManager.getAuthMethodName(), ex);
				}
			}
		}
		
		// Je tento uživatel administrátor portálu?
		if(this.portalAdminGroups != null && this.portalAdminGroups.length>0
		   && memberships!=null
		   && !memberships.contains(MEMBERSHIP_ADMINS)
		) {
			boolean found = false;
			out1: 
			for(AppUserMembership membership : memberships) {
				for(String portalAdminGroup : this.portalAdminGroups) {
					if(portalAdminGroup!=null && portalAdminGroup.trim().equalsIgnoreCase(membership.getGroupName())) {
						found = true;
						break out1;
					}
				}
			}
			if(found) {
				memberships.add(MEMBERSHIP_ADMINS);
			}
		}
		
		// Jestli existuje nastavení na skupinu přepínajících uživatelů:
		if(this.switchUsernameGroups != null && this.switchUsernameGroups.length>0
		   && memberships!=null
		   && !memberships.contains(MEMBERSHIP_SWITCH_USERNAME)
		) {
			boolean found = false;
			out2: 
			for(AppUserMembership membership : memberships) {
				for(String switchUsernameGroup : this.switchUsernameGroups) {
					if(switchUsernameGroup!=null && switchUsernameGroup.trim().equalsIgnoreCase(membership.getGroupName())) {
						found = true;
						break out2;
					}
				}
			}
			if(found) {
				memberships.add(MEMBERSHIP_SWITCH_USERNAME);
			}
		}
		
		// Je tento uživatel správcem (operátorem) portálu?
		if(this.portalOperatorGroups != null && this.portalOperatorGroups.length>0
		   && memberships!=null
		   && !memberships.contains(MEMBERSHIP_OPERATORS)
		) {
			boolean found = false;
			out2: 
			for(AppUserMembership membership : memberships) {
				for(String portalOperatorGroup : this.portalOperatorGroups) {
					if(portalOperatorGroup!=null && portalOperatorGroup.trim().equalsIgnoreCase(membership.getGroupName())) {
						found = true;
						break out2;
					}
				}
			}
			if(found) {
				memberships.add(MEMBERSHIP_OPERATORS);
			}
		}
		
		// portal_administrator is always an admin, whatever the groups are.
		if("portal_administrator".equalsIgnoreCase(portalUser.getUserName()) && !memberships.contains(MEMBERSHIP_ADMINS)) {
			memberships.add(MEMBERSHIP_ADMINS);
		}
		
		// Memberships the manager already set on the user are merged with the new ones, not
		// replaced.
		if(portalUser.getMemberships() == null) {
			portalUser.setMemberships(memberships);
		}
		else {
			Set<AppUserMembership> mnew = new HashSet<AppUserMembership>(portalUser.getMemberships().size() * 2 + memberships.size() * 2);
			mnew.addAll(portalUser.getMemberships());
			mnew.addAll(memberships);
			portalUser.setMemberships(mnew);
		}
		
		// This runs after memberships are stored on the user object. The user is replaced in
		// loginResult by the anonymous one, and doUserSucessfullyLoggedIn is not called. Only STAG
		// and ORION users without roles are affected; portal_administrator never is.
		if(this.denyUsersWithNoIsstagRole
				&& !"portal_administrator".equalsIgnoreCase(portalUser.getUserName())
				&& (portalUser.getAppUserStagType() == AppUserStagType.STAG || portalUser.getAppUserStagType() == AppUserStagType.ORION)
				&& (portalUser.getStagUser() == null || HelperFunctions.isEmpty(portalUser.getStagUser().getRoles()))) {
			loginResult.setAppUser(AppUserImpl.ANONYMOUS_USER);
			loginResult.getZpravyBean().pridejZpravu(new Chyba(ResourceInfo.getValueLocalizedString("portal.nemate.zadnou.isstag.roli")));
			return;
		}
		
		doUserSucessfullyLoggedIn(request,loginResult);
		
	}
	
	
	/**
	 * Načte uživatele pro request či sessionu požadavku a nastaví mu čas poslední aktivity.
	 * @return	Nalezený uživatel pro request či sessionu požadavku, pokud není nalezen pak je vrácen anonymní uživatel.
	 */
	@Override
	public final LoginResult getAppUserForRequest(HttpServletRequest request, HttpServletResponse response) {
		// A null result or null user becomes the shared anonymous result. The request attribute
		// "appUser" is set on every call.
		LoginResult loginResult = doGetPortalUserForRequest(request, response);
		if (loginResult != null && loginResult.getAppUser() != null) {
			loginResult.getAppUser().setPosledniAktivita(System.currentTimeMillis());
		} else {
			loginResult = LoginResult.ANONYMOUS_LOGIN_RESULT;
		}
		request.setAttribute("appUser", loginResult.getAppUser());
		return loginResult;
	}
	
	
	/**
	 * Přihlášení uživatele přes SSO.
	 * @param request		aktualní požadavek
	 * @param response		aktualní odpověd
	 */
	@Override
	public LoginResult getAppUserBySSO(HttpServletRequest request, HttpServletResponse response){
		return getAppUserBySSO(request, response, null);
	}
	
	
	
	@Override
	public LoginResult getAppUserBySSO(HttpServletRequest request, HttpServletResponse response, String authMethodName){
		LoginResult loginResult = new LoginResult();
		if(!isLoginAllowedForRequest(request, loginResult)) {
			loginResult.setAppUser(AppUserImpl.ANONYMOUS_USER);
			return loginResult;
		}

		AppUser userBySSO = null;
		final HttpSession session = request.getSession(true);
		final AppUser actualSessionAppUser = (AppUser)session.getAttribute("appUser");
		// All managers are asked, not only the portal login ones. The first SSO manager that
		// returns an acceptable user wins, in the map's iteration order.
		for (Map.Entry<String, AppUserAuthManager> portalLoginManager : allAuthManagers.entrySet()) {
			if(portalLoginManager.getValue().isSSOAuth() 
					&& (authMethodName==null || authMethodName.equals(portalLoginManager.getValue().getAuthMethodName()))){
				AppUser portalUser = portalLoginManager.getValue().getAppUserBySSO(request);
				if (portalUser != null && !portalUser.isAnonymous()) {
					// A user who is already the session user, or one of its linked users with the
					// same method and name, is skipped. The next SSO manager is then tried.
					if (isUsernameAllowed(portalUser.getUserName()) && !containsAppUserAnotherLoginAndMethod(actualSessionAppUser, portalUser.getAppLoginMethod(), portalUser.getUserName())) {
						userBySSO = portalUser;
						break;
					}
				}
			}
		}
		
		if(userBySSO != null){
			loginResult.setAppUser(userBySSO);
			request.setAttribute("appUser", loginResult.getAppUser());
			userSucessfullyLoggedIn(request, loginResult);
		}
		
		return loginResult;
	}
	
	
    /**
     * Returns true when the session user or one of its linked users has exactly this login method
     * and name, case-sensitive. Any null argument gives false.
     */
    private static boolean containsAppUserAnotherLoginAndMethod(AppUser actualAppUser, String appLoginMethod, String userName){
        if(actualAppUser != null && appLoginMethod != null && userName != null){
            if(StringUtils.equals(actualAppUser.getAppLoginMethod(), appLoginMethod) && StringUtils.equals(actualAppUser.getUserName(), userName)){
                return true;
            }
            for (AppUser linkedUser : actualAppUser.getLinkedUsers()) {
                if(StringUtils.equals(linkedUser.getAppLoginMethod(), appLoginMethod) && StringUtils.equals(linkedUser.getUserName(), userName)){
                    return true;
                }
            }
        }else{
            return false;
        }
        return false;
    }
	
	
	/**
	 * Odhlašení uživatele ze všech přihlašovacích metod.
	 */
	@Override
	public final void processLogout(HttpServletRequest request, HttpServletResponse response) {
		processLogout(request, response, true, true);
	}
	
	/**
	 * Odhlašení uživatele ze všech přihlašovacích metod.
	 * @param request		Aktuální požadavek
	 * @param response		Aktuální odpověď
	 * @param callGetUser 	TRUE = tak volám metodu 'getAppUserForRequest()' na zjištění odhlašovaného uživatele.
	 * 						FALSE = odhlašovaný uživatel se nezjišťuje (je null).
	 * @param sendRedirect	Příznak předávaný metodám přihlašování i aplikaci (zda lze při odhlášení přesměrovat).
	 */
	protected final void processLogout(HttpServletRequest request, HttpServletResponse response, boolean callGetUser, boolean sendRedirect) {
		
		AppUser appUserForLogout = null;
		// This also refreshes the last activity time and sets the "appUser" request attribute
		// before logout.
		if(callGetUser) {
			appUserForLogout = getAppUserForRequest(request,response).getAppUser();
		}
		
		// Every known manager is logged out, not only the portal ones. A failure in one is logged
		// and does not stop the rest.
		for(AppUserAuthManager authManager : this.allAuthManagers.values()) {
			try
			{
				authManager.processLogout(request,response,appUserForLogout, sendRedirect);
			}
			catch(Exception ex)
			{
				logger.error("user_logout", "Chyba pri odhlasovani uzivatele", ex);
			}
		}
		
		// 1] Zrušení uživatele v requestu:
		request.removeAttribute("appUser");//odstraním uživatele v atributech requestu
		// doProcessLogout still receives the user found before logout, while the request already
		// holds the anonymous user.
		request.setAttribute("appUser",AppUserImpl.ANONYMOUS_USER);//nastavení anonymního uživatele
		
		//2] Zvlášní operace mé aplikace nebo portálu
		this.doProcessLogout(request,response,appUserForLogout, sendRedirect);
	}
	
	/**
	 * Zkopírování atributů jedné session do jiné session. Výchozí implementace nic nedělá.
	 *
	 * @param sourceSessionId session id, ze která atributy zkopíruji
	 * @param targetSessionId session id, do které atributy zkopíruji
	 */
	@Override
	public void copyAllSessionAttributesToAnotherSessionAllApps(String sourceSessionId, String targetSessionId) {
	}
	
	
	/**
	 * Metoda provádí kontrolu na uživatele, zda je povolen a je tedy možné s ním pracovat.
	 * Povolení uživatelé mohou být vyjmenováni v atributu <i>limitOnlyUsernames</i>.
	 * @param username	Jméno uživatel, které je testováno.
	 * @return True pokud je jméno neprázdné a
	 *  <ul>
	 *  	<li>atribut <i>limitOnlyUsernames</i> načten jako prázdný</li>
	 * 		<li>je vyplněn a je v hledaném seznamu uživatelů</li>
	 * 		<li>uživatel je správce portal_administarátor</li>
	 *  </ul>
	 */
	private boolean isUsernameAllowed(String username) {
		// An empty name is never allowed. A null or empty limit set allows every non-empty name.
		return !HelperFunctions.isEmpty(username) && (limitOnlyUsernamesSet == null || limitOnlyUsernamesSet.isEmpty() || limitOnlyUsernamesSet.contains(username.toLowerCase()) || "portal_administrator".equalsIgnoreCase(username));
	}

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		this.applicationContext = applicationContext;
	}

	/***************************************************************************************************
	 * Getry a setry atributů
	 **************************************************************************************************/

	@Required
	public void setPortalLoginMethods(String portalLoginMethods) {
		// Login method names are trimmed. Other comma lists below are split without trimming, so
		// the membership method names must not have spaces around the commas to be found in the
		// map.
		this.portalLoginMethods = HelperFunctions.isEmpty(portalLoginMethods) ? null : portalLoginMethods.split(",");
		if(this.portalLoginMethods!=null) {
			for(int i=0;i<this.portalLoginMethods.length;i++) {
				if(this.portalLoginMethods[i]!=null) {
					this.portalLoginMethods[i] = this.portalLoginMethods[i].trim();
				}
			}
		}
	}

	@Required
	public void setPortalMembershipMethods(String portalMembershipMethods) {
		this.portalMembershipMethods = portalMembershipMethods==null ? null : portalMembershipMethods.split(",");
	}

	@Required
	public void setPortalAdminGroups(String portalAdminGroupsStr) {
		this.portalAdminGroups = portalAdminGroupsStr==null ? null : portalAdminGroupsStr.split(",");
	}

	@Required
	public void setSwitchUsernameGroups(String switchUsernameGroupsStr) {
		this.switchUsernameGroups = switchUsernameGroupsStr==null ? null : switchUsernameGroupsStr.split(",");
	}

	@Required
	public void setPortalOperatorGroups(String portalOperatorGroupsStr) {
		this.portalOperatorGroups = portalOperatorGroupsStr==null ? null : portalOperatorGroupsStr.split(",");
	}
	

	@Required
	public void setAllowExpiredUsersPasswordChange(boolean allowExpiredUsersPasswordChange) {
		this.allowExpiredUsersPasswordChange = allowExpiredUsersPasswordChange;
	}
	
	
	/**
	 * Vrátí první část login ticketu pro log.
	 * @param loginTicket	Login ticket umožňující SSO (single sign-on)
	 */
	protected String loginTicketForLog(String loginTicket) {
		// Keeps at most 5 characters, e.g. "abcdefgh" gives "abcde...". A null ticket gives
		// "null...".
		return StringUtils.substring(loginTicket, 0, 5)+"...";
	}
	
	

	public void setLimitOnlyUsernames(String limitOnlyUsernames) {
		// A blank value turns the limit off. Entries are trimmed and lowercased, and blank ones
		// dropped, e.g. " Novak, ,x " gives {"novak","x"}.
		if(HelperFunctions.isEmptyTrim(limitOnlyUsernames)) {
			this.limitOnlyUsernamesSet = null;
		}
		else {
			final String[] split = limitOnlyUsernames.split(",");
			this.limitOnlyUsernamesSet = new HashSet<String>(split.length*2);
			for(String s : split) {
				if(!HelperFunctions.isEmptyTrim(s)) {
					this.limitOnlyUsernamesSet.add(s.toLowerCase().trim());
				}
			}
		}
	}
	
	@Override
	public List<AppUserAuthManager> getPortalLoginManagers() {
		return portalLoginManagers; 
	}
	
	
	@Override
	public final AppUserAuthManager getPortalLoginManagersByMethodName(String methodName) {
		for(AppUserAuthManager portalLoginManager : portalLoginManagers) {
			// Exact, case-sensitive match on the name, and only among portal login managers.
			// getLoginManagerByMethodName ignores case and searches all managers.
			if(portalLoginManager.getAuthMethodName().equals(methodName)) {
				return portalLoginManager;
			}
		}
		return null;
	}


	@Override
	public AppUserAuthManager getLoginManagerByMethodName(String methodName) {
		return allAuthManagers.get(methodName);
	}


	public void setDenyUsersWithNoIsstagRole(boolean denyUsersWithNoIsstagRole) {
		this.denyUsersWithNoIsstagRole = denyUsersWithNoIsstagRole;
	}
	
	@Autowired(required=false)
	public void setAllAuthManagersList(List<AppUserAuthManager> list) {
		// The map is rebuilt, so this must run before init. When two managers share a name,
		// ignoring case, the later one in the list wins.
		this.allAuthManagers = new CaseInsensitiveMap<>();
		if(list==null) return;
		for(AppUserAuthManager appUserAuthManager : list) {
			this.allAuthManagers.put(appUserAuthManager.getAuthMethodName(), appUserAuthManager);
		}
	}

	/**
	 * Přizpůsobení inicializace dceřinou třídou, volá se na konci metody {@link #init()}
	 */
	protected abstract void doInit();

	/**
	 * Určuje, zda je požadavek oprávněn být přihlášen (nebo nikoli)<br>
	 * např. bílý / černý seznam apod.
	 * @param request		Aktuální požadavek
	 * @param loginResult	Výsledek přihlášení pro uživatele {@link LoginResult}
	 */
	protected abstract boolean isLoginAllowedForRequest(HttpServletRequest request, LoginResult loginResult);
	
	/**
	 * Volá se po úspěšném přihlášení uživatele, po nastavení jeho členství ve skupinách.
	 * @param request		Aktuální požadavek
	 * @param loginResult	Výsledek přihlášení pro uživatele {@link LoginResult}
	 */
	protected abstract void  doUserSucessfullyLoggedIn(HttpServletRequest request, LoginResult loginResult);
	
	
	/**
	 * Metoda vrací uživatele pro request - požadavek či sessionu.
	 * @param request		Aktuální požadavek
	 * @param response		Aktuální odpověď
	 */
	protected abstract LoginResult doGetPortalUserForRequest(HttpServletRequest request, HttpServletResponse response);
	
	
	/**
	 * Před odhlášením uživatele od samotné aplikace (portletu).
	 * @param request			Aktuální požadavek
	 * @param response			Aktuální odpověď
	 * @param appUserForLogout
	 * @param sendRedirect		Příznak předaný z metody processLogout
	 */
	protected abstract void doProcessLogout(HttpServletRequest request, HttpServletResponse response, AppUser appUserForLogout, boolean sendRedirect);
}
