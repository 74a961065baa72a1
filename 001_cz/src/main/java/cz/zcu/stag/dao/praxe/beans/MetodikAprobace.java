/*
 * Holds six values: the pxamidno and ucitidno keys, the aprobace and aprobaceSlovy strings,
 * platnost and jmenoPrijmeni. It has no loading or checking logic, so whatever code fills it
 * decides which fields are set. Any field it leaves unset stays null.
 */
package cz.zcu.stag.dao.praxe.beans;

public class MetodikAprobace {

    private Long pxamidno;
    private Long ucitidno;
    /**
     * A plain string here. PraxeAprobace and AprobaceUcitele instead keep this kind of value
     * inside an Aprobace object.
     */
    private String aprobace;
    private String aprobaceSlovy;
    private String platnost;
    private String jmenoPrijmeni;

    public Long getPxamidno() {
        return pxamidno;
    }

    public void setPxamidno(Long pxamidno) {
        this.pxamidno = pxamidno;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getAprobace() {
        return aprobace;
    }

    public void setAprobace(String aprobace) {
        this.aprobace = aprobace;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public String getJmenoPrijmeni() {
        return jmenoPrijmeni;
    }

    public void setJmenoPrijmeni(String jmenoPrijmeni) {
        this.jmenoPrijmeni = jmenoPrijmeni;
    }

    public String getAprobaceSlovy() {
        return aprobaceSlovy;
    }

    public void setAprobaceSlovy(String aprobaceSlovy) {
        this.aprobaceSlovy = aprobaceSlovy;
    }

    @Override
    public String toString() {
        // The strings are quoted and the two Long keys are not. A null prints as null, quoted for
        // the string fields.
        return "MetodikAprobace{" +
                "pxamidno=" + pxamidno +
                ", ucitidno=" + ucitidno +
                ", aprobace='" + aprobace + '\'' +
                ", aprobaceSlovy='" + aprobaceSlovy + '\'' +
                ", platnost='" + platnost + '\'' +
                ", jmenoPrijmeni='" + jmenoPrijmeni + '\'' +
                '}';
    }
}
