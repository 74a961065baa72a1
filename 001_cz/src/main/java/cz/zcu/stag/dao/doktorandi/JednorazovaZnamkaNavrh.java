/*
 * Holds one row of a doctoral one-off grade proposal as a mutable data object, with getter and
 * setter pairs and a loader that copies a JDBC row into it. loadFromResultSet reads the row the
 * ResultSet is currently on and sets every field. While it does so, it turns "A" flag columns into
 * booleans and keeps nullable numeric columns null instead of zero, except tyhoidno_zkzp, which
 * becomes 0. getNazevPredmetu then picks the Czech or English subject name from the loaded fields.
 */
package cz.zcu.stag.dao.doktorandi;

import cz.zcu.portlets.HelperFunctions;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * Only the implicit no-argument constructor exists, so a new instance holds null, false and 0 in
 * every field until the setters or loadFromResultSet fill it.
 */
public class JednorazovaZnamkaNavrh {

    /** ID */
    private long jenaidno;
    /** 'os_cislo' */
    private String osCislo;
    /** 'rok_platnosti' */
    private String rokPlatnosti;
    /** 'semestr' */
    private String semestr;
    /** 'zkratka_predm' */
    private String zkratkaPredm;
    /** 'cz_nazev_predmetu' */
    private String nazevPredmetuCs;
    /** 'an_nazev_predmetu' - optional */
    private String nazevPredmetuEn;
    /** 'jazyk_zk' */
    private String jazykZk;
    /** 'do_prumeru' */
    private boolean doPrumeru;
    /** 'tisk_na_dod_dipl' */
    private boolean tiskNaDodDipl;
    /** 'hodin_vyuky' */
    private Integer hodinVyuky;
    /** 'identifikator' */
    private String identifikator;
    /** 'virtualni_mobilita' */
    private boolean virtualniMobilita;
    /** 'ucitidno' - optional */
    private Long ucitidno;
    /** 'popis' */
    private String popis;
    /** 'typ_zkousky' */
    private String typZkousky;
    /** 'poc_kred' */
    private double pocKred;
    /** 'planovane_datum' */
    private Date planovaneDatum;
    /** 'poznamka' */
    private String poznamka;
    /** 'tyhoidno_zkzp' - optional, 0 when not set */
    private long tyhoidnoZkzp;
    /** 'schvaleni_skolitel' */
    private String schvaleniSkolitel;
    /** 'schvaleni_skolitel_datum' */
    private Date schvaleniSkolitelDatum;
    /** 'schvaleni_skolitel_poznamka' */
    private String schvaleniSkolitelPoznamka;
    /** 'schvaleni_oborrada' */
    private String schvaleniOborovaRada;
    /** 'schvaleni_oborrada_datum' */
    private Date schvaleniOborovaRadaDatum;
    /** 'schvaleni_oborrada_poznamka' */
    private String schvaleniOborovaRadaPoznamka;
    /** 'owner' */
    private String owner;
    /** 'date_of_insert' */
    private Date dateOfInsert;
    /** 'updator' */
    private String updator;
    /** 'date_of_update' */
    private Date dateOfUpdate;

    public long getJenaidno() {
        return jenaidno;
    }

