package cz.zcu.portlets.parts;

import cz.zcu.util.identity.IdentityUtils;

import javax.portlet.PortletModeException;
import javax.portlet.PortletSession;
import javax.portlet.PortletURL;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowStateException;

import org.apache.log4j.Logger;
import org.springframework.util.ClassUtils;

/**
 * Methods for creating URL for Action, Render and for calling a PortletPartServlet
 */
public abstract class PortletPartURL {

    private static final Logger logger = Logger.getLogger(PortletPartURL.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Creates a render URL targeted at the given part, using the part's portlet mode and window state.
     *
     * @param partClass Part, which is target of the render call
     * @param response RenderResponse
     * @return render URL
     */
    public static PortletURL createRenderURL(Class partClass, RenderResponse response) {
        PortletPart part = PortletPartFactory.getPart(partClass);

        PortletURL retURL = response.createRenderURL();
        //Nastavime parametr ve tvaru: komu-chci-poslat-message = komu-patri-message
        retURL.setParameter(PortletPartsConstants.PORTLET_PART_VIEW_PARAMETER, ClassUtils.getQualifiedName(partClass));
        try {
            if (part != null) {
                retURL.setPortletMode(part.getPortletMode());
                retURL.setWindowState(part.getWindowState());
            }
        } catch (WindowStateException e) {
            logger.error("Chybny WindowState od PortletPart: '" + part.getName() + "'", e);
        } catch (PortletModeException e) {
            logger.error("Chybny PortletMode od PortletPart: '" + part.getName() + "'", e);
        }
        return retURL;
    }

    /**
     * Creates an action URL targeted at the given part.
     *
     * @param partClass Part, which is target of the action call
     * @param response RenderResponse
     * @return action URL
     */
    public static PortletURL createActionURL(Class partClass, RenderResponse response) {
        PortletURL retURL = response.createActionURL();
        //Nastavime parametr ve tvaru: komu-chci-poslat-message = komu-patri-message
        retURL.setParameter(PortletPartsConstants.PORTLET_PART_ACTION_PARAMETER, ClassUtils.getQualifiedName(partClass));
        return retURL;
    }

    /**
     * Created URL need fully-qualified servlet name... to call a part's servlet to responses.
     *
     * @param partClass Part, which is sink of action call
     * @param request RenderRequest
     * @param response RenderResponse
     */
    public static String createServletURL(Class partClass, RenderRequest request, RenderResponse response) {
        // Uzivatele ulozim do sesny v aplikacnim rozsahu, aby ho servlet videl
        request.getPortletSession().setAttribute(PortletPartsConstants.PP_SERVLET_USER_ATTRIBUTE, IdentityUtils.getRemoteUser(request), PortletSession.APPLICATION_SCOPE);
        return request.getContextPath() + response.encodeURL("/PortletPartServlet?ppart=" + ClassUtils.getQualifiedName(partClass));
    }

}
