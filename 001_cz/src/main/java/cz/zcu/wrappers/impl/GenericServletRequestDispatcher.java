/*
 * Runs a servlet include for the generic request and response wrappers. It unwraps the
 * HttpServletRequest either from a GenericServletRequest or from the original request held by a
 * GenericRequestAfterAction. It unwraps the HttpServletResponse from a GenericServletResponse. The
 * include then runs through a wrapper that reports the generic request's locale instead of the
 * container's.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericRequestDispatcher;
import cz.zcu.wrappers.GenericResponse;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

import org.springframework.util.Assert;

public class GenericServletRequestDispatcher implements GenericRequestDispatcher {

    private RequestDispatcher requestDispatcher;
    
    public GenericServletRequestDispatcher(RequestDispatcher requestDispatcher) {
        this.requestDispatcher=requestDispatcher;
    }

    public void include(GenericRequest request, GenericResponse response) throws GenericException, IOException {
    	HttpServletRequest servletRequest=null;
    	HttpServletResponse servletResponse=null;
    	// A GenericRequestAfterAction is accepted only when its original request is a
    	// GenericServletRequest; any other request type leaves servletRequest null.
    	if(request instanceof GenericServletRequest){
    		servletRequest=((GenericServletRequest) request).getServletRequest();
    	} else if(request instanceof GenericRequestAfterAction && ((GenericRequestAfterAction) request).getOriginalRequest() instanceof GenericServletRequest){
    		servletRequest=((GenericServletRequest) ((GenericRequestAfterAction) request).getOriginalRequest()).getServletRequest();
    	}
    	// Any other response type leaves servletResponse null.
    	if(response instanceof GenericServletResponse){
    		servletResponse=((GenericServletResponse) response).getServletResponse();
    	}
        // Stops with IllegalArgumentException when no servlet request could be unwrapped.
        Assert.notNull(servletRequest, "GenericServletRequestDispatcher je volan pro spatnou tridu Request: " + (request == null ?"null" :request.getClass().getName()));
        Assert.notNull(servletRequest, "GenericServletRequestDispatcher je volan pro spatnou tridu Response. Pouzit: " + (response == null ?"null" :response.getClass().getName()));
        try {
            // With the wrapper, the included resource sees the generic request's locale. For a
            // GenericServletRequest that includes a pp_locale override rather than the browser's
            // locale.
            requestDispatcher.include(new MyDelegatingRequest(servletRequest, request.getLocale()), servletResponse);
        } catch (ServletException e) {
            // ServletException is wrapped, so callers handle only GenericException and
            // IOException.
            throw new GenericException(e);
        }
    }
    
    /**
     * Changes only getLocale; every other call reaches the wrapped request.
     */
    private class MyDelegatingRequest extends HttpServletRequestWrapper {
    	
    	private Locale locale;
    	
    	private MyDelegatingRequest(HttpServletRequest request, Locale locale) {
    		super(request);
    		this.locale=locale;
    	}
    	@Override
    	public Locale getLocale() {
    		// Falls back to the wrapped request's own locale when the generic request gave none.
    		return locale!=null ? locale : super.getLocale();
    	}
    	
    }
}
