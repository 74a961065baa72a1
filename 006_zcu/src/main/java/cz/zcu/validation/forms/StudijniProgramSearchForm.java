/*
 * Defines the form for the study-programme search dialog. Both handlers return to the
 * "studijniProgramSearchPage" page, which reads the submitted fields when it renders.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

/**
 * Formulář pro vyhledání studijního programu.
 */
public class StudijniProgramSearchForm extends WebForm {

	/**
	 * Looks up the dialog page by name. It must be injected before a handler is called, or getPage
	 * throws a NullPointerException.
	 */
	private CommonPagesPortlet stagCommonPagesPortlet;

	@Override
	public GenericDestination doPerformForm(WebFormData formData,
			FormPerformInput formPerformInput) {
		// A submit just redisplays the dialog page, which does the search.
		return doValidationFailed(formData, formPerformInput);
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData,
			FormPerformInput formPerformInput) {
		return new GenericPageDestination(stagCommonPagesPortlet
				.getPage("studijniProgramSearchPage"));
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
