/*
 * Form dialog for a teacher's time requirement, either editing an existing one or creating a new
 * one from an optional template. raiseForPozadavek decides whether the requirement may be changed,
 * copies the values of the requirement or template into the fields and opens the dialog through
 * the inherited zobrazDialog. On Save, ulozit checks the teacher and times, writes every field
 * back into pozadavek, and then calls REUcitelManager to add or update it; its result decides
 * whether the dialog closes. init must run after setSearchUcitel so the teacher field gets its
 * search tool.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import cz.zcu.stag.rozvrheditor.gui.components.JSuggestorTextField;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.managers.REUcitelManager;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Uprava (nebo zadani noveho) pozadavku ucitele na cas - kdy nemuze, nechce, preferuje vyuku nebo
 * ma uredni hodiny. Ulozi se pres REUcitelManager; menit lze jen pozadavky, ktere smi uzivatel menit
 * (RERozvrharManager.mohuMenitPozadavek).
 */
public class ToolUpravaPozadavkuCas extends ToolUpravaPozadavku {

	/**
	 * Day abbreviations from Monday to Sunday. The selected text is turned into a day through
	 * DenVTydnu.getDenVTydnu, and getDen() of a loaded day is matched against these strings.
	 */
	private static final String[] DNY = {"Po", "Út", "St", "Čt", "Pá", "So", "Ne"};

	private JSuggestorTextField ucitelField;
	private JComboBox<String> typOmezeniBox;
	private JComboBox<String> denBox;
	private JTextField tydenField;
	private JTextField tydenOdField;
	private JTextField tydenDoField;
	private JTextField casOdField;
	private JTextField casDoField;
	private JTextField poznamkaField;

	/**
	 * The object ulozit writes into: the edited requirement itself, or a fresh instance when novy
	 * is set.
	 */
	private REPozadovanyCas pozadavek;
	private boolean novy;
	/**
	 * Set in raiseForPozadavek; when false, ulozit refuses to save.
	 */
	private boolean lzeMenit;

	private SearchUcitel searchUcitel;
	private REUcitelManager reUcitelManager;

	public ToolUpravaPozadavkuCas() {
		ucitelField = new JSuggestorTextField();
		typOmezeniBox = new JComboBox<String>(REPozadovanyCas.OMEZENI_TXT);
		denBox = new JComboBox<String>(DNY);
		// "K" is also the value ulozit stores when the week field is left blank.
		tydenField = new JTextField("K", 3);
		tydenField.setToolTipText("Typ týdne (K = každý, S = sudý, L = lichý, J = jiný)");
		tydenOdField = new JTextField(3);
		tydenDoField = new JTextField(3);
		casOdField = new JTextField(5);
		casDoField = new JTextField(5);
		casOdField.setToolTipText("Čas ve tvaru H:mm");
		casDoField.setToolTipText("Čas ve tvaru H:mm");
		poznamkaField = new JTextField(24);
		pridejRadek("Učitel", ucitelField);
		pridejRadek("Typ omezení", typOmezeniBox);
		pridejRadek("Den", denBox);
		pridejRadek("Týden", tydenField);
		pridejRadek("Týden od", tydenOdField);
		pridejRadek("Týden do", tydenDoField);
		pridejRadek("Čas od", casOdField);
		pridejRadek("Čas do", casDoField);
		pridejRadek("Poznámka", poznamkaField);
	}

	public void init() {
		// Passes whatever setSearchUcitel stored, so that setter must be called first.
		ucitelField.setSearchTool(searchUcitel);
	}

	/**
	 * @see #raiseForPozadavek(REPozadovanyCas, boolean, Ucitel)
	 */
	public void raiseForPozadavek(REPozadovanyCas pozadovanyCas, boolean novy) {
		raiseForPozadavek(pozadovanyCas, novy, null);
	}

