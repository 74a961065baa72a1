/*
 * Renders the teacher search page by querying the UCITEL code list through ciselnikyManagerNew,
 * using criteria from session-held form data. A pp_raise request resets the form. It then prefills
 * it either from a chosen teacher, found by ucitIdno, or from the prac_zkr and role parameters.
 * When the form data is marked submitted, its fields become custom attributes of a CiselnikQuery
 * capped at MAX_RESULTS items. The search then runs with a temporary sort order set on the
 * manager's shared ordering map.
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

/**
 * Stranka hledajici ucitele podle nekterych podminek
 */
public class UcitelSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {
    
    public static final int MAX_RESULTS = 200;
    
    private CiselnikyManagerNew ciselnikyManagerNew;
    
    private UcitelSearchForm ucitelSearchForm;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {

        request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);

        WebFormDataList formDataList = WebFormDataList.loadFromSession( request );
        WebFormData formData = formDataList.getFormData(ucitelSearchForm, null, true);
        
        if (request.getParameter("pp_raise") != null) {
            //jinak se muze stat, ze predvyplneny formular, ktery se pak odeslal, bude formData oznacen odeslanym
            formData.setFormSubmitted(false);
            formData.clear(ucitelSearchForm.getWebFormDefinition());
            // The role field is flagged in the unused-fields set right after the clear, before any
            // prefill below.
            formData.getUnusedFields().set("role", true);
            if (!HelperFunctions.isEmpty(request.getParameter("ucitIdno"))) {
                //vraceni vybraneho ucitele
                CiselnikItemNew ucitel = ciselnikyManagerNew.getItem("UCITEL", request.getParameter("ucitIdno"));
                if (ucitel != null) {
                    formData.getFields().putString("prac_zkr", ucitel.getAttribute("PRAC_ZKR"));
                    formData.getFields().putString("prijmeni", ucitel.getAttribute("PRIJMENI"));
                    formData.getFields().putString("jmeno", ucitel.getAttribute("JMENO"));
                    // Unlike the other search pages, this prefill marks the form submitted, so the
                    // search below runs in the same render and lists teachers matching the copied
                    // department and names.
                    formData.setFormSubmitted(true);
                }
            } else if (!HelperFunctions.isEmpty(request.getParameter("prac_zkr"))) {
                formData.getFields().putString("prac_zkr", request.getParameter("prac_zkr"));
            }
            if (!HelperFunctions.isEmpty(request.getParameter("role"))) {
                formData.getFields().putString("role", request.getParameter("role"));
            }
        }
        
        
        if (formData != null && formData.wasFormSubmitted()) {
            CiselnikQuery ciselnikQuery = new CiselnikQuery("UCITEL");
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("prac_zkr"))) {
                ciselnikQuery.setCustomAttribute("PRAC_ZKR", formData.getFields().stringValue("prac_zkr"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("prijmeni"))) {                
                ciselnikQuery.setCustomAttribute("PRIJMENI", formData.getFields().stringValue("prijmeni"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("jmeno"))) {
                ciselnikQuery.setCustomAttribute("JMENO", formData.getFields().stringValue("jmeno"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("role"))) {
                // A comma-separated role value becomes an array of IDs; for example, "2,5" yields
                // {"2", "5"}.
                ciselnikQuery.setCustomAttribute("ID_ROLE", formData.getFields().stringValue("role").split(","));
            }
            // At most MAX_RESULTS, that is 200, items are returned.
            ciselnikQuery.setResultsEndAt(MAX_RESULTS);
            // jen_platne decides whether only valid code-list items are returned.
            ciselnikQuery.setOnlyValidItems(formData.getFields().booleanValue("jen_platne"));
            // The ordering map belongs to the shared manager, so locking it keeps this page's
            // searches from interleaving their put and remove. The finally block drops the UCITEL
            // entry even when search throws, so this code does not leave the VALUECS ordering
            // behind.
            synchronized (ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering()) {
                //zarazeni razeni ciselniku za nalezene ucitele
                ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering().put("UCITEL", "VALUECS");
                try {
                    List<CiselnikItemNew> nalezeniUcitele = ciselnikyManagerNew.search(ciselnikQuery);
                    request.setAttribute("nalezeniUcitele", nalezeniUcitele);
                } finally {
                    //zruseni razeni ciselniku za nalezene ucitele
                    ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering().remove("UCITEL");
                }
            }
        }
        
    }

    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        return null;
    }

    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        // myDoView uses this manager for the lookup, the search and the lock, so it must be set
        // before rendering.
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setUcitelSearchForm(UcitelSearchForm ucitelSearchForm) {
        this.ucitelSearchForm = ucitelSearchForm;
    }

}
