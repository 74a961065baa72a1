/*
 * Searches combinations by faculty, form, type, abbreviation and name, reusing the faculty, form
 * and type boxes of FakultaFormaTypSearchTool and its rePlanManager for the query. Form and
 * KombinaceSearchBean are converted both ways. Faculty, type and form go through the inherited
 * nastavFakultaTypForma and vyplnFakultaTypForma, while the two text fields are copied as typed.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.tables.SearchKombinaceTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KombinaceSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani kombinaci (oboru) v systemu
 */
public class SearchKombinace extends FakultaFormaTypSearchTool<Kombinace> {
	private JTextField zkratkaInput;
	private JTextField nazevInput;

	public SearchKombinace() {
		super();
		// Both text fields start at '%', the same character the lookup by name appends.
		zkratkaInput = new JTextField("%", 8);
		nazevInput = new JTextField("%", 14);

		addFormRow("Fakulta", fakultaBox);
		addFormRow("Forma", formaBox, new JLabel("Typ"), typBox);
		addFormRow("Zkratka", zkratkaInput, new JLabel("Název"), nazevInput);
		finishUI(new SearchKombinaceTable(null), "Vybrané do mých kombinací");
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof KombinaceSearchBean)) {
			return;
		}
		KombinaceSearchBean searchBean = (KombinaceSearchBean) rozvrhSearchBean;
		nastavFakultaTypForma(searchBean.getFakulta(), searchBean.getTyp(), searchBean.getForma());
		zkratkaInput.setText(searchBean.getZkratka());
		nazevInput.setText(searchBean.getNazev());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		KombinaceSearchBean searchBean = new KombinaceSearchBean();
		// The bean's setters are passed as method references, so the shared helper can fill five
		// properties without knowing the concrete bean class.
		vyplnFakultaTypForma(searchBean::setFakulta, searchBean::setTyp, searchBean::setForma, searchBean::setTypValue, searchBean::setFormaValue);
		searchBean.setZkratka(zkratkaInput.getText());
		searchBean.setNazev(nazevInput.getText());
		return searchBean;
	}

	/**
	 * Nazvem entity je zkratka kombinace.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		KombinaceSearchBean searchBean = new KombinaceSearchBean();
		// Only the abbreviation is set, from the trimmed name followed by '%'. For example, ' AB '
		// becomes 'AB%' and null gives just '%'.
		searchBean.setZkratka((nazevEntity == null ? "" : nazevEntity.trim()) + "%");
		return searchBean;
	}

	@Override
	protected List<Kombinace> doInvokeSearch(RozvrhSearchBean searchBean) {
		return rePlanManager.searchForKombinace((KombinaceSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_KOMBINACE;
	}
}
