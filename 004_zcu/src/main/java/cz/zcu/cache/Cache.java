package cz.zcu.cache;

/**
 * Obecne rozhrani pro implementace cache.
 * 
 */
public interface Cache {

	/**
	 * Vlozi do cache prvek o zadanem klici.
	 * 
	 * @param key
	 * @param o
	 */
	public void insert(Object key, Object o);

	/**
	 * Vlozi do cache prvek o zadanem klici. Prvek po sekundach vyprsi a je
	 * odstranen z cache.
	 * 
	 * @param key
	 * @param o
	 * @param expireTime
	 *            - Vyprseni v sekundach
	 */
	public void insert(Object key, Object o, int expireTime);

	/**
	 * Vrati prvek z cache, nebo null, pokud neexistuje
	 * 
	 * @param key
	 *            - klic
	 * @return
	 */
	public Object get(Object key);

	/**
	 * Vrati true, pokud cache obsahuje objekt s klicem key, jinak vrati false
	 * 
	 * @param key
	 * @return
	 */
	public boolean containsKey(Object key);

	/**
	 * Removes the entry for key and returns what the implementation gives back; implementations
	 * return null or their own result when nothing is removed.
	 */
	public Object remove(Object key);

	/**
	 * Vyprazdni cache
	 */
	public void clear();

	/**
	 * Vrati velikost cache
	 * 
	 * @return
	 */
	public long size();
}
