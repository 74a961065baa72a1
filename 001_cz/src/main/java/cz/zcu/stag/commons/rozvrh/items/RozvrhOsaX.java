/*
 * Holds the time series shown along the horizontal axis and finds the span they cover. That span
 * runs from the earliest start of any series' first lesson to the latest end of any series' last
 * lesson. The getter returns the live list, so series are added through it.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.ciselniky.CasovaRadaItem;

import java.util.ArrayList;
import java.util.List;

public class RozvrhOsaX {
	private List<CasovaRada> casoveRady = new ArrayList<CasovaRada>(1);
	
	public List<CasovaRada> getCasoveRady() {
		return casoveRady;
	}

	public int getPrvniCasNaCasoveRade() {
		if(casoveRady == null)
			return 24*60;
		// 24*60 is the start sentinel and 0 is the end sentinel. Each is returned unchanged when
		// there are no series or none resolves its first or last lesson.
		int prvniCas = 24*60;
		
		for(CasovaRada rada : casoveRady) {
			CasovaRadaItem vyucovaciHodina = rada.getVyucovaciHodina(rada.getPrvniHodina());
			// A series without a lesson for its first or last number is skipped instead of failing
			// the scan.
			if(vyucovaciHodina == null)
				continue;
			int casOd = vyucovaciHodina.getCasOd();
			if(casOd < prvniCas) {
				prvniCas = casOd;
			}
		}
		return prvniCas;
	}

	public int getPosledniCasNaCasoveRade() {
		if(casoveRady == null)
			return 0;
		int posledniCas = 0;

		for(CasovaRada rada : casoveRady) {
			CasovaRadaItem vyucovaciHodina = rada.getVyucovaciHodina(rada.getPosledniHodina());
			if(vyucovaciHodina == null)
				continue;
			int casDo = vyucovaciHodina.getCasDo();
			if(casDo > (posledniCas )) {
				posledniCas = casDo;
			}
		}
		
		return posledniCas;
	}
	
	@Override
	public String toString() {
		return "RozvrhOsaX{" +
				"casoveRady=" + casoveRady +
				'}';
	}
}
