/*
 * Wraps a hovered SPESegment and the mouse-over flag given to GenericHoverMessage; equality
 * combines the superclass check with the segment's own equals, and null segments compare equal to
 * each other.
 */
package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.planeditor.beans.SPESegment;

/** Message sent when a segment is hovered over. */
public class SegmentHoverMessage extends GenericHoverMessage {

	private SPESegment segment;

	public SegmentHoverMessage(boolean mouseOver, SPESegment segment) {
		// Only the mouse-over flag is passed on; this constructor passes no author.
		super(mouseOver);
		this.segment = segment;
	}

	public SPESegment getSegment() {
		return segment;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		SegmentHoverMessage that = (SegmentHoverMessage) o;

		if (segment != null ? !segment.equals(that.segment) : that.segment != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Mixes the segment's hash into the superclass hash with the usual 31 multiplier; a null
		// segment adds 0.
		result = 31 * result + (segment != null ? segment.hashCode() : 0);
		return result;
	}

	@Override
	public String toString() {
		return "SegmentHoverMessage{segment=" + segment + "} " + super.toString();
	}
}
