/*
 * Opens a preview window for the selected segments. A new dialog with the editor's small icon gets
 * a FlowLayout panel holding one SegmentPanel per segment. The dialog is placed near the mouse
 * pointer and then shown.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.swing_widgets.bloky_planu.SegmentPanel;
import cz.zcu.stag.swingapp.utils.GUIUtils;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.JDialog;
import javax.swing.JPanel;

public class SegmentViewAction extends AbstractAction
{

	private List<SPESegment> selectedItems;


	public SegmentViewAction(List<SPESegment> selectedItems)
	{
		super("Náhled segmentu");
		putValue(Action.SHORT_DESCRIPTION, "Zobrazit náhled segmentu do samostatného okna");
		this.selectedItems = selectedItems;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		JDialog dialog = new JDialog();
		dialog.setIconImage(GUIConstants.PLAN_EDITOR_SMALL_ICON);
		JPanel panel = new JPanel(new FlowLayout());
		dialog.setContentPane(panel);
		// Segments are laid out in list order. An empty list still opens a dialog, with an empty
		// panel.
		for (SPESegment s : selectedItems)
		{
			SegmentPanel pruhledny = new SegmentPanel(s);
			panel.add(pruhledny);
			// A rigid area 1 pixel wide and 5 pixels high follows each preview and keeps a fixed
			// gap between consecutive panels.
			panel.add(Box.createRigidArea(new Dimension(1,5)));
		}
		GUIUtils.setDialogLocationNeerMouse(dialog);
		dialog.setVisible(true);
		dialog.pack();
	}

}
