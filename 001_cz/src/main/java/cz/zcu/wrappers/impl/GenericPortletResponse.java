/*
 * Base adapter from a portlet response to GenericResponse. Property, header, cookie, DOM element
 * and URL-encoding calls go to the wrapped PortletResponse, while request-side queries go to the
 * paired GenericPortletRequest. Status, content length, character encoding and flushBuffer do
 * nothing here; GenericPortletResourceResponse overrides some of them. The container's servlet
 * response is reached by reflection, in the same way as in GenericPortletRequest.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.IOException;
import java.lang.reflect.Method;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.reflect.MethodUtils;
import org.w3c.dom.DOMException;
import org.w3c.dom.Element;

public abstract class GenericPortletResponse implements GenericResponse
{

	/**
	 * Both fields are set once by the constructor and shared with subclasses. request must be
	 * non-null for getPortletRequest, getRequestParameter and getContextPath.
	 */
	protected PortletResponse	response	= null;
	protected GenericPortletRequest	request	= null;


	public GenericPortletResponse(GenericPortletRequest request, PortletResponse response)
	{
		this.request = request;
		this.response = response;
	}


	@Override
	public void setCharacterEncoding(String encoding)
	{
		// not implemented in Portlets
	}


	@Override
	public void setContentLength(long contentLength)
	{
		// not supported in portlets
	}


	@Override
	public void setStatus(int status)
	{
		// not supported in portlets
	}


	/**
	 * Portlets have no direct header API, so headers become response properties. setProperty
	 * replaces an existing value, while addProperty appends another one.
	 */
	@Override
	public void setHeader(String name, String value)
	{
		response.setProperty(name, value);
	}


	@Override
	public void addProperty(String key, String value)
	{
		response.addProperty(key, value);
	}


	@Override
	public void setProperty(String key, String value)
	{
		response.setProperty(key, value);
	}


	@Override
	public Element createElement(String tagName) throws DOMException
	{
		return response.createElement(tagName);
	}


	@Override
	public void addProperty(Cookie cookie)
	{
		response.addProperty(cookie);
	}


	@Override
	public void addProperty(String key, Element element)
	{
		response.addProperty(key, element);
	}


	/**
	 * Goes through the generic wrapper to its portlet request, so the dispatcher and this response
	 * see the same object.
	 */
	public PortletRequest getPortletRequest()
	{
		return this.request.getPortletRequest();
	}


	public GenericPortletRequest getGenericPortletRequest()
	{
		return this.request;
	}


	@Override
	public GenericRequest getGenericRequest()
	{
		return this.request;
	}


	@Override
	public String getRequestParameter(String name)
	{
		return this.request.getParameter(name);
	}


	@Override
	public String encodeURL(String s)
	{
		return response.encodeURL(s);
	}


	@Override
	public String getContextPath()
	{
		return this.request.getContextPath();
	}


	public PortletResponse getPortletResponse()
	{
		return response;
	}


	@Override
	public void flushBuffer() throws IOException
	{
		// not implemented in Portlets
	}


	@Override
	public HttpServletResponse getServletResponse()
	{
		// Calls the container's public no-argument getRealResponse by reflection. When the method
		// is missing or the call fails, the catch leads to a null result.
		try
		{
			//servletova odpoved kontejneru, hledana pres reflexi
			Method getRealRequest = MethodUtils.getMatchingMethod(response.getClass(),
					"getRealResponse", new Class[0]);
			return (HttpServletResponse) getRealRequest.invoke(response);
		} catch (Exception e)
		{
		}
		return null;
	}

}
