/*
 * Wraps one requested-time record as a timetable item, so it can be placed and drawn in the grid
 * like a regular scheduled activity. Times, day, week type, dates and the single teacher are read
 * straight from the wrapped record. The course, room and capacity getters return null or fixed
 * values. addInfoLines builds the text lines shown in the cell, and its first line depends on
 * getTypAkce.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.stag.rozvrh.PozadovanyCasProRozvrh;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateMidnight;

public class RozvrhItemPozadovanyCas extends RozvrhItem
{
	/**
	 * Returned by getDruhAkce for every instance, so this item type is told apart from regular
	 * activities, which return 'R'.
	 */
	public static final char DRUH_POZADAVEK_ROZVRH = 'O';

	private PozadovanyCasProRozvrh pozadovanyCas;


	public RozvrhItemPozadovanyCas( Rozvrh parentRozvrh, PozadovanyCasProRozvrh pozadovanyCas )
	{
		super( parentRozvrh );
		this.pozadovanyCas = pozadovanyCas;
	}

	public RozvrhItemPozadovanyCas( PozadovanyCasProRozvrh pozadovanyCas )
	{
		this.pozadovanyCas = pozadovanyCas;
	}

	public PozadovanyCasProRozvrh getPozadovanyCas()
	{
		return pozadovanyCas;
	}

	public void addInfoLines()
	{
		// Clearing first lets addInfoLines be called again without duplicating lines.
		infoLines.clear();
		// The label is looked up by getTypAkce, so the array must reach typOmezeni + 11; for
		// example, typOmezeni 2 reads index 13.
		infoLines.add( new RozvrhItemInfoLineCustom( this, PLNE_NAZVY_TYPY_AKCI[getTypAkce()], "rozvrhRoakPredmSpacer" ) );
		// poznamka
		if ( !HelperFunctions.isEmpty( pozadovanyCas.getPoznamka() ) ) {
			RozvrhItemInfoLineCustom item = new RozvrhItemInfoLineCustom( this, pozadovanyCas.getPoznamka() );
			item.setFontName( "arial.ttf" );
			item.setFontSize( 7.0F );
			infoLines.add( item );
		}
		// datumOd/Do
		infoLines.add( new RozvrhItemInfoLineDatumOdDo( this ) );
		// typ tydne
		infoLines.add( new RozvrhItemInfoLineTypTydne( this ) );
	}

	/**
	 * RozvrhOsaY.addRozvrhItem rejects the item when this value or getEndTime is zero or negative.
	 */
	public int getStartTime()
	{
		return pozadovanyCas.getCasOd();
	}

	public int getEndTime()
	{
		return pozadovanyCas.getCasDo();
	}

	public char getDruhAkce()
	{
		return DRUH_POZADAVEK_ROZVRH;
	}

	public Long getReferencedIdno()
	{
		return pozadovanyCas.getUcpcIdno();
	}

	public Integer getTypAkce()
	{
		// The constraint type is shifted by 11 so that it indexes past the regular activity types
		// in PLNE_NAZVY_TYPY_AKCI.
		return new Integer( pozadovanyCas.getTypOmezeni() + 11 );
	}

	public DenVTydnu getDenVTydnu()
	{
		return pozadovanyCas.getDen();
	}

	/**
	 * This getter and the course, room, capacity, occupancy and date getters below return null, so
	 * callers must handle null for this item type. A null getPredmet means
	 * removeAllItemsWithPredmet never removes it, and a null getDatum means date axis cells never
	 * match it.
	 */
	public CasovaRada getCasovaRada()
	{
		return null;
	}

	public String getPredmet()
	{
		return null;
	}

	public String getNazevPredmetu( Locale locale )
	{
		return null;
	}

	public String getPracZkr()
	{
		return null;
	}

	public String getZkrPredm()
	{
		return null;
	}

	public String getRokVarianty()
	{
		return pozadovanyCas.getRokPlatnosti();
	}

	public String getRokPlatnosti()
	{
		return pozadovanyCas.getRokPlatnosti();
	}

	public String getSemestr()
	{
		return pozadovanyCas.getSemestr();
	}

	public String getMistnost()
	{
		return null;
	}

	public String getZkrBudovy()
	{
		return null;
	}

	public String getCisloMistnosti()
	{
		return null;
	}

	public Integer getKapacitaMistnosti()
	{
		return null;
	}

	public Integer getObsazeni()
	{
		return null;
	}

	public Integer getPlan()
	{
		return null;
	}

	public DateMidnight getDatum()
	{
		return null;
	}

	public DateMidnight getDatumOd()
	{
		// Converts the record's start date into a midnight-based Joda value on every call.
		return new DateMidnight( pozadovanyCas.getDatumOd() );
	}

	public DateMidnight getDatumDo()
	{
		return new DateMidnight( pozadovanyCas.getDatumDo() );
	}

	public String getTypTydneStr()
	{
		// Maps K, L and S to their labels; any other week code yields "Jiný".
		return getTypTydne() == 'K' ? "Každý" : getTypTydne() == 'L' ? "Lichý" : getTypTydne() == 'S' ? "Sudý" : "Jiný";
	}

	public char getTypTydne()
	{
		return pozadovanyCas.getTyden();
	}

	public List getUcitele()
	{
		// The list always has exactly one element, even when the record's teacher is null.
		List result = new ArrayList( 1 );
		result.add( pozadovanyCas.getRozvrhovaAkceUcitel() );
		return result;
	}

	public int getTydenOd()
	{
		return pozadovanyCas.getTydenOd();
	}

	public int getTydenDo()
	{
		return pozadovanyCas.getTydenDo();
	}

	public String getKontakt()
	{
		return null;
	}

	public String getPlatnostStr()
	{
		return null;
	}

	public char getPlatnost()
	{
		// Fixed value; this item reads no validity from the record.
		return 'A';
	}
}
