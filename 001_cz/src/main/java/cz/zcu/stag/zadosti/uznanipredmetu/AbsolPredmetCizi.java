/*
 * Holds one course a student completed at another school. loadFromResultSet fills every field from
 * the current row of a query result, or the setters fill them one at a time. getPopisekPredmetu
 * and getPopisekPredmetuDlouhy then turn the stored values into a short or a localized long
 * description. Nullable numeric and date columns become null wrappers rather than zeros, so
 * callers can tell a missing value from a real zero.
 */
package cz.zcu.stag.zadosti.uznanipredmetu;

import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Predmet absolvovany na jine (cizi) skole.
 * 
 */
public class AbsolPredmetCizi implements Serializable,Cloneable {
    
    /**
     * Initial value of sylabusURL for an object made with the constructor. loadFromResultSet
     * replaces it with the column value, which may be null.
     */
    public static final String START_SYLABUS_URL = "http://";
    
    private String nazevPredmetuCz;
    /**
     * Opens both description strings.
     */
    private String zkartkaPredmetu;
    /**
     * A null value means the credits column was SQL NULL, and both descriptions then leave the
     * credit slot empty.
     */
    private Float ECSTKredity;
    private String fakulta;
    private String jazykZk;
    /**
     * Whole-number text of CIZI_SKOLAIDNO, or null.
     */
    private String skolaidno;
    private String skolaSlovne;
    private String skolaZkratka;
    private String studijniProgramNazev;
    private String studijniProgramKod;
    private String typZk;
    private String sylabusURL = START_SYLABUS_URL;
    private Date zapocetDatum;
    private Byte zapocetPokus;
    private String zapocetSlovniHodnoceni;
    /**
     * Printed as-is after the course shortcut in both descriptions.
     */
    private String klasifikace; // je to znamka
    private Date datumKlasifikace;
    private Byte pokus;
    private Date datumUkonceni;
    private Date datumZapisu;
    private String typStudia;
    private String formaStudia;
    private String typUkonceni;

    public AbsolPredmetCizi() {
    }

    /**
     * Copies one row into every field and returns this, so it can be chained onto the constructor.
     * The cursor must already be on a row. Nullable columns are tested with getObject first
     * because getFloat, getByte and similar getters return 0 for SQL NULL, which would look like a
     * real zero.
     */
    public AbsolPredmetCizi loadFromResultSet(ResultSet rs) throws SQLException {
        nazevPredmetuCz = rs.getString("CIZI_CZ_NAZEV_PREDM");
        zkartkaPredmetu = rs.getString("CIZI_ZKRATKA_PREDM");
        ECSTKredity = rs.getObject("CIZI_ECTS_KREDITY") == null ? null : rs.getFloat("CIZI_ECTS_KREDITY");
        fakulta = rs.getString("CIZI_FAKULTA");
        jazykZk = rs.getString("CIZI_JAZYK_ZK");
        // intValue drops any fraction before the number becomes text, so 1234.0 gives "1234".
        skolaidno = rs.getObject("CIZI_SKOLAIDNO") == null ? null : rs.getBigDecimal("CIZI_SKOLAIDNO").intValue() + "";
        // Lowercase labels work because JDBC matches column labels without regard to case.
        skolaZkratka = rs.getString("cizi_skola_zkratka");
        studijniProgramNazev = rs.getString("CIZI_STUDIJNI_PROGRAM");
        studijniProgramKod = rs.getString("KODSP_I");
        typZk = rs.getString("CIZI_TYP_ZK");
        // Overwrites the START_SYLABUS_URL default, with null if the column is NULL.
        sylabusURL = rs.getString("CIZI_URL_SYLABUS");
        zapocetDatum = rs.getObject("CIZI_ZAPOCET_DATUM") == null ? null : rs.getDate("CIZI_ZAPOCET_DATUM");
        zapocetPokus = rs.getObject("CIZI_ZAPOCET_POKUS") == null ? null : rs.getByte("CIZI_ZAPOCET_POKUS");
        zapocetSlovniHodnoceni = rs.getString("CIZI_ZAPOCET_SLOVNI_HODNOCENI");
        klasifikace = rs.getString("CIZI_KLASIFIKACE");
        // DATUM and POKUS_CISLO have no CIZI_ prefix, so the query must supply them under exactly
        // these labels.
        datumKlasifikace = rs.getObject("DATUM") == null ? null : rs.getDate("DATUM");
        pokus = rs.getObject("POKUS_CISLO") == null ? null : rs.getByte("POKUS_CISLO");
        datumUkonceni = rs.getObject("DATUM_UKONCENI") == null ? null : rs.getDate("DATUM_UKONCENI");
        datumZapisu = rs.getObject("DATUM_ZAPISU") == null ? null : rs.getDate("DATUM_ZAPISU");
        typStudia = rs.getString("TYP_STUDIA");
        formaStudia = rs.getString("FORMA_STUDIA");
        typUkonceni = rs.getString("TYP_UKONCENI");
        skolaSlovne = rs.getString("cizi_skola_nazev");
        return this;
    }

    /**
     * Builds a comma-separated short label. The pattern "#####.#" keeps at most one decimal and
     * drops a zero fraction. For example, zkartkaPredmetu "ABC", klasifikace "1", 5.0 credits and
     * no school shortcut give "ABC, 1, 5", while 4.5 credits would print "4.5". The school part,
     * with its leading comma, appears only when skolaZkratka is set.
     */
    public String getPopisekPredmetu() {
        return zkartkaPredmetu + ", " + klasifikace + ", " +
                (ECSTKredity != null ? new DecimalFormat("#####.#").format(ECSTKredity) : "") + // kredity
                (skolaZkratka != null ? ", " + skolaZkratka : ""); // skola
    }

