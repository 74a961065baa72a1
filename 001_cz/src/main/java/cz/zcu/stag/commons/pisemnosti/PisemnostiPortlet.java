/*
 * Portlet for the Pisemnosti pages with help-center support. Its only override gives each new
 * session an empty PisemnostiSessionBean.
 */
package cz.zcu.stag.commons.pisemnosti;

import cz.zcu.helpcenter.HelpCenterAware;
import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

public class PisemnostiPortlet extends GenericPagesFormsPortlet<PisemnostiSessionBean, WebFormsViewBean<PisemnostiSessionBean>> implements HelpCenterAware {

	@Override
	protected PisemnostiSessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request,
			GenericResponse response) {
		return new PisemnostiSessionBean();
	}

}
