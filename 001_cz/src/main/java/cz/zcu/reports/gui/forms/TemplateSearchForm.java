/*
 * Keeps the template search criteria for the template admin page. doPerformForm replaces the
 * session's SablonaFilter with one built from queryName and nastroj, and TemplateAdminPage uses
 * that filter to list templates. Success and failure both return to templateAdminPage. The query
 * select box reuses the list from TemplateEditForm.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.reports.beans.SablonaFilter;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;

import org.springframework.beans.factory.annotation.Required;

/**
 * filtrovani sablon
 */
public class TemplateSearchForm extends WebForm<Serializable> {

	/** logovaci infrastruktura */
	private final static Logger logger = Logger.getLogger(TemplateSearchForm.class);	
	/** true, kdyz bude zapnuto logovani DEBUG */
	@SuppressWarnings("unused")
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** formular editace sablon */
	private TemplateEditForm templateEditForm;
	
	/** 
	 * @return vrati seznam polozek pro select/multiselect
	 * @param formData bind data formulare
	 * @param v dotaz validatoru
	 * @param sessionBean session bean
	 */
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery v, Serializable sessionBean) {
		if ("queryName".equals(v.getField().getName())) {
			// On a development machine all eligible queries are offered; elsewhere only queries
			// that already have at least one template.
			return templateEditForm.getQueriesForSelectBox(!CommonUtils.isDevelopmentMachine());
		}
		return null;
	}
	
	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {
		QuerySessionBean sessionBean = QuerySessionBean.getFromSession(performInput.getRequest());
		SablonaFilter sablonaFilter = new SablonaFilter();
		// Every search puts a fresh filter in the session, so a field left blank does not keep the
		// value of an earlier search.
		sessionBean.setSablonaFilter(sablonaFilter);
		sablonaFilter.setQueryName(formData.getFields().stringValue("queryName"));
		sablonaFilter.setNastroj(formData.getFields().stringValue("nastroj"));
		return doValidationFailed(formData, performInput);
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> performInput) {
		GenericPagePortletDestination destination = new GenericPagePortletDestination("templateAdminPage");
		// The same destination as the edit form, so the filtered list is shown right after a
		// search.
		destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
		return destination;		
	}
	
	/** setter */
	@Required
	public void setTemplateEditForm(TemplateEditForm templateEditForm) {
		this.templateEditForm = templateEditForm;
	}
}
