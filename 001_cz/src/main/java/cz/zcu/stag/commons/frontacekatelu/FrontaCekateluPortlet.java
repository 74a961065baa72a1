package cz.zcu.stag.commons.frontacekatelu;

import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

/**
 * Portlet fronty cekatelu terminu: stranka frontaCekateluPage s formularem pro zapis do fronty
 * ({@link FrontaCekateluForm}).
 */
public class FrontaCekateluPortlet extends GenericPagesFormsPortlet<FrontaCekateluSessionBean, WebFormsViewBean<FrontaCekateluSessionBean>> {

	@Override
	protected FrontaCekateluSessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response) {
		return new FrontaCekateluSessionBean();
	}
}
