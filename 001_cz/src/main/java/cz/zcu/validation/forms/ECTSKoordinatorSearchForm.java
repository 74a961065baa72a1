/*
 * Sends both outcomes of the coordinator search form back to the search page. Performing the form
 * delegates to the validation-failed handler. That handler returns the page registered as
 * "ECTSKoordinatorSearchPage" in the injected common pages portlet.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.CommonPagesPortlet;
import cz.zcu.portletpages.GenericPageDestination;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

public class ECTSKoordinatorSearchForm extends WebForm
{
    /**
     * Has to be injected before either handler runs, because doValidationFailed dereferences it.
     */
    private CommonPagesPortlet stagCommonPagesPortlet;

    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput formPerformInput)
    {
        return doValidationFailed(formData, formPerformInput);
    }

    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput formPerformInput)
    {
        return new GenericPageDestination(stagCommonPagesPortlet.getPage("ECTSKoordinatorSearchPage"));
    }
    
    public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet)
    {
        this.stagCommonPagesPortlet = stagCommonPagesPortlet;
    }
}
