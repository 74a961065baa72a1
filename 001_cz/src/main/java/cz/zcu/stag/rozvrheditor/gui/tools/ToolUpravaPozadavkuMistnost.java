/*
 * Form dialog for a room requirement bound either to a subject and action type or to one schedule
 * action, editing an existing requirement or creating a new one. raiseForPozadavek takes subject,
 * action id and type from the edited requirement or template when one exists, and otherwise from
 * the given schedule action or subject. It then fills the room fields and opens the dialog through
 * zobrazDialog. On Save, ulozit requires a subject, writes every field back into pozadavek and
 * calls REMistnostManager to add or update it. init must run after setSearchPredmet.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.components.JSuggestorTextField;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REMistnostManager;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import static org.apache.commons.lang3.StringUtils.trimToNull;

/**
 * Uprava (nebo zadani noveho) pozadavku na mistnost - pro predmet a typ akce, nebo pro konkretni
 * rozvrhovou akci: lokalita, typ ucebny, budova a cislo mistnosti (vzory). Ulozi se pres
 * REMistnostManager; menit lze jen pozadavky, ktere smi uzivatel menit.
 */
public class ToolUpravaPozadavkuMistnost extends ToolUpravaPozadavku {

	private JSuggestorTextField predmetField;
	private JLabel roakceLabel;
	private JComboBox<String> typAkceBox;
	private JTextField lokalitaField;
	private JTextField typUcebnyField;
	private JTextField budovaField;
	private JTextField mistnostField;
	private JTextField poznamkaField;

	private REPozadovanaMistnost pozadavek;
	private boolean novy;
	private boolean lzeMenit;
	/**
	 * Action id fixed when the dialog opens and written back unchanged by ulozit; null means the
	 * requirement belongs to the subject.
	 */
	private Long roakIdno;

	private SearchPredmet searchPredmet;
	private REMistnostManager reMistnostManager;

	public ToolUpravaPozadavkuMistnost() {
		predmetField = new JSuggestorTextField();
		roakceLabel = new JLabel();
		typAkceBox = new JComboBox<String>(RozvrhovaAkce.TYPY_AKCI_TXT);
		lokalitaField = new JTextField(6);
		typUcebnyField = new JTextField(6);
		budovaField = new JTextField("%", 6);
		// Building and room start as "%", the same value ulozit stores when either field is left
		// blank.
		mistnostField = new JTextField("%", 8);
		poznamkaField = new JTextField(24);
		pridejRadek("Předmět", predmetField);
		pridejRadek("Rozvrhová akce", roakceLabel);
		pridejRadek("Typ akce", typAkceBox);
		pridejRadek("Lokalita", lokalitaField);
		pridejRadek("Typ učebny", typUcebnyField);
		pridejRadek("Budova", budovaField);
		pridejRadek("Místnost", mistnostField);
		pridejRadek("Poznámka", poznamkaField);
	}

	public void init() {
		// Uses the tool from setSearchPredmet, so that setter must be called first.
		predmetField.setSearchTool(searchPredmet);
	}

	/**
	 * @see #raiseForPozadavek(REPozadovanaMistnost, boolean, PredmetVarianta, RozvrhovaAkce)
	 */
	public void raiseForPozadavek(REPozadovanaMistnost pozadovanaMistnost, boolean novy) {
		raiseForPozadavek(pozadovanaMistnost, novy, null, null);
	}

