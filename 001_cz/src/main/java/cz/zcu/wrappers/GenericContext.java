package cz.zcu.wrappers;

import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;

import org.springframework.beans.factory.BeanFactory;

/**
 * Generické rozhraní kontextu pro portlet a servlet
 */
public interface GenericContext {

	/**
	 * Vrátí adresu zdroje v generickém kontextu stránky
	 * 
	 * @param relativePath
	 *            Relativní cesta ke kontextu
	 * @return adresa na zadaný zdroj
	 */
	public URL getResource(String relativePath) throws MalformedURLException;

	/**
	 * Vrátí vstupní proud zdroje pro GenericContext stránky
	 * 
	 * @param relativePath
	 *            Relativní cesta ke kontextu
	 * @return Input stream na daný zdroj v generickém kontextu
	 */
	public InputStream getResourceAsStream(final String relativePath);

	/**
	 * Vrátí dispatcher pro vnitřní načítání zdrojů (JSP)
	 * 
	 * @param jspPath
	 *            Cesta k jsp souboru (relativní ke kontextu)
	 * @return RequestDispatcher umožňující včlenit výstup daného souboru do
	 *         aktuálního výstupu stránky
	 */
	public GenericRequestDispatcher getRequestDispatcher(final String jspPath);

	/**
	 * Nalezne absolutni cestu k souboru
	 * 
	 * @param relativePath
	 *            Relativní cesta ke zdroji ve stránce
	 * @return Absolutní cesta k souboru na lokálním disku
	 */
	public String getRealPath(String relativePath);

	/**
	 * Vrátí GenericConfig pro kontext webove stránky
	 * 
	 * @return Generic config - pro stránku
	 */
	public GenericConfig getGenericConfig();

	/**
	 * Vratí kolekci názvu atributu nastavenych v kontextu
	 * 
	 * @return Enumeration jmen atributů (musí se přitom přetypovat zpět na
	 *         String), aby se dal použít v getAttribute()
	 */
	public Enumeration getAttributeNames();

	/**
	 * Vrati nastaveny atribut podle jeho jména
	 * 
	 * @param name
	 *            Název atributu (vrácený v getAttributeNames())
	 * @return Hodnota atributu nebo null, pokud neexistuje
	 */
	public Object getAttribute(String name);
	
	/**
	 * @return Vrátí odkaz na Spring aplikační kontext
	 */
	public BeanFactory getApplicationContext();
	
	/**
	 * @return Vrátí odkaz na Spring aplikační kontext
	 */
	public BeanFactory getRequiredApplicationContext();

}// GenericContext
