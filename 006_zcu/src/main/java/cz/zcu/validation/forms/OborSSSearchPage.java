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
 * Stránka pro dialog vyhledání oborů SŠ
 */
public class OborSSSearchPage extends PageJSP<Object, WebFormsViewBean<Object>> {

	/** Maximální počet vyhledaných záznamů. */
	public static final int MAX_RESULTS = 500;
	
	/** Manager číselníků. */
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	/** Formulář pro vyhledání oboru SŠ. */
	private OborSSSearchForm oborSSSearchForm;

	/**
	 * Pomocná metoda pro spuštění samotného vyhledání přes číselníkový manažer
	 * 
	 * @param domain doména číselníku (OBOR_SS nebo OBOR_SS_VAZBA_SS)
	 * @param formData data formuláře
	 * @return výsledek vyhledání
	 */
	private List<CiselnikItemNew> runSearchOnDomain(String domain, WebFormData formData) {
		// Builds one query for the given domain; called once per domain so both searches share the
		// same name and number filters.
		LuceneCiselnikQuery ciselnikQuery = new LuceneCiselnikQuery(domain);
		if (!HelperFunctions.isEmpty(formData.getFields().stringValue("nazevOboru"))) {
			ciselnikQuery.setSearchValue(formData.getFields().stringValue("nazevOboru"), CiselnikyConstants.LOCALE_CZ);
		}
		if (!HelperFunctions.isEmpty(formData.getFields().stringValue("cisOboru"))) {
			ciselnikQuery.setCiselnikKey(formData.getFields().stringValue("cisOboru"));
		}
		// With neither name nor number given, the wildcard makes the search list every item
		// instead of matching nothing.
		if (HelperFunctions.isEmpty(formData.getFields().stringValue("nazevOboru")) &&
				HelperFunctions.isEmpty(formData.getFields().stringValue("cisOboru"))) {
			ciselnikQuery.setSearchValue("*", CiselnikyConstants.LOCALE_CZ);
		}
		// IZO and the year filter apply only to the school-specific domain; the general OBOR_SS
		// search ignores them.
		if ("OBOR_SS_VAZBA_SS".equals(domain) &&
				!HelperFunctions.isEmpty(formData.getFields().stringValue("izo"))) {
			ciselnikQuery.setCustomAttribute("IZO", formData.getFields().stringValue("izo"));
			// Samotnou kontrolu platnosti udělám v lucene
			if (!HelperFunctions.isEmpty(formData.getFields().stringValue("maturitaRok"))) {
				Long maturitaRok = null;
				try {
					// A year that does not parse as a number is silently dropped, so the search
					// runs without the validity filter.
					maturitaRok = formData.getFields().longValue("maturitaRok");
				} catch (Exception e) {
					// pokud není long
				}
				if (maturitaRok != null) {
					// Seconds since the epoch at the start of the year; for 2020 this is
					// 1577836800 (in UTC, the default zone may shift it).
					long startRoku = new DateMidnight(maturitaRok.intValue(), 1, 1).getMillis() / 1000L;
					long konecRoku = new DateMidnight(maturitaRok.intValue() + 1, 1, 1).getMillis() / 1000L;
					List<FilterClause> additionalLuceneFilters = new ArrayList<FilterClause>(2);
					additionalLuceneFilters.add(new FilterClause(NumericRangeFilter.newLongRange("platnost_od-indexed", 
							null, startRoku, true, true), BooleanClause.Occur.MUST));
					// An item must be valid from before the year starts until at least the start
					// of the next year, covering the whole year.
					additionalLuceneFilters.add(new FilterClause(NumericRangeFilter.newLongRange("platnost_do-indexed", 
							konecRoku, null, true, true), BooleanClause.Occur.MUST));
					ciselnikQuery.setAdditionalLuceneFilters(additionalLuceneFilters);
					// odpovídající where-filtr
					ciselnikQuery.setAdditionalWhereClause("nvl(fn_date_to_unix(platnost_od), 0) <= " + startRoku
							+ " AND nvl(fn_date_to_unix(platnost_do), 3153600000) >= " + konecRoku);
				}
			}
		}
		// Caps each domain search at MAX_RESULTS items.
		ciselnikQuery.setResultsEndAt(MAX_RESULTS);
		return ciselnikyManagerNew.search(ciselnikQuery);
	}
	
