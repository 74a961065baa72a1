package cz.zcu.stag.dao.foto;

import java.util.Date;

/**
 * DAO pro Fotografie uzivatelu
 */
public interface FotoDAO {

	/**
	 * Dotaze se na fotku uzivatele. K vybrani uzivatele muzu pouzit jeden nebo oba atributy z
	 * objektu foto - osCislo nebo osobIdno.
	 * <p>
	 * Pokud fotka chybi nebo dotaz selze, vrati se prázdné pole.
	 *
	 * @param searchBean Kriteria pro vyhledani fotky uzivatele (OsCislo nebo osobIdno)
	 *
	 * @return Pole byte nebo prazdne pole, pokud neni nalezen zaznam
	 * nebo uzivatel nema fotografii
	 */
	byte[] selectFoto(FotoSearchBean searchBean);

	/**
	 * Možnost získání fotografie přes datový zdroj STAG portálu.
	 */
	byte[] selectFoto(FotoSearchBean searchBean, boolean useStagPortal);

	/**
	 * Smazani starych fotografii
	 *
	 * @param date Datum, podle ktereho se urcuji stare fotografie
	 */
	void deleteOldFotos(Date date);

	/**
	 * Smazani pripadne stare fotografie a nahrani nove
	 *
	 * @param osCislo - osobni cislo
	 * @param photoData - byte field obsahující pouze data obrázku
	 */
	void insertFoto(String osCislo, byte[] photoData);

}
