/*
 * Carries one arriving person's details read from a database row, adding fax, poznamka, stpoIdno,
 * kontidno, esi and a list of keys to the fields inherited from OsobaUdajeGeneric.
 * loadFromResultSet reads its own columns, then passes the same row to the superclass loader and
 * returns this so calls can be chained. The key list is held as a List but moves in and out as one
 * comma-joined string. JAXB writes its own fields directly and leaves out the key list. Equality
 * rests on stpoIdno alone.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.osoby.OsobaUdajeGeneric;

import io.swagger.v3.oas.annotations.ExternalDocumentation;
import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Osobní údaje studenta pro přijezdy
 */
@XmlRootElement(name = "prijezdOsoba", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "prijezdOsobaType")
public class PrijezdOsoba extends OsobaUdajeGeneric implements Serializable {
    private static final long serialVersionUID = 59880119780967540L;

    /**
     * Indikuje načtení atributů ze záznamu v databázi
     */
    private boolean inDatabase = false;
    private String fax;
    private String poznamka;
    private long stpoIdno;
    /**
     * Boxed so that a SQL NULL in kontidno stays null instead of turning into 0.
     */
    private Long kontidno;
    private String esi;

    /**
     * specifické potřeby - klíč do číselníku ANO_ZDR
     */
    @XmlTransient
    @Schema(description = "Specifické potřeby - klíč do číselníku ANO_ZDR",
            externalDocs = @ExternalDocumentation(
                    url = "https://is-stag.zcu.cz/napoveda/system-doc/sys_domena_ANO_ZDR.html"))
    private List<String> zdrSpecifika;

    @Override
    public PrijezdOsoba loadFromResultSet(ResultSet resultSet) throws SQLException {

        setFax(resultSet.getString("fax"));
        setPoznamka(resultSet.getString("poznamka"));
        setStpoIdno(resultSet.getLong("stpoidno"));
        setEsi(resultSet.getString("esi"));

        // getLong returns 0 for SQL NULL, so getObject is checked first to keep the null.
        kontidno = resultSet.getObject("kontidno") == null ? null : resultSet.getLong("kontidno");
        // The column is split on commas with no trimming, so "A,B" gives [A, B] and "A, B" gives
        // [A, " B"]. Arrays.asList returns a fixed-size list that cannot be added to, while a NULL
        // column gives an empty ArrayList.
        zdrSpecifika = resultSet.getObject("zdr_specifika_list") != null
                ? Arrays.asList(resultSet.getString("zdr_specifika_list").split(",")) : new ArrayList<>();

        inDatabase = true;

        // The superclass reads its columns from the same current row, so the cursor must stay on
        // that row between the two reads.
        super.loadFromResultSet(resultSet);

        return this;
    }

    public String getEsi() {
        return esi;
    }

    public void setEsi(String esi) {
        this.esi = esi;
    }

    @Override
    public void upravUdaje() {
        super.upravUdaje();
    }

    public boolean isInDatabase() {
        return inDatabase;
    }

    public void setInDatabase(boolean inDatabase) {
        this.inDatabase = inDatabase;
    }

    public Long getKontidno() {
        return kontidno;
    }

    public void setKontidno(Long kontidno) {
        this.kontidno = kontidno;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getFax() {
        return fax;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setStpoIdno(long stpoIdno) {
        this.stpoIdno = stpoIdno;
    }

    public long getStpoIdno() {
        return stpoIdno;
    }

    public List<String> getZdrSpecifika() {
        return zdrSpecifika;
    }

    /**
     * Joins the list back with commas, so [A, B] gives "A,B". An empty list gives "" and a null
     * list gives null.
     */
    public String getZdrSpecifikaStr() {
        return zdrSpecifika == null ? null : String.join(",", zdrSpecifika);
    }

    /**
     * Unlike loadFromResultSet, which leaves an empty list for a NULL column, input that
     * HelperFunctions.isEmpty reports as empty sets the list to null.
     */
    public void setZdrSpecifikaStr(String zdrSpecifikaStr) {
        zdrSpecifika = HelperFunctions.isEmpty(zdrSpecifikaStr) ? null : Arrays.asList(zdrSpecifikaStr.split(","));
    }

    public void setZdrSpecifika(List<String> zdrSpecifika) {
        this.zdrSpecifika = zdrSpecifika;
    }

    /**
     * Returns false as soon as any of these inherited fields is missing: prijmeni, jmeno,
     * obcanstviId, datumNaroz, statIdnoNaro, mistoNar, email or statIdnoBydl. The address rule
     * then branches on statIdnoBydl. When it equals STAT_CR only admiIdnoBydl is needed, and any
     * other value needs okresCizi, obecCizi, pscCizi, ulice and cisloUlice.
     */
    public boolean isVyplnenyVsechnyPovinneOsUdaje() {
        if (HelperFunctions.isEmpty(prijmeni)
                || HelperFunctions.isEmpty(jmeno)
                || obcanstviId == null
                || datumNaroz == null
                || statIdnoNaro == null
                || HelperFunctions.isEmpty(mistoNar)
                || HelperFunctions.isEmpty(email)
                || statIdnoBydl == null
                || (statIdnoBydl == STAT_CR && admiIdnoBydl == null)
                || (statIdnoBydl != STAT_CR && (HelperFunctions.isEmpty(okresCizi)
                || HelperFunctions.isEmpty(obecCizi)
                || HelperFunctions.isEmpty(pscCizi)
                || HelperFunctions.isEmpty(ulice)
                || HelperFunctions.isEmpty(cisloUlice)))) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return "PrijezdOsoba{"
                + super.toString()
                + "fax='" + fax + '\''
                + ", poznamka='" + poznamka + '\''
                + ", stpoIdno=" + stpoIdno
                + ", zdrSpecifika=" + zdrSpecifika
                + "}";
    }

    /**
     * Two instances are equal when they have exactly this class and share stpoIdno, and all other
     * fields are ignored. Objects that were never loaded all hold stpoIdno 0 and so compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        PrijezdOsoba that = (PrijezdOsoba) o;
        return stpoIdno == that.stpoIdno;
    }

    /**
     * XORs the upper and lower 32 bits of stpoIdno, the same value Long.hashCode gives, so it
     * agrees with equals.
     */
    @Override
    public int hashCode() {
        return (int) (stpoIdno ^ (stpoIdno >>> 32));
    }
}
