/*
 * Models one subject of a study plan for display and pre-registration. It holds the subject's
 * catalogue data, credits, completion type, the blocks it belongs to and the student's
 * StavPredmetu states, plus shared HTML templates and colour tables. Identity is the key
 * department + "/" + code: getKey builds it once and caches it, and equals and hashCode compare
 * only that key. isAbsolvovano reads the state list, and the getBlokidna, getPlany and getSespidna
 * methods walk the block list to build strings of ids separated by spaces. createVybranyPredmet
 * copies the catalogue fields into a new VybranyPredmet.
 */
package cz.zcu.stag.beans.vizualizace;

import cz.zcu.stag.dao.student.predzapis.VybranyPredmet;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Obecná vazba na předmět.
 */
public class Predmet implements Serializable
{
    /**
     * Two tables of eight HTML colour strings each, so an index valid in one is valid in the
     * other. Both are public and not final, so any code can replace them for every instance.
     */
    public static String[] SVETLE_BARVY = new String[]{"#a5ebcb", "#b6f0ff", "#ffb6b6", "#fffab0", "#c2ffa7", "#dbd4ff", "#ffafe9", "#ffd6a0"};
    public static String[] TMAVE_BARVY = new String[]{"#5ba181", "#538896", "#a74747", "#aba765", "#77ae5e", "#8173c5", "#cb54ab", "#cb9754"};
    /**
     * Semester codes compared with semestr. Rocnik.addPredmet uses them to put a subject into its
     * zs or ls list, and any other value, null included, goes to the undefined list.
     */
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
    public static final String EMPTY = "";;

    public static final short ZP = 4;
    public static final short ZK = 1;

    /**
     * HTML tooltip snippets with indexed placeholders that the caller fills in. The labels put
     * Hodnoceni at {0}, Pokus at {1} and Datum at {2}.
     */
    public static final String zkouska = "<div class='predzToolstav-A'>" +
            "Předmět ukončen <b>ZKOUŠKOU</b>. <br/><span>Hodnoceni: <b>{0}</b>, Pokus: <b>{1}</b>, Datum: <b>{2}</b></span></div>";
    public static final String zapocet = "<div class='predzToolstav-A'>" +
            "Předmět ukončen <b>ZÁPOČTEM</b>. <br/><span>Hodnoceni: <b>{0}</b>, Pokus: <b>{1}</b>, Datum: <b>{2}</b></span></div>";
    public static final String uznan = "<div class='predzToolstav-U'>Předmět vám byl <b>UZNÁN</b>.</div>";
    public static final String studuje = "<div class='predzToolstav-S'>Předmět <b>STUDUJETE</b>.</div>";
    public static final String zapsan = "<div class='predzToolstav-Z'>Předmět máte <b>ZAPSÁN</b> na následující ak. rok.</div>";
    public static final String vybran = "<div class='predzToolstav-V'>Předmět máte <b>VYBRÁN</b> pro předzápis.</div>";

    /**
     * Each template has a single placeholder {0} that the caller fills in.
     */
    public static final String absPredchudcem = "<div class='predzToolstav-Pred'>Předmět byl absolvován předcházejícím předmětem: {0}.</div>";
    public static final String uznPredchudcem = "<div class='predzToolstav-Pred'>Předmět byl splněn uznáním předcházejícího předmětu: {0}.</div>";
    /**
     * {0} becomes the suffix of the CSS class name, {1} is the text, and {2} is the credit count
     * shown in parentheses.
     */
    public static final String predmet = "<div class='predzToolPredmet-{0}'>{1} <span>({2} kr.)</span>";

    /**
     * Built once per class with the default locale's grouping and decimal separator, and shared by
     * all instances.
     */
    public static NumberFormat numberFormat = NumberFormat.getInstance();

    {
        // This is an instance initializer, not a static one. It runs on every new Predmet, so the
        // one-digit fraction limit applies only after the first instance is built. After that, 2.5
        // formats as "2.5" (with the locale's separator) and 3.0 as "3".
        numberFormat.setMaximumFractionDigits(1);
    }

