/*
 * Form for the listing's search criteria. Its fields are filled from the session-held search bean.
 * On submit, the fields are written back into that same bean, the criteria are persisted to
 * portlet preferences, and the user is returned to the vypisNotifikaci page. Because both steps go
 * through NotifikaceSessionBean, the edited object stays in the session for later requests.
 */
package cz.zcu.stag.portlets.notifikace.forms;

import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.stag.dao.notifikace.NotifikaceSearchBean;
import cz.zcu.stag.portlets.notifikace.NotifikaceSessionBean;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;

public class NotifikaceSearchForm extends WebForm<ZCUSessionBean> {

   @Override
   public void doInitializeForm(WebFormData formData, WebFormsViewBean<ZCUSessionBean> viewBean) {
      NotifikaceSessionBean sessionBean = NotifikaceSessionBean.getFromSession(viewBean.getRequest());
      NotifikaceSearchBean notifikaceSearchBean = sessionBean.getNotifikaceSearchBean(viewBean.getRequest());

      // Fields start from the current criteria, which on first use within a session come from the
      // preferences.
      formData.getFields().loadFromBean(notifikaceSearchBean, formData, webFormDefinition);
   }

   public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<ZCUSessionBean> performInput) {
      NotifikaceSessionBean sessionBean = NotifikaceSessionBean.getFromSession(performInput.getRequest());
      NotifikaceSearchBean notifikaceSearchBean = sessionBean.getNotifikaceSearchBean(performInput.getRequest());

      // The bean is changed in place before being serialized, so the session copy and the stored
      // preferences hold the same values.
      formData.getFields().saveToBean(notifikaceSearchBean, formData, webFormDefinition);
      notifikaceSearchBean.serializeSettings(performInput.getRequest().getPortletPreferences());

      // The submitted hideNotifikaceTabs request parameter is forwarded as a render parameter, so
      // the listing page receives the same value after the submit.
      return new GenericPageDestination("vypisNotifikaci").setRenderParameter("hideNotifikaceTabs", performInput.getRequest().getParameter("hideNotifikaceTabs"));
   }

}
