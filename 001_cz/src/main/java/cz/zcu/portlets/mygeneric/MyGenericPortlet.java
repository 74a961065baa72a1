package cz.zcu.portlets.mygeneric;

import cz.zcu.helpcenter.HelpCenterAware;
import cz.zcu.helpcenter.HelpCenterItem;
import cz.zcu.helpcenter.HelpCenterUtils;
import cz.zcu.logging.LogFactory;
import cz.zcu.logging.LogItemAttributes;
import cz.zcu.portlets.session.Chyba;
import cz.zcu.portlets.session.Zprava;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.identity.IdentityUtils;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.context.FaultTolerantContextLoaderListener;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;
import java.util.Enumeration;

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
import javax.portlet.ResourceRequest;
import javax.portlet.ResourceResponse;
import javax.portlet.WindowState;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.web.portlet.context.PortletApplicationContextUtils;
import org.springframework.web.util.HtmlUtils;

@SuppressWarnings("serial")
public abstract class MyGenericPortlet extends GenericPortlet implements HelpCenterAware {

	/**
	 * Shared fallback logger; per-call code prefers the logger of the concrete subclass.
	 */
	private static Logger logger = Logger.getLogger(MyGenericPortlet.class);

	public static final String SESSION_BEAN = "sessionBean";

	public static final String JSP_HELP = "Help";

	private static final int MAX_WAIT_TIME_FOR_CONTEXT = 30;

	/**
	 * Written only during init and read by every request method; stays false when the context did
	 * not start cleanly or initialization threw.
	 */
	private boolean portletSucessfullyInitialized = false;

	/** 
	 * Portlet Custom configuration mode (requires portlet.xml config).
	 */
	
	protected static final PortletMode CUSTOM_CONFIG_MODE = new PortletMode("config");

	public static final PortletMode CUSTOM_EDIT_DEFAULTS_MODE = new PortletMode("edit_defaults");
	
    // *********************************************************************************************
    // Defaultní metody - chybové zprávy atd.
    // *********************************************************************************************

	private void outputException(Exception e, PortletRequest request, RenderResponse response) {
		// Never throws: IO failures are only logged, because this runs while handling another
		// exception.
		try {
			response.setContentType(request.getResponseContentType());
			// Debug mode writes the raw stack trace into the portlet markup instead of the
			// localized message.
			if(isPortletDebug()) {
				response.getWriter().println("<p><Strong>Exception!</strong><pre>");
				e.printStackTrace(response.getWriter());
				response.getWriter().println("</pre>");
			} else {
				String s =
					"<div class=\"xg_msgFromServerError\">" +
					ResourceInfo.getResourceInfo(request.getLocale()).getFormattedString("common.Chyba.Portletu", (e.getMessage() == null) ? null : HtmlUtils.htmlEscape(e.getMessage())) +
					"</div>";

				// Pokud lze, pouzij dispatcher a zobrazujici JSP... jinak se vypise
				// na okno portletu pouze vyjimka s css tridou.
				try {
					// Nastav zpravu jako zpravu pro zobrazeni...
                    ZpravyBean.pridejZpravu(
                        request,
                        new Chyba(e, ResourceInfo.getResourceInfo(request.getLocale()).getString("common.jspError"))
                    );
					
					// The message queued just above is shown by this JSP; when no dispatcher
					// exists the plain HTML error text is written instead.
					PortletRequestDispatcher requestDispatcher = getPortletContext().getRequestDispatcher("/jsp/html/ZobrazitZpravy.jsp");
					if(requestDispatcher != null) {
						requestDispatcher.include(request, response);
					} else {
						response.getWriter().println(s);
					}
				} catch (Exception exx) {
					// Logs the original exception, not exx, then falls back to the plain HTML
					// message.
					logger.error(e);
					response.getWriter().println(s);
				}
			}
		}
		catch (IOException e1) {
			logger.error(e1);
		}
	}

