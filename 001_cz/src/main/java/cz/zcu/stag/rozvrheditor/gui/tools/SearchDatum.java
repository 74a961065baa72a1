/*
 * Builds a form for searching calendar days by date range, week range, timetable day and week
 * type, converts it to and from a DatumSearchBean, and runs the search through the calendar
 * manager. The constructor lays out the rows and hands a result table to finishUI.
 * getSearchBeanFromForm reads the fields, and doInvokeSearch passes the bean to the manager
 * injected by setReKalendarManager, which has to be set before any search runs. In both combo
 * boxes the '%' key is stored in the bean as null, and a null is shown as '%' again, so the two
 * directions round-trip.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.SearchDatumTable;
import cz.zcu.stag.rozvrheditor.logic.beans.search.DatumSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REKalendarManager;
import cz.zcu.stag.rozvrheditor.utils.GUIUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.joda.time.LocalDate;

/**
 * Hledani kalendarnich dnu (datumu) podle rozsahu data, tydnu, rozvrhoveho dne a typu tydne.
 */
public class SearchDatum extends FormSearchTool<KalendarItem> {

	/**
	 * Date bounds are typed as text in the d.m.rrrr format of TimeUtils.dfDate. Text that fails to
	 * parse is sent as no bound rather than being reported to the user.
	 */
	private JTextField datumOdInput;
	private JTextField datumDoInput;
	private JTextField tydenOdInput;
	private JTextField tydenDoInput;
	private JComboBox denBox;
	private JComboBox tydenBox;

	private CiselnikComboBoxModel denBoxModel;
	private CiselnikComboBoxModel tydenBoxModel;

	private REKalendarManager reKalendarManager;

	public SearchDatum() {
		super();
		datumOdInput = new JTextField(9);
		datumDoInput = new JTextField(9);
		datumOdInput.setToolTipText("Datum ve tvaru d.m.rrrr");
		datumDoInput.setToolTipText("Datum ve tvaru d.m.rrrr");
		tydenOdInput = new JTextField(3);
		tydenDoInput = new JTextField(3);
		// The models are registered through pridejCiselnik and also kept in fields, because the
		// keys for the bean are read from the model by selected index, not from the combo item
		// itself.
		denBoxModel = pridejCiselnik(new CiselnikComboBoxModel("DEN", false, true, false, true));
		denBox = new JComboBox(denBoxModel);
		tydenBoxModel = pridejCiselnik(new CiselnikComboBoxModel("TYDEN", false, true, false, true));
		tydenBox = new JComboBox(tydenBoxModel);

		addFormRow("Datum od", datumOdInput, new JLabel("do"), datumDoInput);
		addFormRow("Týden od", tydenOdInput, new JLabel("do"), tydenDoInput);
		addFormRow("Rozvrhový den", denBox, new JLabel("Týden"), tydenBox);
		finishUI(new SearchDatumTable(null), "Vybrané do mých datumů");
	}

	/**
	 * Returns null for null, blank or unparsable text, so a mistyped date silently drops that
	 * bound. Surrounding spaces are trimmed before parsing.
	 */
	private static LocalDate parseDatum(String s) {
		if (s == null || s.trim().length() == 0) {
			return null;
		}
		try {
			return TimeUtils.dfDate.parseLocalDate(s.trim());
		} catch (IllegalArgumentException e) {
			return null;
		}
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		// Criteria of any other bean type are ignored, and the form keeps its current values.
		if (!(rozvrhSearchBean instanceof DatumSearchBean)) {
			return;
		}
		DatumSearchBean searchBean = (DatumSearchBean) rozvrhSearchBean;
		datumOdInput.setText(searchBean.getDatumOd() == null ? "" : TimeUtils.dfDate.print(searchBean.getDatumOd()));
		datumDoInput.setText(searchBean.getDatumDo() == null ? "" : TimeUtils.dfDate.print(searchBean.getDatumDo()));
		tydenOdInput.setText(integerToText(searchBean.getTydenOd()));
		tydenDoInput.setText(integerToText(searchBean.getTydenDo()));
		GUIUtils.setComboBoxValue(denBox, searchBean.getRozvrhovyDen() == null ? "%" : searchBean.getRozvrhovyDen());
		GUIUtils.setComboBoxValue(tydenBox, searchBean.getRozvrhovyTyden() == null ? "%" : searchBean.getRozvrhovyTyden());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		DatumSearchBean searchBean = new DatumSearchBean();
		searchBean.setDatumOd(parseDatum(datumOdInput.getText()));
		searchBean.setDatumDo(parseDatum(datumDoInput.getText()));
		searchBean.setTydenOd(parseInteger(tydenOdInput.getText()));
		searchBean.setTydenDo(parseInteger(tydenDoInput.getText()));
		String den = denBoxModel.getKeyForIndex(denBox.getSelectedIndex());
		searchBean.setRozvrhovyDen("%".equals(den) ? null : den);
		String tyden = tydenBoxModel.getKeyForIndex(tydenBox.getSelectedIndex());
		searchBean.setRozvrhovyTyden("%".equals(tyden) ? null : tyden);
		return searchBean;
	}

	/**
	 * Nazvem entity je datum (d.m.rrrr), hleda se prave tento den.
	 */
	@Override
	public RozvrhSearchBean getSearchBeanByNazevEntity(String nazevEntity, String dalsiKriterium) {
		// A name that is not a valid date yields null instead of a bean. A valid one becomes a
		// range whose two ends are that same day.
		LocalDate datum = parseDatum(nazevEntity);
		if (datum == null) {
			return null;
		}
		DatumSearchBean searchBean = new DatumSearchBean();
		searchBean.setDatumOd(datum);
		searchBean.setDatumDo(datum);
		return searchBean;
	}

	@Override
	protected List<KalendarItem> doInvokeSearch(RozvrhSearchBean searchBean) {
		// The cast relies on the bean having been built by one of this tool's own builders.
		return reKalendarManager.searchForDatumy((DatumSearchBean) searchBean);
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_DATUM;
	}

	public void setReKalendarManager(REKalendarManager reKalendarManager) {
		this.reKalendarManager = reKalendarManager;
	}
}
