/*
 * Holds fourteen values in one plain object, filled either all at once through the long
 * constructor or one at a time through setters. Several names repeat fields of WSDoktorandBean,
 * and the rest come in pairs ending in Od and Do. It carries no JAXB annotations, unlike the other
 * types here, and uses java.util.Date, whereas WSDoktorandBean holds java.sql.Date values. Every
 * field may be null, the numeric ones included, because they are boxed.
 */
package cz.zcu.stag.services.types.common;

import java.util.Date;

/**
 * WS proxy;
 *
 */
public class WSDoktorandSearchBean {

    /**
     * The six string fields get no format check; whatever the caller passes is stored verbatim.
     */
    private String fakultaSp;
    private String kodSp;
    private String formaSp;
    private String jazykPlanu;
    private String pracoviste;
    private String stav;
    /**
     * Dates come in pairs ending in Od and Do, and nothing here enforces any order between the two
     * members of a pair.
     */
    private Date zacatekOd;
    private Date zacatekDo;
    /**
     * Integer rather than int, so an unset value stays null instead of defaulting to 0.
     */
    private Integer rocnikOd;
    private Integer rocnikDo;
    private Date konecOd;
    private Date konecDo;
    /**
     * Also boxed, so a null Long stays distinct from an id of 0.
     */
    private Long skolitelUcitIdno;
    private Long skolitelSpecialistaUcitIdno;

    public WSDoktorandSearchBean() {
    }

    /**
     * Parameters follow the field declaration order exactly; several neighbours share a type, such
     * as zacatekOd and zacatekDo or the two Long ids, so transposed arguments compile without any
     * warning.
     */
    public WSDoktorandSearchBean(
            String fakultaSp,
            String kodSp,
            String formaSp,
            String jazykPlanu,
            String pracoviste,
            String stav,
            Date zacatekOd,
            Date zacatekDo,
            Integer rocnikOd,
            Integer rocnikDo,
            Date konecOd,
            Date konecDo,
            Long skolitelUcitIdno,
            Long skolitelSpecialistaUcitIdno
    ) {
        this.fakultaSp = fakultaSp;
        this.kodSp = kodSp;
        this.formaSp = formaSp;
        this.jazykPlanu = jazykPlanu;
        this.pracoviste = pracoviste;
        this.stav = stav;
        this.zacatekOd = zacatekOd;
        this.zacatekDo = zacatekDo;
        this.rocnikOd = rocnikOd;
        this.rocnikDo = rocnikDo;
        this.konecOd = konecOd;
        this.konecDo = konecDo;
        this.skolitelUcitIdno = skolitelUcitIdno;
        this.skolitelSpecialistaUcitIdno = skolitelSpecialistaUcitIdno;
    }

    public String getFakultaSp() {
        return fakultaSp;
    }

    public void setFakultaSp(String fakultaSp) {
        this.fakultaSp = fakultaSp;
    }

    public String getKodSp() {
        return kodSp;
    }

    public void setKodSp(String kodSp) {
        this.kodSp = kodSp;
    }

    public String getFormaSp() {
        return formaSp;
    }

    public void setFormaSp(String formaSp) {
        this.formaSp = formaSp;
    }

    public String getJazykPlanu() {
        return jazykPlanu;
    }

    public void setJazykPlanu(String jazykPlanu) {
        this.jazykPlanu = jazykPlanu;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }

    /**
     * Date getters and setters pass the same mutable object in and out without copying.
     */
    public Date getZacatekOd() {
        return zacatekOd;
    }

    public void setZacatekOd(Date zacatekOd) {
        this.zacatekOd = zacatekOd;
    }

    public Date getZacatekDo() {
        return zacatekDo;
    }

    public void setZacatekDo(Date zacatekDo) {
        this.zacatekDo = zacatekDo;
    }

    public Integer getRocnikOd() {
        return rocnikOd;
    }

    public void setRocnikOd(Integer rocnikOd) {
        this.rocnikOd = rocnikOd;
    }

    public Integer getRocnikDo() {
        return rocnikDo;
    }

    public void setRocnikDo(Integer rocnikDo) {
        this.rocnikDo = rocnikDo;
    }

    public Date getKonecOd() {
        return konecOd;
    }

    public void setKonecOd(Date konecOd) {
        this.konecOd = konecOd;
    }

    public Date getKonecDo() {
        return konecDo;
    }

    public void setKonecDo(Date konecDo) {
        this.konecDo = konecDo;
    }

    /**
     * Returns null when no id was given, and unboxing that null into a long throws a
     * NullPointerException.
     */
    public Long getSkolitelUcitIdno() {
        return skolitelUcitIdno;
    }

    public void setSkolitelUcitIdno(Long skolitelUcitIdno) {
        this.skolitelUcitIdno = skolitelUcitIdno;
    }

    public Long getSkolitelSpecialistaUcitIdno() {
        return skolitelSpecialistaUcitIdno;
    }

    public void setSkolitelSpecialistaUcitIdno(Long skolitelSpecialistaUcitIdno) {
        this.skolitelSpecialistaUcitIdno = skolitelSpecialistaUcitIdno;
    }
}
