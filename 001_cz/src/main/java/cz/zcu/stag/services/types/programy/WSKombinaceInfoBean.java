package cz.zcu.stag.services.types.programy;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * JAXB reads and writes the fields directly, so logic added to these getters or setters is
 * bypassed during marshalling and unmarshalling. Field names are the element names. required =
 * true on the first five fields marks them mandatory in the generated schema. Nothing here checks
 * them, so they can still be null after reading input that omits them. nazevProgramu, kodProgramu
 * and fakultaProgramu may be absent.
 */
@XmlRootElement(name = "kombinaceInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlType(name = "kombinaceInfoType")
@XmlAccessorType(XmlAccessType.FIELD)
public class WSKombinaceInfoBean {

	/**
	 * IDENNO kombinace
	 */
	@XmlElement(required = true)
	protected Long kombIdno;
	
	/**
	 * IDENNO studijniho programu
	 */
	@XmlElement(required = true)
	protected Long stprIdno;
	
	/**
	 * nazev kombinace
	 */
	@XmlElement(required = true)
	protected String nazev;
	
	/**
	 * zakladni zkratka kombinace 
	 */
	@XmlElement(required = true)
	protected String zkratka;
	
	/**
	 * rokPlatnosti kombinace
	 */
	@XmlElement(required = true)
	protected String rokPlatnosti;
	
	/**
	 * nazev programu
	 */
	@XmlElement(required = false)
	protected String nazevProgramu;
	
	/**
	 * kod programu
	 */
	@XmlElement(required = false)
	protected String kodProgramu;
	
	/**
	 * fakulta programu
	 */
	@XmlElement(required = false)
	protected String fakultaProgramu;

	/**
	 * Gets the value of the kombIdno property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link Long }
	 *     
	 */
	public Long getKombIdno() {
	    return kombIdno;
	}

	/**
	 * Sets the value of the kombIdno property.
	 * 
	 * @param kombIdno
	 *     allowed object is
	 *     {@link Long }
	 *     
	 */
	public void setKombIdno(Long kombIdno) {
	    this.kombIdno = kombIdno;
	}

	/**
	 * Gets the value of the nazev property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getNazev() {
	    return nazev;
	}

	/**
	 * Sets the value of the nazev property.
	 * 
	 * @param nazev
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setNazev(String nazev) {
	    this.nazev = nazev;
	}

	/**
	 * Gets the value of the zkratka property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getZkratka() {
	    return zkratka;
	}

	/**
	 * Sets the value of the zkratka property.
	 * 
	 * @param zkratka
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setZkratka(String zkratka) {
	    this.zkratka = zkratka;
	}

	/**
	 * Gets the value of the rokPlatnosti property.
	 * 
	 * @return
	 *     possible object is
	 *     {@link String }
	 *     
	 */
	public String getRokPlatnosti() {
	    return rokPlatnosti;
	}

	/**
	 * Sets the value of the rokPlatnosti property.
	 * 
	 * @param rokPlatnosti
	 *     allowed object is
	 *     {@link String }
	 *     
	 */
	public void setRokPlatnosti(String rokPlatnosti) {
	    this.rokPlatnosti = rokPlatnosti;
	}

	/**
	 * @return the nazevProgramu
	 */
	public String getNazevProgramu() {
		return nazevProgramu;
	}

	/**
	 * @param nazevProgramu the nazevProgramu to set
	 */
	public void setNazevProgramu(String nazevProgramu) {
		this.nazevProgramu = nazevProgramu;
	}

	/**
	 * @return the kodProgramu
	 */
	public String getKodProgramu() {
		return kodProgramu;
	}

	/**
	 * @param kodProgramu the kodProgramu to set
	 */
	public void setKodProgramu(String kodProgramu) {
		this.kodProgramu = kodProgramu;
	}

	/**
	 * @return the fakultaProgramu
	 */
	public String getFakultaProgramu() {
		return fakultaProgramu;
	}

	/**
	 * @param fakultaProgramu the fakultaProgramu to set
	 */
	public void setFakultaProgramu(String fakultaProgramu) {
		this.fakultaProgramu = fakultaProgramu;
	}

	/**
	 * stprIdno is mapped through its field like the others, so these accessors sitting apart from
	 * the rest changes nothing in the XML.
	 */
	public void setStprIdno(Long stprIdno) {
		this.stprIdno = stprIdno;
	}

	public Long getStprIdno() {
		return stprIdno;
	}
	
}