    /** Zkratka katedry tj. DVT, KIV, INF apod. */
    String katedra;
    /** Zkratka předmětu */
    String zkratka;
    /** Název předmětu v CJ */
    String nazev;
    /** Název předmětu v AJ */
    String enNazev;
    /** Statut předmětu tj. P, povinný; PV, povinně volitelný apod.*/
    String statut;
    /** Rok platnosti variant tj. kalendářní rok, kdy platí nastavená varianta */
    String rokVarianty;
    /** Semestr ZS resp. LS */
    String semestr;
    /** Ročník */
    String rocnik;
    /** Rozsah předmětu 3/1 apod. */
    String rozsah;
    /** Počet kreditů předmětu */
    float kredity;
    /** Zda předmět umožňuje vícezápis */
    boolean vicezapis = false;
    /** Zda předmět se zapisuje v LS */
    boolean ls = false;
    /** Zda předmět se zapisuje v ZS */
    boolean zs = false;
    /** Zda předmět byl uznán */
    boolean uznano = false;
    /** Typ zakončení předmětu */
    short typZk;
    /** Typ zakončení předmětu slovně */
    String typZkSlovne;
    /** Blokidno */
    Integer blokidno;
    /** Zda předmět byl absolvován */
    String absolvoval;
    /** Stplidno */
    Integer stplidno;
    /** Předcházející předmět */
    String predchudce;
    /** Stavy předmětu */
    List stavy = null;
    /** Seznam bloků, do kterých předmět patří */
    List bloky = new ArrayList();
    /** Stag key (KAT+"/"+ZKR) */
    String key = null;
    /** Id předmětu */
    Long id = null;
    /** Atributy zvýrazňující předmět */
    String stav = null;

    public static final String Z = "Z";
    /** Objekt s obsazeností předmětu */
    ObsazeniPredmetu obsazeniPredmetu;

    /** Počet akcí na předmětu */
    short pocetAkci;

    /** Zda předmět byl vyhledán */
    boolean searched = false;

    public String getTypZkSlovne()
    {
        return typZkSlovne;
    }

    public void setTypZkSlovne(String typZkSlovne)
    {
        this.typZkSlovne = typZkSlovne;
    }

    public boolean isSearched()
    {
        return searched;
    }

    public void setSearched(boolean searched)
    {
        this.searched = searched;
    }

    /**
     * Builds the pre-registration record from this subject. Both rok_platnosti and rok_varianty
     * take rokVarianty. semestr and osCislo come from the arguments, not from this object.
     * stplidno and blokidno are copied only when not null, so otherwise the new record keeps its
     * own defaults.
     */
    public VybranyPredmet createVybranyPredmet(Long svpridno, String semestr, String osCislo)
    {
        VybranyPredmet vybranyPredmet = new VybranyPredmet();
        vybranyPredmet.setSvpridno(svpridno);
        vybranyPredmet.setPrac_zkr(getKatedra());
        vybranyPredmet.setZkr_predm(getZkratka());
        vybranyPredmet.setRok_platnosti(getRokVarianty());
        vybranyPredmet.setRok_varianty(getRokVarianty());
        vybranyPredmet.setStatut(getStatut());
        if(getStplidno() != null)
        {
            vybranyPredmet.setStplidno(getStplidno());
        }
        if(getBlokidno() != null)
        {
            vybranyPredmet.setBlokidno(getBlokidno());
        }
        vybranyPredmet.setOs_cislo(osCislo);
        vybranyPredmet.setSemestr(semestr);
        vybranyPredmet.setKredity(getKredity());
        return vybranyPredmet;
    }

    public String getRozsah()
    {
        return rozsah;
    }

    public void setRozsah(String rozsah)
    {
        this.rozsah = rozsah;
    }

    public short getPocetAkci()
    {
        return pocetAkci;
    }

    public void setPocetAkci(short pocetAkci)
    {
        this.pocetAkci = pocetAkci;
    }

    public ObsazeniPredmetu getObsazeniPredmetu()
    {
        return obsazeniPredmetu;
    }

    public void setObsazeniPredmetu(ObsazeniPredmetu obsazeniPredmetu)
    {
        this.obsazeniPredmetu = obsazeniPredmetu;
    }

    public boolean isUznano()
    {
        return uznano;
    }

    public void setUznano(boolean uznano)
    {
        this.uznano = uznano;
    }

