/*
 * Holds a set of independent yes/no choices for copying a course program, one per section, plus
 * the smazatPuvodni choice; nothing here applies them. Every field is a primitive boolean, so a
 * new instance has all choices off until the caller sets them. The flags are not validated and do
 * not depend on each other, so any combination can be stored.
 */
package cz.zcu.stag.rwdao.predmet.program_predmetu;

public class ProgramPredmetuNastaveniKopirovani {
    /**
     * These are the base section flags, each with an is/set pair below.
     */
    private boolean kopirovatPredpoklady;
    private boolean kopirovatZpusobilosti;
    private boolean kopirovatObsah;
    private boolean kopirovatPozadavky;
    private boolean kopirovatHMetody;
    private boolean kopirovatVMetody;
    private boolean kopirovatCasNarocnosti;
    private boolean kopirovatOboryVzdelavani;
    private boolean kopirovatCile;
    /**
     * These are the Qram flags, whose accessors sit together in the QRAM fold further down.
     */
    private boolean kopirovatQramPredpoklady;
    private boolean kopirovatQramVysledkyUceni;
    private boolean kopirovatQramHMetody;
    private boolean kopirovatQramVMetody;
    /**
     * These two flags belong to neither group; their accessors come after the QRAM fold.
     */
    private boolean kopirovatZpusobyVyuky;
    private boolean kopirovatPracovniStaze;
    /**
     * This flag is stored and returned as set; no method in this class reads it for anything else.
     */
    private boolean smazatPuvodni;

    public boolean isKopirovatPredpoklady() {
        return kopirovatPredpoklady;
    }

    public boolean isKopirovatZpusobilosti() {
        return kopirovatZpusobilosti;
    }

    public boolean isKopirovatObsah() {
        return kopirovatObsah;
    }

    public boolean isKopirovatPozadavky() {
        return kopirovatPozadavky;
    }

    public boolean isKopirovatHMetody() {
        return kopirovatHMetody;
    }

    public boolean isKopirovatVMetody() {
        return kopirovatVMetody;
    }

    public boolean isKopirovatCasNarocnosti() {
        return kopirovatCasNarocnosti;
    }

    public boolean isKopirovatOboryVzdelavani() {
        return kopirovatOboryVzdelavani;
    }

    public boolean isKopirovatCile() {
        return kopirovatCile;
    }

    public void setKopirovatPredpoklady(boolean kopirovatPredpoklady) {
        this.kopirovatPredpoklady = kopirovatPredpoklady;
    }

    public void setKopirovatZpusobilosti(boolean kopirovatZpusobilosti) {
        this.kopirovatZpusobilosti = kopirovatZpusobilosti;
    }

    public void setKopirovatObsah(boolean kopirovatObsah) {
        this.kopirovatObsah = kopirovatObsah;
    }

    public void setKopirovatPozadavky(boolean kopirovatPozadavky) {
        this.kopirovatPozadavky = kopirovatPozadavky;
    }

    public void setKopirovatHMetody(boolean kopirovatHMetody) {
        this.kopirovatHMetody = kopirovatHMetody;
    }

    public void setKopirovatVMetody(boolean kopirovatVMetody) {
        this.kopirovatVMetody = kopirovatVMetody;
    }

    public void setKopirovatCasNarocnosti(boolean kopirovatCasNarocnosti) {
        this.kopirovatCasNarocnosti = kopirovatCasNarocnosti;
    }

    public void setKopirovatOboryVzdelavani(boolean kopirovatOboryVzdelavani) {
        this.kopirovatOboryVzdelavani = kopirovatOboryVzdelavani;
    }

    public void setKopirovatCile(boolean kopirovatCile) {
        this.kopirovatCile = kopirovatCile;
    }

    //<editor-fold desc="QRAM">

    public void setKopirovatQramPredpoklady(boolean kopirovatQramPredpoklady) {
        this.kopirovatQramPredpoklady = kopirovatQramPredpoklady;
    }

    public boolean isKopirovatQramPredpoklady() {
        return kopirovatQramPredpoklady;
    }

    public void setKopirovatQramVysledkyUceni(boolean kopirovatQramVysledkyUceni) {
        this.kopirovatQramVysledkyUceni = kopirovatQramVysledkyUceni;
    }

    public boolean isKopirovatQramVysledkyUceni() {
        return kopirovatQramVysledkyUceni;
    }

    public void setKopirovatQramHMetody(boolean kopirovatQramHMetody) {
        this.kopirovatQramHMetody = kopirovatQramHMetody;
    }

    public boolean isKopirovatQramHMetody() {
        return kopirovatQramHMetody;
    }

    public void setKopirovatQramVMetody(boolean kopirovatQramVMetody) {
        this.kopirovatQramVMetody = kopirovatQramVMetody;
    }

    public boolean isKopirovatQramVMetody() {
        return kopirovatQramVMetody;
    }

    @Override
    public String toString() {
        // Prints the nine base flags and the four Qram flags. kopirovatZpusobyVyuky,
        // kopirovatPracovniStaze and smazatPuvodni do not appear in this output, so log lines
        // built from it will not show them.
        return "ProgramPredmetuNastaveniKopirovani{" +
                "kopirovatPredpoklady=" + kopirovatPredpoklady +
                ", kopirovatZpusobilosti=" + kopirovatZpusobilosti +
                ", kopirovatObsah=" + kopirovatObsah +
                ", kopirovatPozadavky=" + kopirovatPozadavky +
                ", kopirovatHMetody=" + kopirovatHMetody +
                ", kopirovatVMetody=" + kopirovatVMetody +
                ", kopirovatCasNarocnosti=" + kopirovatCasNarocnosti +
                ", kopirovatOboryVzdelavani=" + kopirovatOboryVzdelavani +
                ", kopirovatCile=" + kopirovatCile +
                ", kopirovatQramPredpoklady=" + kopirovatQramPredpoklady +
                ", kopirovatQramVysledkyUceni=" + kopirovatQramVysledkyUceni +
                ", kopirovatQramHMetody=" + kopirovatQramHMetody +
                ", kopirovatQramVMetody=" + kopirovatQramVMetody +
                '}';
    }

    //</editor-fold>

    public boolean isKopirovatZpusobyVyuky() {
        return kopirovatZpusobyVyuky;
    }

    public void setKopirovatZpusobyVyuky(boolean kopirovatZpusobyVyuky) {
        this.kopirovatZpusobyVyuky = kopirovatZpusobyVyuky;
    }

    public void setKopirovatPracovniStaze(boolean kopirovatPracovniStaze) {
        this.kopirovatPracovniStaze = kopirovatPracovniStaze;
    }

    public boolean isKopirovatPracovniStaze() {
        return kopirovatPracovniStaze;
    }

    public boolean isSmazatPuvodni() {
        return smazatPuvodni;
    }

    public void setSmazatPuvodni(boolean smazatPuvodni) {
        this.smazatPuvodni = smazatPuvodni;
    }
}
