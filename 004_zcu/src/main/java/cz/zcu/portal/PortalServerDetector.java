package cz.zcu.portal;

import org.apache.log4j.Logger;
import org.springframework.util.ClassUtils;

/**
 * Finds the portal server by checking which of its known classes are on the classpath.
 */
public class PortalServerDetector {

	// logger
	private static final Logger logger = Logger.getLogger(PortalServerDetector.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
	
	
	public static final int PORTAL_UNKNOWN  = 0;
	public static final int PORTAL_WEBSPHERE= 1;
	public static final int PORTAL_JETSPEED = 2;
	public static final int PORTAL_JBOSS    = 3;
	// Default portal server
	public static final int PORTAL_DEFAULT  = PORTAL_WEBSPHERE;
		
	// Names and class names of the portal servers.
	// IMPORTANT: The classes must be listed in constant order starting for the
	// second one.
	private static final String[] DETECTOR_CLASSES = new String[] {
		null,
		"com.ibm.wps.engine.state.WPServerContext",
		"org.apache.jetspeed.container.JetspeedContainerServlet",
		"org.jboss.portal.portlet.PortletContext" };
	/**
	 * Indexed by the PORTAL_* constants; keep these in step with DETECTOR_CLASSES.
	 */
	private static final String[] PORTAL_NAMES = new String[] {
		"unknown",
		"WebSphere",
		"JetSpeed",
		"JBPC" };
	
	// detected portal server
	private static int detectedPortal = PORTAL_DEFAULT;
	
	
	public static int getDetectedPortal() {
		return detectedPortal;
	}

	static {
		// Runs once when the class loads, so the result is fixed for the life of the class loader.
		detectPortal();
		if (isDebugEnabled) {
			// Bounds check before indexing into PORTAL_NAMES.
			if (detectedPortal >= 0 && detectedPortal < PORTAL_NAMES.length) {
				logger.debug("Detected portal server: " + PORTAL_NAMES[detectedPortal]);
			}
		}
	}

	
	/**
	 * The first class found wins, so their order decides between servers if more than one is
	 * present; index 0 is skipped.
	 */
	private static void detectPortal() {
		
		// check for the known portal servers
		for (int i = 1; i < DETECTOR_CLASSES.length; i++) {
			if (DETECTOR_CLASSES[i] != null) {
				if (ClassUtils.isPresent(DETECTOR_CLASSES[i]) == true) {
					detectedPortal = i;
					return;
				} // end - jestli existuje
			}
		} // end - cyklus
		
		// nenasli jsme identifikujici tridu - je to default
		detectedPortal = PORTAL_DEFAULT;
	}

}