    public List getStavy()
    {
        return stavy;
    }

    /**
     * null is allowed here, and isAbsolvovano then reports the subject as not completed.
     */
    public void setStavy(List stavy)
    {
        this.stavy = stavy;
    }

    public String getPredchudce()
    {
        return predchudce;
    }

    public void setPredchudce(String predchudce)
    {
        this.predchudce = predchudce;
    }

    public String getAbsolvoval()
    {
        return absolvoval;
    }

    public void setAbsolvoval(String absolvoval)
    {
        this.absolvoval = absolvoval;
    }

    /**
     * Counts a subject as completed only when the state list is non-empty. In that case the own
     * uznano flag alone is enough; otherwise some state must be absolvovano or uznano. With a null
     * or empty list it returns false even when uznano is true. Every element must be a
     * StavPredmetu, or the cast throws ClassCastException.
     */
    public boolean isAbsolvovano()
    {
        if(stavy != null && stavy.size() != 0)
        {
            if(isUznano())
            {
                return true;
            }
            for(int i = 0; i < stavy.size(); i++)
            {
                StavPredmetu stavPredmetu = (StavPredmetu) stavy.get(i);
                if(stavPredmetu.isAbsolvovano() || stavPredmetu.isUznano())
                {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Computed on first call from the String.hashCode of
     * katedra+zkratka+statut+semestr+rokVarianty, then cached. Later setter calls do not change
     * it. Null fields append as "null". Different splits of the same text, such as "KI"+"VA" and
     * "KIV"+"A", give the same id.
     */
    public Long getId()
    {
        if(id == null)
        {
            id = new Long(new StringBuffer().append(katedra).append(zkratka).append(statut).append(semestr).append(rokVarianty).toString().hashCode());
        }
        return id;
    }

    /**
     * Appends each block's id followed by a space, so two blocks with ids 12 and 345 give "12 345
     * ". An empty list gives "". Each element of bloky must be a Blok.
     */
    public String getBlokidna()
    {
        StringBuffer buffer = new StringBuffer(bloky.size() * 6);
        for(int i = 0; i < bloky.size(); i++)
        {
            Blok blok = (Blok) bloky.get(i);
            buffer.append(blok.getBlokidno()).append(" ");
        }
        return buffer.toString();
    }

    /**
     * Skips blocks without a plan and keeps duplicates, so two blocks of the same plan list its
     * stplidno twice.
     */
    public String getPlany()
    {
        StringBuffer buffer = new StringBuffer(bloky.size() * 6);
        for(int i = 0; i < bloky.size(); i++)
        {
            Blok blok = (Blok) bloky.get(i);
            Plan plan = blok.getPlan();
            if(plan != null)
            {
                buffer.append(plan.getStplidno()).append(" ");
            }
        }
        return buffer.toString();
    }

    /**
     * Works like getPlany but over each block's segment: blocks with no segment are skipped and
     * shared segments repeat.
     */
    public String getSespidna()
    {
        StringBuffer buffer = new StringBuffer(bloky.size() * 6);
        for(int i = 0; i < bloky.size(); i++)
        {
            Blok blok = (Blok) bloky.get(i);
            Segment segment = blok.getSegment();
            if(segment != null)
            {
                buffer.append(segment.getSespidno()).append(" ");
            }
        }
        return buffer.toString();
    }

    public String getEnNazev()
    {
        return enNazev;
    }

    public void setEnNazev(String enNazev)
    {
        this.enNazev = enNazev;
    }

    public short getTypZk()
    {
        return typZk;
    }

    public void setTypZk(short typZk)
    {
        this.typZk = typZk;
    }

    public String getStav()
    {
        return stav;
    }

    public void setStav(String stav)
    {
        this.stav = stav;
    }

    /**
     * Built once and cached. A later setKatedra or setZkratka leaves the key, and therefore equals
     * and hashCode, unchanged. katedra "KIV" with zkratka "PPA1" gives "KIV/PPA1", and a null part
     * appears as "null".
     */
    public String getKey()
    {
        if(key == null)
        {
            key = new StringBuffer().append(katedra).append(LOM).append(zkratka).toString();
        }
        return key;
    }

    public Integer getStplidno()
    {
        return stplidno;
    }

    public void setStplidno(Integer stplidno)
    {
        this.stplidno = stplidno;
    }

    public Integer getBlokidno()
    {
        return blokidno;
    }

    public void setBlokidno(Integer blokidno)
    {
        this.blokidno = blokidno;
    }

    public float getKredity()
    {
        return kredity;
    }

    public void setKredity(float kredity)
    {
        this.kredity = kredity;
    }

    public boolean isLs()
    {
        return ls;
    }

    public void setLs(boolean ls)
    {
        this.ls = ls;
    }

    public boolean isZs()
    {
        return zs;
    }

    public void setZs(boolean zs)
    {
        this.zs = zs;
    }

    public String getNazev()
    {
        return nazev;
    }

    public void setNazev(String nazev)
    {
        this.nazev = nazev;
    }

    public List getBloky()
    {
        return bloky;
    }

    /**
     * The id-string methods call size() on this list, so it must not be null.
     */
    public void setBloky(List bloky)
    {
        this.bloky = bloky;
    }

    public String getKatedra()
    {
        return katedra;
    }

    public void setKatedra(String katedra)
    {
        this.katedra = katedra;
    }

    public String getZkratka()
    {
        return zkratka;
    }

    public void setZkratka(String zkratka)
    {
        this.zkratka = zkratka;
    }

    public String getStatut()
    {
        return statut;
    }

    public void setStatut(String statut)
    {
        this.statut = statut;
    }

    public String getRokVarianty()
    {
        return rokVarianty;
    }

    public void setRokVarianty(String rokVarianty)
    {
        this.rokVarianty = rokVarianty;
    }

    public String getSemestr()
    {
        return semestr;
    }

    public void setSemestr(String semestr)
    {
        this.semestr = semestr;
    }

    public String getRocnik()
    {
        return rocnik;
    }

    public void setRocnik(String rocnik)
    {
        this.rocnik = rocnik;
    }

    public boolean isVicezapis()
    {
        return vicezapis;
    }

    public void setVicezapis(boolean vicezapis)
    {
        this.vicezapis = vicezapis;
    }

    /**
     * Two subjects with the same department and code are equal even when semester, statut or year
     * differ. Rocnik relies on this through indexOf to find a subject already added. Because the
     * check uses getClass, a subclass instance never equals a plain Predmet.
     */
    public boolean equals(Object o)
    {
        if(this == o) return true;
        if(o == null || getClass() != o.getClass()) return false;

        final Predmet predmet = (Predmet) o;

        if(getKey() != null ? !getKey().equals(predmet.getKey()) : predmet.getKey() != null) return false;

        return true;
    }

    /**
     * getKey always builds a non-null string, so this hashes the cached key and matches equals.
     */
    public int hashCode()
    {
        return getKey() != null ? getKey().hashCode() : 0;
    }

    /**
     * Prints the key and id fields directly rather than through their getters, so they show null
     * until getKey or getId has been called.
     */
    public String toString()
    {
        return new StringBuffer().append("Predmet{").append("katedra='").append(katedra).append('\'').append(", zkratka='").append(zkratka).append('\'').append(", nazev='").append(nazev).append('\'').append(", enNazev='").append(enNazev).append('\'').append(", statut='").append(statut).append('\'').append(", rokVarianty='").append(rokVarianty).append('\'').append(", semestr='").append(semestr).append('\'').append(", rocnik='").append(rocnik).append('\'').append(", kredity=").append(kredity).append(", vicezapis=").append(vicezapis).append(", ls=").append(ls).append(", zs=").append(zs).append(", typZk=").append(typZk).append(", blokidno=").append(blokidno).append(", absolvoval='").append(absolvoval).append('\'').append(", stplidno=").append(stplidno).append(", key='").append(key).append('\'').append(", id=").append(id).append(", stav='").append(stav).append('\'').append('}').toString();
    }

    /**
     * Builds the same "department/code" form as getKey without caching, so callers can build a key
     * to compare with getKey() without constructing a Predmet.
     */
    public static String createKey(String katedra, String predmet)
    {
        return new StringBuffer().append(katedra).append(LOM).append(predmet).toString();
    }
}
