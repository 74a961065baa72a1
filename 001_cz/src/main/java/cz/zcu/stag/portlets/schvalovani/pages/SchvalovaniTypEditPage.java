/*
 * Resolves the selected SchvalovaniTyp and, for a real selection, renders its two child sections
 * through their show pages on the same request. The type id stored in the request attributes here
 * is what the child search and edit pages read first, before they fall back to the parameter, so
 * it must be in place before they run.
 */
package cz.zcu.stag.portlets.schvalovani.pages;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniTyp;
import cz.zcu.stag.manager.schvalovani.SchvalovaniTypManager;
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

@Component
public class SchvalovaniTypEditPage extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> implements BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> {
	@Autowired
	private SchvalovaniTypManager schvalovaniTypManager;
	@Autowired
	private SchvalovaniMozneHodnotyShowPage schvalovaniMozneHodnotyShowPage;
	@Autowired
	private SchvalovaniProKohoShowPage schvalovaniProKohoShowPage;

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean) {
		// As in the child edit pages, a bean attribute already in the request wins; otherwise the
		// id parameter is used to load the bean and store it along with its id.
		SchvalovaniTyp bean = (SchvalovaniTyp) request.getAttribute("req_SchvalovaniTyp_sel");
		String selId = (String) request.getAttribute("req_SchvalovaniTyp_id");
		if (bean == null) {
			selId = request.getParameter("req_SchvalovaniTyp_id");
			if (!StringUtils.isEmpty(selId)) {
				bean = schvalovaniTypManager.getSchvalovaniTypById(selId);
				request.setAttribute("req_SchvalovaniTyp_sel", bean);
				request.setAttribute("req_SchvalovaniTyp_id", selId);
			}
		}

		// Runs only for a non-empty id other than "0"; here the id attribute always equals selId,
		// so both child type-id assertions pass, though a non-numeric id throws when the children
		// parse it.
		if (!StringUtils.isEmpty(selId) && !"0".equals(selId)) {
			// MozneHodnoty renders first and ProKoho second; they use separate attribute keys, and
			// each writes back the same type id.
			schvalovaniMozneHodnotyShowPage.myDoView(context, request, response, sessionBean, viewBean);
			schvalovaniProKohoShowPage.myDoView(context, request, response, sessionBean, viewBean);
		}
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest actionRequest, GenericActionResponse response, ZCUSessionBean sessionBean) throws GenericException {
	    return null;
	}

}
