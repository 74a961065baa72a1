package cz.zcu.taglib.portlet;

import cz.zcu.wrappers.GenericConfig;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericSession;

import java.util.Enumeration;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagData;
import javax.servlet.jsp.tagext.TagExtraInfo;
import javax.servlet.jsp.tagext.TagSupport;
import javax.servlet.jsp.tagext.VariableInfo;

import org.apache.taglibs.standard.lang.jstl.EnumeratedMap;

/**
 * Tag that defines important objects within pages. This mirrors the implicit
 * objects that are available in a portlet JSP.
 */
@SuppressWarnings("serial")
public class DefineObjectsTag extends TagSupport {
	/**
     * The following code in the doStartTag method initializes the
     * implicit objects (if they are not already defined) and makes
     * them available in the page scope for the JSP.  
     */
    public int doStartTag() throws JspException {
        // Resolve each object and place into page context.
        String[] implicitObjects = {
            "renderRequest",
            "renderResponse",
            "portletConfig",
            "portletContextScope",
            "portletSessionScope",
            "portletSessionApplicationScope",
            "portletRequestScope",
            "portletParam",
            "portletParamValues"
        };
        // These names must match the resolveVariable branches and the TEI list. A name that
        // already has a page-scope value keeps it, so a page that set one earlier is not
        // overwritten.
        for (int i = 0; i < implicitObjects.length; i++) {
            if (pageContext.getAttribute(implicitObjects[i]) == null) {
                // A name that resolves to null ends up with no page attribute, so the matching
                // scripting variable is null.
                pageContext.setAttribute(implicitObjects[i],
                    resolveVariable(implicitObjects[i]), 
                    PageContext.PAGE_SCOPE);
            }
        }
        
        // The tag only defines variables, so any body is ignored.
        return SKIP_BODY;
    }
    
    /**
     * This method returns a resolved implicit object.
     */
    public Object resolveVariable(String pName) {
        // Any exception from the lookups, such as a request attribute of an unexpected type
        // failing its cast, is swallowed. Like an unknown name, it yields null.
        try {            
            // We need to check each variable and return the value.
            if ("renderRequest".equals(pName)) {
                return getPortletRenderRequest();
            } else if ("renderResponse".equals(pName)) {
                return getRenderResponse();
            } else if ("portletConfig".equals(pName)) {
                return getPortletConfig();
            } else if ("portletContextScope".equals(pName)) {
                return getPortletContextScopeMap();
            } else if ("portletSessionScope".equals(pName)) {
                return getPortletSessionScopeMap();
            } else if ("portletSessionApplicationScope".equals(pName)) {
                return getPortletSessionApplicationScopeMap();
            } else if ("portletRequestScope".equals(pName)) {
                return getPortletRequestScopeMap();
            } else if ("portletParam".equals(pName)) {
                return getPortletParamMap();
            } else if ("portletParamValues".equals(pName)) {
                return getPortletParamValuesMap();
            }           
        } catch (Exception ex) {}
        return null;
    }
    
    /**
     * This returns the portlet render request.
     */
    public GenericRenderRequest getPortletRenderRequest() {
        // This object is stored under the fully qualified class name by
        // putGenericClassesIntoRequest. It is null when that was not called for this request.
        return (GenericRenderRequest) pageContext.getRequest().getAttribute(GenericRenderRequest.class.getName());
    }

    /**
     * This returns the portlet configuration.
     */
    public GenericConfig getPortletConfig() {
        return (GenericConfig) pageContext.getRequest().getAttribute(GenericConfig.class.getName());
    }

    /**
     * This returns the portlet render response.
     */
    public GenericRenderResponse getRenderResponse() {
        return (GenericRenderResponse) pageContext.getRequest().getAttribute(GenericRenderResponse.class.getName());
    }

    /**
     * This returns the portlet context.
     */
    public GenericContext getPortletContext() {
        return (GenericContext) pageContext.getRequest().getAttribute(GenericContext.class.getName());
    }

