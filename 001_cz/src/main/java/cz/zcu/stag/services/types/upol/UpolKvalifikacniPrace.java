/*
 * Copies one row of a thesis-record query into a JAXB-bound bean, which plain accessors then
 * expose for XML output. loadFromResultSet reads each scalar field from a named column of the
 * current ResultSet row and returns the same instance, so a caller can create, fill and pass it on
 * in one expression. loadFromResultSet does not fill the vedouciPrace list. Callers attach it
 * afterwards through getVedouciPrace or setVedouciPrace. JAXB is told to read fields directly, so
 * the XML reflects exactly the field state left by the last load and any later setter calls.
 */
package cz.zcu.stag.services.types.upol;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * FIELD access makes JAXB bind the private fields, not the getter and setter pairs. A getter's
 * side effects, such as the lazy list creation in getVedouciPrace, therefore do not run while
 * marshalling. Renaming a getter leaves the XML unchanged, but renaming a field changes its
 * element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(
        name = "upolKvalifikacniPraceType",
        namespace = "http://services.university.example/knihovna/")
public class UpolKvalifikacniPrace {

    /**
     * Method loads properties from given ResultSet record into instance of UpolKvalifikacniPrace.
     */
    public UpolKvalifikacniPrace loadFromResultSet(ResultSet rs, int row) throws SQLException {
        // The cursor must already sit on a row, for example after rs.next() returned true. Each
        // column is looked up by label, so the query must supply every label used below. A missing
        // label throws SQLException after the earlier fields were already overwritten, which
        // leaves the instance half-loaded. Id columns are read twice because getLong returns 0 for
        // SQL NULL. If adipidno is NULL, getObject gives null and so does the field. Without that
        // test the field would be 0L and could not be told apart from a real id of 0.
        this.adipIdno =
                rs.getObject("adipidno") == null ? null : rs.getLong("adipidno");
        // String columns need no NULL test: getString already returns null for SQL NULL, so a NULL
        // column arrives here as null and later prints as 'null' in toString.
        this.ctxFormat =
                rs.getString("ctx_format");
        // getTimestamp yields a java.sql.Timestamp, which is a subclass of Date, so this Date
        // field holds a Timestamp at runtime. It keeps the time of day and nanoseconds. When
        // concatenated it prints in the form yyyy-mm-dd hh:mm:ss.fffffffff, not in the Date
        // format.
        this.datKnihovna =
                rs.getObject("dat_knihovna") == null ? null : rs.getTimestamp("dat_knihovna");
        this.datObhajoby =
                rs.getObject("dat_obhajoby") == null ? null : rs.getTimestamp("dat_obhajoby");
        this.datOdevzdani =
                rs.getObject("dat_odevzdani") == null ? null : rs.getTimestamp("dat_odevzdani");
        this.datOpon =
                rs.getObject("dat_opon") == null ? null : rs.getTimestamp("dat_opon");
        this.datVed =
                rs.getObject("dat_ved") == null ? null : rs.getTimestamp("dat_ved");
        this.datVystaveni =
                rs.getObject("dat_vystaveni") == null ? null : rs.getTimestamp("dat_vystaveni");
        this.datZadani =
                rs.getObject("dat_zadani") == null ? null : rs.getTimestamp("dat_zadani");
        // The insert and update stamps follow the same NULL test and Timestamp storage as the
        // other date columns. The load writes whatever the row holds and does not set or compare
        // them.
        this.dateOfInsert =
                rs.getObject("date_of_insert") == null ? null : rs.getTimestamp("date_of_insert");
        this.dateOfUpdate =
                rs.getObject("date_of_update") == null ? null : rs.getTimestamp("date_of_update");
        this.formaPublikace =
                rs.getString("forma_publikace");
        this.grafy =
                rs.getString("grafy");
        // This is not read from any column: every load sets it to the string "1". A value stored
        // earlier through setHodnoceniZk is replaced, and no row's data can change what ends up
        // here.
        this.hodnoceniZk =
                "1";
        this.ilustrace =
                rs.getString("ilustrace");
        this.jazyk =
                rs.getString("jazyk");
        this.klicSlova =
                rs.getString("klic_slova");
        this.klicSlovaCizi =
                rs.getString("klic_slova_cizi");
        this.knihovna =
                rs.getString("knihovna");
        this.knihovnaOdeslano =
                rs.getString("knihovna_odeslano");
        this.mapy =
                rs.getString("mapy");
        this.mistoVystaveni =
                rs.getString("misto_vystaveni");
        this.nazevDleStud =
                rs.getString("nazev_dle_stud");
        this.noty =
                rs.getString("noty");
        this.osCislo =
                rs.getString("os_cislo");
        this.owner =
                rs.getString("owner");
        // The planned submission date is a separate column from dat_odevzdani. The two are loaded
        // independently, and neither is checked against the other.
        this.planDatOdevzdani =
                rs.getObject("plan_dat_odevzdani") == null ? null : rs.getTimestamp("plan_dat_odevzdani");
        this.plany =
                rs.getString("plany");
        this.portrety =
                rs.getString("portrety");
        this.posudekOpon =
                rs.getString("posudek_opon");
        this.posudekVed =
                rs.getString("posudek_ved");
        // The column label prac_zkr does not follow the field name katedra. Searching the query
        // for a katedra column finds nothing, and renaming either side must keep this pairing
        // intact.
        this.katedra =
                rs.getString("prac_zkr");
        this.prevzatoKnihovna =
                rs.getString("prevzato_knihovna");
        this.prilohy =
                rs.getString("prilohy");
        this.prubehObhajoby =
                rs.getString("prubeh_obhajoby");
        this.rozsahGrPr =
                rs.getString("rozsah_gr_pr");
        this.rozsahPrZpr =
                rs.getString("rozsah_pr_zpr");
        this.rozsahSt =
                rs.getString("rozsah_st");
        this.schemata =
                rs.getString("schemata");
        this.seznamLiter =
                rs.getString("seznam_liter");
        // This is also not read from a column: each load resets it to null, so a value set earlier
        // through setSlovniHodnoceni is dropped. A null field produces no slovniHodnoceni element
        // when marshalled.
        this.slovniHodnoceni =
                null;
        this.souborOponentNazev =
                rs.getString("soubor_oponent_nazev");
        this.souborPrubehObhajobyNazev =
                rs.getString("soubor_prubeh_obhajoby_nazev");
        this.souborVedouciNazev =
                rs.getString("soubor_vedouci_nazev");
        this.status =
                rs.getString("status");
        this.studCzNazev =
                rs.getString("stud_cz_nazev");
        // The student's birth date goes through the same NULL test as the other dates. It is
        // stored as a Timestamp, so it carries a time part even if the column holds only a day.
        this.studDatumNaroz =
                rs.getObject("stud_datum_naroz") == null ? null : rs.getTimestamp("stud_datum_naroz");
        this.studFakulta =
                rs.getString("stud_fakulta");
        this.studFakultaSp =
                rs.getString("stud_fakulta_sp");
        this.studJmeno =
                rs.getString("stud_jmeno");
        this.studKodspI =
                rs.getString("stud_kodsp_i");
        this.studKombinaceObor =
                rs.getString("stud_kombinace_obor");
        this.studNazev =
                rs.getString("stud_nazev");
        this.studObor =
                rs.getString("stud_obor");
        // The student's numeric id uses the getObject test because a plain getLong would turn NULL
        // into 0L.
        this.studOsobIdno =
                rs.getObject("stud_osobidno") == null ? null : rs.getLong("stud_osobidno");
        this.studPridelovanyTitul =
                rs.getString("stud_pridelovany_titul");
        this.studPrijmeni =
                rs.getString("stud_prijmeni");
        // Although its name suggests a year, this column is read as text and stored without any
        // parsing or range check.
        this.studRokPlatnosti =
                rs.getString("stud_rok_platnosti");
        this.studTitul =
                rs.getString("stud_titul");
        this.studTitulPred =
                rs.getString("stud_titul_pred");
        this.studTitulZa =
                rs.getString("stud_titul_za");
        this.studTyp =
                rs.getString("stud_typ");
        this.studTypProgramu =
                rs.getString("stud_typ_programu");
        this.tabulky =
                rs.getString("tabulky");
        this.temaHlavni =
                rs.getString("tema_hlavni");
        this.temaHlavniAng =
                rs.getString("tema_hlavni_ang");
        this.temaSoubezne =
                rs.getString("tema_soubezne");
        this.temaVedlejsi =
                rs.getString("tema_vedlejsi");
        this.tisknout =
                rs.getString("tisknout");
        this.typSouboru =
                rs.getString("typ_souboru");
        // The three teacher ids below share the NULL test used for adipidno. For each of them, a
        // NULL column stays null and is never stored as 0.
        this.ucitIdnoDekan =
                rs.getObject("ucitidno_dekan") == null ? null : rs.getLong("ucitidno_dekan");
        this.ucitIdnoVedkat =
                rs.getObject("ucitidno_vedkat") == null ? null : rs.getLong("ucitidno_vedkat");
        this.ucitIdnoZkous =
                rs.getObject("ucitidno_zkous") == null ? null : rs.getLong("ucitidno_zkous");
        this.ulozenySouborNazev =
                rs.getString("ulozeny_soubor_nazev");
        this.ulozenySouborPozn =
                rs.getString("ulozeny_soubor_pozn");
        // For the stored file size, null and 0 stay distinct: the field is 0 only when the column
        // actually holds 0, and null when the column is NULL.
        this.ulozenySouborVelikost =
                rs.getObject("ulozeny_soubor_velikost") == null ? null : rs.getLong("ulozeny_soubor_velikost");
        this.updator =
                rs.getString("updator");
        this.url =
                rs.getString("url");
        // The ved_fak_ columns fill the vedFak fields. Further down, the ved_kat_ columns fill the
        // vedKat fields with the same fourteen suffixes in the same order. Each group has its own
        // birth-date Timestamp, its own ucitidno with NULL test, and twelve string fields.
        this.vedFakDatumNaroz =
                rs.getObject("ved_fak_datum_naroz") == null ? null : rs.getTimestamp("ved_fak_datum_naroz");
        this.vedFakFakulta =
                rs.getString("ved_fak_fakulta");
        this.vedFakJmeno =
                rs.getString("ved_fak_jmeno");
        this.vedFakKodTypPrac =
                rs.getString("ved_fak_kod_typ_prac");
        this.vedFakKodTypVed =
                rs.getString("ved_fak_kod_typ_ved");
        this.vedFakNadPracZkr =
                rs.getString("ved_fak_nad_prac_zkr");
        this.vedFakNazevPrac =
                rs.getString("ved_fak_nazev_prac");
        this.vedFakPrijmeni =
                rs.getString("ved_fak_prijmeni");
        this.vedFakTitPred =
                rs.getString("ved_fak_tit_pred");
        this.vedFakTitZa =
                rs.getString("ved_fak_tit_za");
        this.vedFakTypPracoviste =
                rs.getString("ved_fak_typ_pracoviste");
        this.vedFakTypVedouciho =
                rs.getString("ved_fak_typ_vedouciho");
        // This id inside the ved_fak_ group gets the NULL test, like every other Long column in
        // this method.
        this.vedFakUcitIdno =
                rs.getObject("ved_fak_ucitidno") == null ? null : rs.getLong("ved_fak_ucitidno");
        this.vedFakZkrPrac =
                rs.getString("ved_fak_zkr_prac");
        // The ved_kat_ group mirrors the ved_fak_ group one for one. A column added to only one
        // group has no counterpart in the other.
        this.vedKatDatumNaroz =
                rs.getObject("ved_kat_datum_naroz") == null ? null : rs.getTimestamp("ved_kat_datum_naroz");
        this.vedKatFakulta =
                rs.getString("ved_kat_fakulta");
        this.vedKatJmeno =
                rs.getString("ved_kat_jmeno");
        this.vedKatKodTypPrac =
                rs.getString("ved_kat_kod_typ_prac");
        this.vedKatKodTypVed =
                rs.getString("ved_kat_kod_typ_ved");
        this.vedKatNadPracZkr =
                rs.getString("ved_kat_nad_prac_zkr");
        this.vedKatNazevPrac =
                rs.getString("ved_kat_nazev_prac");
        this.vedKatPrijmeni =
                rs.getString("ved_kat_prijmeni");
        this.vedKatTitPred =
                rs.getString("ved_kat_tit_pred");
        this.vedKatTitZa =
                rs.getString("ved_kat_tit_za");
        this.vedKatTypPracoviste =
                rs.getString("ved_kat_typ_pracoviste");
        this.vedKatTypVedouciho =
                rs.getString("ved_kat_typ_vedouciho");
        // This id inside the ved_kat_ group gets the NULL test, matching ved_fak_ucitidno above.
        this.vedKatUcitIdno =
                rs.getObject("ved_kat_ucitidno") == null ? null : rs.getLong("ved_kat_ucitidno");
        this.vedKatZkrPrac =
                rs.getString("ved_kat_zkr_prac");
        this.vyjadreni =
                rs.getString("vyjadreni");
        this.vyjadreniCizi =
                rs.getString("vyjadreni_cizi");
        this.zasady =
                rs.getString("zasady");
        // All three grade columns are read as text, so a grade passes through exactly as stored,
        // with no parsing or range check.
        this.znamka =
                rs.getString("znamka");
        this.znamkaOpon =
                rs.getString("znamka_opon");
        this.znamkaVed =
                rs.getString("znamka_ved");
        this.zpristupnitVerejnosti =
                rs.getString("zpristupnit_verejnosti");
        this.zpristupnitZaDobu =
                rs.getString("zpristupnit_za_dobu");

        // Returning this, not a new object, lets a caller write new
        // UpolKvalifikacniPrace().loadFromResultSet(rs, n) and use the result directly. Calling
        // the method again on the same object overwrites every scalar field with the new row but
        // leaves vedouciPrace as it was.
        return this;
    }

