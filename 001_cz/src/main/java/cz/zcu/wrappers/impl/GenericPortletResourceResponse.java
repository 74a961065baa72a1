/*
 * Resource-phase response that applies status, character encoding and content length to the
 * ResourceResponse instead of ignoring them as GenericPortletResponse does. Render parameters are
 * only collected in a map for a later render request, and the locale is chosen once at
 * construction.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.logging.Logger;
import cz.zcu.util.text.TextUtils;
import cz.zcu.wrappers.GenericBothCapableResponse;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletConfig;
import javax.portlet.ResourceResponse;
import javax.servlet.http.HttpServletResponse;

public class GenericPortletResourceResponse extends GenericPortletMimeResponse implements
		GenericBothCapableResponse
{

	private static final Logger	logger				=
														Logger
																.getLogger(GenericPortletResourceResponse.class);
	private static final boolean	isDebugEnabled		= logger.isDebugEnabled();

	/**
	 * Filled by setRenderParameter and read by GenericRequestAfterAction through
	 * getRenderParameters.
	 */
	private Map<String, String>	renderParameters	= new HashMap<String, String>(2);
	private ResourceResponse	response			= null;


	public GenericPortletResourceResponse(PortletConfig portletConfig,
			GenericPortletResourceRequest request, ResourceResponse response)
	{
		super(portletConfig, request, response);
		this.response = response;

		try
		{
			// Any failure while setting UTF-8 is ignored, so construction still completes.
			this.setCharacterEncoding("UTF-8");
		} catch (Exception e)
		{
		}

		String parameter = request == null ? null : request.getParameter("pp_locale");
		//parametr pp_locale ma prednost pred locale requestu
		if (parameter != null)
		{
			// The whole value becomes the language, so pp_locale=cs gives a locale with language
			// cs and no country.
			response.setLocale(new Locale(parameter));
		}
		else
			response.setLocale(request == null ? TextUtils.LOCALE_CZ : request.getLocale());
		
	}
	
	
	@Override
	public void setStatus(int status)
	{
		// Resource responses carry the HTTP status in the portlet.http-status-code property.
		response.setProperty("portlet.http-status-code", String.valueOf(status));
	}


	@Override
	public void setCharacterEncoding(String encoding)
	{
		response.setCharacterEncoding(encoding);
	}
	
	
	@Override
	public void setContentLength(long contentLength)
	{
		// Lengths of Integer.MAX_VALUE or more are skipped rather than truncated by the cast; for
		// example, 3000000000 leaves the length unset.
		if (contentLength < Integer.MAX_VALUE) // not 64bit support
			response.setContentLength((int) contentLength);
	}


	@Override
	public void setRenderParameter(String key, String value)
	{
		renderParameters.put(key, value);
	}


	@Override
	public void sendRedirect(String redirect) throws IOException
	{
		try
		{
			// A redirect is expressed as a 302 status plus a Location header, and errors are
			// ignored.
			setStatus(HttpServletResponse.SC_FOUND);
			setHeader("Location", redirect);
		} catch (Exception e)
		{
		}
	}


	@Override
	public Map<String, String> getRenderParameters()
	{
		return renderParameters;
	}


	@Override
	public void setLocale(Locale locale)
	{
		response.setLocale(locale);
	}


	@Override
	public boolean isRedirectSent()
	{
		return false;
	}
	
}
