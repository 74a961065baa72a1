package cz.zcu.stag.planeditor.messages.interaction;

import cz.zcu.stag.swingapp.messages.GenericMessage;

/**
 * Message asking the plan views to highlight the items that contain the text; an empty text
 * clears the highlighting.
 */
public class ZvyrazneniTextuMsg implements GenericMessage {

	private final String text;

	public ZvyrazneniTextuMsg(String text) {
		this.text = text == null ? "" : text;
	}

	/** @return the searched text, never null */
	public String getText() {
		return text;
	}

	@Override
	public String toString() {
		return "ZvyrazneniTextuMsg{text=" + text + "}";
	}
}
