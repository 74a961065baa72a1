/*
 * Message value that carries the visualisation of a deleted plan and has no behaviour beyond its
 * getter.
 */
package cz.zcu.stag.planeditor.gui.actions;

import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.swingapp.messages.GenericMessage;

/**
 * Informace o smazání plánu
 */
public class PlanDeletedMessage implements GenericMessage
{
	private SPEVizualizace vizualizace;

	public PlanDeletedMessage(SPEVizualizace vizualizace)
	{
		this.vizualizace = vizualizace;
	}

	public SPEVizualizace getVizualizace()
	{
		return vizualizace;
	}
}
