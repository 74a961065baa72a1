package cz.zcu.taglib.portlet;

import cz.zcu.wrappers.GenericRenderResponse;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <code>NamespaceTag</code> is an implementation of JSR-168 <i>namespace</i>
 * tag. This tag prints the portlet namespace into the jsp response.
 * 
 * 
 */
public class NamespaceTag extends TagSupport {

    /** Explicit serialVersionUID for interoperability. */
    private static final long serialVersionUID = 286L;

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
		// Expects the response stored under the GenericRenderResponse class-name key. If the
		// attribute is missing, getNamespace fails with NullPointerException.
		GenericRenderResponse portletResponse = (GenericRenderResponse) pageContext.getRequest().getAttribute(
				Constants.GENERIC_PORTLET_RESPONSE);
		String namespace = portletResponse.getNamespace();
		JspWriter writer = pageContext.getOut();
		try {
			writer.print(namespace);
		} catch (IOException ioe) {
			// The write failure is wrapped so that the JSP engine receives a JspException that
			// keeps the IOException as its cause.
			throw new JspException("Unable to write namespace", ioe);
		}
		return SKIP_BODY;
	}

}
