/*
 * Carries the filter, sort and paging settings for a search over mobility records, as one
 * serializable object filled through its setters. The three constructors all run the no-argument
 * one first, so the two default sort lists are always set before an identifier or personal number
 * is added. convertForExportURL passes a fixed subset of the filters to
 * PrijezdSearchBean.attachUrlPart, one name and value at a time, on a shared StringBuilder, and
 * returns the text it builds. How each value is formatted, and what happens to nulls, is decided
 * in that helper.
 */
package cz.zcu.stag.dao.ects;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Every field is a String, Long, Date, boolean or int, so serialization succeeds unless the List
 * stored in platnostVyjezdu is a non-serializable implementation.
 */
public class VyjezdSearchBean implements Serializable {

    /**
     * Codes for aktualnostStavu. STAV_CASOVE_JEDNO is that field's initial value.
     */
    public static final String STAV_CASOVE_JEDNO = "0";
    public static final String STAV_CASOVE_PRED = "1";
    public static final String STAV_CASOVE_PRI = "2";
    public static final String STAV_CASOVE_PO = "3";
    /**
     * Codes for iCoord and dCoord. COORD_STAV_LIBOVOLNY is the initial value of both.
     */
    public static final String COORD_STAV_LIBOVOLNY = "0";
    public static final String COORD_STAV_PRIDELEN_JA = "1";
    public static final String COORD_STAV_PRIDELEN_JINY = "2";
    public static final String COORD_STAV_NEPRIDELEN = "3";
    private Long stvyIdno;
    private String osCislo;
    private String jmeno;
    private String prijmeni;
    private String fakulta;
    private String stavStudenta;
    private String rokVyjezdu;
    /**
     * Starting at "0" instead of null means a fresh bean sends both coordinator filters with a
     * value. A setter can still replace them with null.
     */
    private String iCoord = COORD_STAV_LIBOVOLNY;
    private String dCoord = COORD_STAV_LIBOVOLNY;
    /**
     * Like the coordinator filters, this is non-null on a new bean, so it always has a defined
     * value in the export string and in toString.
     */
    private String aktualnostStavu = STAV_CASOVE_JEDNO;
    private Long zastIdno;
    private String financovani;
    private Long mopfidno;
    private Long koordinatorUcitIdno;
    private String typStudia;
    private String typVyjezdu;
    private String druhMobility;
    private Long skolaIdno;
    private Long statIdno;
    private Date obdobiOd;
    private Date obdobiDo;
    private List<String> platnostVyjezdu;
    private String prvniSemestrVyjezdu;
    private String delkaVyjezdu;
    /**
     * A primitive, so it is false by default and can never be null, unlike the Long and String
     * filters beside it.
     */
    private boolean jenProdlouzeneVyjezdy;
    private Long stpridno;
    private Long oboridno;
    private Long ucitidnoStudReferentka;
    private String virtualniMobilita;
    private String razeni1;
    private String razeni2;
    private String razeni3;
    private Long predchoziVyjezdyProStvyidno;
    private Long predchoziVyjezdyProMorpidno;
    private String podepsaneLA;
    private String podepsaneCHLA;
    private String typMobility;
    private String soucastiEWP;
    private String stavLAaCHLAuEWPVyjezdu;
    /**
     * The paging bounds default to 0 and 1001. Their setters store any int unchanged, and neither
     * bound is written by convertForExportURL.
     */
    private int pageOd = 0;
    private int pageDo = 1001;

    /**
     * Declared apart from the other filters, but exported like them, between typVyjezdu and
     * skolaIdno.
     */
    private String semestrPredmetu;

    /**
     * Sets the first two sort keys as comma-separated field lists, and the second one uses a "v."
     * prefix. razeni3 stays null until setRazeni3 is called.
     */
    public VyjezdSearchBean() {
        this.razeni1 = "prijmeni,jmeno";
        this.razeni2 = "v.datum_od,v.datum_do";
    }

    /**
     * Calling this() first keeps the default sort lists. Without it, a bean built for a single
     * record would have null razeni1 and razeni2.
     */
    public VyjezdSearchBean(Long stvyIdno) {
        this();
        this.stvyIdno = stvyIdno;
    }

    /**
     * Same chaining as the Long constructor, but this one fills osCislo instead of stvyIdno. The
     * two lookup keys are left independent of each other.
     */
    public VyjezdSearchBean(String osCislo) {
        this();
        this.osCislo = osCislo;
    }


