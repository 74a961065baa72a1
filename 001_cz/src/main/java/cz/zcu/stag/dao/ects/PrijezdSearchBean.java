/*
 * Holds the filter, sort and paging criteria for a search over incoming-student records, and turns
 * the filter part into a URL query string for export. A caller fills the fields through the
 * setters and passes the bean to PrijezdyStudentaDAO.searchPrijezdy. Separately,
 * convertForExportURL walks the filter fields in a fixed order through attachUrlPart, which skips
 * nulls, formats dates and encodes each name and value. The sort keys razeni1 to razeni3 and the
 * paging bounds pageOd and pageDo are not written into the export string, so they do not travel
 * with it.
 */
package cz.zcu.stag.dao.ects;

import cz.zcu.portlets.UrlUTF8Encoder;

import java.io.Serializable;
import java.util.Date;

import org.apache.commons.lang3.time.FastDateFormat;
import org.joda.time.ReadableInstant;

/**
 * Serializable so the criteria can be kept between requests; every instance field is a String,
 * Long, Date, int or boolean, and the shared formatter is static, so it is not serialized.
 */
public class PrijezdSearchBean implements Serializable{

    /**
     * Values for iCoord, dCoord and aktualnostStavu; "0" is the default for all three fields.
     */
    public static final String STAV_CASOVE_JEDNO = "0";
    public static final String STAV_CASOVE_PRED = "1";
    public static final String STAV_CASOVE_PRI = "2";
    public static final String STAV_CASOVE_PO = "3";

    /**
     * These share the strings "0" to "3" with the STAV_CASOVE set above, so a value alone does not
     * tell which set it came from; the field it sits in decides.
     */
    public static final String COORD_STAV_LIBOVOLNY = "0";
    public static final String COORD_STAV_PRIDELEN_JA = "1";
    public static final String COORD_STAV_PRIDELEN_JINY = "2";
    public static final String COORD_STAV_NEPRIDELEN = "3";

    /**
     * Values for osobyPrijezdy; "1" is its default.
     */
    public static final String OSOBY_PRIJEZDY_JEN_OSOBY_S_PRIJEZDEM = "1";
    public static final String OSOBY_PRIJEZDY_JEN_OSOBY_BEZ_PRIJEZDU = "2";
    public static final String OSOBY_PRIJEZDY_VSECHNY_OS = "3";


    private Long stpoIdno;
    private Long stpsIdno;
    private String osCislo;
    private String rodneCislo;
    private String jmeno;
    private String prijmeni;
    private String fakultaKoordinatora;
    private String rokPrijezdu;
    /**
     * Starts at STAV_CASOVE_JEDNO like dCoord and aktualnostStavu, so these three are never null
     * on a fresh bean and always appear in the export string unless set to null.
     */
    private String iCoord = STAV_CASOVE_JEDNO;
    private String dCoord = STAV_CASOVE_JEDNO;
    private String aktualnostStavu = STAV_CASOVE_JEDNO;
    private Long zastIdno;
    private String financovani;
    private String pracZkr;
    private String fakultaPracovisteZabezpecujiciMobilitu;
    private Long koordinatorUcitIdno;
    private String typVyjezdu;
    /**
     * Defaults to OSOBY_PRIJEZDY_JEN_OSOBY_S_PRIJEZDEM, so a fresh bean exports osobyPrijezdy=1
     * even when the caller sets nothing.
     */
    private String osobyPrijezdy = OSOBY_PRIJEZDY_JEN_OSOBY_S_PRIJEZDEM;
    private String semestrPredmetu;
    private Long skolaIdno;
    private Long statIdno;
    /**
     * The Date is stored and handed out by reference in both the setter and the getter, so a
     * caller that changes the object later also changes what the export string shows.
     */
    private java.util.Date obdobiOd;
    private java.util.Date obdobiDo;
    private String prvniSemestrStudia;
    private String delkaPrijezdu;
    /**
     * Primitive booleans are never null, so attachUrlPart always writes these two, as "true" or
     * "false".
     */
    private boolean jenProdlouzenaStudia;
    private boolean jenZaznamySKontaktnimUradem;
    private String vizumKontaktniUrad;
    private String virtualniMobilita;
    private String typMobility;
    private String druhMobility;
    private String soucastiEWP;
    private String podepsaneLA;
    private String podepsaneCHLA;


