/*
 * Renders the study-field search dialog. createURL builds an AJAX dialog URL with pp_raise=1. On
 * that opening request, myDoView resets the form data and prefills it from the request parameters.
 * On a later real submit, it turns the non-blank fields into an OborSearchBean, queries
 * StudijniOborDAO and passes the list to the JSP. Both setters must be called before rendering,
 * and the action phase does nothing.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.dao.st_obor.OborSearchBean;
import cz.zcu.stag.dao.st_obor.StudijniOborDAO;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Stránka pro dialog vyhledání oboru
 */
public class OborSearchPage extends PageJSP<Object, WebFormsViewBean<Object>> {

	/** Formulář pro vyhledání oboru. */
	private OborSearchForm oborSearchForm;
	
	/** DAO pro práci se studijním oborem. */
	private StudijniOborDAO studijniOborDAO;
	
	
	/* (non-Javadoc)
	 * @see cz.zcu.portletpages.PageJSP#myDoView(cz.zcu.wrappers.GenericContext, cz.zcu.wrappers.GenericRenderRequest, cz.zcu.wrappers.GenericRenderResponse, java.lang.Object, java.lang.Object)
	 */
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			Object sessionBean, WebFormsViewBean<Object> viewBean) {
		
		// The form state comes from a list loaded from the session, so the values left by the
		// previous render must be reset by the raise branch below.
		WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
		WebFormData formData = formDataList.getFormData(oborSearchForm, null, true, sessionBean,
				request.getResourceInfo());
		
		// Toto zachycuje jak požadavek na její otevření, tak samotné provedení vyhledávání
		if (request.getParameter("pp_raise")!=null) {
			// Je to vyvolání stránky
			formData.setFormSubmitted(false);
			// The submitted flag is cleared before the reset, so opening the dialog only prefills
			// the fields. For example, an open with fakulta set shows the form with that faculty
			// filled in but no results; the search runs only after the user submits.
			formData.clear(oborSearchForm.getWebFormDefinition(), sessionBean, request.getResourceInfo());
			// doplnime si do formulare hodnoty zadane z ajaxoveho requestu
			if (!StringUtils.isBlank(request.getParameter("fakulta"))) {
				// Each parameter is copied only if StringUtils.isBlank is false for it (not null,
				// empty or whitespace only), so a missing value keeps whatever clear() left.
				formData.getFields().putString("fakulta", request.getParameter("fakulta"));
			}
			if (!StringUtils.isBlank(request.getParameter("rok"))) {
				formData.getFields().putString("rok", request.getParameter("rok"));
			}
			if (!StringUtils.isBlank(request.getParameter("forma"))) {
				formData.getFields().putString("forma", request.getParameter("forma"));
			}
			if (!StringUtils.isBlank(request.getParameter("typ"))) {
				formData.getFields().putString("typ", request.getParameter("typ"));
			}
			if (!StringUtils.isBlank(request.getParameter("cislo"))) {
				formData.getFields().putString("cislo", request.getParameter("cislo"));
			}
		}
		
		// Reached only on a real submit, because the raise branch above has just set the submitted
		// flag to false.
		if (formData!=null && formData.wasFormSubmitted()) {
			// Formular se nejak odeslal, zpracovane vstupni parametry tedy proschematizuju a vyhledam v nich
			List<Map<String, Object>> nalezeneObory = null;
			// Only non-blank fields are passed to the bean; an unset criterion keeps the bean's
			// default and is not sent as an empty string.
			OborSearchBean searchBean = new OborSearchBean();
			if (!StringUtils.isBlank(formData.getFields().stringValue("fakulta"))) {
				searchBean.setFakulta(formData.getFields().stringValue("fakulta"));
			}
			if (!StringUtils.isBlank(formData.getFields().stringValue("rok"))) {
				searchBean.setRokPlatnosti(formData.getFields().stringValue("rok"));
			}
			if (!StringUtils.isBlank(formData.getFields().stringValue("forma"))) {
				searchBean.setForma(formData.getFields().stringValue("forma"));
			}
			if (!StringUtils.isBlank(formData.getFields().stringValue("typ"))) {
				searchBean.setTyp(formData.getFields().stringValue("typ"));
			}
			if (!StringUtils.isBlank(formData.getFields().stringValue("cislo"))) {
				searchBean.setCisloOboru(formData.getFields().stringValue("cislo"));
			}
			// Only the language part of the request locale is passed, so cs_CZ becomes "cs".
			searchBean.setLang(request.getLocale().getLanguage());
			nalezeneObory = studijniOborDAO.searchForOborMap(searchBean);
			// The JSP reads the results under this name. The attribute is set only after a submit,
			// so on the first open it is absent.
			request.setAttribute("nalezeneObory", nalezeneObory);
		}
		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.portletpages.PageJSP#doAction(cz.zcu.wrappers.GenericContext, cz.zcu.wrappers.GenericActionRequest, cz.zcu.wrappers.GenericActionResponse, java.lang.Object)
	 */
	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, Object sessionBean) throws GenericException {
		// The dialog has no action-phase processing; all the work is done in render.
		return null;
	}

	/**
	 * @param oborSearchForm
	 *            the oborSearchForm to set
	 */
	public void setOborSearchForm(OborSearchForm oborSearchForm) {
		this.oborSearchForm = oborSearchForm;
	}

	/**
	 * Vytvoří URL pro dialogové volání vyhledání oboru. 
	 * 
	 * @param response GenericRenderResponse
	 * @return GenericURL
	 */
	public static GenericURL createURL(GenericRenderResponse response) {
		// Builds a RENDER URL called via AJAX and targeting the "dialog" window.
		GenericURL url = response.createURL(GenericURL.URLType.RENDER,GenericURL.URLCallType.AJAX,true,"dialog");
		
		// pp_portlet and pp_page select this page, the width and height size the dialog, and
		// pp_raise=1 triggers the reset-and-prefill branch of myDoView. Any fakulta, rok, forma,
		// typ or cislo parameters added to the URL are what that branch copies into the form.
		url.setParameter("pp_portlet","stagCommonPagesPortlet");
		url.setParameter("pp_page","oborSearchPage");
		url.setParameter("pp_dialog_width","700");
		url.setParameter("pp_dialog_height","400");
		url.setParameter("pp_raise","1");
		
		return url;
	}

	/**
	 * The DAO is used only when a submit is rendered, but it must be set before then.
	 */
	public void setStudijniOborDAO(StudijniOborDAO studijniOborDAO) {
		this.studijniOborDAO = studijniOborDAO;
	}

	
}
