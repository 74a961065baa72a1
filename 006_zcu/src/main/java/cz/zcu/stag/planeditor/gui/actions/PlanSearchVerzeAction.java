/*
 * Menu action that asks for every version of one plan. The constructor only stores the plan and
 * sets the label and tooltip. When fired, the action wraps the plan in a PlanSearchBean in
 * HLEDAT_VERZE mode and sends it inside a SearchMessage through the shared MessageSender.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.search.PlanSearchBean;
import cz.zcu.stag.planeditor.messages.interaction.SearchMessage;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class PlanSearchVerzeAction extends AbstractAction
{
	
	private SPEPlan plan;
	

	public PlanSearchVerzeAction(SPEPlan plan)
	{
		super("Další verze plánu");
		putValue(Action.SHORT_DESCRIPTION, "Vyhledat všechny verze tohoto plánu - všechny plány, které se liší jen ve verzi a ostatní atributy mají stejné");
		this.plan = plan;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// With a null plan the action does nothing, so no search goes out with nothing to match.
		if (plan == null)
			return;
		MessageSender.getInstance().sendMessage(new SearchMessage<PlanSearchBean>(new PlanSearchBean(plan, PlanSearchBean.HLEDAT_VERZE)));
	}
}
