/*
 * Mutable bean for one message tied to the absidno value, holding a title, a body, a visibility
 * code, insert and update timestamps with the matching user names, and the year, faculty and
 * person it relates to. Every field is set and read through plain getters and setters. No setter
 * validates its input or fills in a default. The only logic is toString.
 */
package cz.zcu.stag.dao.absolventi;

import java.util.Date;

public class AbsolventVzkaz {


    /**
     * These three codes are candidate values for viditelnost, but no setter in this class checks
     * that the field holds one of them.
     */
    public static String VIDITELNOST_PRIHLASENE = "P";
    public static String VIDITELNOST_FAKULTA = "F";
    public static String VIDITELNOST_ROK = "R";

    /**
     * The fields are package-private, so code in the same package can read or write them without
     * the accessors.
     */
    Long id;

    Long absidno;

    String titulek;

    String obsah;

    String viditelnost;

    Date date_of_insert;

    Date date_of_update;

    String owner;

    String updator;

    String rok;

    String fakulta;

    String osoba;

    public String getOsoba() {
        return osoba;
    }

    public void setOsoba(String osoba) {
        this.osoba = osoba;
    }

    public String getViditelnost() {
        return viditelnost;
    }

    public void setViditelnost(String viditelnost) {
        this.viditelnost = viditelnost;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getAbsidno() {
        return absidno;
    }

    public void setAbsidno(Long absidno) {
        this.absidno = absidno;
    }

    public String getTitulek() {
        return titulek;
    }

    public void setTitulek(String titulek) {
        this.titulek = titulek;
    }

    public String getObsah() {
        return obsah;
    }

    public void setObsah(String obsah) {
        this.obsah = obsah;
    }

    public Date getDate_of_insert() {
        return date_of_insert;
    }

    public void setDate_of_insert(Date date_of_insert) {
        this.date_of_insert = date_of_insert;
    }

    public Date getDate_of_update() {
        return date_of_update;
    }

    public void setDate_of_update(Date date_of_update) {
        this.date_of_update = date_of_update;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getRok() {
        return rok;
    }

    public void setRok(String rok) {
        this.rok = rok;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    /**
     * Lists id through updator in declaration order and leaves out rok, fakulta and osoba. Null
     * fields print as "null", and the dates use Date's own toString format.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("AbsolventVzkaz");
        sb.append("{id=").append(id);
        sb.append(", absidno=").append(absidno);
        sb.append(", titulek='").append(titulek).append('\'');
        sb.append(", obsah='").append(obsah).append('\'');
        sb.append(", viditelnost='").append(viditelnost).append('\'');
        sb.append(", date_of_insert=").append(date_of_insert);
        sb.append(", date_of_update=").append(date_of_update);
        sb.append(", owner='").append(owner).append('\'');
        sb.append(", updator='").append(updator).append('\'');
        sb.append('}');
        return sb.toString();
    }



}
