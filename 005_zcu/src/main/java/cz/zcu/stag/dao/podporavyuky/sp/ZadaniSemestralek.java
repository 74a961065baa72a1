/*
 * Holds one row of ZS_ZADANI_SEMESTRALEK, filled by the DAO's mapper and bound to its SQL through
 * the getter names. getId, getZkr_kat and getKatedra return the same fields as getZs_IDNO and
 * getPrac_zkr. Equality compares only the id.
 */
package cz.zcu.stag.dao.podporavyuky.sp;

public class ZadaniSemestralek {
	/**
	 * Stays -1 until insert assigns a sequence value.
	 */
	long zs_IDNO = -1;
	String prac_zkr;
	String zkr_pred;
	String semestr;
	int simple_mode;
	String rok_varianty;
	String owner;

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	public long getZs_IDNO() {
		return zs_IDNO;
	}

	public long getId() {
		return zs_IDNO;
	}

	public void setZs_IDNO(long id) {
		this.zs_IDNO = id;
	}

	public String getPrac_zkr() {
		return prac_zkr;
	}

	public String getZkr_kat() {
		return prac_zkr;
	}

	public void setPrac_zkr(String zkr_kat) {
		this.prac_zkr = zkr_kat;
	}

	public String getZkr_pred() {
		return zkr_pred;
	}

	public void setZkr_pred(String zkr_pred) {
		this.zkr_pred = zkr_pred;
	}

	public int getSimple_mode() {
		return simple_mode;
	}

	public void setSimple_mode(int simple_mode) {
		this.simple_mode = simple_mode;
	}

	public String getRok_varianty() {
		return rok_varianty;
	}

	public void setRok_varianty(String rok_varianty) {
		this.rok_varianty = rok_varianty;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public String getKatedra() {
		return prac_zkr;
	}

	public String getPredmet() {
		return zkr_pred;
	}

	/**
	 * Omits owner.
	 */
	public String toString() {
		return "ZadaniSemestralek{" +
				"id=" + zs_IDNO +
				", zkr_kat='" + prac_zkr + '\'' +
				", zkr_pred='" + zkr_pred + '\'' +
				", rok='" + rok_varianty + '\'' +
				", semestr='" + semestr + '\'' +
				", simple_mode='" + simple_mode + '\'' +
				'}';
	}

	/**
	 * Compares ids only, so two beans that are both unsaved at -1 count as equal whatever their
	 * other fields hold.
	 */
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ZadaniSemestralek)) return false;

		final ZadaniSemestralek that = (ZadaniSemestralek) o;

		return zs_IDNO == that.zs_IDNO;
	}

}