    /**
     * Akce provedena v init(PortletConfig portletConfig)...
     * 
     * @param portletConfig
     * @throws PortletException
     */
    public void doInit(PortletConfig portletConfig) throws PortletException {
        //Pokud potomek nehodlá cokoliv inicializovat, není nutné to přepisovat
        return;
    }

	/**
	 * Final so subclasses cannot skip the context wait and the initialization flag; they put their
	 * own setup in doInit.
	 */
	@Override
	public final void init(PortletConfig portletConfig) throws PortletException {
		super.init(portletConfig);

		// Polls once per second for at most MAX_WAIT_TIME_FOR_CONTEXT (30) iterations, so init can
		// block about 30 s when the Spring context never comes up; an interrupt ends the wait
		// early and falls through to the clean-startup check below.
		int cas = 0;
		while((cas < MAX_WAIT_TIME_FOR_CONTEXT) && (!FaultTolerantContextLoaderListener.isContextAlreadyInitialized(this.getPortletContext()))) {
			if(cas == 0) {
				logger.debug("Cekam na start application contextu...");
			}

			try {
				Thread.sleep(1000);
				cas++;
			} catch (InterruptedException e) {
				// Preruseno - proste skoncim cekani...
				break;
			}
		}
		
		// Pokud context nenaběhl čistě, portlet se neinicializuje...
        if (!FaultTolerantContextLoaderListener.wasCleanStartup(this.getPortletContext())) {
            return;
        }

		// Autowiring runs before doInit so subclasses can use injected beans inside doInit; any
		// exception from either step, or from Help Center registration, leaves the portlet marked
		// as not initialized instead of failing init.
		try {
		    autowirePortletSpringDependencies(portletConfig);
			doInit(portletConfig);
			
			// Zaregistruj třídu portletu u Help Center.
			HelpCenterUtils.registerClass(this);
			
			// Set only after every step above succeeded; this flag gates all request handling.
			portletSucessfullyInitialized = true;
		}
		catch (Exception e) {
			portletSucessfullyInitialized = false;

			Logger myLogger = Logger.getLogger(this.getClass());
			if (myLogger == null) {
				myLogger = logger;
			}
			CommonUtils.logException(e, (GenericRequest) null, myLogger);
		}
	}

	/**
	 * Does nothing; initialization is done in <code>init(PortletConfig)</code>.
	 * 
	 * @throws PortletException
	 */
	@Override
	public final void init() throws PortletException {
	}


	/**
	 * 'Centralizovane' zpracovani vyjimek...
	 * Vyjimka se <b>nepropaguje navenek</b>!
	 */
	private Zprava performException(Exception e, PortletRequest request, PortletResponse response, String methodName,
			boolean generateSessionError) {

		// Logs under the concrete portlet class so entries can be told apart per portlet.
		Logger myLogger = Logger.getLogger(this.getClass());
		if (myLogger == null) {
			myLogger = logger;
		}

		Zprava chyba = null;
		try {
			// When true the session bean is fetched, and created if missing, to enrich the log
			// entry; a failure there is logged and ignored so the original exception is still
			// reported.
			if(generateSessionError) {
				MyGenericSessionBean sessionBean = null;
				try {
					sessionBean = getSessionBean(request, response);
				} catch (Exception e1) {
					logger.error("Vyjimka pri MyGenericPortlet.performException.getSessionBean", e1);
					sessionBean = null;
				}
				
				chyba = CommonUtils.logException(e, request, myLogger, sessionBean);
			} else {
				chyba = CommonUtils.logException(e, (GenericRequest) null, myLogger);
			}

			// Only render responses can carry markup, so action and resource failures are logged
			// without output.
			if (response instanceof RenderResponse) {
				outputException(e, request, (RenderResponse) response);
			}
		}
		catch (Exception e1) {
			// Chyby pri loggingu a pokusu o vyuziti View atd. hlasim do hlavniho systemoveho logu...
			logger.error("Vyjimka v MyGenericPortlet.performException!", e1);
		}

		// Returns null if logging itself threw; processAction then queues that null as the
		// message.
		return chyba;
	}

