package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Posluchac menu a vyskakovacich menu s prazdnymi metodami; potomek prepise jen ty, ktere
 * potrebuje (typicky menuSelected pro doplneni polozek pri otevreni podmenu).
 */
public abstract class AbstractPopupMenuListener implements MenuListener, PopupMenuListener {

	public void menuSelected(MenuEvent e) {
	}

	public void menuDeselected(MenuEvent e) {
	}

	public void menuCanceled(MenuEvent e) {
	}

	public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
	}

	public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
	}

	public void popupMenuCanceled(PopupMenuEvent e) {
	}
}
