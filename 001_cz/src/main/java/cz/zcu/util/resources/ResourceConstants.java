/*
 * Holds resource bundle base names as interface constants, which are implicitly public static
 * final, for passing to a lookup such as ResourceBundle.getBundle.
 */
package cz.zcu.util.resources;

/**
 * Contains constants useful for working with ResourceBundles.
 */
public interface ResourceConstants {

    /**
     * Each value is a base name in dotted package form, without locale suffix or file extension.
     */
    String RESOURCE_BUNDLE_COMMON = "cz.zcu.util.resources.nl.Common";

    String RESOURCE_BUNDLE_STAG = "cz.zcu.util.resources.nl.Stag";

    String RESOURCE_BUNDLE_CW = "cz.zcu.util.resources.nl.Courseware";

    String RESOURCE_BUNDLE_EPR = "cz.zcu.util.resources.nl.EPrihlaska";

    String RESOURCE_BUNDLE_PV = "cz.zcu.util.resources.nl.PodporaVyuky";

    String RESOURCE_BUNDLE_WS = "cz.zcu.util.resources.nl.WebServices";


    String RESOURCE_BUNDLE_SWING_APPS = "cz.zcu.util.resources.nl.SwingApps";


    /**
     * Project independent portal resources.
     */
    String RESOURCE_BUNDLE_PORTAL = "cz.zcu.util.resources.nl.Portal";

}
