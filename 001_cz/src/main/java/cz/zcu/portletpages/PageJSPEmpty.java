/*
 * A page with no logic of its own: myDoView does nothing, so PageJSP's doView includes only the
 * configured JSP or the request's override attribute.
 */
package cz.zcu.portletpages;

import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

/**
 * Page used for providing rendering of JSP directly, without any page logic.
 * 
 * @param <SessionBeanClass>
 * @param <ViewBeanClass>
 */
public class PageJSPEmpty<SessionBeanClass extends Serializable, ViewBeanClass> extends
		PageJSP<SessionBeanClass, ViewBeanClass> {

	@Override
	public void myDoView(GenericContext context, GenericRenderRequest request,
			GenericRenderResponse response, SessionBeanClass sessionBean, ViewBeanClass viewBean) {
		// Empty method
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest actionRequest,
			GenericActionResponse actionResponse, SessionBeanClass sessionBean) {
		// Returning null gives no destination, and GenericPagesPortlet's internalDoAction hands
		// this null straight back as the result of doAction.
		return null;
	}
}
