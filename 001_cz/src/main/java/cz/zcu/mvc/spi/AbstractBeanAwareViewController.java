/*
 * Gives view controllers per-request view beans and per-session session beans. The beans are
 * created lazily through overridable factory methods and cached under keys derived from the
 * controller id. Each retrieval first checks the cache, then calls the factory, and stores the
 * result only when it is not null.
 */
package cz.zcu.mvc.spi;

import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.portlet.PortletSession;

import org.apache.commons.lang3.Validate;

/**
 * Controller vracejici i {@link ViewBean}.
 * 
 *
 * @param <V>
 * @param <S>
 */
public abstract class AbstractBeanAwareViewController<V extends ViewBean, S extends SessionBean> extends AbstractViewController
		implements BeanAwareViewController<V, S> {

	private static final String VIEW_BEAN_FORMAT = "view_bean_%s";

	private static final String SESSION_BEAN_FORMAT = "session_bean_%s";

	/**
	 * Once a factory returns null, this flag stays set on the controller instance. Every later
	 * call, in any request or session, then returns null without calling the factory again.
	 */
	private boolean hasNoViewBean = false;

	private boolean hasNoSessionBean = false;

	@Override
	public V retrieveViewBean(PortletRequest portletRequest, PortletResponse response) {
		if (hasNoViewBean) {
			return null;
		}

		// For id "news" the key is "view_bean_news", so each controller gets its own request
		// attribute.
		String viewBeanKey = String.format(VIEW_BEAN_FORMAT, getId());
		Object existingViewBean = portletRequest.getAttribute(viewBeanKey);
		V viewBean;
		if (existingViewBean == null) {
			viewBean = createViewBean(portletRequest, response);
			if (viewBean == null) {
				hasNoViewBean = true;
				return null;
			}
			portletRequest.setAttribute(viewBeanKey, viewBean);
		} else {
			viewBean = (V) existingViewBean;
		}

		return viewBean;
	}

	@Override
	public S retrieveSessionBean(PortletRequest portletRequest, PortletResponse response) {
		if (hasNoSessionBean) {
			return null;
		}

		// Passing true creates the session if none exists, so a session bean can be stored on the
		// first request.
		PortletSession portletSession = portletRequest.getPortletSession(true);
		Validate.notNull(portletSession);

		String sessionBeanKey = String.format(SESSION_BEAN_FORMAT, getId());
		Object existingSessionBean = portletSession.getAttribute(sessionBeanKey);
		S sessionBean;
		if (existingSessionBean == null) {
			sessionBean = createSessionBean(portletRequest, response);
			if (sessionBean == null) {
				hasNoSessionBean = true;
				return null;
			}
			portletSession.setAttribute(sessionBeanKey, sessionBean);
		} else {
			sessionBean = (S) existingSessionBean;
		}

		return sessionBean;
	}

	/**
	 * Vytvori {@link SessionBean} pro controller
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	protected S createSessionBean(PortletRequest request, PortletResponse response) {
		return null;
	}

	/**
	 * Vytvori {@link ViewBean} pro controller
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	protected V createViewBean(PortletRequest request, PortletResponse response) {
		return null;
	}

}
