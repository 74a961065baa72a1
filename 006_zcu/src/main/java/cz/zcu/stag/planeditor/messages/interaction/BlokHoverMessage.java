/*
 * Hover event for one block that keeps only the block's id, taken at construction. It adds that id
 * to the equality, hash and text form inherited from the generic hover message.
 */
package cz.zcu.stag.planeditor.messages.interaction;

import cz.zcu.stag.planeditor.beans.SPEBlok;
import cz.zcu.stag.planeditor.messages.GenericHoverMessage;

/** Message sent when block is hovered over. */
public class BlokHoverMessage extends GenericHoverMessage {

	Integer blokIdno;

	public BlokHoverMessage(boolean mouseOver, SPEBlok blok) {
		super(mouseOver);
		// The block object is not retained, and a null block throws a NullPointerException here.
		this.blokIdno = blok.getBlokidno();
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		BlokHoverMessage that = (BlokHoverMessage) o;

		if (blokIdno != null ? !blokIdno.equals(that.blokIdno) : that.blokIdno != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Folds the id into the parent's hash with factor 31; a null id adds 0.
		result = 31 * result + (blokIdno != null ? blokIdno.hashCode() : 0);
		return result;
	}


	public Integer getBlokIdno() {
		return blokIdno;
	}

	@Override
	public String toString() {
		return "BlokHoverMessage{" +
				"blokIdno=" + blokIdno + "} " + super.toString();
	}
}
