/*
 * Produces drag listeners for docks and dockables that refuse to start a drag while the program
 * settings disable dock dragging, and otherwise use the default behaviour. Creating an instance
 * registers it with DockingManager as the dock drag listener factory. setCommonProgramSettings
 * must be called before any drag begins, because every listener reads the settings through this
 * instance.
 */
package cz.zcu.stag.rozvrheditor.gui.workspace;

import com.prilevia.DockingManager;
import com.prilevia.dock.Dock;
import com.prilevia.dockable.Dockable;
import com.prilevia.drag.DefaultDragListener;
import com.prilevia.drag.DragListener;
import com.prilevia.drag.DragListenerFactory;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;

import java.awt.event.MouseEvent;

/**
 * Factory pro DragListenery, které tažení povolují jen podle nastavení programu.
 * 
 */
public class REDragListenerFactory implements DragListenerFactory {

    private CommonProgramSettings commonProgramSettings;

    /**
     * Konstruktor zaregistruje factory pro drag event
     */
    public REDragListenerFactory() {
        // Registration happens here, so simply creating the factory replaces the dock drag
        // listener factory held by DockingManager.
        DockingManager.setDockDragListenerFactory(this);
    }

    public DragListener createDragListener(Dock dock) {
        return new REDragListener(dock);
    }

    @Override
    public DragListener createDragListener(Dockable dockable) {
        return new REDragListener(dockable);
    }

    public void setCommonProgramSettings(CommonProgramSettings commonProgramSettings) {
        this.commonProgramSettings = commonProgramSettings;
    }

    /**
     * Inner, non-static class, so each listener reads the factory's current settings, including
     * settings assigned after the listener was created.
     */
    private class REDragListener extends DefaultDragListener {

        private REDragListener(Dock dock) {
            super(dock);
        }

        private REDragListener(Dockable dockable) {
            super(dockable);
        }

        @Override
        protected boolean canStartDragging(MouseEvent mouseEvent) {
            // Potlaceni tazeni oken, pokud neni v nastaveni povoleno
            if (!commonProgramSettings.isDockDragEnabled()) {
                return false;
            }
            return super.canStartDragging(mouseEvent);
        }
    }
}
