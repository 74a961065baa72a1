package cz.zcu.stag.referentka;

/**
 * Only the contract is fixed here; the query behind it is supplied by the implementation.
 */
public interface ReferentkaDAO {
	/**
	 * Zjisti, zda student sprava referentka
	 * @return true, pokud student sprava referentka, jinak false
	 */
	public boolean spravujeStudenta(String osCislo, String stagUserName, String stagUserRole);
}
