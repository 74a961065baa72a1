package cz.zcu.stag.predmet.pristup.manager;

import cz.zcu.stag.predmet.pristup.PredmetPristupDAO;

/**
 * Správce objektů vztahujících se k získávání informací o oprávněních
 * na předměty v aplikaci Předměty. 
 */
public interface PredmetPristupManager {

	/**
	 * Vrátí hodnotu textového parametru katedry, který určuje přístup 
	 * k modulu hodnocení na finální zkoušku nebo zápočet. 
	 * @param katedra zkratka katedry
	 * @param typZkousky ZK = zkouška, jinak zápočet
	 * @see cz.zcu.stag.manager.ParametryStaguManager#selectTextovyParametrKat(String, String) 
	 */
	public String getOpravneniKatedryNaHodnoceni(String katedra, String typZkousky);
	
	/**
	 * @return the predmetPristupDAO
	 */
	public PredmetPristupDAO getPredmetPristupDAO();

}
