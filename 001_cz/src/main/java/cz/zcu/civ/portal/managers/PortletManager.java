package cz.zcu.civ.portal.managers;

import cz.zcu.civ.portal.beans.AvailablePortlet;
import cz.zcu.civ.portal.beans.Portlet;
import cz.zcu.civ.portal.beans.PortletCategory;
import cz.zcu.civ.portal.beans.PortletLayout;
import cz.zcu.civ.portal.beans.PortletPreference;
import cz.zcu.civ.portal.beans.Template;
import cz.zcu.stag.auth.AppUser;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

/**
 * Manager pro prace s templaty a portlety.
 * 
 */
public interface PortletManager {

	/**
	 * Interface fields are implicitly public static final, so these modifiers add nothing. Because
	 * this is a compile-time constant, the compiler copies "portal" into every class that reads
	 * it. Changing the value therefore means recompiling those classes as well.
	 */
	public static final String DEFAULT_TEMPLATE_NAME = "portal";
	
	
	/**
	 * Vraci portlet podle ID.
	 * 
	 * @param id
	 * @return portlet
	 */
	Portlet getPortletById(long id);

	
	
	/**
	 * Vytvori novy portlet v rozvrzeni (layoutu).
	 * 
	 * @param user	vkladajici uzivatel
	 * @param contextPath	identifikator aplikace s portletem
	 * @param layout	nadrazeny layout portletu
	 * @param position	pozice v layoutu nebo null
	 * @param name	nazev pro portlet instance
	 * @return	nove vytvoreny portlet
	 */
	public Portlet createPortlet(AppUser user, String contextPath, PortletLayout layout, Integer position, String name);
	
	/**
	 * Vytvori novy portlet v rozvrzeni (layoutu).
	 * 
	 * @param user	vkladajici uzivatel
	 * @param contextPath	identifikator aplikace s portletem
	 * @param portletClass	trida portletu v aplikaci 
	 * @param layout	nadrazeny layout portletu
	 * @param position	pozice v layoutu nebo null
	 * @param name	nazev pro portlet instance
	 * @return	nove vytvoreny portlet
	 */
	public Portlet createPortlet(AppUser user, String contextPath, String portletClass, PortletLayout layout, Integer position, String name);

	/**
	 * Vytvori novy portlet v rozvrzeni (layoutu).
	 * 
	 * @param user	vkladajici uzivatel
	 * @param contextPath	identifikator aplikace s portletem
	 * @param portletClass	trida portletu v aplikaci
	 * @param layout	nadrazeny layout portletu
	 * @param position	pozice v layoutu nebo null
	 * @param name	nazev pro portlet instance
	 * @param temporary
	 * @return	nove vytvoreny portlet
	 */	
	public Portlet createPortlet(AppUser user, String contextPath, String portletClass, PortletLayout layout, Integer position, String name, boolean temporary);
	

	
	/**
	 * Priradi portlet novemu nadrazenemu rozvrzeni (parentovi), nastavi pozici.
	 * 
	 * @param user
	 *            uzivatel vykonavajici zmeny
	 * @param in
	 *            upravovany portlet
	 * @param parent
	 *            nadrazene rozvrzeni nebo null
	 * @param position
	 *            pozice v uzlu rodice (nebo null)
	 * 
	 */
	public void changePortletParentLayout(AppUser user, Portlet in, PortletLayout parent, Integer position);

		
	
	/**
	 * Aktualizace parametru portletu.
	 * 
	 * @param user vkladajici uzivatel
	 * @param in	upravovany portlet
	 */
	public void updatePortlet(AppUser user, Portlet in);
	
	
	/**
	 * Odstrani portlet z databaze.
	 * 
	 * @param user uzivatel vykonavajici zmeny
	 * @param in odstranovany portlet
	 */
	public void removePortlet(AppUser user, Portlet in);
	
	
	/**
	 * Vytvori novou property pro portlet.
	 * 
	 * @param user vkladajici uzivatel
	 * @param portletId	portlet pro ktery bude vytvorena preference
	 * @param name	nazev preference
	 * @param values	hodnoty nebo null
	 * @return	vlozena nova preference
	 */
	public PortletPreference createPortletPreference(AppUser user, long portletId, String name, List<String> values);
	
	
	/**
	 * Aktualizace preference portletu.
	 * 
	 * @param user vkladajici uzivatel
	 * @param in	upravovana preference
	 */
	public void updatePortletPreference(AppUser user, PortletPreference in);
	
	
	/**
	 * Odstrani vybranou property z portlet instance. Pro odstraneni vsech preferenci portletu slouzi
	 * {@link #removePortletPreferences(AppUser, Portlet)}.
	 * 
	 * @param user uzivatel provadejici zmenu
	 * @param in	preference k odstraneni
	 */
	void removePortletPreference(AppUser user, PortletPreference in);

	
	/**
	 * Odstrani vsechny property portletu.
	 * 
	 * @param user
	 * @param in
	 */
	public void removePortletPreferences(AppUser user, Portlet in);


	
	/**
	 * Zpracuje nasazeni portletove aplikace.
	 * 
	 * @param context
	 */
	public void onPortletApplicationDeployed(ServletContext context);
	
	
	
	
	/**
	 * Zpracuje odebrani portletove aplikace.
	 * 
	 * @param context
	 */
	public void onPortletApplicationUndeployed(ServletContext context);

	
	
	/**
	 * Vraci dostupne sablony (templaty) mapovane podle svych nazvu.
	 * 
	 * @return aktualne dostupne sablony
	 */
	public Map<String, Template> getAvailableTemplates();
	
	
	/**
	 * Vraci aktualne dostupne portlety.
	 * 
	 * @return aktualne dostupne portlety
	 */
	public Map<String, AvailablePortlet> getAvailablePortlets();
	
	
	/**
	 * Vraci aktualne dostupne katalogy portletu.
	 */
	public Map<String, PortletCategory> getPortletCategories();
	

	
	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public AvailablePortlet testApiAvailablePortlet(AvailablePortlet in);

	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public PortletCategory testApiPortletCategory(PortletCategory in);

	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public Template testApiTemplate(Template in);

	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public Portlet testApiPortlet(Portlet in);

	/**
	 * Test metoda contractu, nema smysl v kodu aplikace.
	 * 
	 * @param in	vstupni bean
	 * @return	stejny bean jen ciste kopie
	 */
	public PortletPreference testApiPortletPreference(PortletPreference in);

	
}
