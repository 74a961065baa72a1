/*
 * Holds one news item as a mutable record: ids and codes, audience and owner, header and body
 * text, importance, timestamps, a publication/expiry window kept both as Date and as String, and
 * attached documents. isPlatna tests an instant against the Date window. equals and hashCode
 * compare only id, and toString prints most fields.
 */
package cz.zcu.stag.dao.aktuality;

import java.util.Date;
import java.util.List;

/**
 * Fields have no access modifier, so code in the same package can read and write them without
 * going through the setters.
 */
public class Aktualita {
    /**
     * The only field used by equals and hashCode, so changing it while the object sits in a
     * HashSet or HashMap key strands the entry.
     */
    Long id;
    Long ucitidno;
    String pracZkr;
    String zkrPredm;
    String fakulta;

    String role;
    String owner;

    String hlavicka;
    String text;
    String dulezitost;

    Date dateOfInsert;
    Date dateOfUpdate;
    /**
     * Lower bound of the validity window; null means no start limit in isPlatna.
     */
    Date datumPublikace;
    /**
     * Upper bound of the validity window; null means no end limit in isPlatna.
     */
    Date datumVyprseni;
    /**
     * Kept separately from datumPublikace and never synced with it here, so setting one leaves the
     * other unchanged.
     */
    String publikace;
    /**
     * Likewise independent of datumVyprseni; isPlatna reads only the Date fields.
     */
    String vyprseni;
    String rokPlatnosti;

    String ucitel;

    /**
     * Starts as null rather than an empty list, so callers must null-check before iterating.
     */
    List<AktualitaDokument> dokumenty = null;

    public List<AktualitaDokument> getDokumenty() {
        return dokumenty;
    }

    public void setDokumenty(List<AktualitaDokument> dokumenty) {
        this.dokumenty = dokumenty;
    }

    public String getUcitel() {
        return ucitel;
    }

    public void setUcitel(String ucitel) {
        this.ucitel = ucitel;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getPublikace() {
        return publikace;
    }

    public void setPublikace(String publikace) {
        this.publikace = publikace;
    }

    public String getVyprseni() {
        return vyprseni;
    }

    public void setVyprseni(String vyprseni) {
        this.vyprseni = vyprseni;
    }

    public String getDulezitost() {
        return dulezitost;
    }

    public void setDulezitost(String dulezitost) {
        this.dulezitost = dulezitost;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getHlavicka() {
        return hlavicka;
    }

    public void setHlavicka(String hlavicka) {
        this.hlavicka = hlavicka;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public Date getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setDateOfUpdate(Date dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    public Date getDatumPublikace() {
        return datumPublikace;
    }

    public void setDatumPublikace(Date datumPublikace) {
        this.datumPublikace = datumPublikace;
    }

    public Date getDatumVyprseni() {
        return datumVyprseni;
    }

    public void setDatumVyprseni(Date datumVyprseni) {
        this.datumVyprseni = datumVyprseni;
    }

    /**
     * Both bounds are inclusive at millisecond precision: with publication at 1000 and expiry at
     * 2000, current 1000 and 2000 return true, while 999 and 2001 return false. With both dates
     * null, current is never read and the result is true.
     */
    public boolean isPlatna(Date current) {
        if (datumPublikace != null) {
            long time = datumPublikace.getTime();
            if (time > current.getTime()) return false;
        }
        if (datumVyprseni != null) {
            long time = datumVyprseni.getTime();
            if (time < current.getTime()) return false;
        }
        return true;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass() rather than using instanceof means a subclass instance never equals
        // an Aktualita.
        if (o == null || getClass() != o.getClass()) return false;

        Aktualita aktualita = (Aktualita) o;

        // Two items that both have a null id count as equal, which matters before an id is
        // assigned.
        if (id != null ? !id.equals(aktualita.id) : aktualita.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, matching equals, where null ids are equal.
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Leaves out dulezitost, the string dates, rokPlatnosti, ucitel and dokumenty, so log
        // output does not show them.
        final StringBuilder sb = new StringBuilder();
        sb.append("Aktualita");
        sb.append("{id=").append(id);
        sb.append(", ucitidno=").append(ucitidno);
        sb.append(", pracZkr='").append(pracZkr).append('\'');
        sb.append(", zkrPredm='").append(zkrPredm).append('\'');
        sb.append(", fakulta='").append(fakulta).append('\'');
        sb.append(", role='").append(role).append('\'');
        sb.append(", owner='").append(owner).append('\'');
        sb.append(", hlavicka='").append(hlavicka).append('\'');
        sb.append(", text='").append(text).append('\'');
        sb.append(", dateOfInsert=").append(dateOfInsert);
        sb.append(", dateOfUpdate=").append(dateOfUpdate);
        sb.append(", datumPublikace=").append(datumPublikace);
        sb.append(", datumVyprseni=").append(datumVyprseni);
        sb.append('}');
        return sb.toString();
    }
}
