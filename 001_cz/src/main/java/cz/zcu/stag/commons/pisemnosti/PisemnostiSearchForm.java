/*
 * Search form for choosing whose spis to view and how far back to look. Before use it fills fields
 * from the spis_ parameters and hides the osCislo and uchazecIdno fields unless the role is in
 * SpisovkaManager's all or faculty viewing sets. On submit it builds a NahlizeniDoSpisuFiltr from
 * the fields and forces a student's own osCislo. Other roles, apart from email accounts, must name
 * a subject. The filter then travels as spis_ render parameters to the pisemnosti page, where
 * PisemnostiPage rebuilds it.
 */
package cz.zcu.stag.commons.pisemnosti;

import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUser;
import cz.zcu.stag.beans.users.StagUserEmailAccountRole;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserStudentRole;
import cz.zcu.stag.dao.spisovka.NahlizeniDoSpisuFiltr;
import cz.zcu.stag.dao.users.StagUserDAO;
import cz.zcu.stag.logic.managers.users.StagUserManager;
import cz.zcu.stag.manager.ess.SpisovkaManager;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class PisemnostiSearchForm extends WebForm<Serializable> {

	@Autowired private StagUserDAO stagUserDAO;

	/**
	 * Choices for maxStariDnu: 60 and 365 days, and the key 0, shown with the common.Neomezeno
	 * label. List.of makes the list immutable.
	 */
	public static final List<CommonKeyValueLocalized> DNY = List.of(
			new CommonKeyValueLocalized("60", "60", "60", true),
			new CommonKeyValueLocalized("365", "365", "365", true),
			new CommonKeyValueLocalized("0", "common.Neomezeno"));

	@Override
	public void doInitializeForm(WebFormData formData, WebFormsViewBean<Serializable> viewBean) {

		GenericRenderRequest request = viewBean.getRequest();

		// The filter is read from the request attribute that PisemnostiPage.processDoView sets, so
		// the form shows the values the list was loaded with.
		NahlizeniDoSpisuFiltr filtr = (NahlizeniDoSpisuFiltr) request.getAttribute("filtr");
		if (filtr != null) {
			formData.getFields().loadFromBean(filtr, formData, webFormDefinition);
		}
	}

	public void doBeforeUse(WebFormData formData, Serializable sessionBean, GenericRequest request) {

		// nastaveni komponent podle role
		StagUser stagUser = StagUserManager.getInstance().getStagUser(request);
		StagUserRole role = stagUser.getActualRole();
		
		// Only render requests preload fields, and only when loadFromRequestParams returns true.
		if (request instanceof GenericRenderRequest) {
			NahlizeniDoSpisuFiltr filtr = new NahlizeniDoSpisuFiltr();		
			//nastaveni vychozi podminky pro ziskani spisu a spisovych pisemnosti (nacpu tam spis studenta dle URL parametru)
			if (filtr.loadFromRequestParams(request, "spis_")) {
				formData.getFields().loadFromBean(filtr, formData, webFormDefinition);
			}
		}

		//skryti nebo zobrazeni vazebnich kolonek podle role
		boolean vyssiRole = (SpisovkaManager.ROLE_SPIS_NAHLIZET_ALL.contains(role.getIdRole()) || SpisovkaManager.ROLE_SPIS_NAHLIZET_FAKULTA.contains(role.getIdRole()));
		formData.getUnusedFields().set("osCislo", (!vyssiRole));
		formData.getUnusedFields().set("uchazecIdno", (!vyssiRole));

	}
	
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {
		// Only maxStariDnu has its own items here; null is returned for every other field.
		if ("maxStariDnu".equals(validatorQuery.getField().getName())) {
			return DNY;
		}
		return null;
	}

	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {

		StagUser stagUser = StagUserManager.getInstance().getStagUser(performInput.getRequest());
		StagUserRole role = stagUser.getActualRole();

		NahlizeniDoSpisuFiltr filtr = new NahlizeniDoSpisuFiltr();
		// A student's osCislo then overrides whatever the form held.
		formData.getFields().saveToBean(filtr, formData, webFormDefinition);
		
		//naplneni OS cislem studenta v zavislosti na predane roli
		if (role instanceof StagUserStudentRole) {
			filtr.setOsCislo(((StagUserStudentRole)role).getOsCislo());		
		}

		//u ostatnich roli testuju jestli se mu podarilo vyplnit buď osCislo nebo uchazecIdno
		if (!(role instanceof StagUserStudentRole) && !(role instanceof StagUserEmailAccountRole)) {
			// For roles other than student and email account, an empty osCislo together with a
			// null uchazecIdno puts an error on both fields, and no destination is returned.
			if (HelperFunctions.isEmpty(filtr.getOsCislo()) && filtr.getUchazecIdno() == null) {
				formData.getErrorMessages().put("osCislo", "XXXXX");   //vypisu u obou atributu
				formData.getErrorMessages().put("uchazecIdno", "XXXXX");
				return null;
			}
		}

		//vse je v poradku
		GenericPageDestination gpe = new GenericPageDestination("pisemnosti");
		// The spis_ prefix matches the one that PisemnostiPage passes to loadFromRequestParams,
		// which is how the filter crosses to the next render.
		Map<String, String> paramsMap = filtr.saveToRequestParamsMap("spis_");
		paramsMap.forEach(gpe::setRenderParameter);

		gpe.setRenderParameter("seznam", "1");
		gpe.setRenderParameter("formularOdeslan", "1");
		
		return gpe;
	}

}
