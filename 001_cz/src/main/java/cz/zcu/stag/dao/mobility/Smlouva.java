/*
 * Holds one serializable record whose only behaviour beyond plain accessors is a few derived
 * checks and a text label. Identity comes from mosmidno alone: equals and hashCode read nothing
 * else, and the no-arg constructor sets it to 0. Most data comes in parallel groups prefixed
 * domaci and cizi, which the constructor seeds with the same defaults. isSmlouvaAktualniProRok
 * tests a year string against the akadRokOd/akadRokDo bounds, and
 * isNepotvrzeneZmenyVeSmlouveVuciEWP combines two flags with two dates. getTextovyPopisekSmlouvy
 * and toString only read fields and change nothing.
 */
package cz.zcu.stag.dao.mobility;

import cz.zcu.portlets.HelperFunctions;

import java.io.Serializable;
import java.util.Date;

/**
 * Serializable with no declared serialVersionUID, so Java derives one from the class structure.
 * Adding, removing or retyping a member changes that id, and instances serialized before the
 * change then fail to deserialize. Two instances are equal exactly when their mosmidno values
 * match, even if every other field differs.
 */
public class Smlouva implements Serializable {

    /**
     * The sole key for equals and hashCode, and 0 after construction. Changing it while the object
     * sits in a HashSet or serves as a HashMap key moves its hash bucket, so later lookups of that
     * same object can miss it.
     */
    private long mosmidno;

    private String nazev;

    /**
     * A primitive long, so it is never null and reads 0 until set, unlike the Long identifiers
     * below, which start null.
     */
    private long ciziSkolaidno;

    private String kodIsced;

    /**
     * A Boolean wrapper, not a primitive, so it has three states: null, true and false. It starts
     * null. Code that unboxes it into a boolean throws NullPointerException while it is still
     * null.
     */
    private Boolean jeIscedKodPouzitUDomacihoProramuNeboOboru;

    private String ciziKodIsced;

    private String domaciUrl;

    /**
     * A nullable Long, null after construction. Callers comparing it with a primitive long must
     * check for null first, because unboxing null throws.
     */
    private Long domaciKoordinatorUcitidno;

    private String domaciKoordinatorJmeno;

    private String domaciKoordinatorPracZkr;

    private String domaciKoordinatorFunkce;

    private String domaciKoordinatorEmail;

    private String domaciKoordinatorTelefon;

    private Long domaciKoordinatorPrijezduUcitidno;

    private String domaciKoordinatorPrijezduJmeno;

    private String domaciKoordinatorPrijezduPracZkr;

    private String domaciKoordinatorPrijezduFunkce;

    private String domaciKoordinatorPrijezduEmail;

    private String domaciKoordinatorPrijezduTelefon;

    private String domaciJazykHlavni;

    private String domaciJazykVedlejsi;

    private String domaciJazykUrovenStudent;

    private String domaciJazykUrovenZam;

    /**
     * The four domaci Zs/Ls Od/Do longs and the four matching cizi longs are not left at 0. The
     * constructor sets each pair to 9, 12, 2 and 5, in that order.
     */
    private long domaciZsOd;

    private long domaciZsDo;

    private long domaciLsOd;

    private long domaciLsDo;

    private Long domaciPodpisUcitidno;

    private String domaciPodpisJmeno;

    private String domaciPodpisFunkce;

    /**
     * The getter hands back this same Date object without copying it. Calling setTime on the
     * returned value therefore changes the date stored in this record.
     */
    private Date domaciPodpisDatum;

    private String ciziUrl;

    private String ciziKoordinatorJmeno;

    private String ciziKoordinatorPracoviste;

    private String ciziKoordinatorFunkce;

    private String ciziKoordinatorEmail;

    private String ciziKoordinatorTelefon;

    private String ciziJazykHlavni;

    private String ciziJazykVedlejsi;

    private String ciziJazykUrovenStudent;

    private String ciziJazykUrovenZam;

    private long ciziZsOd;

    private long ciziZsDo;

    private long ciziLsOd;

    private long ciziLsDo;

    private String ciziPodpisJmeno;

    private String ciziPodpisFunkce;

    private Date ciziPodpisDatum;

    /**
     * A nullable Date that nothing in this class reads. It is only stored, returned and printed by
     * toString.
     */
    private Date datumExpiraceSmlouvy;

    /**
     * The sixteen nominace day and month fields are bytes, so each holds only -128 to 127. The
     * constructor sets all of them to 0, so 0 is also what an unset value looks like.
     */
    private byte ciziNominaceZsOdDen;

    private byte ciziNominaceZsOdMesic;

    private byte ciziNominaceZsDoDen;

    private byte ciziNominaceZsDoMesic;

    private byte ciziNominaceLsOdDen;

    private byte ciziNominaceLsOdMesic;

    private byte ciziNominaceLsDoDen;

    private byte ciziNominaceLsDoMesic;

    private byte domaciNominaceZsOdDen;

    private byte domaciNominaceZsOdMesic;

    private byte domaciNominaceZsDoDen;

    private byte domaciNominaceZsDoMesic;

    private byte domaciNominaceLsOdDen;

    private byte domaciNominaceLsOdMesic;

    private byte domaciNominaceLsDoDen;

    private byte domaciNominaceLsDoMesic;

    private String ciziSkolaNazev;

    private String ciziSkolaZkratka;

    private String ciziSkolaMesto;

    private String ciziSkolaStatNazev;

    private String domaciPracovisteZkratky;

    private String domaciKodyIsced;

    /**
     * A primitive int that starts at 0 and is only stored and printed; no logic in this class
     * reads it.
     */
    private int pocetPrirazeniURizeni;

    /**
     * Year bounds stored as strings. isSmlouvaAktualniProRok parses them with Integer.parseInt
     * only when HelperFunctions.isEmpty does not report them empty. An empty bound means no limit
     * on that side; text that is not a number makes the check return false.
     */
    private String akadRokOd;

    private String akadRokDo;

    /**
     * isNepotvrzeneZmenyVeSmlouveVuciEWP needs both this flag and iiaPresEWP to be true before it
     * looks at any date. With either one false it returns false whatever the dates hold.
     */
    private boolean smlouvaProEWP;

    private boolean iiaPresEWP;

    private String hodnoceniSkoly;

    private String hodnoceniSkoly2;

    private String hodnoceniInstituce;

    private Long mopfidno;

    private String programFinancovaniNazev;

    private String domaciGarant;

    private String ciziGarant;

    private String poznamkaVerejna;

    private String poznamkaInterni;

    private Date datumUzavreniSmlouvy;

    /**
     * The eight prihlaska day and month bytes behave like the nominace bytes: they start at 0 in
     * the constructor and stay within the byte range.
     */
    private byte ciziPrihlaskaZsDoDen;

    private byte ciziPrihlaskaZsDoMesic;

    private byte ciziPrihlaskaLsDoDen;

    private byte ciziPrihlaskaLsDoMesic;

    private byte domaciPrihlaskaZsDoDen;

    private byte domaciPrihlaskaZsDoMesic;

    private byte domaciPrihlaskaLsDoDen;

    private byte domaciPrihlaskaLsDoMesic;

    /**
     * Primitive ints that the constructor sets to 5. The cizi counterparts below are Integer and
     * start null, so code reading both sides must handle null only on the cizi side.
     */
    private int domaciTydnuNaRozhodnuti;

    private int domaciTydnuNaZverejneniToR;

    /**
     * A nullable Integer, null until a setter runs. Assigning it to an int without a null check
     * throws NullPointerException.
     */
    private Integer ciziTydnuNaRozhodnuti;

    private Integer ciziTydnuNaZverejneniToR;

    private boolean zalozenoDomaciStranou;

    private Date domaciSchvaleniDatum;

    private boolean lzeProvestSchvaleni;

    private boolean nutnoNoveSchvalit;

    private boolean podepsanoCiziStranou;

