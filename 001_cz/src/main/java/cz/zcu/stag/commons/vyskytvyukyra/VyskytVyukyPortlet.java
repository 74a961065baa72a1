package cz.zcu.stag.commons.vyskytvyukyra;

import cz.zcu.portletpages.GenericPagesFormsPortlet;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

/**
 * Portlet vyskytu vyuky rozvrhove akce: stranka vyskytyVyukyPage s formulari pro zmenu jednoho
 * vyskytu ({@link VyskytVyukyForm}) a hromadnou zmenu ({@link VyskytVyukyHromadneForm}).
 */
public class VyskytVyukyPortlet extends GenericPagesFormsPortlet<VyskytVyukySessionBean, WebFormsViewBean<VyskytVyukySessionBean>> {

	@Override
	protected VyskytVyukySessionBean getNewSessionBeanInstance(GenericContext context, GenericRequest request, GenericResponse response) {
		return new VyskytVyukySessionBean();
	}
}