    // *********************************************************************************************
    // Base methods providing additional capabilities
    // *********************************************************************************************

    
   /**
    * Method that enables to check whether current portlet should perform required operation
    * or not... The role is similar to ServletFilters, but basic support is provided to 
    * inform user about problem (via ZprávyBean etc.)
    * 
    * @param request
    * @param response
    * @return <i>True</i> means proceed with normal operation...<dl>
    * <dt><i>False</i></dt><dd>MUST BE USED, IF response is filled within function...</dd>
    * <dt><i>True</i></dt><dd>means - continue with normal operation - call myXXX method</dd>
    * </dl>
    * Method is supposed to be invoked at the robust (controller) code level.
    */
   protected boolean checkPortletCanViewOrAction(PortletRequest request, PortletResponse response) {
       // Default lets everything through; overrides that write to the response themselves must
       // return false.
       return true;
   }

   /**
    * Returning null makes getTitle fall back to the resource-bundle title.
    */
   protected String doGetTitle(RenderRequest request) {
	   return null;
   }

   /**
	 * Getter for property Title
	 * 
	 * @return String from <code>doGetTitle()</code>; if it is <i>null</i>, than <code>getDefaultTitle()</code>
	 *         is used.
	 */
	protected final String getTitle(RenderRequest request) {
		// Pokud nebyl úspěšně inicializován portlet, použije se výchozí titulek...
        if(portletSucessfullyInitialized && FaultTolerantContextLoaderListener.canShowPortlet(this.getPortletContext())) {
        	// messageReceived runs on every title lookup, which is once per render in
        	// commonBeforeAnyView.
        	String title = null;
        	
	        try {
	            // Inform for received message...
	            messageReceived(request);
	            
	        	title = doGetTitle(request);
	        } catch(Exception e) {
                // A failing hook only loses the custom title; rendering continues with the default
                // one.
                CommonUtils.logException(e, (PortletRequest)null, logger);
	        }
	        
	        if(title == null) {
	        	title = getDefaultTitle(request);
	        }
	        
	        return title;
        } else {
		    return getDefaultTitle(request);
        }
 	}


	/**
	 * Determines, which title to show so far. Default behavior is to show the title
	 * from the portlet resource bundle, or an empty string.
	 */
	protected final String getDefaultTitle(RenderRequest request) {
	   // Always returns a non-null string; a missing bundle or key yields "".
	   String s = "";
	   try {
		   s = getResourceBundle(request.getLocale()).getString("javax.portlet.title");
		   if (s == null) {
			   s = "";
		   }
	   } catch (Exception e) {
		   s = "";
	   }

	   return s;
	}
    
	// *********************************************************************************************
	//	Base methods providing additional capabilities
	// *********************************************************************************************

	protected void commonBeforeAnyView(RenderRequest request, RenderResponse response) {
		request.setAttribute("portletNamespace", response.getNamespace());
		
		// Runs after the namespace attribute is set so JSPs and the title lookup see it.
		response.setTitle(this.getTitle(request));
	}

	// Stačil by i PortletSeesion... ale při inicializaci bych tam nemusel dostat
	// výchozí SessionBeana.
	protected void commonBeforeAnyViewAction(PortletRequest request, PortletResponse response) {
        // Passes false so logging setup never creates a session bean as a side effect.
        MyGenericSessionBean sessionBean = getSessionBean(request, response, false);
		if(sessionBean != null) {
		    LogFactory.getContextAttributes().put("session_bean", sessionBean);
		}
	}

	protected void commonAfterAnyViewAction(PortletRequest request, PortletResponse response) {
		// Clears the per-thread logging context; it runs from finally blocks so it is cleared even
		// after errors.
		LogFactory.getInstance().clearLogContextInstance();
	}

	// *********************************************************************************************
	//	VIEW, EDIT, REFACS, ACTION
	// *********************************************************************************************

