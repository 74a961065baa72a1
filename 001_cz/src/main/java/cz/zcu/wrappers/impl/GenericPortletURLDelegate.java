/*
 * Adapts an existing PortletURL to GenericURL for code that expects the generic interface.
 * Exceptions from the window state, portlet mode and secure setters are ignored, and parameters
 * with a null name or value are skipped. The form, JavaScript, anchor and force-servlet setters do
 * nothing, and every setter returns this so calls can be chained. The call type is always NORMAL,
 * and getRequest and the AJAX string are always null.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericURL;

import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletSecurityException;
import javax.portlet.PortletURL;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

public class GenericPortletURLDelegate implements GenericURL
{

	private PortletURL portletURL;


	public GenericPortletURLDelegate(PortletURL portletURL)
	{
		this.portletURL = portletURL;
	}


	@Override
	public GenericURL setWindowState(WindowState windowState)
	{
		try
		{
			portletURL.setWindowState(windowState);
		} catch (WindowStateException e)
		{
			//doesn't matter
		}

		return this;
	}


	@Override
	public GenericURL setPortletMode(PortletMode portletMode)
	{
		try
		{
			portletURL.setPortletMode(portletMode);
		} catch (PortletModeException e)
		{
			//doesn't matter
		}

		return this;
	}


	@Override
	public GenericURL setParameter(String name, String value)
	{
		// A null value makes no call, so any earlier value for that name stays on the URL.
		if (name != null && value != null)
			portletURL.setParameter(name, value);
		return this;
	}


	@Override
	public GenericURL setParameter(String name, String[] value)
	{
		if (name != null && value != null)
			portletURL.setParameter(name, value);
		return this;
	}


	@Override
	public GenericURL setPage(String page)
	{
		// Page and portlet selection are ordinary parameters under pp_page and pp_portlet, so a
		// null argument is skipped like any other null value.
		setParameter("pp_page", page);
		return this;
	}


	@Override
	public GenericURL setPortlet(String portlet)
	{
		setParameter("pp_portlet", portlet);
		return this;
	}


	@Override
	public GenericURL setSecure(boolean secureBoolean) throws GenericException
	{
		try
		{
			portletURL.setSecure(secureBoolean);
		} catch (PortletSecurityException e)
		{
			//doesn't matter
		}
		return this;
	}


	@Override
	public GenericURL setFormToSend(String formToSend)
	{
		return this;
	}


	@Override
	public GenericURL setGenerateJavascriptCode(boolean value)
	{
		return this;
	}


	@Override
	public GenericURL setCustomAnchor(String customAnchor)
	{
		return this;
	}


	@Override
	public URLCallType getUrlCallType()
	{
		return URLCallType.NORMAL;
	}


	@Override
	public void setForceServlet(boolean forceServlet)
	{
		return;
	}


	@Override
	public boolean isForceServlet()
	{
		return false;
	}


	@Override
	public String toStringAjaxDirectCallTypeUnsecure()
	{
		return null;
	}


	@Override
	public GenericRequest getRequest()
	{
		return null;
	}


	@Override
	public String toString()
	{
		// The URL text comes from the portlet container's PortletURL.
		return portletURL.toString();
	}



}
