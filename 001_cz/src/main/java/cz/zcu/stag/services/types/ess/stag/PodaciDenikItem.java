/*
 * Holds one register record as a mutable bean that is filled from a JDBC row and, through
 * field-level JAXB access, serialized under the XML type name podaciDenikItemType.
 * loadFromResultSet copies the current row's named columns into the fields, keeping SQL NULL as
 * null for most boxed numbers and turning the "A" flag column into a boolean. Fields that the
 * loader never touches, such as prijemceId, the two extra contact fields, the custom fields and
 * the binary image, are filled only through their setters. The derived methods choose a person
 * identifier, decide whether the record may be shown by its flag and PDF counts, and build a
 * dispatch number with a fixed suffix.
 */
package cz.zcu.stag.services.types.ess.stag;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.spisovka.SubjektSpisu;
import cz.zcu.stag.services.adapters.JodaOnlyDateAdapter;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Podaci denik
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "podaciDenikItemType")
public class PodaciDenikItem {
    /**
     * Suffix that getCisloVypraveniProSpisovku always appends; for example, a cisloVypraveni of
     * "123" becomes "123_vyp".
     */
    public static final String VYPRAVENI_ID_POSTFIX = "_vyp";
    private String identifikator;
    /**
     * Filled from the date_of_insert column with getTimestamp, so time of day is kept.
     */
    private Date dateOfInsert;
    private String cisloDodejky;
    private String cisloJednaci;
    private String cisloPisemnosti;
    private String cisloSpisu;
    private String cisloVypraveni;

    private Date datumDoruceni;

    private Date datumOdeslani;

    private Date datumVyrizeni;

    private String evidencniCislo;


    private String nazevSpisu;

    private String osCislo;

    /**
     * Boxed so that an SQL NULL stays null; the loader checks getObject first because getLong
     * alone would turn NULL into 0.
     */
    private Long pocetDokumentuVPisemnosti;

    /**
     * Unlike most boxed numbers here, the loader reads this with a plain getLong, so an SQL NULL
     * arrives as 0 and never as null.
     */
    private Long podeIdno;

    private String poznamka;

    private String prijemceCastObce;

    private String prijemceCisloUlice;

    private String prijemceJmeno;

    private String prijemceObec;

    private String prijemceOsloveni;

    private String prijemcePosta;

    private String prijemcePrijmeni;

    private String prijemcePsc;

    private Integer prijemceStatIdno;

    private String prijemceTitulPred;

    private String prijemceTitulZa;

    private String prijemceUlice;

    /**
     * Not read by loadFromResultSet; it keeps whatever a setter last stored, or null.
     */
    private String prijemceId;
    private String prijemceEmail;
    private String prijemceDS;
    /**
     * When loaded from a row, this holds the recipient's birth date from prijemce_datum_narozeni,
     * printed by JodaOnlyDateAdapter.format, or null when that column is NULL; the next two
     * contact fields are set only by setters.
     */
    private String prijemceKontaktDalsi1;
    private String prijemceKontaktDalsi2;
    private String prijemceKontaktDalsi3;
    /**
     * Neither custom field is read from the result set; both are filled only through their
     * setters.
     */
    private String customField1;

    private String customField2;

    private String stavOdeslani;

    private String tridaPisemnosti;

    /**
     * Read with a plain getLong like podeIdno, so NULL becomes 0.
     */
    private Long tydoIdno;

    /**
     * One of two candidate identifiers; which one wins depends on the method, because
     * getIdentifikaceOsobyProLogovani and getSubjektSpisu try Prrw first while getUchazecIdno
     * tries Prri first.
     */
    private Long uchazecIdnoPrri;

    private Long uchazecIdnoPrrw;

    private String urlDokumentuVDms;
    
    private String vec;

    private String zpracovava;

    private String zpusobOdeslani;

    private String zpusobVyrizeni;

    private String fakulta;

