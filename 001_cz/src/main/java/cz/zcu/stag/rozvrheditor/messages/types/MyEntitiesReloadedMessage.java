package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Tato zprava je odesilana pri dokonceni reloadu vlastnich entit.
 */
public class MyEntitiesReloadedMessage implements RozvrhMessage {

	@Override
	public boolean equals(Object obj) {
		// All instances compare equal, so repeated reloads collapse into one queued message.
		return (obj instanceof MyEntitiesReloadedMessage);
	}

}
