/*
 * On web application startup, adds a ViewableModelELResolver to the JSP application context so EL
 * expressions can use it, then clears the log context instance; shutdown does nothing.
 */
package com.github.prilano.jsp;

import cz.zcu.logging.LogFactory;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;
import javax.servlet.jsp.JspApplicationContext;
import javax.servlet.jsp.JspFactory;

/**
 * Registers {@link ViewableModelELResolver}.
 */
public class ViewableModelELResolverListener implements
    ServletContextListener {

    public void contextInitialized(ServletContextEvent event) {
        JspApplicationContext context =
            JspFactory.getDefaultFactory().getJspApplicationContext(
                event.getServletContext());
        // JSP accepts added resolvers only before the application serves its first request, so
        // this must run during context initialization.
        context.addELResolver(new ViewableModelELResolver());
        LogFactory.getInstance().clearLogContextInstance();
    }

    public void contextDestroyed(ServletContextEvent event) {
    }
}
