/*
 * Holds one person's personal data: names and titles, birth data, citizenship, birth number,
 * contact details, and a permanent and a temporary address, each with domestic code fields and
 * free-text foreign fields. The fields are exposed to JAXB, Jackson and OpenAPI through their
 * annotations. An instance is filled either from a JDBC row by loadFromResultSet, which ends by
 * calling upravUdaje to drop address fields that do not fit the chosen state, or by merging an
 * imported record through loadFromImportedOsobniUdaje. Many setters turn sentinel codes (0,
 * EMPTY_STAT, DEFAULT_OKRES, "0") into null, and the getters ending in DB turn null back into a
 * default code.
 */
package cz.zcu.stag.beans.osoby;

import com.fasterxml.jackson.annotation.JsonIgnore;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.osoby.nia.ImportedOsobniUdaje;
import cz.zcu.stag.services.adapters.OnlyDateAdapter;
import cz.zcu.util.text.RodneCisloInfo;
import cz.zcu.util.text.TextUtils;

import io.swagger.v3.oas.annotations.ExternalDocumentation;
import io.swagger.v3.oas.annotations.media.Schema;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * With FIELD access JAXB reads the fields themselves, so a field that needs a different XML form,
 * such as datumNaroz, is marked XmlTransient and is published through an annotated getter instead.
 */