    /**
     * This returns the portlet session, or null if there is no render request.
     */
    public GenericSession getPortletSession() {
    	// With no render request there is no session. The session-backed maps then fail only when
    	// they are read, not when they are built.
    	GenericRenderRequest portletRequest = getPortletRenderRequest();
    	if (portletRequest == null) {
    		return null;
    	}
        // The result is probed with isSessionValid. If the returned session is already
        // invalidated, getSession(true) is asked a second time. The result of that second call is
        // returned without another check.
        GenericSession session = portletRequest.getSession(true);
        if (!isSessionValid(session)) {
            session = portletRequest.getSession(true);
        }
        return session;
    }
    
    /**
     * This returns the portlet context scope map.
     */
    public Map getPortletContextScopeMap() {
        // Every call builds a fresh map; nothing is cached in the tag.
        return createPortletContextScopeMap();
    }
    
    /**
     * This returns the portlet session scope map.
     */
    public Map getPortletSessionScopeMap() {
        return createPortletSessionScopeMap();
    }
    
    /**
     * This returns the portlet session application scope map.
     */
    public Map getPortletSessionApplicationScopeMap() {
        return createPortletSessionApplicationScopeMap();
    }

    /**
     * This returns the portlet request scope map.
     */
    public Map getPortletRequestScopeMap() {
        return createPortletRequestScopeMap();
    }

    /**
     * This returns the portlet param map.
     */
    public Map getPortletParamMap() {
        return createPortletParamMap();
    }

    /**
     * This returns the portlet param values map.
     */
    public Map getPortletParamValuesMap() {
        return createPortletParamValuesMap();
    }
        
    /**
     * This creates the portlet context scope map.
     */
    public Map createPortletContextScopeMap() {
        // The context is captured when the map is built, but its values are read on each access.
        // If no context was stored, the map throws on first use.
        final GenericContext context = getPortletContext();
        return new EnumeratedMap() {
            public Enumeration enumerateKeys() {
                return context.getAttributeNames();
            }
            
            public Object getValue(Object pKey) {
                // Keys that are not Strings always map to null.
                if (pKey instanceof String) {
                    return context.getAttribute((String)pKey);
                }
                return null;
            }
            
            // All the scope maps here report themselves as not mutable to EnumeratedMap.
            public boolean isMutable() {
                return false;
            }
        };
    }
    
    /**
     * This creates the portlet session scope map.
     */
    public Map createPortletSessionScopeMap() {
        final GenericSession session = getPortletSession();
        return new EnumeratedMap() {
            public Enumeration enumerateKeys() {
                return session.getAttributeNames();
            }
            
            public Object getValue(Object pKey) {
                if (pKey instanceof String) {
                    return session.getAttribute((String)pKey);
                }
                return null;
            }
            
            public boolean isMutable() {
                return false;
            }
        };
    }
    
    /**
     * This creates the portlet application session scope map.
     */
    public Map createPortletSessionApplicationScopeMap() {
        final GenericSession session = getPortletSession();
        return new EnumeratedMap() {
            public Enumeration enumerateKeys() {
                // These application-scope calls read a different attribute space from the plain
                // session scope map above.
                return session.getAttributeNamesAppScope();
            }
            
            public Object getValue(Object pKey) {
                if (pKey instanceof String) {
                    return session.getAttributeAppScope((String)pKey);
                }
                return null;
            }
            
            public boolean isMutable() {
                return false;
            }
        };
    }
    
    /**
     * This creates the portlet request scope map.
     */
    public Map createPortletRequestScopeMap() {
        final GenericRenderRequest request = getPortletRenderRequest();
        return new EnumeratedMap() {
            public Enumeration enumerateKeys() {
                return request.getAttributeNames();
            }
            
            public Object getValue(Object pKey) {
                if (pKey instanceof String) {
                    return request.getAttribute((String)pKey);
                }
                return null;
            }
            
            public boolean isMutable() {
                return false;
            }
        };
    }
    
