package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ResourceInfo;

import org.joda.time.DateTime;

/**
 * Info potrebna pro zobrazovani tlacitek a moznosti odevzdani v tematu.
 */
public class SPOdevzdaniInfo {


    ////////////////
    // Vlastnosti //
    ////////////////

    /**
     * Info o prihlaseni studenta k tematu, ke kteremu se odevzdani vztahuje.
     */
    private SPPrihlaseniStudentaInfo spPrihlaseniStudentaInfo;

    /**
     * Aktualni stav odevzdani
     */
    private int duvodProcToNelze;

    /**
     * Termin, od ktereho se da odevzdavat. Muze byt null.
     */
    private DateTime terminOd;

    /**
     * Posledni cas, kdy je mozne v tomto obdobi odevzdat. Muze byt null.
     */
    private DateTime terminDo;


    ///////////////
    // Konstanty //
    ///////////////

    /**
     * Konstanta urcujici, ze akci lze provest
     */
    public static final int DUVOD_LZE = 0;
    /**
     * Konstanta pro signalizaci, ze odevzdavani pro toto tema je zakazano
     */
    public static final int DUVOD_JE_ZAKAZANO = 1;
    /**
     * Konstanta signalizuje, ze se neodevzdava pro nepovoleneho terminu
     */
    public static final int DUVOD_DLE_TERMINU = 2;
    /**
     * Konstanta signalizujici, ze student jiz vycerpal svoje pocet pokusu na odevzdani
     */
    public static final int DUVOD_MOC_POKUSU = 3;
    /**
     * Konstanta signalizujici, ze student nevidi toto tema
     */
    public static final int DUVOD_NEVIDI_TEMA = 4;
    /**
     * Konstanta signalizuje, ze student neni prihlasen k tomuto tematu
     */
    public static final int DUVOD_NEPRIHLASEN_K_TEMATU = 5;
    /**
     * Konstanta signalizuje, ze probiha hodnoceni
     */
    public static final int DUVOD_PROBIHA_HODNOCENI = 6;
    /**
     * Konstanta signalizuje, ze pro tuto praci uz existuje hodnoceni
     */
    public static final int DUVOD_OHODNOCENO = 7;

    /**
     * Klice chybovych hlasek, indexovane konstantami DUVOD_*
     */
    public static final String[] CHYBOVE_HLASKY = {"",
            "",
            "pv.odevzdani.uploadMimoCasoveOkno",
            "pv.odevzdani.uploadMocPokusu",
            "",
            "pv.odevzdani.uploadNeprihlasenKSP",
            "pv.odevzdani.uploadProbihaHodnoceni",
            "pv.odevzdani.uploadJizOhodnoceno"};


    ////////////////
    // Metody     //
    ////////////////


    /**
     * Vraci true/false, zda tato info umoznuji provest odevzdani
     *
     * @return true, pokud je mozne tuto akci provest
     */
    public boolean isLzeOdevzdat() {
        // DUVOD_LZE always allows submission, whatever the dates say.
        if (duvodProcToNelze == DUVOD_LZE) {
            return true;
        }
        // DUVOD_DLE_TERMINU is decided here against the current time rather than fixed when the
        // reason is set. A null bound counts as open, so with both dates null submission is
        // allowed. Both bounds are exclusive: at exactly terminOd or terminDo it is refused.
        if (duvodProcToNelze == DUVOD_DLE_TERMINU) {
            return (terminOd == null || terminOd.isBeforeNow()) && (terminDo == null || terminDo.isAfterNow());
        }
        // Every other reason, including values with no DUVOD_ constant, refuses submission.
        return false;
    }

    /**
     * Vraci prelozenou chybovou hlasku, pokud nejaka je. Jinak vraci prazdny retezec.
     *
     * @param resourceInfo Zdroj prekladu
     * @return Prelozena chybova hlaska nebo prazdny retezec
     */
    public String getChybovaHlaska(ResourceInfo resourceInfo) {
        // duvodProcToNelze indexes CHYBOVE_HLASKY directly, so a value outside 0..7 throws
        // ArrayIndexOutOfBoundsException. Reasons with an empty key (LZE, JE_ZAKAZANO,
        // NEVIDI_TEMA) produce an empty string rather than a message.
        String kod = CHYBOVE_HLASKY[duvodProcToNelze];
        if (HelperFunctions.isEmpty(kod)) {
            return "";
        }
        return resourceInfo.getString(kod);
    }


    //////////////////////////////////
    // Gettery a settery            //
    //////////////////////////////////

    public SPPrihlaseniStudentaInfo getSpPrihlaseniStudentaInfo() {
        return spPrihlaseniStudentaInfo;
    }

    /**
     * Vraci NULL, pokud se jedna o prihlaseni jednotlivce
     *
     * @return IDNO tymu
     */
    public Long getTymIdno() {
        // This throws NullPointerException if no enrollment info has been set. It returns null for
        // an individual enrollment.
        return spPrihlaseniStudentaInfo.getTymIdno();
    }

    public void setSpPrihlaseniStudentaInfo(SPPrihlaseniStudentaInfo spPrihlaseniStudentaInfo) {
        this.spPrihlaseniStudentaInfo = spPrihlaseniStudentaInfo;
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

    @Override
    public String toString() {
        return "SPOdevzdaniInfo{" +
                "spPrihlaseniStudentaInfo=" + spPrihlaseniStudentaInfo +
                ", duvodProcToNelze=" + duvodProcToNelze +
                ", terminOd=" + terminOd +
                ", terminDo=" + terminDo +
                '}';
    }
}
