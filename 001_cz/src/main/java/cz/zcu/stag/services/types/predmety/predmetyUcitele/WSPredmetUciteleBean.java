/*
 * Holds one subject row for a teacher as a nested JAXB type, bound directly through its fields.
 * The four identifying fields are required in the schema. The rest are optional pairs of a role's
 * String and its Integer share, plus an examinator String. Because the shares are Integer rather
 * than int, an unset share stays null and its element is left out instead of being written as 0.
 */
package cz.zcu.stag.services.types.predmety.predmetyUcitele;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "predmetUciteleType")
public class WSPredmetUciteleBean
{
	/**
	 * Required only shapes the generated schema; the marshaller does not validate by default, so a
	 * null value here is omitted on output rather than rejected.
	 */
	@XmlElement(required = true)
	protected String zkratka;

	@XmlElement(required = true)
	protected String nazev;

	@XmlElement(required = true)
	protected String katedra;

	@XmlElement(required = true)
	protected String rok;

	@XmlElement(required = false)
	protected String garant;

	/**
	 * Paired with garant; the same String-plus-Integer pattern repeats for each teaching role
	 * below.
	 */
	@XmlElement(required = false)
	protected Integer garantPodil;

	@XmlElement(required = false)
	protected String prednasejici;

	@XmlElement(required = false)
	protected Integer prednasejiciPodil;

	@XmlElement(required = false)
	protected String cvicici;

	@XmlElement(required = false)
	protected Integer cviciciPodil;

	@XmlElement(required = false)
	protected String seminarici;

	@XmlElement(required = false)
	protected Integer seminariciPodil;

	/**
	 * The only optional field with no share beside it.
	 */
	@XmlElement(required = false)
	protected String examinator;


	/**
	 * JAXB needs this public no-argument constructor to create instances while reading XML.
	 */
	public WSPredmetUciteleBean()
	{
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

	public String getKatedra()
	{
		return katedra;
	}

	public void setKatedra(String katedra)
	{
		this.katedra = katedra;
	}

	public String getRok()
	{
		return rok;
	}

	public void setRok(String rok)
	{
		this.rok = rok;
	}

	public String getGarant()
	{
		return garant;
	}

	public void setGarant(String garant)
	{
		this.garant = garant;
	}

	public Integer getGarantPodil()
	{
		return garantPodil;
	}

	public void setGarantPodil(Integer garantPodil)
	{
		this.garantPodil = garantPodil;
	}

	public String getPrednasejici()
	{
		return prednasejici;
	}

	public void setPrednasejici(String prednasejici)
	{
		this.prednasejici = prednasejici;
	}

	public Integer getPrednasejiciPodil()
	{
		return prednasejiciPodil;
	}

	public void setPrednasejiciPodil(Integer prednasejiciPodil)
	{
		this.prednasejiciPodil = prednasejiciPodil;
	}

	public String getCvicici()
	{
		return cvicici;
	}

	public void setCvicici(String cvicici)
	{
		this.cvicici = cvicici;
	}

	public Integer getCviciciPodil()
	{
		return cviciciPodil;
	}

	public void setCviciciPodil(Integer cviciciPodil)
	{
		this.cviciciPodil = cviciciPodil;
	}

	public String getSeminarici()
	{
		return seminarici;
	}

	public void setSeminarici(String seminarici)
	{
		this.seminarici = seminarici;
	}

	public Integer getSeminariciPodil()
	{
		return seminariciPodil;
	}

	public void setSeminariciPodil(Integer seminariciPodil)
	{
		this.seminariciPodil = seminariciPodil;
	}

	public String getExaminator()
	{
		return examinator;
	}

	public void setExaminator(String examinator)
	{
		this.examinator = examinator;
	}


	/**
	 * Integer shares print without quotes and Strings with them, so garant unset and garantPodil
	 * 50 give garant='null', garantPodil=50.
	 */
	@Override
	public String toString()
	{
		return "WSPredmetUciteleBean{" +
				"zkratka='" + zkratka + '\'' +
				", nazev='" + nazev + '\'' +
				", katedra='" + katedra + '\'' +
				", rok='" + rok + '\'' +
				", garant='" + garant + '\'' +
				", garantPodil=" + garantPodil +
				", prednasejici='" + prednasejici + '\'' +
				", prednasejiciPodil=" + prednasejiciPodil +
				", cvicici='" + cvicici + '\'' +
				", cviciciPodil=" + cviciciPodil +
				", seminarici='" + seminarici + '\'' +
				", seminariciPodil=" + seminariciPodil +
				", examinator='" + examinator + '\'' +
				'}';
	}
}
