/*
 * Holds one record as a mutable bean whose fields are reached through plain getters and setters
 * that store and return values as given, with no checks and no copies, so arrays and lists are
 * shared with whoever passed them in. Three rating-scale lists are filled by loadTypyHodnoceni,
 * which asks a HodnoceniManager for the valid entries of the types tyhoidnoVskp, tyhoidnoOponent
 * and tyhoidnoVedouci in the year held in akadRokProStupHodn; those ids and that year must be set
 * before the call. The three get...Value(Locale) methods then look up hodnidnoVskp,
 * hodnidnoOponent and hodnidnoVedouci in those lists and return localized text, or "--" when
 * nothing matches. toString prints every field.
 */
package cz.zcu.stag.dao.student.beans;

import cz.zcu.stag.dao.hodnoceni.Hodnoceni;
import cz.zcu.stag.dao.hodnoceni.HodnoceniManager;
import cz.zcu.stag.dao.oceneni.Oceneni;

import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;

/**
 * Trida pro modelovani kvalifikacni prace daneho studenta
 */
public class KvalifikacniPraceStudenta {

    /**
     * An int, so an unset value reads as 0 rather than null, and that 0 cannot be told apart from
     * a stored 0; the same holds for every other int field in this class, such as znamkaVed,
     * znamka, komiidno or pokusCislo.
     */
    private int adipidno;
    /**
     * String, LocalDateTime, array and list fields stay null until a setter runs, and toString
     * then prints them as the text "null".
     */
    private String identifikator;
    private String temaHlavni;
    private String temaHlavniAng;
    private String temaSoubezne;
    private String temaVedlejsi;
    private String osCislo;
    private String rozsahGrPr;
    private String rozsahPrZpr;
    private String seznamLiter;
    private String zasady;
    /**
     * Plain int with no range check in its setter, so any value, negative ones included, is stored
     * as given; znamkaOpon and znamka behave the same way.
     */
    private int znamkaVed;
    /**
     * LocalDateTime carries no zone or offset, so this and the other date fields hold bare
     * wall-clock values, and comparing them across sources only works if all writers used the same
     * zone.
     */
    private LocalDateTime datVed;
    private String posudekVed;
    private int znamkaOpon;
    private LocalDateTime datOpon;
    private String posudekOpon;
    private LocalDateTime datZadani;
    private LocalDateTime planDatOdevzdani;
    private LocalDateTime datOdevzdani;
    private LocalDateTime datVystaveni;
    private int znamka;
    private String prubehObhajoby;
    private String vyjadreni;
    /**
     * Kept as free text; the class never checks it against a set of allowed values, so whatever
     * the caller stores is returned and printed unchanged.
     */
    private String status;
    private String jazyk;
    private String knihovna;
    private LocalDateTime datKnihovna;
    private String rozsahSt;
    private String klicSlova;
    private String ilustrace;
    private String mapy;
    private String plany;
    private String noty;
    private String portrety;
    private LocalDateTime datObhajoby;
    private String vyjadreniCizi;
    private String klicSlovaCizi;
    private String prevzatoKnihovna;
    private String knihovnaOdeslano;
    private String prilohy;
    private String formaPublikace;
    private String tisknout;
    /**
     * owner, dateOfInsert, updator and dateOfUpdate are ordinary fields; nothing in this class
     * fills or refreshes them when other setters run, so the caller must set them itself.
     */
    private String owner;
    private LocalDateTime dateOfInsert;
    private String updator;
    private LocalDateTime dateOfUpdate;
    private int ucitidnoDekan;
    private int ucitidnoVedkat;
    private String pracZkr;
    private String nazevDleStud;
    private String mistoVystaveni;
    private int ucitidnoZkous;
    private String grafy;
    private String schemata;
    private String tabulky;
    private String url;
    private String typSouboru;
    /**
     * Held as an int array whose reference the getter and setter pass through directly, so a
     * caller that writes into the returned array changes this bean as well.
     */
    private int[] ulozenySoubor;
    private String ulozenySouborNazev;
    private String ulozenySouborPozn;
    /**
     * Stored independently of ulozenySoubor; nothing here derives it from the array's length or
     * keeps the two in step, so a caller replacing the array must update this value itself.
     */
    private int ulozenySouborVelikost;
    private String ctxFormat;
    /**
     * Shared by reference through its accessors, like ulozenySoubor; its name and address sit in
     * souborVedouciNazev and souborVedouciUrl, which are set on their own and not checked against
     * the array.
     */
    private int[] souborVedouci;
    /**
     * Same pattern as souborVedouci: the array, souborOponentNazev and souborOponentUrl are three
     * separate values that only the caller keeps consistent.
     */
    private int[] souborOponent;
    private String souborOponentNazev;
    private String souborVedouciNazev;
    private String hodnoceniZk;
    private String slovniHodnoceni;
    /** Adresa k ulozenemu souboru */
    private String ulozenySouborUrl;
    /** Adresa ke stazeni posudku oponenta */
    private String souborOponentUrl;
    /** Adresa ke stazeni posudku vedouciho */
    private String souborVedouciUrl;
    /** Pocet nalezenych podobnych dokumentu */
    private int plagiatPocetPodobnych;
    /** Datum provedeni kontroly podobnosti, pokud je jiz provedena */
    private LocalDateTime plagiatDatum;
    /** Zjistena nejvyssi podobnost */
    private int plagiatNejPodobnost;
    /** Vysledek kontroly podobnosti */
    private int[] plagiatResult;
    /** Stav kontroly plagiatorstvi */
    private int plagiatStav;
    /**
     * souborPrubehObhajobyNazev and souborPrubehObhajobyUrl describe the array in
     * souborPrubehObhajoby, but each is set separately and none is computed from another.
     */
    private String souborPrubehObhajobyNazev;
    private String souborPrubehObhajobyUrl;
    /**
     * Another int array shared by reference through its getter and setter, so changes made through
     * either side are visible on the other.
     */
    private int[] souborPrubehObhajoby;
    /**
     * The plagiatPosouzeni fields and plagiatKomentar are stored apart from the numeric plagiat
     * fields above; setting one never clears or updates the others.
     */
    private String plagiatPosouzeniPodobnosti;
    private int plagiatPosouzeniUcitidno;
    private LocalDateTime plagiatPosouzeniDatum;
    private String plagiatKomentar;
    private int komiidno;
    /**
     * zkontrolovano and uznano are Strings rather than booleans, so the class keeps whatever text
     * the caller stores and applies no meaning to it.
     */
    private String zkontrolovano;
    private String uznano;
    private int kkdyidno;
    private int oboridno;
    private String nazevDleStudAn;
    private LocalDateTime zneplatneniDatum;
    private String zneplatneniDuvod;
    /**
     * Text kept beside the LocalDateTime planDatOdevzdani; neither is computed from the other
     * here, so if both should agree the caller must set both.
     */
    private String planDatOdevzdaniText;
    private String zadanoFirmou;
    /**
     * The three hodnidno ids are the keys the get...Value methods search for in the matching scale
     * list; left at their default 0, they only match a scale entry whose id is 0.
     */
    private int hodnidnoVedouci;
    private int hodnidnoOponent;
    private int hodnidnoVskp;
    /**
     * The three tyhoidno ids are passed, with akadRokProStupHodn, to getVsechnaPlatnaHodnoceniTypu
     * by loadTypyHodnoceni; changing one later does not refresh its list until that method runs
     * again.
     */
    private int tyhoidnoVskp;
    private int tyhoidnoVedouci;
    private int tyhoidnoOponent;
    private LocalDateTime hodnidnoVskpDou;
    /**
     * An int counter with default 0; nothing in this class increments it, so it only changes
     * through its setter.
     */
    private int pokusCislo;
    private String poslatDoKnihovny;
    private String nazevVyslednyCz;
    private String nazevVyslednyAn;
    private LocalDateTime odsouhlaseniDou;
    /**
     * kkdyidnoPoradi and kkdyidnoDou sit beside kkdyidno but are set independently; the class does
     * not tie them together.
     */
    private int kkdyidnoPoradi;
    private LocalDateTime kkdyidnoDou;
    /**
     * A String held apart from the oceneniOceneni list; this class never builds one from the
     * other, so they can disagree if only one is set.
     */
    private String oceneni;
    private String oceneniPoznamka;

