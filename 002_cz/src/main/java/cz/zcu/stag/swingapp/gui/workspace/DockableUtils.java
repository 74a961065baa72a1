package cz.zcu.stag.swingapp.gui.workspace;

import com.prilevia.DockingManager;
import com.prilevia.dockable.ActionDockable;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;
import com.prilevia.dockable.StateActionDockable;
import com.prilevia.dockable.action.DefaultDockableStateActionTranslatedFactory;
import com.prilevia.drag.DragListener;
import com.prilevia.model.DefaultDockingPath;
import com.prilevia.model.DockingPath;

import cz.zcu.stag.swingapp.gui.tools.DockableToolWindow;
import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.utils.HelpAction;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Obsahuje jednoduché metody pro vytvoření objektů třídy {@link Dockable} nebo
 * objektů tříd od ní odvozených.
 * 
 */
public class DockableUtils {

	/**
	 * Vytvoří DockableforToolWindow.
	 * 
	 * @param id
	 *            Identifikátor okna. Musí být unikátní v docking prostoru.
	 * @param toolWindow
	 *            Instance objektu dockovatelného okna
	 * @param title
	 *            Titulek.
	 * @param icon
	 *            Ikona.
	 * @param description
	 *            Popisek dockovatelného okna při hvoru myši nad tabem
	 * 
	 * @return vrací instanci objektu dockovatelného okna
	 */
	public static <E extends GenericToolWindow> DockableToolWindow<E> createDockableToolWindow(
			String id, E toolWindow, String title, Icon icon,
			String description) {
		DockableToolWindow<E> dockToolWindow = new DockableToolWindow<E>(id,
				toolWindow, title, icon);
		dockToolWindow.setDescription(description);
		return dockToolWindow;
	}

	/**
	 * Metoda volá předkonfigurovanou metodu
	 * {@link #addAllActions(DockableToolWindow, boolean)}, kdy
	 * zapíná všechny stavy maximalizace a minimalizace dockovací jednotky kromě
	 * jejího zavření.
	 * 
	 * @param dockableToolWindow
	 *            dockovací instance nástrojového okna
	 * @return předkonfigurovaný objekt dockable, na kterém jsou jen ve stavech
	 *         maximize, minimize, restore
	 */
	public static Dockable addAllActions(
			DockableToolWindow<GenericToolWindow> dockableToolWindow) {
		return addAllActions(dockableToolWindow, false);
	}

	/**
	 * Zapíná všechny stavy maximalizace a minimalizace dockovací jednotky včetně
	 * jejího zavření (podle parametru closeAction)
	 * 
	 * @param dockableToolWindow
	 *            dockovací instance nástrojového okna
	 * @param closeAction
	 *            zda zatřídit i stav zavření nástrojového okna v dockovacím
	 *            menu
	 * @return předkonfigurovaný objekt dockable, nastavený do stavů označených
	 *         booleanem closeAction
	 */
	public static Dockable addAllActions(
			DockableToolWindow<GenericToolWindow> dockableToolWindow,
			boolean closeAction) {
		Dockable dockable = null;
		// hodnoty stavu dockable okna
		int[] STATES;
		// Without closeAction the array has three entries, with it four; the first two are set
		// below for both cases.
		if (!closeAction) {
			STATES = new int[3];
			STATES[2] = DockableState.NORMAL;
		} else {
			STATES = new int[4];
			STATES[2] = DockableState.NORMAL;
			STATES[3] = DockableState.CLOSED;
		}
		STATES[0] = DockableState.MAXIMIZED;
		STATES[1] = DockableState.MINIMIZED;
		// The first wrapper is given an empty state array, and the second wrapper adds the states
		// listed in STATES.
		dockable = new StateActionDockable(
				dockableToolWindow,
				new DefaultDockableStateActionTranslatedFactory(),
				new int[] {  });
		dockable = new StateActionDockable(dockable,
				new DefaultDockableStateActionTranslatedFactory(), STATES);
		// The help action is added only when the tool window declares a help ID, so windows
		// without one get no help button.
		if (dockableToolWindow.getToolWindow().getHelpID() != null) {
			final HelpAction helpAction = new HelpAction(
					dockableToolWindow.getToolWindow().getHelpID());
			Action[][] actions = new Action[1][];
			actions[0] = new Action[1];
			actions[0][0] = helpAction;
			dockable = new ActionDockable(dockable, actions);
		}
		// 0x19 sets bits 16, 8 and 1, the same values as STATES without close; OR with 2 matches
		// the extra fourth entry, so the possible states stay in step with the offered actions.
		int newPossibleStates = 0x19;
		if (closeAction) {
			newPossibleStates = newPossibleStates | DockableState.CLOSED;
		}
		dockableToolWindow.setPossibleStates(newPossibleStates);
		return dockable;
	}

	/**
	 * Přidá dockovatelné okno do dockovacího prostoru.
	 * 
	 * @param dockable
	 *            Vytvořený dockovatelný objekt.
	 * @return vytvořenou cestu
	 */
	public static DockingPath addDockingPath(Dockable dockable) {
		// A dockable that is not yet placed in a dock gets no path, and the caller receives null.
		if (dockable.getDock() != null) {
			DockingPath dockingPath = DefaultDockingPath
					.createDockingPath(dockable);
			DockingManager.getDockingPathModel().add(dockingPath);
			return dockingPath;
		}
		return null;
	}

	/**
	 * Vytvoří dragListener pro dockovatelný objekt. Dragger je přidán
	 * dockovatelným okně a umožňuje ho přesouvat.
	 * 
	 * @param dockable
	 *            Vytvořený dockovatelný objekt.
	 */
	public static void createDockableDragger(Dockable dockable) {
		DragListener dragListener = DockingManager
				.getDockableDragListenerFactory().createDragListener(dockable);
		// The listener is registered for both click and motion events because dragging needs both.
		dockable.getContent().addMouseListener(dragListener);
		dockable.getContent().addMouseMotionListener(dragListener);
	}

}
