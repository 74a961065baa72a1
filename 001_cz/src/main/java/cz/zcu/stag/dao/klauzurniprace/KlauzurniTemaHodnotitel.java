/*
 * Holds one pairing of a klptidno with a ucitidno, plus owner, updator and two Dates, as
 * package-private mutable fields with a getter and setter for each. Unlike the other two classes
 * in this package, it has no toJson, only toString.
 */
package cz.zcu.stag.dao.klauzurniprace;

import java.util.Date;

public class KlauzurniTemaHodnotitel {

    /**
     * Same name and type as the key field of KlauzurniPraceTema. Nothing here checks that a
     * matching topic exists.
     */
    Long klptidno;
    Long ucitidno;
    String owner;
    String updator;
    Date date_of_insert;
    Date date_of_update;

    public Long getKlptidno() {
        return klptidno;
    }

    public void setKlptidno(Long klptidno) {
        this.klptidno = klptidno;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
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

    @Override
    public String toString() {
        // The printed label is KlauzurniPraceHodnotitel, not this class's name, so searches in
        // logs must use that text.
        final StringBuilder sb = new StringBuilder("KlauzurniPraceHodnotitel{");
        sb.append("klptidno=").append(klptidno);
        sb.append(", ucitidno=").append(ucitidno);
        sb.append(", owner='").append(owner).append('\'');
        sb.append(", updator='").append(updator).append('\'');
        // Dates print through Date.toString. Null fields print as null.
        sb.append(", date_of_insert=").append(date_of_insert);
        sb.append(", date_of_update=").append(date_of_update);
        sb.append('}');
        return sb.toString();
    }
}
