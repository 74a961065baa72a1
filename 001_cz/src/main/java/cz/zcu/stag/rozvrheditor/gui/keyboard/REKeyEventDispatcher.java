/*
 * Routes keyboard shortcuts to action listeners through two keystroke-to-listener maps. init
 * registers this object with the current KeyboardFocusManager and fills the maps from the two
 * popup providers, which must be set beforehand. A global stroke goes into both maps, while a
 * timetable stroke goes only into the second. dispatchKeyEvent sees every key event in the
 * application and checks the global map. The timetable entry points (keyPressed, widgetKeyPressed
 * and sceneViewKeyPressed) check the fuller map. All paths share one lookup that turns the event
 * into a KeyStroke, runs the matching listener and reports whether the key was handled.
 */
package cz.zcu.stag.rozvrheditor.gui.keyboard;

import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakcePopupProvider;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RoakcePosunNaPrvniVolne;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.RozvrhPopupMenuProvider;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.actions.VybraneAkceIteratorAction;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolSimpleEditor;

import java.awt.Component;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;

import javax.swing.KeyStroke;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

public class REKeyEventDispatcher implements KeyEventDispatcher, KeyListener {

	private RoakcePopupProvider roakcePopupProvider;
	private RozvrhPopupMenuProvider rozvrhPopupMenuProvider;
	private GUIRozvrhManager guiRozvrhManager;
	private ToolSimpleEditor toolSimpleEditor;
    /**
     * Strokes checked by dispatchKeyEvent for key events anywhere in the application, before the
     * focused component receives them.
     */
    private HashMap<KeyStroke, ActionListener> registeredGlobalKeys = new HashMap<KeyStroke, ActionListener>(16);
    /**
     * Strokes checked by the timetable entry points. This map holds every global stroke as well as
     * the strokes that act only in the timetable.
     */
    private HashMap<KeyStroke, ActionListener> registeredRozvrhKeys = new HashMap<KeyStroke, ActionListener>(16);

    
    /**
     * Writes to both maps so the stroke works through the focus-manager hook and the timetable
     * entry points alike. A stroke that is already present is overwritten, so the last
     * registration wins.
     */
    public void registerGlobalKeyEvent(KeyStroke keyStroke, ActionListener actionListener) {
        registeredGlobalKeys.put(keyStroke, actionListener);
        registeredRozvrhKeys.put(keyStroke, actionListener);
    }

    /**
     * Only the timetable entry points see these strokes. dispatchKeyEvent returns false for them,
     * so any other focused component receives them as usual.
     */
    public void registerRozvrhKeyEvent(KeyStroke keyStroke, ActionListener actionListener) {
        registeredRozvrhKeys.put(keyStroke, actionListener);
    }


	/**
	 * Requires setRoakcePopupProvider and setRozvrhPopupMenuProvider to be called first, because
	 * the lines below dereference both and would throw NullPointerException if either were null.
	 */
	public void init() {
		KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
		kfm.addKeyEventDispatcher(this);

		registerGlobalKeyEvent(REKeyConstants.GRUPOVANI, roakcePopupProvider.getGrupovani());
		registerGlobalKeyEvent(REKeyConstants.ODGRUPOVANI, roakcePopupProvider.getOdgrupovani());
		registerGlobalKeyEvent(REKeyConstants.TYP_AKCE_PR, roakcePopupProvider.getNastavovacTypAkcePr());
		registerGlobalKeyEvent(REKeyConstants.TYP_AKCE_CV, roakcePopupProvider.getNastavovacTypAkceCv());
		registerGlobalKeyEvent(REKeyConstants.TYP_AKCE_SE, roakcePopupProvider.getNastavovacTypAkceSe());
		registerGlobalKeyEvent(REKeyConstants.SET_DEN, roakcePopupProvider.getMenuDnu());
		registerGlobalKeyEvent(REKeyConstants.SET_MISTNOST, roakcePopupProvider.getMenuMistnosti());
		registerGlobalKeyEvent(REKeyConstants.SET_PREDMET, roakcePopupProvider.getMenuPredmetu());
		registerGlobalKeyEvent(REKeyConstants.QUICK_EDIT, roakcePopupProvider.getQuickEdit());
		registerGlobalKeyEvent(REKeyConstants.HROMADNY_EDITOR, roakcePopupProvider.getHromadnyEditor());
		registerGlobalKeyEvent(REKeyConstants.NOVA_AKCE, rozvrhPopupMenuProvider.getNovaAkce());
		registerGlobalKeyEvent(REKeyConstants.RELOAD_ROZVRH, rozvrhPopupMenuProvider.getReloadRozvrh());
		registerGlobalKeyEvent(REKeyConstants.DUPLIKACE, roakcePopupProvider.getDuplikace());
		registerGlobalKeyEvent(REKeyConstants.TISK, rozvrhPopupMenuProvider.getTiskRozvrhu());
        registerGlobalKeyEvent(REKeyConstants.HELP, rozvrhPopupMenuProvider.getHelpProvider());
        registerGlobalKeyEvent(REKeyConstants.UNDO, rozvrhPopupMenuProvider.getUndoChanges());

        // Strokes from here on go only into the timetable map: F10, Delete, Ctrl+F, Space,
        // Ctrl+arrows, Ctrl+A and the Ctrl+Shift selection keys.
        registerRozvrhKeyEvent(REKeyConstants.ULOZENI, roakcePopupProvider.getUlozeni());
		registerRozvrhKeyEvent(REKeyConstants.SMAZANI, roakcePopupProvider.getDeleteAkce());
		registerRozvrhKeyEvent(REKeyConstants.FIKTIVNI_AKCE, roakcePopupProvider.getMenuFiktivnichAkci());
		registerRozvrhKeyEvent(REKeyConstants.VLASTNI_VRSTVA, roakcePopupProvider.getVlastniLayer());
		// The arrow strokes get newly built listeners instead of provider getters. The argument is
		// -1 for Ctrl+Left and 1 for Ctrl+Right.
		registerRozvrhKeyEvent(REKeyConstants.AKCE_PRVNI_VOLNE_VLEVO, new VybraneAkceIteratorAction(false, new RoakcePosunNaPrvniVolne(-1)));
		registerRozvrhKeyEvent(REKeyConstants.AKCE_PRVNI_VOLNE_VPRAVO, new VybraneAkceIteratorAction(false, new RoakcePosunNaPrvniVolne(1)));
		registerRozvrhKeyEvent(REKeyConstants.SELECT_ALL, roakcePopupProvider.getSelectAll());
		registerRozvrhKeyEvent(REKeyConstants.SET_MISTNOST_VYBRAT, roakcePopupProvider.getVybratMistnostListener());
        registerRozvrhKeyEvent(REKeyConstants.SET_UCITEL_VYBRAT, roakcePopupProvider.getVybratHlavniUcitelListener());
        registerRozvrhKeyEvent(REKeyConstants.SET_KROUZEK_VYBRAT, roakcePopupProvider.getVybratKrouzekListener());
        registerRozvrhKeyEvent(REKeyConstants.SET_ZA_VYBRAT, roakcePopupProvider.getVybratZAListener());
	}

    
	/**
	 * Returning true stops AWT from delivering the event further, so a matched global stroke never
	 * reaches the focused component or its key listeners. For example, pressing Ctrl+G yields the
	 * stroke "ctrl pressed G", which equals GRUPOVANI, so the grouping listener runs and true is
	 * returned. The KEY_TYPED and KEY_RELEASED events that follow give other strokes and return
	 * false.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent e) {
        return performKeyEvent(e, registeredGlobalKeys);
	}


    /**
     * An event that is already consumed counts as handled, and no listener runs for it. While the
     * simple editor tool is open, every key returns false, so no shortcut fires. Otherwise the
     * event's stroke selects the listener, which receives an ActionEvent with id 0, a null command
     * and the stroke's modifiers.
     */
    private boolean performKeyEvent(KeyEvent e, HashMap<KeyStroke, ActionListener> keyMap) {
        if (e.isConsumed()) {
            return true;
        }

        if (toolSimpleEditor != null && toolSimpleEditor.isOpened()) {
            return false;
        }

        KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
        ActionListener actionListener = keyMap.get(ks);
        if (actionListener != null) {
            actionListener.actionPerformed(new ActionEvent(this, 0, null, ks.getModifiers()));
            return true;
        } else {
            return false;
        }
    }


