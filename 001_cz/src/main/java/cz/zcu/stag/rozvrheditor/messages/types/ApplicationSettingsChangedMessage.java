package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava se zasila, pokud se zmeni nastaveni aplikace.
 */
public class ApplicationSettingsChangedMessage implements RozvrhMessage {

	@Override
	public boolean equals(Object obj) {
		// Every instance equals every other one, which lets the sender's queue deduplicate this
		// message.
		return (obj instanceof ApplicationSettingsChangedMessage);
	}

}
