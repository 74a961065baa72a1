/*
 * A form row bound to one timetable event (RozvrhovaAkce) that copies the event's values into the
 * inherited text fields and edit-enable flags, and validates and writes them back. loadFromRoakce
 * fills the fields from the event, or sets defaults when the row has no event yet (insert mode).
 * saveToRoakce checks the fields in a fixed order, shows a dialog and returns an error code at the
 * first failure, then applies the values to the event, creating one if needed. It saves the event
 * through the event manager only when the event reports a change. setRoakce and duplicate swap in
 * another event and reload the fields; only rows of type TYP_RADKY_EDIT are loaded or saved.
 */
package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestru;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.exceptions.IllegalRoakceArgumentException;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.CasovaRada;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.UcitelRozvrhoveAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;
import cz.zcu.stag.rozvrheditor.utils.StringUtils;
import cz.zcu.stag.rozvrheditor.utils.TimeUtils;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class JRoakceFormLineAkce extends JRoakceFormLine {
	
	/**
	 * The bound event; null marks an empty insert row, and saveToRoakce replaces null with a newly
	 * created event.
	 */
	private RozvrhovaAkce roakce;
	
	public JRoakceFormLineAkce(RozvrhovaAkce roakce, int typRadky) {
		super(typRadky);
		this.roakce = roakce;
		// Fields are filled at construction, and the row starts out unchanged.
		loadFromRoakce();
	}
	
	@Override
	public boolean isEmptyLine() {
		// A row stops being empty as soon as saveToRoakce creates an event for it, even if
		// validation then fails.
		return roakce == null;
	}
	
	@Override
	public boolean duplicate(JRoakceFormLine kam) {
		// Returns false for an empty source, a null target or a target that is not an event row;
		// otherwise the target gets a copy of the event and, through setRoakce, is reloaded and
		// marked changed.
		if (isEmptyLine() || kam == null || (!(kam instanceof JRoakceFormLineAkce)))
			return false;
		RozvrhovaAkce nova = roakce.duplicate();
		((JRoakceFormLineAkce) kam).setRoakce(nova);
		return true;
	}
	
	public void loadFromRoakce() {
		// Reset before the early return, so rows of other types also count as unchanged.
		changed = false;
		// pokud se nejedná o řádek s akcí
		if (typRadky != TYP_RADKY_EDIT) {
			return;
		}
		
		// pokud jde o prázdný řádek akce - řádek v režimu vkládání
		if (roakce == null) {
			// atributy formuláře nastavím na nějaké výchozí hodnoty
			typAkce = null;
			CasovaRada tmpcr = null;
			// Any exception along this chain of getters, including a null link, leaves casovaRada
			// null instead of aborting the load.
			try {
				tmpcr = GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();
				casovaRada = tmpcr.getKod();
			} catch (Exception e) {
				casovaRada = null;
			}
			
			// Every flag except ownerEnabled is enabled for a new row; ownerEnabled keeps whatever
			// value it had.
			allEnabled = true; casEnabled = true; planEnabled = true; typEnabled = true; ucitelEnabled = true;
			mistnostEnabled = true; predmetEnabled = true;
			changed = false;
			return;
		}
		
		// jinak jde o řádek s existující akcí
		
		allEnabled = !roakce.isReadOnly();
		// Time, type and owner flags ignore allEnabled, while plan, teacher, room and subject are
		// also locked by a read-only event, so a read-only event can still allow time editing.
		casEnabled = !roakce.isReadOnlyCas();
		planEnabled = allEnabled && !roakce.isReadOnlyPlan();
		ucitelEnabled = allEnabled && !roakce.isReadOnlyUcitel();
		mistnostEnabled = allEnabled && !roakce.isReadOnlyMistnost();
		predmetEnabled = allEnabled && !roakce.isReadOnlyPredmet();
		
		typEnabled = !roakce.isReadOnlyTyp();
		ownerEnabled = !roakce.isReadOnlyOwner();
		
		pracoviste = roakce.getPracZkr();
		predmet = roakce.getZkrPredm();
		budova = roakce.getZkrBudovy();
		mistnost = roakce.getCisloMistnosti();
		// A negative type means none; otherwise the type number indexes TYPY_AKCI_TXT.
		typAkce = roakce.getTypAkce() < 0 ? null : RozvrhovaAkce.TYPY_AKCI_TXT[roakce.getTypAkce()];
		typTydne = String.valueOf(roakce.getTyden());
		// Missing week bounds become empty strings, which saveToRoakce reads back as no bound.
		tydenOd = roakce.getTydenOd() == null ? "" : String.valueOf(roakce.getTydenOd());
		tydenDo = roakce.getTydenDo() == null ? "" : String.valueOf(roakce.getTydenDo());
		den = roakce.getDenZkratka();
		hodOd = TimeUtils.getTextCasuAkce(roakce, true);
		hodDo = TimeUtils.getTextCasuAkce(roakce, false);
		plan = (roakce.getPlan() == null ? null : String.valueOf(roakce.getPlan()));
		platnost = String.valueOf(roakce.getPlatnost());
		casovaRada = (roakce.getCasovaRada() == null ? "" : roakce.getCasovaRada().getKod());
		grupa = roakce.getGrupIdno() == null ? "" : String.valueOf(roakce.getGrupIdno());
		ucitel = roakce.getUcitel() == null ? null : roakce.getUcitel().getUcitel();
		podilNaVyuce = roakce.getPodilNaVyuce() == null ? null : String.valueOf(roakce.getPodilNaVyuce());
		kontakt = roakce.getKontakt();
		poznamka = roakce.getPoznamka();
		url = roakce.getUrl();
		owner = roakce.getOwner();
		
		// The field assignments above are not user edits, so the row is marked unchanged again.
		changed = false;
	}
	
	/**
	 * metoda, která načte hodnoty formuláře do akce, pokud je akce nová, tak ji vytvoří
	 * @return návratová hodnota
	 * návratové hodnoty:
	 * 0 - vše proběhlo v pořádku a událost jsem uložil(a) do databáze nebo, je ve vyrobe
	 * 1 - Chybné číslo pracoviště nebo zkratky předmětu; Předmět není
	 * 		v daném semestru vyučován; akci se nepodařilo uložit
	 * 3 - Chybný typ akce, nelze přidat; Typ akce není povolen pro daný předmět
	 * 4 - Neexistující místnost; Nejsou zadány budova i číslo místnosti
	 * 6 - Chybný plán
	 * 8 - Akci předmětu nelze nastavit čas od; Chyba při zjišťování hodiny a času z textu
	 * 9 - Akci předmětu nelze nastavit čas do; Chyba při zjišťování hodiny a času z textu
	 * 10 - Chybný typ týdne (mimo K L S J)
	 * 11 - Týden OD se s ohledem na lichost/sudost nenachází v intervalu semestru
	 * 12 - Týden DO se s ohledem na lichost/sudost nenachází v intervalu semestru
	 * 13 - Chybná platnost
	 * 14 - Nastavení vlastníka nebylo potvrzeno nebo jej nelze provést
	 * 23 - Chyba při zápisu kontaktu k akci
	 * 24 - Chyba při zápisu poznámky k akci
	 * 25 - Chyba při zápisu URL k akci
	 * 26 - Chybný podíl na výuce
	 */
	public int saveToRoakce() {
		// Non-edit rows report success without touching any event.
		if (typRadky != TYP_RADKY_EDIT)
			return ERR_FIELD_NO_ERROR;
		
		if (roakce == null) {
			// The event is created before any check, so a row that fails validation still stays
			// bound to this new unsaved event.
			roakce = RozvrhovaAkce.vytvorNovouAkci();
		}
		
		JFrame frame = Workspace.getInstance().getFrame();
		
		Mistnost mist = null;
		
		// Exactly one of building and room filled is an error; both empty leaves mist null (no
		// room), and both filled must name an existing room.
		if (HelperFunctions.isEmpty(budova) ^ HelperFunctions.isEmpty(mistnost)) {
			JOptionPane.showMessageDialog(frame, "Buď vyplňte i budovu i místnost a nebo obojí nechte prázdné (=aposteriorní).");
			return ERR_FIELD_BUDOVA;
		} else if (!(HelperFunctions.isEmpty(budova) || HelperFunctions.isEmpty(mistnost))) {
			mist = REStaticAccess.getInstance().getReMistnostManager().getMistnost(budova, mistnost);
			if (mist == null) {
				JOptionPane.showMessageDialog(frame, "Neexistuje místnost " + budova + "-" + mistnost);
				return ERR_FIELD_BUDOVA;
			}
		}
		
		CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
		
		// typAkceStrToInt returns -1 for type text it does not recognise.
		int typAkceVal = RoakceUtils.typAkceStrToInt(typAkce);
		if (typAkceVal == -1) {
			JOptionPane.showMessageDialog(frame, "Chybně zadaný typ akce.");
			return ERR_FIELD_TYPAKCE;
		}
		
		char platnostChar = ' ';
		
		// Validity must be exactly one character; null, "AB" or a single space all end in
		// ERR_FIELD_PLATNOST.
		if (platnost != null && platnost.length() == 1) {
			platnostChar = platnost.charAt(0);
		}
		
		if (platnostChar == ' ') {
			JOptionPane.showMessageDialog(frame, "Chybně zadaná platnost.");
			return ERR_FIELD_PLATNOST;
		}
		
		// je třeba vyhledat předmět
		PredmetVarianta pr = null;
		// When the subject is read-only, no lookup happens, pr stays null and later only the type
		// is written.
		if (!roakce.isReadOnlyPredmet()) {
			pr = REStaticAccess.getInstance().getRePredmetManager().getPredmet(pracoviste, predmet);
			if (pr == null) {
				JOptionPane.showMessageDialog(frame, "Neexistuje varianta předmětu " + pracoviste + "/" + predmet
						+ ", pro rok " + CommonProgramSettings.getInstance().getVybranyRok() + " a semestr " + CommonProgramSettings.getInstance().getVybranySemestr());
				return ERR_FIELD_PRACOVISTE;
			}
			// Both the semester check and the type check below depend on the validity character.
			if (!pr.smiMitSemestr(commonProgramSettings.getVybranySemestr(), platnostChar)) {
				JOptionPane.showMessageDialog(frame, "Akci nelze nastavit předmět " + pr.getCelyNazev() + ", " +
						"\nPředmět není v daném semestru (" + commonProgramSettings.getVybranySemestr() + ") vyučován!");
				return ERR_FIELD_PRACOVISTE;
			}
			// kontrola typu předmětu
			if (!pr.smiMitTypAkce(typAkceVal, platnostChar)) {
				JOptionPane.showMessageDialog(frame, "Akci nelze nastavit typ " + RozvrhovaAkce.TYPY_AKCI_POPIS[typAkceVal] + ", " +
						"\nPlánovaný počet jednotek typu '" + RozvrhovaAkce.TYPY_AKCI_POPIS[typAkceVal] + "' je u tohoto předmětu nula!");
				return ERR_FIELD_TYPAKCE;
			}
		}
		
		// An empty code, or one the manager does not resolve, falls back to the time series
		// currently selected in the timetable panel.
		CasovaRada casRada = StringUtils.emptyToNull(casovaRada) == null ? null :
			REStaticAccess.getInstance().getReCasovaRadaManager().getCasovaRada(casovaRada);
		if (casRada == null)
			casRada = GUIRozvrhManager.getInstance().getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada();
		
		// zde se chytá chyba při zjišťování času z textu
		Integer hOd = null;
		Integer hDo = null;
		// začátek
		try {
			// The boolean selects start or end parsing, mirroring getTextCasuAkce in
			// loadFromRoakce; a parse failure's message is shown to the user.
			hOd = TimeUtils.getCasFromString(hodOd, casRada, true);
		} catch (IllegalArgumentException e) {
			JOptionPane.showMessageDialog(frame, e.getMessage());
			return ERR_FIELD_HODOD;
		}
		// konec
		try {
			hDo = TimeUtils.getCasFromString(hodDo, casRada, false);
		} catch (IllegalArgumentException e) {
			JOptionPane.showMessageDialog(frame, e.getMessage());
			return ERR_FIELD_HODDO;
		}
		
		if (HelperFunctions.isEmpty(plan))
			plan = null;
		
		// kontrola plánu
		Integer planInt = null;
		
		if (plan != null)
			try {
				planInt = Integer.valueOf(plan);
				// Negative numbers are routed to the same handler as unparsable text, so "-1" and
				// "abc" both return ERR_FIELD_PLAN, while 0 is accepted.
				if (planInt < 0)
					throw new NumberFormatException();
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, "Nelze převést hodnotu plánu '" + plan + "' na kladné celé číslo, hodnoty z formuláře nebudou do akce uloženy.");
				return ERR_FIELD_PLAN;
			}
		
		if (HelperFunctions.isEmpty(podilNaVyuce))
			podilNaVyuce = null;
		
		Integer podilNaVyuceInt = null;
		
		if (podilNaVyuce != null)
			try {
				podilNaVyuceInt = Integer.valueOf(podilNaVyuce);
				if (podilNaVyuceInt < 0)
					throw new NumberFormatException();
			} catch (NumberFormatException e) {
				JOptionPane.showMessageDialog(frame, "Nelze převést hodnotu podílu na výuce '" + podilNaVyuce + "' na kladné celé číslo, hodnoty z formuláře nebudou do akce uloženy.");
				// The literal 26 is the share-of-teaching code listed in the method's
				// documentation.
				return 26;
			}
		
		// An empty day clears the event's day rather than keeping the old one.
		if (!HelperFunctions.isEmpty(den))
			roakce.setDen(REStaticAccess.getInstance().getReCiselnikManager().getDenVTydnu(den));
		else
			roakce.setDen(null);
		
		// A missing value or one of the wrong length becomes "K", so "KL" is saved as K, whereas a
		// single "X" passes here and fails the next check.
		if (typTydne == null || (typTydne.length() != 1)) {
			typTydne = "K";
		}
		if (!"K".equals(typTydne) && !"L".equals(typTydne) && !"S".equals(typTydne) && !"J".equals(typTydne)) {
			JOptionPane.showMessageDialog(frame, "Chybně zadaný typ týdne. Možné hodnoty: K, L, S, J");
			return ERR_FIELD_TYPTYDNE;
		}
	
		// týden OD
		Integer tydenOdInt = null;
		// Unparsable text is treated as no bound, not as an error; only a parsed number is checked
		// against the semester's weeks for the chosen day.
		try {
			if (!HelperFunctions.isEmpty(tydenOd)) {
				tydenOdInt = Integer.valueOf(tydenOd);
			}
		} catch (NumberFormatException e) {
			tydenOdInt = null;
		}
		// kontrola platnosti týdne s ohledem na vybraný den (sudost/lichost)
		ObdobiTydnuSemestru obdobiTydnuSemestru = commonProgramSettings.getObdobiTydnuSemestru();
		if (!(tydenOdInt == null || obdobiTydnuSemestru.lzePouzitCisloTydne(tydenOdInt, den))) {
			JOptionPane.showMessageDialog(frame, "Týden OD musí být celé číslo v rozsahu: "
					+ obdobiTydnuSemestru.getTextovePovolenyRozsahTydnu(den));
			return ERR_FIELD_TYDENOD;
		}
		
		// týden DO
		Integer tydenDoInt = null;
		try {
			if (!HelperFunctions.isEmpty(tydenDo)) {
				tydenDoInt = Integer.valueOf(tydenDo);
			}
		} catch (NumberFormatException e) {
			// nečíselná hodnota týdne DO znamená, že týden DO není zadán
			tydenDoInt = null;
		}
		// kontrola platnosti týdne s ohledem na vybraný den (sudost/lichost)
		if (!(tydenDoInt == null || obdobiTydnuSemestru.lzePouzitCisloTydne(tydenDoInt, den))) {
			JOptionPane.showMessageDialog(frame, "Týden DO musí být celé číslo v rozsahu " + obdobiTydnuSemestru.getTextovePovolenyRozsahTydnu(den));
			return ERR_FIELD_TYDENDO;
		}
		
		// vlastník
		if (owner == null) {
			// With no owner chosen, the current user becomes the owner.
			owner = REStaticAccess.getInstance().getReRozvrharManager().getAktualniUzivatel();
		}
		
		// Declining or closing the confirmation returns ERR_FIELD_OWNER before any value has been
		// written into the event.
		if (roakce.zobrazitVarovaniPriNastaveniTohotoOwnera(owner)) {
			if (JOptionPane.showConfirmDialog(frame, "Opravdu nastavit uživatele '" + (owner == null ? "-" : owner.getUsername()) + "' jako vlastníka této akce? " +
					"Pokud budete souhlasit, už nebudete mít k akci vy přístup!", "Varování", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) != JOptionPane.YES_OPTION)
				return ERR_FIELD_OWNER;
		}
		
		// All checks above leave the event untouched; from here values are written, so an error
		// from a later setter returns with the earlier setters already applied.
		roakce.setPlatnost(platnostChar);
		
		// With a looked-up subject, subject and type are set together; otherwise only the type
		// changes.
		if (pr != null)
			try {
				roakce.setPredmetATyp(pr, typAkceVal);
			} catch (IllegalRoakceArgumentException e) {
				JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
				return ERR_FIELD_PRACOVISTE;
			}
		else
			try {
				roakce.setTypAkce(typAkceVal);
			} catch (IllegalRoakceArgumentException e) {
				JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
				return ERR_FIELD_TYPAKCE;
			}
		
		roakce.setMistnost(mist);
		
		try {
			// A rejected time combination is reported under the start-time code.
			roakce.setCasOdDo(hOd, hDo, casRada);
		} catch (IllegalArgumentException e) {
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
			return ERR_FIELD_HODOD;
		}
		
		try {
			roakce.setPlan(planInt);
		} catch (IllegalRoakceArgumentException e) {
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
			return ERR_FIELD_PLAN;
		}
		roakce.setTyden(typTydne);
		roakce.setTydenOdDo(tydenOdInt, tydenDoInt);
		// The teacher object is replaced only when the identifier differs, including going to or
		// from null, so an unchanged teacher keeps its existing object.
		if ((roakce.getUcitel() != null && !roakce.getUcitel().getUcitel().equals(ucitel)) || (roakce.getUcitel() == null && ucitel != null)) {
			roakce.setUcitel(ucitel == null ? null : new UcitelRozvrhoveAkce(ucitel));
		}
		roakce.setPodilNaVyuce(podilNaVyuceInt);
		try {
			// Empty contact, note and URL texts are stored as null.
			roakce.setKontakt(StringUtils.emptyToNull(kontakt));
		} catch (IllegalRoakceArgumentException e) {
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
			return 23;
		}
		try {
			roakce.setPoznamka(StringUtils.emptyToNull(poznamka));
		} catch (IllegalRoakceArgumentException e) {
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
			return 24;
		}
		try {
			roakce.setUrl(StringUtils.emptyToNull(url));
		} catch (IllegalRoakceArgumentException e) {
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
			return 25;
		}
		try {
			roakce.setOwner(owner);
		} catch (IllegalRoakceArgumentException e) {
			JOptionPane.showMessageDialog(Workspace.getInstance().getFrame(), e.getMessage());
			return ERR_FIELD_OWNER;
		}
		
		// The in-creation flag is read before it is cleared, because a successful save must then
		// add such an event to the timetable view.
		boolean bylaVeVyrobe = roakce.isVeVyrobe();
		roakce.setVeVyrobe(false);
		
		boolean result = true;
		
		// pokud byla akce změněna, uložím ji
		if (roakce.isChanged()) {
			// An event that reports no change is not saved and counts as success, and the row's
			// changed flag is left as it was.
			result = REStaticAccess.getInstance().getReRozvrhovaAkceManager().save(roakce);
			if (result) {
				changed = false;
				if (bylaVeVyrobe) {
					GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
					guiRozvrhManager.pridejAkciDoRozvrhu(roakce);
				}
			}
		}
		
		// A failed save is reported under the department/subject code, which the documentation
		// also uses for an event that could not be saved.
		return result ? ERR_FIELD_NO_ERROR : ERR_FIELD_PRACOVISTE;
	}
	
	public RozvrhovaAkce getRoakce() {
		return roakce;
	}

	/**
	 * Unlike the constructor, this marks the row changed after reloading, so the new event is
	 * treated as an edit.
	 */
	public void setRoakce(RozvrhovaAkce roakce) {
		this.roakce = roakce;
		loadFromRoakce();
		changed = true;
	}

	@Override
	public String getRoakIdno() {
		// These display getters return an empty string for an empty row.
		return roakce == null ? "" : String.valueOf(roakce.getRoakIdno());
	}

	@Override
	public String getKapKontrola() {
		return roakce == null ? "" : String.valueOf(roakce.getKapKontrola());
	}

	@Override
	public String getPocetVyucovacichHodin() {
		return (roakce == null || roakce.getPocetVyucovacichHodin() == null) ? "" : String.valueOf(roakce.getPocetVyucovacichHodin());
	}

	@Override
	public String getZmenena() {
		// "A" or "N" reflects the event's own changed flag, not the row's.
		return roakce == null ? "" : (roakce.isChanged() ? "A" : "N");
	}
	
	@Override
	public String getObsazeni() {
		return roakce == null ? "" : String.valueOf(roakce.getObsazeni());
	}
}
