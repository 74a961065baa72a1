/*
 * Gathers every field of RozhodnutiSablonaBean plus typPodkladu and spiridno from
 * RozhodnutiPodkladBean, leaving out that bean's poradi and text, and adds a StagUser. All values
 * are nullable and are set through plain accessors with no checks, so callers read null for
 * anything not supplied.
 */
package cz.zcu.stag.rwdao.rozhodnuti.bean;

import cz.zcu.stag.beans.users.StagUser;

public class RozhodnutiSearchBean{

	private String typPodkladu;
	private Integer tydoidno;
	private Integer spiridno;
	private String pracZkr;
	private String username;
	private String owner;
	private Integer ssiridno;
	private String sablona;

	/**
	 * Held only by reference and not tied to username or owner by this class; setting one of them
	 * does not change the others.
	 */
	private StagUser stagUser;

	@Override
	public String toString() {
	// Prints the eight plain fields but not stagUser, so log lines do not show which user was
	// attached.
	return "RozhodnutiSearchBean{" +
		"typPodkladu='" + typPodkladu + '\'' +
		", tydoidno=" + tydoidno +
		", spiridno=" + spiridno +
		", pracZkr='" + pracZkr + '\'' +
		", username='" + username + '\'' +
		", owner='" + owner + '\'' +
		", ssiridno=" + ssiridno +
		", sablona='" + sablona + '\'' +
		'}';
	}

	public String getTypPodkladu() {
		return typPodkladu;
	}

	public void setTypPodkladu(String typPodkladu) {
		this.typPodkladu = typPodkladu;
	}

	public Integer getTydoidno() {
		return tydoidno;
	}

	public void setTydoidno(Integer tydoidno) {
		this.tydoidno = tydoidno;
	}

	public Integer getSpiridno() {
		return spiridno;
	}

	public void setSpiridno(Integer spiridno) {
		this.spiridno = spiridno;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getOwner() {
		return owner;
	}

	public void setOwner(String owner) {
		this.owner = owner;
	}

	public Integer getSsiridno() {
		return ssiridno;
	}

	public void setSsiridno(Integer ssiridno) {
		this.ssiridno = ssiridno;
	}

	public String getSablona() {
		return sablona;
	}

	public void setSablona(String sablona) {
		this.sablona = sablona;
	}

	public StagUser getStagUser() {
		return stagUser;
	}

	public void setStagUser(StagUser stagUser) {
		this.stagUser = stagUser;
	}
}
