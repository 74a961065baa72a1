/*
 * Starts fault-tolerant management for the servlet context when the web application context is
 * started, and stops it when that context is stopped. Contexts that are not web contexts are
 * ignored. Spring publishes these two events only when start() or stop() is called on the context,
 * not on refresh or close.
 */
package cz.zcu.util.spring.context;

import javax.servlet.ServletContext;

import org.springframework.context.ApplicationListener;
import org.springframework.context.event.ApplicationContextEvent;
import org.springframework.context.event.ContextStartedEvent;
import org.springframework.context.event.ContextStoppedEvent;
import org.springframework.web.context.WebApplicationContext;

public class FaultTolerandManagementBean implements ApplicationListener<ApplicationContextEvent> {

	/**
	 * A single instance per bean, so the stop call acts on the same object that was started.
	 */
	private final FaultTolerantManagement faultTolerantManagement = new FaultTolerantManagement();
	
	@Override
	public void onApplicationEvent(ApplicationContextEvent event) {
		if (event.getApplicationContext() instanceof WebApplicationContext webAppContext) {
			ServletContext servletContext = webAppContext.getServletContext();
	    	// Other context events that reach this listener, such as refresh or close, fall
	    	// through with no action.
	    	if (event instanceof ContextStartedEvent startedEvent) {    		
	    		System.out.println("Running faultTolerantManagement.initAndStartForServletContext...");
	    		faultTolerantManagement.initAndStartForServletContext(servletContext);
	    	} else if (event instanceof ContextStoppedEvent stoppedEvent) {            	    		
	    		System.out.println("Running faultTolerantManagement.stop...");
	    		faultTolerantManagement.stop();
	    	}
	    }		
    }
}
