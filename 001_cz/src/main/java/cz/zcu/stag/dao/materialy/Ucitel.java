/*
 * Teacher id and display name mapped by the DAO's teacher queries, plus a maDokumenty flag that
 * none of MaterialyDAOImpl's mappers set.
 */
package cz.zcu.stag.dao.materialy;

import java.io.Serializable;

public class Ucitel implements Serializable, Comparable<Ucitel> {

	private Long ucitidno;
	private String jmeno;
	private boolean maDokumenty;

	public Long getUcitidno() {
		return ucitidno;
	}

	public void setUcitidno(Long ucitidno) {
		this.ucitidno = ucitidno;
	}

	public String getJmeno() {
		return jmeno;
	}

	public void setJmeno(String jmeno) {
		this.jmeno = jmeno;
	}

	public boolean isMaDokumenty() {
		return maDokumenty;
	}

	public void setMaDokumenty(boolean maDokumenty) {
		this.maDokumenty = maDokumenty;
	}

	/**
	 * Orders teachers by jmeno using String.compareTo, which compares UTF-16 code units; as a
	 * result "Č" sorts after "Z". Both names must be non-null.
	 */
	@Override
	public int compareTo(Ucitel o) {
		return getJmeno().compareTo(o.getJmeno());
	}
}
