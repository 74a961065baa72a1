package cz.zcu.wrappers;

import cz.zcu.cache.Cache;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.impl.multipart.GenericUploadedFile;

import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletMode;
import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;

/**
 * 
 * Generické metody pro zjištění informací z Http nebo portletového requestu
 * 
 *
 */
public interface GenericRequest
{
	/**
	 * Sets an attribute of this request.
	 * <p>
	 * If the object passed in is null, the effect is the same as calling 
	 * {@link #removeAttribute}.
	 *
	 * @param name	the name of the attribute to set
	 *
	 * @param o		the attribute to be stored
	 *
	 */
	void setAttribute (String name, Object o) ;


	/**
	 * Returns an <code>Enumeration</code> containing the
	 * names of the attributes available to this request.
	 *
	 * @return an <code>Enumeration</code> of <code>String</code> objects containing 
	 *				the names of the attributes
	 */
	Enumeration getAttributeNames ();


	/**
	 * Returns a <code>Object</code> containing the
	 * value of the named attribute. If no attribute of the given	
	 * name exists, <code>null</code> is returned.
	 *
	 * @param name		a <code>String</code> specifying the name of the attribute
	 * @return 			an <code>Object</code> containing the value of the attribute, 
	 *					or <code>null</code> if no attribute of the given name exists		
	 */
	Object getAttribute (String name) ;


	/**
	 * Removes an attribute with the given name.
	 *
	 * @param name		the name of the attribute
	 */
	void removeAttribute (String name) ;


	/**
	 * Returns the current session associated with this request.
	 * If create is true, create the session if it didn't exist
	 *
	 * @param  create	a <code>boolean</code> specifying true
	 * 			to create a new session for this request if necessary;
	 *			false to return null if there's no current session
	 * @return		the session associated with this request, or <code>null</code> if the request has no session and create parameter is <code>false</code>
	 */
	GenericSession getSession (boolean create) ;

	/**
	 * Returns the current session associated with this request, or if there
	 * is no current session, returns a new session.
	 *
	 * @return		the session associated with this request
	 */
	GenericSession getSession () ;
	
	/**
	 * Returns the value of the given request parameter as a
	 * <code>String</code> or <code>null</code> if the parameter does not exist.
	 *
	 * @param	key
	 *		the name of the parameter
	 *
	 * @return 	the parameter value
	 */     
	public String getParameter (String key);
	
    /**
     * Returns an <code>Enumeration</code> of <code>String</code> objects
     * containing the names of the parameters contained in this request.
     * If the request has no parameters, the method returns an
     * empty <code>Enumeration</code>.
     *
     * @return <code>Enumeration</code> of <code>String</code>
     * 			objects, each <code>String</code> containing the name of
     *          a request parameter; or an empty <code>Enumeration</code>
     *          if the request has no parameters

     */
    public Enumeration  getParameterNames();

    /**
     * Returns the values of the parameter whose name is given by the
     * <code>String</code> parameter. If there are no values for this parameter or
     * this parameter does not exist within the request a
     * <code>null</code> object is returned.
     *
     * @param	name	the name of the parameter requested
     *
     * @return 	String[] containing the value(s) of the parameter or
     *          null if this parameter does not exist
     */
    public String [] getParameterValues (String name);    
    
   /**
    * Returns the context path of the web application.
    * 
    * @return         a <code>String</code> of the context path
    */
   public String getContextPath();
   
   /**
    * Returns a <code>java.util.Map</code> of the parameters of this request.
    *
    * @return a <code>java.util.Map</code> containing parameter names as keys 
    *         and parameter values as map values
    */    
   
   public Map  getParameterMap();
   
   
   /**
    * Zda je aktuální požadavek AJAX požadavkem
    */
   public boolean isAjaxRequest();
   
	/**
	 * Returns the current Locale object for that user.
	 *
	 * @return		the locale for the user
	 */
	public Locale getLocale ();

	/**
	 * Returns information about the resources.
	 *
	 * @return		the ResourceInfo object
	 */
	public ResourceInfo getResourceInfo ();
   
	/**
	 * Uživatelské jméno přihlášeného uživatele (RemoteUser) nebo null, pokud nebyl přihlášen.
	 * 
	 * @return uživatelské jméno a nebo <code>null</code>
	 */
	public String getRemoteUser();	   	
	
	
	/**
	 * Vrací preferenční hodnoty portletu.
	 */
	public PortletPreferences getPortletPreferences();	   	

	/**
	 * Vrací portlet mode, v jakém je portlet spuštěn.
	 */
	public PortletMode getPortletMode();

	/**
	 * Zda je request  "portlet request" ? (tedy, není to HTTP request)
	 * 
	 * 
	 */
	public boolean isPortletRequest();
	
	/**
	 * Je request  "multipart request" ?
	 * 
	 */
	public boolean isMultipartRequest();

	/**
	 * 
	 * Vrací jeden uploadovaný soubor, převedený na
	 * {@link GenericUploadedFile}.<br/><br/>
	 * 
	 * Vrací se {@code null}, pokud http požadavek není "multipart/form-data", nebo pokud nebyl uploadován
	 * žádný soubor ve formuláři pod zadaným názvem.
	 * 
	 * @param paramName
	 *            jméno parametru formuláře
	 * @return file
	 */
	public abstract GenericUploadedFile getUploadedFile(String paramName);




	/**
	 * Vrací všechny soubory uploadované ve formuláři s definovaným jménem.<br/><br/>
	 * 
	 * Pokud nebyl uploadován žádný soubor pod tímto jménem, je vrácen prázdný list, stejně tak pokud http
	 * požadavek není "multipart/form-data".
	 * 
	 * @param paramName
	 *            jméno parametru formuláře
	 * @return soubory
	 */
	public abstract List<GenericUploadedFile> getUploadedFiles(String paramName);

	/**
	 * Content type requestu nebo null pro neznámo
	 */
	public String getContentType();
	
	/**
	 * Vrátí HttpServletRequest
	 */
	public HttpServletRequest getServletRequest();
	
	/**
	 * Volané URL obsahuje i cestu za URL, např url: http://server:port/server.
	 * getPathInfo vrací '', 
	 * 
	 * url: http://server:port/server/test.html getPathInfo vrací /test.html
	 * 
	 * null tato informace není dostupná
	 */
	public String getPathInfo();


	/**
	 * Vytvoří URL, které míří přímo na servlet (tedy ne na render request).
	 * 
	 * <br/><br/>Metoda s defaultními parametry
	 */	
	public default GenericURL createResourceURLToServlet()
	{
		// Defaults are not secure, with no page name and no portlet name. The implementation
		// decides what the nulls resolve to.
		return createResourceURLToServlet(false, null, null);
	}

	/**
	 * Vytvoří URL, které míří přímo na servlet (tedy ne na render request).
	 *
	 * @param secure - zda se vytvoří URL secure nebo unsecure
	 * @param pageName - název stránky
	 * @param portletName - název portletu
	 * 
	 * @return vytvořené URL
	 */
	public GenericURL createResourceURLToServlet(boolean secure, String pageName, String portletName);
	
	
    /**
     * @return dočasná paměť nastavená pro aktuální request
     */
    Cache getRequestCache();  	      
}
