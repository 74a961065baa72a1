package cz.zcu.taglib.portlet;

import cz.zcu.wrappers.GenericMimeResponse;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericURL;

/**
 * The ajax URL tag creates a portlet ajax URL.
 * The attributes of this tag are:
 * <ul>
 * <li>var - String name of the scoped variable for the URL (optional). If var is not specified, the URL is written
 * out to the JspWriter.
 * </li>
 * <li>scope - String scope for var (optional).</li>
 * <li>escapeXml - flag indicating whether URL shall be escaped.</li>
 * </ul>
 *
 */
public class AjaxURLTag168
		extends PortletURLTag168 {

	/** Explicit serialVersionUID for interoperability */
	private static final long serialVersionUID = 15687L;
	
	private String destinationElement = null;

	/* (non-Javadoc)
	 * @see cz.zcu.taglib.portlet.PortletURLTag168#createPortletUrl(cz.zcu.wrappers.GenericResponse)
	 */
	protected GenericURL createPortletUrl(
			GenericResponse portletResponse) {
		// Any mime response can create this URL. Any other response type, including null, raises
		// IllegalArgumentException.
		if (portletResponse instanceof GenericMimeResponse){
			// The URL is a RENDER URL with the AJAX call type. destinationElement stays null
			// unless the attribute was set on this tag.
			return ((GenericMimeResponse)portletResponse).createURL(GenericURL.URLType.RENDER,GenericURL.URLCallType.AJAX,destinationElement);
		}else {
			throw new IllegalArgumentException();
		}
	}
	
	/**
	 * Directive for ajax response
	 * @param destinationElement - DOM element ID, where the retrieved content will be placed
	 * @jsp.attribute type="java.lang.String" required="false" rtexprvalue="true"
	 *     description="Explicitly sets the DOM element ID of the destination element"
	 */
	public void setDestinationElement(
			String destinationElement) {
		this.destinationElement = destinationElement;
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#release()
	 */
	public void release() {
		super.release();
		// Cleared on release so that a reused tag instance does not carry the previous destination
		// element into its next use.
		destinationElement = null;
	}
}
