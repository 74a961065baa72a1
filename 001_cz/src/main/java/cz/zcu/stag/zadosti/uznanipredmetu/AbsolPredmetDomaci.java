/*
 * Holds one course a student completed at the home school: its identifying parts (pracZkr,
 * zkrPredm, rokPlatnosti, rokVarianty, semestr, osCislo), its grading, credits and study data.
 * loadFromResultSet reads columns with the DOMACI_ prefix and loadFromResultSet2 reads unprefixed
 * ones; both fill the same fields. Two key methods join the identifying parts in different orders
 * with different separators. Two description methods format those parts with the grade and
 * credits; both parse rokPlatnosti as an integer and require pocetKreditu to be set.
 * predmetKMoznemuSparovani and jizVNavrhuKUznani change only through their setters.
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
 * Predmet absolvovany na domaci skole.
 * 
 */
public class AbsolPredmetDomaci implements Serializable,Cloneable {
    
    private String fakulta;
    /**
     * Last part of both keys and of both descriptions.
     */
    private String osCislo;
    private Date datumUkonceni;
    private Date datumZapisu;
    private String formaStudia;
    private String typStudia;
    private String typUkonceni;
    private String studijniProgramKod;
    private String pracZkr;
    private String zkrPredm;
    /**
     * Stored as text, but both description methods pass it to Integer.parseInt, so it must hold a
     * whole number there.
     */
    private String rokPlatnosti;
    private String rokVarianty;
    private String semestr;
    /**
     * Whole credits. The loaders truncate the database value with intValue.
     */
    private Integer pocetKreditu;
    private Date datum;
    private Byte pokus;
    private String znamka;
    /**
     * Display text for znamka, used by both descriptions. slovniHodnoceniSlovne below is the
     * fallback when no grade applies.
     */
    private String znamkaSlovne;
    private String slovniHodnoceni;
    private String slovniHodnoceniSlovne;
    private Date zapocetDatum;
    private Byte zapocetPokus;
    private String zapocetSlovniHodnoceni;
    private String typZk;
    /**
     * Protected, so subclasses and classes in this package can set the names directly.
     */
    protected String nazevCz;
    protected String nazevEn;
    
    // pomocne udaje, ktere se nenacitaji z databaze
    private PredmetStudPlanu predmetKMoznemuSparovani;
    /**
     * False until setJizVNavrhuKUznani is called.
     */
    private boolean jizVNavrhuKUznani;
    
    public AbsolPredmetDomaci() {
    }
    
    /**
     * Joins the parts with underscores in the order pracZkr, zkrPredm, rokPlatnosti, rokVarianty,
     * semestr, osCislo; a null part appears as "null". getKlicAbsolPredmetDomaci uses slashes and
     * another order, so keys from the two methods do not match each other.
     */
    public String getKlicPredmetu() {
        return pracZkr + "_" + zkrPredm + "_" + rokPlatnosti + "_" + rokVarianty + "_" + semestr + "_" + osCislo;
    }
    
    /**
     * Builds a short label. The academic year comes from rokPlatnosti plus one, so "2020" gives
     * "2020/2021". The grade text is znamkaSlovne when znamka is not null, otherwise
     * slovniHodnoceniSlovne. Integer credits print without decimals, so 6 gives "6".
     * Integer.parseInt throws NumberFormatException for a null or non-numeric rokPlatnosti, and
     * DecimalFormat throws IllegalArgumentException for a null pocetKreditu.
     */
    public String getPopisekPredmetu() {
        return pracZkr + "/" + zkrPredm + " " + rokPlatnosti + "/" + (Integer.parseInt(rokPlatnosti)+1) + ", " + // ac. rok
                semestr + ", " +
                ((znamka != null) ? znamkaSlovne : slovniHodnoceniSlovne) + ", " +
                (new DecimalFormat("#####.#").format(pocetKreditu)) + ", " +
                osCislo;
    }
    
    /**
     * Localized long form. The name is nazevCz when lang is exactly "cs" and nazevEn for any other
     * value. It is followed by the code, academic year, semester, grade, credits and osCislo, each
     * labelled from a common.* key. The grade falls back to slovniHodnoceniSlovne when
     * znamkaSlovne is null; the test is on the text form, not on znamka as in the short label. The
     * Locale uses lang as both language and country, and the same parse and format preconditions
     * as the short label apply.
     */
    public String getPopisekPredmetuDlouhy(String lang) {
        String result = null;
        ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
        result = ("cs".equals(lang) ? nazevCz : nazevEn) +
                " (" + pracZkr + "/" + zkrPredm + " " + rokPlatnosti + "/" + (Integer.parseInt(rokPlatnosti) + 1) + "), " + // ac. rok
                rb.getString("common.semestr") + ": " + semestr + ", " +
                rb.getString("common.hodnoceni") + ": " + ((znamkaSlovne != null) ? znamkaSlovne : slovniHodnoceniSlovne) + ", " +
                rb.getString("common.pocet.kreditu") + ": " + (new DecimalFormat("#####.#").format(pocetKreditu)) + ", " +
                rb.getString("common.studium") + ": " + osCislo;
        return result;
    }
    
