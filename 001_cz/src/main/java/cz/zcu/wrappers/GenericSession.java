package cz.zcu.wrappers;

import java.util.Enumeration;

/**
 * Session access with two scopes: the default one and the application scope. The BothScopes
 * methods also take a portlet name.
 */
public interface GenericSession {
    /**
     * Returns the object bound with the specified name in the session, or null if not found.
     * 
     * @param name
     *            - jméno proměnné
     */
    public Object getAttribute(String name);

    /**
     * Returns the object bound with the specified name in the session within application scope, or null if not found.
     */
    public Object getAttributeAppScope(String name);

    /**
     * Returns the object bound with the specified name in the session, or null if not found.
     * 
     * @param name
     *            jméno proměnné
     * @param portletName
     *            název portletu
     */
    public Object getAttributeBothScopes(String name, String portletName);

    /**
     * Smaže proměnnou s daným jménem
     */
    public void removeAttribute(String name);

    public void removeAttributeAppScope(String name);

    public void removeAttributeBothScopes(String name, String portletName);

    /**
     * Binds an object to this session, replacing any object bound under the same name.
     */
    public void setAttribute(String name, Object attribute);

    public void setAttributeAppScope(String name, Object attribute);

    /**
     * Mind the argument order: name, then portletName, then the value.
     */
    public void setAttributeBothScopes(String name, String portletName, Object attribute);

    /**
     * Returns an enumeration of String objects containing the names of all the objects bound to scope
     */
    public Enumeration getAttributeNames();

    /**
     * Returns names from the application scope only. getAttributeNames covers the default scope.
     */
    public Enumeration getAttributeNamesAppScope();
    
    /**
     * Returns the session ID for this session.
     * 
     * @return the session ID
     */
    public String getId();
    
	/**
	 *
	 * Return true if the session was created in this request or false if the session already existed from a prior request.
	 * 
	 */
	public boolean isNew ();
	
}
