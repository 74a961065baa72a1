/*
 * Asks plan windows to refresh from IS/STAG. It does this by broadcasting one change message per
 * plan ID given at construction. The action itself keeps no state beyond that ID list, stored in
 * its value map.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.gui.GUIConstants;
import cz.zcu.stag.planeditor.messages.data_change.PlanChangedMessage;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

/**
 * Akce, která zajistí, aby se v oknech s plány zobrazil aktuální stav plánů z IS/STAGu.
 */
public class PlanReloadAction extends AbstractAction {

	public PlanReloadAction(List<Integer> stplidnos) {
		super("Aktualizovat zobrazení",new ImageIcon(GUIConstants.RELOAD_ICON));
		putValue(SHORT_DESCRIPTION, "Aktualizovat zobrazené plány (načte aktuální plánu z IS/STAG)");
		// The IDs live in the action's key/value map under the key "PlanReloadAction". They are
		// read back there with an unchecked cast, so this key must only ever hold a list of
		// integers.
		putValue("PlanReloadAction", stplidnos);
	}

	public PlanReloadAction(Integer stplidno) {
		// A single ID becomes a one-element list, so firing the action sends exactly one message.
		this(Arrays.asList(stplidno));
	}

	
	/**
	 * rozesle zpravu PlanChangedMessage pro kazdy plan
	 * 
	 * @see
	 * java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void actionPerformed(ActionEvent e) {
		List<Integer> plany = (List<Integer>)getValue("PlanReloadAction");
		for (Integer p : plany) {
			MessageSender.getInstance().sendMessage(new PlanChangedMessage(p));
		}
	}

}
