/*
 * Forwards domain and item lookups to the singleton from CiselnikyManagerNewImpl.getInstance(),
 * fetching it again on each call and passing every argument through unchanged, so this class keeps
 * no state of its own.
 */
package cz.zcu.stag.manager.ciselniky.nove;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikDomenaNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikQuery;

import java.util.List;
import java.util.Locale;

/**
 * Because the class is abstract, the instance methods below can only be reached through a concrete
 * subclass.
 */
public abstract class CiselnikyAccess
{

	/**
	 * Static, unlike the other methods, so it can be called without an instance.
	 */
	public static CiselnikDomenaNew getDomena(String nazev)
	{
		return CiselnikyManagerNewImpl.getInstance().getDomena(nazev);
	}
	
	
	public List<CiselnikItemNew> getItemsByQuery(CiselnikQuery ciselnikQuery)
	{
		return CiselnikyManagerNewImpl.getInstance().getItemsByQuery(ciselnikQuery);
	}

	/**
	 * The locale is passed along to the manager for its natural sort.
	 */
	public List<CiselnikItemNew> getItemsByQueryNaturalSort(CiselnikQuery ciselnikQuery, Locale locale)
	{
		return CiselnikyManagerNewImpl.getInstance().getItemsByQueryNaturalSort(ciselnikQuery, locale);
	}

	public List<CiselnikItemNew> getAllItems(String domena)
	{
		return CiselnikyManagerNewImpl.getInstance().getAllItems(domena);
	}
	
	
	public List<CiselnikItemNew> getAllItemsNaturalSort(String domena, Locale locale)
	{
		return CiselnikyManagerNewImpl.getInstance().getAllItemsNaturalSort(domena, locale);
	}
	
	
	public CiselnikItemNew getItem(String domena, String key)
	{
		return CiselnikyManagerNewImpl.getInstance().getItem(domena, key);
	}
	

	/**
	 * Returns a single value string for the given locale rather than the whole item.
	 */
	public String getItemValue(String domena, String key, Locale locale)
	{
		return CiselnikyManagerNewImpl.getInstance().getItemValue(domena, key, locale);
	}

}
