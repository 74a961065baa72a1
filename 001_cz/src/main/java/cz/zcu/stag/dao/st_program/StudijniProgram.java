/*
 * Holds one study-program record as a mutable JavaBean. It has private fields, a getter and setter
 * for every instance field, and only the implicit public no-argument constructor. Callers create
 * an empty instance, fill it through setters and read it back through getters. No method reads or
 * changes any field other than its own, and no setter checks, trims or converts its argument. The
 * long and double fields start at zero and can never be null, while String and date fields start
 * at null. The class is Serializable with a fixed serialVersionUID, and toString prints only four
 * of its fields.
 */
package cz.zcu.stag.dao.st_program;

import java.io.Serializable;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Date;

/**
 * No constructor is declared, so every field holds its Java default until a setter runs. Because
 * equals and hashCode are not overridden, two instances with identical field values are unequal
 * and usually hash apart. Sets and map keys built from these objects therefore work by object
 * identity, not by content.
 */
public class StudijniProgram implements Serializable {
    /**
     * A compile-time String constant naming the table. The compiler inlines its value into any
     * class that refers to it, so changing the text here only takes effect in those classes once
     * they are recompiled too.
     */
    public static final String TABLE_NAME = "STUDIJNIPROGRAMY";

    /**
     * A fixed stream id for Java serialization. While it stays the same, streams written before a
     * field was added or removed can still be read, with unknown or missing fields skipped or left
     * at their defaults. Changing the number makes reading any earlier stream fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 5344143275591647002L;

    /**
     * A primitive long key value: it starts at 0 and cannot be null, so an unset record is
     * indistinguishable from one whose value really is 0. toString prints it first, without
     * quotes.
     */
    private long stpridno;
    /**
     * One of the three String fields, besides czNazev, that toString includes; a null here prints
     * as the text null inside quotes.
     */
    private String fakultaSp;
    /**
     * Also shown by toString; stored exactly as given, with no check against any list of allowed
     * values.
     */
    private String typ;
    /**
     * The name fields come in four parallel Strings, anNazev, j3Nazev, j4Nazev and czNazev further
     * down; each has its own accessor pair and none falls back to another when null.
     */
    private String anNazev;
    private String j3Nazev;
    private String j4Nazev;
    private String forma;
    private String anCile;
    private String j3Cile;
    private String j4Cile;
    /**
     * maxDelka and standDelka are double, so they can hold fractional values such as 3.5. No code
     * here keeps standDelka at or below maxDelka; each setter stores its value independently.
     */
    private double maxDelka;
    private double standDelka;
    private String navazujici;
    private String titul;
    private String vykazovan;
    /**
     * platnyOd and neplatnyOd are plain Strings, not date types, so this class does no parsing,
     * format checking or ordering of them. Any text, including an empty string, is stored as
     * given.
     */
    private String platnyOd;
    private String neplatnyOd;
    private String kodspI;
    /**
     * A primitive long starting at 0, which is also what an unset value looks like. Negative
     * values are accepted, since the setter does no range check.
     */
    private long limitCrd;
    private String diplom;
    private String dokument;
    private String typDiplomu;
    private String typVysvedceni;
    private String typOsvedceni;
    private String cispKod;
    private String czNazev;
    private String czCile;
    private String celozivotniVzdelavani;
    private String uniPapir;
    /**
     * Five String fields share the cisRada prefix (Diplom, Vysv, Osve, Arvy, Aros); each is
     * independent, and setting one leaves the others untouched.
     */
    private String cisRadaDiplom;
    private String cisRadaVysv;
    private String cisRadaOsve;
    private String cisRadaArvy;
    private String cisRadaAros;
    /**
     * profStatus, profStatusCz and profstatus are three separate fields with separate accessors.
     * Setting one of them leaves the other two unchanged, so a caller must pick the exact accessor
     * it means.
     */
    private String profStatus;
    private String vykazovatZp;
    private String profStatusCz;
    private String poznamka;
    private String typZadaniDp;
    private String typZapisuSzz;
    private String typDodatkuDiplomu;
    private String maskaOsCislo;
    private String pozadavkyNaPrijetiCz;
    private String pozadavkyNaPrijetiAn;
    private String pozadavkyNaPrijetiUrl;
    private String identifikator;
    /**
     * Differs from profStatus only in letter case. Java names are case-sensitive, so this is a
     * distinct field whose value is read and written only through getProfstatus and setProfstatus.
     */
    private String profstatus;
    private String jazyk;
    /**
     * A primitive long, like ucitidnoGarantAdministrace further down; both start at 0 and are set
     * independently of each other.
     */
    private long ucitidnoGarant;
    private String akredSCislemOboru;
    /**
     * A double starting at 0.0, with no tie enforced to maxDelka or standDelka.
     */
    private double maxDelkaPrerus;
    private String czNazevProDiplom;
    private String anNazevProDiplom;
    private long zapisovePropustky;
    private String profilProgramu;
    private String akreditaceInstitucionalni;
    private String akreditacePoNovele;
    /**
     * akreditaceOd, akreditaceDo and akreditaceZtracenaOd use LocalDateTime, which is immutable.
     * Sharing the reference between caller and this object therefore cannot alter the stored
     * moment. Null is accepted, and no ordering between the three is checked.
     */
    private LocalDateTime akreditaceOd;
    private LocalDateTime akreditaceDo;
    private LocalDateTime akreditaceZtracenaOd;
    private String akreditaceCislo;
    /**
     * The Cz, An, J3 and J4 suffixed groups from here onward each hold one text per suffix in its
     * own String field. Filling the Cz variant does not populate the others.
     */
    private String navaznostNaDalsiSpCz;
    private String navaznostNaDalsiSpAn;
    private String navaznostNaDalsiSpJ3;
    private String navaznostNaDalsiSpJ4;
    private String obsahoveZamereniSpCz;
    private String obsahoveZamereniSpAn;
    private String obsahoveZamereniSpJ3;
    private String obsahoveZamereniSpJ4;
    private String pozadovanaZdrZpusobilostCz;
    private String pozadovanaZdrZpusobilostAn;
    private String pozadovanaZdrZpusobilostJ3;
    private String pozadovanaZdrZpusobilostJ4;
    private String profilAbsolventaCz;
    private String profilAbsolventaAn;
    private String profilAbsolventaJ3;
    private String profilAbsolventaJ4;
    private String pozadavkyRovnyPristupZdrCz;
    private String pozadavkyRovnyPristupZdrAn;
    private String pozadavkyRovnyPristupZdrJ3;
    private String pozadavkyRovnyPristupZdrJ4;
    /**
     * A primitive long starting at 0, while its companion note in pocetPrijimanychPoznamka is a
     * String that starts at null.
     */
    private long pocetPrijimanych;
    private String pocetPrijimanychPoznamka;
    private String predpokladUplatnitelnostiCz;
    private String predpokladUplatnitelnostiAn;
    private String predpokladUplatnitelnostiJ3;
    private String predpokladUplatnitelnostiJ4;
    private String regulovanePovolaniCz;
    private String regulovanePovolaniAn;
    private String regulovanePovolaniJ3;
    private String regulovanePovolaniJ4;
    private String regulovanePovolaniUznavaciO;
    private String moznePracovniPoziceCz;
    private String moznePracovniPoziceAn;
    private String moznePracovniPoziceJ3;
    private String moznePracovniPoziceJ4;
    private String vyukaZahranicniPredpis;
    private String vyukaAvcrPracoviste;
    private String akreditaceOmezenaDuvod;
    private String akreditaceOmezenaCislo;
    /**
     * The only java.util.Date field, and Date is mutable. The setter keeps the caller's reference
     * and the getter hands out the same object, so calling setTime on either side changes what
     * this record holds.
     */
    private Date akreditaceOmezenaOd;
    /**
     * A double coefficient starting at 0.0. Any value, including negative, NaN or infinity, is
     * stored unchanged.
     */
    private double koefEkonomickeNarocnosti;
    private String kodIsced;
    /**
     * Uses LocalDate, a date without time of day, unlike the LocalDateTime accreditation fields
     * above. Mixing the two types means callers convert separately for each field.
     */
    private LocalDate regulovanePovolaniDatum;
    private String temataVskp;
    private String praktickaVyuka;
    private String spolupraceSPraxi;
    private String odbornaPraxe;
    private String poznamkaVerejna;
    private String typZaverecnePrace;
    /**
     * A primitive long, so an absent value and an explicit 0 cannot be told apart once stored.
     */
    private long hodinovaDotace;
    private String stupenPozadVzdelani;
    private String ucelProgramuCzv;
    private String podminkyPokracovaniStudia;
    private String jointDegrees;
    /**
     * Seven primitive long fields share the tyhoidno prefix. Nothing here relates tyhoidnoCelkem
     * to the others, for example as a sum; each is stored as set and starts at 0.
     */
    private long tyhoidnoCelkem;
    private long tyhoidnoCertifikaty;
    private long tyhoidnoOponent;
    private long tyhoidnoZaverPrace;
    private long tyhoidnoVskp;
    private long tyhoidnoVedouci;
    private long tyhoidnoPredCelkem;
    private String titulRigo;
    /**
     * Independent of ucitidnoGarant; setting one does not copy into the other.
     */
    private long ucitidnoGarantAdministrace;
    private String tiskSpecializaceDiplomADs;
    private String textNaDiplomu;
    /**
     * The last field; its accessor pair closes the getter and setter list, which follows the same
     * order as these declarations.
     */
    private String vyukaSpolecnaFakulta;

