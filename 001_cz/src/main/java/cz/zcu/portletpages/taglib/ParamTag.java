/*
 * Tag that adds one name and value to the params map of the closest enclosing GetParamsTag, such
 * as LinkTag, and renders nothing itself.
 */
package cz.zcu.portletpages.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.BodyTagSupport;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Nastavi parametr nadrazenemu tagu, ktery implementuje GetParamsTag.
 */
public class ParamTag extends TagSupport {

	private String name;

	private String value;

	public void release() {
		super.release();

		name = null;
		value = null;
	}

	public int doStartTag() throws JspException {
		
		GetParamsTag parentTag = (GetParamsTag) BodyTagSupport.findAncestorWithClass(this, GetParamsTag.class);

		if (parentTag == null) {
			throw new JspException("Tag must be enclosed by 'link' or 'tab' tag!");
		}

		// An empty or null name, or a null value, adds nothing; an empty value is still stored.
		if (name != null && value != null && name.length() > 0) {

			if (parentTag != null) {
				parentTag.getParams().put(name, value);
			}

		}

		// Clears name and value right after use so a reused instance starts empty.
		release();

		return SKIP_BODY;
	}

	// getry a setry

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
