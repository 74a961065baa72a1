/*
 * A mutable bean for one ISCED code row that belongs to a SmlouvaObsah through mosoidno, with its
 * own key moskidno. It holds the code, an optional Boolean flag, an English explanation, a String
 * flag that defaults to "N", and audit fields. equalsUniqueKey matches rows by parent key and
 * code.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class SmlouvaObsahKodIsced {

	/**
	 * Explicitly 0, the same as the default for a long field.
	 */
	private long   moskidno = 0;
	private long   mosoidno;
	/**
	 * SmlouvaObsah.getKodyIscedString joins these values from its iscedKody list.
	 */
	private String kodIsced;

	/**
	 * Boxed, so null stays distinct from false.
	 */
	private Boolean jeIscedKodPouzitUDomacihoProramuNeboOboru;
	private String  kodIscedVysvetleniEn;
	/**
	 * The default is the String "N", not a boolean; the setter accepts any String, including null.
	 */
	private String  musiOdpovidatIsced = "N";

	// systemove
	private String owner;
	private Date dateOfInsert;
	private String updator;
	private Date dateOfUpdate;

	public long getMoskidno() {
		return moskidno;
	}

	public void setMoskidno(long moskidno) {
		this.moskidno = moskidno;
	}

	public long getMosoidno() {
		return mosoidno;
	}

	public void setMosoidno(long mosoidno) {
		this.mosoidno = mosoidno;
	}

	public String getKodIsced() {
		return kodIsced;
	}

	public void setKodIsced(String kodIsced) {
		this.kodIsced = kodIsced;
	}

	public String getKodIscedVysvetleniEn() {
		return kodIscedVysvetleniEn;
	}

	public void setKodIscedVysvetleniEn(String kodIscedVysvetleniEn) {
		this.kodIscedVysvetleniEn = kodIscedVysvetleniEn;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Date getDateOfInsert() {
		return dateOfInsert;
	}

	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	public String getUpdator() {
		return updator;
	}

	public void setUpdator(String updator) {
		this.updator = updator;
	}

	public Date getDateOfUpdate() {
		return dateOfUpdate;
	}

	public void setDateOfUpdate(Date dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}

	public String getMusiOdpovidatIsced() {
		return musiOdpovidatIsced;
	}

	public void setMusiOdpovidatIsced(String musiOdpovidatIsced) {
		this.musiOdpovidatIsced = musiOdpovidatIsced;
	}

	public Boolean getJeIscedKodPouzitUDomacihoProramuNeboOboru() {
		return jeIscedKodPouzitUDomacihoProramuNeboOboru;
	}

	public void setJeIscedKodPouzitUDomacihoProramuNeboOboru(Boolean jeIscedKodPouzitUDomacihoProramuNeboOboru) {
		this.jeIscedKodPouzitUDomacihoProramuNeboOboru = jeIscedKodPouzitUDomacihoProramuNeboOboru;
	}

	public boolean equalsUniqueKey(SmlouvaObsahKodIsced smlouvaObsahKodIsced) {
		// The key is mosoidno plus kodIsced, and moskidno is not compared; for example, rows (5,
		// "A") and (5, "A") match even when their moskidno values differ. A null kodIsced on this
		// object or a null argument throws NullPointerException.
		if (mosoidno == smlouvaObsahKodIsced.getMosoidno()
				&& kodIsced.equals(smlouvaObsahKodIsced.getKodIsced())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		// musiOdpovidatIsced is printed in quotes, so its default shows as musiOdpovidatIsced='N'.
		return "SmlouvaObsahKodIsced{" +
				"moskidno=" + moskidno +
				", mosoidno=" + mosoidno +
				", kodIsced='" + kodIsced + '\'' +
				", jeIscedKodPouzitUDomacihoProramuNeboOboru=" + jeIscedKodPouzitUDomacihoProramuNeboOboru +
				", kodIscedVysvetleniEn='" + kodIscedVysvetleniEn + '\'' +
				", musiOdpovidatIsced='" + musiOdpovidatIsced + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
