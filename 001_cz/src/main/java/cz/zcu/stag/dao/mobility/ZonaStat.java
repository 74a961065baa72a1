/*
 * Holds one ZonaStat pairing: a mozoidno and a statidno, a statNazev string, and owner and update
 * values, all set through plain getters and setters.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class ZonaStat {

    /**
     * Both keys are primitive longs and read 0 until set.
     */
    private long mozoidno;
    private long statidno;
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;
    private String statNazev;

    public long getMozoidno() {
        return mozoidno;
    }

    public void setMozoidno(long mozoidno) {
        this.mozoidno = mozoidno;
    }

    public long getStatidno() {
        return statidno;
    }

    public void setStatidno(long statidno) {
        this.statidno = statidno;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public Date getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setDateOfUpdate(Date dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    public String getStatNazev() {
        return statNazev;
    }

    public void setStatNazev(String statNazev) {
        this.statNazev = statNazev;
    }

    /**
     * statNazev is printed right after statidno, ahead of the owner and update values, although it
     * is declared last.
     */
    @Override
    public String toString() {
        return "ZonaStat{" +
                "mozoidno=" + mozoidno +
                ", statidno=" + statidno +
                ", statNazev='" + statNazev + '\'' +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }
}
