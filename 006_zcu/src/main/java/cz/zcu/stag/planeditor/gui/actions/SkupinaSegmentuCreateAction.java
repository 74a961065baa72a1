/*
 * Swing action that opens SkupinaSegmentuEditTool on a new, empty segment group bound to the given
 * plan. The group is built once in the constructor, so every invocation of one action instance
 * edits that same object. The plan must not be null.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.gui.tools.edit.SkupinaSegmentuEditTool;

/**
 * Akce pro vytvoření nové skupiny segmentů.
 */
public class SkupinaSegmentuCreateAction extends AbstractEditAction {

    public SkupinaSegmentuCreateAction(SPEPlan plan) {
        super("Nová skupina segmentů", null, SkupinaSegmentuEditTool.class);
        SPESkupinaSegmentu skupinaSegmentu = new SPESkupinaSegmentu();
        skupinaSegmentu.setSpePlan(plan);
        setEnabled(!plan.isReadonlyForce());
        this.bean = skupinaSegmentu;
        putValue(SHORT_DESCRIPTION, "Vytvořit novou prázdnou skupinu segmentů");
    }
}
