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
import javax.servlet.jsp.PageContext;

import org.apache.log4j.Logger;

/**
 * PortletPart specialne urcena k pouziti v aplikaci pro Potlet, kde je soucasne
 * zobrazeno vice Parts.
 */
public abstract class TabbedPortletPart extends GenericPortletPart implements PortletPartViewHandler {
    private static Logger logger = Logger.getLogger(TabbedPortletPart.class);
    private static boolean isDebugEnabled = logger.isDebugEnabled();
    /**
     * Parametr akce, ktery zajisti nastaveni aktivniho PortletPart.
     */
    public static final String CHANGE_ACTIVE_PART = "changeActPart";

    /**
     * Metoda specificka k teto tride; provadi doView() jen u viditelnych
     * a povolenych subparts, aby se nektere Parts neprovadely vicenasobne.
     * @param request Request k dane akci
     * @param response Response
     * @param resourceInfo Info o resources.
     */
    public final void hierarchicalDoView(RenderRequest request, RenderResponse response, ResourceInfo resourceInfo) {
        // Order: this part's messageReceived, then the allowed and visible subparts, then
        // doView of this part in the second block.
        if (getViewHandler() != null) {
            doDetailedLog("BEFORE messageReceived() od PortletPart '" + getName() + "'");
            try {
                ZCUSessionBean sessionBean = getSessionBean(request, response);
                getViewHandler().messageReceived(request, response, sessionBean, resourceInfo);
                
                for (Iterator i=getSubParts().iterator();i.hasNext();) {
                    PortletPart part = (PortletPart) i.next();
                    // Every subpart must be a TabbedPortletPart. Otherwise the cast throws, the
                    // catch below reports it, and the remaining subparts are skipped. The role key
                    // is null here, so the base role check always passes.
                    if (((TabbedPortletPart) part).isPartAllowedForRole(request, response, null)) {
                        // Only the active tab's subtree renders, so inactive tabs do no view work.
                        if (isSubPartVisible(request, response, this, (TabbedPortletPart) part))
                            part.hierarchicalDoView(request, response, resourceInfo);
                    }
                }
            } catch (Exception e) {
                performException(e, request, response, "doView", true);
            }
            doDetailedLog("AFTER messageReceived() od PortletPart '" + getName() + "'");
        }

        if (getViewHandler() != null) {
            doDetailedLog("BEFORE doView() od PortletPart '" + getName() + "'");
            try {
                ZCUSessionBean sessionBean = getSessionBean(request, response);
                getViewHandler().doView(request, response, sessionBean, resourceInfo);
                request.setAttribute(getSessionBeanKey(getName()), sessionBean);
            } catch (Exception e) {
                // Errors are reported through performException, and the method still returns
                // normally.
                performException(e, request, response, "doView", true);
            }
            doDetailedLog("AFTER doView() od PortletPart '" + getName() + "'");
        }
    }

    /**
     * Includuje vsechny subparty, ktere jsou viditelne a pouzitelne pro aktualniho
     * uzivatele.
     */
    public static void includeVisibleSubParts(TabbedPortletPart part, PageContext pageContext, RenderRequest renderRequest, RenderResponse renderResponse) throws java.io.IOException, javax.servlet.ServletException, PortletException {
        includeVisibleSubParts(part, pageContext, renderRequest, renderResponse, null);
    }

    /**
     * Varianta includeVisibleSubParts, ktera pouzitim aktualniIdRole vyresi i opravneni
     * dle role
     * @param aktualniIdRole klic role aktualniho uzivatele. NULL, pokud nemas zajem
     * pouzivat reseni opravneni dle roli.
     */
    public static void includeVisibleSubParts(TabbedPortletPart part, PageContext pageContext, RenderRequest renderRequest, RenderResponse renderResponse, String aktualniIdRole) throws java.io.IOException, javax.servlet.ServletException, PortletException {
        if (part.getSubParts() != null) {
            for (int i=0; i<part.getSubParts().size(); i++) {
                // Every subpart must be a TabbedPortletPart, otherwise the cast throws.
                TabbedPortletPart subpart = (TabbedPortletPart) part.getSubParts().get(i);
                if (subpart.isPartAllowedForRole(renderRequest, renderResponse, aktualniIdRole)) {
                    // A subpart without a JSP is skipped. It is only mentioned at debug level.
                    if (subpart.getJsp(renderRequest) != null) {
                        // Visible means it is the active tab. Hidden tabs are not included.
                        if (isSubPartVisible(renderRequest, renderResponse, part, subpart))
                            pageContext.include(subpart.getJsp(renderRequest));
                    } else if (isDebugEnabled)
                        logger.debug("Pozor, PortletPart "+subpart.getClass()+" nema definovane vystupni JSP, presto je includovan...");
                }
            }
        }
    }

