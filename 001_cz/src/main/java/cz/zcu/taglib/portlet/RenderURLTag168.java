package cz.zcu.taglib.portlet;

import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericURL;

/**
 * The render URL tag creates a portlet render URL.
 * The attributes of this tag are:
 * <ul>
 * <li>var - String name of the scoped variable for the URL (optional). If var is not specified, the URL is written
 * out to the JspWriter.
 * </li>
 * <li>scope - String scope for var (optional).</li>
 * <li>windowState - the WindowState applied to the URL</li>
 * <li>portletMode the PortletMode applied for the URL</li>
 * <li>secure - tells the portlet container whether the render request has to be secure</li>
 * <li>escapeXml - flag indicating whether URL shall be escaped.</li>
 * <li>copyCurrentParameters - if <i>true</i> render parameters of the current portlet request are also set on 
 * created render URL.</li>
 * </ul>
 * 
 * 
 */
public class RenderURLTag168
		extends PortletURLTag168 {

	/** Explicit serialVersionUID for interoperability. */
    private static final long serialVersionUID = 286L;
	
    /* (non-Javadoc)
	 * @see cz.zcu.taglib.portlet.PortletURLTag168#createPortletUrl(cz.zcu.wrappers.GenericResponse)
	 */
	protected GenericURL createPortletUrl(
			GenericResponse portletResponse) {
		// Render URLs can only be made from a render response. Any other response type, including
		// null, fails with IllegalArgumentException before a URL is built.
		if (portletResponse instanceof GenericRenderResponse) {
			return ((GenericRenderResponse)portletResponse).createRenderURL();
		} else {
			throw new IllegalArgumentException();
		}
	}
}