    /**
     * Three sort keys, read only through their getters; convertForExportURL and attachUrlPart do
     * not use them.
     */
    private String razeni1;
    private String razeni2;
    private String razeni3;


    /**
     * Paging bounds for the search, with no validation in the setters, so any int is accepted.
     */
    private int pageOd = 0;
    /**
     * Defaults to MAX_VYHLEDAT_PRIJEZDU + 1, which is 1000 + 1 = 1001, so without a call to
     * setPageDo the upper bound sits one above the interface's maximum.
     */
    private int pageDo = PrijezdyStudentaDAO.MAX_VYHLEDAT_PRIJEZDU + 1;


    /**
     * FastDateFormat from commons-lang3 can be shared across threads, which is why one static
     * instance serves every call; the pattern "d.M.yyyy" writes day and month without leading
     * zeros and the year in four digits, in the default time zone.
     */
    static final FastDateFormat onlyDateFormat = FastDateFormat.getInstance("d.M.yyyy");

    /**
     * Returns a query string without a leading "?" or "&". Fields are added in the fixed order
     * below, and any field that is null is left out. For a bean with nothing set, the result is
     * iCoord=0&dCoord=0&aktualnostStavu=0&osobyPrijezdy=1&jenProdlouzenaStudia=false&jenZaznamySKontaktnimUradem=false,
     * in the form that UrlUTF8Encoder.encode gives those names and values.
     */
    public String convertForExportURL(){
        StringBuilder build = new StringBuilder(256);

        // Each parameter name here is a literal that matches the field name, so renaming a field
        // does not change the exported key unless the literal is changed too.
        attachUrlPart(build, "stpoIdno", stpoIdno);
        attachUrlPart(build, "stpsIdno", stpsIdno);
        attachUrlPart(build, "osCislo", osCislo);
        attachUrlPart(build, "rodneCislo", rodneCislo);
        attachUrlPart(build, "jmeno", jmeno);
        attachUrlPart(build, "prijmeni", prijmeni);
        attachUrlPart(build, "fakultaKoordinatora", fakultaKoordinatora);
        attachUrlPart(build, "rokPrijezdu", rokPrijezdu);
        attachUrlPart(build, "iCoord", iCoord);
        attachUrlPart(build, "dCoord", dCoord);
        attachUrlPart(build, "aktualnostStavu", aktualnostStavu);
        attachUrlPart(build, "zastIdno", zastIdno);
        attachUrlPart(build, "financovani", financovani);
        attachUrlPart(build, "pracZkr", pracZkr);
        attachUrlPart(build, "typVyjezdu", typVyjezdu);
        attachUrlPart(build, "koordinatorUcitIdno", koordinatorUcitIdno);
        attachUrlPart(build, "osobyPrijezdy", osobyPrijezdy);
        attachUrlPart(build, "semestrPredmetu", semestrPredmetu);
        attachUrlPart(build, "skolaIdno", skolaIdno);
        attachUrlPart(build, "statIdno", statIdno);
        // Date fields go through the Date branch of attachUrlPart, so only the day, month and year
        // reach the string and the time of day is dropped.
        attachUrlPart(build, "obdobiOd", obdobiOd);
        attachUrlPart(build, "obdobiDo", obdobiDo);
        attachUrlPart(build, "prvniSemestrStudia", prvniSemestrStudia);
        // These two are autoboxed to Boolean, so they always pass the null check and reach the
        // String.valueOf branch.
        attachUrlPart(build, "jenProdlouzenaStudia", jenProdlouzenaStudia);
        attachUrlPart(build, "jenZaznamySKontaktnimUradem", jenZaznamySKontaktnimUradem);
        attachUrlPart(build, "vizumKontaktniUrad", vizumKontaktniUrad);
        attachUrlPart(build, "fakultaPracovisteZabezpecujiciMobilitu", fakultaPracovisteZabezpecujiciMobilitu);
        attachUrlPart(build, "delkaPrijezdu", delkaPrijezdu);
        attachUrlPart(build, "virtualniMobilita", virtualniMobilita);
        attachUrlPart(build, "typMobility", typMobility);
        attachUrlPart(build, "druhMobility", druhMobility);
        attachUrlPart(build, "soucastiEWP", soucastiEWP);
        attachUrlPart(build, "podepsaneLA", podepsaneLA);
        attachUrlPart(build, "podepsaneCHLA", podepsaneCHLA);

        // Holds only the filter fields; a consumer that needs sort order or paging must get them
        // some other way.
        return build.toString();
    }

