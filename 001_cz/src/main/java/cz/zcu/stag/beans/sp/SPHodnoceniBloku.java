/*
 * Holds one oprava record keyed by osCislo and blokIdno, with opravaPocetBodu,
 * opravaVysledekKontroly, the note, date, teacher id and name, and the zadanoRucne flag. Instances
 * are created empty, from a key with defaults, or from a result-set row. equals and hashCode use
 * only the key, while isJineHodnoceni compares the values that count as a change. Both the key
 * constructor and the row loader give opravaVysledekKontroly the value "0" when nothing else is
 * set.
 */
package cz.zcu.stag.beans.sp;

import cz.zcu.stag.dao.podporavyuky.sp.SPUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;
import java.util.Objects;

import org.joda.time.DateTime;

public class SPHodnoceniBloku {

    private String osCislo;

    private long blokIdno;
    private String zadanoRucne;

    private Long opravaUcitIdno;
    private String opravaPoznamka;
    private DateTime opravaDatum = null;
    private String opravaVysledekKontroly;
    private Double opravaPocetBodu;
    private String opravaUcitel;

    public SPHodnoceniBloku() {

    }

    /**
     * A new record starts with opravaVysledekKontroly "0" and zadanoRucne "N", and every other
     * oprava field stays null.
     */
    public SPHodnoceniBloku(String osCislo, long blokIdno) {
        this.osCislo = osCislo;
        this.blokIdno = blokIdno;
        this.opravaVysledekKontroly = "0";
        this.zadanoRucne = "N";
    }


    /**
     * Reads the current row and returns this. A NULL blok_idno becomes 0, because getLong returns
     * 0 for SQL NULL, while the nullable numeric and date columns are checked with getObject first
     * so they stay null.
     */
    public SPHodnoceniBloku loadFromResultSet(ResultSet resultSet) throws SQLException {
        this.blokIdno = resultSet.getLong("blok_idno");
        this.osCislo = resultSet.getString("os_cislo");
        this.opravaUcitIdno = resultSet.getObject("oprava_ucitidno") == null ? null : resultSet.getLong("oprava_ucitidno");
        this.opravaPoznamka = resultSet.getString("oprava_poznamka");
        this.opravaDatum = resultSet.getObject("oprava_datum") == null ? null : new DateTime(resultSet.getTimestamp("oprava_datum"));
        this.opravaVysledekKontroly = resultSet.getString("oprava_vysledek_kontroly");
        // A NULL result column becomes "0", the same value the key constructor sets, so
        // isJineHodnoceni sees a loaded row and a new record alike.
        if (this.opravaVysledekKontroly == null) {
            this.opravaVysledekKontroly = "0";
        }
        this.opravaPocetBodu = resultSet.getObject("oprava_pocet_bodu") == null ? null : resultSet.getDouble("oprava_pocet_bodu");
        // Unlike the key constructor, this sets no default, so zadanoRucne may be null.
        this.zadanoRucne = resultSet.getString("zadano_rucne");
        this.opravaUcitel = resultSet.getString("oprava_ucitel");
        return this;
    }

    /**
     * Vraci informaci je-li stejne hodnoceni z parametu jine nez toto
     *
     * @param other
     * @return  true pokud je jine, false pokud je stejne
     */
    public boolean isJineHodnoceni(SPHodnoceniBloku other) {
        if (other == null) {
            return true;
        }

        // Only zadanoRucne, opravaVysledekKontroly and opravaPocetBodu are compared, so the note,
        // date and teacher fields never make two records differ. For example, two records with
        // "N", "1" and 5.0 give false, and changing one to 5.5 gives true.
        if (!Objects.equals(this.zadanoRucne, other.zadanoRucne)) {
            return true;
        }

        if (!Objects.equals(this.opravaVysledekKontroly, other.opravaVysledekKontroly)) {
            return true;
        }
        // Objects.equals treats null as equal only to null, so a record without opravaPocetBodu
        // differs from one holding 0.0.
        if (!Objects.equals(this.opravaPocetBodu, other.opravaPocetBodu)) {
            return true;
        }
        return false; // vsechna relevantni pole stejna
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public long getBlokIdno() {
        return blokIdno;
    }

    public void setBlokIdno(long blokIdno) {
        this.blokIdno = blokIdno;
    }

    public Long getOpravaUcitIdno() {
        return opravaUcitIdno;
    }

    public void setOpravaUcitIdno(Long opravaUcitIdno) {
        this.opravaUcitIdno = opravaUcitIdno;
    }

    public String getOpravaPoznamka() {
        return opravaPoznamka;
    }

    public void setOpravaPoznamka(String opravaPoznamka) {
        this.opravaPoznamka = opravaPoznamka;
    }

    public DateTime getOpravaDatum() {
        return opravaDatum;
    }

    /**
     * Converts the value to java.util.Date and passes null through.
     */
    public Date getOpravaDatumDate() {
        return opravaDatum == null ? null : opravaDatum.toDate();
    }

    public void setOpravaDatum(DateTime opravaDatum) {
        this.opravaDatum = opravaDatum;
    }

    public String getOpravaVysledekKontroly() {
        return opravaVysledekKontroly;
    }

    public void setOpravaVysledekKontroly(String opravaVysledekKontroly) {
        this.opravaVysledekKontroly = opravaVysledekKontroly;
    }

    public Double getOpravaPocetBodu() {
        return opravaPocetBodu;
    }

    public String getOpravaPocetBoduStr() {
        return SPUtils.pocetBoduToString(opravaPocetBodu);
    }

    public void setOpravaPocetBodu(Double opravaPocetBodu) {
        this.opravaPocetBodu = opravaPocetBodu;
    }

    public String getZadanoRucne() {
        return zadanoRucne;
    }

    public void setZadanoRucne(String zadanoRucne) {
        this.zadanoRucne = zadanoRucne;
    }

    public String getOpravaUcitel() {
        return opravaUcitel;
    }

    public void setOpravaUcitel(String opravaUcitel) {
        this.opravaUcitel = opravaUcitel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The instanceof check lets subclass instances compare equal to this class.
        if (!(o instanceof SPHodnoceniBloku)) return false;

        SPHodnoceniBloku that = (SPHodnoceniBloku) o;

        // Identity is only blokIdno and osCislo, so two records with different oprava values are
        // equal, and a set or map keeps just one of them.
        if (blokIdno != that.blokIdno) return false;
        if (osCislo != null ? !osCislo.equals(that.osCislo) : that.osCislo != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals. The long is folded into an int by XOR of its high
        // and low halves.
        int result = osCislo != null ? osCislo.hashCode() : 0;
        result = 31 * result + (int) (blokIdno ^ (blokIdno >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "SPHodnoceniBloku{" +
                "osCislo='" + osCislo + '\'' +
                ", blokIdno=" + blokIdno +
                ", zadanoRucne='" + zadanoRucne + '\'' +
                ", opravaUcitIdno=" + opravaUcitIdno +
                ", opravaPoznamka='" + opravaPoznamka + '\'' +
                ", opravaDatum=" + opravaDatum +
                ", opravaVysledekKontroly='" + opravaVysledekKontroly + '\'' +
                ", opravaPocetBodu=" + opravaPocetBodu +
                '}';
    }
}
