/*
 * Writes an inline style attribute, display:block or display:none, so that an element shows only
 * when it is the selected page of its page set. doStartTag evaluates the attribute expressions and
 * takes the portlet request stored on the servlet request. It then reads the named cookie and
 * scans its key/value pairs for the page set: a matching pair decides visibility, and a missing
 * cookie falls back to defaultPage. release restores the attribute defaults so a pooled tag starts
 * clean.
 */
package cz.zcu.taglib.tp;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.PortletCookieException;
import cz.zcu.portlets.PortletCookieUtils;

import java.io.IOException;
import java.util.StringTokenizer;

import javax.portlet.PortletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.springframework.web.util.ExpressionEvaluationUtils;

public class TPPageOpener extends TagSupport {

	private static final String DEFAULT_COOKIE_NAME = "tpCookie";

	private String pageSetName = null;
	private String pageName = null;
	/**
	 * Kept as a String so it can hold an expression; it becomes a boolean only in doStartTag.
	 */
	private String defaultPage = "false";
	private String cookieName = DEFAULT_COOKIE_NAME;

	@Override
	public void release() {

		this.pageSetName = null;
		this.pageName = null;
		this.defaultPage = "false";
		this.cookieName = DEFAULT_COOKIE_NAME;
	}

	@Override
	public int doStartTag() throws JspException {

		this.pageSetName = ExpressionEvaluationUtils.evaluateString(
				"pageSetName", this.pageSetName, this.pageContext);

		this.pageName = ExpressionEvaluationUtils.evaluateString("pageName",
				this.pageName, this.pageContext);

		boolean isDefaultPage = ExpressionEvaluationUtils.evaluateBoolean(
				"defaultPage", this.defaultPage, pageContext);

		this.cookieName = ExpressionEvaluationUtils.evaluateString(
				"cookieName", this.cookieName, this.pageContext);
		// An expression that evaluates to null or empty would leave no cookie name to look up, so
		// the default name is used instead.
		if (this.cookieName == null || this.cookieName.length() == 0) {
			this.cookieName = DEFAULT_COOKIE_NAME;
		}

		if (HelperFunctions.isEmpty(this.pageSetName)
				|| HelperFunctions.isEmpty(this.pageName)) {
			throw new JspException(
					"pageSetName or pageName is empty in PageOpener tag!");
		}


		PortletRequest request = getPortletRenderRequest();
		if (request == null) {
			throw new JspException(
					"Unable to determine portlet request in PageOpener tag!");
		}

		Cookie cookie = null;
		try {
			cookie = PortletCookieUtils.getCookieForRequest(request,
					this.cookieName);
		} catch (PortletCookieException e) {
			// When the cookie cannot be read, nothing is written and the element gets no display
			// style at all.
			return SKIP_BODY;
		}

		// Visible unless a rule below says otherwise: a cookie with no value, or one that names no
		// matching page set, leaves the element shown.
		boolean result = true;
		if (cookie == null) {
			result = isDefaultPage;
		} else {
			String value = cookie.getValue();
			if (value != null) {
				// cookie value holds pairs pageSetName, pageName separated by '&' or '#'
				StringTokenizer tok = new StringTokenizer(value, "&#");
				// Tokens are read in pairs, and StringTokenizer skips empty tokens. E.g. value
				// "setA&p1#setB&p2" with pageSetName "setB" matches the second pair, so the page
				// shows only if pageName is "p2". A trailing key with no value ends the scan.
				for (;;) {
					if (!tok.hasMoreTokens())
						break;
					String key = tok.nextToken();
					if (!tok.hasMoreTokens())
						break;
					String val = tok.nextToken();
					// The first pair for the page set wins; later pairs with the same key are
					// never reached.
					if (this.pageSetName.equals(key)) {
						result = this.pageName.equals(val);
						break;
					}
				}
			}
		}

		String disp;
		if (!result) disp = "none";
		else disp = "block";

		try {
			pageContext.getOut().print(" style=\"display:" + disp + "\" ");
		} catch (IOException e) {
			throw new JspException(e);
		}

		return SKIP_BODY;
	}

	public PortletRequest getPortletRenderRequest() {
		return (PortletRequest) this.pageContext.getRequest().getAttribute(
				"javax.portlet.request");
	}

	public String getPageSetName() {
		return this.pageSetName;
	}

	public void setPageSetName(String pageSetName) {
		this.pageSetName = pageSetName;
	}

	public String getPageName() {
		return this.pageName;
	}

	public void setPageName(String pageName) {
		this.pageName = pageName;
	}

	public String getDefaultPage() {
		return defaultPage;
	}

	public void setDefaultPage(String defaultPage) {
		this.defaultPage = defaultPage;
	}

	public String getCookieName() {
		return this.cookieName;
	}

	public void setCookieName(String cookieName) {
		this.cookieName = cookieName;
	}
}
