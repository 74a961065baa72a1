/*
 * Plain holder for one pairing of a stvyidno record with a mozdidno record, carrying a maximum
 * amount, audit values, and descriptive rizeni and zdroj period data. VyjezdyStudentaDAO returns
 * it from its zdroj queries and accepts it for insert and update. The pair of long ids is what the
 * DAO's selectZdrojVyjezdu and deleteZdrojVyjezdu take to address a single row. The class has no
 * logic of its own: every field is only set and read through accessors.
 */
package cz.zcu.stag.dao.ects;

import java.util.Date;

public class VyjezdZdroj {
    /**
     * Primitive long, so an instance built without calling the setter carries id 0 rather than
     * null.
     */
    private long stvyidno;
    private long mozdidno;
    /**
     * Boxed Double, so an absent maximum stays null instead of 0.0; unboxing it into a double
     * without a null check throws NullPointerException.
     */
    private Double castkaMax;

    /**
     * owner, dateOfInsert, updator and dateOfUpdate are only stored and returned here; nothing in
     * this class fills them automatically.
     */
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    /**
     * The rizeni and zdroj fields are descriptive only; the DAO's paired lookup and delete methods
     * take just stvyidno and mozdidno.
     */
    private String rizeniNazev;
    private String rizeniRokPlatnosti;
    private String rizeniSemestr;
    private Date rizeniDatumOd;
    private Date rizeniDatumDo;
    private Date zdrojObdobiOd;
    private Date zdrojObdobiDo;

    public long getStvyidno() {
        return stvyidno;
    }

    public void setStvyidno(long stvyidno) {
        this.stvyidno = stvyidno;
    }

    public long getMozdidno() {
        return mozdidno;
    }

    public void setMozdidno(long mozdidno) {
        this.mozdidno = mozdidno;
    }

    public Double getCastkaMax() {
        return castkaMax;
    }

    public void setCastkaMax(Double castkaMax) {
        this.castkaMax = castkaMax;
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

    public String getRizeniNazev() {
        return rizeniNazev;
    }

    public void setRizeniNazev(String rizeniNazev) {
        this.rizeniNazev = rizeniNazev;
    }

    public String getRizeniRokPlatnosti() {
        return rizeniRokPlatnosti;
    }

    public void setRizeniRokPlatnosti(String rizeniRokPlatnosti) {
        this.rizeniRokPlatnosti = rizeniRokPlatnosti;
    }

    public String getRizeniSemestr() {
        return rizeniSemestr;
    }

    public void setRizeniSemestr(String rizeniSemestr) {
        this.rizeniSemestr = rizeniSemestr;
    }

    public Date getRizeniDatumOd() {
        return rizeniDatumOd;
    }

    public void setRizeniDatumOd(Date rizeniDatumOd) {
        this.rizeniDatumOd = rizeniDatumOd;
    }

    public Date getRizeniDatumDo() {
        return rizeniDatumDo;
    }

    public void setRizeniDatumDo(Date rizeniDatumDo) {
        this.rizeniDatumDo = rizeniDatumDo;
    }

    public Date getZdrojObdobiOd() {
        return zdrojObdobiOd;
    }

    public void setZdrojObdobiOd(Date zdrojObdobiOd) {
        this.zdrojObdobiOd = zdrojObdobiOd;
    }

    public Date getZdrojObdobiDo() {
        return zdrojObdobiDo;
    }

    public void setZdrojObdobiDo(Date zdrojObdobiDo) {
        this.zdrojObdobiDo = zdrojObdobiDo;
    }

    @Override
    public String toString() {
        // Prints every field for logging; castkaMax and the dates print as null when unset, while
        // the two ids print 0.
        return "VyjezdZdroj{" +
                "stvyidno=" + stvyidno +
                ", mozdidno=" + mozdidno +
                ", castkaMax=" + castkaMax +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                ", rizeniNazev='" + rizeniNazev + '\'' +
                ", rizeniRokPlatnosti='" + rizeniRokPlatnosti + '\'' +
                ", rizeniSemestr='" + rizeniSemestr + '\'' +
                ", rizeniDatumOd=" + rizeniDatumOd +
                ", rizeniDatumDo=" + rizeniDatumDo +
                ", zdrojObdobiOd=" + zdrojObdobiOd +
                ", zdrojObdobiDo=" + zdrojObdobiDo +
                '}';
    }

}
