/*
 * Renders the notification list for the current user in that user's actual role. It reads the
 * search settings from the session bean, selects the matching notifications through the
 * notification manager, and stores the list, the settings and a map of each notification's link in
 * request attributes for the JSP to show. The action phase handles nothing. Both managers come in
 * through setters and must be set before the first render.
 */
package cz.zcu.stag.portlets.notifikace.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.commons.notifikace.NotifikaceManager;
import cz.zcu.stag.dao.notifikace.Notifikace;
import cz.zcu.stag.dao.notifikace.NotifikaceSearchBean;
import cz.zcu.stag.dao.notifikace.NotifikaceUserFilterBean;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.portlets.notifikace.NotifikaceSessionBean;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Vypis notifikaci aktualniho uzivatele (v jeho aktualni roli) podle vyhledavacich nastaveni ze
 * session ({@link NotifikaceSessionBean}). Notifikace jsou v atributu requestu "notifikace", jejich odkazy
 * (podle NOTIIDNO) v atributu "notifikaceUrl", nastaveni hledani v atributu "notifikaceSearchBean"; zobrazi je
 * JSP stranky.
 */
public class VypisNotifikaciPage extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> {

   public static final String REQUEST_ATTR_NOTIFIKACE = "notifikace";
   public static final String REQUEST_ATTR_SEARCH_BEAN = "notifikaceSearchBean";
   public static final String REQUEST_ATTR_URL = "notifikaceUrl";

   private NotifikaceManager notifikaceManager;
   private StagUserManager stagUserManager;

   @Override
   protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
         ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean) {
      // The search settings come from the portlet's session bean, not from request parameters.
      NotifikaceSearchBean searchBean = NotifikaceSessionBean.getFromSession(request).getNotifikaceSearchBean(request);

      StagUser stagUser = stagUserManager.getStagUser(request);
      // The filter uses only the user's actual role, so switching role changes which notifications
      // are listed.
      NotifikaceUserFilterBean userFilter = new NotifikaceUserFilterBean(stagUser.getActualRole());

      List<Notifikace> notifikace = notifikaceManager.selectNotifikace(userFilter, searchBean);

      request.setAttribute(REQUEST_ATTR_SEARCH_BEAN, searchBean);
      request.setAttribute(REQUEST_ATTR_NOTIFIKACE, notifikace);
      // Links are keyed by NOTIIDNO so the JSP can find each notification's URL. An empty list
      // gives an empty map, and a repeated id keeps only the last URL put.
      Map<Long, String> url = new HashMap<>();
      notifikace.forEach(n -> url.put(n.getNotiIdno(), notifikaceManager.getNotifikaceURL(n)));
      request.setAttribute(REQUEST_ATTR_URL, url);
   }

   @Override
   public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
         ZCUSessionBean sessionBean) {
      // This page handles no actions and gives no destination.
      return null;
   }

   public void setNotifikaceManager(NotifikaceManager notifikaceManager) {
      this.notifikaceManager = notifikaceManager;
   }

   public void setStagUserManager(StagUserManager stagUserManager) {
      this.stagUserManager = stagUserManager;
   }
}
