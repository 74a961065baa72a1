/*
 * Extends VyjezdStudenta with a phone and an email string for each of the four coordinator ids,
 * and is the type VyjezdyStudentaDAO.selectVyjezdStudenta returns. The strings are plain
 * properties: nothing in the class ties them to the inherited ucitIdno* values. Changing an id
 * leaves the matching phone and email as they were unless the caller also sets them. toString
 * joins the parent's output with these eight values, so one call prints the whole loaded record.
 */
package cz.zcu.stag.dao.ects;

public class VyjezdStudentaForEdit extends VyjezdStudenta  {

    /**
     * Each _telefon/_email pair matches the inherited ucitIdno field whose name it repeats. The
     * pairs are only stored and read back here.
     */
    private String ucitIdnoDcAdministrace_telefon;
    private String ucitIdnoDcAdministrace_email;
    private String ucitIdnoDcPodpis_telefon;
    private String ucitIdnoDcPodpis_email;
    private String ucitIdnoIcAdministrace_telefon;
    private String ucitIdnoIcAdministrace_email;
    private String ucitIdnoIcPodpis_telefon;
    private String ucitIdnoIcPodpis_email;

    public String getUcitIdnoDcAdministrace_telefon() {
        return ucitIdnoDcAdministrace_telefon;
    }

    public void setUcitIdnoDcAdministrace_telefon(String ucitIdnoDcAdministrace_telefon) {
        this.ucitIdnoDcAdministrace_telefon = ucitIdnoDcAdministrace_telefon;
    }

    public String getUcitIdnoDcAdministrace_email() {
        return ucitIdnoDcAdministrace_email;
    }

    public void setUcitIdnoDcAdministrace_email(String ucitIdnoDcAdministrace_email) {
        this.ucitIdnoDcAdministrace_email = ucitIdnoDcAdministrace_email;
    }

    public String getUcitIdnoDcPodpis_telefon() {
        return ucitIdnoDcPodpis_telefon;
    }

    public void setUcitIdnoDcPodpis_telefon(String ucitIdnoDcPodpis_telefon) {
        this.ucitIdnoDcPodpis_telefon = ucitIdnoDcPodpis_telefon;
    }

    public String getUcitIdnoDcPodpis_email() {
        return ucitIdnoDcPodpis_email;
    }

    public void setUcitIdnoDcPodpis_email(String ucitIdnoDcPodpis_email) {
        this.ucitIdnoDcPodpis_email = ucitIdnoDcPodpis_email;
    }

    public String getUcitIdnoIcAdministrace_telefon() {
        return ucitIdnoIcAdministrace_telefon;
    }

    public void setUcitIdnoIcAdministrace_telefon(String ucitIdnoIcAdministrace_telefon) {
        this.ucitIdnoIcAdministrace_telefon = ucitIdnoIcAdministrace_telefon;
    }

    public String getUcitIdnoIcAdministrace_email() {
        return ucitIdnoIcAdministrace_email;
    }

    public void setUcitIdnoIcAdministrace_email(String ucitIdnoIcAdministrace_email) {
        this.ucitIdnoIcAdministrace_email = ucitIdnoIcAdministrace_email;
    }

    public String getUcitIdnoIcPodpis_telefon() {
        return ucitIdnoIcPodpis_telefon;
    }

    public void setUcitIdnoIcPodpis_telefon(String ucitIdnoIcPodpis_telefon) {
        this.ucitIdnoIcPodpis_telefon = ucitIdnoIcPodpis_telefon;
    }

    public String getUcitIdnoIcPodpis_email() {
        return ucitIdnoIcPodpis_email;
    }

    public void setUcitIdnoIcPodpis_email(String ucitIdnoIcPodpis_email) {
        this.ucitIdnoIcPodpis_email = ucitIdnoIcPodpis_email;
    }



    /**
     * Prints the parent output first, then a space and a VyjezdStudentaForEdit block with all
     * eight contact strings. Unset values appear as null.
     */
    public String toString() {
        return super.toString() +
                " VyjezdStudentaForEdit{" +
                "ucitIdnoDcAdministrace_telefon='" + ucitIdnoDcAdministrace_telefon + '\'' +
                ", ucitIdnoDcAdministrace_email='" + ucitIdnoDcAdministrace_email + '\'' +
                ", ucitIdnoDcPodpis_telefon='" + ucitIdnoDcPodpis_telefon + '\'' +
                ", ucitIdnoDcPodpis_email='" + ucitIdnoDcPodpis_email + '\'' +
                ", ucitIdnoIcAdministrace_telefon='" + ucitIdnoIcAdministrace_telefon + '\'' +
                ", ucitIdnoIcAdministrace_email='" + ucitIdnoIcAdministrace_email + '\'' +
                ", ucitIdnoIcPodpis_telefon='" + ucitIdnoIcPodpis_telefon + '\'' +
                ", ucitIdnoIcPodpis_email='" + ucitIdnoIcPodpis_email + '\'' +
                '}';
    }
}
