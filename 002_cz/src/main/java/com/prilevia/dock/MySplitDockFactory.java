package com.prilevia.dock;

import com.prilevia.dock.factory.SplitDockFactory;
import com.prilevia.dockable.Dockable;

import org.apache.log4j.Logger;

/**
 * Split dock factory that produces MySplitDock instead of the plain split dock.
 */
public class MySplitDockFactory extends SplitDockFactory {

    private Logger logger = Logger.getLogger(MySplitDockFactory.class);

    private boolean isDebugEnabled = logger.isDebugEnabled();

    @Override
    public Dock createDock(Dockable dockable, int dockingMode) {
        // A null dockable asks for an empty split dock.
        if (dockable == null) {
            // Return a new instance of a SplitDock.
            return new MySplitDock(getChildDockFactory(), this);
        }

        // Check if the dockable has a docking mode that supports this dock.
        int dockPositions = dockable.getDockingModes();
        // If none of the docking mode bits 1, 2, 4 or 8 is set, a split dock cannot hold this
        // dockable.
        if(    (dockPositions & 1) != 1
            && (dockPositions & 2) != 2
            && (dockPositions & 4) != 4
            && (dockPositions & 8) != 8)
        {
            // Call the alternative dock factory to return a new instance of a dock.
            logger.warn("AlternateFactory call!");
            // The alternative factory decides the dock type here and may return any kind of dock.
            return getAlternativeDockFactory().createDock(dockable, dockingMode);
        }

        // Return a new instance of a SplitDock.
        return new MySplitDock(getChildDockFactory(), this);
    }
}