    @XmlElement private Long adipIdno;
    @XmlElement private String ctxFormat;
    /**
     * These are declared as Date but hold java.sql.Timestamp objects after loading. A setter may
     * store a plain Date instead, so readers of these fields should not depend on Timestamp-only
     * methods.
     */
    @XmlElement private Date datKnihovna;
    @XmlElement private Date datObhajoby;
    @XmlElement private Date datOdevzdani;
    @XmlElement private Date datOpon;
    @XmlElement private Date datVed;
    @XmlElement private Date datVystaveni;
    @XmlElement private Date datZadani;
    @XmlElement private Date dateOfInsert;
    @XmlElement private Date dateOfUpdate;
    @XmlElement private String formaPublikace;
    @XmlElement private String grafy;
    /**
     * Every load sets this to "1". Only setHodnoceniZk can give it another value, and only until
     * the next load.
     */
    @XmlElement private String hodnoceniZk;
    @XmlElement private String ilustrace;
    @XmlElement private String jazyk;
    @XmlElement private String klicSlova;
    @XmlElement private String klicSlovaCizi;
    @XmlElement private String knihovna;
    @XmlElement private String knihovnaOdeslano;
    @XmlElement private String mapy;
    @XmlElement private String mistoVystaveni;
    @XmlElement private String nazevDleStud;
    @XmlElement private String noty;
    @XmlElement private String osCislo;
    @XmlElement private String owner;
    @XmlElement private Date planDatOdevzdani;
    @XmlElement private String plany;
    @XmlElement private String portrety;
    @XmlElement private String posudekOpon;
    @XmlElement private String posudekVed;
    /**
     * This is filled from column prac_zkr, so the XML element is named katedra even though the
     * column is not.
     */
    @XmlElement private String katedra;
    @XmlElement private String prevzatoKnihovna;
    @XmlElement private String prilohy;
    @XmlElement private String prubehObhajoby;
    @XmlElement private String rozsahGrPr;
    @XmlElement private String rozsahPrZpr;
    @XmlElement private String rozsahSt;
    @XmlElement private String schemata;
    @XmlElement private String seznamLiter;
    /**
     * This is null after every load and gets a value only through setSlovniHodnoceni.
     */
    @XmlElement private String slovniHodnoceni;
    @XmlElement private String souborOponentNazev;
    @XmlElement private String souborPrubehObhajobyNazev;
    @XmlElement private String souborVedouciNazev;
    @XmlElement private String status;
    @XmlElement private String studCzNazev;
    @XmlElement private Date studDatumNaroz;
    @XmlElement private String studFakulta;
    @XmlElement private String studFakultaSp;
    @XmlElement private String studJmeno;
    @XmlElement private String studKodspI;
    @XmlElement private String studKombinaceObor;
    @XmlElement private String studNazev;
    @XmlElement private String studObor;
    /**
     * The boxed Long lets a NULL column stay null instead of becoming 0L.
     */
    @XmlElement private Long studOsobIdno;
    @XmlElement private String studPridelovanyTitul;
    @XmlElement private String studPrijmeni;
    @XmlElement private String studRokPlatnosti;
    @XmlElement private String studTitul;
    @XmlElement private String studTitulPred;
    @XmlElement private String studTitulZa;
    @XmlElement private String studTyp;
    @XmlElement private String studTypProgramu;
    @XmlElement private String tabulky;
    @XmlElement private String temaHlavni;
    @XmlElement private String temaHlavniAng;
    @XmlElement private String temaSoubezne;
    @XmlElement private String temaVedlejsi;
    @XmlElement private String tisknout;
    @XmlElement private String typSouboru;
    @XmlElement private Long ucitIdnoDekan;
    @XmlElement private Long ucitIdnoVedkat;
    @XmlElement private Long ucitIdnoZkous;
    @XmlElement private String ulozenySouborNazev;
    @XmlElement private String ulozenySouborPozn;
    /**
     * This is null when the column is NULL, so a missing size is distinct from a size of 0.
     */
    @XmlElement private Long ulozenySouborVelikost;
    @XmlElement private String updator;
    @XmlElement private String url;
    @XmlElement private Date vedFakDatumNaroz;
    @XmlElement private String vedFakFakulta;
    @XmlElement private String vedFakJmeno;
    @XmlElement private String vedFakKodTypPrac;
    @XmlElement private String vedFakKodTypVed;
    @XmlElement private String vedFakNadPracZkr;
    @XmlElement private String vedFakNazevPrac;
    @XmlElement private String vedFakPrijmeni;
    @XmlElement private String vedFakTitPred;
    @XmlElement private String vedFakTitZa;
    @XmlElement private String vedFakTypPracoviste;
    @XmlElement private String vedFakTypVedouciho;
    @XmlElement private Long vedFakUcitIdno;
    @XmlElement private String vedFakZkrPrac;
    @XmlElement private Date vedKatDatumNaroz;
    @XmlElement private String vedKatFakulta;
    @XmlElement private String vedKatJmeno;
    @XmlElement private String vedKatKodTypPrac;
    @XmlElement private String vedKatKodTypVed;
    @XmlElement private String vedKatNadPracZkr;
    @XmlElement private String vedKatNazevPrac;
    @XmlElement private String vedKatPrijmeni;
    @XmlElement private String vedKatTitPred;
    @XmlElement private String vedKatTitZa;
    @XmlElement private String vedKatTypPracoviste;
    @XmlElement private String vedKatTypVedouciho;
    @XmlElement private Long vedKatUcitIdno;
    @XmlElement private String vedKatZkrPrac;
    @XmlElement private String vyjadreni;
    @XmlElement private String vyjadreniCizi;
    @XmlElement private String zasady;
    @XmlElement private String znamka;
    @XmlElement private String znamkaOpon;
    @XmlElement private String znamkaVed;
    @XmlElement private String zpristupnitVerejnosti;
    @XmlElement private String zpristupnitZaDobu;