    /**
     * Package-private and static, so other classes in this package can build strings in the same
     * format. It appends "name=value" to build and puts "&" first only when build already has
     * content, so the first part gets no separator.
     */
    static void attachUrlPart(StringBuilder build, String nazev, Object value){
        // A null value adds nothing at all, not even the name, so the parameter is missing from
        // the result rather than present but empty.
        if (value == null) return;
        if (build.length() > 0) build.append("&");
        build.append(UrlUTF8Encoder.encode(nazev));
        build.append("=");
        String valStr = null;
        // A java.util.Date, and so also a java.sql.Date or Timestamp, which extend it, is
        // formatted with onlyDateFormat and not with its own toString.
        if (value instanceof Date) {
            valStr = onlyDateFormat.format((Date) value);
        }else if (value instanceof ReadableInstant) {
            valStr = onlyDateFormat.format(((ReadableInstant) value).getMillis());
        }else{
            // Any other type uses its own string form: a Long 42 gives "42" and a Boolean gives
            // "true" or "false".
            valStr = String.valueOf(value);
        }
        // The value is encoded after formatting, so separators inside it, such as the dots of a
        // date or any "&" or "=" in a text filter, go through UrlUTF8Encoder.encode before they
        // reach the query string.
        build.append(UrlUTF8Encoder.encode(valStr));
    }

    /**
     * ID osoby
     */
    public Long getStpoIdno() {
        return stpoIdno;
    }

    public void setStpoIdno(Long stpoIdno) {
        this.stpoIdno = stpoIdno;
    }

    /**
     * ID studia.
     */
    public Long getStpsIdno() {
        return stpsIdno;
    }

