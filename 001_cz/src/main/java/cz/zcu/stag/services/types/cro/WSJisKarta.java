/*
 * JAXB bean for one jisKarta record with six String fields. loadFromResultSet copies these fields
 * from the current JDBC row, and WSJisOsoba.loadFromResultSet calls it on the same row it is
 * reading. After loading, the object carries only data, exposed through plain accessors.
 */
package cz.zcu.stag.services.types.cro;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "jisKarta", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osobaType")
public class WSJisKarta {
    private String aktualniStatusKarty;
    private String druhKarty;
    private String stavKarty;
    private String cisloKarty;
    private String cisloNaKarte;
    private String typHw;
    
	public String getAktualniStatusKarty() {
		return aktualniStatusKarty;
	}
	public void setAktualniStatusKarty(String aktualniStatusKarty) {
		this.aktualniStatusKarty = aktualniStatusKarty;
	}
	public String getDruhKarty() {
		return druhKarty;
	}
	public void setDruhKarty(String druhKarty) {
		this.druhKarty = druhKarty;
	}
	public String getStavKarty() {
		return stavKarty;
	}
	public void setStavKarty(String stavKarty) {
		this.stavKarty = stavKarty;
	}
	public String getCisloKarty() {
		return cisloKarty;
	}
	public void setCisloKarty(String cisloKarty) {
		this.cisloKarty = cisloKarty;
	}
	public String getCisloNaKarte() {
		return cisloNaKarte;
	}
	public void setCisloNaKarte(String cisloNaKarte) {
		this.cisloNaKarte = cisloNaKarte;
	}
	public String getTypHw() {
		return typHw;
	}
	public void setTypHw(String typHw) {
		this.typHw = typHw;
	}
	
	/**
	 * Copies six columns from the row the cursor already points at and returns this, so a caller
	 * can write new WSJisKarta().loadFromResultSet(rs). A SQL NULL becomes a null field. A column
	 * label missing from the query makes getString throw SQLException, which is passed on to the
	 * caller, and the fields read before it stay assigned.
	 */
	public WSJisKarta loadFromResultSet(ResultSet rs) throws SQLException {
		druhKarty = rs.getString("druh_karty");
		stavKarty = rs.getString("stav_karty");
		cisloKarty = rs.getString("cislo_karty");
		cisloNaKarte = rs.getString("cislo_na_karte");
		typHw = rs.getString("typ_hw");
		aktualniStatusKarty = rs.getString("aktualni_status_karty");
		return this;
	}
}
