package cz.zcu.util.resources;

/**
 * Konstanty nutné pro bezchybné ziskavání resurces.
 * <p>
 * Parametry:
 * <ul>
 * <li><code>RESOURCE_BUNDLE_COMMON</code> - Bundle se společnými klíči
 * <li><code>RESOURCE_BUNDLE_CW</code> - Bundle s klíči pro Courseware
 * <li><code>RESOURCE_BUNDLE_STAG</code> - Bundle s klíči pro STAG
 * </ul>
 *
 */
public interface ResourceConstants
{
    /**
     * Base names as given to ResourceBundle.getBundle; ResourceComparator turns the dots into
     * slashes to load the .properties files directly.
     */
    String RESOURCE_BUNDLE_COMMON = "cz.zcu.util.resources.nl.Common"; // Common.properties
    /**
     * Searched second among the shared bundles.
     */
    String RESOURCE_BUNDLE_STAG = "cz.zcu.util.resources.nl.Stag"; // Stag.properties
    /**
     * Searched last, so a key defined in an earlier bundle hides this one.
     */
    String RESOURCE_BUNDLE_CW = "cz.zcu.util.resources.nl.Courseware"; // Courseware.properties
}
