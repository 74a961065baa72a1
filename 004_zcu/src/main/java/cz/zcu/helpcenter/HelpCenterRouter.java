package cz.zcu.helpcenter;

import java.io.IOException;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.context.ApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

/**
 * Servlet vypisuje na standardni vystup nastaveni helpCenterSites ze springu
 * a zaregistrovane napovedy portletu.
 * 
 */
public class HelpCenterRouter extends HttpServlet {

	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);

		ApplicationContext context = WebApplicationContextUtils.getWebApplicationContext(getServletContext());

		// Assumes a bean named helpCenterSites exists and is a Properties; otherwise the cast
		// below throws and init fails.
		Object foo = context.getBean("helpCenterSites");

		System.out.println(foo);
		((Properties) foo).list(System.out);

	}

	/**
	 * Obsluzi GET pozadavku
	 * 
	 * @param httpServletRequest
	 *            request
	 * @param httpServletResponse
	 *            response
	 * 
	 * @throws javax.servlet.ServletException
	 *             Vyjime ServletException
	 * @throws java.io.IOException
	 *             Vyjimka IOException
	 */
	protected void doGet(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException,
			IOException {

		// The listall parameter is read but does not change the output.
		if (httpServletRequest.getParameter("listall") != null) {
		}

		// Prints the registry to the server console only; the HTTP response body is left empty.
		System.out.println(HelpCenterUtils.getPortlets());

	}

	/**
	 * Obsluzi POST pozadavku
	 * 
	 * @param httpServletRequest
	 *            request
	 * @param httpServletResponse
	 *            response
	 * 
	 * @throws javax.servlet.ServletException
	 *             Vyjime ServletException
	 * @throws java.io.IOException
	 *             Vyjimka IOException
	 */
	protected void doPost(HttpServletRequest httpServletRequest, HttpServletResponse httpServletResponse) throws ServletException,
			IOException {
		// POST is handled exactly like GET.
		doGet(httpServletRequest, httpServletResponse);
	}

	public String toString() {

		return "";
	}
}
