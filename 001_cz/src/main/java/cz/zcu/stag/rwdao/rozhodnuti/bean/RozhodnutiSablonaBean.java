/*
 * Holds six nullable values, two Integers and four Strings, through plain accessors without
 * checks. It shares tydoidno, pracZkr, username and owner with RozhodnutiPodkladBean but carries
 * ssiridno and sablona in place of that bean's other fields.
 */
package cz.zcu.stag.rwdao.rozhodnuti.bean;

public class RozhodnutiSablonaBean{

	private Integer tydoidno;

	private Integer ssiridno;

	private String pracZkr;

	private String sablona;

	private String username;

	private String owner;

	@Override
	public String toString() {
		// Quotes only the String fields, so a null sablona prints as 'null' and a null ssiridno as
		// a bare null.
		return "RozhodnutiSablonaBean{" +
			"tydoidno=" + tydoidno +
			", ssiridno=" + ssiridno +
			", pracZkr='" + pracZkr + '\'' +
			", sablona='" + sablona + '\'' +
			", username='" + username + '\'' +
			", owner='" + owner + '\'' +
			'}';
	}

	public Integer getTydoidno() {
		return tydoidno;
	}

	public void setTydoidno(Integer tydoidno) {
		this.tydoidno = tydoidno;
	}

	public Integer getSsiridno() {
		return ssiridno;
	}

	public void setSsiridno(Integer ssiridno) {
		this.ssiridno = ssiridno;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getSablona() {
		return sablona;
	}

	public void setSablona(String sablona) {
		this.sablona = sablona;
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

}
