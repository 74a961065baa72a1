/*
 * Holds everything gathered about one document under anti-plagiarism checking. That covers which
 * document it is, three check-state flags, the check results, the submitted files, data about the
 * work and its author, and the related people, each a DocumentPlagiatInfoOsoba. It is a mutable
 * bean filled field by field through setters that return this, so setup calls can be chained.
 * setPlagiatStav fills the three state flags at once from a bit mask. The Schema annotations
 * describe each field for the OpenAPI model, and toString renders every field as text; no setter
 * validates or copies what it receives.
 */
package cz.zcu.stag.dao.plagiaty;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.muni.MuniXMLConstants;

import io.swagger.v3.oas.annotations.media.Schema;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * No constructor is declared, so the default one leaves every field at its Java default (null
 * references, 0 for id, false for the three flags), except osoby, which starts as an empty list.
 */
@Schema(
    title = "Informace tykajici se anti-plagiatorske kontroly nejakeho dokumentu.",
    description = "Jedna se o detailni informace - vše, co může být potřeba k provedení kontroly či vytvoření metadat pro externí systém")
public class DocumentPlagiatInfo {
   /**
    * A plain String with no check of its value; together with id it identifies the document, since
    * id alone is only unique within one type.
    */
   @Schema(
         description = "Buď hodnota 'vskp' - VSKP (pak ID dokumentu je adipIdno z tabulky ABN_DIPLOMOVE_PRACE) nebo 'sp' - semestrální práce (pak je ID dokumentu PRACEIDNO z tabulky ZS_ODEVZDANA_PRACE).",
         nullable = false)
   private String typDokumentu;

   /**
    * Primitive long, so an id that was never set reads as 0 rather than null.
    */
   @Schema(
         description = "ID dokumentu (unikátní v rámci typu). Buď ID VŠKP nebo ID odevzdané semestrální práce"
   )
   private long id;

   /**
    * The three flags are independent booleans, and nothing in this class keeps them consistent
    * with each other, so any combination can be set one by one or all three together through
    * setPlagiatStav.
    */
   @Schema(description = "Zda je kontrola naplánována, tj. jedná se o dokument určený ke kontrole")
   private boolean naplanovano;

   @Schema(description = "Zda již byl dokument odeslán ke kontrole a čeká se na získání výsledků")
   private boolean odeslano;

   @Schema(description = "Zda již jsou uloženy výsledky kontroly dokumentu")
   private boolean zkontrolovano;

   @Schema(
         description = "Použitý anti-plagiátorský systém. Z domény PLAGIAT_SYSTEM.",
         nullable = true)
   private String plagiatSystem;

   /**
    * Date is mutable and is stored and returned by reference, so changing the Date object a caller
    * passed in also changes the value held here.
    */
   @Schema(
         description = "Datum a čas podle aktuálního stavu kontroly - tj. buď okamžik odeslání ke kontrole nebo okamžik, kdy byly přijaty a uloženy výsledky kontroly.",
         nullable = true)
   private Date plagiatDatum;

   @Schema(
         description = "Nepovinný údaj o celkovém počtu nalezených podobných dokumentů",
         nullable = true)
   private Integer plagiatPocetPodobnych;

   /**
    * Integer, so null means the value is unknown; the setter does not enforce the 0..100 range,
    * and any int is stored as given.
    */
   @Schema(
         description = "Nepovinný údaj - jakási míra nejvyšší nalezené podobnosti, očekává se údaj v rozmezí 0 .. 100",
         nullable = true)
   private Integer plagiatNejPodobnost;

   /**
    * The array is stored and returned by reference and never copied, so writing into it from
    * either side changes what this object holds.
    */
   @Schema(
         description = "Nepovinný údaj - jakákoliv binární data obsahující protokol/výsledek kontroly (XML, PDF, cokoliv...) - cokoliv, co uchováme v IS/STAG jako důkaz o provedené kontrole a jejím stavu v okamžiku jejího dokončení.",
         nullable = true)
   private byte[] plagiatResult;

   /**
    * Nothing in this class ties this to plagiatResult, so either can be set without the other and
    * a reader must check both.
    */
   @Schema(
         description = "Nepovinný údaj - MIME typ dat ulozenych v polozce plagiatResult.",
         nullable = true)
   private String plagiatResultMime;

   @Schema(
         description = "Nepovinný údaj - URL do antiplagiátorského systému, kde je k dispozici webová stránka s detailním výsledkem kontroly.",
         nullable = true)
   private String plagiatResultUrl;

