package cz.zcu.shared.cache;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Sdilena synchronizovana cache - jedina instance na classloader, ve kterem je trida nactena (je-li trida ve sdilene
 * knihovne serveru, sdileji ji vsechny webove aplikace).
 *
 * Polozky lze vlozit s dobou platnosti v sekundach; polozka s proslou platnosti se chova jako neexistujici.
 */
public class SharedSynchronizedCache {

	private static final SharedSynchronizedCache INSTANCE = new SharedSynchronizedCache();

	/** Polozka cache s casem vyprseni platnosti (0 = bez expirace). */
	private static final class Item {
		private final Object value;
		private final long expireAt;

		private Item(Object value, long expireAt) {
			this.value = value;
			this.expireAt = expireAt;
		}

		private boolean isExpired(long now) {
			return expireAt != 0 && now >= expireAt;
		}
	}

	private final Map<Object, Item> map = new HashMap<>();

	private SharedSynchronizedCache() {
	}

	public static SharedSynchronizedCache getInstance() {
		return INSTANCE;
	}

	/**
	 * Vlozi polozku bez expirace.
	 */
	public synchronized void insert(Object key, Object item) {
		map.put(key, new Item(item, 0));
	}

	/**
	 * Vlozi polozku s dobou platnosti.
	 *
	 * @param lifeTime doba platnosti v sekundach, hodnota &lt;= 0 znamena bez expirace
	 */
	public synchronized void insert(Object key, Object item, int lifeTime) {
		map.put(key, new Item(item, lifeTime > 0 ? System.currentTimeMillis() + lifeTime * 1000L : 0));
	}

	public synchronized Object get(Object key) {
		Item item = getValidItem(key);
		return item == null ? null : item.value;
	}

	public synchronized boolean containsKey(Object key) {
		return getValidItem(key) != null;
	}

	/**
	 * @return odstranena hodnota nebo null
	 */
	public synchronized Object remove(Object key) {
		Item item = map.remove(key);
		return item == null || item.isExpired(System.currentTimeMillis()) ? null : item.value;
	}

	public synchronized void clear() {
		map.clear();
	}

	/**
	 * @return pocet platnych polozek (prosle se pri tom odstrani)
	 */
	public synchronized long size() {
		long now = System.currentTimeMillis();
		for (Iterator<Item> it = map.values().iterator(); it.hasNext(); ) {
			if (it.next().isExpired(now)) {
				it.remove();
			}
		}
		return map.size();
	}

	private Item getValidItem(Object key) {
		Item item = map.get(key);
		if (item != null && item.isExpired(System.currentTimeMillis())) {
			map.remove(key);
			return null;
		}
		return item;
	}
}
