package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchPlanTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PlanSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani studijnich planu v systemu
 */
public class SearchPlan extends FormSearchTool<StudijniPlan> {
	private JComboBox fakultaBox;
	private JComboBox formaBox;
	private JComboBox typBox;
	private JTextField kodProgramuInput;
	private JTextField cisloOboruInput;
	private JTextField cisloSpecInput;
	private JTextField nazevInput;
	private JCheckBox jenPlatneCheckBox;
	private JTextField verzeInput;

	private CiselnikComboBoxModel fakultaBoxModel;
	private CiselnikComboBoxModel formaBoxModel;
	private CiselnikComboBoxModel typBoxModel;

	private RECiselnikManager reCiselnikManager;
	private REPlanManager rePlanManager;

	public SearchPlan() {
		super();
		fakultaBoxModel = new CiselnikComboBoxModel("FAKULTA", false, true, true, false);
		fakultaBox = new JComboBox(fakultaBoxModel);
		formaBoxModel = new CiselnikComboBoxModel("FORMA_OBORU_NEW", false, true, false, true);
		formaBox = new JComboBox(formaBoxModel);
		typBoxModel = new CiselnikComboBoxModel("TYP_OBORU", false, true, false, true);
		typBox = new JComboBox(typBoxModel);
		kodProgramuInput = new JTextField("%", 8);
		cisloOboruInput = new JTextField("%", 8);
		cisloSpecInput = new JTextField("%", 6);
		nazevInput = new JTextField("%", 14);
		jenPlatneCheckBox = new JCheckBox("Jen platné", true);
		verzeInput = new JTextField(6);

		addFormRow("Fakulta", fakultaBox, new JLabel("Kód programu"), kodProgramuInput);
		addFormRow("Forma", formaBox, new JLabel("Typ"), typBox);
		addFormRow("Číslo oboru", cisloOboruInput, new JLabel("Spec."), cisloSpecInput);
		addFormRow("Název oboru", nazevInput, jenPlatneCheckBox);
		addFormRow("Verze plánu", verzeInput);
		finishUI(new SearchPlanTable(null), "Vybrané do mých plánů");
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
		if (!(rozvrhSearchBean instanceof PlanSearchBean)) {
			return;
		}
		PlanSearchBean searchBean = (PlanSearchBean) rozvrhSearchBean;
		GUIUtils.setComboBoxValue(fakultaBox, searchBean.getFakulta());
		GUIUtils.setComboBoxValue(typBox, searchBean.getTyp());
		GUIUtils.setComboBoxValue(formaBox, searchBean.getForma());
		kodProgramuInput.setText(searchBean.getKod());
		cisloOboruInput.setText(searchBean.getCisloOboru());
		cisloSpecInput.setText(searchBean.getCisloSpecializace());
		nazevInput.setText(searchBean.getNazevOboru());
		jenPlatneCheckBox.setSelected(searchBean.isJenPlatneObory());
		verzeInput.setText(searchBean.getVerzePlanu() == null ? "" : searchBean.getVerzePlanu());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		PlanSearchBean searchBean = new PlanSearchBean();
		searchBean.setFakulta(GUIUtils.getComboBoxValue(fakultaBox));
		searchBean.setKod(kodProgramuInput.getText());
		searchBean.setTyp(typBoxModel.getKeyForIndex(typBox.getSelectedIndex()));
		searchBean.setForma(formaBoxModel.getKeyForIndex(formaBox.getSelectedIndex()));
		searchBean.setTypValue(typBoxModel.getValueForIndex(typBox.getSelectedIndex()));
		searchBean.setFormaValue(formaBoxModel.getValueForIndex(formaBox.getSelectedIndex()));
		searchBean.setCisloOboru(cisloOboruInput.getText());
		searchBean.setCisloSpecializace(cisloSpecInput.getText());
		searchBean.setNazevOboru(nazevInput.getText());
		searchBean.setJenPlatneObory(jenPlatneCheckBox.isSelected());
		String verze = verzeInput.getText();
		searchBean.setVerzePlanu(verze == null || verze.trim().length() == 0 ? null : verze.trim());
		return searchBean;
	}

	/**
	 * Nazvem entity je nazev oboru planu.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		PlanSearchBean searchBean = new PlanSearchBean();
		searchBean.setNazevOboru((nazevEntity == null ? "" : nazevEntity.trim()) + "%");
		return searchBean;
	}

	@Override
	protected List<StudijniPlan> doInvokeSearch(RozvrhSearchBean searchBean) {
		return rePlanManager.searchForPlan((PlanSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return 5;
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setRePlanManager(REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}
}
