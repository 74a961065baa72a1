package cz.zcu.stag.zadosti.manager;

import cz.zcu.stag.zadosti.TypZadostiStudenta;
import cz.zcu.stag.zadosti.ZadostStudenta;
import cz.zcu.stag.zadosti.ZadostStudentaFullInfo;
import cz.zcu.stag.zadosti.ZadostiSearchBean;
import cz.zcu.stag.zadosti.uznanipredmetu.AbsolPredmetDomaci;
import cz.zcu.stag.zadosti.uznanipredmetu.NavrhKUznani;
import cz.zcu.stag.zadosti.uznanipredmetu.PredmetStudPlanu;

import java.util.List;

/**
 * Interface definujici, jak komunikovat s vrstvou mezi controllerem a DAO ohledne pozadavku studenta.
 */
public interface ZadostiStudentaManager {

	/**
	 * Vraci vsechny typy zadosti studenta.
	 */
	public List<TypZadostiStudenta> getTypyZadosti();
	
	
	/**
	 * Vraci dany typ zadosti dle ID.
	 */
	public TypZadostiStudenta getTypZadosti(long tyzaIdno);

	
	/**
	 * Vraci vsechny zadosti studenta, pokud jsou definovany parametry v searchBean - 
	 * tak pouze zadosti podle zadanych kriterii.
	 */
	public List<ZadostStudentaFullInfo> getZadosti(ZadostiSearchBean searchBean);

	
	/**
	 * Aktualizuje zadost a vraci pocet ovlivnenych radku v jednotlivych tabulkach.
	 */
	public int update(ZadostStudenta zadostStudenta, String stagUser, String role);


	/**
	 * Vklada zadost a vraci pocet ovlivnenych radku v jednotlivych tabulkach.
	 */
	public int insert(ZadostStudenta zadostStudenta, String stagUser, String role);


	/**
	 * Maze zadost studenta a vraci pocet ovlivnenych radku v jednotlivych tabulkach.
	 */
	public int delete(ZadostStudenta zadostStudenta);


	/**
	 * U jednotlivych predmetu studijniho planu, studijniho planu mimo plan a u absolvovanych predmetu nastavi informace 
	 * o navrhu na uznani domaciho/ciziho predmetu, o moznosti snadneho sparovani.
	 */
	public void nastavPriznaky(List<PredmetStudPlanu> predmetyStudPlanu, 
			List<PredmetStudPlanu> predmetyMimoPlan, List<AbsolPredmetDomaci> absolvovanePredmetyDomaci,
			List<NavrhKUznani> navrhyKUznani);


	/**
	 * Vysledky predchoziho zpracovani maji zachovane priznaky typu JizVNavrhuKUznaniZaDoamci,
	 * PredmetKMoznemuSparovani, JizVNavrhuKUznaniZaCizi. Nejprve je proto nutne tyto priznaky
	 * resetovat a pote je zase nastavit. 
	 */
	public void resetujPriznaky(List<PredmetStudPlanu> predmetyStudPlanu, List<PredmetStudPlanu> predmetyMimoPlan, 
			List<AbsolPredmetDomaci> absolvovanePredmetyDomaci); 

	
	/**
	 * Nastavi navrhum na uznani priznak, jestli je uznavany predmet soucasti
	 * aktualniho studijniho planu studenta. 
	 */
	public void nastavPriznakSoucastiAktStudPlanu(List<NavrhKUznani> navrhKUznani, List<PredmetStudPlanu> predmetyStudPlanu);
}
