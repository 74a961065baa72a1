/*
 * Base panel for a whole plan that registers for messages and installs a context menu with reload
 * and search actions for the plan. Its bean is the vizualizace itself, and its tooltip comes from
 * the plan.
 */
package cz.zcu.stag.planeditor.gui.swing_widgets;

import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.actions.PlanReloadAction;
import cz.zcu.stag.planeditor.gui.actions.PlanSearchRokyPlatnostiAction;
import cz.zcu.stag.planeditor.gui.actions.PlanSearchVerzeAction;
import cz.zcu.stag.planeditor.gui.actions.SegmentSearchByPlanAction;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.LayoutManager;

import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.json.simple.JSONObject;

public abstract class PlanPanel extends KomponentaPlanuPanel implements MessageRecipient {

	protected PlanPanel(LayoutManager layout, SPEVizualizace vizualizace) {
		super(layout, vizualizace);
		
		MessageSender.getInstance().addRecipient(this);
		
		JPopupMenu popup = null;
		// A new popup is created only when the panel has none yet.
		if(this.getComponentPopupMenu()==null)
		{
			popup = new JPopupMenu();
			this.setComponentPopupMenu(popup);
		}
		// Reload and search need a plan, so without a vizualizace or plan no items are added.
		if(vizualizace!=null && vizualizace.getPlan()!=null)
		{
			popup.add(new PlanReloadAction(vizualizace.getPlan().getStplidno()));
			JMenu menuItem = new JMenu("Vyhledat");
			menuItem.add(new PlanSearchRokyPlatnostiAction(vizualizace.getPlan()));
			menuItem.add(new PlanSearchVerzeAction(vizualizace.getPlan()));
			menuItem.add(new SegmentSearchByPlanAction(vizualizace.getPlan()));
			popup.add(menuItem);
		}
	}

	/**
	 * Settings are neither stored nor restored here.
	 */
	public JSONObject getSettings() {return null;}
	public void loadSettings(JSONObject settings) {}
	@Override
	protected void processHoverMessage(boolean applies, boolean mouseOver) {}
	@Override
	protected Object getKomponentaBean() {return vizualizace;}
	@Override
	protected String getFormattedTooltip(String kontrolaResultText) {return vizualizace.getPlan().getHtmlTooltip(kontrolaResultText);}


}
