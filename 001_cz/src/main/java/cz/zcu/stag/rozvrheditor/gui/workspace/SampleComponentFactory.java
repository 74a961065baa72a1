package cz.zcu.stag.rozvrheditor.gui.workspace;

import com.prilevia.component.DefaultSwComponentFactory;

import javax.swing.JSplitPane;

public class SampleComponentFactory extends DefaultSwComponentFactory  {
    /**
     * Divider width in pixels used for every split pane this factory creates.
     */
    public static final int DEFAULT_DIVIDER_SIZE = 2;

    private int dividerSize = DEFAULT_DIVIDER_SIZE;

    /**
     * Create a {@link JSplitPane}.
     */
    @Override
    public JSplitPane createJSplitPane() {
        JSplitPane splitPane = super.createJSplitPane();
        splitPane.setDividerSize(dividerSize);

        return splitPane;
    }

    // Getters and setters.

    /**
     * Getter of the divider size.
     */
    public int getDividerSize() {
        return dividerSize;
    }

    /**
     * Setter of the divider size.
     *
     * @param dividerSize    The size of a divider.
     */
    public void setDividerSize(int dividerSize) {
        // Affects only split panes created after the call.
        this.dividerSize = dividerSize;
    }
}
