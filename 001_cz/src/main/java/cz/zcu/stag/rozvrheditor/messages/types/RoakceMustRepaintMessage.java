package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

/**
 * Zprava je odeslana, kdyz je treba prekreslit rozvrhovou akci (napr. po zmene vysledku kontrol).
 */
public class RoakceMustRepaintMessage implements RozvrhMessage {
	private final RozvrhovaAkce akce;

	public RoakceMustRepaintMessage(RozvrhovaAkce akce) {
		this.akce = akce;
	}

	public RozvrhovaAkce getAkce() {
		return akce;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RoakceMustRepaintMessage that = (RoakceMustRepaintMessage) o;

		// Zpravy pro tutez akci se ve fronte slouci.
		return akce != null ? akce == that.akce : that.akce == null;
	}

	@Override
	public int hashCode() {
		return akce != null ? System.identityHashCode(akce) : 0;
	}
}
