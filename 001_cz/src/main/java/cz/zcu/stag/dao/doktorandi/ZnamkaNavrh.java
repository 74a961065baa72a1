/*
 * Holds one database row as plain fields, each with a getter and a setter. loadFromResultSet
 * copies every column of the ResultSet's current row into this object by column name and returns
 * the same instance, so a fresh object made with the no-argument constructor can be created and
 * filled in one expression. A nullable number column is kept as Long so its absence survives, and
 * the "A"-flag column becomes a boolean. toString prints every field for logging.
 */
package cz.zcu.stag.dao.doktorandi;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class ZnamkaNavrh {
    private long znnaidno;
    private String osCislo;
    private String pracZkr;
    private String zkrPredm;
    private String rokVarianty;
    private String rokPlatnosti;
    private String semestr;
    private String typZk;
    /**
     * Primitive, so getLong reads a SQL NULL in tyhoidno_zkzp as 0, and that cannot be told apart
     * from a real 0.
     */
    private long tyhoidnoZkzp;
    /**
     * Null here means the tyhoidno_zppzk column was SQL NULL. loadFromResultSet checks getObject
     * first because getLong alone would turn NULL into 0.
     */
    private Long tyhoidnoZppzk; // long - chybejici => Long
    private String jazyk;
    /**
     * Read with getInt, so a NULL POC_KRED becomes 0.
     */
    private int pocKred;
    /**
     * Set from a text column: true only when it holds exactly "A". NULL, lower-case "a" or any
     * other text gives false.
     */
    private boolean zapocitatDoRocnikPrum;
    /**
     * Date fields are filled by ResultSet.getDate, so they hold java.sql.Date values, which print
     * as yyyy-mm-dd in toString.
     */
    private Date planovaneDatum;
    private String schvaleniSkolitel;
    private Date schvaleniSkolitelDatum;
    private String schvaleniSkolitelPoznamka;
    private String schvaleniOborovaRada;
    private Date schvaleniOborovaRadaDatum;
    private String schvaleniOborovaRadaPoznamka;
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    /**
     * Leaves the numbers at 0, the flag false and all references null until the setters or
     * loadFromResultSet fill them.
     */
    public ZnamkaNavrh() {
    }

    public long getZnnaidno() {
        return znnaidno;
    }

    public void setZnnaidno(long znnaidno) {
        this.znnaidno = znnaidno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getZkrPredm() {
        return zkrPredm;
    }

    public void setZkrPredm(String zkrPredm) {
        this.zkrPredm = zkrPredm;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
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

    public String getTypZk() {
        return typZk;
    }

    public void setTypZk(String typZk) {
        this.typZk = typZk;
    }

    public long getTyhoidnoZkzp() {
        return tyhoidnoZkzp;
    }

    public void setTyhoidnoZkzp(long tyhoidnoZkzp) {
        this.tyhoidnoZkzp = tyhoidnoZkzp;
    }

    public Long getTyhoidnoZppzk() {
        return tyhoidnoZppzk;
    }

    public void setTyhoidnoZppzk(Long tyhoidnoZppzk) {
        this.tyhoidnoZppzk = tyhoidnoZppzk;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public int getPocKred() {
        return pocKred;
    }

    public void setPocKred(int pocKred) {
        this.pocKred = pocKred;
    }

    public boolean isZapocitatDoRocnikPrum() {
        return zapocitatDoRocnikPrum;
    }

    public void setZapocitatDoRocnikPrum(boolean zapocitatDoRocnikPrum) {
        this.zapocitatDoRocnikPrum = zapocitatDoRocnikPrum;
    }

    public Date getPlanovaneDatum() {
        return planovaneDatum;
    }

    public void setPlanovaneDatum(Date planovaneDatum) {
        this.planovaneDatum = planovaneDatum;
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
     * Reads the row the cursor points at, so the caller must already have advanced it with next().
     * Columns are looked up by label, which JDBC matches without regard to case, so the mixed
     * upper- and lower-case names behave alike. If any column is missing, SQLException is thrown
     * and the fields assigned before it keep their new values. Returns this for chaining.
     */
    public ZnamkaNavrh loadFromResultSet(ResultSet rs) throws SQLException {
            // The id is a primitive long, so a NULL znnaidno would load as 0.
            znnaidno = rs.getLong("znnaidno");
            osCislo = rs.getString("os_cislo");
            pracZkr = rs.getString("prac_zkr");
            zkrPredm = rs.getString("zkr_predm");
            rokVarianty = rs.getString("rok_varianty");
            rokPlatnosti = rs.getString("rok_platnosti");
            semestr = rs.getString("semestr");
            typZk = rs.getString("typ_zk");
            tyhoidnoZkzp = rs.getLong("tyhoidno_zkzp");
            // Reads the column twice: getObject detects NULL, and only a non-null value is read
            // with getLong and autoboxed. For example, NULL gives null and 12 gives 12L.
            tyhoidnoZppzk = rs.getObject("tyhoidno_zppzk")==null ? null : rs.getLong("tyhoidno_zppzk");
            jazyk = rs.getString("jazyk");
            pocKred = rs.getInt("POC_KRED");
            // equals is called on the literal, so a NULL column does not throw and simply yields
            // false.
            zapocitatDoRocnikPrum = "A".equals(rs.getString("ZAPOCITAT_DO_ROCNIK_PRUM"));
            planovaneDatum = rs.getDate("PLANOVANE_DATUM");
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
            return this;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, while numbers, the flag and dates are not. A null
        // string prints as 'null' in quotes; a null Long or Date prints as bare null.
        return "ZnamkaNavrh{" +
                "znnaidno=" + znnaidno +
                ", osCislo='" + osCislo + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", zkrPredm='" + zkrPredm + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", rokPlatnosti='" + rokPlatnosti + '\'' +
                ", semestr='" + semestr + '\'' +
                ", typZk='" + typZk + '\'' +
                ", tyhoidnoZkzp=" + tyhoidnoZkzp +
                ", tyhoidnoZppzk=" + tyhoidnoZppzk +
                ", jazyk='" + jazyk + '\'' +
                ", pocKred=" + pocKred +
                ", zapocitatDoRocnikPrum=" + zapocitatDoRocnikPrum +
                ", planovaneDatum=" + planovaneDatum +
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
