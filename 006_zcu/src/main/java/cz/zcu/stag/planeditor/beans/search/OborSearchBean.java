/*
 * Holds the criteria of a study-branch search as a JAXB-annotated bean and turns them into a
 * readable summary. Text criteria start as "%", both validity flags start as true, and
 * rokPlatnosti starts as the current calendar year. getNazevVyhledavani builds the summary, while
 * equals and hashCode compare the stored criteria and flags.
 */
package cz.zcu.stag.planeditor.beans.search;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.utils.StringUtils;

import java.util.Calendar;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Vyhledávání oborů
 */
@XmlRootElement
@SuppressWarnings("unused")
public class OborSearchBean implements GenericSearchBean
{
	/**
	 * Every text criterion defaults to "%". getNazevVyhledavani leaves a criterion out whenever
	 * StringUtils.isEmptySearch reports it as empty.
	 */
	protected String fakulta = "%";
	protected String kod = "%";
	protected String typ = "%";
	protected String forma = "%";
	/**
	 * typValue and formaValue are kept beside typ and forma. The summary shows only these two,
	 * while equals and hashCode compare all four.
	 */
	protected String typValue = "%";
	protected String formaValue = "%";
	/**
	 * Both flags default to true, so a new bean adds "jen platné prog." and "jen platné ob." to
	 * its summary until they are cleared.
	 */
	protected boolean jenPlatneProgramy = true;
	protected String cisloOboru = "%";
	protected String nazevOboru = "%";
	protected String cisloSpecializace = "%";
	protected boolean jenPlatneObory = true;

	/**
	 * Computed once per instance from the default-time-zone calendar and stored as text. It is not
	 * part of equals or hashCode, so beans that differ only here are equal.
	 */
	private String rokPlatnosti = "" + Calendar.getInstance().get(Calendar.YEAR);

	public String getRokPlatnosti() {
		return rokPlatnosti;
	}

	public void setRokPlatnosti(String rokPlatnosti) {
		this.rokPlatnosti = rokPlatnosti;
	}

	public String getFakulta()
	{
		return fakulta;
	}

	public void setFakulta(String fakulta)
	{
		this.fakulta = fakulta;
	}

	public String getForma()
	{
		return forma;
	}

	public void setForma(String forma)
	{
		this.forma = forma;
	}

	public String getTyp()
	{
		return typ;
	}

	public void setTyp(String typ)
	{
		this.typ = typ;
	}

	public boolean isJenPlatneProgramy()
	{
		return jenPlatneProgramy;
	}

	public void setJenPlatneProgramy(boolean jenPlatneProgramy)
	{
		this.jenPlatneProgramy = jenPlatneProgramy;
	}

	public String getTypValue()
	{
		return typValue;
	}

	public void setTypValue(String typValue)
	{
		this.typValue = typValue;
	}

	public String getFormaValue()
	{
		return formaValue;
	}

	public void setFormaValue(String formaValue)
	{
		this.formaValue = formaValue;
	}

	public String getKod()
	{
		return kod;
	}

	public void setKod(String kod)
	{
		this.kod = kod;
	}

	public String getCisloOboru()
	{
		return cisloOboru;
	}

	public void setCisloOboru(String cisloOboru)
	{
		this.cisloOboru = cisloOboru;
	}

	public String getNazevOboru()
	{
		return nazevOboru;
	}

	public void setNazevOboru(String nazevOboru)
	{
		this.nazevOboru = nazevOboru;
	}

	public String getCisloSpecializace()
	{
		return cisloSpecializace;
	}

	public void setCisloSpecializace(String cisloSpecializace)
	{
		this.cisloSpecializace = cisloSpecializace;
	}

	public boolean isJenPlatneObory() {
		return jenPlatneObory;
	}

	public void setJenPlatneObory(boolean jenPlatneObory) {
		this.jenPlatneObory = jenPlatneObory;
	}

