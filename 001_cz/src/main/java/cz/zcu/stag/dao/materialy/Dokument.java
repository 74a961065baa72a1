/*
 * Holds one stored file or link record as a serializable bean. It carries visibility flags, owner
 * and timestamps, and can carry an optional list of DokumentVazba links. Identity rests on
 * idSouboru alone, so equals and hashCode let two instances loaded separately match in sets and
 * maps. The other fields do not affect equality.
 */
package cz.zcu.stag.dao.materialy;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class Dokument implements Serializable {

    private Long idSouboru;
    private String nazevSouboru;
    private String nazevSouboruPuvodni;
    private String velikost;
    private String popis;
    private String url;
    /**
     * New documents start with "A" here, which the existing comment marks as visible to everyone.
     */
    private String zverejnit = "A"; //vychozi nastaveni viditelnosti souboru - viditelny pro vsechny
    private Long ucitidno;
    private String owner;
    private Date insert;
    private Date delete;
    /**
     * Like zverejnit, this defaults to "A" rather than null.
     */
    private String zverejnitU = "A"; // viditelnost pro ucitele                                                            
    /**
     * Starts as null, not empty, so code that reads the links must handle a document whose links
     * were never set.
     */
    private List<DokumentVazba> vazby = null; // navazane predmety, katedry, roky, pracoviste, program atp.
    private String ucitel = null;   // priznak, zda jde o soubor ucitele
    /**
     * Stays null unless a caller sets it. No other member of this class reads it.
     */
    private String smazat = null;
    

    /**
     * A document counts as a link whenever url is non-null, even if it is an empty string.
     */
    public boolean isUrl() {
        return this.url != null;
    }

    public String getSmazat() {
        return smazat;
    }

    public void setSmazat(String smazat) {
        this.smazat = smazat;
    }

    public String getUcitel() {
        return ucitel;
    }

    public void setUcitel(String ucitel) {
        this.ucitel = ucitel;
    }

    public List<DokumentVazba> getVazby() {
        return vazby;
    }

    public void setVazby(List<DokumentVazba> vazby) {
        this.vazby = vazby;
    }

    public Dokument() {
    }

    /**
     * The text leaves out vazby, ucitel and smazat, so two documents that differ only in those
     * fields print the same.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("Dokument");
        sb.append("{idSouboru=").append(idSouboru);
        sb.append(", nazevSouboru='").append(nazevSouboru).append('\'');
        sb.append(", nazevSouboruPuvodni='").append(nazevSouboruPuvodni).append('\'');
        sb.append(", velikost='").append(velikost).append('\'');
        sb.append(", popis='").append(popis).append('\'');
        sb.append(", url='").append(url).append('\'');
        sb.append(", zverejnit='").append(zverejnit).append('\'');
        sb.append(", ucitidno=").append(ucitidno);
        sb.append(", owner='").append(owner).append('\'');
        sb.append(", insert=").append(insert);
        sb.append(", delete=").append(delete);
        sb.append(", zverejnitU='").append(zverejnitU).append('\'');
        sb.append('}');
        return sb.toString();
    }

    public Long getIdSouboru() {
        return idSouboru;
    }

    public void setIdSouboru(Long idSouboru) {
        this.idSouboru = idSouboru;
    }

    public String getNazevSouboru() {
        return nazevSouboru;
    }

    public void setNazevSouboru(String nazevSouboru) {
        this.nazevSouboru = nazevSouboru;
    }

    public String getNazevSouboruPuvodni() {
        return nazevSouboruPuvodni;
    }

    public void setNazevSouboruPuvodni(String nazevSouboruPuvodni) {
        this.nazevSouboruPuvodni = nazevSouboruPuvodni;
    }

    public String getVelikost() {
        return velikost;
    }

    public void setVelikost(String velikost) {
        this.velikost = velikost;
    }

    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getZverejnit() {
        return zverejnit;
    }

    public void setZverejnit(String zverejnit) {
        this.zverejnit = zverejnit;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getInsert() {
        return insert;
    }

    public void setInsert(Date insert) {
        this.insert = insert;
    }

    public Date getDelete() {
        return delete;
    }

    public void setDelete(Date delete) {
        this.delete = delete;
    }

    public String getZverejnitU() {
        return zverejnitU;
    }

    public void setZverejnitU(String zverejnitU) {
        this.zverejnitU = zverejnitU;
    }

    /**
     * getClass is compared rather than instanceof, so a subclass instance never equals a plain
     * Dokument.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Dokument dokument = (Dokument) o;

        // Compares only idSouboru. For example, ids 7 and 7 are equal whatever the names. Two
        // unsaved documents with null ids are also equal, which matters when several are put into
        // a set before ids are assigned.
        return !(idSouboru != null ? !idSouboru.equals(dokument.idSouboru) : dokument.idSouboru != null);
    }

    @Override
    public int hashCode() {
        // Matches equals: a null id hashes to 0, so all documents without an id share one bucket.
        return idSouboru != null ? idSouboru.hashCode() : 0;
    }
    
}
