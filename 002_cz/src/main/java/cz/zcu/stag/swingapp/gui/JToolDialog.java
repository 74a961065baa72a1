/*
 * Dialog that hosts a GenericToolWindow and keeps it informed: it takes the workspace's current
 * cursor, reports its size to the tool window when the user closes it, and reports every
 * visibility change before delegating to JDialog.
 */
package cz.zcu.stag.swingapp.gui;

import cz.zcu.stag.swingapp.gui.tools.GenericToolWindow;
import cz.zcu.stag.swingapp.main.Application;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class JToolDialog extends JDialog{

    private final GenericToolWindow toolWindow;

    public JToolDialog(Frame owner, String title, boolean modal, GenericToolWindow toolWindow){
		super(owner, title, modal);
		this.toolWindow = toolWindow;

		setCursor(Application.getInstance().getWorkspace().getActualCursor());
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				if (JToolDialog.this.toolWindow != null) {
					JToolDialog.this.toolWindow.nastavLastDialogSize(JToolDialog.this.getSize());
				}
			}
		});
	}

	public GenericToolWindow getToolWindow() {
		return toolWindow;
	}
	
	/**
	 * Notifies the tool window before disposal, so the tool window sees the dialog as hidden even
	 * when dispose is called without setVisible(false).
	 */
	public void dispose(){
		toolWindow.notifySetVisible(false);
		super.dispose();
	}
	
	public void setVisible(boolean b){
		toolWindow.notifySetVisible(b);
		super.setVisible(b);
	}	
}
