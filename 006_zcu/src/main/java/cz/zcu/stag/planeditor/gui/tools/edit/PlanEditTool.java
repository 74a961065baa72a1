/*
 * Header form for a plan: the constructor attaches verifiers and lays out ten text rows and three
 * check boxes, and naplnitFormular loads a copy of the plan. naplnitBeanu writes every field back
 * before ulozit passes the plan to ulozitPlan. Save is disabled when the plan is forced read-only.
 */
package cz.zcu.stag.planeditor.gui.tools.edit;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier;
import cz.zcu.stag.swingapp.gui.components.NumberVerifier;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * Editace hlavicky studijniho planu (nazvy, rok platnosti, verze, etapa, kredity...). Novy plan
 * (bez stplidno) se ulozenim vlozi a otevre, upraveny plan se prepise; uklada
 * {@link cz.zcu.stag.planeditor.dao.SPEPlanManager#ulozitPlan(SPEPlan)}.
 */
public class PlanEditTool extends AbstractFormEditTool<SPEPlan> {

	private JTextField nazevField = new JTextField(30);
	private JTextField nazevENField = new JTextField(30);
	private JTextField rokPlatnostiField = new JTextField(4);
	private JTextField oborIdnoField = new JTextField(10);
	private JTextField verzeField = new JTextField(10);
	private JTextField etapaField = new JTextField(10);
	private JTextField limitKredituField = new JTextField(5);
	private JTextField pocetSemestruField = new JTextField(5);
	private JTextField poradiField = new JTextField(5);
	private JTextField poznamkaField = new JTextField(30);
	/**
	 * The three boxes are added with empty labels, so they line up in the field column under the
	 * text fields.
	 */
	private JCheckBox kreditneBox = new JCheckBox("kreditní plán");
	private JCheckBox specializaceBox = new JCheckBox("specializace");
	private JCheckBox zobrazitVectsBox = new JCheckBox("zobrazit ECTS");

	public PlanEditTool() {
		nazevField.setInputVerifier(new MaxLengthVerifier(255, true, this, nazevField));
		nazevENField.setInputVerifier(new MaxLengthVerifier(255, false, this, nazevENField));
		rokPlatnostiField.setInputVerifier(new NumberVerifier(4, true, this, rokPlatnostiField));
		oborIdnoField.setInputVerifier(new NumberVerifier(10, true, this, oborIdnoField));
		verzeField.setInputVerifier(new MaxLengthVerifier(10, false, this, verzeField));
		etapaField.setInputVerifier(new MaxLengthVerifier(10, false, this, etapaField));
		limitKredituField.setInputVerifier(new NumberVerifier(3, false, this, limitKredituField));
		pocetSemestruField.setInputVerifier(new NumberVerifier(2, false, this, pocetSemestruField));
		poradiField.setInputVerifier(new NumberVerifier(3, false, this, poradiField));
		poznamkaField.setInputVerifier(new MaxLengthVerifier(2000, false, this, poznamkaField));

		addRow("Název:", nazevField);
		addRow("Název anglicky:", nazevENField);
		addRow("Rok platnosti:", rokPlatnostiField);
		addRow("Obor (idno):", oborIdnoField);
		addRow("Verze:", verzeField);
		addRow("Etapa:", etapaField);
		addRow("Limit kreditů:", limitKredituField);
		addRow("Počet semestrů:", pocetSemestruField);
		addRow("Pořadí:", poradiField);
		addRow("Poznámka:", poznamkaField);
		addRow("", kreditneBox);
		addRow("", specializaceBox);
		addRow("", zobrazitVectsBox);
		addButtons();
	}

	@Override
	protected SPEPlan kopie(SPEPlan bean) {
		// Edits go to this copy; the plan passed in changes only through what is finally saved.
		return new SPEPlan(bean);
	}

	@Override
	protected void naplnitFormular(SPEPlan plan) {
		nazevField.setText(text(plan.getNazev()));
		nazevENField.setText(text(plan.getNazevEN()));
		rokPlatnostiField.setText(text(plan.getRokPlatnosti()));
		oborIdnoField.setText(text(plan.getOborIdno()));
		// obor existujiciho planu se nemeni
		oborIdnoField.setEditable(plan.getStplidno() == null);
		verzeField.setText(text(plan.getVerze()));
		etapaField.setText(text(plan.getEtapa()));
		// Zero means unset for the credit limit, semester count and order: 0 shows as a blank
		// field, and a blank field saves back as 0.
		limitKredituField.setText(plan.getLimitKreditu() > 0 ? String.valueOf(plan.getLimitKreditu()) : "");
		pocetSemestruField.setText(plan.getPocetSemestru() > 0 ? String.valueOf(plan.getPocetSemestru()) : "");
		poradiField.setText(plan.getPoradi() > 0 ? String.valueOf(plan.getPoradi()) : "");
		poznamkaField.setText(text(plan.getPoznamka()));
		kreditneBox.setSelected(plan.isKreditne());
		specializaceBox.setSelected(plan.isSpecializace());
		zobrazitVectsBox.setSelected(plan.isZobrazitVects());
	}

	@Override
	protected void naplnitBeanu(SPEPlan plan) {
		plan.setNazev(text(nazevField));
		plan.setNazevEN(text(nazevENField));
		// The year of validity is kept as trimmed text, or null when blank.
		plan.setRokPlatnosti(text(rokPlatnostiField));
		// A blank field gives null, and text that is not a number gives 0 through
		// NumberUtils.toInt, so "12a" becomes 0. For a stored plan the field is read-only, so its
		// shown value goes back unchanged.
		plan.setOborIdno(cisloNeboNull(oborIdnoField));
		plan.setVerze(text(verzeField));
		plan.setEtapa(text(etapaField));
		// cislo gives 0 for a blank or non-numeric field.
		plan.setLimitKreditu(cislo(limitKredituField));
		plan.setPocetSemestru(cislo(pocetSemestruField));
		plan.setPoradi(cislo(poradiField));
		plan.setPoznamka(text(poznamkaField));
		// Each check box maps directly onto its boolean flag.
		plan.setKreditne(kreditneBox.isSelected());
		plan.setSpecializace(specializaceBox.isSelected());
		plan.setZobrazitVects(zobrazitVectsBox.isSelected());
	}

	@Override
	protected boolean isReadonly(SPEPlan plan) {
		// The plan's forced read-only flag decides whether Save is enabled.
		return plan.isReadonlyForce();
	}

	@Override
	protected void ulozit(SPEPlan plan) {
		spePlanManager.ulozitPlan(plan);
	}
}
