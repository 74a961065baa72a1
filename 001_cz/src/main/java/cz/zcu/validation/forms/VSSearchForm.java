/*
 * Form handler for the school search whose perform and validation-failure paths both lead back to
 * the vsSearchPage page. It copies the pouzeCiselnik request parameter into the render parameters
 * so the page can read it again on render.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

public class VSSearchForm extends WebForm {
	
	private CommonPagesPortlet stagCommonPagesPortlet;	

	/**
	 * Submitting never leaves the search page; it reuses the failure path so both outcomes render
	 * the same way.
	 */
	public GenericDestination doPerformForm( WebFormData formData, FormPerformInput formPerformInput ) {
		
		return doValidationFailed( formData, formPerformInput );
		
	}
	
	public GenericDestination doValidationFailed( WebFormData formData, FormPerformInput formPerformInput ) {
		
		formPerformInput.getResponse().setRenderParameter("pouzeCiselnik", formPerformInput.getRequest().getParameter("pouzeCiselnik"));
		
		return new GenericPageDestination( this.stagCommonPagesPortlet.getPage( "vsSearchPage" ) );
		
	}

	public void setStagCommonPagesPortlet( CommonPagesPortlet stagCommonPagesPortlet ) {
		this.stagCommonPagesPortlet = stagCommonPagesPortlet;
	}
}
