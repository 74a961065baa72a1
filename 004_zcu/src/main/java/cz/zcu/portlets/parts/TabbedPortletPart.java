package cz.zcu.portlets.parts;

import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.util.Iterator;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.ServletException;
import javax.servlet.jsp.PageContext;

import org.apache.log4j.Logger;

/**
 * PortletPart with the possibility of a tab-card rendering. Supports the concept of DOM tree in part hierarchy.
 */
public abstract class TabbedPortletPart extends GenericPortletPart implements PortletPartViewHandler {

    private static Logger logger = Logger.getLogger(TabbedPortletPart.class);
    private static boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Parameter name, which include a name of currect activated subpart.
	 */
    public static final String CHANGE_ACTIVE_PART = "changeActPart";

    /**
     * Hierarchic implementation of responses call. This method is not possible implementation of PortletPart doView.
     * Using for correct handling in tabbed manner.
     *
     * @param request RenderRequest object
     * @param response RenderResponse object
     */
    public final void hierarchicalDoView(RenderRequest request, RenderResponse response, ResourceInfo resourceInfo) {
        // Nejdriv posilame zpravy potomkum
        if (getViewHandler() != null) { // Nuz je to Part...
            doDetailedLog("BEFORE messageReceived() od PortletPart '" + getName() + "'");
            try {
                ZCUSessionBean sessionBean = getSessionBean(request, response);
                getViewHandler().messageReceived(request, response, sessionBean, resourceInfo);
                // a pak nasledne i pro moje deti
                Iterator i = getSubParts().iterator();
                while (i.hasNext()) {
                    TabbedPortletPart subPart = (TabbedPortletPart) i.next();
                    // Chci zavolat hierarchicalDoView pouze u part, ktery je aktualni!
                	if (isSubPartVisible(request, response, this, subPart)) {
                		subPart.hierarchicalDoView(request, response, resourceInfo);
                	}
                }
            } catch (Exception e) {
                performException(e, request, response, "doView", true);
            }
            doDetailedLog("AFTER messageReceived() od PortletPart '" + getName() + "'");
        }
        // A ted vlastni doView...
        if (getViewHandler() != null) { // Nuz je to Part...
            doDetailedLog("BEFORE doView() od PortletPart '" + getName() + "'");
            try { // bude to nastesti zde, pokud doView nedokaze nejak handlovat svoje chyby...
                ZCUSessionBean sessionBean = getSessionBean(request, response);
                getViewHandler().messageReceived(request, response, sessionBean, resourceInfo); // tohle by si mel volat kazdym...
                getViewHandler().doView(request, response, sessionBean, resourceInfo);
                request.setAttribute(getSessionBeanKey(getName()), sessionBean);
            } catch (Exception e) {
                performException(e, request, response, "doView", true);
            }
            doDetailedLog("AFTER doView() od PortletPart '" + getName() + "'");
        }
    }

    /**
     * Includes the visible sub-portlets, ie in current context
     *
     * @param pageContext
     * @throws IOException
     * @throws ServletException
     */
    public static void includeVisibleSubParts(TabbedPortletPart part, PageContext pageContext,
                                              RenderRequest renderRequest, RenderResponse renderResponse) throws IOException, ServletException {
        includeVisibleSubParts(part, pageContext, renderRequest, renderResponse, null);
    }

    /**
     * Includes the visible sub-portlets, ie in current context
     *
     * @param pageContext
     * @throws IOException
     * @throws ServletException
     */
    public static void includeVisibleSubParts(TabbedPortletPart part, PageContext pageContext,
                                              RenderRequest renderRequest, RenderResponse renderResponse, String aktualniIdRole) throws IOException, ServletException {
        if (part.getSubParts() != null) {
            for (int i = 0; i < part.getSubParts().size(); i++) {
                TabbedPortletPart subpart = (TabbedPortletPart) part.getSubParts().get(i);
                if (isSubPartAllowedForRole(renderRequest, renderResponse, part, subpart, aktualniIdRole)) {
                    if ((subpart != null) && (subpart.getJsp(renderRequest) != null)) {
                        // a pak zjistim, jestli aktivni je shodne s tim, co prave includuji
                        if (subpart.getName().equals(((TabbedPartSessionBean) part.getSessionBean(renderRequest, renderResponse)).getActivePart().getName())) {
                            // a zobrazim pouze aktivni subpart
                            pageContext.include(subpart.getJsp(renderRequest));
                        }
                    } else {
                        if (isDebugEnabled) {
                            logger.debug("Pozor, PortletPart " + subpart.getClass() + " nema definovane vystupni JSP, presto je includovan...");
                        }
                    }
                }
            }
        }
    }

    /**
     * Includes the all potomky for current class
     *
     * @param pageContext
     * @throws IOException
     * @throws ServletException
     */
    public static void includeAllSubParts(TabbedPortletPart part, PageContext pageContext,
                                          RenderRequest renderRequest, RenderResponse renderResponse) throws IOException, ServletException {
        includeAllSubParts(part, pageContext, renderRequest, renderResponse, null);
    }

