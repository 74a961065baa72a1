/*
 * Runs an include through a portlet request dispatcher after unwrapping the generic request and
 * response to their portlet objects. The request may be a GenericPortletRequest or a
 * GenericRequestAfterAction that wraps one, and the response must be a GenericPortletResponse.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericRequestDispatcher;
import cz.zcu.wrappers.GenericResponse;

import java.io.IOException;

import javax.portlet.PortletException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletRequestDispatcher;
import javax.portlet.PortletResponse;

import org.springframework.util.Assert;

public class GenericPortletRequestDispatcher implements GenericRequestDispatcher
{

	private PortletRequestDispatcher	portletRequestDispatcher;


	public GenericPortletRequestDispatcher(PortletRequestDispatcher portletRequestDispatcher)
	{
		this.portletRequestDispatcher = portletRequestDispatcher;
	}


	@Override
	public void include(GenericRequest request, GenericResponse response) throws GenericException,
			IOException
	{
		// Both stay null when the wrapper types don't match, and the Assert calls below then throw
		// IllegalArgumentException naming the offending class.
		PortletRequest portletRequest = null;
		PortletResponse portletResponse = null;

		if (request instanceof GenericPortletRequest)
		{
			portletRequest = ((GenericPortletRequest) request).getPortletRequest();
		}
		else if (request instanceof GenericRequestAfterAction
				&& ((GenericRequestAfterAction) request).getOriginalRequest() instanceof GenericPortletRequest)
		{
			// A render request built after an action wraps the original request, so the portlet
			// request is taken from that original.
			portletRequest = ((GenericPortletRequest) (((GenericRequestAfterAction) request)
					.getOriginalRequest())).getPortletRequest();
		}

		if (response instanceof GenericPortletResponse)
		{
			portletResponse = ((GenericPortletResponse) response).getPortletResponse();
		}

		Assert.notNull(portletRequest,
				"GenericPortletRequestDispatcher je volan pro spatnou tridu Request: "
						+ (request == null ? "null" : request.getClass().getName()));
		Assert.notNull(portletResponse,
				"GenericPortletRequestDispatcher je volan pro spatnou tridu Response. Pouzit: "
						+ (response == null ? "null" : response.getClass().getName()));

		try
		{
			// PortletException is wrapped in GenericException so that callers handle only the
			// generic type; IOException passes through unchanged.
			portletRequestDispatcher.include(portletRequest, portletResponse);
		} catch (PortletException e)
		{
			throw new GenericException(e);
		}
	}

}
