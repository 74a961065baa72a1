/*
 * Renders the secondary-school search dialog over the STRED_SKOLA codebook. An opening request
 * (pp_raise) resets the form data and prefills it from the parameters; a given IZO is looked up so
 * its municipality can be filled in too. On a real submit, myDoView builds a Lucene codebook query
 * from the name, IZO, municipality and street. A valid matriculation year adds a filter for
 * schools valid throughout that year. At most MAX_RESULTS items are passed to the JSP.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.LuceneCiselnikQuery;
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

import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.FilterClause;
import org.apache.lucene.search.NumericRangeFilter;
import org.joda.time.DateMidnight;

/**
 * Stránka pro dialog vyhledání SŠ
 */
public class SSSearchPage extends PageJSP<Object, WebFormsViewBean<Object>> {

	/** Maximální počet vyhledaných záznamů. */
	public static final int MAX_RESULTS = 200;
	
	/** Manager číselníků. */
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	/** Formulář pro vyhledání střední školy. */
	private SSSearchForm ssSearchForm;
	
	
	/* (non-Javadoc)
	 * @see cz.zcu.portletpages.PageJSP#myDoView(cz.zcu.wrappers.GenericContext, cz.zcu.wrappers.GenericRenderRequest, cz.zcu.wrappers.GenericRenderResponse, java.lang.Object, java.lang.Object)
	 */
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			Object sessionBean, WebFormsViewBean<Object> viewBean) {
		// The manager is handed to the JSP under the same name on every render, whether or not a
		// search is run.
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
		
		WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
		WebFormData formData = formDataList.getFormData(ssSearchForm, null, true, sessionBean,
				request.getResourceInfo());
		
		// Toto zachycuje jak požadavek na její otevření, tak samotné provedení vyhledávání
		if (request.getParameter("pp_raise")!=null) {
			// Je to vyvolání stránky
			formData.setFormSubmitted(false);
			// As in the other dialogs, the submitted flag is cleared and the fields are reset, so
			// opening the dialog never runs a search.
			formData.clear(ssSearchForm.getWebFormDefinition(), sessionBean, request.getResourceInfo());
			// doplnime si do formulare hodnoty zadane z ajaxoveho requestu
			formData.getFields().putString("statIdnoStredSkola", request.getParameter("statIdnoStredSkola"));
			formData.getFields().putString("maturitaRok",request.getParameter("maturitaRok"));
			formData.getFields().putString("stredSkolaCiziMisto", request.getParameter("stredSkolaCiziMisto"));
			formData.getFields().putString("stredSkolaCizi", request.getParameter("stredSkolaCizi"));
			
			// Pokud mam k dispozici IZO stredni skoly, doplnim z ciselniku jeho obec a IZO do formulare
			if (request.getParameter("izo") != null) {
				CiselnikItemNew skola = ciselnikyManagerNew.getItem("STRED_SKOLA", request.getParameter("izo"));
				if (skola != null) {
					formData.getFields().putString("obecIdno", skola.getAttribute("OBEC_IDNO"));
					formData.getFields().putString("izo", request.getParameter("izo"));
				}
			}
		}
		// Reached only on a real submit, because the raise branch sets the submitted flag to
		// false.
		if (formData!=null && formData.wasFormSubmitted()) {
			// Formular se nejak odeslal, zpracovane vstupni parametry tedy proschematizuju a vyhledam v nich
			LuceneCiselnikQuery ciselnikQuery = new LuceneCiselnikQuery("STRED_SKOLA");
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("nazev"))) {
				// The name is matched in the request locale, unlike the field-of-study search,
				// which uses a fixed Czech locale.
				ciselnikQuery.setSearchValue(formData.getFields().stringValue("nazev"), request.getLocale());
			}
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("izo"))) {
				ciselnikQuery.setCiselnikKey(formData.getFields().stringValue("izo"));
			}
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("obecIdno"))) {
				ciselnikQuery.setCustomAttribute("OBEC_IDNO", formData.getFields().stringValue("obecIdno"));
			}
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("ulice"))) {
				ciselnikQuery.setCustomAttribute("ULICE", formData.getFields().stringValue("ulice"));
			}
			// Samotnou kontrolu platnosti udělám v lucene
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("maturitaRok"))) {
				// A year that is not a valid long is swallowed here, leaving maturitaRok null, so
				// the search runs without any validity filter.
				Long maturitaRok = null;
				try {
					maturitaRok = formData.getFields().longValue("maturitaRok");
				} catch (Exception e) {
					// pokud není long
				}
				if (maturitaRok != null) {
					// For maturitaRok Y, startRoku is midnight on 1 January of Y and konecRoku is
					// midnight on 1 January of Y+1, both in the default time zone and converted to
					// seconds. The indexed validity fields must use the same unit.
					long startRoku = new DateMidnight(maturitaRok.intValue(), 1, 1).getMillis() / 1000L;
					long konecRoku = new DateMidnight(maturitaRok.intValue() + 1, 1, 1).getMillis() / 1000L;
					List<FilterClause> additionalLuceneFilters = new ArrayList<FilterClause>(2);
					// Requires platnost_od <= startRoku (inclusive, with no lower bound), meaning
					// the school was already valid when the year began.
					additionalLuceneFilters.add(new FilterClause(NumericRangeFilter.newLongRange("platnost_od-indexed", 
							null, startRoku, true, true), BooleanClause.Occur.MUST));
					// Requires platnost_do >= konecRoku. Both clauses are MUST, so only schools
					// valid for the whole year pass, and a school that closes mid-year is
					// excluded.
					additionalLuceneFilters.add(new FilterClause(NumericRangeFilter.newLongRange("platnost_do-indexed", 
							konecRoku, null, true, true), BooleanClause.Occur.MUST));
					ciselnikQuery.setAdditionalLuceneFilters(additionalLuceneFilters);
				}
			}
			// Caps the codebook search at MAX_RESULTS (200) items.
			ciselnikQuery.setResultsEndAt(MAX_RESULTS);
			List<CiselnikItemNew> nalezeneSkoly = ciselnikyManagerNew.search(ciselnikQuery);
			// The JSP reads the results under this name; the attribute is set only after a submit.
			request.setAttribute("nalezeneSkoly", nalezeneSkoly);
		}
	}

	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, Object sessionBean) throws GenericException {
		// Nothing is processed in the action phase.
		return null;
	}

	/**
	 * Setter, nastaví manažer číselníků.
	 * 
	 * @param ciselnikyManagerNew manažer číselníků
	 */
	public void setCiselnikyManagerNew(
			CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	/**
	 * Setter, nastaví formulář pro vyhledání střední školy.
	 * 
	 * @param ssSearchForm formulář pro vyhledání střední školy
	 */
	public void setSsSearchForm(SSSearchForm ssSearchForm) {
		this.ssSearchForm = ssSearchForm;
	}

}
