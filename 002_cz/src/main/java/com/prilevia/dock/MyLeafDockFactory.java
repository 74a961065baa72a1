/*
 * Creates leaf docks through the superclass factory and, when the result is a TabDock, adds a
 * mouse listener to its tabbed pane so that a middle click on a tab closes that tab's dockable.
 * Closing works by docking the dockable to null through the docking executor, and the old dock is
 * cleaned up only after that succeeds. Any other dock, including null, is returned exactly as the
 * superclass built it.
 */
package com.prilevia.dock;

import com.prilevia.DockingManager;
import com.prilevia.dock.factory.LeafDockFactory;
import com.prilevia.dockable.Dockable;
import com.prilevia.dockable.DockableState;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

public class MyLeafDockFactory extends LeafDockFactory {


    private Logger logger = Logger.getLogger(MyLeafDockFactory.class);

    private boolean isDebugEnabled = logger.isDebugEnabled();


    @Override
    public Dock createDock(Dockable dockable, int dockingMode) {

        Dock dock = super.createDock(dockable, dockingMode);
        if(dock!=null && dock instanceof TabDock) {

            final TabDock tabDock = (TabDock) dock;

            JTabbedPane jTabbedPane = tabDock.getTabbedPane();
            jTabbedPane.addMouseListener(new MouseAdapter() {
                                             @Override
                                             public void mouseClicked(MouseEvent e) {
                                                 // Only middle clicks count, and indexAtLocation
                                                 // returns -1 when the click lands beside the tabs,
                                                 // so those clicks are ignored.
                                                 if(SwingUtilities.isMiddleMouseButton(e)) {
                                                     int clickedTab = tabDock.getTabbedPane().indexAtLocation(e.getX(),e.getY());
                                                     if(clickedTab==-1) return;


                                                     Dockable tabDockable = tabDock.getDockable(clickedTab);
                                                     // The dockable must have the CLOSED bit set in its
                                                     // possible states, which is checked by masking that
                                                     // bit.
                                                     if((tabDockable.getPossibleStates() & DockableState.CLOSED) != DockableState.CLOSED) return; //dockable cant be closed
                                                     // The dock is read before closing, so cleanDock
                                                     // receives the dock the dockable was in.
                                                     LeafDock dock = tabDockable.getDock();
                                                     boolean succes = DockingManager.getDockingExecutor().changeDocking(tabDockable, (Dock) null); //closing = docking to null
                                                     // Cleanup runs only when the executor reports that
                                                     // the close succeeded.
                                                     if(succes) DockingManager.getDockingExecutor().cleanDock(dock, false);

                                                 }
                                             }
                                         }
            );
            return dock;
            
            
            
        }
        else {
            return dock;
        }


        
    }
}
