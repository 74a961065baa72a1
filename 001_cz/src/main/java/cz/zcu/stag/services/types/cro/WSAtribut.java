/*
 * JAXB bean for one atribut record. It carries identifiers, a nazev and hodnota pair, a version
 * and action metadata, and marshals as a root element in the service's namespace. It only carries
 * data: each field has its own getter and setter, and no method checks or converts a value.
 */
package cz.zcu.stag.services.types.cro;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "atribut", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "atributType")
public class WSAtribut {
	
    /**
     * The fields are protected rather than private, so subclasses can read them directly. Field
     * access makes JAXB bind them without the accessors.
     */
    protected Integer idOsoby;
    protected String idExterni;
    protected String esi;
    
	protected String idRole;
	protected String lokalniId;
    protected String nazev;
    protected String hodnota;
    /**
     * This is an Integer, so an unset verze stays null and is omitted from the XML instead of
     * becoming 0.
     */
    protected Integer verze;
    protected String akce;
    /**
     * Under JAXB's default mapping, java.util.Date fields such as this one and lastActionTimeStamp
     * are written as xsd:dateTime values.
     */
    protected Date datumAkce;
    protected String akter;
    protected Date lastActionTimeStamp;
    
	public String getIdRole() {
		return idRole;
	}
	public void setIdRole(String idRole) {
		this.idRole = idRole;
	}
	public String getLokalniId() {
		return lokalniId;
	}
	public void setLokalniId(String lokalniId) {
		this.lokalniId = lokalniId;
	}
	public String getNazev() {
		return nazev;
	}
	public void setNazev(String nazev) {
		this.nazev = nazev;
	}
	public String getHodnota() {
		return hodnota;
	}
	public void setHodnota(String hodnota) {
		this.hodnota = hodnota;
	}
	public Integer getVerze() {
		return verze;
	}
	public void setVerze(Integer verze) {
		this.verze = verze;
	}
	public String getAkce() {
		return akce;
	}
	public void setAkce(String akce) {
		this.akce = akce;
	}
	public Date getDatumAkce() {
		return datumAkce;
	}
	public void setDatumAkce(Date datumAkce) {
		this.datumAkce = datumAkce;
	}
	public String getAkter() {
		return akter;
	}
	public void setAkter(String akter) {
		this.akter = akter;
	}
	public Date getLastActionTimeStamp() {
		return lastActionTimeStamp;
	}
	public void setLastActionTimeStamp(Date lastActionTimeStamp) {
		this.lastActionTimeStamp = lastActionTimeStamp;
	}
	public Integer getIdOsoby() {
		return idOsoby;
	}
	public void setIdOsoby(Integer idOsoby) {
		this.idOsoby = idOsoby;
	}
	public String getIdExterni() {
		return idExterni;
	}
	public void setIdExterni(String idExterni) {
		this.idExterni = idExterni;
	}
	public String getEsi() {
		return esi;
	}
	public void setEsi(String esi) {
		this.esi = esi;
	}
  

}