    /** 
     * Includuje vsechny subparty bez rozliseni aktualniho stavu
     */
    public static void includeAllSubParts(TabbedPortletPart part, PageContext pageContext, RenderRequest renderRequest, RenderResponse renderResponse) throws java.io.IOException, javax.servlet.ServletException, PortletException {
        includeAllSubParts(part, pageContext, renderRequest, renderResponse, null);
    }

    /** 
     * Varianta includeAllSubParts(), ktera pouzitim aktualniIdRole vyresi i opravneni
     * dle role
     * @param aktualniIdRole klic role aktualniho uzivatele. NULL, pokud nemas zajem
     * pouzivat reseni opravneni dle roli.
     */
    public static void includeAllSubParts(TabbedPortletPart part, PageContext pageContext, RenderRequest renderRequest, RenderResponse renderResponse, String aktualniIdRole) throws java.io.IOException, javax.servlet.ServletException, PortletException {
        if (part.getSubParts() != null) {
            for (int i=0; i<part.getSubParts().size(); i++) {
                TabbedPortletPart subpart = (TabbedPortletPart) part.getSubParts().get(i);
                if (subpart.isPartAllowedForRole(renderRequest, renderResponse, aktualniIdRole)) {
                    // Visibility is not checked. Only the role and the presence of a JSP decide
                    // whether a subpart is included.
                    if (subpart.getJsp(renderRequest) != null)
                        pageContext.include(subpart.getJsp(renderRequest));
                    else if (isDebugEnabled)
                        logger.debug("Pozor, PortletPart "+subpart.getClass()+" nema definovane vystupni JSP, presto je includovan...");
                }
            }
        }
    }

    /**
     * Vraci true, pokud je urcita SubPart viditelna dle nastaveni Active Part 
     * v session Bean. 
     */
    public static boolean isSubPartVisible(PortletRequest renderRequest, PortletResponse renderResponse, TabbedPortletPart part, TabbedPortletPart subpart) {
        // The parent's session bean must be a non-null TabbedPartSessionBean, otherwise this
        // throws. Parts are compared by name, so any instance of the active part's class counts as
        // active. With no active part, nothing is visible.
        PortletPart activePart = ((TabbedPartSessionBean) part.getSessionBean(renderRequest, renderResponse)).getActivePart();
        return ((activePart != null) && (subpart.getName().equals(activePart.getName())));
    }

    /**
     * Posluzna metoda k vytvoreni URL k nastaveni aktivniho part targetPart
     * v ramci part parentPart.
     */
    public static PortletURL createActionURL(Class parentPart, RenderResponse renderResponse, Class targetPart) {
        PortletURL portletURL = PortletPartURL.createActionURL(parentPart, renderResponse);
        // The target is sent as its fully qualified class name, which doAction reads back.
        portletURL.setParameter(CHANGE_ACTIVE_PART, targetPart.getName());
        return portletURL;
    }

    /**
     * Metoda pro vytvareni zalozek subparts dane Part - viditelnost je urcena
     * aktivni Part v session bean a povolenim pro roli.
     */
    public static void createTabsForSubparts(TabbedPortletPart part, PageContext pageContext, RenderRequest renderRequest, RenderResponse renderResponse) throws java.io.IOException {
        createTabsForSubparts(part, pageContext, renderRequest, renderResponse, null);
    }

