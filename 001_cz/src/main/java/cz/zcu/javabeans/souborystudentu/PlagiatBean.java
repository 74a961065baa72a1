package cz.zcu.javabeans.souborystudentu;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Obsahuje informace o kontrole plagiatu jednoho souboru.
 */
public class PlagiatBean {
    /** Datum a cas kontroly plagiatu.*/
    private Date datum;
    /** Nejvyssi nalezena podobnost.*/
    private int nejPodobnost;
    /** Pocet podobnych souboru.*/
    private int pocetPodobnych;
    /** Datum posouzeni.*/
    private Date posouzeniDatum;
    /** Posouzeni podobnosti.*/
    private String posouzeniPodobnosti;
    /** Idnecko ucitele, ktery podobnost posoudil.*/
    private long posouzeniUcitidno;
    /** Stav kontroly plagiatu.*/
    private int stav;

    /**
     * Poskytuje datum a cas kontroly plagiatu.
     *
     * @return the datum
     */
    public Date getDatum() {
        return datum;
    }

    /**
     * Datum nastavit
     * @param datum the datum
     */
    public void setDatum(Date datum) {
        this.datum = datum;
    }

    /**
     * Nejvyssi nalezena podobnost
     *
     * @return the nej podobnost
     */
    public int getNejPodobnost() {
        return nejPodobnost;
    }

    /**
     * Nejvyssi nalezenou podobnost nastavit
     *
     * @param nejPodobnost the nej podobnost
     */
    public void setNejPodobnost(int nejPodobnost) {
        this.nejPodobnost = nejPodobnost;
    }

    /**
     * Pocet podobnych souboru
     *
     * @return the pocet podobnych
     */
    public int getPocetPodobnych() {
        return pocetPodobnych;
    }

    /**
     * Pocet podobnych souboru nastavit
     *
     * @param pocetPodobnych the pocet podobnych
     */
    public void setPocetPodobnych(int pocetPodobnych) {
        this.pocetPodobnych = pocetPodobnych;
    }

    /**
     * Poskytne datum posouzeni.
     *
     * @return the posouzeni datum
     */
    public Date getPosouzeniDatum() {
        return posouzeniDatum;
    }

    /**
     * Datum posouzeni nastavit
     * @param posouzeniDatum  posouzeni datum
     */
    public void setPosouzeniDatum(Date posouzeniDatum) {
        this.posouzeniDatum = posouzeniDatum;
    }

    /**
     * Poskytne posouzeni podobnosti.
     *
     * @return posouzeni podobnosti
     */
    public String getPosouzeniPodobnosti() {
        return posouzeniPodobnosti;
    }

    /**
     * Posouzeni podobnosti nastavit.
     *
     * @param posouzeniPodobnosti the posouzeni podobnosti
     */
    public void setPosouzeniPodobnosti(String posouzeniPodobnosti) {
        this.posouzeniPodobnosti = posouzeniPodobnosti;
    }

    /**
     * Idnecko ucitele, ktery podobnost posoudil.
     *
     * @return the posouzeni ucitidno
     */
    public long getPosouzeniUcitidno() {
        return posouzeniUcitidno;
    }

    /**
     * Idnecko ucitele, ktery podobnost posoudil, nastavit
     *
     * @param posouzeniUcitidno the posouzeni ucitidno
     */
    public void setPosouzeniUcitidno(long posouzeniUcitidno) {
        this.posouzeniUcitidno = posouzeniUcitidno;
    }

    /**
     * Stav kontroly plagiatu.
     * @return the stav
     */
    public int getStav() {
        return stav;
    }

    /**
     * Stav kontroly plagiatu nastavit
     *
     * @param stav the stav
     */
    public void setStav(int stav) {
        this.stav = stav;
    }

    /**
     * Tohle je metoda, ktera naplni tuhle javabeanu na zaklade obsahu z DB,
     * ktery je obsazen v resultsetu.
     *
     * @param rs the rs
     *
     * @return the plagiat bean
     *
     * @throws SQLException
     */
    public PlagiatBean loadFromResultSet(ResultSet rs) throws SQLException {

        // Timestamp is a subclass of Date, so the field keeps the time of day as well as the date;
        // a NULL date stays null.
        this.datum = rs.getObject("PLAGIAT_DATUM") == null ? null : rs.getTimestamp("PLAGIAT_DATUM");
        // A NULL similarity or count becomes 0, so a check that never ran reads the same as one
        // that found nothing.
        this.nejPodobnost = rs.getObject("PLAGIAT_NEJ_PODOBNOST") == null ? 0 : rs.getInt("PLAGIAT_NEJ_PODOBNOST");
        this.pocetPodobnych = rs.getObject("PLAGIAT_POCET_PODOBNYCH") == null ? 0 : rs.getInt("PLAGIAT_POCET_PODOBNYCH");
        this.posouzeniDatum = rs.getObject("PLAGIAT_POSOUZENI_DATUM") == null ? null : rs.getTimestamp("PLAGIAT_POSOUZENI_DATUM");
        this.posouzeniPodobnosti = rs.getString("PLAGIAT_POSOUZENI_PODOBNOSTI");
        // The teacher id is read as an int and then widened to long, so values above
        // Integer.MAX_VALUE would not survive; NULL becomes 0.
        int pom = rs.getObject("PLAGIAT_POSOUZENI_UCITIDNO") == null ? 0 : rs.getInt("PLAGIAT_POSOUZENI_UCITIDNO");
        this.posouzeniUcitidno = pom;
        // A NULL state also maps to 0, the same value as an explicit state 0.
        this.stav = rs.getObject("PLAGIAT_STAV") == null ? 0 : rs.getInt("PLAGIAT_STAV");

        // This returns this, so loading can be chained onto the constructor.
        return this;
    }
}