    /**
     * Flag string; only the exact value "A" makes isZobrazovatVNahleduDoSpisu return true.
     */
    private String zobrazovatStudentovi;

    /**
     * Expected number of PDFs; null means no requirement, so isZobrazovatVNahleduDoSpisuDlePriloh
     * passes regardless of the counts.
     */
    private Integer ocekavanyPocetPdf;


    /**
     * Stored PDF count; null is treated as 0 when compared with ocekavanyPocetPdf.
     */
    private Integer aktualniPocetPdf;

    private Date vzdaniSePravaNaOdvolani;

    private Integer zakonnaLhutaNaVyrizeniDnu;

    private Long podeIdnoPredchozi;

    private Long podeIdnoSouvisejici;

    /**
     * Primitive, so it defaults to false; the loader sets it true only when DORUCOVANI_PRES_EISVS
     * is exactly "A".
     */
    private boolean dorucovaniPresEisVS;

    /**
     * Set only through the setter; with field access JAXB writes it as base64 binary, but toString
     * leaves it out and prints only binarniObrazNazev.
     */
    private byte[] binarniObraz;

    private String binarniObrazNazev;

    /**
     * Overwrites the fields from the row the cursor is on and returns this same instance, so a
     * call can be chained; rowNum is not read. Any column label absent from the query makes the
     * getter throw SQLException, which leaves the item partly filled. Fields the loader does not
     * cover keep their earlier values.
     */
    public PodaciDenikItem loadFromResultSet(ResultSet resultSet, int rowNum) throws SQLException {
        identifikator = resultSet.getString("identifikator");
        dateOfInsert = resultSet.getTimestamp("date_of_insert");
        cisloDodejky = resultSet.getString("cislo_dodejky");
        cisloJednaci = resultSet.getString("cislo_jednaci");
        cisloPisemnosti = resultSet.getString("cislo_pisemnosti");
        cisloSpisu = resultSet.getString("cislo_spisu");
        cisloVypraveni = resultSet.getString("cislo_vypraveni");
        datumDoruceni = resultSet.getTimestamp("datum_doruceni");
        datumOdeslani = resultSet.getTimestamp("datum_odeslani");
        datumVyrizeni = resultSet.getTimestamp("datum_vyrizeni");
        // For a NULL column this yields null; otherwise the timestamp, with its time part.
        vzdaniSePravaNaOdvolani = (resultSet.getObject("vzdani_se_prava_na_odvolani") == null) ? null : resultSet.getTimestamp("vzdani_se_prava_na_odvolani");
        evidencniCislo = resultSet.getString("evidencni_cislo");
        nazevSpisu = resultSet.getString("nazev_spisu");
        osCislo = resultSet.getString("os_cislo");
        // getLong returns 0 for SQL NULL, so this guard keeps "no value" distinct from a real
        // zero.
        pocetDokumentuVPisemnosti = (resultSet.getObject("pocet_dokumentu_v_pisemnosti") == null) ? null : Long.valueOf(resultSet.getLong("pocet_dokumentu_v_pisemnosti"));
        podeIdno = resultSet.getLong("podeidno");
        poznamka = resultSet.getString("poznamka");
        prijemceCastObce = resultSet.getString("prijemce_cast_obce");
        prijemceCisloUlice = resultSet.getString("prijemce_cislo_ulice");
        prijemceJmeno = resultSet.getString("prijemce_jmeno");
        prijemceObec = resultSet.getString("prijemce_obec");
        prijemceOsloveni = resultSet.getString("prijemce_osloveni");
        prijemcePosta = resultSet.getString("prijemce_posta");
        prijemcePrijmeni = resultSet.getString("prijemce_prijmeni");
        prijemcePsc = resultSet.getString("prijemce_psc");
        // Same guard for an int column: NULL stays null instead of becoming 0.
        prijemceStatIdno = (resultSet.getObject("prijemce_statidno") == null) ? null : Integer.valueOf(resultSet.getInt("prijemce_statidno"));
        prijemceTitulPred = resultSet.getString("prijemce_titul_pred");
        prijemceTitulZa = resultSet.getString("prijemce_titul_za");
        prijemceUlice = resultSet.getString("prijemce_ulice");
        prijemceEmail = resultSet.getString("prijemce_email");
        prijemceDS = resultSet.getString("prijemce_ds");
        // Read as java.sql.Date and stored in a contact field as text rather than as a date field.
        java.sql.Date datumNarozeni = resultSet.getDate("prijemce_datum_narozeni");
        // getTime gives epoch milliseconds for the Joda printer; a NULL date leaves the field null
        // and skips formatting.
        prijemceKontaktDalsi1 = (datumNarozeni == null) ? null : JodaOnlyDateAdapter.format.print(datumNarozeni.getTime());
        stavOdeslani = resultSet.getString("stav_odeslani");
        tridaPisemnosti = resultSet.getString("trida_pisemnosti");
        tydoIdno = resultSet.getLong("tydoidno");
        uchazecIdnoPrri = (resultSet.getObject("uchazec_idno_prri") == null) ? null : Long.valueOf(resultSet.getLong("uchazec_idno_prri"));
        uchazecIdnoPrrw = (resultSet.getObject("uchazec_idno_prrw") == null) ? null : Long.valueOf(resultSet.getLong("uchazec_idno_prrw"));
        // Links to a previous and a related record are nullable and guarded the same way, so a
        // missing link stays null rather than 0.
        podeIdnoPredchozi =  (resultSet.getObject("podeidno_predchozi") == null) ? null : Long.valueOf(resultSet.getLong("podeidno_predchozi"));
        podeIdnoSouvisejici =  (resultSet.getObject("podeidno_souvisejici") == null) ? null : Long.valueOf(resultSet.getLong("podeidno_souvisejici"));
        urlDokumentuVDms = resultSet.getString("url_dokumentu_v_dms");
        vec = resultSet.getString("vec");
        zpracovava = resultSet.getString("zpracovava");
        zpusobOdeslani = resultSet.getString("zpusob_odeslani");
        zpusobVyrizeni = resultSet.getString("zpusob_vyrizeni");
        fakulta = resultSet.getString("fakulta");
        ocekavanyPocetPdf = (resultSet.getObject("ocekavany_pocet_pdf") == null) ? null : Integer.valueOf(resultSet.getInt("ocekavany_pocet_pdf"));
        aktualniPocetPdf = (resultSet.getObject("aktualni_pocet_pdf") == null) ? null : Integer.valueOf(resultSet.getInt("aktualni_pocet_pdf"));
        zobrazovatStudentovi = resultSet.getString("zobrazovat_studentovi");
        // Written in mixed case; JDBC matches column labels without regard to case.
        zakonnaLhutaNaVyrizeniDnu = (resultSet.getObject("zakonna_Lhuta_Na_Vyrizeni_Dnu") == null) ? null : Integer.valueOf(resultSet.getInt("zakonna_Lhuta_Na_Vyrizeni_Dnu"));
        // Any other value, including null, "a" or "N", gives false.
        this.dorucovaniPresEisVS = "A".equals(resultSet.getString("DORUCOVANI_PRES_EISVS"));
        return this;
    }

