/*
 * Wraps a portlet URL as a destination. Render parameters are set directly on that URL, and
 * reaching the destination redirects the action response to the URL's string form. Parameters must
 * therefore be set before goToDestination is called.
 */
package cz.zcu.wrappers.destination;

import cz.zcu.logging.Logger;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;

import java.io.IOException;

import javax.portlet.PortletURL;

public class GenericURLDestination implements GenericDestination
{

    private static final Logger logger = Logger.getLogger(GenericURLDestination.class.getName());

    private PortletURL portletURL;
    
    /**
     * Kontruktor.
     */
    public GenericURLDestination(PortletURL portletURL)
    {
        this.portletURL = portletURL;
    }

    /*
     * (non-Javadoc)
     * 
     * @see cz.zcu.wrappers.destination.GenericDestination#setRenderParameter ( java.lang.String,
     * java.lang.String)
     */
    public GenericDestination setRenderParameter(String name, String value)
    {
        // Writes straight into the wrapped URL, so the change is visible to any other holder of
        // the same PortletURL.
        portletURL.setParameter(name, value);
        return this;
    }

    /*
     * (non-Javadoc)
     * 
     * @see cz.zcu.wrappers.destination.GenericDestination#goToDestination(cz .zcu.wrappers.GenericActionRequest,
     * cz.zcu.wrappers.GenericActionResponse)
     */
    public void goToDestination(GenericActionRequest request, GenericActionResponse response)
    {
        try
        {
            // An IOException from the redirect is only logged, and the method returns normally
            // either way.
            response.sendRedirect(portletURL.toString());
        }
        catch (IOException e)
        {
            logger.error("goToDestination - IOException", e);
        }
    }

    /**
     * @return the portletURL
     */
    public PortletURL getPortletURL()
    {
        return portletURL;
    }

}
