package cz.zcu.util.spring.context;

import cz.zcu.logging.LogFactory;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * Servlet filter that sets the X-Frame-Options header on HTTP responses and then passes the
 * request on only if its URI ends with /TestServlet or
 * FaultTolerantContextLoaderListener.canShowServletMessage returns true; otherwise the chain stops
 * here. Afterwards it always clears the thread's log context and the user manager's thread-local
 * state.
 */
public class FaultTolerantServletFilter implements Filter { 

	/**
	 * Header value; null turns the header off.
	 */
	private String xFrameOptionsValue = "DENY";

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		// A missing parameter, or one with any other prefix, keeps DENY; the exact value NONE
		// turns the header off.
		String xFrameOptions = filterConfig.getInitParameter("X-Frame-Options");
		if (StringUtils.startsWithAny(xFrameOptions, new String[]{"DENY", "SAMEORIGIN", "ALLOW-FROM", "NONE"})) {
			this.xFrameOptionsValue = xFrameOptions;
			if ("NONE".equals(this.xFrameOptionsValue)) {
				this.xFrameOptionsValue = null;
			}
		}
	}
	
	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		try {
			// Nastaveni hlavicky proti clickjackingu. Viz: https://en.wikipedia.org/wiki/Clickjacking
			try {
				// Set before the startup check, so the error page carries the header too; a
				// failure to set it is ignored.
				if (servletResponse instanceof HttpServletResponse && xFrameOptionsValue != null) {
					((HttpServletResponse)servletResponse).setHeader("X-Frame-Options", xFrameOptionsValue);
				}
			} catch (Exception err) {}

			String requestURI = ((HttpServletRequest)servletRequest).getRequestURI();  
			// Requests ending in /TestServlet skip the startup check.
			boolean testServlet = (requestURI != null && requestURI.endsWith("/TestServlet"));

			if (testServlet || FaultTolerantContextLoaderListener.canShowServletMessage(servletRequest, servletResponse)) {
				filterChain.doFilter(servletRequest, servletResponse);
			} 
		} finally {
			// Runs even when the chain throws, so the container thread keeps no leftover log
			// context or user state.
			LogFactory logFactory = LogFactory.getInstance();
			if (logFactory != null) {
				logFactory.clearLogContextInstance();
			}
			StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
			if (stagUserManagerInterface != null) {
				stagUserManagerInterface.removeFromThreadLocal();
			}
		}
	}

	@Override
	public void destroy() {
	}
}
