/*
 * Finds a properties file of profile settings and, if one exists, adds it to the Spring
 * environment of the web application context being initialized. The file name is
 * profiles.properties unless the servlet context init parameter of that same name gives another.
 * Directories are checked in a fixed order: c:/sw, then the Catalina base's
 * PORTAL-data/konfigurace, then the catalina.home one, then /opt/PORTAL-data/konfigurace, and the
 * first existing file wins. A missing or unreadable file is only logged, so startup continues
 * without it.
 */
package cz.zcu.portlets;

import cz.zcu.logging.LogFactory;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletContext;

import org.apache.log4j.Logger;
import org.springframework.context.ApplicationContextInitializer;
import org.springframework.core.env.ConfigurableEnvironment;
import org.springframework.core.io.support.ResourcePropertySource;
import org.springframework.web.context.ConfigurableWebApplicationContext;

public class ZcuContextInitializer implements ApplicationContextInitializer<ConfigurableWebApplicationContext> {

    private static final Logger logger = Logger.getLogger(ZcuContextInitializer.class);

    private boolean debug_enabled = logger.isDebugEnabled();

    @Override
    public void initialize(ConfigurableWebApplicationContext applicationContext) {
        try {
            ServletContext servletContext = applicationContext.getServletContext();

            String propFileDefault = "profiles.properties";
            // A null parameter means it was not set, so the default name is kept.
            if (servletContext.getInitParameter("profiles.properties") != null) {
                propFileDefault = servletContext.getInitParameter("profiles.properties");
            }

            String propFile = propFileDefault;
        
            ResourcePropertySource propertyPlaceholderConfigurer = null;
            // An IOException here comes from reading a file that exists; it is caught below and
            // logged.
            try {
            	
                //nouzove reseni pro windows...
                if (new File("c:/sw/" + propFile).exists()) {
                	propertyPlaceholderConfigurer = new ResourcePropertySource("file:c:/sw/" + propFile);
                	logger.info("Nacitam profily z: file:c:/sw/" + propFile);
                }
                else {
                    // The result may be null, so the check below tests it before building the
                    // path.
                    String catalinaBase = HelperFunctions.getCatalinaBase();
                    
                    //konfigurace v catalina.base
                    if ((catalinaBase != null) && (new File(catalinaBase + "/PORTAL-data/konfigurace/" + propFile).exists())) {
                    	propertyPlaceholderConfigurer = new ResourcePropertySource("file:" + catalinaBase + "/PORTAL-data/konfigurace/" + propFile);
                		logger.info("Nacitam profily z: file:" + catalinaBase + "/PORTAL-data/konfigurace/" + propFile);
                    }
                    else {
                        // The same variable is reused for catalina.home, which is tried only when
                        // no file was found under the Catalina base.
                        catalinaBase = System.getProperty("catalina.home");
                        
                        //konfigurace v catalina.home
                        if ((catalinaBase != null) && (new File(catalinaBase + "/PORTAL-data/konfigurace/" + propFile).exists())) {
                        	propertyPlaceholderConfigurer = new ResourcePropertySource("file:" + catalinaBase + "/PORTAL-data/konfigurace/" + propFile);
                    		logger.info("Nacitam profily z: file:" + catalinaBase + "/PORTAL-data/konfigurace/" + propFile);
                    	}
                    	
                    }
                }
                
                //konfigurace v /opt
                if (propertyPlaceholderConfigurer == null) {
                    if (new File("/opt/PORTAL-data/konfigurace/" + propFile).exists()) {
                    	propertyPlaceholderConfigurer = new ResourcePropertySource("file:/opt/PORTAL-data/konfigurace/" + propFile);
                		logger.info("Nacitam profily z: file:/PORTAL-data/konfigurace/" + propFile);
                    }
                }
                                
                if (propertyPlaceholderConfigurer != null) {
                    ConfigurableEnvironment env = applicationContext.getEnvironment();
                    // addFirst gives this file precedence over every source already registered, so
                    // a key defined both here and in, say, system properties resolves to this
                    // file's value.
                    env.getPropertySources().addFirst(propertyPlaceholderConfigurer);
                    logger.info("Profily aktivovany...");
                }
                //TODO: pokud by nastaveni profilu bylo zavazne tak to tady vyhodit. Zatim to nepovazuju za zasadni.
                else {
                	logger.warn("Nenalezeno nastaveni profilu (" + propFile + ")!");
                }
                
                
        	}
            catch (IOException e) {
            	//TODO: pokud by nastaveni profilu bylo zavazne tak to tady vyhodit. Zatim to nepovazuju za zasadni.
            	logger.error("Nepodarilo se nacist nastaveni profilu:", e);
            }
        	
        } finally {
            // Runs on every exit from initialize, including unchecked exceptions thrown during the
            // lookup.
            LogFactory.getInstance().clearLogContextInstance();
        }
        
    }

}
