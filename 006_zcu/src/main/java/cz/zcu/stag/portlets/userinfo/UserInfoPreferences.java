/*
 * Holds the STAG portal page key from the portlet preferences, loading it at construction and
 * writing it back on demand, with null used in memory for an unset key.
 */
package cz.zcu.stag.portlets.userinfo;

import cz.zcu.portlets.HelperFunctions;

import java.io.IOException;

import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;

/**
 * Preference portletu
 */
public class UserInfoPreferences {

    private String stagPortalPageKey;

    public UserInfoPreferences(PortletPreferences portletPreferences) {
        loadFromPortletPreferences(portletPreferences);
    }

    public String getStagPortalPageKey() {
        return stagPortalPageKey;
    }

    public void setStagPortalPageKey(String stagPortalPageKey) {
        this.stagPortalPageKey = stagPortalPageKey;
    }

    public void loadFromPortletPreferences(PortletPreferences portletPreferences) {
        // Null preferences, a missing value and any value that HelperFunctions.isEmpty accepts all
        // load as null.
        stagPortalPageKey = portletPreferences == null ? null : portletPreferences.getValue("stagPortalPageKey", null);
        if(HelperFunctions.isEmpty(stagPortalPageKey)) {
            stagPortalPageKey = null;
        }
    }

    public void saveToPortletPreferences(PortletPreferences portletPreferences) throws ReadOnlyException, ValidatorException, IOException {
        if(portletPreferences != null) {
            // Null is written as an empty string, and store() persists the change, passing on its
            // checked exceptions.
            portletPreferences.setValue("stagPortalPageKey", stagPortalPageKey == null ? "" : stagPortalPageKey);
            portletPreferences.store();
        }
    }
}
