/*
 * Holds the data of one qualification work, filled in one of two ways: the Map constructor copies
 * a query row, and the JDBC driver calls readSQL on an instance it built with the no-arg
 * constructor. For the driver to do that, mapType must first register the class in the
 * connection's type map. readSQL and writeSQL exchange only the 22 text attributes of the database
 * object type, in one fixed order. The dates, evaluations, file details and people are filled only
 * by the Map constructor or the setters. isTestPlatnostiDataVVkpDatumZpristupneniPosudku compares
 * the stored timestamp with the current time.
 */
package cz.zcu.javabeans;

import cz.zcu.util.database.NullUtils;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.Date;
import java.sql.SQLData;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Implements SQLData so the driver can convert the object type to and from this bean, and
 * Serializable so instances can be stored or passed as a whole; every field is a String,
 * java.sql.Date or Timestamp.
 */
public class UdajeOKvalifPraciBean implements SQLData, Serializable {

    /**
     * Holds the same object type name that mapType registers and that sqlType starts with.
     */
    public static final String SQL_TYPE_NAME = "INSTALL2.PORTAL_KVALIF_PRACE_NEW3";

    /**
     * Returned by getSQLTypeName. readSQL replaces it with the type name the driver passes in, and
     * the Map constructor sets it back to the literal.
     */
    private String sqlType = "INSTALL2.PORTAL_KVALIF_PRACE_NEW3";
    private String adipidno = null;

    /**
     * Fields from here to stavVSKP are not read or written by readSQL/writeSQL; they are set only
     * by the Map constructor or through their setters, so a driver-built bean leaves them null.
     */
    private String uverejneniPosudku = null;
    private Date datZadani = null;
    private Date datOdevzdani = null;
    private Date planDatOdevzdani = null;
    private String planDatOdevzdaniText = null;

    private String temaHlavni = null;
    private String temaHlavniAng = null;
    private String uspel = null;
    private String hodnoceniSlovne = null;
    private String hodnoceniOponentSlovne = null;
    private String hodnoceniVedouciSlovne = null;
    private Date datumOdevzdani = null;
    private Date zpristupnitOd = null;
    private String dpBlokacePolozekVZadani = null;
    private String zkontrolovano = null;
    private String uplnostUdajuUVSKP = null;
    private String vkpPozadovaneUdaje = null;
    private String pracZkr = null;
    private String vkpHlaskaUOdevzdanePrace = null;
    private Date odsouhlaseniStudentem = null;
    private String vkpNapovedaProDatumOdevzdaniVSKP = null;
    private Timestamp vkpDatumZpristupneniPosudku = null;
    private String typStudia = null;
    private String stavVSKP = null;
    // ulozeny soubor prace (sloupce VABN_DIPLOMOVE_PRACE, nejsou soucasti SQL typu)
    private String typSouboru = null;
    private String zpristupnitZaDobu = null;
    private String zpristupnitVerejnosti = null;
    private String ulozenySouborNazev = null;
    private String ulozenySouborVelikost = null;


    /**
     * These fields, together with adipidno, are the attributes of the object type, exchanged in
     * the order used in readSQL and writeSQL.
     */
    private String nazev;
    private String nazevDleStudentaAnglicky;
    private String temaSoubezne;
    private String temaVedlejsi;
    private String vyjadreni;
    private String klicSlova;
    private String vyjadreniCizi;
    private String klicSlovaCizi;
    private String prilohy;
    private String ilustrace;
    private String mapy;
    private String plany;
    private String noty;
    private String portrety;
    private String grafy;
    private String schemata;
    private String tabulky;
    private String rozsahSt;
    private String jazyk;

    private String tykaSePraxe;
    private String tykaSePraxePoznamka;

   /**
    * Set only from the "vedouci" and "oponent" map keys; they are not part of the object type.
    */
   private String vedouci;
   private String oponent;

    /**
     * Used by the JDBC driver to create the bean before calling readSQL.
     */
    public UdajeOKvalifPraciBean() {
    }


