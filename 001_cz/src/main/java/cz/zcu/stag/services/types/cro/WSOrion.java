/*
 * Plain JAXB bean carrying one person's username, card number, visual id and rodCislo, bound as
 * the orion element. The getters and setters only read and write the fields, and toString lists
 * all four for logging.
 */
package cz.zcu.stag.services.types.cro;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "orion", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orionType")
public class WSOrion {

    /**
     * With FIELD access each private field maps to a child element of the same name, and a null
     * field is left out of the XML.
     */
    private String username;
    private String cisloKarty;
    private String vizualniId;
    private String rodCislo;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getCisloKarty() {
        return cisloKarty;
    }

    public void setCisloKarty(String cisloKarty) {
        this.cisloKarty = cisloKarty;
    }

    public String getVizualniId() {
        return vizualniId;
    }

    public void setVizualniId(String vizualniId) {
        this.vizualniId = vizualniId;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    /**
     * Values are printed quoted as they stand, so a null field shows as 'null'.
     */
    @Override
    public String toString() {
        return "WSOrion{" +
                "username='" + username + '\'' +
                ", cisloKarty='" + cisloKarty + '\'' +
                ", vizualniId='" + vizualniId + '\'' +
                ", rodCislo='" + rodCislo + '\'' +
                '}';
    }
}
