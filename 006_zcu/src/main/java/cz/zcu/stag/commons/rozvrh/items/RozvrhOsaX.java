/*
 * Holds the time series that form the horizontal axis and derives the span they cover. The
 * earliest start is taken over each series' first lesson, and the latest end over each series'
 * last lesson.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Osa X rozvrhu tvorena casovymi radami
 */

public class RozvrhOsaX
{
	private List casoveRady = new ArrayList( 1 );

	public List getCasoveRady()
	{
		// Returns the live list, so callers fill the axis by adding to it.
		return casoveRady;
	}

	public int getPrvniCasNaCasoveRade()
	{
		if ( casoveRady == null )
			return 24 * 60;
		// Starts at 1440, the minutes in a day, which is also the result for an empty list; for
		// example, first lessons starting at 480 and 420 give 420.
		int prvniCas = 24 * 60;
		for ( Iterator radyIt = casoveRady.iterator(); radyIt.hasNext(); ) {
			CasovaRada rada = (CasovaRada) radyIt.next();
			int casOd = rada.getVyucovaciHodina( rada.getPrvniHodina() ).getCasOd();
			if ( casOd < prvniCas )
				prvniCas = casOd;
		}
		return prvniCas;
	}

	public int getPosledniCasNaCasoveRade()
	{
		if ( casoveRady == null )
			return 0;
		// Starts at 0, which is also the result for an empty list; for example, last lessons
		// ending at 900 and 960 give 960.
		int posledniCas = 0;
		for ( Iterator radyIt = casoveRady.iterator(); radyIt.hasNext(); ) {
			CasovaRada rada = (CasovaRada) radyIt.next();
			int casDo = rada.getVyucovaciHodina( rada.getPosledniHodina() ).getCasDo();
			if ( casDo > posledniCas )
				posledniCas = casDo;
		}
		return posledniCas;
	}

	public String toString()
	{
		return "RozvrhOsaX{" + "casoveRady=" + casoveRady + '}';
	}
}
