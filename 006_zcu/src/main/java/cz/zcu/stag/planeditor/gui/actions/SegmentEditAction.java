/*
 * Swing action that opens SegmentEditTool on an existing segment and hands the segment to
 * AbstractEditAction as the bean to edit. It starts disabled when the segment's plan is forced
 * read-only, which requires the segment to have a plan.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.tools.edit.SegmentEditTool;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

/**
 * Akce pro editaci SPESegmentu.
 */
public class SegmentEditAction extends AbstractEditAction {

    public SegmentEditAction(SPESegment segment) {
        super("Upravit segment", new ImageIcon(GUIConstants.EDIT_ICON), segment, SegmentEditTool.class);
        if (segment.getSpePlan().isReadonlyForce()) {
            setEnabled(false);
        }
        putValue(SHORT_DESCRIPTION, "Upravit segment studijního plánu");
        putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
    }
}
