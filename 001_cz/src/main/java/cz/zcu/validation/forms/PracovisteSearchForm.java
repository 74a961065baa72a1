/*
 * Workplace search form that extends the raw WebForm type and sends both of its outcomes through a
 * single page lookup on the injected portlet.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

/**
 * Workplace search form. Perform and validation failure both return to pracovisteSearchPage, which
 * runs the search when it renders.
 */
public class PracovisteSearchForm extends WebForm {

	/**
	 * Must be set through setStagCommonPagesPortlet before a form is performed, because both
	 * handlers dereference it.
	 */
	private CommonPagesPortlet stagCommonPagesPortlet;

	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput formPerformInput) {
		// Delegating here means that changing the target page in doValidationFailed also changes
		// it for successful submits.
		return doValidationFailed(formData, formPerformInput);
	}

	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput formPerformInput) {
		// Each call builds a new destination that wraps the page found by that name.
		return new GenericPageDestination(stagCommonPagesPortlet.getPage("pracovisteSearchPage"));
	}

	public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet) {
		this.stagCommonPagesPortlet = stagCommonPagesPortlet;
	}
}
