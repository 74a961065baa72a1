/*
 * JAXB bean for one teacher row as the orion_ucitele element, holding username, rodCislo, a
 * numeric ucitidno and an identifikator. loadFromResultSet fills three of these fields from the
 * current row of a JDBC ResultSet and returns the same instance, so a caller can write new
 * WSOrionUcitele().loadFromResultSet(rs) inside a row loop. identifikator is set only through its
 * setter, so it stays null after loading unless set separately.
 */
package cz.zcu.stag.services.types.cro;

import java.sql.ResultSet;
import java.sql.SQLException;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlRootElement(name = "orion_ucitele", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "orionType")
public class WSOrionUcitele {

    private String username;
    private String rodCislo;
    private Long ucitidno;
    private String identifikator;

    public WSOrionUcitele(){
    }

    /**
     * @param resultSet Vysledek z SQL dotazu
     * @return Vyplnenej objekt WSOrionUcitele
     * @throws SQLException pri chybe pro volajiciho kod
     */
    public WSOrionUcitele loadFromResultSet(ResultSet resultSet) throws SQLException {
        // Reads the row the cursor is on, so the caller must already have moved it with next(); a
        // column label missing from the query throws SQLException.
        this.username = resultSet.getString("username");
        this.rodCislo = resultSet.getString("rod_cislo");
        // getLong returns 0 for SQL NULL, so a null ucitidno in the row arrives here as 0L rather
        // than null.
        this.ucitidno = resultSet.getLong("ucitidno");
        return this;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    @Override
    public String toString() {
        return "WSOrionUcitele{" +
                "username='" + username + '\'' +
                ", rodCislo='" + rodCislo + '\'' +
                ", ucitidno=" + ucitidno +
                ", identifikator='" + identifikator + '\'' +
                '}';
    }

}
