/*
 * Adapts a scheduled activity record to the timetable item interface, mostly by delegating each
 * getter to the wrapped object. It derives a combined subject key, a room label and boxed counts,
 * and it marks every item with kind 'R'. Axis cells use these values to decide placement: the date
 * cells use getDatum and getMistnost, and the weekday cells use getDenVTydnu.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateMidnight;

public class RozvrhItemRozvrhovaAkce extends RozvrhItem
{
	private RozvrhovaAkce rozvrhovaAkce;

	public RozvrhItemRozvrhovaAkce( RozvrhovaAkce rozvrhovaAkce )
	{
		// No parent timetable is passed here, unlike the two-argument RozvrhItemPozadovanyCas
		// constructor.
		super();
		this.rozvrhovaAkce = rozvrhovaAkce;
	}

	public String getPredmet()
	{
		// Builds the department and subject key, for example "ABC" and "XY" give "ABC/XY".
		// RozvrhOsaYItem.removeAllItemsWithPredmet compares this string while ignoring case.
		return rozvrhovaAkce.getPracZkr() + "/" + rozvrhovaAkce.getZkrPredm();
	}

	public String getNazevPredmetu( Locale locale )
	{
		return rozvrhovaAkce.getNazevPredmetuLang(locale);
	}

	public String getPracZkr()
	{
		return rozvrhovaAkce.getPracZkr();
	}

	public String getZkrPredm()
	{
		return rozvrhovaAkce.getZkrPredm();
	}

	public String getRokVarianty()
	{
		return rozvrhovaAkce.getRokVarianty();
	}

	public String getRokPlatnosti()
	{
		return rozvrhovaAkce.getRokPlatnosti();
	}

	public String getMistnost()
	{
		// Yields null unless both the building and the room number are set, for example "UC" and
		// "101" give "UC-101". RozvrhOsaYItemDatumMistnost matches this string exactly.
		return rozvrhovaAkce.getZkrBudovy() != null && rozvrhovaAkce.getCisloMistnosti() != null ? rozvrhovaAkce.getZkrBudovy() + "-" + rozvrhovaAkce.getCisloMistnosti() : null;
	}

	public String getZkrBudovy()
	{
		return rozvrhovaAkce.getZkrBudovy();
	}

	public String getCisloMistnosti()
	{
		return rozvrhovaAkce.getCisloMistnosti();
	}

	public Integer getKapacitaMistnosti()
	{
		return rozvrhovaAkce.getKapacitaMistnosti();
	}

	public Integer getObsazeni()
	{
		// Boxes the primitive count, so this getter and getPlan never return null, unlike the room
		// capacity.
		return new Integer( rozvrhovaAkce.getObsazeni() );
	}

	public Integer getPlan()
	{
		return new Integer( rozvrhovaAkce.getPlan() );
	}

	public int getStartTime()
	{
		// Returns the actual start time; a value of zero or less makes RozvrhOsaY.addRozvrhItem
		// reject the item.
		return rozvrhovaAkce.getHodSkutOd();
	}

	public int getEndTime()
	{
		return rozvrhovaAkce.getHodSkutDo();
	}

	public char getDruhAkce()
	{
		// Fixed kind that marks all regular scheduled activities.
		return 'R';
	}

	public Long getReferencedIdno()
	{
		return rozvrhovaAkce.getRoakIdno();
	}

	public Integer getTypAkce()
	{
		return rozvrhovaAkce.getTypAkce();
	}

	public DenVTydnu getDenVTydnu()
	{
		return rozvrhovaAkce.getDen();
	}

	public CasovaRada getCasovaRada()
	{
		return rozvrhovaAkce.getCasovaRada();
	}

	public DateMidnight getDatum()
	{
		return rozvrhovaAkce.getDatum();
	}

	public DateMidnight getDatumOd()
	{
		return rozvrhovaAkce.getDatumOd();
	}

	public DateMidnight getDatumDo()
	{
		return rozvrhovaAkce.getDatumDo();
	}

	public String getTypTydneStr()
	{
		return rozvrhovaAkce.getTydenStr();
	}

	public char getTypTydne()
	{
		return rozvrhovaAkce.getTyden();
	}

	public List getUcitele()
	{
		return rozvrhovaAkce.getUciteleAkce();
	}

	public int getTydenOd()
	{
		return rozvrhovaAkce.getTydenOd();
	}

	public int getTydenDo()
	{
		return rozvrhovaAkce.getTydenDo();
	}

	public String getKontakt()
	{
		return rozvrhovaAkce.getKontakt();
	}

	public String getPlatnostStr()
	{
		return rozvrhovaAkce.getPlatnostStr();
	}

	public char getPlatnost()
	{
		return rozvrhovaAkce.getPlatnost();
	}

	public RozvrhovaAkce getRozvrhovaAkce()
	{
		return rozvrhovaAkce;
	}

	public String getSemestr()
	{
		return rozvrhovaAkce.getSemestr();
	}

	public int getPocetDoporucenychMistnostiAkce()
	{
		return rozvrhovaAkce.getPocetDoporucenychMistnostiAkce();
	}

	public String getDoporuceneMistnostiAkce()
	{
		return rozvrhovaAkce.getDoporuceneMistnostiAkce();
	}


	public int getPocetJinych()
	{
		return rozvrhovaAkce.getPocetJinych();
	}

	public Long getGrupidno()
	{
		return rozvrhovaAkce.getGrupIdno();
	}

	public String toString()
	{
		return "RozvrhItemRozvrhovaAkce{" + "rozvrhovaAkce=" + rozvrhovaAkce + '}';
	}
}
