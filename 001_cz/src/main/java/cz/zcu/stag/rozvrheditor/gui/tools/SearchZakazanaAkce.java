/*
 * Builds a forbidden or allowed event rule from a form rather than searching anything. Programme,
 * field and combination are chosen in suggestor fields backed by the injected SearchProgram,
 * SearchObor and SearchKombinace, and the other criteria are typed or picked from code lists.
 * getOkButton returns the search button and hides the inherited Ok button. doInvokeSearch only
 * wraps the form's ZakazanaAkce in a one-element list, and listeners read the rule through
 * getSelectedZA. In edit mode, getSelectedZA adds the identifiers of the rule given to
 * nastavEditedZA.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.components.JSuggestorTextField;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchResultTable;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchZATable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Kombinace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Obor;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniProgram;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Zadani zakazane (povolene) akce - omezeni rozvrhove akce na studenty rocniku, programu, oboru,
 * kombinace, mista vyuky, fakulty, formy a typu studia. Nastroj nic nevyhledava: tlacitko Ok sestavi
 * zakazanou akci z formulare a preda ji posluchaci (typ entity 13).
 * <p>
 * Typ zobrazeni 0 = pridani nove zakazane akce, 1 = uprava existujici (nastavEditedZA).
 */
public class SearchZakazanaAkce extends FormSearchTool<ZakazanaAkce> {
	private JRadioButton zakazanaRadio;
	private JRadioButton povolenaRadio;
	private JTextField rocnikInput;
	private JSuggestorTextField programField;
	private JSuggestorTextField oborField;
	private JSuggestorTextField kombinaceField;
	private JComboBox mistoBox;
	private JComboBox fakultaBox;
	private JComboBox formaBox;
	private JComboBox typBox;

	private CiselnikComboBoxModel mistoBoxModel;
	private CiselnikComboBoxModel fakultaBoxModel;
	private CiselnikComboBoxModel formaBoxModel;
	private CiselnikComboBoxModel typBoxModel;

	private SearchProgram searchProgram;
	private SearchObor searchObor;
	private SearchKombinace searchKombinace;

	/**
	 * 0 = pridani, 1 = uprava
	 */
	private int typZobrazeni = 0;

	/**
	 * Upravovana zakazana akce (typ zobrazeni 1).
	 */
	private ZakazanaAkce editedZA;

	public SearchZakazanaAkce() {
		super();
		// The ButtonGroup makes the two radios exclusive. Zakázaná starts selected, so a fresh
		// form produces a forbidden rule.
		zakazanaRadio = new JRadioButton("Zakázaná", true);
		povolenaRadio = new JRadioButton("Povolená", false);
		ButtonGroup g = new ButtonGroup();
		g.add(zakazanaRadio);
		g.add(povolenaRadio);
		rocnikInput = new JTextField(3);
		programField = new JSuggestorTextField();
		oborField = new JSuggestorTextField();
		kombinaceField = new JSuggestorTextField();
		// Index 0 of each of these four models is the entry that nastavFormFromSearchBean selects
		// when the rule has no value.
		mistoBoxModel = pridejCiselnik(new CiselnikComboBoxModel("MISTO_VYUKY", true, false, false, true));
		mistoBox = new JComboBox(mistoBoxModel);
		fakultaBoxModel = pridejCiselnik(new CiselnikComboBoxModel("FAKULTA", true, false, true, false));
		fakultaBox = new JComboBox(fakultaBoxModel);
		formaBoxModel = pridejCiselnik(new CiselnikComboBoxModel("FORMA_OBORU_NEW", true, false, false, true));
		formaBox = new JComboBox(formaBoxModel);
		typBoxModel = pridejCiselnik(new CiselnikComboBoxModel("TYP_OBORU", true, false, false, true));
		typBox = new JComboBox(typBoxModel);

		addFormRow("", zakazanaRadio, povolenaRadio);
		addFormRow("Ročník", rocnikInput, new JLabel("Místo výuky"), mistoBox);
		addFormRow("Program", programField, new JLabel("Obor"), oborField);
		addFormRow("Kombinace", kombinaceField, new JLabel("Fakulta"), fakultaBox);
		addFormRow("Forma", formaBox, new JLabel("Typ"), typBox);
		finishUI(new SearchZATable(null), "Vybrané do mých zakázaných akcí");
		// tlacitko Ok je zaroven tlacitkem vyhledavani (viz GenericSearchTool.initSearchEvents)
		super.getOkButton().setVisible(false);
		// Sets the caption to "Přidat" and clears editedZA, so a new tool starts in add mode.
		nastavTypZobrazeni(0);
	}

	/**
	 * Ok a Hledej je jedno tlacitko: sestavi zakazanou akci a preda ji posluchaci.
	 */
	@Override
	public JButton getOkButton() {
		// Callers asking for the Ok button get the search button, the only one left visible.
		return getSearchButton();
	}

	/**
	 * The rule is handed over through getSelectedZA (built from the form), not through the results
	 * table: the listeners get a null table, as they expect of this search.
	 */
	@Override
	protected void notifyListeners(SearchResultTable<ZakazanaAkce> searchResultTable) {
		super.notifyListeners(null);
	}

