package cz.zcu.taglib.portlet;

import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericURL;

/**
 * The action URL tag creates a portlet action URL.
 * The attributes of this tag are:
 * <ul>
 * <li>var - String name of the scoped variable for the URL (optional). If var is not specified, the URL is written
 * out to the JspWriter.
 * </li>
 * <li>scope - String scope for var (optional).</li>
 * <li>windowState - the WindowState applied to the URL, if the action triggers a render
 * request</li>
 * <li>portletMode the PortletMode applied for the URL, if the action triggers a render
 * request</li>
 * <li>secure - tells the portlet container whether the action request has to be secure</li>
 * <li>escapeXml - flag indicating whether URL shall be escaped.</li>
 * <li>copyCurrentParameters - if <i>true</i> render parameters of the current portlet render request are also set on 
 * created action request.</li>
 * </ul>
 *
 */
public class ActionURLTag168
		extends PortletURLTag168 {

	/** Explicit serialVersionUID for interoperability. */
    private static final long serialVersionUID = 286L;

	/* (non-Javadoc)
	 * @see cz.zcu.taglib.portlet.PortletURLTag168#createPortletUrl(cz.zcu.wrappers.GenericResponse)
	 */
	protected GenericURL createPortletUrl(
			GenericResponse portletResponse) {
		// Action URLs can only be made from a render response. Any other response type, including
		// null, fails here with an IllegalArgumentException that has no message.
		if (portletResponse instanceof GenericRenderResponse) {
			return ((GenericRenderResponse)portletResponse).createActionURL();
		} else {
			throw new IllegalArgumentException();
		}
	}
}
