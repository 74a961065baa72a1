/*
 * Carries eight nullable values, five Strings and three Integers, through plain getters and
 * setters with no validation or defaults, so each field stays null until it is set. Several of its
 * fields share names with RozhodnutiSablonaBean and RozhodnutiSearchBean in this package, and the
 * search bean repeats typPodkladu, tydoidno, spiridno, pracZkr, username and owner from here.
 */
package cz.zcu.stag.rwdao.rozhodnuti.bean;

public class RozhodnutiPodkladBean{
	
	private String typPodkladu;
	
	private Integer tydoidno;
	
	private Integer spiridno;
	
	private String pracZkr;
	
	private Integer poradi;
	
	private String text;
	
	private String username;
	
	private String owner;

	@Override
	public String toString() {
	// Strings are wrapped in single quotes and Integers are not, so an unset text prints as 'null'
	// while an unset poradi prints as a bare null; the order matches the field declarations.
	return "RozhodnutiPodkladBean{" +
		"typPodkladu='" + typPodkladu + '\'' +
		", tydoidno=" + tydoidno +
		", spiridno=" + spiridno +
		", pracZkr='" + pracZkr + '\'' +
		", poradi=" + poradi +
		", text='" + text + '\'' +
		", username='" + username + '\'' +
		", owner='" + owner + '\'' +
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

	public Integer getPoradi() {
		return poradi;
	}

	public void setPoradi(Integer poradi) {
		this.poradi = poradi;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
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
