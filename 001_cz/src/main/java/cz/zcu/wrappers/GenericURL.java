package cz.zcu.wrappers;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

/**
 * Setters return a GenericURL, so calls can be chained. setForceServlet returns void and ends a
 * chain.
 */
public interface GenericURL
{
	/**
     * Typ URL - action nebo render.
     *
     */
	public enum URLType
	{
		/**
		 * There is no resource value here. Resource URLs are chosen through URLCallType.RESOURCE
		 * or createResourceURL.
		 */
		RENDER, ACTION;
	}
	
	/**
	 * Typ volání URL
	 *
	 */
	public enum URLCallType
	{
		/**
		 * Výchozí typ volání
		 */
		DEFAULT,
		/**
		 * Volání pomocí AJAX
		 */
		AJAX,
		/**
		 * Klasické volání
		 */
		NORMAL,
		/**
		 * Resource request
		 */
		RESOURCE;
	}
	public GenericURL setWindowState(WindowState windowState);
	
	public GenericURL setPortletMode(PortletMode mode);

	/**
	 * Sets a parameter.
	 */
	public GenericURL setParameter(String key, String value);

	/**
	 * Sets a parameter.
	 */
	public GenericURL setParameter(String key, String[] values);


	public GenericURL setPage(String page);
	
	public GenericURL setPortlet(String portlet);
	
	/**
	 * Specifies whether the URL must be secure.
	 *
	 */
	public GenericURL setSecure (boolean secure) throws GenericException;

	/**
	 * Určí form, který se má submitnout
	 */
	public GenericURL setFormToSend(String form);
	
	/**
	 * Metoda nastaví, jestli generovat javascriptové kódy
	 */
	public GenericURL setGenerateJavascriptCode(boolean generateJavascriptCode);
	
	/**
	 * Metoda nastaví anchor URL
	 */
	public GenericURL setCustomAnchor(String anchor);
	
	/**
	 * Vrací typ volání URL
	 */
	public URLCallType getUrlCallType();
	
	/**
	 * Nastaví, zda se pro dané URL požaduje vynucení servletu namísto portletu.
	 */
	public void setForceServlet(boolean forced);
	
	/**
	 * Zda se pro dané URL požaduje vynucení servletu namísto portletu.
	 */
	public boolean isForceServlet();
	
	/**
	 * AJAX direct call - nezabezpečená varianta URL
	 */
	public String toStringAjaxDirectCallTypeUnsecure();
	
	public GenericRequest getRequest();
}
