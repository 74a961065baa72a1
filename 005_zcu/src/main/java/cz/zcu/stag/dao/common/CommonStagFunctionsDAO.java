/*
 * Contract for three database-backed helpers: two checks returning int codes and one address
 * lookup.
 */
package cz.zcu.stag.dao.common;

public interface CommonStagFunctionsDAO {

	public int kontrolaEmailu(String email);
	
	public int kontrolaUctu(String ucetPred, String ucetZa, String ucetBanka, String ucetIban);
	
	public String getAdresaStudenta(String osCislo, String coVratit, String priorita);
	
}
