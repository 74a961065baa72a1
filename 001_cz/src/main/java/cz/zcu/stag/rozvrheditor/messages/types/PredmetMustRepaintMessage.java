/*
 * Message naming one course variant that must be repainted. Equality and hash depend only on that
 * variant.
 */
package cz.zcu.stag.rozvrheditor.messages.types;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.messages.RozvrhMessage;

public class PredmetMustRepaintMessage implements RozvrhMessage {
	private final PredmetVarianta predmet;

	public PredmetMustRepaintMessage(PredmetVarianta predmet) {
		this.predmet = predmet;
	}

	public PredmetVarianta getPredmet() {
		return predmet;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		PredmetMustRepaintMessage that = (PredmetMustRepaintMessage) o;

		// Equal when both variants are null or the variant's own equals holds. Hash 0 for null
		// keeps hashCode consistent with this.
		return !(predmet != null ? !predmet.equals(that.predmet)
				: that.predmet != null);

	}

	@Override
	public int hashCode() {
		return predmet != null ? predmet.hashCode() : 0;
	}
}
