package cz.zcu.stag.commons.reports.tex;

import cz.zcu.portletpages.AbstractPage;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Stranka pro tiskove sestavy TeXem s PDF vystupem.
 * 
 */
public final class TexPrintPage<SessionBeanClass extends Serializable, ViewBeanClass> extends AbstractPage<SessionBeanClass, ViewBeanClass> {
    
    
    /**
     * Logger
     */
    private static final Logger logger = Logger.getLogger(TexPrintPage.class);
    
    
    /**
     * Flag zda je vypnuty/zapnuty debug.
     */
    private final static boolean isDebugEnabled = logger.isDebugEnabled();
    
    
    /**
     * Parametr zda se nemaji mazat out soubory po vytisknuti, vhodne pro ladeni
     */
    public static final String PARAM_KEEP_FILES = "keepFiles";
    
    
    /**
     * Objekt k tisku TeXem
     */
    protected TexPrinter texPrinter;
    
    
    /**
     * Naplni parametry tisku a zavola vykonnou aplikaci s TeXem.
     * 
     * @param context
     *            Context portletu
     * @param request
     *            Request portletu
     * @param response
     *            Response portletu
     * @param sessionBean
     *            Session bean
     * @param viewBean
     *            View bean portletu
     * @throws IOException
     *             Chyba pri praci se soubory.
     * @throws GenericException
     */
    public final void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, SessionBeanClass sessionBean, ViewBeanClass viewBean)
            throws IOException, GenericException {
        
        TexPrintInfo texPrintInfo = new TexPrintInfo();
        texPrintInfo.setKeepGeneratedFiles(request.getParameter(PARAM_KEEP_FILES) != null);
        
        texPrintInfo.setPrintDir(TexPrinter.getPrintDir(context));
        texPrintInfo.setOutputResponse(response);
        
        try {
            texPrinter.printTexFromServlet(texPrintInfo, context, request, response, sessionBean, viewBean);
        } catch (TexPrintException e) {
            if (e.isApplicationException()) {
                PagesUtils.generateApplicationErrorForException(request, response, e);
            } else {
                PagesUtils.generateUserError(request, response, e.getMessage());
            }
        }
    }
    
    
    /**
     * Nezpracovava zadne akce.
     * 
     * @param context
     *            Context portletu
     * @param request
     *            Request portletu
     * @param response
     *            Response portletu
     * @param sessionBean
     *            Session bean
     * @throws GenericException
     */
    public final GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, SessionBeanClass sessionBean) throws GenericException {
        return null;
    }

    
    public void setTexPrinter(TexPrinter texPrinter) {
        this.texPrinter = texPrinter;
    }
    
}