    /**
     * Nevola rs.wasNull(), NULL hodnoty se zjistuji pres rs.getObject().
     */
    public AbsolPredmetDomaci loadFromResultSet(ResultSet rs) throws SQLException {
        // common info
        fakulta = rs.getString("DOMACI_FAKULTA");
        osCislo = rs.getString("DOMACI_OS_CISLO");
        pracZkr = rs.getString("DOMACI_PRAC_ZKR");
        zkrPredm = rs.getString("DOMACI_ZKR_PREDM");
        rokPlatnosti = rs.getString("DOMACI_ROK_PLATNOSTI");
        rokVarianty = rs.getString("DOMACI_ROK_VARIANTY");
        semestr = rs.getString("DOMACI_SEMESTR");
        // DATUM and POKUS_CISLO have no DOMACI_ prefix, unlike the surrounding columns, so the
        // query must supply them under these labels.
        datum = rs.getObject("DATUM") == null ? null : rs.getDate("DATUM");
        pokus = rs.getObject("POKUS_CISLO") == null ? null : rs.getByte("POKUS_CISLO");
        // exam info
        znamka = rs.getString("DOMACI_ZNAMKA");
        // Columns ending in _slovne supply the display text that the descriptions print.
        znamkaSlovne = rs.getString("DOM_ZNAMKA_slovne");
        slovniHodnoceni = rs.getString("DOMACI_SLOVNI_HODNOCENI");
        slovniHodnoceniSlovne = rs.getString("DOM_SLOVNI_HODNOCENI_slovne");
        typZk = rs.getString("DOMACI_TYP_ZK");
        // pass info
        pocetKreditu = rs.getObject("DOMACI_POC_KRED") == null ? null : rs.getBigDecimal("DOMACI_POC_KRED").intValue();
        zapocetDatum = rs.getObject("DOMACI_ZAPOCET_DATUM") == null ? null : rs.getDate("DOMACI_ZAPOCET_DATUM");
        zapocetPokus = rs.getObject("DOMACI_ZAPOCET_POKUS") == null ? null : rs.getByte("DOMACI_ZAPOCET_POKUS");
        zapocetSlovniHodnoceni = rs.getString("DOMACI_ZAPOCET_SLOVNI_HODN");
        // subject info
        datumUkonceni = rs.getObject("DATUM_UKONCENI") == null ? null : rs.getDate("DATUM_UKONCENI");
        datumZapisu = rs.getObject("DATUM_ZAPISU") == null ? null : rs.getDate("DATUM_ZAPISU");
        formaStudia = rs.getString("FORMA_STUDIA");
        typStudia = rs.getString("TYP_STUDIA");
        typUkonceni = rs.getString("TYP_UKONCENI");
        studijniProgramKod = rs.getString("KODSP_I");
        // Lowercase labels work because JDBC matches column labels without regard to case.
        nazevCz = rs.getString("domaci_cz_nazev");
        nazevEn = rs.getString("domaci_an_nazev");
        // Returning this lets a caller chain the load onto the constructor.
        return this;
    }
    
    /**
     * Joins the parts with slashes in the order pracZkr, zkrPredm, semestr, rokVarianty,
     * rokPlatnosti, osCislo.
     */
    public String getKlicAbsolPredmetDomaci() {
        return pracZkr + "/" + zkrPredm + "/" + semestr + "/" + rokVarianty + "/" + rokPlatnosti + "/" + osCislo;
    }
    
