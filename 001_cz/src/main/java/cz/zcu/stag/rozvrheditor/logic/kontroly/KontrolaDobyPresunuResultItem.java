/*
 * Holds the result of the travel-time check. Besides the flagged action and its message, it keeps
 * the source that produced it (a teacher, group or plan item), the preceding action and the number
 * of minutes the action would have to move later. Equality and hash code extend the parent's,
 * adding only the preceding action.
 */
package cz.zcu.stag.rozvrheditor.logic.kontroly;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetPlanu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;

public class KontrolaDobyPresunuResultItem extends KontrolaResultItem {

	private Ucitel ucitel;
	private Krouzek krouzek;
	private PredmetPlanu predmetPlanu;
	private RozvrhovaAkce rozvrhovaAkcePredchazejici;
	/**
	 * Shortfall in minutes (travel time minus gap); the menu adds it to both start and end.
	 */
	private int posunDopravaO;

	public KontrolaDobyPresunuResultItem(final ObecnaKontrola kontrola, final RozvrhovaAkce rozvrhovaAkce,
			final String text, final Ucitel ucitel, final Krouzek krouzek, final PredmetPlanu predmetPlanu,
			final RozvrhovaAkce rozvrhovaAkcePredchazejici, final int posunDopravaO) {
		super(kontrola, rozvrhovaAkce, text);
		this.ucitel = ucitel;
		this.krouzek = krouzek;
		this.predmetPlanu = predmetPlanu;
		this.rozvrhovaAkcePredchazejici = rozvrhovaAkcePredchazejici;
		this.posunDopravaO = posunDopravaO;
	}

	public Ucitel getUcitel() {
		return ucitel;
	}

	public Krouzek getKrouzek() {
		return krouzek;
	}

	public PredmetPlanu getPredmetPlanu() {
		return predmetPlanu;
	}

	public RozvrhovaAkce getRozvrhovaAkcePredchazejici() {
		return rozvrhovaAkcePredchazejici;
	}

	public int getPosunDopravaO() {
		return posunDopravaO;
	}

	@Override
	public String toString() {
		return "KontrolaDobyPresunuResultItem{" +
				"ucitel=" + ucitel +
				", krouzek=" + krouzek +
				", predmetPlanu=" + predmetPlanu +
				", rozvrhovaAkcePredchazejici=" + rozvrhovaAkcePredchazejici +
				", posunDopravaO=" + posunDopravaO +
				'}';
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		// Beyond the parent fields, only the preceding action is compared, so items differing just
		// in teacher, group, plan or shift are equal.
		if (!super.equals(o)) return false;

		final KontrolaDobyPresunuResultItem item = (KontrolaDobyPresunuResultItem) o;

		if (rozvrhovaAkcePredchazejici != null ? !rozvrhovaAkcePredchazejici.equals(item.rozvrhovaAkcePredchazejici) : item.rozvrhovaAkcePredchazejici != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Mixes in the same field equals compares, keeping hashCode consistent with equals.
		result = 31 * result + (rozvrhovaAkcePredchazejici != null ? rozvrhovaAkcePredchazejici.hashCode() : 0);
		return result;
	}
}
