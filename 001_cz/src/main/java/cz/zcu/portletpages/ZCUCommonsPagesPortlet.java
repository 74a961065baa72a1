/*
 * Adapts the generic pages and forms portlet so that it creates no session bean and does not
 * require a session when called as a servlet.
 */
package cz.zcu.portletpages;

import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.Serializable;

/**
 * Portlet bez session beanu, který v režimu servletu nevyžaduje session.
 */
public class ZCUCommonsPagesPortlet<SessionBeanClass extends Serializable, ViewBeanClass> extends GenericPagesFormsPortlet<SessionBeanClass, ViewBeanClass> {

	/**
	 * Returns null for every request, so no session bean is ever created.
	 */
	@Override
	protected SessionBeanClass getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response) {
		return null;
	}

	/**
	 * Returns false for any request.
	 */
	@Override
	public boolean isSessionRequiredInServletCall(GenericRequest request) {
		return false;
	}
	
}
