/*
 * Swing action that opens UmisteniPredmetuEditTool on an existing placement of a subject in a
 * block, handing the placement to AbstractEditAction as the bean. It starts disabled when the plan
 * reached through the placement's block is forced read-only, so the placement needs a block and
 * that block needs a plan.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.gui.tools.edit.UmisteniPredmetuEditTool;

import java.awt.event.KeyEvent;

import javax.swing.ImageIcon;

/**
 * Akce pro editaci umístění předmětu v bloku.
 */
public class UmisteniPredmetuEditAction extends AbstractEditAction {

    public UmisteniPredmetuEditAction(SPEUmisteniPredmetuVBloku umisteni) {
        super("Upravit umístění předmětu", new ImageIcon(GUIConstants.EDIT_ICON), umisteni, UmisteniPredmetuEditTool.class);
        if (umisteni.getSpeBlok().getSpePlan().isReadonlyForce()) {
            setEnabled(false);
        }
        putValue(SHORT_DESCRIPTION, "Upravit umístění předmětu ve studijním plánu");
        putValue(MNEMONIC_KEY, KeyEvent.VK_DELETE);
    }
}
