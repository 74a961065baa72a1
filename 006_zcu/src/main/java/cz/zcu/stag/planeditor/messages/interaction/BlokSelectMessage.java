/*
 * Select or deselect event for a block, carrying the block object and a flag. Two messages are
 * equal when both the flag and the block are equal, with a matching hash.
 */
package cz.zcu.stag.planeditor.messages.interaction;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.swingapp.messages.GenericMessage;

/** Message that signals that block was selected. */
public class BlokSelectMessage implements GenericMessage {
	private SPEBlok speBlok;
	private boolean selected;

	public BlokSelectMessage(SPEBlok speBlok, boolean selected) {
		this.speBlok = speBlok;
		this.selected = selected;
	}

	public SPEBlok getSpeBlok() {
		return speBlok;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		BlokSelectMessage that = (BlokSelectMessage) o;

		// The flag is compared first, then the blocks by their own equals.
		if (selected != that.selected) return false;
		if (speBlok != null ? !speBlok.equals(that.speBlok) : that.speBlok != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = speBlok != null ? speBlok.hashCode() : 0;
		// A null block starts at 0, so a null selected message hashes to 31*0+1 = 1, and a
		// deselected one to 0.
		result = 31 * result + (selected ? 1 : 0);
		return result;
	}
}
