/*
 * Sends GET and POST requests to the portlet part named by the "ppart" parameter and hands them to
 * that part's servlet handler. The handler also receives the user name stored in the session and
 * locale-specific resource strings. Both methods run the same steps: look up the part, show a
 * localized error page if the part or its handler is missing, then call the handler. If the
 * handler throws, the error is logged; servlet and I/O exceptions are rethrown, and any other
 * exception is rendered as an application error page.
 */
package cz.zcu.portlets.parts;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.PagesUtils;
import cz.zcu.wrappers.impl.GenericServletRequest;
import cz.zcu.wrappers.impl.GenericServletResponse;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Logger;

public class PortletPartServlet extends HttpServlet {

	private static final Logger logger = Logger.getLogger(PortletPartServlet.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	@Override
	public void init(ServletConfig servletConfig) throws ServletException {
		super.init(servletConfig);
	}

	@Override
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// Must run before any getParameter call so that "ppart" and the handler's own parameters
		// are decoded as UTF-8; doPost sets it the same way.
		request.setCharacterEncoding("UTF-8");
		// getSession() creates a session if none exists, so this never fails on a first request;
		// remoteUser is null when the attribute was never set and is passed to the handler
		// unchanged.
		String remoteUser = (String)request.getSession().getAttribute("cz.zcu.portlets.parts.servlet_user");
		String partName = request.getParameter("ppart");
		PortletPart part = PortletPartFactory.getPart(partName);
		ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
		// An unknown or absent part name ends here with an error page, and the handler is never
		// reached.
		if (part == null) {
			PagesUtils.generateApplicationError(request, response, info.getString("cz.zcu.portlets.parts.servlet.no_part"));
			logger.debug("ServletPart: je null!");
			return;
		}
		
		if (part.getServletHandler() == null) {
			PagesUtils.generateApplicationError(request, response, info.getString("cz.zcu.portlets.parts.servlet.no_handler"));
			logger.debug("ServletPart: ServletHandler je null!");
			return;
		}
		
		try {
			part.getServletHandler().doGet(request, response, remoteUser, info);
		} catch (Exception e) {
			logger.error("Chyba pri zpracovani servletu '" + partName + "'", e);
			// ServletException and IOException are rethrown so the container handles them; every
			// other exception, including runtime ones, becomes an error page inside the response.
			if (e instanceof ServletException) {
				throw (ServletException)e;
			} else if (e instanceof IOException) {
				throw (IOException)e;
			} else {
				// The response wrapper is built from the wrapped request, so the request wrapper
				// must be created first.
				GenericServletRequest genericServletRequest = new GenericServletRequest(request);
				PagesUtils.generateApplicationErrorForException(genericServletRequest, new GenericServletResponse(genericServletRequest, response), e);
			}
		}
	}

	/**
	 * Mirrors doGet step for step, differing only in calling the handler's doPost.
	 */
	@Override
	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// As in doGet, the character encoding is set before any getParameter call so that
		// body parameters are decoded as UTF-8.
		request.setCharacterEncoding("UTF-8");
		String remoteUser = (String)request.getSession().getAttribute("cz.zcu.portlets.parts.servlet_user");
		String partName = request.getParameter("ppart");
		PortletPart part = PortletPartFactory.getPart(partName);
		ResourceInfo info = ResourceInfo.getResourceInfo(request.getLocale());
		if (part == null) {
			PagesUtils.generateApplicationError(request, response, info.getString("cz.zcu.portlets.parts.servlet.no_part"));
			logger.debug("ServletPart: je null!");
			return;
		}
		
		if (part.getServletHandler() == null) {
			PagesUtils.generateApplicationError(request, response, info.getString("cz.zcu.portlets.parts.servlet.no_handler"));
			logger.debug("ServletPart: ServletHandler je null!");
			return;
		}
		
		try {
			part.getServletHandler().doPost(request, response, remoteUser, info);
		} catch (Exception e) {
			logger.error("Chyba pri zpracovani servletu '" + partName + "'", e);
			if (e instanceof ServletException) {
				throw (ServletException)e;
			} else if (e instanceof IOException) {
				throw (IOException)e;
			} else {
				GenericServletRequest genericServletRequest = new GenericServletRequest(request);
				PagesUtils.generateApplicationErrorForException(genericServletRequest, new GenericServletResponse(genericServletRequest, response), e);
			}
		}
	}
	
}
