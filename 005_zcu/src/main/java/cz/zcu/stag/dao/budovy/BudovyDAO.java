package cz.zcu.stag.dao.budovy;

import java.util.List;

/**
 * Rozhran? pro DAO t?idu zapouzd?uj?c? dotazov?n? nad tabulkami budov
 */
public interface BudovyDAO {

	/**
	 * Metoda vrac? ?as p?esunu mezi z?dann?mi lokalitami
	 * 
	 * @param lokalita1
	 *            Lokalita 1
	 * @param lokalita2
	 *            Lokalita 2
	 * @return ?as p?esunu
	 */
	public int selectCasPresunuMeziLokalitami(String lokalita1,
			String lokalita2);

	/**
	 * Metoda vrac? v?echny ?asy jenom p?esunu mezi v?emi zn?m?mi lokalitami
	 * 
	 * @return List s V?emi ?asy p?esunu
	 */
	public List selectVsechnyCasyPresunu();

	/**
	 * Metoda vrac? v?echny lokality
	 * 
	 * @param jenPouzite
	 *            <b>true</b> - vybrat se pouze lokality ze zaznam? rozvrhov?ch
	 *            aktivit <br />
	 *            <b>false</b> - vra?it v?echny lokality
	 * @return List s lokalitami
	 */
	public List selectLokality(boolean jenPouzite);
	
	
	/**
	 * Metoda vrac? v?echny budovy
	 * 
	 * @return List s budovami
	 */
	public List selectVsechnyBudovy();	

} // BudovyDAO