	/**
	 * Portlet Lifecycle - provides Portlet View function
	 * 
	 * @param request
	 * @param response
	 * @throws PortletException
	 * @throws IOException
	 */
	@Override
	public final void doView(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		doDetailedLog("BEFORE doView()");
		try {
	        // Only the view mode runs this check among render modes; edit, help, config and
	        // edit-defaults skip it.
	        if(!checkPortletCanViewOrAction(request, response)) {
	            return;
	        }
	        
			commonBeforeAnyViewAction(request, response);
			commonBeforeAnyView(request, response);
			myDoView(request, response);
		}
		catch (Exception e) {
			// Exceptions are rendered into the portlet and never propagated to the container.
			performException(e, request, response, "doView", true);
		}
		finally {
			commonAfterAnyViewAction(request, response);
		}

		doDetailedLog("AFTER doView()");
	}

	protected void myDoView(RenderRequest request, RenderResponse response)
		throws PortletException, GenericException, IOException {

	}

	/**
	 * Portlet Lifecycle - provides Portlet Edit function
	 * 
	 * @param request
	 * @param response
	 * @throws PortletException
	 * @throws IOException
	 */
	@Override
	public final void doEdit(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		doDetailedLog("BEFORE doEdit()");

		try {
			commonBeforeAnyViewAction(request, response);
			commonBeforeAnyView(request, response);
			myDoEdit(request, response);
		}
		catch (Exception e) {
			performException(e, request, response, "doEdit", true);
		} finally {
			commonAfterAnyViewAction(request, response);
		}

		doDetailedLog("AFTER doEdit()");
	}

	protected void myDoEdit(RenderRequest request, RenderResponse response)
		throws PortletException, IOException {

	}

	/**
	 * Portlet custom lifecycle - custom configuration mode.
	 * 
	 * @param request
	 * @param response
	 * @throws PortletException
	 * @throws IOException
	 */
	protected final void doCustomConfigure(RenderRequest request, RenderResponse response)
		throws PortletException, IOException {
		doDetailedLog("BEFORE doCustomConfigure()");

		try {
			commonBeforeAnyViewAction(request, response);
			commonBeforeAnyView(request, response);
			myDoCustomConfigure(request, response);
		}
		catch (Exception e) {
			performException(e, request, response, "doCustomConfigure", true);
		} finally {
			commonAfterAnyViewAction(request, response);
		}

		doDetailedLog("AFTER doCustomConfigure()");
	}

	protected void myDoCustomConfigure(RenderRequest request, RenderResponse response)
	throws PortletException, IOException {

	}

	protected final void doEditDefaults(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		doDetailedLog("BEFORE doEditDefaults()");

		try {
			commonBeforeAnyViewAction(request, response);
			commonBeforeAnyView(request, response);
			myDoEditDefaults(request, response);
		} catch (Exception e) {
			performException(e, request, response, "doEditDefaults", true);
		} finally {
			commonAfterAnyViewAction(request, response);
		}

		// Log text differs from the method name; search logs for this literal.
		doDetailedLog("AFTER dodoEditDefaultsHelp()");
	}

	protected void myDoEditDefaults(RenderRequest request, RenderResponse response)
	throws PortletException, GenericException, IOException {

}

