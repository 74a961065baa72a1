/*
 * A navigation target that names a page either by a Page object or by a page name.
 * setRenderParameter collects string parameters, which are applied later. goToDestination then
 * copies every collected parameter onto the action response. It also mirrors a zcu.anchor
 * parameter as a response property of the same name, and sets pp_page to the destination page
 * name.
 */
package cz.zcu.portletpages;

import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class GenericPageDestination implements GenericDestination {
    private static final Logger logger = Logger.getLogger(GenericPageDestination.class);
    private Page page;
    private String pageName;
    /**
     * A raw map keyed by parameter name. Only setRenderParameter writes to it, so each value is a
     * String, and setting the same name twice keeps only the last value.
     */
    private HashMap parameters = new HashMap();

    public GenericPageDestination(Page page) {
        this.page = page;
    }

    public GenericPageDestination(String pageName) {
        this.pageName = pageName;
    }

    @Override
    public GenericDestination setRenderParameter(String name, String value) {
        // Returns this so that calls can be chained.
        this.parameters.put(name, value);
        return this;
    }

    @Override
    public void goToDestination(GenericActionRequest request, GenericActionResponse response) {
        Iterator i = this.parameters.entrySet().iterator();

        while (i.hasNext()) {
            Map.Entry entry = (Map.Entry) i.next();
            response.setRenderParameter((String) entry.getKey(), (String) entry.getValue());
        }

        // The anchor was already sent as a render parameter in the loop above; here it is also
        // exposed as a response property. Only String values qualify, and a missing key gives
        // null, so no property is set then.
        Object anchorName = this.parameters.get("zcu.anchor");
        if (anchorName instanceof String) {
            response.setProperty("zcu.anchor", (String) anchorName);
        }

        // A Page object takes precedence over a name. For example, new
        // GenericPageDestination("home") gives pp_page=home.
        String destPageName = this.page != null ? this.page.getName() : this.pageName;
        // If both sources are null, no pp_page parameter is set at all.
        if (destPageName != null) {
            response.setRenderParameter("pp_page", destPageName);
        }

    }

    @Override
    public String toString() {
        return "GenericPageDestination{page=" + this.page + "pageName=" + this.pageName + ", parameters=" + this.parameters + "}";
    }
}
