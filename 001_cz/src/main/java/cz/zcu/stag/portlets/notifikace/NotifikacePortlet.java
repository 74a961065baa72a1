/*
 * Portlet that renders the notification listing through an injected page, which is also exposed so
 * that another portlet can render the listing inside its own view. When the user's role changes,
 * it clears the session data of two settings forms. It also declares its supported roles and its
 * help page. The listing page is set through the required setter before any view call, because
 * callDoViewFromAnotherPortlet delegates to it.
 */
package cz.zcu.stag.portlets.notifikace;

import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.stag.portlets.notifikace.pages.VypisNotifikaciPage;
import cz.zcu.stag.portlets.userinfo.UserInfoPortlet;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.IOException;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;

public class NotifikacePortlet extends GenericPagesFormsPortlet<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> {

   private static final Logger logger = Logger.getLogger(NotifikacePortlet.class);
   /**
    * The debug flag is read once when the class loads, so later changes to the logger level are
    * not reflected in it.
    */
   private static final boolean isDebugEnabled = logger.isDebugEnabled();

   /**
    * Request attribute name set to TRUE by callDoViewFromAnotherPortlet, marking a render made on
    * behalf of another portlet.
    */
   public static final String NOTIF_VIEW_FROM_ANOTHER_PORTLET = "notif_view_from_another_portlet";

   private VypisNotifikaciPage vypisNotifikaciPage;

   /**
    * The marker attribute is set before doView so that the page can see it during rendering;
    * setting it afterwards would have no effect on this render. The last two page arguments are
    * passed as null.
    */
   public void callDoViewFromAnotherPortlet(GenericContext genericContext, GenericRenderRequest request, GenericRenderResponse response) throws IOException, GenericException {
      request.setAttribute(NOTIF_VIEW_FROM_ANOTHER_PORTLET, Boolean.TRUE);
      vypisNotifikaciPage.doView(genericContext, request, response, null, null);
   }

   @Override
   protected ZCUSessionBean getNewSessionBeanInstance(GenericContext genericContext, GenericRequest request, GenericResponse response) {
      return null;
   }

   /**
    * Session data for both settings forms is discarded, so the next display initializes them again
    * from the settings of the new actual role rather than keeping values entered under the
    * previous role.
    */
   public void stagRoleChanged(GenericContext genericContext, GenericRenderRequest request) {
      WebFormDataList.loadFromSession(request).removeAllDataForForm("NotifikaceUserSettingsForm");
      WebFormDataList.loadFromSession(request).removeAllDataForForm("NotifikaceUserTypSettingsForm");
   }

   /**
    * Returns the same role list the user-info portlet uses, regardless of the request.
    */
   public List<String> getSupportedStagRoleIDs(GenericRequest request) {
      return UserInfoPortlet.ROLE_USERINFO_VSICHNI;
   }

   /**
    * A single help entry with a page path relative to the help center.
    */
   public HelpCenterItem[] getHelpCenterItems() {
      return new HelpCenterItem[] { new HelpCenterItem("napoveda/stag-v-portalu/portal_oznameni.html") };
   }

   /**
    * Marked required for Spring wiring; callDoViewFromAnotherPortlet has no page to delegate to
    * without it.
    */
   @Required
   public void setVypisNotifikaciPage(VypisNotifikaciPage vypisNotifikaciPage) {
      this.vypisNotifikaciPage = vypisNotifikaciPage;
   }

}
