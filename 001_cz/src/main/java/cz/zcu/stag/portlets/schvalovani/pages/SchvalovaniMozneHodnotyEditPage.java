/*
 * Resolves which SchvalovaniMozneHodnoty record a render shows and checks that the parent
 * SchvalovaniTyp id is present. myDoView first reuses a bean and id that are already in the
 * request attributes, which is what the search page leaves before it delegates here. Only when no
 * bean is there does it load the record from the request parameter and store it back under the
 * same attribute names. The type id is then read from the attribute or the parameter and written
 * back as an attribute, so later readers find it either way.
 */
package cz.zcu.stag.portlets.schvalovani.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniMozneHodnoty;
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

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class SchvalovaniMozneHodnotyEditPage extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> implements BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> {
	@Autowired
	private SchvalovaniMozneHodnotyManager schvalovaniMozneHodnotyManager;

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean) {
		// A bean attribute set earlier in the same render wins, and the id attribute stored with
		// it is kept.
		SchvalovaniMozneHodnoty bean = (SchvalovaniMozneHodnoty) request.getAttribute("req_SchvalovaniMozneHodnoty_sel");
		String selId = (String) request.getAttribute("req_SchvalovaniMozneHodnoty_id");
		if (bean == null) {
			// With no bean attribute, the id attribute read above is replaced by the parameter; an
			// empty or absent parameter leaves bean null and sets no attributes.
			selId = request.getParameter("req_SchvalovaniMozneHodnoty_id");
			if (!StringUtils.isEmpty(selId)) {
				bean = schvalovaniMozneHodnotyManager.getSchvalovaniMozneHodnotyById(selId);
				request.setAttribute("req_SchvalovaniMozneHodnoty_sel", bean);
				request.setAttribute("req_SchvalovaniMozneHodnoty_id", selId);
			}
		}
		

		String req_SchvalovaniTyp_id = (String) request.getAttribute("req_SchvalovaniTyp_id");
		if (StringUtils.isEmpty(req_SchvalovaniTyp_id)) {
			req_SchvalovaniTyp_id = request.getParameter("req_SchvalovaniTyp_id");
		}
		// Assert.isTrue throws IllegalArgumentException when the type id is in neither the
		// attribute nor the parameter, so every path that reaches this page must carry it.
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
