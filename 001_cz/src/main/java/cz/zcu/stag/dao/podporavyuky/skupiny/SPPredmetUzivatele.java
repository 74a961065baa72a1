/*
 * Holds one subject, given by pracZkr and zkrPredm, together with its rokVarianty and semestr, as
 * plain mutable fields. The only logic is isTentoSemestr, which matches a semester by substring.
 */
package cz.zcu.stag.dao.podporavyuky.skupiny;

/**
 * Entita reprezentující kombinaci klíčových vlastností: předmět, akademický rok, semestr.
 */
public class SPPredmetUzivatele {
	private String pracZkr;
	private String zkrPredm;
	private String rokVarianty;
	private String semestr;

	public SPPredmetUzivatele() {
	}

	public SPPredmetUzivatele(String pracZkr, String zkrPredm, String rokVarianty, String semestr) {
		this.pracZkr = pracZkr;
		this.zkrPredm = zkrPredm;
		this.rokVarianty = rokVarianty;
		this.semestr = semestr;
	}

	/**
	 * Uses a substring test, not equality, so a semestr of "XY" matches both "X" and "XY". If
	 * either value is null, the result is false instead of an exception.
	 */
	public boolean isTentoSemestr(String sem) {
		if  (semestr != null && sem != null) {
			return semestr.contains(sem);
		}
		return false;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	@Override
	public String toString() {
		return "SPPredmetUzivatele{" +
				"pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				", semestr='" + semestr + '\'' +
				'}';
	}
}
