/*
 * Swing action that opens the segment edit flow on a new, empty segment. Each invocation builds a
 * fresh SPESegment bound to the stored plan, or to no plan, puts it in the inherited bean field
 * and delegates to AbstractEditAction with SegmentEditTool. The three constructors differ only in
 * label, tooltip and whether a plan is kept. The enabled state follows the plan's forced read-only
 * flag.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.gui.tools.edit.SegmentEditTool;

import java.awt.event.ActionEvent;

/**
 * Akce pro vytvoření nového segmentu.
 */
public class SegmentCreateAction extends AbstractEditAction {

    /**
     * Plan that the new segment is attached to; it stays null with the no-argument constructor,
     * which gives a segment outside any plan.
     */
    private SPEPlan plan;

    public SegmentCreateAction(SPEPlan plan, SPESkupinaSegmentu skupinaSegmentu) {
        super("Nový segment", null, SegmentEditTool.class);
        this.plan = plan;
        // Creating a segment is disabled when the plan is forced read-only.
        setEnabled(plan == null || !plan.isReadonlyForce());
        putValue(SHORT_DESCRIPTION, "Vytvořit nový segment (prázdný)");
    }

    public SegmentCreateAction(SPEPlan plan) {
        super("Nový nezařazený segment", null, SegmentEditTool.class);
        this.plan = plan;
        setEnabled(plan == null || !plan.isReadonlyForce());
        putValue(SHORT_DESCRIPTION, "Vytvořit povinný segment (prázdný, bez zařazení do skupiny)");
    }

    /**
     * Novy segment mimo plan (z vyhledavani segmentu).
     */
    public SegmentCreateAction() {
        super("Nový segment", null, SegmentEditTool.class);
        putValue(SHORT_DESCRIPTION, "Vytvořit nový segment (prázdný, bez příslušnosti k plánu)");
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // A new instance is made on every invocation, so repeated use never hands the tool an
        // earlier segment.
        SPESegment speSegment = new SPESegment();
        speSegment.setSpePlan(plan);
        // The enabled state is re-evaluated from the plan's current read-only flag on each
        // invocation, not only at construction.
        setEnabled(plan == null || !plan.isReadonlyForce());
        // The bean must be assigned before delegating, so that the inherited handler works on this
        // fresh segment.
        this.bean = speSegment;
        super.actionPerformed(e);
    }
}