    /**
     * plagiatSystem, plagiatResultUrl and plagiatResultMime are plain strings set separately from
     * plagiatResult, which holds its data as an int array.
     */
    private String plagiatSystem;
    private String plagiatResultUrl;
    /**
     * Two separate counters; nothing in this class sums, compares or resets them.
     */
    private int pocetHlasuAno;
    private int pocetHlasuNe;
    private String plagiatResultMime;


    /* ===================================================================
     *             P O M O C N E    P R O M E N N E
     * ===================================================================*/

    private List<Hodnoceni> stupniceHodnoceniVSKP;
    /**
     * Each of the three scale lists stays null until loadTypyHodnoceni or its setter runs; the
     * matching get...Value method streams over the list and throws NullPointerException while it
     * is null.
     */
    private List<Hodnoceni> stupniceHodnoceniVedouci;
    /**
     * Filled from tyhoidnoOponent and read only by getHodnidnoOponentValue and toString.
     */
    private List<Hodnoceni> stupniceHodnoceniOponent;

    /** Akademicky rok pro ktery budou nacteny hodnoceni daneho typu */
    private String akadRokProStupHodn;

    /**
     * Filled only through setOceneniOceneni; loadTypyHodnoceni does not touch it, and toString
     * prints it through the list's own toString.
     */
    private List<Oceneni> oceneniOceneni;

    public String getTemaHlavni() {
        return temaHlavni;
    }

    public void setTemaHlavni(String temaHlavni) {
        this.temaHlavni = temaHlavni;
    }

    public String getTemaHlavniAng() {
        return temaHlavniAng;
    }

    public void setTemaHlavniAng(String temaHlavniAng) {
        this.temaHlavniAng = temaHlavniAng;
    }

    public String getTemaSoubezne() {
        return temaSoubezne;
    }

    public void setTemaSoubezne(String temaSoubezne) {
        this.temaSoubezne = temaSoubezne;
    }

    public String getTemaVedlejsi() {
        return temaVedlejsi;
    }

    public void setTemaVedlejsi(String temaVedlejsi) {
        this.temaVedlejsi = temaVedlejsi;
    }

    public String getRozsahGrPr() {
        return rozsahGrPr;
    }

    public void setRozsahGrPr(String rozsahGrPr) {
        this.rozsahGrPr = rozsahGrPr;
    }

    public String getRozsahPrZpr() {
        return rozsahPrZpr;
    }

    public void setRozsahPrZpr(String rozsahPrZpr) {
        this.rozsahPrZpr = rozsahPrZpr;
    }

    public String getSeznamLiter() {
        return seznamLiter;
    }

    public void setSeznamLiter(String seznamLiter) {
        this.seznamLiter = seznamLiter;
    }

    public String getZasady() {
        return zasady;
    }

    public void setZasady(String zasady) {
        this.zasady = zasady;
    }

    public int getZnamkaVed() {
        return znamkaVed;
    }

    public void setZnamkaVed(int znamkaVed) {
        this.znamkaVed = znamkaVed;
    }

    public LocalDateTime getDatVed() {
        return datVed;
    }

    public void setDatVed(LocalDateTime datVed) {
        this.datVed = datVed;
    }

    public String getPosudekVed() {
        return posudekVed;
    }

    public void setPosudekVed(String posudekVed) {
        this.posudekVed = posudekVed;
    }

    public int getZnamkaOpon() {
        return znamkaOpon;
    }