    private boolean podepsanoDomaciStranou;

    /**
     * These two dates drive isNepotvrzeneZmenyVeSmlouveVuciEWP: a null datumUlozeniEWP, or a
     * datumUlozeniEWP strictly before datumEditaceEWP, yields true when both flags are set.
     */
    private Date datumUlozeniEWP;

    private Date datumEditaceEWP;

    private String ciziIiaId;

    private String kodyIscedVJsonOdSmlouvy;

    private Date datumDomacihoOznaceniSmazano;

    private Date datumCizihoOznaceniSmazano;

    private Long ucitidnoSchvaleniSmlouvy;

    /**
     * A String, unlike the boolean existujeEWPJson further down. It is only stored, returned and
     * printed; no logic here interprets its content.
     */
    private String existujiEWPData;

    private boolean obsahujeJenCtyrmistneIscedProEWPKomunikaci;

    /**
     * These eight fields get their initial values before the constructor body runs. The body does
     * not touch them, so each starts false and ciziPracovisteKontakty starts null.
     */
    private boolean noveVytvorenaKopieSmlouvy = false;
    private boolean revertVyzadanyProtistranou = false;
    private boolean lzeRevertovatNami = false;
    private boolean alesponJednouOboustrannePodepsana = false;
    private boolean platnostUkoncenaNami = false;
    private boolean platnostUkoncenaProtistranou = false;
    private boolean writePristupKeSmlouve = false;
    private String ciziPracovisteKontakty;

    /**
     * Starts at 0 through the constructor and is only stored, returned and printed.
     */
    private int pocetPodminekBezPovinnehoJazyka;

    /**
     * A primitive boolean, false after construction. Its accessor is named getExistujeEWPJson, not
     * isExistujeEWPJson, and toString prints it last.
     */
    private boolean existujeEWPJson;

    /**
     * The four audit fields are not set by the constructor, so they start null. No logic in this
     * class reads them; toString prints them just before existujeEWPJson.
     */
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;

    /**
     * A no-arg constructor, usable by frameworks that create instances reflectively and then call
     * setters. It sets mosmidno to 0 and fills in the defaults below. Fields it does not name keep
     * Java's defaults: null for objects, 0 for numbers and false for booleans.
     */
    public Smlouva() {
        this.mosmidno = 0;
        // The domaci and cizi long groups get the same four values, so a new record starts with
        // both sides equal: 9, 12, 2 and 5 for ZsOd, ZsDo, LsOd and LsDo.
        this.domaciZsOd = 9;
        this.domaciZsDo = 12;
        this.domaciLsOd = 2;
        this.domaciLsDo = 5;
        this.ciziZsOd = 9;
        this.ciziZsDo = 12;
        this.ciziLsOd = 2;
        this.ciziLsDo = 5;
        // Every nominace and prihlaska day and month byte is set to 0 here, the same value Java
        // gives an unset byte field.
        this.ciziNominaceZsOdDen = 0;
        this.ciziNominaceZsOdMesic = 0;
        this.ciziNominaceZsDoDen = 0;
        this.ciziNominaceZsDoMesic = 0;
        this.ciziNominaceLsOdDen = 0;
        this.ciziNominaceLsOdMesic = 0;
        this.ciziNominaceLsDoDen = 0;
        this.ciziNominaceLsDoMesic = 0;
        this.domaciNominaceZsOdDen = 0;
        this.domaciNominaceZsOdMesic = 0;
        this.domaciNominaceZsDoDen = 0;
        this.domaciNominaceZsDoMesic = 0;
        this.domaciNominaceLsOdDen = 0;
        this.domaciNominaceLsOdMesic = 0;
        this.domaciNominaceLsDoDen = 0;
        this.domaciNominaceLsDoMesic = 0;
        this.ciziPrihlaskaZsDoDen = 0;
        this.ciziPrihlaskaZsDoMesic = 0;
        this.ciziPrihlaskaLsDoDen = 0;
        this.ciziPrihlaskaLsDoMesic = 0;
        this.domaciPrihlaskaZsDoDen = 0;
        this.domaciPrihlaskaZsDoMesic = 0;
        this.domaciPrihlaskaLsDoDen = 0;
        this.domaciPrihlaskaLsDoMesic = 0;
        // Only the domaci week counts get 5; ciziTydnuNaRozhodnuti and ciziTydnuNaZverejneniToR
        // stay null.
        this.domaciTydnuNaRozhodnuti = 5;
        this.domaciTydnuNaZverejneniToR = 5;
        // Starts the counter at 0, the same as Java's default for an int field.
        this.pocetPodminekBezPovinnehoJazyka = 0;
    }

