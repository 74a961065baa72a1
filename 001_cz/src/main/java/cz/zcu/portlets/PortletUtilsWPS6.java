/*
 * Builds a course-location path of up to three titles from the portal's current navigation
 * selection. It looks up the navigation selection model through JNDI and collects each selected
 * node's Czech title in iteration order. It also notes whether any node's unique name marks the
 * course area. It then skips a fixed number of leading titles, fills the array, and appends any
 * surplus titles to the last slot.
 */
package cz.zcu.portlets;

import com.ibm.portal.ModelException;
import com.ibm.portal.model.NavigationSelectionModelHome;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PortletUtilsWPS6 implements PortletUtilsInterface {

	private static final Logger logger = Logger.getLogger(PortletUtilsWPS6.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	public String[] getPortletLocationCourseware(HttpServletRequest request, HttpServletResponse response) {
		// Stays null if the JNDI lookup returns null or a naming or model exception is caught, so
		// callers must handle null.
		String[] result = null;
		try {

			Context ctx = new InitialContext();

			Object o = ctx.lookup("portal:service/model/NavigationSelectionModel");

			NavigationSelectionModelHome home = (NavigationSelectionModelHome) o;

			if (home != null) {
				NavigationSelectionModelProvider provider = home.getNavigationSelectionModelProvider();

				NavigationSelectionModel model = provider.getNavigationSelectionModel(request, response);
				Iterator i = model.iterator();
				int count = 0;
				// Allocated before the loop, so an empty selection yields three null entries
				// rather than null.
				result = new String[3];
				List list = new ArrayList();

				// Set when any node in the selection, at any depth, carries one of the two unique
				// names.
				boolean coursewarePozice = false;

				while (i.hasNext()) {
					NavigationNode node = (NavigationNode) i.next();
					String unique = node.getObjectID().getUniqueName();


					if ("zcu.predmety".equals(unique) || "zcu.predmetyVyvoj".equals(unique)) {
						coursewarePozice = true;
					}

					// Titles are always read in the Czech locale, whatever the request's locale
					// is.
					String title = node.getTitle(new Locale("cs"));
					list.add(title);
				}
				if (coursewarePozice) {
					if (isDebugEnabled) {
						logger.debug("Pozice v coursewaru");
					}
					// the first three levels are skipped
					for (int i1 = 0; i1 < list.size(); i1++) {
						String s = (String) list.get(i1);
						// For example, the titles A, B, C, D, E, F, G give [D, E, F -> G]. With
						// fewer than six titles, the later slots stay null.
						if (count >= 3) {
							if (count - 3 < 3) {
								result[count - 3] = s;
							} else {
								result[2] += " -> " + s;
							}
						}
						count++;
					}
				} else {
					if (isDebugEnabled) {
						logger.debug("Pozice mimo courseware");
					}
					// Outside the course area, only two leading titles are skipped. For example,
					// A, B, C, D, E, F gives [C, D, E -> F].
					for (int i1 = 2; i1 < list.size(); i1++) {
						String s = (String) list.get(i1);
						if (count < 3) {
							result[i1 - 2] = s;
						} else {
							result[2] += " -> " + s;
						}
						count++;
					}
				}
			}
		} catch (NamingException e) {
			// Errors are only logged, and the null result is still returned below.
			logger.error(e, e);
		} catch (ModelException e) {
			logger.error(e, e);
		}

		if (isDebugEnabled) {
			logger.debug("Courseware path: " + DebugUtils.arrayToString(result));
		}

		return result;
	}
}
