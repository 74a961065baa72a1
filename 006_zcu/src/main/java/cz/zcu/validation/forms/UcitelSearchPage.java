/*
 * Renders the teacher search dialog from session-held form data and searches the "UCITEL" code
 * list through CiselnikyManagerNew. On a request carrying pp_raise, the form is reset and may be
 * pre-filled. If a teacher id is given and found, the form is also marked submitted so results
 * appear immediately. Each render of a submitted form turns its non-empty fields into query
 * attributes and publishes at most MAX_RESULTS items as "nalezeniUcitele".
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
import cz.zcu.wrappers.destination.GenericDestination;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;

import java.util.List;

public class UcitelSearchPage extends PageJSP<Object, WebFormsViewBean<Object>>
{
	/**
	 * Passed to setResultsEndAt, which caps the number of teachers a single search returns.
	 */
	public static final int MAX_RESULTS = 200;
	
	private UcitelSearchForm ucitelSearchForm;	
    private CiselnikyManagerNew ciselnikyManagerNew;
	
	@Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			Object sessionBean, WebFormsViewBean<Object> viewBean)
	{
		// Exposes the manager to the JSP on every render, whether or not a search runs.
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
		
		WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
		WebFormData formData = formDataList.getFormData(ucitelSearchForm, null, true, sessionBean, request.getResourceInfo());

		if (request.getParameter("pp_raise") != null)
		{
			formData.setFormSubmitted(false);
			formData.clear(ucitelSearchForm.getWebFormDefinition(), sessionBean, request.getResourceInfo());
			// Marks the "role" field as unused after each reset; a role from the request is still
			// stored as a field value below.
			formData.getUnusedFields().set("role", true);
			
			if (!HelperFunctions.isEmpty(request.getParameter("ucitIdno")))
			{
				// A known teacher id copies the teacher's PRAC_ZKR, PRIJMENI and JMENO into the
				// form and submits it, so the search runs in this same render. If the lookup
				// returns null, the form stays unsubmitted. A prac_zkr parameter is then ignored
				// too, because it is read only when ucitIdno is empty.
				CiselnikItemNew ucitel = ciselnikyManagerNew.getItem("UCITEL", request.getParameter("ucitIdno"));
				if (ucitel != null)
				{
					formData.getFields().putString("prac_zkr", ucitel.getAttribute("PRAC_ZKR"));
					formData.getFields().putString("prijmeni", ucitel.getAttribute("PRIJMENI"));
					formData.getFields().putString("jmeno", ucitel.getAttribute("JMENO"));
					formData.setFormSubmitted(true);
				}
			}
			else
			{
				if (!HelperFunctions.isEmpty(request.getParameter("prac_zkr")))
					formData.getFields().putString("prac_zkr", request.getParameter("prac_zkr"));
			}
			
			// Copied whether or not a teacher id was given, so it also narrows the search started
			// by the lookup.
			if (!HelperFunctions.isEmpty(request.getParameter("role")))
				formData.getFields().putString("role", request.getParameter("role"));
		}
		
        if (formData != null && formData.wasFormSubmitted())
        {
        	// Each non-empty field adds one attribute filter, and role maps to ID_ROLE. A form
        	// with only prijmeni set therefore filters on PRIJMENI alone.
        	CiselnikQuery ciselnikQuery = new CiselnikQuery("UCITEL");

			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("prac_zkr")))
				ciselnikQuery.setCustomAttribute("PRAC_ZKR", formData.getFields().stringValue("prac_zkr"));
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("prijmeni")))
				ciselnikQuery.setCustomAttribute("PRIJMENI", formData.getFields().stringValue("prijmeni"));
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("jmeno")))
				ciselnikQuery.setCustomAttribute("JMENO", formData.getFields().stringValue("jmeno"));
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("role")))
				ciselnikQuery.setCustomAttribute("ID_ROLE", formData.getFields().stringValue("role"));
			ciselnikQuery.setResultsEndAt(MAX_RESULTS);
			
			List<CiselnikItemNew> nalezeniUcitele = ciselnikyManagerNew.search(ciselnikQuery);
			request.setAttribute("nalezeniUcitele", nalezeniUcitele);
        }
	}

	@Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
			Object sessionBean) throws GenericException
	{
		return null;
	}
	
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew)
	{
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
    
	public void setUcitelSearchForm(UcitelSearchForm ucitelSearchForm)
	{
		this.ucitelSearchForm = ucitelSearchForm;
	}
}