    /**
     * Keys are written in both lower and upper case and must match the caller's map exactly; a
     * missing key leaves the field null, and a value of another type than the cast expects throws
     * ClassCastException.
     */
    public UdajeOKvalifPraciBean(Map udajeOKvalifPraci) {
        // A null map returns at once, leaving every field null and sqlType at its initial value.
        if (udajeOKvalifPraci == null) return;
        setAdipidno((String) udajeOKvalifPraci.get("adipidno"));
        setUverejneniPosudku((String) udajeOKvalifPraci.get("uverejneni_posudku"));

        // Each date key is expected to hold a Timestamp; its epoch milliseconds are copied into
        // java.sql.Date unchanged, so the time of day stays in the value although Date.toString
        // prints only year, month and day.
        if (udajeOKvalifPraci.get("dat_zadani") != null) {
            setDatZadani(new Date(((Timestamp) udajeOKvalifPraci.get("dat_zadani")).getTime()));
        } else {
            setDatZadani(null);
        }

        if (udajeOKvalifPraci.get("dat_odevzdani") != null) {
            setDatOdevzdani(new Date(((Timestamp) udajeOKvalifPraci.get("dat_odevzdani")).getTime()));
        } else {
            setDatOdevzdani(null);
        }

        if (udajeOKvalifPraci.get("plan_dat_odevzdani") != null) {
            setPlanDatOdevzdani(new Date(((Timestamp) udajeOKvalifPraci.get("plan_dat_odevzdani")).getTime()));
        } else {
            setPlanDatOdevzdani(null);
        }
        // The plan date is also kept as separate text, read from its own key, next to the
        // converted date.
        setPlanDatOdevzdaniText((String) udajeOKvalifPraci.get("PLAN_DAT_ODEVZDANI_TEXT"));
        setUplnostUdajuUVSKP((String) udajeOKvalifPraci.get("UPLNOST_UDAJU_U_VSKP"));
        setVkpPozadovaneUdaje((String) udajeOKvalifPraci.get("VKP_POZADOVANE_UDAJE"));
        setPracZkr((String) udajeOKvalifPraci.get("prac_zkr"));
        setTemaHlavni((String) udajeOKvalifPraci.get("tema_hlavni"));
        setTemaHlavniAng((String) udajeOKvalifPraci.get("tema_hlavni_ang"));
        setTypSouboru((String) udajeOKvalifPraci.get("typ_souboru"));
        setZpristupnitZaDobu((String) udajeOKvalifPraci.get("zpristupnit_za_dobu"));
        setZpristupnitVerejnosti((String) udajeOKvalifPraci.get("zpristupnit_verejnosti"));
        setUlozenySouborNazev((String) udajeOKvalifPraci.get("ulozeny_soubor_nazev"));
        setUlozenySouborVelikost((String) udajeOKvalifPraci.get("ulozeny_soubor_velikost"));
        // The map keys differ from the field names here: "uspel_an" fills uspel and
        // "znamka_slovne" fills hodnoceniSlovne.
        setUspel((String) udajeOKvalifPraci.get("uspel_an"));
        setHodnoceniSlovne((String) udajeOKvalifPraci.get("znamka_slovne"));
        setVedouci((String) udajeOKvalifPraci.get("vedouci"));
        setOponent((String) udajeOKvalifPraci.get("oponent"));
        setHodnoceniOponentSlovne((String) udajeOKvalifPraci.get("znamka_opon_slovne"));
        setHodnoceniVedouciSlovne((String) udajeOKvalifPraci.get("znamka_ved_slovne"));
        // The upper-case keys DP_BLOKACE_POLOZEK_V_ZADANI and ZKONTROLOVANO are looked up exactly
        // as written.
        setDpBlokacePolozekVZadani((String) udajeOKvalifPraci.get("DP_BLOKACE_POLOZEK_V_ZADANI"));
        setZkontrolovano((String) udajeOKvalifPraci.get("ZKONTROLOVANO"));

        // Same Timestamp to Date conversion as above; an absent or null value sets the field to
        // null.
        if (udajeOKvalifPraci.get("datum_odevzdani") != null) {
            setDatumOdevzdani(new Date(((Timestamp) udajeOKvalifPraci.get("datum_odevzdani")).getTime()));
        } else {
            setDatumOdevzdani(null);

        }
        if (udajeOKvalifPraci.get("zpristupnit_od") != null) {
            setZpristupnitOd(new Date(((Timestamp) udajeOKvalifPraci.get("zpristupnit_od")).getTime()));
        } else {
            setZpristupnitOd(null);

        }

        setVkpHlaskaUOdevzdanePrace((String) udajeOKvalifPraci.get("VKP_HLASKA_U_ODEVZDANE_PRACE"));
        // The key is a shortened form, VKP_NAPOV_PRO_DAT_ODEVZD_VSKP, not the field name spelled
        // out.
        setVkpNapovedaProDatumOdevzdaniVSKP((String) udajeOKvalifPraci.get("VKP_NAPOV_PRO_DAT_ODEVZD_VSKP"));

        // The student's approval date comes from the key ODSOUHLASENI_DOU.
        if (udajeOKvalifPraci.get("ODSOUHLASENI_DOU") != null) {
            setOdsouhlaseniStudentem(new Date(((Timestamp) udajeOKvalifPraci.get("ODSOUHLASENI_DOU")).getTime()));
        } else {
            setOdsouhlaseniStudentem(null);

        }
        setStavVSKP((String) udajeOKvalifPraci.get("STAV_VSKP"));
        // Unlike the other dates, this value is kept as a Timestamp with its time.
        // isTestPlatnostiDataVVkpDatumZpristupneniPosudku depends on that time, so it must not be
        // converted to Date.
        setVkpDatumZpristupneniPosudku((Timestamp) udajeOKvalifPraci.get("VKP_DATUM_ZPRISTUPNENI_POSUDKU"));

        // The key "typ" fills typStudia, and the next line fills nazev from "nazev_dle_stud".
        setTypStudia((String) udajeOKvalifPraci.get("typ"));
        setNazev((String) udajeOKvalifPraci.get("nazev_dle_stud"));
        setNazevDleStudentaAnglicky((String) udajeOKvalifPraci.get("nazev_dle_stud_an"));
        setTemaSoubezne((String) udajeOKvalifPraci.get("tema_soubezne"));
        setTemaVedlejsi((String) udajeOKvalifPraci.get("tema_vedlejsi"));
        setVyjadreni((String) udajeOKvalifPraci.get("vyjadreni"));
        setKlicSlova((String) udajeOKvalifPraci.get("klic_slova"));
        setVyjadreniCizi((String) udajeOKvalifPraci.get("vyjadreni_cizi"));
        setKlicSlovaCizi((String) udajeOKvalifPraci.get("klic_slova_cizi"));
        setPrilohy((String) udajeOKvalifPraci.get("prilohy"));
        // Only these eight flags, ilustrace through tabulky, pass through NullUtils.NVL with "N"
        // as the second argument. writeSQL later sends whatever this produces.
        setIlustrace((String) NullUtils.NVL(udajeOKvalifPraci.get("ilustrace"), "N"));
        setMapy((String) NullUtils.NVL(udajeOKvalifPraci.get("mapy"), "N"));
        setPlany((String) NullUtils.NVL(udajeOKvalifPraci.get("plany"), "N"));
        setNoty((String) NullUtils.NVL(udajeOKvalifPraci.get("noty"), "N"));
        setPortrety((String) NullUtils.NVL(udajeOKvalifPraci.get("portrety"), "N"));
        setGrafy((String) NullUtils.NVL(udajeOKvalifPraci.get("grafy"), "N"));
        setSchemata((String) NullUtils.NVL(udajeOKvalifPraci.get("schemata"), "N"));
        setTabulky((String) NullUtils.NVL(udajeOKvalifPraci.get("tabulky"), "N"));
        setRozsahSt((String) udajeOKvalifPraci.get("rozsah_st"));
        setJazyk((String) udajeOKvalifPraci.get("jazyk"));

        setTykaSePraxe((String) udajeOKvalifPraci.get("tyka_se_praxe"));
        setTykaSePraxePoznamka((String) udajeOKvalifPraci.get("tyka_se_praxe_poznamka"));
        // Assigns the same literal the field is initialised with.
        sqlType = "INSTALL2.PORTAL_KVALIF_PRACE_NEW3";
    }