    /**
     * Metoda pro vytvareni zalozek subparts dane Part - viditelnost je urcena
     * aktivni Part v session bean a povolenim pro roli aktualniIdRole.
     */
    public static void createTabsForSubparts(TabbedPortletPart part, PageContext pageContext, RenderRequest renderRequest, RenderResponse renderResponse, String aktualniIdRole) throws java.io.IOException {
        if (part.getSubParts() != null) {
            for (int i=0; i<part.getSubParts().size(); i++) {
                TabbedPortletPart subpart = (TabbedPortletPart) part.getSubParts().get(i);
                if (subpart.isPartAllowedForRole(renderRequest, renderResponse, aktualniIdRole)) {
                    if (isSubPartVisible(renderRequest, renderResponse, part, subpart)) {
                        // The active tab is plain text with class "current " plus the CSS class,
                        // e.g. "current " when getHeaderCssClass returns the empty string.
                        pageContext.getOut().print("<li class=\"current ");
                        pageContext.getOut().print(subpart.getHeaderCssClass());
                        pageContext.getOut().print("\">");
                        pageContext.getOut().print(subpart.getTitle(renderRequest));
                        pageContext.getOut().print("</li>");
                    } else {
                        // Inactive tabs become links whose action sets that subpart as active.
                        pageContext.getOut().print("<li class=\"" );
                        pageContext.getOut().print(subpart.getHeaderCssClass());
                        pageContext.getOut().print("\"><a href=\"");
                        pageContext.getOut().print(createActionURL(part.getClass(),renderResponse, subpart.getClass()));
                        pageContext.getOut().print("\">");
                        pageContext.getOut().print(subpart.getTitle(renderRequest));
                        pageContext.getOut().print("</a></li>");
                    }
                }
            }
        }
    }

    /** 
     * Prekryvane, pokud by bylo rozlisovano dalsim parametrem stylu 
     */
    protected String getHeaderCssClass() {
        // The base value gives class="" on inactive tabs and "current " on the active one.
        return "";
    }

    /**
     * Implementace doAction - nastavi aktivni Part, pokud je zadan parametr
     * CHANGE_ACTIVE_PART.
     */
    public void doAction(ActionRequest request, ActionResponse response, ZCUSessionBean zcuSessionBean, ResourceInfo resourceInfo) throws PortletException, IOException {
        // Without this parameter the action does nothing.
        if (request.getParameter(CHANGE_ACTIVE_PART) != null){
            // The session bean of a tabbed part must be a TabbedPartSessionBean, otherwise this
            // cast throws.
            TabbedPartSessionBean sessionBean = (TabbedPartSessionBean) getSessionBean(request, response);
            // The parameter holds the class name placed there by createActionURL.
            sessionBean.setActivePart(PortletPartFactory.getPart(request.getParameter(CHANGE_ACTIVE_PART)));
        }
    }

    /**
     * Zjistuje, zda je pro danou roli pouzitelna tato part.
     * Neni-li part vazana na role nebo neni zadana aktualniIdRole, potom vraci true.
     */
    public boolean isPartAllowedForRole(PortletRequest renderRequest, PortletResponse renderResponse, String aktualniIdRole) {
        // "override me" ...
        String roles = this.partAllowedForRoles();
        // A null roles string or a null role key always allows the part.
        if ((roles == null) || (aktualniIdRole == null)) return true;

        // The roles string is split on ';' and each role is compared exactly. Roles
        // "useradm;sysop" with key "sysop" gives true.
        String[] allowedRoles = roles.split(";");
        for (int i = 0; i < allowedRoles.length; i++) {
            if (allowedRoles[i].trim().equals(aktualniIdRole))
                return true;
        }

        return false;
    }

    /**
     * Vraci retezec roli, pro ktere je tato part povolena.
     * @return String se seznamem roli &mdash; napr. useradm;sysop. Vratit
     * NULL, pokud nehodlas tuto moznost vubec vyuzivat.
     */
    public String partAllowedForRoles() {
        // Null opts this part out of role checks.
        return null;
    }

    /**
     * Returns the Part title
     * @default "Title not specified!" (as default value means possible error)
     */
    public String getTitle(PortletRequest request){
        // override in part implementations in order to change the title
        return "Title not specified!";
    }

}