    /**
     * This creates the portlet parameters value map.
     */
    public Map createPortletParamValuesMap() {
        final GenericRenderRequest request = getPortletRenderRequest();
        return new EnumeratedMap() {
            public Enumeration enumerateKeys() {
                return request.getParameterNames();
            }
            
            public Object getValue(Object pKey) {
                if (pKey instanceof String) {
                    // Returns every value of the parameter. The portletParam map returns only the
                    // single value from getParameter.
                    return request.getParameterValues((String)pKey);
                }
                return null;
            }
            
            public boolean isMutable() {
                return false;
            }
        };
    }
    
    /**
     * This creates the portlet parameters map.
     */
    public Map createPortletParamMap() {
        final GenericRenderRequest request = getPortletRenderRequest();
        return new EnumeratedMap() {
            public Enumeration enumerateKeys() {
                return request.getParameterNames();
            }
            
            public Object getValue(Object pKey) {
                if (pKey instanceof String) {
                    return request.getParameter((String)pKey);
                }
                return null;
            }
            
            public boolean isMutable() {
                return false;
            }
        };
    }
    
    /**
     * Is the session valid.
     */
    private boolean isSessionValid(GenericSession pSession) {
        // isNew is called only as a probe; its result is discarded.
        try {
            // If this throws an IllegalStateException, then
            // the session is not valid.
            pSession.isNew();
            return true;
        } catch (IllegalStateException ex) {
            return false;
        }
    }
    
    /**
     * TagExtraInfo which describes defined objects.
     */
    public static class TEI extends TagExtraInfo {
        /**
         * This returns VariableInfo objects for the DefineObjects tag.
         */
        public VariableInfo[] getVariableInfo(TagData pTagData) {
            // The names must match those placed in doStartTag. The class names must match the
            // types the getters return, or generated page code will fail its casts. AT_BEGIN makes
            // the variables visible from the start tag to the end of the page.
            return new VariableInfo[] {
                new VariableInfo("renderRequest", "cz.zcu.wrappers.GenericRenderRequest",
                true, VariableInfo.AT_BEGIN),
                new VariableInfo("renderResponse", "cz.zcu.wrappers.GenericRenderResponse",
                true, VariableInfo.AT_BEGIN),
                new VariableInfo("portletConfig", "cz.zcu.wrappers.GenericConfig",
                true, VariableInfo.AT_BEGIN),
                new VariableInfo("portletContextScope", "java.util.Map",
                true, VariableInfo.AT_BEGIN),
                new VariableInfo("portletSessionScope", "java.util.Map",
                true, VariableInfo.AT_BEGIN),
                new VariableInfo("portletSessionApplicationScope", "java.util.Map",
                true, VariableInfo.AT_BEGIN),
                new VariableInfo("portletRequestScope", "java.util.Map",
                true, VariableInfo.AT_BEGIN),
                new VariableInfo("portletParam", "java.util.Map",
                true, VariableInfo.AT_BEGIN),
                new VariableInfo("portletParamValues", "java.util.Map",
                true, VariableInfo.AT_BEGIN)
            };
        }
    }
    
    /**
     * Put generic classes into request - RenderRequest, Response, Config.
     *
     * @param request request
     * @param response response
     * @param genericConfig config
     */
    public static void putGenericClassesIntoRequest(GenericRenderRequest request, GenericRenderResponse response, GenericConfig genericConfig){
        // put them into request
        request.setAttribute(GenericContext.class.getName(), genericConfig.getContext());
        // Each object is keyed by its class name, so the DefineObjectsTag getters can find it.
        // This must run before the JSP is rendered.
        request.setAttribute(GenericConfig.class.getName(), genericConfig);
        // The request stores a reference to itself.
        request.setAttribute(GenericRenderRequest.class.getName(), request);
        request.setAttribute(GenericRenderResponse.class.getName(), response);
        
        // also under the generic request/response names
        request.setAttribute(GenericRequest.class.getName(), request);
        // The same request and response objects are stored again under the base type names, for
        // code that looks them up by those types.
        request.setAttribute(GenericResponse.class.getName(), response);
    }
}
