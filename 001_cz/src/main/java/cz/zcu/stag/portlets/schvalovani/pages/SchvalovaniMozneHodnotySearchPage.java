/*
 * Lists the SchvalovaniMozneHodnoty records of one SchvalovaniTyp, picks one of them as the
 * selection and hands the rendering of that selection to the edit page, which reads the attributes
 * set here. A search bean is filled from prefixed URL parameters, limited to the type id and
 * passed to the manager. The list, the chosen bean and its id go into request attributes. doAction
 * deletes one record named by a request parameter and routes back to this page with the type id
 * kept.
 */
package cz.zcu.stag.portlets.schvalovani.pages;

import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniMozneHodnoty;
import cz.zcu.stag.dao.schvalovani.SchvalovaniMozneHodnotySearchBean;
import cz.zcu.stag.manager.schvalovani.SchvalovaniMozneHodnotyManager;
import cz.zcu.stag.portlets.beaneditor.BeanEditorPage;
import cz.zcu.util.text.BeanUrlParamsUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;
import org.springframework.util.Assert;

@Component
public class SchvalovaniMozneHodnotySearchPage extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> implements BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> {
	@Autowired
	private SchvalovaniMozneHodnotyManager schvalovaniMozneHodnotyManager;
	@Autowired
	private SchvalovaniMozneHodnotyEditPage schvalovaniMozneHodnotyEditPage;

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean) {
		SchvalovaniMozneHodnotySearchBean searchBean = new SchvalovaniMozneHodnotySearchBean();
		// inicializace searchBean podle URL parametru
		BeanUrlParamsUtils.loadBeanPropertiesFromUrlParamsMap(request.getParameterMap(), searchBean, "SchvalovaniMozneHodnoty_");
		
		String req_SchvalovaniTyp_id = (String) request.getAttribute("req_SchvalovaniTyp_id");
		if (StringUtils.isEmpty(req_SchvalovaniTyp_id)) {
			req_SchvalovaniTyp_id = request.getParameter("req_SchvalovaniTyp_id");
		}
		// Assert.isTrue throws IllegalArgumentException when the type id is in neither the
		// attribute nor the parameter.
		Assert.isTrue(!StringUtils.isEmpty(req_SchvalovaniTyp_id), "req_SchvalovaniTyp_id is null");
		
		request.setAttribute("req_SchvalovaniTyp_id", req_SchvalovaniTyp_id);
		// Set after the URL parameters are loaded, so it replaces any type filter they supplied; a
		// non-numeric id makes Long.valueOf throw NumberFormatException.
		searchBean.setSchtIdno(Long.valueOf(req_SchvalovaniTyp_id));
		
		List<SchvalovaniMozneHodnoty> result = schvalovaniMozneHodnotyManager.getSchvalovaniMozneHodnotyList(searchBean);
		viewBean.getRequest().setAttribute("req_SchvalovaniMozneHodnoty_sres", result);

		String selId = request.getParameter("req_SchvalovaniMozneHodnoty_id");
		// "clear" drops the requested selection, so the first listed record gets chosen below.
		if ("clear".equals(selId)) {
			selId = null;
		}
		
		// The lambda can capture only an effectively final variable, and selId is reassigned,
		// hence this copy.
		String checkId = selId;
		// An id that is absent from the list is dropped, except "0", which is kept even though no
		// listed record matches it. A null list drops every id except "0".
		if (!"0".equals(selId) && (result==null || !result.stream().anyMatch(item->Objects.equals(item.getId(), checkId)))) {
			selId = null;
        }
		// Example: list ids "5" and "7" with parameter "9": "9" is not found, selId becomes null,
		// then "5". An empty or null list leaves selId null.
		if (selId == null && result != null && !result.isEmpty()) {
        	selId = result.get(0).getId();
        } 

		// The lookup runs even when selId is null. Its result goes under the attribute the edit
		// page checks first, so that page skips its own lookup when a bean is found.
		SchvalovaniMozneHodnoty bean= schvalovaniMozneHodnotyManager.getSchvalovaniMozneHodnotyById(selId);
		request.setAttribute("req_SchvalovaniMozneHodnoty_sel", bean);
		request.setAttribute("req_SchvalovaniMozneHodnoty_id", selId);

		if (!StringUtils.isEmpty(selId)) {
			// The edit page reuses the bean, the id and the type id attribute set above on this
			// same request.
			schvalovaniMozneHodnotyEditPage.myDoView(context, request, response, sessionBean, viewBean);
		}
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, ZCUSessionBean sessionBean) throws GenericException {
		String requestDeleteId= request.getParameter("requestDeleteId");
		// forId may return null, in which case nothing is deleted and no message is added.
		SchvalovaniMozneHodnotySearchBean searchBean = SchvalovaniMozneHodnotySearchBean.forId(requestDeleteId);
		// The confirmation message is added only when the manager returns exactly 1.
		if (searchBean != null && schvalovaniMozneHodnotyManager.deleteSchvalovaniMozneHodnoty(searchBean.getScmhIdno()) == 1) {
			ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("common.Smazano")));
		}

		// Passing the type id on as a render parameter lets the next render get past the type-id
		// assertion in myDoView.
		return new GenericPageDestination("schvalovaniMozneHodnotySearchPage").setRenderParameter("SchvalovaniMozneHodnoty_paramsSet", "true")
				.setRenderParameter("req_SchvalovaniTyp_id", request.getParameter("req_SchvalovaniTyp_id"));
	}

}
