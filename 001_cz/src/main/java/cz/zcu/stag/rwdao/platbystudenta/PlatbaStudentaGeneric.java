/*
 * Carries one payment record for display or JSON output: a stav code from the constants below,
 * ids, account and currency, a date, amounts, symbols, descriptive texts and a one-letter gateway
 * setting. Getters and setters store values without checks. A few getters derive display values: a
 * currency caption, the date as milliseconds, and two gateway flags read from
 * povolitPlatebniBranu.
 */
package cz.zcu.stag.rwdao.platbystudenta;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.Date;

public class PlatbaStudentaGeneric {
    /**
     * Codes for stav, numbered 0 to 7; they have the same values as the constants in
     * PlatbyStudentaDAO, where 6 and 7 carry the names PLATBY_STAV_VYROVNALA_REF_RUCNE and
     * PLATBY_STAV_STORNOVANO_REF.
     */
    public static final int
            PLATBY_STAV_NEZNAMY = 0x0,
            PLATBY_STAV_PRED_DATEM_SPLATNOSTI = 0x1,
            PLATBY_STAV_UHRAZENO = 0x2,
            PLATBY_STAV_NEUHRAZENO = 0x3,
            PLATBY_STAV_CASTECNE_UHRAZENO = 0x4,
            PLATBY_STAV_PREPLACENO = 0x5,
            PLATBY_STAV_REF_RUCNE = 0x6,
            PLATBY_STAV_REF_STORNO = 0x7;


    /**
     * Meant to hold one of the PLATBY_STAV_ codes, but setStav accepts any int, so values outside
     * 0 to 7 pass through unchanged.
     */
    private int stav;
    private long platbaIdno;
    private long predpisIdno;
    private String pracZkr;
    private String ucetMena;
    private String na_ucet;
    private String ucet_qr;
    private Date datum;
    private double castka;
    private double castka_vyrovnano;
    private String var_symbol;
    private String spec_symbol;
    private String nazev;
    private String pzpNazev;
    private String pzpZakazka;
    private String pzpCinnost;
    private String pzpStredisko;
    private String poznamka;
    private String druhPredpisu;
    private String povolitPlatebniBranu;

    public String getDruhPredpisu() {
        return druhPredpisu;
    }

    public void setDruhPredpisu(String druhPredpisu) {
        this.druhPredpisu = druhPredpisu;
    }

    public long getPlatbaIdno() {
        return platbaIdno;
    }

    public void setPlatbaIdno(long platbaIdno) {
        this.platbaIdno = platbaIdno;
    }

    public int getStav() {
        return stav;
    }

    public void setStav(int stav) {
        this.stav = stav;
    }

    public long getPredpisIdno() {
        return predpisIdno;
    }

    public void setPredpisIdno(long predpisIdno) {
        this.predpisIdno = predpisIdno;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getNa_ucet() {
        return na_ucet;
    }

    public void setNa_ucet(String na_ucet) {
        this.na_ucet = na_ucet;
    }

    public Date getDatum() {
        return datum;
    }

    /**
     * Returns milliseconds since the epoch, or 0 when datum is null; 0 is also the value for a
     * date at the epoch itself, so callers cannot tell the two apart.
     */
    public long getDatumAsNumber() {
        return (datum == null ? 0 : datum.getTime());
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public double getCastka() {
        return castka;
    }

    public void setCastka(double castka) {
        this.castka = castka;
    }

    public double getCastka_vyrovnano() {
        return castka_vyrovnano;
    }

    public void setCastka_vyrovnano(double castka_vyrovnano) {
        this.castka_vyrovnano = castka_vyrovnano;
    }

    public String getVar_symbol() {
        return var_symbol;
    }

    public void setVar_symbol(String var_symbol) {
        this.var_symbol = var_symbol;
    }

    public String getSpec_symbol() {
        return spec_symbol;
    }

    public void setSpec_symbol(String spec_symbol) {
        this.spec_symbol = spec_symbol;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getPzpNazev() {
        return pzpNazev;
    }

    public void setPzpNazev(String pzpNazev) {
        this.pzpNazev = pzpNazev;
    }

    public String getPzpZakazka() {
        return pzpZakazka;
    }

    public void setPzpZakazka(String pzpZakazka) {
        this.pzpZakazka = pzpZakazka;
    }

    public String getPzpCinnost() {
        return pzpCinnost;
    }

    public void setPzpCinnost(String pzpCinnost) {
        this.pzpCinnost = pzpCinnost;
    }

    public String getPzpStredisko() {
        return pzpStredisko;
    }

    public void setPzpStredisko(String pzpStredisko) {
        this.pzpStredisko = pzpStredisko;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getUcetMena() {
        return ucetMena;
    }

    public String getUcetMenaCaption() {
        return (ucetMena == null || "CZK".equals(ucetMena)) ? "Kč" : ucetMena;
    }

    public void setUcetMena(String ucetMena) {
        this.ucetMena = ucetMena;
    }

    public String getUcet_qr() {
        return ucet_qr;
    }

    public void setUcet_qr(String ucet_qr) {
        this.ucet_qr = ucet_qr;
    }

    public String getPovolitPlatebniBranu() {
        return povolitPlatebniBranu;
    }

    public void setPovolitPlatebniBranu(String povolitPlatebniBranu) {
        this.povolitPlatebniBranu = povolitPlatebniBranu;
    }

    @JsonIgnore
    public boolean isKlasickaBranaPovolena() {
        return "A".equals(povolitPlatebniBranu) || "O".equals(povolitPlatebniBranu);
    }

    /**
     * True for "F" or "O", so "O" turns on both gateway flags while any other value, null
     * included, turns on neither; equals is called on the literal, so a null field gives false
     * instead of throwing.
     */
    @JsonIgnore
    public boolean isFlywirePovolena() {
        return "F".equals(povolitPlatebniBranu) || "O".equals(povolitPlatebniBranu);
    }

    /**
     * Prints stav as its raw number, not as the name of its constant.
     */
    @Override
    public String toString() {
        return "PlatbaStudentaGeneric{" +
                "stav=" + stav +
                ", platbaIdno=" + platbaIdno +
                ", predpisIdno=" + predpisIdno +
                ", pracZkr='" + pracZkr + '\'' +
                ", ucetMena='" + ucetMena + '\'' +
                ", na_ucet='" + na_ucet + '\'' +
                ", ucet_qr='" + ucet_qr + '\'' +
                ", datum=" + datum +
                ", castka=" + castka +
                ", castka_vyrovnano=" + castka_vyrovnano +
                ", var_symbol='" + var_symbol + '\'' +
                ", spec_symbol='" + spec_symbol + '\'' +
                ", nazev='" + nazev + '\'' +
                ", pzpNazev='" + pzpNazev + '\'' +
                ", pzpZakazka='" + pzpZakazka + '\'' +
                ", pzpCinnost='" + pzpCinnost + '\'' +
                ", pzpStredisko='" + pzpStredisko + '\'' +
                ", poznamka='" + poznamka + '\'' +
                ", druhPredpisu='" + druhPredpisu + '\'' +
                ", povolitPlatebniBranu='" + povolitPlatebniBranu + '\'' +
                '}';
    }
}
