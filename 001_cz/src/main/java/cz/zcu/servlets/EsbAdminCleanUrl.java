/*
 * Collects every request parameter of the esb-log page into a map of name to comma-joined values,
 * except the two login tickets and urlid. It stores that map in the session under one attribute,
 * replacing any earlier map.
 */
package cz.zcu.servlets;

import cz.zcu.logging.Logger;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;

public class EsbAdminCleanUrl implements CleanUrl
{

    private static final Logger logger = Logger.getLogger(EsbAdminCleanUrl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();



    public static final String PARAM_MAP = "esbCleanUrlParameterMap";

    public static final String MULTIPLE_VALUES_DELIMITER = ",";

    public static final String[] IGNORED_PARAMS = new String[] {"loginTicket","loginTicketOrion","urlid"};
    
    public String getCleanUrlID()
    {
        return "esb-log";
    }

    public void restoreCleanUrlState(HttpServletRequest request)
    {
        // Holds every non-ignored parameter name mapped to its values, joined by the delimiter.
        Map<String, String> params = new HashMap<String, String>(16);

        Enumeration<String> parameterNames = request.getParameterNames();
        while (parameterNames != null && parameterNames.hasMoreElements())
        {
            String paramName = parameterNames.nextElement();
            // Login tickets and the page selector urlid are left out of the stored map.
            if(!ArrayUtils.contains(IGNORED_PARAMS, paramName)) {
	            if (!params.containsKey(paramName))
	            {
	                // All values of a name are joined; for example a=1&a=2 gives a mapped to 1,2.
	                params.put(paramName, StringUtils.join(request.getParameterValues(paramName), MULTIPLE_VALUES_DELIMITER));
	            }
	            else
	            {
	                params.put(paramName, params.get(paramName) + MULTIPLE_VALUES_DELIMITER + request.getParameter(paramName));
	            }
            }
        }
        
        // getSession(true) creates a session if none exists; the whole map replaces the previous
        // one, so parameters missing from this request are dropped.
        request.getSession(true).setAttribute(PARAM_MAP, params);
    }


}