	/* (non-Javadoc)
	 * @see cz.zcu.portletpages.PageJSP#myDoView(cz.zcu.wrappers.GenericContext, cz.zcu.wrappers.GenericRenderRequest, cz.zcu.wrappers.GenericRenderResponse, java.lang.Object, java.lang.Object)
	 */
	@Override
	protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
			Object sessionBean, WebFormsViewBean<Object> viewBean) {
		request.setAttribute("ciselnikyManagerNew", ciselnikyManagerNew);
		
		WebFormDataList formDataList = WebFormDataList.loadFromSession(request);
		WebFormData formData = formDataList.getFormData(oborSSSearchForm, null, true, sessionBean,
				request.getResourceInfo());
		
		// Toto zachycuje jak požadavek na její otevření, tak samotné provedení vyhledávání
		boolean spustitRovnouHledani = false;
		// Opening the dialog resets the form and fills it from URL parameters before any search.
		if (request.getParameter("pp_raise")!=null) {
			// Je to vyvolání stránky
			formData.clear(oborSSSearchForm.getWebFormDefinition(), sessionBean, request.getResourceInfo());
			// Zkopirujeme si IZO a rok maturity ze vstupnich parametru
			formData.getFields().putString("izo",request.getParameter("izo"));
			String cisOboru = request.getParameter("cisOboru");
			// Searching straight away on open happens only with an IZO and without a chosen
			// number.
			if (!HelperFunctions.isEmpty(request.getParameter("izo")) && HelperFunctions.isEmpty(cisOboru)) {
				// Pokud je vyplněné IZO a není vyplněné číslo oboru,
				// spustíme rovnou vyhledávání (to obvykle odpovídá spuštění formuláře)
				spustitRovnouHledani = true;
			}
			formData.getFields().putString("cisOboru", cisOboru);
			formData.getFields().putString("maturitaRok",request.getParameter("maturitaRok"));
			// Pokud mam k dispozici cislo oboru, tak si doplnim jeho nazev do formulare
			if (!HelperFunctions.isEmpty(cisOboru)) {
				// Prefills the name so the search matches the already-selected number's name.
				CiselnikItemNew obor = ciselnikyManagerNew.getItem("OBOR_SS", cisOboru);
				if (obor != null) {
					String value = obor.getValueLang(request.getLocale());
					formData.getFields().putString("nazevOboru", value);
				}
			}
		}
		if (formData!=null && (formData.wasFormSubmitted() || spustitRovnouHledani)) {
			// Formular se nejak odeslal, zpracovane vstupni parametry tedy proschematizuju a vyhledam v nich
			List<CiselnikItemNew> result = new ArrayList<CiselnikItemNew>(16);
			// School-specific items go first, then general items not already among them.
			List<CiselnikItemNew> dleSS = runSearchOnDomain("OBOR_SS_VAZBA_SS", formData);
			result.addAll(dleSS);
			List<CiselnikItemNew> vsechny = runSearchOnDomain("OBOR_SS", formData);
			if (vsechny.size() > 0) {
				boolean prvni = true;
				for (CiselnikItemNew item : vsechny) {
					boolean jeTam = false;
					for (CiselnikItemNew item2 : dleSS) {
						if (item2.getKey().equals(item.getKey())) {
							jeTam = true;
							break;
						}
					}
					if (!jeTam) {
						// Stops adding items two below the cap, leaving room for the null
						// separator.
						if (result.size() >= MAX_RESULTS - 2) {
							break;
						}
						// Oddělení
						if (prvni && !HelperFunctions.isEmpty(formData.getFields().stringValue("izo"))) {
							result.add(null);
						}
						prvni = false;
						result.add(item);
					}
				}
			}
			// An automatic search with no hits passes null so the page shows the empty form
			// instead of an empty result list.
			if (spustitRovnouHledani && result.size() == 0) {
				result = null; // chceme, aby se zobrazil formulář (mám výsledek předaný jako null)
			}
			request.setAttribute("nalezene", result);
		}
		
	}

	/* (non-Javadoc)
	 * @see cz.zcu.portletpages.PageJSP#doAction(cz.zcu.wrappers.GenericContext, cz.zcu.wrappers.GenericActionRequest, cz.zcu.wrappers.GenericActionResponse, java.lang.Object)
	 */
	@Override
	public GenericDestination doAction(GenericContext context, GenericActionRequest request,
			GenericActionResponse response, Object sessionBean) throws GenericException {
		// All work happens during render; actions have no effect.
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
	 * Setter, nastaví formulář pro vyhledání oboru SŠ.
	 * 
	 * @param oborSSSearchForm formulář pro vyhledání oboru SŠ
	 */
	public void setOborSSSearchForm(OborSSSearchForm oborSSSearchForm) {
		this.oborSSSearchForm = oborSSSearchForm;
	}

}
