package cz.zcu.helpcenter;

import java.io.IOException;

import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

/**
 * Da se dedit z teto tridy, pokud chci, aby mi fungoval help
 */
public abstract class HelpCenterAwarePortlet extends GenericPortlet implements HelpCenterAware {

	/**
	 * Vola super metodu a pak zaregistruje sama sebe do HelpCenteru
	 * 
	 * @param portletConfig
	 *            konfigurace portletu
	 * 
	 * @throws javax.portlet.PortletException
	 *             Vyjimka typu PortletException
	 */
	public void init(PortletConfig portletConfig) throws PortletException {
		// The base init must run first so the portlet is configured before it registers itself.
		super.init(portletConfig);
		// Registers under the runtime class name, so a subclass replaces the items registered for
		// its name.
		HelpCenterUtils.registerClass(this);
	}

	protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		// Writes the help link using the empty additional key.
		HelpCenterUtils.handlePortletHelpMode(this, request, response);
	}
}
