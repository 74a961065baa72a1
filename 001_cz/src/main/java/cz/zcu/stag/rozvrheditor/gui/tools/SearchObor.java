/*
 * Searches study fields with the shared field form of OborFormSearchTool, labels the name row
 * 'Název', and queries through the inherited rePlanManager. Form and OborSearchBean are converted
 * through the inherited nastavOborForm and vyplnOborSearchBean, and criteria of any other bean
 * type are ignored.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.tables.SearchOborTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.OborSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.List;

/**
 * Hledani studijnich oboru v systemu
 */
public class SearchObor extends OborFormSearchTool<Obor> {

	public SearchObor() {
		super();
		addOborFormRows("Název");
		finishUI(new SearchOborTable(null), "Vybrané do mých oborů");
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof OborSearchBean)) {
			return;
		}
		OborSearchBean searchBean = (OborSearchBean) rozvrhSearchBean;
		nastavOborForm(searchBean);
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		OborSearchBean searchBean = new OborSearchBean();
		vyplnOborSearchBean(searchBean);
		return searchBean;
	}

	/**
	 * Nazvem entity je nazev oboru.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		OborSearchBean searchBean = new OborSearchBean();
		// Only the field name is set, from the trimmed entity name followed by '%'. For example, '
		// Inf ' becomes 'Inf%'. All other criteria keep the new bean's own defaults.
		searchBean.setNazevOboru((nazevEntity == null ? "" : nazevEntity.trim()) + "%");
		return searchBean;
	}

	@Override
	protected List<Obor> doInvokeSearch(RozvrhSearchBean searchBean) {
		return rePlanManager.searchForObor((OborSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_OBOR;
	}
}
