/*
 * Plain bean pairing a kppoidno value, the field TemaVSKP's equals compares, with an os_cislo, a
 * priorita and a vybran value, plus the insert/update audit fields. It carries no JAXB annotations
 * and overrides neither equals nor hashCode, so two instances are equal only when they are the
 * same object.
 */
package cz.zcu.stag.kvalifprace;

import java.util.Date;

/**
 * Modelová třída pro Tema Zajemce VSKP
 */
public class TemaZajemceVSKP {

    /**
     * Fields are package-private, so classes in this package can read and write them directly
     * without the accessors below.
     */
    Long kppoidno;
    String os_cislo;
    Short priorita;
    String vybran;
    String owner;
    String updator;
    Date date_of_insert;
    Date date_of_update;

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

    public Long getKppoidno() {
        return kppoidno;
    }

    public void setKppoidno(Long kppoidno) {
        this.kppoidno = kppoidno;
    }

    public String getOs_cislo() {
        return os_cislo;
    }

    public void setOs_cislo(String os_cislo) {
        this.os_cislo = os_cislo;
    }

    public Short getPriorita() {
        return priorita;
    }

    public void setPriorita(Short priorita) {
        this.priorita = priorita;
    }

    public String getVybran() {
        return vybran;
    }

    public void setVybran(String vybran) {
        this.vybran = vybran;
    }

    /**
     * Prints only the four identifying and choice fields and leaves out owner, updator and both
     * dates; any null field is appended as the text null.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TemaZajemceVSKP");
        sb.append("{kppoidno=").append(kppoidno);
        sb.append(", os_cislo='").append(os_cislo).append('\'');
        sb.append(", priorita=").append(priorita);
        sb.append(", vybran='").append(vybran).append('\'');
        sb.append('}');
        return sb.toString();
    }

}
