/*
 * Edits a copy of one block: the constructor attaches verifiers and lays out the rows, and
 * naplnitFormular shows the copy. On save, naplnitBeanu writes the fields back before ulozit hands
 * the block to the plan manager.
 */
package cz.zcu.stag.planeditor.gui.tools.edit;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier;
import cz.zcu.stag.swingapp.gui.components.NumberVerifier;

import javax.swing.JComboBox;
import javax.swing.JTextField;

/**
 * Editace bloku studijniho planu (nazvy, statut A/B/C, poradi, kreditove a predmetove limity,
 * poznamka); uklada {@link cz.zcu.stag.planeditor.dao.SPEPlanManager#ulozitBlok(SPEBlok)}.
 */
public class BlokEditTool extends AbstractFormEditTool<SPEBlok> {

	/**
	 * Only these three statuses can be chosen; a block without a status is shown as "A", and
	 * saving then stores "A" unless it was changed.
	 */
	private static final String[] STATUTY = { "A", "B", "C" };

	private JTextField nazevCZField = new JTextField(30);
	private JTextField nazevENField = new JTextField(30);
	private JComboBox statutBox = new JComboBox(STATUTY);
	private JTextField poradiField = new JTextField(5);
	private JTextField minPocetKredituField = new JTextField(5);
	private JTextField maxPocetKredituField = new JTextField(5);
	private JTextField minPocetPredmetuField = new JTextField(5);
	private JTextField poznamkaField = new JTextField(30);

	public BlokEditTool() {
		// These verifiers are what validate() checks in the Save action, so nothing reaches the
		// block while any of them fails.
		nazevCZField.setInputVerifier(new MaxLengthVerifier(255, true, this, nazevCZField));
		nazevENField.setInputVerifier(new MaxLengthVerifier(255, false, this, nazevENField));
		poradiField.setInputVerifier(new NumberVerifier(3, false, this, poradiField));
		minPocetKredituField.setInputVerifier(new NumberVerifier(5, 1, false, this, minPocetKredituField));
		maxPocetKredituField.setInputVerifier(new NumberVerifier(5, 1, false, this, maxPocetKredituField));
		minPocetPredmetuField.setInputVerifier(new NumberVerifier(3, false, this, minPocetPredmetuField));
		poznamkaField.setInputVerifier(new MaxLengthVerifier(2000, false, this, poznamkaField));

		// Rows appear in call order because each addRow moves to the next grid line; addButtons
		// comes last to take the final line.
		addRow("Název:", nazevCZField);
		addRow("Název anglicky:", nazevENField);
		addRow("Statut:", statutBox);
		addRow("Pořadí:", poradiField);
		addRow("Min. počet kreditů:", minPocetKredituField);
		addRow("Max. počet kreditů:", maxPocetKredituField);
		addRow("Min. počet předmětů:", minPocetPredmetuField);
		addRow("Poznámka:", poznamkaField);
		addButtons();
	}

	@Override
	protected SPEBlok kopie(SPEBlok bean) {
		return new SPEBlok(bean);
	}

	@Override
	protected void naplnitFormular(SPEBlok blok) {
		nazevCZField.setText(text(blok.getNazevCZ()));
		nazevENField.setText(text(blok.getNazevEN()));
		statutBox.setSelectedItem(blok.getStatut() == null ? "A" : blok.getStatut());
		// An order of 0 or less shows as a blank field, and cislo saves a blank field back as 0,
		// so an unset order stays unset.
		poradiField.setText(blok.getPoradi() > 0 ? String.valueOf(blok.getPoradi()) : "");
		minPocetKredituField.setText(text(blok.getMinPocetKreditu()));
		maxPocetKredituField.setText(text(blok.getMaxPocetKreditu()));
		minPocetPredmetuField.setText(text(blok.getMinPocetPredmetu()));
		poznamkaField.setText(text(blok.getPoznamka()));
	}

	@Override
	protected void naplnitBeanu(SPEBlok blok) {
		blok.setNazevCZ(text(nazevCZField));
		blok.setNazevEN(text(nazevENField));
		blok.setStatut((String) statutBox.getSelectedItem());
		blok.setPoradi(cislo(poradiField));
		// A comma counts as the decimal point, so "1,5" becomes 1.5; a blank field becomes null.
		blok.setMinPocetKreditu(desetinne(minPocetKredituField));
		blok.setMaxPocetKreditu(desetinne(maxPocetKredituField));
		// A blank field gives null; otherwise the int is narrowed to short, so "12" gives 12.
		Integer minPredmetu = cisloNeboNull(minPocetPredmetuField);
		blok.setMinPocetPredmetu(minPredmetu == null ? null : minPredmetu.shortValue());
		blok.setPoznamka(text(poznamkaField));
	}

	@Override
	protected boolean isReadonly(SPEBlok blok) {
		// The block is read-only exactly when its plan is forced read-only, and that disables
		// Save.
		return blok.getSpePlan().isReadonlyForce();
	}

	@Override
	protected void ulozit(SPEBlok blok) {
		spePlanManager.ulozitBlok(blok);
	}
}
