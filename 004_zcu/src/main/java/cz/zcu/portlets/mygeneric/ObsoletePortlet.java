/*
 * Shows only a localized warning in place of the portlet's content. Every render goes through
 * doDispatch, which prints the "common.Portlet.Obsolete" text inside warning divs instead of
 * dispatching to a view mode. Actions reach the no-op myProcessAction.
 */
package cz.zcu.portlets.mygeneric;

import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

import org.apache.log4j.Logger;

public class ObsoletePortlet extends MyGenericPortlet {

  private static final Logger logger = Logger.getLogger( ObsoletePortlet.class );
  private static final boolean isDebugEnabled = logger.isDebugEnabled();


  public ObsoletePortlet() {
    super();
  }

  
  /**
   * Never calls the base doDispatch, so its startup and initialization checks and mode routing do
   * not run, and the warning is written in every mode and window state.
   */
  protected final void doDispatch (RenderRequest request, RenderResponse response) throws PortletException, IOException {
        try {
            ResourceInfo resInfo = ResourceInfo.getResourceInfo (request.getLocale ());
            response.setContentType(request.getResponseContentType ());
            response.getWriter ().print ("<div class=\"xg_portletCoat\"><div class=\"xg_msgFromServerWarning\">" + resInfo.getString ("common.Portlet.Obsolete") + "</div></div>");
        } catch (IOException e) {
            logger.error ("Chyba pri vypisu obsolete hlasky:-)", e);
        }
  }


  /**
   * The base processAction still runs its checks first, then calls this, so an action changes no
   * state.
   */
  protected final void myProcessAction(ActionRequest request, ActionResponse response) throws PortletException, IOException {
    // NOTHING
  }


  /**
   * Returns the base null, so getTitle falls back to the bundle's javax.portlet.title.
   */
  protected final String doGetTitle (RenderRequest request) {
    return super.doGetTitle (request);
  }


  // nevyuzito!
  protected MyGenericSessionBean getNewSessionBeanInstance (PortletRequest request, PortletResponse response) {
    return null;
  }


  // nevyuzito!
  protected String getJspFolder () {
    return null;
  }      


  public HelpCenterItem[] getHelpCenterItems () {
      return new HelpCenterItem [] {
          new HelpCenterItem ("napoveda/index_help.html")
      };
  }
}
