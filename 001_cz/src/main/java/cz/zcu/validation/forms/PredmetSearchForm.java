/*
 * Holds the subject search form's starting year and routes each outcome back to the search page.
 * Initialization writes the current year from the code-list manager into rokVarianty. Performing
 * the form delegates to the validation-failed handler, which returns the page registered as
 * "predmetSearchPage" in the injected common pages portlet. That page reads the stored fields and
 * lists the subjects.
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

public class PredmetSearchForm extends WebForm
{
    private CommonPagesPortlet stagCommonPagesPortlet;
    private CiselnikyManagerNew ciselnikyManagerNew;
    

    /**
     * Sets the default year for subject variants. PredmetSearchPage overwrites this with the rok
     * request parameter when a raise request carries one.
     */
    @Override
    public void doInitializeForm(WebFormData formData, WebFormsViewBean viewBean)
    {
        formData.getFields().putString("rokVarianty", ciselnikyManagerNew.getAktualniRokInteligentne());
    }
    
    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput formPerformInput)
    {
        return doValidationFailed(formData, formPerformInput);
    }

    /**
     * Both this and doPerformForm lead to the same page, which re-renders with the stored form
     * values.
     */
    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput formPerformInput)
    {
        return new GenericPageDestination(stagCommonPagesPortlet.getPage("predmetSearchPage"));
    }
    
    public void setStagCommonPagesPortlet(CommonPagesPortlet stagCommonPagesPortlet)
    {
        this.stagCommonPagesPortlet = stagCommonPagesPortlet;
    }
    
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
    {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }
}
