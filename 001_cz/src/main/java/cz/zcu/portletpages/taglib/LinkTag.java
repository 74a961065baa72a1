/*
 * JSP tag that writes a portal URL built through GenericURL from the response found in the request
 * attributes. Nested param and portletMode tags fill the params map and the portlet mode while the
 * body is buffered. doEndTag then picks the URL and call types, adds the params, the target page
 * as pp_page and the portlet as pp_portlet, and prints the result. While the tag runs,
 * setPageContext turns off XML escaping of EL attribute values, and doEndTag puts the earlier
 * setting back.
 */
package cz.zcu.portletpages.taglib;

import com.github.prilano.jsp.EscapeXmlELResolver;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.Tag;

import org.apache.log4j.Logger;

/**
 * Fasada na GenericURL.
 */
public class LinkTag extends BodyTagSupport implements GetParamsTag {

	/**
	 * A page attribute equal to this value, in any letter case, makes the link point to the page
	 * in the current request's pp_page parameter.
	 */
	public static final String PAGE_ACTUAL = "ACTUAL";
	
	private static final Logger logger = Logger.getLogger(LinkTag.class);
	private static final boolean isDebug = logger.isDebugEnabled();

	protected String page = null;

	protected String portletName = null;

	protected PortletMode portletMode = null;

	protected WindowState windowState = null;

	protected String customAnchor = null;

	/**
	 * Filled by nested ParamTag instances; if a name is repeated, only the last value is kept.
	 */
	protected Map<String, String> params = new HashMap<String, String>(4);
	
	protected String type = null; // default je RENDER
	protected String callType = null; // default je DEFAULT
	protected String destinationElement = null;
	protected String generateJavaScriptCode = null;
	protected String formToSend = null;
	
	/**
	 * Value the escape attribute had before setPageContext, or null when it was absent, so that
	 * doEndTag can restore it or remove it.
	 */
	private Object escapeXmlAttrBackupValue;

	public void release() {
		super.release();

		clearAll();
	}

	/**
	 * Resets every attribute so a reused tag instance starts empty; escapeXmlAttrBackupValue is
	 * left alone because setPageContext overwrites it.
	 */
	protected void clearAll() {
		page = null;
		portletName = null;
		params.clear();
		portletMode = null;
		windowState = null;
		customAnchor = null;
		
		type = null;
		callType = null;
		destinationElement = null;
		
		formToSend = null;
        generateJavaScriptCode = null;
	}

	public int doStartTag() throws JspException {
		// Buffers the body so nested tags run before doEndTag; the buffered text itself is never
		// printed, since doEndTag writes only the URL.
		return EVAL_BODY_BUFFERED;
	}

