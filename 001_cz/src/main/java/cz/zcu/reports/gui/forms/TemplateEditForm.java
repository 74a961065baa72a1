/*
 * Creates, edits and duplicates report templates for administrators. The form instance ID encodes
 * the mode: empty means a new template, a number is the id to edit, and "DUPL" followed by a
 * number copies that template. doInitializeForm and doPerformForm parse the ID the same way.
 * doPerformForm copies the fields into a new ReportSablona, attaches an uploaded DOCX when the
 * tool is "3", then inserts or updates it through ReportSablonyManager and records the new id in
 * QuerySessionBean. getSelectFieldItems supplies queries, output formats of the chosen tool and
 * document types, and TemplateSearchForm reuses getQueriesForSelectBox.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.ReportNastrojExecutor;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;

/**
 * editace sablony
 */
public class TemplateEditForm extends WebForm<Serializable> {

	/** logovaci infrastruktura */
	private final static Logger logger = Logger.getLogger(TemplateEditForm.class);	
	/** true, kdyz bude zapnuto logovani DEBUG */
	@SuppressWarnings("unused")
	private final static boolean isDebugEnabled = logger.isDebugEnabled();
	
	/** manager sablon */
	private ReportSablonyManager reportSablonyManager;

	/** query repository */
	private QueryRepository queryRepository;

