package cz.zcu.stag.dao.mobility;

import java.util.Date;

/**
 * Both ids are primitive long, so an instance that was never filled reports 0 rather than null.
 * The mosmidno field has the same name and type as the one in SmlouvaPracoviste.
 */
public class SmlouvaSoubor {

	private long mossidno;
	
	private long mosmidno;

	private String nazevSouboru;
	
	private String owner;
	
	private Date dateOfInsert;
	
	private String updator;
	
	private Date dateOfUpdate;

	/**
	 * @return the mossidno
	 */
	public long getMossidno() {
		return mossidno;
	}

	/**
	 * @param mossidno the mossidno to set
	 */
	public void setMossidno(long mossidno) {
		this.mossidno = mossidno;
	}

	/**
	 * @return the mosmidno
	 */
	public long getMosmidno() {
		return mosmidno;
	}

	/**
	 * @param mosmidno the mosmidno to set
	 */
	public void setMosmidno(long mosmidno) {
		this.mosmidno = mosmidno;
	}

	/**
	 * @return the nazevSouboru
	 */
	public String getNazevSouboru() {
		return nazevSouboru;
	}

	/**
	 * @param nazevSouboru the nazevSouboru to set
	 */
	public void setNazevSouboru(String nazevSouboru) {
		this.nazevSouboru = nazevSouboru;
	}

	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @param owner the owner to set
	 */
	public void setOwner(String owner) {
		this.owner = owner;
	}

	/**
	 * @return the dateOfInsert
	 */
	public Date getDateOfInsert() {
		return dateOfInsert;
	}

	/**
	 * @param dateOfInsert the dateOfInsert to set
	 */
	public void setDateOfInsert(Date dateOfInsert) {
		this.dateOfInsert = dateOfInsert;
	}

	/**
	 * @return the updator
	 */
	public String getUpdator() {
		return updator;
	}

	/**
	 * @param updator the updator to set
	 */
	public void setUpdator(String updator) {
		this.updator = updator;
	}

	/**
	 * @return the dateOfUpdate
	 */
	public Date getDateOfUpdate() {
		return dateOfUpdate;
	}

	/**
	 * @param dateOfUpdate the dateOfUpdate to set
	 */
	public void setDateOfUpdate(Date dateOfUpdate) {
		this.dateOfUpdate = dateOfUpdate;
	}

	@Override
	public String toString() {
		// Strings are printed in quotes, so a null nazevSouboru shows as 'null'. Dates are printed
		// with Date.toString, which uses the default time zone.
		return "SmlouvaSoubor{" +
				"mossidno=" + mossidno +
				", mosmidno=" + mosmidno +
				", nazevSouboru='" + nazevSouboru + '\'' +
				", owner='" + owner + '\'' +
				", dateOfInsert=" + dateOfInsert +
				", updator='" + updator + '\'' +
				", dateOfUpdate=" + dateOfUpdate +
				'}';
	}
}
