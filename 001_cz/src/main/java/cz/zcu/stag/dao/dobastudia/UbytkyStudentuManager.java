package cz.zcu.stag.dao.dobastudia;

import java.util.List;
import java.util.Map;

/**
 * Both getZapsaniAAbsolventi variants take fakulta and typStudia from the search bean. The second
 * one also filters by its own fakulta argument.
 */
public interface UbytkyStudentuManager {

	/**
	 * Služba pro vstupy tabulky zapsaných a absolventů (fakulta a typ studia jsou uloženy v bean objektu)
	 * NEJPRVE SE HLEDA V CACHI, PAK V DB
	 * @param searchBean
	 * @return
	 */
	public List<ZapsaniAbsolventiZaznam> getZapsaniAAbsolventi(UspesnostRocneSearchBean searchBean);
	
	/**
	 * Služba pro získání záznamů 1 fakulty (nejvýše 5) podle zadaného kódu fakulty
	 * @param fakulta
	 * @return
	 */
	public List<ZapsaniAbsolventiZaznam> getZapsaniAAbsolventi(UspesnostRocneSearchBean searchBean, String fakulta);

	/**
	 * Získá aktuální rok
	 * @return
	 */
	public int getAktualniRok();

	/**
	 * Metoda pro získání dat pro vývoj kohorty (nejdříve se hledá v cache)
	 * @param typZobrazeni - sumarně vs. jednotlive
	 * @return
	 */
	public Map<String, Integer> getVyvojKohortyZaznamy(String oboridno, String typZobrazeni);


}
