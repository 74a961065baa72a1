/*
 * Renders error output for servlet and portlet requests. Every public generate… overload wraps raw
 * servlet objects in GenericServletRequest and GenericServletResponse where it builds them, then
 * funnels into generateErrorInternal. That method picks localized texts by the request locale,
 * with a Czech fallback, logs the message and escapes it. It sets the status and no-cache headers,
 * then writes either one plain-text line for AJAX requests or a set of HTML blocks. The exception
 * variants first turn a Throwable into a message, and loadGenericResponseInJSP recovers or builds
 * the generic response wrapper a JSP should write through.
 */
package cz.zcu.wrappers;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.context.FaultTolerantServletContextLoaderListener;
import cz.zcu.util.text.TextUtils;
import cz.zcu.wrappers.impl.GenericPortletRenderRequest;
import cz.zcu.wrappers.impl.GenericPortletRenderResponse;
import cz.zcu.wrappers.impl.GenericServletRequest;
import cz.zcu.wrappers.impl.GenericServletResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import javax.portlet.PortletConfig;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.util.HtmlUtils;

public abstract class PagesUtils {

	private static final Logger logger = Logger.getLogger(PagesUtils.class);
	
	/**
	 * Read once at class load, so the debug check on write failures ignores later log-level
	 * changes.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Passed as the limit to HelperFunctions.omezDelkuStringu together with the exception's
	 * localized message before it is formatted into the error text.
	 */
	public static final int MAX_ERROR_LENGTH = 250;

	
	/**
	 * A null request is allowed; generateErrorInternal then uses the Czech locale and the HTML
	 * branch. The status is 500, no page header is written and the message is logged.
	 */
	public static void generateApplicationError(HttpServletRequest request,
			HttpServletResponse response, String chybovaHlaska) {

		GenericServletRequest genericServletReq = (request == null ? null : new GenericServletRequest(request));
		generateErrorInternal(genericServletReq, new GenericServletResponse(genericServletReq, response),
				null, chybovaHlaska, true, false,
				HttpServletResponse.SC_INTERNAL_SERVER_ERROR, true);
	}

	public static void generateApplicationError(HttpServletRequest request,
			HttpServletResponse response, String chybovaHlaska, boolean printHTMLHeader) {

		GenericServletRequest genericServletReq = (request == null ? null : new GenericServletRequest(request));
		generateErrorInternal(genericServletReq, new GenericServletResponse(genericServletReq, response),
				null, chybovaHlaska, true, printHTMLHeader,
				HttpServletResponse.SC_INTERNAL_SERVER_ERROR, true);
	}

	/**
	 * Goes through the GenericRequest overload, so unlike the application variants it also writes
	 * the full HTML page start and end.
	 */
	public static void generateUserError(HttpServletRequest request,
			HttpServletResponse response, String chybovaHlaska) {

		GenericServletRequest genericServletReq = (request == null ? null : new GenericServletRequest(request));
		generateUserError(genericServletReq, new GenericServletResponse(genericServletReq, response),
				chybovaHlaska);
	}
	
	public static void generateApplicationError(GenericRequest request,
			GenericResponse response, String chybovaHlaska) {

		generateErrorInternal(request, response, null, chybovaHlaska, true, false,
				HttpServletResponse.SC_INTERNAL_SERVER_ERROR, true);
	}
	
	public static void generateApplicationError(GenericRequest request,
			GenericResponse response, String chybovaHlaska, boolean printHTMLHeader) {

		generateErrorInternal(request, response, null, chybovaHlaska, true, printHTMLHeader,
				HttpServletResponse.SC_INTERNAL_SERVER_ERROR, true);
	}
	
	/**
	 * User errors here always print the HTML header and use status 500.
	 */
	public static void generateUserError(GenericRequest request,
			GenericResponse response, String chybovaHlaska) {
		
		generateErrorInternal(request, response, null, chybovaHlaska, false, true,
				HttpServletResponse.SC_INTERNAL_SERVER_ERROR, true);
	}
	
	/**
	 * Same as the overload above, but the caller picks the status, for example 404.
	 */
	public static void generateUserError(GenericRequest request,
			GenericResponse response, String chybovaHlaska, int httpStatusCode) {
		
		generateErrorInternal(request, response, null, chybovaHlaska, false, true,
				httpStatusCode, true);
	}

