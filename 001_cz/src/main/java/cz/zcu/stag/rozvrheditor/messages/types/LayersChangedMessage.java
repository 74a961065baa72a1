package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava je odeslana pri zmene vrstev.
 */
public class LayersChangedMessage implements RozvrhMessage {

	@Override
	public boolean equals(Object obj) {
		// All instances are equal, so only one waits in the queue at a time.
		return (obj instanceof LayersChangedMessage);
	}
}
