/*
 * Holds one row read by loadFromResultSet: a sequence id, a JSON message, its send state and
 * reply, the table it concerns, an optional stpsidno and the insert time. The flag telling whether
 * the record is older than a minute is not computed here. It is copied from a column the query
 * must supply, so it reflects the moment of the query, not of later calls.
 */
package cz.zcu.stag.dao.ects;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class PrijezdAktualizaceEWP {
    private long ewpaidno;          // sequence
    private String zpravaJson;      // json se zpravou pro komunikaci

    private String stavOdeslani;
    private String odpoved;
    private String tabulka;         // tabulka, ktere se to tyka
    /**
     * Long, so a NULL column stays null instead of becoming 0.
     */
    private Long stpsidno;

    /**
     * Filled with getTimestamp, which keeps the time of day down to fractions of a second; the
     * value is stored as a java.util.Date.
     */
    private Date dateOfInsert;

    private boolean zaznamStarsiNezMinuta;


    /**
     * Requires the cursor to be on a row and the result set to include zaznam_starsi_nez_minuta as
     * well as the table columns; a missing label throws SQLException. Returns this.
     */
    public PrijezdAktualizaceEWP loadFromResultSet(ResultSet resultSet) throws SQLException {
        ewpaidno = resultSet.getLong("EWPAIDNO");
        zpravaJson = resultSet.getString("ZPRAVA_JSON");
        stavOdeslani = resultSet.getString("STAV_ODESLANI");
        odpoved = resultSet.getString("ODPOVED");
        tabulka = resultSet.getString("TABULKA");
        // getObject detects NULL first, because getLong would report it as 0.
        stpsidno = resultSet.getObject("STPSIDNO")==null ? null : resultSet.getLong("STPSIDNO");
        // True only for exactly "A"; NULL gives false without throwing.
        zaznamStarsiNezMinuta = "A".equals(resultSet.getString("zaznam_starsi_nez_minuta"));
        dateOfInsert = resultSet.getTimestamp("DATE_OF_INSERT");
        return this;
    }

    public long getEwpaidno() {
        return ewpaidno;
    }

    public void setEwpaidno(long ewpaidno) {
        this.ewpaidno = ewpaidno;
    }

    public String getZpravaJson() {
        return zpravaJson;
    }

    public void setZpravaJson(String zpravaJson) {
        this.zpravaJson = zpravaJson;
    }

    public String getStavOdeslani() {
        return stavOdeslani;
    }

    public void setStavOdeslani(String stavOdeslani) {
        this.stavOdeslani = stavOdeslani;
    }

    public String getOdpoved() {
        return odpoved;
    }

    public void setOdpoved(String odpoved) {
        this.odpoved = odpoved;
    }

    public String getTabulka() {
        return tabulka;
    }

    public void setTabulka(String tabulka) {
        this.tabulka = tabulka;
    }

    public Long getStpsidno() {
        return stpsidno;
    }

    public void setStpsidno(Long stpsidno) {
        this.stpsidno = stpsidno;
    }

    public boolean isZaznamStarsiNezMinuta() {
        return zaznamStarsiNezMinuta;
    }

    public void setZaznamStarsiNezMinuta(boolean zaznamStarsiNezMinuta) {
        this.zaznamStarsiNezMinuta = zaznamStarsiNezMinuta;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    @Override
    public String toString() {
        // Includes the whole zpravaJson and odpoved texts, so the output can be long.
        return "PrijezdAktualizaceEWP{" +
                "ewpaidno=" + ewpaidno +
                ", zpravaJson='" + zpravaJson + '\'' +
                ", stavOdeslani='" + stavOdeslani + '\'' +
                ", odpoved='" + odpoved + '\'' +
                ", tabulka='" + tabulka + '\'' +
                ", stpsidno=" + stpsidno +
                ", zaznamStarsiNezMinuta=" + zaznamStarsiNezMinuta +
                ", dateOfInsert=" + dateOfInsert +
                '}';
    }
}
