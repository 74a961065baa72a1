package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

/**
 * Formulář pro dialog "Vyhledání oboru SŠ". Vrací položky OBOR_SS z číselníku, v případě vyplněného IZO navíc
 * na základě platnosti ve vybraném roce maturity i položky OBOR_SS_VAZBA_SS
 */
public class OborSSSearchForm extends WebForm {

	/**
	 * Must be injected before use; without it every submit fails on the page lookup.
	 */
	private CommonPagesPortlet stagCommonPagesPortlet;

	/* (non-Javadoc)
	 * @see cz.zcu.validation.WebForm#doPerformForm(cz.zcu.validation.WebFormData, cz.zcu.validation.FormPerformInput)
	 */
	@Override
	public GenericDestination doPerformForm(WebFormData formData,
			FormPerformInput formPerformInput) {
		// A submit never performs anything of its own; it always lands back on the search page,
		// which runs the search while rendering.
		return doValidationFailed(formData, formPerformInput);
	}

	/* (non-Javadoc)
	 * @see cz.zcu.validation.WebForm#doValidationFailed(cz.zcu.validation.WebFormData, cz.zcu.validation.FormPerformInput)
	 */
	@Override
	public GenericDestination doValidationFailed(WebFormData formData,
			FormPerformInput formPerformInput) {
		// Both success and failure resolve to the same page, so the dialog stays open and shows
		// its results in place.
		return new GenericPageDestination(stagCommonPagesPortlet.getPage("oborSSSearchPage"));
	}

	/**
	 * @param stagCommonPagesPortlet the stagCommonPagesPortlet to set
	 */
	public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet) {
		this.stagCommonPagesPortlet = stagCommonPagesPortlet;
	}
	
}
