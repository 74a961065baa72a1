package cz.zcu.stag.platbystudenta.manager;

import cz.zcu.stag.platbystudenta.ZavazekStudenta;

/**
 * Rozhrani pro generovani odkazu a dalsich informaci k online platbe zavazku
 * 
 */
public interface PlatbaLinkGenerator {

	/**
	 * Vygeneruje link na platbu pro konkretni zavazek a nastavi ho do nej.
	 * Pripadne taky nastavi dalsi pomocne promenne
	 * 
	 * @param zs
	 * @param osCislo
	 * @param loginName
	 * @param sessionID
	 * @param lang
	 * 			Pozadovany jazyk.
	 */
	public abstract void generujLinkNaPlatbu(ZavazekStudenta zs, String osCislo, String loginName, String sessionID, String lang);

	/**
	 * Zda je platebni system povoleny
	 * @return
	 */
	public abstract boolean isPlatebniSystemEnabled();

}