	public String getNazevVyhledavani()
	{
		StringBuilder s = new StringBuilder();

		// Each criterion goes to StringUtils.attachDelimited, with an empty string for criteria
		// that isEmptySearch rejects; delimiter handling is decided there. The order is fakulta,
		// kod, formaValue, typValue, the program flag, cisloOboru, nazevOboru, cisloSpecializace,
		// then the branch flag.
		StringUtils.attachDelimited(s, StringUtils.isEmptySearch(fakulta) ? "" : "Fakulta: " + fakulta);
		StringUtils.attachDelimited(s, StringUtils.isEmptySearch(kod) ? "" : "Kód: " + kod);
		StringUtils.attachDelimited(s, StringUtils.isEmptySearch(formaValue) ? "" : "Forma: " + formaValue);
		StringUtils.attachDelimited(s, StringUtils.isEmptySearch(typValue) ? "" : "Typ: " + typValue);
		if (jenPlatneProgramy) {
			StringUtils.attachDelimited(s, "jen platné prog.");
		}
		StringUtils.attachDelimited(s, StringUtils.isEmptySearch(cisloOboru) ? "" : "Čís.oboru: " + cisloOboru);
		StringUtils.attachDelimited(s, StringUtils.isEmptySearch(nazevOboru) ? "" : "Název oboru: " + nazevOboru);
		StringUtils.attachDelimited(s, StringUtils.isEmptySearch(cisloSpecializace) ? "" : "Čís.spec.: " + cisloSpecializace);
		if (jenPlatneObory) {
			StringUtils.attachDelimited(s, "jen platné ob.");
		}

		return s.toString();
	}

	@Override
	public String getEntityType()
	{
		return "obor";
	}

	@Override
	public boolean equals(Object o)
	{
		if (this == o) return true;
		// Uses getClass rather than instanceof, so an instance of a subclass is never equal to an
		// OborSearchBean.
		if (o == null || getClass() != o.getClass()) return false;

		OborSearchBean that = (OborSearchBean) o;

		if (jenPlatneObory != that.jenPlatneObory) return false;
		if (jenPlatneProgramy != that.jenPlatneProgramy) return false;
		// Each string is compared null-safely: two nulls match, but a null against a value does
		// not.
		if (cisloOboru != null ? !cisloOboru.equals(that.cisloOboru) : that.cisloOboru != null) return false;
		if (cisloSpecializace != null ? !cisloSpecializace.equals(that.cisloSpecializace) : that.cisloSpecializace != null) return false;
		if (fakulta != null ? !fakulta.equals(that.fakulta) : that.fakulta != null) return false;
		if (forma != null ? !forma.equals(that.forma) : that.forma != null) return false;
		if (formaValue != null ? !formaValue.equals(that.formaValue) : that.formaValue != null) return false;
		if (kod != null ? !kod.equals(that.kod) : that.kod != null) return false;
		if (nazevOboru != null ? !nazevOboru.equals(that.nazevOboru) : that.nazevOboru != null) return false;
		if (typ != null ? !typ.equals(that.typ) : that.typ != null) return false;
		if (typValue != null ? !typValue.equals(that.typValue) : that.typValue != null) return false;

		return true;
	}

	@Override
	public int hashCode() {
		// Folds the same eleven fields that equals compares, using the 31 multiplier, with
		// booleans as 1 or 0 and nulls as 0. Equal beans therefore share a hash.
		int result = fakulta != null ? fakulta.hashCode() : 0;
		result = 31 * result + (kod != null ? kod.hashCode() : 0);
		result = 31 * result + (typ != null ? typ.hashCode() : 0);
		result = 31 * result + (forma != null ? forma.hashCode() : 0);
		result = 31 * result + (typValue != null ? typValue.hashCode() : 0);
		result = 31 * result + (formaValue != null ? formaValue.hashCode() : 0);
		result = 31 * result + (jenPlatneProgramy ? 1 : 0);
		result = 31 * result + (cisloOboru != null ? cisloOboru.hashCode() : 0);
		result = 31 * result + (nazevOboru != null ? nazevOboru.hashCode() : 0);
		result = 31 * result + (cisloSpecializace != null ? cisloSpecializace.hashCode() : 0);
		result = 31 * result + (jenPlatneObory ? 1 : 0);
		return result;
	}
}