    /**
     * The export string is built by calling the helper in a fixed order, so parameters always
     * appear in this sequence. mopfidno, druhMobility, the three razeni fields, both predchozi
     * fields, podepsaneLA, podepsaneCHLA, typMobility, soucastiEWP and the paging bounds are not
     * written. A new filter must be added here by hand if it should reach the export.
     */
    public String convertForExportURL() {
        // 256 is only the starting capacity, and the builder grows if the parameters need more
        // room.
        StringBuilder sb = new StringBuilder(256);

        PrijezdSearchBean.attachUrlPart(sb, "stvyIdno", this.stvyIdno);
        PrijezdSearchBean.attachUrlPart(sb, "osCislo", this.osCislo);
        PrijezdSearchBean.attachUrlPart(sb, "jmeno", this.jmeno);
        PrijezdSearchBean.attachUrlPart(sb, "prijmeni", this.prijmeni);
        PrijezdSearchBean.attachUrlPart(sb, "fakulta", this.fakulta);
        PrijezdSearchBean.attachUrlPart(sb, "stavStudenta", this.stavStudenta);
        PrijezdSearchBean.attachUrlPart(sb, "typStudia", this.typStudia);
        PrijezdSearchBean.attachUrlPart(sb, "rokVyjezdu", this.rokVyjezdu);
        PrijezdSearchBean.attachUrlPart(sb, "iCoord", this.iCoord);
        PrijezdSearchBean.attachUrlPart(sb, "dCoord", this.dCoord);
        PrijezdSearchBean.attachUrlPart(sb, "aktualnostStavu", this.aktualnostStavu);
        PrijezdSearchBean.attachUrlPart(sb, "zastIdno", this.zastIdno);
        PrijezdSearchBean.attachUrlPart(sb, "financovani", this.financovani);
        PrijezdSearchBean.attachUrlPart(sb, "koordinatorUcitIdno", this.koordinatorUcitIdno);
        PrijezdSearchBean.attachUrlPart(sb, "typVyjezdu", this.typVyjezdu);
        PrijezdSearchBean.attachUrlPart(sb, "semestrPredmetu", this.semestrPredmetu);
        PrijezdSearchBean.attachUrlPart(sb, "skolaIdno", this.skolaIdno);
        PrijezdSearchBean.attachUrlPart(sb, "statIdno", this.statIdno);
        // The Date, List and boolean values are handed over as they are, and turning them into
        // text is left to the attachUrlPart variant chosen for each type.
        PrijezdSearchBean.attachUrlPart(sb, "obdobiOd", this.obdobiOd);
        PrijezdSearchBean.attachUrlPart(sb, "obdobiDo", this.obdobiDo);
        PrijezdSearchBean.attachUrlPart(sb, "platnostVyjezdu", this.platnostVyjezdu);
        PrijezdSearchBean.attachUrlPart(sb, "prvniSemestrVyjezdu", this.prvniSemestrVyjezdu);
        // Because the field is primitive, a value (false when unset) is always passed here,
        // whereas the object-typed filters may arrive as null.
        PrijezdSearchBean.attachUrlPart(sb, "jenProdlouzeneVyjezdy", this.jenProdlouzeneVyjezdy);
        PrijezdSearchBean.attachUrlPart(sb, "delkaVyjezdu", this.delkaVyjezdu);
        PrijezdSearchBean.attachUrlPart(sb, "stpridno", this.stpridno);
        PrijezdSearchBean.attachUrlPart(sb, "oboridno", this.oboridno);
        PrijezdSearchBean.attachUrlPart(sb, "ucitidnoStudReferentka", this.ucitidnoStudReferentka);
        PrijezdSearchBean.attachUrlPart(sb, "virtualniMobilita", this.virtualniMobilita);

        // The key written is "stavLAaCHLAuEWPMobility", not the field name, so anything reading
        // the export string must look for that key.
        PrijezdSearchBean.attachUrlPart(sb, "stavLAaCHLAuEWPMobility", this.stavLAaCHLAuEWPVyjezdu);

        return sb.toString();
    }

    public Long getStvyIdno() {
        return stvyIdno;
    }

