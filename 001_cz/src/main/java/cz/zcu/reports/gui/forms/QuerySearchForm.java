package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.QueryCategories;
import cz.zcu.genericdao.beans.query.QueryCategory;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryExecutor;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyComparators;
import cz.zcu.stag.beans.ciselniky.nove.CommonKeyValueLocalized;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.text.TextUtils;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;

/**
 * formular pro vyber SQL dotazu
 */
public class QuerySearchForm extends WebForm<Serializable> {

	/** logger */
	private static final Logger logger = Logger.getLogger(QuerySearchForm.class);
	
	/** zda je debug rezim */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** manager ciselnik z Nove STAG */
	private CiselnikyManagerNew ciselnikyManagerNew;
	
	/** factory pro definice SQL dotazu */
	private QueryRepository queryRepository;
	
	/** pro provadeni SQL dotazu */
	private QueryExecutor queryExecutor;
	
	/** zajisteni pro hierarchii kategorii SQL dotazu */
	private QueryCategories queryCategories;

	/**
	 * @return vrati vsechny dotazy pro aktualniho uzivatele tak, jak je mu to povoleno
	 * @param request
	 */
	public List<QueryDefinition> getAllQueriesForActualUser(GenericRequest request) {
		// The session bean supplies the showOnlyCanExecute flag used below.
		QuerySessionBean sessionBean = QuerySessionBean.getFromSession(request);
		Collection<QueryDefinition> allAnalyzedQueries = queryRepository.getAllAnalyzedQueries();
		Collection<QueryDefinition> allCorruptedQueries = queryRepository.getAllCorruptedQueries();
		// Sized for the worst case, where every analysed and every corrupted query is returned.
		List<QueryDefinition> result = new ArrayList<QueryDefinition>(allAnalyzedQueries.size() + allCorruptedQueries.size());
		
		// zjisti, zda je aktualni uzivatel admin
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
		StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
		boolean isAdmin = (stagUserRole != null && stagUserRole.isAdministrator());

		for (QueryDefinition query : allAnalyzedQueries) {
			// zkontroluje, zda muze uzivatel exekutovat tento query (pro admina je nastaveni ignorovano)
			if ((sessionBean.isShowOnlyCanExecute() || !isAdmin) && !queryExecutor.canExecuteQueryForCurrentCredentials(query)) {
				continue;
			}
			
			// je-li povoleno uzivatelum, neni rezim TEST/DEVEL nebo je tento uzivatel admin...
			if (query.getSettings().isOfferToUsers() || queryRepository.isDevelopmentMode() || isAdmin) {
				result.add(query);
			}
		}
		
		// v DEV modu jsou k dispozici i corrupted queries
		if (queryRepository.isDevelopmentMode()) {
			// Corrupted queries are added without the executability or offerToUsers checks, and
			// regardless of the session's showCorruptedQueries flag.
			result.addAll(allCorruptedQueries);
		}

		return result;
	}
	
	/**
	 * @return vrati kategorie vsech dotazu pro aktualniho uzivatele, maji-li k dipozici dotaz v ramci kategorie, tak jak je to ovlivneno nastavenim offerToUsers
	 * @param request
	 * @param parentName nazev kategorie, z ktere se budou kategorie vybirat
	 */
	public List<QueryCategory> getAllCategoriesForActualUser(GenericRequest request, String parentName) {
		// Only categories of queries the user may see are offered, so a category with no reachable
		// query is never shown.
		List<QueryDefinition> queries = getAllQueriesForActualUser(request);
		
		// kategorie vsech dostupnych dotazu
		Set<QueryCategory> qc = new HashSet<QueryCategory>(16);
		for (QueryDefinition queryDefinition : queries) {
			// Queries without a category do not contribute any category.
			if (queryDefinition.getQueryCategory() != null) {
				qc.add(queryDefinition.getQueryCategory());
			}
		}

		List<QueryCategory> categoriesToShow = new ArrayList<QueryCategory>(16);
		// The parent's order is discarded by the sort below; contains relies on QueryCategory
		// equality and hash code.
		for (QueryCategory queryCategory : queryCategories.getCategoriesForParent(parentName)) {
			if (qc.contains(queryCategory)) {
				categoriesToShow.add(queryCategory);
			}
		}

		// setrideni podle nazvu kategorie v dane lokalizaci
		categoriesToShow.sort((o1, o2) -> {
			String s1 = GenericDAOUtils.getTextLanguageVariant(request.getLocale(), o1.getCaptionCZ(), o1.getCaptionEN());
			String s2 = GenericDAOUtils.getTextLanguageVariant(request.getLocale(), o2.getCaptionCZ(), o2.getCaptionEN());
			// A missing caption becomes an empty text, so such categories sort first, e.g. null,
			// "Alpha", "Beta".
			if (s1 == null) {
				s1 = "";
			}
			if (s2 == null) {
				s2 = "";
			}
			return s1.compareTo(s2);
		});
		
		return categoriesToShow;
	}
	
