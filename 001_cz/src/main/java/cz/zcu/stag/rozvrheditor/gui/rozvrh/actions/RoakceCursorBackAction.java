/*
 * Mouse action for the rozvrh scene that keeps the cursor and selection in step with where the
 * pointer is. Leaving the widget, or moving over anything other than a GUIRozvrhAkceWidget, resets
 * the panel cursor to the default. A click outside an action widget clears the selected actions
 * unless Ctrl is held. The wheel moves the selection when the program setting says it should not
 * scroll the rozvrh. Cursor and selection changes go through the static GUIRozvrhManager instance.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh.actions;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhAkceWidget;
import cz.zcu.stag.rozvrheditor.gui.rozvrh.GUIRozvrhManager;
import cz.zcu.stag.rozvrheditor.gui.tools.ToolRozvrh;

import java.awt.Cursor;

import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

public class RoakceCursorBackAction extends WidgetAction.Adapter {

	/**
	 * One shared cursor object reused for every reset.
	 */
	public static final Cursor DEFAULT_CURSOR = new Cursor(Cursor.DEFAULT_CURSOR);

	private ToolRozvrh toolRozvrh;
	private GUIRozvrhManager guiRozvrhManager;
	
	@Override
	public State mouseExited(Widget widget, WidgetMouseEvent event) {
		GUIRozvrhManager.getInstance().getGuiPanelRozvrh().setCursor(DEFAULT_CURSOR);
		// CHAIN_ONLY lets later actions on the same widget still receive the event.
		return State.CHAIN_ONLY;
	}

	@Override
	public State mouseMoved(Widget widget, WidgetMouseEvent event) {
		// Action widgets are skipped here so that a cursor they set while hovered is not
		// overwritten.
		if (!(widget instanceof GUIRozvrhAkceWidget)) {
			GUIRozvrhManager.getInstance().getGuiPanelRozvrh().setCursor(DEFAULT_CURSOR);
		}
		return State.CHAIN_ONLY;
	}
	
	@Override
	public State mouseClicked(Widget widget, WidgetMouseEvent event) {
		// Holding Ctrl keeps the current selection; otherwise any click on a non-action widget
		// empties it.
		if (!(widget instanceof GUIRozvrhAkceWidget) && !event.isControlDown()) {
			GUIRozvrhManager.getInstance().clearVybraneAkce();
		}
		return State.CHAIN_ONLY;
	}
			

	
	public State mouseWheelMoved(Widget widget, WidgetMouseWheelEvent event) {
		if (!CommonProgramSettings.getInstance().isKoleckoMysiScrolujeRozvrh()) { // kolecko posouva vyber
			// The AWT wheel rotation is passed through directly, e.g. one notch toward the user
			// gives 1 and away gives -1.
			toolRozvrh.posunSelection(event.getWheelRotation());
			// CONSUMED stops other actions, so the rozvrh does not scroll as well; REJECTED below
			// leaves the wheel to whatever scrolls the view.
			return State.CONSUMED;
		}
		return State.REJECTED;
	}


	/**
	 * Must be set before a wheel event arrives while wheel scrolling is off, since mouseWheelMoved
	 * dereferences it.
	 */
	public void setToolRozvrh(ToolRozvrh toolRozvrh) {
		this.toolRozvrh = toolRozvrh;
	}

	public void setGuiRozvrhManager(GUIRozvrhManager guiRozvrhManager) {
		this.guiRozvrhManager = guiRozvrhManager;
	}
	

	
}
