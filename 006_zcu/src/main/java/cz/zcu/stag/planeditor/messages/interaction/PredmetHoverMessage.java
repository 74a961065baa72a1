/*
 * Hover event for a subject's placement in a block, carrying that placement. It can be built with
 * or without an author, which is passed on with the flag to the generic hover base.
 */
package cz.zcu.stag.planeditor.messages.interaction;

import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.messages.GenericHoverMessage;

/**  Message sent when subject is hovered over. */
public class PredmetHoverMessage extends GenericHoverMessage {

	SPEUmisteniPredmetuVBloku umisteni;

	public PredmetHoverMessage(Object author, boolean mouseOver, SPEUmisteniPredmetuVBloku umisteni) {
		super(author, mouseOver);
		this.umisteni = umisteni;
	}

	public PredmetHoverMessage(boolean mouseOver, SPEUmisteniPredmetuVBloku umisteni) {
		super(mouseOver);
		this.umisteni = umisteni;
	}

	public SPEUmisteniPredmetuVBloku getUmisteni() {
		return umisteni;
	}

	/**
	 * Only the placement counts, not the parent's flag or author, so entering and leaving the same
	 * placement compare equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		PredmetHoverMessage that = (PredmetHoverMessage) o;

		if (umisteni != null ? !umisteni.equals(that.umisteni) : that.umisteni != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		return umisteni != null ? umisteni.hashCode() : 0;
	}
}
