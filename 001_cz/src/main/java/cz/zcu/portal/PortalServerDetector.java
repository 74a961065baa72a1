/*
 * Determines once, in the static initializer, which portal server is running. It does this by
 * probing this class's class loader for server-specific marker classes. The result is cached in
 * detectedPortal and read through getDetectedPortal. The initializer must assign DETECTOR_CLASSES
 * before it calls detectPortal, which iterates over that array.
 */
package cz.zcu.portal;

import org.apache.log4j.Logger;
import org.springframework.util.ClassUtils;

public class PortalServerDetector {
    private static final Logger logger = Logger.getLogger(PortalServerDetector.class);
    private static final boolean isDebugEnabled;
    public static final int PORTAL_UNKNOWN = 0;
    public static final int PORTAL_WEBSPHERE = 3;
    public static final int PORTAL_GATEIN = 1;
    public static final int PORTAL_DEFAULT = 3;
    private static final String[] DETECTOR_CLASSES;
    private static final String[] PORTAL_NAMES;
    private static int detectedPortal;

    public PortalServerDetector() {
    }

    public static int getDetectedPortal() {
        return detectedPortal;
    }

    private static void detectPortal() {
        // The scan starts at index 1 because slot 0 is a null placeholder. The first class found
        // wins, and the result is its array index. For example, if only the GateIn request class
        // is present, the result is 1, which equals PORTAL_GATEIN.
        for(int i = 1; i < DETECTOR_CLASSES.length; ++i) {
            if (DETECTOR_CLASSES[i] != null && ClassUtils.isPresent(DETECTOR_CLASSES[i], PortalServerDetector.class.getClassLoader())) {
                detectedPortal = i;
                return;
            }
        }

        // If no marker class is found, the value falls back to PORTAL_DEFAULT.
        detectedPortal = PORTAL_DEFAULT;
    }

    static {
        isDebugEnabled = logger.isDebugEnabled();
        DETECTOR_CLASSES = new String[]{null, "org.gatein.pc.portlet.impl.jsr168.api.PortletRequestImpl", "com.ibm.wps.engine.state.WPServerContext"};
        PORTAL_NAMES = new String[]{"unknown", "Gatein", "WebSphere"};
        // The default is set before detection runs, so detectedPortal is never left at the int
        // default of 0.
        detectedPortal = PORTAL_DEFAULT;
        detectPortal();
        // This bounds check matters because the fallback value PORTAL_DEFAULT (3) lies outside
        // PORTAL_NAMES, which has a length of 3. In that case nothing is logged.
        if (detectedPortal >= 0 && detectedPortal < PORTAL_NAMES.length && isDebugEnabled) {
            logger.debug("Detected portal server: " + PORTAL_NAMES[detectedPortal]);
        }

    }
}
