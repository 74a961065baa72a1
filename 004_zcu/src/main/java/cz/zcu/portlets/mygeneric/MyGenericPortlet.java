package cz.zcu.portlets.mygeneric;

import cz.zcu.helpcenter.HelpCenterAware;
import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.helpcenter.HelpCenterUtils;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.GenericSessionBeanJSR168;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.Loggable;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.context.FaultTolerantContextLoaderListener;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.portlet.context.PortletApplicationContextUtils;
import org.springframework.web.util.HtmlUtils;

/**
 * Obdoba generickeho portletu z portletframework ale pro jiny session bean (MyGenericSessionBean)
 * Je to proto, aby to nepohravalo s DTM suite Deskportalem, kdy je napevno vyrabena session bean
 * cz.zcu.portlets.session.GenericSessionBean
 */
public abstract class MyGenericPortlet extends GenericPortlet implements HelpCenterAware {

    private static Logger logger = Logger.getLogger(MyGenericPortlet.class);

    public static final String SESSION_BEAN = "sessionBean";
    public static final String JSP_HELP = "Help";

    private static final int MAX_WAIT_TIME_FOR_CONTEXT = 30; // v sekundach
    private boolean portletSucessfullyInitialized = false;     // po startu TRUE, pokud se vse zinicializovalo OK, jinak FALSE


    /**
     * In debug mode the full stack trace goes into the page. Otherwise only a localized message
     * built from e.getMessage() is shown. An IOException while writing is only logged.
     */
    private void outputException(Exception e, PortletRequest portletRequest, RenderResponse response) {
        try {
            response.setContentType(portletRequest.getResponseContentType());
            if (isPortletDebug()) {
                response.getWriter().println("<p><Strong>Exception!</strong><pre>");
                e.printStackTrace(response.getWriter());
                response.getWriter().println("</pre>");
            } else {
                ResourceInfo resInfo = ResourceInfo.getResourceInfo(portletRequest.getLocale());
                String zprava = (e.getMessage() == null) ? null : HtmlUtils.htmlEscape(e.getMessage());
                String textChyby = "<div class=\"xg_msgFromServerError\">" + resInfo.getFormattedString("common.Chyba.Portletu", new Object[]{zprava}) + "</div>";
                response.getWriter().println(textChyby);
            }
        } catch (IOException e1) {
            logger.error(e1);
        }
    }

    /**
     * Pozor! doInit() se vola jen z init(config) a ne z init()!
     */
    public void doInit(PortletConfig config) throws PortletException {
    }

    /**
     * Pozor!!! PortletConfig je dostupna jen z teto metody init(config), nikoliv z init()
     * zde se portletu predava Spring Application Context!
     */
    public final void init(PortletConfig config) throws PortletException {
        super.init(config);

        // dokud neni context ready, tak nic nedelam a cekam (nejvyse MAX_WAIT_TIME_FOR_CONTEXT sekund)
        int i = 0;
        // Polls once a second for at most MAX_WAIT_TIME_FOR_CONTEXT passes, about 30 seconds in
        // all. If the context is still not ready after that, init carries on and the
        // wasCleanStartup check below decides.
        while ((i < MAX_WAIT_TIME_FOR_CONTEXT) && (!(FaultTolerantContextLoaderListener.isContextAlreadyInitialized(getPortletContext())))) {
            if (i == 0)
                logger.debug("Cekam na start application contextu...");

            try {
                Thread.sleep(1000);   // 1 sec
                i++;
            } catch (InterruptedException ex) {
                // preruseni ukonci cekani
                break;
            }
        }

        // A broken Spring startup returns here, before help registration and doInit.
        // portletSucessfullyInitialized stays false, so doDispatch shows the "not started" message
        // and processAction does nothing.
        if (!FaultTolerantContextLoaderListener.wasCleanStartup(getPortletContext())) {
            // V kontextu je to, ze se neco behem spring startupu rozbilo.
            return;
        }

        // zaregistrujeme se v seznamu pro help system
        HelpCenterUtils.registerClass(this);

        // Autowiring must come before doInit, because doInit may use the injected beans. Any
        // exception is logged and leaves the portlet marked as not initialized; it is not
        // rethrown, so the container still deploys the portlet.
        try {
            // Zaradujeme do portletu Spring aplikacni context (pokud je portlet voli)
            autowirePortletSpringDependencies(config);
            // samotna inicializace portletu
            doInit(config);
            portletSucessfullyInitialized = true;
        } catch (Exception e) {
            portletSucessfullyInitialized = false;
            Logger myLogger = Logger.getLogger(getClass());
            if (myLogger == null)
                myLogger = logger;
            // There is no request here, so the exception is logged with no session bean and a
            // fixed Czech locale.
            CommonUtils.logException(e, (GenericSessionBeanJSR168) null, new Locale("cs"), myLogger, new Loggable[0]);
        }
    }

