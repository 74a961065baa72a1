/*
 * Renders the SchvalovaniMozneHodnoty section by handing the whole view to the search page. That
 * page lists the records, chooses a selection and passes it on to the edit page, all on the same
 * request.
 */
package cz.zcu.stag.portlets.schvalovani.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.stag.manager.schvalovani.SchvalovaniMozneHodnotyManager;
import cz.zcu.stag.portlets.beaneditor.BeanEditorPage;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SchvalovaniMozneHodnotyShowPage extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> implements BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> {
	@Autowired
	private SchvalovaniMozneHodnotyManager schvalovaniMozneHodnotyManager;
	@Autowired
	private SchvalovaniMozneHodnotySearchPage schvalovaniMozneHodnotySearchPage;
	@Autowired
	private SchvalovaniMozneHodnotyEditPage schvalovaniMozneHodnotyEditPage;

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean) {
		// The same request and viewBean are passed through, so the list and selection attributes
		// set by the search page remain on this request for rendering.
		schvalovaniMozneHodnotySearchPage.myDoView(context, request, response, sessionBean, viewBean);
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest actionRequest, GenericActionResponse response, ZCUSessionBean sessionBean) throws GenericException {

		return null;
	}

}
