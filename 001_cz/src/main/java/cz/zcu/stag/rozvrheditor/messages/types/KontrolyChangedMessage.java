package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava je odeslana pri zmene vysledku kontrol.
 */
public class KontrolyChangedMessage implements RozvrhMessage {

	@Override
	public boolean equals(Object obj) {
		// Vsechny instance jsou si rovny, ve fronte tak ceka nejvyse jedna.
		return (obj instanceof KontrolyChangedMessage);
	}

	@Override
	public int hashCode() {
		return KontrolyChangedMessage.class.hashCode();
	}
}
