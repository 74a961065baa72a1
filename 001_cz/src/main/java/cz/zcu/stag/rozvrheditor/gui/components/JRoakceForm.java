package cz.zcu.stag.rozvrheditor.gui.components;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayer;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhLayerList;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolSimpleEditor;
import cz.zcu.stag.rozvrheditor.gui.tools.log.RELogMessage;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhovaAkceFilter;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.comparator.RoakceComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollBar;

/**
 * Formular pro zobrazeni a editaci seznamu rozvrhovych akci nebo sablon nebo
 * pro vyhledavani
 */
public class JRoakceForm {
	/** Kolik celkem se zobrazuje radku */
	public static final int GUI_LINE_COUNT = 8;
	/** Celkovy pocet komponent radku */
	public static final int GUI_LINE_COMPONENT_COUNT = 13;
	/** Pocet sdilenych komponent radku */
	public static final int GUI_LINE_COMPONENT_SHARED_COUNT = 6;
	/** Rezim vyhledavani. Ma smysl jen je-li templateEditor == false */
	public static final int REZIM_SEARCH = 0;
	/** Rezim editace */
	public static final int REZIM_EDIT = 1;
	
	/** Jestli se jedna o editor sablon nebo vsech rozvrhovych akci */
	private boolean templateEditor = false;
	/** Rezim formulare
	 * @see #REZIM_SEARCH
	 * @see #REZIM_EDIT
	 */
	private int rezim = REZIM_EDIT;
	/** Jednotlive radky formulare */
	private JRoakceFormGUILine[] guiLines = new JRoakceFormGUILine[GUI_LINE_COUNT];
	/** Cely seznam zaznamu, ktere by mohly byt v editoru. */
	private ArrayList<JRoakceFormLine> lines;
	/** Index prvni radky, ktera je zobrazena v editoru */
	private int firstLineInGUI = 0;
	/** Index vybrane radky. Kdyz neni vybrana zadna, tak -1 */
	private int selectedLine = -1;
	/** Editor, kteremu formular nalezi */
	private ToolSimpleEditor toolSimpleEditor;
	/** true kdyz se zrovna provadi update ScrollBaru, false kdyz ne */
	private boolean isUpdatingScrollBar = false;
	/** Posledni radka pouzita pro vyhledavani */
	private JRoakceFormLine lastSearchLine = null;
	
	public JRoakceForm(ToolSimpleEditor toolSimpleEditor) {
		this.toolSimpleEditor = toolSimpleEditor;	
		for (int i = 0; i < GUI_LINE_COUNT; i++) {
			guiLines[i] = new JRoakceFormGUILine(this, i);
		}
	}
	
	/**
	 * Nastavuje jestli tento formular slouzi jako editor sablon nebo vsech rozvrhovych akci
	 */
	public void setTemplateEditor(boolean templateEditor) {
		this.templateEditor = templateEditor;
		if (templateEditor) {
			this.lines = toolSimpleEditor.getReEntityManager().getRoakceTemplateList().getItems(); 
		} else {
			this.lines = new ArrayList<JRoakceFormLine>(16);
		}
	}
	
	/**
	 * Pro vybrane rozvrhove akce zobrazi formular editoru
	 * @param akceList rozvrhove akce, ktere se zobrazi
	 */
	public void showRozvrhoveAkceEditor(List<RozvrhovaAkce> akceList) {
		// Funkce neni povolena pro editor sablon
		if (templateEditor) return;
		
		// Saving pending changes comes first; if any changed line fails to save, the call stops
		// here and the form keeps its current lines.
		if (!clearForm(true, false)) return;
		setRezim(REZIM_EDIT, false);
		for (RozvrhovaAkce akce : akceList) {
			lines.add(new JRoakceFormLineAkce(akce, JRoakceFormLine.TYP_RADKY_EDIT));
		}
		// Passing false skips the redraw, so updateLines runs only once, after the selection is
		// set.
		setFirstLineInGUI(0, false);
		setSelectedLine(0);
		updateLines();
	}

