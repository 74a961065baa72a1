/*
 * Mutable holder of three int credit counts, filled all at once through the constructor or one at
 * a time through the setters, with no checks between them.
 */
package cz.zcu.stag.dao.podminkyabsolvovani;

/**
 * Informace o stavu kreditu.
 */
public class Kredity {

	private int dosazeno;
	private int limit;
	private int zbyva;

	/**
	 * Leaves all three counts at zero.
	 */
	public Kredity() {
	}

	/**
	 * Stores each value as given; zbyva is not computed from dosazeno and limit.
	 */
	public Kredity(int dosazeno, int limit, int zbyva) {
		this.dosazeno = dosazeno;
		this.limit = limit;
		this.zbyva = zbyva;
	}

	public int getDosazeno() {
		return dosazeno;
	}

	public void setDosazeno(int dosazeno) {
		this.dosazeno = dosazeno;
	}

	public int getLimit() {
		return limit;
	}

	public void setLimit(int limit) {
		this.limit = limit;
	}

	public int getZbyva() {
		return zbyva;
	}

	public void setZbyva(int zbyva) {
		this.zbyva = zbyva;
	}
}
