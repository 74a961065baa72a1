package cz.zcu.stag.dao.podklady;

import java.util.List;

/**
 * DAO pro
 * získávání podkladů
 * pro vyroční zprávu.
 *
 */
public interface PodkladyDAO {

	/**
	 * Vrací výsledky listu počtů studijních programů.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectPoctyStudijnichProgramu(String akadRok, String lang);
	
	/**
	 * Vrací výsledky listu počtů studijních programů v cizích jazycích.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectPoctyStudijnichProgramuVCizJaz(String akadRok, String lang);
	
	/**
	 * Metoda vrací počty studentů v akreditovaných programech.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectPoctyStudentuVAkredProgramech(String akadRok, String lang);
	
	/**
	 * Metoda vrací počty samoplátců v akreditovaných programech.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectPoctyStudentuVAkredProgramechSamoplatci(String akadRok, String lang);
	
	/**
	 * Metoda vrací počty studentů nad 30 let.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectPoctyStudentuNad30Let(String akadRok, String lang);
	
	/**
	 * Metoda vrací počty ukončených studentů (ukončení typu 2 a 3).
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectUkonceniJen2a3(String akadRok, String lang);	
	
	/**
	 * Metoda vrací počty absolventů (1 až 20).
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectAbsolventi1a20(String akadRok, String lang);
	
	/**
	 * Metoda vrací počty absolventů, kteří vyjeli
	 * do zahraničí alespoň na zadaný počet dní.
	 * @param akadRok
	 * @param presFakulty
	 * @param minPocetDniVyjezdu
	 * @param jenDoktorkyTypProgramu
	 * @param lang
	 * @return
	 */
	public List selectAbsolventiSVyjezdem(String akadRok, boolean presFakulty, final int minPocetDniVyjezdu, final boolean jenDoktorkyTypProgramu, String lang);
	
	/**
	 * Metoda vrací počty absolventů BC studia.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public long selectPoctyAbsolventuBcStudia(String akadRok, String lang);
	
	/**
	 * Metoda vrací počty absolventů navazujícího studia na téže škole.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public long selectPoctyAbsolventuNavStudiaNaTezeSkole(String akadRok, String lang);
	
	/**
	 * Metoda vrací počet přijatých studentů.
	 * @param akadRok
	 * @param presFakulty
	 * @param pouzeStatistikyUchazecu
	 * 			Pokud chceme jen statistiky uchazečů,
	 * 			položíme to na true.
	 * @param lang
	 * @return
	 */
	public List selectPrimacky(String akadRok, boolean presFakulty, boolean pouzeStatistikyUchazecu, String lang);
	
	/**
	 * Metoda vrací počty studentů na našich navazujících a doktorských studiích
	 * v 1. ročníku, kteří studují také jinde - na jiné škole.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectStudentiNavADokt1RocStudJinde(String akadRok, String lang);
	
	/**
	 * Metoda vrací počty stipendií.
	 * @param akadRok
	 * @param lang
	 * @return
	 */
	public List selectStipendia(String akadRok, String lang);
	
	/**
	 * Metoda vrací studijní neúspěšnost studentů 1. ročníku v daném kalendářním roce.
	 * @param kalendarniRok
	 * @param lang
	 * @return
	 */
	public List selectStudijniNeuspesnost1RocnikuStudia(String kalendarniRok, String lang);	
	
	/**
	 * Metoda vrací průměrnou měsiční výši příjmů doktorandů ze stipendia v daném roce.
	 * @param kalendarniRok
	 * @param lang
	 * @return
	 */
	public List selectPrumernaMesicniVysePrijmuDotoranduStipendia(String kalendarniRok, String lang);	
}