	/**
	 * Zobrazi editor sablon, pokud tento formular je editor sablon
	 */
	public void showTemplateEditor() {
		// Funkce je povolena jen pro editor sablon
		if (!templateEditor) return;
		
		if (!clearForm(true, false)) return;
		setRezim(REZIM_EDIT, false);
		// The template list is shared with the search manager and clearForm never empties it, so a
		// blank template is added only when there are no templates at all.
		if (lines.size() == 0) {
			// Seznam sablon je prazdny, tak zobrazim prazdnou sablonu
			JRoakceFormLine formLine = new JRoakceFormLineTemplate(JRoakceFormLine.TYP_RADKY_EDIT);
			lines.add(formLine);
		}
		setFirstLineInGUI(0, false);
		setSelectedLine(0);
		updateLines();
	}
	
	/**
	 * Zobrazi editor pro zalozeni nove rozvrhove akce. Zadane udaje se
	 * predvyplni do formulare. Pouze pokud tento formular neni editor sablon.
	 */
	public void showEditorNoveAkce(PredmetVarianta predmet, Integer typAkce, Mistnost mistnost, DenVTydnu den, KalendarItem datum, Ucitel ucitel, Integer hodVyucOd, Integer hodVyucDo) {
		// Funkce neni povolena pro editor sablon
		if (templateEditor) return;

		if (!clearForm(true, false)) return;
		setRezim(REZIM_EDIT, false);
		
		JRoakceFormLine formLine = new JRoakceFormLineAkce(null, JRoakceFormLine.TYP_RADKY_EDIT); 
		lines.add(formLine);
		
		// Nastaveni platnosti dle global. nast.
		if (toolSimpleEditor.getCommonProgramSettings().getParametryNovychAkci().getPlatnost() != null) {
			formLine.setPlatnost(toolSimpleEditor.getCommonProgramSettings().getParametryNovychAkci().getPlatnost());
		}
		// The preset validity is treated as a default, not as a user edit, so closing the form
		// right away asks nothing.
		formLine.setNoChanged();
		
		GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
		Rozvrh hlavniRozvrh = guiRozvrhManager.getHlavniRozvrh();
		
		// Pokud je hlavni rozvrh filtrovany podle nejakeho kriteria a odpovidajici
		// vstupni parametr neni zadany, tak se doplni z kriteria
		if (hlavniRozvrh != null && hlavniRozvrh.getSearchCriterium() != null && hlavniRozvrh.getSearchCriterium().getBaseCriterium() != null) {
			SearchableToRozvrh crit = hlavniRozvrh.getSearchCriterium().getBaseCriterium();
			if (crit instanceof DenVTydnu && den == null) {
				den = ((DenVTydnu) crit);
			} else if (crit instanceof Mistnost && mistnost == null) {
				mistnost = ((Mistnost) crit);
			} else if (crit instanceof PredmetVarianta && predmet == null) {
				predmet = ((PredmetVarianta) crit);
			} else if (crit instanceof Ucitel && ucitel == null) {
				ucitel = ((Ucitel) crit);
			} else if (crit instanceof KalendarItem && datum == null) {
				datum = ((KalendarItem) crit);
			}
		}
		
		
		if (predmet != null) {
			formLine.setPracoviste(predmet.getPracZkr());
			formLine.setPredmet(predmet.getZkrPredm());
		}
		
		if (typAkce != null) {
			// typAkce is used directly as an index into TYPY_AKCI_TXT, so it must be a valid index
			// into that array.
			formLine.setTypAkce(RozvrhovaAkce.TYPY_AKCI_TXT[typAkce]);
		}

		
		// Kdyz pro konkretni predmet a typ akce je jedina mozna mistnost,
		// tak tu predvyplnim.
		if (predmet != null && typAkce != null && mistnost == null) {
			Mistnost mistnostJedina = toolSimpleEditor.getReMistnostManager().getJedinaMoznaMistnost(predmet, typAkce, null);
			if (mistnostJedina != null) {
				formLine.setBudova(mistnostJedina.getZkrBudovy());
				formLine.setMistnost(mistnostJedina.getCisloMistnosti());
				// Plan se nastavi podle kapacity mistnosti
				if (mistnostJedina.getKapacita() != null) {
					// The plan is set from room capacity only in this case; a room given
					// explicitly does not change the plan.
					formLine.setPlan("" + mistnostJedina.getKapacita());
				}
			}
		}
		
		if (mistnost != null) {
			formLine.setBudova(mistnost.getZkrBudovy());
			formLine.setMistnost(mistnost.getCisloMistnosti());
		}
		if (den != null) {
			formLine.setDen(den.getDen());
		}
		if (datum != null) {
			// A calendar date sets the day and narrows the week range to that single week,
			// overriding a day set just above.
			formLine.setDen(datum.getRozvrhDen());
			formLine.setTydenOd("" + datum.getCisloTydne());
			formLine.setTydenDo("" + datum.getCisloTydne());
		}
		if (ucitel != null) {
			formLine.setUcitel(ucitel);
		}
		if (hodVyucOd != null) {
			formLine.setHodOd("" + hodVyucOd);
			
			// Kdyz neni zadan konec, zkusim ho dopocitat z delky akce predmetu
			if (hodVyucDo == null && predmet != null && typAkce != null) {
				int delka = 0;
				if (predmet.isKontroluDelatProTypAkce(typAkce)) {
					// A split length of at least 1 is used first; otherwise the group length is
					// used. Example: start 3 with length 2 gives end 3 + 2 - 1 = 4.
					if (predmet.getDeleniPo()[typAkce] != null && predmet.getDeleniPo()[typAkce] >= 1) {
						delka = predmet.getDeleniPo()[typAkce];
					} else {
						delka = predmet.getDelkaTrvaniGrup(typAkce);
					}
				}
				
				if (delka > 0) {
					hodVyucDo = hodVyucOd + delka - 1;
				}
			}
		}
		if (hodVyucDo != null) {
			// Kdyz akce presahuje posledni hodinu casove rady, posune se drive
			try {
				int hodina = guiRozvrhManager.getGuiPanelRozvrh().getGuiCasovaRada().getCasovaRada().getPosledniHodina();
				// The action is shifted as a whole so its length is kept. Example: last lesson 12
				// with 11 to 14 gives a shift of 2, so 9 to 12. The start may not go below the
				// first lesson.
				if (hodVyucDo > hodina) {
					int rozdil = hodVyucDo - hodina;
					if (hodVyucOd != null) {
						hodVyucOd = hodVyucOd - rozdil;
						formLine.setHodOd("" + hodVyucOd);
					}
					hodVyucDo = hodVyucDo - rozdil;
				}
			} catch (Exception e) {}
			
			formLine.setHodDo("" + hodVyucDo);
		}
		// Prefilled values are again marked as unchanged, so only the user's own edits count as
		// changes.
		formLine.setNoChanged();

		
		setFirstLineInGUI(0, false);
		setSelectedLine(0);
		updateLines();
	}
	