	@Override
	public void init() {
		// The suggestor fields receive whatever the three setters stored, so those setters must
		// run before init.
		super.init();
		programField.setSearchTool(searchProgram);
		oborField.setSearchTool(searchObor);
		kombinaceField.setSearchTool(searchKombinace);
	}

	public int getTypZobrazeni() {
		return typZobrazeni;
	}

	/**
	 * @param typZobrazeni 0 = pridani nove zakazane akce, 1 = uprava upravovane
	 */
	public void nastavTypZobrazeni(int typZobrazeni) {
		this.typZobrazeni = typZobrazeni;
		// Only 0 means add. Any other value counts as edit, both for this caption and in
		// getSelectedZA.
		getSearchButton().setText(typZobrazeni == 0 ? "Přidat" : "Upravit");
		if (typZobrazeni == 0) {
			// Switching to add mode clears the edited rule, so its identifiers cannot reach a new
			// rule. Switching to edit mode keeps whatever nastavEditedZA set.
			editedZA = null;
		}
	}

	public ZakazanaAkce getEditedZA() {
		return editedZA;
	}

	public void nastavEditedZA(ZakazanaAkce editedZA) {
		this.editedZA = editedZA;
	}

	/**
	 * Zakazana akce sestavena z formulare; pri uprave nese identifikator upravovane.
	 */
	public ZakazanaAkce getSelectedZA() {
		// The rule is always a fresh object built from the form. In edit mode with an edited rule
		// set, its zaakIdno and roakIdno are copied so the result carries that rule's identity.
		ZakazanaAkce za = (ZakazanaAkce) getSearchBeanFromForm();
		if (typZobrazeni != 0 && editedZA != null) {
			za.setZaakIdno(editedZA.getZaakIdno());
			za.setRoakIdno(editedZA.getRoakIdno());
		}
		return za;
	}

	private static String prazdnyNaNull(String s) {
		// A blank value or "%" (after trimming) becomes null, and anything else is trimmed: " % "
		// gives null, and " X " gives "X".
		return s == null || s.trim().length() == 0 || "%".equals(s.trim()) ? null : s.trim();
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof ZakazanaAkce)) {
			return;
		}
		ZakazanaAkce za = (ZakazanaAkce) rozvrhSearchBean;
		// Both radios are set explicitly so the selection matches the rule whichever was selected
		// before.
		zakazanaRadio.setSelected(za.isZakazana());
		povolenaRadio.setSelected(!za.isZakazana());
		rocnikInput.setText(integerToText(za.getRocnik()));
		programField.setSelectedEntity(za.getProgram());
		oborField.setSelectedEntity(za.getObor());
		kombinaceField.setSelectedEntity(za.getKombinace());
		// The place is held as an Integer, but the model keys are strings, hence toString. A null
		// value in any of these four fields selects index 0.
		mistoBox.setSelectedIndex(za.getMisto() == null ? 0 : mistoBoxModel.getIndexForKey(za.getMisto().toString()));
		fakultaBox.setSelectedIndex(za.getFakulta() == null ? 0 : fakultaBoxModel.getIndexForKey(za.getFakulta()));
		formaBox.setSelectedIndex(za.getForma() == null ? 0 : formaBoxModel.getIndexForKey(za.getForma()));
		typBox.setSelectedIndex(za.getTyp() == null ? 0 : typBoxModel.getIndexForKey(za.getTyp()));
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		ZakazanaAkce za = new ZakazanaAkce();
		za.setZakazana(zakazanaRadio.isSelected());
		za.setRocnik(parseInteger(rocnikInput.getText()));
		za.setProgram((StudijniProgram) programField.getSelectedEntity());
		za.setObor((Obor) oborField.getSelectedEntity());
		za.setKombinace((Kombinace) kombinaceField.getSelectedEntity());
		// The reverse of the form fill: the place key is parsed back to an Integer, and faculty,
		// form and type pass through prazdnyNaNull so that blank or "%" becomes null.
		za.setMisto(parseInteger(mistoBoxModel.getKeyForIndex(mistoBox.getSelectedIndex())));
		za.setFakulta(prazdnyNaNull(GUIUtils.getComboBoxValue(fakultaBox)));
		za.setForma(prazdnyNaNull(formaBoxModel.getKeyForIndex(formaBox.getSelectedIndex())));
		za.setTyp(prazdnyNaNull(typBoxModel.getKeyForIndex(typBox.getSelectedIndex())));
		return za;
	}

	@Override
	protected List<ZakazanaAkce> doInvokeSearch(RozvrhSearchBean searchBean) {
		// Nothing is searched: the bean built from the form becomes the single result.
		List<ZakazanaAkce> result = new ArrayList<ZakazanaAkce>(1);
		result.add((ZakazanaAkce) searchBean);
		return result;
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_ZA;
	}

	/**
	 * These three setters must be called before init, which passes the tools to the suggestor
	 * fields.
	 */
	public void setSearchProgram(SearchProgram searchProgram) {
		this.searchProgram = searchProgram;
	}

	public void setSearchObor(SearchObor searchObor) {
		this.searchObor = searchObor;
	}

	public void setSearchKombinace(SearchKombinace searchKombinace) {
		this.searchKombinace = searchKombinace;
	}
}
