/*
 * Action that asks for every segment used in the given plan. It wraps the plan in a
 * SegmentSearchBean inside a SearchMessage and sends it through the shared MessageSender.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEPlan;
import cz.zcu.stag.planeditor.beans.search.SegmentSearchBean;
import cz.zcu.stag.planeditor.messages.interaction.SearchMessage;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

public class SegmentSearchByPlanAction extends AbstractAction
{

	private SPEPlan plan;

	public SegmentSearchByPlanAction(SPEPlan plan)
	{
		super("Segmenty použité v plánu");
		putValue(Action.SHORT_DESCRIPTION, "Vyhledat všechny segmenty použité v plánu");
		this.plan = plan;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// Without a plan no message is sent, so a search is never issued for a null plan.
		if (plan == null)
			return;
		MessageSender.getInstance().sendMessage(new SearchMessage<SegmentSearchBean>(new SegmentSearchBean(plan)));
	}

}
