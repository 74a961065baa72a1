/*
 * Holds one teacher's record along with login names, email and rodCislo. loadFromResultSet fills
 * it from one JDBC row, and JAXB then marshals it as the ucitelLoginInfo element. The inherited
 * fields (ucitIdno, jmeno, prijmeni and the rest) are set directly here, so the query feeding this
 * bean must supply every column label that method reads. Fields marked XmlTransient are loaded and
 * kept for Java callers but are not written to the XML.
 */
package cz.zcu.stag.services.types.common;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the fields themselves, so the getters and setters below play no
 * part in the XML shape.
 */
@XmlRootElement(name = "ucitelLoginInfo", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ucitelLoginInfoType")
public class WSUcitelLoginInfoBean
        extends WSUcitelBean {

    protected String stagLogin;
    protected String orionLogin;
    @XmlTransient
    protected String orionIdentifikator;
    protected String email;
    protected String rodCislo;
    /**
     * This field and the next two private transient ones are read from the row and printed by
     * toString, but they never appear in the XML.
     */
    @XmlTransient
    private String msTeamsLogin;
    @XmlTransient
    private String uciteleIdentifikator;
    @XmlTransient
    private String uciteleIdc;

    /**
     * Reads the row the cursor currently points at, so the caller must have called next() first;
     * any column label absent from the result set raises SQLException. Returning this lets a row
     * be loaded and added to a list in one expression.
     */
    public WSUcitelLoginInfoBean loadFromResultSet(ResultSet rs) throws SQLException {
        // getLong returns 0 when the column is SQL NULL, so a missing ucitIdno shows up as 0.
        ucitIdno = rs.getLong("ucitIdno");
        jmeno = rs.getString("jmeno");
        prijmeni = rs.getString("prijmeni");
        titulPred = rs.getString("titulPred");
        titulZa = rs.getString("titulZa");
        platnost = rs.getString("platnost");
        zamestnanec = rs.getString("zamestnanec");
        stagLogin = rs.getString("stagLogin");
        orionLogin = rs.getString("orionLogin");
        orionIdentifikator = rs.getString("orionIdentifikator");
        email = rs.getString("email");
        // The label here is rod_cislo, not a camel-case name like the others, so the query alias
        // must match it exactly.
        rodCislo = rs.getString("rod_cislo");
        msTeamsLogin = rs.getString("msTeamsLogin");
        uciteleIdc = rs.getString("uciteleIdc");
        uciteleIdentifikator = rs.getString("uciteleIdentifikator");
        return this;
    }

    public String getStagLogin() {
        return stagLogin;
    }

    public void setStagLogin(String stagLogin) {
        this.stagLogin = stagLogin;
    }

    public String getOrionLogin() {
        return orionLogin;
    }

    public void setOrionLogin(String orionLogin) {
        this.orionLogin = orionLogin;
    }

    public String getOrionIdentifikator() {
        return orionIdentifikator;
    }

    public void setOrionIdentifikator(String orionIdentifikator) {
        this.orionIdentifikator = orionIdentifikator;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    public String getUciteleIdentifikator() {
        return uciteleIdentifikator;
    }

    public void setUciteleIdentifikator(String uciteleIdentifikator) {
        this.uciteleIdentifikator = uciteleIdentifikator;
    }

    public String getUciteleIdc() {
        return uciteleIdc;
    }

    public void setUciteleIdc(String uciteleIdc) {
        this.uciteleIdc = uciteleIdc;
    }

    @Override
    public String toString() {
        // Includes the transient fields, unlike the XML, and ends with the superclass's own
        // string.
        return "WSUcitelLoginInfoBean{" +
                "stagLogin='" + stagLogin + '\'' +
                ", orionLogin='" + orionLogin + '\'' +
                ", orionIdentifikator='" + orionIdentifikator + '\'' +
                ", email='" + email + '\'' +
                ", rodCislo='" + rodCislo + '\'' +
                ", msTeamsLogin='" + msTeamsLogin + '\'' +
                ", uciteleIdentifikator='" + uciteleIdentifikator + '\'' +
                ", uciteleIdc='" + uciteleIdc + '\'' +
                "} " + super.toString();
    }

    public String getMsTeamsLogin() {
        return msTeamsLogin;
    }

    public void setMsTeamsLogin(String msTeamsLogin) {
        this.msTeamsLogin = msTeamsLogin;
    }
}
