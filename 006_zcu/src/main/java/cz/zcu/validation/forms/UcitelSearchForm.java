/*
 * Form class for the teacher search dialog. It treats a submission the same as a failed
 * validation: both send the user back to ucitelSearchPage, where the page itself reads the form
 * data and runs the search.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

public class UcitelSearchForm extends WebForm
{
	private CommonPagesPortlet stagCommonPagesPortlet;

	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput formPerformInput)
	{
		// Submissions are not processed here, so valid and invalid input reach the same page.
		return doValidationFailed(formData, formPerformInput);
	}

	@Override
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput formPerformInput)
	{
		// Depends on setStagCommonPagesPortlet having been called first to supply the portlet.
		return new GenericPageDestination(stagCommonPagesPortlet.getPage("ucitelSearchPage"));
	}
	
	public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet)
	{
		this.stagCommonPagesPortlet = stagCommonPagesPortlet;
	}
}
