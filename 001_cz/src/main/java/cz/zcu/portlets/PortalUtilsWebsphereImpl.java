/*
 * Reads the portlet's place in WebSphere Portal navigation through the
 * NavigationSelectionModelProvider portlet service, which is looked up by JNDI on every call. Both
 * methods walk the selected navigation path, and a node whose unique name is zcu.predmety or
 * zcu.predmetyVyvoj marks the path as courseware. getPortletLocation collects every node's title
 * and packs a fixed slice of them into a three-element array, with later titles joined onto the
 * last slot. isPortletLocationInCourseware only answers the courseware test.
 */
package cz.zcu.portlets;

import com.ibm.portal.ModelException;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;

import org.apache.log4j.Logger;

public class PortalUtilsWebsphereImpl extends PortalUtilsImpl {

  private static final Logger logger = Logger.getLogger(PortalUtilsWebsphereImpl.class);
  /**
   * Read once at class load, so later changes to the logger level do not switch debug output here
   * on or off.
   */
  private static final boolean isDebugEnabled = logger.isDebugEnabled();
  private static Locale CS = new Locale("cs");

  public String[] getPortletLocation(PortletRequest request, PortletResponse response) {
    String[] result = null;
    Context ctx = null;
    PortletServiceHome navSelHome = null;
    try {
      ctx = new InitialContext();
      navSelHome = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider");
    } catch (NamingException e) {
      logger.error(e);
    }
    // If the lookup failed, navSelHome stays null and the method returns null.
    if (navSelHome != null) {

      try {
        NavigationSelectionModelProvider provider = null;

        provider = (NavigationSelectionModelProvider)  navSelHome.getPortletService(NavigationSelectionModelProvider.class);

        NavigationSelectionModel model = provider.getNavigationSelectionModel(request, response);
        NavigationNode node = null;
        String unique = null;
        String title = null;
        int count = 0;
        result = new String[3];
        List list = new ArrayList();
        boolean isCourseware = false;

        // Walks the whole path even after a courseware node is found, because every title is
        // needed.
        for (Iterator i = model.iterator(); i.hasNext();) {
          node = (NavigationNode) i.next();
          unique = node.getObjectID().getUniqueName();
          if ("zcu.predmety".equals(unique) || "zcu.predmetyVyvoj".equals(unique)) {
            isCourseware = true;
          }

          // Uses the Czech title first and falls back to English when it is null; the stored title
          // can still be null.
          title = node.getTitle(CS);
          if (title == null) {
            title = node.getTitle(Locale.ENGLISH);
          }
          list.add(title);
        }
        // Courseware paths skip the first three titles. With seven titles t0..t6 the result is
        // [t3, t4, "t5 -> t6"]. Slots stay null when there are too few titles, and a courseware
        // path of under four titles goes to the other branch.
        if (isCourseware && list.size() >= 4) {
          if (isDebugEnabled) logger.debug("Pozice v coursewaru");
          for (int i=0;i< list.size();i++) {
            String s = (String) list.get(i);
            if (count>= 3) {
              if (count - 3 >= 3) {
                result[2]+= " -> ";
                result[2] = result[2] + s;
              }else {
                result[count-3] = s;
              }
            }
            count++;
          }
        } else {
          if (isDebugEnabled) logger.debug("Pozice mimo courseware");
          // Outside courseware the first two titles are dropped. With t0..t5 the result is [t2,
          // t3, "t4 -> t5"].
          for (int i=2;i< list.size();i++) {
            String s = (String) list.get(i);
            if (count>= 3) {
              result[2]+= " -> ";
              result[2] = result[2] + s;
            }else {
              result[i-2] = s;
            }
            count++;
          }
        }
      }  catch(ModelException e) {logger.error(e,e); }
        catch(PortletServiceUnavailableException e) {logger.error(e,e);}
    }
    if (isDebugEnabled) logger.debug("Courseware path: "+ DebugUtils.arrayToString(result));
    return result;
  }

  public boolean isPortletLocationInCourseware(PortletRequest request, PortletResponse response) {
    Context ctx = null;
    PortletServiceHome navSelHome = null;
    try {
      ctx = new InitialContext();
      navSelHome = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider");
    } catch (NamingException e) {
      logger.error(e);
    }
    if (navSelHome != null) {
      try {
        NavigationSelectionModelProvider provider = null;
        provider = (NavigationSelectionModelProvider)  navSelHome.getPortletService(NavigationSelectionModelProvider.class);
        NavigationSelectionModel model = provider.getNavigationSelectionModel(request, response);
        NavigationNode node = null;
        String unique = null;
        // Returns true at the first matching node; an empty path or any exception gives false.
        for (Iterator i = model.iterator(); i.hasNext();) {
          node = (NavigationNode) i.next();
          unique = node.getObjectID().getUniqueName();
          if ("zcu.predmety".equals(unique) || "zcu.predmetyVyvoj".equals(unique)) {
            return true;
          }
        }
        return false;
      } catch(Exception e) {
        return false;
      }
    }
    return false;
  }
}
