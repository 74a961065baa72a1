/*
 * Renders the school search dialog, searching the "SKOLA" code list via CiselnikyManagerNew with
 * session-held form data. A request carrying pp_raise resets the form. With a known skolaIdno, it
 * fills both the display fields (vsMisto, vsSkola) and the query fields (mesto, nazev), then
 * submits. The pouzeCiselnik choice is kept as the unused flag of vsMisto and vsSkola and is
 * re-published to the JSP on every render. Searches are capped at MAX_RESULTS and stored as
 * "nalezeneSkoly".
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

public class VSSearchPage extends PageJSP<Object, WebFormsViewBean<Object>>
{
	public static final int MAX_RESULTS = 200;
	
	private VSSearchForm vsSearchForm; 
    private CiselnikyManagerNew ciselnikyManagerNew;
	
	@Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			Object sessionBean, WebFormsViewBean<Object> viewBean)
	{
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
		
		WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
		WebFormData formData = formDataList.getFormData(vsSearchForm, null, true, sessionBean, request.getResourceInfo());

		if (request.getParameter("pp_raise") != null)
		{
			formData.setFormSubmitted(false);
			formData.clear(vsSearchForm.getWebFormDefinition(), sessionBean, request.getResourceInfo());

			// skolaIdno is stored even if no school is found. A found school fills the city into
			// both vsMisto and mesto and its getValueCs name into both vsSkola and nazev, then
			// submits, so the search runs at once. The search uses only mesto, nazev and
			// skolaStatIdno.
			if (!HelperFunctions.isEmpty(request.getParameter("skolaIdno")))
			{
				formData.getFields().putString("skolaIdno", request.getParameter("skolaIdno"));
				
				CiselnikItemNew skola = ciselnikyManagerNew.getItem("SKOLA", request.getParameter("skolaIdno"));
				if (skola != null)
				{
					formData.getFields().putString("vsMisto", skola.getAttribute("MESTO_SKOLY"));
					formData.getFields().putString("skolaStatIdno", skola.getAttribute("STATIDNO"));
					formData.getFields().putString("vsSkola", skola.getValueCs());
					formData.getFields().putString("mesto", skola.getAttribute("MESTO_SKOLY"));
					formData.getFields().putString("nazev", skola.getValueCs());
					formData.setFormSubmitted(true);
				}
				
			}
			else
			{
				// Without a school id, the three display values are copied from the request as
				// they come, with no emptiness check, and no search is triggered.
				formData.getFields().putString("skolaStatIdno", request.getParameter("skolaStatIdno"));
				formData.getFields().putString("vsMisto", request.getParameter("vsMisto"));
				formData.getFields().putString("vsSkola", request.getParameter("vsSkola"));
			}
			
			// A non-empty pouzeCiselnik marks vsMisto and vsSkola as unused; otherwise both are
			// marked used. The flag is set only on a raise and otherwise persists with the session
			// form data.
			if (!HelperFunctions.isEmpty(request.getParameter("pouzeCiselnik")))
			{
				formData.getUnusedFields().set("vsMisto", true);
				formData.getUnusedFields().set("vsSkola", true);
			}
			else
			{
				formData.getUnusedFields().set("vsMisto", false);
				formData.getUnusedFields().set("vsSkola", false);
			}
		}

		// Read outside the raise branch, so later submissions in the same dialog still see the
		// mode chosen when it was opened.
		request.setAttribute("pouzeCiselnik", formData.getUnusedFields().contains("vsMisto"));
		
        if (formData != null && formData.wasFormSubmitted())
        {
        	CiselnikQuery ciselnikQuery = new CiselnikQuery("SKOLA");

			// The name goes through setSearchValue with the request locale, while city and state
			// are exact attribute filters. A form with only mesto set therefore filters on
			// MESTO_SKOLY alone.
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("nazev")))
				ciselnikQuery.setSearchValue(formData.getFields().stringValue("nazev"), request.getLocale());
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("mesto")))
				ciselnikQuery.setCustomAttribute("MESTO_SKOLY", formData.getFields().stringValue("mesto"));
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("skolaStatIdno")))
				ciselnikQuery.setCustomAttribute("STATIDNO", formData.getFields().stringValue("skolaStatIdno"));
			// Limits one search to 200 schools.
			ciselnikQuery.setResultsEndAt(MAX_RESULTS);
			
			List<CiselnikItemNew> nalezeneSkoly = ciselnikyManagerNew.search(ciselnikQuery);
			request.setAttribute("nalezeneSkoly", nalezeneSkoly);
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
    
	public void setVsSearchForm(VSSearchForm vsSearchForm)
	{
		this.vsSearchForm = vsSearchForm;
	}
}