    /**
     * Picks a printable person id in the order osCislo, then uchazecIdnoPrrw, then
     * uchazecIdnoPrri. For example, osCislo null and Prrw 42 give "42". If all three are null,
     * String.valueOf(Object) returns the four-character text "null" rather than null.
     */
    public String getIdentifikaceOsobyProLogovani() {
        return (osCislo != null) ? osCislo : ((uchazecIdnoPrrw != null) ? String.valueOf(uchazecIdnoPrrw) : String.valueOf(uchazecIdnoPrri));
    }

    /**
     * Builds the subject from the same precedence as getIdentifikaceOsobyProLogovani: the string
     * osCislo first, then the Prrw id, then the Prri id. Unlike that method it returns null when
     * all three are missing, so callers must handle null.
     */
    public SubjektSpisu getSubjektSpisu() {
        return (osCislo != null) ? new SubjektSpisu(osCislo) : ((uchazecIdnoPrrw != null) ? new SubjektSpisu(uchazecIdnoPrrw) : ((uchazecIdnoPrri != null) ? new SubjektSpisu(uchazecIdnoPrri) : null));
    }

    /**
     * Zobrazovat pouze, pokud je zobrazovatStudentovi 'A'.
     */
    public boolean isZobrazovatVNahleduDoSpisu() {
        return "A".equals(this.zobrazovatStudentovi);
    }