	@Override
	public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData formData, ValidatorQuery validatorQuery, Serializable sessionBean) {
		// Only the selectedQueryName field gets items; every other select field gets null.
		if ("selectedQueryName".equals(validatorQuery.getField().getName())) {
			List<QueryDefinition> items = getAllQueriesForActualUser(validatorQuery.getGenericRequest());
			List<CommonKeyValueLocalized> result = new ArrayList<CommonKeyValueLocalized>(items.size() + 1);
			for (QueryDefinition queryDefinition : items) {
				// For zkratka "ABC", caption "Report" and category caption "Studies", the Czech
				// label is "Report (ABC) [Studies]".
				String zkratkaPart = HelperFunctions.isEmpty(queryDefinition.getZkratka()) ? "" : " (" + queryDefinition.getZkratka() + ")";
				String captionCZ = queryDefinition.getCaptionLang(TextUtils.LOCALE_CZ);
				String captionEN = queryDefinition.getCaptionLang(TextUtils.LOCALE_EN);
				
				// pro zobrazeni zjisti category QueryCategory pro tento query a pridavek k nazvu pridani i nazev kategorie
				String categoryCz = "";
				String categoryEn = "";
				// An unknown or missing category name leaves both suffixes empty.
				QueryCategory categoryByName = queryCategories.getCategoryByName(queryDefinition.getSettings().getCategory());
				if (categoryByName != null) {
					categoryCz = " [" + categoryByName.getCaptionLang(TextUtils.LOCALE_CZ) + "]";
					categoryEn = " [" + categoryByName.getCaptionLang(TextUtils.LOCALE_EN) + "]";
				}
				
				// The key is the query name, which doPerformForm later receives as
				// selectedQueryName.
				CommonKeyValueLocalized item = new CommonKeyValueLocalized(queryDefinition.getName(), captionCZ + zkratkaPart + categoryCz, captionEN + zkratkaPart + categoryEn);
				result.add(item);
			}
			
			// setrideni podle zobrazovaneho nazvu v dane lokalizaci
			result.sort(new CiselnikyComparators.OnlyValueComparator(validatorQuery.getLocale()));
			
			return result;
		} else {
			return null;
		}
	}
	
	@Override
	public void doBeforeUse(WebFormData formData, Serializable sessionBean2, GenericRequest request) {
	}
	
	@Override
	public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> performInput) {
		QuerySessionBean sessionBean = QuerySessionBean.getFromSession(performInput.getRequest());

		String selectedQueryName = formData.getFields().stringValue("selectedQueryName");
		// The literal text "null" is treated the same as an empty value and clears both the query
		// and the category.
		if (HelperFunctions.isEmpty(selectedQueryName) || "null".equals(selectedQueryName)) {
			sessionBean.setSelectedQueryName(null);
			sessionBean.setSelectedCategoryName(null);
		} else {
			// kontrola, ze query opravdu existuje a uzivatel se k nemu muze dostat
			QueryDefinition queryDefinition = queryRepository.getQueryDefinition(selectedQueryName);
			// A posted name is accepted only if it is among the queries the current user may see;
			// otherwise the selection is cleared.
			if (queryDefinition == null || !getAllQueriesForActualUser(performInput.getRequest()).contains(queryDefinition)) {
				selectedQueryName = null;
			}
			sessionBean.setSelectedQueryName(selectedQueryName);
			// The category is taken from the looked-up definition even when the name was rejected
			// above.
			sessionBean.setSelectedCategoryName(queryDefinition == null ? null : queryDefinition.getSettings().getCategory());
		}
		
		// The value read back from the session decides: the execution page is opened only for an
		// accepted query.
		if (!HelperFunctions.isEmpty(sessionBean.getSelectedQueryName())) {
			GenericPagePortletDestination destination = new GenericPagePortletDestination("queryExecutionPage");
			destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
			
			return destination;
		}
		
		// bez vybraneho dotazu se zustava na strance s vyberem
		return doValidationFailed(formData, performInput);
	}
	
	@Override
	public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> performInput) {
		// pri chybe ve validaci se vraci na selection stranu
		GenericPagePortletDestination destination = new GenericPagePortletDestination("querySelectionPage");
		destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
		
		return destination;
	}

	/*
	 * settery
	 */
	
	/** nastavi manager ciselnik z Nove STAG */
	@Required
	public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
		this.ciselnikyManagerNew = ciselnikyManagerNew;
	}
	
	/**
	 * pro setrideni dle kodu
	 */
	private static class KeyComparator implements Comparator<KeyValueLocalized> {
		@Override
		public int compare(KeyValueLocalized item1, KeyValueLocalized item2) {
			String s = item1.getKey();
			String s2 = item2.getKey();
			// Null keys sort first, and two null keys are equal.
			return s == null ? (s2 == null ? 0 : -1) : (s2 == null ? 1 : s.compareTo(s2));
		}
	}

	/** nastavi spravce definic dotazu */
	@Required
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}

	/** nastavi exekutor dotazu */
	@Required
	public void setQueryExecutor(QueryExecutor queryExecutor) {
		this.queryExecutor = queryExecutor;
	}

	/** nastavi definice kategorii SQL dotazu */
	@Required
	public void setQueryCategories(QueryCategories queryCategories) {
		this.queryCategories = queryCategories;
	}
	
}
