/*
 * Defines the form for the secondary-school search dialog. Both the submit handler and the
 * validation-failure handler return to the same dialog page, which runs the search when it
 * renders.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

/**
 * Formulář pro vyhledání střední školy.
 */
public class SSSearchForm extends WebForm {

	/**
	 * Resolves the "ssSearchPage" page by name. It must be injected before either handler is
	 * called.
	 */
	private CommonPagesPortlet stagCommonPagesPortlet;

	@Override
	public GenericDestination doPerformForm(WebFormData formData,
			FormPerformInput formPerformInput) {
		// A submit is simply redisplayed; the results are produced when the page renders.
		return doValidationFailed(formData, formPerformInput);
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData,
			FormPerformInput formPerformInput) {
		return new GenericPageDestination(stagCommonPagesPortlet
				.getPage("ssSearchPage"));
	}

	/**
	 * @param stagCommonPagesPortlet
	 *            the stagCommonPagesPortlet to set
	 */
	public void setStagCommonPagesPortlet(
			CommonPagesPortlet stagCommonPagesPortlet) {
		this.stagCommonPagesPortlet = stagCommonPagesPortlet;
	}

}
