/*
 * Serializable data holder for one record: five text fields (counting owner), five Date fields and
 * an int prihlasen. Each field is reached only through its own plain getter/setter pair, and
 * toString gives readable output. No method checks or converts values, so callers must keep the
 * date pairs and the prihlasovani flag consistent themselves.
 */
package cz.zcu.stag.dao.absolventi;

import java.io.Serializable;
import java.util.Date;

/**
 * Objekt reprezentující akci absolventů
 */
public class AbsolventAkce  implements Serializable
{
	String zkratka;
	String nazev;
	String popis_cz;
	/**
	 * Starts as "N" rather than null, so a newly built object reports "N" until setPrihlasovani is
	 * called; any later value, null included, is stored as given.
	 */
	String prihlasovani = "N";

	String owner;

	Date datum_od;
	Date datum_do;

	Date prihlasovani_od;
	Date prihlasovani_do;

	Date date_of_insert;

	/**
	 * A primitive int, so it reads 0 until set, and toString leaves it out.
	 */
	int prihlasen;

	public int getPrihlasen()
	{
		return prihlasen;
	}

	public void setPrihlasen(int prihlasen)
	{
		this.prihlasen = prihlasen;
	}

	public String getZkratka()
	{
		return zkratka;
	}

	public void setZkratka(String zkratka)
	{
		this.zkratka = zkratka;
	}

	public String getNazev()
	{
		return nazev;
	}

	public void setNazev(String nazev)
	{
		this.nazev = nazev;
	}

	public String getPopis_cz()
	{
		return popis_cz;
	}

	public void setPopis_cz(String popis_cz)
	{
		this.popis_cz = popis_cz;
	}

	public String getPrihlasovani()
	{
		return prihlasovani;
	}

	public void setPrihlasovani(String prihlasovani)
	{
		this.prihlasovani = prihlasovani;
	}

	/**
	 * Returns the stored Date instance itself, so changing it through the result changes this
	 * object too; every other Date getter and setter works the same way.
	 */
	public Date getDatum_od()
	{
		return datum_od;
	}

	public void setDatum_od(Date datum_od)
	{
		this.datum_od = datum_od;
	}

	public Date getDatum_do()
	{
		return datum_do;
	}

	public void setDatum_do(Date datum_do)
	{
		this.datum_do = datum_do;
	}

	public Date getPrihlasovani_od()
	{
		return prihlasovani_od;
	}

	public void setPrihlasovani_od(Date prihlasovani_od)
	{
		this.prihlasovani_od = prihlasovani_od;
	}

	public Date getPrihlasovani_do()
	{
		return prihlasovani_do;
	}

	public void setPrihlasovani_do(Date prihlasovani_do)
	{
		this.prihlasovani_do = prihlasovani_do;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public Date getDate_of_insert()
	{
		return date_of_insert;
	}

	public void setDate_of_insert(Date date_of_insert)
	{
		this.date_of_insert = date_of_insert;
	}

	@Override
	public String toString()
	{
		// Null fields print as the text null; string values are wrapped in single quotes and dates
		// use Date.toString.
		final StringBuilder sb = new StringBuilder();
		sb.append("AbsolventAkce");
		sb.append("{zkratka='").append(zkratka).append('\'');
		sb.append(", nazev='").append(nazev).append('\'');
		sb.append(", popis_cz='").append(popis_cz).append('\'');
		sb.append(", prihlasovani='").append(prihlasovani).append('\'');
		sb.append(", owner='").append(owner).append('\'');
		sb.append(", datum_od=").append(datum_od);
		sb.append(", datum_do=").append(datum_do);
		sb.append(", prihlasovani_od=").append(prihlasovani_od);
		sb.append(", prihlasovani_do=").append(prihlasovani_do);
		sb.append(", date_of_insert=").append(date_of_insert);
		sb.append('}');
		return sb.toString();
	}
}