    public void setZnamkaOpon(int znamkaOpon) {
        this.znamkaOpon = znamkaOpon;
    }

    public LocalDateTime getDatOpon() {
        return datOpon;
    }

    public void setDatOpon(LocalDateTime datOpon) {
        this.datOpon = datOpon;
    }

    public String getPosudekOpon() {
        return posudekOpon;
    }

    public void setPosudekOpon(String posudekOpon) {
        this.posudekOpon = posudekOpon;
    }

    public LocalDateTime getDatZadani() {
        return datZadani;
    }

    public void setDatZadani(LocalDateTime datZadani) {
        this.datZadani = datZadani;
    }

    public LocalDateTime getPlanDatOdevzdani() {
        return planDatOdevzdani;
    }

    public void setPlanDatOdevzdani(LocalDateTime planDatOdevzdani) {
        this.planDatOdevzdani = planDatOdevzdani;
    }

    public LocalDateTime getDatOdevzdani() {
        return datOdevzdani;
    }

    public void setDatOdevzdani(LocalDateTime datOdevzdani) {
        this.datOdevzdani = datOdevzdani;
    }

    public LocalDateTime getDatVystaveni() {
        return datVystaveni;
    }

    public void setDatVystaveni(LocalDateTime datVystaveni) {
        this.datVystaveni = datVystaveni;
    }

    public int getZnamka() {
        return znamka;
    }

    public void setZnamka(int znamka) {
        this.znamka = znamka;
    }

    public String getPrubehObhajoby() {
        return prubehObhajoby;
    }

    public void setPrubehObhajoby(String prubehObhajoby) {
        this.prubehObhajoby = prubehObhajoby;
    }

    public String getVyjadreni() {
        return vyjadreni;
    }

