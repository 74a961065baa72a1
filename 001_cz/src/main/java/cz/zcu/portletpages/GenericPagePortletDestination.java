/*
 * Extends a page destination so that, after the base navigation, it can also change the portlet
 * mode and window state. Both settings are optional and must be set before goToDestination runs.
 * Each is skipped when it is null or when the response is not a GenericPortletActionResponse.
 */
package cz.zcu.portletpages;

import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.impl.GenericPortletActionResponse;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

import org.apache.log4j.Logger;

public class GenericPagePortletDestination extends GenericPageDestination
{
  private static final Logger logger = Logger.getLogger(GenericPagePortletDestination.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  private WindowState windowState;
  private PortletMode portletMode;

  /**
   * Constructor
   * @param page the destination page
   */
  public GenericPagePortletDestination(Page page)
  {
    super(page);
  }

  /**
   * Constructor
   * @param pageName the name of the destination page
   */
  public GenericPagePortletDestination(String pageName)
  {
    super(pageName);
  }

  @Override
  public void goToDestination(GenericActionRequest request, GenericActionResponse response)
  {
    // The base handling runs first, and the mode and state changes are then applied on top of it
    // through the wrapped portlet response.
    super.goToDestination(request, response);

    //Set the portlet mode
    if(portletMode!=null && response instanceof GenericPortletActionResponse)
    {
      try
      {
        ((GenericPortletActionResponse)response).getResponse().setPortletMode(portletMode);
      } catch (PortletModeException e)
      {
        // A rejected mode is logged rather than rethrown, so the window state below is still
        // applied.
        logger.error("Invalid PortletMode",e);
      }
    }

    //Set the window state
    if(windowState!=null && response instanceof GenericPortletActionResponse)
    {
      try
      {
        ((GenericPortletActionResponse)response).getResponse().setWindowState(windowState);
      } catch (WindowStateException e)
      {
        // A rejected window state is likewise only logged, so the navigation already done is kept.
        logger.error("Invalid WindowState",e);
      }
    }
  }

  public WindowState getWindowState()
  {
    return windowState;
  }

  public void setWindowState(WindowState windowState)
  {
    this.windowState = windowState;
  }

  public PortletMode getPortletMode()
  {
    return portletMode;
  }

  public void setPortletMode(PortletMode portletMode)
  {
    this.portletMode = portletMode;
  }
}