	/**
	 * With only a writer there is no response, so no status or headers are set, and the writer is
	 * not flushed, because generateErrorInternal flushes only writers it obtained itself.
	 */
	public static void generateApplicationError(HttpServletRequest request,
			Writer writer, String chybovaHlaska, boolean printHTMLHeader) {

		GenericServletRequest genericServletReq = (request == null ? null : new GenericServletRequest(request));
		generateErrorInternal(genericServletReq, null, writer, chybovaHlaska, true, printHTMLHeader,
				HttpServletResponse.SC_INTERNAL_SERVER_ERROR, true);
	}

	
	public static void generateUserError(HttpServletRequest request,
			Writer writer, String chybovaHlaska, boolean printHTMLHeader) {
		
		generateUserError(request, writer, chybovaHlaska, printHTMLHeader, true);
	}
	
	/**
	 * doLog false suppresses the error-log entry. Output is the same as the overload above.
	 */
	public static void generateUserError(HttpServletRequest request,
			Writer writer, String chybovaHlaska, boolean printHTMLHeader,
			boolean doLog) {

		GenericServletRequest genericServletReq = (request == null ? null : new GenericServletRequest(request));
		generateErrorInternal(genericServletReq, null, writer, chybovaHlaska, false, printHTMLHeader,
				HttpServletResponse.SC_INTERNAL_SERVER_ERROR, doLog);
	}

	/**
	 * Caller chooses the status, whether the page header is printed and whether the message is
	 * logged.
	 */
	public static void generateUserError(HttpServletRequest request,
			HttpServletResponse response, String chybovaHlaska, boolean printHTMLHeader,
			int httpStatusCode, boolean doLog) {

		GenericServletRequest genericServletReq = (request == null ? null : new GenericServletRequest(request));
		GenericServletResponse genericServletResp = (request == null ? null : 
			new GenericServletResponse(genericServletReq, response));
		generateErrorInternal(genericServletReq, genericServletResp, null,
				chybovaHlaska, false, printHTMLHeader, httpStatusCode, doLog);
	}
	
	/**
	 * Never returns null. It falls back from getWriter to a UTF-8 writer over the output stream,
	 * and then to System.err. On a servlet response, getWriter throws IllegalStateException once
	 * getOutputStream has been used, which is what selects the second path.
	 */
	public static Writer getWriterForResponse(GenericResponse response) {
		
		Writer writer = null;
		
		try {
			writer = response.getWriter();
		}
		catch (Exception e) {
			// Nemame Writer - zkusime to zatim jeste s proudem
			try {
				OutputStream out = response.getOutputStream();

				// UTF-8 matches the character encoding that generateErrorInternal sets on the
				// response before asking for a writer.
				writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
			}
			catch (Exception e2) {
				// Nemame ani proud - napiseme to tedy do System.err
				writer = new OutputStreamWriter(System.err, StandardCharsets.UTF_8);
			}
		}
		
		return writer;
	}
	
