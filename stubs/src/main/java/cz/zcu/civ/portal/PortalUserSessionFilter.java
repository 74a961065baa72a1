// Stand-in for the in-house portal's log-in (the portal itself is not available; the pages run in Apache Pluto).
package cz.zcu.civ.portal;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Stand-in for the in-house portal's session of the logged-in user: on the portlet invocations it
 * puts the user logged in to the portal (Pluto's container login) into the application's session as
 * "appUser" (PortalAuthenticationManager.getAppUserForRequest), where the log-in methods look for the
 * user to link with. Registered by PortalAuthenticationManager.
 */
public class PortalUserSessionFilter implements Filter {

	private PortalAuthenticationManager manager;

	@Override
	public void init(FilterConfig filterConfig) {
		manager = PortalAuthenticationManager.of(filterConfig.getServletContext());
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		if (manager != null && request instanceof HttpServletRequest && ((HttpServletRequest) request).getRemoteUser() != null) {
			manager.getAppUserForRequest((HttpServletRequest) request, (HttpServletResponse) response);
		}
		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}
}
