/*
 * Computes the courseware location on WebSphere Portal 6. It looks up the selection model through
 * JNDI, collects the Czech titles of the selected path in iteration order, and maps them into
 * three slots. If any node on the path has one of the two courseware unique names, the first three
 * titles are skipped; otherwise only the first two are. The next three titles fill the slots, and
 * any remaining titles are added to slot 2 with " -> ". Unlike PortletUtils.getPortletLocation,
 * the courseware branch has no minimum length, so short paths leave slots null. Lookup or model
 * errors are logged and yield null.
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

	/* (non-Javadoc)
	 * @see cz.zcu.portlets.PortletUtilsInterface#getPortletLocationCourseware(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public String[] getPortletLocationCourseware(HttpServletRequest request, HttpServletResponse response) {
		String[] result = null;
		try {
			Context ctx = new InitialContext(); 
			Object o = ctx.lookup("portal:service/model/NavigationSelectionModel"); 
			NavigationSelectionModelHome home = (NavigationSelectionModelHome) o;

			if ( home != null ) {
				NavigationSelectionModelProvider provider =  home.getNavigationSelectionModelProvider();
				NavigationSelectionModel model =  provider.getNavigationSelectionModel(request, response);
				int count = 0;
				result = new String[3];
				List list = new ArrayList();
				boolean isCourseware = false;
				for (Iterator i = model.iterator(); i.hasNext();) {
					NavigationNode node = (NavigationNode) i.next();
					
					String unique = node.getObjectID().getUniqueName();
					if ("zcu.predmety".equals(unique) || "zcu.predmetyVyvoj".equals(unique)) {
						isCourseware = true;
					}
					
					// DISCUSS: Get which locale???
					String title = node.getTitle(new Locale("cs"));
					list.add(title);
				}
				if (isCourseware) {
					if (isDebugEnabled) {
						logger.debug("Pozice v coursewaru");
					}
					for (int i=0; i<list.size();i++) {
						String s = (String)list.get(i);
						// Example: [a,b,c,d,e,f,g] gives [d, e, "f -> g"]; with only [a,b,c,d] the
						// result is [d, null, null].
						if (count >= 3+(0)) {
							if ((count-(3+(0))) >= 3) {
								result[2] += " -> " + s;
							} else {
								result[count-(3+(0))] = s;
							}
						}
						count++;
					}
				} else {
					if (isDebugEnabled) {
						logger.debug("Pozice mimo courseware");
					}
					for (int i=2; i<list.size();i++) {
						String s = (String)list.get(i);
						// Three titles fill slots here; any further titles are appended
						// to slot 2.
						if (count >= 3) {
							result[2] += " -> " + s;
						} else {
							result[i-2] = s;
						}
						count++;
					}				
				}
				

			}
		} catch (NamingException e) {
			logger.error(e,e);
		} catch (ModelException e) {
			logger.error(e,e);
		}
		if (isDebugEnabled) {
			logger.debug("Courseware path: " + DebugUtils.arrayToString(result));
		}
		return result;
	}

}