    public void setStvyIdno(Long stvyIdno) {
        this.stvyIdno = stvyIdno;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getJmeno() {
        return jmeno;
    }

    public void setJmeno(String jmeno) {
        this.jmeno = jmeno;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    public String getStavStudenta() {
        return stavStudenta;
    }

    public void setStavStudenta(String stavStudenta) {
        this.stavStudenta = stavStudenta;
    }

    public String getRokVyjezdu() {
        return rokVyjezdu;
    }

    public void setRokVyjezdu(String rokVyjezdu) {
        this.rokVyjezdu = rokVyjezdu;
    }

    /**
     * With a lowercase letter after "get", JavaBeans introspection names this property "iCoord".
     * Renaming the method to getICoord would change that property name.
     */
    public String getiCoord() {
        return iCoord;
    }

    public void setiCoord(String iCoord) {
        this.iCoord = iCoord;
    }

    /**
     * Same naming pattern as getiCoord, giving the JavaBeans property "dCoord".
     */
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

    /**
     * Returns the stored lower paging bound as it is, with no check against pageDo.
     */
    public int getPageOd() {
        return pageOd;
    }

    public void setPageOd(int pageOd) {
        this.pageOd = pageOd;
    }

    public int getPageDo() {
        return pageDo;
    }

    /**
     * Any value is accepted, including one smaller than pageOd. Code that consumes the bounds has
     * to cope with that.
     */
    public void setPageDo(int pageDo) {
        this.pageDo = pageDo;
    }

    public Long getKoordinatorUcitIdno() {
        return koordinatorUcitIdno;
    }

    public void setKoordinatorUcitIdno(Long koordinatorUcitIdno) {
        this.koordinatorUcitIdno = koordinatorUcitIdno;
    }

    public String getTypVyjezdu() {
        return typVyjezdu;
    }

    public void setTypVyjezdu(String typVyjezdu) {
        this.typVyjezdu = typVyjezdu;
    }

    public String getTypStudia() {
        return typStudia;
    }

    public void setTypStudia(String typStudia) {
        this.typStudia = typStudia;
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

    /**
     * Returns the bean's own Date reference, so a caller that changes the returned Date also
     * changes this filter.
     */
    public Date getObdobiOd() {
        return obdobiOd;
    }

    /**
     * Keeps the caller's Date object, not a copy, so later changes to it by the caller show up
     * here.
     */
    public void setObdobiOd(Date obdobiOd) {
        this.obdobiOd = obdobiOd;
    }

    public Date getObdobiDo() {
        return obdobiDo;
    }

    public void setObdobiDo(Date obdobiDo) {
        this.obdobiDo = obdobiDo;
    }

    /**
     * Returns the stored list itself. Elements added or removed by the caller change the filter
     * the export string will contain.
     */
    public List<String> getPlatnostVyjezdu() {
        return platnostVyjezdu;
    }

    /**
     * Keeps the given list reference, and null is accepted. The helper receives whatever list is
     * stored when the export string is built.
     */
    public void setPlatnostVyjezdu(List<String> platnostVyjezdu) {
        this.platnostVyjezdu = platnostVyjezdu;
    }

    public String getPrvniSemestrVyjezdu() {
        return prvniSemestrVyjezdu;
    }

    public void setPrvniSemestrVyjezdu(String prvniSemestrVyjezdu) {
        this.prvniSemestrVyjezdu = prvniSemestrVyjezdu;
    }

    public boolean isJenProdlouzeneVyjezdy() {
        return jenProdlouzeneVyjezdy;
    }

    public void setJenProdlouzeneVyjezdy(boolean jenProdlouzeneVyjezdy) {
        this.jenProdlouzeneVyjezdy = jenProdlouzeneVyjezdy;
    }

    public String getDelkaVyjezdu() {
        return delkaVyjezdu;
    }

    public void setDelkaVyjezdu(String delkaVyjezdu) {
        this.delkaVyjezdu = delkaVyjezdu;
    }

    public Long getStpridno() {
        return stpridno;
    }

    public void setStpridno(Long stpridno) {
        this.stpridno = stpridno;
    }

    public Long getOboridno() {
        return oboridno;
    }

    public void setOboridno(Long oboridno) {
        this.oboridno = oboridno;
    }

    public Long getUcitidnoStudReferentka() {
        return ucitidnoStudReferentka;
    }

    public void setUcitidnoStudReferentka(Long ucitidnoStudReferentka) {
        this.ucitidnoStudReferentka = ucitidnoStudReferentka;
    }

    public String getVirtualniMobilita() {
        return virtualniMobilita;
    }

    public void setVirtualniMobilita(String virtualniMobilita) {
        this.virtualniMobilita = virtualniMobilita;
    }

    /**
     * The first sort key, "prijmeni,jmeno" unless replaced, is read only through this getter and
     * is not written by convertForExportURL.
     */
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

    /**
     * Null unless set, because the constructors fill only the first two sort keys.
     */
    public String getRazeni3() {
        return razeni3;
    }

    public void setRazeni3(String razeni3) {
        this.razeni3 = razeni3;
    }

    public Long getPredchoziVyjezdyProStvyidno() {
        return predchoziVyjezdyProStvyidno;
    }

    public void setPredchoziVyjezdyProStvyidno(Long predchoziVyjezdyProStvyidno) {
        this.predchoziVyjezdyProStvyidno = predchoziVyjezdyProStvyidno;
    }

    public Long getPredchoziVyjezdyProMorpidno() {
        return predchoziVyjezdyProMorpidno;
    }

    public void setPredchoziVyjezdyProMorpidno(Long predchoziVyjezdyProMorpidno) {
        this.predchoziVyjezdyProMorpidno = predchoziVyjezdyProMorpidno;
    }

    public Long getMopfidno() {
        return mopfidno;
    }

    public void setMopfidno(Long mopfidno) {
        this.mopfidno = mopfidno;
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

    public String getTypMobility() {
        return typMobility;
    }

    public void setTypMobility(String typMobility) {
        this.typMobility = typMobility;
    }

    public String getSoucastiEWP() {
        return soucastiEWP;
    }

    public void setSoucastiEWP(String soucastiEWP) {
        this.soucastiEWP = soucastiEWP;
    }

    /**
     * This field is exported under the key "stavLAaCHLAuEWPMobility", not under its own name.
     */
    public String getStavLAaCHLAuEWPVyjezdu() {
        return stavLAaCHLAuEWPVyjezdu;
    }

    public void setStavLAaCHLAuEWPVyjezdu(String stavLAaCHLAuEWPVyjezdu) {
        this.stavLAaCHLAuEWPVyjezdu = stavLAaCHLAuEWPVyjezdu;
    }

    public String getDruhMobility() {
        return druhMobility;
    }

    public void setDruhMobility(String druhMobility) {
        this.druhMobility = druhMobility;
    }

    @Override
    public String toString() {
        // Lists every instance field, paging bounds included. String-typed fields are wrapped in
        // single quotes and all other fields are not, and a null prints as null inside or outside
        // the quotes.
        return "VyjezdSearchBean{" +
                "stvyIdno=" + stvyIdno +
                ", osCislo='" + osCislo + '\'' +
                ", jmeno='" + jmeno + '\'' +
                ", prijmeni='" + prijmeni + '\'' +
                ", fakulta='" + fakulta + '\'' +
                ", stavStudenta='" + stavStudenta + '\'' +
                ", rokVyjezdu='" + rokVyjezdu + '\'' +
                ", iCoord='" + iCoord + '\'' +
                ", dCoord='" + dCoord + '\'' +
                ", aktualnostStavu='" + aktualnostStavu + '\'' +
                ", zastIdno=" + zastIdno +
                ", financovani='" + financovani + '\'' +
                ", mopfidno=" + mopfidno +
                ", koordinatorUcitIdno=" + koordinatorUcitIdno +
                ", typStudia='" + typStudia + '\'' +
                ", typVyjezdu='" + typVyjezdu + '\'' +
                ", druhMobility='" + druhMobility + '\'' +
                ", skolaIdno=" + skolaIdno +
                ", statIdno=" + statIdno +
                ", obdobiOd=" + obdobiOd +
                ", obdobiDo=" + obdobiDo +
                ", platnostVyjezdu=" + platnostVyjezdu +
                ", prvniSemestrVyjezdu='" + prvniSemestrVyjezdu + '\'' +
                ", delkaVyjezdu='" + delkaVyjezdu + '\'' +
                ", jenProdlouzeneVyjezdy=" + jenProdlouzeneVyjezdy +
                ", stpridno=" + stpridno +
                ", oboridno=" + oboridno +
                ", ucitidnoStudReferentka=" + ucitidnoStudReferentka +
                ", virtualniMobilita='" + virtualniMobilita + '\'' +
                ", razeni1='" + razeni1 + '\'' +
                ", razeni2='" + razeni2 + '\'' +
                ", razeni3='" + razeni3 + '\'' +
                ", predchoziVyjezdyProStvyidno=" + predchoziVyjezdyProStvyidno +
                ", predchoziVyjezdyProMorpidno=" + predchoziVyjezdyProMorpidno +
                ", podepsaneLA='" + podepsaneLA + '\'' +
                ", podepsaneCHLA='" + podepsaneCHLA + '\'' +
                ", typMobility='" + typMobility + '\'' +
                ", soucastiEWP='" + soucastiEWP + '\'' +
                ", stavLAaCHLAuEWPVyjezdu='" + stavLAaCHLAuEWPVyjezdu + '\'' +
                ", pageOd=" + pageOd +
                ", pageDo=" + pageDo +
                ", semestrPredmetu='" + semestrPredmetu + '\'' +
                '}';
    }
}