	/**
	 * generateSystemError selects the application or user texts and decides where the message
	 * appears. A non-null writer means the caller owns it: the response is still used for status
	 * and headers, but nothing is flushed.
	 */
	private static void generateErrorInternal(GenericRequest request, GenericResponse response,
			Writer writer, String chybovaHlaska, boolean generateSystemError,
			boolean printHTMLHeader, int httpStatusCode, boolean doLog) {

		// Falls back to TextUtils.LOCALE_CZ when there is no request or the request has no locale.
		ResourceInfo resources = ResourceInfo.getResourceInfo((request == null || request.getLocale() == null) ?
				TextUtils.LOCALE_CZ : request.getLocale());
		String errorTitle = resources.getString(generateSystemError ? 
				"cz.zcu.portlets.parts.application_error_title" : "cz.zcu.portlets.parts.user_error_title");
		String errorText = resources.getString(generateSystemError ? 
				"cz.zcu.portlets.parts.application_error_info" : "cz.zcu.portlets.parts.user_error_info");

		// An empty title keeps "null" out of the output and makes the HTML branch skip both h1
		// headings.
		if (errorTitle == null) {
			errorTitle = "";
		}
		if (chybovaHlaska == null) {
			chybovaHlaska = "";
		}
		
		// Messages containing "404 - Stranka" are never logged, even when doLog is true.
		if (doLog && !chybovaHlaska.contains("404 - Stranka")) {
			logger.error("Servlet/Portlet error: " + chybovaHlaska);
		}
		
		// Line breaks are turned into newlines before escaping and back into <br> after it, so
		// <br> is the only markup that survives. Escaping first would print it as &lt;br&gt;.
		chybovaHlaska = chybovaHlaska.replace("<br>", "\n");
		chybovaHlaska = HtmlUtils.htmlEscape(chybovaHlaska);
		chybovaHlaska = chybovaHlaska.replace("\n", "<br>");

		// pro AJAX pozadavky se chyba vypisuje jako obycejny text
		try {

			// Status is set on any response type, but the no-cache headers only reach servlet
			// responses; portlet responses get just the status.
			if (response != null) {

				response.setStatus(httpStatusCode);
				
				if (response instanceof GenericServletResponse) {
					HttpServletResponse servletResponse = ((GenericServletResponse)response).getServletResponse();
					
					// Zaridime, aby tuhle stranku nikdo nikdy necachoval
				    servletResponse.setHeader("Pragma", "public");
				    servletResponse.setHeader("Expires", "0");
				    servletResponse.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");
				}
			}
			
			// A null request counts as a normal page request and gets HTML.
			boolean isInMenu = (request == null ? false : request.isAjaxRequest());
			// A writer obtained here may be an OutputStreamWriter that buffers, so it must be
			// flushed at the end or the output may never appear.
			boolean flushWriter = (writer == null);

			if (isInMenu) {
				if (response != null) {
					response.setContentType("text/plain");
					response.setCharacterEncoding("UTF-8");
				}
				if (writer == null && response != null) {
					writer = getWriterForResponse(response);
				}
				if (writer == null) {
					// Neni kam psat
					return;
				}

				// The message is HTML-escaped here too, so a plain-text reply shows entities such
				// as &amp;. Example: "Chyba (a &amp; b)".
				writer.write(errorTitle + " (" + chybovaHlaska + ")");
			} else {

				if (response != null) {
					response.setContentType("text/html");
					response.setCharacterEncoding("UTF-8");
				}
				
				if (writer == null && response != null) {
					writer = getWriterForResponse(response);
				}
				
				// With neither a writer nor a response, nothing is written, although the message
				// has already been logged.
				if (writer == null) {
					return;
				}

				// The header opens HTML, BODY, a table and a cell. The same flag closes them after
				// the last block, so both steps must stay tied to printHTMLHeader.
				if (printHTMLHeader) {
					writeSimpleHtmlStartToWriter(writer, errorTitle);
				}

				writer
						.write("<div class=\"xg_msgFromServerError\" style=\"max-width:600pt; background-position: top 16pt left;\">");

				if (!HelperFunctions.isEmpty(errorTitle)) {
					writer.write("<h1>" + errorTitle + "</h1>");
				}

				writer.write("<p>");
				// Application errors show only the generic application_error text here. The
				// detailed message goes into the warning block below.
				if (generateSystemError) {
					writer.write(resources
							.getString("cz.zcu.portlets.parts.application_error"));
				} else {
					// User errors show the escaped message. Example: "a<b<br>c" becomes "a<b\nc",
					// then "a&lt;b\nc", and is written as "a&lt;b<br>c".
					if (!HelperFunctions.isEmpty(chybovaHlaska)) {
						writer.write(chybovaHlaska);
					}
				}
				writer.write("</p>");

				writer.write("</div>");

				// The heading of this block is gated on errorTitle but prints the
				// application_error_title2 text.
				if (generateSystemError && !HelperFunctions.isEmpty(chybovaHlaska)) {
					writer
							.write("<div class=\"xg_msgFromServerWarning\" style=\"max-width:600pt; background-position: top 13pt left;\">");

					if (!HelperFunctions.isEmpty(errorTitle)) {
						writer.write("<h1>" + resources
								.getString("cz.zcu.portlets.parts.application_error_title2") + "</h1>");
					}

					writer.write("<p>");
					writer.write(chybovaHlaska);
					writer.write("</p>");

					writer.write("</div>");
				}

				// Every HTML reply ends with the localized info text for its error kind.
				writer
						.write("<div class=\"xg_msgFromServerDefault\" style=\"max-width:600pt;\"><p>");
				writer.write(errorText);
				writer.write("</p></div>");

				if (printHTMLHeader) {
					writer.write("</td></tr></table></BODY></HTML>");
				}
			}
			if (flushWriter) {
				writer.flush();
			}
		} catch (IOException e) {
			if (isDebugEnabled) {
				logger.debug("Chyba pri vypisu chyby servletu", e);
			}
		}
	}

	// Zapise zacatek jednoduche HTML stranky s chybou; konec stranky dopisuje generateErrorInternal
	public static void writeSimpleHtmlStartToWriter(Writer writer, String title) throws IOException {

		// The title is inserted as given, without escaping. Callers in this class pass the title
		// from the resource bundle.
		writer
				.write(
						"<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">\n" +
						"<HTML><HEAD>" +
						"<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html;charset=UTF-8\"><TITLE>" +
						title +
						"</TITLE><link rel=\"StyleSheet\" href=\"/zdroje/css/xgui/XGui.css\" type=\"text/css\" media=\"screen\"></HEAD><body bgcolor=\"white\" style=\"background: white url('/zdroje/dokument/500_error.png') repeat-x top left; font-family: verdana, Arial CE, Helvetica CE, Arial, Helvetica, sans-serif;\"><div class=\"generic_error_sign_xx\"></div><br/><br/><br/><br/><br/><br/><table><tr><td width=\"30\">&nbsp;</td><td>");
	}
	