	/** manager k ciselnikum */
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<Serializable> viewBean) {
		String resaIdnoStr = formData.getInstanceID();
		boolean duplikujeme = false;
		// Example: "DUPL12" becomes "12" with duplication on, "12" edits template 12, and "" means
		// a new template; a non-numeric remainder makes Integer.valueOf throw
		// NumberFormatException.
		if (resaIdnoStr.startsWith("DUPL")) {
			resaIdnoStr = StringUtils.substring(resaIdnoStr, 4);
			duplikujeme = true;
		}
		Integer resaIdno = HelperFunctions.isEmpty(resaIdnoStr) ? null : Integer.valueOf(resaIdnoStr);
		ReportSablona sablonaByName = resaIdno == null ? null : reportSablonyManager.getSablonaById(resaIdno);
		// An id with no stored template falls back to the field defaults, just like a new
		// template.
		if (sablonaByName != null) {
			if (duplikujeme) {
				// The copy starts with an empty name, since a name already used by another
				// template is rejected on save.
				sablonaByName.setNazev("");
			}
			formData.getFields().loadFromBean(sablonaByName, formData, webFormDefinition);						
		} else {
			formData.loadFieldDefaults(webFormDefinition);
		}
	}
	
	/**
	 * Nothing is prepared or hidden before rendering this form.
	 */
	@Override
	public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {
	}
	
	//Inherit Doc
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {
		// All eligible queries are offered here, including those that have no template yet.
		if ("queryName".equals(validatorQuery.getField().getName())) {
			return getQueriesForSelectBox(false);
		} else if ("defaultOutputFormat".equals(validatorQuery.getField().getName())) {
			// Output formats depend on the tool chosen in the current form data; with no tool
			// chosen the list is empty.
			String nastroj = formData.getFields().stringValue("nastroj");
			if (HelperFunctions.isEmpty(nastroj)) {
				return Collections.emptyList();
			}
			ReportNastrojExecutor reportToolExecutor = reportSablonyManager.getReportToolExecutor(nastroj);
			List<KeyValueLocalized> result = new ArrayList<KeyValueLocalized>(8);
			// Each format becomes an item whose caption is its upper-case form, for example "pdf"
			// shows as "PDF".
			for (String s : reportToolExecutor.getSupportedOutputFormats(null)) {
				String caption = s.toUpperCase();
				result.add(new CommonKeyValueLocalized(s, caption, caption));
			}
			return result;			
		} else if ("tydoIdnos".equals(validatorQuery.getField().getName())) {
			// The "%" entry meaning any document type is inserted at index 0 of a copy of the list
			// returned by the manager.
			List<KeyValueLocalized> allItems = new ArrayList<>(ciselnikyManagerNew.getAllItems("SPIS_TYPY_DOKUMENTU"));
			CommonKeyValueLocalized prvni = new CommonKeyValueLocalized("%", "- Jakýkoliv typ dokumentu (užívat jen výjimečně!) -", null);
			allItems.add(0, prvni);
			return allItems;				
		}
		return null;
	}	
	
	//Inherit Doc
	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
		// The same administrator check as on the admin page, applied again at submit time.
		Assert.isTrue(stagUserRole != null && stagUserRole.isAdministrator(), "Pristup pouze pro administratory!");
		
		QuerySessionBean sessionBean = QuerySessionBean.getFromSession(performInput.getRequest());
		String resaIdnoStr = formData.getInstanceID();
		boolean duplikujeme = false;
		if (resaIdnoStr.startsWith("DUPL")) {
			resaIdnoStr = StringUtils.substring(resaIdnoStr, 4);
			duplikujeme = true;
		}
		Integer resaIdno = HelperFunctions.isEmpty(resaIdnoStr) ? null : Integer.valueOf(resaIdnoStr);
		
		ReportSablona reportToolDefinition = new ReportSablona();
		formData.getFields().saveToBean(reportToolDefinition, formData, webFormDefinition);
		GenericUploadedFile templateFile = formData.getFields().uploadedFileValue("template");

		// do databaze
		if ((templateFile != null && templateFile.getSize() > 0) && "3".equals(reportToolDefinition.getNastroj())) {
			// kontrola typu souboru
			if (!"application/vnd.openxmlformats-officedocument.wordprocessingml.document".equals(templateFile.getContentType()) || 
					!StringUtils.endsWithIgnoreCase(templateFile.getFileName(), ".DOCX")) {
				// A file is taken only when it is non-empty and the tool is "3"; both the DOCX
				// MIME type and a ".docx" name ending (any case) are required, otherwise the
				// template field gets an error and null is returned instead of a destination.
				formData.getErrorMessages().put("template", "Soubor musí být ve formátu .DOCX");
				return null;
			}
			try {
				// The whole upload is read into memory and kept on the bean as a byte array.
				reportToolDefinition.setTemplate(IOUtils.toByteArray(templateFile.getInputStream()));
			} catch (IOException e) {
				logger.error("Chyba pri nahravani sablony do REP_SABLONA", e);
				formData.getErrorMessages().put("template", "Chyba pri nahravani sablony: " + e.getMessage());
				return null;
			}
		}

		// prazdne formaty
		if (HelperFunctions.isEmpty(reportToolDefinition.getDefaultOutputFormat())) {
			// An empty default format is stored as null instead of an empty string.
			reportToolDefinition.setDefaultOutputFormat(null);
		}
		
		// ukladame sablonu
		try {
			// Both new and duplicated templates are inserted with the id cleared; the id read back
			// from the bean afterwards becomes the edited id in the session, so the admin page
			// next shows that template.
			if (duplikujeme || resaIdno == null) {
				reportToolDefinition.setResaIdno(null);
				reportSablonyManager.insertSablona(reportToolDefinition);
				ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace
						("Šablona byla úspěšně " + (duplikujeme ? "duplikována" : "přidána")));
				sessionBean.setSablonaEditovanaId(String.valueOf(reportToolDefinition.getResaIdno()));
			} else {
				ReportSablona sablonaById = resaIdno == null ? null : reportSablonyManager.getSablonaById(resaIdno);
				// Saving over an id that no longer exists fails this Assert, which the catch below
				// handles.
				Assert.isTrue(sablonaById != null, "Sablonu nelze ukladat!");
				reportToolDefinition.setResaIdno(resaIdno);
				reportSablonyManager.updateSablona(reportToolDefinition);
				ZpravyBean.pridejZpravu(performInput.getRequest(), new Informace
						("Šablona byla úspěšně upravena."));			
			}
		} catch (Exception e) {
			// A failure whose message names the unique index RESA_NAZEV_IDX is shown as an error
			// on the nazev field; any other failure, including the Assert above, is only logged
			// and null is returned.
			if (e.getMessage() != null && e.getMessage().contains("RESA_NAZEV_IDX")) {
				formData.getErrorMessages().put("nazev", "Název již používá jiná šablona, musí být jednoznačný!");
			} else {
				logger.error("Chyba pri ukladani sablony", e);
			}
			return null;
		}
		
		// On success the user returns to the template admin page.
		return doValidationFailed(formData, performInput);
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> performInput) {
		GenericPagePortletDestination destination = new GenericPagePortletDestination("templateAdminPage");
		destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
		return destination;		
	}
	
	/** setter */
	@Required
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}

	/** setter */
	@Required
	public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
		this.reportSablonyManager = reportSablonyManager;
	}

	/** querybox */
	public List<? extends KeyValueLocalized> getQueriesForSelectBox(boolean jenCoMajiNejakouSablonu) {
		// Queries authorised through a parent query are left out; with the flag true only queries
		// with at least one template remain. The HashSet removes repeated items before the list is
		// sorted by key.
		Collection<QueryDefinition> items = queryRepository.getAllAnalyzedQueries();
		Set<KeyValueLocalized> result = new HashSet<KeyValueLocalized>(items.size());
		for (QueryDefinition queryDefinition : items) {
			if (!queryDefinition.getSettings().isAuthByParentQuery()) {
				if (!jenCoMajiNejakouSablonu || !reportSablonyManager.getSablonyProQuery(queryDefinition.getName()).isEmpty()) {
					result.add(queryDefinition.getCaptionValueLocalized());
				}
			}
		}
		List<KeyValueLocalized> res = new ArrayList<KeyValueLocalized>(result);
		res.sort(Comparator.comparing(KeyValueLocalized::getKey));
		return res;
	}
	
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;

	}
}