    /**
     * Declared final and empty so subclasses cannot put setup where the PortletConfig is out of
     * reach. All setup belongs in doInit(config).
     */
    public final void init() throws PortletException {
        // Skutecnou inicializaci portletu delam z metody init(config), protoze z teto metody neni na
        // config dosah.
    }


    /**
     * Jednodussimu logovani vyjimky.
     *
     * @param e
     * @param portletRequest
     * @param response
     * @param methodName
     * @param generateSessionError - jestli se ma logovani provest do session
     * @return String s vypisem chyby
     */
    private String performException(Exception e, PortletRequest portletRequest, PortletResponse response, String methodName, boolean generateSessionError) {
        // The logger of the concrete subclass is used, so log entries carry the real portlet's
        // category.
        Logger myLogger = Logger.getLogger(getClass());
        if (myLogger == null)
            myLogger = logger;

        String chyba = "";
        try {
            // Getting the session bean can itself fail, for example when the subclass factory
            // throws. That failure is logged and the method goes on with a null bean, so the
            // original exception is still recorded.
            if (generateSessionError) {
                MyGenericSessionBean sessionBean = null;
                try {
                    sessionBean = getSessionBean(portletRequest, response);
                } catch (Exception e2) {
                    logger.error("Vyjimka pri MyGenericPortlet.performException.getSessionBean", e2);
                    sessionBean = null;
                }
                chyba = CommonUtils.logException(e, sessionBean, portletRequest.getLocale(), myLogger, new Loggable[]{sessionBean});
            } else {
                chyba = CommonUtils.logException(e, (GenericSessionBeanJSR168) null, portletRequest.getLocale(), myLogger, new Loggable[0]);
            }

            // vypise vyjimku na stranku
            if (response instanceof RenderResponse) {
                RenderResponse renderResponse = (RenderResponse) response;
                outputException(e, portletRequest, renderResponse);
            }
        } catch (Exception e2) {
            logger.error("Vyjimka v MyGenericPortlet.performException!", e2);
        }

        return chyba;
    }

    /**
     * Vraci specificky title portletu; null znamena pouziti defaultniho title
     *
     * @param request RenderRequest
     * @return
     */
    protected String doGetTitle(RenderRequest request) {
        return null;    // default chovani defaultniho title, viz. metoda  getTitle
    }


    /**
     * Vraci specificky title portletu, pokud je vraceny null, tak se pouzije getDefaultTitle
     *
     * @param request
     * @return
     */
    protected final String getTitle(RenderRequest request) {
        // pokud se nepodarilo nastartovat, pouzije se jen defaultni title
        if (portletSucessfullyInitialized && FaultTolerantContextLoaderListener.canShowPortlet(getPortletContext())) {

            String title = null;
            try {
                // zajistime si msgs pro Portlet
                messageReceived(request);
                title = doGetTitle(request);
            } catch (Exception e) {
                CommonUtils.logException(e, (PortletRequest) null, request.getLocale(), logger, null);
            }

            // A null from doGetTitle, or an exception thrown by it, falls back to the default
            // title.
            if (title == null) {
                title = getDefaultTitle(request);
            }

            return title;
        } else
            return getDefaultTitle(request);
    }

    /**
     * Metoda vraci standardni defaultni title, bud definovany portalem, nebo v portlet.xml
     *
     * @param request
     * @return
     */
    protected final String getDefaultTitle(RenderRequest request) {
        // Never returns null. A missing bundle or key gives an empty title.
        String titulek = "";
        try {
            ResourceBundle rb = getResourceBundle(request.getLocale());
            titulek = rb.getString("javax.portlet.title");
            if (titulek == null)
                titulek = "";
        } catch (Exception e) {
            titulek = "";
        }
        return titulek;
    }

    private void commonBeforeAnyView(RenderRequest request, RenderResponse response) {
        // Every render mode sets the namespace attribute and the title before any subclass
        // rendering, so JSPs can rely on both.
        request.setAttribute("portletNamespace", response.getNamespace()); // aby se dal pouzit namespace v portletu
        response.setTitle(getTitle(request));
    }


