/*
 * A mutable bean for one language row that belongs to a SmlouvaObsah through mosoidno, with its
 * own key mosjidno. It holds a language, a level and ISCED-related fields, plus audit fields.
 * equalsUniqueKey is the only logic; it compares rows by parent key and language instead of by
 * object identity or by mosjidno.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class SmlouvaObsahJazyk {

	/**
	 * Explicitly 0, the same as the default for a long field.
	 */
	private long   mosjidno = 0;
	/**
	 * Matches SmlouvaObsah.mosoidno, and equalsUniqueKey compares on it.
	 */
	private long   mosoidno;
	private String jazyk;
	private String jazykSlovne;
	private String uroven;
	private String kodIsced;

	/**
	 * Boxed, so it has three states: null, true and false.
	 */
	private Boolean jeIscedKodPouzitUDomacihoProramuNeboOboru;
	private String  kodIscedVysvetleniEn;

	// systemove
	private String owner;
	private Date dateOfInsert;
	private String updator;
	private Date dateOfUpdate;

	public long getMosjidno() {
		return mosjidno;
	}

	public void setMosjidno(long mosjidno) {
		this.mosjidno = mosjidno;
	}

	public long getMosoidno() {
		return mosoidno;
	}

	public void setMosoidno(long mosoidno) {
		this.mosoidno = mosoidno;
	}

	public String getJazyk() {
		return jazyk;
	}

	public void setJazyk(String jazyk) {
		this.jazyk = jazyk;
	}

	public String getUroven() {
		return uroven;
	}

	public void setUroven(String uroven) {
		this.uroven = uroven;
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

	public Boolean getJeIscedKodPouzitUDomacihoProramuNeboOboru() {
		return jeIscedKodPouzitUDomacihoProramuNeboOboru;
	}

	public void setJeIscedKodPouzitUDomacihoProramuNeboOboru(Boolean jeIscedKodPouzitUDomacihoProramuNeboOboru) {
		this.jeIscedKodPouzitUDomacihoProramuNeboOboru = jeIscedKodPouzitUDomacihoProramuNeboOboru;
	}

	public boolean equalsUniqueKey(SmlouvaObsahJazyk smlouvaObsahJazyk) {
		// Ignores mosjidno, so a row with mosjidno 0 and a row with a real key still match when
		// mosoidno and jazyk are equal; for example, two rows with mosoidno 5 and jazyk "EN"
		// match. A null argument or a null jazyk on this object throws NullPointerException, while
		// a null jazyk on the argument only gives false.
		if (mosoidno == smlouvaObsahJazyk.getMosoidno()
				&& jazyk.equals(smlouvaObsahJazyk.getJazyk())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String toString() {
		// Includes jazykSlovne, which has no getter or setter in this class.
		return "SmlouvaObsahJazyk{" +
				"mosjidno=" + mosjidno +
				", mosoidno=" + mosoidno +
				", jazyk='" + jazyk + '\'' +
				", jazykSlovne='" + jazykSlovne + '\'' +
				", uroven='" + uroven + '\'' +
				", kodIsced='" + kodIsced + '\'' +
				", jeIscedKodPouzitUDomacihoProramuNeboOboru=" + jeIscedKodPouzitUDomacihoProramuNeboOboru +
				", kodIscedVysvetleniEn='" + kodIscedVysvetleniEn + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
