/*
 * Portlet entry point that creates an empty GDPRSouhlasySessionBean for each user session and
 * removes it whenever the user's STAG role changes. The next request then starts from a new bean,
 * so the type and id stored by the dialog page do not carry over to another role.
 */
package cz.zcu.stag.portlets168.gdpr.souhlasy;

import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

/**
 * GDPR souhlasy:
 * 
 * Portlet pro zobrazení a správu GDPR souhlasů 
 * 
 */
public class GDPRSouhlasyPortlet extends GenericPagesFormsPortlet<GDPRSouhlasySessionBean,WebFormsViewBean<GDPRSouhlasySessionBean>>{
	
	
	@Override
	protected GDPRSouhlasySessionBean getNewSessionBeanInstance(
			GenericContext context, GenericRequest request,
			GenericResponse response) {
		return new GDPRSouhlasySessionBean();
	}
	
	public void stagRoleChanged(GenericContext context, GenericRenderRequest request) {
		// With no bean remaining in the session, the next request gets a new one from
		// getNewSessionBeanInstance.
		removeSessionBeanFromSession(request,null);
	}	
	
}