	public int doEndTag() throws JspException {
		try {
			
			GenericURL.URLType urlType = GenericURL.URLType.RENDER;
			try {
				if (!HelperFunctions.isEmpty(type)) {
					// Letter case does not matter, so type="action" becomes ACTION; an unknown
					// value is rethrown with the allowed names.
					urlType = GenericURL.URLType.valueOf(type.toUpperCase());
				}
			} catch (IllegalArgumentException e) {
				throw new java.lang.IllegalArgumentException("Tag link, atribut type musi mit hodnotu: " + GenericURL.URLType.RENDER.name() + ", " + GenericURL.URLType.ACTION.name() + 
						" (hodnota: " + type.toUpperCase() + ")");
			}
			
			GenericURL.URLCallType urlCallType = GenericURL.URLCallType.DEFAULT;
			try {
				if (!HelperFunctions.isEmpty(callType)) {
					urlCallType = GenericURL.URLCallType.valueOf(callType.toUpperCase());
				}
			} catch (IllegalArgumentException e) {
				throw new java.lang.IllegalArgumentException("Tag link, atribut callType musi mit hodnotu: " + GenericURL.URLCallType.DEFAULT.name() + ", " + GenericURL.URLCallType.NORMAL.name() + ", " + GenericURL.URLCallType.AJAX.name() + ", " + 
						GenericURL.URLCallType.RESOURCE.name() + " (hodnota: " + callType.toUpperCase() + ")");
			}
						
			// An AJAX call without destinationElement fails here, before any URL is built.
			if (urlCallType == GenericURL.URLCallType.AJAX && HelperFunctions.isEmpty(destinationElement)) {
				throw new java.lang.IllegalArgumentException("Pro type=AJAX musi byt nastaven destinationElement!");
			}
			
			// Only "1" or "true" in any case turn the flag on; "yes" or null leave it false.
			boolean generateJS = "1".equals(generateJavaScriptCode) || "true".equalsIgnoreCase(generateJavaScriptCode);
			
			// An empty string is turned into null, so an empty attribute and an absent one reach
			// createURL alike.
			if (HelperFunctions.isEmpty(formToSend)) {
				formToSend = null;
			}

			// Both objects come from request attributes keyed by their class names; only the
			// response is required here, and the request is used only for the ACTUAL page.
			GenericRenderRequest request = (GenericRenderRequest) pageContext.getRequest().getAttribute(GenericRenderRequest.class.getName());
			GenericRenderResponse response = (GenericRenderResponse) pageContext.getRequest().getAttribute(GenericRenderResponse.class.getName());

			if (response == null) {
				throw new java.lang.IllegalArgumentException("'response' je NULL! Zrejme pouziti link tagu v portletu, ktery nema GenericRequest!");
			}
			
			GenericURL url = response.createURL(urlType, urlCallType, generateJS, destinationElement, formToSend);
			
			// Params are set before pp_page and pp_portlet, so a param with one of those names is
			// followed by a second setParameter call for the same name.
			for (Map.Entry<String, String> entry : params.entrySet()) {
				url.setParameter(entry.getKey(), entry.getValue());
			}

			if (page != null && page.length() > 0) {

				// For ACTUAL, the page is taken from the current request; when that request has no
				// pp_page, the second check skips the parameter and the link carries no target
				// page.
				if (PAGE_ACTUAL.equalsIgnoreCase(page)) {
					page = request.getParameter("pp_page");
				}

				if (page != null && page.length() > 0) {
					url.setParameter("pp_page", page);
				}
			}

			if (portletName != null && portletName.length() > 0) {
				url.setParameter("pp_portlet", portletName);
			}

			if (portletMode != null) {
				url.setPortletMode(portletMode);
			}

			if (windowState != null) {
				url.setWindowState(windowState);
			}
			
			if (customAnchor != null) {
				url.setCustomAnchor(customAnchor);
			}
			
			pageContext.getOut().print(url.toString());

		} catch (IOException e) {
			throw new JspException(e);
		}
		finally {
			// We've set the escape xml attribute to false, so we must now remove it again, or restore the original
			// value, if it was set.
			if (escapeXmlAttrBackupValue == null) {
				pageContext.removeAttribute(EscapeXmlELResolver.ESCAPE_XML_ATTRIBUTE);
			}
			else {
				pageContext.setAttribute(EscapeXmlELResolver.ESCAPE_XML_ATTRIBUTE, escapeXmlAttrBackupValue);
			}
		}

		// Reached only when no exception was thrown, so the attributes are cleared after a
		// successful write.
		clearAll();

		return EVAL_PAGE;
	}

	/**
	 * Zkusi najit nadrazeny LinkTag a vrati ho, nebo hodi vyjimku.
	 */
	public static LinkTag findParentLinkTag(Tag caller) throws JspException {
		// Searches the enclosing tags upward for the closest LinkTag; PortletModeTag uses it to
		// set the mode.
		LinkTag linkTag = (LinkTag) findAncestorWithClass(caller, LinkTag.class);

		if (linkTag == null) {
			throw new JspException("Tag must be enclosed by 'link' tag!");
		}
		else {
			return linkTag;
		}
	}
	
	/**
	 * Disables XML escaping of tag attribute values while this tag is executing. It is therefore up to the page
	 * programmer to escape values if needed.
	 */
	@Override
	public void setPageContext(PageContext pc) {
		escapeXmlAttrBackupValue = pc.getAttribute(EscapeXmlELResolver.ESCAPE_XML_ATTRIBUTE);
		pc.setAttribute(EscapeXmlELResolver.ESCAPE_XML_ATTRIBUTE, Boolean.FALSE);
		super.setPageContext(pc);
	}

	// getry a setry

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	public String getPortletName() {
		return portletName;
	}

	public void setPortletName(String portletName) {
		this.portletName = portletName;
	}

    @Override
    public Map<String, String> getParams() {
		return params;
	}

	public void setParams(Map<String, String> params) {
		this.params = params;
	}

	public PortletMode getPortletMode() {
		return portletMode;
	}

	public void setPortletMode(PortletMode portletMode) {
		this.portletMode = portletMode;
	}

	public void setCustomAnchor(String customAnchor) {
		this.customAnchor = customAnchor;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setDestinationElement(String destinationElement) {
		this.destinationElement = destinationElement;
	}

	public void setGenerateJavaScriptCode(String generateJavaScriptCode) {
		this.generateJavaScriptCode = generateJavaScriptCode;
	}

	public void setFormToSend(String formToSend) {
		this.formToSend = formToSend;
	}

	public void setCallType(String callType) {
		this.callType = callType;
	}
}
