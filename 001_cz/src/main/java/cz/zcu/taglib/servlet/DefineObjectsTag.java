package cz.zcu.taglib.servlet;

import cz.zcu.wrappers.GenericConfig;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericSession;

import java.util.Enumeration;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.taglibs.standard.lang.jstl.EnumeratedMap;

/**
 * Custom tag for defining the JSR-168 portal-related implicit objects.
 */
public class DefineObjectsTag extends TagSupport {

    /**
     * Small implementation of TagExtraInfo which contains variable info about
     * the JSR 168 implicit objects. This allows the JSP 2.0 expression
     * language to resolve these objects. Actual values are resolved in
     * <code>DefineObjectsTag.resolveVariable</code>.
     */
    public static class TEI extends TagExtraInfo {

        /**
         * Return information on the scripting variables that this tag defines.
         * 
         * @param data
         *            tag data instance identifying specific attribute values
         *            encoded in this tag
         * @return array of information for variables defined by this tag
         */
        public VariableInfo[] getVariableInfo(final TagData data) {
            VariableInfo[] info = new VariableInfo[] {
                new VariableInfo(
                    "renderRequest",
                    GenericRenderRequest.class.getName(),
                    true,
                    VariableInfo.AT_BEGIN),

                new VariableInfo(
                    "renderResponse",
                    GenericRenderResponse.class.getName(),
                    true,
                    VariableInfo.AT_BEGIN),

                new VariableInfo("genericConfig", GenericConfig.class.getName(),
                    true, VariableInfo.AT_BEGIN),

                new VariableInfo(
                    "genericContext",
                    GenericContext.class.getName(),
                    true,
                    VariableInfo.AT_BEGIN)};
            return info;
        }
    }

    /**
     * Ukládá opakující se implicitní objekty servletu do atributu
     * servletového requestu.
     * 
     * @param request
     *            request
     * @param response
     *            response
     * @param config
     *            config
     * @param servletRequest
     *            servletRequest
     */
    public static void putServletClassesIntoRequest(
        final GenericRenderRequest request,
        final GenericRenderResponse response,
        final GenericConfig config,
        final HttpServletRequest servletRequest) {
        servletRequest.setAttribute(GenericRenderRequest.class.getName(), request);
        servletRequest.setAttribute(GenericRenderResponse.class.getName(), response);
        servletRequest.setAttribute(GenericConfig.class.getName(), config);
        servletRequest.setAttribute(GenericContext.class.getName(), config.getContext());
    }

    /**
     * Ulozi chybejici implicitni objekty do page contextu.
     * 
     * @return SKIP_BODY
     * @throws JspException
     *             výjimka JSP
     */
    @Override
    public int doStartTag() throws JspException {
        String[] variables = {"renderRequest", "renderResponse", "genericConfig",
            "genericContext", "genericRequestScope",};
        for (int i = 0; i < variables.length; i++) {
            if (pageContext.getAttribute(variables[i]) == null) {
                pageContext.setAttribute(variables[i],
                    resolveVariable(variables[i]), PageContext.PAGE_SCOPE);
            }
        }
        return SKIP_BODY;
    }

    /**
     * @param pName
     *            pName
     * @return Resolved object
     */
    public Object resolveVariable(final String pName) {

        if ("renderRequest".equals(pName)) {
            return getRenderRequest();
        } else if ("renderResponse".equals(pName)) {
            return getRenderResponse();
        } else if ("genericConfig".equals(pName)) {
            return getGenericConfig();
        } else if ("genericContext".equals(pName)) {
            return getGenericContext();
        } else if ("genericRequestScope".equals(pName)) {
            return getPortletRequestScopeMap();
        }
        return null;
    }

    /**
     * Odjahne pres servlet request
     * 
     * @return GenericRenderRequest
     */
    public GenericRenderRequest getRenderRequest() {
        return (GenericRenderRequest) pageContext.getRequest().getAttribute(
            GenericRenderRequest.class.getName());
    }

    /**
     * Odjahne pres servlet request
     * 
     * @return GenericConfig
     */
    public GenericConfig getGenericConfig() {
        return (GenericConfig) pageContext.getRequest().getAttribute(
            GenericConfig.class.getName());
    }

    /**
     * Odjahne pres servlet request
     * 
     * @return GenericRenderResponse
     */
    public GenericRenderResponse getRenderResponse() {
        return (GenericRenderResponse) pageContext.getRequest().getAttribute(
            GenericRenderResponse.class.getName());
    }

    /**
     * Odjahne pres servlet request
     * 
     * @return GenericContext
     */
    public GenericContext getGenericContext() {
        return (GenericContext) pageContext.getRequest().getAttribute(
            GenericContext.class.getName());
    }

    /**
     * @return GenericSession
     */
    public GenericSession getGenericSession() {
        GenericSession sess = getRenderRequest().getSession(true);

        // pokud je overena session jako neplatna, vytvori se nova
        if (!isSessionValid(sess)) sess = getRenderRequest().getSession(true);

        return sess;
    }

    /**
     * RequestScopeMap.
     * 
     * @return Map of portlet request scope.
     */
    public Map getPortletRequestScopeMap() {
        return createPortletRequestScopeMap();
    }

    /**
     * @return vraci mapu s PortletRequest.
     */
    public Map createPortletRequestScopeMap() {
        final GenericRenderRequest request = getRenderRequest();
        return new EnumeratedMap() {

            public Enumeration enumerateKeys() {
                return request.getAttributeNames();
            }

            public Object getValue(final Object pKey) {
                if (pKey instanceof String) {
                    return request.getAttribute((String)pKey);
                } else {
                    return null;
                }
            }

            /**
             * @return mutable status
             */
            public boolean isMutable() {
                return false;
            }
        };
    }

    /**
     * @param sess
     *            session
     * @return true je-li session platna
     */
    private boolean isSessionValid(final GenericSession sess) {
        boolean ret = true;
        try {
            sess.isNew();
        } catch (IllegalStateException ex) {
            ret = false;
        }
        return ret;
    }

}
