/*
 * Renders the subject picker dialog from the session-held data of the injected subject search
 * form. A raise request marks the form not submitted and copies the non-empty pracZkr, fakulta and
 * rok parameters into the form; rok is stored as rokVarianty. Unlike the other search pages, the
 * form is not cleared first, and the subject list is fetched on every render whether or not the
 * form was submitted. The lookup uses the stored workplace code and year, and its result reaches
 * the JSP as predmety.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormData;
import cz.zcu.validation.WebFormDataList;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;

public class PredmetSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>>
{
    public static final int MAX_RESULTS = 200;
    
    private CiselnikyManagerNew ciselnikyManagerNew;
    private PredmetSearchForm predmetSearchForm;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean)
    {        
        request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
        
        WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
        WebFormData formData = formDataList.getFormData(predmetSearchForm, null, true);
        
        // Parameters are read once up front and used only when pp_raise is present.
        String pracZkrParam = request.getParameter("pracZkr");
        String fakulta = request.getParameter("fakulta");
        String rok = request.getParameter("rok");
        
        // There is no clear here, so a field whose parameter is empty keeps the value stored by an
        // earlier search or by form initialization.
        if (request.getParameter("pp_raise") != null)
        {
            formData.setFormSubmitted(false);
            
            if (!HelperFunctions.isEmpty(pracZkrParam))
            {
                formData.getFields().putString("pracZkr", pracZkrParam);
            }
            if (!HelperFunctions.isEmpty(fakulta))
            {
                formData.getFields().putString("fakulta", fakulta);
            }
            if (!HelperFunctions.isEmpty(rok))
            {
                formData.getFields().putString("rokVarianty", rok);
            }
        }
        
        // No submitted check applies, so the list is rebuilt on each render, including the render
        // that opens the dialog.
        if (formData != null)
        {
            // rokVarianty holds the request's rok after a raise. Otherwise it holds the value
            // stored earlier, such as the year set by PredmetSearchForm.doInitializeForm.
            String rokVarianty = formData.getFields().stringValue("rokVarianty");
            String pracZkr = formData.getFields().stringValue("pracZkr");
            
            // pracZkr is upper-cased and every '%' removed before the lookup, e.g. "ab%" becomes
            // "AB"; with no workplace (null) the lookup lists the subjects of all workplaces.
            List<? extends KeyValueLocalized> predmety = ciselnikyManagerNew.getPredmety(pracZkr == null ? null : pracZkr.toUpperCase().replaceAll("%", ""), rokVarianty);
            
            // The list goes to the JSP unchanged. No MAX_RESULTS cap is applied to this lookup.
            request.setAttribute("predmety", predmety);
        }
    }
    
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException
    {
        return null;
    }
    
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
    {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setPredmetSearchForm(PredmetSearchForm predmetSearchForm)
    {
        this.predmetSearchForm = predmetSearchForm;
    }
}
