/*
 * Defines the application's keyboard shortcuts as shared, immutable Swing KeyStroke constants.
 * They cover timetable editing keys, Alt-letter keys for the action popup menu, form keys, and a
 * few general keys such as print and help. Each one is built with KeyStroke.getKeyStroke(keyCode,
 * modifiers), which yields a key-press stroke. Such a stroke equals only what
 * KeyStroke.getKeyStrokeForEvent derives from a KEY_PRESSED event with exactly the same modifiers,
 * so typed and released events never match. Other classes use these constants as map keys to
 * choose the listener for a pressed key.
 */
package cz.zcu.stag.rozvrheditor.gui.keyboard;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class REKeyConstants {

	/**
	 * Ctrl+G. Adding Shift gives ODGRUPOVANI, which is a different key because KeyStroke equality
	 * compares the modifier set as well as the key code.
	 */
	public static final KeyStroke GRUPOVANI = KeyStroke.getKeyStroke(KeyEvent.VK_G,InputEvent.CTRL_DOWN_MASK);
	public static final KeyStroke ODGRUPOVANI = KeyStroke.getKeyStroke(KeyEvent.VK_G,InputEvent.CTRL_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK);
	/**
	 * Plain F4. A modifier value of 0 means the stroke matches only when no modifier key is held,
	 * so Shift+F4 or Ctrl+F4 give unequal strokes.
	 */
	public static final KeyStroke DUPLIKACE = KeyStroke.getKeyStroke(KeyEvent.VK_F4,0);
	public static final KeyStroke FIKTIVNI_AKCE = KeyStroke.getKeyStroke(KeyEvent.VK_F,InputEvent.CTRL_DOWN_MASK);
    public static final KeyStroke RELOAD_ROZVRH = KeyStroke.getKeyStroke(KeyEvent.VK_F5,0);
	public static final KeyStroke NOVA_AKCE = KeyStroke.getKeyStroke(KeyEvent.VK_F6,0);
	/**
	 * Same key and modifiers as NOVA_AKCE, so the two constants compare equal.
	 */
	public static final KeyStroke NOVA_AKCE_INS = KeyStroke.getKeyStroke(KeyEvent.VK_F6,0);
	public static final KeyStroke ULOZENI = KeyStroke.getKeyStroke(KeyEvent.VK_F10,0);
	public static final KeyStroke SMAZANI = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE,0);
	/**
	 * Ctrl+Z. Ctrl+Shift+Z is the separate SET_ZA_VYBRAT stroke.
	 */
	public static final KeyStroke UNDO = KeyStroke.getKeyStroke(KeyEvent.VK_Z,InputEvent.CTRL_DOWN_MASK);


	public static final KeyStroke VLASTNI_VRSTVA = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE,0);


	/**
	 * The P key serves three strokes that differ only by modifiers: Ctrl+Alt+P here, Ctrl+P for
	 * SET_PREDMET and Alt+P for UKAZ_ROZVRHY_PREDMETU.
	 */
	public static final KeyStroke TYP_AKCE_PR = KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_DOWN_MASK|InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke TYP_AKCE_CV = KeyStroke.getKeyStroke(KeyEvent.VK_C,InputEvent.CTRL_DOWN_MASK|InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke TYP_AKCE_SE = KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.CTRL_DOWN_MASK|InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke SET_DEN = KeyStroke.getKeyStroke(KeyEvent.VK_D,InputEvent.CTRL_DOWN_MASK);
	public static final KeyStroke SET_MISTNOST = KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_DOWN_MASK);
	/**
	 * The *_VYBRAT strokes add Shift to Ctrl; for example, Ctrl+Shift+M here is distinct from
	 * Ctrl+M for SET_MISTNOST.
	 */
	public static final KeyStroke SET_MISTNOST_VYBRAT = KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.CTRL_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke SET_UCITEL_VYBRAT = KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.CTRL_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke SET_KROUZEK_VYBRAT = KeyStroke.getKeyStroke(KeyEvent.VK_K,InputEvent.CTRL_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK);
    public static final KeyStroke SET_ZA_VYBRAT = KeyStroke.getKeyStroke(KeyEvent.VK_Z,InputEvent.CTRL_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK);
    public static final KeyStroke SET_PREDMET = KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.CTRL_DOWN_MASK);
    /**
     * Ctrl+Left and Ctrl+Right. An arrow press without Ctrl does not equal these strokes.
     */
    public static final KeyStroke AKCE_PRVNI_VOLNE_VLEVO = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT,InputEvent.CTRL_DOWN_MASK);
    public static final KeyStroke AKCE_PRVNI_VOLNE_VPRAVO = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT,InputEvent.CTRL_DOWN_MASK);
    public static final KeyStroke SELECT_ALL = KeyStroke.getKeyStroke(KeyEvent.VK_A,InputEvent.CTRL_DOWN_MASK);


    public static final KeyStroke QUICK_EDIT = KeyStroke.getKeyStroke(KeyEvent.VK_F2,0);
    public static final KeyStroke HROMADNY_EDITOR = KeyStroke.getKeyStroke(KeyEvent.VK_F3,0);

	/**
	 * Alt plus a letter: shortcuts shown in the action popup menu (group, mega-action, timetables of
	 * the action's teachers, groups, plans, rooms, subjects and students, e-mail to students).
	 */
	public static final KeyStroke UKAZAT_GRUPU = KeyStroke.getKeyStroke(KeyEvent.VK_G,InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke MEGAAKCE = KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.ALT_DOWN_MASK);
	/**
	 * Alt+Shift+M, kept distinct from MEGAAKCE (Alt+M) by the extra Shift.
	 */
	public static final KeyStroke UKAZAT_MEGAAKCI = KeyStroke.getKeyStroke(KeyEvent.VK_M,InputEvent.ALT_DOWN_MASK|InputEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke UKAZ_ROZVRHY_UCITELU = KeyStroke.getKeyStroke(KeyEvent.VK_U,InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke UKAZ_ROZVRHY_KROUZKU = KeyStroke.getKeyStroke(KeyEvent.VK_K,InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke UKAZ_ROZVRHY_PLANU = KeyStroke.getKeyStroke(KeyEvent.VK_L,InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke UKAZ_ROZVRHY_MISTNOSTI = KeyStroke.getKeyStroke(KeyEvent.VK_I,InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke UKAZ_ROZVRHY_PREDMETU = KeyStroke.getKeyStroke(KeyEvent.VK_P,InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke UKAZ_ROZVRHY_STUDENTU = KeyStroke.getKeyStroke(KeyEvent.VK_S,InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke ODESLAT_EMAIL = KeyStroke.getKeyStroke(KeyEvent.VK_E,InputEvent.ALT_DOWN_MASK);





	/**
	 * Refers to the same KeyStroke object as DUPLIKACE (F4), so the two always compare equal and a
	 * change to DUPLIKACE carries over here.
	 */
	public static final KeyStroke FORM_DUPLIKACE = DUPLIKACE;
	/**
	 * Ctrl+F9, kept apart from SUGGESTOR, which is plain F9.
	 */
	public static final KeyStroke FORM_USE_TEMPLATE = KeyStroke.getKeyStroke(KeyEvent.VK_F9,InputEvent.CTRL_DOWN_MASK);
	/**
	 * Plain F6, equal to NOVA_AKCE. Shift+F6 is FORM_DELETE.
	 */
	public static final KeyStroke FORM_NOVA_RADKA = KeyStroke.getKeyStroke(KeyEvent.VK_F6,0);
	public static final KeyStroke FORM_SEARCH = KeyStroke.getKeyStroke(KeyEvent.VK_F7,0);
	public static final KeyStroke FORM_SEARCH_GO = KeyStroke.getKeyStroke(KeyEvent.VK_F8,0);
	public static final KeyStroke FORM_PAGE_UP = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP,0);
	public static final KeyStroke FORM_PAGE_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN,0);
	public static final KeyStroke FORM_CLOSE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0);
	public static final KeyStroke FORM_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,0);
    /**
     * Ctrl+Down, whereas FORM_DOWN is Down with no modifier.
     */
    public static final KeyStroke FORM_COMBO_POPUP = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN,InputEvent.CTRL_DOWN_MASK);
	public static final KeyStroke FORM_DELETE = KeyStroke.getKeyStroke(KeyEvent.VK_F6,InputEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke FORM_UP = KeyStroke.getKeyStroke(KeyEvent.VK_UP,0);
	/**
	 * Same object as ULOZENI (F10), so form saving and the timetable save share one stroke.
	 */
	public static final KeyStroke FORM_SAVE = ULOZENI;

    public static final KeyStroke TAB = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,0);
    /**
     * Shift+Tab; TAB is the same key with no modifier.
     */
    public static final KeyStroke SHIFT_TAB = KeyStroke.getKeyStroke(KeyEvent.VK_TAB,InputEvent.SHIFT_DOWN_MASK);


	public static final KeyStroke SUGGESTOR = KeyStroke.getKeyStroke(KeyEvent.VK_F9,0);

    public static final KeyStroke TISK = KeyStroke.getKeyStroke(KeyEvent.VK_T,InputEvent.CTRL_DOWN_MASK);

    public static final KeyStroke HELP = KeyStroke.getKeyStroke(KeyEvent.VK_F1,0);


}