    /**
     * loadFromResultSet never reads this field, so it stays null until getVedouciPrace creates a
     * list or setVedouciPrace assigns one. With FIELD access a null list and an empty list both
     * marshal to no vedouciPrace elements, so the two look the same in the XML.
     */
    @XmlElement private List<UpolVedouciPrace> vedouciPrace;

    /**
     * Setters like this one store the value as given with no check, so null is accepted. The next
     * loadFromResultSet call overwrites it with the row's value.
     */
    public void setAdipIdno(Long adipIdno) {
        this.adipIdno = adipIdno;
    }

    public Long getAdipIdno() {
        return adipIdno;
    }

    public void setCtxFormat(String ctxFormat) {
        this.ctxFormat = ctxFormat;
    }

    public String getCtxFormat() {
        return ctxFormat;
    }

    /**
     * This stores the caller's Date reference itself. Because Date is mutable, changing that
     * object later also changes this field.
     */
    public void setDatKnihovna(Date datKnihovna) {
        this.datKnihovna = datKnihovna;
    }

    /**
     * This returns the stored Date reference, so a caller that calls setTime on it alters this
     * bean's state.
     */
    public Date getDatKnihovna() {
        return datKnihovna;
    }

    public void setDatObhajoby(Date datObhajoby) {
        this.datObhajoby = datObhajoby;
    }

