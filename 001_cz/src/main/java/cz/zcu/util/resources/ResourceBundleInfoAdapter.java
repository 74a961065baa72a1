/*
 * Presents a ResourceInfo as a standard ResourceBundle. Lookups, key presence and the locale go to
 * the wrapped ResourceInfo, and the key list comes from the ResourceInfo's own bundle.
 */
package cz.zcu.util.resources;

import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

public class ResourceBundleInfoAdapter extends ResourceBundle {
    private ResourceInfo resourceInfo;

    /**
     * Package-private, so only code in this package can wrap a ResourceInfo.
     */
    ResourceBundleInfoAdapter(ResourceInfo resourceInfo) {
        this.resourceInfo = resourceInfo;
    }

    @Override
    public Object handleGetObject(String key) {
        return resourceInfo.getString(key);
    }

    @Override
    public Enumeration<String> getKeys() {
        return resourceInfo.getBundle().getKeys();
    }

    @Override
    public Locale getLocale() {
        return resourceInfo.getLocale();
    }

    @Override
    public boolean containsKey(String key) {
        return resourceInfo.containsKey(key);
    }
}