   /**
    * Starts as null, unlike osoby, so code reading getSoubory has to handle null when no files
    * were set.
    */
   @Schema(
         description = "Soubory náležející k tomuto dokumentu. Obecně může být souborů více, které se posílají ke kontrole.",
         nullable = true)
   private List<DocumentPlagiatSoubor> soubory;

   @Schema(
         description = "Nazev prace",
         nullable = true)
   private String praceNazev;

   @Schema(
         description = "Nazev prace - anglicky",
         nullable = true)
   private String praceNazevEn;

   @Schema(
         description = "Datum odevzdani/vlozeni do systemu",
         nullable = true)
   private Date praceDatumOdevzdani;

   /**
    * A Long wrapper, like studentOsobIdno, so null can mark an unknown value, unlike the primitive
    * id.
    */
   @Schema(
         description = "Studijni program studenta (autora prace) - StprIdno",
         nullable = true)
   private Long programStprIdno;

   @Schema(
         description = "Studijni program studenta (autora prace) - forma programu z domeny FORMA_OBORU_NEW",
         nullable = true)
   private String programForma;

   @Schema(
         description = "Studijni program studenta (autora prace) - typ programu z domeny TYP_OBORU",
         nullable = true)
   private String programTyp;

   @Schema(description = "Zkratka katedry, ktere byl dokument odevzdan", nullable = true)
   private String katedraPraceZkratka;

   @Schema(description = "Zkratka fakulty, ktere byl dokument odevzdan", nullable = true)
   private String fakultaPraceZkratka;

   @Schema(description = "Zkratka fakulty, jejiz studijni program student studuje", nullable = true)
   private String fakultaStudentaZkratka;

   @Schema(description = "Osobni cislo studenta - autora dokumentu", nullable = true)
   private String studiumOsCislo;
   
   @Schema(description = "Jmeno studenta - autora dokumentu", nullable = true)
   private String studentJmeno;

   @Schema(description = "Prijmeni studenta - autora dokumentu", nullable = true)
   private String studentPrijmeni;

   @Schema(description = "Titul-pred studenta - autora dokumentu", nullable = true)
   private String studentTitulPred;

   @Schema(description = "Titul-za studenta - autora dokumentu", nullable = true)
   private String studentTitulZa;

   @Schema(description = "Identifikator osoby - studenta - autora dokumentu", nullable = true)
   private Long studentOsobIdno;

   @Schema(description = "Email student - autora dokumentu", nullable = true)
   private String studentEmail;

   /**
    * Initialised to an empty list with zero initial capacity, so getOsoby returns an empty list
    * rather than null until setOsoby replaces it.
    */
   @Schema(
         description = "V případě 'vškp' obsahuje seznam osob přiřazených k práci (vedoucí, oponent, konzultant, ...). V případě 'sp' obsahuje seznam vyučujících přidělených ke studentké skupině, do níž daná semestrálka náleží.",
         nullable = true)
   private List<DocumentPlagiatInfoOsoba> osoby = new ArrayList<>(0);

    // stav je bitova maska: 1 = naplanovano, 2 = odeslano, 4 = zkontrolovano
    @JsonIgnore
    public DocumentPlagiatInfo setPlagiatStav(int plagiatStav) {
        // Each flag is read with its own bitwise AND, so all three fields are overwritten on every
        // call. A mask holding only PL_STAV_BYLO_ODESLANO sets odeslano to true and clears
        // naplanovano and zkontrolovano even if they were true before. Bits outside the three
        // constants are ignored, and 0 clears all three flags. JsonIgnore keeps Jackson from
        // treating this method as a property.
        this.naplanovano = (plagiatStav & MuniXMLConstants.PL_STAV_ODESLAT) != 0;
        this.odeslano = (plagiatStav & MuniXMLConstants.PL_STAV_BYLO_ODESLANO) != 0;
        this.zkontrolovano = (plagiatStav & MuniXMLConstants.PL_STAV_VYSLEDKY) != 0;
        // Returns this like the other setters, so it can start or join a call chain.
        return this;
    }

    public String getTypDokumentu() {
        return typDokumentu;
    }

    /**
     * Setters here return this instead of void, so a caller can write new
     * DocumentPlagiatInfo().setTypDokumentu(t).setId(n).setPlagiatStav(s) as one expression.
     */
    public DocumentPlagiatInfo setTypDokumentu(String typDokumentu) {
        this.typDokumentu = typDokumentu;
        return this;
    }

    public long getId() {
        return id;
    }

    /**
     * Accepts any long, including 0 and negatives; no lookup checks that a document with this id
     * exists.
     */
    public DocumentPlagiatInfo setId(long id) {
        this.id = id;
        return this;
    }

    public boolean isNaplanovano() {
        return naplanovano;
    }

