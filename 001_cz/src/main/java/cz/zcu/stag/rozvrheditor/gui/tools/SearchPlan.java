/*
 * Searches study plans with the shared field form plus a plan version field, converting to and
 * from a PlanSearchBean and querying through the inherited rePlanManager. The field criteria are
 * filled by the OborFormSearchTool helpers, which receive the PlanSearchBean where an
 * OborSearchBean is expected, and only the version is handled here.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.tables.SearchPlanTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PlanSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;

import java.util.List;

import javax.swing.JTextField;

/**
 * Hledani studijnich planu v systemu
 */
public class SearchPlan extends OborFormSearchTool<StudijniPlan> {
	private JTextField verzeInput;

	public SearchPlan() {
		super();
		verzeInput = new JTextField(6);

		addOborFormRows("Název oboru");
		addFormRow("Verze plánu", verzeInput);
		finishUI(new SearchPlanTable(null), "Vybrané do mých plánů");
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof PlanSearchBean)) {
			return;
		}
		PlanSearchBean searchBean = (PlanSearchBean) rozvrhSearchBean;
		nastavOborForm(searchBean);
		verzeInput.setText(searchBean.getVerzePlanu() == null ? "" : searchBean.getVerzePlanu());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		PlanSearchBean searchBean = new PlanSearchBean();
		vyplnOborSearchBean(searchBean);
		String verze = verzeInput.getText();
		// A blank version is sent as null, and a null version is shown as empty text, so an empty
		// field and a null version map onto each other.
		searchBean.setVerzePlanu(verze == null || verze.trim().length() == 0 ? null : verze.trim());
		return searchBean;
	}

	/**
	 * Nazvem entity je nazev oboru planu.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		PlanSearchBean searchBean = new PlanSearchBean();
		// The entity name is matched against the field name, not the plan version. For example, '
		// Inf ' becomes 'Inf%'.
		searchBean.setNazevOboru((nazevEntity == null ? "" : nazevEntity.trim()) + "%");
		return searchBean;
	}

	@Override
	protected List<StudijniPlan> doInvokeSearch(RozvrhSearchBean searchBean) {
		return rePlanManager.searchForPlan((PlanSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_PLAN;
	}
}
