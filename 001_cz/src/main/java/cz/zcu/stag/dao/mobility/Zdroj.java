/*
 * Holds one Zdroj record as mutable fields behind getters and setters: names in Czech and English,
 * a period between two dates, twelve boolean urcenoPro flags, amounts, day limits, rounding and
 * currency strings, a count, references to a ProgramFinancovani and a Donator, and four owner and
 * update values. The only logic derives display text. getIdentifikaceZdroje and getNazev pick a
 * name by language code, and the Slovne getters format the period dates as day.month.year. Nothing
 * validates or computes the stored values, so the object holds whatever callers set.
 */
package cz.zcu.stag.dao.mobility;

import cz.zcu.portlets.HelperFunctions;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Zdroj {

    /**
     * The three long keys are primitives and default to 0 until set. mozdidno shares its name with
     * fields in Zona and ZonaSearchBean.
     */
    private long mozdidno;
    private long modoidno;
    private long mopfidno;
    private String nazevCs;
    private String nazevEn;
    /**
     * obdobiOd and obdobiDo stay null until set. The fallback path of getIdentifikaceZdroje and
     * both Slovne getters pass them to SimpleDateFormat.format, which throws NullPointerException
     * on null.
     */
    private Date obdobiOd;
    private Date obdobiDo;
    /**
     * Each urcenoPro flag is a primitive boolean, so a record that was not filled in reads false
     * for all twelve.
     */
    private boolean urcenoProStudenty;
    private boolean urcenoProZam;
    private boolean urcenoProVyjezdy;
    private boolean urcenoProPrijezdy;
    private boolean urcenoProStudijniStaz;
    private boolean urcenoProPracovniStaz;
    private boolean urcenoProPobyt;
    private boolean urcenoProDopravu;
    private boolean urcenoProTypBc;
    private boolean urcenoProTypMgr;
    private boolean urcenoProTypNavaz;
    private boolean urcenoProTypPhd;
    /**
     * celkovaCastka and minDni are primitives defaulting to 0. The fields from maxDobaDniTypMgr
     * through periodaProCastkuPocetDni are boxed and can hold null.
     */
    private double celkovaCastka;
    private int minDni;
    private Integer maxDobaDniTypMgr;
    private Integer maxDobaDniOstatniTypy;
    private Double castkaProPeriodu;
    private Integer periodaProCastkuPocetDni;
    /**
     * The two rounding settings and maxDobaSeTyka are plain strings that this class neither checks
     * nor interprets.
     */
    private String zaokrouhleniPocetDniPerioda;
    private String zaokrouhleniCastky;
    private String mena;
    private String maxDobaSeTyka;
    /**
     * Held as given; nothing in this class counts or updates it.
     */
    private int pocetPrirazeniURizeni;
    /**
     * Held by reference. getIdentifikaceZdroje dereferences both when no usable name applies, so
     * both must be set before that path runs.
     */
    private ProgramFinancovani programFinancovani;
    private Donator donator;

    /**
     * No method in this class fills in these four values.
     */
    private String owner;
    private Date dateOfInsert;
    private String updator;
    private Date dateOfUpdate;


    /**
     * Returns a label for lang: the Czech name for "cs", a name from the English or Czech field
     * for "en", and otherwise a composed label. The composed form is the donator name, a comma,
     * the program name, then financovani and financovaniSlovne joined by " - " in parentheses, a
     * comma, and both period dates as dd.MM.yyyy joined by " - ". For example, donator D and
     * program P with financovani F and slovne S give "D, P (F - S), " followed by the two dates. A
     * lang other than "cs" or "en", including null, takes the composed path.
     */
    public String getIdentifikaceZdroje(String lang) {
        // A new SimpleDateFormat is built on each call, so its mutable state is not shared between
        // threads. It formats in the JVM default time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd.MM.yyyy");
        // "cs".equals(lang) is null-safe. If nazevCs is empty by HelperFunctions.isEmpty, the cs
        // case falls through and never uses nazevEn, even when nazevEn is filled, so it ends on
        // the composed label.
        if("cs".equals(lang) && !HelperFunctions.isEmpty(nazevCs)) {
            return nazevCs;
        }
        // For "en", one non-empty name is enough, and HelperFunctions.nvl gets nazevEn first and
        // nazevCs second. When both names are empty, the composed label is built instead. That
        // path needs donator, programFinancovani, obdobiOd and obdobiDo all non-null, or it throws
        // NullPointerException.
        if("en".equals(lang) && (!HelperFunctions.isEmpty(nazevEn) || !HelperFunctions.isEmpty(nazevCs))) {
            return HelperFunctions.nvl(nazevEn, nazevCs);
        }

        // bez nazvu se zdroj identifikuje donatorem, programem financovani a obdobim
        return getDonator().getNazev() + ", " + getProgramFinancovani().getNazev() + " ("
                    + getProgramFinancovani().getFinancovani() + " - " + getProgramFinancovani().getFinancovaniSlovne() + "), "
                    +df.format(obdobiOd) + " - " + df.format(obdobiDo);
    }

    /**
     * "cs" returns nazevCs as it is, even when it is null. Any other value, null included, returns
     * nazevEn unless that is null, and then nazevCs. So it can return null or an empty string, and
     * it never builds the composed label.
     */
    public String getNazev(String lang) {
        if("cs".equals(lang)) {
            return nazevCs;
        }
        // Only null counts as missing here, so an empty nazevEn is returned rather than replaced
        // by nazevCs. getIdentifikaceZdroje uses the isEmpty test instead.
        if(nazevEn != null) {
            return nazevEn;
        }
        return this.nazevCs;
    }

    public String getNazevCs() {
        return nazevCs;
    }

    public void setNazevCs(String nazevCs) {
        this.nazevCs = nazevCs;
    }

    public String getNazevEn() {
        return nazevEn;
    }

    public void setNazevEn(String nazevEn) {
        this.nazevEn = nazevEn;
    }

    public long getMozdidno() {
        return mozdidno;
    }

    public void setMozdidno(long mozdidno) {
        this.mozdidno = mozdidno;
    }

    public long getModoidno() {
        return modoidno;
    }

    public void setModoidno(long modoidno) {
        this.modoidno = modoidno;
    }

    public long getMopfidno() {
        return mopfidno;
    }

    public void setMopfidno(long mopfidno) {
        this.mopfidno = mopfidno;
    }

    public Date getObdobiOd() {
        return obdobiOd;
    }

    public void setObdobiOd(Date obdobiOd) {
        this.obdobiOd = obdobiOd;
    }

    /**
     * Formats obdobiOd as dd.MM.yyyy with the day and month padded to two digits, so the fifth day
     * of the third month starts "05.03.". A null obdobiOd makes format throw NullPointerException.
     */
    public String getObdobiOdSlovne() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        return sdf.format(obdobiOd);

    }

    public Date getObdobiDo() {
        return obdobiDo;
    }

    public void setObdobiDo(Date obdobiDo) {
        this.obdobiDo = obdobiDo;
    }

    /**
     * Renders obdobiDo as dd.MM.yyyy with its own formatter. It throws the same
     * NullPointerException when the date is unset.
     */
    public String getObdobiDoSlovne() {
        SimpleDateFormat sdf = new SimpleDateFormat("dd.MM.yyyy");
        return sdf.format(obdobiDo);
    }

    public boolean isUrcenoProStudenty() {
        return urcenoProStudenty;
    }

    public void setUrcenoProStudenty(boolean urcenoProStudenty) {
        this.urcenoProStudenty = urcenoProStudenty;
    }

    public boolean isUrcenoProZam() {
        return urcenoProZam;
    }

    public void setUrcenoProZam(boolean urcenoProZam) {
        this.urcenoProZam = urcenoProZam;
    }

    public boolean isUrcenoProVyjezdy() {
        return urcenoProVyjezdy;
    }

    public void setUrcenoProVyjezdy(boolean urcenoProVyjezdy) {
        this.urcenoProVyjezdy = urcenoProVyjezdy;
    }

    public boolean isUrcenoProPrijezdy() {
        return urcenoProPrijezdy;
    }

    public void setUrcenoProPrijezdy(boolean urcenoProPrijezdy) {
        this.urcenoProPrijezdy = urcenoProPrijezdy;
    }

    public boolean isUrcenoProStudijniStaz() {
        return urcenoProStudijniStaz;
    }

    public void setUrcenoProStudijniStaz(boolean urcenoProStudijniStaz) {
        this.urcenoProStudijniStaz = urcenoProStudijniStaz;
    }

    public boolean isUrcenoProPracovniStaz() {
        return urcenoProPracovniStaz;
    }

    public void setUrcenoProPracovniStaz(boolean urcenoProPracovniStaz) {
        this.urcenoProPracovniStaz = urcenoProPracovniStaz;
    }

    public boolean isUrcenoProPobyt() {
        return urcenoProPobyt;
    }

    public void setUrcenoProPobyt(boolean urcenoProPobyt) {
        this.urcenoProPobyt = urcenoProPobyt;
    }

    public boolean isUrcenoProDopravu() {
        return urcenoProDopravu;
    }

    public void setUrcenoProDopravu(boolean urcenoProDopravu) {
        this.urcenoProDopravu = urcenoProDopravu;
    }

    public boolean isUrcenoProTypBc() {
        return urcenoProTypBc;
    }

    public void setUrcenoProTypBc(boolean urcenoProTypBc) {
        this.urcenoProTypBc = urcenoProTypBc;
    }

    public boolean isUrcenoProTypMgr() {
        return urcenoProTypMgr;
    }

    public void setUrcenoProTypMgr(boolean urcenoProTypMgr) {
        this.urcenoProTypMgr = urcenoProTypMgr;
    }

    public boolean isUrcenoProTypNavaz() {
        return urcenoProTypNavaz;
    }

    public void setUrcenoProTypNavaz(boolean urcenoProTypNavaz) {
        this.urcenoProTypNavaz = urcenoProTypNavaz;
    }

    public boolean isUrcenoProTypPhd() {
        return urcenoProTypPhd;
    }

    public void setUrcenoProTypPhd(boolean urcenoProTypPhd) {
        this.urcenoProTypPhd = urcenoProTypPhd;
    }

    public double getCelkovaCastka() {
        return celkovaCastka;
    }

    public void setCelkovaCastka(double celkovaCastka) {
        this.celkovaCastka = celkovaCastka;
    }

    public int getMinDni() {
        return minDni;
    }

    public void setMinDni(int minDni) {
        this.minDni = minDni;
    }

    /**
     * Returns the boxed value, so assigning it to an int while it is unset throws
     * NullPointerException.
     */
    public Integer getMaxDobaDniTypMgr() {
        return maxDobaDniTypMgr;
    }

    public void setMaxDobaDniTypMgr(Integer maxDobaDniTypMgr) {
        this.maxDobaDniTypMgr = maxDobaDniTypMgr;
    }

    public Integer getMaxDobaDniOstatniTypy() {
        return maxDobaDniOstatniTypy;
    }

    public void setMaxDobaDniOstatniTypy(Integer maxDobaDniOstatniTypy) {
        this.maxDobaDniOstatniTypy = maxDobaDniOstatniTypy;
    }

    public Double getCastkaProPeriodu() {
        return castkaProPeriodu;
    }

    public void setCastkaProPeriodu(Double castkaProPeriodu) {
        this.castkaProPeriodu = castkaProPeriodu;
    }

    public Integer getPeriodaProCastkuPocetDni() {
        return periodaProCastkuPocetDni;
    }

    public void setPeriodaProCastkuPocetDni(Integer periodaProCastkuPocetDni) {
        this.periodaProCastkuPocetDni = periodaProCastkuPocetDni;
    }

    public String getZaokrouhleniPocetDniPerioda() {
        return zaokrouhleniPocetDniPerioda;
    }

    public void setZaokrouhleniPocetDniPerioda(String zaokrouhleniPocetDniPerioda) {
        this.zaokrouhleniPocetDniPerioda = zaokrouhleniPocetDniPerioda;
    }

    public String getZaokrouhleniCastky() {
        return zaokrouhleniCastky;
    }

    public void setZaokrouhleniCastky(String zaokrouhleniCastky) {
        this.zaokrouhleniCastky = zaokrouhleniCastky;
    }

    public String getMena() {
        return mena;
    }

    public void setMena(String mena) {
        this.mena = mena;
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

    public String getMaxDobaSeTyka() {
        return maxDobaSeTyka;
    }

    public void setMaxDobaSeTyka(String maxDobaSeTyka) {
        this.maxDobaSeTyka = maxDobaSeTyka;
    }

    public int getPocetPrirazeniURizeni() {
        return pocetPrirazeniURizeni;
    }

    public void setPocetPrirazeniURizeni(int pocetPrirazeniURizeni) {
        this.pocetPrirazeniURizeni = pocetPrirazeniURizeni;
    }

    public ProgramFinancovani getProgramFinancovani() {
        return programFinancovani;
    }

    public void setProgramFinancovani(ProgramFinancovani programFinancovani) {
        this.programFinancovani = programFinancovani;
    }

    public Donator getDonator() {
        return donator;
    }

    public void setDonator(Donator donator) {
        this.donator = donator;
    }

    /**
     * Lists every field in declaration order. programFinancovani and donator appear through their
     * own toString, and the dates through Date.toString rather than the dd.MM.yyyy form.
     */
    @Override
    public String toString() {
        return "Zdroj{" +
                "mozdidno=" + mozdidno +
                ", modoidno=" + modoidno +
                ", mopfidno=" + mopfidno +
                ", nazevCs='" + nazevCs + '\'' +
                ", nazevEn='" + nazevEn + '\'' +
                ", obdobiOd=" + obdobiOd +
                ", obdobiDo=" + obdobiDo +
                ", urcenoProStudenty=" + urcenoProStudenty +
                ", urcenoProZam=" + urcenoProZam +
                ", urcenoProVyjezdy=" + urcenoProVyjezdy +
                ", urcenoProPrijezdy=" + urcenoProPrijezdy +
                ", urcenoProStudijniStaz=" + urcenoProStudijniStaz +
                ", urcenoProPracovniStaz=" + urcenoProPracovniStaz +
                ", urcenoProPobyt=" + urcenoProPobyt +
                ", urcenoProDopravu=" + urcenoProDopravu +
                ", urcenoProTypBc=" + urcenoProTypBc +
                ", urcenoProTypMgr=" + urcenoProTypMgr +
                ", urcenoProTypNavaz=" + urcenoProTypNavaz +
                ", urcenoProTypPhd=" + urcenoProTypPhd +
                ", celkovaCastka=" + celkovaCastka +
                ", minDni=" + minDni +
                ", maxDobaDniTypMgr=" + maxDobaDniTypMgr +
                ", maxDobaDniOstatniTypy=" + maxDobaDniOstatniTypy +
                ", castkaProPeriodu=" + castkaProPeriodu +
                ", periodaProCastkuPocetDni=" + periodaProCastkuPocetDni +
                ", zaokrouhleniPocetDniPerioda='" + zaokrouhleniPocetDniPerioda + '\'' +
                ", zaokrouhleniCastky='" + zaokrouhleniCastky + '\'' +
                ", mena='" + mena + '\'' +
                ", maxDobaSeTyka='" + maxDobaSeTyka + '\'' +
                ", pocetPrirazeniURizeni=" + pocetPrirazeniURizeni +
                ", programFinancovani=" + programFinancovani +
                ", donator=" + donator +
                ", owner='" + owner + '\'' +
                ", dateOfInsert=" + dateOfInsert +
                ", updator='" + updator + '\'' +
                ", dateOfUpdate=" + dateOfUpdate +
                '}';
    }
}
