/*
 * Holds the parameter and attribute names shared by the wrapper classes, plus one mutable setting,
 * the dispatcher servlet path. Most parameter names share the "pp_" prefix, and several are built
 * by concatenation. For example, PARAM_DIALOG_TITLE is PARAM_DIALOG_PREFIX + "title" =
 * "pp_dialog_title". The class is abstract and has only static members, so it is used without
 * instances.
 */
package cz.zcu.wrappers.impl;

public abstract class GenericConstants {

	public static final String	PARAM_PAGE_NAME				= "pp_page";
	public static final String	PARAM_PORTLET_NAME			= "pp_portlet";
	public static final String	REQUEST_PAGE_NAME			= "portlet_page_name";
	public static final String	REQUEST_PORTLET_NAME		= "portlet_name";
	public static final String	PARAM_REQUEST_TYPE			= "pp_reqType";
	public static final String	REQ_TYPE_ACTION				= "action";
	public static final String	REQ_TYPE_RENDER				= "render";

	public static final String	PARAM_DESTINATION_ELEMENT	= "pp_destElement";
	public static final String	PARAM_NAMESPACE				= "pp_nameSpace";
	public static final String	PARAM_LOCALE				= "pp_locale";

	/**
	 * Parameter pouzivany pro zaslani id formulare, ktery je treba poslat s AJAX requestem.
	 */
	public static final String	PARAM_FORM_TO_SEND			= "pp_formToSend";

	/**
	 * Parameter pouzivany pro detekci, zdali ma byt spusten render, ktery vraci pouze upraveny html kod, nebo ma byt
	 * spusten vzdy cely render.
	 */
	public static final String	PARAM_AJAX_CALL				= "pp_ajaxCall";

	public static final String	DESTINATION_DIALOG			= "dialog";
	public static final String	DIALOG_HTML_ID				= "#ppDialog";

	public static final String	PARAM_SEARCH_FORM_RETURN	= "pp_searchReturn";
	public static final String	PARAM_CUSTOM_LIVE_PARAM		= "pp_customLiveParam";

	public static final String	JQUERY_REFERENCE_PARAM_PREFIX	= "pp_dynamic_reference_";
	public static final String	PARAM_DIALOG_PREFIX				= "pp_dialog_";
	public static final String	PARAM_DIALOG_TITLE				= PARAM_DIALOG_PREFIX + "title";
	public static final String	PARAM_DIALOG_WIDTH				= PARAM_DIALOG_PREFIX + "width";
	public static final String	PARAM_DIALOG_HEIGHT				= PARAM_DIALOG_PREFIX + "height";
	public static final String	PARAM_BASE_URL_OVERRIDE			= "pp_base_url_override";

	/**
	 * Groups seven of the names above in one array. ALWAYS_LIVE_PARAMS_PREFIX is a separate string
	 * and is not applied to these entries here.
	 */
	public static final String[] 	ALWAYS_LIVE_PARAMS = new String[] { PARAM_PORTLET_NAME, PARAM_PAGE_NAME,
		PARAM_DESTINATION_ELEMENT, PARAM_NAMESPACE, PARAM_SEARCH_FORM_RETURN,
		PARAM_LOCALE,
		PARAM_CUSTOM_LIVE_PARAM};

	public static final String	ALWAYS_LIVE_PARAMS_PREFIX	= "pp_alw_";
	
	private static final String DEFAULT_SERVLET_DISPATCHER_URL = "/PagesDispatcherServlet";
	
	/**
	 * Static and mutable, so a value set through the setter is seen by every later caller of
	 * getServletDispatcherURL in the same class loader. Until then it holds the default path.
	 */
	private static String servletDispatcherURL = DEFAULT_SERVLET_DISPATCHER_URL;

	public static String getServletDispatcherURL() {
		return servletDispatcherURL;
	}

	/**
	 * Stores the argument as given, null or otherwise, and getServletDispatcherURL returns it
	 * unchanged afterwards.
	 */
	public static void setServletDispatcherURL(String servletDispatcherURL) {
		GenericConstants.servletDispatcherURL = servletDispatcherURL;
	}

}
