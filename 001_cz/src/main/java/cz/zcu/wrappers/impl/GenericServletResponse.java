/*
 * Presents an HttpServletResponse through the generic response interface shared with portlet
 * responses. Construction fixes UTF-8 output and a locale taken from pp_locale, the request's
 * locale, or TextUtils.LOCALE_CZ when there is no request. Header, status, cookie and output calls
 * go straight to the servlet response. Every createURL overload fills in defaults and ends in the
 * five-argument form, which builds a GenericServletURL from this response and its request. Render
 * parameters and the redirect flag are only recorded here, for other code to read.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.util.text.TextUtils;
import cz.zcu.wrappers.GenericBothCapableResponse;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public class GenericServletResponse implements GenericBothCapableResponse {

    private GenericServletRequest request;
    private javax.servlet.http.HttpServletResponse response;
    /**
     * Filled by setRenderParameter and read through getRenderParameters; a repeated key replaces
     * the earlier value.
     */
    private Map<String, String> renderParameters = new HashMap<String, String>(2);
    /**
     * Set only after sendRedirect returns, so a redirect that throws leaves it false.
     */
    private boolean redirectSent = false;
    
    public GenericServletResponse(GenericServletRequest request, javax.servlet.http.HttpServletResponse response) {
        this.request=request;
        this.response=response;
        
        // Encoding and content type are set before setLocale, so under the Servlet rules the
        // locale cannot change the charset away from UTF-8.
        setCharacterEncoding("UTF-8");
        setContentType("text/html;charset=UTF-8");
        
        // The request may be null, so each lookup checks it first.
        String parameter = request==null ? null : request.getParameter("pp_locale");
        if(parameter!=null){
            setLocale(new Locale(parameter));
        } else {
            // For example, with no request and no pp_locale the response locale becomes
            // TextUtils.LOCALE_CZ.
            setLocale(request==null ? TextUtils.LOCALE_CZ : request.getLocale());
        }
    }

    public void setRenderParameter(String key, String value) {
        renderParameters.put(key, value);
    }

    public String getNamespace() {
        // The namespace comes from the request's pp_nameSpace parameter and is null when there is
        // no request.
        return request==null ? null : request.getParameter("pp_nameSpace");
    }

    public Map<String, String> getRenderParameters() {
        return renderParameters;
    }

    public boolean isRedirectSent() {
        return redirectSent;
    }

    public String getRequestParameter(String name) {
        return request==null ? null : request.getParameter(name);
    }

    public String getContextPath() {
        return request==null ? null : request.getContextPath();
    }

    public javax.servlet.http.HttpServletResponse getServletResponse() {
        return response;
    }

    public void sendRedirect(String redirect) throws IOException {
        response.sendRedirect(redirect);
        redirectSent = true;
    }

    public void setCharacterEncoding(String encoding) {
        response.setCharacterEncoding(encoding);
    }

    public void setContentLength(long contentLength) {
        response.setContentLengthLong(contentLength);
    }

    public void setContentType(String contentType) {
        response.setContentType(contentType);
    }

    public void setHeader(String name, String value) {
        response.setHeader(name, value);
    }

    public void setStatus(int status) {
        response.setStatus(status);
    }
    
    public String encodeURL(String s) {
    	return response.encodeURL(s);
    }

	/**
	 * Every other createURL overload delegates here. Missing arguments default to RENDER type,
	 * DEFAULT call type, no JavaScript, and null destination and form. For example
	 * createResourceURL passes RENDER, RESOURCE, false, null, null.
	 */
	public GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, boolean generateJavascriptCode, String destinationElement, String formToSend) {
		return new GenericServletURL(request, this, urlType, urlCallType, generateJavascriptCode, destinationElement, formToSend);
    }

	public GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, boolean generateJavascriptCode, String destinationElement) {
		return createURL(urlType, urlCallType, generateJavascriptCode, destinationElement, null);
    }

	public GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, boolean generateJavascriptCode) {
		return createURL(urlType, urlCallType, generateJavascriptCode, null, null);
    }

	public GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, String destinationElement) {
		return createURL(urlType, urlCallType, false, destinationElement, null);
    }

	public GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType, String destinationElement, String formToSend) {
		return createURL(urlType, urlCallType, false, destinationElement, formToSend);
	}

	public GenericURL createURL(GenericURL.URLType urlType, GenericURL.URLCallType urlCallType) {
		return createURL(urlType, urlCallType, false, null, null);
    }

	public GenericURL createURL(GenericURL.URLType urlType, boolean generateJavascriptCode, String destinationElement) {
		return createURL(urlType, GenericURL.URLCallType.DEFAULT, generateJavascriptCode, destinationElement, null);
    }

	public GenericURL createURL(GenericURL.URLType urlType, boolean generateJavascriptCode) {
		return createURL(urlType, GenericURL.URLCallType.DEFAULT, generateJavascriptCode, null, null);
    }

	public GenericURL createURL(GenericURL.URLType urlType) {
		return createURL(urlType, GenericURL.URLCallType.DEFAULT, false, null, null);
    }

	public GenericURL createRenderURL() {
		return createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.DEFAULT, false, null, null);
    }

	public GenericURL createActionURL() {
		return createURL(GenericURL.URLType.ACTION, GenericURL.URLCallType.DEFAULT, false, null, null);
    }

	public GenericURL createURL(GenericURL.URLCallType urlCallType, boolean generateJavascriptCode, String destinationElement, String formToSend) {
		return createURL(GenericURL.URLType.RENDER, urlCallType, generateJavascriptCode, destinationElement, formToSend);
	}

	public GenericURL createURL(GenericURL.URLCallType urlCallType, boolean generateJavascriptCode, String destinationElement) {
		return createURL(GenericURL.URLType.RENDER, urlCallType, generateJavascriptCode, destinationElement, null);
	}

	public GenericURL createURL(GenericURL.URLCallType urlCallType, boolean generateJavascriptCode) {
		return createURL(GenericURL.URLType.RENDER, urlCallType, generateJavascriptCode, null, null);
	}

	public GenericURL createURL(GenericURL.URLCallType urlCallType, String destinationElement) {
		return createURL(GenericURL.URLType.RENDER, urlCallType, false, destinationElement, null);
	}

	public GenericURL createURL(GenericURL.URLCallType urlCallType) {
		return createURL(GenericURL.URLType.RENDER, urlCallType, false, null, null);
	}

	public GenericURL createURL(boolean generateJavascriptCode, String destinationElement) {
		return createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.DEFAULT, generateJavascriptCode, destinationElement, null);
	}

	public GenericURL createURL(boolean generateJavascriptCode) {
		return createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.DEFAULT, generateJavascriptCode, null, null);
	}

	public GenericURL createResourceURL() {
		return createURL(GenericURL.URLType.RENDER, GenericURL.URLCallType.RESOURCE, false, null, null);
	}

	public PrintWriter getWriter() throws IOException {
		return response.getWriter();
	}

	public OutputStream getOutputStream() throws IOException {
		return response.getOutputStream();
	}

	/**
	 * Reads back from the container, normally the locale set in the constructor unless setLocale
	 * was called later.
	 */
	public Locale getLocale() {
		return response.getLocale();
	}

	public void flushBuffer() throws IOException {
		response.flushBuffer();
	}

	/**
	 * addProperty and setProperty both use setHeader, so an earlier header with the same name is
	 * replaced, not added to.
	 */
	public void addProperty(String key, String value) {
        response.setHeader(key, value);
	}

	public void setProperty(String key, String value) {
        response.setHeader(key, value);
	}

	@SuppressWarnings("unused")
	public Element createElement(String tagName) throws DOMException {
		return null;
	}

	/**
	 * Cookies go straight onto the servlet response.
	 */
	public void addProperty(Cookie cookie) {
		response.addCookie(cookie);
	}

	@SuppressWarnings("unused")
	public void addProperty(String key, Element element) {
	}

	public void setLocale(Locale locale) {
		response.setLocale(locale);
	}

	public GenericRequest getGenericRequest() {
		return request;
	}
	
}
