package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REPlanManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import java.util.function.Consumer;

import javax.swing.JComboBox;

/**
 * Spolecny predek vyhledavacich nastroju nad studijnimi plany (obory, plany, kombinace, rocniky):
 * formular ma vyber fakulty, formy a typu z ciselniku, hleda se pres REPlanManager.
 * <p>
 * Potomek v konstruktoru prida {@link #fakultaBox}, {@link #formaBox} a {@link #typBox} do formulare
 * (addFormRow) spolu se svymi vstupnimi prvky.
 *
 * @param <E> Typ vyhledavanych entit
 */
public abstract class FakultaFormaTypSearchTool<E extends StagEntity> extends FormSearchTool<E> {
	protected JComboBox fakultaBox;
	protected JComboBox formaBox;
	protected JComboBox typBox;

	private CiselnikComboBoxModel formaBoxModel;
	private CiselnikComboBoxModel typBoxModel;

	protected REPlanManager rePlanManager;

	protected FakultaFormaTypSearchTool() {
		super();
		fakultaBox = new JComboBox(pridejCiselnik(new CiselnikComboBoxModel("FAKULTA", false, true, true, false)));
		formaBoxModel = pridejCiselnik(new CiselnikComboBoxModel("FORMA_OBORU_NEW", false, true, false, true));
		formaBox = new JComboBox(formaBoxModel);
		typBoxModel = pridejCiselnik(new CiselnikComboBoxModel("TYP_OBORU", false, true, false, true));
		typBox = new JComboBox(typBoxModel);
	}

	/**
	 * Nastavi ve formulari fakultu, typ a formu z kriterii hledani.
	 */
	protected void nastavFakultaTypForma(String fakulta, String typ, String forma) {
		GUIUtils.setComboBoxValue(fakultaBox, fakulta);
		GUIUtils.setComboBoxValue(typBox, typ);
		GUIUtils.setComboBoxValue(formaBox, forma);
	}

	/**
	 * Preda vybranou fakultu, typ a formu (klice i hodnoty) z formulare do kriterii hledani.
	 */
	protected void vyplnFakultaTypForma(Consumer<String> fakulta, Consumer<String> typ, Consumer<String> forma,
			Consumer<String> typValue, Consumer<String> formaValue) {
		fakulta.accept(GUIUtils.getComboBoxValue(fakultaBox));
		typ.accept(typBoxModel.getKeyForIndex(typBox.getSelectedIndex()));
		forma.accept(formaBoxModel.getKeyForIndex(formaBox.getSelectedIndex()));
		typValue.accept(typBoxModel.getValueForIndex(typBox.getSelectedIndex()));
		formaValue.accept(formaBoxModel.getValueForIndex(formaBox.getSelectedIndex()));
	}

	public void setRePlanManager(REPlanManager rePlanManager) {
		this.rePlanManager = rePlanManager;
	}
}