    public void setStpsIdno(Long stpsIdno) {
        this.stpsIdno = stpsIdno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    /**
     * The getter keeps the lowercase "i" after "get", so the JavaBeans property name stays iCoord
     * and matches the key used in the export string; getdCoord follows the same pattern.
     */
    public String getiCoord() {
        return iCoord;
    }

    public void setiCoord(String iCoord) {
        this.iCoord = iCoord;
    }

    public String getdCoord() {
        return dCoord;
    }

    public void setdCoord(String dCoord) {
        this.dCoord = dCoord;
    }

    public String getAktualnostStavu() {
        return aktualnostStavu;
    }

    public void setAktualnostStavu(String aktualnostStavu) {
        this.aktualnostStavu = aktualnostStavu;
    }

    public Long getZastIdno() {
        return zastIdno;
    }

    public void setZastIdno(Long zastIdno) {
        this.zastIdno = zastIdno;
    }

    public String getFinancovani() {
        return financovani;
    }

    public void setFinancovani(String financovani) {
        this.financovani = financovani;
    }

    public int getPageOd() {
        return pageOd;
    }

    public void setPageOd(int pageOd) {
        this.pageOd = pageOd;
    }

    /**
     * pageDo is not changed by setPageOd, so a caller that moves the window must set both bounds.
     */
    public int getPageDo() {
        return pageDo;
    }

    public void setPageDo(int pageDo) {
        this.pageDo = pageDo;
    }


    public Long getKoordinatorUcitIdno() {
        return koordinatorUcitIdno;
    }

    public void setKoordinatorUcitIdno(Long koordinatorUcitIdno) {
        this.koordinatorUcitIdno = koordinatorUcitIdno;
    }

    /**
     * Rodné číslo přijíždějícího studenta.
     */
    public String getRodneCislo() {
        return rodneCislo;
    }

    /**
     * Rodné číslo přijíždějícího studenta.
     */
    public void setRodneCislo(String rodneCislo) {
        this.rodneCislo = rodneCislo;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getFakultaKoordinatora() {
        return fakultaKoordinatora;
    }

    public void setFakultaKoordinatora(String fakultaKoordinatora) {
        this.fakultaKoordinatora = fakultaKoordinatora;
    }

    public String getRokPrijezdu() {
        return rokPrijezdu;
    }

    public void setRokPrijezdu(String rokPrijezdu) {
        this.rokPrijezdu = rokPrijezdu;
    }

    public String getOsobyPrijezdy() {
        return osobyPrijezdy;
    }

    public void setOsobyPrijezdy(String osobyPrijezdy) {
        this.osobyPrijezdy = osobyPrijezdy;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getTypVyjezdu() {
        return typVyjezdu;
    }

    public void setTypVyjezdu(String typVyjezdu) {
        this.typVyjezdu = typVyjezdu;
    }

    public String getSemestrPredmetu() {
        return semestrPredmetu;
    }

    public void setSemestrPredmetu(String semestrPredmetu) {
        this.semestrPredmetu = semestrPredmetu;
    }

    public Long getSkolaIdno() {
        return skolaIdno;
    }

    public void setSkolaIdno(Long skolaIdno) {
        this.skolaIdno = skolaIdno;
    }

    public Long getStatIdno() {
        return statIdno;
    }

    public void setStatIdno(Long statIdno) {
        this.statIdno = statIdno;
    }

    public java.util.Date getObdobiOd() {
        return obdobiOd;
    }

    public void setObdobiOd(java.util.Date obdobiOd) {
        this.obdobiOd = obdobiOd;
    }

    public java.util.Date getObdobiDo() {
        return obdobiDo;
    }

    public void setObdobiDo(java.util.Date obdobiDo) {
        this.obdobiDo = obdobiDo;
    }

    public String getPrvniSemestrStudia() {
        return prvniSemestrStudia;
    }

    public void setPrvniSemestrStudia(String prvniSemestrStudia) {
        this.prvniSemestrStudia = prvniSemestrStudia;
    }

    /**
     * Jestli se mají vyhledávat jen prodloužená studia.
     */
    public boolean isJenProdlouzenaStudia() {
        return jenProdlouzenaStudia;
    }

  /**
   * Jestli se mají vyhledávat jen prodloužená studia.
   */
    public void setJenProdlouzenaStudia(boolean jenProdlouzenaStudia) {
        this.jenProdlouzenaStudia = jenProdlouzenaStudia;
    }

    public boolean isJenZaznamySKontaktnimUradem() {
        return jenZaznamySKontaktnimUradem;
    }

    public void setJenZaznamySKontaktnimUradem(boolean jenZaznamySKontaktnimUradem) {
        this.jenZaznamySKontaktnimUradem = jenZaznamySKontaktnimUradem;
    }

    public String getVizumKontaktniUrad() {
        return vizumKontaktniUrad;
    }

    public void setVizumKontaktniUrad(String vizumKontaktniUrad) {
        this.vizumKontaktniUrad = vizumKontaktniUrad;
    }

    public String getPracZkr() {
        return pracZkr;
    }

    public void setPracZkr(String pracZkr) {
        this.pracZkr = pracZkr;
    }

    public String getDelkaPrijezdu() {
        return delkaPrijezdu;
    }

    public void setDelkaPrijezdu(String delkaPrijezdu) {
        this.delkaPrijezdu = delkaPrijezdu;
    }

    public String getVirtualniMobilita() {
        return virtualniMobilita;
    }

    public void setVirtualniMobilita(String virtualniMobilita) {
        this.virtualniMobilita = virtualniMobilita;
    }

    public String getTypMobility() {
        return typMobility;
    }

    public void setTypMobility(String typMobility) {
        this.typMobility = typMobility;
    }

    public String getDruhMobility() {
        return druhMobility;
    }

    public void setDruhMobility(String druhMobility) {
        this.druhMobility = druhMobility;
    }

    public String getSoucastiEWP() {
        return soucastiEWP;
    }

    public void setSoucastiEWP(String soucastiEWP) {
        this.soucastiEWP = soucastiEWP;
    }

    public String getPodepsaneLA() {
        return podepsaneLA;
    }

    public void setPodepsaneLA(String podepsaneLA) {
        this.podepsaneLA = podepsaneLA;
    }

    public String getPodepsaneCHLA() {
        return podepsaneCHLA;
    }

    public void setPodepsaneCHLA(String podepsaneCHLA) {
        this.podepsaneCHLA = podepsaneCHLA;
    }

    public String getRazeni1() {
        return razeni1;
    }

    public void setRazeni1(String razeni1) {
        this.razeni1 = razeni1;
    }

    public String getRazeni2() {
        return razeni2;
    }

    public void setRazeni2(String razeni2) {
        this.razeni2 = razeni2;
    }

    public String getRazeni3() {
        return razeni3;
    }

    public void setRazeni3(String razeni3) {
        this.razeni3 = razeni3;
    }


    public String getFakultaPracovisteZabezpecujiciMobilitu() {
        return fakultaPracovisteZabezpecujiciMobilitu;
    }

    public void setFakultaPracovisteZabezpecujiciMobilitu(String fakultaPracovisteZabezpecujiciMobilitu) {
        this.fakultaPracovisteZabezpecujiciMobilitu = fakultaPracovisteZabezpecujiciMobilitu;
    }

    /**
     * Lists every field, including the sort keys and paging bounds that the export string leaves
     * out, and prints dates with Date.toString instead of the d.M.yyyy format.
     */
    @Override
    public String toString() {
        return "PrijezdSearchBean{" +
                "stpoIdno=" + stpoIdno +
                ", stpsIdno=" + stpsIdno +
                ", osCislo='" + osCislo + '\'' +
                ", rodneCislo='" + rodneCislo + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", fakultaKoordinatora='" + fakultaKoordinatora + '\'' +
                ", rokPrijezdu='" + rokPrijezdu + '\'' +
                ", iCoord='" + iCoord + '\'' +
                ", dCoord='" + dCoord + '\'' +
                ", aktualnostStavu='" + aktualnostStavu + '\'' +
                ", zastIdno=" + zastIdno +
                ", financovani='" + financovani + '\'' +
                ", pracZkr='" + pracZkr + '\'' +
                ", fakultaPracovisteZabezpecujiciMobilitu='" + fakultaPracovisteZabezpecujiciMobilitu + '\'' +
                ", koordinatorUcitIdno=" + koordinatorUcitIdno +
                ", typVyjezdu='" + typVyjezdu + '\'' +
                ", osobyPrijezdy='" + osobyPrijezdy + '\'' +
                ", semestrPredmetu='" + semestrPredmetu + '\'' +
                ", skolaIdno=" + skolaIdno +
                ", statIdno=" + statIdno +
                ", obdobiOd=" + obdobiOd +
                ", obdobiDo=" + obdobiDo +
                ", prvniSemestrStudia='" + prvniSemestrStudia + '\'' +
                ", delkaPrijezdu='" + delkaPrijezdu + '\'' +
                ", jenProdlouzenaStudia=" + jenProdlouzenaStudia +
                ", jenZaznamySKontaktnimUradem=" + jenZaznamySKontaktnimUradem +
                ", vizumKontaktniUrad='" + vizumKontaktniUrad + '\'' +
                ", virtualniMobilita='" + virtualniMobilita + '\'' +
                ", typMobility='" + typMobility + '\'' +
                ", druhMobility='" + druhMobility + '\'' +
                ", soucastiEWP='" + soucastiEWP + '\'' +
                ", podepsaneLA='" + podepsaneLA + '\'' +
                ", podepsaneCHLA='" + podepsaneCHLA + '\'' +
                ", razeni1='" + razeni1 + '\'' +
                ", razeni2='" + razeni2 + '\'' +
                ", razeni3='" + razeni3 + '\'' +
                ", pageOd=" + pageOd +
                ", pageDo=" + pageDo +
                '}';
    }
}
