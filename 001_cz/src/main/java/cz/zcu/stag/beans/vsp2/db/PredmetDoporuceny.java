/*
 * A subject key, with workplace and subject abbreviations held in the superclass, extended by the
 * number aIdno. equals and hashCode add aIdno on top of the parent comparison, so the same subject
 * with a different aIdno is a different entry. The getClass check means an instance of a subclass
 * is never equal to a plain instance.
 */
package cz.zcu.stag.beans.vsp2.db;

import cz.zcu.javabeans.PredmetHlavickaKey;

import javax.xml.bind.annotation.XmlElement;

public class PredmetDoporuceny extends PredmetHlavickaKey {

	private static final long serialVersionUID = -6401333721050513175L;

	protected long aIdno;

	public PredmetDoporuceny() {
	}

	public PredmetDoporuceny(String pracZkr, String zkrPredm, long aIdno) {
		super(pracZkr, zkrPredm);
		this.aIdno = aIdno;
	}

	@XmlElement
	public long getaIdno() {
		return aIdno;
	}

	@Override
	public String toString() {
		return "PredmetDoporuceny{" +
				"aIdno=" + aIdno +
				", pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				"} ";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		PredmetDoporuceny that = (PredmetDoporuceny) o;

		if (aIdno != that.aIdno) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// Mixes aIdno into the parent hash using the same 31 multiplier and high/low XOR folding
		// as for a long.
		result = 31 * result + (int) (aIdno ^ (aIdno >>> 32));
		return result;
	}
}
