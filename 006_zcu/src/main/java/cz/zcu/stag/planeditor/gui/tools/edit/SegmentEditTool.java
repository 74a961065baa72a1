/*
 * Form for one segment: the constructor sets up verifiers and rows, naplnitFormular loads a copy
 * of the segment, naplnitBeanu writes the fields back, and ulozit sends the segment to
 * ulozitSegment. Save is disabled only when the segment belongs to a forced read-only plan.
 */
package cz.zcu.stag.planeditor.gui.tools.edit;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier;
import cz.zcu.stag.swingapp.gui.components.NumberVerifier;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

/**
 * Editace segmentu studijniho planu (nazev, zkratka, nazvy modulu, minima B bloku, poradi);
 * uklada {@link cz.zcu.stag.planeditor.dao.SPEPlanManager#ulozitSegment(SPESegment)}.
 */
public class SegmentEditTool extends AbstractFormEditTool<SPESegment> {

	private JTextField nazevField = new JTextField(30);
	private JTextField zkratkaField = new JTextField(10);
	private JTextField nazevModuluCzField = new JTextField(30);
	private JTextField nazevModuluEnField = new JTextField(30);
	private JTextField minAbsBBlokuField = new JTextField(5);
	private JTextField minCredBBlokuField = new JTextField(5);
	private JTextField poradiField = new JTextField(5);
	/**
	 * Added with an empty label so it sits in the field column.
	 */
	private JCheckBox povinnyBox = new JCheckBox("povinný segment");

	public SegmentEditTool() {
		nazevField.setInputVerifier(new MaxLengthVerifier(255, true, this, nazevField));
		zkratkaField.setInputVerifier(new MaxLengthVerifier(20, false, this, zkratkaField));
		nazevModuluCzField.setInputVerifier(new MaxLengthVerifier(255, false, this, nazevModuluCzField));
		nazevModuluEnField.setInputVerifier(new MaxLengthVerifier(255, false, this, nazevModuluEnField));
		minAbsBBlokuField.setInputVerifier(new NumberVerifier(3, false, this, minAbsBBlokuField));
		minCredBBlokuField.setInputVerifier(new NumberVerifier(3, false, this, minCredBBlokuField));
		poradiField.setInputVerifier(new NumberVerifier(3, false, this, poradiField));

		addRow("Název:", nazevField);
		addRow("Zkratka:", zkratkaField);
		addRow("Název modulu:", nazevModuluCzField);
		addRow("Název modulu anglicky:", nazevModuluEnField);
		addRow("Min. počet absolvovaných B bloků:", minAbsBBlokuField);
		addRow("Min. počet kreditů z B bloků:", minCredBBlokuField);
		addRow("Pořadí:", poradiField);
		addRow("", povinnyBox);
		addButtons();
	}

	@Override
	protected SPESegment kopie(SPESegment bean) {
		// Edits go to this copy, so the original segment changes only through what is saved.
		return new SPESegment(bean);
	}

	@Override
	protected void naplnitFormular(SPESegment segment) {
		nazevField.setText(text(segment.getNazev()));
		zkratkaField.setText(text(segment.getZkratka()));
		nazevModuluCzField.setText(text(segment.getNazevModuluCz()));
		nazevModuluEnField.setText(text(segment.getNazevModuluEn()));
		// Both B-block minimums are text in both directions: null shows as blank, and the field is
		// saved as trimmed text, or null when blank.
		minAbsBBlokuField.setText(text(segment.getMinAbsBBloku()));
		minCredBBlokuField.setText(text(segment.getMinCredBBloku()));
		// An order of 0 or less shows as blank, and a blank order saves back as 0.
		poradiField.setText(segment.getPoradi() > 0 ? String.valueOf(segment.getPoradi()) : "");
		povinnyBox.setSelected(segment.isPovinny());
	}

	@Override
	protected void naplnitBeanu(SPESegment segment) {
		segment.setNazev(text(nazevField));
		segment.setZkratka(text(zkratkaField));
		segment.setNazevModuluCz(text(nazevModuluCzField));
		segment.setNazevModuluEn(text(nazevModuluEnField));
		segment.setMinAbsBBloku(text(minAbsBBlokuField));
		segment.setMinCredBBloku(text(minCredBBlokuField));
		segment.setPoradi(cislo(poradiField));
		segment.setPovinny(povinnyBox.isSelected());
	}

	@Override
	protected boolean isReadonly(SPESegment segment) {
		// A segment with no plan is not read-only, so Save stays enabled.
		return segment.getSpePlan() != null && segment.getSpePlan().isReadonlyForce();
	}

	@Override
	protected void ulozit(SPESegment segment) {
		// spePlanManager must be set through setSpePlanManager before the first save.
		spePlanManager.ulozitSegment(segment);
	}
}
