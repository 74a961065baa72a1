/*
 * Base portlet that registers itself with HelpCenterUtils at init and hands HELP mode rendering to
 * HelpCenterUtils, leaving other modes to subclasses.
 */
package cz.zcu.helpcenter;

import java.io.IOException;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public abstract class HelpCenterAwarePortlet extends GenericPortlet implements HelpCenterAware {

    @Override
    public void init(PortletConfig config) throws PortletException {
        // Runs first, so the portlet config is stored and getPortletConfig works before this
        // instance is registered.
        super.init(config);
        HelpCenterUtils.registerClass(this);
    }

    /**
     * Vykresli odkaz na napovedu v HELP rezimu portletu.
     */

    protected void doHelp(RenderRequest request, RenderResponse response)
            throws PortletException, IOException {
        HelpCenterUtils.handlePortletHelpMode(this, request, response);
    }

}
