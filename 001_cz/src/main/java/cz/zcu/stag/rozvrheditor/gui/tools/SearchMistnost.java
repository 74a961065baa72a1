/*
 * Searches rooms by locality, building, number, capacity range, department, room type, shared-fund
 * flag and validity, converting between the form and a MistnostSearchBean and querying through the
 * manager set by setReMistnostManager. The locality box drives the building box: each locality
 * change passes its key to the building model, and applying a bean performs the same step
 * directly. Lookup by name splits a BUILDING-NUMBER name into those two criteria.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchMistnostTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.MistnostSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Hledani mistnosti v systemu
 */
public class SearchMistnost extends FormSearchTool<Mistnost> {
	private JComboBox lokalitaBox;
	private JComboBox budovaBox;
	private JTextField cisloInput;
	private JTextField kapacitaOdInput;
	private JTextField kapacitaDoInput;
	private JComboBox pracovisteBox;
	private JComboBox typBox;
	private JComboBox spolFondBox;
	private JCheckBox jenPlatneCheckBox;

	private CiselnikComboBoxModel lokalitaBoxModel;
	private CiselnikComboBoxModel budovaBoxModel;
	private CiselnikComboBoxModel pracovisteBoxModel;
	private CiselnikComboBoxModel typBoxModel;

	private REMistnostManager reMistnostManager;

