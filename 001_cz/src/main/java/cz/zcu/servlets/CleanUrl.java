package cz.zcu.servlets;

import javax.servlet.http.HttpServletRequest;

/**
 * Rozhrani pro CleanURL zpracovavane v CleanUrlServlet.
 *
 */
public interface CleanUrl {
	
	/**
	 * Vrati ID v clean-urls.properties souboru.
	 *
	 * @return ID v clean-urls.properties souboru.
	 */
	public String getCleanUrlID();
	
	/**
	 * Obnovi state portletu na zaklade parametru v requestu v CleanURL.
	 *
	 * @param request current HTTP request
	 */
	public void restoreCleanUrlState(HttpServletRequest request);
	
	/**
	 * Objekt ulozeny v session pod klicem CleanUrlSettings.SESSION_STATE_ID tato metoda muze prevest
	 * na retezec, ktery bude vlozen jako anchor do URL.
	 *
	 * @param bean objekt ze session
	 * @return anchor nebo null, pokud se anchor nema pridavat
	 */
	public default String createAnchor(Object bean) {
		return null;
	}
	
}
