/*
 * Searches course variants by department, abbreviation, name, status and two flags, converting
 * between the form and a PredmetSearchBean and querying through the manager set by
 * setRePredmetManager. A study plan restriction (plan id, plan name and year) arrives only from a
 * bean applied with nastavFormFromSearchBean. It is kept in fields, shown read-only in planLabel,
 * and copied into every bean the form builds until the next applied bean replaces it.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchPredmetTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.PredmetSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REPredmetManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani predmetu (variant predmetu) v systemu
 */
public class SearchPredmet extends FormSearchTool<PredmetVarianta> {
	private JComboBox pracovisteBox;
	private JTextField zkratkaInput;
	private JTextField nazevInput;
	private JComboBox statutBox;
	private JCheckBox vyukaAktualniSemestrCheckBox;
	private JCheckBox jenAposteriorniCheckBox;
	private JLabel planLabel;

	private CiselnikComboBoxModel pracovisteBoxModel;

	/**
	 * Omezeni na predmety studijniho planu (a rocniku), prevzate z nastaveneho kriteria; formular ho
	 * nezobrazuje k editaci.
	 */
	private Long stplIdno;
	/**
	 * These three fields change only through nastavPlan, which also keeps the label in step with
	 * them.
	 */
	private String planNazev;
	private Integer rocnik;

	private REPredmetManager rePredmetManager;

	public SearchPredmet() {
		super();
		pracovisteBoxModel = pridejCiselnik(new CiselnikComboBoxModel("PRACOVISTE", false, true, true, false));
		pracovisteBox = new JComboBox(pracovisteBoxModel);
		zkratkaInput = new JTextField("%", 8);
		nazevInput = new JTextField("%", 14);
		// The first choice, '%', is sent to the bean unchanged, and a null status in an applied
		// bean is shown as '%'.
		statutBox = new JComboBox(new String[] {"%", "A", "B", "C"});
		statutBox.setToolTipText("Statut předmětu v plánu");
		vyukaAktualniSemestrCheckBox = new JCheckBox("Výuka v akt. semestru", true);
		jenAposteriorniCheckBox = new JCheckBox("Jen aposteriorní", false);
		planLabel = new JLabel();

		addFormRow("Pracoviště", pracovisteBox, new JLabel("Zkratka"), zkratkaInput);
		addFormRow("Název", nazevInput, new JLabel("Statut"), statutBox);
		addFormRow("", vyukaAktualniSemestrCheckBox, jenAposteriorniCheckBox);
		addFormRow("", planLabel);
		finishUI(new SearchPredmetTable(null), "Vybrané do mých předmětů");
		// Called after the label exists, so the tool starts with no plan restriction and a hidden
		// label.
		nastavPlan(null, null, null);
	}

	private void nastavPlan(Long stplIdno, String planNazev, Integer rocnik) {
		this.stplIdno = stplIdno;
		this.planNazev = planNazev;
		this.rocnik = rocnik;
		// The label is visible only when there is a plan id. It shows the plan name, or the id
		// when the name is null, plus the year when present. For example, id 42 with no name and
		// year 2 gives 'Předměty plánu 42, ročník 2'.
		planLabel.setVisible(stplIdno != null);
		planLabel.setText(stplIdno == null ? "" : "Předměty plánu " + (planNazev == null ? stplIdno : planNazev)
				+ (rocnik == null ? "" : ", ročník " + rocnik));
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof PredmetSearchBean)) {
			return;
		}
		PredmetSearchBean searchBean = (PredmetSearchBean) rozvrhSearchBean;

		GUIUtils.setComboBoxValue(pracovisteBox, searchBean.getPracZkr());
		zkratkaInput.setText(searchBean.getZkrPredm());
		nazevInput.setText(searchBean.getNazev());
		statutBox.setSelectedItem(searchBean.getStatut() == null ? "%" : searchBean.getStatut());
		vyukaAktualniSemestrCheckBox.setSelected(searchBean.isVyukaAktualniSemestr());
		jenAposteriorniCheckBox.setSelected(searchBean.isJenAposteriorni());
		// Applying a bean without a plan id also clears the previous restriction.
		nastavPlan(searchBean.getStplIdno(), searchBean.getPlanNazev(), searchBean.getRocnik());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		PredmetSearchBean searchBean = new PredmetSearchBean();
		searchBean.setPracZkr(GUIUtils.getComboBoxValue(pracovisteBox));
		searchBean.setZkrPredm(zkratkaInput.getText());
		searchBean.setNazev(nazevInput.getText());
		searchBean.setStatut((String) statutBox.getSelectedItem());
		searchBean.setVyukaAktualniSemestr(vyukaAktualniSemestrCheckBox.isSelected());
		searchBean.setJenAposteriorni(jenAposteriorniCheckBox.isSelected());
		// The restriction goes into every form-built bean, and the form has no control to change
		// it, so only an applied bean can change it.
		searchBean.setStplIdno(stplIdno);
		searchBean.setPlanNazev(planNazev);
		searchBean.setRocnik(rocnik);
		return searchBean;
	}

	/**
	 * Nazvem je zkratka predmetu (pripadne PRACOVISTE/ZKRATKA), dalsim kriteriem pracoviste.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		PredmetSearchBean searchBean = new PredmetSearchBean();
		String nazev = nazevEntity == null ? "" : nazevEntity.trim();
		// Example: 'XY/ABC' gives department 'XY' and abbreviation 'ABC%'. Without a slash, or
		// with one at position zero, the whole text is the abbreviation, and dalsiKriterium
		// becomes the department when it is not blank. No plan restriction is set here.
		int lomitko = nazev.indexOf('/');
		if (lomitko > 0) {
			searchBean.setPracZkr(nazev.substring(0, lomitko).trim());
			nazev = nazev.substring(lomitko + 1).trim();
		} else if (dalsiKriterium != null && dalsiKriterium.trim().length() > 0) {
			searchBean.setPracZkr(dalsiKriterium.trim());
		}
		searchBean.setZkrPredm(nazev + "%");
		// napovidani hleda mezi vsemi predmety, ne jen vyucovanymi v akt. semestru
		searchBean.setVyukaAktualniSemestr(false);
		return searchBean;
	}

	@Override
	protected List<PredmetVarianta> doInvokeSearch(RozvrhSearchBean searchBean) {
		return rePredmetManager.searchForPredmet((PredmetSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_PREDMET;
	}

	public void setRePredmetManager(REPredmetManager rePredmetManager) {
		this.rePredmetManager = rePredmetManager;
	}
}