    /**
     * Takes the larger of the stored PDF count (null read as 0) and the caller's attachment count,
     * then requires it to reach ocekavanyPocetPdf. For example, aktualni null, prilohVeSpisovce 2
     * and ocekavany 3 give 2 >= 3, which is false; with ocekavany null the result is always true.
     */
    public boolean isZobrazovatVNahleduDoSpisuDlePriloh(int prilohVeSpisovce) {
        // Unboxing is guarded here; without the null check a missing count would throw
        // NullPointerException.
        int actPocetPdf = (this.aktualniPocetPdf == null) ? 0 : this.aktualniPocetPdf;
        if (prilohVeSpisovce > actPocetPdf) {
            actPocetPdf = prilohVeSpisovce;
        }
        // Short-circuit order matters: the null test runs first, so ocekavanyPocetPdf is unboxed
        // only when it is set.
        return ((this.ocekavanyPocetPdf == null) || (actPocetPdf >= this.ocekavanyPocetPdf));
    }

    public String getIdentifikator() {
        return this.identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    public Date getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(Date dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public void setCisloDodejky(String cisloDodejky) {
        this.cisloDodejky = cisloDodejky;
    }

    public String getCisloDodejky() {
        return this.cisloDodejky;
    }

    public void setCisloJednaci(String cisloJednaci) {
        this.cisloJednaci = cisloJednaci;
    }

    public String getCisloJednaci() {
        return this.cisloJednaci;
    }

    public void setCisloPisemnosti(String cisloPisemnosti) {
        this.cisloPisemnosti = cisloPisemnosti;
    }

    public String getCisloPisemnosti() {
        return this.cisloPisemnosti;
    }

    public void setCisloSpisu(String cisloSpisu) {
        this.cisloSpisu = cisloSpisu;
    }

    public String getCisloSpisu() {
        return this.cisloSpisu;
    }

    public void setCisloVypraveni(String cisloVypraveni) {
        this.cisloVypraveni = cisloVypraveni;
    }

    public String getCisloVypraveni() {
        return this.cisloVypraveni;
    }

    /**
     * Získá číslo vypravení pro spisovou službu.
     * Pokud je číslo vypravení prázdné, použije číslo písemnosti. Na konec připojí '_vyp'.
     */
    public String getCisloVypraveniProSpisovku() {
        // For example, cisloVypraveni "V7" gives "V7_vyp"; if it counts as empty, cisloPisemnosti
        // "P9" gives "P9_vyp".
        String s = cisloVypraveni;
        if (HelperFunctions.isEmpty(s)) {
            s = cisloPisemnosti;
        }
        // String concatenation turns a null s into "null_vyp" rather than throwing.
        s += VYPRAVENI_ID_POSTFIX;
        return s;
    }

    public void setDatumDoruceni(Date datumDoruceni) {
        this.datumDoruceni = datumDoruceni;
    }

    public Date getDatumDoruceni() {
        return this.datumDoruceni;
    }

    public void setDatumOdeslani(Date datumOdeslani) {
        this.datumOdeslani = datumOdeslani;
    }

    public Date getDatumOdeslani() {
        return this.datumOdeslani;
    }

    public void setDatumVyrizeni(Date datumVyrizeni) {
        this.datumVyrizeni = datumVyrizeni;
    }

    public Date getDatumVyrizeni() {
        return this.datumVyrizeni;
    }

    public void setEvidencniCislo(String evidencniCislo) {
        this.evidencniCislo = evidencniCislo;
    }

    public String getEvidencniCislo() {
        return this.evidencniCislo;
    }

    public void setNazevSpisu(String nazevSpisu) {
        this.nazevSpisu = nazevSpisu;
    }

    public String getNazevSpisu() {
        return this.nazevSpisu;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getOsCislo() {
        return this.osCislo;
    }

    public void setPocetDokumentuVPisemnosti(Long pocetDokumentuVPisemnosti) {
        this.pocetDokumentuVPisemnosti = pocetDokumentuVPisemnosti;
    }

    public Long getPocetDokumentuVPisemnosti() {
        return this.pocetDokumentuVPisemnosti;
    }

    /**
     * Overrides the value the loader read, including the 0 it stores for a NULL column.
     */
    public void setPodeIdno(Long podeIdno) {
        this.podeIdno = podeIdno;
    }

    public Long getPodeIdno() {
        return this.podeIdno;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getPoznamka() {
        return this.poznamka;
    }

    public void setPrijemceCastObce(String prijemceCastObce) {
        this.prijemceCastObce = prijemceCastObce;
    }

    public String getPrijemceCastObce() {
        return this.prijemceCastObce;
    }

    public void setPrijemceCisloUlice(String prijemceCisloUlice) {
        this.prijemceCisloUlice = prijemceCisloUlice;
    }

    public String getPrijemceCisloUlice() {
        return this.prijemceCisloUlice;
    }

    public void setPrijemceJmeno(String prijemceJmeno) {
        this.prijemceJmeno = prijemceJmeno;
    }

    public String getPrijemceJmeno() {
        return this.prijemceJmeno;
    }

    public void setPrijemceObec(String prijemceObec) {
        this.prijemceObec = prijemceObec;
    }

    public String getPrijemceObec() {
        return this.prijemceObec;
    }

    public void setPrijemceOsloveni(String prijemceOsloveni) {
        this.prijemceOsloveni = prijemceOsloveni;
    }

    public String getPrijemceOsloveni() {
        return this.prijemceOsloveni;
    }

    public void setPrijemcePosta(String prijemcePosta) {
        this.prijemcePosta = prijemcePosta;
    }

    public String getPrijemcePosta() {
        return this.prijemcePosta;
    }

    public void setPrijemcePrijmeni(String prijemcePrijmeni) {
        this.prijemcePrijmeni = prijemcePrijmeni;
    }

    public String getPrijemcePrijmeni() {
        return this.prijemcePrijmeni;
    }

    public void setPrijemcePsc(String prijemcePsc) {
        this.prijemcePsc = prijemcePsc;
    }

    public String getPrijemcePsc() {
        return this.prijemcePsc;
    }

    public void setPrijemceStatIdno(Integer prijemceStatIdno) {
        this.prijemceStatIdno = prijemceStatIdno;
    }

    public Integer getPrijemceStatIdno() {
        return this.prijemceStatIdno;
    }

    public void setPrijemceTitulPred(String prijemceTitulPred) {
        this.prijemceTitulPred = prijemceTitulPred;
    }

    public String getPrijemceTitulPred() {
        return this.prijemceTitulPred;
    }

    public void setPrijemceTitulZa(String prijemceTitulZa) {
        this.prijemceTitulZa = prijemceTitulZa;
    }

    public String getPrijemceTitulZa() {
        return this.prijemceTitulZa;
    }

    public void setPrijemceUlice(String prijemceUlice) {
        this.prijemceUlice = prijemceUlice;
    }

    public String getPrijemceUlice() {
        return this.prijemceUlice;
    }

    public String getPrijemceId() {
        return prijemceId;
    }

    public void setPrijemceId(String prijemceId) {
        this.prijemceId = prijemceId;
    }

    public String getPrijemceEmail() {
        return prijemceEmail;
    }

    public void setPrijemceEmail(String prijemceEmail) {
        this.prijemceEmail = prijemceEmail;
    }

    public String getPrijemceDS() {
        return prijemceDS;
    }

    public void setPrijemceDS(String prijemceDS) {
        this.prijemceDS = prijemceDS;
    }

    public String getPrijemceKontaktDalsi1() {
        return prijemceKontaktDalsi1;
    }

    public void setPrijemceKontaktDalsi1(String prijemceKontaktDalsi1) {
        this.prijemceKontaktDalsi1 = prijemceKontaktDalsi1;
    }

    public String getPrijemceKontaktDalsi2() {
        return prijemceKontaktDalsi2;
    }

    public void setPrijemceKontaktDalsi2(String prijemceKontaktDalsi2) {
        this.prijemceKontaktDalsi2 = prijemceKontaktDalsi2;
    }

    public String getPrijemceKontaktDalsi3() {
        return prijemceKontaktDalsi3;
    }

    public void setPrijemceKontaktDalsi3(String prijemceKontaktDalsi3) {
        this.prijemceKontaktDalsi3 = prijemceKontaktDalsi3;
    }

    public String getCustomField1() {
        return customField1;
    }

    public void setCustomField1(String customField1) {
        this.customField1 = customField1;
    }

    public String getCustomField2() {
        return customField2;
    }

    public void setCustomField2(String customField2) {
        this.customField2 = customField2;
    }

    public void setStavOdeslani(String stavOdeslani) {
        this.stavOdeslani = stavOdeslani;
    }

    public String getStavOdeslani() {
        return this.stavOdeslani;
    }

    public void setTridaPisemnosti(String tridaPisemnosti) {
        this.tridaPisemnosti = tridaPisemnosti;
    }

    public String getTridaPisemnosti() {
        return this.tridaPisemnosti;
    }

    /**
     * Takes a boxed value, so null can be set here even though the loader never produces null for
     * this field.
     */
    public void setTydoIdno(Long tydoIdno) {
        this.tydoIdno = tydoIdno;
    }

    public Long getTydoIdno() {
        return this.tydoIdno;
    }

    public void setUchazecIdnoPrri(Long uchazecIdnoPrri) {
        this.uchazecIdnoPrri = uchazecIdnoPrri;
    }

    public Long getUchazecIdnoPrri() {
        return this.uchazecIdnoPrri;
    }

    public void setUchazecIdnoPrrw(Long uchazecIdnoPrrw) {
        this.uchazecIdnoPrrw = uchazecIdnoPrrw;
    }

    public Long getUchazecIdnoPrrw() {
        return this.uchazecIdnoPrrw;
    }

    public void setUrlDokumentuVDms(String urlDokumentuVDms) {
        this.urlDokumentuVDms = urlDokumentuVDms;
    }

    public String getUrlDokumentuVDms() {
        return this.urlDokumentuVDms;
    }

    public void setVec(String vec) {
        this.vec = vec;
    }

    public String getVec() {
        return this.vec;
    }

    public void setZpracovava(String zpracovava) {
        this.zpracovava = zpracovava;
    }

    public String getZpracovava() {
        return this.zpracovava;
    }

    public void setZpusobOdeslani(String zpusobOdeslani) {
        this.zpusobOdeslani = zpusobOdeslani;
    }

    public String getZpusobOdeslani() {
        return this.zpusobOdeslani;
    }

    public void setZpusobVyrizeni(String zpusobVyrizeni) {
        this.zpusobVyrizeni = zpusobVyrizeni;
    }

    public String getZpusobVyrizeni() {
        return this.zpusobVyrizeni;
    }

    /**
     * Returns the stored array itself, so changes the caller makes to it show up in this item.
     */
    public byte[] getBinarniObraz() {
        return this.binarniObraz;
    }

    /**
     * Stores the caller's array reference; later changes to that array change what is serialized.
     */
    public void setBinarniObraz(byte[] binarniObraz) {
        this.binarniObraz = binarniObraz;
    }

    public String getBinarniObrazNazev() {
        return this.binarniObrazNazev;
    }

    public void setBinarniObrazNazev(String binarniObrazNazev) {
        this.binarniObrazNazev = binarniObrazNazev;
    }

    public String getFakulta() {
        return this.fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public Integer getOcekavanyPocetPdf() {
        return this.ocekavanyPocetPdf;
    }

    public void setOcekavanyPocetPdf(Integer ocekavanyPocetPdf) {
        this.ocekavanyPocetPdf = ocekavanyPocetPdf;
    }

    public Integer getAktualniPocetPdf() {
        return this.aktualniPocetPdf;
    }

    /**
     * Feeds the comparison in isZobrazovatVNahleduDoSpisuDlePriloh; setting null makes it count as
     * 0 there.
     */
    public void setAktualniPocetPdf(Integer aktualniPocetPdf) {
        this.aktualniPocetPdf = aktualniPocetPdf;
    }

    public String getZobrazovatStudentovi() {
        return this.zobrazovatStudentovi;
    }

    public void setZobrazovatStudentovi(String zobrazovatStudentovi) {
        this.zobrazovatStudentovi = zobrazovatStudentovi;
    }

    public Date getVzdaniSePravaNaOdvolani() {
        return this.vzdaniSePravaNaOdvolani;
    }

    public void setVzdaniSePravaNaOdvolani(Date vzdaniSePravaNaOdvolani) {
        this.vzdaniSePravaNaOdvolani = vzdaniSePravaNaOdvolani;
    }

    public Integer getZakonnaLhutaNaVyrizeniDnu() {
        return this.zakonnaLhutaNaVyrizeniDnu;
    }

    public void setZakonnaLhutaNaVyrizeniDnu(Integer zakonnaLhutaNaVyrizeniDnu) {
        this.zakonnaLhutaNaVyrizeniDnu = zakonnaLhutaNaVyrizeniDnu;
    }

    /**
     * Prefers uchazecIdnoPrri and falls back to uchazecIdnoPrrw, the opposite of getSubjektSpisu
     * and getIdentifikaceOsobyProLogovani; it is null only when both are null. Being a method
     * rather than a field, it is not part of the field-based XML output.
     */
    public Long getUchazecIdno() {
        return (uchazecIdnoPrri != null) ? uchazecIdnoPrri : uchazecIdnoPrrw;
    }

    public Long getPodeIdnoPredchozi() {
        return podeIdnoPredchozi;
    }

    public void setPodeIdnoPredchozi(Long podeIdnoPredchozi) {
        this.podeIdnoPredchozi = podeIdnoPredchozi;
    }

    public Long getPodeIdnoSouvisejici() {
        return podeIdnoSouvisejici;
    }

    public void setPodeIdnoSouvisejici(Long podeIdnoSouvisejici) {
        this.podeIdnoSouvisejici = podeIdnoSouvisejici;
    }

    /**
     * Primitive getter; an item never loaded from a row reports false.
     */
    public boolean isDorucovaniPresEisVS() {
        return dorucovaniPresEisVS;
    }

    public void setDorucovaniPresEisVS(boolean dorucovaniPresEisVS) {
        this.dorucovaniPresEisVS = dorucovaniPresEisVS;
    }

    @Override
    public String toString() {
        // Lists every field except the binary image bytes, of which only binarniObrazNazev
        // appears. Strings are quoted and nulls print as null, so for example "osCislo='null'"
        // means the field is null.
        return "PodaciDenikItem{" +
                "identifikator='" + identifikator + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", cisloDodejky='" + cisloDodejky + '\'' +
                ", cisloJednaci='" + cisloJednaci + '\'' +
                ", cisloPisemnosti='" + cisloPisemnosti + '\'' +
                ", cisloSpisu='" + cisloSpisu + '\'' +
                ", cisloVypraveni='" + cisloVypraveni + '\'' +
                ", datumDoruceni=" + datumDoruceni +
                ", datumOdeslani=" + datumOdeslani +
                ", datumVyrizeni=" + datumVyrizeni +
                ", evidencniCislo='" + evidencniCislo + '\'' +
                ", nazevSpisu='" + nazevSpisu + '\'' +
                ", osCislo='" + osCislo + '\'' +
                ", pocetDokumentuVPisemnosti=" + pocetDokumentuVPisemnosti +
                ", podeIdno=" + podeIdno +
                ", poznamka='" + poznamka + '\'' +
                ", prijemceCastObce='" + prijemceCastObce + '\'' +
                ", prijemceCisloUlice='" + prijemceCisloUlice + '\'' +
                ", prijemceJmeno='" + prijemceJmeno + '\'' +
                ", prijemceObec='" + prijemceObec + '\'' +
                ", prijemceOsloveni='" + prijemceOsloveni + '\'' +
                ", prijemcePosta='" + prijemcePosta + '\'' +
                ", prijemcePrijmeni='" + prijemcePrijmeni + '\'' +
                ", prijemcePsc='" + prijemcePsc + '\'' +
                ", prijemceStatIdno=" + prijemceStatIdno +
                ", prijemceTitulPred='" + prijemceTitulPred + '\'' +
                ", prijemceTitulZa='" + prijemceTitulZa + '\'' +
                ", prijemceUlice='" + prijemceUlice + '\'' +
                ", prijemceId='" + prijemceId + '\'' +
                ", prijemceEmail='" + prijemceEmail + '\'' +
                ", prijemceDS='" + prijemceDS + '\'' +
                ", prijemceKontaktDalsi1='" + prijemceKontaktDalsi1 + '\'' +
                ", prijemceKontaktDalsi2='" + prijemceKontaktDalsi2 + '\'' +
                ", prijemceKontaktDalsi3='" + prijemceKontaktDalsi3 + '\'' +
                ", customField1='" + customField1 + '\'' +
                ", customField2='" + customField2 + '\'' +
                ", stavOdeslani='" + stavOdeslani + '\'' +
                ", tridaPisemnosti='" + tridaPisemnosti + '\'' +
                ", tydoIdno=" + tydoIdno +
                ", uchazecIdnoPrri=" + uchazecIdnoPrri +
                ", uchazecIdnoPrrw=" + uchazecIdnoPrrw +
                ", urlDokumentuVDms='" + urlDokumentuVDms + '\'' +
                ", vec='" + vec + '\'' +
                ", zpracovava='" + zpracovava + '\'' +
                ", zpusobOdeslani='" + zpusobOdeslani + '\'' +
                ", zpusobVyrizeni='" + zpusobVyrizeni + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", zobrazovatStudentovi='" + zobrazovatStudentovi + '\'' +
                ", ocekavanyPocetPdf=" + ocekavanyPocetPdf +
                ", aktualniPocetPdf=" + aktualniPocetPdf +
                ", vzdaniSePravaNaOdvolani=" + vzdaniSePravaNaOdvolani +
                ", zakonnaLhutaNaVyrizeniDnu=" + zakonnaLhutaNaVyrizeniDnu +
                ", podeIdnoPredchozi=" + podeIdnoPredchozi +
                ", podeIdnoSouvisejici=" + podeIdnoSouvisejici +
                ", dorucovaniPresEisVS=" + dorucovaniPresEisVS +
                ", binarniObrazNazev='" + binarniObrazNazev + '\'' +
                '}';
    }
}
