/*
 * Wraps a PortletSession and adds a both-scopes mode. In that mode one value is written under a
 * portlet-scope key and an application-scope key, together with a write timestamp under each key
 * plus "_date". A read in that mode picks the newer copy and writes it back to both scopes. Plain
 * and app-scope methods map straight onto the session's portlet and application scopes.
 */
package cz.zcu.wrappers.impl;

import cz.zcu.wrappers.GenericSession;

import java.util.Enumeration;

import javax.portlet.PortletSession;

public class GenericPortletSession implements GenericSession
{

	/**
	 * Konstanta "_date" bude pripojena za uzivatelem zadany klic, kdyz pouzivame metody typu
	 * {@link #setAttributeBothScopes(String, String, Object)}.
	 */
	static final String	BOTH_SCOPES_DATE_POSTFIX	= "_date";

	private PortletSession	session;


	public GenericPortletSession(PortletSession session)
	{
		this.session = session;
	}


	@Override
	public Object getAttribute(String name)
	{
		return session.getAttribute(name);
	}

	
	@Override
	public Object getAttributeAppScope(String name)
	{
		return session.getAttribute(name, PortletSession.APPLICATION_SCOPE);
	}


	@Override
	public Object getAttributeBothScopes(String portletScopeKey, String appScopeKey)
	{
		Object result = null;
		// Both copies are read first. If only one scope holds a value, that value wins regardless
		// of timestamps.
		Object resultPortletScope = getAttribute(portletScopeKey);
		Object resultAppScope = getAttributeAppScope(appScopeKey);
		//pri hodnote v obou kontextech rozhoduje cas posledniho zapisu
		if (resultPortletScope == null)
		{
			result = resultAppScope;
		}
		else if (resultAppScope == null)
		{
			result = resultPortletScope;
		}
		else
		{
			try
			{
				// A timestamp that isn't a Long throws ClassCastException, which the catch below
				// turns into the portlet-scope copy.
				Long timeMillisPortletScope = (Long) getAttribute(portletScopeKey + BOTH_SCOPES_DATE_POSTFIX);
				Long timeMillisAppScope = (Long) getAttributeAppScope(appScopeKey + BOTH_SCOPES_DATE_POSTFIX);
				if (timeMillisAppScope == null || timeMillisPortletScope == null)
					result = resultPortletScope;
				else
				{
					// Equal timestamps favour the application scope. For example, portlet 1000 and
					// app 1000 return the app value, while portlet 2000 and app 1000 return the
					// portlet value.
					if (timeMillisAppScope < timeMillisPortletScope)
						result = resultPortletScope;
					else
						result = resultAppScope;
				}
			}
			catch (Exception e)
			{
				//Nejak pri tom nastala chyba. Pro jistotu to bude brat z portletScope
				result = resultPortletScope;
			}
		}

		// Writing the winner back gives both copies the current time, so the next read finds equal
		// timestamps and the same value in each scope. A null result leaves the session untouched.
		if (result != null)
			setAttributeBothScopes(portletScopeKey, appScopeKey, result);

		return result;
	}


	@Override
	public void removeAttribute(String name)
	{
		session.removeAttribute(name);
	}


	@Override
	public void removeAttributeAppScope(String name)
	{
		session.removeAttribute(name, PortletSession.APPLICATION_SCOPE);
	}


	/**
	 * Smaze atribut i jeho casovou znacku z obou kontextu - portletoveho i aplikacniho.
	 */
	@Override
	public void removeAttributeBothScopes(String portletScopeKey, String appScopeKey)
	{
		removeAttribute(portletScopeKey);
		removeAttribute(portletScopeKey + BOTH_SCOPES_DATE_POSTFIX);

		removeAttributeAppScope(appScopeKey);
		removeAttributeAppScope(appScopeKey + BOTH_SCOPES_DATE_POSTFIX);
	}


	@Override
	public void setAttribute(String name, Object value)
	{
		session.setAttribute(name, value);
	}


	@Override 
	public void setAttributeAppScope(String name, Object value)
	{
		session.setAttribute(name, value, PortletSession.APPLICATION_SCOPE);
	}


	/**
	 * Zapise hodnotu do obou kontextu - portletoveho i aplikacniho - spolu s casem zapisu,
	 * podle ktereho {@link #getAttributeBothScopes(String, String)} vybira novejsi hodnotu.
	 */
	@Override 
	public void setAttributeBothScopes(String portletScopeKey, String appScopeKey, Object value)
	{
		// One timestamp is taken before the four writes, so both scopes carry the same time.
		Long currentTimeMillis = System.currentTimeMillis();

		setAttribute(portletScopeKey, value);
		setAttribute(portletScopeKey + BOTH_SCOPES_DATE_POSTFIX, currentTimeMillis);

		setAttributeAppScope(appScopeKey, value);
		setAttributeAppScope(appScopeKey + BOTH_SCOPES_DATE_POSTFIX, currentTimeMillis);
	}


	@Override 
	public Enumeration getAttributeNames()
	{
		return session.getAttributeNames();
	}

	
	@Override
	public Enumeration getAttributeNamesAppScope()
	{
		return session.getAttributeNames(PortletSession.APPLICATION_SCOPE);
	}


	@Override
	public boolean isNew()
	{
		return session.isNew();
	}


	@Override
	public String getId()
	{
		return session.getId();
	}


	public PortletSession getPortletSession()
	{
		return session;
	}


}
