/*
 * Mutable holder of the student or applicant data tied to a document: personal number, two
 * applicant IDNOs, case-file name and faculty.
 */
package cz.zcu.stag.services.dao.ess;

/**
 * Údaje studenta nebo uchazeče k písemnosti.
 */
public class EssStudentUchazecPisemnosti {

    private String osCislo;
    /**
     * Both applicant IDNOs are boxed Long, so null marks an absent value, and nothing here
     * requires either of them or osCislo to be set.
     */
    private Long uchazecIdnoPrri;
    private Long uchazecIdnoPrrw;
    private String nazevSpisu;
    private String fakulta;

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public Long getUchazecIdnoPrri() {
        return uchazecIdnoPrri;
    }

    public void setUchazecIdnoPrri(Long uchazecIdnoPrri) {
        this.uchazecIdnoPrri = uchazecIdnoPrri;
    }

    public Long getUchazecIdnoPrrw() {
        return uchazecIdnoPrrw;
    }

    public void setUchazecIdnoPrrw(Long uchazecIdnoPrrw) {
        this.uchazecIdnoPrrw = uchazecIdnoPrrw;
    }

    public String getNazevSpisu() {
        return nazevSpisu;
    }

    public void setNazevSpisu(String nazevSpisu) {
        this.nazevSpisu = nazevSpisu;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }
}