    public void setVyjadreni(String vyjadreni) {
        this.vyjadreni = vyjadreni;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public String getKnihovna() {
        return knihovna;
    }

    public void setKnihovna(String knihovna) {
        this.knihovna = knihovna;
    }

    public LocalDateTime getDatKnihovna() {
        return datKnihovna;
    }

    public void setDatKnihovna(LocalDateTime datKnihovna) {
        this.datKnihovna = datKnihovna;
    }

    public String getRozsahSt() {
        return rozsahSt;
    }

    public void setRozsahSt(String rozsahSt) {
        this.rozsahSt = rozsahSt;
    }

    public String getKlicSlova() {
        return klicSlova;
    }

    public void setKlicSlova(String klicSlova) {
        this.klicSlova = klicSlova;
    }

    public String getIlustrace() {
        return ilustrace;
    }

    public void setIlustrace(String ilustrace) {
        this.ilustrace = ilustrace;
    }

    public String getMapy() {
        return mapy;
    }

    public void setMapy(String mapy) {
        this.mapy = mapy;
    }

    public String getPlany() {
        return plany;
    }

    public void setPlany(String plany) {
        this.plany = plany;
    }

    public String getNoty() {
        return noty;
    }

    public void setNoty(String noty) {
        this.noty = noty;
    }

    public String getPortrety() {
        return portrety;
    }

    public void setPortrety(String portrety) {
        this.portrety = portrety;
    }

    public LocalDateTime getDatObhajoby() {
        return datObhajoby;
    }

    public void setDatObhajoby(LocalDateTime datObhajoby) {
        this.datObhajoby = datObhajoby;
    }

    public String getVyjadreniCizi() {
        return vyjadreniCizi;
    }

    public void setVyjadreniCizi(String vyjadreniCizi) {
        this.vyjadreniCizi = vyjadreniCizi;
    }

    public String getKlicSlovaCizi() {
        return klicSlovaCizi;
    }

    public void setKlicSlovaCizi(String klicSlovaCizi) {
        this.klicSlovaCizi = klicSlovaCizi;
    }

    public String getPrevzatoKnihovna() {
        return prevzatoKnihovna;
    }

    public void setPrevzatoKnihovna(String prevzatoKnihovna) {
        this.prevzatoKnihovna = prevzatoKnihovna;
    }

    public String getKnihovnaOdeslano() {
        return knihovnaOdeslano;
    }

    public void setKnihovnaOdeslano(String knihovnaOdeslano) {
        this.knihovnaOdeslano = knihovnaOdeslano;
    }

    public String getPrilohy() {
        return prilohy;
    }

    public void setPrilohy(String prilohy) {
        this.prilohy = prilohy;
    }

    public String getFormaPublikace() {
        return formaPublikace;
    }

    public void setFormaPublikace(String formaPublikace) {
        this.formaPublikace = formaPublikace;
    }

    public String getTisknout() {
        return tisknout;
    }

    public void setTisknout(String tisknout) {
        this.tisknout = tisknout;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public LocalDateTime getDateOfInsert() {
        return dateOfInsert;
    }

    public void setDateOfInsert(LocalDateTime dateOfInsert) {
        this.dateOfInsert = dateOfInsert;
    }

    public String getUpdator() {
        return updator;
    }

    public void setUpdator(String updator) {
        this.updator = updator;
    }

    public LocalDateTime getDateOfUpdate() {
        return dateOfUpdate;
    }

    public void setDateOfUpdate(LocalDateTime dateOfUpdate) {
        this.dateOfUpdate = dateOfUpdate;
    }

    public int getAdipidno() {
        return adipidno;
    }

    public void setAdipidno(int adipidno) {
        this.adipidno = adipidno;
    }

    public int getUcitidnoDekan() {
        return ucitidnoDekan;
    }

    public void setUcitidnoDekan(int ucitidnoDekan) {
        this.ucitidnoDekan = ucitidnoDekan;
    }

    public int getUcitidnoVedkat() {
        return ucitidnoVedkat;
    }

    public void setUcitidnoVedkat(int ucitidnoVedkat) {
        this.ucitidnoVedkat = ucitidnoVedkat;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getNazevDleStud() {
        return nazevDleStud;
    }

    public void setNazevDleStud(String nazevDleStud) {
        this.nazevDleStud = nazevDleStud;
    }

    public String getMistoVystaveni() {
        return mistoVystaveni;
    }

    public void setMistoVystaveni(String mistoVystaveni) {
        this.mistoVystaveni = mistoVystaveni;
    }

    public int getUcitidnoZkous() {
        return ucitidnoZkous;
    }

    public void setUcitidnoZkous(int ucitidnoZkous) {
        this.ucitidnoZkous = ucitidnoZkous;
    }

    public String getGrafy() {
        return grafy;
    }

    public void setGrafy(String grafy) {
        this.grafy = grafy;
    }

    public String getSchemata() {
        return schemata;
    }

    public void setSchemata(String schemata) {
        this.schemata = schemata;
    }

    public String getTabulky() {
        return tabulky;
    }

    public void setTabulky(String tabulky) {
        this.tabulky = tabulky;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTypSouboru() {
        return typSouboru;
    }

    public void setTypSouboru(String typSouboru) {
        this.typSouboru = typSouboru;
    }

    /**
     * Returns the stored array itself, not a copy, so writes into it show up in this bean and in
     * later toString output.
     */
    public int[] getUlozenySoubor() {
        return ulozenySoubor;
    }

    /**
     * Keeps the caller's array reference, so later changes the caller makes are seen here; null is
     * accepted and stored.
     */
    public void setUlozenySoubor(int[] ulozenySoubor) {
        this.ulozenySoubor = ulozenySoubor;
    }

    public String getUlozenySouborNazev() {
        return ulozenySouborNazev;
    }

    public void setUlozenySouborNazev(String ulozenySouborNazev) {
        this.ulozenySouborNazev = ulozenySouborNazev;
    }

    public String getUlozenySouborPozn() {
        return ulozenySouborPozn;
    }

    public void setUlozenySouborPozn(String ulozenySouborPozn) {
        this.ulozenySouborPozn = ulozenySouborPozn;
    }

    public int getUlozenySouborVelikost() {
        return ulozenySouborVelikost;
    }

    /**
     * Accepts any int, including negative values, and does not compare it with the length of
     * ulozenySoubor.
     */
    public void setUlozenySouborVelikost(int ulozenySouborVelikost) {
        this.ulozenySouborVelikost = ulozenySouborVelikost;
    }

    public String getCtxFormat() {
        return ctxFormat;
    }

    public void setCtxFormat(String ctxFormat) {
        this.ctxFormat = ctxFormat;
    }

    /**
     * Returns the stored array reference unchanged, null included, so callers share it with this
     * bean.
     */
    public int[] getSouborVedouci() {
        return souborVedouci;
    }

    /**
     * Stores the given array as is; souborVedouciNazev and souborVedouciUrl are not changed by
     * this call.
     */
    public void setSouborVedouci(int[] souborVedouci) {
        this.souborVedouci = souborVedouci;
    }

    /**
     * Returns the stored array reference unchanged, null included, so callers share it with this
     * bean.
     */
    public int[] getSouborOponent() {
        return souborOponent;
    }

    /**
     * Stores the given array as is; souborOponentNazev and souborOponentUrl are not changed by
     * this call.
     */
    public void setSouborOponent(int[] souborOponent) {
        this.souborOponent = souborOponent;
    }

    public String getSouborOponentNazev() {
        return souborOponentNazev;
    }

    public void setSouborOponentNazev(String souborOponentNazev) {
        this.souborOponentNazev = souborOponentNazev;
    }

    public String getSouborVedouciNazev() {
        return souborVedouciNazev;
    }

    public void setSouborVedouciNazev(String souborVedouciNazev) {
        this.souborVedouciNazev = souborVedouciNazev;
    }

    public String getHodnoceniZk() {
        return hodnoceniZk;
    }

    public void setHodnoceniZk(String hodnoceniZk) {
        this.hodnoceniZk = hodnoceniZk;
    }

    public String getSlovniHodnoceni() {
        return slovniHodnoceni;
    }

    public void setSlovniHodnoceni(String slovniHodnoceni) {
        this.slovniHodnoceni = slovniHodnoceni;
    }

    public String getIdentifikator() {
        return identifikator;
    }

    public void setIdentifikator(String identifikator) {
        this.identifikator = identifikator;
    }

    public String getUlozenySouborUrl() {
        return ulozenySouborUrl;
    }

    public void setUlozenySouborUrl(String ulozenySouborUrl) {
        this.ulozenySouborUrl = ulozenySouborUrl;
    }

    public String getSouborOponentUrl() {
        return souborOponentUrl;
    }

    public void setSouborOponentUrl(String souborOponentUrl) {
        this.souborOponentUrl = souborOponentUrl;
    }

    public String getSouborVedouciUrl() {
        return souborVedouciUrl;
    }

    public void setSouborVedouciUrl(String souborVedouciUrl) {
        this.souborVedouciUrl = souborVedouciUrl;
    }

    public int getPlagiatPocetPodobnych() {
        return plagiatPocetPodobnych;
    }

    public void setPlagiatPocetPodobnych(int plagiatPocetPodobnych) {
        this.plagiatPocetPodobnych = plagiatPocetPodobnych;
    }

    public LocalDateTime getPlagiatDatum() {
        return plagiatDatum;
    }

    public void setPlagiatDatum(LocalDateTime plagiatDatum) {
        this.plagiatDatum = plagiatDatum;
    }

    public int getPlagiatNejPodobnost() {
        return plagiatNejPodobnost;
    }

    public void setPlagiatNejPodobnost(int plagiatNejPodobnost) {
        this.plagiatNejPodobnost = plagiatNejPodobnost;
    }

    /**
     * Returns the stored result array itself; plagiatResultMime and plagiatResultUrl are separate
     * values the caller reads on their own.
     */
    public int[] getPlagiatResult() {
        return plagiatResult;
    }

    /**
     * Keeps the caller's array reference and leaves the other plagiat fields untouched.
     */
    public void setPlagiatResult(int[] plagiatResult) {
        this.plagiatResult = plagiatResult;
    }

    public int getPlagiatStav() {
        return plagiatStav;
    }

    public void setPlagiatStav(int plagiatStav) {
        this.plagiatStav = plagiatStav;
    }

    public String getSouborPrubehObhajobyNazev() {
        return souborPrubehObhajobyNazev;
    }

    public void setSouborPrubehObhajobyNazev(String souborPrubehObhajobyNazev) {
        this.souborPrubehObhajobyNazev = souborPrubehObhajobyNazev;
    }

    public String getSouborPrubehObhajobyUrl() {
        return souborPrubehObhajobyUrl;
    }

    public void setSouborPrubehObhajobyUrl(String souborPrubehObhajobyUrl) {
        this.souborPrubehObhajobyUrl = souborPrubehObhajobyUrl;
    }

    /**
     * Returns the stored array itself, so writes through it change this bean.
     */
    public int[] getSouborPrubehObhajoby() {
        return souborPrubehObhajoby;
    }

    /**
     * Stores the given array reference; the name and address fields for this array are set
     * separately.
     */
    public void setSouborPrubehObhajoby(int[] souborPrubehObhajoby) {
        this.souborPrubehObhajoby = souborPrubehObhajoby;
    }

    public String getPlagiatPosouzeniPodobnosti() {
        return plagiatPosouzeniPodobnosti;
    }

    public void setPlagiatPosouzeniPodobnosti(String plagiatPosouzeniPodobnosti) {
        this.plagiatPosouzeniPodobnosti = plagiatPosouzeniPodobnosti;
    }

    public String getPlagiatKomentar() {
        return plagiatKomentar;
    }

    public void setPlagiatKomentar(String plagiatKomentar) {
        this.plagiatKomentar = plagiatKomentar;
    }

    public int getPlagiatPosouzeniUcitidno() {
        return plagiatPosouzeniUcitidno;
    }

    public void setPlagiatPosouzeniUcitidno(int plagiatPosouzeniUcitidno) {
        this.plagiatPosouzeniUcitidno = plagiatPosouzeniUcitidno;
    }

    public LocalDateTime getPlagiatPosouzeniDatum() {
        return plagiatPosouzeniDatum;
    }

    public void setPlagiatPosouzeniDatum(LocalDateTime plagiatPosouzeniDatum) {
        this.plagiatPosouzeniDatum = plagiatPosouzeniDatum;
    }

    public int getKomiidno() {
        return komiidno;
    }

    public void setKomiidno(int komiidno) {
        this.komiidno = komiidno;
    }

    public String getZkontrolovano() {
        return zkontrolovano;
    }

    public void setZkontrolovano(String zkontrolovano) {
        this.zkontrolovano = zkontrolovano;
    }

    public String getUznano() {
        return uznano;
    }

    public void setUznano(String uznano) {
        this.uznano = uznano;
    }

    public int getKkdyidno() {
        return kkdyidno;
    }

    public void setKkdyidno(int kkdyidno) {
        this.kkdyidno = kkdyidno;
    }

    public int getOboridno() {
        return oboridno;
    }

    public void setOboridno(int oboridno) {
        this.oboridno = oboridno;
    }

    public String getNazevDleStudAn() {
        return nazevDleStudAn;
    }

    public void setNazevDleStudAn(String nazevDleStudAn) {
        this.nazevDleStudAn = nazevDleStudAn;
    }

    public LocalDateTime getZneplatneniDatum() {
        return zneplatneniDatum;
    }

    public void setZneplatneniDatum(LocalDateTime zneplatneniDatum) {
        this.zneplatneniDatum = zneplatneniDatum;
    }

    public String getZneplatneniDuvod() {
        return zneplatneniDuvod;
    }

    public void setZneplatneniDuvod(String zneplatneniDuvod) {
        this.zneplatneniDuvod = zneplatneniDuvod;
    }

    public String getPlanDatOdevzdaniText() {
        return planDatOdevzdaniText;
    }

    /**
     * Changes only the text value; planDatOdevzdani keeps whatever it held before.
     */
    public void setPlanDatOdevzdaniText(String planDatOdevzdaniText) {
        this.planDatOdevzdaniText = planDatOdevzdaniText;
    }

    public String getZadanoFirmou() {
        return zadanoFirmou;
    }

    public void setZadanoFirmou(String zadanoFirmou) {
        this.zadanoFirmou = zadanoFirmou;
    }

    public int getHodnidnoVedouci() {
        return hodnidnoVedouci;
    }

    /**
     * The lookup in getHodnidnoVedouciValue reads this field on every call, so a new id takes
     * effect at once without reloading the scale.
     */
    public void setHodnidnoVedouci(int hodnidnoVedouci) {
        this.hodnidnoVedouci = hodnidnoVedouci;
    }

    public int getHodnidnoOponent() {
        return hodnidnoOponent;
    }

    /**
     * Like setHodnidnoVedouci, the next getHodnidnoOponentValue call uses the new id against the
     * already loaded oponent scale.
     */
    public void setHodnidnoOponent(int hodnidnoOponent) {
        this.hodnidnoOponent = hodnidnoOponent;
    }

    public int getHodnidnoVskp() {
        return hodnidnoVskp;
    }

    /**
     * The next getHodnidnoVSKPValue call searches the loaded VSKP scale for this id; if the id is
     * not in that scale the result is "--".
     */
    public void setHodnidnoVskp(int hodnidnoVskp) {
        this.hodnidnoVskp = hodnidnoVskp;
    }

    public int getTyhoidnoVskp() {
        return tyhoidnoVskp;
    }

    /**
     * Does not reload stupniceHodnoceniVSKP; call loadTypyHodnoceni afterwards if the scale of the
     * new type is wanted.
     */
    public void setTyhoidnoVskp(int tyhoidnoVskp) {
        this.tyhoidnoVskp = tyhoidnoVskp;
    }

    public int getTyhoidnoVedouci() {
        return tyhoidnoVedouci;
    }

    /**
     * Does not reload stupniceHodnoceniVedouci; the old list stays until loadTypyHodnoceni runs
     * again.
     */
    public void setTyhoidnoVedouci(int tyhoidnoVedouci) {
        this.tyhoidnoVedouci = tyhoidnoVedouci;
    }

    public int getTyhoidnoOponent() {
        return tyhoidnoOponent;
    }

    /**
     * Does not reload stupniceHodnoceniOponent; the old list stays until loadTypyHodnoceni runs
     * again.
     */
    public void setTyhoidnoOponent(int tyhoidnoOponent) {
        this.tyhoidnoOponent = tyhoidnoOponent;
    }

    public LocalDateTime getHodnidnoVskpDou() {
        return hodnidnoVskpDou;
    }

    public void setHodnidnoVskpDou(LocalDateTime hodnidnoVskpDou) {
        this.hodnidnoVskpDou = hodnidnoVskpDou;
    }

    public int getPokusCislo() {
        return pokusCislo;
    }

    public void setPokusCislo(int pokusCislo) {
        this.pokusCislo = pokusCislo;
    }

    public String getPoslatDoKnihovny() {
        return poslatDoKnihovny;
    }

    public void setPoslatDoKnihovny(String poslatDoKnihovny) {
        this.poslatDoKnihovny = poslatDoKnihovny;
    }

    public String getNazevVyslednyCz() {
        return nazevVyslednyCz;
    }

    public void setNazevVyslednyCz(String nazevVyslednyCz) {
        this.nazevVyslednyCz = nazevVyslednyCz;
    }

    public String getNazevVyslednyAn() {
        return nazevVyslednyAn;
    }

    public void setNazevVyslednyAn(String nazevVyslednyAn) {
        this.nazevVyslednyAn = nazevVyslednyAn;
    }

    public LocalDateTime getOdsouhlaseniDou() {
        return odsouhlaseniDou;
    }

    public void setOdsouhlaseniDou(LocalDateTime odsouhlaseniDou) {
        this.odsouhlaseniDou = odsouhlaseniDou;
    }

    public int getKkdyidnoPoradi() {
        return kkdyidnoPoradi;
    }

    public void setKkdyidnoPoradi(int kkdyidnoPoradi) {
        this.kkdyidnoPoradi = kkdyidnoPoradi;
    }

    public LocalDateTime getKkdyidnoDou() {
        return kkdyidnoDou;
    }

    public void setKkdyidnoDou(LocalDateTime kkdyidnoDou) {
        this.kkdyidnoDou = kkdyidnoDou;
    }

    public String getOceneni() {
        return oceneni;
    }

    public void setOceneni(String oceneni) {
        this.oceneni = oceneni;
    }

    public String getOceneniPoznamka() {
        return oceneniPoznamka;
    }

    public void setOceneniPoznamka(String oceneniPoznamka) {
        this.oceneniPoznamka = oceneniPoznamka;
    }

    public String getPlagiatSystem() {
        return plagiatSystem;
    }

    public void setPlagiatSystem(String plagiatSystem) {
        this.plagiatSystem = plagiatSystem;
    }

    public String getPlagiatResultUrl() {
        return plagiatResultUrl;
    }

    public void setPlagiatResultUrl(String plagiatResultUrl) {
        this.plagiatResultUrl = plagiatResultUrl;
    }

    public int getPocetHlasuAno() {
        return pocetHlasuAno;
    }

    public void setPocetHlasuAno(int pocetHlasuAno) {
        this.pocetHlasuAno = pocetHlasuAno;
    }

    public int getPocetHlasuNe() {
        return pocetHlasuNe;
    }

    public void setPocetHlasuNe(int pocetHlasuNe) {
        this.pocetHlasuNe = pocetHlasuNe;
    }

    public String getPlagiatResultMime() {
        return plagiatResultMime;
    }

    public void setPlagiatResultMime(String plagiatResultMime) {
        this.plagiatResultMime = plagiatResultMime;
    }

    public List<Hodnoceni> getStupniceHodnoceniVSKP() {
        return stupniceHodnoceniVSKP;
    }

    /**
     * Replaces the VSKP scale directly, so a caller can supply a list without a HodnoceniManager;
     * passing null makes getHodnidnoVSKPValue throw NullPointerException.
     */
    public void setStupniceHodnoceniVSKP(List<Hodnoceni> stupniceHodnoceniVSKP) {
        this.stupniceHodnoceniVSKP = stupniceHodnoceniVSKP;
    }

    public List<Hodnoceni> getStupniceHodnoceniVedouci() {
        return stupniceHodnoceniVedouci;
    }

    /**
     * Replaces the vedouci scale read by getHodnidnoVedouciValue; the list is kept by reference,
     * so later changes by the caller affect lookups.
     */
    public void setStupniceHodnoceniVedouci(List<Hodnoceni> stupniceHodnoceniVedouci) {
        this.stupniceHodnoceniVedouci = stupniceHodnoceniVedouci;
    }

    public List<Hodnoceni> getStupniceHodnoceniOponent() {
        return stupniceHodnoceniOponent;
    }

    /**
     * Replaces the oponent scale read by getHodnidnoOponentValue; the list is kept by reference,
     * not copied.
     */
    public void setStupniceHodnoceniOponent(List<Hodnoceni> stupniceHodnoceniOponent) {
        this.stupniceHodnoceniOponent = stupniceHodnoceniOponent;
    }

    public String getAkadRokProStupHodn() {
        return akadRokProStupHodn;
    }

    /**
     * The year is read only inside loadTypyHodnoceni, so setting it after a load leaves the lists
     * of the earlier year in place until the next load.
     */
    public void setAkadRokProStupHodn(String akadRokProStupHodn) {
        this.akadRokProStupHodn = akadRokProStupHodn;
    }

    /**
     * Runs three independent queries, one per type id, all with the same akadRokProStupHodn, and
     * stores each result as returned, replacing any earlier list without checking it. The current
     * values of tyhoidnoVskp, tyhoidnoOponent, tyhoidnoVedouci and the year are read at call time,
     * so they must be set first; a null manager throws NullPointerException at the first query,
     * before any list is replaced. For example, with tyhoidnoVskp 4 and tyhoidnoOponent 6, the
     * VSKP list holds the entries returned for type 4 and the oponent list those for type 6.
     */
    public void loadTypyHodnoceni(HodnoceniManager hodnoceniManager) {
        setStupniceHodnoceniVSKP(hodnoceniManager.getVsechnaPlatnaHodnoceniTypu(getTyhoidnoVskp(), getAkadRokProStupHodn()));
        setStupniceHodnoceniOponent(hodnoceniManager.getVsechnaPlatnaHodnoceniTypu(getTyhoidnoOponent(), getAkadRokProStupHodn()));
        setStupniceHodnoceniVedouci(hodnoceniManager.getVsechnaPlatnaHodnoceniTypu(getTyhoidnoVedouci(), getAkadRokProStupHodn()));
    }

    /**
     * Scans the vedouci scale in list order and returns getValueLang(locale) of the first entry
     * whose getHodnidno() compares equal to hodnidnoVedouci with ==; with no match, or an empty
     * list, it returns "--". For example, with entries whose ids are 7, 9 and 9 and
     * hodnidnoVedouci 9, the second entry's text is returned and the third is never read; with
     * hodnidnoVedouci 0 and no id 0 the result is "--". A null list throws NullPointerException,
     * and a null text from getValueLang makes findFirst throw rather than fall back to "--".
     */
    public String getHodnidnoVedouciValue(Locale locale) {
        return stupniceHodnoceniVedouci.stream()
                .filter(h -> h.getHodnidno() == hodnidnoVedouci)
                .map(h -> h.getValueLang(locale))
                .findFirst().orElse("--");
    }

    /**
     * Same lookup against stupniceHodnoceniOponent keyed by hodnidnoOponent; since that scale
     * comes from tyhoidnoOponent, an id belonging to another type yields "--" unless the same id
     * also appears in this list.
     */
    public String getHodnidnoOponentValue(Locale locale) {
        return stupniceHodnoceniOponent.stream()
                .filter(h -> h.getHodnidno() == hodnidnoOponent)
                .map(h -> h.getValueLang(locale))
                .findFirst().orElse("--");
    }

    /**
     * Same lookup against stupniceHodnoceniVSKP keyed by hodnidnoVskp; the first matching entry
     * wins, and a missing match or empty list gives "--".
     */
    public String getHodnidnoVSKPValue(Locale locale) {
        return stupniceHodnoceniVSKP.stream()
                .filter(h -> h.getHodnidno() == hodnidnoVskp)
                .map(h -> h.getValueLang(locale))
                .findFirst().orElse("--");
    }

    /**
     * Lets the list be supplied from outside; nothing in this class loads it, unlike the three
     * scale lists, and it is stored by reference.
     */
    public void setOceneniOceneni(List<Oceneni> oceneniOceneni) {
        this.oceneniOceneni = oceneniOceneni;
    }

    /**
     * Returns the stored list itself, so changes made through it are seen by this bean and by
     * toString.
     */
    public List<Oceneni> getOceneniOceneni() {
        return oceneniOceneni;
    }
    /**
     * Lists every field in declaration order as name=value, going through the getters, so a
     * subclass that overrides a getter changes this output as well.
     */
    @Override
    public String toString() {
        // Arrays go through Arrays.toString, so their elements are printed, or "null" for a null
        // array, instead of the array's identity text; lists use their own toString, which prints
        // each element's toString. The output grows with the stored texts and with the full length
        // of every file array.
        return "KvalifikacniPraceStudenta(adipidno=" + this.getAdipidno() + ", identifikator=" + this.getIdentifikator() + ", temaHlavni=" + this.getTemaHlavni() + ", temaHlavniAng=" + this.getTemaHlavniAng() + ", temaSoubezne=" + this.getTemaSoubezne() + ", temaVedlejsi=" + this.getTemaVedlejsi() + ", osCislo=" + this.getOsCislo() + ", rozsahGrPr=" + this.getRozsahGrPr() + ", rozsahPrZpr=" + this.getRozsahPrZpr() + ", seznamLiter=" + this.getSeznamLiter() + ", zasady=" + this.getZasady() + ", znamkaVed=" + this.getZnamkaVed() + ", datVed=" + this.getDatVed() + ", posudekVed=" + this.getPosudekVed() + ", znamkaOpon=" + this.getZnamkaOpon() + ", datOpon=" + this.getDatOpon() + ", posudekOpon=" + this.getPosudekOpon() + ", datZadani=" + this.getDatZadani() + ", planDatOdevzdani=" + this.getPlanDatOdevzdani() + ", datOdevzdani=" + this.getDatOdevzdani() + ", datVystaveni=" + this.getDatVystaveni() + ", znamka=" + this.getZnamka() + ", prubehObhajoby=" + this.getPrubehObhajoby() + ", vyjadreni=" + this.getVyjadreni() + ", status=" + this.getStatus() + ", jazyk=" + this.getJazyk() + ", knihovna=" + this.getKnihovna() + ", datKnihovna=" + this.getDatKnihovna() + ", rozsahSt=" + this.getRozsahSt() + ", klicSlova=" + this.getKlicSlova() + ", ilustrace=" + this.getIlustrace() + ", mapy=" + this.getMapy() + ", plany=" + this.getPlany() + ", noty=" + this.getNoty() + ", portrety=" + this.getPortrety() + ", datObhajoby=" + this.getDatObhajoby() + ", vyjadreniCizi=" + this.getVyjadreniCizi() + ", klicSlovaCizi=" + this.getKlicSlovaCizi() + ", prevzatoKnihovna=" + this.getPrevzatoKnihovna() + ", knihovnaOdeslano=" + this.getKnihovnaOdeslano() + ", prilohy=" + this.getPrilohy() + ", formaPublikace=" + this.getFormaPublikace() + ", tisknout=" + this.getTisknout() + ", owner=" + this.getOwner() + ", dateOfInsert=" + this.getDateOfInsert() + ", updator=" + this.getUpdator() + ", dateOfUpdate=" + this.getDateOfUpdate() + ", ucitidnoDekan=" + this.getUcitidnoDekan() + ", ucitidnoVedkat=" + this.getUcitidnoVedkat() + ", pracZkr=" + this.getPracZkr() + ", nazevDleStud=" + this.getNazevDleStud() + ", mistoVystaveni=" + this.getMistoVystaveni() + ", ucitidnoZkous=" + this.getUcitidnoZkous() + ", grafy=" + this.getGrafy() + ", schemata=" + this.getSchemata() + ", tabulky=" + this.getTabulky() + ", url=" + this.getUrl() + ", typSouboru=" + this.getTypSouboru() + ", ulozenySoubor=" + java.util.Arrays.toString(this.getUlozenySoubor()) + ", ulozenySouborNazev=" + this.getUlozenySouborNazev() + ", ulozenySouborPozn=" + this.getUlozenySouborPozn() + ", ulozenySouborVelikost=" + this.getUlozenySouborVelikost() + ", ctxFormat=" + this.getCtxFormat() + ", souborVedouci=" + java.util.Arrays.toString(this.getSouborVedouci()) + ", souborOponent=" + java.util.Arrays.toString(this.getSouborOponent()) + ", souborOponentNazev=" + this.getSouborOponentNazev() + ", souborVedouciNazev=" + this.getSouborVedouciNazev() + ", hodnoceniZk=" + this.getHodnoceniZk() + ", slovniHodnoceni=" + this.getSlovniHodnoceni() + ", ulozenySouborUrl=" + this.getUlozenySouborUrl() + ", souborOponentUrl=" + this.getSouborOponentUrl() + ", souborVedouciUrl=" + this.getSouborVedouciUrl() + ", plagiatPocetPodobnych=" + this.getPlagiatPocetPodobnych() + ", plagiatDatum=" + this.getPlagiatDatum() + ", plagiatNejPodobnost=" + this.getPlagiatNejPodobnost() + ", plagiatResult=" + java.util.Arrays.toString(this.getPlagiatResult()) + ", plagiatStav=" + this.getPlagiatStav() + ", souborPrubehObhajobyNazev=" + this.getSouborPrubehObhajobyNazev() + ", souborPrubehObhajobyUrl=" + this.getSouborPrubehObhajobyUrl() + ", souborPrubehObhajoby=" + java.util.Arrays.toString(this.getSouborPrubehObhajoby()) + ", plagiatPosouzeniPodobnosti=" + this.getPlagiatPosouzeniPodobnosti() + ", plagiatPosouzeniUcitidno=" + this.getPlagiatPosouzeniUcitidno() + ", plagiatPosouzeniDatum=" + this.getPlagiatPosouzeniDatum() + ", plagiatKomentar=" + this.getPlagiatKomentar() + ", komiidno=" + this.getKomiidno() + ", zkontrolovano=" + this.getZkontrolovano() + ", uznano=" + this.getUznano() + ", kkdyidno=" + this.getKkdyidno() + ", oboridno=" + this.getOboridno() + ", nazevDleStudAn=" + this.getNazevDleStudAn() + ", zneplatneniDatum=" + this.getZneplatneniDatum() + ", zneplatneniDuvod=" + this.getZneplatneniDuvod() + ", planDatOdevzdaniText=" + this.getPlanDatOdevzdaniText() + ", zadanoFirmou=" + this.getZadanoFirmou() + ", hodnidnoVedouci=" + this.getHodnidnoVedouci() + ", hodnidnoOponent=" + this.getHodnidnoOponent() + ", hodnidnoVskp=" + this.getHodnidnoVskp() + ", tyhoidnoVskp=" + this.getTyhoidnoVskp() + ", tyhoidnoVedouci=" + this.getTyhoidnoVedouci() + ", tyhoidnoOponent=" + this.getTyhoidnoOponent() + ", hodnidnoVskpDou=" + this.getHodnidnoVskpDou() + ", pokusCislo=" + this.getPokusCislo() + ", poslatDoKnihovny=" + this.getPoslatDoKnihovny() + ", nazevVyslednyCz=" + this.getNazevVyslednyCz() + ", nazevVyslednyAn=" + this.getNazevVyslednyAn() + ", odsouhlaseniDou=" + this.getOdsouhlaseniDou() + ", kkdyidnoPoradi=" + this.getKkdyidnoPoradi() + ", kkdyidnoDou=" + this.getKkdyidnoDou() + ", oceneni=" + this.getOceneni() + ", oceneniPoznamka=" + this.getOceneniPoznamka() + ", plagiatSystem=" + this.getPlagiatSystem() + ", plagiatResultUrl=" + this.getPlagiatResultUrl() + ", pocetHlasuAno=" + this.getPocetHlasuAno() + ", pocetHlasuNe=" + this.getPocetHlasuNe() + ", plagiatResultMime=" + this.getPlagiatResultMime() + ", stupniceHodnoceniVSKP=" + this.getStupniceHodnoceniVSKP() + ", stupniceHodnoceniVedouci=" + this.getStupniceHodnoceniVedouci() + ", stupniceHodnoceniOponent=" + this.getStupniceHodnoceniOponent() + ", akadRokProStupHodn=" + this.getAkadRokProStupHodn() + ", oceneniOceneni=" + this.getOceneniOceneni() + ")";
    }
}
