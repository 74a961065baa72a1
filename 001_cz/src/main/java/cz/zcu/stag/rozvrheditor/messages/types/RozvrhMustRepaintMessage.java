package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava je odeslana, kdyz je treba prekreslit cely rozvrh.
 */
public class RozvrhMustRepaintMessage implements RozvrhMessage {

	@Override
	public boolean equals(Object obj) {
		// Vsechny instance jsou si rovny, ve fronte tak ceka nejvyse jedna.
		return (obj instanceof RozvrhMustRepaintMessage);
	}

	@Override
	public int hashCode() {
		return RozvrhMustRepaintMessage.class.hashCode();
	}
}
