/*
 * Copies the selected segments into new segments that belong to no plan. Each copy then runs the
 * inherited edit action, which is tied to SegmentEditTool, once per copy.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.gui.tools.edit.SegmentEditTool;

import java.awt.event.ActionEvent;

import javax.swing.Action;

public class SegmentCopyAction extends AbstractEditAction
{
	private Iterable<SPESegment> selectedItems;
	
	public SegmentCopyAction(Iterable<SPESegment> selectedItems)
	{
		super("Zkopírovat segment(y)", null, SegmentEditTool.class);
		putValue(Action.SHORT_DESCRIPTION, "Vytvořit nový segment (nové segmenty) jako kopii bez příslušnosti k plánu.");
		this.selectedItems = selectedItems;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		for (SPESegment segment : selectedItems)
		{
			SPESegment segmentClone = new SPESegment(segment);
			setBean(segmentClone);
			// Clearing sespidno and the plan reference leaves the clone without the identifier and
			// plan owner it was built from.
			segmentClone.setSespidno(null);
			segmentClone.setSpePlan(null);
			// The inherited handler runs once per segment, on the bean set just before it. An
			// empty selection calls it zero times.
			super.actionPerformed(e);
		}
	}
}