	/**
	 * Portlet Lifecycle - dispatcher.
	 */
	@Override
	@SuppressWarnings("deprecation")
    protected void doDispatch(RenderRequest request, RenderResponse response) throws PortletException, IOException {
        // Checked before the initialization flag so the context-level message takes priority.
        if(!FaultTolerantContextLoaderListener.canShowPortletMessage(this.getPortletContext(), request, response)) {
            return;
        }

        // Pokud portlet nebyl úspěšně inicializován, vypíše se pouze chybová hláška...
		if(!portletSucessfullyInitialized) {
			try {
				ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
				
				response.setContentType(request.getResponseContentType());
				response.getWriter().print(
					"<div class=\"xg_msgFromServerError\">" +
					info.getString("common.Portlet.Nenabehl") +
					"</div>"
				);
			}
			catch (IOException e) {
				logger.error("Chyba pri vypisu chybove hlasky:-)", e);
			}
			return;
		}

		try {
			enterPortletLoggingContext(this, request);

		    // Custom modes are only handled when not minimized; a minimized window goes to
		    // GenericPortlet, which renders nothing for it.
		    if(!WindowState.MINIMIZED.equals(request.getWindowState())) {
                PortletMode mode = request.getPortletMode();
                if(CUSTOM_CONFIG_MODE.equals(mode)) {
                    doCustomConfigure(request, response);
                    return;
                }
                else if(CUSTOM_EDIT_DEFAULTS_MODE.equals(mode)) {
                    doEditDefaults(request, response);
                    return;
                }
		    }

		    // Standard modes (view, edit, help) are routed by GenericPortlet to the final
		    // doView/doEdit and to doHelp.
		    super.doDispatch(request, response);
		} finally {
	        // Always pairs with enterPortletLoggingContext above, even on an early return.
	        leavePortletLoggingContext(this, request);
		}
	}


    protected void myServeResource(ResourceRequest request, ResourceResponse response) throws PortletException, IOException {

    }

    /*
     * (non-Javadoc)
     * 
     * @see javax.portlet.Portlet#serveResource(javax.portlet.ResourceRequest, javax.portlet.ResourceResponse)
     */
    public void serveResource(ResourceRequest request, ResourceResponse response) throws PortletException, IOException {
        if(!FaultTolerantContextLoaderListener.canShowPortletMessage(this.getPortletContext(), request, response)) {
            return;
        }
        
        // Pokud portlet nebyl úspěšně inicializován, vypíše se pouze chybová hláška...
        if(!portletSucessfullyInitialized) {
            try {
                ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());

                response.setContentType(request.getResponseContentType());
                response.getWriter().print(
                    "<div class=\"xg_msgFromServerError\">" + 
                    info.getString("common.Portlet.Nenabehl") +
                    "</div>"
                );
            }
            catch (IOException e) {
                logger.error("Chyba pri vypisu chybove hlasky:-)", e);
            }
            return;
        }

