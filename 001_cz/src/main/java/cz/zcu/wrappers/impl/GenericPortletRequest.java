/*
 * Adapts a PortletRequest to GenericRequest by forwarding attribute, session, parameter, locale,
 * user, preference and mode calls to the wrapped request. Parameter reads arrive through the do*
 * hooks called by the multipart-support superclass. Sessions are wrapped in a new
 * GenericPortletSession on each call, and the container's servlet request is reached by
 * reflection. Content type and path info are always null.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.impl.multipart.GenericMultipartSupportRequestImpl;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.portlet.PortletRequest;
import javax.portlet.PortletSession;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.reflect.MethodUtils;

public class GenericPortletRequest extends GenericMultipartSupportRequestImpl
		implements GenericRequest
{

	/**
	 * Wrapped portlet request that every delegating method calls into, so a null here makes those
	 * calls throw NullPointerException.
	 */
	private PortletRequest	request	= null;


	/**
	 * Passes multipartEnabled up to the superclass; the one-argument constructor relies on the
	 * superclass's no-argument constructor instead.
	 */
	public GenericPortletRequest(PortletRequest request, boolean multipartEnabled)
	{
		super(multipartEnabled);
		this.request = request;
	}


	public GenericPortletRequest(PortletRequest request)
	{
		this.request = request;
	}


	@Override
	public void setAttribute(String name, Object value)
	{
		request.setAttribute(name, value);
	}


	@Override
	public Enumeration getAttributeNames()
	{
		return request.getAttributeNames();
	}


	@Override
	public Object getAttribute(String name)
	{
		return request.getAttribute(name);
	}


	@Override
	public void removeAttribute(String name)
	{
		request.removeAttribute(name);
	}


	@Override
	public GenericSession getSession(boolean create)
	{
		PortletSession portletSession = request.getPortletSession(create);
		// Null passes through, as when create is false and no session exists; otherwise each call
		// builds a fresh wrapper over the same portlet session.
		return portletSession == null ? null : new GenericPortletSession(portletSession);
	}


	@Override
	public GenericSession getSession()
	{
		PortletSession portletSession = request.getPortletSession();
		return portletSession == null ? null : new GenericPortletSession(portletSession);
	}


	@Override
	protected Map doGetParameterMap()
	{
		// Raw portlet parameter map, whose values are String arrays.
		return request.getParameterMap();
	}


	@Override
	protected String doGetParameter(String name)
	{
		return request.getParameter(name);
	}


	@Override
	protected Enumeration doGetParameterNames()
	{
		return request.getParameterNames();
	}


	@Override
	protected String[] doGetParameterValues(String name)
	{
		return request.getParameterValues(name);
	}


	@Override
	public String getContextPath()
	{
		return request.getContextPath();
	}


	@Override
	public Locale getLocale()
	{
		return request.getLocale();
	}


	@Override
	public ResourceInfo getResourceInfo()
	{
		return ResourceInfo.getResourceInfo(getLocale());
	}


	@Override
	public String getRemoteUser()
	{
		return request.getRemoteUser();
	}


	@Override
	public PortletPreferences getPortletPreferences()
	{
		return request.getPreferences();
	}


	@Override
	public PortletMode getPortletMode()
	{
		return request.getPortletMode();
	}


	@Override
	public boolean isPortletRequest()
	{
		return true;
	}


	@Override
	/**
	 * <b>VELKE UPOZORNENI!!</b>
	 * Mrknete se hlavne na rozdily mezi portletem a servletem
	 * v dokumentaci metody <code>PortletContext.getMimeType(String)</code>.
	 */
	public String getContentType()
	{
		// portletovy request typ obsahu neposkytuje
		return null;
	}


	@Override
	public String getPathInfo()
	{
		// portletovy request path info neposkytuje
		return null;
	}


	@Override
	public HttpServletRequest getServletRequest()
	{
		// Looks up a public no-argument getRealRequest on the container's concrete request class.
		// When it is absent, getMatchingMethod yields null and invoke throws; that failure and any
		// other one end in a null result.
		try
		{
			//servletovy request kontejneru, hledany pres reflexi
			Method getRealRequest = MethodUtils.getMatchingMethod(request.getClass(), "getRealRequest",
					new Class[0]);
			return (HttpServletRequest) getRealRequest.invoke(request);
		} catch (Exception e)
		{
		}
		return null;
	}


	/**
	 * GenericPortletRequestDispatcher and GenericPortletResponse unwrap through this getter.
	 */
	public PortletRequest getPortletRequest()
	{
		return request;
	}


	@Override
	public GenericURL createResourceURLToServlet(boolean generateJavascriptCode,
			String destinationElement, String formToSend)
	{
		// No response is given because GenericPortletURL's constructor touches the response only
		// for NORMAL and AJAX calls. For RESOURCE it sets forceServlet, so the base URL points at
		// the servlet dispatcher.
		return new GenericPortletURL(this, null, GenericURL.URLType.RENDER, GenericURL.URLCallType.RESOURCE,
				generateJavascriptCode, destinationElement, formToSend);
	}

}
