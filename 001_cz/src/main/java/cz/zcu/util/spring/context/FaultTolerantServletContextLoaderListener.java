/*
 * Extends the Spring root-context loader so that a failed start does not stop deployment: the
 * exception is logged and recorded as servlet-context flags that FaultTolerantManagement reads on
 * each request. When startup succeeds, the database checker is started. On shutdown the checker is
 * stopped before the Spring context closes. The static methods delegate one-to-one to
 * FaultTolerantManagement, exposing its checks under this listener's name.
 */
package cz.zcu.util.spring.context;

import cz.zcu.logging.LogFactory;
import cz.zcu.logging.Logger;
import cz.zcu.util.resources.ResourceInfo;

import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.ServletContextEvent;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * FaultTolerant context loader listener pro servlety.
 * Viz dokumentace k FaultTolerantManagement. 
 */
public class FaultTolerantServletContextLoaderListener extends ZCUContextLoaderListener {
	protected static final Logger logger = Logger.getLogger(FaultTolerantServletContextLoaderListener.class);
	protected static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * One instance per listener, but the state it manages is static in FaultTolerantManagement.
	 */
	private final FaultTolerantManagement faultTolerantManagement = new FaultTolerantManagement();

	@Override
	public void contextInitialized(ServletContextEvent event) {
		final ServletContext servletContext = event.getServletContext();

		try {
			// If super fails, the checker is never started and the catch below records the
			// failure.
			super.contextInitialized(event);
			this.faultTolerantManagement.initAndStartForServletContext(servletContext);
		} catch (Exception e) {
			System.err.println("Error on path: " + servletContext.getRealPath("/") + ":");
			e.printStackTrace();
			logger.error("Error on path: " + servletContext.getRealPath("/") + ":");
			logger.error(FaultTolerantManagement.VYJIMKA_TEXT, e);
			// APP_FLAG_FATAL maps to the generic error message, and any set flag makes
			// canShowServletMessage answer requests with the error page.
			servletContext.setAttribute(FaultTolerantManagement.FLAG_CONTEXT_KEY, FaultTolerantManagement.APP_FLAG_FATAL);
			// no root context (instead of Spring's stored failure, which every lookup would throw), so
			// the servlets start and FaultTolerantServletFilter answers them with the error page
			servletContext.removeAttribute(org.springframework.web.context.WebApplicationContext.ROOT_WEB_APPLICATION_CONTEXT_ATTRIBUTE);
			servletContext.setAttribute(FaultTolerantManagement.FLAG_INIT_CONTEXT_EXCEPTION_KEY, e);
		} finally {
			// Set even after a failure, so isContextAlreadyInitialized reports that startup
			// finished, not that it succeeded.
			servletContext.setAttribute(FaultTolerantManagement.FLAG_CONTEXT_INITIALIZED, "1");
			LogFactory.getInstance().clearLogContextInstance();
		}
	}

	@Override
	public void contextDestroyed(ServletContextEvent event) {
		try {
			// Runs first, so the checker is asked to end and the cached application context is
			// dropped before Spring closes it; any failure is printed only.
			this.faultTolerantManagement.stop();
			super.contextDestroyed(event);
		} catch (Exception err) {
			err.printStackTrace();
		} finally {
			LogFactory.getInstance().clearLogContextInstance();
		}
	}

	public static boolean containsAnyDatabaseException(Throwable e) {
		return FaultTolerantManagement.containsAnyDatabaseException(e);
	}

	public static boolean isThisDatabaseFatalException(Throwable e) {
		return FaultTolerantManagement.isThisDatabaseFatalException(e);
	}

	public static boolean containsPermanentDatabaseProblemException(Throwable originalE) {
		return FaultTolerantManagement.containsPermanentDatabaseProblemException(originalE);
	} 

	public static boolean isContextAlreadyInitialized(ServletContext servletContext) {
		return FaultTolerantManagement.isContextAlreadyInitialized(servletContext);
	}

	/////////// Interface for servlet///////////// 
	public static boolean wasCleanStartupServlet() {
		return FaultTolerantManagement.wasCleanStartupServlet();
	}

	public static Exception getContextStartupExceptionServlet() {
		return FaultTolerantManagement.getContextStartupExceptionServlet();
	}

	public static boolean canShowServlet() {
		return FaultTolerantManagement.canShowServlet();
	}

	public static String getErrorMessage(ResourceInfo info, String flagContext) {
		return FaultTolerantManagement.getErrorMessage(info, flagContext);
	}

	public static String getErrorMessage(ResourceInfo info) {
		return FaultTolerantManagement.getErrorMessage(info);
	}

	public static boolean canShowServletMessage(ServletRequest request, ServletResponse response) {
		return FaultTolerantManagement.canShowServletMessage(request, response);
	} 

	//////////////////// Methods for spring factories /////////////////
	public static String getDatasourceBrokenStatus(String dsName) {
		return FaultTolerantManagement.getDatasourceBrokenStatus(dsName);
	}


	/** List nedostupnych DS a stav identifikovany dalsimi klici */
	public static Map<String, String> getBrokenDatasources() {
		return FaultTolerantManagement.getBrokenDatasources();
	}
}
