// Stand-in for the in-house portal's log-in (the portal itself is not available; the pages run in Apache Pluto).
package cz.zcu.civ.portal;

import java.util.EnumSet;
import java.util.UUID;

import javax.servlet.DispatcherType;
import javax.servlet.FilterRegistration;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.ServletRegistration;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ContextRefreshedEvent;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.web.context.WebApplicationContext;

import cz.zcu.logging.Logger;
import cz.zcu.stag.auth.AppAuthenticationManager;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.AppUserAuthManager;
import cz.zcu.stag.auth.AppUserImpl;
import cz.zcu.stag.auth.AppUserStagType;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.stag.auth.StagAppAuthenticationManager;

/**
 * Stand-in for the in-house portal's user sessions (the portal itself is not available; the pages
 * run in Apache Pluto with the container's login). The portal user is the session attribute
 * "appUser" of the application: on a portlet invocation it is taken from the user logged in to the
 * container (login method "portal", central user name); a user of an SSO log-in method (test
 * identity, Bank iD, SAML...) that the session user may link is added to its linked users, any
 * other one becomes the session user.
 *
 * On each refresh of the root context it registers, as the log-in managers do, the portal's log-in
 * endpoint {@link PortalSsoLoginServlet} at /portal/* and {@link PortalUserSessionFilter} on the
 * portlet invocations (/PlutoInvoker/*).
 */
public class PortalAuthenticationManager extends StagAppAuthenticationManager implements ApplicationListener<ContextRefreshedEvent> {

	private static final Logger logger = Logger.getLogger(PortalAuthenticationManager.class);

	/** login method of the users logged in with the container's login */
	public static final String PORTAL_LOGIN_METHOD = "portal";

	/** where a completed log-in lands when no target was stored (the portal, Pluto) */
	private String portalUrl = "/pluto/portal";

	/** the database of the portal's one-time passwords (PORTAL_PRIHLASENI) */
	private JdbcTemplate jdbcTemplate;

	@Override
	protected void doInit() {
	}

	@Override
	protected boolean isLoginAllowedForRequest(HttpServletRequest request, LoginResult loginResult) {
		return true;
	}

	@Override
	protected void doUserSucessfullyLoggedIn(HttpServletRequest request, LoginResult loginResult) {
		AppUser newUser = loginResult.getAppUser();
		HttpSession session = request.getSession(true);
		AppUser sessionUser = (AppUser) session.getAttribute("appUser");
		// the manager of the session user decides on the link and hears of it (the new user's manager
		// when the session user's method has none, as the container's "portal" log-in)
		AppUserAuthManager mainManager = sessionUser == null ? null : getLoginManagerByMethodName(sessionUser.getAppLoginMethod());
		AppUserAuthManager newUserManager = mainManager != null ? mainManager : getLoginManagerByMethodName(newUser.getAppLoginMethod());
		if (sessionUser != null && !sessionUser.isAnonymous() && sessionUser != newUser
				&& newUserManager != null && newUserManager.canLinkAppUser(sessionUser, newUser)) {
			sessionUser.getLinkedUsers().removeIf(u -> newUser.getAppLoginMethod().equals(u.getAppLoginMethod()));
			sessionUser.getLinkedUsers().add(newUser);
			newUserManager.onAppUserLinked(sessionUser, newUser);
			logger.info("Uzivatel " + newUser.getAppLoginMethod() + ":" + newUser.getUserName() + " propojen s uzivatelem " + sessionUser.getUserName());
			loginResult.setAppUser(sessionUser);
		} else {
			session.setAttribute("appUser", newUser);
			logger.info("Uzivatel " + newUser.getAppLoginMethod() + ":" + newUser.getUserName() + " prihlasen do portalu");
		}
	}

	/**
	 * The portal's user of the request; a login ticket in the request (parameter loginTicket or
	 * loginTicketOrion of a portal address) logs its user in, or switches to his role
	 * (processStagLoginTicket), as the portal does with every request.
	 */
	@Override
	protected LoginResult doGetPortalUserForRequest(HttpServletRequest request, HttpServletResponse response) {
		LoginResult loginResult = sessionUserForRequest(request);
		if (request.getParameter(PORTAL_PARAM_STAG_LOGIN_TICKET) == null && request.getParameter(PORTAL_PARAM_STAG_LOGIN_TICKET_ORION) == null) {
			return loginResult;
		}
		AppUser appUser = processStagLoginTicket(request, response, loginResult == null ? null : loginResult.getAppUser());
		// the role switch is read from the portal's own session (xx_portalSessionReference, see PortalUserAttributesFilter)
		HttpSession session = request.getSession(false);
		HttpSession portalSession = (HttpSession) request.getAttribute("xx_portalSessionReference");
		if (session != null && portalSession != null && portalSession != session && session.getAttribute(REQUEST_ATTR_SWITCH_STAG_USER_TO_USERNAME) != null) {
			portalSession.setAttribute(REQUEST_ATTR_SWITCH_STAG_USER_TO_USERNAME, session.getAttribute(REQUEST_ATTR_SWITCH_STAG_USER_TO_USERNAME));
			session.removeAttribute(REQUEST_ATTR_SWITCH_STAG_USER_TO_USERNAME);
		}
		return appUser == null ? null : new LoginResult(appUser);
	}