    /**
     * Gives the same facts as the short label, prefixed with the course name and labelled with
     * strings looked up under common.* keys. The Locale uses lang as both language and country, so
     * "cs" gives cs_CS. The name is nazevPredmetuCz whatever lang is.
     */
    public String getPopisekPredmetuDlouhy(String lang) {
        ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
        return nazevPredmetuCz +
                " (" + zkartkaPredmetu + "), " +
                rb.getString("common.hodnoceni") + ": " + klasifikace + ", " +
                rb.getString("common.pocet.kreditu")+ ": " +
                (ECSTKredity != null ? new DecimalFormat("#####.#").format(ECSTKredity) : "") + // kredity
                (skolaZkratka != null ? ", " + rb.getString("common.skola") + ": " + skolaZkratka : ""); // skola
    }
    
    /**
     * Field-by-field copy from Object.clone. The Date fields stay shared with the original, so
     * changing a Date in place affects both objects. The class implements Cloneable, so the
     * declared exception is not thrown here.
     */
    @Override
    public AbsolPredmetCizi clone() throws CloneNotSupportedException {
        return (AbsolPredmetCizi)super.clone();
    }

    public String getNazevPredmetuCz() {
        return nazevPredmetuCz;
    }

    public void setNazevPredmetuCz(String nazevPredmetuCz) {
        this.nazevPredmetuCz = nazevPredmetuCz;
    }

    public String getZkartkaPredmetu() {
        return zkartkaPredmetu;
    }

    public void setZkartkaPredmetu(String zkartkaPredmetu) {
        this.zkartkaPredmetu = zkartkaPredmetu;
    }

    public Float getECSTKredity() {
        return ECSTKredity;
    }

    public void setECSTKredity(Float ECSTKredity) {
        this.ECSTKredity = ECSTKredity;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getJazykZk() {
        return jazykZk;
    }

    public void setJazykZk(String jazykZk) {
        this.jazykZk = jazykZk;
    }

    public String getSkolaidno() {
        return skolaidno;
    }

    public void setSkolaidno(String skolaidno) {
        this.skolaidno = skolaidno;
    }

    public String getStudijniProgramNazev() {
        return studijniProgramNazev;
    }

    public void setStudijniProgramNazev(String studijniProgramNazev) {
        this.studijniProgramNazev = studijniProgramNazev;
    }

    public String getStudijniProgramKod() {
        return studijniProgramKod;
    }

    public void setStudijniProgramKod(String studijniProgramKod) {
        this.studijniProgramKod = studijniProgramKod;
    }

    public String getTypZk() {
        return typZk;
    }

    public void setTypZk(String typZk) {
        this.typZk = typZk;
    }

    public String getSylabusURL() {
        return sylabusURL;
    }

    public void setSylabusURL(String sylabusURL) {
        this.sylabusURL = sylabusURL;
    }

    public Date getZapocetDatum() {
        return zapocetDatum;
    }

    public void setZapocetDatum(Date zapocetDatum) {
        this.zapocetDatum = zapocetDatum;
    }

    public Byte getZapocetPokus() {
        return zapocetPokus;
    }

    public void setZapocetPokus(Byte zapocetPokus) {
        this.zapocetPokus = zapocetPokus;
    }

    public String getZapocetSlovniHodnoceni() {
        return zapocetSlovniHodnoceni;
    }

    public void setZapocetSlovniHodnoceni(String zapocetHodnoceni) {
        this.zapocetSlovniHodnoceni = zapocetHodnoceni;
    }

    public String getKlasifikace() {
        return klasifikace;
    }

    public void setKlasifikace(String klasifikace) {
        this.klasifikace = klasifikace;
    }

    public Date getDatumKlasifikace() {
        return datumKlasifikace;
    }

    public void setDatumKlasifikace(Date datumKlasifikace) {
        this.datumKlasifikace = datumKlasifikace;
    }

    public Byte getPokus() {
        return pokus;
    }

    public void setPokus(Byte pokus) {
        this.pokus = pokus;
    }

    public Date getDatumUkonceni() {
        return datumUkonceni;
    }

    public void setDatumUkonceni(Date datumUkonceni) {
        this.datumUkonceni = datumUkonceni;
    }

    public Date getDatumZapisu() {
        return datumZapisu;
    }

    public void setDatumZapisu(Date datumZapisu) {
        this.datumZapisu = datumZapisu;
    }

    public String getTypStudia() {
        return typStudia;
    }

    public void setTypStudia(String typStudia) {
        this.typStudia = typStudia;
    }

    public String getFormaStudia() {
        return formaStudia;
    }

    public void setFormaStudia(String formaStudia) {
        this.formaStudia = formaStudia;
    }

    public String getTypUkonceni() {
        return typUkonceni;
    }

    public void setTypUkonceni(String typUkonceni) {
        this.typUkonceni = typUkonceni;
    }

    public String getSkolaZkratka() {
        return skolaZkratka;
    }

    public void setSkolaZkratka(String skolaZkratka) {
        this.skolaZkratka = skolaZkratka;
    }

    public String getSkolaSlovne() {
        return skolaSlovne;
    }

    public void setSkolaSlovne(String skolaSlovne) {
        this.skolaSlovne = skolaSlovne;
    }

}