	/**
	 * e must be non-null, because its localized message is read unconditionally.
	 */
	public static void generateApplicationErrorForException(HttpServletRequest req,
			HttpServletResponse resp, Throwable e) {

		GenericServletRequest genericServletReq = (req == null ? null : new GenericServletRequest(req));
		generateApplicationErrorForException(genericServletReq,
				new GenericServletResponse(genericServletReq, resp), e);
	}
	
	public static void generateApplicationErrorForException(GenericRequest request,
			GenericResponse response, Throwable e) {
		
		generateApplicationErrorForException(request, response, e, false);
	}
	
	/**
	 * The exception is logged here with its stack trace, and generateApplicationError then logs
	 * the resulting message again.
	 */
	public static void generateApplicationErrorForException(GenericRequest request,
			GenericResponse response, Throwable e, boolean printHTMLHeader) {

		ResourceInfo resources = ResourceInfo.getResourceInfo((request == null) ?
				TextUtils.LOCALE_CZ : request.getLocale());
		String messageKey = "cz.zcu.portlets.parts.servlet.exception";
		String hlaska = resources.getFormattedString(messageKey, HelperFunctions.omezDelkuStringu(e
				.getLocalizedMessage(), MAX_ERROR_LENGTH));

		// When FaultTolerantServletContextLoaderListener.containsAnyDatabaseException reports
		// true, the exception text is dropped in favor of the common.Aplikace.DB.chyba message.
		if (FaultTolerantServletContextLoaderListener.containsAnyDatabaseException(e)) {
			hlaska = resources.getString("common.Aplikace.DB.chyba");
		}

		logger.error("Chyba aplikace (logovana v PagesUtils.generateApplicationErrorForException)", e);
		generateApplicationError(request, response, hlaska, printHTMLHeader);
	}

	/**
	 * Writer variant: same message building, but no status or headers can be set.
	 */
	public static void generateApplicationErrorForException(HttpServletRequest req,
			Writer writer, Throwable e, boolean printHTMLHeader) {

		ResourceInfo resources = ResourceInfo.getResourceInfo((req == null) ?
				TextUtils.LOCALE_CZ : req.getLocale());
		String messageKey = "cz.zcu.portlets.parts.servlet.exception";
		String hlaska = resources.getFormattedString(messageKey, HelperFunctions.omezDelkuStringu(e
				.getLocalizedMessage(), MAX_ERROR_LENGTH));

		if (FaultTolerantServletContextLoaderListener.containsAnyDatabaseException(e)) {
			hlaska = resources.getString("common.Aplikace.DB.chyba");
		}

		logger.error("Chyba aplikace (logovana v PagesUtils.generateApplicationErrorForException)", e);
		generateApplicationError(req, writer, hlaska, printHTMLHeader);
	}
	
	
	/**
	 * Prefers wrappers stored as request attributes under the GenericRenderRequest and
	 * GenericRenderResponse class names. Without a stored request wrapper it builds portlet
	 * wrappers from the standard javax.portlet include attributes, otherwise servlet wrappers.
	 * Built wrappers are not stored back, so each call creates new ones.
	 */
	public static GenericResponse loadGenericResponseInJSP(HttpServletRequest req, HttpServletResponse resp) {
		
		GenericRequest genericReq = (GenericRequest) req.getAttribute(GenericRenderRequest.class.getName());
		GenericResponse genericResp = (GenericResponse) req.getAttribute(GenericRenderResponse.class.getName());
		if (genericReq == null) {
			RenderRequest portletReq = (RenderRequest) req.getAttribute("javax.portlet.request");
			RenderResponse portletResp = (RenderResponse) req.getAttribute("javax.portlet.response");
			PortletConfig portletConfig = (PortletConfig) req.getAttribute("javax.portlet.config");
			
			// Both portlet request and response must be present. The config attribute may be null
			// and is passed on as is.
			if (portletReq != null && portletResp != null) {
				genericReq = new GenericPortletRenderRequest(portletReq);
				genericResp = new GenericPortletRenderResponse(portletConfig,
						(GenericPortletRenderRequest)genericReq, portletResp);
			}
			else {
				genericReq = new GenericServletRequest(req);
				genericResp = new GenericServletResponse((GenericServletRequest)genericReq, resp);
			}
		}
		
		return genericResp;
	}
}