    /**
     * Returns true when rokPlatnosti falls inside the inclusive range akadRokOd..akadRokDo, where
     * an empty bound is open on that side. Example: Od "2020", Do "2023" gives true for "2020",
     * "2022" and "2023", and false for "2019" and "2024". With both bounds empty it returns true
     * without ever parsing rokPlatnosti, so any non-empty string passes.
     */
    public boolean isSmlouvaAktualniProRok(String rokPlatnosti) {
        // A year that HelperFunctions.isEmpty reports empty is never in range, so this returns
        // false before any parsing.
        if (HelperFunctions.isEmpty(rokPlatnosti)) {
            return false;
        }
        // Any exception thrown while parsing (for example NumberFormatException from "2022/23",
        // from " 2022" with a space, or from a value beyond int range) is turned into false.
        try {

            // Because && and || short-circuit, each side parses rokPlatnosti only when its bound
            // is present, and the Do side is skipped entirely once the Od side fails. Example: Od
            // "2025", rok "2022": 2025 <= 2022 is false, so the result is false and akadRokDo is
            // never read.
            if ((HelperFunctions.isEmpty(this.akadRokOd) || Integer.parseInt(this.akadRokOd) <= Integer.parseInt(rokPlatnosti))
                    && (HelperFunctions.isEmpty(this.akadRokDo) || Integer.parseInt(this.akadRokDo) >= Integer.parseInt(rokPlatnosti))) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {
            // Catching Exception also turns any runtime exception thrown inside the condition into
            // false, so no exception ever leaves this method.
            return false;
        }
    }

    public long getMosmidno() {
        return mosmidno;
    }

    public void setMosmidno(long mosmidno) {
        this.mosmidno = mosmidno;
    }

    public long getCiziSkolaidno() {
        return ciziSkolaidno;
    }

    public void setCiziSkolaidno(long ciziSkolaidno) {
        this.ciziSkolaidno = ciziSkolaidno;
    }

    public String getKodIsced() {
        return kodIsced;
    }

    public void setKodIsced(String kodIsced) {
        this.kodIsced = kodIsced;
    }

    public String getCiziKodIsced() {
        return ciziKodIsced;
    }

    public void setCiziKodIsced(String ciziKodIsced) {
        this.ciziKodIsced = ciziKodIsced;
    }

    public String getDomaciUrl() {
        return domaciUrl;
    }

    public void setDomaciUrl(String domaciUrl) {
        this.domaciUrl = domaciUrl;
    }

    /**
     * May return null, because the field is a Long that starts null; callers should check before
     * unboxing.
     */
    public Long getDomaciKoordinatorUcitidno() {
        return domaciKoordinatorUcitidno;
    }

    public void setDomaciKoordinatorUcitidno(Long domaciKoordinatorUcitidno) {
        this.domaciKoordinatorUcitidno = domaciKoordinatorUcitidno;
    }

    public String getDomaciKoordinatorPracZkr() {
        return domaciKoordinatorPracZkr;
    }

    public void setDomaciKoordinatorPracZkr(String domaciKoordinatorPracZkr) {
        this.domaciKoordinatorPracZkr = domaciKoordinatorPracZkr;
    }

    public String getDomaciKoordinatorFunkce() {
        return domaciKoordinatorFunkce;
    }

    public void setDomaciKoordinatorFunkce(String domaciKoordinatorFunkce) {
        this.domaciKoordinatorFunkce = domaciKoordinatorFunkce;
    }

    public String getDomaciKoordinatorEmail() {
        return domaciKoordinatorEmail;
    }

    public void setDomaciKoordinatorEmail(String domaciKoordinatorEmail) {
        this.domaciKoordinatorEmail = domaciKoordinatorEmail;
    }

    public String getDomaciKoordinatorTelefon() {
        return domaciKoordinatorTelefon;
    }

    public void setDomaciKoordinatorTelefon(String domaciKoordinatorTelefon) {
        this.domaciKoordinatorTelefon = domaciKoordinatorTelefon;
    }

    public String getDomaciJazykHlavni() {
        return domaciJazykHlavni;
    }

    public void setDomaciJazykHlavni(String domaciJazykHlavni) {
        this.domaciJazykHlavni = domaciJazykHlavni;
    }

    public String getDomaciJazykVedlejsi() {
        return domaciJazykVedlejsi;
    }

    public void setDomaciJazykVedlejsi(String domaciJazykVedlejsi) {
        this.domaciJazykVedlejsi = domaciJazykVedlejsi;
    }

    public String getDomaciJazykUrovenStudent() {
        return domaciJazykUrovenStudent;
    }

    public void setDomaciJazykUrovenStudent(String domaciJazykUrovenStudent) {
        this.domaciJazykUrovenStudent = domaciJazykUrovenStudent;
    }

    public String getDomaciJazykUrovenZam() {
        return domaciJazykUrovenZam;
    }

    public void setDomaciJazykUrovenZam(String domaciJazykUrovenZam) {
        this.domaciJazykUrovenZam = domaciJazykUrovenZam;
    }

    /**
     * Returns 9 on a new instance, because the constructor sets it, not 0.
     */
    public long getDomaciZsOd() {
        return domaciZsOd;
    }

    public void setDomaciZsOd(long domaciZsOd) {
        this.domaciZsOd = domaciZsOd;
    }

    public long getDomaciZsDo() {
        return domaciZsDo;
    }

    public void setDomaciZsDo(long domaciZsDo) {
        this.domaciZsDo = domaciZsDo;
    }

    public long getDomaciLsOd() {
        return domaciLsOd;
    }

    public void setDomaciLsOd(long domaciLsOd) {
        this.domaciLsOd = domaciLsOd;
    }

    public long getDomaciLsDo() {
        return domaciLsDo;
    }

    public void setDomaciLsDo(long domaciLsDo) {
        this.domaciLsDo = domaciLsDo;
    }

    /**
     * Returns a nullable Long. Null means no value was set, since the constructor leaves it alone.
     */
    public Long getDomaciPodpisUcitidno() {
        return domaciPodpisUcitidno;
    }

    public void setDomaciPodpisUcitidno(Long domaciPodpisUcitidno) {
        this.domaciPodpisUcitidno = domaciPodpisUcitidno;
    }

    public String getDomaciPodpisFunkce() {
        return domaciPodpisFunkce;
    }

    public void setDomaciPodpisFunkce(String domaciPodpisFunkce) {
        this.domaciPodpisFunkce = domaciPodpisFunkce;
    }

    /**
     * Returns the stored Date itself, not a copy, so changing it through this reference changes
     * this record.
     */
    public Date getDomaciPodpisDatum() {
        return domaciPodpisDatum;
    }

    public void setDomaciPodpisDatum(Date domaciPodpisDatum) {
        this.domaciPodpisDatum = domaciPodpisDatum;
    }

    public String getCiziUrl() {
        return ciziUrl;
    }

    public void setCiziUrl(String ciziUrl) {
        this.ciziUrl = ciziUrl;
    }

    public String getCiziKoordinatorJmeno() {
        return ciziKoordinatorJmeno;
    }

    public void setCiziKoordinatorJmeno(String ciziKoordinatorJmeno) {
        this.ciziKoordinatorJmeno = ciziKoordinatorJmeno;
    }

    public String getCiziKoordinatorPracoviste() {
        return ciziKoordinatorPracoviste;
    }

    public void setCiziKoordinatorPracoviste(String ciziKoordinatorPracoviste) {
        this.ciziKoordinatorPracoviste = ciziKoordinatorPracoviste;
    }

    public String getCiziKoordinatorFunkce() {
        return ciziKoordinatorFunkce;
    }

    public void setCiziKoordinatorFunkce(String ciziKoordinatorFunkce) {
        this.ciziKoordinatorFunkce = ciziKoordinatorFunkce;
    }

    public String getCiziKoordinatorEmail() {
        return ciziKoordinatorEmail;
    }

    public void setCiziKoordinatorEmail(String ciziKoordinatorEmail) {
        this.ciziKoordinatorEmail = ciziKoordinatorEmail;
    }

    public String getCiziKoordinatorTelefon() {
        return ciziKoordinatorTelefon;
    }

    public void setCiziKoordinatorTelefon(String ciziKoordinatorTelefon) {
        this.ciziKoordinatorTelefon = ciziKoordinatorTelefon;
    }

    public String getCiziJazykHlavni() {
        return ciziJazykHlavni;
    }

    public void setCiziJazykHlavni(String ciziJazykHlavni) {
        this.ciziJazykHlavni = ciziJazykHlavni;
    }

    public String getCiziJazykVedlejsi() {
        return ciziJazykVedlejsi;
    }

    public void setCiziJazykVedlejsi(String ciziJazykVedlejsi) {
        this.ciziJazykVedlejsi = ciziJazykVedlejsi;
    }

    public String getCiziJazykUrovenStudent() {
        return ciziJazykUrovenStudent;
    }

    public void setCiziJazykUrovenStudent(String ciziJazykUrovenStudent) {
        this.ciziJazykUrovenStudent = ciziJazykUrovenStudent;
    }

    public String getCiziJazykUrovenZam() {
        return ciziJazykUrovenZam;
    }

    public void setCiziJazykUrovenZam(String ciziJazykUrovenZam) {
        this.ciziJazykUrovenZam = ciziJazykUrovenZam;
    }

    /**
     * Returns 9 on a new instance, the same default as getDomaciZsOd.
     */
    public long getCiziZsOd() {
        return ciziZsOd;
    }

    public void setCiziZsOd(long ciziZsOd) {
        this.ciziZsOd = ciziZsOd;
    }

    public long getCiziZsDo() {
        return ciziZsDo;
    }

    public void setCiziZsDo(long ciziZsDo) {
        this.ciziZsDo = ciziZsDo;
    }

    public long getCiziLsOd() {
        return ciziLsOd;
    }

    public void setCiziLsOd(long ciziLsOd) {
        this.ciziLsOd = ciziLsOd;
    }

    public long getCiziLsDo() {
        return ciziLsDo;
    }

    public void setCiziLsDo(long ciziLsDo) {
        this.ciziLsDo = ciziLsDo;
    }

    public String getCiziPodpisJmeno() {
        return ciziPodpisJmeno;
    }

    public void setCiziPodpisJmeno(String ciziPodpisJmeno) {
        this.ciziPodpisJmeno = ciziPodpisJmeno;
    }

    public String getCiziPodpisFunkce() {
        return ciziPodpisFunkce;
    }

    public void setCiziPodpisFunkce(String ciziPodpisFunkce) {
        this.ciziPodpisFunkce = ciziPodpisFunkce;
    }

    /**
     * Like the other Date getters, this returns the stored reference directly.
     */
    public Date getCiziPodpisDatum() {
        return ciziPodpisDatum;
    }

    public void setCiziPodpisDatum(Date ciziPodpisDatum) {
        this.ciziPodpisDatum = ciziPodpisDatum;
    }

    public Date getDatumExpiraceSmlouvy() {
        return datumExpiraceSmlouvy;
    }

    public void setDatumExpiraceSmlouvy(Date datumExpiraceSmlouvy) {
        this.datumExpiraceSmlouvy = datumExpiraceSmlouvy;
    }

    /**
     * Returns 0 on a new instance. A byte widened to int keeps its sign, so a stored -1 reads as
     * -1, not 255.
     */
    public byte getCiziNominaceZsOdDen() {
        return ciziNominaceZsOdDen;
    }

    public void setCiziNominaceZsOdDen(byte ciziNominaceZsOdDen) {
        this.ciziNominaceZsOdDen = ciziNominaceZsOdDen;
    }

    public byte getCiziNominaceZsOdMesic() {
        return ciziNominaceZsOdMesic;
    }

    public void setCiziNominaceZsOdMesic(byte ciziNominaceZsOdMesic) {
        this.ciziNominaceZsOdMesic = ciziNominaceZsOdMesic;
    }

    public byte getCiziNominaceZsDoDen() {
        return ciziNominaceZsDoDen;
    }

    public void setCiziNominaceZsDoDen(byte ciziNominaceZsDoDen) {
        this.ciziNominaceZsDoDen = ciziNominaceZsDoDen;
    }

    public byte getCiziNominaceZsDoMesic() {
        return ciziNominaceZsDoMesic;
    }

    public void setCiziNominaceZsDoMesic(byte ciziNominaceZsDoMesic) {
        this.ciziNominaceZsDoMesic = ciziNominaceZsDoMesic;
    }

    public byte getCiziNominaceLsOdDen() {
        return ciziNominaceLsOdDen;
    }

    public void setCiziNominaceLsOdDen(byte ciziNominaceLsOdDen) {
        this.ciziNominaceLsOdDen = ciziNominaceLsOdDen;
    }

    public byte getCiziNominaceLsOdMesic() {
        return ciziNominaceLsOdMesic;
    }

    public void setCiziNominaceLsOdMesic(byte ciziNominaceLsOdMesic) {
        this.ciziNominaceLsOdMesic = ciziNominaceLsOdMesic;
    }

    public byte getCiziNominaceLsDoDen() {
        return ciziNominaceLsDoDen;
    }

    public void setCiziNominaceLsDoDen(byte ciziNominaceLsDoDen) {
        this.ciziNominaceLsDoDen = ciziNominaceLsDoDen;
    }

    public byte getCiziNominaceLsDoMesic() {
        return ciziNominaceLsDoMesic;
    }

    public void setCiziNominaceLsDoMesic(byte ciziNominaceLsDoMesic) {
        this.ciziNominaceLsDoMesic = ciziNominaceLsDoMesic;
    }

    public byte getDomaciNominaceZsOdDen() {
        return domaciNominaceZsOdDen;
    }

    public void setDomaciNominaceZsOdDen(byte domaciNominaceZsOdDen) {
        this.domaciNominaceZsOdDen = domaciNominaceZsOdDen;
    }

    public byte getDomaciNominaceZsOdMesic() {
        return domaciNominaceZsOdMesic;
    }

    public void setDomaciNominaceZsOdMesic(byte domaciNominaceZsOdMesic) {
        this.domaciNominaceZsOdMesic = domaciNominaceZsOdMesic;
    }

    public byte getDomaciNominaceZsDoDen() {
        return domaciNominaceZsDoDen;
    }

    public void setDomaciNominaceZsDoDen(byte domaciNominaceZsDoDen) {
        this.domaciNominaceZsDoDen = domaciNominaceZsDoDen;
    }

    public byte getDomaciNominaceZsDoMesic() {
        return domaciNominaceZsDoMesic;
    }

    public void setDomaciNominaceZsDoMesic(byte domaciNominaceZsDoMesic) {
        this.domaciNominaceZsDoMesic = domaciNominaceZsDoMesic;
    }

    public byte getDomaciNominaceLsOdDen() {
        return domaciNominaceLsOdDen;
    }

    public void setDomaciNominaceLsOdDen(byte domaciNominaceLsOdDen) {
        this.domaciNominaceLsOdDen = domaciNominaceLsOdDen;
    }

    public byte getDomaciNominaceLsOdMesic() {
        return domaciNominaceLsOdMesic;
    }

    public void setDomaciNominaceLsOdMesic(byte domaciNominaceLsOdMesic) {
        this.domaciNominaceLsOdMesic = domaciNominaceLsOdMesic;
    }

    public byte getDomaciNominaceLsDoDen() {
        return domaciNominaceLsDoDen;
    }

    public void setDomaciNominaceLsDoDen(byte domaciNominaceLsDoDen) {
        this.domaciNominaceLsDoDen = domaciNominaceLsDoDen;
    }

    public byte getDomaciNominaceLsDoMesic() {
        return domaciNominaceLsDoMesic;
    }

    public void setDomaciNominaceLsDoMesic(byte domaciNominaceLsDoMesic) {
        this.domaciNominaceLsDoMesic = domaciNominaceLsDoMesic;
    }

    /**
     * Returns null until setOwner is called; the constructor does not set it.
     */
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

    public String getCiziSkolaNazev() {
        return ciziSkolaNazev;
    }

    public void setCiziSkolaNazev(String ciziSkolaNazev) {
        this.ciziSkolaNazev = ciziSkolaNazev;
    }

    public String getCiziSkolaZkratka() {
        return ciziSkolaZkratka;
    }

    public void setCiziSkolaZkratka(String ciziSkolaZkratka) {
        this.ciziSkolaZkratka = ciziSkolaZkratka;
    }

    public String getCiziSkolaMesto() {
        return ciziSkolaMesto;
    }

    public void setCiziSkolaMesto(String ciziSkolaMesto) {
        this.ciziSkolaMesto = ciziSkolaMesto;
    }

    public String getCiziSkolaStatNazev() {
        return ciziSkolaStatNazev;
    }

    public void setCiziSkolaStatNazev(String ciziSkolaStatNazev) {
        this.ciziSkolaStatNazev = ciziSkolaStatNazev;
    }

    public String getDomaciPracovisteZkratky() {
        return domaciPracovisteZkratky;
    }

    public void setDomaciPracovisteZkratky(String domaciPracovisteZkratky) {
        this.domaciPracovisteZkratky = domaciPracovisteZkratky;
    }

    public String getDomaciKodyIsced() {
        return domaciKodyIsced;
    }

    public void setDomaciKodyIsced(String domaciKodyIsced) {
        this.domaciKodyIsced = domaciKodyIsced;
    }

    /**
     * Returns 0 on a new instance, from Java's default for an int field.
     */
    public int getPocetPrirazeniURizeni() {
        return pocetPrirazeniURizeni;
    }

    public void setPocetPrirazeniURizeni(int pocetPrirazeniURizeni) {
        this.pocetPrirazeniURizeni = pocetPrirazeniURizeni;
    }

    public Long getDomaciKoordinatorPrijezduUcitidno() {
        return domaciKoordinatorPrijezduUcitidno;
    }

    public void setDomaciKoordinatorPrijezduUcitidno(Long domaciKoordinatorPrijezduUcitidno) {
        this.domaciKoordinatorPrijezduUcitidno = domaciKoordinatorPrijezduUcitidno;
    }

    public String getDomaciKoordinatorPrijezduPracZkr() {
        return domaciKoordinatorPrijezduPracZkr;
    }

    public void setDomaciKoordinatorPrijezduPracZkr(String domaciKoordinatorPrijezduPracZkr) {
        this.domaciKoordinatorPrijezduPracZkr = domaciKoordinatorPrijezduPracZkr;
    }

    public String getDomaciKoordinatorPrijezduFunkce() {
        return domaciKoordinatorPrijezduFunkce;
    }

    public void setDomaciKoordinatorPrijezduFunkce(String domaciKoordinatorPrijezduFunkce) {
        this.domaciKoordinatorPrijezduFunkce = domaciKoordinatorPrijezduFunkce;
    }

    public String getDomaciKoordinatorPrijezduEmail() {
        return domaciKoordinatorPrijezduEmail;
    }

    public void setDomaciKoordinatorPrijezduEmail(String domaciKoordinatorPrijezduEmail) {
        this.domaciKoordinatorPrijezduEmail = domaciKoordinatorPrijezduEmail;
    }

    public String getDomaciKoordinatorPrijezduTelefon() {
        return domaciKoordinatorPrijezduTelefon;
    }

    public void setDomaciKoordinatorPrijezduTelefon(String domaciKoordinatorPrijezduTelefon) {
        this.domaciKoordinatorPrijezduTelefon = domaciKoordinatorPrijezduTelefon;
    }

    /**
     * Returns the raw string. The numeric comparison on it happens only inside
     * isSmlouvaAktualniProRok.
     */
    public String getAkadRokOd() {
        return akadRokOd;
    }

    public void setAkadRokOd(String akadRokOd) {
        this.akadRokOd = akadRokOd;
    }

    public String getAkadRokDo() {
        return akadRokDo;
    }

    public void setAkadRokDo(String akadRokDo) {
        this.akadRokDo = akadRokDo;
    }

    public boolean isSmlouvaProEWP() {
        return smlouvaProEWP;
    }

    public void setSmlouvaProEWP(boolean smlouvaProEWP) {
        this.smlouvaProEWP = smlouvaProEWP;
    }

    public String getHodnoceniSkoly() {
        return hodnoceniSkoly;
    }

    public void setHodnoceniSkoly(String hodnoceniSkoly) {
        this.hodnoceniSkoly = hodnoceniSkoly;
    }

    public String getHodnoceniSkoly2() {
        return hodnoceniSkoly2;
    }

    public void setHodnoceniSkoly2(String hodnoceniSkoly2) {
        this.hodnoceniSkoly2 = hodnoceniSkoly2;
    }

    public String getHodnoceniInstituce() {
        return hodnoceniInstituce;
    }

    public void setHodnoceniInstituce(String hodnoceniInstituce) {
        this.hodnoceniInstituce = hodnoceniInstituce;
    }

    /**
     * Returns null until set, since the field is a Long and the constructor leaves it alone.
     */
    public Long getMopfidno() {
        return mopfidno;
    }

    public void setMopfidno(Long mopfidno) {
        this.mopfidno = mopfidno;
    }

    public String getDomaciKoordinatorJmeno() {
        return domaciKoordinatorJmeno;
    }

    public void setDomaciKoordinatorJmeno(String domaciKoordinatorJmeno) {
        this.domaciKoordinatorJmeno = domaciKoordinatorJmeno;
    }

    public String getProgramFinancovaniNazev() {
        return programFinancovaniNazev;
    }

    public void setProgramFinancovaniNazev(String programFinancovaniNazev) {
        this.programFinancovaniNazev = programFinancovaniNazev;
    }

    public String getDomaciKoordinatorPrijezduJmeno() {
        return domaciKoordinatorPrijezduJmeno;
    }

    public void setDomaciKoordinatorPrijezduJmeno(String domaciKoordinatorPrijezduJmeno) {
        this.domaciKoordinatorPrijezduJmeno = domaciKoordinatorPrijezduJmeno;
    }

    public String getDomaciPodpisJmeno() {
        return domaciPodpisJmeno;
    }

    public void setDomaciPodpisJmeno(String domaciPodpisJmeno) {
        this.domaciPodpisJmeno = domaciPodpisJmeno;
    }

    public String getDomaciGarant() {
        return domaciGarant;
    }

    public void setDomaciGarant(String domaciGarant) {
        this.domaciGarant = domaciGarant;
    }

    public String getCiziGarant() {
        return ciziGarant;
    }

    public void setCiziGarant(String ciziGarant) {
        this.ciziGarant = ciziGarant;
    }

    public String getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    public void setPoznamkaVerejna(String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    public String getPoznamkaInterni() {
        return poznamkaInterni;
    }

    public void setPoznamkaInterni(String poznamkaInterni) {
        this.poznamkaInterni = poznamkaInterni;
    }

    public Date getDatumUzavreniSmlouvy() {
        return datumUzavreniSmlouvy;
    }

    public void setDatumUzavreniSmlouvy(Date datumUzavreniSmlouvy) {
        this.datumUzavreniSmlouvy = datumUzavreniSmlouvy;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public byte getCiziPrihlaskaZsDoDen() {
        return ciziPrihlaskaZsDoDen;
    }

    public void setCiziPrihlaskaZsDoDen(byte ciziPrihlaskaZsDoDen) {
        this.ciziPrihlaskaZsDoDen = ciziPrihlaskaZsDoDen;
    }

    public byte getCiziPrihlaskaZsDoMesic() {
        return ciziPrihlaskaZsDoMesic;
    }

    public void setCiziPrihlaskaZsDoMesic(byte ciziPrihlaskaZsDoMesic) {
        this.ciziPrihlaskaZsDoMesic = ciziPrihlaskaZsDoMesic;
    }

    public byte getCiziPrihlaskaLsDoDen() {
        return ciziPrihlaskaLsDoDen;
    }

    public void setCiziPrihlaskaLsDoDen(byte ciziPrihlaskaLsDoDen) {
        this.ciziPrihlaskaLsDoDen = ciziPrihlaskaLsDoDen;
    }

    public byte getCiziPrihlaskaLsDoMesic() {
        return ciziPrihlaskaLsDoMesic;
    }

    public void setCiziPrihlaskaLsDoMesic(byte ciziPrihlaskaLsDoMesic) {
        this.ciziPrihlaskaLsDoMesic = ciziPrihlaskaLsDoMesic;
    }

    public byte getDomaciPrihlaskaZsDoDen() {
        return domaciPrihlaskaZsDoDen;
    }

    public void setDomaciPrihlaskaZsDoDen(byte domaciPrihlaskaZsDoDen) {
        this.domaciPrihlaskaZsDoDen = domaciPrihlaskaZsDoDen;
    }

    public byte getDomaciPrihlaskaZsDoMesic() {
        return domaciPrihlaskaZsDoMesic;
    }

    public void setDomaciPrihlaskaZsDoMesic(byte domaciPrihlaskaZsDoMesic) {
        this.domaciPrihlaskaZsDoMesic = domaciPrihlaskaZsDoMesic;
    }

    public byte getDomaciPrihlaskaLsDoDen() {
        return domaciPrihlaskaLsDoDen;
    }

    public void setDomaciPrihlaskaLsDoDen(byte domaciPrihlaskaLsDoDen) {
        this.domaciPrihlaskaLsDoDen = domaciPrihlaskaLsDoDen;
    }

    public byte getDomaciPrihlaskaLsDoMesic() {
        return domaciPrihlaskaLsDoMesic;
    }

    public void setDomaciPrihlaskaLsDoMesic(byte domaciPrihlaskaLsDoMesic) {
        this.domaciPrihlaskaLsDoMesic = domaciPrihlaskaLsDoMesic;
    }

    /**
     * Never null: a primitive int that starts at 5.
     */
    public int getDomaciTydnuNaRozhodnuti() {
        return domaciTydnuNaRozhodnuti;
    }

    public void setDomaciTydnuNaRozhodnuti(int domaciTydnuNaRozhodnuti) {
        this.domaciTydnuNaRozhodnuti = domaciTydnuNaRozhodnuti;
    }

    public int getDomaciTydnuNaZverejneniToR() {
        return domaciTydnuNaZverejneniToR;
    }

    public void setDomaciTydnuNaZverejneniToR(int domaciTydnuNaZverejneniToR) {
        this.domaciTydnuNaZverejneniToR = domaciTydnuNaZverejneniToR;
    }

    public boolean isIiaPresEWP() {
        return iiaPresEWP;
    }

    public void setIiaPresEWP(boolean iiaPresEWP) {
        this.iiaPresEWP = iiaPresEWP;
    }

    public boolean isZalozenoDomaciStranou() {
        return zalozenoDomaciStranou;
    }

    public void setZalozenoDomaciStranou(boolean zalozenoDomaciStranou) {
        this.zalozenoDomaciStranou = zalozenoDomaciStranou;
    }

    /**
     * Returns null on a new instance, unlike getDomaciTydnuNaRozhodnuti, which returns 5.
     */
    public Integer getCiziTydnuNaRozhodnuti() {
        return ciziTydnuNaRozhodnuti;
    }

    public void setCiziTydnuNaRozhodnuti(Integer ciziTydnuNaRozhodnuti) {
        this.ciziTydnuNaRozhodnuti = ciziTydnuNaRozhodnuti;
    }

    public Integer getCiziTydnuNaZverejneniToR() {
        return ciziTydnuNaZverejneniToR;
    }

    public void setCiziTydnuNaZverejneniToR(Integer ciziTydnuNaZverejneniToR) {
        this.ciziTydnuNaZverejneniToR = ciziTydnuNaZverejneniToR;
    }

    public Date getDomaciSchvaleniDatum() {
        return domaciSchvaleniDatum;
    }

    public void setDomaciSchvaleniDatum(Date domaciSchvaleniDatum) {
        this.domaciSchvaleniDatum = domaciSchvaleniDatum;
    }

    public boolean isLzeProvestSchvaleni() {
        return lzeProvestSchvaleni;
    }

    public void setLzeProvestSchvaleni(boolean lzeProvestSchvaleni) {
        this.lzeProvestSchvaleni = lzeProvestSchvaleni;
    }

    public boolean isNutnoNoveSchvalit() {
        return nutnoNoveSchvalit;
    }

    public void setNutnoNoveSchvalit(boolean nutnoNoveSchvalit) {
        this.nutnoNoveSchvalit = nutnoNoveSchvalit;
    }

    public boolean isPodepsanoCiziStranou() {
        return podepsanoCiziStranou;
    }

    public void setPodepsanoCiziStranou(boolean podepsanoCiziStranou) {
        this.podepsanoCiziStranou = podepsanoCiziStranou;
    }

    public boolean isPodepsanoDomaciStranou() {
        return podepsanoDomaciStranou;
    }

    public void setPodepsanoDomaciStranou(boolean podepsanoDomaciStranou) {
        this.podepsanoDomaciStranou = podepsanoDomaciStranou;
    }

    public Date getDatumUlozeniEWP() {
        return datumUlozeniEWP;
    }

    public void setDatumUlozeniEWP(Date datumUlozeniEWP) {
        this.datumUlozeniEWP = datumUlozeniEWP;
    }

    public Date getDatumEditaceEWP() {
        return datumEditaceEWP;
    }

    public void setDatumEditaceEWP(Date datumEditaceEWP) {
        this.datumEditaceEWP = datumEditaceEWP;
    }

    /**
     * Returns the three-state Boolean as stored, and it may be null. The JavaBeans convention lets
     * "is" accessors stand only for primitive boolean, so this wrapper uses get.
     */
    public Boolean getJeIscedKodPouzitUDomacihoProramuNeboOboru() {
        return jeIscedKodPouzitUDomacihoProramuNeboOboru;
    }

    public void setJeIscedKodPouzitUDomacihoProramuNeboOboru(Boolean jeIscedKodPouzitUDomacihoProramuNeboOboru) {
        this.jeIscedKodPouzitUDomacihoProramuNeboOboru = jeIscedKodPouzitUDomacihoProramuNeboOboru;
    }

    public String getKodyIscedVJsonOdSmlouvy() {
        return kodyIscedVJsonOdSmlouvy;
    }

    public void setKodyIscedVJsonOdSmlouvy(String kodyIscedVJsonOdSmlouvy) {
        this.kodyIscedVJsonOdSmlouvy = kodyIscedVJsonOdSmlouvy;
    }

    public Date getDatumDomacihoOznaceniSmazano() {
        return datumDomacihoOznaceniSmazano;
    }

    public void setDatumDomacihoOznaceniSmazano(Date datumDomacihoOznaceniSmazano) {
        this.datumDomacihoOznaceniSmazano = datumDomacihoOznaceniSmazano;
    }

    public Date getDatumCizihoOznaceniSmazano() {
        return datumCizihoOznaceniSmazano;
    }

    public void setDatumCizihoOznaceniSmazano(Date datumCizihoOznaceniSmazano) {
        this.datumCizihoOznaceniSmazano = datumCizihoOznaceniSmazano;
    }

    /**
     * True only when smlouvaProEWP and iiaPresEWP are both true and the saved date is missing or
     * strictly earlier than the edit date. Example with both flags true: saved null gives true;
     * saved at 10:00 and edited at 11:00 gives true; saved at 11:00 and edited at 10:00 gives
     * false; both at the same instant give false because before is strict; saved set but edit null
     * gives false.
     */
    public boolean isNepotvrzeneZmenyVeSmlouveVuciEWP() {
        // The || ensures datumUlozeniEWP.before runs only after both dates are known to be
        // non-null, so this expression cannot throw NullPointerException.
        return this.smlouvaProEWP && this.iiaPresEWP &&
                (this.datumUlozeniEWP == null
                        || (this.datumUlozeniEWP != null && this.datumEditaceEWP != null && this.datumUlozeniEWP.before(this.datumEditaceEWP)));
    }

    public String getCiziIiaId() {
        return ciziIiaId;
    }

    public void setCiziIiaId(String ciziIiaId) {
        this.ciziIiaId = ciziIiaId;
    }

    public Long getUcitidnoSchvaleniSmlouvy() {
        return ucitidnoSchvaleniSmlouvy;
    }

    public void setUcitidnoSchvaleniSmlouvy(Long ucitidnoSchvaleniSmlouvy) {
        this.ucitidnoSchvaleniSmlouvy = ucitidnoSchvaleniSmlouvy;
    }

    public String getExistujiEWPData() {
        return existujiEWPData;
    }

    public void setExistujiEWPData(String existujiEWPData) {
        this.existujiEWPData = existujiEWPData;
    }

    public boolean isObsahujeJenCtyrmistneIscedProEWPKomunikaci() {
        return obsahujeJenCtyrmistneIscedProEWPKomunikaci;
    }

    public void setObsahujeJenCtyrmistneIscedProEWPKomunikaci(boolean obsahujeJenCtyrmistneIscedProEWPKomunikaci) {
        this.obsahujeJenCtyrmistneIscedProEWPKomunikaci = obsahujeJenCtyrmistneIscedProEWPKomunikaci;
    }

    /**
     * The seven flags from here to setWritePristupKeSmlouve are plain stored booleans that start
     * false. Nothing in this class derives them, so callers must set them.
     */
    public boolean isNoveVytvorenaKopieSmlouvy() {
        return noveVytvorenaKopieSmlouvy;
    }

    public void setNoveVytvorenaKopieSmlouvy(boolean noveVytvorenaKopieSmlouvy) {
        this.noveVytvorenaKopieSmlouvy = noveVytvorenaKopieSmlouvy;
    }

    public boolean isRevertVyzadanyProtistranou() {
        return revertVyzadanyProtistranou;
    }

    public void setRevertVyzadanyProtistranou(boolean revertVyzadanyProtistranou) {
        this.revertVyzadanyProtistranou = revertVyzadanyProtistranou;
    }

    public boolean isLzeRevertovatNami() {
        return lzeRevertovatNami;
    }

    public void setLzeRevertovatNami(boolean lzeRevertovatNami) {
        this.lzeRevertovatNami = lzeRevertovatNami;
    }

    public boolean isAlesponJednouOboustrannePodepsana() {
        return alesponJednouOboustrannePodepsana;
    }

    public void setAlesponJednouOboustrannePodepsana(boolean alesponJednouOboustrannePodepsana) {
        this.alesponJednouOboustrannePodepsana = alesponJednouOboustrannePodepsana;
    }

    public boolean isPlatnostUkoncenaNami() {
        return platnostUkoncenaNami;
    }

    public void setPlatnostUkoncenaNami(boolean platnostUkoncenaNami) {
        this.platnostUkoncenaNami = platnostUkoncenaNami;
    }

    public boolean isPlatnostUkoncenaProtistranou() {
        return platnostUkoncenaProtistranou;
    }

    public void setPlatnostUkoncenaProtistranou(boolean platnostUkoncenaProtistranou) {
        this.platnostUkoncenaProtistranou = platnostUkoncenaProtistranou;
    }

    public boolean isWritePristupKeSmlouve() {
        return writePristupKeSmlouve;
    }

    public void setWritePristupKeSmlouve(boolean writePristupKeSmlouve) {
        this.writePristupKeSmlouve = writePristupKeSmlouve;
    }

    public String getCiziPracovisteKontakty() {
        return ciziPracovisteKontakty;
    }

    /**
     * Stores the argument in ciziPracovisteKontakty; the parameter's name differs from the
     * field's, but nothing else does.
     */
    public void setCiziPracovisteKontakty(String kontakty) {
        this.ciziPracovisteKontakty = kontakty;
    }

    public int getPocetPodminekBezPovinnehoJazyka() {
        return pocetPodminekBezPovinnehoJazyka;
    }

    public void setPocetPodminekBezPovinnehoJazyka(int pocetPodminekBezPovinnehoJazyka) {
        this.pocetPodminekBezPovinnehoJazyka = pocetPodminekBezPovinnehoJazyka;
    }

    /**
     * Uses the get prefix on a primitive boolean. JavaBeans introspection accepts either get or is
     * here and derives the property name existujeEWPJson.
     */
    public boolean getExistujeEWPJson() {
        return this.existujeEWPJson;
    }

    public void setExistujeEWPJson(boolean existuje) {
        this.existujeEWPJson = existuje;
    }

    /**
     * Vrati textovy popisek smlouvy.
     *
     * @param lang - ISO kod jazyka
     * @return: Jmeno univerzity, dom. kody ISCED a pracoviste
     */
    @Deprecated()
    public String getTextovyPopisekSmlouvy(String lang) {
        // Requires ciziSkolaNazev to be non-null, since length() is called on it. A name longer
        // than 35 characters keeps its first 34 and gains "...". Example: a 40-character name
        // becomes 34 characters plus "..." (37 in total). A name of exactly 35 is kept whole, as
        // is any shorter name. Each case ends with "; ".
        String result = ((this.ciziSkolaNazev.length() > 35) ? (this.ciziSkolaNazev.substring(0, 34) + "...") : this.ciziSkolaNazev) + "; ";
        // The ISCED part is appended only when domaciKodyIsced is not reported empty, and it ends
        // with "; " so the department part can follow.
        if (!HelperFunctions.isEmpty(this.domaciKodyIsced)) {
            // Only the exact string "cs" selects the Czech label. Any other value, including null,
            // gives the English one, since "cs".equals(null) is false.
            result = result + (("cs".equals(lang)) ? "dom. k. ISCED" : "home c. ISCED") + ": " + this.domaciKodyIsced + "; ";
        }
        // Appended without a trailing separator. When it is empty, the result ends with the "; "
        // left by the previous part. Example: name "A" and ISCED "B" with no department gives "A;
        // dom. k. ISCED: B; " for "cs".
        if (!HelperFunctions.isEmpty(this.domaciPracovisteZkratky)) {
            result = result + (("cs".equals(lang)) ? "dom. prac." : "home depar.") + ": " + this.domaciPracovisteZkratky;
        }
        return result;
    }

    /**
     * Compares mosmidno only. Two instances straight from the constructor both hold 0 and are
     * therefore equal, whatever else they contain.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // getClass comparison, not instanceof, so an instance of any subclass is never equal to a
        // Smlouva, even with the same mosmidno.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Smlouva that = (Smlouva) o;

        if (mosmidno != that.mosmidno) {
            return false;
        }

        return true;
    }

    /**
     * Folds the 64-bit mosmidno into 32 bits by XOR-ing its high half onto its low half, the same
     * formula Long.hashCode uses. Example: 5 gives 5; 4294967296 (2^32) gives 1. Equal mosmidno
     * always gives an equal hash, so it stays consistent with equals.
     */
    @Override
    public int hashCode() {
        return (int) (mosmidno ^ (mosmidno >>> 32));
    }

    /**
     * Lists every field as name=value. Strings are wrapped in single quotes, Dates use
     * Date.toString and null prints as null, including inside the quotes. The text is built in
     * three concatenations, so new fields must go into one of them to appear.
     */
    @Override
    public String toString() {

        // The first part ends with "smlouvaProEWP=" and no value; the next statement appends the
        // value.
        String s = "Smlouva{" +
                "mosmidno=" + mosmidno +
                ", nazev='" + nazev + '\'' +
                ", ciziSkolaidno=" + ciziSkolaidno +
                ", kodIsced='" + kodIsced + '\'' +
                ", jeIscedKodPouzitUDomacihoProramuNeboOboru=" + jeIscedKodPouzitUDomacihoProramuNeboOboru +
                ", ciziKodIsced='" + ciziKodIsced + '\'' +
                ", domaciUrl='" + domaciUrl + '\'' +
                ", domaciKoordinatorUcitidno=" + domaciKoordinatorUcitidno +
                ", domaciKoordinatorJmeno='" + domaciKoordinatorJmeno + '\'' +
                ", domaciKoordinatorPracZkr='" + domaciKoordinatorPracZkr + '\'' +
                ", domaciKoordinatorFunkce='" + domaciKoordinatorFunkce + '\'' +
                ", domaciKoordinatorEmail='" + domaciKoordinatorEmail + '\'' +
                ", domaciKoordinatorTelefon='" + domaciKoordinatorTelefon + '\'' +
                ", domaciKoordinatorPrijezduUcitidno=" + domaciKoordinatorPrijezduUcitidno +
                ", domaciKoordinatorPrijezduJmeno='" + domaciKoordinatorPrijezduJmeno + '\'' +
                ", domaciKoordinatorPrijezduPracZkr='" + domaciKoordinatorPrijezduPracZkr + '\'' +
                ", domaciKoordinatorPrijezduFunkce='" + domaciKoordinatorPrijezduFunkce + '\'' +
                ", domaciKoordinatorPrijezduEmail='" + domaciKoordinatorPrijezduEmail + '\'' +
                ", domaciKoordinatorPrijezduTelefon='" + domaciKoordinatorPrijezduTelefon + '\'' +
                ", domaciJazykHlavni='" + domaciJazykHlavni + '\'' +
                ", domaciJazykVedlejsi='" + domaciJazykVedlejsi + '\'' +
                ", domaciJazykUrovenStudent='" + domaciJazykUrovenStudent + '\'' +
                ", domaciJazykUrovenZam='" + domaciJazykUrovenZam + '\'' +
                ", domaciZsOd=" + domaciZsOd +
                ", domaciZsDo=" + domaciZsDo +
                ", domaciLsOd=" + domaciLsOd +
                ", domaciLsDo=" + domaciLsDo +
                ", domaciPodpisUcitidno=" + domaciPodpisUcitidno +
                ", domaciPodpisJmeno='" + domaciPodpisJmeno + '\'' +
                ", domaciPodpisFunkce='" + domaciPodpisFunkce + '\'' +
                ", domaciPodpisDatum=" + domaciPodpisDatum +
                ", ciziUrl='" + ciziUrl + '\'' +
                ", ciziKoordinatorJmeno='" + ciziKoordinatorJmeno + '\'' +
                ", ciziKoordinatorPracoviste='" + ciziKoordinatorPracoviste + '\'' +
                ", ciziKoordinatorFunkce='" + ciziKoordinatorFunkce + '\'' +
                ", ciziKoordinatorEmail='" + ciziKoordinatorEmail + '\'' +
                ", ciziKoordinatorTelefon='" + ciziKoordinatorTelefon + '\'' +
                ", ciziJazykHlavni='" + ciziJazykHlavni + '\'' +
                ", ciziJazykVedlejsi='" + ciziJazykVedlejsi + '\'' +
                ", ciziJazykUrovenStudent='" + ciziJazykUrovenStudent + '\'' +
                ", ciziJazykUrovenZam='" + ciziJazykUrovenZam + '\'' +
                ", ciziZsOd=" + ciziZsOd +
                ", ciziZsDo=" + ciziZsDo +
                ", ciziLsOd=" + ciziLsOd +
                ", ciziLsDo=" + ciziLsDo +
                ", ciziPodpisJmeno='" + ciziPodpisJmeno + '\'' +
                ", ciziPodpisFunkce='" + ciziPodpisFunkce + '\'' +
                ", ciziPodpisDatum=" + ciziPodpisDatum +
                ", datumExpiraceSmlouvy=" + datumExpiraceSmlouvy +
                ", ciziNominaceZsOdDen=" + ciziNominaceZsOdDen +
                ", ciziNominaceZsOdMesic=" + ciziNominaceZsOdMesic +
                ", ciziNominaceZsDoDen=" + ciziNominaceZsDoDen +
                ", ciziNominaceZsDoMesic=" + ciziNominaceZsDoMesic +
                ", ciziNominaceLsOdDen=" + ciziNominaceLsOdDen +
                ", ciziNominaceLsOdMesic=" + ciziNominaceLsOdMesic +
                ", ciziNominaceLsDoDen=" + ciziNominaceLsDoDen +
                ", ciziNominaceLsDoMesic=" + ciziNominaceLsDoMesic +
                ", domaciNominaceZsOdDen=" + domaciNominaceZsOdDen +
                ", domaciNominaceZsOdMesic=" + domaciNominaceZsOdMesic +
                ", domaciNominaceZsDoDen=" + domaciNominaceZsDoDen +
                ", domaciNominaceZsDoMesic=" + domaciNominaceZsDoMesic +
                ", domaciNominaceLsOdDen=" + domaciNominaceLsOdDen +
                ", domaciNominaceLsOdMesic=" + domaciNominaceLsOdMesic +
                ", domaciNominaceLsDoDen=" + domaciNominaceLsDoDen +
                ", domaciNominaceLsDoMesic=" + domaciNominaceLsDoMesic +
                ", ciziSkolaNazev='" + ciziSkolaNazev + '\'' +
                ", ciziSkolaZkratka='" + ciziSkolaZkratka + '\'' +
                ", ciziSkolaMesto='" + ciziSkolaMesto + '\'' +
                ", ciziSkolaStatNazev='" + ciziSkolaStatNazev + '\'' +
                ", domaciPracovisteZkratky='" + domaciPracovisteZkratky + '\'' +
                ", domaciKodyIsced='" + domaciKodyIsced + '\'' +
                ", pocetPrirazeniURizeni=" + pocetPrirazeniURizeni +
                ", akadRokOd='" + akadRokOd + '\'' +
                ", akadRokDo='" + akadRokDo + '\'' +
                ", smlouvaProEWP=";
        // Continues right after the open "smlouvaProEWP=" label, so the value of smlouvaProEWP
        // must come first here. Moving it would leave the label without its value.
        s += (smlouvaProEWP + ", iiaPresEWP=" + iiaPresEWP +
                ", hodnoceniSkoly='" + hodnoceniSkoly + '\'' +
                ", hodnoceniSkoly2='" + hodnoceniSkoly2 + '\'' +
                ", hodnoceniInstituce='" + hodnoceniInstituce + '\'' +
                ", mopfidno=" + mopfidno +
                ", programFinancovaniNazev='" + programFinancovaniNazev + '\'' +
                ", domaciGarant='" + domaciGarant + '\'' +
                ", ciziGarant='" + ciziGarant + '\'' +
                ", poznamkaVerejna='" + poznamkaVerejna + '\'' +
                ", poznamkaInterni='" + poznamkaInterni + '\'' +
                ", datumUzavreniSmlouvy=" + datumUzavreniSmlouvy +
                ", ciziPrihlaskaZsDoDen=" + ciziPrihlaskaZsDoDen +
                ", ciziPrihlaskaZsDoMesic=" + ciziPrihlaskaZsDoMesic +
                ", ciziPrihlaskaLsDoDen=" + ciziPrihlaskaLsDoDen +
                ", ciziPrihlaskaLsDoMesic=" + ciziPrihlaskaLsDoMesic +
                ", domaciPrihlaskaZsDoDen=" + domaciPrihlaskaZsDoDen +
                ", domaciPrihlaskaZsDoMesic=" + domaciPrihlaskaZsDoMesic +
                ", domaciPrihlaskaLsDoDen=" + domaciPrihlaskaLsDoDen +
                ", domaciPrihlaskaLsDoMesic=" + domaciPrihlaskaLsDoMesic +
                ", domaciTydnuNaRozhodnuti=" + domaciTydnuNaRozhodnuti +
                ", domaciTydnuNaZverejneniToR=" + domaciTydnuNaZverejneniToR +
                ", ciziTydnuNaRozhodnuti=" + ciziTydnuNaRozhodnuti +
                ", ciziTydnuNaZverejneniToR=" + ciziTydnuNaZverejneniToR +
                ", zalozenoDomaciStranou=" + zalozenoDomaciStranou +
                ", domaciSchvaleniDatum=" + domaciSchvaleniDatum +
                ", lzeProvestSchvaleni=" + lzeProvestSchvaleni +
                ", nutnoNoveSchvalit=" + nutnoNoveSchvalit +
                ", podepsanoCiziStranou=" + podepsanoCiziStranou +
                ", podepsanoDomaciStranou=" + podepsanoDomaciStranou +
                ", datumUlozeniEWP=" + datumUlozeniEWP +
                ", datumEditaceEWP=" + datumEditaceEWP +
                ", ciziIiaId='" + ciziIiaId + '\'' +
                ", kodyIscedVJsonOdSmlouvy='" + kodyIscedVJsonOdSmlouvy + '\'' +
                ", datumDomacihoOznaceniSmazano=" + datumDomacihoOznaceniSmazano +
                ", datumCizihoOznaceniSmazano=" + datumCizihoOznaceniSmazano +
                ", ucitidnoSchvaleniSmlouvy=" + ucitidnoSchvaleniSmlouvy +
                ", existujiEWPData='" + existujiEWPData + '\'' +
                ", obsahujeJenCtyrmistneIscedProEWPKomunikaci=" + obsahujeJenCtyrmistneIscedProEWPKomunikaci +
                ", noveVytvorenaKopieSmlouvy=" + noveVytvorenaKopieSmlouvy +
                ", revertVyzadanyProtistranou=" + revertVyzadanyProtistranou +
                ", lzeRevertovatNami=" + lzeRevertovatNami +
                ", alesponJednouOboustrannePodepsana=" + alesponJednouOboustrannePodepsana +
                ", platnostUkoncenaNami=" + platnostUkoncenaNami +
                ", platnostUkoncenaProtistranou=" + platnostUkoncenaProtistranou +
                ", writePristupKeSmlouve=" + writePristupKeSmlouve +
                ", ciziPracovisteKontakty='" + ciziPracovisteKontakty + '\'' +
                ", pocetPodminekBezPovinnehoJazyka=" + pocetPodminekBezPovinnehoJazyka +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate);
        // existujeEWPJson and the closing brace come last, after the audit fields, so the output
        // always ends with "}".
        s += ", existujeEWPJson=" + existujeEWPJson + '}';
        return s;
    }
}
