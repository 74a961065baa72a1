/*
 * Holds the filter values passed to PraxeDao list queries, as a mutable, serializable set of
 * optional fields that callers fill before a select. Unset object fields start null, with a few
 * exceptions: aprobaceList and soubory start as empty lists, the two booleans start false, and
 * stavSchvalovaniNavrhu starts as PraxeDao.STAV_NEZPRACOVANE. A copy constructor lets a caller
 * derive a variant filter without altering the original. clear() resets a subset of the fields so
 * one instance can be reused. Setters for the px id fields return this so calls can be chained;
 * the other setters are void.
 */
package cz.zcu.stag.dao.praxe;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PraxeSearchBean implements Serializable {
    /**
     * Keep this value when the class changes compatibly. A different value makes Java
     * deserialization reject instances written with the old class, throwing InvalidClassException.
     */
    private static final long serialVersionUID = -8827909469317186232L;

    private String lang;
    private String nazevPraxe;
    private String nazevMista;
    private Long obecidno;
    private String typPraxe;
    private String rokPlatnosti;
    private String semestr;
    private String platnost;
    private String aprobace;
    private Date datumOd;
    private Date datumDo;
    private Long pxpridno;
    private Long pxmiidno;
    private Long pxpmidno;
    private Long pxpuidno;
    private Long pxmpidno;
    private Long pxmtidno;
    private Long pxSmenaIdno;
    private Long pxMistoSmenyIdno;
    private String spravce;
    private String owner;
    private String osCislo;
    private String prijmeni;
    /**
     * These two lists start empty rather than null. However, the copy constructor keeps a null
     * source list null and the setters accept null, so readers cannot rely on them being non-null.
     */
    private List<String> aprobaceList = new ArrayList<>();
    private List<String> soubory = new ArrayList<>();
    private String zapocet;
    private String pracoviste;
    private String predmetZkr;
    private String fakulta;
    /**
     * Starts null, unlike the two lists above; clear() replaces it with an empty list.
     * nazevPoziceList below also starts null, but clear() leaves it as it is.
     */
    private List<Long> pxpuidnaList;
    private List<String> nazevPoziceList;
    private String nazevPozice;
    private String nazevTerminu;
    /**
     * Primitive flags, false by default. The copy constructor copies them and toString prints
     * them, but clear() does not reset them.
     */
    private boolean prihlasen = false;
    private boolean jenVolne = false;
    private Long ucitidno;
    /**
     * Initialised to "N" through the PraxeDao constant; clear() restores this same value.
     */
    private String stavSchvalovaniNavrhu = PraxeDao.STAV_NEZPRACOVANE;

    public PraxeSearchBean() {

    }

    /**
     * Copies field by field. Strings, Longs and booleans are copied as values or shared immutable
     * objects, and each non-null list is copied into a new ArrayList. A null source argument
     * throws NullPointerException on the first field access.
     */
    public PraxeSearchBean(PraxeSearchBean source) {
        this.lang = source.lang;
        this.nazevPraxe = source.nazevPraxe;
        this.nazevMista = source.nazevMista;
        this.obecidno = source.obecidno;
        this.typPraxe = source.typPraxe;
        this.rokPlatnosti = source.rokPlatnosti;
        this.semestr = source.semestr;
        this.platnost = source.platnost;
        this.aprobace = source.aprobace;
        // datumOd and datumDo end up referencing the same Date objects as the source. Date is
        // mutable, so setTime on one bean's date also changes the other's.
        this.datumOd = source.datumOd;
        this.datumDo = source.datumDo;
        this.pxpridno = source.pxpridno;
        this.pxmiidno = source.pxmiidno;
        this.pxpmidno = source.pxpmidno;
        this.pxpuidno = source.pxpuidno;
        this.pxmpidno = source.pxmpidno;
        this.pxmtidno = source.pxmtidno;
        this.pxMistoSmenyIdno = source.pxMistoSmenyIdno;
        this.pxSmenaIdno = source.pxSmenaIdno;
        this.spravce = source.spravce;
        this.owner = source.owner;
        this.osCislo = source.osCislo;
        this.prijmeni = source.prijmeni;
        // Copying the lists means adding to or removing from the copy leaves the source alone. For
        // example, if the source aprobaceList is [A] and the copy adds B, the source still holds
        // one element. A null list stays null.
        this.aprobaceList = source.aprobaceList != null ? new ArrayList<>(source.aprobaceList) : null;
        this.soubory = source.soubory != null ? new ArrayList<>(source.soubory) : null;
        this.zapocet = source.zapocet;
        this.pracoviste = source.pracoviste;
        this.predmetZkr = source.predmetZkr;
        this.fakulta = source.fakulta;
        this.pxpuidnaList = source.pxpuidnaList != null ? new ArrayList<>(source.pxpuidnaList) : null;
        this.nazevPozice = source.nazevPozice;
        this.nazevTerminu = source.nazevTerminu;
        this.prihlasen = source.prihlasen;
        this.jenVolne = source.jenVolne;
        this.ucitidno = source.ucitidno;
        // nazevPoziceList is not assigned here, so a copy starts with it null whatever the source
        // holds.
        this.stavSchvalovaniNavrhu = source.stavSchvalovaniNavrhu;
    }

    /**
     * Resets the id filters pxpridno, pxmiidno, pxpmidno, pxMistoSmenyIdno and pxSmenaIdno, the
     * text filters, ucitidno and the three lists. It leaves these unchanged: obecidno,
     * rokPlatnosti, semestr, platnost, both dates, pxpuidno, pxmpidno, pxmtidno, spravce, owner,
     * fakulta, nazevPozice, nazevTerminu, nazevPoziceList and both booleans.
     */
    public void clear() {
        pxpridno = null;
        pxmiidno = null;
        pxpmidno = null;
        pxMistoSmenyIdno = null;
        pxSmenaIdno = null;
        // lang is set to "cs" rather than null, so a cleared bean still carries a language code.
        lang = "cs";
        osCislo = null;
        prijmeni = null;
        zapocet = null;
        pracoviste = null;
        predmetZkr = null;
        aprobace = null;
        nazevMista = null;
        nazevPraxe = null;
        typPraxe = null;
        ucitidno = null;
        // Fresh lists replace the old ones instead of emptying them. A list obtained earlier
        // through a getter, or handed in through a setter, keeps its elements.
        aprobaceList = new ArrayList<>();
        soubory = new ArrayList<>();
        pxpuidnaList = new ArrayList<>();
        stavSchvalovaniNavrhu = PraxeDao.STAV_NEZPRACOVANE;
    }

    /**
     * Only lang is set; every other field keeps its field initialiser.
     */
    public PraxeSearchBean(String lang) {
        this.lang = lang;
    }

    public String getNazevPraxe() {
        return nazevPraxe;
    }

    public void setNazevPraxe(String nazevPraxe) {
        this.nazevPraxe = nazevPraxe;
    }

    public String getNazevMista() {
        return nazevMista;
    }

    public void setNazevMista(String nazevMista) {
        this.nazevMista = nazevMista;
    }

    public String getTypPraxe() {
        return typPraxe;
    }

    public void setTypPraxe(String typPraxe) {
        this.typPraxe = typPraxe;
    }

    public String getPlatnost() {
        return platnost;
    }

    public void setPlatnost(String platnost) {
        this.platnost = platnost;
    }

    public String getAprobace() {
        return aprobace;
    }

    public void setAprobace(String aprobace) {
        this.aprobace = aprobace;
    }

    public Date getDatumOd() {
        return datumOd;
    }

    public void setDatumOd(Date datumOd) {
        this.datumOd = datumOd;
    }

    public Date getDatumDo() {
        return datumDo;
    }

    public void setDatumDo(Date datumDo) {
        this.datumDo = datumDo;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public Long getObecidno() {
        return obecidno;
    }

    public void setObecidno(Long obecidno) {
        this.obecidno = obecidno;
    }

    public Long getPxpridno() {
        return pxpridno;
    }

    /**
     * The id setters return this for chaining. For example, new
     * PraxeSearchBean("cs").setPxmiidno(5L).setPxpmidno(7L) sets both ids in one expression.
     * java.beans.Introspector only treats void setters as property writers, so tools built on it
     * see these ids as read-only.
     */
    public PraxeSearchBean setPxpridno(Long pxpridno) {
        this.pxpridno = pxpridno;
        return this;
    }

    public Long getPxmiidno() {
        return pxmiidno;
    }

    public PraxeSearchBean setPxmiidno(Long pxmiidno) {
        this.pxmiidno = pxmiidno;
        return this;
    }

    public Long getPxpmidno() {
        return pxpmidno;
    }

    public PraxeSearchBean setPxpmidno(Long pxpmidno) {
        this.pxpmidno = pxpmidno;
        return this;
    }

    public Long getPxpuidno() {
        return pxpuidno;
    }

    public PraxeSearchBean setPxpuidno(Long pxpuidno) {
        this.pxpuidno = pxpuidno;
        return this;
    }

    public String getSpravce() {
        return spravce;
    }

    public void setSpravce(String spravce) {
        this.spravce = spravce;
    }

    public String getOsCislo() {
        return osCislo;
    }

    public void setOsCislo(String osCislo) {
        this.osCislo = osCislo;
    }

    public String getPracoviste() {
        return pracoviste;
    }

    public void setPracoviste(String pracoviste) {
        this.pracoviste = pracoviste;
    }

    public String getPredmetZkr() {
        return predmetZkr;
    }

    public void setPredmetZkr(String predmetZkr) {
        this.predmetZkr = predmetZkr;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getPrijmeni() {
        return prijmeni;
    }

    public void setPrijmeni(String prijmeni) {
        this.prijmeni = prijmeni;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this filter. Likewise,
     * the setter below stores the caller's list reference without copying it.
     */
    public List<String> getAprobaceList() {
        return aprobaceList;
    }

    public void setAprobaceList(List<String> aprobaceList) {
        this.aprobaceList = aprobaceList;
    }

    /**
     * Null on a bean built by the no-argument or lang constructor until clear() or the setter
     * assigns a list.
     */
    public List<Long> getPxpuidnaList() {
        return pxpuidnaList;
    }

    public void setPxpuidnaList(List<Long> pxpuidna) {
        this.pxpuidnaList = pxpuidna;
    }

    public String getRokPlatnosti() {
        return rokPlatnosti;
    }

    public void setRokPlatnosti(String rokPlatnosti) {
        this.rokPlatnosti = rokPlatnosti;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getFakulta() {
        return fakulta;
    }

    public void setFakulta(String fakulta) {
        this.fakulta = fakulta;
    }

    /**
     * Prints most filter fields. It omits pxSmenaIdno, pxMistoSmenyIdno, nazevPoziceList and
     * stavSchvalovaniNavrhu, so log output does not show those filters.
     */
    @Override
    public String toString() {
        return "PraxeSearchBean{"
            + "lang='" + lang + '\'' + ", nazevPraxe='" + nazevPraxe + '\''
            + ", nazevMista='" + nazevMista + '\'' + ", obecidno=" + obecidno
            + ", typPraxe='" + typPraxe + '\'' + ", rokPlatnosti='" + rokPlatnosti
            + '\'' + ", semestr='" + semestr + '\'' + ", platnost='" + platnost + '\''
            + ", aprobace='" + aprobace + '\'' + ", datumOd=" + datumOd
            + ", datumDo=" + datumDo + ", pxpridno=" + pxpridno + ", pxmiidno="
            + pxmiidno + ", pxpmidno=" + pxpmidno + ", pxpuidno=" + pxpuidno
            + ", pxmpidno=" + pxmpidno + ", pxmtidno=" + pxmtidno + ", spravce='"
            + spravce + '\'' + ", owner='" + owner + '\'' + ", osCislo='" + osCislo
            + '\'' + ", prijmeni='" + prijmeni + '\'' + ", aprobaceList=" + aprobaceList
            + ", soubory=" + soubory + ", zapocet=" + zapocet + ", pracoviste='"
            + pracoviste + '\'' + ", predmetZkr='" + predmetZkr + '\''
            + ", fakulta='" + fakulta + '\'' + ", pxpuidnaList=" + pxpuidnaList
            + ", nazevPozice='" + nazevPozice + '\'' + ", nazevTerminu='"
            + nazevTerminu + '\'' + ", prihlasen=" + prihlasen + ", jenVolne="
            + jenVolne + ", ucitidno=" + ucitidno + '}';
    }

    public Long getPxmpidno() {
        return pxmpidno;
    }

    public PraxeSearchBean setPxmpidno(Long pxmpidno) {
        this.pxmpidno = pxmpidno;
        return this;
    }

    public Long getPxmtidno() {
        return pxmtidno;
    }

    public PraxeSearchBean setPxmtidno(Long pxmtidno) {
        this.pxmtidno = pxmtidno;
        return this;
    }

    public Long getPxSmenaIdno() {
        return pxSmenaIdno;
    }

    public PraxeSearchBean setPxSmenaIdno(Long pxSmenaIdno) {
        this.pxSmenaIdno = pxSmenaIdno;
        return this;
    }

    public Long getPxMistoSmenyIdno() {
        return pxMistoSmenyIdno;
    }

    public PraxeSearchBean setPxMistoSmenyIdno(Long pxMistoSmenyIdno) {
        this.pxMistoSmenyIdno = pxMistoSmenyIdno;
        return this;
    }

    public String getNazevPozice() {
        return nazevPozice;
    }

    public void setNazevPozice(String nazevPozice) {
        this.nazevPozice = nazevPozice;
    }

    public String getNazevTerminu() {
        return nazevTerminu;
    }

    public void setNazevTerminu(String nazevTerminu) {
        this.nazevTerminu = nazevTerminu;
    }

    /**
     * prihlasen and jenVolne are primitives, so these getters never return null; a bean that has
     * never been set reports false.
     */
    public boolean isPrihlasen() {
        return prihlasen;
    }

    public void setPrihlasen(boolean prihlasen) {
        this.prihlasen = prihlasen;
    }

    public boolean isJenVolne() {
        return jenVolne;
    }

    public void setJenVolne(boolean jenVolne) {
        this.jenVolne = jenVolne;
    }

    public List<String> getSoubory() {
        return soubory;
    }

    public void setSoubory(List<String> soubory) {
        this.soubory = soubory;
    }

    public String getZapocet() {
        return zapocet;
    }

    public void setZapocet(String zapocet) {
        this.zapocet = zapocet;
    }

    public Long getUcitidno() {
        return ucitidno;
    }

    public void setUcitidno(Long ucitidno) {
        this.ucitidno = ucitidno;
    }

    public List<String> getNazevPoziceList() {
        return nazevPoziceList;
    }

    public void setNazevPoziceList(List<String> nazevPoziceList) {
        this.nazevPoziceList = nazevPoziceList;
    }

    /**
     * The setter accepts any string and does not check it against the PraxeDao STAV codes.
     */
    public String getStavSchvalovaniNavrhu() {
        return stavSchvalovaniNavrhu;
    }

    public void setStavSchvalovaniNavrhu(String stavNavrhu) {
        this.stavSchvalovaniNavrhu = stavNavrhu;
    }

}
