/*
 * Resolves where the current page sits in the portal navigation tree and turns that position into
 * arrays of page titles; it also keeps the user's chosen language in the portlet session. Some
 * location methods use the request-bound ModelUtil and walk parent links up from the selected
 * node. getPortletLocation instead iterates a selection model looked up via JNDI.
 * getPortletLocationCourseware hands off to a PortletUtilsInterface kept in a static field, which
 * is detected from the server type on first use unless one was set. getOdkazyKatedry builds
 * delimited title:URL strings for the subtree below a named ancestor.
 */
package cz.zcu.portlets;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;
import com.ibm.wps.model.LocaleHelper;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.NavigationModelUtil;

import cz.zcu.portal.PortalServerDetector;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PortletUtils {

	private static Logger logger = Logger.getLogger(PortletUtils.class);
	/**
	 * Read once when the class loads, so a later change of the log level does not switch debug
	 * output on or off here.
	 */
	public static final boolean isDebugEnabled = logger.isDebugEnabled();
	private static final String MSG_CHANGE_LANG = "ChangeLang";

	private static final String STAG_ICONS_PATH = "/zdroje/images/stag/icons/";

	private static final String DEFAULT_LANGUAGE = "en";

	/**
	 * Shared by every caller; stays null until it is set or autodetection finds a supported
	 * server.
	 */
	private static PortletUtilsInterface portletUtilsInterface = null;

	/**
	 * An instance method that writes the static field, so the value it sets applies to all callers
	 * and stops autodetection.
	 */
	public void setPortletUtilsInterface(PortletUtilsInterface portletUtilsInterface) {
		PortletUtils.portletUtilsInterface = portletUtilsInterface;
	}

	/**
	 * Leaves the field null for any other detected value, so detection runs again on every later
	 * call.
	 */
	private static void autodetectPortletUtils() {
		int detectedPortal = PortalServerDetector.getDetectedPortal();
		// 1 = WebSphere Portal 6
		if (detectedPortal == 1) {
			portletUtilsInterface = new PortletUtilsWPS6();
		}
	}

	/**
	 * Builds a language-prefixed relative path, e.g. Locale "cs" with "help.jsp" gives
	 * "cs/help.jsp"; the country part of the locale is ignored.
	 */
	public static String getLocaleHelpJsp(Locale l, String jspName) {
		String path = null;

		path = l.getLanguage() + "/" + jspName;

		return path;
	}	

	/**
	 * Returns null when no implementation is set and none can be detected.
	 */
	public static String[] getPortletLocationCourseware(HttpServletRequest request, HttpServletResponse response) {
		// if PortletUtilsInterface not set autodetect
		if (portletUtilsInterface == null) {
			autodetectPortletUtils();
		}
		// get courseware poaition
		if (portletUtilsInterface != null) {
			return portletUtilsInterface.getPortletLocationCourseware(request, response);
		}
		return null;
	}

	public static String[] getPortletLocation4L(HttpServletRequest request) {
		String[] ret = new String[4];
		try {
			// If ModelUtil cannot be obtained, the error is logged and four null slots are
			// returned.
			ModelUtil util = ModelUtil.from(request);
			ret = getPortletLocation4LUni(util, request.getLocale());
		} catch (ModelException e) {
			logger.error(e);
		}
		return ret;
	}

	  /**
	   * Returns [department, course, page, remaining subpages joined with "/" and ending in "/"];
	   * slots that could not be filled stay null.
	   */
	  private static String[] getPortletLocation4LUni(ModelUtil util, Locale locale) { 
		  String[] ret = new String[4];
		  boolean wpsMyPortalFound = true;
		  
	  try { 		  
		  ArrayList nods2 = new ArrayList();
		  
		  NavigationNode node =
	  (NavigationNode)util.getNavigationSelectionModel().getSelectedNode();
	  // The walk below stops at this home node; when it is missing, it stops at the model root
	  // instead, which leaves one extra level at the top of the path.
	  NavigationNode
	  predmetyRoot = (NavigationNode)util.getNavigationModel().getLocator(). findByUniqueName("ibm.portal.Home");
	  if (predmetyRoot == null) { 
		  predmetyRoot = (NavigationNode)util.getNavigationModel().getRoot();
		  wpsMyPortalFound = false; if (isDebugEnabled) logger.debug("wps.My Portal nenalezen, beru Root, vysledek muze byt mimo");
	  	} 
		  // Collects titles from the selected node upward, so the list runs deepest first and the
		  // topmost level is last.
		  while (node != null && !node.equals(predmetyRoot)) { 
			  nods2.add(node.getContentNode().getTitle(locale));
			  node = (NavigationNode)util.getNavigationModel().getParent(node); 
		  } if
		  (isDebugEnabled) logger.debug(nods2);
		  
		  // without the home page the path has one extra level above it
		  int i; 
		  // Counting from the end of the list skips the two levels under the stop node, or three
		  // when the root was used. Example with the home node found:
		  // Home>A>B>Dept>Course>Page>S1>S2 gives [S2,S1,Page,Course,Dept,B,A] (size 7), and
		  // size-3 = index 4 = Dept.
		  if(wpsMyPortalFound) i = 3; 
		  else i = 4;
		  
		  ret[0] = (String)nods2.get(nods2.size() - i++);
		  ret[1] = (String)nods2.get(nods2.size() - i++); 
		  ret[2] = (String)nods2.get(nods2.size() - i++);
		  
		  // remaining subpage titles
		  StringBuffer sb = new
		  StringBuffer(); while (nods2.size() - i >= 0) { sb.append((String)nods2.get(nods2 .size() - i)).append("/");
	  // Continuing that example, i = 6 and 7 reach indexes 1 and 0, giving ret[3] = "S1/S2/".
	  i++;
		  } ret[3] = sb.toString();
		  
		  if (isDebugEnabled) logger.debug("katedra: " + ret[0] +", predmet: " + ret[1] + ", stranka: " + ret[2] +
		  ", podstranky: " + ret[3]);
		  
	  } 
	  catch (ObjectNotFoundException e) { 
		  logger.error(e);
	  } 
	  catch (ModelException e) { 
		  logger.error(e); }
	  catch (Exception e) { 
		  logger.error(e); 
	  } 
	  
	  return ret; 
	  }

	/**
	 * Vraci PortletLocation pro aktualni portal
	 * 
	 * return PortletLocation Array [0] katedra, [1] predmet, [2] podstranka
	 * 
	 */
	public static String[] getPortletLocationFull(HttpServletRequest request) {
		// Returns [department, course, subpages joined with "/"] and walks up to the model root,
		// so the two top levels are always skipped.
		String[] ret = new String[3];
		try {
			ModelUtil util = ModelUtil.from(request);
			NavigationNode root = (NavigationNode) util.getNavigationModel().getRoot();

			ArrayList nods2 = new ArrayList();

			NavigationNode node = (NavigationNode) util.getNavigationSelectionModel().getSelectedNode();
			while (node != null && !node.equals(root)) {
				nods2.add(node.getContentNode().getTitle(request.getLocale()));
				node = (NavigationNode) util.getNavigationModel().getParent(node);
			}
			if (isDebugEnabled) {
				logger.debug(nods2);
			}

			// Example: [P2,P1,Course,Dept,X,Y] (size 6) gives Dept, Course, then index 1 (P1)
			// starts the buffer and i = 6 appends P2, so the result is "P1/P2". Fewer than five
			// titles throws, and the exception is logged below.
			ret[0] = (String) nods2.get(nods2.size() - 3);
			ret[1] = (String) nods2.get(nods2.size() - 4);
			StringBuffer sb = new StringBuffer((String) nods2.get(nods2.size() - 5));
			// remaining subpage titles
			int i = 6;
			while (nods2.size() - i >= 0) {
				sb.append("/").append((String) nods2.get(nods2.size() - i));
				i++;
			}
			ret[2] = sb.toString();

			if (isDebugEnabled) {
				logger.debug("katedra: " + ret[0] + ", predmet: " + ret[1] + ", podstranka(y): " + ret[2]);
			}

		} catch (ObjectNotFoundException e) {
			logger.error(e);
		} catch (ModelException e) {
			logger.error(e);
		} catch (Exception e) {
			logger.error(e);
		}

		return ret;
	}

	/**
	 * Returns null when the lookup fails or finds no service. Otherwise it returns three title
	 * slots, and titles beyond the third are added to slot 2 separated by " -> ".
	 */
	public static String[] getPortletLocation(PortletRequest request, PortletResponse response) {
		String[] result = null;
		try {
			Context ctx = new InitialContext();
			PortletServiceHome navSelHome = (PortletServiceHome) ctx
					.lookup("portletservice/com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider");

			if (navSelHome != null) {
				NavigationSelectionModelProvider provider = null;
				provider = (NavigationSelectionModelProvider) navSelHome
						.getPortletService(NavigationSelectionModelProvider.class);

				NavigationSelectionModel model = provider.getNavigationSelectionModel(request, response);
				int count = 0;
				result = new String[3];
				List list = new ArrayList();
				boolean isCourseware = false;
				// Keeps the titles in the model's iteration order, and marks the path as
				// courseware if any node has one of the two unique names.
				for (Iterator i = model.iterator(); i.hasNext();) {
					NavigationNode node = (NavigationNode) i.next();
					String unique = node.getObjectID().getUniqueName();
					if ("zcu.predmety".equals(unique) || "zcu.predmetyVyvoj".equals(unique)) {
						isCourseware = true;
					}
					String title = node.getTitle(request.getLocale());
					list.add(title);
				}
				// Courseware paths skip the first three titles. Example: [a,b,c,d,e,f,g] gives [d,
				// e, "f -> g"]. With exactly four titles, only slot 0 is filled.
				if (isCourseware && list.size() >= 4) {
					if (isDebugEnabled) {
						logger.debug("Pozice v coursewaru");
					}
					for (int i = 0; i < list.size(); i++) {
						String s = (String) list.get(i);
						if (count >= 3 + (0)) {
							if ((count - (3 + (0))) >= 3) {
								result[2] += " -> " + s;
							} else {
								result[count - (3 + (0))] = s;
							}
						}
						count++;
					}
				} else {
					if (isDebugEnabled) {
						logger.debug("Pozice mimo courseware");
					}
					// Other paths skip only the first two titles. Example: [a,b,c,d,e,f] gives [c,
					// d, "e -> f"].
					for (int i = 2; i < list.size(); i++) {
						String s = (String) list.get(i);
						if (count >= 3) {
							result[2] += " -> " + s;
						} else {
							result[i - 2] = s;
						}
						count++;
					}
				}

			}
		} catch (NamingException e) {
			logger.error(e, e);
		} catch (ModelException e) {
			logger.error(e, e);
		} catch (PortletServiceUnavailableException e) {
			logger.error(e, e);
		}
		if (isDebugEnabled) {
			logger.debug("Courseware path: " + DebugUtils.arrayToString(result));
		}
		return result;
	}

	/**
	 * Application scope makes the value visible to every portlet of this application in the same
	 * session; it is null until setActualLang is called.
	 */
	public static String getActualLang(PortletSession portletSession) {
		return (String) portletSession.getAttribute(MSG_CHANGE_LANG, PortletSession.APPLICATION_SCOPE);
	}

	public static void setActualLang(PortletSession portletSession, String lng) {
		portletSession.setAttribute(MSG_CHANGE_LANG, lng, PortletSession.APPLICATION_SCOPE);
	}

	/**
	 * Walks up from the selected node to the ancestor whose title equals zkr_kat. If no ancestor
	 * matches, two empty strings are returned.
	 */
	public static String[] getOdkazyKatedry(HttpServletRequest request, String zkr_kat) throws ModelException {
		// Writes to standard output on every call, in addition to log4j.
		System.out.println("Getting zkr_kat: " + zkr_kat);
		StringBuffer predmety = new StringBuffer();
		StringBuffer odkazy = new StringBuffer();

		ModelUtil util = ModelUtil.from(request);
		NavigationModel navModel = util.getNavigationModel();
		NavigationNode node = (NavigationNode) util.getNavigationSelectionModel().getSelectedNode();
		// Compares localized titles against zkr_kat, so the match depends on the request locale;
		// if the match is never found, the walk runs past the root and node becomes null.
		while (node != null && !LocaleHelper.getTitle(node, request).equals(zkr_kat)) {
			node = (NavigationNode) navModel.getParent(node);
		}
		if (node == null) {
			return new String[] { "", "" };
		}
		NavigationNode kategoria = node;

		predmety = new StringBuffer(1000);
		odkazy = new StringBuffer(10000);

		// predmety receives "title:url#*#" for each child. odkazy receives, for each child, one
		// "title:url#@#" block per grandchild, followed by that grandchild's children as
		// "title:url###" and closed by "#^#". Each child's group in odkazy ends with "#*#".
		for (Iterator it = navModel.getChildren(kategoria); it.hasNext();) {
			NavigationNode navigationNode = (NavigationNode) it.next();
			String title = LocaleHelper.getTitle(navigationNode, request);
			String url = NavigationModelUtil.from(request).createSelectionChangeURL(navigationNode);
			predmety.append(title);
			predmety.append(":");
			predmety.append(url);
			predmety.append("#*#");
			// Reassigning navigationNode does not disturb the outer loop, which advances through
			// its own iterator.
			for (Iterator predmIter = navModel.getChildren(navigationNode); predmIter.hasNext();) {
				navigationNode = (NavigationNode) predmIter.next();
				title = LocaleHelper.getTitle(navigationNode, request);
				url = NavigationModelUtil.from(request).createSelectionChangeURL(navigationNode);
				odkazy.append(title);
				odkazy.append(":");
				odkazy.append(url);
				odkazy.append("#@#");
				for (Iterator podpredmIter = navModel.getChildren(navigationNode); podpredmIter.hasNext();) {
					navigationNode = (NavigationNode) podpredmIter.next();
					title = LocaleHelper.getTitle(navigationNode, request);
					url = NavigationModelUtil.from(request).createSelectionChangeURL(navigationNode);
					odkazy.append(title);
					odkazy.append(":");
					odkazy.append(url);
					odkazy.append("###");
				}
				odkazy.append("#^#");
			}
			odkazy.append("#*#");
		}

		return new String[] { predmety.toString(), odkazy.toString() };
	}

}