    /**
     * Returns the primitive value, so callers get a copy and cannot change the stored key through
     * the result.
     */
    public long getStpridno() {
        return stpridno;
    }

    /**
     * Stores the argument with no validation; 0 or a negative number is accepted just like any
     * other value.
     */
    public void setStpridno(long stpridno) {
        this.stpridno = stpridno;
    }

    public String getFakultaSp() {
        return fakultaSp;
    }

    /**
     * Accepts null and empty strings alike; toString later prints null as the text null in quotes.
     */
    public void setFakultaSp(String fakultaSp) {
        this.fakultaSp = fakultaSp;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getAnNazev() {
        return anNazev;
    }

    public void setAnNazev(String anNazev) {
        this.anNazev = anNazev;
    }

    public String getJ3Nazev() {
        return j3Nazev;
    }

    public void setJ3Nazev(String j3Nazev) {
        this.j3Nazev = j3Nazev;
    }

    public String getJ4Nazev() {
        return j4Nazev;
    }

    public void setJ4Nazev(String j4Nazev) {
        this.j4Nazev = j4Nazev;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getAnCile() {
        return anCile;
    }

    public void setAnCile(String anCile) {
        this.anCile = anCile;
    }

    public String getJ3Cile() {
        return j3Cile;
    }

    public void setJ3Cile(String j3Cile) {
        this.j3Cile = j3Cile;
    }

    public String getJ4Cile() {
        return j4Cile;
    }

    public void setJ4Cile(String j4Cile) {
        this.j4Cile = j4Cile;
    }

    /**
     * Returns the stored double as is; an unset record returns 0.0.
     */
    public double getMaxDelka() {
        return maxDelka;
    }

    /**
     * Does not compare the new value with standDelka, so the two can be set in either order.
     */
    public void setMaxDelka(double maxDelka) {
        this.maxDelka = maxDelka;
    }

    public double getStandDelka() {
        return standDelka;
    }

    public void setStandDelka(double standDelka) {
        this.standDelka = standDelka;
    }

    public String getNavazujici() {
        return navazujici;
    }

    public void setNavazujici(String navazujici) {
        this.navazujici = navazujici;
    }

    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    public String getVykazovan() {
        return vykazovan;
    }

    public void setVykazovan(String vykazovan) {
        this.vykazovan = vykazovan;
    }

    public String getPlatnyOd() {
        return platnyOd;
    }

    /**
     * Stores the text unparsed; a malformed value is kept and only fails wherever some other code
     * tries to read it as a date.
     */
    public void setPlatnyOd(String platnyOd) {
        this.platnyOd = platnyOd;
    }

    public String getNeplatnyOd() {
        return neplatnyOd;
    }

    public void setNeplatnyOd(String neplatnyOd) {
        this.neplatnyOd = neplatnyOd;
    }

    public String getKodspI() {
        return kodspI;
    }

    public void setKodspI(String kodspI) {
        this.kodspI = kodspI;
    }

    /**
     * Returns 0 for a record whose value was never set.
     */
    public long getLimitCrd() {
        return limitCrd;
    }

    public void setLimitCrd(long limitCrd) {
        this.limitCrd = limitCrd;
    }

    public String getDiplom() {
        return diplom;
    }

    public void setDiplom(String diplom) {
        this.diplom = diplom;
    }

    public String getDokument() {
        return dokument;
    }

    public void setDokument(String dokument) {
        this.dokument = dokument;
    }

    public String getTypDiplomu() {
        return typDiplomu;
    }

    public void setTypDiplomu(String typDiplomu) {
        this.typDiplomu = typDiplomu;
    }

    public String getTypVysvedceni() {
        return typVysvedceni;
    }

    public void setTypVysvedceni(String typVysvedceni) {
        this.typVysvedceni = typVysvedceni;
    }

    public String getTypOsvedceni() {
        return typOsvedceni;
    }

    public void setTypOsvedceni(String typOsvedceni) {
        this.typOsvedceni = typOsvedceni;
    }

    public String getCispKod() {
        return cispKod;
    }

    public void setCispKod(String cispKod) {
        this.cispKod = cispKod;
    }

    /**
     * Getter for one of the four fields that toString includes.
     */
    public String getCzNazev() {
        return czNazev;
    }

    public void setCzNazev(String czNazev) {
        this.czNazev = czNazev;
    }

    public String getCzCile() {
        return czCile;
    }

    public void setCzCile(String czCile) {
        this.czCile = czCile;
    }

    public String getCelozivotniVzdelavani() {
        return celozivotniVzdelavani;
    }

    public void setCelozivotniVzdelavani(String celozivotniVzdelavani) {
        this.celozivotniVzdelavani = celozivotniVzdelavani;
    }

    public String getUniPapir() {
        return uniPapir;
    }

    public void setUniPapir(String uniPapir) {
        this.uniPapir = uniPapir;
    }

    public String getCisRadaDiplom() {
        return cisRadaDiplom;
    }

    public void setCisRadaDiplom(String cisRadaDiplom) {
        this.cisRadaDiplom = cisRadaDiplom;
    }

    public String getCisRadaVysv() {
        return cisRadaVysv;
    }

    public void setCisRadaVysv(String cisRadaVysv) {
        this.cisRadaVysv = cisRadaVysv;
    }

    public String getCisRadaOsve() {
        return cisRadaOsve;
    }

    public void setCisRadaOsve(String cisRadaOsve) {
        this.cisRadaOsve = cisRadaOsve;
    }

    public String getCisRadaArvy() {
        return cisRadaArvy;
    }

    public void setCisRadaArvy(String cisRadaArvy) {
        this.cisRadaArvy = cisRadaArvy;
    }

    public String getCisRadaAros() {
        return cisRadaAros;
    }

    public void setCisRadaAros(String cisRadaAros) {
        this.cisRadaAros = cisRadaAros;
    }

    public String getProfStatus() {
        return profStatus;
    }

    public void setProfStatus(String profStatus) {
        this.profStatus = profStatus;
    }

    public String getVykazovatZp() {
        return vykazovatZp;
    }

    public void setVykazovatZp(String vykazovatZp) {
        this.vykazovatZp = vykazovatZp;
    }

    public String getProfStatusCz() {
        return profStatusCz;
    }

    public void setProfStatusCz(String profStatusCz) {
        this.profStatusCz = profStatusCz;
    }

    public String getPoznamka() {
        return poznamka;
    }

    public void setPoznamka(String poznamka) {
        this.poznamka = poznamka;
    }

    public String getTypZadaniDp() {
        return typZadaniDp;
    }

    public void setTypZadaniDp(String typZadaniDp) {
        this.typZadaniDp = typZadaniDp;
    }

    public String getTypZapisuSzz() {
        return typZapisuSzz;
    }

    public void setTypZapisuSzz(String typZapisuSzz) {
        this.typZapisuSzz = typZapisuSzz;
    }

    public String getTypDodatkuDiplomu() {
        return typDodatkuDiplomu;
    }

    public void setTypDodatkuDiplomu(String typDodatkuDiplomu) {
        this.typDodatkuDiplomu = typDodatkuDiplomu;
    }

    public String getMaskaOsCislo() {
        return maskaOsCislo;
    }

    public void setMaskaOsCislo(String maskaOsCislo) {
        this.maskaOsCislo = maskaOsCislo;
    }

    public String getPozadavkyNaPrijetiCz() {
        return pozadavkyNaPrijetiCz;
    }

    public void setPozadavkyNaPrijetiCz(String pozadavkyNaPrijetiCz) {
        this.pozadavkyNaPrijetiCz = pozadavkyNaPrijetiCz;
    }

    public String getPozadavkyNaPrijetiAn() {
        return pozadavkyNaPrijetiAn;
    }

    public void setPozadavkyNaPrijetiAn(String pozadavkyNaPrijetiAn) {
        this.pozadavkyNaPrijetiAn = pozadavkyNaPrijetiAn;
    }

    public String getPozadavkyNaPrijetiUrl() {
        return pozadavkyNaPrijetiUrl;
    }

    public void setPozadavkyNaPrijetiUrl(String pozadavkyNaPrijetiUrl) {
        this.pozadavkyNaPrijetiUrl = pozadavkyNaPrijetiUrl;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    /**
     * Reads the lower-case profstatus field, not profStatus; the two getters differ only by one
     * letter's case.
     */
    public String getProfstatus() {
        return profstatus;
    }

    /**
     * Writes only profstatus; getProfStatus still returns whatever setProfStatus last stored.
     */
    public void setProfstatus(String profstatus) {
        this.profstatus = profstatus;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public long getUcitidnoGarant() {
        return ucitidnoGarant;
    }

    public void setUcitidnoGarant(long ucitidnoGarant) {
        this.ucitidnoGarant = ucitidnoGarant;
    }

    public String getAkredSCislemOboru() {
        return akredSCislemOboru;
    }

    public void setAkredSCislemOboru(String akredSCislemOboru) {
        this.akredSCislemOboru = akredSCislemOboru;
    }

    public double getMaxDelkaPrerus() {
        return maxDelkaPrerus;
    }

    public void setMaxDelkaPrerus(double maxDelkaPrerus) {
        this.maxDelkaPrerus = maxDelkaPrerus;
    }

    public String getCzNazevProDiplom() {
        return czNazevProDiplom;
    }

    public void setCzNazevProDiplom(String czNazevProDiplom) {
        this.czNazevProDiplom = czNazevProDiplom;
    }

    public String getAnNazevProDiplom() {
        return anNazevProDiplom;
    }

    public void setAnNazevProDiplom(String anNazevProDiplom) {
        this.anNazevProDiplom = anNazevProDiplom;
    }

    public long getZapisovePropustky() {
        return zapisovePropustky;
    }

    public void setZapisovePropustky(long zapisovePropustky) {
        this.zapisovePropustky = zapisovePropustky;
    }

    public String getProfilProgramu() {
        return profilProgramu;
    }

    public void setProfilProgramu(String profilProgramu) {
        this.profilProgramu = profilProgramu;
    }

    public String getAkreditaceInstitucionalni() {
        return akreditaceInstitucionalni;
    }

    public void setAkreditaceInstitucionalni(String akreditaceInstitucionalni) {
        this.akreditaceInstitucionalni = akreditaceInstitucionalni;
    }

    public String getAkreditacePoNovele() {
        return akreditacePoNovele;
    }

    public void setAkreditacePoNovele(String akreditacePoNovele) {
        this.akreditacePoNovele = akreditacePoNovele;
    }

    /**
     * Returns the shared immutable reference, or null if never set.
     */
    public LocalDateTime getAkreditaceOd() {
        return akreditaceOd;
    }

    /**
     * Keeps the reference as given; no check is made that it precedes akreditaceDo.
     */
    public void setAkreditaceOd(LocalDateTime akreditaceOd) {
        this.akreditaceOd = akreditaceOd;
    }

    public LocalDateTime getAkreditaceDo() {
        return akreditaceDo;
    }

    public void setAkreditaceDo(LocalDateTime akreditaceDo) {
        this.akreditaceDo = akreditaceDo;
    }

    public LocalDateTime getAkreditaceZtracenaOd() {
        return akreditaceZtracenaOd;
    }

    public void setAkreditaceZtracenaOd(LocalDateTime akreditaceZtracenaOd) {
        this.akreditaceZtracenaOd = akreditaceZtracenaOd;
    }

    public String getAkreditaceCislo() {
        return akreditaceCislo;
    }

    public void setAkreditaceCislo(String akreditaceCislo) {
        this.akreditaceCislo = akreditaceCislo;
    }

    public String getNavaznostNaDalsiSpCz() {
        return navaznostNaDalsiSpCz;
    }

    public void setNavaznostNaDalsiSpCz(String navaznostNaDalsiSpCz) {
        this.navaznostNaDalsiSpCz = navaznostNaDalsiSpCz;
    }

    public String getNavaznostNaDalsiSpAn() {
        return navaznostNaDalsiSpAn;
    }

    public void setNavaznostNaDalsiSpAn(String navaznostNaDalsiSpAn) {
        this.navaznostNaDalsiSpAn = navaznostNaDalsiSpAn;
    }

    public String getNavaznostNaDalsiSpJ3() {
        return navaznostNaDalsiSpJ3;
    }

    public void setNavaznostNaDalsiSpJ3(String navaznostNaDalsiSpJ3) {
        this.navaznostNaDalsiSpJ3 = navaznostNaDalsiSpJ3;
    }

    public String getNavaznostNaDalsiSpJ4() {
        return navaznostNaDalsiSpJ4;
    }

    public void setNavaznostNaDalsiSpJ4(String navaznostNaDalsiSpJ4) {
        this.navaznostNaDalsiSpJ4 = navaznostNaDalsiSpJ4;
    }

    public String getObsahoveZamereniSpCz() {
        return obsahoveZamereniSpCz;
    }

    public void setObsahoveZamereniSpCz(String obsahoveZamereniSpCz) {
        this.obsahoveZamereniSpCz = obsahoveZamereniSpCz;
    }

    public String getObsahoveZamereniSpAn() {
        return obsahoveZamereniSpAn;
    }

    public void setObsahoveZamereniSpAn(String obsahoveZamereniSpAn) {
        this.obsahoveZamereniSpAn = obsahoveZamereniSpAn;
    }

    public String getObsahoveZamereniSpJ3() {
        return obsahoveZamereniSpJ3;
    }

    public void setObsahoveZamereniSpJ3(String obsahoveZamereniSpJ3) {
        this.obsahoveZamereniSpJ3 = obsahoveZamereniSpJ3;
    }

    public String getObsahoveZamereniSpJ4() {
        return obsahoveZamereniSpJ4;
    }

    public void setObsahoveZamereniSpJ4(String obsahoveZamereniSpJ4) {
        this.obsahoveZamereniSpJ4 = obsahoveZamereniSpJ4;
    }

    public String getPozadovanaZdrZpusobilostCz() {
        return pozadovanaZdrZpusobilostCz;
    }

    public void setPozadovanaZdrZpusobilostCz(String pozadovanaZdrZpusobilostCz) {
        this.pozadovanaZdrZpusobilostCz = pozadovanaZdrZpusobilostCz;
    }

    public String getPozadovanaZdrZpusobilostAn() {
        return pozadovanaZdrZpusobilostAn;
    }

    public void setPozadovanaZdrZpusobilostAn(String pozadovanaZdrZpusobilostAn) {
        this.pozadovanaZdrZpusobilostAn = pozadovanaZdrZpusobilostAn;
    }

    public String getPozadovanaZdrZpusobilostJ3() {
        return pozadovanaZdrZpusobilostJ3;
    }

    public void setPozadovanaZdrZpusobilostJ3(String pozadovanaZdrZpusobilostJ3) {
        this.pozadovanaZdrZpusobilostJ3 = pozadovanaZdrZpusobilostJ3;
    }

    public String getPozadovanaZdrZpusobilostJ4() {
        return pozadovanaZdrZpusobilostJ4;
    }

    public void setPozadovanaZdrZpusobilostJ4(String pozadovanaZdrZpusobilostJ4) {
        this.pozadovanaZdrZpusobilostJ4 = pozadovanaZdrZpusobilostJ4;
    }

    public String getProfilAbsolventaCz() {
        return profilAbsolventaCz;
    }

    public void setProfilAbsolventaCz(String profilAbsolventaCz) {
        this.profilAbsolventaCz = profilAbsolventaCz;
    }

    public String getProfilAbsolventaAn() {
        return profilAbsolventaAn;
    }

    public void setProfilAbsolventaAn(String profilAbsolventaAn) {
        this.profilAbsolventaAn = profilAbsolventaAn;
    }

    public String getProfilAbsolventaJ3() {
        return profilAbsolventaJ3;
    }

    public void setProfilAbsolventaJ3(String profilAbsolventaJ3) {
        this.profilAbsolventaJ3 = profilAbsolventaJ3;
    }

    public String getProfilAbsolventaJ4() {
        return profilAbsolventaJ4;
    }

    public void setProfilAbsolventaJ4(String profilAbsolventaJ4) {
        this.profilAbsolventaJ4 = profilAbsolventaJ4;
    }

    public String getPozadavkyRovnyPristupZdrCz() {
        return pozadavkyRovnyPristupZdrCz;
    }

    public void setPozadavkyRovnyPristupZdrCz(String pozadavkyRovnyPristupZdrCz) {
        this.pozadavkyRovnyPristupZdrCz = pozadavkyRovnyPristupZdrCz;
    }

    public String getPozadavkyRovnyPristupZdrAn() {
        return pozadavkyRovnyPristupZdrAn;
    }

    public void setPozadavkyRovnyPristupZdrAn(String pozadavkyRovnyPristupZdrAn) {
        this.pozadavkyRovnyPristupZdrAn = pozadavkyRovnyPristupZdrAn;
    }

    public String getPozadavkyRovnyPristupZdrJ3() {
        return pozadavkyRovnyPristupZdrJ3;
    }

    public void setPozadavkyRovnyPristupZdrJ3(String pozadavkyRovnyPristupZdrJ3) {
        this.pozadavkyRovnyPristupZdrJ3 = pozadavkyRovnyPristupZdrJ3;
    }

    public String getPozadavkyRovnyPristupZdrJ4() {
        return pozadavkyRovnyPristupZdrJ4;
    }

    public void setPozadavkyRovnyPristupZdrJ4(String pozadavkyRovnyPristupZdrJ4) {
        this.pozadavkyRovnyPristupZdrJ4 = pozadavkyRovnyPristupZdrJ4;
    }

    public long getPocetPrijimanych() {
        return pocetPrijimanych;
    }

    public void setPocetPrijimanych(long pocetPrijimanych) {
        this.pocetPrijimanych = pocetPrijimanych;
    }

    public String getPocetPrijimanychPoznamka() {
        return pocetPrijimanychPoznamka;
    }

    public void setPocetPrijimanychPoznamka(String pocetPrijimanychPoznamka) {
        this.pocetPrijimanychPoznamka = pocetPrijimanychPoznamka;
    }

    public String getPredpokladUplatnitelnostiCz() {
        return predpokladUplatnitelnostiCz;
    }

    public void setPredpokladUplatnitelnostiCz(String predpokladUplatnitelnostiCz) {
        this.predpokladUplatnitelnostiCz = predpokladUplatnitelnostiCz;
    }

    public String getPredpokladUplatnitelnostiAn() {
        return predpokladUplatnitelnostiAn;
    }

    public void setPredpokladUplatnitelnostiAn(String predpokladUplatnitelnostiAn) {
        this.predpokladUplatnitelnostiAn = predpokladUplatnitelnostiAn;
    }

    public String getPredpokladUplatnitelnostiJ3() {
        return predpokladUplatnitelnostiJ3;
    }

    public void setPredpokladUplatnitelnostiJ3(String predpokladUplatnitelnostiJ3) {
        this.predpokladUplatnitelnostiJ3 = predpokladUplatnitelnostiJ3;
    }

    public String getPredpokladUplatnitelnostiJ4() {
        return predpokladUplatnitelnostiJ4;
    }

    public void setPredpokladUplatnitelnostiJ4(String predpokladUplatnitelnostiJ4) {
        this.predpokladUplatnitelnostiJ4 = predpokladUplatnitelnostiJ4;
    }

    public String getRegulovanePovolaniCz() {
        return regulovanePovolaniCz;
    }

    public void setRegulovanePovolaniCz(String regulovanePovolaniCz) {
        this.regulovanePovolaniCz = regulovanePovolaniCz;
    }

    public String getRegulovanePovolaniAn() {
        return regulovanePovolaniAn;
    }

    public void setRegulovanePovolaniAn(String regulovanePovolaniAn) {
        this.regulovanePovolaniAn = regulovanePovolaniAn;
    }

    public String getRegulovanePovolaniJ3() {
        return regulovanePovolaniJ3;
    }

    public void setRegulovanePovolaniJ3(String regulovanePovolaniJ3) {
        this.regulovanePovolaniJ3 = regulovanePovolaniJ3;
    }

    public String getRegulovanePovolaniJ4() {
        return regulovanePovolaniJ4;
    }

    public void setRegulovanePovolaniJ4(String regulovanePovolaniJ4) {
        this.regulovanePovolaniJ4 = regulovanePovolaniJ4;
    }

    public String getRegulovanePovolaniUznavaciO() {
        return regulovanePovolaniUznavaciO;
    }

    public void setRegulovanePovolaniUznavaciO(String regulovanePovolaniUznavaciO) {
        this.regulovanePovolaniUznavaciO = regulovanePovolaniUznavaciO;
    }

    public String getMoznePracovniPoziceCz() {
        return moznePracovniPoziceCz;
    }

    public void setMoznePracovniPoziceCz(String moznePracovniPoziceCz) {
        this.moznePracovniPoziceCz = moznePracovniPoziceCz;
    }

    public String getMoznePracovniPoziceAn() {
        return moznePracovniPoziceAn;
    }

    public void setMoznePracovniPoziceAn(String moznePracovniPoziceAn) {
        this.moznePracovniPoziceAn = moznePracovniPoziceAn;
    }

    public String getMoznePracovniPoziceJ3() {
        return moznePracovniPoziceJ3;
    }

    public void setMoznePracovniPoziceJ3(String moznePracovniPoziceJ3) {
        this.moznePracovniPoziceJ3 = moznePracovniPoziceJ3;
    }

    public String getMoznePracovniPoziceJ4() {
        return moznePracovniPoziceJ4;
    }

    public void setMoznePracovniPoziceJ4(String moznePracovniPoziceJ4) {
        this.moznePracovniPoziceJ4 = moznePracovniPoziceJ4;
    }

    public String getVyukaZahranicniPredpis() {
        return vyukaZahranicniPredpis;
    }

    public void setVyukaZahranicniPredpis(String vyukaZahranicniPredpis) {
        this.vyukaZahranicniPredpis = vyukaZahranicniPredpis;
    }

    public String getVyukaAvcrPracoviste() {
        return vyukaAvcrPracoviste;
    }

    public void setVyukaAvcrPracoviste(String vyukaAvcrPracoviste) {
        this.vyukaAvcrPracoviste = vyukaAvcrPracoviste;
    }

    public String getAkreditaceOmezenaDuvod() {
        return akreditaceOmezenaDuvod;
    }

    public void setAkreditaceOmezenaDuvod(String akreditaceOmezenaDuvod) {
        this.akreditaceOmezenaDuvod = akreditaceOmezenaDuvod;
    }

    public String getAkreditaceOmezenaCislo() {
        return akreditaceOmezenaCislo;
    }

    public void setAkreditaceOmezenaCislo(String akreditaceOmezenaCislo) {
        this.akreditaceOmezenaCislo = akreditaceOmezenaCislo;
    }

    /**
     * Returns the very Date object held here, not a copy, so changing it changes this record.
     */
    public Date getAkreditaceOmezenaOd() {
        return akreditaceOmezenaOd;
    }

    /**
     * Keeps the caller's Date object itself; a later change to that object by the caller shows up
     * through getAkreditaceOmezenaOd.
     */
    public void setAkreditaceOmezenaOd(Date akreditaceOmezenaOd) {
        this.akreditaceOmezenaOd = akreditaceOmezenaOd;
    }

    public double getKoefEkonomickeNarocnosti() {
        return koefEkonomickeNarocnosti;
    }

    /**
     * Stores the double as given, with no rounding or range check.
     */
    public void setKoefEkonomickeNarocnosti(double koefEkonomickeNarocnosti) {
        this.koefEkonomickeNarocnosti = koefEkonomickeNarocnosti;
    }

    public String getKodIsced() {
        return kodIsced;
    }

    public void setKodIsced(String kodIsced) {
        this.kodIsced = kodIsced;
    }

    public LocalDate getRegulovanePovolaniDatum() {
        return regulovanePovolaniDatum;
    }

    /**
     * Accepts null, which then comes back from the getter unchanged.
     */
    public void setRegulovanePovolaniDatum(LocalDate regulovanePovolaniDatum) {
        this.regulovanePovolaniDatum = regulovanePovolaniDatum;
    }

    public String getTemataVskp() {
        return temataVskp;
    }

    public void setTemataVskp(String temataVskp) {
        this.temataVskp = temataVskp;
    }

    public String getPraktickaVyuka() {
        return praktickaVyuka;
    }

    public void setPraktickaVyuka(String praktickaVyuka) {
        this.praktickaVyuka = praktickaVyuka;
    }

    public String getSpolupraceSPraxi() {
        return spolupraceSPraxi;
    }

    public void setSpolupraceSPraxi(String spolupraceSPraxi) {
        this.spolupraceSPraxi = spolupraceSPraxi;
    }

    public String getOdbornaPraxe() {
        return odbornaPraxe;
    }

    public void setOdbornaPraxe(String odbornaPraxe) {
        this.odbornaPraxe = odbornaPraxe;
    }

    public String getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    public void setPoznamkaVerejna(String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    public String getTypZaverecnePrace() {
        return typZaverecnePrace;
    }

    public void setTypZaverecnePrace(String typZaverecnePrace) {
        this.typZaverecnePrace = typZaverecnePrace;
    }

    /**
     * Returns 0 when no value has been set.
     */
    public long getHodinovaDotace() {
        return hodinovaDotace;
    }

    public void setHodinovaDotace(long hodinovaDotace) {
        this.hodinovaDotace = hodinovaDotace;
    }

    public String getStupenPozadVzdelani() {
        return stupenPozadVzdelani;
    }

    public void setStupenPozadVzdelani(String stupenPozadVzdelani) {
        this.stupenPozadVzdelani = stupenPozadVzdelani;
    }

    public String getUcelProgramuCzv() {
        return ucelProgramuCzv;
    }

    public void setUcelProgramuCzv(String ucelProgramuCzv) {
        this.ucelProgramuCzv = ucelProgramuCzv;
    }

    public String getPodminkyPokracovaniStudia() {
        return podminkyPokracovaniStudia;
    }

    public void setPodminkyPokracovaniStudia(String podminkyPokracovaniStudia) {
        this.podminkyPokracovaniStudia = podminkyPokracovaniStudia;
    }

    public String getJointDegrees() {
        return jointDegrees;
    }

    public void setJointDegrees(String jointDegrees) {
        this.jointDegrees = jointDegrees;
    }

    /**
     * Reads one of the seven independent tyhoidno values; it is not computed from the others.
     */
    public long getTyhoidnoCelkem() {
        return tyhoidnoCelkem;
    }

    /**
     * Stores only this field; the other tyhoidno fields keep their own values.
     */
    public void setTyhoidnoCelkem(long tyhoidnoCelkem) {
        this.tyhoidnoCelkem = tyhoidnoCelkem;
    }

    public long getTyhoidnoCertifikaty() {
        return tyhoidnoCertifikaty;
    }

    public void setTyhoidnoCertifikaty(long tyhoidnoCertifikaty) {
        this.tyhoidnoCertifikaty = tyhoidnoCertifikaty;
    }

    public long getTyhoidnoOponent() {
        return tyhoidnoOponent;
    }

    public void setTyhoidnoOponent(long tyhoidnoOponent) {
        this.tyhoidnoOponent = tyhoidnoOponent;
    }

    public long getTyhoidnoZaverPrace() {
        return tyhoidnoZaverPrace;
    }

    public void setTyhoidnoZaverPrace(long tyhoidnoZaverPrace) {
        this.tyhoidnoZaverPrace = tyhoidnoZaverPrace;
    }

    public long getTyhoidnoVskp() {
        return tyhoidnoVskp;
    }

    public void setTyhoidnoVskp(long tyhoidnoVskp) {
        this.tyhoidnoVskp = tyhoidnoVskp;
    }

    public long getTyhoidnoVedouci() {
        return tyhoidnoVedouci;
    }

    public void setTyhoidnoVedouci(long tyhoidnoVedouci) {
        this.tyhoidnoVedouci = tyhoidnoVedouci;
    }

    public long getTyhoidnoPredCelkem() {
        return tyhoidnoPredCelkem;
    }

    public void setTyhoidnoPredCelkem(long tyhoidnoPredCelkem) {
        this.tyhoidnoPredCelkem = tyhoidnoPredCelkem;
    }

    public String getTitulRigo() {
        return titulRigo;
    }

    public void setTitulRigo(String titulRigo) {
        this.titulRigo = titulRigo;
    }

    /**
     * Returns a primitive long, starting at 0.
     */
    public long getUcitidnoGarantAdministrace() {
        return ucitidnoGarantAdministrace;
    }

    public void setUcitidnoGarantAdministrace(long ucitidnoGarantAdministrace) {
        this.ucitidnoGarantAdministrace = ucitidnoGarantAdministrace;
    }

    /**
     * Returns the String exactly as stored, with null if never set.
     */
    public String getTiskSpecializaceDiplomADs() {
        return tiskSpecializaceDiplomADs;
    }

    public void setTiskSpecializaceDiplomADs(String tiskSpecializaceDiplomADs) {
        this.tiskSpecializaceDiplomADs = tiskSpecializaceDiplomADs;
    }

    public String getTextNaDiplomu() {
        return textNaDiplomu;
    }

    /**
     * No length or content check; whatever text is passed in is what the getter returns.
     */
    public void setTextNaDiplomu(String textNaDiplomu) {
        this.textNaDiplomu = textNaDiplomu;
    }

    public String getVyukaSpolecnaFakulta() {
        return vyukaSpolecnaFakulta;
    }

    /**
     * The last setter; like all the others, it replaces the field with no side effect on any other
     * field.
     */
    public void setVyukaSpolecnaFakulta(String vyukaSpolecnaFakulta) {
        this.vyukaSpolecnaFakulta = vyukaSpolecnaFakulta;
    }

    /**
     * Prints only stpridno, fakultaSp, typ and czNazev, so two records that differ only in other
     * fields produce identical text.
     */
    @Override
    public String toString() {
        // Builds the text by String concatenation, quoting the three String fields with single
        // quotes and leaving stpridno bare. For example, with stpridno 5, fakultaSp F, typ B and
        // czNazev null, the result is StudijniProgram{stpridno=5, fakultaSp='F', typ='B',
        // czNazev='null'}.
        return "StudijniProgram{" +
                "stpridno=" + stpridno +
                ", fakultaSp='" + fakultaSp + '\'' +
                ", typ='" + typ + '\'' +
                ", czNazev='" + czNazev + '\'' +
                '}';
    }


}
