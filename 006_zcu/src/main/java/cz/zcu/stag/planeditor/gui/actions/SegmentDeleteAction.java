package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Akce pro smazání segmentu.
 */
public class SegmentDeleteAction extends AbstractAction {
    public SegmentDeleteAction(SPESegment segment) {
        super("Odstranit segment", new ImageIcon(GUIConstants.DELETE_ICON));
        // This is evaluated once, at construction, so the enabled state does not follow later
        // changes to the plan. The segment must already belong to a plan, or this throws a
        // NullPointerException.
        if (segment.getSpePlan().isReadonlyForce()) {
            setEnabled(false);
        }
        putValue(SHORT_DESCRIPTION, "Odstranit segment ze studijního plánu");
        putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
        // The segment travels in the action's value map under this key, and actionPerformed reads
        // it back by the same key.
        putValue("ActionKaboom", segment);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The cast depends on the constructor having stored an SPESegment under this key.
        SPEStaticAccess.getInstance().getPlanManager().smazatSegment((SPESegment) getValue("ActionKaboom"));
    }
}