        // Unlike the render methods, exceptions from myServeResource reach the container, and no
        // logging context is set.
        myServeResource(request, response);
    }

    protected void doHelp(RenderRequest request, RenderResponse response) throws PortletException, IOException {
		doDetailedLog("BEFORE doHelp()");

		try {
			commonBeforeAnyViewAction(request, response);
			commonBeforeAnyView(request, response);

            // Pokud je definován Help centre, pak jej použij, jinak proveď
            // standardní zpracování
            if((getHelpCenterItems() != null) && (getHelpCenterItems().length > 0)) {
                HelpCenterUtils.handlePortletHelpMode(this, request, response);
                return;
            }

            response.setContentType(request.getResponseContentType());
            // Path example: folder "/jsp/" with html markup gives "/jsp/html/" + the localized
            // help name + ".jsp".
            PortletRequestDispatcher rd = getPortletContext().getRequestDispatcher(this.getJspFilePath(request, CommonUtils.getLocaleHelpJsp(request.getLocale(), JSP_HELP)));
            rd.include(request, response);

		}
		catch (Exception e) {
			performException(e, request, response, "doHelp", true);
		} finally {
			commonAfterAnyViewAction(request, response);
		}

		doDetailedLog("AFTER doHelp()");
        

	}

	/**
	 * Standard portlet action processor.
	 * 
	 * @param request
	 * @param response
	 * @throws PortletException
	 * @throws IOException
	 */
    @Override
    public final void processAction(ActionRequest request, ActionResponse response) throws PortletException, IOException {
        // Akce se provede jen u úspěšně inicializovaného portletu, který lze zobrazit.
        if(portletSucessfullyInitialized && FaultTolerantContextLoaderListener.canShowPortlet(this.getPortletContext())) {
            
            // The response is passed as null here, so overrides must not write to it during
            // actions.
            if(!checkPortletCanViewOrAction(request, null)) {
                return;
            }

            enterPortletLoggingContext(this, request);

            doDetailedLog("BEFORE processAction()");
            // Parameter values are logged in full when detailed debugging is on.
            if(isDetailedDebugging()) {
                for (Enumeration<?> i = request.getParameterNames(); i.hasMoreElements();) {
                    String s = (String) i.nextElement();
                    logger.debug(s + ": " + request.getParameter(s));
                }
            }

            try {
                commonBeforeAnyViewAction(request, response);

                myProcessAction(request, response);
            }
            catch (Exception e) {
                // false: the session bean is not touched while logging an action failure; the
                // message is then queued for the next render.
                Zprava chyba = performException(e, request, response, "processAction", false);

                if(isPortletDebug()) {
                    ZpravyBean.pridejZpravu(request, new Chyba(e, "Nastala vyjimka pri zpracovani 'processAction' - viz. logy"));
                } else {
                    ZpravyBean.pridejZpravu(request, chyba);
                }
            }
            finally {
                commonAfterAnyViewAction(request, response);

                // Leaves the logging context in finally so a failed action does not leak it into
                // the next request on this thread.
                leavePortletLoggingContext(this, request);
            }

            doDetailedLog("AFTER processAction()");

        }
    }

	protected void myProcessAction(ActionRequest request, ActionResponse response)
		throws PortletException, IOException, GenericException {

	}

	protected final MyGenericSessionBean getSessionBean(PortletRequest request, PortletResponse response) {
		return this.getSessionBean(request, response, true);
	}

	/**
	 * Returns null when there is no portlet session, or when the bean is absent and
	 * createIfNotExists is false; a null from the factory is not stored.
	 */
	private MyGenericSessionBean getSessionBean(PortletRequest request, PortletResponse response, boolean createIfNotExists) {
		PortletSession session = request.getPortletSession();
		if(session == null) {
			return null;
		} else {
		    MyGenericSessionBean sessionBean = retrieveSessionBeanFromContext(request, response);
            if (sessionBean == null) {
                if(!createIfNotExists) {
                    return null;
                }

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

            // The hook runs on every lookup, for both existing and newly created beans.
            if (sessionBean != null) {
                try {
                    doDetailedLog("BEFORE doAfterGetSessionBean()");
                    doAfterGetSessionBean(request, response, sessionBean);
                } finally {
                    doDetailedLog("AFTER doAfterGetSessionBean()");
                }
            }

            return sessionBean;
		}
	}

    /**
     * Retrieves the session bean from the session.
     * 
     * @param request
     * @return
     */
    protected MyGenericSessionBean retrieveSessionBeanFromContext(PortletRequest request, PortletResponse response) {
        PortletSession session = request.getPortletSession();
        return (session == null) ? null : (MyGenericSessionBean) session.getAttribute(SESSION_BEAN);
    }


    /**
     * Stores session bean to the session.
     * @param sessionBean
     * @param request
     */
    protected void saveSessionBeanToContext(MyGenericSessionBean sessionBean, PortletRequest request, PortletResponse response) {
        PortletSession session = request.getPortletSession();
        if (session != null)
            session.setAttribute(SESSION_BEAN, sessionBean);
    }
    
    /**
     * Removes session bean from the session context.
     * @param request
     */
    public void removeSessionBeanFromContext(PortletRequest request) {
        PortletSession session = request.getPortletSession();
        if (session != null)
            session.removeAttribute(SESSION_BEAN);
    }

    /**
     * Is called whenever a session bean is obtained, including right after
     * <code>getNewSessionBeanInstance(request, response)</code> is called.
     * It is up to developer to e.g. perform some loggin, checks, etc. than...
     * 
     * @param request
     * @param response
     * @param sessionBean
     */
    protected void doAfterGetSessionBean(PortletRequest request, PortletResponse response, MyGenericSessionBean sessionBean) {
        //Hey, this is just for doing something after instantiating of a session bean instance or within.
    }

	// *********************************************************************************************
	//	Utilities
	// *********************************************************************************************
	protected String getJspFilePath(RenderRequest request, String jspFile) {
		// A "wps.markup" request property takes precedence over the content-type mapping.
		String markup = request.getProperty("wps.markup");
		if (markup == null) {
			markup = getMarkup(request.getResponseContentType());
		}

		return getJspFolder() + markup + "/" + jspFile + "." + getJspExtension(markup);
	}

	protected String getMarkup(String contentType) {
		// Only WML maps to "wml"; every other content type, including null, gives "html".
		if ("text/vnd.wap.wml".equals(contentType)) {
			return "wml";
		}
		else {
			return "html";
		}
	}

	/**
	 * Finds sutable extension for markup type... By default <i>jsp</i> is returned.
	 * 
	 * @param markupName
	 * @return
	 */
	protected String getJspExtension(String markupName) {
		return "jsp";
	}

	protected abstract String getJspFolder();

	protected abstract MyGenericSessionBean getNewSessionBeanInstance(PortletRequest request, PortletResponse response);

	protected boolean isPortletDebug() {
		return false;
	}

	protected boolean isDetailedDebugging() {
		return false;
	}

	private void doDetailedLog(String debugMessage) {
		if(isDetailedDebugging()) {
			Logger log2 = Logger.getLogger(this.getClass());
			log2.debug(debugMessage);
		}
	}

    public void messageReceived(RenderRequest request) {

    }
    
    /**
     * Autowires portlet <b>Spring</b> dependencies.
     * 
     * @param portletConfig
     */
    protected void autowirePortletSpringDependencies(PortletConfig portletConfig) {
        ApplicationContext appContext = PortletApplicationContextUtils.getWebApplicationContext(getPortletContext());
        // Without a context, autowiring is skipped silently and init continues.
        if(appContext == null) { return; }
        
        AutowireCapableBeanFactory factory = appContext.getAutowireCapableBeanFactory();
        if(factory == null) {
            return;
        }
        
        // Fills this portlet's properties by type; the last argument true makes an unresolvable
        // dependency throw, which marks init as failed.
        factory.autowireBeanProperties(this, AutowireCapableBeanFactory.AUTOWIRE_BY_TYPE, true);
    }
    
    public boolean isPortletSucessfullyInitialized() {
		return portletSucessfullyInitialized;
	}

	/**
	 * Nastaví logovací kontext pro volání metody lifecyklu portletu.
	 * 
	 * @param portlet
	 * @param request
	 */
	public static void enterPortletLoggingContext(GenericPortlet portlet, PortletRequest request) {
		try {
			LogItemAttributes contextAttributes = LogFactory.getContextAttributes();
			// Failures are swallowed so logging setup never breaks request handling.
			contextAttributes.setModuleName(portlet.getPortletName());
			contextAttributes.setUserName(IdentityUtils.getRemoteUser(request));
			contextAttributes.put("request_attr", request.getParameterMap());
			contextAttributes.put("javax.portlet.PortletRequest", request);
		} catch (Exception e) {
		}


	}

	/**
	 * Po opuštění každé metody lifecyklu uklízí.
	 * 
	 * @param portlet
	 * @param request
	 */
	public static void leavePortletLoggingContext(GenericPortlet portlet, PortletRequest request) {
		try {
			// Vymazat údaje...
			LogItemAttributes contextAttributes = LogFactory.getContextAttributes();
			// Clears all context attributes, including the session_bean set by
			// commonBeforeAnyViewAction.
			contextAttributes.clear();
			LogFactory.getInstance().clearLogContextInstance();

		} catch (Exception e) {
		}

	}

    @Override
    public HelpCenterItem[] getHelpCenterItems() {
        // Empty by default, so doHelp uses the JSP help page unless a subclass returns items.
        return new HelpCenterItem[0];
    }
}
