/*
 * Holds the data of one timetable entry as plain mutable properties: times, event kind and type,
 * day and time series, subject, room, dates, week range and type, teachers, contact and validity.
 * It adds no logic of its own. Each getter returns the field as last set, and each setter
 * overwrites it, so callers fill the item in field by field after choosing one of the two
 * constructors. Paired values, such as the week-type character and its text or the validity
 * character and its text, are stored separately and never kept in step here.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.commons.rozvrh.Rozvrh;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateMidnight;

public class RozvrhItemCustom extends RozvrhItem
{
	/**
	 * Start and end default to 0 until set, and nothing checks that the start comes before the
	 * end.
	 */
	private int startTime = 0;
	private int endTime = 0;

	/**
	 * Holds the char default (the zero character) until setDruhAkce is called, so a fresh item
	 * matches no letter code.
	 */
	private char druhAkce;
	private Long referencedIdno;

	/**
	 * An Integer, so it stays null until set, unlike the int time fields that start at 0.
	 */
	private Integer typAkce;

	private DenVTydnu denVTydnu = null;
	private CasovaRada casovaRada = null;

	private String predmet;
	private String nazevPredmetu = null;
	private String pracZkr;

	private String zkrPredm;
	private String rokVarianty;
	private String rokPlatnosti;
	private String semestr;
	private String mistnost;

	private String zkrBudovy;
	private String cisloMistnosti;
	private Integer kapacitaMistnosti;
	private Integer obsazeni;
	private Integer plan;

	private DateMidnight datum;
	private DateMidnight datumOd;
	private DateMidnight datumDo;

	private String typTydneStr;
	private char typTydne;

	/**
	 * Raw, untyped list; the getter hands out this same reference, so changes made through it
	 * alter the item.
	 */
	private List ucitele;
	/**
	 * Both week bounds start at -1, which marks the range as not set and is distinct from 0.
	 */
	private int tydenOd = -1;
	private int tydenDo = -1;
	private String kontakt;

	private String platnostStr;
	private char platnost; // akce plati: N - neplati, B - blokace, P - v priprave, Z - zrušená

	//konstruktory
	public RozvrhItemCustom()
	{
		// Fields keep their defaults; any parent comes only from what the superclass constructor
		// sets.
		super();
	}

	/**
	 * Passes the owning timetable to the superclass, and the fields here keep their defaults.
	 */
	public RozvrhItemCustom(Rozvrh parentRozvrh)
	{
		super(parentRozvrh);
	}

	public int getStartTime()
	{
		return startTime;
	}

	public void setStartTime(int startTime)
	{
		this.startTime = startTime;
	}

	public int getEndTime()
	{
		return endTime;
	}

	public void setEndTime(int endTime)
	{
		this.endTime = endTime;
	}

	public char getDruhAkce()
	{
		return druhAkce;
	}

	public void setDruhAkce(char druhAkce)
	{
		this.druhAkce = druhAkce;
	}

	public Long getReferencedIdno()
	{
		return referencedIdno;
	}

	public void setReferencedIdno(Long referencedIdno)
	{
		this.referencedIdno = referencedIdno;
	}

	public Integer getTypAkce()
	{
		return typAkce;
	}

	public void setTypAkce(Integer typAkce)
	{
		this.typAkce = typAkce;
	}

	public DenVTydnu getDenVTydnu()
	{
		return denVTydnu;
	}

	public void setDenVTydnu(DenVTydnu denVTydnu)
	{
		this.denVTydnu = denVTydnu;
	}

	public CasovaRada getCasovaRada()
	{
		return casovaRada;
	}

	public void setCasovaRada(CasovaRada casovaRada)
	{
		this.casovaRada = casovaRada;
	}

	public String getPredmet()
	{
		return predmet;
	}

	/**
	 * The locale is ignored, so this returns the same stored name as the no-argument getter, or
	 * null if it was never set.
	 */
	public String getNazevPredmetu(Locale locale)
	{
		return nazevPredmetu;
	}

	public void setPredmet(String predmet)
	{
		this.predmet = predmet;
	}

	public String getNazevPredmetu()
	{
		return nazevPredmetu;
	}

	public void setNazevPredmetu(String nazevPredmetu)
	{
		this.nazevPredmetu = nazevPredmetu;
	}

	public String getPracZkr()
	{
		return pracZkr;
	}

	public void setPracZkr(String pracZkr)
	{
		this.pracZkr = pracZkr;
	}

	public String getZkrPredm()
	{
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm)
	{
		this.zkrPredm = zkrPredm;
	}

	public String getRokVarianty()
	{
		return rokVarianty;
	}

	public String getRokPlatnosti()
	{
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti)
	{
		this.rokPlatnosti = rokPlatnosti;
	}

	public String getSemestr()
	{
		return semestr;
	}

	public void setSemestr(String semestr)
	{
		this.semestr = semestr;
	}

	public void setRokVarianty(String rokVarianty)
	{
		this.rokVarianty = rokVarianty;
	}

	public String getMistnost()
	{
		return mistnost;
	}

	public void setMistnost(String mistnost)
	{
		this.mistnost = mistnost;
	}

	public String getZkrBudovy()
	{
		return zkrBudovy;
	}

	public void setZkrBudovy(String zkrBudovy)
	{
		this.zkrBudovy = zkrBudovy;
	}

	public String getCisloMistnosti()
	{
		return cisloMistnosti;
	}

	public void setCisloMistnosti(String cisloMistnosti)
	{
		this.cisloMistnosti = cisloMistnosti;
	}

	public Integer getObsazeni()
	{
		return obsazeni;
	}

	public void setObsazeni(Integer obsazeni)
	{
		this.obsazeni = obsazeni;
	}

	public Integer getPlan()
	{
		return plan;
	}

	public void setPlan(Integer plan)
	{
		this.plan = plan;
	}


	public DateMidnight getDatum()
	{
		return datum;
	}

	public void setDatum(DateMidnight datum)
	{
		this.datum = datum;
	}

	public DateMidnight getDatumOd()
	{
		return datumOd;
	}

	public void setDatumOd(DateMidnight datumOd)
	{
		this.datumOd = datumOd;
	}

	public DateMidnight getDatumDo()
	{
		return datumDo;
	}

	public void setDatumDo(DateMidnight datumDo)
	{
		this.datumDo = datumDo;
	}

	public String getTypTydneStr()
	{
		return typTydneStr;
	}

	public void setTypTydneStr(String typTydneStr)
	{
		this.typTydneStr = typTydneStr;
	}

	public char getTypTydne()
	{
		return typTydne;
	}

	/**
	 * Only the character changes; typTydneStr keeps its old text until set separately.
	 */
	public void setTypTydne(char typTydne)
	{
		this.typTydne = typTydne;
	}

	public List getUcitele()
	{
		return ucitele;
	}

	/**
	 * Stores the caller's list itself rather than a copy, and null is accepted.
	 */
	public void setUcitele(List ucitele)
	{
		this.ucitele = ucitele;
	}

	public int getTydenOd()
	{
		return tydenOd;
	}

	public void setTydenOd(int tydenOd)
	{
		this.tydenOd = tydenOd;
	}

	public int getTydenDo()
	{
		return tydenDo;
	}

	public void setTydenDo(int tydenDo)
	{
		this.tydenDo = tydenDo;
	}

	public String getKontakt()
	{
		return kontakt;
	}

	public void setKontakt(String kontakt)
	{
		this.kontakt = kontakt;
	}

	public String getPlatnostStr()
	{
		return platnostStr;
	}

	public void setPlatnostStr(String platnostStr)
	{
		this.platnostStr = platnostStr;
	}

	public char getPlatnost()
	{
		return platnost;
	}

	public void setPlatnost(char platnost)
	{
		this.platnost = platnost;
	}

	public Integer getKapacitaMistnosti()
	{
		return kapacitaMistnosti;
	}

	public void setKapacitaMistnosti(Integer kapacitaMistnosti)
	{
		this.kapacitaMistnosti = kapacitaMistnosti;
	}

}
