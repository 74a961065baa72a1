/*
 * Holds the detail record of one study program: its name in several languages, code, titles, type,
 * form, faculty, lengths, credits, guarantors, and a long set of accreditation and description
 * texts, as a JAXB-bound value object written under the root element programInfo. Field access is
 * declared, so JAXB reads and writes the protected fields directly, and the getter and setter
 * pairs serve only Java callers; logic added to an accessor never reaches the XML. The Date fields
 * pass through OnlyDateAdapter in both directions, while every other value is bound by JAXB's
 * default rules. No call order is required; apart from the three primitive numbers, every field
 * starts as null and stays so until set. toString renders every field as one line of text.
 */
package cz.zcu.stag.services.types.programy;

import cz.zcu.stag.services.adapters.OnlyDateAdapter;

import java.util.Date;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Bean obsahující podrobné informace o daném studijním programu a jeho lokalizacích.
 */
@XmlRootElement(name = "programInfo", namespace = "http://stag-ws.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "programInfoType")
public class WSProgramInfoBean {

    /**
     * The required flag on this and the other required fields only shapes a generated schema; a
     * marshaller without a schema set does not reject a null Long here but omits the element, so
     * callers cannot rely on it being present after unmarshalling either.
     */
    @XmlElement(required = true) protected Long stprIdno;
    /**
     * The general name is marked required, while the Czech and English variants below are optional
     * and may each be null independently of it.
     */
    @XmlElement(required = true) protected String nazev;
    @XmlElement protected String nazevCz; // czech name may not be available
    @XmlElement protected String nazevAn; // english name may not be available
    /**
     * Required in the schema like the name; as a plain String it is written exactly as set, with
     * no trimming or format check in this class.
     */
    @XmlElement(required = true) protected String kod;
    /**
     * Four optional title strings, full and short forms for the plain and the Rigo variant; each
     * is independent, and a null one yields no element at all rather than an empty one.
     */
    @XmlElement(required = false) protected String titul;
    @XmlElement(required = false) protected String titulZkr;
    @XmlElement(required = false) protected String titulRigo;
    @XmlElement(required = false) protected String titulRigoZkr;
    /**
     * Type, form and faculty are required strings, held as free text rather than enums, so any
     * value set by a caller is written unchanged.
     */
    @XmlElement(required = true) protected String typ;
    @XmlElement(required = true) protected String forma;
    @XmlElement(required = true) protected String fakulta;
    /**
     * Being a primitive float, this field can never be absent: required=false has no effect on
     * output and the element is always written, as 0.0 when never set. On unmarshalling, a missing
     * element leaves 0.0, which cannot be told apart from an explicit zero.
     */
    @XmlElement(required = false) protected float stdDelka;
    /**
     * Same primitive rule as the standard length: an unset maximum length is written as 0.0, never
     * omitted.
     */
    @XmlElement(required = false) protected float maxDelka;
    /**
     * Primitive int, so it defaults to 0 and is always emitted; compare pocetPrijimanych, which is
     * boxed and can be null.
     */
    @XmlElement(required = false) protected int kredity;
    /**
     * Required string written verbatim; its allowed values are not checked anywhere in this class.
     */
    @XmlElement(required = true) protected String vykazovan;
    /**
     * The validity bounds are plain Strings with no adapter, so they are passed through as text in
     * whatever format the caller supplies, unlike the accreditation Date fields that go through
     * OnlyDateAdapter.
     */
    @XmlElement(required = false) protected String platnyOd;
    @XmlElement(required = false) protected String neplatnyOd;
    /**
     * Free-text goals of the program, optional, stored and written as given.
     */
    @XmlElement(required = false) protected String cile;

    /**
     * The guarantor's name and numeric id are separate fields set through separate setters;
     * nothing here keeps them in step, so one may be null while the other is set.
     */
    @XmlElement(required = false) protected String garant;
    @XmlElement(required = false) protected Long garantUcitIdno;

    /**
     * Second name-plus-id pair for the administrative guarantor, with the same rule: the two
     * values are independent and neither is derived from the other.
     */
    @XmlElement(required = false) protected String garantAdministrace;
    @XmlElement(required = false) protected Long garantAdministraceUcitIdno;

    /**
     * Language and profile are optional free-text strings.
     */
    @XmlElement(required = false) protected String jazyk;
    @XmlElement(required = false) protected String profil;

    protected String akreditacePoNovele; // plati pro akreditace po novele
    protected String akreditaceInstitucionalni; // ano pro institucionalni akreditace
    /**
     * The adapter converts between Date and its XML text on both marshalling and unmarshalling;
     * the text format is defined inside OnlyDateAdapter, not here, and toString shows Date's own
     * rendering instead of that format.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class) protected Date akreditaceOdDate; // platnost akreditace pro stude ohl - od  - datum
    @XmlJavaTypeAdapter(OnlyDateAdapter.class) protected Date akreditaceDoDate; // platnost akreditace pro stude ohl - do  - datum
    @XmlJavaTypeAdapter(OnlyDateAdapter.class) protected Date akreditaceZtracenaOdDate; // akreditace ztracena od - datum
    /**
     * Held as a String rather than a boolean, so the yes/no value is whatever text the caller
     * sets, and no case normalisation happens in this class.
     */
    protected String akreditovanSeSpecializaci; // Ano / NE
    protected String akreditaceCislo; // číslo akreditace
    protected String kodIsced; // kód ISCED
    /**
     * Each multilingual topic is split into Cz, An, J3 and J4 fields that are set and read
     * independently; this class has no fallback from a missing language to another, so each may be
     * null on its own.
     */
    protected String navaznostNaDalsiSpCz; // Navazující studijní programy (text) CZ
    protected String navaznostNaDalsiSpAn; // Navazující studijní programy (text) EN
    protected String navaznostNaDalsiSpJ3; // Navazující studijní programy (text) J3
    protected String navaznostNaDalsiSpJ4; // Navazující studijní programy (text) J4
    protected String obsahoveZamereniCz; // Obsahové zaměření CZ
    protected String obsahoveZamereniAn; // Obsahové zaměření EN
    protected String obsahoveZamereniJ3; // Obsahové zaměření J3
    protected String obsahoveZamereniJ4; // Obsahové zaměření J4
    protected String pozadovanaZdrZpusobilostCz; // Požadovaná zdravotní způsobilost CZ
    protected String pozadovanaZdrZpusobilostAn; // Požadovaná zdravotní způsobilost EN
    protected String pozadovanaZdrZpusobilostJ3; // Požadovaná zdravotní způsobilost J3
    protected String pozadovanaZdrZpusobilostJ4; // Požadovaná zdravotní způsobilost J4
    protected String profilAbsolventaCz; // Profil absolventa CZ
    protected String profilAbsolventaAn; // Profil absolventa EN
    protected String profilAbsolventaJ3; // Profil absolventa J3
    protected String profilAbsolventaJ4; // Profil absolventa J4
    /**
     * Boxed Integer, so null means no count is known; this differs from kredity, which always
     * carries a number.
     */
    protected Integer pocetPrijimanych; // Počet přijímaných studentů
    protected String pocetPrijimanychPoznamka; // Počet přijímaných studentů (poznamka)
    protected String pozadavkyNaPrijetiCz; // Požadavky na přijetí CZ
    protected String pozadavkyNaPrijetiAn; // Požadavky na přijetí EN
    /**
     * Despite the name, this is an ordinary String with no URL parsing or validation; free text
     * and links are stored alike.
     */
    protected String pozadavkyNaPrijetiUrl; //Požadavky na přijetí somouvislý text může být i URL odkaz
    protected String pozadavkyRovnyPristupZdrCz; // Obecné požadavky na zajištění rovného přístupu studia studentů se zdravotním postižením CZ
    protected String pozadavkyRovnyPristupZdrAn; // Obecné požadavky na zajištění rovného přístupu studia studentů se zdravotním postižením EN
    protected String pozadavkyRovnyPristupZdrJ3; // Obecné požadavky na zajištění rovného přístupu studia studentů se zdravotním postižením J3
    protected String pozadavkyRovnyPristupZdrJ4; // Obecné požadavky na zajištění rovného přístupu studia studentů se zdravotním postižením J4
    protected String predpokladUplatitelnostiCz; // Údaje o předpokladech pro uplatnitelnost CZ
    protected String predpokladUplatitelnostiAn; // Údaje o předpokladech pro uplatnitelnost EN
    protected String predpokladUplatitelnostiJ3; // Údaje o předpokladech pro uplatnitelnost J3
    protected String predpokladUplatitelnostiJ4; // Údaje o předpokladech pro uplatnitelnost J4
    protected String regulovanePovolaniCz; // Údaje o zaměření na regulovaná povolání CZ
    protected String regulovanePovolaniAn; // Údaje o zaměření na regulovaná povolání EN
    protected String regulovanePovolaniJ3; // Údaje o zaměření na regulovaná povolání J3
    protected String regulovanePovolaniJ4; // Údaje o zaměření na regulovaná povolání J4
    /**
     * Optional text naming the recognising authority, independent of the four language fields
     * above it and of the date below it.
     */
    protected String regulovanePovolaniUznavaciO; // Údaje o zaměření na regulovaná povolání - úřad oprávněný k uzn
    /**
     * Placing the annotation on its own line has the same effect as the inline form used for the
     * other dates: this field also passes through OnlyDateAdapter.
     */
    @XmlJavaTypeAdapter(OnlyDateAdapter.class)
    protected Date regulovanePovolaniDatum; // Údaje o zaměření na regulovaná povolání - datum žádosti o ověření SP
    protected String moznePracovniPoziceCz; // Údaje o možných pracovních pozicích CZ
    protected String moznePracovniPoziceAn; // Údaje o možných pracovních pozicích EN
    protected String moznePracovniPoziceJ3; // Údaje o možných pracovních pozicích J3
    protected String moznePracovniPoziceJ4; // Údaje o možných pracovních pozicích J4
    /**
     * The two teaching-agreement fields are free text, not references to other records, and are
     * written verbatim.
     */
    protected String vyukaZahranicniPredpis; // Předpis o smlouvě nebo memorandum o spolupráci se zahraničním partnerem týkající se výuky studijního programu
    protected String vyukaAVCRPracoviste; // Smlouva o výuce studijního programu v zařízení Akademie věd ČR příslušném pracovišti
    /**
     * Reason, number and start date of a restricted accreditation are three independent fields;
     * setting one does not require or fill the others.
     */
    protected String akreditaceOmezenaDuvod; // Duvod omezeni akreditace této studijní programu / kombinace specializace
    protected String akreditaceOmezenaCislo; // Cislo omezeni akreditace této studijní programu / kombinace specializace
    @XmlJavaTypeAdapter(OnlyDateAdapter.class) protected Date akreditaceOmezenaOd; // Omezení akreditace této studijní programu / kombinace specializace od
    /**
     * Boxed Double, so an unknown coefficient stays null and the element is omitted, rather than
     * being written as 0.0.
     */
    protected Double koefEkonomickeNarocnosti; // AKR: Koeficient ekonomické náročnosti (CZV dle MŠMT)
    protected String typickaTemataVskp; // Obecné informace o typických rozsahu a tématech vysokoškolských kvalifikačních prací
    protected String praktickaVyuka; // Obecné informace o praktické výuce
    protected String spolupraceSPraxi; // Vysvětlení primárního typu spolupráce s uživateli absolventů zejména z pracovní sféry při uskutečňování akreditovaných studijních programů
    protected String odbornaPraxe; // Upřesnění podmínek, rozsahu a organizačního zajištění povinné souvislé praxe – pokud její součástí je studijních programů
    /**
     * Held as text even though it reads like a flag; whatever string is set is written unchanged.
     */
    protected String jointDegrees; // Program je akreditován včetně povinné specializace a vydáváme společný diplom s jednou nebo více zahraničními vysokými školami
    protected String poznamkaVerejna; // Verejna poznamka akreditace
    protected String podminkyPokracovaniStudia; // Podminky pokracovani ve studiu - hlavne u uceleneho programu
    /**
     * The two diploma names are separate from nazev, nazevCz and nazevAn and are not derived from
     * them, so each must be set explicitly.
     */
    protected String nazevProDiplomCz; // Oficiální název, který bude uveden na zadní stranu diplomu CZ
    protected String nazevProDiplomAn; // Oficiální název, který bude uveden na zadní stranu diplomu AN

    /**
     * Every accessor pair below is a plain read or write of one field; JAXB bypasses them, so
     * marshalled output reflects the fields even if an accessor is changed.
     */
    public Long getStprIdno() {
        return stprIdno;
    }

    /**
     * Accepts null, which clears the id despite the field being marked required.
     */
    public void setStprIdno(Long stprIdno) {
        this.stprIdno = stprIdno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getNazevCz() {
        return nazevCz;
    }

    public void setNazevCz(String nazevCz) {
        this.nazevCz = nazevCz;
    }

    public String getNazevAn() {
        return nazevAn;
    }

    public void setNazevAn(String nazevAn) {
        this.nazevAn = nazevAn;
    }

    public String getKod() {
        return kod;
    }

    public void setKod(String kod) {
        this.kod = kod;
    }

    public String getTitul() {
        return titul;
    }

    public void setTitul(String titul) {
        this.titul = titul;
    }

    public String getTitulZkr() {
        return titulZkr;
    }

    public void setTitulZkr(String titulZkr) {
        this.titulZkr = titulZkr;
    }

    public String getTitulRigo() {
        return titulRigo;
    }

    public void setTitulRigo(String titulRigo) {
        this.titulRigo = titulRigo;
    }

    public String getTitulRigoZkr() {
        return titulRigoZkr;
    }

    public void setTitulRigoZkr(String titulRigoZkr) {
        this.titulRigoZkr = titulRigoZkr;
    }

    public String getTyp() {
        return typ;
    }

    public void setTyp(String typ) {
        this.typ = typ;
    }

    public String getForma() {
        return forma;
    }

    public void setForma(String forma) {
        this.forma = forma;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    /**
     * Returns 0.0f when nothing was set or the element was missing on input, since the primitive
     * field cannot hold null.
     */
    public float getStdDelka() {
        return stdDelka;
    }

    public void setStdDelka(float stdDelka) {
        this.stdDelka = stdDelka;
    }

    public float getMaxDelka() {
        return maxDelka;
    }

    public void setMaxDelka(float maxDelka) {
        this.maxDelka = maxDelka;
    }

    /**
     * Returns 0 for an unset value; callers cannot distinguish "no credits given" from zero
     * credits.
     */
    public int getKredity() {
        return kredity;
    }

    public void setKredity(int kredity) {
        this.kredity = kredity;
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

    public void setPlatnyOd(String platnyOd) {
        this.platnyOd = platnyOd;
    }

    public String getNeplatnyOd() {
        return neplatnyOd;
    }

    public void setNeplatnyOd(String neplatnyOd) {
        this.neplatnyOd = neplatnyOd;
    }

    public String getCile() {
        return cile;
    }

    public void setCile(String cile) {
        this.cile = cile;
    }

    public String getGarant() {
        return garant;
    }

    public void setGarant(String garant) {
        this.garant = garant;
    }

    public Long getGarantUcitIdno() {
        return garantUcitIdno;
    }

    public void setGarantUcitIdno(Long garantUcitIdno) {
        this.garantUcitIdno = garantUcitIdno;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getProfil() {
        return profil;
    }

    public void setProfil(String profil) {
        this.profil = profil;
    }

    public String getAkreditacePoNovele() {
        return akreditacePoNovele;
    }

    public void setAkreditacePoNovele(String akreditacePoNovele) {
        this.akreditacePoNovele = akreditacePoNovele;
    }

    public String getAkreditaceInstitucionalni() {
        return akreditaceInstitucionalni;
    }

    public void setAkreditaceInstitucionalni(String akreditaceInstitucionalni) {
        this.akreditaceInstitucionalni = akreditaceInstitucionalni;
    }

    /**
     * Returns the stored Date object itself, so a caller that mutates it changes this bean's value
     * as well.
     */
    public Date getAkreditaceOdDate() {
        return akreditaceOdDate;
    }

    /**
     * Keeps the caller's Date reference as is; later changes to that object by the caller show up
     * in this bean and in its marshalled output.
     */
    public void setAkreditaceOdDate(Date akreditaceOdDate) {
        this.akreditaceOdDate = akreditaceOdDate;
    }

    public Date getAkreditaceDoDate() {
        return akreditaceDoDate;
    }

    public void setAkreditaceDoDate(Date akreditaceDoDate) {
        this.akreditaceDoDate = akreditaceDoDate;
    }

    public Date getAkreditaceZtracenaOdDate() {
        return akreditaceZtracenaOdDate;
    }

    public void setAkreditaceZtracenaOdDate(Date akreditaceZtracenaOdDate) {
        this.akreditaceZtracenaOdDate = akreditaceZtracenaOdDate;
    }

    public String getAkreditovanSeSpecializaci() {
        return akreditovanSeSpecializaci;
    }

    public void setAkreditovanSeSpecializaci(String akreditovanSeSpecializaci) {
        this.akreditovanSeSpecializaci = akreditovanSeSpecializaci;
    }

    public String getAkreditaceCislo() {
        return akreditaceCislo;
    }

    public void setAkreditaceCislo(String akreditaceCislo) {
        this.akreditaceCislo = akreditaceCislo;
    }

    public String getKodIsced() {
        return kodIsced;
    }

    public void setKodIsced(String kodIsced) {
        this.kodIsced = kodIsced;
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

    public String getObsahoveZamereniCz() {
        return obsahoveZamereniCz;
    }

    public void setObsahoveZamereniCz(String obsahoveZamereniCz) {
        this.obsahoveZamereniCz = obsahoveZamereniCz;
    }

    public String getObsahoveZamereniAn() {
        return obsahoveZamereniAn;
    }

    public void setObsahoveZamereniAn(String obsahoveZamereniAn) {
        this.obsahoveZamereniAn = obsahoveZamereniAn;
    }

    public String getObsahoveZamereniJ3() {
        return obsahoveZamereniJ3;
    }

    public void setObsahoveZamereniJ3(String obsahoveZamereniJ3) {
        this.obsahoveZamereniJ3 = obsahoveZamereniJ3;
    }

    public String getObsahoveZamereniJ4() {
        return obsahoveZamereniJ4;
    }

    public void setObsahoveZamereniJ4(String obsahoveZamereniJ4) {
        this.obsahoveZamereniJ4 = obsahoveZamereniJ4;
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

    /**
     * May return null; assigning the result directly to an int unboxes it and throws
     * NullPointerException for an unset count.
     */
    public Integer getPocetPrijimanych() {
        return pocetPrijimanych;
    }

    public void setPocetPrijimanych(Integer pocetPrijimanych) {
        this.pocetPrijimanych = pocetPrijimanych;
    }

    public String getPocetPrijimanychPoznamka() {
        return pocetPrijimanychPoznamka;
    }

    public void setPocetPrijimanychPoznamka(String pocetPrijimanychPoznamka) {
        this.pocetPrijimanychPoznamka = pocetPrijimanychPoznamka;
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

    public String getPredpokladUplatitelnostiCz() {
        return predpokladUplatitelnostiCz;
    }

    public void setPredpokladUplatitelnostiCz(String predpokladUplatitelnostiCz) {
        this.predpokladUplatitelnostiCz = predpokladUplatitelnostiCz;
    }

    public String getPredpokladUplatitelnostiAn() {
        return predpokladUplatitelnostiAn;
    }

    public void setPredpokladUplatitelnostiAn(String predpokladUplatitelnostiAn) {
        this.predpokladUplatitelnostiAn = predpokladUplatitelnostiAn;
    }

    public String getPredpokladUplatitelnostiJ3() {
        return predpokladUplatitelnostiJ3;
    }

    public void setPredpokladUplatitelnostiJ3(String predpokladUplatitelnostiJ3) {
        this.predpokladUplatitelnostiJ3 = predpokladUplatitelnostiJ3;
    }

    public String getPredpokladUplatitelnostiJ4() {
        return predpokladUplatitelnostiJ4;
    }

    public void setPredpokladUplatitelnostiJ4(String predpokladUplatitelnostiJ4) {
        this.predpokladUplatitelnostiJ4 = predpokladUplatitelnostiJ4;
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

    public Date getRegulovanePovolaniDatum() {
        return regulovanePovolaniDatum;
    }

    public void setRegulovanePovolaniDatum(Date regulovanePovolaniDatum) {
        this.regulovanePovolaniDatum = regulovanePovolaniDatum;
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

    public String getVyukaAVCRPracoviste() {
        return vyukaAVCRPracoviste;
    }

    public void setVyukaAVCRPracoviste(String vyukaAVCRPracoviste) {
        this.vyukaAVCRPracoviste = vyukaAVCRPracoviste;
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

    public Date getAkreditaceOmezenaOd() {
        return akreditaceOmezenaOd;
    }

    public void setAkreditaceOmezenaOd(Date akreditaceOmezenaOd) {
        this.akreditaceOmezenaOd = akreditaceOmezenaOd;
    }

    /**
     * May return null as well; unboxing into a primitive double throws NullPointerException when
     * the coefficient was never set.
     */
    public Double getKoefEkonomickeNarocnosti() {
        return koefEkonomickeNarocnosti;
    }

    public void setKoefEkonomickeNarocnosti(Double koefEkonomickeNarocnosti) {
        this.koefEkonomickeNarocnosti = koefEkonomickeNarocnosti;
    }

    public String getTypickaTemataVskp() {
        return typickaTemataVskp;
    }

    public void setTypickaTemataVskp(String typickaTemataVskp) {
        this.typickaTemataVskp = typickaTemataVskp;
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

    public String getJointDegrees() {
        return jointDegrees;
    }

    public void setJointDegrees(String jointDegrees) {
        this.jointDegrees = jointDegrees;
    }

    public String getPoznamkaVerejna() {
        return poznamkaVerejna;
    }

    public void setPoznamkaVerejna(String poznamkaVerejna) {
        this.poznamkaVerejna = poznamkaVerejna;
    }

    public String getPodminkyPokracovaniStudia() {
        return podminkyPokracovaniStudia;
    }

    public void setPodminkyPokracovaniStudia(String podminkyPokracovaniStudia) {
        this.podminkyPokracovaniStudia = podminkyPokracovaniStudia;
    }

    /**
     * These accessors sit here, apart from their fields, but their position has no effect on XML
     * element order or on toString output.
     */
    public String getGarantAdministrace() {
        return garantAdministrace;
    }

    public void setGarantAdministrace(String garantAdministrace) {
        this.garantAdministrace = garantAdministrace;
    }

    public Long getGarantAdministraceUcitIdno() {
        return garantAdministraceUcitIdno;
    }

    public void setGarantAdministraceUcitIdno(Long garantAdministraceUcitIdno) {
        this.garantAdministraceUcitIdno = garantAdministraceUcitIdno;
    }

    public String getNazevProDiplomCz() {
        return nazevProDiplomCz;
    }

    public void setNazevProDiplomCz(String nazevProDiplomCz) {
        this.nazevProDiplomCz = nazevProDiplomCz;
    }

    public String getNazevProDiplomAn() {
        return nazevProDiplomAn;
    }

    public void setNazevProDiplomAn(String nazevProDiplomAn) {
        this.nazevProDiplomAn = nazevProDiplomAn;
    }

    /**
     * Output order follows the order written in this method, not the XML element order, and a
     * field added to the class appears here only if also added to this chain.
     */
    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers and dates are not, so an unset string
        // prints as 'null' inside quotes, for example nazevCz='null', while an unset Long prints
        // as bare null, and an unset float prints as 0.0.
        return "WSProgramInfoBean{" +
                "stprIdno=" + stprIdno +
                ", nazev='" + nazev + '\'' +
                ", nazevCz='" + nazevCz + '\'' +
                ", nazevAn='" + nazevAn + '\'' +
                ", kod='" + kod + '\'' +
                ", titul='" + titul + '\'' +
                ", titulZkr='" + titulZkr + '\'' +
                ", titulRigo='" + titulRigo + '\'' +
                ", titulRigoZkr='" + titulRigoZkr + '\'' +
                ", typ='" + typ + '\'' +
                ", forma='" + forma + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", stdDelka=" + stdDelka +
                ", maxDelka=" + maxDelka +
                ", kredity=" + kredity +
                ", vykazovan='" + vykazovan + '\'' +
                ", platnyOd='" + platnyOd + '\'' +
                ", neplatnyOd='" + neplatnyOd + '\'' +
                ", cile='" + cile + '\'' +
                ", garant='" + garant + '\'' +
                ", garantUcitIdno=" + garantUcitIdno +
                ", garantAdministrace='" + garantAdministrace + '\'' +
                ", garantAdministraceUcitIdno=" + garantAdministraceUcitIdno +
                ", jazyk='" + jazyk + '\'' +
                ", profil='" + profil + '\'' +
                ", akreditacePoNovele='" + akreditacePoNovele + '\'' +
                ", akreditaceInstitucionalni='" + akreditaceInstitucionalni + '\'' +
                ", akreditaceOdDate=" + akreditaceOdDate +
                ", akreditaceDoDate=" + akreditaceDoDate +
                ", akreditaceZtracenaOdDate=" + akreditaceZtracenaOdDate +
                ", akreditovanSeSpecializaci='" + akreditovanSeSpecializaci + '\'' +
                ", akreditaceCislo='" + akreditaceCislo + '\'' +
                ", kodIsced='" + kodIsced + '\'' +
                ", navaznostNaDalsiSpCz='" + navaznostNaDalsiSpCz + '\'' +
                ", navaznostNaDalsiSpAn='" + navaznostNaDalsiSpAn + '\'' +
                ", navaznostNaDalsiSpJ3='" + navaznostNaDalsiSpJ3 + '\'' +
                ", navaznostNaDalsiSpJ4='" + navaznostNaDalsiSpJ4 + '\'' +
                ", obsahoveZamereniCz='" + obsahoveZamereniCz + '\'' +
                ", obsahoveZamereniAn='" + obsahoveZamereniAn + '\'' +
                ", obsahoveZamereniJ3='" + obsahoveZamereniJ3 + '\'' +
                ", obsahoveZamereniJ4='" + obsahoveZamereniJ4 + '\'' +
                ", pozadovanaZdrZpusobilostCz='" + pozadovanaZdrZpusobilostCz + '\'' +
                ", pozadovanaZdrZpusobilostAn='" + pozadovanaZdrZpusobilostAn + '\'' +
                ", pozadovanaZdrZpusobilostJ3='" + pozadovanaZdrZpusobilostJ3 + '\'' +
                ", pozadovanaZdrZpusobilostJ4='" + pozadovanaZdrZpusobilostJ4 + '\'' +
                ", profilAbsolventaCz='" + profilAbsolventaCz + '\'' +
                ", profilAbsolventaAn='" + profilAbsolventaAn + '\'' +
                ", profilAbsolventaJ3='" + profilAbsolventaJ3 + '\'' +
                ", profilAbsolventaJ4='" + profilAbsolventaJ4 + '\'' +
                ", pocetPrijimanych=" + pocetPrijimanych +
                ", pocetPrijimanychPoznamka='" + pocetPrijimanychPoznamka + '\'' +
                ", pozadavkyNaPrijetiCz='" + pozadavkyNaPrijetiCz + '\'' +
                ", pozadavkyNaPrijetiAn='" + pozadavkyNaPrijetiAn + '\'' +
                ", pozadavkyNaPrijetiUrl='" + pozadavkyNaPrijetiUrl + '\'' +
                ", pozadavkyRovnyPristupZdrCz='" + pozadavkyRovnyPristupZdrCz + '\'' +
                ", pozadavkyRovnyPristupZdrAn='" + pozadavkyRovnyPristupZdrAn + '\'' +
                ", pozadavkyRovnyPristupZdrJ3='" + pozadavkyRovnyPristupZdrJ3 + '\'' +
                ", pozadavkyRovnyPristupZdrJ4='" + pozadavkyRovnyPristupZdrJ4 + '\'' +
                ", predpokladUplatitelnostiCz='" + predpokladUplatitelnostiCz + '\'' +
                ", predpokladUplatitelnostiAn='" + predpokladUplatitelnostiAn + '\'' +
                ", predpokladUplatitelnostiJ3='" + predpokladUplatitelnostiJ3 + '\'' +
                ", predpokladUplatitelnostiJ4='" + predpokladUplatitelnostiJ4 + '\'' +
                ", regulovanePovolaniCz='" + regulovanePovolaniCz + '\'' +
                ", regulovanePovolaniAn='" + regulovanePovolaniAn + '\'' +
                ", regulovanePovolaniJ3='" + regulovanePovolaniJ3 + '\'' +
                ", regulovanePovolaniJ4='" + regulovanePovolaniJ4 + '\'' +
                ", regulovanePovolaniUznavaciO='" + regulovanePovolaniUznavaciO + '\'' +
                ", regulovanePovolaniDatum=" + regulovanePovolaniDatum +
                ", moznePracovniPoziceCz='" + moznePracovniPoziceCz + '\'' +
                ", moznePracovniPoziceAn='" + moznePracovniPoziceAn + '\'' +
                ", moznePracovniPoziceJ3='" + moznePracovniPoziceJ3 + '\'' +
                ", moznePracovniPoziceJ4='" + moznePracovniPoziceJ4 + '\'' +
                ", vyukaZahranicniPredpis='" + vyukaZahranicniPredpis + '\'' +
                ", vyukaAVCRPracoviste='" + vyukaAVCRPracoviste + '\'' +
                ", akreditaceOmezenaDuvod='" + akreditaceOmezenaDuvod + '\'' +
                ", akreditaceOmezenaCislo='" + akreditaceOmezenaCislo + '\'' +
                ", akreditaceOmezenaOd=" + akreditaceOmezenaOd +
                ", koefEkonomickeNarocnosti=" + koefEkonomickeNarocnosti +
                ", typickaTemataVskp='" + typickaTemataVskp + '\'' +
                ", praktickaVyuka='" + praktickaVyuka + '\'' +
                ", spolupraceSPraxi='" + spolupraceSPraxi + '\'' +
                ", odbornaPraxe='" + odbornaPraxe + '\'' +
                ", jointDegrees='" + jointDegrees + '\'' +
                ", poznamkaVerejna='" + poznamkaVerejna + '\'' +
                ", podminkyPokracovaniStudia='" + podminkyPokracovaniStudia + '\'' +
                ", nazevProDiplomCz='" + nazevProDiplomCz + '\'' +
                ", nazevProDiplomAn='" + nazevProDiplomAn + '\'' +
                '}';
    }
}