    public Date getDatObhajoby() {
        return datObhajoby;
    }

    public void setDatOdevzdani(Date datOdevzdani) {
        this.datOdevzdani = datOdevzdani;
    }

    public Date getDatOdevzdani() {
        return datOdevzdani;
    }

    public void setDatOpon(Date datOpon) {
        this.datOpon = datOpon;
    }

    public Date getDatOpon() {
        return datOpon;
    }

    public void setDatVed(Date datVed) {
        this.datVed = datVed;
    }

    public Date getDatVed() {
        return datVed;
    }

    public void setDatVystaveni(Date datVystaveni) {
        this.datVystaveni = datVystaveni;
    }

    public Date getDatVystaveni() {
        return datVystaveni;
    }

    public void setDatZadani(Date datZadani) {
        this.datZadani = datZadani;
    }

    public Date getDatZadani() {
        return datZadani;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfUpdate(Date dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    public Date getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setFormaPublikace(String formaPublikace) {
        this.formaPublikace = formaPublikace;
    }

    public String getFormaPublikace() {
        return formaPublikace;
    }

    public void setGrafy(String grafy) {
        this.grafy = grafy;
    }

    public String getGrafy() {
        return grafy;
    }

    /**
     * Any value set here lasts only until the next loadFromResultSet, which puts back the constant
     * "1".
     */
    public void setHodnoceniZk(String hodnoceniZk) {
        this.hodnoceniZk = hodnoceniZk;
    }

    public String getHodnoceniZk() {
        return hodnoceniZk;
    }

    public void setIlustrace(String ilustrace) {
        this.ilustrace = ilustrace;
    }

    public String getIlustrace() {
        return ilustrace;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setKlicSlova(String klicSlova) {
        this.klicSlova = klicSlova;
    }

    public String getKlicSlova() {
        return klicSlova;
    }

    public void setKlicSlovaCizi(String klicSlovaCizi) {
        this.klicSlovaCizi = klicSlovaCizi;
    }

    public String getKlicSlovaCizi() {
        return klicSlovaCizi;
    }

    public void setKnihovna(String knihovna) {
        this.knihovna = knihovna;
    }

    public String getKnihovna() {
        return knihovna;
    }

    public void setKnihovnaOdeslano(String knihovnaOdeslano) {
        this.knihovnaOdeslano = knihovnaOdeslano;
    }

    public String getKnihovnaOdeslano() {
        return knihovnaOdeslano;
    }

    public void setMapy(String mapy) {
        this.mapy = mapy;
    }

    public String getMapy() {
        return mapy;
    }

    public void setMistoVystaveni(String mistoVystaveni) {
        this.mistoVystaveni = mistoVystaveni;
    }

    public String getMistoVystaveni() {
        return mistoVystaveni;
    }

    public void setNazevDleStud(String nazevDleStud) {
        this.nazevDleStud = nazevDleStud;
    }

    public String getNazevDleStud() {
        return nazevDleStud;
    }

    public void setNoty(String noty) {
        this.noty = noty;
    }

    public String getNoty() {
        return noty;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Like the other date setters, this accepts a plain Date. After this call the field may no
     * longer hold a Timestamp.
     */
    public void setPlanDatOdevzdani(Date planDatOdevzdani) {
        this.planDatOdevzdani = planDatOdevzdani;
    }

    public Date getPlanDatOdevzdani() {
        return planDatOdevzdani;
    }

    public void setPlany(String plany) {
        this.plany = plany;
    }

    public String getPlany() {
        return plany;
    }

    public void setPortrety(String portrety) {
        this.portrety = portrety;
    }

    public String getPortrety() {
        return portrety;
    }

    public void setPosudekOpon(String posudekOpon) {
        this.posudekOpon = posudekOpon;
    }

    public String getPosudekOpon() {
        return posudekOpon;
    }

    public void setPosudekVed(String posudekVed) {
        this.posudekVed = posudekVed;
    }

    public String getPosudekVed() {
        return posudekVed;
    }

    /**
     * This sets the value that loadFromResultSet otherwise takes from column prac_zkr.
     */
    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setPrevzatoKnihovna(String prevzatoKnihovna) {
        this.prevzatoKnihovna = prevzatoKnihovna;
    }

    public String getPrevzatoKnihovna() {
        return prevzatoKnihovna;
    }

    public void setPrilohy(String prilohy) {
        this.prilohy = prilohy;
    }

    public String getPrilohy() {
        return prilohy;
    }

    public void setPrubehObhajoby(String prubehObhajoby) {
        this.prubehObhajoby = prubehObhajoby;
    }

    public String getPrubehObhajoby() {
        return prubehObhajoby;
    }

    public void setRozsahGrPr(String rozsahGrPr) {
        this.rozsahGrPr = rozsahGrPr;
    }

    public String getRozsahGrPr() {
        return rozsahGrPr;
    }

    public void setRozsahPrZpr(String rozsahPrZpr) {
        this.rozsahPrZpr = rozsahPrZpr;
    }

    public String getRozsahPrZpr() {
        return rozsahPrZpr;
    }

    public void setRozsahSt(String rozsahSt) {
        this.rozsahSt = rozsahSt;
    }

    public String getRozsahSt() {
        return rozsahSt;
    }

    public void setSchemata(String schemata) {
        this.schemata = schemata;
    }

    public String getSchemata() {
        return schemata;
    }

    public void setSeznamLiter(String seznamLiter) {
        this.seznamLiter = seznamLiter;
    }

    public String getSeznamLiter() {
        return seznamLiter;
    }

    /**
     * This is the only way to give the field a value. loadFromResultSet sets it back to null each
     * time it runs.
     */
    public void setSlovniHodnoceni(String slovniHodnoceni) {
        this.slovniHodnoceni = slovniHodnoceni;
    }

    public String getSlovniHodnoceni() {
        return slovniHodnoceni;
    }

    public void setSouborOponentNazev(String souborOponentNazev) {
        this.souborOponentNazev = souborOponentNazev;
    }

    public String getSouborOponentNazev() {
        return souborOponentNazev;
    }

    public void setSouborPrubehObhajobyNazev(String souborPrubehObhajobyNazev) {
        this.souborPrubehObhajobyNazev = souborPrubehObhajobyNazev;
    }

    public String getSouborPrubehObhajobyNazev() {
        return souborPrubehObhajobyNazev;
    }

    public void setSouborVedouciNazev(String souborVedouciNazev) {
        this.souborVedouciNazev = souborVedouciNazev;
    }

    public String getSouborVedouciNazev() {
        return souborVedouciNazev;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setStudCzNazev(String studCzNazev) {
        this.studCzNazev = studCzNazev;
    }

    public String getStudCzNazev() {
        return studCzNazev;
    }

    public void setStudDatumNaroz(Date studDatumNaroz) {
        this.studDatumNaroz = studDatumNaroz;
    }

    public Date getStudDatumNaroz() {
        return studDatumNaroz;
    }

    public void setStudFakulta(String studFakulta) {
        this.studFakulta = studFakulta;
    }

    public String getStudFakulta() {
        return studFakulta;
    }

    public void setStudFakultaSp(String studFakultaSp) {
        this.studFakultaSp = studFakultaSp;
    }

    public String getStudFakultaSp() {
        return studFakultaSp;
    }

    public void setStudJmeno(String studJmeno) {
        this.studJmeno = studJmeno;
    }

    public String getStudJmeno() {
        return studJmeno;
    }

    public void setStudKodspI(String studKodspI) {
        this.studKodspI = studKodspI;
    }

    public String getStudKodspI() {
        return studKodspI;
    }

    public void setStudKombinaceObor(String studKombinaceObor) {
        this.studKombinaceObor = studKombinaceObor;
    }

    public String getStudKombinaceObor() {
        return studKombinaceObor;
    }

    public void setStudNazev(String studNazev) {
        this.studNazev = studNazev;
    }

    public String getStudNazev() {
        return studNazev;
    }

    public void setStudObor(String studObor) {
        this.studObor = studObor;
    }

    public String getStudObor() {
        return studObor;
    }

    /**
     * The boxed Long parameter lets a missing id be stored as null, matching how loadFromResultSet
     * handles a NULL stud_osobidno.
     */
    public void setStudOsobIdno(Long studOsobIdno) {
        this.studOsobIdno = studOsobIdno;
    }

    public Long getStudOsobIdno() {
        return studOsobIdno;
    }

    public void setStudPridelovanyTitul(String studPridelovanyTitul) {
        this.studPridelovanyTitul = studPridelovanyTitul;
    }

    public String getStudPridelovanyTitul() {
        return studPridelovanyTitul;
    }

    public void setStudPrijmeni(String studPrijmeni) {
        this.studPrijmeni = studPrijmeni;
    }

    public String getStudPrijmeni() {
        return studPrijmeni;
    }

    public void setStudRokPlatnosti(String studRokPlatnosti) {
        this.studRokPlatnosti = studRokPlatnosti;
    }

    public String getStudRokPlatnosti() {
        return studRokPlatnosti;
    }

    public void setStudTitul(String studTitul) {
        this.studTitul = studTitul;
    }

    public String getStudTitul() {
        return studTitul;
    }

    public void setStudTitulPred(String studTitulPred) {
        this.studTitulPred = studTitulPred;
    }

    public String getStudTitulPred() {
        return studTitulPred;
    }

    public void setStudTitulZa(String studTitulZa) {
        this.studTitulZa = studTitulZa;
    }

    public String getStudTitulZa() {
        return studTitulZa;
    }

    public void setStudTyp(String studTyp) {
        this.studTyp = studTyp;
    }

    public String getStudTyp() {
        return studTyp;
    }

    public void setStudTypProgramu(String studTypProgramu) {
        this.studTypProgramu = studTypProgramu;
    }

    public String getStudTypProgramu() {
        return studTypProgramu;
    }

    public void setTabulky(String tabulky) {
        this.tabulky = tabulky;
    }

    public String getTabulky() {
        return tabulky;
    }

    public void setTemaHlavni(String temaHlavni) {
        this.temaHlavni = temaHlavni;
    }

    public String getTemaHlavni() {
        return temaHlavni;
    }

    public void setTemaHlavniAng(String temaHlavniAng) {
        this.temaHlavniAng = temaHlavniAng;
    }

    public String getTemaHlavniAng() {
        return temaHlavniAng;
    }

    public void setTemaSoubezne(String temaSoubezne) {
        this.temaSoubezne = temaSoubezne;
    }

    public String getTemaSoubezne() {
        return temaSoubezne;
    }

    public void setTemaVedlejsi(String temaVedlejsi) {
        this.temaVedlejsi = temaVedlejsi;
    }

    public String getTemaVedlejsi() {
        return temaVedlejsi;
    }

    public void setTisknout(String tisknout) {
        this.tisknout = tisknout;
    }

    public String getTisknout() {
        return tisknout;
    }

    public void setTypSouboru(String typSouboru) {
        this.typSouboru = typSouboru;
    }

    public String getTypSouboru() {
        return typSouboru;
    }

    /**
     * null is accepted and kept as null, the same result as loading a NULL ucitidno_dekan column.
     */
    public void setUcitIdnoDekan(Long ucitIdnoDekan) {
        this.ucitIdnoDekan = ucitIdnoDekan;
    }

    public Long getUcitIdnoDekan() {
        return ucitIdnoDekan;
    }

    public void setUcitIdnoVedkat(Long ucitIdnoVedkat) {
        this.ucitIdnoVedkat = ucitIdnoVedkat;
    }

    public Long getUcitIdnoVedkat() {
        return ucitIdnoVedkat;
    }

    public void setUcitIdnoZkous(Long ucitIdnoZkous) {
        this.ucitIdnoZkous = ucitIdnoZkous;
    }

    public Long getUcitIdnoZkous() {
        return ucitIdnoZkous;
    }

    public void setUlozenySouborNazev(String ulozenySouborNazev) {
        this.ulozenySouborNazev = ulozenySouborNazev;
    }

    public String getUlozenySouborNazev() {
        return ulozenySouborNazev;
    }

    public void setUlozenySouborPozn(String ulozenySouborPozn) {
        this.ulozenySouborPozn = ulozenySouborPozn;
    }

    public String getUlozenySouborPozn() {
        return ulozenySouborPozn;
    }

    /**
     * Storing null here means the size is unknown, which the XML shows as no element rather than a
     * 0.
     */
    public void setUlozenySouborVelikost(Long ulozenySouborVelikost) {
        this.ulozenySouborVelikost = ulozenySouborVelikost;
    }

    public Long getUlozenySouborVelikost() {
        return ulozenySouborVelikost;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * This stores the caller's Date reference as is, and the next load replaces it with the
     * Timestamp from ved_fak_datum_naroz.
     */
    public void setVedFakDatumNaroz(Date vedFakDatumNaroz) {
        this.vedFakDatumNaroz = vedFakDatumNaroz;
    }

    public Date getVedFakDatumNaroz() {
        return vedFakDatumNaroz;
    }

    public void setVedFakFakulta(String vedFakFakulta) {
        this.vedFakFakulta = vedFakFakulta;
    }

    public String getVedFakFakulta() {
        return vedFakFakulta;
    }

    public void setVedFakJmeno(String vedFakJmeno) {
        this.vedFakJmeno = vedFakJmeno;
    }

    public String getVedFakJmeno() {
        return vedFakJmeno;
    }

    public void setVedFakKodTypPrac(String vedFakKodTypPrac) {
        this.vedFakKodTypPrac = vedFakKodTypPrac;
    }

    public String getVedFakKodTypPrac() {
        return vedFakKodTypPrac;
    }

    public void setVedFakKodTypVed(String vedFakKodTypVed) {
        this.vedFakKodTypVed = vedFakKodTypVed;
    }

    public String getVedFakKodTypVed() {
        return vedFakKodTypVed;
    }

    public void setVedFakNadPracZkr(String vedFakNadPracZkr) {
        this.vedFakNadPracZkr = vedFakNadPracZkr;
    }

    public String getVedFakNadPracZkr() {
        return vedFakNadPracZkr;
    }

    public void setVedFakNazevPrac(String vedFakNazevPrac) {
        this.vedFakNazevPrac = vedFakNazevPrac;
    }

    public String getVedFakNazevPrac() {
        return vedFakNazevPrac;
    }

    public void setVedFakPrijmeni(String vedFakPrijmeni) {
        this.vedFakPrijmeni = vedFakPrijmeni;
    }

    public String getVedFakPrijmeni() {
        return vedFakPrijmeni;
    }

    public void setVedFakTitPred(String vedFakTitPred) {
        this.vedFakTitPred = vedFakTitPred;
    }

    public String getVedFakTitPred() {
        return vedFakTitPred;
    }

    public void setVedFakTitZa(String vedFakTitZa) {
        this.vedFakTitZa = vedFakTitZa;
    }

    public String getVedFakTitZa() {
        return vedFakTitZa;
    }

    public void setVedFakTypPracoviste(String vedFakTypPracoviste) {
        this.vedFakTypPracoviste = vedFakTypPracoviste;
    }

    public String getVedFakTypPracoviste() {
        return vedFakTypPracoviste;
    }

    public void setVedFakTypVedouciho(String vedFakTypVedouciho) {
        this.vedFakTypVedouciho = vedFakTypVedouciho;
    }

    public String getVedFakTypVedouciho() {
        return vedFakTypVedouciho;
    }

    /**
     * This is the id slot for the ved_fak_ group. null is stored as given, just as a NULL column
     * is during a load.
     */
    public void setVedFakUcitIdno(Long vedFakUcitIdno) {
        this.vedFakUcitIdno = vedFakUcitIdno;
    }

    public Long getVedFakUcitIdno() {
        return vedFakUcitIdno;
    }

    public void setVedFakZkrPrac(String vedFakZkrPrac) {
        this.vedFakZkrPrac = vedFakZkrPrac;
    }

    public String getVedFakZkrPrac() {
        return vedFakZkrPrac;
    }

    public void setVedKatDatumNaroz(Date vedKatDatumNaroz) {
        this.vedKatDatumNaroz = vedKatDatumNaroz;
    }

    public Date getVedKatDatumNaroz() {
        return vedKatDatumNaroz;
    }

    public void setVedKatFakulta(String vedKatFakulta) {
        this.vedKatFakulta = vedKatFakulta;
    }

    public String getVedKatFakulta() {
        return vedKatFakulta;
    }

    public void setVedKatJmeno(String vedKatJmeno) {
        this.vedKatJmeno = vedKatJmeno;
    }

    public String getVedKatJmeno() {
        return vedKatJmeno;
    }

    public void setVedKatKodTypPrac(String vedKatKodTypPrac) {
        this.vedKatKodTypPrac = vedKatKodTypPrac;
    }

    public String getVedKatKodTypPrac() {
        return vedKatKodTypPrac;
    }

    public void setVedKatKodTypVed(String vedKatKodTypVed) {
        this.vedKatKodTypVed = vedKatKodTypVed;
    }

    public String getVedKatKodTypVed() {
        return vedKatKodTypVed;
    }

    public void setVedKatNadPracZkr(String vedKatNadPracZkr) {
        this.vedKatNadPracZkr = vedKatNadPracZkr;
    }

    public String getVedKatNadPracZkr() {
        return vedKatNadPracZkr;
    }

    public void setVedKatNazevPrac(String vedKatNazevPrac) {
        this.vedKatNazevPrac = vedKatNazevPrac;
    }

    public String getVedKatNazevPrac() {
        return vedKatNazevPrac;
    }

    public void setVedKatPrijmeni(String vedKatPrijmeni) {
        this.vedKatPrijmeni = vedKatPrijmeni;
    }

    public String getVedKatPrijmeni() {
        return vedKatPrijmeni;
    }

    public void setVedKatTitPred(String vedKatTitPred) {
        this.vedKatTitPred = vedKatTitPred;
    }

    public String getVedKatTitPred() {
        return vedKatTitPred;
    }

    public void setVedKatTitZa(String vedKatTitZa) {
        this.vedKatTitZa = vedKatTitZa;
    }

    public String getVedKatTitZa() {
        return vedKatTitZa;
    }

    public void setVedKatTypPracoviste(String vedKatTypPracoviste) {
        this.vedKatTypPracoviste = vedKatTypPracoviste;
    }

    public String getVedKatTypPracoviste() {
        return vedKatTypPracoviste;
    }

    public void setVedKatTypVedouciho(String vedKatTypVedouciho) {
        this.vedKatTypVedouciho = vedKatTypVedouciho;
    }

    public String getVedKatTypVedouciho() {
        return vedKatTypVedouciho;
    }

    /**
     * This is the id slot for the ved_kat_ group and behaves like its vedFak counterpart.
     */
    public void setVedKatUcitIdno(Long vedKatUcitIdno) {
        this.vedKatUcitIdno = vedKatUcitIdno;
    }

    public Long getVedKatUcitIdno() {
        return vedKatUcitIdno;
    }

    public void setVedKatZkrPrac(String vedKatZkrPrac) {
        this.vedKatZkrPrac = vedKatZkrPrac;
    }

    public String getVedKatZkrPrac() {
        return vedKatZkrPrac;
    }

    public void setVyjadreni(String vyjadreni) {
        this.vyjadreni = vyjadreni;
    }

    public String getVyjadreni() {
        return vyjadreni;
    }

    public void setVyjadreniCizi(String vyjadreniCizi) {
        this.vyjadreniCizi = vyjadreniCizi;
    }

    public String getVyjadreniCizi() {
        return vyjadreniCizi;
    }

    public void setZasady(String zasady) {
        this.zasady = zasady;
    }

    public String getZasady() {
        return zasady;
    }

    /**
     * The grade is taken as free text. Nothing here checks it against a set of allowed grades.
     */
    public void setZnamka(String znamka) {
        this.znamka = znamka;
    }

    public String getZnamka() {
        return znamka;
    }

    public void setZnamkaOpon(String znamkaOpon) {
        this.znamkaOpon = znamkaOpon;
    }

    public String getZnamkaOpon() {
        return znamkaOpon;
    }

    public void setZnamkaVed(String znamkaVed) {
        this.znamkaVed = znamkaVed;
    }

    public String getZnamkaVed() {
        return znamkaVed;
    }

    public void setZpristupnitVerejnosti(String zpristupnitVerejnosti) {
        this.zpristupnitVerejnosti = zpristupnitVerejnosti;
    }

    public String getZpristupnitVerejnosti() {
        return zpristupnitVerejnosti;
    }

    public void setZpristupnitZaDobu(String zpristupnitZaDobu) {
        this.zpristupnitZaDobu = zpristupnitZaDobu;
    }

    public String getZpristupnitZaDobu() {
        return zpristupnitZaDobu;
    }

    /**
     * On the first call while the field is null, this creates an empty ArrayList and returns the
     * live list. Callers can add items to it directly, and every later call and marshalling sees
     * them. With an initial capacity of 1 the first add needs no growth, and a second add makes
     * the list grow.
     */
    public List<UpolVedouciPrace> getVedouciPrace() {
        // The null check keeps one list per instance, so repeated calls do not discard items
        // already added.
        if(vedouciPrace == null) {
            vedouciPrace = new ArrayList<>(1);
        }
        return vedouciPrace;
    }

    /**
     * This stores the given list reference as is, null included. Passing null makes the next
     * getVedouciPrace call replace it with a new empty list. Changes the caller makes later to the
     * passed list object show up here, because nothing is copied.
     */
    public void setVedouciPrace(List<UpolVedouciPrace> vedouciPrace) {
        this.vedouciPrace = vedouciPrace;
    }

    /**
     * This builds one long string listing every field in declaration order, followed by
     * vedouciPrace, whose elements print through their own toString. It reads the list field
     * directly and does not call getVedouciPrace, so a list that was never created prints as null
     * and is not created as a side effect.
     */
    public String toString() {
        // Most string fields are wrapped in single quotes, while Long and Date fields are not. A
        // null owner prints as ", owner='null'", and a null adipIdno prints as "adipIdno=null", so
        // only the quotes show which kind of field it is.
        return "UpolKvalifikacniPrace{" +
                "adipIdno=" + adipIdno +
                ", ctxFormat='" + ctxFormat + '\'' +
                ", datKnihovna=" + datKnihovna +
                ", datObhajoby=" + datObhajoby +
                ", datOdevzdani=" + datOdevzdani +
                ", datOpon=" + datOpon +
                ", datVed=" + datVed +
                ", datVystaveni=" + datVystaveni +
                ", datZadani=" + datZadani +
                ", dateOfInsert=" + dateOfInsert +
                ", dateOfUpdate=" + dateOfUpdate +
                ", formaPublikace='" + formaPublikace + '\'' +
                ", grafy='" + grafy + '\'' +
                ", hodnoceniZk='" + hodnoceniZk + '\'' +
                ", ilustrace='" + ilustrace + '\'' +
                ", jazyk='" + jazyk + '\'' +
                ", klicSlova='" + klicSlova + '\'' +
                ", klicSlovaCizi='" + klicSlovaCizi + '\'' +
                ", knihovna='" + knihovna + '\'' +
                ", knihovnaOdeslano='" + knihovnaOdeslano + '\'' +
                ", mapy='" + mapy + '\'' +
                ", mistoVystaveni='" + mistoVystaveni + '\'' +
                ", nazevDleStud='" + nazevDleStud + '\'' +
                ", noty='" + noty + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", owner='" + owner + '\'' +
                ", planDatOdevzdani=" + planDatOdevzdani +
                ", plany='" + plany + '\'' +
                ", portrety='" + portrety + '\'' +
                ", posudekOpon='" + posudekOpon + '\'' +
                ", posudekVed='" + posudekVed + '\'' +
                ", katedra='" + katedra + '\'' +
                ", prevzatoKnihovna='" + prevzatoKnihovna + '\'' +
                ", prilohy='" + prilohy + '\'' +
                ", prubehObhajoby='" + prubehObhajoby + '\'' +
                ", rozsahGrPr='" + rozsahGrPr + '\'' +
                ", rozsahPrZpr='" + rozsahPrZpr + '\'' +
                ", rozsahSt='" + rozsahSt + '\'' +
                ", schemata='" + schemata + '\'' +
                ", seznamLiter='" + seznamLiter + '\'' +
                ", slovniHodnoceni='" + slovniHodnoceni + '\'' +
                ", souborOponentNazev='" + souborOponentNazev + '\'' +
                ", souborPrubehObhajobyNazev='" + souborPrubehObhajobyNazev + '\'' +
                ", souborVedouciNazev='" + souborVedouciNazev + '\'' +
                ", status='" + status + '\'' +
                ", studCzNazev='" + studCzNazev + '\'' +
                ", studDatumNaroz=" + studDatumNaroz +
                ", studFakulta='" + studFakulta + '\'' +
                ", studFakultaSp='" + studFakultaSp + '\'' +
                ", studJmeno='" + studJmeno + '\'' +
                ", studKodspI='" + studKodspI + '\'' +
                ", studKombinaceObor='" + studKombinaceObor + '\'' +
                ", studNazev='" + studNazev + '\'' +
                ", studObor='" + studObor + '\'' +
                ", studOsobIdno=" + studOsobIdno +
                ", studPridelovanyTitul='" + studPridelovanyTitul + '\'' +
                ", studPrijmeni='" + studPrijmeni + '\'' +
                ", studRokPlatnosti='" + studRokPlatnosti + '\'' +
                ", studTitul='" + studTitul + '\'' +
                ", studTitulPred='" + studTitulPred + '\'' +
                ", studTitulZa='" + studTitulZa + '\'' +
                ", studTyp='" + studTyp + '\'' +
                ", studTypProgramu='" + studTypProgramu + '\'' +
                ", tabulky='" + tabulky + '\'' +
                ", temaHlavni='" + temaHlavni + '\'' +
                ", temaHlavniAng='" + temaHlavniAng + '\'' +
                ", temaSoubezne='" + temaSoubezne + '\'' +
                ", temaVedlejsi='" + temaVedlejsi + '\'' +
                ", tisknout='" + tisknout + '\'' +
                ", typSouboru='" + typSouboru + '\'' +
                ", ucitIdnoDekan=" + ucitIdnoDekan +
                ", ucitIdnoVedkat=" + ucitIdnoVedkat +
                ", ucitIdnoZkous=" + ucitIdnoZkous +
                ", ulozenySouborNazev='" + ulozenySouborNazev + '\'' +
                ", ulozenySouborPozn='" + ulozenySouborPozn + '\'' +
                ", ulozenySouborVelikost=" + ulozenySouborVelikost +
                ", updator='" + updator + '\'' +
                ", url='" + url + '\'' +
                ", vedFakDatumNaroz=" + vedFakDatumNaroz +
                ", vedFakFakulta='" + vedFakFakulta + '\'' +
                ", vedFakJmeno='" + vedFakJmeno + '\'' +
                ", vedFakKodTypPrac='" + vedFakKodTypPrac + '\'' +
                ", vedFakKodTypVed='" + vedFakKodTypVed + '\'' +
                ", vedFakNadPracZkr='" + vedFakNadPracZkr + '\'' +
                ", vedFakNazevPrac='" + vedFakNazevPrac + '\'' +
                ", vedFakPrijmeni='" + vedFakPrijmeni + '\'' +
                ", vedFakTitPred='" + vedFakTitPred + '\'' +
                ", vedFakTitZa='" + vedFakTitZa + '\'' +
                ", vedFakTypPracoviste='" + vedFakTypPracoviste + '\'' +
                ", vedFakTypVedouciho='" + vedFakTypVedouciho + '\'' +
                ", vedFakUcitIdno=" + vedFakUcitIdno +
                ", vedFakZkrPrac='" + vedFakZkrPrac + '\'' +
                ", vedKatDatumNaroz=" + vedKatDatumNaroz +
                ", vedKatFakulta='" + vedKatFakulta + '\'' +
                ", vedKatJmeno='" + vedKatJmeno + '\'' +
                ", vedKatKodTypPrac='" + vedKatKodTypPrac + '\'' +
                ", vedKatKodTypVed='" + vedKatKodTypVed + '\'' +
                ", vedKatNadPracZkr='" + vedKatNadPracZkr + '\'' +
                ", vedKatNazevPrac='" + vedKatNazevPrac + '\'' +
                ", vedKatPrijmeni='" + vedKatPrijmeni + '\'' +
                ", vedKatTitPred='" + vedKatTitPred + '\'' +
                ", vedKatTitZa='" + vedKatTitZa + '\'' +
                ", vedKatTypPracoviste='" + vedKatTypPracoviste + '\'' +
                ", vedKatTypVedouciho='" + vedKatTypVedouciho + '\'' +
                ", vedKatUcitIdno=" + vedKatUcitIdno +
                ", vedKatZkrPrac='" + vedKatZkrPrac + '\'' +
                ", vyjadreni='" + vyjadreni + '\'' +
                ", vyjadreniCizi='" + vyjadreniCizi + '\'' +
                ", zasady='" + zasady + '\'' +
                ", znamka=" + znamka +
                ", znamkaOpon=" + znamkaOpon +
                ", znamkaVed=" + znamkaVed +
                ", zpristupnitVerejnosti='" + zpristupnitVerejnosti + '\'' +
                ", zpristupnitZaDobu='" + zpristupnitZaDobu + '\'' +
                ", vedouciPrace=" + vedouciPrace +
                '}';
    }
}
