/*
 * Spring's ContextLoaderListener, changed only at shutdown: any exception from closing the root
 * context is printed and swallowed, and the thread's log context is cleared afterwards. Startup
 * passes straight through to Spring.
 */
package cz.zcu.util.spring.context;

import cz.zcu.logging.LogFactory;

import javax.servlet.ServletContextEvent;

import org.springframework.web.context.ContextLoaderListener;

/**
 * ZCU context loader listener pro pouziti ve web.xml.
 */
public class ZCUContextLoaderListener extends ContextLoaderListener {
	public static final String JAXB_PROPERTY = "com.sun.xml.bind.v2.bytecode.ClassTailor.noOptimize";

	@Override
	public void contextInitialized(ServletContextEvent event) {
		super.contextInitialized(event);
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		try { 
			super.contextDestroyed(event);
		} catch (Exception err) {
			err.printStackTrace();
		} finally {
			LogFactory.getInstance().clearLogContextInstance();
		}
	}
}