    public DocumentPlagiatInfo setNaplanovano(boolean naplanovano) {
        this.naplanovano = naplanovano;
        return this;
    }

    public boolean isOdeslano() {
        return odeslano;
    }

    public DocumentPlagiatInfo setOdeslano(boolean odeslano) {
        this.odeslano = odeslano;
        return this;
    }

    public boolean isZkontrolovano() {
        return zkontrolovano;
    }

    public DocumentPlagiatInfo setZkontrolovano(boolean zkontrolovano) {
        this.zkontrolovano = zkontrolovano;
        return this;
    }

    public String getPlagiatSystem() {
        return plagiatSystem;
    }

    public DocumentPlagiatInfo setPlagiatSystem(String plagiatSystem) {
        this.plagiatSystem = plagiatSystem;
        return this;
    }

    public Date getPlagiatDatum() {
        return plagiatDatum;
    }

    public DocumentPlagiatInfo setPlagiatDatum(Date plagiatDatum) {
        this.plagiatDatum = plagiatDatum;
        return this;
    }

    public Integer getPlagiatPocetPodobnych() {
        return plagiatPocetPodobnych;
    }

    public DocumentPlagiatInfo setPlagiatPocetPodobnych(Integer plagiatPocetPodobnych) {
        this.plagiatPocetPodobnych = plagiatPocetPodobnych;
        return this;
    }

    public Integer getPlagiatNejPodobnost() {
        return plagiatNejPodobnost;
    }

    /**
     * Stores the value without clamping, so 150 or -1 would be kept and reported as given.
     */
    public DocumentPlagiatInfo setPlagiatNejPodobnost(Integer plagiatNejPodobnost) {
        this.plagiatNejPodobnost = plagiatNejPodobnost;
        return this;
    }

    public byte[] getPlagiatResult() {
        return plagiatResult;
    }

    public DocumentPlagiatInfo setPlagiatResult(byte[] plagiatResult) {
        this.plagiatResult = plagiatResult;
        return this;
    }

    public String getPlagiatResultMime() {
        return plagiatResultMime;
    }

    public DocumentPlagiatInfo setPlagiatResultMime(String plagiatResultMime) {
        this.plagiatResultMime = plagiatResultMime;
        return this;
    }

    public String getPlagiatResultUrl() {
        return plagiatResultUrl;
    }

