/*
 * Renders the workplace search dialog from the session-held data of the injected search form. A
 * render carrying pp_raise clears the form and prefills pracZkr and typPrac from non-empty request
 * parameters. After a submit, the stored fields become attribute filters on the PRACOVISTE code
 * list. The query is capped at MAX_RESULTS, and the hits go to the JSP as foundItems in the
 * locale's natural order.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;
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

public class PracovisteSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>>
{
    /**
     * Passed to setResultsEndAt, so at most this many workplaces are returned.
     */
    public static final int MAX_RESULTS = 200;
    
    private CiselnikyManagerNew ciselnikyManagerNew;
    private PracovisteSearchForm pracovisteSearchForm;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean)
    {        
        request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
        
        WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
        WebFormData formData = formDataList.getFormData(pracovisteSearchForm, null, true);
        
        // A raise request clears earlier criteria and marks the form not submitted, so no results
        // show until the user submits.
        if (request.getParameter("pp_raise") != null)
        {
            formData.setFormSubmitted(false);
            
            // nadPracZkr is not prefilled from the request here. It is set only when the user
            // submits the form.
            formData.clear(pracovisteSearchForm.getWebFormDefinition());
            if (!HelperFunctions.isEmpty(request.getParameter("pracZkr")))
            {
                formData.getFields().putString("pracZkr", request.getParameter("pracZkr"));
            }
            if (!HelperFunctions.isEmpty(request.getParameter("typPrac")))
            {
                formData.getFields().putString("typPrac", request.getParameter("typPrac"));
            }
        }
        
        if (formData != null && formData.wasFormSubmitted())
        {
            CiselnikQuery ciselnikQuery = new CiselnikQuery("PRACOVISTE");
            
            // Fields that HelperFunctions.isEmptySearch treats as empty add no filter. With all
            // three empty, only the result cap limits the query.
            if (!HelperFunctions.isEmptySearch(formData.getFields().stringValue("nadPracZkr")))
            {
                ciselnikQuery.setCustomAttribute("NAD_PRAC_ZKR", formData.getFields().stringValue("nadPracZkr"));
            }
            if (!HelperFunctions.isEmptySearch(formData.getFields().stringValue("typPrac")))
            {
                ciselnikQuery.setCustomAttribute("TYP_PRAC", formData.getFields().stringValue("typPrac"));
            }
            if (!HelperFunctions.isEmptySearch(formData.getFields().stringValue("pracZkr")))
            {
                // The form field pracZkr maps to the code-list attribute ZKR, not to a column of
                // the same name.
                ciselnikQuery.setCustomAttribute("ZKR", formData.getFields().stringValue("pracZkr"));
            }
            
            ciselnikQuery.setResultsEndAt(MAX_RESULTS);
            
            // Sorting uses the request locale, so the same query can come back in a different
            // order for different languages.
            List<CiselnikItemNew> foundItems = ciselnikyManagerNew.getItemsByQueryNaturalSort(ciselnikQuery, request.getLocale());
            request.setAttribute("foundItems", foundItems);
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

    public void setPracovisteSearchForm(PracovisteSearchForm pracovisteSearchForm)
    {
        this.pracovisteSearchForm = pracovisteSearchForm;
    }
}