	/**
	 * Otevre dialog pozadavku.
	 *
	 * @param pozadovanaMistnost upravovany pozadavek, u noveho predloha (null = prazdny)
	 * @param novy true = zalozit novy pozadavek (podle predlohy)
	 * @param predmet predvyplneny predmet noveho pozadavku
	 * @param roakce rozvrhova akce noveho pozadavku (null = pozadavek pro predmet)
	 */
	public void raiseForPozadavek(REPozadovanaMistnost pozadovanaMistnost, boolean novy, PredmetVarianta predmet, RozvrhovaAkce roakce) {
		// Editing without a requirement opens nothing; a new requirement with a null template
		// opens a form filled from the action or subject arguments.
		if (pozadovanaMistnost == null && !novy) {
			return;
		}
		this.novy = novy;
		this.pozadavek = novy ? new REPozadovanaMistnost() : pozadovanaMistnost;
		REPozadovanaMistnost zdroj = pozadovanaMistnost == null ? pozadavek : pozadovanaMistnost;
		// New requirements are always editable; otherwise the inherited reRozvrharManager, which
		// must already be set, decides.
		this.lzeMenit = novy || reRozvrharManager.mohuMenitPozadavek(pozadovanaMistnost);

		// A given requirement or template supplies subject, action id and type, and the predmet
		// and roakce arguments are then ignored.
		if (pozadovanaMistnost != null) {
			roakIdno = pozadovanaMistnost.getRoakIdno();
			predmetField.setSelectedEntity(pozadovanaMistnost.getPredmet());
			// Clamps the stored type into the combo range: -1 selects index 0, and a value past
			// the end selects the last item.
			typAkceBox.setSelectedIndex(Math.max(0, Math.min(pozadovanaMistnost.getTypAkce(), RozvrhovaAkce.TYPY_AKCI_TXT.length - 1)));
		} else {
			roakIdno = roakce == null ? null : roakce.getRoakIdno();
			// The action's own subject wins over the predmet argument; the argument is used only
			// when there is no action or the action has no subject.
			predmetField.setSelectedEntity(roakce != null && roakce.getPredmet() != null ? roakce.getPredmet() : predmet);
			// A negative action type falls back to the first combo item.
			typAkceBox.setSelectedIndex(roakce != null && roakce.getTypAkce() >= 0 ? roakce.getTypAkce() : 0);
		}
		roakceLabel.setText(roakIdno == null ? "(pro předmět)" : roakIdno.toString());
		lokalitaField.setText(zdroj.getLokalita() == null ? "" : zdroj.getLokalita());
		typUcebnyField.setText(zdroj.getTypUcebny() == null ? "" : zdroj.getTypUcebny());
		budovaField.setText(zdroj.getZkrBudovy() == null ? "%" : zdroj.getZkrBudovy());
		mistnostField.setText(zdroj.getCisloMistnosti() == null ? "%" : zdroj.getCisloMistnosti());
		poznamkaField.setText(zdroj.getPoznamka() == null ? "" : zdroj.getPoznamka());
		zobrazDialog(lzeMenit);
	}

	@Override
	protected boolean ulozit() {
		// Returns false and leaves the dialog open; the Save button is already disabled in this
		// case.
		if (!lzeMenit) {
			return false;
		}
		PredmetVarianta predmet = (PredmetVarianta) predmetField.getSelectedEntity();
		if (predmet == null) {
			JOptionPane.showMessageDialog(mainPanel, "Vyberte předmět.");
			return false;
		}
		pozadavek.setPredmet(predmet);
		pozadavek.setRoakIdno(roakIdno);
		pozadavek.setTypAkce(typAkceBox.getSelectedIndex());
		// trimToNull stores blank text as null, so empty location, room type and note fields are
		// saved as null.
		pozadavek.setLokalita(trimToNull(lokalitaField.getText()));
		pozadavek.setTypUcebny(trimToNull(typUcebnyField.getText()));
		String budova = trimToNull(budovaField.getText());
		String mistnost = trimToNull(mistnostField.getText());
		pozadavek.setZkrBudovy(budova == null ? "%" : budova);
		pozadavek.setCisloMistnosti(mistnost == null ? "%" : mistnost);
		pozadavek.setPoznamka(trimToNull(poznamkaField.getText()));
		if (novy) {
			// A new requirement gets the semester selected in commonProgramSettings before it is
			// added.
			pozadavek.setSemestr(commonProgramSettings.getVybranySemestr());
			return reMistnostManager.pridejPozadavekMistnost(pozadavek);
		}
		return reMistnostManager.upravPozadavekMistnost(pozadavek);
	}

	public void setSearchPredmet(SearchPredmet searchPredmet) {
		this.searchPredmet = searchPredmet;
	}

	public void setReMistnostManager(REMistnostManager reMistnostManager) {
		this.reMistnostManager = reMistnostManager;
	}
}
