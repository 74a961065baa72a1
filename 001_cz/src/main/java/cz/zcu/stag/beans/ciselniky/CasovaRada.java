/*
 * Holds a timetable series: an identifying code plus an ordered list of CasovaRadaItem periods,
 * with lookups by period number, start minute or end minute. Callers fill the list through
 * getPolozky, which returns the live list itself, and the first and last period helpers assume the
 * list is kept in period order.
 */
package cz.zcu.stag.beans.ciselniky;

import java.io.Serializable;
import java.util.ArrayList;

public class CasovaRada implements Serializable {
	private static final long serialVersionUID = 5182237749243552171L;
	private String kod = null;

	private final ArrayList<CasovaRadaItem> polozky = new ArrayList<>(16);

	public CasovaRada() {
        super();
    }

	public CasovaRada(String kod) {
		this.kod = kod;
	}

	public String getKod() {
		return kod;
	}

	public ArrayList<CasovaRadaItem> getPolozky() {
		return polozky;
	}

	/**
	 * Fast path assumes period n sits at index n-1, as when periods are numbered 1, 2, 3 in order;
	 * e.g. hodina 3 checks polozky.get(2). If numbering starts elsewhere or has gaps, the full
	 * scan below still finds the match, and null comes back when no item has that number.
	 */
	public CasovaRadaItem getVyucovaciHodina(int hodina) {
		// zkusi najit podle hodina == index
		if(hodina > 0 && hodina <= polozky.size()) {
			CasovaRadaItem result = polozky.get(hodina - 1);
			if(result.getHodina() == hodina) return result;
		}
		// pokud selze test, je zapotrebi hledat cely seznam
		for(int i = 0; i < polozky.size(); i++) {
			CasovaRadaItem result = polozky.get(i);
			if(result.getHodina() == hodina) {
				return result;
			}
		}
		// nothing
		return null;
	}

	/**
	 * Returns the first item whose start equals casOd in minutes after midnight, e.g. 480 for
	 * 08:00, or null.
	 */
	public CasovaRadaItem getItemByCasOd(int casOd) {
		for(int i = 0; i < polozky.size(); i++) {
			CasovaRadaItem result = polozky.get(i);
			if(result.getCasOd() == casOd) {
				return result;
			}
		}
		return null;
	}

	public CasovaRadaItem getItemByCasDo(int casDo) {
		for(int i = 0; i < polozky.size(); i++) {
			CasovaRadaItem result = polozky.get(i);
			if(result.getCasDo() == casDo) {
				return result;
			}
		}
		return null;
	}


	/**
	 * Returns 0 for an empty list; otherwise reads the last element, so the list order decides the
	 * answer.
	 */
	public int getPosledniHodina() {
		return (polozky.size() == 0) ? 0 : polozky.get(polozky.size() - 1).getHodina();
	}

	public int getPrvniHodina() {
		return (polozky.size() == 0) ? 0 : polozky.get(0).getHodina();
	}

	/**
	 * Equality and hash use kod only, so two series with the same code but different items are
	 * equal.
	 */
	@Override
    public boolean equals(Object o) {
		if(this == o) return true;
		if(o == null || getClass() != o.getClass()) return false;

		CasovaRada that = (CasovaRada) o;

		if(kod != null ? !kod.equals(that.kod) : that.kod != null) return false;

		return true;
	}

	@Override
    public int hashCode() {
		return kod != null ? kod.hashCode() : 0;
	}

	@Override
    public String toString() {
		return "CasovaRada{" +
				"kod='" + kod + '\'' +
				", polozky=" + polozky +
				'}';
	}
}