	/**
	 * Vytvori novou prazdnou radku formulare podle typu formulare (template editor nebo hromadny editor akci)
	 */
	private JRoakceFormLine createNewEmptyLine(int typRadky) {
		if (templateEditor) {
			return new JRoakceFormLineTemplate(typRadky);
		} else {
			return new JRoakceFormLineAkce(null, typRadky);
		}
	}
	
	/**
	 * Zobrazi formular pro vyhledavani.
	 */
	public void showSearchForm() {
		// Funkce neni povolena pro editor sablon
		if (templateEditor) return;
		
		// Ulozim nebo zahodim rozpracovane zmeny
		if (!windowClosing(false)) return;

		lines.clear();
		JRoakceFormLine line = lastSearchLine;
		// The last search line is reused only when the form is already in search mode, so the
		// search fields survive repeated searches.
		if (rezim == REZIM_EDIT || line == null) {
			line = createNewEmptyLine(JRoakceFormLine.TYP_RADKY_SEARCH);
		}
		lines.add(line);
		setSelectedLine(0);
		setRezim(REZIM_SEARCH, false);
		updateLines();
	}
	
	/**
	 * Provede vyhledavani v databazi podle parametru zadanych ve formulari. Neni-li rezim formulare REZIM_SEARCH, tak tato metoda nic nedela.
	 */
	public void doSearch() {
		if (rezim != REZIM_SEARCH) return;
		
		if (lines.size() == 1 && !templateEditor) {
			JRoakceFormLine line = lines.get(0);
			// The GUI row must be copied back to the line first, or the filter would miss the
			// latest typing.
			guiLines[0].saveToLine();
			lastSearchLine = line;
			RozvrhovaAkceFilter filter = line.toFilter();
			Rozvrh rozvrh = getToolSimpleEditor().getReRozvrhovaAkceManager().selectRozvrh(new RozvrhSearchCriterium(filter));
			if (rozvrh.getRoakce().size() == 0) {
				JOptionPane.showMessageDialog(getMainPanel(), "Dotaz nevybral žádné záznamy");
			} else {
				Collections.sort(rozvrh.getRoakce(), new RoakceComparator());
				// This goes through clearForm again; with a single type-1 line nothing is saved,
				// because saveSingleLine skips non-type-2 lines.
				showRozvrhoveAkceEditor(rozvrh.getRoakce());
			}
		}
	}
	
