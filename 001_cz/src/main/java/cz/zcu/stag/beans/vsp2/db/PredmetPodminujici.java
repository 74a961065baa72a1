/*
 * A PredmetDoporuceny with the flag splnitPodm added. equals first runs the parent comparison of
 * class, key and aIdno, then compares the flag, so two entries that differ only in the flag are
 * distinct. hashCode includes the flag the same way, which keeps it consistent with equals.
 */
package cz.zcu.stag.beans.vsp2.db;

import javax.xml.bind.annotation.XmlElement;

public class PredmetPodminujici extends PredmetDoporuceny{

	private static final long serialVersionUID = 3126569299273028607L;

	private boolean splnitPodm;

	public PredmetPodminujici() {
	}

	public PredmetPodminujici(String pracZkr, String zkrPredm, long aIdno, boolean splnitPodm) {
		super(pracZkr, zkrPredm, aIdno);
		this.splnitPodm = splnitPodm;
	}

	@XmlElement
	public boolean isSplnitPodm() {
		return splnitPodm;
	}

	@Override
	public String toString() {
		return "PredmetPodminujici{" +
				"splnitPodm=" + splnitPodm +
				", aIdno=" + aIdno +
				", pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				"} ";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		if (!super.equals(o)) return false;

		PredmetPodminujici that = (PredmetPodminujici) o;

		if (splnitPodm != that.splnitPodm) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = super.hashCode();
		// true adds 1 and false adds 0 after the usual multiply by 31.
		result = 31 * result + (splnitPodm ? 1 : 0);
		return result;
	}
}
