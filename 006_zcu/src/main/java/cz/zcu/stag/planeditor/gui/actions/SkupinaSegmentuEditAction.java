/*
 * Swing action that opens SkupinaSegmentuEditTool on an existing segment group and hands the group
 * to AbstractEditAction as the bean. It starts disabled when the group's plan is forced read-only,
 * so the group must belong to a plan.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.tools.edit.SkupinaSegmentuEditTool;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

/**
 * Akce pro úpravu skupiny segmentů.
 */
public class SkupinaSegmentuEditAction extends AbstractEditAction {

    public SkupinaSegmentuEditAction(SPESkupinaSegmentu skupinaSegmentu) {
        super("Upravit skupinu segmentů", new ImageIcon(GUIConstants.EDIT_ICON), skupinaSegmentu, SkupinaSegmentuEditTool.class);
        if (skupinaSegmentu.getSpePlan().isReadonlyForce()) {
            setEnabled(false);
        }
        putValue(SHORT_DESCRIPTION, "Upravit skupinu segmentů studijního plánu");
        putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
    }
}
