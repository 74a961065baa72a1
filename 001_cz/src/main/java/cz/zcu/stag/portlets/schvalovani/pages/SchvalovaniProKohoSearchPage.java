/*
 * Lists the SchvalovaniProKoho records of one SchvalovaniTyp, selects one and lets the edit page
 * render that selection from the request attributes set here. Prefixed URL parameters fill a
 * search bean, which is then limited to the type id and passed to the manager. The list, the
 * chosen bean and its id are stored as request attributes. doAction deletes one record named by a
 * request parameter and routes back to this page, keeping the type id.
 */
package cz.zcu.stag.portlets.schvalovani.pages;

import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZCUSessionBean;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.dao.schvalovani.SchvalovaniProKoho;
import cz.zcu.stag.dao.schvalovani.SchvalovaniProKohoSearchBean;
import cz.zcu.stag.manager.schvalovani.SchvalovaniProKohoManager;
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
public class SchvalovaniProKohoSearchPage extends PageJSP<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> implements BeanEditorPage<ZCUSessionBean, WebFormsViewBean<ZCUSessionBean>> {
	@Autowired
	private SchvalovaniProKohoManager schvalovaniProKohoManager;
	@Autowired
	private SchvalovaniProKohoEditPage schvalovaniProKohoEditPage;

	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, ZCUSessionBean sessionBean, WebFormsViewBean<ZCUSessionBean> viewBean) {
		SchvalovaniProKohoSearchBean searchBean = new SchvalovaniProKohoSearchBean();
		// inicializace searchBean podle URL parametru
		BeanUrlParamsUtils.loadBeanPropertiesFromUrlParamsMap(request.getParameterMap(), searchBean, "SchvalovaniProKoho_");
		
		String req_SchvalovaniTyp_id = (String) request.getAttribute("req_SchvalovaniTyp_id");
		if (StringUtils.isEmpty(req_SchvalovaniTyp_id)) {
			req_SchvalovaniTyp_id = request.getParameter("req_SchvalovaniTyp_id");
		}
		// Assert.isTrue throws IllegalArgumentException when the type id is empty in both sources.
		Assert.isTrue(!StringUtils.isEmpty(req_SchvalovaniTyp_id), "req_SchvalovaniTyp_id is null");
		
		request.setAttribute("req_SchvalovaniTyp_id", req_SchvalovaniTyp_id);
		// Applied after the URL parameters are loaded, so it overrides any type filter they set; a
		// non-numeric id throws NumberFormatException.
		searchBean.setSchtIdno(Long.valueOf(req_SchvalovaniTyp_id));
		
		List<SchvalovaniProKoho> result = schvalovaniProKohoManager.getSchvalovaniProKohoList(searchBean);
		viewBean.getRequest().setAttribute("req_SchvalovaniProKoho_sres", result);

		String selId = request.getParameter("req_SchvalovaniProKoho_id");
		// "clear" discards the requested selection, so the first listed record is chosen below.
		if ("clear".equals(selId)) {
			selId = null;
		}
		
		// Copy kept because the lambda may capture only an effectively final variable, and selId
		// is reassigned.
		String checkId = selId;
		// An id that is not in the list is dropped, except "0", which survives although no listed
		// record matches it; a null list drops all ids but "0".
		if (!"0".equals(selId) && (result==null || !result.stream().anyMatch(item->Objects.equals(item.getId(), checkId)))) {
			selId = null;
        }
		// Example: list ids "3" and "8" with no parameter: selId is null, so "3" is selected. A
		// null or empty list leaves selId null.
		if (selId == null && result != null && !result.isEmpty()) {
        	selId = result.get(0).getId();
        } 

		// Looked up even when selId is null; the edit page finds this bean attribute first and
		// then does not reload.
		SchvalovaniProKoho bean= schvalovaniProKohoManager.getSchvalovaniProKohoById(selId);
		request.setAttribute("req_SchvalovaniProKoho_sel", bean);
		request.setAttribute("req_SchvalovaniProKoho_id", selId);

		if (!StringUtils.isEmpty(selId)) {
			// The edit page works on these attributes and on the type id attribute set above.
			schvalovaniProKohoEditPage.myDoView(context, request, response, sessionBean, viewBean);
		}
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, ZCUSessionBean sessionBean) throws GenericException {
		String requestDeleteId= request.getParameter("requestDeleteId");
		// A null result from forId means no delete and no message.
		SchvalovaniProKohoSearchBean searchBean = SchvalovaniProKohoSearchBean.forId(requestDeleteId);
		// The confirmation message appears only when the manager returns exactly 1.
		if (searchBean != null && schvalovaniProKohoManager.deleteSchvalovaniProKoho(searchBean.getScpkIdno()) == 1) {
			ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("common.Smazano")));
		}

		// The type id is forwarded as a render parameter so the following render passes the
		// type-id assertion in myDoView.
		return new GenericPageDestination("schvalovaniProKohoSearchPage").setRenderParameter("SchvalovaniProKoho_paramsSet", "true")
				.setRenderParameter("req_SchvalovaniTyp_id", request.getParameter("req_SchvalovaniTyp_id"));
	}

}