    /**
     * Call this on a connection before fetching the object type. Without the entry, getObject
     * returns a generic Struct instead of this bean; with it, the driver builds the bean with the
     * no-arg constructor and calls readSQL. Calling it again puts the same mapping again.
     */
    public static void mapType(Connection conn) throws SQLException {
        Map<String, Class<?>> map = conn.getTypeMap();
        map.put("INSTALL2.PORTAL_KVALIF_PRACE_NEW3", UdajeOKvalifPraciBean.class);
        // The map is written back with setTypeMap so the added entry takes effect even if
        // getTypeMap handed out a copy.
        conn.setTypeMap(map);
    }

    /**
     * The matching setter, setAdipidno, sits further down among the other accessors.
     */
    public String getAdipidno() {
        return adipidno;
    }

    public String getUverejneniPosudku() {
        return uverejneniPosudku;
    }

    public void setUverejneniPosudku(String uverejneniPosudku) {
        this.uverejneniPosudku = uverejneniPosudku;
    }

    public Date getDatZadani() {
        return datZadani;
    }

    public void setDatZadani(Date datZadani) {
        this.datZadani = datZadani;
    }

    public Date getDatOdevzdani() {
        return datOdevzdani;
    }

    public void setDatOdevzdani(Date datOdevzdani) {
        this.datOdevzdani = datOdevzdani;
    }

