/*
 * Plain mutable holder for one record: two long identifiers, an odpoved text, a fractional point
 * value, a pripominky text, and four audit values that name who inserted and last updated the
 * record and when. Values go in and out only through the paired getters and setters. None of these
 * validate, default or cross-check anything, so callers may set fields in any order.
 */
package cz.zcu.stag.dao.mobility;

import java.util.Date;

public class RizeniInformace {
    /**
     * morpidno and mopiidno are primitives, so a field never set reads as 0, never null.
     */
    private long morpidno;
    private long mopiidno;
    private String odpoved;
    /**
     * Boxed Double, so null can mean no points recorded; a primitive double would force 0.0
     * instead.
     */
    private Double ziskanoBodu;
    private String pripominky;
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    public long getMorpidno() {
        return morpidno;
    }

    public void setMorpidno(long morpidno) {
        this.morpidno = morpidno;
    }

    public long getMopiidno() {
        return mopiidno;
    }

    public void setMopiidno(long mopiidno) {
        this.mopiidno = mopiidno;
    }

    public Double getZiskanoBodu() {
        return ziskanoBodu;
    }

    public void setZiskanoBodu(Double ziskanoBodu) {
        this.ziskanoBodu = ziskanoBodu;
    }

    public String getPripominky() {
        return pripominky;
    }

    public void setPripominky(String pripominky) {
        this.pripominky = pripominky;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    /**
     * Returns the very Date object held in the field, so changing it from outside changes this
     * record too; setDateOfInsert keeps the caller's object the same way, and the update date
     * works alike.
     */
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

    public String getOdpoved() {
        return odpoved;
    }

    public void setOdpoved(String odpoved) {
        this.odpoved = odpoved;
    }

    @Override
    public String toString() {
        return "RizeniInformace{" +
                "morpidno=" + morpidno +
                ", mopiidno=" + mopiidno +
                ", odpoved=" + odpoved +
                ", ziskanoBodu=" + ziskanoBodu +
                ", pripominky='" + pripominky + '\'' +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }
}
