package cz.zcu.portlets.parts;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.util.resources.ResourceInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>Trida, od ktere by mely dedit vsechny Part. Tato trida je
 * obecnejsi, ma ale take vlastnosti, ktere by neco jako TabbedPortletPart
 * nemelo mit. Do ni se proto necpou vlastnosti, ktere by byly spolecne jen
 * pro nekterou skupinu Parts.</p>
 */
public abstract class GenericPortletPart implements PortletPart {

    private static final Logger logger = Logger.getLogger(GenericPortletPart.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Pripona klice, pod kterym se session bean daneho part uklada do session
     * na klic tvaru: PartClassName+_sessionBean
     */
    private static final String SESSION_BEAN_IN_SESSION = "_sessionBean";
    private PortletMode portletMode;
    private WindowState windowState;
    private PortletPartViewHandler viewHandler;
    private PortletPartActionHandler actionHandler;
    private PortletPartServletHandler servletHandler;
    /**
     * Subparts are kept in insertion order. That order decides which match hierarchicalFindPart
     * returns and the order in which subparts render.
     */
    private List subParts = new ArrayList();

    /**
     * Defaults to VIEW mode and NORMAL window state. If a subclass itself implements a handler
     * interface, the part becomes that handler.
     */
    protected GenericPortletPart() {
        this.portletMode = PortletMode.VIEW;
        this.windowState = WindowState.NORMAL;
        this.setSelfAsHandlers(); // nastaveni sebe, co je handlerem, napr. view atd.
    }

    /**
     * Handlers passed here replace the self-handlers that this() set, even when the argument is
     * null.
     */
    public GenericPortletPart(PortletPartViewHandler viewHandler) {
        this();
        this.setSelfAsHandlers();
        this.viewHandler = viewHandler;
    }

    public GenericPortletPart(PortletPartViewHandler viewHandler, PortletPartActionHandler actionHandler) {
        this();
        this.setSelfAsHandlers();
        this.viewHandler = viewHandler;
        this.actionHandler = actionHandler;
    }

    public GenericPortletPart(PortletPartViewHandler viewHandler, PortletPartActionHandler actionHandler,
                              PortletPartServletHandler servletHandler) {
        this();
        this.viewHandler = viewHandler;
        this.actionHandler = actionHandler;
        this.servletHandler = servletHandler;
    }

    /**
     * This constructor does not run setSelfAsHandlers. A part that implements a handler interface
     * is its own handler only if it is passed in. Mode and window state are taken exactly as
     * given.
     */
    public GenericPortletPart(PortletMode portletMode, WindowState windowState, PortletPartViewHandler viewHandler,
                              PortletPartActionHandler actionHandler,
                              PortletPartServletHandler servletHandler) {
        this.portletMode = portletMode;
        this.windowState = windowState;
        this.viewHandler = viewHandler;
        this.actionHandler = actionHandler;
        this.servletHandler = servletHandler;
    }

    /**
     * Nastavuje tuto tridu jako handlery v pripade, ze je implementuje.
     */
    private void setSelfAsHandlers() {
        if (this instanceof PortletPartViewHandler) this.viewHandler = (PortletPartViewHandler) this;
        if (this instanceof PortletPartActionHandler) this.actionHandler =
                (PortletPartActionHandler) this;
        if (this instanceof PortletPartServletHandler) this.servletHandler =
                (PortletPartServletHandler) this;
    }

    /**
     * Vraci session bean, kterykoliv ma vlastni...
     * @param request aktualne zpracovavany request
     * @return Session bean
     */
    public ZCUSessionBean getSessionBean(PortletRequest request, PortletResponse response) {
        PortletSession session = request.getPortletSession();
        // A missing portlet session gives null. Callers get that null unchanged.
        if (session == null) return null;
        
        // The key depends only on the class name, so all instances of one part class share one
        // bean within a session.
        String key = getSessionBeanKey(getName());

        ZCUSessionBean sessionBean = (ZCUSessionBean) session.getAttribute(key);
        if (sessionBean == null) {
            sessionBean = getNewSessionBeanInstance(request, response);
            if (sessionBean != null) {
                session.setAttribute(key, sessionBean);

                // The locale is recorded only when the bean is first created. Later requests in
                // another locale do not update it.
                sessionBean.setAktualniLocale(request.getLocale());
            }
        }
        // This runs for both new and stored beans. With portlet arguments the call resolves to the
        // protected hook, not the private servlet overload.
        if (sessionBean != null) doAfterGetSessionBean(request, response, sessionBean);
        return sessionBean;
    }

    private void doAfterGetSessionBean(HttpServletRequest request, HttpServletResponse response, ZCUSessionBean sessionBean) {
    }

    /**
     * Vytvori novou instanci session beany pro tuto part.
     */
    protected abstract ZCUSessionBean getNewSessionBeanInstance(PortletRequest request, PortletResponse response);

    /**
     * Prazdna metoda, ktera se vola pokazde, kdyz byl ziskan session bean
     * (nezavisle na tom, zda uz nejaky existoval v session nebo ne).
     * Potomek ji muze prekryt.
     */
    protected void doAfterGetSessionBean(PortletRequest request, PortletResponse response, ZCUSessionBean zcuSessionBean) {
    }

    /**
     * Search is depth-first, this part before its subparts, and the first hit wins. isInstance
     * also matches subclasses. partClass must not be null.
     */
    public final PortletPart hierarchicalFindPart(Class partClass) {
        if (partClass.isInstance(this))
            return this;

        for (Iterator i=subParts.iterator();i.hasNext();) {
            PortletPart part = (PortletPart) i.next();
            PortletPart f = part.hierarchicalFindPart(partClass);
            if (f != null) return f;
        }
        return null;
    }
    
    /**
     * Subparts render before this part, so a parent's doView runs after all its descendants.
     */
    public void hierarchicalDoView(RenderRequest request, RenderResponse response, ResourceInfo resourceInfo) {
        for (Iterator i=subParts.iterator();i.hasNext();) {
            PortletPart part = (PortletPart) i.next();
            part.hierarchicalDoView(request, response, resourceInfo);
        }

        if (getViewHandler() != null) {
            doDetailedLog("BEFORE doView() od PortletPart '"+getName()+"'");
            try {
                ZCUSessionBean sessionBean = getSessionBean(request, response);
                getViewHandler().messageReceived(request, response, sessionBean, resourceInfo);
                getViewHandler().doView(request, response, sessionBean, resourceInfo);
                // Exposes the bean to the JSP under the same key as in the session. This is
                // skipped if the handler throws.
                request.setAttribute(getSessionBeanKey(getName()), sessionBean);
            } catch (Exception e) {
                // The failure is logged and written into the response, and the method returns
                // normally.
                performException(e, request, response, "doView", true);
            }
            doDetailedLog("AFTER doView() od PortletPart '"+getName()+"'");
        }
    }

    /**
     * Vraci klic session beany pro danou tridu
     */
    public static String getSessionBeanKey(String name) {
        // Example: name "cz.zcu.Foo" gives "cz_zcu_Foo_sessionBean".
        return (name + SESSION_BEAN_IN_SESSION).replace('.','_');
    }

    /**
     * Only this part's action handler runs. Subparts get no doAction call from here.
     */
    public final void callDoAction(ActionRequest request, ActionResponse response, ResourceInfo resourceInfo) {
        if (getActionHandler() != null) {
            doDetailedLog("BEFORE doAction() od PortletPart '"+getName()+"'");
            try {
                getActionHandler().doAction(request, response, getSessionBean(request, response), resourceInfo);
            } catch (Exception e) {
                performException(e, request, response, "doView", true);
            }
            doDetailedLog("AFTER doAction() od PortletPart '"+getName()+"'");
        }
    }

    public void addSubPart(PortletPart part) {
        // The duplicate check uses equals(), so adding the same part again is ignored.
        if (!subParts.contains(part)) subParts.add(part);
    }

    public List getSubParts() {
        // This is the live list, so changes made by the caller change the hierarchy.
        return this.subParts;
    }

    /**
     * Vraci informaci, zda bezi aplikace v debugovacim modu nebo v modu finalniho nasazeni
     * @return true, pokud bezi portlet v mode 'debug'
     */
    protected abstract boolean isPortletPartDebug();

    /**
     * Bude prekryta detekce detailniho debugovaciho stavu - v potomkovi (a tedy u konkretnich implementaci)
     */
    protected boolean isDetailedDebugging() {
        return false;
    }

    /** 
     * Pokud je provedeno detailni debugovani, tak vypise zpravu na vystup aplikace 
     */
    protected void doDetailedLog(String debugMessage) {
        if (isDetailedDebugging()) {
            // The logger is looked up on every call under the runtime class, so messages appear
            // under the concrete subclass.
            Logger log2 = Logger.getLogger(getClass());
            log2.debug(debugMessage);
        }
    }

    /**
     * Vypise chybu do odpovedi - v debug modu vcetne vyjimky, jinak hlaseni
     * v jazyce uzivatele.
     * @param e
     * @param request
     * @param response
     */
    private void outputException(Exception e, PortletRequest request, RenderResponse response) {
        try {
            // The content type has to be set before getWriter() is used, as the portlet API
            // requires.
            response.setContentType(request.getResponseContentType());
            if (isPortletPartDebug()) {
                response.getWriter().println("<p><Strong>Exception!</strong><pre>");
                e.printStackTrace(response.getWriter());
                response.getWriter().println("</pre>");
            } else {
            String s = "<p><strong>Error</strong></p><p>We are sorry, but there was serious error " +
                    "during the portlet's execution. Please contact university " +
                    "portal developers in case the situation happens again. " +
                    "Thank you.";

            // V pripade, ze se najde locale s czech, tak to prepise
            Locale myLocale = request.getLocale();
            // Only the language code is compared. Any other language gets the English text.
            if ("cs".equals(myLocale.getLanguage()))
                s = "<p><Strong>Chyba</strong></p><p>Omlouvame se, ale behem zpracovani portletu doslo k zavazne chybe. " +
                        "Pokud se bude situace opakovat, kontaktujte, prosim, vyvojare ci administratory univerzitniho portalu.";

            response.getWriter().println(s);
            }
        } catch (IOException e1) {
            logger.error(e1);
        }
    }

    protected void performException(Exception e,
            PortletRequest request,
            PortletResponse response,
            String methodName,
            boolean generateSessionError) {
        Logger myLogger = Logger.getLogger(getClass());
        if (myLogger == null) myLogger = logger;

        // The result is discarded. The call creates the session bean if the failure happened
        // before one existed.
        getSessionBean(request,response);

        myLogger.error(e);

        // Only render responses get a visible message. Action failures are only logged.
        if (response instanceof RenderResponse)
            outputException(e, request, (RenderResponse) response);
    }

    public String getName() {
        // Returns the fully qualified class name. It is used for session keys and for matching the
        // active tab.
        return getClass().getName();
    }

    public PortletMode getPortletMode() {
        return portletMode;
    }

    public WindowState getWindowState() {
        return windowState;
    }

    public PortletPartViewHandler getViewHandler() {
        return viewHandler;
    }

    public PortletPartActionHandler getActionHandler() {
        return actionHandler;
    }

    public PortletPartServletHandler getServletHandler() {
        return servletHandler;
    }

    public String toString() {
        return    "GenericPortletPart{"
                + "name='"+getName()+'\''
                + '}';
    }

    protected void setViewHandler(PortletPartViewHandler viewHandler) {
        this.viewHandler = viewHandler;
    }

    protected void setActionHandler(PortletPartActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    protected void setServletHandler(PortletPartServletHandler servletHandler) {
        this.servletHandler = servletHandler;
    }
}
