/*
 * Reports selection of a segment group within a given visualization, handing the sender to the
 * authored-message base so the author travels with the event.
 */
package cz.zcu.stag.planeditor.messages.interaction;

import cz.zcu.stag.planeditor.beans.SPESkupinaSegmentu;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.swingapp.messages.GenericAuthoredMessage;

/** Message that signals that segment group was selected. */
public class ModulSelectMessage extends GenericAuthoredMessage {

	private SPESkupinaSegmentu speSkupinaSegmentu;
	private SPEVizualizace vizualizace;

	/**
	 * Both references are stored as given, without null checks or copying.
	 */
	public ModulSelectMessage(Object author, SPEVizualizace vizualizace, SPESkupinaSegmentu speSkupinaSegmentu) {
		super(author);

		this.speSkupinaSegmentu = speSkupinaSegmentu;
		this.vizualizace = vizualizace;
	}

	public SPEVizualizace getVizualizace() {
		return vizualizace;
	}

	public SPESkupinaSegmentu getSpeSkupinaSegmentu() {
		return speSkupinaSegmentu;
	}

	@Override
	public String toString() {
		// Prints both objects, then appends the parent's text.
		return "ModulSelectMessage{" +
				"speSkupinaSegmentu=" + speSkupinaSegmentu +
				", vizualizace=" + vizualizace +
				"} " + super.toString();
	}
}
