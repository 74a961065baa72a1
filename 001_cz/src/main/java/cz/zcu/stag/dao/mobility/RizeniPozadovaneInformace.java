/*
 * Plain mutable holder for one record: two long identifiers, a moRizeniTypyInformaci text, a
 * povinnost text, a whole-number point maximum, a public note, and four audit values for insert
 * and last update. Each field is read and written only through its own getter and setter, and none
 * of them checks or converts the value. It has a field named mopiidno, as RizeniInformace does,
 * but neither class refers to the other.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class RizeniPozadovaneInformace {
    /**
     * Primitive longs, so before a setter runs both mopiidno and moriidno read as 0, never null.
     */
    private long mopiidno;
    private long moriidno;
    private String moRizeniTypyInformaci;
    private String povinnost;
    /**
     * Boxed Long, so the maximum may be null. It holds whole numbers only, while RizeniInformace
     * keeps ziskanoBodu as a Double.
     */
    private Long maximumBodu;
    private String poznamkaVerejna;
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    public long getMopiidno() {
        return mopiidno;
    }

    public void setMopiidno(long mopiidno) {
        this.mopiidno = mopiidno;
    }

    public long getMoriidno() {
        return moriidno;
    }

    public void setMoriidno(long moriidno) {
        this.moriidno = moriidno;
    }

    public String getMoRizeniTypyInformaci() {
        return moRizeniTypyInformaci;
    }

    public void setMoRizeniTypyInformaci(String moRizeniTypyInformaci) {
        this.moRizeniTypyInformaci = moRizeniTypyInformaci;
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

    /**
     * The Date is stored and returned as the same object, so a caller that changes it afterwards
     * changes this record as well.
     */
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
        // String fields are wrapped in single quotes and the rest are printed bare. A null
        // povinnost therefore prints as povinnost='null', while a null maximum prints as
        // maximumBodu=null.
        return "RizeniPozadovaneInformace{" +
                "mopiidno=" + mopiidno +
                ", moriidno=" + moriidno +
                ", moRizeniTypyInformaci='" + moRizeniTypyInformaci + '\'' +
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
