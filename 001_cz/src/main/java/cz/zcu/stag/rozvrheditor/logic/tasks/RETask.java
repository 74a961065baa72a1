package cz.zcu.stag.rozvrheditor.logic.tasks;

/**
 * Task rozdeleny na casti, ktere se mohou spoustet na pozadi nebo na GUI vlakne.
 * @param <ReturnType> Navratovy typ tasku - kdyz se task vykona.
 */
public interface RETask<ReturnType> {
    // *********************** KONSTANTY PRO TASKY *******************************
    String NAME_NACACHUJ_MISTNOST = "Načtení informací o časoprostoru místnosti"; //$NON-NLS-1$
    /**
     * These strings are values for the name a task reports through getName(), which the manager
     * writes into its logs.
     */
    String NAME_NACACHUJ_MISTNOSTI = "Načtení informací o časoprostoru místností"; //$NON-NLS-1$
    String NAME_NASTAV_KOLIZE_AKCE = "Načtení informací o kolizích akce"; //$NON-NLS-1$
    String NAME_NACACHUJ_ROZVRH_UCITELE = "Načtení rozvrhu učitele"; //$NON-NLS-1$
    String NAME_NACACHUJ_ROZVRH_KROUZKU = "Načtení rozvrhu kroužku"; // $NON-NLS-1$
    String NAME_NACACHUJ_ROZVRH_PLANU = "Načtení rozvrhu plánu"; // $NON-NLS-1$
    String NAME_KOLIZNI_PROSTOR = "Vytvoření kolizního prostoru"; //$NON-NLS-1$
    String NAME_NACACHUJ_POZADOVANE_CASY_UCITELE = "Načtení požadovaných časů učitele"; //$NON-NLS-1$
    String NAME_NACACHUJ_PLANY_PREDMETU = "Načtení studijních plánů předmětu"; //$NON-NLS-1$
    String NAME_NACACHUJ_PLANY_PREDMETU_ROZVRHU = "Načtení studijních plánů předmětů rozvrhu"; //$NON-NLS-1$
    String NAME_NACACHUJ_POCTY_RA_PREDMETU_ROZVRHU = "Načtení počtu narozvrhovaných akcí předmětů rozvrhu"; //$NON-NLS-1$
    String NAME_KOLIZE_AKCE_DO_MENU_ITEM = "Načtení kolizí rozvrhové akce do menu"; //$NON-NLS-1$
    String NAME_KOLIZE_AKCE_DLE_TYPU = "Načtení kolizí rozvrhové akce do tabulky"; //$NON-NLS-1$
    String NAME_NACTI_ROZVRHY_KROUZKU_ROZVRHU = "Načtení rozvrhů všech kroužků přítomných v rozvrhu"; //$NON-NLS-1$
    String NAME_NACTI_ROZVRHY_UCITELU_ROZVRHU = "Načtení rozvrhů všech učitelů přítomných v rozvrhu"; //$NON-NLS-1$
    String NAME_NACTI_ROZVRHY_PLANU_ROZVRHU = "Načtení rozvrhů všech studijních plánů přítomných v rozvrhu"; //$NON-NLS-1$
    String NAME_NACTI_POZ_CASY_UCITELU_ROZVRHU = "Načtení požadavků na rozvrh všech učitelů přítomných v rozvrhu"; //$NON-NLS-1$
    String NAME_NACTI_POZ_CASY_UCITELU = "Načtení požadavků na rozvrh učitelů"; //$NON-NLS-1$
    String NAME_NACTI_POZ_MISTNOSTI_ROZVRHU = "Načtení požadavků na místnosti pro celý rozvrh"; //$NON-NLS-1$
    String NAME_NACACHUJ_POZADOVANE_MISTNOSTI = "Načtení požadavků na místnosti pro akci"; //$NON-NLS-1$
    String NAME_KONTROLY_NA_POZADI = "Provedení kontrol na pozadí"; //  $NON-NLS-1$
    String NAME_MANUALNI_KONTROLA = "Manuální kontrola"; //  $NON-NLS-1$
    String NAME_PRIDEJ_ZOBRAZENE_CP_UDALOSTI = "Přidání časoprostorových událostí do rozvrhu místnosti"; //  $NON-NLS-1$
    // ***************************************************************************

    // *********************** KONSTANTY PRO PRIORITY TASKU **********************
    /** Priorita pro nejvyssi uroven - okamzite. */
    static final int PRIORITY_DO_ASAP = 10;
    /** Normalni uroven priority. */
    static final int PRIORITY_NORMAL = 5;
    /** Nizsi nez normalni priorita. */
    static final int PRIORITY_LOW = 1;
    /** Spustit po vsem. */
    static final int PRIORITY_AFTER_ALL = 0;

    /**
     * Vraci prioritu tasku. Task s prioritou PRIORITY_AFTER_ALL ceka, dokud pred nim bezi jiny task.
     */
    int getPriority();

    /**
     * Vraci priznak, ze je mozne zhodit starsi rozpracovany stejny task (vraci true).
     */
    boolean isCanReplaceOlderTask();


    /**
     * Vraci true, pokud je tento task stejny jako druhy. Uz netreba porovnavat vstupni data.
     * @param o
     */
    boolean isSameTask(RETask o);


    /**
     * Vraci pocet casti na ktere je task rozdelen pro planovaci ucely.
     */
    int getPartCount();

    /**
     * Vraci true, pokud je cast tasku vhodna pro spusteni na pozadi.
     * Pokud vraci false, musi se spustit na GUI vlakne.
     * @param partIndex
     */
    boolean isCanPartRunOnBackground(int partIndex);

    /**
     * Metoda vykona danou cast tasku. Nenullovy vysledek task ukonci.
     * @param partIndex
     */
    RETaskPartResult<ReturnType> runPart(int partIndex);

    /**
     * Vraci popisek tasku pro debugovaci ucely.
     */
    String getName();

}
