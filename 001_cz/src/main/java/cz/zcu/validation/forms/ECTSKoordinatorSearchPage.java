/*
 * Renders the coordinator search dialog from the search form's values, which are kept in the
 * session-held form list. A request carrying pp_raise resets those values and prefills them from
 * request parameters. Submitted fields are turned into a query over the ECTS_KOORDINATOR code
 * list, and the hits reach the JSP as the nalezeniKoordinatori request attribute. Two paths
 * search: a coordinator found by ucitIdno marks the form submitted so the general search below
 * runs with its department and names, and an EI role without ucitIdno runs its own query during
 * the reset. Each search briefly adds an entry to a shared natural-ordering map while holding that
 * map's lock.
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

public class ECTSKoordinatorSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>>
{
    /**
     * Upper bound on rows returned by the general search, passed to setResultsEndAt. The EI-only
     * search sets no such bound.
     */
    public static final int MAX_RESULTS = 200;
    
    private CiselnikyManagerNew ciselnikyManagerNew;
    private ECTSKoordinatorSearchForm ECTSKoordinatorSearchForm;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean)
    {
        request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);

        // The form data lives in the session, so field values and the submitted flag carry over
        // between renders of this dialog.
        WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
        WebFormData formData = formDataList.getFormData(ECTSKoordinatorSearchForm, null, true);

        // A raise request starts a fresh search. Earlier values are cleared and only the non-empty
        // request parameters are copied in.
        if (request.getParameter("pp_raise") != null)
        {
            // Submitted is set to false first, so with no valid ucitIdno the general search below
            // is skipped on this render.
            formData.setFormSubmitted(false);

            formData.clear(ECTSKoordinatorSearchForm.getWebFormDefinition());
            // Records "role" in the form's unused-fields set right after the clear. The role value
            // itself is still stored below when present.
            formData.getUnusedFields().set("role", true);
            
            if (!HelperFunctions.isEmpty(request.getParameter("ucitIdno")))
            {
                // Looks up a single coordinator item by ucitIdno. A null result leaves the form
                // empty and not submitted.
                CiselnikItemNew koordinator = ciselnikyManagerNew.getItem("ECTS_KOORDINATOR", request.getParameter("ucitIdno"));

                if (koordinator != null)
                {
                    formData.getFields().putString("id_katedra", koordinator.getAttribute("ID_KATEDRA"));
                    formData.getFields().putString("prijmeni", koordinator.getAttribute("PRIJMENI"));
                    formData.getFields().putString("jmeno", koordinator.getAttribute("JMENO"));

                    // The form is marked submitted, so the block at the bottom searches by this
                    // coordinator's department, surname and first name on this same render.
                    formData.setFormSubmitted(true);
                }
            }
            else if (!HelperFunctions.isEmpty(request.getParameter("id_katedra")))
            {
                formData.getFields().putString("id_katedra", request.getParameter("id_katedra"));
            }
            
            String role = request.getParameter("role");
            if (!HelperFunctions.isEmpty(role))
            {
                formData.getFields().putString("role", role);
            }
            
            // With no ucitIdno and role "EI" in any letter case, the form stays not submitted, so
            // this list is the one that reaches the JSP. For example, role=ei lists all EI
            // coordinators without department, name or MAX_RESULTS limits.
            if (HelperFunctions.isEmpty(request.getParameter("ucitIdno")) && !HelperFunctions.isEmpty(role) && "EI".equalsIgnoreCase(role))
            {
                CiselnikQuery ciselnikQuery = new CiselnikQuery("ECTS_KOORDINATOR");
                
                ciselnikQuery.setCustomAttribute("ID_ROLE", "EI");
                
                // jen_platne is read after the clear, so it holds whatever value the clear left in
                // the form.
                ciselnikQuery.setOnlyValidItems(formData.getFields().booleanValue("jen_platne"));
                
                // The ordering entry is put and removed around the search while holding the lock
                // on the shared map. Other code that synchronizes on the same map therefore cannot
                // see or overwrite the VALUECS entry midway.
                synchronized (ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering())
                {
                    ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering().put("ECTS_KOORDINATOR", "VALUECS");
                    try
                    {
                        List<CiselnikItemNew> nalezeniUcitele = ciselnikyManagerNew.search(ciselnikQuery);
                        
                        request.setAttribute("nalezeniKoordinatori", nalezeniUcitele);
                    }
                    finally
                    {
                        // Runs even if the search throws, so the temporary ordering for
                        // ECTS_KOORDINATOR never stays in the shared map.
                        ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering().remove("ECTS_KOORDINATOR");
                    }
                }
            }
            
        }

        // Each non-empty stored field adds one attribute filter. Fields left empty do not narrow
        // the search.
        if (formData != null && formData.wasFormSubmitted())
        {
            CiselnikQuery ciselnikQuery = new CiselnikQuery("ECTS_KOORDINATOR");
            
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("id_katedra")))
            {
                ciselnikQuery.setCustomAttribute("ID_KATEDRA", formData.getFields().stringValue("id_katedra"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("prijmeni")))
            {
                ciselnikQuery.setCustomAttribute("PRIJMENI", formData.getFields().stringValue("prijmeni"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("jmeno")))
            {
                ciselnikQuery.setCustomAttribute("JMENO", formData.getFields().stringValue("jmeno"));
            }
            if (!HelperFunctions.isEmpty(formData.getFields().stringValue("role")))
            {
                // The role field may list several roles separated by commas. For example, "A,B"
                // becomes the array {"A","B"} for ID_ROLE.
                ciselnikQuery.setCustomAttribute("ID_ROLE", formData.getFields().stringValue("role").split(","));
            }

            ciselnikQuery.setResultsEndAt(MAX_RESULTS);
            ciselnikQuery.setOnlyValidItems(formData.getFields().booleanValue("jen_platne"));
            
            synchronized (ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering())
            {
                ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering().put("ECTS_KOORDINATOR", "VALUECS");
                try
                {
                    List<CiselnikItemNew> nalezeniUcitele = ciselnikyManagerNew.search(ciselnikQuery);
                    
                    request.setAttribute("nalezeniKoordinatori", nalezeniUcitele);
                }
                finally
                {
                    ciselnikyManagerNew.getCiselnikyDefinition().getNaturalOrdering().remove("ECTS_KOORDINATOR");
                }
            }
        }
    }

    /**
     * The dialog posts no actions to this page; searching happens only while rendering.
     */
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException
    {
        return null;
    }
    
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
    {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    public void setECTSKoordinatorSearchForm(ECTSKoordinatorSearchForm ECTSKoordinatorSearchForm)
    {
        this.ECTSKoordinatorSearchForm = ECTSKoordinatorSearchForm;
    }
}
