/*
 * Swing action that deletes one segment, or a list of selected segments, through the plan manager
 * obtained from SPEStaticAccess. The target is kept in the action's value table under the key
 * "ActionKaboom", either as a single segment or as a copied list. actionPerformed tells the two
 * cases apart by type and calls smazatSegment once per segment. The action is disabled when an
 * involved plan is forced read-only.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.gui.GUIConstants;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Akce pro smazání segmentu.
 */
public class SegmentDeleteAction extends AbstractAction {
    public SegmentDeleteAction(SPESegment segment) {
        super("Odstranit segment", new ImageIcon(GUIConstants.DELETE_ICON));
        // Precondition: the single segment must belong to a plan, because its plan is read here
        // without a null check.
        if (segment.getSpePlan().isReadonlyForce()) {
            setEnabled(false);
        }
        putValue(SHORT_DESCRIPTION, "Odstranit segment ze studijního plánu");
        putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
        putValue("ActionKaboom", segment);
    }

    /**
     * Smaze vsechny vybrane segmenty (napr. z vysledku vyhledavani); zakazano, pokud nektery
     * z nich patri do planu jen pro cteni.
     */
    public SegmentDeleteAction(List<SPESegment> segmenty) {
        super("Odstranit segment(y)", new ImageIcon(GUIConstants.DELETE_ICON));
        // A single read-only plan among the segments disables the whole action. Segments without a
        // plan are skipped by the check.
        for (SPESegment segment : segmenty) {
            if (segment.getSpePlan() != null && segment.getSpePlan().isReadonlyForce()) {
                setEnabled(false);
            }
        }
        putValue(SHORT_DESCRIPTION, "Odstranit vybrané segmenty");
        // The list is copied, so later changes to the caller's selection do not change what gets
        // deleted.
        putValue("ActionKaboom", new ArrayList<SPESegment>(segmenty));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object value = getValue("ActionKaboom");
        // A List value means the list constructor was used; any other value is the single segment
        // that the first constructor stored.
        if (value instanceof List) {
            // Segments are deleted in list order, with one manager call each; an empty list
            // deletes nothing.
            for (SPESegment segment : (List<SPESegment>) value) {
                SPEStaticAccess.getInstance().getPlanManager().smazatSegment(segment);
            }
            return;
        }
        SPEStaticAccess.getInstance().getPlanManager().smazatSegment((SPESegment) value);
    }
}
