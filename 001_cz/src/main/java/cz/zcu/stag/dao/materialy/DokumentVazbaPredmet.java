/*
 * Represents one link between a stored file, identified by a numeric id, and a subject, department
 * and variant year, plus an insert timestamp. Setters do no validation, so any field may be null.
 * Equality and hashing use the four key fields and ignore the timestamp, so links that differ only
 * in insert date count as one entry in sets and maps.
 */
package cz.zcu.stag.dao.materialy;

import java.util.Date;

public class DokumentVazbaPredmet {

    String predmet;
    String katedra;
    String rokVarianty;
    Long idSouboru;
    /**
     * Left out of equals and hashCode, so changing it never moves an instance within a hash-based
     * collection.
     */
    Date insert;

    public String getPredmet() {
        return predmet;
    }

    public void setPredmet(String predmet) {
        this.predmet = predmet;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public Long getIdSouboru() {
        return idSouboru;
    }

    public void setIdSouboru(Long idSouboru) {
        this.idSouboru = idSouboru;
    }

    public Date getInsert() {
        return insert;
    }

    public void setInsert(Date insert) {

        this.insert = insert;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        DokumentVazbaPredmet that = (DokumentVazbaPredmet) o;

        // A null field equals only a null field; null on one side and a value on the other returns
        // false.
        if (idSouboru != null ? !idSouboru.equals(that.idSouboru) : that.idSouboru != null) return false;
        if (katedra != null ? !katedra.equals(that.katedra) : that.katedra != null) return false;
        if (predmet != null ? !predmet.equals(that.predmet) : that.predmet != null) return false;
        if (rokVarianty != null ? !rokVarianty.equals(that.rokVarianty) : that.rokVarianty != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields equals compares, with null counting as 0; changing any of
        // them after the object is put in a HashSet leaves it unfindable there.
        int result = predmet != null ? predmet.hashCode() : 0;
        result = 31 * result + (katedra != null ? katedra.hashCode() : 0);
        result = 31 * result + (rokVarianty != null ? rokVarianty.hashCode() : 0);
        result = 31 * result + (idSouboru != null ? idSouboru.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DokumentVazbaPredmet");
        sb.append("{predmet='").append(predmet).append('\'');
        sb.append(", katedra='").append(katedra).append('\'');
        sb.append(", rokVarianty='").append(rokVarianty).append('\'');
        sb.append(", idSouboru=").append(idSouboru);
        sb.append(", insert=").append(insert);
        // The trailing newline puts each entry on its own line when several are concatenated.
        sb.append("}").append("\n");
        return sb.toString();
    }
}