	/**
	 * Smaze vybranou radku, u ulozene rozvrhove akce po potvrzeni i z databaze.
	 * @see #REZIM_EDIT
	 * @see #getSelectedLine()
	 */
	public void deleteSelected() {
		if (rezim != REZIM_EDIT) return;
		if (selectedLine < 0 || selectedLine >= lines.size()) return;
		
		boolean smazano = true;
		
		// Kdyz se smazani v databazi nepovede, radka zustane ve formulari
		if (!templateEditor) {
			// Outside the template editor, every line is a JRoakceFormLineAkce.
			RozvrhovaAkce akce = ((JRoakceFormLineAkce) lines.get(selectedLine)).getRoakce();
			// A new action exists only in the form, so it is dropped without asking. If the user
			// answers no, smazano stays true and the line is still removed from the form.
			if (!akce.isNew()) {
				String text = "Opravdu chcete smazat vybranou rozvrhovou akci (roakIdno=" + akce.getRoakIdno() + ") z databáze?";
				if (JOptionPane.showConfirmDialog(Workspace.getInstance(), text, "Potvrzení smazání", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
					smazano = toolSimpleEditor.getReRozvrhovaAkceManager().delete(akce);
				}
			}
		}
			
		if (smazano) {
			lines.remove(selectedLine);
			// After the last line is removed, the selection moves up by one. On an empty list it
			// becomes 0.
			if (selectedLine >= lines.size()) {
				setSelectedLine(selectedLine - 1);
			}
			updateLines();
		}
	}
	
	/**
	 * Ulozi postupne vsechny radky formulare. Pri prvni radce, kterou se nepodari
	 * ulozit, se zastavi a nastavi na ni focus.
	 */
	public void saveAll() {
		if (rezim != REZIM_EDIT) return;

		// Every visible GUI row is read back before saving, so edits that have not been committed
		// are included.
		readAllDataFromForm();
		
		for (int i = 0; i < lines.size(); i++) {
			JRoakceFormLine line = lines.get(i);
			
			// With false, a line that fails to save stops the loop and gets focus. Lines before it
			// stay saved.
			if (!saveSingleLine(i, false)) {
				return;
			}
		}
		
		toolSimpleEditor.getToolLog().addLogMessage(new RELogMessage(RELogMessage.LEVEL_INFO, "Všechny řádky formuláře byly úspěšně uloženy do databáze."));
	}
	
	/**
	 * Vytvori novy prazdny radek formulare za vybranou radkou a vybere ho.
	 */
	public void createNewLine() {
		if (rezim != REZIM_EDIT) return;
		
		int newIndex = selectedLine + 1;
		// When nothing is selected (-1), the new line goes to index 0.
		if (newIndex > lines.size()) newIndex = lines.size();
		if (newIndex < 0) newIndex = 0;
		
		lines.add(newIndex, createNewEmptyLine(JRoakceFormLine.TYP_RADKY_EDIT));
		// updateLines runs before the selection so the new line already has a GUI row when it is
		// selected.
		updateLines();
		setSelectedLine(newIndex);
	}
	
	/**
	 * Zkopiruje obsah radky nad vybranou radkou do vybrane radky. Lze kopirovat
	 * jen do radky obsahujici zcela novy zaznam.
	 */
	public void duplikuj() {
		if (rezim != REZIM_EDIT) return;

		// Line 0 has no line above it to copy from.
		if (selectedLine < 1) return;
		
		JRoakceFormLine vybranaLine = lines.get(selectedLine);
		if (!vybranaLine.isEmptyLine()) {
			JOptionPane.showMessageDialog(getMainPanel(), "Kopírovat lze pouze do řádek obsahujících zcela nový záznam");
			return;
		}
		
		JRoakceFormLine odkudLine = lines.get(selectedLine - 1);
		if (odkudLine == null) return;
		
		if (!odkudLine.duplicate(vybranaLine)) return;
		
		JRoakceFormGUILine guiLine = getGUILineForLine(selectedLine);
		guiLine.loadFromLine();
	}
	
	/** Precte vsechna data z GUI radek do radek formulare */
	public void readAllDataFromForm() {
		for (int i = 0; i < GUI_LINE_COUNT; i++) {
			guiLines[i].saveToLine();
		}
	}
	
	/**
	 * Kdyz jsou ve formulari zmeny, zepta se uzivatele, jestli je ulozit, a pak
	 * formular vymaze.
	 * @return false, kdyz se ukladani nepovedlo a formular nebyl vymazan
	 * @see #clearForm(boolean, boolean)
	 */
	public boolean windowClosing(boolean callUpdate) {
		readAllDataFromForm();
		
		if (!isChanged()) {
			// The form is cleared even with no changes, so a later show starts empty (templates
			// are kept).
			clearForm(false, callUpdate);
			return true;
		}
		
		if (JOptionPane.showConfirmDialog(Workspace.getInstance(), "Chcete uložit provedené změny?", "Potvrzení uložení", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
			// Here clearForm saves with akceDoVrstvy true. If saving fails, it returns false and
			// nothing is cleared.
			return clearForm(true, callUpdate);
		} else {
			clearForm(false, callUpdate);
			return true;
		}
	}
	
	/**
	 * Rekne, zda byly nejake radky modifikovane
	 * @return true, kdyz je nejaka radka zmenena
	 */
	public boolean isChanged() {
		for (JRoakceFormLine line : lines) {
			if (line.isChanged()) return true;
		}
		
		return false;
	}
	
	/**
	 * Smaze vsechny radky formulare (u editoru sablon je ponecha) a pokud je
	 * pozadovano, tak predtim zmenene radky ulozi.
	 * @param saveIt jestli se maji radky nejdrive ulozit
	 * @param callUpdate Zda se ma zavolat updateLines()
	 * @return false, kdyz nastala chyba pri ukladani a formular nebyl vymazan
	 */
	public boolean clearForm(boolean saveIt, boolean callUpdate) {
		if (saveIt) {
			readAllDataFromForm();
			for (int i = 0; i < lines.size(); i++) {
				if (!saveSingleLine(i, true)) return false;
			}
		}
		
		// Template lines are the shared template list, so clearing them would delete the templates
		// themselves.
		if (!templateEditor) {
			lines.clear();	
		}
		
		// This is set directly instead of through setFirstLineInGUI, which would clamp and redraw
		// against the old list.
		firstLineInGUI = 0;
		setSelectedLine(0);
		
		if (callUpdate) {
			updateLines();
		}
		
		return true;
	}
	
	/**
	 * Ulozi jednu radku seznamu lines. Pri chybe nastavi radku jako vybranou a
	 * focus na chybne pole.
	 * @param lineNumber index radky
	 * @param akceDoVrstvy zda se ma i neulozena akce pridat do vrstvy rozvrhu misto hlaseni chyby
	 * @return true, kdyz je radka ulozena nebo ji neni treba ukladat
	 * @see #clearForm(boolean, boolean)
	 * @see #saveAll()
	 */
	private boolean saveSingleLine(int lineNumber, boolean akceDoVrstvy) {
		JRoakceFormLine line = lines.get(lineNumber);
		
		if (!line.isChanged()) return true;
		// Only editable lines are saved; search and empty lines count as done.
		if (line.getTypRadky() != JRoakceFormLine.TYP_RADKY_EDIT) return true;

		if (!templateEditor) {
			JRoakceFormLineAkce lineAkce = (JRoakceFormLineAkce) line;
			int result = lineAkce.saveToRoakce();
			RozvrhovaAkce akce = lineAkce.getRoakce();
			
			GUIRozvrhManager guiRozvrhManager = GUIRozvrhManager.getInstance();
			
			
			if (result == JRoakceFormLine.ERR_FIELD_NO_ERROR) {
				if (akce != null) {
					// Radku znovu nactu z ulozene akce
					lineAkce.loadFromRoakce();
					
					// Pokud je radka zobrazena, obnovim jeji GUI
					if (lineNumber >= firstLineInGUI && lineNumber < firstLineInGUI + GUI_LINE_COUNT) {
						guiLines[lineNumber - firstLineInGUI].loadFromLine();
					}
					
					GUIRozvrhLayer vhodna = guiRozvrhManager.getNejvhodnejsiVrstvaProAkci(akce);
					// Akci, ktera patri do vrstvy rozvrhu a neni v zadne vrstve, tam pridam
					if (vhodna == guiRozvrhManager.getLayers().getLayerRozvrh() && guiRozvrhManager.getLayers().findLayerByAkce(akce) == null) {
						guiRozvrhManager.getLayers().getLayerRozvrh().addRoakce(akce);
						GUIRozvrhManager.getInstance().getReCasoprostorManager().nastavKolizeAkce(akce, true);
					}
			 	}
			}else {
				if (akceDoVrstvy) {
					if (akce != null) {
						GUIRozvrhLayerList layers = guiRozvrhManager.getLayers();
						GUIRozvrhLayer vhodna = guiRozvrhManager.getNejvhodnejsiVrstvaProAkci(akce);
						GUIRozvrhLayer layerByAkce = layers.findLayerByAkce(akce);
						
						// Akce neni v zadne vrstve a nepatri do vrstvy rozvrhu - hlasi se chyba
						if (layerByAkce == null && vhodna != guiRozvrhManager.getLayers().getLayerRozvrh()) {
							setSelectedLine(lineNumber);
							JRoakceFormGUILine guiLine = getGUILineForLine(lineNumber);
							guiLine.setFocusByError(result);
							return false;
						}
						
						// Akce neni v zadne vrstve, tak ji pridam do vrstvy rozvrhu
						if (layerByAkce == null) {
							guiRozvrhManager.getLayers().getLayerRozvrh().addRoakce(akce);
							GUIRozvrhManager.getInstance().getReCasoprostorManager().nastavKolizeAkce(akce, true);
						}
					}
				} else {
					// Nastavim tuto radku jako vybranou a focus na chybne pole
					setSelectedLine(lineNumber);
					JRoakceFormGUILine guiLine = getGUILineForLine(lineNumber);
					guiLine.setFocusByError(result);
					return false;
				}
			}
		} else {
			JRoakceFormLineTemplate lineTempl = (JRoakceFormLineTemplate) line;
			
			int result = lineTempl.checkIt();
			if (result == JRoakceFormLine.ERR_FIELD_NO_ERROR) {
				// Templates are only validated, not stored. The change flag is cleared directly.
				line.changed = false;
				return true;
			} else {
				setSelectedLine(lineNumber);
				JRoakceFormGUILine guiLine = getGUILineForLine(lineNumber);
				guiLine.setFocusByError(result);
				return false;
			}
		}
		
		return true;
	}
	
	/** Vrati objekt GUI radky, ktera zobrazuje radku lineNumber seznamu lines. Pripadne posune zobrazeni. */
	public JRoakceFormGUILine getGUILineForLine(int lineNumber) {
		// Pokud je pozadovana radka zobrazena, tak jen vratim jeji GUI radku
		if (lineNumber >= firstLineInGUI && lineNumber < firstLineInGUI + GUI_LINE_COUNT) {
			return guiLines[lineNumber - firstLineInGUI];
		}
		
		// Posunu zobrazeni tak, aby radka byla prvni nebo posledni zobrazena
		if (lineNumber < firstLineInGUI) {
			setFirstLineInGUI(lineNumber);
		} else {
			// Scrolling down puts the target on the last visible row. Example: line 10 with 8 rows
			// gives a first line of 3.
			setFirstLineInGUI((lineNumber - GUI_LINE_COUNT + 1) >= 0 ? (lineNumber - GUI_LINE_COUNT + 1) : 0);
		}
		
		return guiLines[lineNumber - firstLineInGUI];
	}
	
	/** Aktualizuje Scroll bar (podle poctu radek a selectedLine) */
	private void updateScrollBar() {
		// The flag lets scrollbar listeners ignore changes made by this method and so avoid a
		// feedback loop.
		isUpdatingScrollBar = true;
		
		JScrollBar scrollBar = toolSimpleEditor.getScrollBar();
		scrollBar.setMinimum(0);
		scrollBar.setMaximum(lines.size() == 0 ? 0 : (lines.size() - 1));
		scrollBar.setValue(selectedLine);
		
		isUpdatingScrollBar = false;
	}
	
	/**
	 * Nastavi index prvni zobrazene radky a prekresli radky
	 */
	public void setFirstLineInGUI(int aFirstLineInGUI) {
		setFirstLineInGUI(aFirstLineInGUI, true);
	}
	private void setFirstLineInGUI(int aFirstLineInGUI, boolean callUpdate) {
		// The check is made before clamping, so a value that clamps to the current one still
		// passes this early return.
		if (this.firstLineInGUI == aFirstLineInGUI) return;
		
		// With an empty list this gives -1, which the next line raises to 0.
		if (aFirstLineInGUI >= lines.size()) aFirstLineInGUI = lines.size() - 1;
		if (aFirstLineInGUI < 0) aFirstLineInGUI = 0;
		
		this.firstLineInGUI = aFirstLineInGUI;
		
		if (callUpdate) {
			updateLines();
		}
	}

	/**
	 * Nastavuje rezim formulare.
	 * 
	 * @see #REZIM_EDIT
	 * @see #REZIM_SEARCH
	 * @see #setRezim(int, boolean)
	 */
	public void setRezim(int aRezim) {
		setRezim(aRezim, true);
	}
	
	private void setRezim(int aRezim, boolean callUpdate) {
		if (this.rezim == aRezim) return;
		
		this.rezim = aRezim;
		
		// Changing mode always scrolls back to the top.
		setFirstLineInGUI(0, callUpdate);
		
		if (callUpdate) {
			updateLines();
		}
	}

	/**
	 * Nastavuje vybranou radku formulare. Index mimo rozsah se orizne na
	 * platny rozsah. Zobrazeni se posune tak, aby byla vybrana radka videt.
	 * 
	 * @param aSelectedLine
	 *            index vybrane radky v seznamu lines.
	 */
	public void setSelectedLine(int aSelectedLine) {
		// The index is clamped, so selectedLine becomes 0 even when lines is empty; callers check
		// size before using it.
		if (aSelectedLine >= lines.size()) aSelectedLine = lines.size() - 1;
		if (aSelectedLine < 0) aSelectedLine = 0;
		
		if (this.selectedLine == aSelectedLine) return;
		
		int focusedIndex = -1;
		if (this.selectedLine - firstLineInGUI >= 0 && this.selectedLine - firstLineInGUI < GUI_LINE_COUNT) {
			// The focused field index of the old row is carried over to the new selected row.
			focusedIndex = guiLines[this.selectedLine - firstLineInGUI].setSelected(false, -1);
		} 
		
		this.selectedLine = aSelectedLine;
		
		// Zajisti, ze vybrana radka je zobrazena
		getGUILineForLine(selectedLine);

		guiLines[selectedLine - firstLineInGUI].setSelected(true, focusedIndex);
		
		updateScrollBar();
	}
	
	/** Index vybrane radky */
	public int getSelectedLine() {
		return selectedLine;
	}
	
	/** Pouzije na vybranou radku sablonu ze seznamu sablon 
	 * @param templateNumber index sablony. Zaporna hodnota zobrazi vyber sablony.
	 * @see #getGUILineForLine(int)
	 */
	public void useTemplate(int templateNumber) {
		// Funkce neni povolena pro editor sablon
		if (templateEditor) return;
		
		if (selectedLine < 0) return;
		
		JRoakceFormGUILine guiLine = getGUILineForLine(selectedLine);
		if (guiLine == null || guiLine.getRoakceFormLine() == null) return;
		
		if (templateNumber < 0) {
			guiLine.showTemplateSelect();
		} else {
			ArrayList<JRoakceFormLine> items = toolSimpleEditor.getReEntityManager().getRoakceTemplateList().getItems();
			
			if (templateNumber >= 0 && templateNumber < items.size()) {
				JRoakceFormLine formLine = items.get(templateNumber);
				if (formLine.duplicate(guiLine.getRoakceFormLine())) {
					guiLine.loadFromLine();
				}			
			}
		}
	}
	
	/**
	 * Ulozi data z GUI radek a znovu je naplni podle aktualniho rezimu,
	 * firstLineInGUI a selectedLine.
	 */
	private void updateLines() {
		for (int i = 0; i < GUI_LINE_COUNT; i++) {
			JRoakceFormGUILine guiLine = guiLines[i];

			// Rows are saved before being reassigned, so edits in the rows being replaced are not
			// lost.
			guiLine.saveToLine();
		}
		
		// V rezimu hledani musi byt vzdy jedna radka
		if (rezim == REZIM_SEARCH && lines.size() == 0) {
			lines.add(createNewEmptyLine(JRoakceFormLine.TYP_RADKY_SEARCH));
		}
		
		for (int i = 0; i < GUI_LINE_COUNT; i++) {
			JRoakceFormGUILine guiLine = guiLines[i];			
			
			if (guiLine.isSelected() != (i + firstLineInGUI == selectedLine)) {
				guiLine.setSelected(i + firstLineInGUI == selectedLine, -1);
			}
			
			if (rezim == REZIM_SEARCH) {
				// In search mode only the first GUI row shows the single search line; the other
				// rows are empty.
				guiLine.setTypRadky(i == 0 ? JRoakceFormGUILine.TYP_RADKY_SEARCH : JRoakceFormGUILine.TYP_RADKY_EMPTY);
				guiLine.setRoakceFormLine(i == 0 ? lines.get(0) : null, true);
			} else if (rezim == REZIM_EDIT) {
				JRoakceFormLine line = null;
				if ((i + firstLineInGUI) >= 0 && (i + firstLineInGUI) < lines.size()) {
					line = lines.get(i + firstLineInGUI);
				}
				
				guiLine.setTypRadky(line != null ? JRoakceFormGUILine.TYP_RADKY_EDIT : JRoakceFormGUILine.TYP_RADKY_EMPTY);
				guiLine.setRoakceFormLine(line, true);
			}
		}
		
		updateScrollBar();
		toolSimpleEditor.getMainPanel().repaint();
	}

	public JRoakceFormGUILine[] getGuiLines() {
		return guiLines;
	}

	public ToolSimpleEditor getToolSimpleEditor() {
		return toolSimpleEditor;
	}
	
	public JPanel getMainPanel() {
		return toolSimpleEditor.getMainPanel();
	}

	public int getRezim() {
		return rezim;
	}

	public boolean isUpdatingScrollBar() {
		return isUpdatingScrollBar;
	}

	public int getFirstLineInGUI() {
		return firstLineInGUI;
	}

	/**
	 * Posune vybranou radku o GUI_LINE_COUNT nahoru
	 */
	public void pageUp() {
		// setSelectedLine clamps the index, so paging past either end stops at the first or last
		// line.
		setSelectedLine(getSelectedLine() - GUI_LINE_COUNT);
	}

	/**
	 * Posune vybranou radku o GUI_LINE_COUNT dolu
	 */
	public void pageDown() {
		setSelectedLine(getSelectedLine() + GUI_LINE_COUNT);
	}

	public boolean isTemplateEditor() {
		return templateEditor;
	}
	
}