    public Date getPlanDatOdevzdani() {
        return planDatOdevzdani;
    }

    public void setPlanDatOdevzdani(Date planDatOdevzdani) {
        this.planDatOdevzdani = planDatOdevzdani;
    }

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

    /**
     * Filled from the ODSOUHLASENI_DOU key; it is not part of the object type.
     */
    public Date getOdsouhlaseniStudentem() {
        return odsouhlaseniStudentem;
    }

    public void setOdsouhlaseniStudentem(Date odsouhlaseniStudentem) {
        this.odsouhlaseniStudentem = odsouhlaseniStudentem;
    }

    public String getUspel() {
        return uspel;
    }

    public void setUspel(String uspel) {
        this.uspel = uspel;
    }

    public void setAdipidno(String adipidno) {
        this.adipidno = adipidno;
    }

    /**
     * The driver calls this when it writes the bean through writeSQL. After readSQL it returns the
     * type the driver supplied; otherwise it returns the initial literal.
     */
    @Override
    public String getSQLTypeName() {
        return sqlType;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }

    public String getNazevDleStudentaAnglicky() {
        return nazevDleStudentaAnglicky;
    }

    public void setNazevDleStudentaAnglicky(String nazevDleStudentaAnglicky) {
        this.nazevDleStudentaAnglicky = nazevDleStudentaAnglicky;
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

    public String getVyjadreni() {
        return vyjadreni;
    }

    public void setVyjadreni(String vyjadreni) {
        this.vyjadreni = vyjadreni;
    }

    public String getKlicSlova() {
        return klicSlova;
    }

    public void setKlicSlova(String klicSlova) {
        this.klicSlova = klicSlova;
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

    public String getPrilohy() {
        return prilohy;
    }

    public void setPrilohy(String prilohy) {
        this.prilohy = prilohy;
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

    public String getRozsahSt() {
        return rozsahSt;
    }

    public void setRozsahSt(String rozsahSt) {
        this.rozsahSt = rozsahSt;
    }

    public String getJazyk() {
        return jazyk;
    }

    public void setJazyk(String jazyk) {
        this.jazyk = jazyk;
    }

    public Date getDatumOdevzdani() {
        return datumOdevzdani;
    }

    public void setDatumOdevzdani(Date datumOdevzdani) {
        this.datumOdevzdani = datumOdevzdani;
    }


    /**
     * The stored file fields below are only set from the map or these setters; readSQL and
     * writeSQL never touch them.
     */
    public String getTypSouboru() {
        return typSouboru;
    }

    public void setTypSouboru(String typSouboru) {
        this.typSouboru = typSouboru;
    }

    public String getZpristupnitZaDobu() {
        return zpristupnitZaDobu;
    }

    public void setZpristupnitZaDobu(String zpristupnitZaDobu) {
        this.zpristupnitZaDobu = zpristupnitZaDobu;
    }

    public String getZpristupnitVerejnosti() {
        return zpristupnitVerejnosti;
    }

    public void setZpristupnitVerejnosti(String zpristupnitVerejnosti) {
        this.zpristupnitVerejnosti = zpristupnitVerejnosti;
    }

    public String getUlozenySouborNazev() {
        return ulozenySouborNazev;
    }

    public void setUlozenySouborNazev(String ulozenySouborNazev) {
        this.ulozenySouborNazev = ulozenySouborNazev;
    }

    public String getUlozenySouborVelikost() {
        return ulozenySouborVelikost;
    }

    public void setUlozenySouborVelikost(String ulozenySouborVelikost) {
        this.ulozenySouborVelikost = ulozenySouborVelikost;
    }

    public Date getZpristupnitOd() {
        return zpristupnitOd;
    }

    public void setZpristupnitOd(Date zpristupnitOd) {
        this.zpristupnitOd = zpristupnitOd;
    }

    /**
     * Supervisor and opponent are plain strings taken from the map; toString prints them last.
     */
    public String getVedouci() {
        return vedouci;
    }

    public void setVedouci(String vedouci) {
        this.vedouci = vedouci;
    }

    public String getOponent() {
        return oponent;
    }

    public void setOponent(String oponent) {
        this.oponent = oponent;
    }

    public String getHodnoceniOponentSlovne() {
        return hodnoceniOponentSlovne;
    }

    public void setHodnoceniOponentSlovne(String hodnoceniOponentSlovne) {
        this.hodnoceniOponentSlovne = hodnoceniOponentSlovne;
    }

    public String getHodnoceniVedouciSlovne() {
        return hodnoceniVedouciSlovne;
    }

    public void setHodnoceniVedouciSlovne(String hodnoceniVedouciSlovne) {
        this.hodnoceniVedouciSlovne = hodnoceniVedouciSlovne;
    }


    public String getDpBlokacePolozekVZadani() {
        return dpBlokacePolozekVZadani;
    }

    public void setDpBlokacePolozekVZadani(String dpBlokacePolozekVZadani) {
        this.dpBlokacePolozekVZadani = dpBlokacePolozekVZadani;
    }


    public String getZkontrolovano() {
        return zkontrolovano;
    }


    public void setZkontrolovano(String zkontrolovano) {
        this.zkontrolovano = zkontrolovano;
    }


    public String getUplnostUdajuUVSKP() {
        return uplnostUdajuUVSKP;
    }


    public void setUplnostUdajuUVSKP(String uplnostUdajuUVSKP) {
        this.uplnostUdajuUVSKP = uplnostUdajuUVSKP;
    }

    public String getVkpPozadovaneUdaje() {
        return vkpPozadovaneUdaje;
    }

    public void setVkpPozadovaneUdaje(String vkpPozadovaneUdaje) {
        this.vkpPozadovaneUdaje = vkpPozadovaneUdaje;
    }


    public String getHodnoceniSlovne() {
        return hodnoceniSlovne;
    }

    public void setHodnoceniSlovne(String hodnoceniSlovne) {
        this.hodnoceniSlovne = hodnoceniSlovne;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getVkpHlaskaUOdevzdanePrace() {
        return vkpHlaskaUOdevzdanePrace;
    }

    public void setVkpHlaskaUOdevzdanePrace(String vkpHlaskaUOdevzdanePrace) {
        this.vkpHlaskaUOdevzdanePrace = vkpHlaskaUOdevzdanePrace;
    }


    public String getVkpNapovedaProDatumOdevzdaniVSKP() {
        return vkpNapovedaProDatumOdevzdaniVSKP;
    }

    public void setVkpNapovedaProDatumOdevzdaniVSKP(String vkpNapovedaProDatumOdevzdaniVSKP) {
        this.vkpNapovedaProDatumOdevzdaniVSKP = vkpNapovedaProDatumOdevzdaniVSKP;
    }

    public String getPlanDatOdevzdaniText() {
        return planDatOdevzdaniText;
    }

    public void setPlanDatOdevzdaniText(String planDatOdevzdaniText) {
        this.planDatOdevzdaniText = planDatOdevzdaniText;
    }

    /**
     * Returns the full Timestamp including time, the same value the validity test compares with
     * now.
     */
    public Timestamp getVkpDatumZpristupneniPosudku() {
        return vkpDatumZpristupneniPosudku;
    }

    public void setVkpDatumZpristupneniPosudku(Timestamp vkpDatumZpristupneniPosudku) {
        this.vkpDatumZpristupneniPosudku = vkpDatumZpristupneniPosudku;
    }

    public String getTypStudia() {
        return typStudia;
    }

    public void setTypStudia(String typStudia) {
        this.typStudia = typStudia;
    }

    public String getStavVSKP() {
        return stavVSKP;
    }

    public void setStavVSKP(String stavVSKP) {
        this.stavVSKP = stavVSKP;
    }

    public String getTykaSePraxe() {
        return tykaSePraxe;
    }

    public void setTykaSePraxe(String tykaSePraxe) {
        this.tykaSePraxe = tykaSePraxe;
    }

    public String getTykaSePraxePoznamka() {
        return tykaSePraxePoznamka;
    }

    public void setTykaSePraxePoznamka(String tykaSePraxePoznamka) {
        this.tykaSePraxePoznamka = tykaSePraxePoznamka;
    }

    /**
     * Reads 22 string attributes strictly in sequence; the order must match the database type and
     * writeSQL. A reordered or inserted attribute shifts every later value into the wrong field
     * without any error.
     */
    @Override
    public void readSQL(java.sql.SQLInput data, String type)
            throws java.sql.SQLException {

        // Stores the driver's type name so that a later writeSQL on this bean reports that same
        // type.
        sqlType = type;
        setAdipidno(data.readString());
        setNazev(data.readString());
        setNazevDleStudentaAnglicky(data.readString());
        setTemaSoubezne(data.readString());
        setTemaVedlejsi(data.readString());
        setVyjadreni(data.readString());
        setKlicSlova(data.readString());
        setVyjadreniCizi(data.readString());
        setKlicSlovaCizi(data.readString());
        setPrilohy(data.readString());
        // The graphic flags are stored exactly as read, with no "N" default applied here, unlike
        // the Map constructor.
        setIlustrace(data.readString());
        setMapy(data.readString());
        setPlany(data.readString());
        setNoty(data.readString());
        setPortrety(data.readString());
        setGrafy(data.readString());
        setSchemata(data.readString());
        setTabulky(data.readString());
        setRozsahSt(data.readString());
        setJazyk(data.readString());
        setTykaSePraxe(data.readString());
        setTykaSePraxePoznamka(data.readString());
    }

    /**
     * Writes the same 22 attributes in the same order readSQL reads them; fields outside the
     * object type are not written.
     */
    @Override
    public void writeSQL(java.sql.SQLOutput data)
            throws java.sql.SQLException {
        // adipidno goes first, matching the first readString in readSQL.
        data.writeString(getAdipidno());
        data.writeString(getNazev());
        data.writeString(getNazevDleStudentaAnglicky());
        data.writeString(getTemaSoubezne());
        data.writeString(getTemaVedlejsi());
        data.writeString(getVyjadreni());
        data.writeString(getKlicSlova());
        data.writeString(getVyjadreniCizi());
        data.writeString(getKlicSlovaCizi());
        data.writeString(getPrilohy());
        // For a bean built from a map that had no such flag keys, each of these eight values is
        // whatever NullUtils.NVL returned for a null with "N".
        data.writeString(getIlustrace());
        data.writeString(getMapy());
        data.writeString(getPlany());
        data.writeString(getNoty());
        data.writeString(getPortrety());
        data.writeString(getGrafy());
        data.writeString(getSchemata());
        data.writeString(getTabulky());
        data.writeString(getRozsahSt());
        data.writeString(getJazyk());
        data.writeString(getTykaSePraxe());
        data.writeString(getTykaSePraxePoznamka());
    }

    /**
     * test platnosti dat vkp_datum_zpristupneni_posudku
     *
     * @return true, je-li datum pred aktualnim casem (now) nebo neni nastaveno
     */
    public boolean isTestPlatnostiDataVVkpDatumZpristupneniPosudku() {
        // result stays true when no timestamp is set. For example, a bean with a null
        // vkpDatumZpristupneniPosudku returns true.
        boolean result = true;
        if (vkpDatumZpristupneniPosudku != null) {
            // Joda DateTime accepts the Timestamp as a java.util.Date and keeps its milliseconds.
            // isBeforeNow is true only if they are strictly before the current time: a timestamp
            // an hour ago gives true, and one an hour ahead gives false.
            DateTime start = new DateTime(vkpDatumZpristupneniPosudku);
            return start.isBeforeNow();
        } else
            return result;

    }

    @Override
    public String toString() {
        // Lists every field, including sqlType and those outside the object type. String fields
        // appear in single quotes, so a null string prints as 'null'; dates use their own
        // toString.
        return "UdajeOKvalifPraciBean{" +
                "sqlType='" + sqlType + '\'' +
                ", adipidno='" + adipidno + '\'' +
                ", uverejneniPosudku='" + uverejneniPosudku + '\'' +
                ", datZadani=" + datZadani +
                ", datOdevzdani=" + datOdevzdani +
                ", planDatOdevzdani=" + planDatOdevzdani +
                ", planDatOdevzdaniText='" + planDatOdevzdaniText + '\'' +
                ", temaHlavni='" + temaHlavni + '\'' +
                ", temaHlavniAng='" + temaHlavniAng + '\'' +
                ", uspel='" + uspel + '\'' +
                ", hodnoceniSlovne='" + hodnoceniSlovne + '\'' +
                ", hodnoceniOponentSlovne='" + hodnoceniOponentSlovne + '\'' +
                ", hodnoceniVedouciSlovne='" + hodnoceniVedouciSlovne + '\'' +
                ", datumOdevzdani=" + datumOdevzdani +
                ", zpristupnitOd=" + zpristupnitOd +
                ", dpBlokacePolozekVZadani='" + dpBlokacePolozekVZadani + '\'' +
                ", zkontrolovano='" + zkontrolovano + '\'' +
                ", uplnostUdajuUVSKP='" + uplnostUdajuUVSKP + '\'' +
                ", vkpPozadovaneUdaje='" + vkpPozadovaneUdaje + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", vkpHlaskaUOdevzdanePrace='" + vkpHlaskaUOdevzdanePrace + '\'' +
                ", odsouhlaseniStudentem=" + odsouhlaseniStudentem +
                ", vkpNapovedaProDatumOdevzdaniVSKP='" + vkpNapovedaProDatumOdevzdaniVSKP + '\'' +
                ", vkpDatumZpristupneniPosudku=" + vkpDatumZpristupneniPosudku +
                ", typStudia='" + typStudia + '\'' +
                ", stavVSKP='" + stavVSKP + '\'' +
                ", nazev='" + nazev + '\'' +
                ", nazevDleStudentaAnglicky='" + nazevDleStudentaAnglicky + '\'' +
                ", temaSoubezne='" + temaSoubezne + '\'' +
                ", temaVedlejsi='" + temaVedlejsi + '\'' +
                ", vyjadreni='" + vyjadreni + '\'' +
                ", klicSlova='" + klicSlova + '\'' +
                ", vyjadreniCizi='" + vyjadreniCizi + '\'' +
                ", klicSlovaCizi='" + klicSlovaCizi + '\'' +
                ", prilohy='" + prilohy + '\'' +
                ", ilustrace='" + ilustrace + '\'' +
                ", mapy='" + mapy + '\'' +
                ", plany='" + plany + '\'' +
                ", noty='" + noty + '\'' +
                ", portrety='" + portrety + '\'' +
                ", grafy='" + grafy + '\'' +
                ", schemata='" + schemata + '\'' +
                ", tabulky='" + tabulky + '\'' +
                ", rozsahSt='" + rozsahSt + '\'' +
                ", jazyk='" + jazyk + '\'' +
                ", tykaSePraxe='" + tykaSePraxe + '\'' +
                ", tykaSePraxePoznamka='" + tykaSePraxePoznamka + '\'' +
                ", vedouci='" + vedouci + '\'' +
                ", oponent='" + oponent + '\'' +
                '}';
    }
}
