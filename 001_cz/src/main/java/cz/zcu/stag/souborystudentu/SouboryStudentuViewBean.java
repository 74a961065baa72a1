package cz.zcu.stag.souborystudentu;

import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

public class SouboryStudentuViewBean extends WebFormsViewBean<SouboryStudentuSessionBean> {

	/**
	 * Konstruktor
	 * @param context kontext
	 * @param request request
	 * @param response response
	 * @param webFormDefinitionList definice jednoho či více formulářů
	 * @param sessionBean session bean
	 */
	public SouboryStudentuViewBean(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, WebFormDefinitionList webFormDefinitionList, SouboryStudentuSessionBean sessionBean) {
		super(context, request, response, webFormDefinitionList, sessionBean);
	}
}
