/*
 * Records one link from a file, by idSouboru, to a predmet, katedra, year, pracoviste, program or
 * miniprogram. Links are compared field by field, so duplicates can be detected or removed through
 * collections.
 */
package cz.zcu.stag.dao.materialy;

import java.io.Serializable;
import java.util.Date;
import java.util.Objects;

public class DokumentVazba implements Serializable {
    /**
     * Holds the same id as Dokument.idSouboru, which ties the link to its file.
     */
    private Long idSouboru;  
    private String predmet;
    private String katedra;
    private String rokVarianty;
    private String pracoviste;
    private Long pxpridno; // pridno navazaneho programu
    private Long pxmiidno; // idno navazaneho miniprogramu
    /**
     * The only field left out of equals and hashCode, so two links differing only in insert time
     * are treated as the same link.
     */
    private Date dateOfInsert;


    public Long getIdSouboru() {
        return idSouboru;
    }

    public void setIdSouboru(Long idSouboru) {
        this.idSouboru = idSouboru;
    }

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

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public Long getPxpridno() {
        return pxpridno;
    }

    public void setPxpridno(Long pxpridno) {
        this.pxpridno = pxpridno;
    }

    public Long getPxmiidno() {
        return pxmiidno;
    }

    public void setPxmiidno(Long pxmiidno) {
        this.pxmiidno = pxmiidno;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof, unlike Dokument, so a subclass instance can equal a plain
        // DokumentVazba. A null argument returns false here.
        if (!(o instanceof DokumentVazba)) return false;
        DokumentVazba vazba = (DokumentVazba) o;
        // Objects.equals treats two nulls as equal. For example, two links with the same idSouboru
        // and predmet, and every other field null, are equal.
        return Objects.equals(idSouboru, vazba.idSouboru) &&
                Objects.equals(predmet, vazba.predmet) &&
                Objects.equals(katedra, vazba.katedra) &&
                Objects.equals(rokVarianty, vazba.rokVarianty) &&
                Objects.equals(pracoviste, vazba.pracoviste) &&
                Objects.equals(pxpridno, vazba.pxpridno) &&                                    
                Objects.equals(pxmiidno, vazba.pxmiidno);

    }

    @Override
    public int hashCode() {
        // Hashes exactly the seven fields that equals compares, keeping the two consistent.
        return Objects.hash(idSouboru, predmet, katedra, rokVarianty, pracoviste, pxpridno, pxmiidno);
    }
}
