package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.util.resources.ResourceInfo;

import org.joda.time.DateTime;

/**
 * Info potrebna pro zobrazovani tlacitek a moznosti prihlaseni/odhlaseni v tematu.
 */
public class SPPrihlaseniStudentaInfo {


    ////////////////
    // Vlastnosti //
    ////////////////

    /**
     * Tema, ke kteremu je toto SPPrihlaseniStudentaInfo vztazeno.
     */
    private SPTemaShowExtendedInfo showTema;

    /**
     * Urcuje, jestli je student prihlasen k tematu nebo ne
     */
    private boolean prihlasen;

    /**
     * Urcuji, zda je to prihlaseni automaticke.
     */
    private boolean prihlasenAutomaticky;

    /**
     * Aktualni stav prihlaseni
     */
    private int duvodProcToNelze;

    /**
     * Termin, od ktereho se da prihlasovat. Muze byt null.
     */
    private DateTime terminOd;

    /**
     * Posledni cas, kdy je mozne se v tomto obdobi prihlasit. Muze byt null.
     */
    private DateTime terminDo;

    /**
     * Pokud se studentSp prihlasi k tematu, tak by toto melo byt jiz nastaveno. Pokud ne, tak to bude null.
     */
    private Long temaIdno;

    /**
     * Pokud se student prihlaseni k tematu, tak by mel vzdy znat tym, ve kterem je prihlasen. Tedy jeho idno.
     * Pokud se ale zaregistroval jako jednotlivec, tak bude temaIdno jiz nastaveno, ale tymIdno prazdne.
     */
    private Long tymIdno;

    /**
     * Urcuje, kolik kol odevzdani studentSp/tym pro toto tema jiz zrealizoval.
     */
    private int pocetOdevzdanychPraci;


    ///////////////
    // Konstanty //
    ///////////////

    /**
     * Konstanta urcujici, ze akci lze provest
     */
    public static final int DUVOD_LZE = 0;
    /**
     * Konstanta pro signalizaci, ze prihlasovani pro teto tema je automaticke
     */
    public static final int DUVOD_JE_AUTOMATICKY = 1;
    /**
     * Konstanta signalizuje, ze se neprihlasuje pro nepovoleneho terminu
     */
    public static final int DUVOD_DLE_TERMINU = 2;
    /**
     * Konstanta signalizujici, ze student jiz odevzdal praci.
     */
    public static final int DUVOD_ODEVZDANO = 3;
    /**
     * Konstanta signalizujici, ze student nevidi toto tema
     */
    public static final int DUVOD_NEVIDI_TEMA = 4;
    /**
     * Konstanta signalizujici, ze student je prihlasen k jinemu tematu
     */
    public static final int DUVOD_JINE_TEMA = 5;
    /**
     * Konstanta signalizujici, ze byl prekrocen max pocet zadani
     */
    public static final int DUVOD_MAX_ZADANI = 6;

    /**
     * Konstanta signalizuje, ze tema neni schvalene
     */
    public static final int DUVOD_NESCHVALENE = 7;

    /**
     * Konstanta signalizuje, ze tema je jiz schvalene
     */
    public static final int DUVOD_SCHVALENE = 8;

    /**
     * Klice chybovych hlasek, indexovane konstantami DUVOD_*
     */
    public static final String[] CHYBOVE_HLASKY = {"",
            "",
            "pv.prihlasovani_mimo_termin",
            "pv.prihlasovani_nelze_odhlasit_student",
            "",
            "",
            "pv.prihlasovani_max_zadani_prekroceno",
            "pv.prihlasovani_tema_neschvalene",
            "pv.prihlasovani_tema_schvalene"};


    ////////////////
    // Konstruktor//
    ////////////////

    /**
     * @param showTema Tema, ke kteremu se info vztahuje.
     */
    public SPPrihlaseniStudentaInfo(SPTemaShowExtendedInfo showTema) {
        // The topic is fixed at construction; there is no setter for it.
        this.showTema = showTema;
    }


    ////////////////
    // Metody     //
    ////////////////


