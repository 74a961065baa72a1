package cz.zcu.portlets.parts;

/**
 * Some constants, which is used for passing the params between render, action and part's servlets
 */
public interface PortletPartsConstants {

    // Parametry pro posilani actions a views do dilcich Partu.
    /**
     * Parameter, which contain a name of target PortletPart
     */
    String PORTLET_PART_VIEW_PARAMETER = "cz.zcu.portlets.parts.partview";
    /**
     * Parameter, which contain a name of target PortletPart
     */
    String PORTLET_PART_ACTION_PARAMETER = "cz.zcu.portlets.parts.partaction";
    /**
     * Parameter, which contain a name of target PortletPart
     */
    String PORTLET_PART_SERVLET_PARAMETER = "cz.zcu.portlets.parts.partservlet";

    // Servlet promenne
    /**
     * Different scope attribute, which must be set by portlet and that can be given to servlet for ensuring that user is logged in
     */
    String PP_SERVLET_USER_ATTRIBUTE = "cz.zcu.portlets.parts.servlet_user";
    /**
     * Name of the parameter, which part is to be processed
     */
    String PP_SERVLET_PART_ATTRIBUTE = "ppart";
    /**
     * Name of PP servlet
     */
    String PP_SERVLET_NAME = "PortletPartServlet";

}
