/*
 * Holds a Long id and a String name as a mutable pair; both start null and the setters accept any
 * value unchecked.
 */
package cz.zcu.stag.rwdao.rozhodnuti.bean;

public class OsobaRozhodnuti{
	
	private Long osobaidno;
	private String jmeno;
	
	public Long getOsobaidno() {
		return osobaidno;
	}
	public void setOsobaidno(Long osobaidno) {
		this.osobaidno = osobaidno;
	}
	public String getJmeno() {
		return jmeno;
	}
	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}
}