@XmlRootElement(name = "osobaUdajeGeneric", namespace = "http://stag-ws.zcu.cz/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "osobaUdajeGenericType")
@Schema(title = "Osoba")
public abstract class OsobaUdajeGeneric implements Serializable {

    private static final Logger logger = Logger.getLogger(OsobaUdajeGeneric.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Day and month have no leading zeros here, so 5 March 2001 prints as "5.3.2001";
     * getDatumNarozStr uses this formatter.
     */
    public static final DateTimeFormatter dfDate = DateTimeFormat.forPattern("d.M.yyyy");
    public static final long STAT_CR = 203L;
    /**
     * setStatIdnoBydl, setStatIdnoPrby and setStatIdnoNaro store this code as null, and
     * getObcanstviIdDB returns it when no citizenship is set.
     */
    public static final long EMPTY_STAT = 999L;
    public static final long DEFAULT_STAT = STAT_CR; // nebude vratit prazdny stat (999) ale radeji CR...
    /**
     * setOkresIdnoBydl and setOkresIdnoPrby store this code as null, and isOkresIdnoBydlSet,
     * isOkresIdnoPrbySet and upravUdaje treat it as "no district".
     */
    public static final long DEFAULT_OKRES = 7777L;
    public static final long DEFAULT_OBEC = 0L;
    public static final long DEFAULT_CCOB = 0L;

    private static final long serialVersionUID = -1555171895836931556L;

    @Schema(description = "Příjmení")
    protected String prijmeni;

    @Schema(description = "Křestní jméno")
    protected String jmeno;

    @Schema(description = "Titul před jménem - klíč do číselníku TITUL_PRED",
            externalDocs = @ExternalDocumentation(url = "https://docs.example/napoveda/system-doc/sys_domena_TITUL_PRED.html"))
    protected String titulPred;

    @Schema(description = "Titul za jménem - klíč do číselníku TITUL_ZA",
            externalDocs = @ExternalDocumentation(url = "https://docs.example/napoveda/system-doc/sys_domena_TITUL_ZA.html"))
    protected String titulZa;

    @Schema(description = "Rodné příjmení")
    protected String rodnePrijmeni;

    @Schema(description = "Rodinný stav - klíč do číselníku STAV",
            externalDocs = @ExternalDocumentation(url = "https://docs.example/napoveda/system-doc/sys_domena_STAV.html"))
    protected int stav = 0;

    @Schema(description = "Číslo pasu")
    protected String cisloPasu;

    @Schema(description = "Občanství - id státu")
    protected Long obcanstviId;

    /**
     * Starts as "1" for a new object, but loadFromResultSet replaces it with the column value even
     * when that value is null.
     */
    @Schema(description = "Kvalifikátor občanství - klíč do číselníku KVANT_OBCAN",
            externalDocs = @ExternalDocumentation(url = "https://docs.example/napoveda/system-doc/sys_domena_KVANT_OBCAN.html"))
    protected String obcanstviKvalifikace = "1";

    @Schema(description = "Rodné číslo")
    protected String rodCislo;

    @Schema(description = "Pohlaví - klíč do číselníku POHLAVI",
            externalDocs = @ExternalDocumentation(url = "https://docs.example/napoveda/system-doc/sys_domena_POHLAVI.html"))
    protected String pohlavi;

    /**
     * Kept out of the XML field mapping because JAXB has no mapping for a Joda LocalDate; XML gets
     * the date through getDatumNarozDate and its OnlyDateAdapter.
     */
    @XmlTransient
    @Schema(description = "Datum narození ve formátu yyyy-MM-dd")
    protected LocalDate datumNaroz;

    @Schema(description = "Stát narození - klíč do číselníku STAT")
    protected Long statIdnoNaro;

    @Schema(description = "Místo narození")
    protected String mistoNar;

    @Schema(description = "Stát trvalého bydliště - klíč do číselníku STAT")
    protected Long statIdnoBydl;

    @Schema(description = "BUDE ODEBRÁNO (po předchozím varování) - Obec trvalého bydliště v ČR - klíč do číselníku OBEC")
    protected Long obecIdnoBydl;

    @Schema(description = "BUDE ODEBRÁNO (po předchozím varování) - Okres trvalého bydliště v ČR - klíč do číselníku OKRES")
    protected Long okresIdnoBydl;

    @Schema(description = "BUDE ODEBRÁNO (po předchozím varování) - Část obce trvalého bydliště v ČR - klíč do číselníku CASTOBCE")
    protected Long ccobIdnoBydl;

    @Schema(description = "BUDE ODEBRÁNO (po předchozím varování) - PSČ trvalého bydliště v ČR - klíč do číselníku PSC")
    protected String pscBydl;

    @Schema(description = "Identifikátor adresního místa trvalého pobytu v ČR - klíč do číselníku adresních míst " +
            "(k dispozici na státním webu CUZK)")
    protected Long admiIdnoBydl;

    @Schema(description = "Okres trvalého bydliště v zahraničí")
    protected String okresCizi;

    @Schema(description = "Obec trvalého bydliště v zahraničí")
    protected String obecCizi;

    @Schema(description = "PSČ trvalého bydliště v zahraničí")
    protected String pscCizi;

    @Schema(description = "Pošta trvalého bydliště v zahraničí")
    protected String postaCizi;

    @Schema(description = "Ulice trvalého bydliště")
    protected String ulice;

    @Schema(description = "Číslo domu trvalého bydliště")
    protected String cisloUlice;

    @Schema(description = "Zda má osoba trvalý pobyt na území ČR", allowableValues = {"A", "N"})
    protected String trvalyPobyt;

    @Schema(description = "Stát přechodného bydliště - klíč do číselníku STAT")
    protected Long statIdnoPrby;

    @Schema(description = "BUDE ODEBRÁNO (po předchozím varování) - Okres přechodného bydliště v ČR - klíč do číselníku OKRES")
    protected Long okresIdnoPrby;

    @Schema(description = "BUDE ODEBRÁNO (po předchozím varování) - Obec přechodného bydliště v ČR- klíč do číselníku OBEC")
    protected Long obecIdnoPrby;

    @Schema(description = "BUDE ODEBRÁNO (po předchozím varování) - Část obce přechodného bydliště v ČR - klíč do číselníku " +
            "CASTOBCE")
    protected Long ccobIdnoPrby;

    @Schema(description = "BUDE ODEBRÁNO (po předchozím varování) - PSČ přechodného bydliště v ČR - klíč do číselníku PSC")
    protected String pscPrby;

    @Schema(description = "Identifikátor adresního přechodného bydliště v ČR - klíč do číselníku adresních míst " +
            "(k dispozici na státním webu CUZK)")
    protected Long admiIdnoPrby;

    @Schema(description = "Okres přechodného bydliště v zahraničí")
    protected String prOkresCizi;

    @Schema(description = "Obec přechodného bydliště v zahraničí")
    protected String prObecCizi;

    @Schema(description = "PSČ přechodného bydliště v zahraničí")
    protected String prPscCizi;

    @Schema(description = "Pošta přechodného bydliště v zahraničí")
    protected String prPostaCizi;

    @Schema(description = "Ulice přechodného bydliště")
    protected String prUlice;

    @Schema(description = "Číslo domu přechodného bydliště")
    protected String prCisloUlice;

    @Schema(description = "E-mailová adresa")
    protected String email;

    @Schema(description = "Telefonní číslo")
    protected String telefon;

    /**
     * Id v IS ZR (sloupec iszridno)
     */
    @XmlTransient
    @Schema(hidden = true)
    @JsonIgnore
    private Long iszrIdno;

    /**
     * Zda probehlo ztotozneni osoby (v DB priznak probehlo_ztotozneni = 'A').
     */
    @XmlTransient
    @Schema(hidden = true)
    @JsonIgnore
    private boolean probehloZtotozneni;

//  ---------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Vraci inicialy (prvni pismeno jmena a prijmeni, velkymi pismeny bez diakritiky).
     * @return inicialy, prazdny retezec pokud jmeno nebo prijmeni chybi
     */
    @Schema(hidden = true)
    @JsonIgnore
    public String getInicialy() {
        // Both checks are needed: the first rejects null or empty names, the second rejects names
        // made only of spaces, for which charAt(0) would fail after trim. Example: jmeno " Žaneta
        // " and prijmeni "Čech" become "ŽANETA" and "ČECH", lose their diacritics and give "ZC".
        if (!HelperFunctions.isEmpty(prijmeni) && !HelperFunctions.isEmpty(jmeno)) {
            if (HelperFunctions.isEmpty(prijmeni.trim()) || HelperFunctions.isEmpty(jmeno.trim())) {
                return "";
            } else {
                // The empty string between the two chars forces string concatenation; char + char
                // alone would add the character codes as an int.
                String inicialy = HelperFunctions.removeDiakritika(jmeno.trim().toUpperCase(TextUtils.LOCALE_CZ)).charAt(0)
                        + "" + HelperFunctions.removeDiakritika(prijmeni.trim().toUpperCase(TextUtils.LOCALE_CZ)).charAt(0);
                return inicialy;
            }
        } else {
            return "";
        }
    }

//  ---------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Nahraje udaje osoby ze zaznamu DB.
     * @return Sam sebe
     */
    public OsobaUdajeGeneric loadFromResultSet(ResultSet resultSet) throws SQLException {
        // JDBC getLong returns 0 for SQL NULL, so these setters, like the obec setters below, turn
        // 0 into null; the state setters only turn EMPTY_STAT into null, so a NULL state column
        // arrives as 0.
        setCcobIdnoBydl(resultSet.getLong("ccobidno_bydl"));
        setCcobIdnoPrby(resultSet.getLong("ccobidno_prby"));

        setCisloPasu(resultSet.getString("cislo_pasu"));
        setCisloUlice(resultSet.getString("cislo_ulice"));
        // The null check must come first, because Joda's LocalDate constructor treats a null
        // instant as the current time, so a missing date would otherwise become today.
        setDatumNaroz(resultSet.getObject("datum_naroz") == null ? null :
                new LocalDate(resultSet.getTimestamp("datum_naroz")));
        setEmail(resultSet.getString("email"));
        setJmeno(resultSet.getString("jmeno"));
        setMistoNar(resultSet.getString("misto_nar"));
        // Some queries expose citizenship as obcanstvi_id and others as statidno_obca; an unknown
        // column label throws SQLException, and the fallback then reads the second name.
        try {
            setObcanstviId(resultSet.getLong("obcanstvi_id"));
        } catch (SQLException ex) {
            setObcanstviId(resultSet.getLong("statidno_obca"));
        }
        setObcanstviKvalifikace(resultSet.getString("obcanstvi_kvalifikace"));
        setObecCizi(resultSet.getString("obec_cizi"));
        setObecIdnoBydl(resultSet.getLong("obecidno_bydl"));
        setObecIdnoPrby(resultSet.getLong("obecidno_prby"));
        setOkresCizi(resultSet.getString("okres_cizi"));
        setOkresIdnoBydl(resultSet.getLong("okresidno_bydl"));
        setOkresIdnoPrby(resultSet.getLong("okresidno_prby"));
        setPohlavi(resultSet.getString("pohlavi"));
        setPostaCizi(resultSet.getString("posta_cizi"));
        setPrCisloUlice(resultSet.getString("pr_cislo_ulice"));
        setPrObecCizi(resultSet.getString("pr_obec_cizi"));
        setPrOkresCizi(resultSet.getString("pr_okres_cizi"));
        setPrPostaCizi(resultSet.getString("pr_posta_cizi"));
        setPrPscCizi(resultSet.getString("pr_psc_cizi"));
        setPrUlice(resultSet.getString("pr_ulice"));
        setPrijmeni(resultSet.getString("prijmeni"));
        setPscBydl(resultSet.getString("psc_bydl"));
        setPscCizi(resultSet.getString("psc_cizi"));
        setPscPrby(resultSet.getString("psc_prby"));

        // sloupce s adresnimi misty nemusi byt v zaznamu
        try {
            // getObject is checked first because getLong would give 0 instead of null for NULL. If
            // admiidno_bydl is missing, the exception skips both lines, so admiIdnoPrby keeps its
            // previous value.
            setAdmiIdnoBydl(resultSet.getObject("admiidno_bydl") == null ? null : resultSet.getLong("admiidno_bydl"));
            setAdmiIdnoPrby(resultSet.getObject("admiidno_prby") == null ? null : resultSet.getLong("admiidno_prby"));
        } catch (SQLException ignored) {}

        setRodCislo(resultSet.getString("rod_cislo"));
        setRodnePrijmeni(resultSet.getString("rodne_prijmeni"));
        setStatIdnoBydl(resultSet.getLong("statidno_bydl"));
        setStatIdnoNaro(resultSet.getLong("statidno_naro"));
        setStatIdnoPrby(resultSet.getLong("statidno_prby"));
        setStav(resultSet.getInt("stav"));
        setTelefon(resultSet.getString("telefon"));
        setTitulPred(resultSet.getString("titul_pred"));
        setTitulZa(resultSet.getString("titul_za"));
        setTrvalyPobyt(resultSet.getString("trvaly_pobyt"));
        setUlice(resultSet.getString("ulice"));


        try {
            // If either column is missing, the error is logged and loading goes on; iszrIdno and
            // probehloZtotozneni keep their previous values (null and false on a new object). Only
            // the exact value "A" counts as true.
            iszrIdno = resultSet.getObject("iszridno") == null ? null : resultSet.getLong("iszridno");
            probehloZtotozneni = "A".equals(resultSet.getString("probehlo_ztotozneni"));
        } catch (SQLException ex) {
            logger.errorNoMessage("Nektera z novych polozek iszrIdno, prosel_ztotoznenim jeste neni v DB!", new Object[]{ex});
        }

        // Runs last because it decides what to clear from statIdnoBydl and statIdnoPrby, which
        // must already be loaded.
        upravUdaje();
        return this;
    }

    /**
     * Naplni udaje z objektu ImportedOsobniUdaje. Stavajici hodnota se prepise jen pri overwriteCurrent,
     * jinak se doplni pouze prazdne udaje.
     */
    public void loadFromImportedOsobniUdaje(ImportedOsobniUdaje udaje, boolean overwriteCurrent) {
        // Every block follows the same rule: a value is copied only if the import has it, and then
        // either always (overwriteCurrent true) or only into an empty field. Example: with jmeno
        // "Jan" and an imported "Honza", overwriteCurrent false keeps "Jan" and true gives
        // "Honza"; an empty import never erases "Jan". Fields are written directly, so setter
        // normalisation such as opravMistoNarozeni is not applied.
        if (!HelperFunctions.isEmpty(udaje.getJmeno()) && (overwriteCurrent || HelperFunctions.isEmpty(jmeno))) {
            this.jmeno = udaje.getJmeno();
        }
        if (!HelperFunctions.isEmpty(udaje.getPrijmeni()) && (overwriteCurrent || HelperFunctions.isEmpty(prijmeni))) {
            this.prijmeni = udaje.getPrijmeni();
        }
        if (!HelperFunctions.isEmpty(udaje.getRodnePrijmeni()) && (overwriteCurrent || HelperFunctions.isEmpty(rodnePrijmeni))) {
            this.rodnePrijmeni = udaje.getRodnePrijmeni();
        }
        // The imported citizenship is narrowed with intValue and then widened to long for the Long
        // field.
        if (udaje.getObcanstvi() != null && (overwriteCurrent || obcanstviId == null)) {
            this.obcanstviId = (long) udaje.getObcanstvi().intValue();
        }
        if (!HelperFunctions.isEmpty(udaje.getMistoNarozeni()) && (overwriteCurrent || HelperFunctions.isEmpty(mistoNar))) {
            this.mistoNar = udaje.getMistoNarozeni();
        }
        if (udaje.getStatIdnoNarozeni() != null && (overwriteCurrent || statIdnoNaro == null)) {
            this.statIdnoNaro = udaje.getStatIdnoNarozeni();
        }
        // s adresnim mistem trvaleho bydliste se nastavi i stat CR (203)
        if (udaje.getAdmiIdnoTrvala() != null && (overwriteCurrent || admiIdnoBydl == null)) {
            this.admiIdnoBydl = udaje.getAdmiIdnoTrvala();
            // Setting the state to STAT_CR together with the address place means that a later
            // upravUdaje keeps admiIdnoBydl; with any other state it would clear it. upravUdaje is
            // not called here, so foreign-address text already present stays until it runs.
            this.statIdnoBydl = STAT_CR;
        }
        // s adresnim mistem dorucovaci adresy se nastavi i stat prechodneho bydliste CR (203)
        if (udaje.getAdmiIdnoDorucovaci() != null && (overwriteCurrent || admiIdnoPrby == null)) {
            this.admiIdnoPrby = udaje.getAdmiIdnoDorucovaci();
            this.statIdnoPrby = STAT_CR;
        }
        if (!HelperFunctions.isEmpty(udaje.getPhone()) && (overwriteCurrent || HelperFunctions.isEmpty(telefon))) {
            this.telefon = udaje.getPhone();
        }
        if (!HelperFunctions.isEmpty(udaje.getRodnePrijmeni()) && (overwriteCurrent || HelperFunctions.isEmpty(rodnePrijmeni))) {
            this.rodnePrijmeni = udaje.getRodnePrijmeni();
        }
        if (!HelperFunctions.isEmpty(udaje.getRodneCislo()) && (overwriteCurrent || HelperFunctions.isEmpty(rodCislo))) {
            this.rodCislo = udaje.getRodneCislo();
        }
        if (udaje.getDatumNarozeniLocalDate() != null && (overwriteCurrent || datumNaroz == null)) {
            this.datumNaroz = udaje.getDatumNarozeniLocalDate();
        }
        // Set to true on every call, even when the import filled no field.
        this.probehloZtotozneni = true;
    }

//  ---------------------------------------------------------------------------------------------------------------------------------------------------

    public boolean isProbehloZtotozneni() {return probehloZtotozneni;    }

    public void setProbehloZtotozneni(boolean probehloZtotozneni) {
        this.probehloZtotozneni = probehloZtotozneni;
    }

    public Long getIszrIdno() {
        return iszrIdno;
    }

    public void setIszrIdno(Long iszrIdno) {
        this.iszrIdno = iszrIdno;
    }

//  ---------------------------------------------------------------------------------------------------------------------------------------------------

    // Vycisti ty udaje adres, ktere k nastavenemu statu nepatri (CR vs. zahranici).
    public void upravUdaje() {
        // The permanent address keeps either the domestic codes (state is STAT_CR) or the foreign
        // texts (any other state or null), never both; ulice and cisloUlice are kept in every
        // case.
        if (getStatIdnoBydl() != null && getStatIdnoBydl() == STAT_CR){
            setOkresCizi(null);
            setObecCizi(null);
            setPscCizi(null);
            setPostaCizi(null);
        }else{
            setAdmiIdnoBydl(null);
            setOkresIdnoBydl(null);
            setObecIdnoBydl(null);
            setCcobIdnoBydl(null);
            // "0" goes through setPscBydl, which stores it as null, so this clears the postcode
            // just like the null calls above.
            setPscBydl("0");
        }
        // The temporary address counts as absent when it has no state, or when it is STAT_CR with
        // no address place and no real district (null or DEFAULT_OKRES). Example: state 203,
        // admiIdnoPrby null, okresIdnoPrby DEFAULT_OKRES gives this branch, and every temporary
        // field, the state included, is cleared except prUlice and prCisloUlice.
        if (getStatIdnoPrby() == null ||
                (statIdnoPrby == STAT_CR &&
                admiIdnoPrby == null &&
                (okresIdnoPrby == null || okresIdnoPrby == DEFAULT_OKRES))){
            setAdmiIdnoPrby(null);
            setStatIdnoPrby(null);
            setOkresIdnoPrby(null);
            setObecIdnoPrby(null);
            setCcobIdnoPrby(null);
            setPscPrby("0");
            setPrOkresCizi(null);
            setPrObecCizi(null);
            setPrPostaCizi(null);
            setPrPscCizi(null);
        }else if (getStatIdnoPrby() != STAT_CR) {
            setAdmiIdnoPrby(null);
            setOkresIdnoPrby(null);
            setObecIdnoPrby(null);
            setCcobIdnoPrby(null);
            setPscPrby("0");
        }else {
            setPrOkresCizi(null);
            setPrObecCizi(null);
            setPrPostaCizi(null);
            setPrPscCizi(null);
        }
    }

    //  ---------------------------------------------------------------------------------------------------------------------------------------------------

    /**
     * Vraci zvoleny datum ve formatu Date.
     */
    @XmlElement
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    @JsonIgnore
    public Date getDatumNarozDate() {
        // The date in XML comes from this getter, converted to java.util.Date at the start of the
        // day in the default time zone, and OnlyDateAdapter formats it.
        return datumNaroz == null ? null : datumNaroz.toDate();
    }

    /**
     * Nastavi datum ze zadaneho Date objektu.
     */
    public void setDatumNarozDate(Date value) {
        // The null check is needed because new LocalDate(null) would give today's date rather than
        // no date.
        datumNaroz = value == null ? null : new LocalDate(value);
    }

    /**
     * Vraci zvoleny datum ve formatu String dle vzoru.
     *
     */
    @Schema(hidden = true)
    @JsonIgnore
    public String getDatumNarozStr() {
        // Returns "" rather than null when no date is set, so the result can go straight into
        // text.
        return datumNaroz == null ? "" : dfDate.print(datumNaroz);
    }

//  ---------------------------------------------------------------------------------------------------------------------------------------------------

    public void setCcobIdnoBydl(Long ccobIdnoBydl) {
        this.ccobIdnoBydl = ccobIdnoBydl;
        // A code of 0 means no part of municipality and is stored as null, so callers only need to
        // test for null.
        if (this.ccobIdnoBydl != null && this.ccobIdnoBydl == 0) {
            this.ccobIdnoBydl = null;
        }
    }    public Long getCcobIdnoBydl() {
        return ccobIdnoBydl;
    }

    public String getMistoNar() {
        return mistoNar;
    }    public void setMistoNar(String mistoNar) {
        // Every value set through the setter, including the one read in loadFromResultSet, is cut
        // down by opravMistoNarozeni.
        this.mistoNar = opravMistoNarozeni(mistoNar);
    } /**
     * Vyhodi z mistaNarozeni text za (Okres ... nebo za (District ... ), provede i trim a pripadne vraci null.
     */
    public static String opravMistoNarozeni(String mistoNar){
        // Only the text before the first "(Okres" is kept, then the same is done for "(District".
        // Example: "Plzeň (Okres Plzeň-město)" becomes "Plzeň " and then "Plzeň" after the trim.
        // StringUtils handles null, so null input gives null.
        if (StringUtils.contains(mistoNar, "(Okres")){
            mistoNar = StringUtils.substringBefore(mistoNar, "(Okres");
        }
        if (StringUtils.contains(mistoNar, "(District")){ // anglicka varianta, napr. 'Brno (District Brno - venkov, Czech Republic)'
            mistoNar = StringUtils.substringBefore(mistoNar, "(District");
        }
        // A result that is blank after trimming, e.g. from "(Okres Plzeň)", becomes null rather
        // than "".
        mistoNar = StringUtils.trimToNull(mistoNar);

        return mistoNar;
    }

    public void setCcobIdnoPrby(Long ccobIdnoPrby) {
        this.ccobIdnoPrby = ccobIdnoPrby;
        if (this.ccobIdnoPrby != null && this.ccobIdnoPrby == 0) {
            this.ccobIdnoPrby = null;
        }
    }

    public Long getCcobIdnoPrby() {
        return ccobIdnoPrby;
    }

    public void setCisloPasu(String cisloPasu) {
        this.cisloPasu = cisloPasu;
    }

    public String getCisloPasu() {
        return cisloPasu;
    }

    public void setCisloUlice(String cisloUlice) {
        this.cisloUlice = cisloUlice;
    }

    public String getCisloUlice() {
        return cisloUlice;
    }

    public void setDatumNaroz(LocalDate datumNaroz) {
        this.datumNaroz = datumNaroz;
    }    @Schema(hidden = true)

    public LocalDate getDatumNaroz() {
        return datumNaroz;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setObcanstviId(Long obcanstviId) {
        this.obcanstviId = obcanstviId;
    }

    public Long getObcanstviId() {
        return obcanstviId;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public Long getObcanstviIdDB() {
        // Missing citizenship maps to EMPTY_STAT here, while the state getters ending in DB map
        // null to DEFAULT_STAT.
        return obcanstviId == null ? EMPTY_STAT : obcanstviId;
    }

    public void setObcanstviKvalifikace(String obcanstviKvalifikace) {
        this.obcanstviKvalifikace = obcanstviKvalifikace;
    }

    public String getObcanstviKvalifikace() {
        return obcanstviKvalifikace;
    }

    public void setObecCizi(String obecCizi) {
        this.obecCizi = obecCizi;
    }

    public String getObecCizi() {
        return obecCizi;
    }

    public void setObecIdnoBydl(Long obecIdnoBydl) {
        this.obecIdnoBydl = obecIdnoBydl;
        // 0 is stored as null, which is also what a NULL column read with getLong turns into.
        if (this.obecIdnoBydl != null && this.obecIdnoBydl == 0) {
            this.obecIdnoBydl = null;
        }
    }

    public Long getObecIdnoBydl() {
        return obecIdnoBydl;
    }

    public void setObecIdnoPrby(Long obecIdnoPrby) {
        this.obecIdnoPrby = obecIdnoPrby;
        if (this.obecIdnoPrby != null && this.obecIdnoPrby == 0) {
            this.obecIdnoPrby = null;
        }
    }

    public Long getObecIdnoPrby() {
        return obecIdnoPrby;
    }

    public void setOkresCizi(String okresCizi) {
        this.okresCizi = okresCizi;
    }

    public String getOkresCizi() {
        return okresCizi;
    }

    public void setOkresIdnoBydl(Long okresIdnoBydl) {
        this.okresIdnoBydl = okresIdnoBydl;
        // Only DEFAULT_OKRES becomes null here; a 0 is stored as 0, so isOkresIdnoBydlSet checks
        // for 0 as well.
        if (this.okresIdnoBydl != null && this.okresIdnoBydl == DEFAULT_OKRES) {
            this.okresIdnoBydl = null;
        }
    }

    public Long getOkresIdnoBydl() {
        return okresIdnoBydl;
    }

    /**
     * Kontroluje adresu bydliste. Pokud je nastaven pouze okres a ne adresni misto, jedna se adresu vlozenou postarem.
     */
    @Schema(hidden = true)
    @JsonIgnore
    public boolean isAdresaBydlVyplnenaJenPostaru() {
        // True when there is no address place but a real district, i.e. not null, 0 or
        // DEFAULT_OKRES; an address with an address place always gives false.
        return admiIdnoBydl == null && isOkresIdnoBydlSet();
    }

    /**
     * Kontroluje adresu prechodneho bydliste. Pokud je nastaven pouze okres a ne adresni misto, jedna se adresu vlozenou postarem.
     */
    @Schema(hidden = true)
    @JsonIgnore
    public boolean isAdresaPrbyVyplnenaJenPostaru() {
        return admiIdnoPrby == null && isOkresIdnoPrbySet();
    }

    /**
     * Zda je nastaven okres bydliste (ne 0 ani vychozi okres).
     */
    @Schema(hidden = true)
    @JsonIgnore
    public boolean isOkresIdnoBydlSet() {
        // All three values mean "no district": null, 0 (a NULL column read with getLong) and
        // DEFAULT_OKRES.
        return okresIdnoBydl != null && okresIdnoBydl != 0 && okresIdnoBydl != DEFAULT_OKRES;
    }

    /**
     * Zda je nastaven okres prechodneho bydliste (ne 0 ani vychozi okres).
     */
    @Schema(hidden = true)
    @JsonIgnore
    public boolean isOkresIdnoPrbySet() {
        return okresIdnoPrby != null && okresIdnoPrby != 0 && okresIdnoPrby != DEFAULT_OKRES;
    }

    public void setOkresIdnoPrby(Long okresIdnoPrby) {
        this.okresIdnoPrby = okresIdnoPrby;
        if (this.okresIdnoPrby != null && this.okresIdnoPrby == DEFAULT_OKRES) {
            this.okresIdnoPrby = null;
        }
    }

    public Long getOkresIdnoPrby() {
        return okresIdnoPrby;
    }

    public Long getAdmiIdnoBydl() {
        return admiIdnoBydl;
    }    public void setAdmiIdnoBydl(Long admiIdnoBydl) {
        this.admiIdnoBydl = admiIdnoBydl;
    }

    public void setPohlavi(String pohlavi) {
        this.pohlavi = pohlavi;
    }

    public String getPohlavi() {
        return pohlavi;
    }

    public void setPostaCizi(String postaCizi) {
        this.postaCizi = postaCizi;
    }

    public String getPostaCizi() {
        return postaCizi;
    }

    public void setPrCisloUlice(String prCisloUlice) {
        this.prCisloUlice = prCisloUlice;
    }

    public String getPrCisloUlice() {
        return prCisloUlice;
    }

    public void setPrObecCizi(String prObecCizi) {
        this.prObecCizi = prObecCizi;
    }

    public String getPrObecCizi() {
        return prObecCizi;
    }

    public void setPrOkresCizi(String prOkresCizi) {
        this.prOkresCizi = prOkresCizi;
    }

    public String getPrOkresCizi() {
        return prOkresCizi;
    }

    public void setPrPostaCizi(String prPostaCizi) {
        this.prPostaCizi = prPostaCizi;
    }

    public String getPrPostaCizi() {
        return prPostaCizi;
    }

    public void setPrPscCizi(String prPscCizi) {
        this.prPscCizi = prPscCizi;
    }

    public String getPrPscCizi() {
        return prPscCizi;
    }

    public void setPrUlice(String prUlice) {
        this.prUlice = prUlice;
    }

    public String getPrUlice() {
        return prUlice;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPscBydl(String pscBydl) {
        this.pscBydl = pscBydl;
        // "0" is stored as null; upravUdaje relies on this when it clears the postcode by passing
        // "0".
        if ("0".equals(this.pscBydl)) {
            this.pscBydl = null;
        }
    }

    public String getPscBydl() {
        return pscBydl;
    }

    public void setPscCizi(String pscCizi) {
        this.pscCizi = pscCizi;
    }

    public String getPscCizi() {
        return pscCizi;
    }

    public void setPscPrby(String pscPrby) {
        this.pscPrby = pscPrby;
        if ("0".equals(this.pscPrby)) {
            this.pscPrby = null;
        }
    }

    public String getPscPrby() {
        return pscPrby;
    }

    public void setRodCislo(String rodCislo) {
        this.rodCislo = rodCislo;
    }

    public String getRodCislo() {
        return rodCislo;
    }

    /**
     * Zda je rodne cislo ceske (9 nebo 10 cislic).
     */
        @Schema(hidden = true)
        @JsonIgnore
    public boolean isJeCeskeRodneCislo() {
        // True only for 9 or 10 digits, e.g. "8001011234". StringUtils gives length 0 and
        // isNumeric false for null, so null gives false.
        return (StringUtils.length(rodCislo) == 10 || StringUtils.length(rodCislo) == 9) &&
            StringUtils.isNumeric(rodCislo);
    }

    /**
     * Zda je rodne cislo pseudorodny kod (8 cislic a 2 velka pismena).
     */
        @Schema(hidden = true)
        @JsonIgnore
    public boolean isJePseudorodnyKod() {
        // True for 10 characters where the first 8 are digits and the last 2 are upper-case
        // letters, e.g. "12345678AB". isAllUpperCase is false for digits, so no value passes both
        // this check and isJeCeskeRodneCislo.
        return StringUtils.length(rodCislo) == 10 &&
            StringUtils.isNumeric(StringUtils.substring(rodCislo, 0, 8)) &&
            StringUtils.isAllUpperCase(StringUtils.substring(rodCislo, 8, 10));
    }

    /**
     * Vraci rodne cislo, jen pokud jde o ceske rodne cislo, jinak null.
     */
        @Schema(hidden = true)
        @JsonIgnore
    public String getCeskeRodneCislo() {
        return isJeCeskeRodneCislo() ? rodCislo : null;
    }

    /**
     * Vraci rodne cislo, jen pokud jde o pseudorodny kod, jinak null.
     */
        @Schema(hidden = true)
        @JsonIgnore
    public String getPseudoRodnyKod() {
        return isJePseudorodnyKod() ? rodCislo : null;
    }

    /**
     * Nastavi vycistene ceske rodne cislo; neplatnou hodnotu ignoruje.
     */
        @Schema(hidden = true)
        @JsonIgnore
    public void setCeskeRodneCislo(String ceskeRodneCislo) {
        // The cleaned value is put into rodCislo for a moment so that isJeCeskeRodneCislo can
        // check it. If the check fails, the previous value is restored, so invalid input changes
        // nothing and throws nothing.
        ceskeRodneCislo = RodneCisloInfo.vycistiRC(ceskeRodneCislo);
        String old = rodCislo;
        rodCislo = ceskeRodneCislo;
        if (!isJeCeskeRodneCislo()) { // pokud RC neprošlo kontrolou, vratim puvodni hodnotu
            rodCislo = old;
        }
    }

    /**
     * Nastavi vycisteny pseudorodny kod.<br>
     * Pokud RC neprošlo kontrolou, vratim puvodni hodnotu
     */
        @Schema(hidden = true)
        @JsonIgnore
    public void setPseudoRodnyKod(String pseudoRodnyKod) {
        // Same swap-and-check as setCeskeRodneCislo, but checked with isJePseudorodnyKod, so only
        // a value in that form replaces the current one.
        pseudoRodnyKod = RodneCisloInfo.vycistiRC(pseudoRodnyKod);
        String old = rodCislo;
        rodCislo = pseudoRodnyKod;
        if (!isJePseudorodnyKod()) { // pokud RC neprošlo kontrolou, vratim puvodni hodnotu
            rodCislo = old;
        }
    }



    public void setRodnePrijmeni(String rodnePrijmeni) {
        this.rodnePrijmeni = rodnePrijmeni;
    }

    public String getRodnePrijmeni() {
        return rodnePrijmeni;
    }

    public void setStatIdnoBydl(Long statIdnoBydl) {
        this.statIdnoBydl = statIdnoBydl;
        // EMPTY_STAT is stored as null so that upravUdaje and the DB getter see "no state" in one
        // form; a 0 is stored unchanged.
        if (this.statIdnoBydl != null && this.statIdnoBydl == EMPTY_STAT) {
            this.statIdnoBydl = null;
        }
    }

    public Long getStatIdnoBydl() {
        return statIdnoBydl;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public long getStatIdnoBydlDB() {
        // A missing permanent-address state is reported as DEFAULT_STAT (STAT_CR), never as null.
        return statIdnoBydl == null ? DEFAULT_STAT : statIdnoBydl;
    }

    public void setStatIdnoNaro(Long statIdnoNaro) {
        this.statIdnoNaro = statIdnoNaro;
        // Unlike the address states, the birth state also treats 0 as empty.
        if (this.statIdnoNaro != null && (this.statIdnoNaro == EMPTY_STAT || this.statIdnoNaro == 0)) {
            this.statIdnoNaro = null;
        }
    }

    public Long getStatIdnoNaro() {
        return statIdnoNaro;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public long getStatIdnoNaroDB() {
        // Null and 0 both give DEFAULT_STAT; a 0 can still be here because the field is protected
        // and can be set without the setter.
        return statIdnoNaro == null || statIdnoNaro == 0 ? DEFAULT_STAT : statIdnoNaro;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public Long getStatIdnoNaroNullDB() {
        // Unlike getStatIdnoNaroDB, this keeps null instead of giving a default.
        return statIdnoNaro;
    }

    public void setStatIdnoPrby(Long statIdnoPrby) {
        this.statIdnoPrby = statIdnoPrby;
        // Same rule as setStatIdnoBydl: only EMPTY_STAT becomes null, and upravUdaje then treats
        // the temporary address as absent.
        if (this.statIdnoPrby != null && this.statIdnoPrby == EMPTY_STAT) {
            this.statIdnoPrby = null;
        }
    }

    public Long getStatIdnoPrby() {
        return statIdnoPrby;
    }

    @Schema(hidden = true)
    @JsonIgnore
    public long getStatIdnoPrbyDB() {
        return statIdnoPrby == null ? DEFAULT_STAT : statIdnoPrby;
    }

    public Long getAdmiIdnoPrby() {
        return admiIdnoPrby;
    }    public void setAdmiIdnoPrby(Long admiIdnoPrby) {
        this.admiIdnoPrby = admiIdnoPrby;
    }

    public void setStav(int stav) {
        this.stav = stav;
    }

    public int getStav() {
        return stav;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTitulPred(String titulPred) {
        this.titulPred = titulPred;
    }

    public String getTitulPred() {
        return titulPred;
    }

    public void setTitulZa(String titulZa) {
        this.titulZa = titulZa;
    }

    public String getTitulZa() {
        return titulZa;
    }

    public void setTrvalyPobyt(String trvalyPobyt) {
        this.trvalyPobyt = trvalyPobyt;
    }

    public String getTrvalyPobyt() {
        return trvalyPobyt;
    }

    /**
     * Prevod z Boolean na hodnotu 'A' (Ano) / 'N' (Ne)
     */
        @Schema(hidden = true)
        @JsonIgnore
    public void setTrvalyPobytBoolean(Boolean trvalyPobyt) {
        // null stays null, true gives "A" and false gives "N", so "not known" stays separate from
        // "no".
        this.trvalyPobyt = (trvalyPobyt == null ? null : (Boolean.TRUE.equals(trvalyPobyt) ? "A" : "N"));
    }

    /**
     * Prevod z hodnoty 'A' (Ano) / 'N' (Ne) na Boolean
     */
        @Schema(hidden = true)
        @JsonIgnore
    public Boolean getTrvalyPobytBoolean() {
        // Only "A" gives true; any other non-null value, such as "N" or "X", gives false, and null
        // gives null.
        return trvalyPobyt == null ? null : "A".equals(trvalyPobyt);
    }

    public void setUlice(String ulice) {
        this.ulice = ulice;
    }

    public String getUlice() {
        return ulice;
    }

    public static String slozPscKlicProCiselnik(String psc, Long ccobIdno) {
        // Joins postcode and part-of-municipality id into one key, e.g. "30100" and 5 give
        // "30100/5"; if either is missing the result is null.
        if (psc == null || ccobIdno == null) {
            return null;
        } else {
            return psc + "/" + ccobIdno;
        }
    }

    public static String rozlozPscKlicProCiselnik(String value) {
        // Does the reverse of slozPscKlicProCiselnik, keeping the part before the first slash, so
        // "30100/5" gives "30100"; null or a value with no slash is returned unchanged.
        if (value == null || !value.contains("/")) {
            return value;
        } else {
            return value.split("/")[0];
        }
    }

    @Override
    public String toString() {
        // Lists every field, the hidden iszrIdno and probehloZtotozneni included, so the output
        // contains the birth number and contact data.
        return "OsobaUdajeGeneric{" +
                "prijmeni='" + prijmeni + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", titulPred='" + titulPred + '\'' +
                ", titulZa='" + titulZa + '\'' +
                ", rodnePrijmeni='" + rodnePrijmeni + '\'' +
                ", stav=" + stav +
                ", cisloPasu='" + cisloPasu + '\'' +
                ", obcanstviId=" + obcanstviId +
                ", obcanstviKvalifikace='" + obcanstviKvalifikace + '\'' +
                ", rodCislo='" + rodCislo + '\'' +
                ", pohlavi='" + pohlavi + '\'' +
                ", datumNaroz=" + datumNaroz +
                ", statIdnoNaro=" + statIdnoNaro +
                ", mistoNar='" + mistoNar + '\'' +
                ", statIdnoBydl=" + statIdnoBydl +
                ", obecIdnoBydl=" + obecIdnoBydl +
                ", okresIdnoBydl=" + okresIdnoBydl +
                ", ccobIdnoBydl=" + ccobIdnoBydl +
                ", pscBydl='" + pscBydl + '\'' +
                ", admiIdnoBydl=" + admiIdnoBydl +
                ", okresCizi='" + okresCizi + '\'' +
                ", obecCizi='" + obecCizi + '\'' +
                ", pscCizi='" + pscCizi + '\'' +
                ", postaCizi='" + postaCizi + '\'' +
                ", ulice='" + ulice + '\'' +
                ", cisloUlice='" + cisloUlice + '\'' +
                ", trvalyPobyt='" + trvalyPobyt + '\'' +
                ", statIdnoPrby=" + statIdnoPrby +
                ", okresIdnoPrby=" + okresIdnoPrby +
                ", obecIdnoPrby=" + obecIdnoPrby +
                ", ccobIdnoPrby=" + ccobIdnoPrby +
                ", pscPrby='" + pscPrby + '\'' +
                ", admiIdnoPrby=" + admiIdnoPrby +
                ", prOkresCizi='" + prOkresCizi + '\'' +
                ", prObecCizi='" + prObecCizi + '\'' +
                ", prPscCizi='" + prPscCizi + '\'' +
                ", prPostaCizi='" + prPostaCizi + '\'' +
                ", prUlice='" + prUlice + '\'' +
                ", prCisloUlice='" + prCisloUlice + '\'' +
                ", email='" + email + '\'' +
                ", telefon='" + telefon + '\'' +
                ", iszrIdno=" + iszrIdno +
                ", probehloZtotozneni=" + probehloZtotozneni +
                '}';
    }
}
