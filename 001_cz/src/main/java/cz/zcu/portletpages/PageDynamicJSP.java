/*
 * Page logic runs in the subclass's myDoView, which also chooses which JSP to render by returning
 * its path. doView then includes that JSP, or falls back to the configured default when myDoView
 * returns null.
 */
package cz.zcu.portletpages;

import cz.zcu.util.common.CommonUtils;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import java.io.IOException;
import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Stranka, jejiz JSP urcuje metoda myDoView; pokud vrati null, pouzije se
 * vychozi JSP.
 *
 * @param <SessionBeanClass>
 * @param <ViewBeanClass>
 */
public abstract class PageDynamicJSP<SessionBeanClass extends Serializable, ViewBeanClass> extends
		AbstractPage<SessionBeanClass, ViewBeanClass> {
	
	private static final Logger logger = Logger.getLogger(PageDynamicJSP.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Fallback path set through setDefaultJsp; while it stays null, a null from myDoView means the
	 * page renders nothing.
	 */
	private String defaultJsp;

	@Override
	public final void doView(GenericContext context, GenericRenderRequest request,
	                         GenericRenderResponse response, SessionBeanClass sessionBean, ViewBeanClass viewBean)
			throws IOException, GenericException {

		// myDoView runs before any include, so its page logic always happens first.
		String jsp = myDoView(context, request, response, sessionBean, viewBean);
		if (jsp == null) {
			jsp = this.defaultJsp;
		}

		// Only null is tested here, so an empty string from myDoView or the default is still
		// passed to includeJsp.
		if (jsp != null) {
			CommonUtils.includeJsp(context, request, response, jsp);
		}
	}

	protected abstract String myDoView(GenericContext context,
	                                   GenericRenderRequest request, GenericRenderResponse response,
	                                   SessionBeanClass sessionBean, ViewBeanClass viewBean);

	// ------GETTERS/SETTERS -------------------
	public void setDefaultJsp(String defaultJsp) {
		this.defaultJsp = defaultJsp;
	}
}
