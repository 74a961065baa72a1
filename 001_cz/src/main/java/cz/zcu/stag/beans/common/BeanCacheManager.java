package cz.zcu.stag.beans.common;

/**
 * Rozhrani pro ukladani nejakeho beanu do cache pamate.
 * @param <T>
 */
public interface BeanCacheManager<T> {


	/**
	 * Ma vratit zadany bean z cache a pokud v cache neni zadany bean deklarovat, vrati null.
	 * @param cacheKey Klic beanu v cache.
	 * @return Vraci nalezeny bean v cache nebo null, pokud v cache nebyl nalezen zadany klic.
	 */
	public T getBeanFromCache(Object cacheKey);

	/**
	 * Ulozi zadany bean s nastavenym klicem do cache.
	 * @param bean vraceny bean.
	 */
	public void putBeanToCache(T bean);


}
