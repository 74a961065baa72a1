/*
 * Contract for work split into numbered parts that run one after another, each either on the Swing
 * event thread or in the background, as isCanPartRunOnBackground reports for that part. runPart
 * executes a single part and returns its result. Priority, replacement of older tasks and sameness
 * checks describe how a task relates to other tasks. Shared display names and priority levels are
 * provided here as constants for implementations.
 */
package cz.zcu.stag.swingapp.tasks;

/**
 * Uloha slozena z jedne nebo vice casti, ktere se spousteji postupne, kazda bud v EDT nebo na pozadi.
 */
public interface Task<ReturnType>
{
	/**
	 * Ready-made Czech names that implementations can return from getName to describe their work.
	 */
	String NAME_NACACHUJ_MISTNOST = "Načtení informací o časoprostoru místnosti";
	String NAME_NACACHUJ_MISTNOSTI = "Načtení informací o časoprostoru místností";
	String NAME_NASTAV_KOLIZE_AKCE = "Načtení informací o kolizích akce";
	String NAME_NACACHUJ_ROZVRH_UCITELE = "Načtení rozvrhu učitele";
	String NAME_NACACHUJ_ROZVRH_KROUZKU = "Načtení rozvrhu kroužku";
	String NAME_NACACHUJ_ROZVRH_PLANU = "Načtení rozvrhu plánu";
	String NAME_KOLIZNI_PROSTOR = "Vytvoření kolizního prostoru";
	String NAME_NACACHUJ_POZADOVANE_CASY_UCITELE = "Načtení požadovaných časů učitele";
	String NAME_NACACHUJ_PLANY_PREDMETU = "Načtení studijních plánů předmětu";
	String NAME_NACACHUJ_PLANY_PREDMETU_ROZVRHU = "Načtení studijních plánů předmětů rozvrhu";
	String NAME_NACACHUJ_POCTY_RA_PREDMETU_ROZVRHU = "Načtení počtu narozvrhovaných akcí předmětů rozvrhu";
	String NAME_KOLIZE_AKCE_DO_MENU_ITEM = "Načtení kolizí rozvrhové akce do menu";
	String NAME_KOLIZE_AKCE_DLE_TYPU = "Načtení kolizí rozvrhové akce do tabulky";
	String NAME_NACTI_ROZVRHY_KROUZKU_ROZVRHU = "Načtení rozvrhů všech kroužků přítomných v rozvrhu";
	String NAME_NACTI_ROZVRHY_UCITELU_ROZVRHU = "Načtení rozvrhů všech učitelů přítomných v rozvrhu";
	String NAME_NACTI_ROZVRHY_PLANU_ROZVRHU = "Načtení rozvrhů všech studijních plánů přítomných v rozvrhu";
	String NAME_NACTI_POZ_CASY_UCITELU_ROZVRHU = "Načtení požadavků na rozvrh všech učitelů přítomných v rozvrhu";
	String NAME_NACTI_POZ_CASY_UCITELU = "Načtení požadavků na rozvrh učitelů";
	String NAME_NACTI_POZ_MISTNOSTI_ROZVRHU = "Načtení požadavků na místnosti pro celý rozvrh";
	String NAME_NACACHUJ_POZADOVANE_MISTNOSTI = "Načtení požadavků na místnosti pro akci";
	String NAME_KONTROLY_NA_POZADI = "Provedení kontrol na pozadí";
	String NAME_MANUALNI_KONTROLA = "Manuální kontrola";



	/**
	 * Priority levels ordered by urgency, from PRIORITY_DO_ASAP at 10 down to PRIORITY_AFTER_ALL
	 * at 0, with normal work at 5.
	 */
	int PRIORITY_DO_ASAP = 10;
	int PRIORITY_NORMAL = 5;
	int PRIORITY_LOW = 1;
	int PRIORITY_AFTER_ALL = 0;

	int getPriority();

    /**
     * Priznak pro zarazovani tasku.
     *
     * @return true, kdyz tento task muze nahradit starsi stejny task
     */
	boolean isCanReplaceOlderTask();

	/**
	 * @param task
	 * @return true, pokud jde o stejny task
	 */
	boolean isSameTask(Task task);

	/**
	 * Number of parts; valid part indices run from 0 to this count minus one, which is how
	 * AbstractTask and ComposedTask index them.
	 */
	int getPartCount();

	/**
	 * AbstractTask logs an out-of-range index but still reads its array, while ComposedTask
	 * returns false for an index past all its parts.
	 */
	boolean isCanPartRunOnBackground(int partIndex);

	/**
	 * Runs the part at partIndex; ComposedTask returns null for an index beyond all of its parts.
	 */
	TaskPartResult<ReturnType> runPart(int partIndex);

	String getName();
}
