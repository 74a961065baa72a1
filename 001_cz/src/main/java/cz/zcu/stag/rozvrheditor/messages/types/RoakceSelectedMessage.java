/*
 * Carries the selected actions as a list, even when only one is selected. Two messages are equal
 * when their lists match in content and order.
 */
package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Zprava s akcemi, ktere byly vybrany.
 */
public class RoakceSelectedMessage implements RozvrhMessage {
	private final List<RozvrhovaAkce> akce;

	public RoakceSelectedMessage(RozvrhovaAkce akce) {
		// A single action is wrapped in a one-element list, so receivers read one or many
		// selections the same way.
		this.akce = new ArrayList<>(1);
		this.akce.add(akce);
	}

	public RoakceSelectedMessage(List<RozvrhovaAkce> akce) {
		// The caller's list itself is stored, so later changes to it show in the message.
		this.akce = akce;
	}

	public List<RozvrhovaAkce> getAkce() {
		return akce;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		RoakceSelectedMessage that = (RoakceSelectedMessage) o;

		if (akce != null ? !akce.equals(that.akce) : that.akce != null)
			return false;

		return true;
	}
}
