package cz.zcu.stag.dao.role;

import java.util.List;
import java.util.Map;

/**
 * Rozhraní pro práci s uloženými informacemi o uživatelích a jejich rolích v systému.
 * 
 */
public interface RoleDAO {
	/**
	 * Returns a single role row as a column map for the user name and language. The implementation
	 * returns null when the query finds no row.
	 */
	@Deprecated 
	public Map selectRoleByStagUserName(String stagUserName, String lang);
	
	/**
	 * Vyhledá role uživatele v databázi podle jeho UČO.
	 *  
	 * @param ucitidno	UČO uživatele
	 * @param lang	jazyk rozhraní
	 */
	public List selectRoleByUcitidno(String ucitidno, String lang);
	
	/**
	 * Vyhledá role uživatelů v databázi podle kombinace pracoviště a role uživatele. 
	 * 
	 * @param role
	 * @param pracoviste
	 */
	public List selectStagUzivateleByPracovisteRole(String role, String pracoviste);
	
	/**
	 * Vytáhne podporované role z databáze pro daný jazyk.
	 * 
	 * @param lang	jazyk
	 */
	@Deprecated
	public List selectPodporovaneRole(String lang);
}
