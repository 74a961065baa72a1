package cz.zcu.stag.manager.budovy;

import java.util.List;

/**
 * Manejer, ktery implementuje pouze zakladni funkcionalitu manageru budov.
 * Tato funkcionalita spociva v efektivnim a hlavne rychlem vypoctu casu
 * presunu mezi dvemi lokalitami ci po sobe nasledujicimi budovami.
 * 
 *
 */
public interface BudovyManager {

	/**
	 * Vratit cas (v minutach), po ktery trva presun mezi lokalitami 
	 * s danym nazvem.
	 * 
	 * @param lokalita1	nazev lokality prvni ucebny
	 * @param lokalita2 nazev lokality druhe ucebny
	 * @return pocet minut, ktere trva presun mezi lokalitami
	 */
	public abstract int getCasPresunuMeziLokalitami(String lokalita1,
			String lokalita2);

	/**
	 * Vratit cas (v minutach), po ktery trva se prestehovat z 
	 * jedne budovy do bezprostredne nasledujici budovy. Budovy
	 * mohou byt ty, jejichz oznaceni je vracenou informaci
	 * volani metody {@link #getVsechnyBudovy()}
	 * 
	 * @param budova1 oznaceni prvni budovy
	 * @param budova2 oznaceni bezprostredne nasledujici druhe budovy
	 * @return pocet minut, ktere trva presun z budovy 1 do budovy 2
	 */
	public abstract int getCasPresunuMeziBudovami(String budova1, String budova2);
	
	/**
	 * Seznam vsech budov
	 * 
	 * @return seznam informaci o vsech budovach, pro kazdou se vraci <code>Map</code>
	 */
	public abstract List getVsechnyBudovy();
}