	public SearchMistnost() {
		super();
		lokalitaBoxModel = pridejCiselnik(new CiselnikComboBoxModel("LOKALITA", false, true, false, true));
		lokalitaBox = new JComboBox(lokalitaBoxModel);
		budovaBoxModel = pridejCiselnik(new CiselnikComboBoxModel("BUDOVA", false, true, true, false));
		budovaBox = new JComboBox(budovaBoxModel);
		cisloInput = new JTextField("%", 8);
		// The defaults 0 and 9999 are also the values sent when a bound is blank or does not
		// parse, so getSearchBeanFromForm never puts a null capacity into the bean.
		kapacitaOdInput = new JTextField("0", 4);
		kapacitaDoInput = new JTextField("9999", 4);
		pracovisteBoxModel = pridejCiselnik(new CiselnikComboBoxModel("PRACOVISTE", false, true, true, false));
		pracovisteBox = new JComboBox(pracovisteBoxModel);
		typBoxModel = pridejCiselnik(new CiselnikComboBoxModel("TYP_UCEB", false, true, false, true));
		typBox = new JComboBox(typBoxModel);
		// A fixed list whose first choice is '%'. The selection is sent to the bean unchanged, so
		// '%' is not turned into null, and a null in an applied bean is shown as '%'.
		spolFondBox = new JComboBox(new String[] {"%", "A", "N"});
		spolFondBox.setToolTipText("Místnost ze společného fondu (A/N)");
		jenPlatneCheckBox = new JCheckBox("Jen platné", true);

		// budovy se nabizeji jen z vybrane lokality
		lokalitaBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// The key is read through the model by selected index, so the building model
				// follows whatever locality the user picks.
				budovaBoxModel.setLokalita(lokalitaBoxModel.getKeyForIndex(lokalitaBox.getSelectedIndex()));
			}
		});

		addFormRow("Lokalita", lokalitaBox);
		addFormRow("Budova", budovaBox, new javax.swing.JLabel("Číslo"), cisloInput);
		addFormRow("Kapacita od", kapacitaOdInput, new javax.swing.JLabel("do"), kapacitaDoInput);
		addFormRow("Pracoviště", pracovisteBox, new javax.swing.JLabel("Typ"), typBox);
		addFormRow("Spol. fond", spolFondBox, jenPlatneCheckBox);
		finishUI(new SearchMistnostTable(null), "Vybrané do mých místností");
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof MistnostSearchBean)) {
			return;
		}
		MistnostSearchBean searchBean = (MistnostSearchBean) rozvrhSearchBean;

		GUIUtils.setComboBoxValue(lokalitaBox, searchBean.getLokalita());
		// Set directly after the locality, so the building model is limited to that locality
		// before the bean's building is selected in it.
		budovaBoxModel.setLokalita(searchBean.getLokalita());
		GUIUtils.setComboBoxValue(budovaBox, searchBean.getBudova());
		cisloInput.setText(searchBean.getCisloMistnosti());
		kapacitaOdInput.setText(integerToText(searchBean.getKapacitaOd()));
		kapacitaDoInput.setText(integerToText(searchBean.getKapacitaDo()));
		GUIUtils.setComboBoxValue(pracovisteBox, searchBean.getPracZkr());
		GUIUtils.setComboBoxValue(typBox, searchBean.getTyp());
		spolFondBox.setSelectedItem(searchBean.getSpolFond() == null ? "%" : searchBean.getSpolFond());
		jenPlatneCheckBox.setSelected(searchBean.isJenPlatne());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		MistnostSearchBean searchBean = new MistnostSearchBean();
		// Locality and type send both the key and its display value, read from the same index.
		// Building and department go through GUIUtils.getComboBoxValue instead.
		searchBean.setLokalita(lokalitaBoxModel.getKeyForIndex(lokalitaBox.getSelectedIndex()));
		searchBean.setLokalitaValue(lokalitaBoxModel.getValueForIndex(lokalitaBox.getSelectedIndex()));
		searchBean.setBudova(GUIUtils.getComboBoxValue(budovaBox));
		searchBean.setCisloMistnosti(cisloInput.getText());
		Integer od = parseInteger(kapacitaOdInput.getText());
		Integer doKap = parseInteger(kapacitaDoInput.getText());
		searchBean.setKapacitaOd(od == null ? 0 : od);
		searchBean.setKapacitaDo(doKap == null ? 9999 : doKap);
		searchBean.setPracZkr(GUIUtils.getComboBoxValue(pracovisteBox));
		searchBean.setTyp(typBoxModel.getKeyForIndex(typBox.getSelectedIndex()));
		searchBean.setTypValue(typBoxModel.getValueForIndex(typBox.getSelectedIndex()));
		searchBean.setSpolFond((String) spolFondBox.getSelectedItem());
		searchBean.setJenPlatne(jenPlatneCheckBox.isSelected());
		return searchBean;
	}

	/**
	 * Nazev mistnosti ma tvar BUDOVA-CISLO (viz Mistnost.getCelyNazev), dalsim kriteriem je budova.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		MistnostSearchBean searchBean = new MistnostSearchBean();
		// Example: 'UL-105' gives building 'UL' and number '105%', and 'A-1-2' splits at the first
		// dash into 'A' and '1-2%'. 'X7' has no dash, so the number is 'X7%' and dalsiKriterium
		// becomes the building when it is not blank.
		String nazev = nazevEntity == null ? "" : nazevEntity.trim();
		int pomlcka = nazev.indexOf('-');
		// A dash at position zero, as in '-5', does not count as a separator, so the whole text
		// becomes the number pattern '-5%'.
		if (pomlcka > 0) {
			searchBean.setBudova(nazev.substring(0, pomlcka).trim());
			nazev = nazev.substring(pomlcka + 1).trim();
		} else if (dalsiKriterium != null && dalsiKriterium.trim().length() > 0) {
			searchBean.setBudova(dalsiKriterium.trim());
		}
		searchBean.setCisloMistnosti(nazev + "%");
		return searchBean;
	}

	@Override
	protected List<Mistnost> doInvokeSearch(RozvrhSearchBean searchBean) {
		// Expects a MistnostSearchBean, which each bean builder of this tool returns.
		return reMistnostManager.searchForMistnost((MistnostSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_MISTNOST;
	}

	public void setReMistnostManager(REMistnostManager reMistnostManager) {
		this.reMistnostManager = reMistnostManager;
	}
}
