/*
 * Immutable message pairing a segment with a flag saying whether its subjects were selected or
 * deselected. Two messages are equal only when both the segment and the flag match, so a select
 * and a deselect of the same segment stay distinct.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.SPESegment;
import cz.zcu.stag.swingapp.messages.GenericMessage;

/** Message that signals that the subjects of a segment were selected or deselected. */
public class SegmentSelectMessage implements GenericMessage {
	private SPESegment segment;
	private boolean selected;

	public SegmentSelectMessage(SPESegment segment, boolean selected) {
		this.segment = segment;
		this.selected = selected;
	}

	public SPESegment getSegment() {
		return segment;
	}

	public boolean isSelected() {
		return selected;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		SegmentSelectMessage that = (SegmentSelectMessage) o;

		// The flag is compared first because it is the cheap check; a mismatch ends the comparison
		// before the segment's equals is called.
		if (selected != that.selected) return false;
		if (segment != null ? !segment.equals(that.segment) : that.segment != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Example: with a null segment and selected true the hash is 31 * 0 + 1 = 1, and with
		// selected false it is 0.
		int result = segment != null ? segment.hashCode() : 0;
		result = 31 * result + (selected ? 1 : 0);
		return result;
	}

	@Override
	public String toString() {
		return "SegmentSelectMessage{segment=" + segment + ", selected=" + selected + "}";
	}
}
