/*
 * Holds one e-learning activity row joined with its system and link data, filled from a JDBC row
 * by loadFromResultSet. The three identifiers elakidno, elsyidno and elavidno sit beside plain
 * string columns copied as they are. predmety and vazby are never read by loadFromResultSet, so
 * they hold only what their setters put there. Because the class is Serializable, every field, the
 * vazby list included, is written out when an instance is serialized.
 */
package cz.zcu.stag.dao.aktivity;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/**
 * View objekt - Systém aktivity - obsahuje kompletní informace o aktivitě
 *
 * @see ELSystem
 * @see ELAktivitaVazbaSystem
 */
public class ELSystemAktivita implements Serializable {

    /**
     * Fixed serialization version; changing it makes instances serialized earlier unreadable.
     */
    private static final long serialVersionUID = -2139841219164511746L;

    /**
     * Activity identifier from column elakidno; an SQL NULL arrives as 0 because ResultSet.getLong
     * maps NULL to 0.
     */
    private long elakidno;
    /**
     * Not filled by loadFromResultSet; set only through setPredmety.
     */
    private String predmety;
    private String nazev;
    private String kod;
    private String url;
    /**
     * System identifier from column elsyidno; the system's type and name come from separate
     * columns in the same row.
     */
    private long elsyidno;
    private String typElSystemu;
    private String nazevSystemu;
    /**
     * Link identifier from column elavidno, 0 when the column is NULL.
     */
    private long elavidno;
    private String zkr_predm;
    private String prac_zkr;
    private String zkr_predm_ra;
    private String prac_zkr_ra;
    private String skupiny_ra;
    private String skupiny_zk;
    /**
     * Linked records; loadFromResultSet leaves this untouched, so it stays null until setVazby is
     * called.
     */
    private List<ELAktivitaVazbaSystem> vazby;

    public long getElakidno() {
        return elakidno;
    }

    public void setElakidno(long elakidno) {
        this.elakidno = elakidno;
    }

    public String getPredmety() {
        return predmety;
    }

    public void setPredmety(String predmety) {
        this.predmety = predmety;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getElsyidno() {
        return elsyidno;
    }

    public void setElsyidno(long elsyidno) {
        this.elsyidno = elsyidno;
    }

    public String getTypElSystemu() {
        return typElSystemu;
    }

    public void setTypElSystemu(String typElSystemu) {
        this.typElSystemu = typElSystemu;
    }

    public String getNazevSystemu() {
        return nazevSystemu;
    }

    public void setNazevSystemu(String nazevSystemu) {
        this.nazevSystemu = nazevSystemu;
    }

    public long getElavidno() {
        return elavidno;
    }

    public void setElavidno(long elavidno) {
        this.elavidno = elavidno;
    }

    public String getZkr_predm() {
        return zkr_predm;
    }

    public void setZkr_predm(String zkr_predm) {
        this.zkr_predm = zkr_predm;
    }

    public String getPrac_zkr() {
        return prac_zkr;
    }

    public void setPrac_zkr(String prac_zkr) {
        this.prac_zkr = prac_zkr;
    }

    public String getZkr_predm_ra() {
        return zkr_predm_ra;
    }

    public void setZkr_predm_ra(String zkr_predm_ra) {
        this.zkr_predm_ra = zkr_predm_ra;
    }

    public String getPrac_zkr_ra() {
        return prac_zkr_ra;
    }

    public void setPrac_zkr_ra(String prac_zkr_ra) {
        this.prac_zkr_ra = prac_zkr_ra;
    }

    public String getSkupiny_ra() {
        return skupiny_ra;
    }

    public void setSkupiny_ra(String skupiny_ra) {
        this.skupiny_ra = skupiny_ra;
    }

    public String getSkupiny_zk() {
        return skupiny_zk;
    }

    public void setSkupiny_zk(String skupiny_zk) {
        this.skupiny_zk = skupiny_zk;
    }

    public List<ELAktivitaVazbaSystem> getVazby() {
        return vazby;
    }

    public void setVazby(List<ELAktivitaVazbaSystem> vazby) {
        this.vazby = vazby;
    }

    @Override
    public String toString() {
        // Prints every field; vazby is rendered through the list's own toString and so through
        // each element's toString, and null fields appear as null.
        return "ELSystemAktivita{" +
                "elakidno=" + elakidno +
                ", predmety='" + predmety + '\'' +
                ", nazev='" + nazev + '\'' +
                ", kod='" + kod + '\'' +
                ", url='" + url + '\'' +
                ", elsyidno=" + elsyidno +
                ", typElSystemu='" + typElSystemu + '\'' +
                ", nazevSystemu='" + nazevSystemu + '\'' +
                ", elavidno=" + elavidno +
                ", zkr_predm='" + zkr_predm + '\'' +
                ", prac_zkr='" + prac_zkr + '\'' +
                ", zkr_predm_ra='" + zkr_predm_ra + '\'' +
                ", prac_zkr_ra='" + prac_zkr_ra + '\'' +
                ", skupiny_ra='" + skupiny_ra + '\'' +
                ", skupiny_zk='" + skupiny_zk + '\'' +
                ", vazby=" + vazby +
                '}';
    }

    /**
     * Copies the columns of the row rs currently points at, so the caller must have advanced rs
     * onto a row first. A missing column makes the driver throw SQLException partway through,
     * leaving the fields read before it already overwritten.
     */
    public void loadFromResultSet(ResultSet rs) throws SQLException {
        elakidno = rs.getLong("elakidno");
        nazev = rs.getString("nazev");
        kod = rs.getString("kod");
        url = rs.getString("url");

        elsyidno = rs.getLong("elsyidno");
        // Column names differ from the field names here: typ_el_systemu feeds typElSystemu and
        // nazev_systemu feeds nazevSystemu.
        typElSystemu = rs.getString("typ_el_systemu");
        nazevSystemu = rs.getString("nazev_systemu");

        elavidno = rs.getLong("elavidno");
        // The remaining string columns are stored without parsing; an SQL NULL gives null.
        zkr_predm = rs.getString("zkr_predm");
        prac_zkr = rs.getString("prac_zkr");
        zkr_predm_ra = rs.getString("zkr_predm_ra");
        prac_zkr_ra = rs.getString("prac_zkr_ra");
        skupiny_ra = rs.getString("skupiny_ra");
        skupiny_zk = rs.getString("skupiny_zk");
    }
}
