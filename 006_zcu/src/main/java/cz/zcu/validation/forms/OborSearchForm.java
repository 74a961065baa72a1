/*
 * Defines the form behind the study-field search dialog. Both a successful submit and a failed
 * validation send the user back to the same dialog page, and that page runs the search itself
 * while rendering.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

/**
 * Formulář pro vyhledání studijního oboru.
 */
public class OborSearchForm extends WebForm {

	/**
	 * Portlet that resolves the dialog page by name. It is injected by the setter and must be set
	 * before either handler runs, or getPage fails with a NullPointerException.
	 */
	private CommonPagesPortlet stagCommonPagesPortlet;

	/* (non-Javadoc)
	 * @see cz.zcu.validation.WebForm#doPerformForm(cz.zcu.validation.WebFormData, cz.zcu.validation.FormPerformInput)
	 */
	@Override
	public GenericDestination doPerformForm(WebFormData formData,
			FormPerformInput formPerformInput) {
		// A submit is treated like a failed validation: the dialog is shown again, and its render
		// step reads the submitted fields and shows the results.
		return doValidationFailed(formData, formPerformInput);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.validation.WebForm#doValidationFailed(cz.zcu.validation.WebFormData, cz.zcu.validation.FormPerformInput)
	 */
	@Override
	public GenericDestination doValidationFailed(WebFormData formData,
			FormPerformInput formPerformInput) {
		return new GenericPageDestination(stagCommonPagesPortlet.getPage("oborSearchPage"));
	}

	/**
	 * @param stagCommonPagesPortlet the stagCommonPagesPortlet to set
	 */
	public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet) {
		this.stagCommonPagesPortlet = stagCommonPagesPortlet;
	}
	

}