    /**
     * Vraci true/false, zda tato info umoznuji provest prihlaseni/odhlaseni
     *
     * @return true, pokud je mozne tuto akci provest
     */
    public boolean isLzePrihlasitOdhlasit() {
        // DUVOD_LZE always allows enrolling or leaving, regardless of the dates.
        if (duvodProcToNelze == DUVOD_LZE) {
            return true;
        }
        // For DUVOD_DLE_TERMINU the window is checked against the current time on each call. A
        // null bound means unlimited on that side. The bounds are exclusive: the action is refused
        // at exactly terminOd or terminDo.
        if (duvodProcToNelze == DUVOD_DLE_TERMINU) {
            return (terminOd == null || terminOd.isBeforeNow()) && (terminDo == null || terminDo.isAfterNow());
        }

        // Every other reason refuses the action, including DUVOD_SCHVALENE and unknown values.
        return false;
    }

    /**
     * Vraci prelozenou chybovou hlasku, pokud nejaka je. Jinak vraci prazdny retezec.
     *
     * @param resourceInfo Zdroj prekladu
     * @return Prelozena chybova hlaska nebo prazdny retezec
     */
    public String getChybovaHlaska(ResourceInfo resourceInfo) {
        // The array has entries for 0..8; a reason outside that range throws
        // ArrayIndexOutOfBoundsException. LZE, JE_AUTOMATICKY, NEVIDI_TEMA and JINE_TEMA map to an
        // empty key and yield an empty string.
        String kod = CHYBOVE_HLASKY[duvodProcToNelze];
        if (HelperFunctions.isEmpty(kod)) {
            return "";
        }
        return resourceInfo.getString(kod);
    }


    //////////////////////////////////
    // Gettery a settery            //
    //////////////////////////////////

    public void setTymIdno(Long tymIdno) {
        this.tymIdno = tymIdno;
    }

    /**
     * Vraci NULL, pokud se jedna o prihlaseni jednotlivce
     *
     * @return IDNO tymu
     */
    public Long getTymIdno() {
        return tymIdno;
    }

    public boolean isPrihlasen() {
        return prihlasen;
    }

    public void setPrihlasen(boolean prihlasen) {
        this.prihlasen = prihlasen;
    }

    public boolean isPrihlasenAutomaticky() {
        return prihlasenAutomaticky;
    }

    public void setPrihlasenAutomaticky(boolean prihlasenAutomaticky) {
        this.prihlasenAutomaticky = prihlasenAutomaticky;
    }

    public int getDuvodProcToNelze() {
        return duvodProcToNelze;
    }

    public void setDuvodProcToNelze(int duvodProcToNelze) {
        this.duvodProcToNelze = duvodProcToNelze;
    }

    public DateTime getTerminOd() {
        return terminOd;
    }

    public void setTerminOd(DateTime terminOd) {
        this.terminOd = terminOd;
    }

    public DateTime getTerminDo() {
        return terminDo;
    }

    public void setTerminDo(DateTime terminDo) {
        this.terminDo = terminDo;
    }

    public int getPocetOdevzdanychPraci() {
        return pocetOdevzdanychPraci;
    }

    public void setPocetOdevzdanychPraci(int pocetOdevzdanychPraci) {
        this.pocetOdevzdanychPraci = pocetOdevzdanychPraci;
    }

    public Long getTemaIdno() {
        return temaIdno;
    }

    public void setTemaIdno(Long temaIdno) {
        this.temaIdno = temaIdno;
    }

    public SPTemaShowExtendedInfo getShowTema() {
        return showTema;
    }

    @Override
    public String toString() {
        return "SPPrihlaseniStudentaInfo{" +
                "prihlasen=" + prihlasen +
                ", prihlasenAutomaticky=" + prihlasenAutomaticky +
                ", duvodProcToNelze=" + duvodProcToNelze +
                ", terminOd=" + terminOd +
                ", terminDo=" + terminDo +
                ", pocetOdevzdanychPraci=" + pocetOdevzdanychPraci +
                '}';
    }
}
