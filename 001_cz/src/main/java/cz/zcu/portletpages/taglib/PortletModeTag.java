/*
 * Tag that sets the portlet mode of the enclosing LinkTag from its mode attribute; an empty mode
 * leaves the link's mode unchanged.
 */
package cz.zcu.portletpages.taglib;

import javax.portlet.PortletMode;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

public class PortletModeTag extends TagSupport {

	private String mode;

	public void release() {
		super.release();

		mode = null;
	}

	public int doStartTag() throws JspException {

		LinkTag linkTag = LinkTag.findParentLinkTag(this);

		if (mode != null && mode.length() > 0) {
			// Any non-empty string becomes a PortletMode, such as view.
			linkTag.setPortletMode(new PortletMode(mode));
		}

		release();

		return SKIP_BODY;
	}

	public String getMode() {
		return mode;
	}

	public void setMode(String mode) {
		this.mode = mode;
	}
}
