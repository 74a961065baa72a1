/*
 * Message with no fields whose equality is by type only, so any two instances compare equal.
 */
package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava o zmene drobnych nastaveni.
 */
public class MinorSettingsChangedMessage implements RozvrhMessage {

	@Override
	public boolean equals(Object obj) {
		return (obj instanceof MinorSettingsChangedMessage);
	}

}
