/*
 * Builds a GenericURL from the portlet API. At construction it picks a render or action URL for
 * NORMAL calls, a resource URL for AJAX calls and the servlet dispatcher for RESOURCE calls.
 * isUseServletURL then decides both the base URL and where parameters go. Servlet URLs let the
 * superclass attach them, NORMAL portlet URLs take them in mySetParameter, and AJAX resource URLs
 * get none.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.logging.Logger;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericURL;

import javax.portlet.BaseURL;
import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletSecurityException;
import javax.portlet.PortletURL;
import javax.portlet.ResourceURL;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;

class GenericPortletURL extends GenericURLImpl
{

	private static final Logger	logger		= Logger.getLogger(GenericPortletURL.class);
	private static final boolean	isDebugEnabled	= logger.isDebugEnabled();

	/**
	 * Null for RESOURCE calls, so getBaseURL and mySetParameter test isUseServletURL first and
	 * setSecure tests for null.
	 */
	private BaseURL portURL;


	GenericPortletURL(GenericPortletRequest request, GenericPortletMimeResponse response,
			URLType urlType, URLCallType urlCallType, boolean generateJavascriptCode, String destinationElement, String formToSend)
	{
		super(request, response, urlType, urlCallType, generateJavascriptCode, destinationElement, formToSend);

		if (getUrlCallType() == URLCallType.NORMAL)
		{
			if (urlType == URLType.RENDER)
				portURL = response.getMimeResponse().createRenderURL();
			else
				portURL = response.getMimeResponse().createActionURL();
		}
		//GenericURLCallType.RESOURCE
		else if (getUrlCallType() == URLCallType.RESOURCE)
		{
			//safe fallback
			setForceServlet(true);
		}
		//GenericURLCallType.AJAX
		else
		{
			//nastavuje odkaz, ktery vraci obsah
			ResourceURL resourceURL = response.getMimeResponse().createResourceURL();
			// PAGE cacheability makes the resource URL carry the full page state.
			resourceURL.setCacheability(ResourceURL.PAGE);
			portURL = resourceURL;
		}

		//dostaneme nastavene parametry v kostruktoru
		initializeParams();
	}


	/**
	 * Tato metoda vraci informaci, zda ma dana konkretni generic URL mit zakladni URL mirici
	 * na servlet.
	 */
	private boolean isUseServletURL()
	{
		//prepsana zakladni URL ma prioritu
		if (getParameters().get("pp_base_url_override") != null)
			return true;

		// RESOURCE calls use the servlet while forceServlet is set, which the constructor does.
		if (getUrlCallType() == URLCallType.RESOURCE)
			if (isForceServlet())
				return true;

		return false;
	}


	@Override
	protected String getBaseURL()
	{
		if (isUseServletURL())
		{
			String baseURLOverride = getParameters().get("pp_base_url_override");
			// The override is returned unchanged; otherwise the base is the context path plus the
			// dispatcher path from GenericConstants.
			return baseURLOverride != null ? baseURLOverride : this.request.getContextPath()
					+ GenericConstants.getServletDispatcherURL();
		}

		return portURL.toString();
	}


	/**
	 * Parametry lze pripojit k zakladni URL jen tehdy, kdyz URL miri na servlet.
	 */
	@Override
	protected boolean canAttachParametersToBaseURL()
	{
		return isUseServletURL();
	}


	@Override
	public GenericURL setWindowState(WindowState windowState)
	{
		try
		{
			// Resource URLs and a null portURL aren't PortletURLs, so the state is ignored for
			// them, and an invalid state is only logged.
			if (portURL instanceof PortletURL)
				((PortletURL) portURL).setWindowState(windowState);
		} catch (WindowStateException e)
		{
			logger.error(e);
		}

		return this;
	}


	@Override
	public GenericURL setPortletMode(PortletMode portletMode)
	{
		try
		{
			if (portURL instanceof PortletURL)
				((PortletURL) portURL).setPortletMode(portletMode);
		} catch (PortletModeException e)
		{
			logger.error(e);
		}

		return this;
	}


	@Override
	protected void mySetParameter(String name, String value)
	{
		if (name == null)
			return;

		//servletova URL dostava parametry pripojene k zakladni URL
		if (isUseServletURL())
			return;

		//do portletove URL pro AJAX se parametry nezapisuji
		if (getUrlCallType() == URLCallType.AJAX)
			return;

		portURL.setParameter(name, value);
	}


	@Override
	public GenericURL setSecure(boolean secureBoolean) throws GenericException
	{
		try
		{
			if (portURL != null)
				portURL.setSecure(secureBoolean);
			return this;
		} catch (PortletSecurityException e)
		{
			// PortletSecurityException, raised when the secure setting can't be honoured, is
			// wrapped in GenericException.
			throw new GenericException(e);
		}
	}

}
