/*
 * Searches study-plan year groups by faculty, form, type and plan version, optionally only valid
 * ones. The faculty, form and type boxes and rePlanManager come from FakultaFormaTypSearchTool.
 * This class adds the version field and the valid-only checkbox and maps the form to and from a
 * RocnikSearchBean.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.tables.SearchRocnikTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RocnikSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani rocniku studijnich planu v systemu
 */
public class SearchRocnik extends FakultaFormaTypSearchTool<Rocnik> {
	private JTextField verzeInput;
	private JCheckBox jenPlatneCheckBox;

	public SearchRocnik() {
		super();
		verzeInput = new JTextField(6);
		// The checkbox starts checked, so a fresh form limits the results to valid plans.
		jenPlatneCheckBox = new JCheckBox("Jen platné", true);

		addFormRow("Fakulta", fakultaBox);
		addFormRow("Forma", formaBox, new JLabel("Typ"), typBox);
		addFormRow("Verze plánu", verzeInput, jenPlatneCheckBox);
		finishUI(new SearchRocnikTable(null), "Vybrané do mých ročníků");
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof RocnikSearchBean)) {
			return;
		}
		RocnikSearchBean searchBean = (RocnikSearchBean) rozvrhSearchBean;
		nastavFakultaTypForma(searchBean.getFakulta(), searchBean.getTyp(), searchBean.getForma());
		// A null version is shown as an empty field rather than as the text "null".
		verzeInput.setText(searchBean.getVerzePlanu() == null ? "" : searchBean.getVerzePlanu());
		jenPlatneCheckBox.setSelected(searchBean.isJenPlatne());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		RocnikSearchBean searchBean = new RocnikSearchBean();
		// The superclass fills the faculty, type and form, and their values, through these setter
		// references, so it needs no knowledge of RocnikSearchBean.
		vyplnFakultaTypForma(searchBean::setFakulta, searchBean::setTyp, searchBean::setForma, searchBean::setTypValue, searchBean::setFormaValue);
		String verze = verzeInput.getText();
		// The version is trimmed and a blank field becomes null: " A1 " gives "A1", and "  " gives
		// null.
		searchBean.setVerzePlanu(verze == null || verze.trim().length() == 0 ? null : verze.trim());
		searchBean.setJenPlatne(jenPlatneCheckBox.isSelected());
		return searchBean;
	}

	@Override
	protected List<Rocnik> doInvokeSearch(RozvrhSearchBean searchBean) {
		// The cast relies on the bean coming from getSearchBeanFromForm.
		return rePlanManager.searchForRocnik((RocnikSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_ROCNIK;
	}
}