    /**
     * Hlavni obslouzeni vypisu portletu a akci ze vstupni "okenni templaty".
     * Tuto metodu prosim neoveruj, ale dej si veliku pozor na volbu spravne rendrovaci metody.
     */
    public final void doView(RenderRequest request, RenderResponse response)
            throws PortletException, IOException {

        doDetailedLog("BEFORE doView()");
        // Exceptions from subclass rendering are written into the page and logged with session
        // context; they never reach the container.
        try {
            commonBeforeAnyView(request, response);
            myDoView(request, response);
        } catch (Exception e) {
            performException(e, request, response, "doView", true);
        }
        doDetailedLog("AFTER doView()");
    }


    /**
     * Hlavni obslouzeni vypisu portletu a akci ze vstupni "okenni templaty".
     * Zde je mozno rendrovat veskerou potrebnou logiku.
     */
    protected void myDoView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
    }


    /**
     * POZOR - je pouzivana spise jako vychozi editovaci mod
     */
    public final void doEdit(RenderRequest request, RenderResponse response)
            throws PortletException, IOException {

        doDetailedLog("BEFORE doEdit()");
        try {
            commonBeforeAnyView(request, response);
            myDoEdit(request, response);
        } catch (Exception e) {
            performException(e, request, response, "doEdit", true);
        }
        doDetailedLog("AFTER doEdit()");
    }


    /**
     * POZOR - je volana spise jako vychozi editovaci mod
     */
    protected void myDoEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {
    }


    /**
     * Tato metoda zobrazi konfiguraci portletu
     */
    protected final void doCustomConfigure(RenderRequest request, RenderResponse response)
            throws PortletException, IOException {

        doDetailedLog("BEFORE doCustomConfigure()");
        try {
            commonBeforeAnyView(request, response);
            myDoCustomConfigure(request, response);
        } catch (Exception e) {
            performException(e, request, response, "doCustomConfigure", true);
        }
        doDetailedLog("AFTER doCustomConfigure()");
    }


    /**
     * Obsluha konfiguracniho modu portletu
     */
    protected void myDoCustomConfigure(RenderRequest request, RenderResponse response) throws PortletException, IOException {
    }


    protected final void doEditDefaults(RenderRequest request, RenderResponse response)
            throws PortletException, IOException {

        doDetailedLog("BEFORE doEditDefaults()");
        try {
            commonBeforeAnyView(request, response);
            myDoEditDefaults(request, response);
        } catch (Exception e) {
            performException(e, request, response, "doEditDefaults", true);
        }
        doDetailedLog("AFTER dodoEditDefaultsHelp()");
    }

    protected void myDoEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {
    }


    /**
     * Checks run in order: the context state message first, then the initialization failure
     * message. Only when both pass are modes dispatched.
     */
    protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {

        // musim to overit zde, protoze zde mame response, abychom mohli vypsat chybovou hlasku
        // pri restartu
        if (!(FaultTolerantContextLoaderListener.canShowPortletMessage(getPortletContext(), request, response))) {
            return;
        }

        if (!portletSucessfullyInitialized) {
            try {
                ResourceInfo resInfo = ResourceInfo.getResourceInfo(request.getLocale());
                response.setContentType(request.getResponseContentType());
                response.getWriter().print("<div class=\"xg_msgFromServerError\">" + resInfo.getString("common.Portlet.Nenabehl") + "</div>");
            } catch (IOException e) {
                logger.error("Chyba pri vypisu chybove hlasky:-)", e);
            }
            return;
        }

        // In a minimized window the custom modes are skipped and the call goes to the standard
        // dispatch.
        if (!WindowState.MINIMIZED.equals(request.getWindowState())) {
            PortletMode mode = request.getPortletMode();
            if (CUSTOM_CONFIG_MODE.equals(mode)) {
                doCustomConfigure(request, response);
                return;
            } else if (CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {
                doEditDefaults(request, response);
                return;
            }
        }

        super.doDispatch(request, response);
    }

    /**
     * These custom mode names must match the modes the portal declares for the portlet.
     */
    protected final static PortletMode CUSTOM_CONFIG_MODE = new PortletMode("config");   // mod pro konfiguraci portletu
    protected final static PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode("edit_defaults");


    protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {

        // Pokud portlet ma polozky napovedy, pouzije se HelpCenter,
        // jinak se zobrazi puvodni JSP napoveda.
        doDetailedLog("BEFORE doHelp()");
        try {
            commonBeforeAnyView(request, response);
            // A non-empty HelpCenter item list takes priority over the per-language JSP help.
            if ((getHelpCenterItems() != null) && (getHelpCenterItems().length > 0)) {
                // verze s novym helpem
                HelpCenterUtils.handlePortletHelpMode(this, request, response);
            } else {
                // puvodni napoveda pres JSP
                response.setContentType(request.getResponseContentType());

                // napoveda je jina dle jazyka
                PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(getJspFilePath(request, CommonUtils.getLocaleHelpJsp(request.getLocale(), JSP_HELP)));
                rd.include(request, response);
            }
        } catch (Exception e) {
            performException(e, request, response, "doHelp", true);
        }
        doDetailedLog("AFTER doHelp()");
    }


    /**
     * Tato finalni metoda resi transparentni napojeni na logovaci a vyjimkovy system, takze zpracovava
     * jednotlive vstupni akce od uzivatele, ale logika resena v jinych metodach...
     */
    public final void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException {

        // Actions on a portlet that failed to start, or whose context cannot be shown, are dropped
        // silently.
        if (!portletSucessfullyInitialized)
            return;

        if (!(FaultTolerantContextLoaderListener.canShowPortlet(getPortletContext()))) {
            return;
        }

        doDetailedLog("BEFORE processAction()");

        // loguje veskere inputy co se tyce akci
        if (isDetailedDebugging()) {
            Enumeration paramNames = request.getParameterNames();
            while (paramNames.hasMoreElements()) {
                String parName = (String) paramNames.nextElement();
                logger.debug(parName + ": " + request.getParameter(parName));
            }
        }

        try {
            myProcessAction(request, response);
        } catch (Exception e) {
            // The exception is logged without a session bean. The user is instead told through a
            // message added to the session bean, which is shown on the next render.
            String chyba = performException(e, request, response, "processAction", false);

            // This call sits outside any try, so an exception thrown while creating the bean
            // escapes processAction.
            MyGenericSessionBean sessionBean = getSessionBean(request, response);
            if (sessionBean != null) {
                if (isPortletDebug())
                    sessionBean.pridejZpravu(new Chyba("Nastala vyjimka pri zpracovani 'processAction' - viz. logy"));

                else
                    sessionBean.pridejZpravu(new Chyba("Omlouvame se, ale pri zpracovani Vami pozadovane akce doslo k chybe v portletu. Pokud se bude situace opakovat, kontaktujte, prosim, administratory portalu." + (chyba == null ? "" : "<br>Detailni chyba: " + chyba)));
            }

        }
        doDetailedLog("AFTER processAction()");
    }


    /**
     * Konkretni obsluha akci.
     */
    protected void myProcessAction(ActionRequest request, ActionResponse response) throws PortletException, IOException {
    }


    /**
     * Zajisti ziskani session beanu, pripadne jeho vytvoreni a ulozeni do kontextu.
     * Vraci vytvorenou nebo jiz existujici sessionbean
     */
    protected final MyGenericSessionBean getSessionBean(PortletRequest request, PortletResponse response) {
        // ziskam nejdrive session
        PortletSession session = request.getPortletSession();
        // A null session means no bean, and the bean factory is never called.
        if (session == null)    // neni vytvorena session, tak nemohu dostat session bean
            return null;

        // ziskam to nebo to vytvorim podle toho, zda uz nahodou uz neni vytvoreno v mem kontextu
        MyGenericSessionBean sessionBean = retrieveSessionBeanFromContext(request, response);
        // A new bean is stored only when the factory returned one, so a null from the factory is
        // tried again on each call.
        if (sessionBean == null) {
            try {
                doDetailedLog("BEFORE getNewSessionBeanInstance()");
                sessionBean = getNewSessionBeanInstance(request, response);
            } finally {
                doDetailedLog("AFTER getNewSessionBeanInstance()");
            }

            if (sessionBean != null) {
                saveSessionBeanToContext(sessionBean, request, response);
            }
        }

        // The hook and the portlet reference are applied on every call, not only when the bean is
        // created. This restores the soft reference after deserialization or after it has been
        // cleared.
        if (sessionBean != null) {
            try {
                doDetailedLog("BEFORE doAfterGetSessionBean()");
                doAfterGetSessionBean(request, response, sessionBean);
            } finally {
                doDetailedLog("AFTER doAfterGetSessionBean()");
            }

            sessionBean.setPortletReference(this);
        }

        return sessionBean;
    }


    /**
     * Standardni nacteni beanu ze session kontextu
     */
    protected MyGenericSessionBean retrieveSessionBeanFromContext(PortletRequest request, PortletResponse response) {
        PortletSession session = request.getPortletSession();
        return (session == null) ? null : (MyGenericSessionBean) (session.getAttribute(SESSION_BEAN));
    }


    /**
     * Standardni ulozeni beanu do session kontextu
     */
    protected void saveSessionBeanToContext(MyGenericSessionBean sessionBean, PortletRequest request, PortletResponse response) {
        PortletSession session = request.getPortletSession();
        if (session != null)
            session.setAttribute(SESSION_BEAN, sessionBean);
    }


    /**
     * Metoda, ktera se vyvola po ziskani session beanu, urcena pro pripady, kdy
     * je potreba rozsirit jeho inicializaci
     */
    protected void doAfterGetSessionBean(PortletRequest request, PortletResponse response, MyGenericSessionBean sessionBean) {
        // Nic
    }


    /**
     * Metoda pro ziskani cesty k JSP templatu podle markupu
     */
    protected String getJspFilePath(RenderRequest request, String templatePrefix) {
        // pouzivame pro wps
        String nadrazenyKatalog = request.getProperty("wps.markup");
        // The portal's wps.markup property takes priority. Without it the markup comes from the
        // content type. For example, folder "/WEB-INF/jsp/" with "html" and prefix "Help" gives
        // "/WEB-INF/jsp/html/Help.jsp".
        if (nadrazenyKatalog == null) {
            // markup se odvodi z content typu odpovedi
            nadrazenyKatalog = getMarkup(request.getResponseContentType());
        }
        return getJspFolder() + (nadrazenyKatalog + "/" + templatePrefix + "." + getJspExtension(nadrazenyKatalog));
    }

    /**
     * Pokud nepouzivam standardni markup mapovani
     * web.properties => wps.markup => nadrazeny adresar, tak pak
     * je potreba si implementovat chovani v teto metode, cimz se
     * aplikace nestara treba i o html atd.
     *
     * @param contentType
     * @return
     */
    protected String getMarkup(String contentType) {
        // Only WML is recognised; every other content type maps to "html".
        if ("text/vnd.wap.wml".equals(contentType))
            return "wml";
        return "html";
    }



    protected String getJspExtension(String markupName) {
        return "jsp";
    }


    /**
     * Metoda vraci nadrazeny adresar s JSP templatama. Je implementovana konkretni tridou.
     */
    protected abstract String getJspFolder();


    /**
     * Vytvori novou instanci session beanu pro tento portlet
     */
    protected abstract MyGenericSessionBean getNewSessionBeanInstance(PortletRequest request, PortletResponse response);


    /**
     * Pokud je potreba portlet debugovat (vypis vyjimek do stranky), vraci TRUE
     */
    protected boolean isPortletDebug() {
        return false;   // do not forget to override in the successor
    }


    /**
     * Metoda pro detailni debugovani jen v DEBUG modu, logovani volani metod atd.
     * pokud je platne, tak vraci TRUE
     */
    protected boolean isDetailedDebugging() {
        return false;
    }

    private void doDetailedLog(String logMessage) {
        if (isDetailedDebugging()) {
            Logger log = Logger.getLogger(getClass());
            log.debug(logMessage);
        }
    }


    /**
     * Out of the box nic...
     *
     * @param request
     */
    public void messageReceived(RenderRequest request) {
    }


    /**
     * Spring context autowiring (by type) of the portlet's properties.
     * Called from init( ... ) before doInit( ... ).
     *
     * @param portletConfig
     */
    protected void autowirePortletSpringDependencies(PortletConfig portletConfig) {
        ApplicationContext appCtx = PortletApplicationContextUtils.getWebApplicationContext(getPortletContext());
        if (appCtx == null) {
            return;
        }
        AutowireCapableBeanFactory factory = appCtx.getAutowireCapableBeanFactory();
        if (factory == null) {
            return;
        }
        // Autowires by type with dependency checking turned on. The call returns early when there
        // is no Spring context.
        factory.autowireBeanProperties(this, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, true);
    }


    public boolean isPortletSucessfullyInitialized() {
        return portletSucessfullyInitialized;
    }


    /**
     * Here comes override of system-provided help for application implemented with
     * HelpCenter.
     *
     * @return array of HelpCenterItem[]
     */
    public HelpCenterItem[] getHelpCenterItems() {
        return new HelpCenterItem[0];
    }
}
