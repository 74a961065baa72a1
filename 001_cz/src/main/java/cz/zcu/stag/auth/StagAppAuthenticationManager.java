package cz.zcu.stag.auth;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.auth.methods.StagAuthManager;
import cz.zcu.stag.auth.methods.StagEvaluaceAuthManager;
import cz.zcu.stag.auth.methods.StagExternisteAuthManager;
import cz.zcu.stag.auth.methods.email_account.EmailAccountAuthManager;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.dao.users.StagUserDAO;
import cz.zcu.util.resources.ResourceInfo;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Required;

/**
 * Adds login-ticket handling on top of AppAuthenticationManagerImpl. Tickets arrive in the request
 * parameters loginTicket and loginTicketOrion. Every failure path hands back the user who was
 * already logged in rather than null.
 */
public abstract class StagAppAuthenticationManager extends AppAuthenticationManagerImpl
{

	private static final Logger logger = Logger.getLogger(StagAppAuthenticationManager.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();


	/**
	 * Pri prihlasovani username uzivatele obsahuje prefix 'login_ticket_' (parametr loginTicket nebo
	 * loginTicketOrion).
	 */
	public static final String LOGIN_TICKET_USERNAME_PREFIX = "login_ticket_";
	/**
	 * Hodnota do sessiony s username v IS/STAGu, na jmeno ktereho se nasledne bude provadet
	 * prepnuti.
	 */
	public static final String REQUEST_ATTR_SWITCH_STAG_USER_TO_USERNAME = "xx_stagSwitchToUserName";

	/**
	 * This value is both the login method stored on ORION ticket users and the key looked up in
	 * allAuthManagers. The literal is repeated in loginByStagLoginTicket, so change both together.
	 */
	public static final String ORION_LOGIN_TICKET_APP_LOGIN_METHOD = "orionloginticket";

	/**
	 * These prefixes are tested only against the loginTicket parameter, in the order evaluation,
	 * external, email. A prefixed ticket wins even when loginTicketOrion is also present.
	 */
	public static final String STAG_LOGIN_TICKET_EVA_PREFIX = "eva_dotaznik_";
	public static final String STAG_LOGIN_TICKET_EXT_PREFIX = "ext_";
	public static final String STAG_LOGIN_TICKET_EMAIL_ACCOUNT_PREFIX = "em_";

	public static final String PORTAL_PARAM_STAG_LOGIN_TICKET = "loginTicket";
	public static final String PORTAL_PARAM_STAG_LOGIN_TICKET_ORION = "loginTicketOrion";

	/**
	 * Defaults to true. The setter is optional, so this default applies when the portal does not
	 * configure it.
	 */
	private boolean allowStagLoginTicketForOrionLogin = true;

	/**
	 * Pokud je true, tak jsme aktualne na novem OSU portalu.
	 */
	protected boolean newOSUPortal = false;

	private StagUserDAO stagUserDAO;

	protected StagEvaluaceAuthManager stagEvaluaceAuthManager;

	protected StagExternisteAuthManager stagExternisteAuthManager;

	protected EmailAccountAuthManager emailAccountAuthManager;

	protected StagAuthManager stagAuthManager;


	/**
	 * If neither ticket parameter is present, actualAppUser is returned untouched. The session is
	 * not read and there is no delay.
	 */
	protected AppUser processStagLoginTicket(HttpServletRequest request, HttpServletResponse response, AppUser actualAppUser)
	{
		AppUser appUser = actualAppUser;
	
		String loginTicketStagUserName = request.getParameter(PORTAL_PARAM_STAG_LOGIN_TICKET);
		String loginTicketOrionUserName = request.getParameter(PORTAL_PARAM_STAG_LOGIN_TICKET_ORION);

		if(loginTicketStagUserName != null || loginTicketOrionUserName != null)
		{
			appUser = loginByStagLoginTicket(request, response, appUser, loginTicketStagUserName, loginTicketOrionUserName);

			if(appUser == null || appUser.isAnonymous())
			{
				// po neuspesnem pokusu o prihlaseni chvili pockame
				try
				{
					// The 1.5 s delay runs only when the result is null or anonymous. A failed
					// ticket from a logged-in user returns that user, so it is not delayed.
					Thread.sleep(1500);
				}
				catch(InterruptedException e)
				{
					// ignore
				}
			}
		}

		return appUser;
	}


	/**
	 * Metoda prihlasi nebo prepne IS/STAG uzivatele podle zadaneho login ticketu (evaluace,
	 * externista, email, STAG nebo ORION username).
	 * 
	 * @param request
	 * @param response
	 * @param actualAppUser
	 *            aktualne prihlaseny uzivatel, vraci se pri neuspechu
	 * @param loginTicketStagUserName
	 * @param loginTicketOrionUserName
	 */
	private AppUser loginByStagLoginTicket(HttpServletRequest request, HttpServletResponse response, AppUser actualAppUser, String loginTicketStagUserName, String loginTicketOrionUserName)
	{
		// Without the STAG auth manager no ticket is handled at all, including the evaluation,
		// external and email prefixes.
		if(stagAuthManager == null)
		{
			return actualAppUser;
		}

		if(loginTicketStagUserName != null && loginTicketStagUserName.startsWith(STAG_LOGIN_TICKET_EVA_PREFIX))
		{
			try
			{
				return loginByStagEvaluaceLogin(request, response, actualAppUser, loginTicketStagUserName);
			}
			catch(Exception e)
			{
				// pokud je vyhozena nejaka vyjimka, tak chyba je zalogovana a
				// uzivatel nebude prihlasen (zustane predchozi uzivatel).
				logger.error("Chyba pri prihlasovani pres IS/STAG - Evaluace login ticket (ticket: " + loginTicketForLog(loginTicketStagUserName) + ")", e);
				return actualAppUser;
			}
		}
		else if(loginTicketStagUserName != null && loginTicketStagUserName.startsWith(STAG_LOGIN_TICKET_EXT_PREFIX))
		{
			try
			{
				return loginByExternistaLogin(request, response, actualAppUser, loginTicketStagUserName);
			}
			catch(Exception e)
			{
				// pokud je vyhozena nejaka vyjimka, tak chyba je zalogovana a
				// uzivatel nebude prihlasen (zustane predchozi uzivatel).
				logger.error("Chyba pri prihlasovani pres IS/STAG - External login ticket (ticket: " + loginTicketForLog(loginTicketStagUserName) + ")", e);
				return actualAppUser;
			}
		}
		else if(loginTicketStagUserName != null && loginTicketStagUserName.startsWith(STAG_LOGIN_TICKET_EMAIL_ACCOUNT_PREFIX))
		{
			try
			{
				return loginByEmailSecretUrl(request, response, actualAppUser, loginTicketStagUserName);
			}
			catch(Exception e)
			{
				// pokud je vyhozena nejaka vyjimka, tak chyba je zalogovana a
				// uzivatel nebude prihlasen (zustane predchozi uzivatel).
				logger.error("Chyba pri prihlasovani pres IS/STAG - Email account (ticket: " + loginTicketForLog(loginTicketStagUserName) + ")", e);
				return actualAppUser;
			}
		}

		// parametr loginTicket obsahuje ticket pro STAG username, loginTicketOrion pro ORION username;
		// pokud je zadan ORION ticket, ma prednost
		boolean pouzitOrionUserName = loginTicketOrionUserName != null;

		// When both parameters are given, the ORION ticket takes priority over the STAG one.
		String loginTicket = pouzitOrionUserName ? loginTicketOrionUserName : loginTicketStagUserName;

		if(pouzitOrionUserName && !isAllowLoginTicketOrion())
		{
			return actualAppUser;
		}

		// STAG counts as the primary method when no portal login managers are configured or when
		// the first manager is of STAG type.
		boolean loginByStag = portalLoginManagers.isEmpty() || portalLoginManagers.get(0).getAppUserStagType() == AppUserStagType.STAG;

		logger.info("Pokus o login pres STAG login ticket '" + loginTicketForLog(loginTicket) + "' obsahuje " + (pouzitOrionUserName ? "ORION" : "STAG") + " uzivatelske jmeno, prihlaseni " + (!loginByStag && !allowStagLoginTicketForOrionLogin ? "nebude (je zakazano parametrem portalu - pouze pripadne prepnu na spravnou IS/STAG roli...)" : "bude") + " provedeno.");

		AppUser appUser = null;

		try
		{
			// The ticket is validated as a user name with the prefix added. For example, ticket
			// "abc" is looked up as "login_ticket_abc".
			appUser = stagAuthManager.getAppUserByPassword(LOGIN_TICKET_USERNAME_PREFIX + loginTicket, "xxx", null);

			if(appUser == null || appUser.isAnonymous())
			{
				logger.info("Login ticket '" + loginTicketForLog(loginTicket) + "' NENI platny!");
				return actualAppUser;
			}

			// For STAG tickets the switch attribute is set here, before the permission check
			// below. A role switch therefore still happens when the portal login itself is
			// refused.
			if(!pouzitOrionUserName)
			{
				logger.info("Login ticket '" + loginTicketForLog(loginTicket) + "' je platny pro STAG uzivatele: '" + appUser.getUserName() + "'.");

				// nastavim si prepinacku na uzivatele spravneho typu
				request.getSession(true).setAttribute(REQUEST_ATTR_SWITCH_STAG_USER_TO_USERNAME, appUser.getUserName());
			}
			else
			{
				// The STAG result is replaced by a new ORION-typed user. Only its user name is
				// carried over.
				appUser = new AppUserImpl(ORION_LOGIN_TICKET_APP_LOGIN_METHOD, AppUserStagType.ORION, appUser.getUserName(), null);

				logger.info("Login ticket '" + loginTicketForLog(loginTicket) + "' je platny pro ORION uzivatele: '" + appUser.getUserName() + "'.");
			}
		}
		catch(Exception e)
		{
			// pokud je vyhozena nejaka vyjimka, tak chyba je zalogovana a
			// uzivatel nebude prihlasen (zustane predchozi uzivatel).
			logger.error("Chyba pri prihlasovani pres IS/STAG login ticket", e);
			return actualAppUser;
		}

		// pokud se jedna o portal s ORION metodou a prihlaseni pomoci STAG login ticketu
		// neni povoleno, tak se dale nic nedela (pouze se pripadne prepne role)
		if(!loginByStag && !allowStagLoginTicketForOrionLogin)
		{
			// Returning here keeps the switch attribute set above, so only the IS/STAG role
			// changes.
			return actualAppUser;
		}

		/*
		 * Zjistim, zda je potreba uzivatele prihlasit, nebo zda je jiz prihlasen a staci pouze
		 * prepnout na zadanou roli.
		 */
		if(!pouzitOrionUserName)
		{
			// STAG login ticket
			if( (actualAppUser != null) &&
				(actualAppUser.getStagUser() != null) )
			{
				// pokud aktualni uzivatel jiz ma pozadovanou IS/STAG roli, staci na ni prepnout
				StagUserRole roleByStagUserName = actualAppUser.getStagUser().getRoleByStagUserName(appUser.getUserName());
				// The user is already logged in and owns this STAG role, so switching is enough
				// and no new portal login is made.
				if(roleByStagUserName != null)
				{
					request.getSession(true).setAttribute(REQUEST_ATTR_SWITCH_STAG_USER_TO_USERNAME, appUser.getUserName());

					logger.info("Prihlaseni pres login ticket pro IS/STAG uzivatele '" + appUser.getUserName() + "' neni potreba, uzivatel je jiz nyni prihlasen v portalu a ma pozadovanou IS/STAG roli. Dojde pouze k prepnuti na ni.");
					return actualAppUser;
				}
			}
		}
		// ORION login ticket: pokud je jiz prihlasen stejny ORION uzivatel, neprihlasuje se znovu
		else
		{
			// The method name is compared case-insensitively, but the user names must match
			// exactly.
			if((actualAppUser != null) &&
			   ("orionloginticket".equalsIgnoreCase(actualAppUser.getAppLoginMethod())) &&
			   (actualAppUser.getUserName() != null) &&
			   (actualAppUser.getUserName().equals(appUser.getUserName())))
			{
				logger.info("Prihlaseni pres login ticket pro ORION uzivatele '" + appUser.getUserName() + "' neni potreba, uzivatel je jiz nyni prihlasen v portalu.");
				return actualAppUser;
			}
		}


		/*
		 * Zde dochazi k samotnemu zalogovani uzivatele do portalu
		 */
		String finalUserName = null;
		String finalNazevMetody;
		// pokud se jedna prihlaseni pres ORION login ticket tak bude vzdy vysledne uzivatelske jmeno take ORION
		if(pouzitOrionUserName)
		{
			finalUserName = appUser.getUserName();
			finalNazevMetody = ORION_LOGIN_TICKET_APP_LOGIN_METHOD;
		}
		else if(loginByStag || "WS_CONNECTOR".equalsIgnoreCase(appUser.getUserName()))
		{
			// pokud je na portalu nastavena jako primarni metoda IS/STAG nebo je zadany username 'WS_CONNECTOR',
			// provadim login pres STAG
			finalUserName = appUser.getUserName();
			// The portal login key becomes "<stag user>@stag".
			finalNazevMetody = "stag";
		}
		else
		{
			// jinak se pokusim k danemu STAGovemu uzivateli nalezt jednoznacny ORION account
			// a pres nej se na portal zalogovat

			List<String> list = stagUserDAO.selectOrionUsernameForStagUsername(appUser.getUserName());
			// No mapping, or more than one ORION name, aborts the login. A null list is logged as
			// "null".
			if(list == null || list.size() != 1)
			{
				logger.info("Prihlaseni pres login ticket pro IS/STAG uzivatele '" + appUser.getUserName() + "' nebude provedeno, nelze zjistit jednoznacne ORION uzivatelske jmeno pro IS/STAG username '" + appUser.getUserName() + "'. Zjistena orion jmena: " + list);
				return actualAppUser;
			}

			finalUserName = list.get(0);

			logger.info("Prihlaseni pres login ticket pro IS/STAG uzivatele '" + appUser.getUserName() + "' bude provedeno, externi uzivatelske jmeno je: '" + finalUserName + "'.");

			// Reaching this branch means loginByStag is false, so portalLoginManagers is never
			// empty here.
			finalNazevMetody = portalLoginManagers.isEmpty() ? null : portalLoginManagers.get(0).getAuthMethodName();
		}

		// bez uzivatelskeho jmena nelze prihlasit
		if(HelperFunctions.isEmpty(finalUserName))
		{
			logger.info("Prihlaseni pres login ticket pro IS/STAG uzivatele '" + appUser.getUserName() + "' nelze pouzit, protoze tento nema prirazeno externi uzivatelske jmeno.");
			return actualAppUser;
		}

		// The login key is "<user name>@<method>", for example "user1@stag". If no method name was
		// found, it ends in "@null".
		LoginResult loginResult = getAppUserByIgnorePassword(request, finalUserName + "@" + finalNazevMetody);
		if(loginResult != null && loginResult.getAppUser() != null && !loginResult.getAppUser().isAnonymous())
		{
			// For STAG tickets the switch attribute is set again only after the portal login has
			// succeeded.
			if(!pouzitOrionUserName)
			{
				// nastavim si prepinacku na uzivatele spravneho typu
				request.getSession(true).setAttribute(REQUEST_ATTR_SWITCH_STAG_USER_TO_USERNAME, appUser.getUserName());
			}

			logger.info("Prihlaseni pres login ticket pro " + (pouzitOrionUserName ? "ORION" : "IS/STAG") + " uzivatele '" + appUser.getUserName() + "' s portalovym loginem '" + finalUserName + "' uspesne provedeno.");

			return loginResult.getAppUser();
		}

		logger.info("Prihlaseni pres login ticket pro " + (pouzitOrionUserName ? "ORION" : "IS/STAG") + " uzivatele '" + appUser.getUserName() + "' s portalovym loginem '" + finalUserName + "' se NEPODARILO.");

		return actualAppUser;
	}


	/**
	 * Unlike the external login, this path does not log out a different current user first.
	 */
	private AppUser loginByStagEvaluaceLogin(HttpServletRequest request, HttpServletResponse response, AppUser actualAppUser, String evaluaceLoginTicket)
	{
		if(stagEvaluaceAuthManager == null)
		{
			return actualAppUser;
		}

		LoginResult loginResult = new LoginResult();

		AppUser appUser = stagEvaluaceAuthManager.getAppUserByPassword(evaluaceLoginTicket, null, loginResult);

		if(appUser != null && !appUser.isAnonymous())
		{
			userSucessfullyLoggedIn(request, loginResult);

			return appUser;
		}
		else
		{
			// If the manager returned no messages, a generic localized error is shown. Otherwise
			// every manager message is copied to the request.
			if(loginResult.getZpravyBean().getZpravy().isEmpty())
			{
				ZpravyBean.pridejZpravu(request, new Chyba(ResourceInfo.getValueLocalizedString("eva.dotaznik.chybne.parametry")));
			}
			else
			{
				loginResult.getZpravyBean().getZpravy().forEach(zprava -> {
					ZpravyBean.pridejZpravu(request, zprava);
				});
			}
		}

		return actualAppUser;
	}


	private AppUser loginByExternistaLogin(HttpServletRequest request, HttpServletResponse response, AppUser actualAppUser, String externistaLoginTicket)
	{
		if(stagExternisteAuthManager == null)
		{
			return actualAppUser;
		}

		LoginResult loginResult = new LoginResult();

		AppUser appUser = stagExternisteAuthManager.getAppUserByPassword(externistaLoginTicket, null, loginResult);

		if(appUser != null && !appUser.isAnonymous())
		{
			// Any other session user is logged out before the external user takes over. With no
			// current user, equals(null) is false, so the logout still runs.
			if(!appUser.equals(actualAppUser))
			{
				processLogout(request, response, false, true);
			}

			userSucessfullyLoggedIn(request, loginResult);

			return appUser;
		}
		else
		{
			if(loginResult.getZpravyBean().getZpravy().isEmpty())
			{
				ZpravyBean.pridejZpravu(request, new Chyba("Nejaka chyba pri prihlaseni externisty"));
			}
			else
			{
				loginResult.getZpravyBean().getZpravy().forEach(zprava -> {
					ZpravyBean.pridejZpravu(request, zprava);
				});
			}
		}

		return actualAppUser;
	}


	private AppUser loginByEmailSecretUrl(HttpServletRequest request, HttpServletResponse response, AppUser actualAppUser, String emailLoginTicket)
	{
		if(emailAccountAuthManager == null)
		{
			return actualAppUser;
		}

		LoginResult loginResult = new LoginResult();

		AppUser appUser = emailAccountAuthManager.getAppUserByPassword(emailLoginTicket, "EMAIL_ACCOUNT_LOGIN_SECRET_PLACEHOLDER", loginResult, request);

		if(appUser != null && !appUser.isAnonymous())
		{
			userSucessfullyLoggedIn(request, loginResult);

			return appUser;
		}
		else
		{
			if(loginResult.getZpravyBean().getZpravy().isEmpty())
			{
				ZpravyBean.pridejZpravu(request, new Chyba("Nejaka chyba pri prihlaseni pres odkaz v emailu"));
			}
			else
			{
				loginResult.getZpravyBean().getZpravy().forEach(zprava -> {
					ZpravyBean.pridejZpravu(request, zprava);
				});
			}
		}

		return actualAppUser;
	}


	/**
	 * Prihlaseni uzivatele pres email account pomoci uzivatelskeho jmena a hesla.
	 * 
	 * @param request
	 * @param username
	 * @param password
	 * @return vysledek prihlaseni, nebo null pokud neni k dispozici email account manager
	 */
	public LoginResult loginByEmailAccountUserNamePassword(HttpServletRequest request, String username, String password)
	{
		if(emailAccountAuthManager == null)
		{
			return null;
		}

		LoginResult loginResult = new LoginResult();

		AppUser appUser = emailAccountAuthManager.getAppUserByPassword(username, password, loginResult, request);

		// The result carries the user even on failure. Callers must check isAnonymous rather than
		// null. The method returns null only when no email account manager is set.
		loginResult.setAppUser(appUser);

		if(appUser != null && !appUser.isAnonymous())
		{
			userSucessfullyLoggedIn(request, loginResult);

			return loginResult;
		}
		else
		{
			if(loginResult.getZpravyBean().getZpravy().isEmpty())
			{
				ZpravyBean.pridejZpravu(request, new Chyba("Nejaka chyba pri prihlaseni pres AppUser-mail"));
			}
			else
			{
				loginResult.getZpravyBean().getZpravy().forEach(zprava -> {
					ZpravyBean.pridejZpravu(request, zprava);
				});
			}
		}

		return loginResult;
	}


	/**
	 * Zjisti, zda je k dispozici auth manager pro prihlaseni pres ORION login ticket.
	 */
	public boolean isAllowLoginTicketOrion()
	{
		// The ORION ticket is allowed only when an auth manager is registered under the
		// "orionloginticket" key.
		return allAuthManagers.containsKey(ORION_LOGIN_TICKET_APP_LOGIN_METHOD);
	}


	/**
	 * The DAO is used only to map a STAG user name to a single ORION user name.
	 */
	@Required
	public void setStagUserDAO(StagUserDAO stagUserDAO)
	{
		this.stagUserDAO = stagUserDAO;
	}


	@Autowired(required = false)
	public void setAllowStagLoginTicketForOrionLogin(boolean allowStagLoginTicketForOrionLogin)
	{
		this.allowStagLoginTicketForOrionLogin = allowStagLoginTicketForOrionLogin;
	}


	@Autowired(required = false)
	public void setStagEvaluaceAuthManager(StagEvaluaceAuthManager stagEvaluaceAuthManager)
	{
		this.stagEvaluaceAuthManager = stagEvaluaceAuthManager;
	}


	@Autowired(required = false)
	public void setStagExternisteAuthManager(StagExternisteAuthManager stagExternisteAuthManager)
	{
		this.stagExternisteAuthManager = stagExternisteAuthManager;
	}


	@Autowired(required = false)
	public void setEmailAccountAuthManager(EmailAccountAuthManager emailAccountAuthManager)
	{
		this.emailAccountAuthManager = emailAccountAuthManager;
	}


	@Autowired(required = false)
	public void setStagAuthManager(StagAuthManager stagAuthManager)
	{
		this.stagAuthManager = stagAuthManager;
	}
	

	/**
	 * @param newOSUPortal
	 *            Pokud je true, tak jsme aktualne na novem OSU portalu.
	 */
	public void setNewOSUPortal(boolean newOSUPortal)
	{
		this.newOSUPortal = newOSUPortal;
	}
}
