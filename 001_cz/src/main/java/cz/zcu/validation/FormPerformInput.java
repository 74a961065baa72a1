/*
 * Bundles everything form processing gets for one submitted action: the portlet context, the
 * action request and response, the portlet's session bean and the form definition. All values are
 * fixed at construction and read through getters.
 */
package cz.zcu.validation;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;

import java.io.Serializable;

/**
 * Vstup zpracovani odeslaneho formulare: akcni request a response, session bean portletu a
 * definice formulare.
 *
 * @param <SessionBeanClass> trida session beanu
 */
public class FormPerformInput<SessionBeanClass extends Serializable> {

	private final GenericContext context;
	private final GenericActionRequest request;
	private final GenericActionResponse response;
	/**
	 * Typed by the generic parameter, so handlers get the session bean without casts.
	 */
	private final SessionBeanClass sessionBean;
	private final WebFormDefinition webFormDefinition;

	public FormPerformInput(GenericContext context, GenericActionRequest request, GenericActionResponse response,
			SessionBeanClass sessionBean, WebFormDefinition webFormDefinition) {
		this.context = context;
		this.request = request;
		this.response = response;
		this.sessionBean = sessionBean;
		this.webFormDefinition = webFormDefinition;
	}

	public GenericContext getContext() {
		return context;
	}

	public GenericActionRequest getRequest() {
		return request;
	}

	public GenericActionResponse getResponse() {
		return response;
	}

	public SessionBeanClass getSessionBean() {
		return sessionBean;
	}

	public WebFormDefinition getWebFormDefinition() {
		return webFormDefinition;
	}

	/**
	 * Lokalizovane texty v jazyce requestu.
	 */
	public ResourceInfo getResourceInfo() {
		// Read from the request on each call rather than stored, so the texts follow the request's
		// language.
		return request.getResourceInfo();
	}
}
