/*
 * Renders a search over secondary-school field code lists and puts the results in the request
 * attribute "nalezene" for the JSP. It queries the linked domain "OBOR_SS_VAZBA_SS", which it
 * filters by IZO and school-leaving year, and then the general domain "OBOR_SS". It merges the two
 * lists with linked hits first and drops general hits whose key was already found. A "pp_raise"
 * request resets the session form, refills it from request parameters and can start the search
 * without waiting for a submit. doAction performs no work.
 */
package cz.zcu.validation.forms;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.beans.ciselniky.nove.LuceneCiselnikQuery;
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
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.document.LongPoint;
import org.apache.lucene.search.BooleanClause;
import org.apache.lucene.search.BooleanQuery;
import org.joda.time.DateMidnight;

public class OborSSSearchPage extends PageJSP<Serializable,WebFormsViewBean<Serializable>> {

	/**
	 * Limits each domain query. The merge stops adding once the list holds MAX_RESULTS - 2
	 * entries, which leaves room for the null separator and one more item.
	 */
	public static final int MAX_RESULTS = 500;
	
	private CiselnikyManagerNew ciselnikyManagerNew;
	private OborSSSearchForm oborSSSearchForm;
	
	/**
	 * Builds one code-list query from the form. The name becomes a Czech-locale search value and
	 * the cleaned number becomes the key. The IZO and year filters apply only to the linked
	 * domain.
	 */
	private List<CiselnikItemNew> runSearchOnDomain(String domain, WebFormData formData) {
		LuceneCiselnikQuery ciselnikQuery = new LuceneCiselnikQuery(domain, true);
		String nazevOboru = formData.getFields().stringValue("nazevOboru");
		String cisOboru = formData.getFields().stringValue("cisOboru");
		if (cisOboru != null) {
			//Odstraneni oddelovacu z cisla oboru
			cisOboru = cisOboru.replace(" ", "").replace("/", "").replace("=", "").replace("\"", "").replace(".", "").replace("-", "").replace("_", "").trim();
		}
		if (!HelperFunctions.isEmpty(nazevOboru)) ciselnikQuery.setSearchValue(nazevOboru, CiselnikyConstants.LOCALE_CZ);
		if (!HelperFunctions.isEmpty(cisOboru)) ciselnikQuery.setCiselnikKey(cisOboru);
		// With neither criterion filled, a wildcard matches every item, still capped by
		// MAX_RESULTS.
		if (HelperFunctions.isEmpty(nazevOboru) && HelperFunctions.isEmpty(cisOboru)) ciselnikQuery.setSearchValue("*", CiselnikyConstants.LOCALE_CZ);
		if ("OBOR_SS_VAZBA_SS".equals(domain) && (!HelperFunctions.isEmpty(formData.getFields().stringValue("izo")))) {
			ciselnikQuery.setCustomAttribute("IZO", formData.getFields().stringValue("izo"));
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("maturitaRok"))) {
				Long maturitaRok = null; 
				try {
					maturitaRok = formData.getFields().longValue("maturitaRok");
				} catch (Exception e) {}
				if (maturitaRok != null) {
					// Start of the given year and start of the next one, in epoch seconds in the
					// default time zone. For 2020 these are 1 Jan 2020 and 1 Jan 2021. An item
					// must be valid from no later than the first and until no earlier than the
					// second.
					long startRoku = new DateMidnight(maturitaRok.intValue(), 1,  1).getMillis() / 1000;
					long konecRoku = new DateMidnight(maturitaRok.intValue() + 1, 1,  1).getMillis() / 1000;
					BooleanQuery.Builder additionalLuceneFilters = new BooleanQuery.Builder();
					// The same validity condition is given both as a Lucene filter and as the SQL
					// where clause below.
					additionalLuceneFilters.add(LongPoint.newRangeQuery("platnost_od-indexed", Long.MIN_VALUE, startRoku), BooleanClause.Occur.MUST);
					additionalLuceneFilters.add(LongPoint.newRangeQuery("platnost_do-indexed", konecRoku, Long.MAX_VALUE), BooleanClause.Occur.MUST);
					ciselnikQuery.setAdditionalLuceneBooleanQuery(additionalLuceneFilters.build());
					// A missing platnost_od counts as 0, so it always passes. A missing
					// platnost_do counts as 3153600000.
					ciselnikQuery.setAdditionalWhereClause("nvl(fn_date_to_unix(platnost_od), 0) <= " + startRoku + " AND nvl(fn_date_to_unix(platnost_do), 3153600000) >= " + konecRoku);
				}
			}
		}
		ciselnikQuery.setResultsEndAt(MAX_RESULTS);
		return ciselnikyManagerNew.search(ciselnikQuery);
	}
	
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
		
		WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
		// Form values persist in the session across renders.
		WebFormData formData = formDataList.getFormData(oborSSSearchForm, null, true, sessionBean, request.getResourceInfo());
		boolean spustitRovnouHledani = false; //V některých případech se může stát, že se hledá jen podle jednoho parametru, že je rovnou hledáme a nezobrazujeme formulář
		if (request.getParameter("pp_raise") != null) {
			formData.clear(oborSSSearchForm.getWebFormDefinition(), sessionBean, request.getResourceInfo());
			formData.getFields().putString("izo", request.getParameter("izo"));
			String cisOboru = request.getParameter("cisOboru");
			// The search starts at once only when IZO is given and no field number is.
			if (!HelperFunctions.isEmpty(request.getParameter("izo")) && (HelperFunctions.isEmpty(cisOboru))) spustitRovnouHledani = true;
			formData.getFields().putString("cisOboru", cisOboru);
			formData.getFields().putString("maturitaRok", request.getParameter("maturitaRok"));
			if (!HelperFunctions.isEmpty(cisOboru)) {
				// Fills in the name for a given number from OBOR_SS in the request locale. That
				// name then also narrows the search.
				CiselnikItemNew obor = ciselnikyManagerNew.getItem("OBOR_SS", cisOboru);
				if (obor != null) {
					String value = obor.getValueLang(request.getLocale());
					formData.getFields().putString("nazevOboru", value);	
				}	
			}
		}
		if (formData != null && (formData.wasFormSubmitted() || spustitRovnouHledani)) {
			//Nejdriv vyhledame obory, ktere jsou ve vazbe dle SS
			List<CiselnikItemNew> result = new ArrayList<CiselnikItemNew>(16);
			List<CiselnikItemNew> dleSS = runSearchOnDomain("OBOR_SS_VAZBA_SS", formData);
			result.addAll(dleSS);
			//Potom spustime hledani na puvodni domene
			List<CiselnikItemNew> vsechny = runSearchOnDomain("OBOR_SS", formData);
			if (vsechny.size() > 0) {
				boolean prvni = true;
				for (CiselnikItemNew item : vsechny) {
					//Procistime, aby tam nebyly obory, ktere mame nalezene dle domeny
					boolean jeTam = false;
					// Linear key comparison against every linked hit, so the cost grows with both
					// list sizes.
					for (CiselnikItemNew item2 :dleSS) {
						if (item2.getKey().equals(item.getKey())) { 
							jeTam = true;
							break;
						}
					}
					if (!jeTam) {
						if (result.size() >= MAX_RESULTS - 2) break;
						// A single null entry goes before the first general item when IZO was
						// filled, separating linked hits from the rest.
						if (prvni && (!HelperFunctions.isEmpty(formData.getFields().stringValue("izo")))) {
							result.add(null);
						}
						prvni = false;
						result.add(item);
					}
				} 
			}
			// Null, unlike an empty list, tells the view that the immediate search found nothing.
			if (spustitRovnouHledani && result.size() == 0) result = null; //Potom to znamena, zeby se zobrazilo zadej obor a to spusti jen prvni hledani
			request.setAttribute("nalezene", result);
		} 
	}
	
	public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
		return null;
	}

	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}

	public void setOborSSSearchForm(OborSSSearchForm oborSSSearchForm) {
		this.oborSSSearchForm = oborSSSearchForm;
	}

	
}