    public DocumentPlagiatInfo setPlagiatResultUrl(String plagiatResultUrl) {
        this.plagiatResultUrl = plagiatResultUrl;
        return this;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * object's files; the result may be null.
     */
    public List<DocumentPlagiatSoubor> getSoubory() {
        return soubory;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public DocumentPlagiatInfo setSoubory(List<DocumentPlagiatSoubor> soubory) {
        this.soubory = soubory;
        return this;
    }

    public String getPraceNazev() {
        return praceNazev;
    }

    public DocumentPlagiatInfo setPraceNazev(String praceNazev) {
        this.praceNazev = praceNazev;
        return this;
    }

    public String getPraceNazevEn() {
        return praceNazevEn;
    }

    public DocumentPlagiatInfo setPraceNazevEn(String praceNazevEn) {
        this.praceNazevEn = praceNazevEn;
        return this;
    }

    public Date getPraceDatumOdevzdani() {
        return praceDatumOdevzdani;
    }

    public DocumentPlagiatInfo setPraceDatumOdevzdani(Date praceDatumOdevzdani) {
        this.praceDatumOdevzdani = praceDatumOdevzdani;
        return this;
    }

    public Long getProgramStprIdno() {
        return programStprIdno;
    }

    public DocumentPlagiatInfo setProgramStprIdno(Long programStprIdno) {
        this.programStprIdno = programStprIdno;
        return this;
    }

    public String getProgramForma() {
        return programForma;
    }

    public DocumentPlagiatInfo setProgramForma(String programForma) {
        this.programForma = programForma;
        return this;
    }

    public String getProgramTyp() {
        return programTyp;
    }

    public DocumentPlagiatInfo setProgramTyp(String programTyp) {
        this.programTyp = programTyp;
        return this;
    }

    public String getKatedraPraceZkratka() {
        return katedraPraceZkratka;
    }

    public DocumentPlagiatInfo setKatedraPraceZkratka(String katedraPraceZkratka) {
        this.katedraPraceZkratka = katedraPraceZkratka;
        return this;
    }

    public String getFakultaPraceZkratka() {
        return fakultaPraceZkratka;
    }

    public DocumentPlagiatInfo setFakultaPraceZkratka(String fakultaPraceZkratka) {
        this.fakultaPraceZkratka = fakultaPraceZkratka;
        return this;
    }

    public String getFakultaStudentaZkratka() {
        return fakultaStudentaZkratka;
    }

    public DocumentPlagiatInfo setFakultaStudentaZkratka(String fakultaStudentaZkratka) {
        this.fakultaStudentaZkratka = fakultaStudentaZkratka;
        return this;
    }

    public String getStudiumOsCislo() {
        return studiumOsCislo;
    }

    public DocumentPlagiatInfo setStudiumOsCislo(String studiumOsCislo) {
        this.studiumOsCislo = studiumOsCislo;
        return this;
    }

    public String getStudentJmeno() {
        return studentJmeno;
    }

    public DocumentPlagiatInfo setStudentJmeno(String studentJmeno) {
        this.studentJmeno = studentJmeno;
        return this;
    }

    public String getStudentPrijmeni() {
        return studentPrijmeni;
    }

    public DocumentPlagiatInfo setStudentPrijmeni(String studentPrijmeni) {
        this.studentPrijmeni = studentPrijmeni;
        return this;
    }

    public String getStudentTitulPred() {
        return studentTitulPred;
    }

    public DocumentPlagiatInfo setStudentTitulPred(String studentTitulPred) {
        this.studentTitulPred = studentTitulPred;
        return this;
    }

    public String getStudentTitulZa() {
        return studentTitulZa;
    }

    public DocumentPlagiatInfo setStudentTitulZa(String studentTitulZa) {
        this.studentTitulZa = studentTitulZa;
        return this;
    }

    public Long getStudentOsobIdno() {
        return studentOsobIdno;
    }

    public DocumentPlagiatInfo setStudentOsobIdno(Long studentOsobIdno) {
        this.studentOsobIdno = studentOsobIdno;
        return this;
    }

    public String getStudentEmail() {
        return studentEmail;
    }

    public DocumentPlagiatInfo setStudentEmail(String studentEmail) {
        this.studentEmail = studentEmail;
        return this;
    }

    /**
     * Returns the live list, so callers may append people directly; this is the same list set by
     * setOsoby or the initial empty one.
     */
    public List<DocumentPlagiatInfoOsoba> getOsoby() {
        return osoby;
    }

    /**
     * Passing null replaces the initial empty list, after which getOsoby returns null and toString
     * prints osoby=null.
     */
    public DocumentPlagiatInfo setOsoby(List<DocumentPlagiatInfoOsoba> osoby) {
        this.osoby = osoby;
        return this;
    }

    @Override
    public String toString() {
        // Arrays.toString prints plagiatResult as a bracketed list of signed byte values, or null,
        // so the text grows with the size of the result data. The two lists print through their
        // elements' own toString, such as DocumentPlagiatInfoOsoba.toString for osoby. String
        // fields are wrapped in single quotes, so an unset one appears as 'null'.
        return "DocumentPlagiatInfo{" +
                "typDokumentu='" + typDokumentu + '\'' +
                ", id=" + id +
                ", naplanovano=" + naplanovano +
                ", odeslano=" + odeslano +
                ", zkontrolovano=" + zkontrolovano +
                ", plagiatSystem='" + plagiatSystem + '\'' +
                ", plagiatDatum=" + plagiatDatum +
                ", plagiatPocetPodobnych=" + plagiatPocetPodobnych +
                ", plagiatNejPodobnost=" + plagiatNejPodobnost +
                ", plagiatResult=" + Arrays.toString(plagiatResult) +
                ", plagiatResultMime='" + plagiatResultMime + '\'' +
                ", plagiatResultUrl='" + plagiatResultUrl + '\'' +
                ", soubory=" + soubory +
                ", praceNazev='" + praceNazev + '\'' +
                ", praceNazevEn='" + praceNazevEn + '\'' +
                ", praceDatumOdevzdani=" + praceDatumOdevzdani +
                ", programStprIdno=" + programStprIdno +
                ", programForma='" + programForma + '\'' +
                ", programTyp='" + programTyp + '\'' +
                ", katedraPraceZkratka='" + katedraPraceZkratka + '\'' +
                ", fakultaPraceZkratka='" + fakultaPraceZkratka + '\'' +
                ", fakultaStudentaZkratka='" + fakultaStudentaZkratka + '\'' +
                ", studiumOsCislo='" + studiumOsCislo + '\'' +
                ", studentJmeno='" + studentJmeno + '\'' +
                ", studentPrijmeni='" + studentPrijmeni + '\'' +
                ", studentTitulPred='" + studentTitulPred + '\'' +
                ", studentTitulZa='" + studentTitulZa + '\'' +
                ", studentOsobIdno=" + studentOsobIdno +
                ", studentEmail='" + studentEmail + '\'' +
                ", osoby=" + osoby +
                '}';
    }
}
