package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchRocnikTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RocnikSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani rocniku studijnich planu v systemu
 */
public class SearchRocnik extends FormSearchTool<Rocnik> {
	private JComboBox fakultaBox;
	private JComboBox formaBox;
	private JComboBox typBox;
	private JTextField verzeInput;
	private JCheckBox jenPlatneCheckBox;

	private CiselnikComboBoxModel fakultaBoxModel;
	private CiselnikComboBoxModel formaBoxModel;
	private CiselnikComboBoxModel typBoxModel;

	private RECiselnikManager reCiselnikManager;
	private REPlanManager rePlanManager;

	public SearchRocnik() {
		super();
		fakultaBoxModel = new CiselnikComboBoxModel("FAKULTA", false, true, true, false);
		fakultaBox = new JComboBox(fakultaBoxModel);
		formaBoxModel = new CiselnikComboBoxModel("FORMA_OBORU_NEW", false, true, false, true);
		formaBox = new JComboBox(formaBoxModel);
		typBoxModel = new CiselnikComboBoxModel("TYP_OBORU", false, true, false, true);
		typBox = new JComboBox(typBoxModel);
		verzeInput = new JTextField(6);
		jenPlatneCheckBox = new JCheckBox("Jen platné", true);

		addFormRow("Fakulta", fakultaBox);
		addFormRow("Forma", formaBox, new JLabel("Typ"), typBox);
		addFormRow("Verze plánu", verzeInput, jenPlatneCheckBox);
		finishUI(new SearchRocnikTable(null), "Vybrané do mých ročníků");
	}

	public void init() {
		initPopupMenu(this);
		fakultaBoxModel.setReCiselnikManager(reCiselnikManager);
		formaBoxModel.setReCiselnikManager(reCiselnikManager);
		typBoxModel.setReCiselnikManager(reCiselnikManager);
	}

	@Override
	public void notifyObdobiProgramuZmeneno(CommonProgramSettings commonProgramSettings) {
		fakultaBoxModel.fillModelWithValues();
		formaBoxModel.fillModelWithValues();
		typBoxModel.fillModelWithValues();
		getSearchResultTable().setNewData(null);
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof RocnikSearchBean)) {
			return;
		}
		RocnikSearchBean searchBean = (RocnikSearchBean) rozvrhSearchBean;
		GUIUtils.setComboBoxValue(fakultaBox, searchBean.getFakulta());
		GUIUtils.setComboBoxValue(typBox, searchBean.getTyp());
		GUIUtils.setComboBoxValue(formaBox, searchBean.getForma());
		verzeInput.setText(searchBean.getVerzePlanu() == null ? "" : searchBean.getVerzePlanu());
		jenPlatneCheckBox.setSelected(searchBean.isJenPlatne());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		RocnikSearchBean searchBean = new RocnikSearchBean();
		searchBean.setFakulta(GUIUtils.getComboBoxValue(fakultaBox));
		searchBean.setTyp(typBoxModel.getKeyForIndex(typBox.getSelectedIndex()));
		searchBean.setForma(formaBoxModel.getKeyForIndex(formaBox.getSelectedIndex()));
		searchBean.setTypValue(typBoxModel.getValueForIndex(typBox.getSelectedIndex()));
		searchBean.setFormaValue(formaBoxModel.getValueForIndex(formaBox.getSelectedIndex()));
		String verze = verzeInput.getText();
		searchBean.setVerzePlanu(verze == null || verze.trim().length() == 0 ? null : verze.trim());
		searchBean.setJenPlatne(jenPlatneCheckBox.isSelected());
		return searchBean;
	}

	@Override
	protected List<Rocnik> doInvokeSearch(RozvrhSearchBean searchBean) {
		return rePlanManager.searchForRocnik((RocnikSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return 14;
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setRePlanManager(REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}
}