    /**
     * Must be set before init.
     */
    public void setRoakcePopupProvider(RoakcePopupProvider roakcePopupProvider) {
		this.roakcePopupProvider = roakcePopupProvider;
	}


	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}


	public void setRozvrhPopupMenuProvider(RozvrhPopupMenuProvider rozvrhPopupMenuProvider) {
		this.rozvrhPopupMenuProvider = rozvrhPopupMenuProvider;
	}


    /**
     * Typed events are ignored because the shortcut strokes are key-press strokes and would not
     * match them.
     */
    @Override
	public void keyTyped(KeyEvent e) {
	}


	/**
	 * The result is discarded and the event is not consumed here. A global stroke is normally
	 * handled first by dispatchKeyEvent, which stops its delivery, so mostly timetable-only
	 * strokes reach this method.
	 */
	@Override
	public void keyPressed(KeyEvent e) {
        performKeyEvent(e, registeredRozvrhKeys);
    }
    

	@Override
	public void keyReleased(KeyEvent e) {
	}


    /**
     * Rebuilds an AWT KEY_PRESSED event from the widget event, with the scene's view as its
     * source, so that KeyStroke.getKeyStrokeForEvent can be applied. The view must already exist,
     * because a null source makes the KeyEvent constructor throw IllegalArgumentException.
     * CONSUMED ends the widget action chain, while CHAIN_ONLY lets later actions handle the key.
     */
    public WidgetAction.State widgetKeyPressed(Widget widget, WidgetAction.WidgetKeyEvent event) {
        if (performKeyEvent(new KeyEvent(widget.getScene().getView(), KeyEvent.KEY_PRESSED, event.getWhen(), event.getModifiers(), event.getKeyCode(),
                        event.getKeyChar(), event.getKeyLocation()), registeredRozvrhKeys)) {
            return WidgetAction.State.CONSUMED;
        } else {
            return WidgetAction.State.CHAIN_ONLY;
        }
	}


	/**
	 * Optional. While it is null, the open-editor check is skipped and shortcuts are never
	 * suppressed by it.
	 */
	public void setToolSimpleEditor(ToolSimpleEditor toolSimpleEditor) {
		this.toolSimpleEditor = toolSimpleEditor;
	}


    /**
     * Copies the event with its id forced to KEY_PRESSED, so the key is looked up as a press
     * whatever the original id was. The source must be a Component, or the cast throws. On a match
     * the original event is consumed, so later listeners on it can tell it was handled.
     */
    public void sceneViewKeyPressed(KeyEvent event) {
        if (performKeyEvent(
                new KeyEvent((Component) event.getSource(), KeyEvent.KEY_PRESSED, event.getWhen(), event.getModifiers(),
                        event.getKeyCode(), event.getKeyChar(), event.getKeyLocation()), registeredRozvrhKeys)) {
            event.consume();
        }
    }


}
