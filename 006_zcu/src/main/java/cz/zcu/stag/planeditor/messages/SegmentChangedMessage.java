package cz.zcu.stag.planeditor.messages;

import cz.zcu.stag.swingapp.messages.GenericMessage;

/** Message that signals that a segment has been changed. */
public class SegmentChangedMessage implements GenericMessage {
	private String sespidno;

	public SegmentChangedMessage(String sespidno) {
		this.sespidno = sespidno;
	}

	public String getSespidno() {
		return sespidno;
	}

	/**
	 * The identifier is mutable, so a listener can change what later listeners see.
	 */
	public void setSespidno(String sespidno) {
		this.sespidno = sespidno;
	}
}