	private LoginResult sessionUserForRequest(HttpServletRequest request) {
		HttpSession session = request.getSession(false);
		AppUser sessionUser = session == null ? null : (AppUser) session.getAttribute("appUser");
		String remoteUser = request.getRemoteUser();
		if (sessionUser != null && !sessionUser.isAnonymous()
				&& (remoteUser == null || !PORTAL_LOGIN_METHOD.equals(sessionUser.getAppLoginMethod()) || remoteUser.equals(sessionUser.getUserName()))) {
			return new LoginResult(sessionUser);
		}
		if (remoteUser == null) {
			return null;
		}
		LoginResult loginResult = new LoginResult(new AppUserImpl(PORTAL_LOGIN_METHOD, AppUserStagType.ORION, remoteUser));
		request.getSession(true).removeAttribute("appUser");
		userSucessfullyLoggedIn(request, loginResult);
		return loginResult;
	}

	@Override
	protected void doProcessLogout(HttpServletRequest request, HttpServletResponse response, AppUser appUserForLogout, boolean sendRedirect) {
		HttpSession session = request.getSession(false);
		if (session != null) {
			session.removeAttribute("appUser");
		}
	}

	@Override
	public void onApplicationEvent(ContextRefreshedEvent event) {
		if (!(applicationContext instanceof WebApplicationContext) || ((WebApplicationContext) applicationContext).getServletContext() == null) {
			return;
		}
		ServletContext servletContext = ((WebApplicationContext) applicationContext).getServletContext();
		ServletRegistration.Dynamic servlet = servletContext.addServlet("civPortalSsoLogin", PortalSsoLoginServlet.class);
		if (servlet != null) {
			servlet.addMapping("/portal/*");
		}
		FilterRegistration.Dynamic filter = servletContext.addFilter("civPortalUserSession", PortalUserSessionFilter.class);
		if (filter != null) {
			filter.addMappingForUrlPatterns(EnumSet.of(DispatcherType.REQUEST, DispatcherType.FORWARD, DispatcherType.INCLUDE), true, "/PlutoInvoker/*");
		}
		logger.info("Registrace prihlasovani portalu: /portal/*, /PlutoInvoker/*");
	}

	/**
	 * Logs the user into the portal's container log-in (Pluto; the host's single sign-on holds it in both
	 * contexts): a one-time password of his login name in PORTAL_PRIHLASENI, which the container's realm
	 * takes, deleted after the log-in. Another user logged in before is logged out first; the session keeps
	 * the new user.
	 */
	void logInToPortal(HttpServletRequest request, AppUser user) throws ServletException {
		if (request.getRemoteUser() != null) {
			request.logout();
			request.getSession(true).setAttribute("appUser", user);
		}
		String password = UUID.randomUUID().toString();
		jdbcTemplate.update("INSERT INTO PORTAL_PRIHLASENI (LOGIN, HESLO) VALUES (?, ?)", user.getUserName(), password);
		try {
			request.login(user.getUserName(), password);
		} finally {
			jdbcTemplate.update("DELETE FROM PORTAL_PRIHLASENI WHERE LOGIN = ? AND HESLO = ?", user.getUserName(), password);
		}
		logger.info("Uzivatel " + user.getAppLoginMethod() + ":" + user.getUserName() + " prihlasen do kontejneru portalu");
	}

	/** the manager of the root context (servlets and filters registered by class look it up) */
	static PortalAuthenticationManager of(ServletContext servletContext) {
		WebApplicationContext context = org.springframework.web.context.support.WebApplicationContextUtils.getWebApplicationContext(servletContext);
		return context == null ? null : (PortalAuthenticationManager) context.getBean(AppAuthenticationManager.class);
	}

	public String getPortalUrl() {
		return portalUrl;
	}

	public void setPortalUrl(String portalUrl) {
		this.portalUrl = portalUrl;
	}

	public void setDataSource(javax.sql.DataSource dataSource) {
		this.jdbcTemplate = new JdbcTemplate(dataSource);
	}
}
