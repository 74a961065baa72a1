/*
 * Plain mutable holder laid out like RizeniPozadovaneInformace, with the same povinnost, maximum,
 * public note and audit fields. Where that class has mopiidno and a moRizeniTypyInformaci text,
 * this one has mopsidno and a third long, tysoidno. Getters return and setters store exactly what
 * they are given, with no checks, conversion or defaults.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class RizeniPozadovaneSoubory {
    /**
     * All three identifiers are primitive longs, so an unset one reads as 0. A caller cannot tell
     * an unset identifier from one set to 0.
     */
    private long mopsidno;
    private long moriidno;
    private long tysoidno;
    private String povinnost;
    /**
     * Boxed Long, so null is allowed here and stays null through the getter and toString.
     */
    private Long maximumBodu;
    private String poznamkaVerejna;
    private String owner;
    /**
     * Both audit dates are stored and returned as the caller's own Date objects, so a later change
     * to one of those objects shows up in this record.
     */
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    public long getMopsidno() {
        return mopsidno;
    }

    public void setMopsidno(long mopsidno) {
        this.mopsidno = mopsidno;
    }

    public long getMoriidno() {
        return moriidno;
    }

    public void setMoriidno(long moriidno) {
        this.moriidno = moriidno;
    }

    public long getTysoidno() {
        return tysoidno;
    }

    public void setTysoidno(long tysoidno) {
        this.tysoidno = tysoidno;
    }

    public String getPovinnost() {
        return povinnost;
    }

    public void setPovinnost(String povinnost) {
        this.povinnost = povinnost;
    }

    public Long getMaximumBodu() {
        return maximumBodu;
    }

    public void setMaximumBodu(Long maximumBodu) {
        this.maximumBodu = maximumBodu;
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

    public String getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    public void setPoznamkaVerejna(String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    @Override
    public String toString() {
        // Only String fields are quoted. For example, tysoidno 7 with a null poznamkaVerejna
        // prints tysoidno=7 and poznamkaVerejna='null'.
        return "RizeniPozadovaneSoubory{" +
                "mopsidno=" + mopsidno +
                ", moriidno=" + moriidno +
                ", tysoidno=" + tysoidno +
                ", povinnost='" + povinnost + '\'' +
                ", maximumBodu=" + maximumBodu +
                ", poznamkaVerejna='" + poznamkaVerejna + '\'' +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }
}
