/*
 * Holds one study-plan subject for display and pre-enrollment. Department and code are joined into
 * a key that drives equals and hashCode. The subject also carries credits, semester flags, maps of
 * the blocks, plans and statuses it belongs to, and a list of StavPredmetu states. The
 * isAbsolvovano, isStuduje, isVybran and isZapsano queries scan that state list, while
 * createVybranyPredmet copies identity and credits into a VybranyPredmet for a chosen semester. An
 * instance initializer sets empty collections and permissive flags before the constructor runs,
 * and the constructor reconfigures the NumberFormat shared by all instances.
 */
package cz.zcu.stag.beans.vizualizace;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.student.predzapis.VybranyPredmet;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Predmet implements Serializable {

    /**
     * Both palettes hold eight entries, so any index valid in one is valid in the other.
     */
    public static String[] SVETLE_BARVY = {"#a5ebcb", "#b6f0ff", "#ffb6b6", "#fffab0", "#c2ffa7", "#dbd4ff", "#ffafe9", "#ffd6a0"};
    public static String[] TMAVE_BARVY = {"#5ba181", "#538896", "#a74747", "#aba765", "#77ae5e", "#8173c5", "#cb54ab", "#cb9754"};

    /**
     * Runs after the instance initializer block below. Setting the fraction digits changes the
     * static numberFormat shared by every Predmet, so each new instance reapplies the one-decimal
     * limit for all of them.
     */
    public Predmet() {
        numberFormat.setMaximumFractionDigits(1);
        // uznaneKredity starts at -1 rather than the float default of 0.
        uznaneKredity = -1;
    }


    public static final String ZS = "ZS";
    public static final String LS = "LS";

    public static final String A = "A";
    public static final String B = "B";
    public static final String C = "C";
    public static final String X = "X";
    public static final String N = "N";
    public static final String U = "U";
    public static final String O = "0";
    public static final String S = "S";
    public static final String V = "V";
    public static final String LOM = "/";
    public static final String EMPTY = "";

    public static final short ZP = 4;
    public static final short ZK = 1; //zkouska

    /**
     * HTML tooltip templates whose {0}, {1} and {2} slots are labelled grade, attempt and date;
     * absPredchudcem and uznPredchudcem take the predecessor in {0}. The CSS class suffix matches
     * the status constant the tooltip describes, such as U for uznan and V for vybran.
     */
    public static final String zkouska = "<div class='predzToolstav-A'>Předmět ukončen <b>ZKOUŠKOU</b>. <br/><span>Hodnoceni: <b>{0}</b>, Pokus: <b>{1}</b>, Datum: <b>{2}</b></span></div>";
    public static final String zapocet = "<div class='predzToolstav-A'>Předmět ukončen <b>ZÁPOČTEM</b>. <br/><span>Hodnoceni: <b>{0}</b>, Pokus: <b>{1}</b>, Datum: <b>{2}</b></span></div>";
    public static final String uznan = "<div class='predzToolstav-U'>Předmět vám byl <b>UZNÁN</b>.</div>";
    public static final String studuje = "<div class='predzToolstav-S'>Předmět <b>STUDUJETE</b>.</div>";
    public static final String zapsan = "<div class='predzToolstav-Z'>Předmět máte <b>ZAPSÁN</b> na příští ak. rok.</div>";
    public static final String vybran = "<div class='predzToolstav-V'>Předmět máte <b>VYBRÁN</b> pro předzápis.</div>";
    public static final String absPredchudcem = "<div class='predzToolstav-Pred'>Předmět byl absolvován předcházejícím předmětem: {0}.</div>";
    public static final String uznPredchudcem = "<div class='predzToolstav-Pred'>Předmět byl splněn uznáním předcházejícího předmětu: {0}.</div>";


    /**
     * Maps the teaching-event abbreviations Př, Cv and Se to short codes; the raw map is filled
     * once in the static block below.
     */
    public static Map TYP_AKCE = new HashMap(3);
    public static String PREDNASKA = "pred";
    public static String CVICENI = "cvic";
    public static String SEMINAR = "sem";

    static {
        Predmet.TYP_AKCE.put("Př", PREDNASKA);
        Predmet.TYP_AKCE.put("Cv", CVICENI);
        Predmet.TYP_AKCE.put("Se", SEMINAR);
    }

    public String getPomHodnota() {
        return pomHodnota;
    }

    public void setPomHodnota(String pomHodnota) {
        this.pomHodnota = pomHodnota;
    }


    public Map<String, String> getSplneneVyloucenePredmety() {
        return splneneVyloucenePredmety;
    }

    public void setSplneneVyloucenePredmety(final Map<String, String> splneneVyloucenePredmety) {
        this.splneneVyloucenePredmety = splneneVyloucenePredmety;
    }

    public Map<Integer, String> getStatuty() {
        return statuty;
    }

    public void setStatuty(Map<Integer, String> statuty) {
        this.statuty = statuty;
    }

    /**
     * Static, so one formatter is shared by every instance; see the constructor.
     */
    public static NumberFormat numberFormat = NumberFormat.getInstance();
    String katedra;
    String zkratka;
    String nazev;
    String enNazev;

    String statut;
    String vyznam;
    String rokVarianty;
    String rozsah;

    float kredity;
    float uznaneKredity;
    boolean vicezapis;
    boolean ls;
    boolean zs;


    boolean uznano;
    boolean nesplneno;
    short typZk;
    short pocetNesplneno;
    String typZkSlovne;
    String pomHodnota;
    Integer blokidno;
    String absolvoval;
    Integer stplidno;
    List<UmisteniPredmetuVBloku> umisteniPredmetuVBlocich;
    String semestr;
    String rocnik;
    String dotace;
    Map<String, String> splneneVyloucenePredmety;
    String predchudce;
    boolean predchudceJeJednorazovy;
    /**
     * Null until setStavy is called; each is* query below treats null as having no state.
     */
    List<StavPredmetu> stavy;
    Map<Integer, Blok> bloky;
    Map<Integer, Plan> plany;
    Map<Integer, String> statuty;




    /**
     * Cache for getKey, which stays null until the first getKey call.
     */
    String key;
    Long id;
    String stav;
    public static final String Z = "Z";

    ObsazeniPredmetu obsazeniPredmetu;
    /*obsazeni */
    short pocetAkci;
    short pocetZapsanychAkci;
    boolean searched;
    boolean blokovan;
    boolean smiMazat;
    boolean volneZapisovatelny;
    boolean maVyuku;


    {
        // This initializer runs before the constructor body, so bloky, plany, statuty and
        // umisteniPredmetuVBlocich start non-null. As a result, getBlokidna and getSespidna can
        // iterate bloky without a null check unless setBloky later stores null.
        bloky = new HashMap<Integer, Blok>(1);
        plany = new HashMap<Integer, Plan>(1);
        statuty = new HashMap<Integer, String>(1);
        key = null;
        blokovan = false;
        searched = false;
        nesplneno=false;
        pocetNesplneno=0;
        smiMazat = true;
        // A subject counts as having teaching and as freely enrollable until a setter says
        // otherwise.
        maVyuku = volneZapisovatelny = true;
        umisteniPredmetuVBlocich = new ArrayList<UmisteniPredmetuVBloku>();

    }

    public boolean isMaVyuku() {
        return maVyuku;
    }

    public void setMaVyuku(boolean maVyuku) {
        this.maVyuku = maVyuku;
    }

    public boolean isVolneZapisovatelny() {
        return volneZapisovatelny;
    }

    public void setVolneZapisovatelny(boolean volneZapisovatelny) {
        this.volneZapisovatelny = volneZapisovatelny;
    }

    public boolean isSmiMazat() {
        return smiMazat;
    }

    public void setSmiMazat(boolean smiMazat) {
        this.smiMazat = smiMazat;
    }

    public short getPocetNesplneno() {
        return pocetNesplneno;
    }

    public void setPocetNesplneno(short pocetNesplneno) {
        this.pocetNesplneno = pocetNesplneno;
    }

    public boolean isNesplneno() {
        return nesplneno;
    }

    public void setNesplneno(boolean nesplneno) {
        this.nesplneno = nesplneno;
    }

    public boolean isBlokovan() {
        return blokovan;
    }

    public void setBlokovan(boolean blokovan) {
        this.blokovan = blokovan;
    }

    public short getPocetZapsanychAkci() {
        return pocetZapsanychAkci;
    }

    public void setPocetZapsanychAkci(short pocetZapsanychAkci) {
        this.pocetZapsanychAkci = pocetZapsanychAkci;
    }

    public String getTypZkSlovne() {
        return typZkSlovne;
    }

    public void setTypZkSlovne(String typZkSlovne) {
        this.typZkSlovne = typZkSlovne;
    }


    public boolean isSearched() {
        return searched;
    }

    public void setSearched(boolean searched) {
        this.searched = searched;
    }

    public void setPlany(Map<Integer, Plan> plany) {
        this.plany = plany;
    }

    public Map<Integer, Plan> getPlany() {
        return plany;
    }

    /**
     * Builds the pre-enrollment record from this subject's identity and credits plus the caller's
     * semester, personal number, status and plan id. The statut and semestr parameters are used,
     * not this object's own fields of the same names.
     */
    public VybranyPredmet createVybranyPredmet(Long svpridno, String semestr, String osCislo, String statut, Integer stplidno) {
        VybranyPredmet vybranyPredmet = new VybranyPredmet();
        vybranyPredmet.setSvpridno(svpridno);
        vybranyPredmet.setPrac_zkr(getKatedra());
        vybranyPredmet.setZkr_predm(getZkratka());
        // Both the validity year and the variant year are taken from rokVarianty.
        vybranyPredmet.setRok_platnosti(getRokVarianty());
        vybranyPredmet.setRok_varianty(getRokVarianty());
        vybranyPredmet.setStatut(statut);
        vybranyPredmet.setStplidno(stplidno);

        // Only a non-null block id is copied; otherwise the record keeps the blokidno that
        // VybranyPredmet has by default.
        if (getBlokidno() != null) {
            vybranyPredmet.setBlokidno(getBlokidno());
        }
        vybranyPredmet.setOs_cislo(osCislo);
        vybranyPredmet.setSemestr(semestr);
        vybranyPredmet.setKredity(getKredity());
        vybranyPredmet.setNesplneno(isNesplneno());
        return vybranyPredmet;
    }

    public String getRozsah() {
        return rozsah;
    }

    public void setRozsah(String rozsah) {
        this.rozsah = rozsah;
    }

    public short getPocetAkci() {
        return pocetAkci;
    }

    public void setPocetAkci(short pocetAkci) {
        this.pocetAkci = pocetAkci;
    }

    public ObsazeniPredmetu getObsazeniPredmetu() {
        return obsazeniPredmetu;
    }

    public void setObsazeniPredmetu(ObsazeniPredmetu obsazeniPredmetu) {
        this.obsazeniPredmetu = obsazeniPredmetu;
    }

    public boolean isUznano() {
        return uznano;
    }

    public void setUznano(boolean uznano) {
        this.uznano = uznano;
    }

    /**
     * Declared with the raw List type; its elements are the StavPredmetu objects passed to
     * setStavy.
     */
    public List getStavy() {
        return stavy;
    }

    public void setStavy(List<StavPredmetu> stavy) {
        this.stavy = stavy;
    }


    public String getPredchudce() {
        return predchudce;
    }

    public void setPredchudce(String predchudce) {
        this.predchudce = predchudce;
    }

    public boolean isPredchudceJeJednorazovy() {
        return predchudceJeJednorazovy;
    }

    public void setPredchudceJeJednorazovy(boolean predchudceJeJednorazovy) {
        this.predchudceJeJednorazovy = predchudceJeJednorazovy;
    }


    public String getAbsolvoval() {
        return absolvoval;
    }

    public void setAbsolvoval(String absolvoval) {
        this.absolvoval = absolvoval;
    }


    /**
     * True if the subject is recognized or if any state reports it completed or recognized. The
     * emptiness check runs first, so with no states the result is false even when uznano is true.
     */
    public boolean isAbsolvovano() {

        if (stavy == null || stavy.size() == 0) return false;
        if (isUznano()) return true;

        for (int i = 0; i < stavy.size(); i++) {

            StavPredmetu stavPredmetu = stavy.get(i);
            if (stavPredmetu.isAbsolvovano() || stavPredmetu.isUznano()) return true;

        }
        return false;
    }

    /**
     * Uses the same order as isAbsolvovano: false with no states, then true for a recognized
     * subject, then true if any state is being studied.
     */
    public boolean isStuduje() {

        if (stavy == null || stavy.size() == 0) return false;
        if (isUznano()) return true;

        for (int i = 0; i < stavy.size(); i++) {

            StavPredmetu stavPredmetu = stavy.get(i);

            if (stavPredmetu.isStuduje()) return true;

        }
        return false;
    }

    /**
     * Looks for a selected state in the given semester; semestr must be non-null once a state is
     * reached, because equals is called on it. A recognized subject with at least one state counts
     * as selected in every semester.
     */
    public boolean isVybran(String semestr) {

        if (stavy == null || stavy.size() == 0) return false;
        if (isUznano()) return true;

        for (int i = 0; i < stavy.size(); i++) {

            StavPredmetu stavPredmetu = stavy.get(i);
            if (stavPredmetu.isVybrano() && semestr.equals(stavPredmetu.getSemestr())) return true;

        }
        return false;
    }


    /**
     * Joins the ids of all blocks with a trailing space. For example, blocks 12 and 40 give "12 40
     * " or "40 12 " depending on HashMap order. The capacity assumes about six characters per
     * block.
     */
    public String getBlokidna() {
        StringBuilder buffer = new StringBuilder(bloky.size() * 6);


        for (Blok blok : bloky.values()) {
            buffer.append(blok.getBlokidno()).append(" ");
        }
        return buffer.toString();
    }

    /**
     * Collects each block's segment id once and skips blocks without a segment; repeats are found
     * by searching the text built so far.
     */
    public String getSespidna() {
        StringBuilder buffer = new StringBuilder(bloky.size() * 6);
        Iterator<Blok> iterator = bloky.values().iterator();
        while (iterator.hasNext()) {
            Blok blok = iterator.next();
            Segment segment = blok.getSegment();
            if (segment != null && buffer.indexOf(segment.getSespidno()) == -1) {
                buffer.append(segment.getSespidno()).append(" ");
            }
        }
        return buffer.toString();
    }

    public String getOridna() {
        StringBuilder buffer = new StringBuilder(bloky.size() * 6);

        for (Blok blok : bloky.values()) {
            blok.getSegment();
        }

        return buffer.toString();
    }

    public String getEnNazev() {
        return enNazev;
    }

    public void setEnNazev(String enNazev) {
        this.enNazev = enNazev;
    }

    public short getTypZk() {
        return typZk;
    }

    public void setTypZk(short typZk) {
        this.typZk = typZk;
    }

    public String getStav() {
        return stav;
    }

    public void setStav(String stav) {
        this.stav = stav;
    }


    /**
     * Built lazily as katedra/zkratka (KIV and PT give "KIV/PT") and then cached, so setting
     * katedra or zkratka after the first call leaves the key unchanged. A missing part appears as
     * the text null in the key.
     */
    public String getKey() {
        if (this.key == null) {
            this.key = katedra + "/" + zkratka;
        }
        return this.key;
    }

    public Integer getStplidno() {
        return stplidno;
    }

    public void setStplidno(Integer stplidno) {
        this.stplidno = stplidno;
    }

    public Integer getBlokidno() {
        return blokidno;
    }

    public void setBlokidno(Integer blokidno) {
        this.blokidno = blokidno;
    }

    public float getKredity() {
        return kredity;
    }

    public void setKredity(float kredity) {
        this.kredity = kredity;
    }


    public boolean isLs() {
        return ls;
    }

    public void setLs(boolean ls) {
        this.ls = ls;
    }


    public boolean isZs() {
        return zs;
    }

    public void setZs(boolean zs) {
        this.zs = zs;
    }


    /**
     * Czech locales get nazev; any other language gets enNazev, falling back to nazev when no
     * English name is set. locale must be non-null.
     */
    public String getNazev(Locale locale) {

        if ("cs".equals(locale.getLanguage())) return nazev;
        else {
            if (enNazev == null) {
                return nazev;
            } else {
                return enNazev;
            }
        }
    }

    public void setNazev(String nazev) {
        this.nazev = nazev;
    }


    public Map<Integer, Blok> getBloky() {
        return bloky;
    }

    public void setBloky(Map<Integer, Blok> bloky) {
        this.bloky = bloky;
    }

    public String getKatedra() {
        return katedra;
    }

    public void setKatedra(String katedra) {
        this.katedra = katedra;
    }

    public String getZkratka() {
        return zkratka;
    }

    public void setZkratka(String zkratka) {
        this.zkratka = zkratka;
    }

    public String getStatut() {
        // A missing status is reported as "X", the value of the X constant.
        return statut == null ? "X" : statut;
    }

    public void setStatut(String statut) {
        this.statut = statut;
    }

    public String getVyznamPredmetuProZobrazeni(Locale locale) {
        // Translates the vyznam code through the VYZNAM_PREDMETU codelist of the shared codelist
        // manager instance.
        return CiselnikyManagerNewImpl.getInstance().getItemValue("VYZNAM_PREDMETU", vyznam, locale);
    }

    public String getVyznam() {
        return vyznam;
    }

    public void setVyznam(String vyznam) {
        this.vyznam = vyznam;
    }

    public String getRokVarianty() {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty) {
        this.rokVarianty = rokVarianty;
    }

    public String getSemestr() {
        return semestr;
    }

    public void setSemestr(String semestr) {
        this.semestr = semestr;
    }

    public String getRocnik() {
        return rocnik;
    }

    public void setRocnik(String rocnik) {
        this.rocnik = rocnik;
    }

    public boolean isVicezapis() {
        return vicezapis;
    }

    public void setVicezapis(boolean vicezapis) {
        this.vicezapis = vicezapis;
    }

    /**
     * Equality and hashCode both use getKey, so two subjects with the same department and code are
     * equal whatever their other fields hold, and calling either fills the key cache.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Predmet predmet = (Predmet) o;

        if (getKey() != null ? !getKey().equals(predmet.getKey()) : predmet.getKey() != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return getKey() != null ? getKey().hashCode() : 0;
    }



    public List<UmisteniPredmetuVBloku> getUmisteniPredmetuVBlocich() {
        return umisteniPredmetuVBlocich;
    }

    public void setUmisteniPredmetuVBlocich(List<UmisteniPredmetuVBloku> umisteniPredmetuVBlocich) {
        this.umisteniPredmetuVBlocich = umisteniPredmetuVBlocich;
    }

    @Override
    public String toString() {
        return "Predmet{" +
                "katedra='" + katedra + '\'' +
                ", zkratka='" + zkratka + '\'' +
                ", nazev='" + nazev + '\'' +
                ", enNazev='" + enNazev + '\'' +
                ", statut='" + statut + '\'' +
                ", vyznam='" + vyznam + '\'' +
                ", rokVarianty='" + rokVarianty + '\'' +
                ", kredity=" + kredity +
                ", pocetAkci=" + pocetAkci +
                ", pocetZapsanych=" + pocetZapsanychAkci +
                ", vicezapis=" + vicezapis +
                ", ls=" + ls +
                ", zs=" + zs +
                ", typZk=" + typZk +
                ", blokidno=" + blokidno +
                ", absolvoval='" + absolvoval + '\'' +
                ", stplidno=" + stplidno +
                ", key='" + key + '\'' +
                ", id=" + id +
                ", stav='" + stav + '\'' +
                '}';
    }

    /**
     * Produces the same department/code form as getKey, passed through
     * HelperFunctions.internString.
     */
    public static String createKey(String katedra, String predmet) {
        return HelperFunctions.internString(katedra + "/" + predmet);
    }

    public String getDotace() {
        return dotace;
    }

    public void setDotace(String dotace) {
        this.dotace = dotace;
    }

    /**
     * Unlike the other state queries, this one has no shortcut for recognized subjects, and an
     * empty list simply yields false. semestr must be non-null whenever any state exists.
     */
    public boolean isZapsano(String semestr) {
        if (stavy == null) return false;

        for (int i = 0; i < stavy.size(); i++) {

            StavPredmetu stavPredmetu = stavy.get(i);

            if (stavPredmetu.isZapsano() && semestr.equals(stavPredmetu.getSemestr())) return true;

        }
        return false;
    }

    public float getUznaneKredity() {
        return uznaneKredity;
    }

    public void setUznaneKredity(float uznaneKredity) {
        this.uznaneKredity = uznaneKredity;
    }
}
