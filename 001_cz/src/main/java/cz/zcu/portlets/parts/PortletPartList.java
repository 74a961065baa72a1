/*
 * Holds the top-level parts and a map from portlet mode to a default part class. doView and
 * doAction read a part class name from a request parameter and pass it to findForRequest with the
 * portlet mode. findForRequest loads that class and searches each top-level part tree in list
 * order. If nothing matches, it uses the mode's default class, or else the first top-level part in
 * that mode. The getters return the live collections, which callers fill.
 */
package cz.zcu.portlets.parts;

import cz.zcu.logging.Logger;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.resources.ResourceInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletMode;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;

public class PortletPartList {

    private static final Logger logger = Logger.getLogger(PortletPartList.class);
    private static final boolean isDebug = logger.isDebugEnabled();

    /**
     * Order matters: both the class search and the first-in-mode fallback return the earliest
     * matching entry.
     */
    private ArrayList parts = new ArrayList();
    /**
     * Keys are PortletMode values and values are expected to be Class objects; a non-null value of
     * any other type disables the first-in-mode fallback, so findForRequest returns null.
     */
    private Map defaultPages = new HashMap();

    public ArrayList getParts() {
        return parts;
    }

    /**
     * <p>Metoda, provadejici doView() na PortletParty, kterou vyhleda na zaklade parametru requestu.
     * Alternativne, pokud je zadana part (redirectToAnotherPart <> null), potom neni part hledana, ale pouzita ta
     * zadana.</p>
     * <p/>
     * <p>Pokud je k dispozici view handler a JSP prirazene k Part, potom vykresli Part.</p>
     */
    public PortletPart doView(GenericPortlet portlet, RenderRequest request, RenderResponse response, PortletPart redirectToAnotherPart) {
        PortletPart part;
        if (redirectToAnotherPart == null)
            part = findForRequest(request.getParameter("cz.zcu.portlets.parts.partview"), request.getPortletMode());
        else
            part = redirectToAnotherPart;
        if (part != null) {
            // The part tree is rendered before the JSP include, so session beans and request
            // attributes set by the handlers are ready when the JSP reads them.
            part.hierarchicalDoView(request, response, ResourceInfo.getResourceInfo(request.getLocale()));

            String jsp = null;
            if (part.getViewHandler() != null)
                jsp = part.getViewHandler().getJsp(request);
            if (jsp != null) {
                try {
                    response.setContentType(request.getResponseContentType());
                    // getPortletSession(true) creates a session when none exists, which keeps the
                    // context lookup from failing on a first request.
                    CommonUtils.includeJsp(request.getPortletSession(true).getPortletContext(), request, response, jsp);
                } catch (Exception e) {
                    // An include failure is only logged; the part is still returned to the caller.
                    logger.error(e);
                }
            } else {
                logger.info("PortletPart s nazvem '" +part.getName()+ "' nevratila zadny nazev JSP stranky nebo nema deklarovany ViewHandler. " +
                        "Zadne JSP nebude proto zobrazeno.");
            }
        } else {
            logger.info("NENalezena part!");
        }
        return part;
    }

    /**
     * Hlavni doView je vlastne totez jako doView s parametrem redirectToAnotherPart, akorat s hodnotou null :-).
     */
    public PortletPart doView(GenericPortlet portlet, RenderRequest request, RenderResponse response) {
        return doView(portlet, request, response, null);
    }

    public PortletPart doAction(GenericPortlet portlet, ActionRequest request, ActionResponse response) {
        PortletPart part = findForRequest(request.getParameter("cz.zcu.portlets.parts.partaction"), request.getPortletMode());
        if (part != null) {
            part.callDoAction(request, response, ResourceInfo.getResourceInfo(request.getLocale()));
        }
        return part;
    }

    public PortletPart findForRequest(String wantedPart, PortletMode mode) {
        Class partClass = null;

        try {
            if (wantedPart != null) {
                // Passing false loads the class without running its static initializers; the class
                // is only used for isInstance matching.
                partClass = Class.forName(wantedPart, false, this.getClass().getClassLoader());
            }
        } catch (ClassNotFoundException e) {
            logger.error("Nelze najit tridu PortletPart: '" + wantedPart +"'", e);
            // An unknown class name ends the lookup at once, without trying the mode's default.
            return null;
        }

        PortletPart part = findByClassAndMode(partClass, mode);
        if (part == null) {
            // With a null mode there is no fallback at all and nothing is logged.
            if (mode != null) {
                // pro nalezeny mode portletu najdi DEFAULT PortletPart (tzn. ten,
                // ktery bude zavolan, pokud neni dodan jiny/zadny PortletPart z URL)
                Object o = defaultPages.get(mode);
                // The instanceof test already excludes null. The default class is searched under
                // the same mode, so it can still yield null.
                if ((o != null) && (o instanceof Class)) {
                    partClass = (Class)o;
                    part = findByClassAndMode(partClass, mode);
                } else if (o == null) {
                    // Jinak budu jen hledat prvni part s timto modem
                    for (int i = 0; i < parts.size(); i++) {
                        // For example, with parts [A(VIEW), B(EDIT), C(EDIT)] and no EDIT default,
                        // mode EDIT picks B.
                        if (mode.equals(getPart(i).getPortletMode())) {
                            part = getPart(i);
                            break;
                        }
                    }
                }
            }
        }
        if ((part == null) && (mode != null)) {
            logger.info("Neni urcena ani default PortletPart pro mod portletu '" + mode.toString() + "'!");
        }
        return part;
    }

    public PortletPart findByClassAndMode(Class partClass, PortletMode mode) {
        // nebyla-li PortletPart zadana, neni co hledat
        if (partClass == null) return null;
        for (int i = 0; i < parts.size(); i++) {
            // Only the mode of each top-level part is checked; its subparts are searched whatever
            // their own mode. A null mode matches every top-level part.
            if ((mode == null) || (mode.equals(getPart(i).getPortletMode()))) {
                // Matching uses isInstance, so a part of a subclass also matches. The part itself
                // is tested first, then its subparts depth-first.
                PortletPart p = getPart(i).hierarchicalFindPart(partClass);
                if (p != null) return p;
            }
        }
        return null;
    }

    public PortletPart getPart(int index) {
        return (PortletPart) parts.get(index);
    }

    public Map getDefaultPages() {
        return defaultPages;
    }
}
