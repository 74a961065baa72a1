/*
 * Runs registered actions for global keyboard shortcuts. The current keyboard focus manager passes
 * every key event to this dispatcher before any component sees it. If the event's keystroke is in
 * the map, the mapped ActionListener runs. Call registerGlobalKeyEvent to add bindings and init to
 * hook the dispatcher in. Bindings added after init still take effect, because the same map is
 * read for each event.
 */
package cz.zcu.stag.planeditor.gui.keyboard;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;

import javax.swing.KeyStroke;

public class SPEKeyEventDispatcher implements KeyEventDispatcher, KeyListener {

    /**
     * Keys are compared by KeyStroke equality, so a binding matches only the same key, modifiers
     * and pressed/released/typed kind. Registering a stroke a second time replaces its earlier
     * listener.
     */
    private HashMap<KeyStroke, ActionListener> registeredGlobalKeys = new HashMap<KeyStroke, ActionListener>(16);


    public void registerGlobalKeyEvent(KeyStroke keyStroke, ActionListener listener) {
        registeredGlobalKeys.put(keyStroke, listener);
    }

    public void init() {
        KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
        manager.addKeyEventDispatcher(this);
    }


    /**
     * Returning true tells the focus manager the event is handled and stops further dispatch to
     * the focused component.
     */
    public boolean dispatchKeyEvent(KeyEvent e) {
        return performKeyEvent(e, registeredGlobalKeys);
    }

    private boolean performKeyEvent(KeyEvent e, HashMap<KeyStroke, ActionListener> keyMap) {
        // An event already consumed is reported as handled, so it is not dispatched further.
        if (e.isConsumed()) {
            return true;
        }

        // getKeyStrokeForEvent gives a typed stroke for KEY_TYPED events and a pressed or released
        // stroke otherwise. A binding for the pressed stroke therefore fires only on KEY_PRESSED.
        KeyStroke ks = KeyStroke.getKeyStrokeForEvent(e);
        ActionListener actionListener = keyMap.get(ks);
        if (actionListener != null) {
            //zpracujeme nasi akci
            ActionEvent ae = new ActionEvent(this, 0, null, ks.getModifiers());
            // The action event has this dispatcher as its source, id 0, no command string, and the
            // stroke's modifiers.
            actionListener.actionPerformed(ae);
            // aby vse nase eventy byty consumed - aby jsme nemuseli resit diference
            //  nejakych up/released a to co se propustilo nahoru...
            return true;
        }
        // Keys with no binding go on to normal dispatch.
        return false;
    }

    /**
     * The KeyListener methods are empty, so this class acts only through dispatchKeyEvent.
     */
    public void keyTyped(KeyEvent e) {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
    }
}
