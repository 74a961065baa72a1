/*
 * Servlet version of GenericURLImpl. The base URL is the context path followed by the configured
 * servlet dispatcher URL, unless a pp_base_url_override parameter on the URL replaces it whole.
 * Parameters may always be appended to the base.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.logging.Logger;
import cz.zcu.wrappers.GenericURL;

class GenericServletURL extends GenericURLImpl {
	private static final Logger logger = Logger.getLogger(GenericServletURL.class);
	/**
	 * Read once when the class loads, so later log-level changes are not seen here.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	GenericServletURL(GenericServletRequest request, GenericServletResponse response, GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, boolean generateJavascriptCode, String destinationElement, String formToSend) {
		super(request, response, urlType, urlCallType, generateJavascriptCode, destinationElement, formToSend);
		initializeParams();
	}

	protected String getBaseURL() {
		String baseURLOverride = getParameters().get("pp_base_url_override");
		// The override replaces the whole base, context path included.
		return baseURLOverride!=null ? baseURLOverride : request.getContextPath() + GenericConstants.getServletDispatcherURL();
	}
	
	protected boolean canAttachParametersToBaseURL() {
		return true;
	}

}
