/*
 * Opens a side-by-side comparison of two plans in the workspace. One constructor takes a list of
 * exactly two plans. The other takes one plan and an existing visualization, using that plan's
 * identifier and icon as its label. When the action fires, it turns plans into public
 * visualizations through the plan manager and passes both to the workspace.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.SPEStaticAccess;
import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.dao.SPEPlanManager;
import cz.zcu.stag.planeditor.gui.SPEGuiUtils;
import cz.zcu.stag.planeditor.main.SPEWorkspace;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Porovna dva ruzne plany podle persistance
 */
public class PlanCompareAction extends AbstractAction {

    private SPEPlan plan1;
    private SPEVizualizace plan2;
    
    // nebo seznam planu
    private List<SPEPlan> plany=null;

    /**
     * Any list size other than two is rejected at once, so the action can never fire with a wrong
     * count.
     */
    public PlanCompareAction(List<SPEPlan> selectedItems) {
	super("Porovnat plány");
	if (selectedItems.size()!=2) throw new IllegalArgumentException(
		"Porovnat lze prave dva plany!");
	plany=selectedItems;
    }

    public PlanCompareAction(SPEPlan plan1, SPEVizualizace plan2) {
	super(plan2.getPlan().getIdentifikator(), new ImageIcon(
		PlanCompareAction.class.getResource(SPEGuiUtils
			.getPlanIcon(plan2.getPlan()))));
	this.plan1 = plan1;
	this.plan2 = plan2;
    }

    public void actionPerformed(ActionEvent e) {
	SPEPlanManager planManager = SPEStaticAccess.getInstance()
		.getPlanManager();
	// zajisti spravnou entitu = vizualizaci
	SPEVizualizace vizualizace1, vizualizace2;
	// A null list means the second constructor was used. Then only plan1 needs converting, because
	// plan2 already is a visualization.
	if (plany == null) {
	    vizualizace1 = planManager.setupPublicVizualizace(plan1, false);
	    vizualizace2 = plan2;
	} else {
	    vizualizace1 = planManager.setupPublicVizualizace(plany.get(0),
		    false);
	    vizualizace2 = planManager.setupPublicVizualizace(plany.get(1),
		    false);

	}
	SPEWorkspace.getInstance().porovnatPlany(vizualizace1, vizualizace2);
    }

}
