/*
 * Serves the render phase that follows an action, so that parameter reads see the action's outcome
 * rather than the action request's own parameters. The constructor fixes the parameters once in a
 * single-valued map. Attribute, session, locale, preference and URL calls go to the wrapped
 * original request. GenericPortletRequestDispatcher unwraps this class through getOriginalRequest
 * to reach the portlet request.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericBothCapableRequest;
import cz.zcu.wrappers.GenericBothCapableResponse;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericSession;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.impl.multipart.GenericMultipartSupportRequestImpl;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;

/**
 * Request pro fazi render po fazi action. Parametry sklada z vzdy zivych parametru puvodniho
 * requestu, z parametru pp_ajaxCall a z render parametru nastavenych v odpovedi akce.
 * Ostatni metody deleguje na puvodni request.
 */
public class GenericRequestAfterAction extends GenericMultipartSupportRequestImpl
		implements GenericRenderRequest
{

	/**
	 * Mapa aktualnich parametru. Ve fazi render. 
	 */
	protected Map<String, String>	renderParameters;
	/**
	 * Kept for delegation; its parameters are read only in the constructor.
	 */
	private GenericBothCapableRequest	request;


	public GenericRequestAfterAction(GenericBothCapableRequest request,
			GenericBothCapableResponse response)
	{
		this.request = request;

		// The puts happen in order, so a later put replaces an earlier one. Render parameters from
		// the response therefore override both the always-live copies and pp_ajaxCall.
		renderParameters = new HashMap<String, String>(8);

		//zkopirujeme vzdy zive parametry z requestu
		for (String param : GenericConstants.ALWAYS_LIVE_PARAMS)
		{
			// Each always-live name gets an entry even when the original lacks it, with a null
			// value, so it still appears in getParameterNames.
			renderParameters.put(param, request.getParameter(param));
		}

		//Neseme si taky pp_ajaxCall do dalsiho requestu
		if (request.getParameter("pp_ajaxCall") != null)
			renderParameters.put("pp_ajaxCall", request.getParameter("pp_ajaxCall"));

		// A null map from the response is tolerated. For example, always-live p=1 plus response
		// p=2 ends with p=2.
		Map<String, String> responseRenderParameters = response.getRenderParameters();
		if (responseRenderParameters != null)
			renderParameters.putAll(responseRenderParameters);
	}


	@Override
	protected Map doGetParameterMap()
	{
		// Returns the live map itself, typed String to String rather than String to String[] like
		// the portlet map.
		return renderParameters;
	}


	@Override
	protected Enumeration doGetParameterNames()
	{
		return Collections.enumeration(renderParameters.keySet());
	}


	@Override
	protected String[] doGetParameterValues(String name)
	{
		// Always a one-element array, so an unknown name gives an array holding only null.
		return new String[] { renderParameters.get(name) };
	}


	@Override
	protected String doGetParameter(String name)
	{
		return renderParameters.get(name);
	}


	/*
	 * Nasledujici metody jsou pouze delegace
	 */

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
		return request.getSession(create);
	}


	@Override
	public GenericSession getSession()
	{
		return request.getSession();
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
		return request.getResourceInfo();
	}


	@Override
	public String getRemoteUser()
	{
		return request.getRemoteUser();
	}


	@Override
	public PortletPreferences getPortletPreferences()
	{
		return request.getPortletPreferences();
	}


	@Override
	public PortletMode getPortletMode()
	{
		return request.getPortletMode();
	}


	@Override
	public boolean isPortletRequest()
	{
		return request.isPortletRequest();
	}


	@Override
	public String getContentType()
	{
		return request.getContentType();
	}


	@Override
	public String getPathInfo()
	{
		return request.getPathInfo();
	}


	@Override
	public HttpServletRequest getServletRequest()
	{
		return request.getServletRequest();
	}


	public GenericBothCapableRequest getOriginalRequest()
	{
		return request;
	}


	@Override
	public GenericURL createResourceURLToServlet(boolean generateJavascriptCode,
			String destinationElement, String formToSend)
	{
		return request.createResourceURLToServlet(generateJavascriptCode, destinationElement, formToSend);
	}

}
