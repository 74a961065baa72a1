package cz.zcu.stag.rozvrheditor.gui.workspace;

import com.prilevia.DockingManager;
import com.prilevia.dockable.ActionDockable;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;
import com.prilevia.dockable.StateActionDockable;
import com.prilevia.drag.DragListener;
import com.prilevia.model.DefaultDockingPath;
import com.prilevia.model.DockingPath;

import cz.zcu.stag.rozvrheditor.gui.tools.DockableToolWindow;
import cz.zcu.stag.rozvrheditor.gui.tools.GenericToolWindow;
import cz.zcu.stag.rozvrheditor.utils.HelpAction;

import javax.swing.Action;
import javax.swing.Icon;

/**
 * Obsahuje utility metody pro práci s dokovatelnými okny.
 * 
 */
public class DockableUtils {

    /**
     * Metoda vytvoří okno, které může být přidáno do doku.
     * 
     * @param id id okna
     * @param toolWindow obsah okna
     * @param title název okna
     * @param icon ikona okna
     * @param description popis okna
     * @return vytvořené okno
     */
    public static <E extends GenericToolWindow> DockableToolWindow<E> createDockableToolWindow(String id, E toolWindow, String title, Icon icon,
            String description) {
        // The description is set right after construction, so the returned window already carries
        // it.
        DockableToolWindow<E> dockable = new DockableToolWindow<E>(id, toolWindow, title, icon);
        dockable.setDescription(description);
        return dockable;
    }

    /**
     * Přidá k oknu všechny dokovací akce a případně akci nápovědy.
     * 
     * @param dockable okno, ke kterému se akce přiřadí
     * @return okno {@link Dockable} s akcemi
     */
    public static Dockable addAllActions(DockableToolWindow<GenericToolWindow> dockable) {
        Dockable actionDockable;
        // The order here is the order the values are passed to the outer state wrapper.
        int[] STATES =
        {
                DockableState.MAXIMIZED,
                DockableState.MINIMIZED,
                DockableState.NORMAL
        };
        int[] STATE_TMP =
        {
        };

        REDockableStateActionFactory dockableStateActionFactory = new REDockableStateActionFactory();

        // Add the state actions.
        actionDockable = new StateActionDockable(dockable, dockableStateActionFactory, STATE_TMP);

        actionDockable = new StateActionDockable(actionDockable, dockableStateActionFactory, STATES);

        // The help action is added only when the tool window has a help ID. Otherwise the caller
        // gets just the state actions.
        if (dockable.getToolWindow().getHelpID() != null) {
            HelpAction helpAction = new HelpAction(dockable.getToolWindow().getHelpID());
            // The help action goes in as one group holding a single action.
            actionDockable = new ActionDockable(actionDockable, new Action[][]
            {
                    new Action[]
                    {
                        helpAction
            }
            });
        }
        return actionDockable;
    }

    /**
     * Prida cestu okna do modelu dokovacich cest.
     * 
     * @param dockable okno, jehoz cesta se prida
     * @return vytvorena dokovaci cesta, nebo null, pokud okno neni v zadnem doku
     */
    public static DockingPath addDockingPath(Dockable dockable) {
        // Only a window that already sits in a dock has a path to record. For a window with no
        // dock, nothing is added to the model and null is returned.
        if (dockable.getDock() != null) {
            DockingPath dockingPath = DefaultDockingPath.createDockingPath(dockable);
            // The path goes into the global model held by DockingManager, not into the window.
            DockingManager.getDockingPathModel().add(dockingPath);
            return dockingPath;
        }
        return null;
    }

    /**
     * Vytvoří DragListener pro zadané okno a přidá jej oknu.
     * 
     * @param dockable okno, ke kterému se vytvoří listener
     */
    public static void createDockableDragger(Dockable dockable) {
        // One listener serves both mouse presses and mouse motion. Dragging needs both kinds of
        // event, so it is registered twice on the content component.
        final DragListener dragListener = DockingManager.getDockableDragListenerFactory().createDragListener(dockable);
        dockable.getContent().addMouseListener(dragListener);
        dockable.getContent().addMouseMotionListener(dragListener);
    }
}
