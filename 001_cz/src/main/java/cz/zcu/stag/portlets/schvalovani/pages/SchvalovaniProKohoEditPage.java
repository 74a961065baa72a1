/*
 * Resolves which SchvalovaniProKoho record a render shows and checks that the parent
 * SchvalovaniTyp id is present. myDoView first reuses a bean and id already in the request
 * attributes, as the search page leaves them before it delegates here. Only when no bean is
 * present does it load the record by the request parameter and store it back. The type id is then
 * taken from the attribute or the parameter and written back as an attribute.
 */
package cz.zcu.stag.portlets.schvalovani.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniProKoho;
import cz.zcu.stag.manager.schvalovani.SchvalovaniProKohoManager;
import cz.zcu.stag.portlets.beaneditor.BeanEditorPage;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class SchvalovaniProKohoEditPage extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> implements BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> {
	@Autowired
	private SchvalovaniProKohoManager schvalovaniProKohoManager;

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean) {
		// A bean attribute set earlier in this render wins, and its paired id attribute is kept.
		SchvalovaniProKoho bean = (SchvalovaniProKoho) request.getAttribute("req_SchvalovaniProKoho_sel");
		String selId = (String) request.getAttribute("req_SchvalovaniProKoho_id");
		if (bean == null) {
			// Without a bean attribute the parameter replaces the id attribute; an empty or absent
			// parameter leaves bean null and sets nothing.
			selId = request.getParameter("req_SchvalovaniProKoho_id");
			if (!StringUtils.isEmpty(selId)) {
				bean = schvalovaniProKohoManager.getSchvalovaniProKohoById(selId);
				request.setAttribute("req_SchvalovaniProKoho_sel", bean);
				request.setAttribute("req_SchvalovaniProKoho_id", selId);
			}
		}
		

		String req_SchvalovaniTyp_id = (String) request.getAttribute("req_SchvalovaniTyp_id");
		if (StringUtils.isEmpty(req_SchvalovaniTyp_id)) {
			req_SchvalovaniTyp_id = request.getParameter("req_SchvalovaniTyp_id");
		}
		// Throws IllegalArgumentException when the type id is missing from both the attribute and
		// the parameter, so every path to this page must carry it.
		Assert.isTrue(!StringUtils.isEmpty(req_SchvalovaniTyp_id), "req_SchvalovaniTyp_id is null");
		
		request.setAttribute("req_SchvalovaniTyp_id", req_SchvalovaniTyp_id);
		
		if (!StringUtils.isEmpty(selId) && !"0".equals(selId)) {
				
		}

	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest actionRequest, GenericActionResponse response, ZCUSessionBean sessionBean) throws GenericException {
	    return null;
	}

}
