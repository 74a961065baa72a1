package com.prilevia.dock;

import com.prilevia.dock.factory.DockFactory;

/**
 * Split dock that keeps the divider location the program sets: the location is applied to the
 * split pane and applied again whenever the split pane is rebuilt or reset to preferred sizes.
 */
public class MySplitDock extends SplitDock {

    /** pozice delice nastavena programem, -1 = podle preferovanych velikosti */
    private int dividerLocation = -1;

    public MySplitDock() {
        super();
    }

    public MySplitDock(DockFactory childDockFactory, DockFactory compositeChildDockFactory) {
        super(childDockFactory, compositeChildDockFactory);
    }

    /**
     * Nastavi pozici delice v pixelech.
     */
    public void setDividerLocation(int location) {
        this.dividerLocation = location;
        applyDividerLocation(location);
    }

    public int getDividerLocation() {
        return getSplitPane().getDividerLocation();
    }

    @Override
    public void resetToPreferredSizes() {
        if (dividerLocation >= 0) {
            applyDividerLocation(dividerLocation);
        } else {
            super.resetToPreferredSizes();
        }
    }

    @Override
    protected void rebuild() {
        super.rebuild();
        if (dividerLocation >= 0 && getChildDockCount() == 2) {
            applyDividerLocation(dividerLocation);
        }
    }
}