    /**
     * Includes the all potomky for current class
     *
     * @param pageContext
     * @throws IOException
     * @throws ServletException
     */
    public static void includeAllSubParts(TabbedPortletPart part, PageContext pageContext,
                                          RenderRequest renderRequest, RenderResponse renderResponse, String aktualniIdRole) throws IOException, ServletException {
        if (part.getSubParts() != null) {
            for (int i = 0; i < part.getSubParts().size(); i++) {
                TabbedPortletPart subpart = (TabbedPortletPart) part.getSubParts().get(i);
                if (isSubPartAllowedForRole(renderRequest, renderResponse, part, subpart, aktualniIdRole)) {
                    if ((subpart != null) && (subpart.getJsp(renderRequest) != null)) {
                        // a zobrazim vsechny subparty
                        pageContext.include(subpart.getJsp(renderRequest));
                    } else {
                        if (isDebugEnabled) {
                            logger.debug("Pozor, PortletPart " + subpart.getClass() + " nema definovane vystupni JSP, presto je includovan...");
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true if the subpart is the active part of the given part.
     */
    public static boolean isSubPartVisible(PortletRequest renderRequest, PortletResponse renderResponse, TabbedPortletPart part,
                                    TabbedPortletPart subpart) {
        return (subpart.getName().equals(((TabbedPartSessionBean) part.getSessionBean(renderRequest, renderResponse)).getActivePart().getName()));
    }

    /**
     * Creates an action URL of the parent part, which switches the active subpart to the target part.
     */
    public static PortletURL createActionURL(Class parentPart, RenderResponse renderResponse, Class targetPart) {
        PortletURL portletURL = PortletPartURL.createActionURL(parentPart, renderResponse);
        portletURL.setParameter(CHANGE_ACTIVE_PART, targetPart.getName());
        return portletURL;
    }

    /**
     * Creates the tabs for SubParts (inside an HTML list).
     *
     * @param part
     * @param pageContext
     * @throws IOException
     */
    public static void createTabsForSubparts(
            TabbedPortletPart part,
            PageContext pageContext,
            RenderRequest renderRequest,
            RenderResponse renderResponse) throws IOException {
        createTabsForSubparts(part, pageContext, renderRequest, renderResponse, null);
    }

    /**
     * Creates the tabs for SubParts (inside an HTML list).
     *
     * @param part
     * @param pageContext
     * @throws IOException
     */
    public static void createTabsForSubparts(
            TabbedPortletPart part,
            PageContext pageContext,
            RenderRequest renderRequest,
            RenderResponse renderResponse,
            String aktualniIdRole
    ) throws IOException {
        if (part.getSubParts() != null) {
            for (int i = 0; i < part.getSubParts().size(); i++) {
                TabbedPortletPart subpart = (TabbedPortletPart) part.getSubParts().get(i);
                if (isSubPartAllowedForRole(renderRequest, renderResponse, part, subpart, aktualniIdRole)) {
                    if (isSubPartVisible(renderRequest, renderResponse, part, subpart)) {
                        pageContext.getOut().print("<li class=\"current\">");
                        pageContext.getOut().print(subpart.getTitle(renderRequest));
                        pageContext.getOut().print("</li>");
                    } else {
                        pageContext.getOut().print("<li><a href=\"");
                        pageContext.getOut().print(createActionURL(part.getClass(), renderResponse, subpart.getClass()));
                        pageContext.getOut().print("\">");
                        pageContext.getOut().print(subpart.getTitle(renderRequest));
                        pageContext.getOut().print("</a></li>");
                    }
                }
            }
        }
    }

    /**
     * Overriding portlets to handle parts.
     *
     * @param request The current ActionRequest
     * @param response The current ActionResponse
     * @throws PortletException If any error is detected.
     */
    public void doAction(ActionRequest request, ActionResponse response, ZCUSessionBean zcuSessionBean,
            ResourceInfo resourceInfo) throws PortletException, IOException {
        if (isDebugEnabled) {
            logger.debug("super do action");
        }
        if (request.getParameter(CHANGE_ACTIVE_PART) != null) {
            if (isDebugEnabled) {
                logger.debug(request.getParameter(CHANGE_ACTIVE_PART));
            }
            TabbedPartSessionBean sessionBean = (TabbedPartSessionBean)getSessionBean(request, response);
            sessionBean.setActivePart(PortletPartFactory.getPart(request.getParameter(CHANGE_ACTIVE_PART)));
        }
    }

    public static boolean isSubPartAllowedForRole(PortletRequest renderRequest, PortletResponse renderResponse, TabbedPortletPart part, TabbedPortletPart subpart, String aktualniIdRole) {
        String roles = subpart.partVisibleToRoles();
        if ((roles != null) && (aktualniIdRole != null) && (roles.indexOf(aktualniIdRole)==-1)) {
            return false;
        } else {
            return true;
        }
    }

    public String partVisibleToRoles() {
        return null;
    }

    /**
     * Implementation for a subpart will return a human-readable title of tab page.
     *
     * @param request RenderRequest
     * @return Human-readable identification of sub-part
     */
    public String getTitle(PortletRequest request) {
       return "Title not specified!";
    }


}
