/*
 * Holds the application's shared keyboard shortcuts as public static final Swing KeyStroke
 * constants, each built once when the class loads from a key code and a modifier mask, where 0
 * means the bare key. Other code reads these fields to bind actions. KeyStroke.getKeyStroke
 * returns equal objects for equal key and modifier pairs, so two constants built the same way are
 * interchangeable. FORM_DUPLIKACE and FORM_SAVE are aliases that hold the very objects of
 * DUPLIKACE and ULOZENI, so changing either base constant changes its alias too.
 */
package cz.zcu.stag.swingapp.gui.keyboard;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public class CommonKeyConstants {
	/**
	 * Ctrl+G. ODGRUPOVANI is the same G with Shift added, and UKAZAT_GRUPU is G with no modifier,
	 * so the three differ only in their masks and remain distinct keystrokes.
	 */
	public static final KeyStroke GRUPOVANI = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK);
	public static final KeyStroke ODGRUPOVANI = KeyStroke.getKeyStroke(KeyEvent.VK_G, InputEvent.CTRL_DOWN_MASK | InputEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke UKAZAT_GRUPU = KeyStroke.getKeyStroke(KeyEvent.VK_G, 0);
	/**
	 * Ctrl+K. SET_KROUZEK_VYBRAT uses Ctrl+Shift+K and UKAZ_ROZVRHY_KROUZKU uses bare K, so none
	 * of them collide.
	 */
	public static final KeyStroke MEGAAKCE = KeyStroke.getKeyStroke(KeyEvent.VK_K, InputEvent.CTRL_DOWN_MASK);
	/**
	 * Bare S. TYP_AKCE_SE is S with Ctrl+Alt, which is a different keystroke.
	 */
	public static final KeyStroke UKAZAT_MEGAAKCI = KeyStroke.getKeyStroke(KeyEvent.VK_S, 0);
	/**
	 * F4 with no modifier. FORM_DUPLIKACE holds this same object.
	 */
	public static final KeyStroke DUPLIKACE = KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0);
	public static final KeyStroke FIKTIVNI_AKCE = KeyStroke.getKeyStroke(KeyEvent.VK_F, InputEvent.CTRL_DOWN_MASK);
	public static final KeyStroke RELOAD_ROZVRH = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
	public static final KeyStroke NOVA_AKCE = KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0);
	
	/**
	 * Built exactly like NOVA_AKCE (F6, no modifiers), so the two compare equal, as does
	 * FORM_NOVA_RADKA. A single input map cannot tell them apart.
	 */
	public static final KeyStroke NOVA_AKCE_INS = KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0);
	/**
	 * F10 with no modifier. FORM_SAVE refers to this same object.
	 */
	public static final KeyStroke ULOZENI = KeyStroke.getKeyStroke(KeyEvent.VK_F10, 0);
	public static final KeyStroke SMAZANI = KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0);
	/**
	 * KeyEvent inherits CTRL_DOWN_MASK from InputEvent, so masks written through either class have
	 * the same value.
	 */
	public static final KeyStroke UNDO = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK);
	public static final KeyStroke VLASTNI_VRSTVA = KeyStroke.getKeyStroke(KeyEvent.VK_V, 0);
	public static final KeyStroke UKAZ_KOLIZE = KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0);
	
	/**
	 * Ctrl+Alt variants. With these modifiers, P, C and S do not clash with Ctrl+P (SET_PREDMET)
	 * or with bare P and bare S.
	 */
	public static final KeyStroke TYP_AKCE_PR = KeyStroke.getKeyStroke(KeyEvent.VK_P, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke TYP_AKCE_CV = KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
	public static final KeyStroke TYP_AKCE_SE = KeyStroke.getKeyStroke(KeyEvent.VK_S, InputEvent.CTRL_DOWN_MASK | InputEvent.ALT_DOWN_MASK);
	
	public static final KeyStroke SET_DEN = KeyStroke.getKeyStroke(KeyEvent.VK_D, KeyEvent.CTRL_DOWN_MASK);
	public static final KeyStroke SET_MISTNOST = KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK);
	public static final KeyStroke SET_MISTNOST_VYBRAT = KeyStroke.getKeyStroke(KeyEvent.VK_M, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke SET_UCITEL_VYBRAT = KeyStroke.getKeyStroke(KeyEvent.VK_U, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke SET_KROUZEK_VYBRAT = KeyStroke.getKeyStroke(KeyEvent.VK_K, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
	/**
	 * Ctrl+Shift+Z differs from UNDO (Ctrl+Z) only by the Shift bit.
	 */
	public static final KeyStroke SET_ZA_VYBRAT = KeyStroke.getKeyStroke(KeyEvent.VK_Z, KeyEvent.CTRL_DOWN_MASK | KeyEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke SET_PREDMET = KeyStroke.getKeyStroke(KeyEvent.VK_P, KeyEvent.CTRL_DOWN_MASK);
	
	/**
	 * Ctrl+Left and Ctrl+Right. The bare arrows belong to PREV_ROZVRH and NEXT_ROZVRH.
	 */
	public static final KeyStroke AKCE_PRVNI_VOLNE_VLEVO = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, KeyEvent.CTRL_DOWN_MASK);
	public static final KeyStroke AKCE_PRVNI_VOLNE_VPRAVO = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, KeyEvent.CTRL_DOWN_MASK);
	
	public static final KeyStroke SELECT_ALL = KeyStroke.getKeyStroke(KeyEvent.VK_A, KeyEvent.CTRL_DOWN_MASK);
	
	public static final KeyStroke QUICK_EDIT = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
	public static final KeyStroke HROMADNY_EDITOR = KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0);

	/**
	 * Same object as DUPLIKACE, so changing that constant changes this one as well.
	 */
	public static final KeyStroke FORM_DUPLIKACE = DUPLIKACE;
	/**
	 * Ctrl+F9, which is distinct from SUGGESTOR (F9 alone).
	 */
	public static final KeyStroke FORM_USE_TEMPLATE = KeyStroke.getKeyStroke(KeyEvent.VK_F9, KeyEvent.CTRL_DOWN_MASK);
	public static final KeyStroke FORM_NOVA_RADKA = KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0);
	public static final KeyStroke FORM_SEARCH = KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0);
	public static final KeyStroke FORM_SEARCH_GO = KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0);
	public static final KeyStroke FORM_PAGE_UP = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, 0);
	public static final KeyStroke FORM_PAGE_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, 0);
	/**
	 * Escape with no modifier. It is equal to NAVRAT_VNORENY_ROZVRH.
	 */
	public static final KeyStroke FORM_CLOSE = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);

	public static final KeyStroke FORM_DOWN = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0);
	/**
	 * Ctrl+Down, whereas FORM_DOWN is Down alone.
	 */
	public static final KeyStroke FORM_COMBO_POPUP = KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, KeyEvent.CTRL_DOWN_MASK);
	/**
	 * Shift+F6, which is distinct from the bare F6 used by FORM_NOVA_RADKA.
	 */
	public static final KeyStroke FORM_DELETE = KeyStroke.getKeyStroke(KeyEvent.VK_F6, InputEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke FORM_UP = KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0);

	
	/**
	 * Same object as ULOZENI (F10).
	 */
	public static final KeyStroke FORM_SAVE = ULOZENI;
	
	public static final KeyStroke TAB = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, 0);
	public static final KeyStroke SHIFT_TAB = KeyStroke.getKeyStroke(KeyEvent.VK_TAB, KeyEvent.SHIFT_DOWN_MASK);
	public static final KeyStroke SUGGESTOR = KeyStroke.getKeyStroke(KeyEvent.VK_F9, 0);
	public static final KeyStroke TISK = KeyStroke.getKeyStroke(KeyEvent.VK_T, KeyEvent.CTRL_DOWN_MASK);
	public static final KeyStroke HELP = KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0);
	
	public static final KeyStroke NAVRAT_VNORENY_ROZVRH = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	
	//odkazy na jiné rozvrhy
	public static final KeyStroke UKAZ_ROZVRHY_KROUZKU = KeyStroke.getKeyStroke(KeyEvent.VK_K, 0);
	/**
	 * U, M and P also appear with Ctrl or Ctrl+Shift in the SET_ constants. The modifier masks
	 * keep those keystrokes distinct from these bare letters.
	 */
	public static final KeyStroke UKAZ_ROZVRHY_UCITELU = KeyStroke.getKeyStroke(KeyEvent.VK_U, 0);
	public static final KeyStroke UKAZ_ROZVRHY_MISTNOSTI = KeyStroke.getKeyStroke(KeyEvent.VK_M, 0);
	public static final KeyStroke UKAZ_ROZVRHY_PLANU = KeyStroke.getKeyStroke(KeyEvent.VK_P, 0);
	public static final KeyStroke UKAZ_ROZVRHY_PREDMETU = KeyStroke.getKeyStroke(KeyEvent.VK_R, 0);
	
	public static final KeyStroke NEXT_ROZVRH = KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, 0);
	public static final KeyStroke PREV_ROZVRH = KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, 0);
	
}
