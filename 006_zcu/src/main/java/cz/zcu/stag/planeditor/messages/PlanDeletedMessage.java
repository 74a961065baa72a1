package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.swingapp.messages.GenericMessage;

/** Message that signals that a plan has been deleted. */
public class PlanDeletedMessage implements GenericMessage {

	/**
	 * Holds the deleted plan's visualization exactly as passed; null is not rejected.
	 */
	private SPEVizualizace vizualizace;

	public PlanDeletedMessage(SPEVizualizace vizualizace) {
		this.vizualizace = vizualizace;
	}

	public SPEVizualizace getVizualizace() {
		return vizualizace;
	}
}
