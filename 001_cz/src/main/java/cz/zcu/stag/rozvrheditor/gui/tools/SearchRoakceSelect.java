/*
 * Lets the user filter schedule events by department, subject, building, room, day, week, event
 * type, contact and note, and pick found events from a results table into the user's own event
 * folders. The form and a RozvrhovaAkceFilter convert both ways: nastavFormFromSearchBean fills
 * the fields from a filter, and getSearchBeanFromForm builds a new filter from them.
 * doInvokeSearch runs that filter through the injected RERozvrhovaAkceManager, so
 * setReRozvrhovaAkceManager has to be called before a search is started.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.CiselnikComboBoxModel;
import cz.zcu.stag.rozvrheditor.gui.tables.RozvrhoveAkceTable;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrhVse;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Vyhledani rozvrhovych akci podle filtru (jako SearchRoakce) s vyberem nalezenych akci z tabulky;
 * pouziva se pro pridani akci do slozek seznamu akci.
 */
public class SearchRoakceSelect extends FormSearchTool<RozvrhovaAkce> {
	/**
	 * The text fields start as "%", so an untouched form sends "%" for each text criterion rather
	 * than an empty string.
	 */
	private JTextField pracovisteInput;
	private JTextField predmetInput;
	private JTextField budovaInput;
	private JTextField mistnostInput;
	private JComboBox denBox;
	private JComboBox tydenBox;
	private JComboBox typAkceBox;
	private JTextField kontaktInput;
	private JTextField poznamkaInput;

	/**
	 * Code-list models behind the three combo boxes; they convert between a selected index and the
	 * stored key in both directions.
	 */
	private CiselnikComboBoxModel denBoxModel;
	private CiselnikComboBoxModel tydenBoxModel;
	private CiselnikComboBoxModel typAkceBoxModel;

	private RERozvrhovaAkceManager reRozvrhovaAkceManager;

	/**
	 * Every field is created before addFormRow and finishUI lay it out and attach the results
	 * table, so this order must be kept.
	 */
	public SearchRoakceSelect() {
		super();
		pracovisteInput = new JTextField("%", 6);
		predmetInput = new JTextField("%", 8);
		budovaInput = new JTextField("%", 6);
		mistnostInput = new JTextField("%", 8);
		// pridejCiselnik returns the model it is given, so the model is registered with the tool
		// and kept in a field in one step.
		denBoxModel = pridejCiselnik(new CiselnikComboBoxModel("DEN", false, true, false, true));
		denBox = new JComboBox(denBoxModel);
		tydenBoxModel = pridejCiselnik(new CiselnikComboBoxModel("TYDEN", false, true, false, true));
		tydenBox = new JComboBox(tydenBoxModel);
		typAkceBoxModel = pridejCiselnik(new CiselnikComboBoxModel("TYP_AKCE", false, true, false, true));
		typAkceBox = new JComboBox(typAkceBoxModel);
		kontaktInput = new JTextField("%", 10);
		poznamkaInput = new JTextField("%", 10);

		addFormRow("Pracoviště", pracovisteInput, new JLabel("Předmět"), predmetInput);
		addFormRow("Budova", budovaInput, new JLabel("Místnost"), mistnostInput);
		addFormRow("Den", denBox, new JLabel("Týden"), tydenBox);
		addFormRow("Typ akce", typAkceBox);
		addFormRow("Kontakt", kontaktInput, new JLabel("Poznámka"), poznamkaInput);
		finishUI(new RozvrhoveAkceTable(null), "Vybrané do mých akcí");
	}

	@Override
	public void nastavFormFromSearchBean(RozvrhSearchBean rozvrhSearchBean) {
		if (!(rozvrhSearchBean instanceof RozvrhovaAkceFilter)) {
			return;
		}
		RozvrhovaAkceFilter filter = (RozvrhovaAkceFilter) rozvrhSearchBean;
		pracovisteInput.setText(filter.getPracZkrFilter());
		predmetInput.setText(filter.getZkrPredmFilter());
		budovaInput.setText(filter.getZkrBudovyFilter());
		mistnostInput.setText(filter.getCisloMistnostiFilter());
		// The model turns the filter's key into a list index; the same model converts it back in
		// getSearchBeanFromForm, which keeps both directions consistent.
		denBox.setSelectedIndex(denBoxModel.getIndexForKey(filter.getDenFilter()));
		tydenBox.setSelectedIndex(tydenBoxModel.getIndexForKey(filter.getTydenFilter()));
		typAkceBox.setSelectedIndex(typAkceBoxModel.getIndexForKey(filter.getTypAkceFilter()));
		kontaktInput.setText(filter.getKontakt());
		poznamkaInput.setText(filter.getPoznamka());
	}

	@Override
	public RozvrhSearchBean getSearchBeanFromForm() {
		// A fresh filter is built on every call, so nothing from an earlier search carries over;
		// text is taken exactly as typed, without trimming.
		RozvrhovaAkceFilter filter = new RozvrhovaAkceFilter();
		filter.setPracZkr(pracovisteInput.getText());
		filter.setZkrPredm(predmetInput.getText());
		filter.setZkrBudovy(budovaInput.getText());
		filter.setCisloMistnosti(mistnostInput.getText());
		filter.setDen(denBoxModel.getKeyForIndex(denBox.getSelectedIndex()));
		filter.setTyden(tydenBoxModel.getKeyForIndex(tydenBox.getSelectedIndex()));
		filter.setTypAkce(typAkceBoxModel.getKeyForIndex(typAkceBox.getSelectedIndex()));
		filter.setKontakt(kontaktInput.getText());
		filter.setPoznamka(poznamkaInput.getText());
		return filter;
	}

	/**
	 * Odmitne prazdne hledani (pocet akci by byl obrovsky), jinak nacte akce rozvrhu podle filtru.
	 */
	@Override
	protected List<RozvrhovaAkce> doInvokeSearch(RozvrhSearchBean searchBean) {
		// The cast assumes the bean came from getSearchBeanFromForm; a bean of another type would
		// throw ClassCastException.
		RozvrhovaAkceFilter filter = (RozvrhovaAkceFilter) searchBean;
		// After the dialog, null is returned in place of a result list; the user has to add a
		// criterion and search again.
		if (filter.isEmptySearch()) {
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(),
					"Nezadali jste žádné kritérium, počet akcí v rozvrhu by byl obrovský!\nZadejte, prosím, alespoň nějaké kritérium pro rozumné omezení výběru.");
			return null;
		}
		// SearchableToRozvrhVse makes the schedule cover everything, and the filter narrows it. A
		// null schedule yields null; otherwise the events are copied into a new ArrayList.
		Rozvrh rozvrh = reRozvrhovaAkceManager.selectRozvrh(new RozvrhSearchCriterium(new SearchableToRozvrhVse(), filter));
		return rozvrh == null ? null : new ArrayList<RozvrhovaAkce>(rozvrh.getRoakce());
	}

	@Override
	public int getEntityType() {
		return StagEntity.ENTITY_TYPE_ROAKCE;
	}

	public void setReRozvrhovaAkceManager(RERozvrhovaAkceManager reRozvrhovaAkceManager) {
		this.reRozvrhovaAkceManager = reRozvrhovaAkceManager;
	}
}
