package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.gui.components.JRoakceTemplateList;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYNastaveni;
import cz.zcu.stag.rozvrheditor.gui.view.EditorView;
import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;

import java.util.List;

/**
 * Slouzi k uchovavani a nacitani ulozenych STAG entit
 * 
 */
public interface REEntityManager {

	/**
	 * Interface fields are implicitly public static final and shared by all implementations. The
	 * leading "- " is part of each value, so comparisons must include it.
	 */
	String SLOZKA_VYCHOZI = "- Hlavní složka";
	String SLOZKA_VYRESIT_KOLIZE = "- Vyřešit kolize";
	String SLOZKA_VYRESIT_KONTROLY = "- Vyřešit kontroly";

	/**
	 * Maximalni pocet polozek v seznamu
	 */
	int MAX_ITEMS_IN_LIST = 15;

	/**
	 * Prida vyhledavaci kriteria do prislusneho seznamu
	 * 
	 * @param listIndex Index seznamu
	 * @param searchBean Vyhledavaci kriteria
	 */
	void addToSearchList(int listIndex, RozvrhSearchBean searchBean);

	/**
	 * Vrati seznam ulozenych vyhledavacich kriterii
	 * 
	 * @param listIndex Index seznamu
	 * @return Seznam ulozenych vyhledavacich kriterii
	 */
	List<RozvrhSearchBean> getSearchList(int listIndex);

	/**
	 * Vrati prehled STAG entit
	 * 
	 * @param listIndex Index seznamu
	 * @return Prehled STAG entit
	 */
	StagEntityLists getStagEntityLists(int listIndex);

	/**
	 * Ulozi stav managera
	 */
	void save();

	/**
	 * Nacte stav managera
	 */
	void load();

	/**
	 * Vrati seznam typovych akci
	 * 
	 * @return Seznam typovych akci
	 */
	JRoakceTemplateList getRoakceTemplateList();

	/**
	 * Vraci seznam ulozenych nastaveni osy Y
	 * 
	 * @return Seznam ulozenych nastaveni osy Y
	 */
	List<OsaYNastaveni> getOsaYNastaveniList();

	/**
	 * Vraci seznam ulozenych editor views
	 * 
	 * @return seznam ulozenych editor views
	 */
	List<EditorView> getEditorViewList();

	/**
	 * Vrati posledni zobrazovany, zaznamenany editorView
	 * 
	 * @return posledni zobrazovany, zaznamenany editorView
	 */
	EditorView getLastEditorView();

	/**
	 * Nastavi posledni zobrazovany, zaznamenany editorView
	 * 
	 * @param lastEditorView posledni zobrazovany, zaznamenany editorView
	 */
	void nastavLastEditorView(EditorView lastEditorView);

}
