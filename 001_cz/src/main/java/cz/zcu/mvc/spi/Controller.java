package cz.zcu.mvc.spi;

import javax.portlet.PortletConfig;
import javax.portlet.PortletException;

/**
 * Zakladni interface controlleru.
 * 
 * 
 *
 */
public interface Controller {

	/**
	 * Akce spousteny ihned po vytvoreni controlleru.
	 * 
	 * @param config
	 * @throws PortletException
	 */
	void init(PortletConfig config) throws PortletException;

	/**
	 * Akce spousateny pri znicenni Portletu.
	 */
	void destroy();

	/**
	 * Nazev controlleru.
	 * 
	 * @return
	 */
	String getName();

	/**
	 * Unikatni identifikator controlleru.
	 * 
	 * @return
	 */
	String getId();
}
