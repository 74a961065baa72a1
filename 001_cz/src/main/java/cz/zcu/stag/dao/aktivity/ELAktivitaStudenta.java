/*
 * Holds one student's or applicant's result in an activity: validity, year, date, pass flag,
 * points, comment and a delete flag. loadFromResultSet fills an instance from the current JDBC row
 * and keeps SQL NULL apart from zero for the date and the applicant id. Equality and hashing rest
 * only on the activity id, student number, applicant id and validity year. Two rows that differ
 * only in score or comment therefore collapse into one entry in a HashSet or HashMap.
 */
package cz.zcu.stag.dao.aktivity;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import org.joda.time.DateTime;

public class ELAktivitaStudenta {

    private long elakIdno;
    private String osCislo;
    private String rokPlatnosti;
    private String platnost;
    private DateTime datum;
    private String vyhovel;
    private String bodu;
    private String komentar;
    private String smazat;
    /**
     * Set for an applicant (uchazec) instead of osCislo; exactly one of the two identifies the row.
     */
    private Long uchazecIdno;


    /**
     * The cursor must already sit on a row, and every named column must be present, or the getter
     * throws SQLException. elakidno is read with getLong, so SQL NULL becomes 0. Returning this
     * allows new ELAktivitaStudenta().loadFromResultSet(rs) in one expression.
     */
    public ELAktivitaStudenta loadFromResultSet(ResultSet resultSet) throws SQLException {
        this.elakIdno = resultSet.getLong("elakidno");
        this.osCislo = resultSet.getString("os_cislo");
        this.rokPlatnosti = resultSet.getString("rok_platnosti");
        this.platnost = resultSet.getString("platnost");
        // The null check is needed because Joda's DateTime constructor treats a null argument as
        // the current instant, so a missing date would otherwise become "now".
        this.datum = resultSet.getObject("datum") == null ? null : new DateTime(resultSet.getTimestamp("datum"));
        this.vyhovel = resultSet.getString("vyhovel");
        this.bodu = resultSet.getString("bodu");
        this.komentar = resultSet.getString("komentar");
        this.smazat = resultSet.getString("smazat");
        // getLong alone would turn SQL NULL into 0, so getObject is tested first to keep null.
        // getLong is still used for the value so the field gets a Long whatever Java type the
        // driver maps the column to.
        this.uchazecIdno = resultSet.getObject("uchazecidno") == null ? null : resultSet.getLong("uchazecidno");
        return this;
    }

    public long getElakIdno() {
        return elakIdno;
    }

    public void setElakIdno(long elakIdno) {
        this.elakIdno = elakIdno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public DateTime getDatum() {
        return datum;
    }

    /**
     * Gives the date as java.util.Date for callers that cannot use Joda types. A null datum stays
     * null.
     */
    public Date getDatumDate() {
        return datum == null ? null : datum.toDate();
    }

    public void setDatum(DateTime datum) {
        this.datum = datum;
    }

    public String getVyhovel() {
        return vyhovel;
    }

    public void setVyhovel(String vyhovel) {
        this.vyhovel = vyhovel;
    }

    public String getBodu() {
        return bodu;
    }

    public void setBodu(String bodu) {
        this.bodu = bodu;
    }

    public String getKomentar() {
        return komentar;
    }

    public void setKomentar(String komentar) {
        this.komentar = komentar;
    }

    public String getSmazat() {
        return smazat;
    }

    public Long getUchazecIdno() {
        return uchazecIdno;
    }

    public void setUchazecIdno(Long uchazecIdno) {
        this.uchazecIdno = uchazecIdno;
    }

    public void setSmazat(String smazat) {
        this.smazat = smazat;
    }

    /**
     * uchazecIdno is not printed, so two objects that differ only in applicant id print the same
     * text.
     */
    @Override
    public String toString() {
        return "ELAktivitaStudenta{" +
                "elakIdno=" + elakIdno +
                ", osCislo='" + osCislo + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", platnost='" + platnost + '\'' +
                ", datum=" + datum +
                ", vyhovel='" + vyhovel + '\'' +
                ", bodu='" + bodu + '\'' +
                ", komentar='" + komentar + '\'' +
                ", smazat='" + smazat + '\'' +
                '}';
    }


    /**
     * Identity is the activity, the student number or applicant id and the validity year; the score, result and
     * comment do not count.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof lets a subclass instance compare equal to this one.
        if (!(o instanceof ELAktivitaStudenta)) return false;

        ELAktivitaStudenta that = (ELAktivitaStudenta) o;

        if (elakIdno != that.elakIdno) return false;
        if (osCislo != null ? !osCislo.equals(that.osCislo) : that.osCislo != null) return false;
        if (uchazecIdno != null ? !uchazecIdno.equals(that.uchazecIdno) : that.uchazecIdno != null) return false;
        if (rokPlatnosti != null ? !rokPlatnosti.equals(that.rokPlatnosti) : that.rokPlatnosti != null) return false;

        return true;
    }

    /**
     * Uses the same fields as equals, with 0 for a null value, so equal objects hash
     * equally.
     */
    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XOR-ing its high and low halves. For elakIdno 5 this
        // gives 5. For 4294967297 (2^32 + 1) it gives 4294967296, and the int cast then yields 0.
        int result = (int) (elakIdno ^ (elakIdno >>> 32));
        result = 31 * result + (osCislo != null ? osCislo.hashCode() : 0);
        result = 31 * result + (uchazecIdno != null ? uchazecIdno.hashCode() : 0);
        result = 31 * result + (rokPlatnosti != null ? rokPlatnosti.hashCode() : 0);
        return result;
    }
}
