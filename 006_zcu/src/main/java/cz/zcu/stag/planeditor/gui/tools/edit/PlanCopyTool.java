/*
 * Copy form for a plan: the source plan is shown only as a label, the year field starts empty, and
 * name and version start from the copy bean; on save the bean goes to ulozitPlan.
 */
package cz.zcu.stag.planeditor.gui.tools.edit;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEPlanKopie;
import cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier;
import cz.zcu.stag.swingapp.gui.components.NumberVerifier;

import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Kopie studijniho planu do jineho roku platnosti: uzivatel zada novy rok platnosti (a muze
 * upravit nazev a verzi), kopie se ulozi jako novy plan pres
 * {@link cz.zcu.stag.planeditor.dao.SPEPlanManager#ulozitPlan(SPEPlan)} a otevre se.
 */
public class PlanCopyTool extends AbstractFormEditTool<SPEPlanKopie> {

	private JLabel puvodniLabel = new JLabel();
	private JTextField rokPlatnostiField = new JTextField(4);
	private JTextField nazevField = new JTextField(30);
	private JTextField verzeField = new JTextField(10);

	public PlanCopyTool() {
		rokPlatnostiField.setInputVerifier(new NumberVerifier(4, true, this, rokPlatnostiField));
		nazevField.setInputVerifier(new MaxLengthVerifier(255, true, this, nazevField));
		verzeField.setInputVerifier(new MaxLengthVerifier(10, false, this, verzeField));

		addRow("Kopírovaný plán:", puvodniLabel);
		addRow("Nový rok platnosti:", rokPlatnostiField);
		addRow("Název:", nazevField);
		addRow("Verze:", verzeField);
		addButtons();
	}

	@Override
	protected SPEPlanKopie kopie(SPEPlanKopie bean) {
		return new SPEPlanKopie(bean);
	}

	@Override
	protected void naplnitFormular(SPEPlanKopie plan) {
		// A plan 123 named "Plan" valid from "2020" shows as "123 - Plan (2020)"; null parts
		// appear as empty text.
		puvodniLabel.setText(text(plan.getStplidnoKopirovanehoPlanu()) + " - " + text(plan.getNazev()) + " ("
				+ text(plan.getRokPlatnosti()) + ")");
		// Always blank, so the new year has to be typed rather than inherited from the source.
		rokPlatnostiField.setText("");
		nazevField.setText(text(plan.getNazev()));
		verzeField.setText(text(plan.getVerze()));
	}

	@Override
	protected void naplnitBeanu(SPEPlanKopie plan) {
		// Each value is trimmed text, or null when the field is blank.
		plan.setRokPlatnosti(text(rokPlatnostiField));
		plan.setNazev(text(nazevField));
		plan.setVerze(text(verzeField));
	}

	@Override
	protected boolean isReadonly(SPEPlanKopie plan) {
		// kopirovat lze i plan jen pro cteni
		return false;
	}

	@Override
	protected void ulozit(SPEPlanKopie plan) {
		// The copy goes through the same save method as an edited plan, and must have a manager
		// set through setSpePlanManager first.
		spePlanManager.ulozitPlan(plan);
	}
}
