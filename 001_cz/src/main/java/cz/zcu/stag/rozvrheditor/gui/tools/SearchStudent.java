/*
 * Searches students by personal number, name, status, faculty, year, programme, field and
 * combination. The form and StudentSearchBean map both ways. The bean last put into the form is
 * kept in posledniBean, because it also carries internal identifiers and place and event criteria
 * that the form cannot show. getSearchBeanFromForm copies these into each new bean, the
 * identifiers only while the matching code is unchanged. The injected REStudentManager runs the
 * search.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchStudentTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StudentSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;
import cz.zcu.stag.rozvrheditor.logic.managers.REStudentManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import static cz.zcu.stag.rozvrheditor.utils.StringUtils.nullToEmpty;
import static org.apache.commons.lang3.StringUtils.trimToNull;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani studentu v systemu
 */
public class SearchStudent extends FormSearchTool<Student> {
	private JTextField osCisloInput;
	private JTextField prijmeniInput;
	private JTextField jmenoInput;
	private JTextField stavInput;
	private JComboBox fakultaBox;
	/**
	 * Unlike the name fields, the year and the three code fields start empty, not "%".
	 */
	private JTextField rocnikInput;
	private JTextField programInput;
	private JTextField oborInput;
	private JTextField kombinaceInput;

	private CiselnikComboBoxModel fakultaBoxModel;

	/**
	 * Posledni nastavene kriterium - nese identifikatory (program, obor, kombinace, akce), ktere
	 * formular nezobrazuje.
	 */
	private StudentSearchBean posledniBean;

	private REStudentManager reStudentManager;

	public SearchStudent() {
		super();
		osCisloInput = new JTextField("%", 10);
		prijmeniInput = new JTextField("%", 12);
		jmenoInput = new JTextField("%", 12);
		stavInput = new JTextField("%", 3);
		fakultaBoxModel = pridejCiselnik(new CiselnikComboBoxModel("FAKULTA", false, true, true, false));
		fakultaBox = new JComboBox(fakultaBoxModel);
		rocnikInput = new JTextField(3);
		programInput = new JTextField(8);
		oborInput = new JTextField(8);
		kombinaceInput = new JTextField(8);

		addFormRow("Os. číslo", osCisloInput, new JLabel("Stav"), stavInput);
		addFormRow("Příjmení", prijmeniInput, new JLabel("Jméno"), jmenoInput);
		addFormRow("Fakulta", fakultaBox, new JLabel("Ročník"), rocnikInput);
		addFormRow("Program", programInput, new JLabel("Obor"), oborInput);
		addFormRow("Kombinace", kombinaceInput);
		finishUI(new SearchStudentTable(null), "Vybrané do mých studentů");
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof StudentSearchBean)) {
			return;
		}
		StudentSearchBean searchBean = (StudentSearchBean) rozvrhSearchBean;
		// Kept so that getSearchBeanFromForm can carry the hidden criteria forward; it is replaced
		// only when another StudentSearchBean is set.
		posledniBean = searchBean;
		// nullToEmpty shows a null criterion as an empty field.
		osCisloInput.setText(nullToEmpty(searchBean.getOsCislo()));
		prijmeniInput.setText(nullToEmpty(searchBean.getPrijmeni()));
		jmenoInput.setText(nullToEmpty(searchBean.getJmeno()));
		stavInput.setText(nullToEmpty(searchBean.getStav()));
		GUIUtils.setComboBoxValue(fakultaBox, searchBean.getFakulta());
		// integerToText here pairs with parseInteger when the form is read back.
		rocnikInput.setText(integerToText(searchBean.getRocnik()));
		programInput.setText(nullToEmpty(searchBean.getProgramKod()));
		oborInput.setText(nullToEmpty(searchBean.getOborCislo()));
		kombinaceInput.setText(nullToEmpty(searchBean.getKombinaceZkratka()));
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		StudentSearchBean searchBean = new StudentSearchBean();
		searchBean.setOsCislo(osCisloInput.getText());
		searchBean.setPrijmeni(prijmeniInput.getText());
		searchBean.setJmeno(jmenoInput.getText());
		searchBean.setStav(stavInput.getText());
		searchBean.setFakulta(GUIUtils.getComboBoxValue(fakultaBox));
		// parseInteger reads the typed year. trimToNull turns a blank code into null: "  " gives
		// null, and " B1 " gives "B1".
		searchBean.setRocnik(parseInteger(rocnikInput.getText()));
		searchBean.setProgramKod(trimToNull(programInput.getText()));
		searchBean.setOborCislo(trimToNull(oborInput.getText()));
		searchBean.setKombinaceZkratka(trimToNull(kombinaceInput.getText()));
		if (posledniBean != null) {
			// identifikatory z nastaveneho kriteria plati jen pro nezmenene kody
			if (nullToEmpty(posledniBean.getProgramKod()).equals(nullToEmpty(searchBean.getProgramKod()))) {
				searchBean.setStprIdno(posledniBean.getStprIdno());
			}
			if (nullToEmpty(posledniBean.getOborCislo()).equals(nullToEmpty(searchBean.getOborCislo()))) {
				searchBean.setOborIdno(posledniBean.getOborIdno());
			}
			if (nullToEmpty(posledniBean.getKombinaceZkratka()).equals(nullToEmpty(searchBean.getKombinaceZkratka()))) {
				searchBean.setKombIdno(posledniBean.getKombIdno());
			}
			// Place and event criteria are copied whatever the user changed, because no form field
			// edits them.
			searchBean.setMisto(posledniBean.getMisto());
			searchBean.setMistoValue(posledniBean.getMistoValue());
			searchBean.setRoakIdno(posledniBean.getRoakIdno());
		}
		return searchBean;
	}

	/**
	 * Nazvem entity je osobni cislo studenta.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		StudentSearchBean searchBean = new StudentSearchBean();
		// The personal number is trimmed and "%" is appended, with no change of case: " a12 "
		// becomes "a12%".
		searchBean.setOsCislo((nazevEntity == null ? "" : nazevEntity.trim()) + "%");
		return searchBean;
	}

	@Override
	protected List<Student> doInvokeSearch(RozvrhSearchBean searchBean) {
		return reStudentManager.searchForStudent((StudentSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_STUDENT;
	}

	/**
	 * This must be set before any search, because doInvokeSearch calls the manager directly.
	 */
	public void setReStudentManager(REStudentManager reStudentManager) {
		this.reStudentManager = reStudentManager;
	}
}
