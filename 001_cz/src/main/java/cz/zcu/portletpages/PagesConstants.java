package cz.zcu.portletpages;

/**
 * Constants for framework {@link cz.zcu.portletpages}.
 */
public interface PagesConstants {
	/**
	 * Parameter that holds the page name.
	 */
	public static final String PORTLET_PAGE_PARAMETER = "pp_page";

	/**
	 * Attribute set in request on action and render request.
	 */
	public static final String PORTLET_PAGE_NAME = "portlet_page_name";

	/**
	 * Attribute set in request on action and render request.
	 */
	public static final String PORTLET_NAME = "portlet_name";
	
	/**
	 * Jmeno spolecneho strankovaciho portletu.
	 */
	public static final String COMMON_PORTLET_NAME = "commonPagesPortlet";
	/**
	 * Jmeno spolecneho stagovskeho strankovaciho portletu.
	 */
	public static final String STAG_COMMON_PORTLET_NAME = "stagCommonPagesPortlet";

	/**
	 * Name of parameter that can be used for direct raise of event.
	 */
	public final static String PARAM_PAGE_RAISE = "pp_raise";

	/**
	 * Name of request attribute for marking that we need to check for timeout session.
	 */
	public static final String SESSION_CHECK_TIMEOUT_ATTR_NAME = "pp_sessionCheckAttribute";

	/**
	 * Request attribute that can be set to override defined attribute of the JSP.
	 * This attribute can be used in extended JSP Page class.
	 */
	public static final String PAGE_JSP_OVERRIDE_REQUEST_ATTR = "int_pp_jspOverride";
}
