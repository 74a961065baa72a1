/*
 * Renders the school search. On each view it takes the search form's data from the session,
 * optionally refills it from request parameters, and marks three fields unused when pouzeCiselnik
 * is "true". Once the form counts as submitted, it runs a SKOLA query through ciselnikyManagerNew
 * whose hits go to the nalezeneSkoly request attribute. VSSearchForm sends its action back here,
 * so form state passes through the session-held form data between the action and this render step.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.LuceneCiselnikQuery;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;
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

import org.apache.lucene.document.LongPoint;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;

public class VSSearchPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

	/**
	 * Upper bound on rows returned by one search, passed as the end index of the query.
	 */
	public static final int MAX_RESULTS = 200;
	
	private CiselnikyManagerNew ciselnikyManagerNew;	
	
	private VSSearchForm vsSearchForm;
	
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {
		
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);		
		
		WebFormDataList formDataList = WebFormDataList.loadFromSession( request );
		// Passing true creates the form data entry if the session holds none yet, so it is
		// expected to be non-null below.
		WebFormData formData = formDataList.getFormData(vsSearchForm, null, true);
		
		// A pp_raise parameter resets the form and refills it from the request; without it the
		// session state from the previous render is reused as is.
		if (request.getParameter("pp_raise") != null) {
			formData.setFormSubmitted(false);
			formData.clear(this.vsSearchForm.getWebFormDefinition());
			
			// With a known school id the form is filled from that SKOLA item and marked submitted,
			// so the search runs at once; if no item is found only skolaIdno is kept and no search
			// runs this time.
			if (!HelperFunctions.isEmpty(request.getParameter("skolaIdno"))) {
				formData.getFields().putString("skolaIdno", request.getParameter("skolaIdno"));
				
				CiselnikItemNew skola = ciselnikyManagerNew.getItem("SKOLA", request.getParameter("skolaIdno"));
				if (skola != null) {
					formData.getFields().putString("vsMisto", skola.getAttribute("MESTO_SKOLY"));
					formData.getFields().putString("vsStatIdno", skola.getAttribute("STATIDNO"));
					formData.getFields().putString("skolaStatIdno", skola.getAttribute("STATIDNO"));
					formData.getFields().putString("vsSkola", skola.getValueCs());
					
					formData.getFields().putString("mesto", skola.getAttribute("MESTO_SKOLY"));
					formData.getFields().putString("zkratkaSkoly", skola.getAttribute("ZKR_SKOLY"));
					formData.getFields().putString("nazev", skola.getValueCs());
					
					formData.setFormSubmitted(true);
				}
			} else {
				// Without a school id only the raw request values are copied; nazev, mesto and
				// zkratkaSkoly stay cleared and the form stays unsubmitted, so no search runs on
				// this render.
				formData.getFields().putString("skolaStatIdno", request.getParameter("skolaStatIdno"));
				formData.getFields().putString("vsMisto", request.getParameter("vsMisto"));
				formData.getFields().putString("vsStatIdno", request.getParameter("vsStatIdno"));
				formData.getFields().putString("vsSkola", request.getParameter("vsSkola"));
			}
			
			formData.getFields().putLong("platnostVRoce", CommonUtils.paramToLong(request, "platnostVRoce"));
		}
	
		// Any value other than the exact string "true", including a missing parameter, makes the
		// three fields used again.
		if ("true".equals(request.getParameter("pouzeCiselnik"))) {
			formData.getUnusedFields().set("vsMisto", true);
			formData.getUnusedFields().set("vsSkola", true);
			formData.getUnusedFields().set("vsStatIdno", true);
		} else {
			formData.getUnusedFields().set("vsMisto", false);
			formData.getUnusedFields().set("vsSkola", false);
			formData.getUnusedFields().set("vsStatIdno", false);
		}

		// The JSP flag is read back from the unused-field set rather than from the parameter.
		request.setAttribute("pouzeCiselnik", formData.getUnusedFields().contains("vsMisto"));
		
		if (formData != null && formData.wasFormSubmitted()) {

			LuceneCiselnikQuery ciselnikQuery = new LuceneCiselnikQuery("SKOLA");

			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("nazev"))) {
				ciselnikQuery.setSearchValue(formData.getFields().stringValue("nazev"), request.getLocale());
			}

			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("mesto"))) {
				ciselnikQuery.setCustomAttribute("MESTO_SKOLY", formData.getFields().stringValue("mesto"));
			}

			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("zkratkaSkoly"))) {
				ciselnikQuery.setCustomAttribute("ZKR_SKOLY", formData.getFields().stringValue("zkratkaSkoly"));
			}

			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("skolaStatIdno"))) {
				ciselnikQuery.setCustomAttribute("STATIDNO", formData.getFields().stringValue("skolaStatIdno"));
			}

			
			
			Long platnostVRoce = formData.getFields().longValue("platnostVRoce");
			if (platnostVRoce != null) {
				BooleanQuery.Builder filter = new BooleanQuery.Builder();
				// Matches items valid in the given year: start year at most it and end year at
				// least it, e.g. 2010 matches 2005 to 2015 but not 2012 to 2015.
				filter.add(LongPoint.newRangeQuery("platnost_rok_od-indexed", Long.MIN_VALUE, platnostVRoce), BooleanClause.Occur.MUST);
				filter.add(LongPoint.newRangeQuery("platnost_rok_do-indexed", platnostVRoce, Long.MAX_VALUE), BooleanClause.Occur.MUST);
				
				ciselnikQuery.setAdditionalLuceneBooleanQuery(filter.build());				

				// Same year rule for the database side: a null start counts as 0, a null end as
				// 2100, and rows with platnost 'N' use 2100 for both bounds, so they match only
				// year 2100.
				ciselnikQuery.setAdditionalWhereClause("case when c.platnost = 'N' then '2100' else nvl(c.od, 0) end <= " + platnostVRoce + " AND case when c.platnost = 'N' then '2100' else nvl(c.do, 2100) end >= " + platnostVRoce);
			}

			// Items are not restricted to currently valid ones; only the year filter above narrows
			// them by validity, and only when a year was given.
			ciselnikQuery.setOnlyValidItems(false);
			
			ciselnikQuery.setResultsEndAt(MAX_RESULTS);

			List<CiselnikItemNew> nalezeneSkoly = ciselnikyManagerNew.search(ciselnikQuery);
			request.setAttribute("nalezeneSkoly", nalezeneSkoly);
		}
		
	}

	
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
		return null;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public void setVsSearchForm(VSSearchForm vsSearchForm) {
		this.vsSearchForm = vsSearchForm;
	}
}