    public void setJenaidno(long jenaidno) {
        this.jenaidno = jenaidno;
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

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getZkratkaPredm() {
        return zkratkaPredm;
    }

    public void setZkratkaPredm(String zkratkaPredm) {
        this.zkratkaPredm = zkratkaPredm;
    }

    public String getNazevPredmetuCs() {
        return nazevPredmetuCs;
    }

    public void setNazevPredmetuCs(String nazevPredmetuCs) {
        this.nazevPredmetuCs = nazevPredmetuCs;
    }

    /**
     * @param lang language code ("cs" for Czech, otherwise English with Czech fallback)
     * @return Subject name according to the language
     */
    public String getNazevPredmetu(String lang) {
        // The literal is the receiver of equals, so a null lang does not throw and falls through
        // to the non-Czech branch. The match is exact, so "CS" or "cs-CZ" is treated as non-Czech
        // too.
        if ("cs".equals(lang)) {
            return nazevPredmetuCs;
        }
        // Both stored names are passed to HelperFunctions.nvl with the English one first, so the
        // English name wins whenever it is set.
        return HelperFunctions.nvl(nazevPredmetuEn, nazevPredmetuCs);
    }

    public String getNazevPredmetuEn() {
        return nazevPredmetuEn;
    }

    public void setNazevPredmetuEn(String nazevPredmetuEn) {
        this.nazevPredmetuEn = nazevPredmetuEn;
    }

    public String getJazykZk() {
        return jazykZk;
    }

    public void setJazykZk(String jazykZk) {
        this.jazykZk = jazykZk;
    }

    public boolean isDoPrumeru() {
        return doPrumeru;
    }

    public void setDoPrumeru(boolean doPrumeru) {
        this.doPrumeru = doPrumeru;
    }

    public boolean isTiskNaDodDipl() {
        return tiskNaDodDipl;
    }

    public void setTiskNaDodDipl(boolean tiskNaDodDipl) {
        this.tiskNaDodDipl = tiskNaDodDipl;
    }

    /**
     * Returns null when the HODIN_VYUKY column was SQL NULL, so a caller that unboxes the result
     * into an int gets a NullPointerException for such rows.
     */
    public Integer getHodinVyuky() {
        return hodinVyuky;
    }

    public void setHodinVyuky(Integer hodinVyuky) {
        this.hodinVyuky = hodinVyuky;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    public boolean isVirtualniMobilita() {
        return virtualniMobilita;
    }

    public void setVirtualniMobilita(boolean virtualniMobilita) {
        this.virtualniMobilita = virtualniMobilita;
    }

    /**
     * Returns null when the teacher column was SQL NULL; the loader keeps that null instead of
     * turning it into 0.
     */
    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public String getPopis() {
        return popis;
    }

    public void setPopis(String popis) {
        this.popis = popis;
    }

    public String getTypZkousky() {
        return typZkousky;
    }

    public void setTypZkousky(String typZkousky) {
        this.typZkousky = typZkousky;
    }

    /**
     * After loadFromResultSet, this holds a whole number between -128 and 127, because the column
     * is read as a byte and then widened.
     */
    public double getPocKred() {
        return pocKred;
    }

    public void setPocKred(double pocKred) {
        this.pocKred = pocKred;
    }

    public Date getPlanovaneDatum() {
        return planovaneDatum;
    }

    public void setPlanovaneDatum(Date planovaneDatum) {
        this.planovaneDatum = planovaneDatum;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    /**
     * Unlike hodinVyuky and ucitidno, this is a primitive, so a missing value reaches callers as 0
     * rather than null.
     */
    public long getTyhoidnoZkzp() {
        return tyhoidnoZkzp;
    }

    public void setTyhoidnoZkzp(long tyhoidnoZkzp) {
        this.tyhoidnoZkzp = tyhoidnoZkzp;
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

    public String getSchvaleniSkolitel() {
        return schvaleniSkolitel;
    }

    public void setSchvaleniSkolitel(String schvaleniSkolitel) {
        this.schvaleniSkolitel = schvaleniSkolitel;
    }

    public Date getSchvaleniSkolitelDatum() {
        return schvaleniSkolitelDatum;
    }

    public void setSchvaleniSkolitelDatum(Date schvaleniSkolitelDatum) {
        this.schvaleniSkolitelDatum = schvaleniSkolitelDatum;
    }

    public String getSchvaleniSkolitelPoznamka() {
        return schvaleniSkolitelPoznamka;
    }

    public void setSchvaleniSkolitelPoznamka(String schvaleniSkolitelPoznamka) {
        this.schvaleniSkolitelPoznamka = schvaleniSkolitelPoznamka;
    }

    public String getSchvaleniOborovaRada() {
        return schvaleniOborovaRada;
    }

    public void setSchvaleniOborovaRada(String schvaleniOborovaRada) {
        this.schvaleniOborovaRada = schvaleniOborovaRada;
    }

    public Date getSchvaleniOborovaRadaDatum() {
        return schvaleniOborovaRadaDatum;
    }

    public void setSchvaleniOborovaRadaDatum(Date schvaleniOborovaRadaDatum) {
        this.schvaleniOborovaRadaDatum = schvaleniOborovaRadaDatum;
    }

    public String getSchvaleniOborovaRadaPoznamka() {
        return schvaleniOborovaRadaPoznamka;
    }

    public void setSchvaleniOborovaRadaPoznamka(String schvaleniOborovaRadaPoznamka) {
        this.schvaleniOborovaRadaPoznamka = schvaleniOborovaRadaPoznamka;
    }

    /**
     * Naplní instanci daty z ResultSetu.
     *
     * @param rs Výsledek z DB
     * @return Instance JednorazovaZnamkaNavrh s daty z ResultSetu
     * @throws SQLException chyba při zpracování ResultSetu
     */
    public JednorazovaZnamkaNavrh loadFromResultSet(ResultSet rs) throws SQLException {
        // Reads the ResultSet's current row, so the caller must already have moved it onto a row,
        // for example with next(). Fields are assigned one by one, so an SQLException for a
        // missing column leaves the earlier fields overwritten and the later ones unchanged. JDBC
        // matches column labels without regard to case, so the mixed upper and lower case labels
        // below resolve the same way.
        jenaidno = rs.getLong("jenaidno");
        osCislo = rs.getString("os_cislo");
        rokPlatnosti = rs.getString("rok_platnosti");
        semestr = rs.getString("semestr");
        zkratkaPredm = rs.getString("ZKRATKA_PREDM");
        nazevPredmetuCs = rs.getString("CZ_NAZEV_PREDMETU");
        nazevPredmetuEn = rs.getString("AN_NAZEV_PREDMETU");
        jazykZk = rs.getString("JAZYK_ZK");
        // Only the exact string "A" gives true; "N", a lowercase "a" and SQL NULL all give false.
        // The same rule is used for TISK_NA_DOD_DIPL and VIRTUALNI_MOBILITA.
        doPrumeru = "A".equals(rs.getString("DO_PRUMERU"));
        tiskNaDodDipl = "A".equals(rs.getString("TISK_NA_DOD_DIPL"));
        // getInt returns 0 for SQL NULL, so getObject is checked first to keep a real NULL apart
        // from a stored 0. A NULL gives null, and a stored 12 gives Integer 12.
        hodinVyuky = rs.getObject("HODIN_VYUKY") == null ? null : rs.getInt("HODIN_VYUKY");
        identifikator = rs.getString("IDENTIFIKATOR");
        virtualniMobilita = "A".equals(rs.getString("VIRTUALNI_MOBILITA"));
        ucitidno = rs.getObject("ucitidno") == null ? null : rs.getLong("ucitidno");
        popis = rs.getString("POPIS");
        typZkousky = rs.getString("TYP_ZKOUSKY");
        // Here SQL NULL is deliberately mapped to 0L, so after loading, 0 and "not set" look the
        // same.
        tyhoidnoZkzp = rs.getObject("tyhoidno_zkzp") == null ? 0L : rs.getLong("tyhoidno_zkzp");
        // getByte narrows the column value to a byte, which is then widened to double; a stored 5
        // becomes 5.0.
        pocKred = rs.getByte("POC_KRED");
        // getDate returns a java.sql.Date, which is a subclass of java.util.Date, so it is stored
        // as is. SQL NULL stays null.
        planovaneDatum = rs.getDate("PLANOVANE_DATUM");
        poznamka = rs.getString("POZNAMKA");
        schvaleniSkolitel = rs.getString("SCHVALENI_SKOLITEL");
        schvaleniSkolitelDatum = rs.getDate("SCHVALENI_SKOLITEL_DATUM");
        schvaleniSkolitelPoznamka = rs.getString("SCHVALENI_SKOLITEL_POZNAMKA");
        schvaleniOborovaRada = rs.getString("SCHVALENI_OBORRADA");
        schvaleniOborovaRadaDatum = rs.getDate("SCHVALENI_OBORRADA_DATUM");
        schvaleniOborovaRadaPoznamka = rs.getString("SCHVALENI_OBORRADA_POZNAMKA");
        owner = rs.getString("owner");
        dateOfInsert = rs.getDate("date_of_insert");
        updator = rs.getString("updator");
        dateOfUpdate = rs.getDate("date_of_update");
        // Returning this allows the one-line form new
        // JednorazovaZnamkaNavrh().loadFromResultSet(rs).
        return this;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes, so a null shows as 'null'. Numbers, booleans
        // and dates are appended without quotes.
        return "JednorazovaZnamkaNavrh{" +
                "jenaidno=" + jenaidno +
                ", osCislo='" + osCislo + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", zkratkaPredm='" + zkratkaPredm + '\'' +
                ", nazevPredmetuCs='" + nazevPredmetuCs + '\'' +
                ", nazevPredmetuEn='" + nazevPredmetuEn + '\'' +
                ", jazykZk='" + jazykZk + '\'' +
                ", doPrumeru=" + doPrumeru +
                ", tiskNaDodDipl=" + tiskNaDodDipl +
                ", hodinVyuky=" + hodinVyuky +
                ", identifikator='" + identifikator + '\'' +
                ", virtualniMobilita=" + virtualniMobilita +
                ", ucitidno=" + ucitidno +
                ", popis='" + popis + '\'' +
                ", typZkousky='" + typZkousky + '\'' +
                ", pocKred=" + pocKred +
                ", planovaneDatum=" + planovaneDatum +
                ", poznamka='" + poznamka + '\'' +
                ", tyhoidnoZkzp=" + tyhoidnoZkzp +
                ", schvaleniSkolitel='" + schvaleniSkolitel + '\'' +
                ", schvaleniSkolitelDatum=" + schvaleniSkolitelDatum +
                ", schvaleniSkolitelPoznamka='" + schvaleniSkolitelPoznamka + '\'' +
                ", schvaleniOborovaRada='" + schvaleniOborovaRada + '\'' +
                ", schvaleniOborovaRadaDatum=" + schvaleniOborovaRadaDatum +
                ", schvaleniOborovaRadaPoznamka='" + schvaleniOborovaRadaPoznamka + '\'' +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }

}
