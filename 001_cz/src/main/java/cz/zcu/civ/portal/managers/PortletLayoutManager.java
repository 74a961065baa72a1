package cz.zcu.civ.portal.managers;

import cz.zcu.civ.portal.beans.Node;
import cz.zcu.civ.portal.beans.PortletLayout;
import cz.zcu.stag.auth.AppUser;

/**
 * Contract for the tree of portlet layouts. getPortletLayoutById takes a primitive long, so a null
 * Long from a caller fails with NullPointerException on unboxing before the call. The layout type
 * is a plain int, while position is a nullable Integer. internalRemovePortletLayoutFromCaches is
 * the only changing method here that takes no AppUser.
 */
public interface PortletLayoutManager {
	

	/**
	 * Vraci layout podle ID.
	 * 
	 * @param id
	 * @return layout
	 */
	PortletLayout getPortletLayoutById(long id);

	/**
	 * Aktualizuje layout primo z cache.
	 * 
	 * @param in
	 *            vstupni layout
	 * @return aktualizovany layout nebo vstupni layout, pokud neni v cache
	 */
	PortletLayout reloadLayoutFromCache(PortletLayout in);

	/**
	 * Vytvori novy rozvrzeni (layout).
	 * 
	 * @param user	vkladajici uzivatel
	 * @param parent	nadrazeny uzel layoutu, pro korenovy uzel null
	 * @param position	pozice, nebo null
	 * @param type	typ okna
	 * @param name	nazev layoutu, muze byt null u korenovych uzlu
	 * @return	nove zalozene rozvrzeni
	 */
	PortletLayout createPortletLayout(AppUser user, PortletLayout parent, Integer position, int type, String name);
	
	/**
	 * Vytvori korenovy uzel pro portlety daneho uzlu stranky.
	 * 
	 * @param user uzivatel vkladajici zmeny
	 * @param portletNode noda, pro kterou ma byt rozvrzeni okna portletu vytvoreno
	 * @param type	typ rozvrzeni korenoveho uzlu
	 * 
	 * @return	vraci nově vytvorene rozvrzeni
	 */
	PortletLayout createPortletRootLayout(AppUser user, Node portletNode, int type);
	
	
	/**
	 * Priradi layout nove nadrazenemu rozvrzeni (parentovi), nastavi pozici.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param in
	 *            upravovane rozvrzeni
	 * @param parent
	 *            nadrazene rozvrzeni nebo null
	 * @param position
	 *            pozice v uzlu rodice (nebo null)
	 * 
	 */
	public void changePortletLayoutParent(AppUser user, PortletLayout in, PortletLayout parent, Integer position);
	
	
	/**
	 * Aktualizace parametru layoutu.
	 * 
	 * @param user vkladajici uzivatel
	 * @param in	upravovane rozvrzeni
	 */
	public void updatePortletLayout(AppUser user, PortletLayout in);
		
	
	/**
	 * Odstrani rozvrzeni z databaze.
	 * 
	 * @param user uzivatel vykonavajici zmeny
	 * @param in odstranovane rozvrzeni
	 */
	public void removePortletLayout(AppUser user, PortletLayout in);
	
	
	/**
	 * Vnitrni metoda pro odstraneni layoutu z cachi.
	 * 
	 * @param in
	 */
	public void internalRemovePortletLayoutFromCaches(PortletLayout in);
	
	
	/**
	 * Metoda pro kontrolu zachovani formatu dat beanu pres API. Nemela by byt pouzita pro bezne cinnosti aplikace
	 * nebo testovani kodu.
	 * 
	 * @param in vstupni bean
	 * @return zkopirovany a vraceny bean
	 */
	public PortletLayout testApiPortletLayout(PortletLayout in);
}
