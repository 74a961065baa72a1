/*
 * Holds paging state for a result list: page size, current page starting at 1, page count and
 * number of hits, and turns them into a record range for queries. setPocetNalezenychPolozek
 * derives the page count from the current pageSize, so pageSize must be set before it. When paging
 * is switched off, the range runs from 0 to 1000000.
 */
package cz.zcu.filters;

import java.io.Serializable;

/**
 * Třídy sloužící k zajištění strankování volané při
 * stovkách výsledků
 * týká se GUI
 */
public class StrankovaniFiltr implements Serializable {
	
	public static final int DEFAULT_PAGE_SIZE = 10;
	/**
	 * nastavení počtu záznamů na stránku
	 */
	private int pageSize = DEFAULT_PAGE_SIZE;
	/**
	 * aktujální stránka
	 */
	private int stranka;
	/**
	 * kolik stránek je v datové množině
	 */
	private int pocetStranek;
	private int pocetNalezenychPolozek;
	private boolean strankovani;

	public StrankovaniFiltr() {
		this.strankovani = true;
		this.stranka = 1;
		// -1 marks the page count as not yet known; setPocetNalezenychPolozek writes the same
		// value when the results fit on one page.
		this.pocetStranek = -1;
	}

	public StrankovaniFiltr(int pageSize) {
		this();
		this.pageSize = pageSize;
	}

	public StrankovaniFiltr(boolean strankovani) {
		this();
		this.strankovani = strankovani;
	}

	public int getStranka() {
		return stranka;
	}

	public void setStranka(int stranka) {
		this.stranka = stranka;
	}

	public int getPocetStranek() {
		return pocetStranek;
	}

	public void setPocetStranek(int pocetStranek) {
		this.pocetStranek = pocetStranek;
	}

	public boolean isStrankovani() {
		return strankovani;
	}

	public StrankovaniFiltr setStrankovani(boolean strankovani) {
		this.strankovani = strankovani;
		return this;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getPocetNalezenychPolozek() {
		return pocetNalezenychPolozek;
	}

	public void setPocetNalezenychPolozek(int pocetNalezenychPolozek) {
		this.pocetNalezenychPolozek = pocetNalezenychPolozek;
		// Rounds up: 25 items with pageSize 10 give 2 full pages, and the remainder of 5 adds a
		// third.
		short pocetStranekX = (short) (pocetNalezenychPolozek / pageSize);
		if (pocetNalezenychPolozek % pageSize != 0) {
			pocetStranekX++;
		}
		// jedna stranka se nestrankuje
		if (pocetStranekX < 2) {
			// A result of 0 or 1 pages, for example 7 items with pageSize 10, is stored as -1.
			pocetStranekX = -1;
		}
		this.pocetStranek = pocetStranekX;
	}

	public int getZaznamOd() {
		if (strankovani) {
			return pageSize * stranka - pageSize - 1;
		} else {
			return 0;
		}
	}

	public int getZaznamDo() {
		if (strankovani) {
			// The upper bound is the page number times pageSize, for example 30 for page 3 with
			// size 10.
			return pageSize * stranka;
		} else {
			return 1000000;
		}
	}

	@Override
	public String toString() {
		return "StrankovaniFiltr{" +
				"pageSize=" + pageSize +
				", stranka=" + stranka +
				", pocetStranek=" + pocetStranek +
				", pocetNalezenychPolozek=" + pocetNalezenychPolozek +
				", strankovani=" + strankovani +
				'}';
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		StrankovaniFiltr that = (StrankovaniFiltr) o;

		// equals and hashCode compare only pageSize, stranka and pocetStranek, so filters that
		// differ only in hit count or in strankovani are equal.
		if (pageSize != that.pageSize) return false;
		if (pocetStranek != that.pocetStranek) return false;
		if (stranka != that.stranka) return false;

		return true;
	}

	@Override
	public int hashCode() {
		int result = pageSize;
		result = 31 * result + stranka;
		result = 31 * result + pocetStranek;
		return result;
	}
}
