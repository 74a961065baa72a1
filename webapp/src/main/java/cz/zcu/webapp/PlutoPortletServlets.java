package cz.zcu.webapp;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.ServletRegistration;

/**
 * The wiring that the portlet container (Apache Pluto 2.0) needs in this web application: for each
 * portlet of WEB-INF/portlet.xml a Pluto PortletServlet (init-param portlet-name, loaded at start, mapped
 * to /PlutoInvoker/&lt;portlet name&gt;), through which the portal invokes the portlet and with which
 * the application registers at the portal's container. Adding a portlet to portlet.xml is enough.
 * Without Pluto's classes on the container's class path (the application alone) nothing is added.
 */
public class PlutoPortletServlets implements ServletContextListener {

	static final String PORTLET_SERVLET = "org.apache.pluto.container.driver.PortletServlet";

	@Override
	public void contextInitialized(ServletContextEvent event) {
		ServletContext context = event.getServletContext();
		try {
			Class.forName(PORTLET_SERVLET, false, context.getClassLoader());
		} catch (ClassNotFoundException | LinkageError noPortal) {
			context.log("No portlet container on the class path: the portlets of WEB-INF/portlet.xml are not registered");
			return;
		}
		String portletXml;
		try (InputStream in = context.getResourceAsStream("/WEB-INF/portlet.xml")) {
			if (in == null) {
				return;
			}
			portletXml = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s)<!--.*?-->", "");
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read /WEB-INF/portlet.xml", e);
		}
		Matcher m = Pattern.compile("<portlet-name>\\s*([^<\\s]+)\\s*</portlet-name>").matcher(portletXml);
		while (m.find()) {
			String name = m.group(1);
			ServletRegistration.Dynamic servlet = context.addServlet(name, PORTLET_SERVLET);
			if (servlet == null) {
				continue; // declared in web.xml
			}
			servlet.setInitParameter("portlet-name", name);
			servlet.setLoadOnStartup(1);
			servlet.addMapping("/PlutoInvoker/" + name);
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
	}
}
