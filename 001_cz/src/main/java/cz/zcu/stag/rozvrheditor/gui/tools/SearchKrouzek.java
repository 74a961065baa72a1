/*
 * Searches study groups by code, faculty, year, teaching place, program, field, combination and
 * validity, converting between the form and a KrouzekSearchBean and querying through the manager
 * set by setReKrouzekManager. Besides the visible codes, a bean applied with
 * nastavFormFromSearchBean can carry identifiers for the program, field and combination. The tool
 * remembers that bean, and getSearchBeanFromForm copies each identifier only while the matching
 * code text is unchanged. Identifiers therefore reach only beans built after the form was filled
 * from such a bean.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchKrouzekTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.KrouzekSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REKrouzekManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;

import static org.apache.commons.lang3.StringUtils.trimToNull;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * Hledani krouzku (studijnich skupin) v systemu
 */
public class SearchKrouzek extends FormSearchTool<Krouzek> {
	/**
	 * Starts at '%' and is reset to '%' when the applied bean has no code.
	 */
	private JTextField kodInput;
	private JComboBox fakultaBox;
	private JTextField rocnikInput;
	private JComboBox mistoBox;
	private JTextField programInput;
	private JTextField oborInput;
	private JTextField kombinaceInput;
	private JCheckBox jenPlatneCheckBox;

	private CiselnikComboBoxModel fakultaBoxModel;
	private CiselnikComboBoxModel mistoBoxModel;

	/**
	 * Identifikatory programu, oboru a kombinace prevzate z nastaveneho kriteria; plati, dokud se
	 * nezmeni odpovidajici kod ve formulari.
	 */
	private KrouzekSearchBean posledniBean;

	private REKrouzekManager reKrouzekManager;

	public SearchKrouzek() {
		super();
		kodInput = new JTextField("%", 10);
		fakultaBoxModel = pridejCiselnik(new CiselnikComboBoxModel("FAKULTA", false, true, true, false));
		fakultaBox = new JComboBox(fakultaBoxModel);
		rocnikInput = new JTextField(3);
		mistoBoxModel = pridejCiselnik(new CiselnikComboBoxModel("MISTO_VYUKY", true, false, false, true));
		mistoBox = new JComboBox(mistoBoxModel);
		programInput = new JTextField(8);
		oborInput = new JTextField(8);
		kombinaceInput = new JTextField(8);
		jenPlatneCheckBox = new JCheckBox("Jen platné", true);

		addFormRow("Kód", kodInput, new JLabel("Fakulta"), fakultaBox);
		addFormRow("Ročník", rocnikInput, new JLabel("Místo výuky"), mistoBox);
		addFormRow("Program", programInput, new JLabel("Obor"), oborInput);
		addFormRow("Kombinace", kombinaceInput, jenPlatneCheckBox);
		finishUI(new SearchKrouzekTable(null), "Vybrané do mých kroužků");
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof KrouzekSearchBean)) {
			return;
		}
		KrouzekSearchBean searchBean = (KrouzekSearchBean) rozvrhSearchBean;
		// Kept so that later form reads can reuse its identifiers. It is replaced by every applied
		// bean of this type and is never cleared.
		posledniBean = searchBean;

		kodInput.setText(searchBean.getKod() == null ? "%" : searchBean.getKod());
		GUIUtils.setComboBoxValue(fakultaBox, searchBean.getFakulta());
		rocnikInput.setText(integerToText(searchBean.getRocnik()));
		// Without a place, the first item is chosen, or no item when the box is empty. Otherwise
		// the item is found by the text of the place number used as the model key.
		if (searchBean.getMisto() == null) {
			mistoBox.setSelectedIndex(mistoBox.getItemCount() > 0 ? 0 : -1);
		} else {
			mistoBox.setSelectedIndex(mistoBoxModel.getIndexForKey(searchBean.getMisto().toString()));
		}
		programInput.setText(searchBean.getProgramKod() == null ? "" : searchBean.getProgramKod());
		oborInput.setText(searchBean.getOborCislo() == null ? "" : searchBean.getOborCislo());
		kombinaceInput.setText(searchBean.getKombinaceZkratka() == null ? "" : searchBean.getKombinaceZkratka());
		jenPlatneCheckBox.setSelected(searchBean.isJenPlatne());
	}

	/**
	 * Compares two codes after trimming, with null treated as empty. For example, null and '  '
	 * are equal, and so are 'AB' and ' AB '.
	 */
	private static boolean stejne(String a, String b) {
		String x = a == null ? "" : a.trim();
		String y = b == null ? "" : b.trim();
		return x.equals(y);
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		KrouzekSearchBean searchBean = new KrouzekSearchBean();
		searchBean.setKod(kodInput.getText());
		searchBean.setFakulta(GUIUtils.getComboBoxValue(fakultaBox));
		searchBean.setRocnik(parseInteger(rocnikInput.getText()));
		String mistoKey = mistoBoxModel.getKeyForIndex(mistoBox.getSelectedIndex());
		// The place key is parsed as an integer, and its display value is stored only when that
		// parse gives a number.
		searchBean.setMisto(parseInteger(mistoKey));
		searchBean.setMistoValue(searchBean.getMisto() == null ? null : mistoBoxModel.getValueForIndex(mistoBox.getSelectedIndex()));
		// Blank program, field and combination texts become null through trimToNull, which stejne
		// then treats as empty text.
		searchBean.setProgramKod(trimToNull(programInput.getText()));
		searchBean.setOborCislo(trimToNull(oborInput.getText()));
		searchBean.setKombinaceZkratka(trimToNull(kombinaceInput.getText()));
		// identifikatory z nastaveneho kriteria plati jen pro nezmenene kody
		if (posledniBean != null) {
			// Example: the applied bean had program 'AB' with its identifier. If the field still
			// reads 'AB', the identifier goes into the new bean. If it now reads 'CD', only the
			// code is sent.
			if (stejne(posledniBean.getProgramKod(), searchBean.getProgramKod())) {
				searchBean.setStprIdno(posledniBean.getStprIdno());
			}
			if (stejne(posledniBean.getOborCislo(), searchBean.getOborCislo())) {
				searchBean.setOborIdno(posledniBean.getOborIdno());
			}
			if (stejne(posledniBean.getKombinaceZkratka(), searchBean.getKombinaceZkratka())) {
				searchBean.setKombIdno(posledniBean.getKombIdno());
			}
		}
		searchBean.setJenPlatne(jenPlatneCheckBox.isSelected());
		return searchBean;
	}

	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		KrouzekSearchBean searchBean = new KrouzekSearchBean();
		// Only the code is set, from the trimmed name followed by '%'. For example, ' X1 ' becomes
		// 'X1%'.
		searchBean.setKod((nazevEntity == null ? "" : nazevEntity.trim()) + "%");
		return searchBean;
	}

	@Override
	protected List<Krouzek> doInvokeSearch(RozvrhSearchBean searchBean) {
		return reKrouzekManager.searchForKrouzek((KrouzekSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_KROUZEK;
	}

	public void setReKrouzekManager(REKrouzekManager reKrouzekManager) {
		this.reKrouzekManager = reKrouzekManager;
	}
}
