// Stand-in for the in-house portal's log-in (the portal itself is not available; the pages run in Apache Pluto).
package cz.zcu.civ.portal;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import cz.zcu.civ.portal.beans.impl.CivPortalBeansConstants;
import cz.zcu.stag.auth.AppAuthenticationManager;
import cz.zcu.stag.auth.AppUser;
import cz.zcu.stag.auth.LoginResult;
import cz.zcu.stag.auth.StagAppAuthenticationManager;
import cz.zcu.stag.auth.methods.saml.SAMLAuthManager;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;

/**
 * Stand-in for the in-house portal's log-in endpoint /portal[/method]/sso2Login/..., where the
 * SSO log-in methods (test identity, Bank iD, SAML, NIA) send the browser when their part is done
 * (the address without a method, /portal/sso2Login, is SAMLAuthManager's).
 * It asks the authentication manager for the user of that method (getAppUserBySSO), logs the session's
 * user into the portal's container log-in (PortalAuthenticationManager.logInToPortal) and then sends
 * the browser to the address stored before the log-in ("redirectURLAfterLogin") or to the portal.
 * A log-in that gives no user is answered 401 with the messages the method left in the session.
 * /portal/login is the portal's log-in form of the password methods (e-mail accounts): a POST with
 * username and password logs in through getAppUserByPassword, or answers 401 with its messages; with a
 * login ticket (loginTicket, loginTicketOrion) it logs the ticket's user in as the portal does on any
 * of its addresses (getAppUserForRequest), or answers 401. A log-in that succeeds lands on the portal address
 * of pc_originalURL (base64) when one is given (the portal's pages hand their login tickets on to here).
 * /portal/logout logs the user out of all methods. Registered by PortalAuthenticationManager.
 */
public class PortalSsoLoginServlet extends HttpServlet {

	private static final long serialVersionUID = 1L;

	private static final Pattern SSO_LOGIN = Pattern.compile("^(?:/([^/]+))?/sso2Login(?:/.*)?$");

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		PortalAuthenticationManager manager = PortalAuthenticationManager.of(getServletContext());
		String path = request.getPathInfo() == null ? "" : request.getPathInfo();
		if (manager == null) {
			response.sendError(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
			return;
		}
		if ("/logout".equals(path)) {
			manager.processLogout(request, response);
			response.sendRedirect(manager.getPortalUrl());
			return;
		}
		if ("/login".equals(path)) {
			boolean ticket = request.getParameter(StagAppAuthenticationManager.PORTAL_PARAM_STAG_LOGIN_TICKET) != null
					|| request.getParameter(StagAppAuthenticationManager.PORTAL_PARAM_STAG_LOGIN_TICKET_ORION) != null;
			LoginResult loginResult = "POST".equals(request.getMethod()) && !ticket
					? manager.getAppUserByPassword(request, request.getParameter("username"), request.getParameter("password"))
					: ticket ? manager.getAppUserForRequest(request, response) : null;
			if (loginResult != null && loginResult.getAppUser() != null && !loginResult.getAppUser().isAnonymous()) {
				String back = request.getParameter(AppAuthenticationManager.LOGIN_PAGE_BACK_URL_PARAM);
				String target = back == null ? "" : new String(CivPortalBeansConstants.URL_SAFE_BASE64.decode(back), StandardCharsets.UTF_8);
				if (target.startsWith(manager.getPortalUrl())) {
					request.getSession(true).setAttribute(AppAuthenticationManager.REDIRECT_AFTER_LOGIN_SESSION_ATTR, target);
				}
				landOnPortal(request, response, manager);
				return;
			}
			response.setContentType("text/html; charset=UTF-8");
			if (loginResult != null) {
				response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			}
			PrintWriter out = response.getWriter();
			out.println("<html><body><h1>Přihlášení</h1><ul>");
			if (loginResult != null) {
				printMessages(out, loginResult.getZpravyBean());
			}
			out.println("</ul><form method=\"post\" action=\"" + request.getContextPath() + "/portal/login\">"
					+ "<p>E-mail <input name=\"username\"></p><p>Heslo <input type=\"password\" name=\"password\"></p>"
					+ "<button>Přihlásit</button></form></body></html>");
			return;
		}
		Matcher m = SSO_LOGIN.matcher(path);
		if (!m.matches()) {
			response.sendError(HttpServletResponse.SC_NOT_FOUND);
			return;
		}
		LoginResult loginResult = manager.getAppUserBySSO(request, response, m.group(1) == null ? SAMLAuthManager.SAML_AUTH_METHOD_NAME : m.group(1));
		HttpSession session = request.getSession(true);
		if (loginResult.getAppUser() == null || loginResult.getAppUser().isAnonymous()) {
			response.setStatus(HttpServletResponse.SC_UNAUTHORIZED);
			response.setContentType("text/html; charset=UTF-8");
			PrintWriter out = response.getWriter();
			out.println("<html><body><h1>Přihlášení se nezdařilo</h1><ul>");
			ZpravyBean zpravy = ZpravyBean.getZpravyBean(session, false);
			if (zpravy != null) {
				printMessages(out, zpravy);
				zpravy.getZpravy().clear();
			}
			out.println("</ul><a href=\"" + escape(manager.getPortalUrl()) + "\">Portál</a></body></html>");
			return;
		}
		landOnPortal(request, response, manager);
	}

	/** the user of the log-in into the portal's container log-in, when he is not the one logged in there; then to the address stored before the log-in, or to the portal */
	private static void landOnPortal(HttpServletRequest request, HttpServletResponse response, PortalAuthenticationManager manager) throws IOException, ServletException {
		HttpSession session = request.getSession(true);
		AppUser user = (AppUser) session.getAttribute("appUser");
		// read before the log-in: logging out another user ends the sessions of his single sign-on
		Object target = session.getAttribute(AppAuthenticationManager.REDIRECT_AFTER_LOGIN_SESSION_ATTR);
		session.removeAttribute(AppAuthenticationManager.REDIRECT_AFTER_LOGIN_SESSION_ATTR);
		if (user != null && !user.getUserName().equals(request.getRemoteUser())) {
			manager.logInToPortal(request, user);
		}
		response.sendRedirect(target instanceof String ? (String) target : manager.getPortalUrl());
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	private static void printMessages(PrintWriter out, ZpravyBean zpravy) {
		for (Zprava zprava : zpravy.getZpravy()) {
			out.println("<li>" + escape(zprava.getText(new Locale("cs"))) + "</li>");
		}
	}

	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		doGet(request, response);
	}
}
