/*
 * An immutable message carrying the Y axis before and after a change. It has no equals override,
 * so instances compare by identity.
 */
package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.gui.osay.OsaY;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava je odeslana pri zmene osy Y rozvrhu.
 */
public class OsaYChangedMessage implements RozvrhMessage {
	private final OsaY oldOsaY;

	private final OsaY newOsaY;

	public OsaYChangedMessage(OsaY oldOsaY, OsaY newOsaY) {
		this.oldOsaY = oldOsaY;
		this.newOsaY = newOsaY;
	}

	public OsaY getOldOsaY() {
		return oldOsaY;
	}

	public OsaY getNewOsaY() {
		return newOsaY;
	}
}
