package cz.zcu.taglib.portlet;

import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;
import cz.zcu.wrappers.GenericURL;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;
import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * Base of the tags creating portlet URLs ({@link ActionURLTag168}, {@link RenderURLTag168},
 * {@link AjaxURLTag168}) over the generic wrappers. The subclass creates the URL from the
 * {@link GenericResponse} found in the request (attribute {@link Constants#GENERIC_PORTLET_RESPONSE});
 * this class applies the attributes and parameters, and writes the URL out or stores it in a
 * scoped variable.
 * The attributes of this tag are:
 * <ul>
 * <li>var - String name of the scoped variable for the URL (optional). If var is not specified, the URL is written
 * out to the JspWriter.</li>
 * <li>scope - String scope for var (optional): page (default), request, session or application.</li>
 * <li>windowState, portletMode - applied to the URL when given.</li>
 * <li>secure - tells the portlet container whether the request has to be secure.</li>
 * <li>escapeXml - flag indicating whether URL shall be escaped (default true).</li>
 * <li>copyCurrentParameters - if <i>true</i> parameters of the current request are also set on the URL.</li>
 * </ul>
 * Parameters may also be added by nested tags through {@link #addParameter(String, String)}.
 */
public abstract class PortletURLTag168 extends BodyTagSupport {

	/** Explicit serialVersionUID for interoperability. */
	private static final long serialVersionUID = 168L;

	protected String var = null;
	protected String scope = null;
	protected String windowState = null;
	protected String portletMode = null;
	protected Boolean secure = null;
	protected Boolean escapeXml = null;
	protected boolean copyCurrentParameters = false;

	/** Parameters added by nested tags, in the order they were added. */
	protected Map<String, String[]> parameters = new LinkedHashMap<String, String[]>();

	/**
	 * Creates the URL of the subclass's type.
	 *
	 * @param portletResponse response of the current portlet request
	 * @return new URL
	 */
	protected abstract GenericURL createPortletUrl(GenericResponse portletResponse);

	@Override
	public int doStartTag() throws JspException {
		parameters.clear();
		return EVAL_BODY_INCLUDE;
	}

	@Override
	public int doEndTag() throws JspException {
		ServletRequest request = pageContext.getRequest();
		GenericResponse portletResponse = (GenericResponse) request.getAttribute(Constants.GENERIC_PORTLET_RESPONSE);
		if (portletResponse == null) {
			portletResponse = (GenericResponse) request.getAttribute(GenericResponse.class.getName());
		}
		if (portletResponse == null) {
			throw new JspException("Portlet response not found in the request, portlet URL cannot be created.");
		}

		GenericURL url = createPortletUrl(portletResponse);

		try {
			if (windowState != null) {
				url.setWindowState(new WindowState(windowState));
			}
			if (portletMode != null) {
				url.setPortletMode(new PortletMode(portletMode));
			}
			if (secure != null) {
				url.setSecure(secure.booleanValue());
			}
		} catch (GenericException e) {
			throw new JspException(e);
		}

		if (copyCurrentParameters) {
			GenericRequest portletRequest = (GenericRequest) request.getAttribute(Constants.GENERIC_PORTLET_REQUEST);
			if (portletRequest == null) {
				portletRequest = (GenericRequest) request.getAttribute(GenericRequest.class.getName());
			}
			if (portletRequest != null && portletRequest.getParameterMap() != null) {
				for (Object o : portletRequest.getParameterMap().entrySet()) {
					Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
					Object value = entry.getValue();
					if (value instanceof String[]) {
						url.setParameter(String.valueOf(entry.getKey()), (String[]) value);
					} else if (value != null) {
						url.setParameter(String.valueOf(entry.getKey()), String.valueOf(value));
					}
				}
			}
		}

		for (Map.Entry<String, String[]> entry : parameters.entrySet()) {
			url.setParameter(entry.getKey(), entry.getValue());
		}

		String urlString = url.toString();
		if (escapeXml == null || escapeXml.booleanValue()) {
			urlString = doEscapeXml(urlString);
		}

		if (var == null) {
			try {
				pageContext.getOut().print(urlString);
			} catch (IOException e) {
				throw new JspException(e);
			}
		} else {
			pageContext.setAttribute(var, urlString, getScopeConstant());
		}
		return EVAL_PAGE;
	}

	/**
	 * Adds a parameter (used by nested parameter tags). A repeated name adds another value.
	 */
	public void addParameter(String name, String value) {
		if (name == null) {
			return;
		}
		String[] old = parameters.get(name);
		if (old == null) {
			parameters.put(name, new String[] { value });
		} else {
			String[] values = new String[old.length + 1];
			System.arraycopy(old, 0, values, 0, old.length);
			values[old.length] = value;
			parameters.put(name, values);
		}
	}

	private int getScopeConstant() {
		if ("request".equalsIgnoreCase(scope)) {
			return PageContext.REQUEST_SCOPE;
		}
		if ("session".equalsIgnoreCase(scope)) {
			return PageContext.SESSION_SCOPE;
		}
		if ("application".equalsIgnoreCase(scope)) {
			return PageContext.APPLICATION_SCOPE;
		}
		return PageContext.PAGE_SCOPE;
	}

	/**
	 * Replaces the characters &amp; &lt; &gt; " ' by their XML entities.
	 */
	protected static String doEscapeXml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&#034;"); break;
				case '\'': sb.append("&#039;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	public void release() {
		super.release();
		var = null;
		scope = null;
		windowState = null;
		portletMode = null;
		secure = null;
		escapeXml = null;
		copyCurrentParameters = false;
		parameters.clear();
	}

	public void setVar(String var) {
		this.var = var;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	public void setWindowState(String windowState) {
		this.windowState = windowState;
	}

	public void setPortletMode(String portletMode) {
		this.portletMode = portletMode;
	}

	public void setSecure(String secure) {
		this.secure = Boolean.valueOf(secure);
	}

	public void setEscapeXml(String escapeXml) {
		this.escapeXml = Boolean.valueOf(escapeXml);
	}

	public void setCopyCurrentParameters(boolean copyCurrentParameters) {
		this.copyCurrentParameters = copyCurrentParameters;
	}
}
