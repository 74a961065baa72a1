/*
 * Servlet filter that hands every request it receives to the FiktivniZtotozneniManager bean,
 * looked up once in init from the servlet context's web application context.
 */
package cz.zcu.stag.auth.methods.fiktivni;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Servletovy filtr pro fiktivni ztotozneni uzivatelu
 */
public class FiktivniZtotozneniServletFilter implements Filter {

	//manager, kteremu filtr predava zpracovani pozadavku
	private FiktivniZtotozneniManager fiktivniZtotozneniManager;
	
	@Override
	public void init(FilterConfig fc) throws ServletException {
	      WebApplicationContext webApplicationContext = WebApplicationContextUtils.getWebApplicationContext(fc.getServletContext());
	      // Lookup by type expects exactly one manager bean in that context; the instance is kept
	      // for all later requests.
	      fiktivniZtotozneniManager = webApplicationContext.getBean(FiktivniZtotozneniManager.class);
	}

	@Override
	public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		// Path matching and any response are left entirely to the manager's package-private
		// doFilter.
		fiktivniZtotozneniManager.doFilter(servletRequest, servletResponse, filterChain);
	}

	@Override
	public void destroy() {
	}
	
}
