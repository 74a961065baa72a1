/*
 * Holds the criteria of a course search. pracZkr, zkrPredm and nazev default to "%", rokVarianty
 * defaults to the empty string and lang defaults to "cs". getNazevVyhledavani, toString, equals
 * and hashCode work only on the four search fields; lang is stored but used by none of them.
 */
package cz.zcu.stag.planeditor.beans.search;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;

import javax.xml.bind.annotation.XmlRootElement;

import org.apache.commons.lang.StringUtils;

/**
 * Vyhledávání předmětů
 */
@XmlRootElement
@SuppressWarnings("unused")
public class PredmetSearchBean implements GenericSearchBean
{
	private String pracZkr = "%";
	private String zkrPredm = "%";
	private String nazev = "%";

	private String rokVarianty = "";

	private String lang = "cs"; //defaultně čeština


	public String getLang() {
		return lang;
	}

	public void setLang(String lang) {
		this.lang = lang;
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

	public String getNazev()
	{
		return nazev;
	}

	public void setNazev(String nazev)
	{
		this.nazev = nazev;
	}

	public String getRokVariantyStripped() {
		// Returns the text before the first "/" in rokVarianty. With no slash the whole value
		// comes back, and null gives null. Example: "A/B" gives "A".
		return org.apache.commons.lang.StringUtils.substringBefore(rokVarianty, "/");
	}

	public String getRokVarianty()
	{
		return rokVarianty;
	}

	public void setRokVarianty(String rokVarianty)
	{
		this.rokVarianty = rokVarianty;
	}

	public String getNazevVyhledavani()
	{
		// rokVarianty is always printed, even when empty, and each other field is appended only
		// when it is neither null nor "%". Example: zkrPredm "Z1" with the rest at defaults gives
		// "Rok: , zkratka: Z1".
		StringBuilder sb = new StringBuilder("Rok: " + rokVarianty);
		if (pracZkr != null && !"%".equals(pracZkr))
			sb.append(", pracoviště: ").append(pracZkr);
		if (zkrPredm != null && !"%".equals(zkrPredm))
			sb.append(", zkratka: ").append(zkrPredm);
		if (nazev != null && !"%".equals(nazev))
			sb.append(", název: ").append(nazev);
		return sb.toString();
	}

	@Override
	public String getEntityType()
	{
		return "predmet";
	}

	@Override
	public String toString()
	{
		return "PredmetSearchBean{" +
				"pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", nazev='" + nazev + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				'}';
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Uses getClass so subclasses stay unequal. lang is not compared, so beans that differ
		// only in language are equal.
		if (o == null || getClass() != o.getClass()) return false;

		PredmetSearchBean that = (PredmetSearchBean) o;

		if (nazev != null ? !nazev.equals(that.nazev) : that.nazev != null) return false;
		if (pracZkr != null ? !pracZkr.equals(that.pracZkr) : that.pracZkr != null) return false;
		if (rokVarianty != null ? !rokVarianty.equals(that.rokVarianty) : that.rokVarianty != null) return false;
		if (zkrPredm != null ? !zkrPredm.equals(that.zkrPredm) : that.zkrPredm != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Hashes the same four fields as equals with the 31 multiplier, leaving out lang.
		int result = pracZkr != null ? pracZkr.hashCode() : 0;
		result = 31 * result + (zkrPredm != null ? zkrPredm.hashCode() : 0);
		result = 31 * result + (nazev != null ? nazev.hashCode() : 0);
		result = 31 * result + (rokVarianty != null ? rokVarianty.hashCode() : 0);
		return result;
	}
}
