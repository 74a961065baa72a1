package cz.zcu.portletpages;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import java.io.IOException;
import java.io.Serializable;

/**
 * Stranka zobrazujici JSP. JSP lze prepsat atributem requestu
 * {@link PagesConstants#PAGE_JSP_OVERRIDE_REQUEST_ATTR}.
 *
 * @param <SessionBeanClass>
 * @param <ViewBeanClass>
 */
public abstract class PageJSP<SessionBeanClass extends Serializable, ViewBeanClass> extends
		AbstractPage<SessionBeanClass, ViewBeanClass> {

	private String jsp;

	public PageJSP() {
	}

	public PageJSP(String jsp) {
		this.jsp = jsp;
	}

	@Override
	public final void doView(GenericContext context, GenericRenderRequest request,
	                         GenericRenderResponse response, SessionBeanClass sessionBean, ViewBeanClass viewBean)
			throws IOException, GenericException {
		// myDoView runs before the JSP is chosen, so it can set the override attribute for this
		// request.
		this.myDoView(context, request, response, sessionBean, viewBean);
		String finalJsp = jsp;
		Object tempJsp = request.getAttribute(PagesConstants.PAGE_JSP_OVERRIDE_REQUEST_ATTR);
		// Only a String override is honoured; a value of any other type is ignored.
		if (tempJsp instanceof String)
			finalJsp = (String) tempJsp;

		// When HelperFunctions.isEmpty reports the chosen JSP as empty, nothing is included.
		if (!HelperFunctions.isEmpty(finalJsp)) {
			CommonUtils.includeJsp(context, request, response, finalJsp);
		}

	}

	/**
	 * Metoda vykonavajici zakladni logiku stranky. Vykresleni JSP se provadi az
	 * po ni v metode doView. Metoda muze nastavit atribut
	 * {@link PagesConstants#PAGE_JSP_OVERRIDE_REQUEST_ATTR}, ktery definuje prepisovaci jsp (override).
	 * Pokud override neni nastaven, pouzije se jsp definovane v objektu.
	 *
	 * @param context
	 * @param request
	 * @param response
	 * @param sessionBean
	 * @param viewBean
	 * @throws IOException
	 * @throws GenericException
	 */
	protected abstract void myDoView(GenericContext context, GenericRenderRequest request,
	                                 GenericRenderResponse response, SessionBeanClass sessionBean, ViewBeanClass viewBean)
			throws IOException, GenericException;

	// ------GETTERS/SETTERS -------------------

	public String getJSP() {
		return jsp;
	}

	public void setJsp(String jsp) {
		this.jsp = jsp;
	}
}