    // nacteni z result setu se sloupci bez prefixu DOMACI_
    public AbsolPredmetDomaci loadFromResultSet2(ResultSet rs) throws SQLException {
        // common info
        fakulta = rs.getString("FAKULTA_SP");
        // Fills the same fields as loadFromResultSet from unprefixed labels; fakulta comes from
        // FAKULTA_SP, and the names come from cz_nazev and an_nazev.
        osCislo = rs.getString("OS_CISLO");
        pracZkr = rs.getString("PRAC_ZKR");
        zkrPredm = rs.getString("ZKR_PREDM");
        rokPlatnosti = rs.getString("ROK_PLATNOSTI");
        rokVarianty = rs.getString("ROK_VARIANTY");
        // The credits are read before SEMESTR here; with named columns the read order does not
        // change the result, and intValue again drops any fraction.
        pocetKreditu = rs.getObject("POC_KRED") == null ? null : rs.getBigDecimal("POC_KRED").intValue();
        semestr = rs.getString("SEMESTR");
        // exam info
        datum = rs.getObject("DATUM") == null ? null : rs.getDate("DATUM");
        pokus = rs.getObject("POKUS_CISLO") == null ? null : rs.getByte("POKUS_CISLO");
        znamka = rs.getString("ZNAMKA");
        znamkaSlovne = rs.getString("ZNAMKA_slovne");
        slovniHodnoceni = rs.getString("SLOVNI_HODNOCENI");
        slovniHodnoceniSlovne = rs.getString("SLOVNI_HODNOCENI_slovne");
        typZk = rs.getString("TYP_ZK");
        // pass info
        zapocetDatum = rs.getObject("ZAPOCET_DATUM") == null ? null : rs.getDate("ZAPOCET_DATUM");
        zapocetPokus = rs.getObject("ZAPOCET_POKUS") == null ? null : rs.getByte("ZAPOCET_POKUS");
        zapocetSlovniHodnoceni = rs.getString("ZAPOCET_SLOVNI_HODNOCENI");
        datumUkonceni = rs.getObject("DATUM_UKONCENI") == null ? null : rs.getDate("DATUM_UKONCENI");
        // subject info
        datumZapisu = rs.getObject("DATUM_ZAPISU") == null ? null : rs.getDate("DATUM_ZAPISU");
        formaStudia = rs.getString("FORMA_STUDIA");
        typStudia = rs.getString("TYP_STUDIA");
        typUkonceni = rs.getString("TYP_UKONCENI");
        studijniProgramKod = rs.getString("KODSP_I");
        // nazvy
        nazevCz = rs.getString("cz_nazev");
        nazevEn = rs.getString("an_nazev");
        // The two helper fields keep whatever they held before this load.
        return this;
    }
    
    /**
     * Field-by-field copy from Object.clone. The Date fields and predmetKMoznemuSparovani stay
     * shared with the original, so changing one in place affects both objects.
     */
    @Override
    public AbsolPredmetDomaci clone() throws CloneNotSupportedException {
        return (AbsolPredmetDomaci)super.clone();
    }

    public String getNazevCz() {
        return nazevCz;
    }

    public void setNazevCz(String nazevCz) {
        this.nazevCz = nazevCz;
    }

    public String getNazevEn() {
        return nazevEn;
    }

    public void setNazevEn(String nazevEn) {
        this.nazevEn = nazevEn;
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

    public String getFormaStudia() {
        return formaStudia;
    }

    public void setFormaStudia(String formaStudia) {
        this.formaStudia = formaStudia;
    }

    public String getTypStudia() {
        return typStudia;
    }

    public void setTypStudia(String typStudia) {
        this.typStudia = typStudia;
    }

    public String getTypUkonceni() {
        return typUkonceni;
    }

    public void setTypUkonceni(String typUkonceni) {
        this.typUkonceni = typUkonceni;
    }

    public String getStudijniProgramKod() {
        return studijniProgramKod;
    }

    public void setStudijniProgramKod(String studijniProgramKod) {
        this.studijniProgramKod = studijniProgramKod;
    }

    public String getZnamkaSlovne() {
        return znamkaSlovne;
    }

    public void setZnamkaSlovne(String znamkaSlovne) {
        this.znamkaSlovne = znamkaSlovne;
    }

    public String getSlovniHodnoceniSlovne() {
        return slovniHodnoceniSlovne;
    }

    public void setSlovniHodnoceniSlovne(String slovniHodnoceniSlovne) {
        this.slovniHodnoceniSlovne = slovniHodnoceniSlovne;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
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

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public Integer getPocetKreditu() {
        return pocetKreditu;
    }

    public void setPocetKreditu(Integer pocetKreditu) {
        this.pocetKreditu = pocetKreditu;
    }

    public Date getDatum() {
        return datum;
    }

    public void setDatum(Date datum) {
        this.datum = datum;
    }

    public Byte getPokus() {
        return pokus;
    }

    public void setPokus(Byte pokus) {
        this.pokus = pokus;
    }

    public String getZnamka() {
        return znamka;
    }

    public void setZnamka(String znamka) {
        this.znamka = znamka;
    }

    public String getSlovniHodnoceni() {
        return slovniHodnoceni;
    }

    public void setSlovniHodnoceni(String slovniHodnoceni) {
        this.slovniHodnoceni = slovniHodnoceni;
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

    public String getTypZk() {
        return typZk;
    }

    public void setTypZk(String typZk) {
        this.typZk = typZk;
    }

    /**
     * Only this setter changes the field, so its value survives calls to loadFromResultSet and
     * loadFromResultSet2.
     */
    public void setPredmetKMoznemuSparovani(PredmetStudPlanu psp) {
        predmetKMoznemuSparovani = psp;
    }

    public PredmetStudPlanu getPredmetKMoznemuSparovani() {
        return predmetKMoznemuSparovani;
    }

    public boolean isJizVNavrhuKUznani() {
        return jizVNavrhuKUznani;
    }

    public void setJizVNavrhuKUznani(boolean jizVNavrhuKUznani) {
        this.jizVNavrhuKUznani = jizVNavrhuKUznani;
    }

}
