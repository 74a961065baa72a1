/*
 * Maps one row into a mutable bean with text in two columns, several A/other flags, links to other
 * rows and a list of codes from the pro_typy_zakonceni column. loadFromResultSet converts the flag
 * columns to booleans and splits the comma-separated code column into a list.
 * getProTypyZakonceniString joins that list back with commas. PodmineneTvrzeniUTypuDotazniku
 * references instances through its tvrzeni field.
 */
package cz.zcu.stag.dao.evaluace.beans;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Tvrzeni {
    private long satvidno;
    private String text;
    private boolean platnost;
    /**
     * After loadFromResultSet this is never null: getLong maps a NULL column to 0, which is then
     * boxed, so 0 rather than null marks a missing link. saodidnoDefault and satvidnoPredchudce
     * behave the same way.
     */
    private Long satvidnoPodobne; // link to satvidno which is similar to this one
    private boolean inverzne; // is tvrzeni opposite of another one
    private String username;
    private boolean proPrednasky;
    private boolean proCviceniNeboSeminare;
    private boolean proCviceni;
    private boolean proSeminare;
    /**
     * Starts as an empty mutable list. loadFromResultSet may replace it with a fixed-size
     * Arrays.asList view, on which add or remove throws UnsupportedOperationException.
     */
    private List<String> proTypyZakonceni = new ArrayList<>();
    private Long saodidnoDefault;
    private Long satvidnoPredchudce; // pro evaluaci
    private String textEn;
    private boolean lzeSmazat;

    public long getSatvidno() {
        return satvidno;
    }

    public void setSatvidno(long satvidno) {
        this.satvidno = satvidno;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public boolean isPlatnost() {
        return platnost;
    }

    public void setPlatnost(boolean platnost) {
        this.platnost = platnost;
    }

    public Long getSatvidnoPodobne() {
        return satvidnoPodobne;
    }

    public void setSatvidnoPodobne(Long satvidnoPodobne) {
        this.satvidnoPodobne = satvidnoPodobne;
    }

    public boolean isInverzne() {
        return inverzne;
    }

    public void setInverzne(boolean inverzne) {
        this.inverzne = inverzne;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public boolean isProCviceni() {
        return proCviceni;
    }

    public void setProCviceni(boolean proCviceni) {
        this.proCviceni = proCviceni;
    }

    public boolean isProPrednasky() {
        return proPrednasky;
    }

    public void setProPrednasky(boolean proPrednasky) {
        this.proPrednasky = proPrednasky;
    }

    public boolean isProSeminare() {
        return proSeminare;
    }

    public void setProSeminare(boolean proSeminare) {
        this.proSeminare = proSeminare;
    }

    public boolean isProCviceniNeboSeminare() {
        return proCviceniNeboSeminare;
    }

    public void setProCviceniNeboSeminare(boolean proCviceniNeboSeminare) {
        this.proCviceniNeboSeminare = proCviceniNeboSeminare;
    }

    public List<String> getProTypyZakonceni() {
        return proTypyZakonceni;
    }

    public void setProTypyZakonceni(List<String> proTypyZakonceni) {
        this.proTypyZakonceni = proTypyZakonceni;
    }

    /**
     * Reverses the split done in loadFromResultSet. ["a","b"] gives "a,b", an empty list gives "",
     * and a null list, possible only through the setter, gives null.
     */
    public String getProTypyZakonceniString() {
        return proTypyZakonceni != null ? String.join(",", proTypyZakonceni) : null;
    }

    public boolean isLzeSmazat() {
        return lzeSmazat;
    }

    public void setLzeSmazat(boolean lzeSmazat) {
        this.lzeSmazat = lzeSmazat;
    }

    public Long getSaodidnoDefault() {
        return saodidnoDefault;
    }

    public void setSaodidnoDefault(Long saodidnoDefault) {
        this.saodidnoDefault = saodidnoDefault;
    }

    public Long getSatvidnoPredchudce() {
        return satvidnoPredchudce;
    }

    public void setSatvidnoPredchudce(Long satvidnoPredchudce) {
        this.satvidnoPredchudce = satvidnoPredchudce;
    }

    public String getTextEn() {
        return textEn;
    }

    public void setTextEn(String textEn) {
        this.textEn = textEn;
    }

    /**
     * Fills every field from the cursor's current row and returns this. The cursor is not
     * advanced, and a missing column label makes the driver throw SQLException.
     */
    public Tvrzeni loadFromResultSet(ResultSet rs) throws SQLException {
        this.satvidno = rs.getLong("SATVIDNO");
        this.text = rs.getString("TEXT_TVRZENI");
        this.textEn = rs.getString("TEXT_TVRZENI_AN");
        // Only "A" counts as true for each flag column; NULL or any other value gives false.
        this.platnost = "A".equals(rs.getString("PLATNOST"));
        this.satvidnoPodobne = rs.getLong("SATVIDNO_PODOBNE");
        this.inverzne = "A".equals(rs.getString("INVERZNE"));
        this.username = rs.getString("USERNAME");
        this.proPrednasky = "A".equals(rs.getString("PRO_PREDNASKY"));
        this.proCviceni = "A".equals(rs.getString("PRO_CVICENI"));
        this.proCviceniNeboSeminare = "A".equals(rs.getString("pro_cviceni_nebo_seminare"));
        this.proSeminare = "A".equals(rs.getString("PRO_SEMINARE"));
        // The column is read twice. A non-null value is split on commas with no trimming, so "a,
        // b" becomes ["a", " b"] and an empty string becomes a one-element list holding "". NULL
        // gives a new empty ArrayList.
        this.proTypyZakonceni = rs.getString("pro_typy_zakonceni") != null ? Arrays.asList(rs.getString("pro_typy_zakonceni").split(",")) : new ArrayList<>();
        this.saodidnoDefault = rs.getLong("SAODIDNO_DEFAULT");
        this.satvidnoPredchudce = rs.getLong("SATVIDNO_PREDCHUDCE");
        this.lzeSmazat = "A".equals(rs.getString("lze_smazat"));
        return this;
    }

    /**
     * Prints proTypyZakonceni inside quotes in the list's own format, such as '[a, b]', not in the
     * comma-joined form from getProTypyZakonceniString.
     */
    @Override
    public String toString() {
        return "Tvrzeni{" +
              "satvidno=" + satvidno +
              ", text='" + text + '\'' +
              ", platnost=" + platnost +
              ", satvidnoPodobne=" + satvidnoPodobne +
              ", inverzne=" + inverzne +
              ", username='" + username + '\'' +
              ", proPrednasky=" + proPrednasky +
              ", proCviceniNeboSeminare=" + proCviceniNeboSeminare +
              ", proCviceni=" + proCviceni +
              ", proSeminare=" + proSeminare +
              ", proTypyZakonceni='" + proTypyZakonceni + '\'' +
              ", saodidnoDefault=" + saodidnoDefault +
              ", satvidnoPredchudce=" + satvidnoPredchudce +
              ", textEn='" + textEn + '\'' +
              ", lzeSmazat=" + lzeSmazat +
              '}';
    }
}
