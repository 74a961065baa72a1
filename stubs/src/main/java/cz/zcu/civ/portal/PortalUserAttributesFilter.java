// Stand-in for the in-house portal's request attributes (the portal itself is not available; the pages run in Apache Pluto).
package cz.zcu.civ.portal;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletRequestWrapper;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import cz.zcu.stag.auth.AppUser;

/**
 * Stand-in for the in-house portal's request attributes (the portal itself is not available; the
 * pages run in Apache Pluto). Mapped in web.xml on the portlet invocations (/PlutoInvoker/*,
 * dispatcher INCLUDE), it fills from the user logged in with the container's login:
 * <ul>
 * <li>cz.zcu.civ.portal.userattributes: a map with "user" = the login name;</li>
 * <li>cz.zcu.civ.portal.stagusertype: the STAG type of the login (init-param stagUserType,
 * default ORION: the login is the central user name of STAG_UZIVATELE.ORION_USERNAME; for a user whom a
 * log-in method logged in, the type of the method's user);</li>
 * <li>client_ip: the address of the browser;</li>
 * <li>xx_portalSessionReference: the portal's own HTTP session (of the request that the portal got).</li>
 * </ul>
 * The login name also goes into the application's session (srvlrq_ss_usrn_key, where IdentityUtils keeps it
 * when the portal hands over its servlet request, which Pluto does not), so that the pages' servlet requests
 * in that session (PagesDispatcherServlet) know the user.
 * Attributes already set are left as they are. Requests without a logged-in user get none.
 */
public class PortalUserAttributesFilter implements Filter {

	private String stagUserType = "ORION";

	@Override
	public void init(FilterConfig filterConfig) {
		String type = filterConfig.getInitParameter("stagUserType");
		if (type != null && !type.isEmpty()) {
			stagUserType = type;
		}
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		if (request instanceof HttpServletRequest) {
			HttpServletRequest httpRequest = (HttpServletRequest) request;
			String user = httpRequest.getRemoteUser();
			if (user != null && request.getAttribute("cz.zcu.civ.portal.userattributes") == null) {
				Map<String, Object> attributes = new HashMap<>();
				attributes.put("user", user);
				request.setAttribute("cz.zcu.civ.portal.userattributes", attributes);
				HttpSession session = httpRequest.getSession(true);
				// the STAG type of the user whom a log-in method of the portal logged in (the session's user of that login name)
				String userType = stagUserType;
				if (session.getAttribute("appUser") instanceof AppUser appUser && user.equals(appUser.getUserName())
						&& appUser.getAppUserStagType() != null) {
					userType = appUser.getAppUserStagType().name();
				}
				request.setAttribute("cz.zcu.civ.portal.stagusertype", userType);
				request.setAttribute("client_ip", request.getRemoteAddr());
				session.setAttribute("srvlrq_ss_usrn_key", user);
				ServletRequest portalRequest = request;
				while (portalRequest instanceof ServletRequestWrapper) {
					portalRequest = ((ServletRequestWrapper) portalRequest).getRequest();
				}
				if (portalRequest instanceof HttpServletRequest) {
					request.setAttribute("xx_portalSessionReference", ((HttpServletRequest) portalRequest).getSession(false));
				}
			}
		}
		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}
}
