/*
 * Carries the six inputs for the student grading statistics procedure. AdminDAOImpl reads each
 * getter into the matching PAR_ parameter, sending pocetLet as NUMERIC and the rest as VARCHAR.
 * The fields are plain settable values with no checks, so a field left unset reaches the procedure
 * as null.
 */
package cz.zcu.stag.rwdao.admin;

public class HodnoceniStudentuNaPredmetechStatistikaParamsBean {

    private String uroven;
    /**
     * Boxed so it can stay null. It is bound as PAR_POCET_LET with type NUMERIC.
     */
    private Integer pocetLet;
    private String fakulta;
    private String typStudijnihoProgramu;
    /**
     * Kept as a string and passed to PAR_DO_100_ZAPOC_I_NEUSPESNE as VARCHAR without any
     * conversion.
     */
    private String do100ZapocitavatINeuspesne;
    private String rokPlatnosti;

    public String getUroven() {
        return uroven;
    }

    public void setUroven(String uroven) {
        this.uroven = uroven;
    }

    public Integer getPocetLet() {
        return pocetLet;
    }

    public void setPocetLet(Integer pocetLet) {
        this.pocetLet = pocetLet;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getTypStudijnihoProgramu() {
        return typStudijnihoProgramu;
    }

    public void setTypStudijnihoProgramu(String typStudijnihoProgramu) {
        this.typStudijnihoProgramu = typStudijnihoProgramu;
    }

    public String getDo100ZapocitavatINeuspesne() {
        return do100ZapocitavatINeuspesne;
    }

    public void setDo100ZapocitavatINeuspesne(String do100ZapocitavatINeuspesne) {
        this.do100ZapocitavatINeuspesne = do100ZapocitavatINeuspesne;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    /**
     * Lists all six fields, with string values in single quotes, which makes the inputs readable
     * when a statistics run is logged.
     */
    @Override
    public String toString() {
        return "HodnoceniStudentuNaPredmetechStatistikaParamsBean{" +
                "uroven='" + uroven + '\'' +
                ", pocetLet=" + pocetLet +
                ", fakulta='" + fakulta + '\'' +
                ", typStudijnihoProgramu='" + typStudijnihoProgramu + '\'' +
                ", do100ZapocitavatINeuspesne='" + do100ZapocitavatINeuspesne + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                '}';
    }
}
