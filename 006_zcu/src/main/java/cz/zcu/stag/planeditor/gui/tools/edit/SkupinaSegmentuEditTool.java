/*
 * Form for a segment group that edits only the Czech and English names on a copy and saves it
 * through ulozitSkupinuSegmentu.
 */
package cz.zcu.stag.planeditor.gui.tools.edit;

import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.swingapp.gui.components.MaxLengthVerifier;

import javax.swing.JTextField;

/**
 * Editace skupiny segmentu studijniho planu (cesky a anglicky nazev); uklada
 * {@link cz.zcu.stag.planeditor.dao.SPEPlanManager#ulozitSkupinuSegmentu(SPESkupinaSegmentu)}.
 */
public class SkupinaSegmentuEditTool extends AbstractFormEditTool<SPESkupinaSegmentu> {

	private JTextField czNazevField = new JTextField(30);
	private JTextField enNazevField = new JTextField(30);

	public SkupinaSegmentuEditTool() {
		czNazevField.setInputVerifier(new MaxLengthVerifier(255, true, this, czNazevField));
		enNazevField.setInputVerifier(new MaxLengthVerifier(255, false, this, enNazevField));

		addRow("Název:", czNazevField);
		addRow("Název anglicky:", enNazevField);
		addButtons();
	}

	@Override
	protected SPESkupinaSegmentu kopie(SPESkupinaSegmentu bean) {
		// The copy is built with setters: identifier, plan, both names and the segment list come
		// from the original, and the form then changes only the two names.
		SPESkupinaSegmentu kopie = new SPESkupinaSegmentu();
		kopie.setOridno(bean.getOridno());
		kopie.setSpePlan(bean.getSpePlan());
		kopie.setCzNazev(bean.getCzNazev());
		kopie.setEnNazev(bean.getEnNazev());
		kopie.setSpeSegmenty(bean.getSpeSegmenty());
		return kopie;
	}

	@Override
	protected void naplnitFormular(SPESkupinaSegmentu skupina) {
		czNazevField.setText(text(skupina.getCzNazev()));
		enNazevField.setText(text(skupina.getEnNazev()));
	}

	@Override
	protected void naplnitBeanu(SPESkupinaSegmentu skupina) {
		// Blank names are stored as null, since text() trims to null.
		skupina.setCzNazev(text(czNazevField));
		skupina.setEnNazev(text(enNazevField));
	}

	@Override
	protected boolean isReadonly(SPESkupinaSegmentu skupina) {
		// A group without a plan counts as editable.
		return skupina.getSpePlan() != null && skupina.getSpePlan().isReadonlyForce();
	}

	@Override
	protected void ulozit(SPESkupinaSegmentu skupina) {
		spePlanManager.ulozitSkupinuSegmentu(skupina);
	}
}
