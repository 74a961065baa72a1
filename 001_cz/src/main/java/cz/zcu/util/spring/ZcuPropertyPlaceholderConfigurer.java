/*
 * Adds fallback values for placeholder keys that Spring cannot resolve as system properties, using
 * the servlet context where one is available. It also keeps a copy of every loaded property and
 * lets SpringKeepassUtils change the list of configuration files. Spring supplies the application
 * context through setApplicationContext, and the context-dependent keys read it later. Keys that
 * are not handled here return whatever Spring resolved.
 */
package cz.zcu.util.spring;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.spring.keepass.SpringKeepassUtils;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.core.io.Resource;
import org.springframework.web.context.WebApplicationContext;

/**
 * Let's resolve some important system properties: hostname, logging path etc. 
 */
public class ZcuPropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer implements ApplicationContextAware {
	/**
	 * Filled by loadProperties with every property from the configured files; a later load
	 * overwrites entries with the same name.
	 */
	private Map<String, String> allProperties = new HashMap<>();
	private ApplicationContext applicationContext;
	
	@Override
	protected String resolveSystemProperty(String key) {
		String value = super.resolveSystemProperty(key);		
		
		// The catalina keys keep the "/opt" fallback and, matching no later branch, return it at
		// the end.
		if (("catalina.home".equals(key) || "catalina.base".equals(key)) && HelperFunctions.isEmpty(value)) {
			value = "/opt";
		}

		// nastavim promenou timestamp
		if ("timestamp".equalsIgnoreCase(key) && HelperFunctions.isEmpty(value)) {
			// Seconds, not milliseconds: 1234567 ms gives "1234".
			return String.valueOf(System.currentTimeMillis() / 1000L);
		}
		
		// nastavim promenou name
		if ("name".equalsIgnoreCase(key) && HelperFunctions.isEmpty(value)) {
			return "unknown";
		}
		
		// nastavim promenou hostname
		if ("hostname".equalsIgnoreCase(key) && HelperFunctions.isEmpty(value)) {
			return "unknown";
		}
		
		// nastavim promenou contextPath
		if ("contextPath".equals(key) && HelperFunctions.isEmpty(value)) {
			// Outside a web context this branch does not return, so the empty value comes back at
			// the end.
			if (applicationContext instanceof WebApplicationContext) {
				return ((WebApplicationContext) applicationContext).getServletContext().getContextPath();
			}
		}
		
		if ("portalDataKonfiguraceDir".equals(key) && HelperFunctions.isEmpty(value)) {
			File portalDataKonfiguraceDir = HelperFunctions.getPortalDataKonfiguraceDir();					
			return (portalDataKonfiguraceDir == null) ? null : portalDataKonfiguraceDir.getAbsolutePath();
		}
		
		if ("portalDataReadWriteDir".equals(key) && HelperFunctions.isEmpty(value)) {
			File portalDataReadWriteDir = HelperFunctions.getPortalDataReadWriteDir();
			// Logs the missing directory but still returns null, leaving the placeholder
			// unresolved.
			if (portalDataReadWriteDir == null) {
				logger.error("Cannot find directory 'PORTAL-data/read-write', please, create it!");
			}
			return (portalDataReadWriteDir == null) ? null : portalDataReadWriteDir.getAbsolutePath();
		}

		// An exception in any of the three lookups below is logged, and the value Spring resolved
		// is returned instead.
		try {
			if ("servletContextName".equals(key) && HelperFunctions.isEmpty(value)) {
				return getServletContextNameFromAppContext(applicationContext);
			}
			
			if ("appWithVersionName".equals(key) && HelperFunctions.isEmpty(value)) {
				return getAppNameWithVersion(applicationContext);
			}

			if ("webAppRealPath".equals(key) && HelperFunctions.isEmpty(value)) {
				if (applicationContext instanceof WebApplicationContext) {
					String realPath = ((WebApplicationContext) applicationContext).getServletContext().getRealPath("/");
					// Adds a trailing separator: "/srv/app" becomes "/srv/app/", while "/srv/app/"
					// or "C:\app\" stays unchanged.
					if (realPath != null && !realPath.endsWith("/") && !realPath.endsWith("\\")) {
						realPath += "/"; 
					}
					return realPath;
				}
				// An empty string rather than null, so the placeholder resolves even outside a web
				// context.
				return "";
			}
		} catch (Exception e) {
			logger.error("Chyba pri resolveSystemProperty", e);
		}
		
		return value;
	}
	
