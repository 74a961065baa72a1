package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.logic.beans.search.OborSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Spolecny predek hledani oboru a studijnich planu: k fakulte, forme a typu pridava kod programu,
 * cislo oboru a specializace, nazev oboru a volbu jen platnych oboru (kriteria {@link OborSearchBean}).
 *
 * @param <E> Typ vyhledavanych entit
 */
public abstract class OborFormSearchTool<E extends StagEntity> extends FakultaFormaTypSearchTool<E> {
	private JTextField kodProgramuInput;
	private JTextField cisloOboruInput;
	private JTextField cisloSpecInput;
	private JTextField nazevInput;
	private JCheckBox jenPlatneCheckBox;

	protected OborFormSearchTool() {
		super();
		kodProgramuInput = new JTextField("%", 8);
		cisloOboruInput = new JTextField("%", 8);
		cisloSpecInput = new JTextField("%", 6);
		nazevInput = new JTextField("%", 14);
		jenPlatneCheckBox = new JCheckBox("Jen platné", true);
	}

	/**
	 * Prida radky formulare oboru.
	 *
	 * @param nazevLabel popisek radku s nazvem oboru
	 */
	protected void addOborFormRows(String nazevLabel) {
		addFormRow("Fakulta", fakultaBox, new JLabel("Kód programu"), kodProgramuInput);
		addFormRow("Forma", formaBox, new JLabel("Typ"), typBox);
		addFormRow("Číslo oboru", cisloOboruInput, new JLabel("Spec."), cisloSpecInput);
		addFormRow(nazevLabel, nazevInput, jenPlatneCheckBox);
	}

	/**
	 * Nastavi formular oboru podle kriterii hledani.
	 */
	protected void nastavOborForm(OborSearchBean searchBean) {
		nastavFakultaTypForma(searchBean.getFakulta(), searchBean.getTyp(), searchBean.getForma());
		kodProgramuInput.setText(searchBean.getKod());
		cisloOboruInput.setText(searchBean.getCisloOboru());
		cisloSpecInput.setText(searchBean.getCisloSpecializace());
		nazevInput.setText(searchBean.getNazevOboru());
		jenPlatneCheckBox.setSelected(searchBean.isJenPlatneObory());
	}

	/**
	 * Preda hodnoty formulare oboru do kriterii hledani.
	 */
	protected void vyplnOborSearchBean(OborSearchBean searchBean) {
		vyplnFakultaTypForma(searchBean::setFakulta, searchBean::setTyp, searchBean::setForma, searchBean::setTypValue, searchBean::setFormaValue);
		searchBean.setKod(kodProgramuInput.getText());
		searchBean.setCisloOboru(cisloOboruInput.getText());
		searchBean.setCisloSpecializace(cisloSpecInput.getText());
		searchBean.setNazevOboru(nazevInput.getText());
		searchBean.setJenPlatneObory(jenPlatneCheckBox.isSelected());
	}
}
