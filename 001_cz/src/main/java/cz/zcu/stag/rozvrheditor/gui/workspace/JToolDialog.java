package cz.zcu.stag.rozvrheditor.gui.workspace;

import cz.zcu.stag.rozvrheditor.gui.tools.GenericToolWindow;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

/**
 * Class is the most base for all dialogs. It extends a JDialog and adds a closing listener
 * which stores the last dialog size in the tool window
 *
 */
public class JToolDialog extends JDialog {

    private final GenericToolWindow toolWindow;

    /**
     * Creates a new JDialog
     * @param owner owner
     * @param title title
     * @param modal mode
     * @param toolWindow tool dialog
     */
    public JToolDialog (Frame owner, String title, boolean modal, GenericToolWindow toolWindow){
        super(owner, title, modal);
        this.toolWindow = toolWindow;
        // Takes the cursor the workspace currently shows, so an open dialog matches it.
        setCursor(Workspace.getInstance().getActualCursor());

        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e){
                // Stores the size only on a user close request; dispose alone does not record it.
                // A null tool window is tolerated here.
                if(JToolDialog.this.toolWindow != null)  JToolDialog.this.toolWindow.nastavLastDialogSize( JToolDialog.this.getSize());
            }
        });
    }

    public GenericToolWindow getToolWindow() {
        return toolWindow;
    }

    /**
     * Disposes a window object. Before doing it, it fires the "notify set visible" to mark a tool window as not visible
     */
    @Override
    public void dispose(){
        // Unlike the closing listener, this assumes a non-null tool window.
        toolWindow.notifySetVisible(false);

        super.dispose();
    }

    /**
     * Notifies the tool window about its visibility change
     * @param visible
     */
    @Override
    public void setVisible(boolean visible){
        // The tool window is told before the dialog actually changes visibility.
        toolWindow.notifySetVisible(visible);

        super.setVisible(visible);
    }

}//END CLASS
