/*
 * Searches for all plans that are copies of one plan, differing only in validity year. It does
 * this by broadcasting a search message with a bean set to the validity-year mode.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.planeditor.messages.interaction.SearchMessage;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Hleda vsechny plany celkove, ktere jsou kopie jednoho planu (lisi se jen rokem platnosti)
 */
public class PlanSearchRokyPlatnostiAction extends AbstractAction {

	private SPEPlan plan;

	public PlanSearchRokyPlatnostiAction(SPEPlan plan) {
		super("Další roky platnosti plánu");
		putValue(SHORT_DESCRIPTION, "Vyhledat všechny roky platnosti tohoto plánu - všechny plány, které se liší jen v roku platnosti a ostatní atributy mají stejné");
		this.plan=plan;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// With no plan given, firing the action does nothing, and no message is sent.
		if (plan==null) return;
		// The HLEDAT_ROKY_PLATNOSTI flag tells the bean to search by validity years rather than
		// some other criterion.
		MessageSender.getInstance().sendMessage(new SearchMessage<PlanSearchBean>(new PlanSearchBean(plan, PlanSearchBean.HLEDAT_ROKY_PLATNOSTI)));
	}
}