	/**
	 * Otevre dialog pozadavku.
	 *
	 * @param pozadovanyCas upravovany pozadavek, u noveho predloha (null = prazdny)
	 * @param novy true = zalozit novy pozadavek (podle predlohy)
	 * @param ucitel predvyplneny ucitel noveho pozadavku
	 */
	public void raiseForPozadavek(REPozadovanyCas pozadovanyCas, boolean novy, Ucitel ucitel) {
		// Editing without a requirement opens nothing; a new requirement with a null template
		// opens an empty form.
		if (pozadovanyCas == null && !novy) {
			return;
		}
		this.novy = novy;
		// A new requirement is always a fresh object, so the template is only read and never
		// changed; with no template, the fresh object itself supplies the defaults.
		this.pozadavek = novy ? new REPozadovanyCas() : pozadovanyCas;
		REPozadovanyCas zdroj = pozadovanyCas == null ? pozadavek : pozadovanyCas;
		// New requirements are always editable; otherwise the inherited reRozvrharManager, which
		// must already be set, decides.
		this.lzeMenit = novy || reRozvrharManager.mohuMenitPozadavek(pozadovanyCas);

		// The teacher stored in the source takes precedence over the ucitel parameter.
		Ucitel u = zdroj.getUcitel() != null ? zdroj.getUcitel() : ucitel;
		ucitelField.setSelectedEntity(u);
		// The restriction type is used directly as an index into the OMEZENI_TXT combo items.
		typOmezeniBox.setSelectedIndex(zdroj.getTypOmezeni());
		denBox.setSelectedItem(zdroj.getDen() == null ? DNY[0] : zdroj.getDen().getDen());
		tydenField.setText(zdroj.getTyden() == null ? "K" : zdroj.getTyden());
		tydenOdField.setText(zdroj.getTydenOd() == null ? "" : zdroj.getTydenOd().toString());
		tydenDoField.setText(zdroj.getTydenDo() == null ? "" : zdroj.getTydenDo().toString());
		// Time fields stay blank when there is no source requirement, even though the fresh object
		// is used for the other fields.
		casOdField.setText(pozadovanyCas == null ? "" : zdroj.getSkutHodOdTxt());
		casDoField.setText(pozadovanyCas == null ? "" : zdroj.getSkutHodDoTxt());
		poznamkaField.setText(zdroj.getPoznamka() == null ? "" : zdroj.getPoznamka());
		zobrazDialog(lzeMenit);
	}

	/**
	 * Prevede cas "H:mm" na minuty od pulnoci, -1 pri chybe.
	 */
	private static int parseCas(String s) {
		// Accepts one or two hour digits and exactly two minute digits. "7:30" gives 450, while
		// "24:00", "7:5" and "7.30" all give -1.
		if (s == null || !s.trim().matches("\\d{1,2}:\\d{2}")) {
			return -1;
		}
		String[] p = s.trim().split(":");
		int h = Integer.parseInt(p[0]);
		int m = Integer.parseInt(p[1]);
		if (h > 23 || m > 59) {
			return -1;
		}
		return h * 60 + m;
	}

	private static Integer parseTyden(String s) {
		// Blank text gives null; a non-numeric value such as "x" also gives null, so it is stored
		// as no week bound.
		if (s == null || s.trim().length() == 0) {
			return null;
		}
		try {
			return Integer.valueOf(s.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	@Override
	protected boolean ulozit() {
		// Returns false and leaves the dialog open; zobrazDialog already disables the Save button
		// in this case.
		if (!lzeMenit) {
			return false;
		}
		Ucitel ucitel = (Ucitel) ucitelField.getSelectedEntity();
		if (ucitel == null) {
			JOptionPane.showMessageDialog(mainPanel, "Vyberte učitele.");
			return false;
		}
		int casOd = parseCas(casOdField.getText());
		int casDo = parseCas(casDoField.getText());
		// The end must be strictly later than the start: "8:00" to "8:00" is rejected.
		if (casOd < 0 || casDo < 0 || casDo <= casOd) {
			JOptionPane.showMessageDialog(mainPanel, "Zadejte čas od a do ve tvaru H:mm (čas do musí být pozdější).");
			return false;
		}
		// The week type is trimmed and uppercased, so " s " is stored as "S", and a blank value
		// becomes "K".
		String tyden = tydenField.getText() == null ? "" : tydenField.getText().trim().toUpperCase();
		pozadavek.setUcitel(ucitel);
		pozadavek.setTypOmezeni(typOmezeniBox.getSelectedIndex());
		pozadavek.setDen(DenVTydnu.getDenVTydnu((String) denBox.getSelectedItem()));
		pozadavek.setTyden(tyden.length() == 0 ? "K" : tyden);
		pozadavek.setTydenOd(parseTyden(tydenOdField.getText()));
		pozadavek.setTydenDo(parseTyden(tydenDoField.getText()));
		pozadavek.setCasOd(casOd);
		pozadavek.setCasDo(casDo);
		String poznamka = poznamkaField.getText();
		// A blank note is stored as null, not as an empty string.
		pozadavek.setPoznamka(poznamka == null || poznamka.trim().length() == 0 ? null : poznamka.trim());
		// New requirements get the year and semester selected in commonProgramSettings before the
		// manager adds them.
		if (novy) {
			pozadavek.setRokVarianty(commonProgramSettings.getVybranyRok());
			pozadavek.setSemestr(commonProgramSettings.getVybranySemestr());
			return reUcitelManager.pridejPozadavekUcitele(pozadavek);
		}
		return reUcitelManager.upravPozadavekUcitele(pozadavek);
	}

	public void setSearchUcitel(SearchUcitel searchUcitel) {
		this.searchUcitel = searchUcitel;
	}

	public void setReUcitelManager(REUcitelManager reUcitelManager) {
		this.reUcitelManager = reUcitelManager;
	}
}
