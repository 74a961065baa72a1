package com.prilevia.dock;

import org.apache.log4j.Logger;

/**
 * Docking executor that never removes the dock of the open plans: the workspace keeps adding plan
 * windows to that tab dock (named "plany"), so it must stay in the layout even when the last plan
 * window in it has been closed.
 */
public class MyDockingExecutor extends DockingExecutor {

    private Logger logger = Logger.getLogger(MyDockingExecutor.class);

    private boolean isDebugEnabled = logger.isDebugEnabled();

    /** Jmeno docku, ktery se nesmi odstranit. */
    public static final String KEEP_DOCK_NAME = "plany";

    @Override
    public void cleanDock(Dock dock, boolean recursive) {
        if (dock instanceof java.awt.Component && KEEP_DOCK_NAME.equals(((java.awt.Component) dock).getName())) {
            if (isDebugEnabled) {
                logger.debug("Dock " + KEEP_DOCK_NAME + " zustava v rozlozeni");
            }
            return;
        }
        super.cleanDock(dock, recursive);
    }
}
