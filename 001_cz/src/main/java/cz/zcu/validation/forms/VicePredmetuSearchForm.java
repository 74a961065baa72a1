/*
 * Form handler for the multiple-subject search. On initialisation it presets rokVarianty from
 * ciselnikyManagerNew's current year, and both the perform and validation-failure paths send the
 * user back to the vicePredmetuSearchPage page.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;

import org.springframework.beans.factory.annotation.Autowired;

public class VicePredmetuSearchForm extends WebForm<Serializable> {

	private CommonPagesPortlet stagCommonPagesPortlet;

	private CiselnikyManagerNew ciselnikyManagerNew;

	@Override
	public void doInitializeForm(
		WebFormData formData, WebFormsViewBean<Serializable> viewBean
	) {
		// Runs when the form data is first initialised, so a fresh form starts with a year filled
		// in; request values copied in later by the page can replace it.
		formData.getFields().putString("rokVarianty", ciselnikyManagerNew.getAktualniRokInteligentne());
	}

	public GenericDestination doPerformForm(
		WebFormData formData, FormPerformInput<Serializable> formPerformInput
	) {
		// Submitting never leaves the search page; the same destination serves success and
		// failure.
		return doValidationFailed(formData, formPerformInput);
	}

	public GenericDestination doValidationFailed(
		WebFormData formData, FormPerformInput<Serializable> formPerformInput
	) {
		return new GenericPageDestination(this.stagCommonPagesPortlet.getPage("vicePredmetuSearchPage"));
	}



	@Autowired
	public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet) {
		this.stagCommonPagesPortlet = stagCommonPagesPortlet;
	}
	
	@Autowired
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
}