	/**
	 * Return servlet context name without the version suffix after "##", or "unknown_app".
	 */
	public static String getServletContextNameFromAppContext(ApplicationContext applicationContext) {
		String servletContextName = null;
		
		if (applicationContext instanceof WebApplicationContext) {
			servletContextName = ((WebApplicationContext) applicationContext).getServletContext().getServletContextName();
			if (HelperFunctions.isEmpty(servletContextName)) {
				String realPath = ((WebApplicationContext) applicationContext).getServletContext().getRealPath("/");
				if (realPath != null) {
					// Falls back to the last part of the deployment path, e.g.
					// "/srv/webapps/SHOP##1.0" gives "SHOP##1.0".
					servletContextName = new File(realPath).getName();
				}						
			}
		}

		if (servletContextName != null) {
			servletContextName = StringUtils.substringBefore(servletContextName, "##"); // AHFP1-UNDERWRITING##4.5.6.2 -> AHFP1-UNDERWRITING
		}
		
		return HelperFunctions.isEmpty(servletContextName) ? "unknown_app" : servletContextName;
	}
	
	/**
	 * Return app name and version if it is possible. CA-SM7-SERVICE-MANAGEMENT##2.3.4.r994 -> CA_SM7_SERVICE_MANAGEMENT_2.3.4.r994
	 */
	public static String getAppNameWithVersion(ApplicationContext applicationContext) {
		String appName = null;
		
		if (applicationContext instanceof WebApplicationContext) {
			appName = ((WebApplicationContext) applicationContext).getServletContext().getServletContextName();
			if (HelperFunctions.isEmpty(appName)) {
				String realPath = ((WebApplicationContext) applicationContext).getServletContext().getRealPath("/");
				if (realPath != null) {
					appName = new File(realPath).getName();
				}						
			}
		}

		if (appName != null) {
			// "##" is replaced before "#", so a version separator becomes one underscore rather
			// than two.
			appName = StringUtils.replace(appName, "##", "_");
			appName = StringUtils.replace(appName, "#", "_");
			appName = StringUtils.replace(appName, "-", "_");
		}
		
		return HelperFunctions.isEmpty(appName) ? "unknown_app" : appName;
	}

	/**
	 * Lets SpringKeepassUtils adjust the configuration file locations before they are set.
	 */	
    @Override
    public void setLocations(Resource... locations) { 
        // Hands the resources to SpringKeepassUtils first, so the parent only sees the list it
        // returns.
        List<Resource> locationsNew = SpringKeepassUtils.alterConfigFileLocations(Arrays.asList(locations));
        super.setLocations(locationsNew.toArray(new Resource[0]));
    } 
    
	@Override
	protected void loadProperties(Properties props) throws IOException {
		super.loadProperties(props);
		
		// Copies every name, including defaults seen through propertyNames, into allProperties as
		// a string pair.
		Enumeration<?> enumeration = props.propertyNames();
		 while (enumeration.hasMoreElements()) {
		      String propertyName = (String) enumeration.nextElement();
		      allProperties.put(propertyName, props.getProperty(propertyName));
		 }
	}

	/**
	 * Returns the live map, not a copy, so callers see and can change the stored entries.
	 */
	public Map<String, String> getAllProperties() {
		return allProperties;
	}

	public void setAllProperties(Map<String, String> allProperties) {
		this.allProperties = allProperties;
	}		
	
	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// Until this is called the field is null; contextPath and webAppRealPath then fall back,
		// and the name lookups give "unknown_app".
		this.applicationContext = applicationContext;
	}
}
