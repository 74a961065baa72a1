package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchKombinaceTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KombinaceSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani kombinaci (oboru) v systemu
 */
public class SearchKombinace extends FormSearchTool<Kombinace> {
	private JComboBox fakultaBox;
	private JComboBox formaBox;
	private JComboBox typBox;
	private JTextField zkratkaInput;
	private JTextField nazevInput;

	private CiselnikComboBoxModel fakultaBoxModel;
	private CiselnikComboBoxModel formaBoxModel;
	private CiselnikComboBoxModel typBoxModel;

	private RECiselnikManager reCiselnikManager;
	private REPlanManager rePlanManager;

	public SearchKombinace() {
		super();
		fakultaBoxModel = new CiselnikComboBoxModel("FAKULTA", false, true, true, false);
		fakultaBox = new JComboBox(fakultaBoxModel);
		formaBoxModel = new CiselnikComboBoxModel("FORMA_OBORU_NEW", false, true, false, true);
		formaBox = new JComboBox(formaBoxModel);
		typBoxModel = new CiselnikComboBoxModel("TYP_OBORU", false, true, false, true);
		typBox = new JComboBox(typBoxModel);
		zkratkaInput = new JTextField("%", 8);
		nazevInput = new JTextField("%", 14);

		addFormRow("Fakulta", fakultaBox);
		addFormRow("Forma", formaBox, new JLabel("Typ"), typBox);
		addFormRow("Zkratka", zkratkaInput, new JLabel("Název"), nazevInput);
		finishUI(new SearchKombinaceTable(null), "Vybrané do mých kombinací");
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
		if (!(rozvrhSearchBean instanceof KombinaceSearchBean)) {
			return;
		}
		KombinaceSearchBean searchBean = (KombinaceSearchBean) rozvrhSearchBean;
		GUIUtils.setComboBoxValue(fakultaBox, searchBean.getFakulta());
		GUIUtils.setComboBoxValue(typBox, searchBean.getTyp());
		GUIUtils.setComboBoxValue(formaBox, searchBean.getForma());
		zkratkaInput.setText(searchBean.getZkratka());
		nazevInput.setText(searchBean.getNazev());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		KombinaceSearchBean searchBean = new KombinaceSearchBean();
		searchBean.setFakulta(GUIUtils.getComboBoxValue(fakultaBox));
		searchBean.setTyp(typBoxModel.getKeyForIndex(typBox.getSelectedIndex()));
		searchBean.setForma(formaBoxModel.getKeyForIndex(formaBox.getSelectedIndex()));
		searchBean.setTypValue(typBoxModel.getValueForIndex(typBox.getSelectedIndex()));
		searchBean.setFormaValue(formaBoxModel.getValueForIndex(formaBox.getSelectedIndex()));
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
		searchBean.setZkratka((nazevEntity == null ? "" : nazevEntity.trim()) + "%");
		return searchBean;
	}

	@Override
	protected List<Kombinace> doInvokeSearch(RozvrhSearchBean searchBean) {
		return rePlanManager.searchForKombinace((KombinaceSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return 12;
	}

	public void setReCiselnikManager(RECiselnikManager reCiselnikManager) {
		this.reCiselnikManager = reCiselnikManager;
	}

	public void setRePlanManager(REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}
}
