/*
 * Serves localized texts for the editor by looking each key up first in the "re" bundle, then in
 * the shared ResourceInfo bundles. Instances are built lazily and cached per locale, and Czech is
 * used when no locale is given.
 */
package cz.zcu.stag.rozvrheditor.nl;

import cz.zcu.util.resources.ResourceInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;

public class REResourceInfo extends ResourceInfo {
   
    /**
     * Holds one instance per locale, created on the first getResourceInfo call for that locale and
     * reused afterwards.
     */
    private static final Map REResourceInfoCache = new HashMap();
    public static final String RE_NAME =
        "cz.zcu.stag.rozvrheditor.nl.re";
    public static final Locale defaultLocale =
        new Locale("cs");

    /**
     * Texts of the editor ("re" bundle); keys missing there fall back to the shared bundles of
     * ResourceInfo.
     */
    private final transient ResourceBundle reBundle;

    protected REResourceInfo(Locale locale) {
        super(locale);
        this.reBundle = ResourceBundle.getBundle(RE_NAME, locale);
    }

    @Override
    public String getString(String key) {
        // ResourceBundle.containsKey throws on a null key, so a null key skips the editor bundle
        // and goes straight to the inherited lookup.
        if (key != null && reBundle.containsKey(key)) {
            return reBundle.getString(key);
        }
        return super.getString(key);
    }

    @Override
    public boolean containsKey(String key) {
        return (key != null && reBundle.containsKey(key)) || super.containsKey(key);
    }

    public static REResourceInfo getResourceInfo(Locale locale) {
        REResourceInfo inf = (REResourceInfo)REResourceInfoCache.get(locale);
        if (inf == null) {
            inf = new REResourceInfo(locale);
            REResourceInfoCache.put(locale, inf);
        }
        return inf;
    }
   
    public static REResourceInfo getResourceInfo() {
        return getResourceInfo(defaultLocale);
    }
}
