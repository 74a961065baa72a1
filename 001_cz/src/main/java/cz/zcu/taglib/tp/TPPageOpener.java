/*
 * A JSP tag that prints an inline style attribute showing or hiding one page of a page set, based
 * on a cookie read from the portlet request. doStartTag first requires pageSetName and pageName,
 * then gets the portlet request from a servlet request attribute and looks up the cookie named by
 * cookieName. When the cookie is absent, defaultPage decides the result. Otherwise the first
 * matching page set in the cookie value decides it. release restores every attribute to its
 * initial value, including the default cookie name.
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

public class TPPageOpener extends TagSupport {
    private static final String DEFAULT_COOKIE_NAME = "tpCookie";
    private String pageSetName = null;
    private String pageName = null;
    private boolean defaultPage = false;
    private String cookieName = DEFAULT_COOKIE_NAME;

    public void release() {
        super.release();
        pageSetName = null;
        pageName = null;
        defaultPage = false;
        cookieName = DEFAULT_COOKIE_NAME;
    }

    public int doStartTag() throws JspException {
        if (cookieName == null || cookieName.length() == 0) {
         // aby cookie fungovaly i kdyz je v portletu prazdne jmeno
            cookieName = DEFAULT_COOKIE_NAME;
        }
        if (HelperFunctions.isEmpty(pageSetName) || HelperFunctions.isEmpty(pageName)) {
            throw new JspException("pageSetName or pageName is empty in PageOpener tag!");
        }

        PortletRequest request = getPortletRenderRequest();
        if (request == null)
            throw new JspException("Unable to determine portlet request in PageOpener tag!");

        // If the cookie lookup throws, the tag returns without printing anything, so the element
        // gets no style from it.
        Cookie c = null;
        try {
            c = PortletCookieUtils.getCookieForRequest(request, cookieName);
        } catch (PortletCookieException e) {
            return SKIP_BODY;
        }

        // Stays true when the cookie has a null value or lists no matching page set, so the page
        // is shown in those cases.
        boolean result = true;
        if (c == null)
            result = defaultPage;
        else {
            String value = c.getValue();
            if (value != null) {
                // cookie obsahuje dvojice pageSet a page oddelene znaky & a #
                StringTokenizer tok = new StringTokenizer(value, "&#");
                while (tok.hasMoreTokens()) {
                    String key = tok.nextToken();
                    // A trailing key with no value after it is ignored.
                    if (!tok.hasMoreTokens())
                        break;
                    String val = tok.nextToken();

                    // Example: value "a&p1#b&p2" with pageSetName "b" gives pairs (a,p1) and
                    // (b,p2), and the result is true only if pageName is "p2".
                    if (pageSetName.equals(key)) {
                        result = pageName.equals(val);
                        break;
                    }
                }
            }
        }

        String disp = "";
        if (!result)
            disp = "none";
        else
            disp = "block";

        try {
            // The leading and trailing spaces let the output sit inside an element's opening tag.
            pageContext.getOut().print(" style=\"display:" + disp + "\" ");
        } catch (IOException e) {
            throw new JspException(e);
        }

        return SKIP_BODY;
    }

    public PortletRequest getPortletRenderRequest() {
        // Returns null when the request has no such attribute, which makes doStartTag throw.
        return (PortletRequest)pageContext.getRequest().getAttribute(
            "javax.portlet.request");
    }

    public String getPageSetName() {
        return pageSetName;
    }

    public void setPageSetName(String pageSetName) {
        this.pageSetName = pageSetName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public boolean getDefaultPage() {
        return defaultPage;
    }

    public void setDefaultPage(boolean defaultPage) {
        this.defaultPage = defaultPage;
    }

    public String getCookieName() {
        return cookieName;
    }

    public void setCookieName(String cookieName) {
        this.cookieName = cookieName;
    }
}
