/*
 * Keeps one bean per session, stored in application scope, that holds the notification search
 * criteria. The criteria are loaded lazily from portlet preferences on first access and then
 * reused for the rest of the session.
 */
package cz.zcu.stag.portlets.notifikace;

import cz.zcu.portlets.mygeneric.MyGenericSessionBean;
import cz.zcu.stag.dao.notifikace.NotifikaceSearchBean;
import cz.zcu.wrappers.GenericRequest;

public class NotifikaceSessionBean extends MyGenericSessionBean {

   private static final long serialVersionUID = 1747572357889911946L;
   public static final String NOTIFIKACE_SESSION_BEAN_KEY = "notifikace_sessionBean";

   private NotifikaceSearchBean notifikaceSearchBean;

   /**
    * Creates the bean and stores it under the key on first access, so later calls in the same
    * session return the instance that the forms modify.
    */
   public static NotifikaceSessionBean getFromSession(GenericRequest request) {
      NotifikaceSessionBean notifikaceSessionBean = (NotifikaceSessionBean) request.getSession().getAttributeAppScope(NOTIFIKACE_SESSION_BEAN_KEY);
      if (notifikaceSessionBean == null) {
         notifikaceSessionBean = new NotifikaceSessionBean();
         request.getSession().setAttributeAppScope(NOTIFIKACE_SESSION_BEAN_KEY, notifikaceSessionBean);
      }
      return notifikaceSessionBean;
   }

   /**
    * Preferences are read only on the first call or after the field is set back to null through
    * setNotifikaceSearchBean; otherwise the cached bean is returned.
    */
   public NotifikaceSearchBean getNotifikaceSearchBean(GenericRequest request) {
      if (notifikaceSearchBean == null) {
         notifikaceSearchBean = NotifikaceSearchBean.loadSettings(request.getPortletPreferences());
      }
      return notifikaceSearchBean;
   }

   public void setNotifikaceSearchBean(NotifikaceSearchBean notifikaceSearchBean) {
      this.notifikaceSearchBean = notifikaceSearchBean;
   }

}
