/*
 * Backs the Cache interface with a DistributedMap found in JNDI under the configured name. The
 * context and the map are looked up on first use and then reused, so setName must be called before
 * any cache operation. Every operation catches lookup failures and null results, logs them at
 * fatal level when errorLogging is on, and returns a fallback value instead of throwing.
 */
package cz.zcu.cache;

import com.ibm.websphere.cache.DistributedMap;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.apache.log4j.Logger;

/**
 * Implementace cache, ktera vyuziva DistributedMap od IBM, ziskanou pres JNDI
 * lookup podle nastaveneho jmena.
 * 
 */
public class DynaCacheImpl implements Cache {

	private static final Logger logger = Logger.getLogger(DynaCacheImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private InitialContext ic = null;
	/**
	 * Stays null until a lookup returns a map; a lookup that returns null leaves it null, so the
	 * next call looks the name up again.
	 */
	private DistributedMap dMap = null;
	String name;
	private boolean errorLogging = true;

	/**
	 * Inicializuje InitialContext, pokud je potreba
	 * 
	 * @return
	 * @throws NamingException
	 */
	private InitialContext getInitialContext() throws NamingException {
		if (ic == null) {
			ic = new InitialContext();
		}
		return ic;
	}

	/**
	 * Provede loookup DistributedMapy v InitilContextu - pokud jeste nebyl
	 * proveden
	 * 
	 * @return
	 * @throws NamingException
	 */
	private DistributedMap getDistributedMap() throws NamingException {

		if (dMap == null) {
			// If nothing is bound under name, the NamingException reaches the catch block of the
			// operation that triggered the lookup.
			dMap = (DistributedMap) getInitialContext().lookup(name);
		}
		return dMap;
	}

	public void insert(Object key, Object o) {
		try {
			getDistributedMap().put(key, o);
		} catch (NamingException e) {
			logIt("Nepovedlo se vytvorit cache '" + name + "'", e);
		} catch (NullPointerException e) {
			logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", e);
		}
	}

	public void insert(Object key, Object o, int expireTime) {
		try {
			// The expire time is passed on unchanged, without the seconds-to-milliseconds
			// conversion that WhirlyCacheImpl applies.
			getDistributedMap().put(key, o, 1, 2, expireTime, null);
		} catch (NamingException e) {
			logIt("Nepovedlo se vytvorit cache '" + name + "'", e);
		} catch (NullPointerException e) {
			logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", e);
		}
	}

	public Object get(Object key) {
		try {
			return getDistributedMap().get(key);
		} catch (NamingException e) {
			logIt("Nepovedlo se vytvorit cache '" + name + "'", e);
		} catch (NullPointerException e) {
			logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", e);
		}
		return null;
	}

	public boolean containsKey(Object key) {
		try {
			return getDistributedMap().containsKey(key);
		} catch (NamingException e) {
			logIt("Nepovedlo se vytvorit cache '" + name + "'", e);
		} catch (NullPointerException e) {
			logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", e);
		}
		return false;
	}

	public Object remove(Object key) {
		try {
			return getDistributedMap().remove(key);
		} catch (NamingException e) {
			logIt("Nepovedlo se vytvorit cache '" + name + "'", e);
		} catch (NullPointerException e) {
			logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", e);
		}
		return null;
	}

	public void clear() {
		try {
			getDistributedMap().clear();
		} catch (NamingException e) {
			logIt("Nepovedlo se vytvorit cache '" + name + "'", e);
		} catch (NullPointerException e) {
			logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", e);
		}
	}

	public long size() {
		try {
			return getDistributedMap().size();
		} catch (NamingException e) {
			logIt("Nepovedlo se vytvorit cache '" + name + "'", e);
		} catch (NullPointerException e) {
			logIt("Nepovedlo se vytvorit cache - vraceno null '" + name + "'", e);
		}
		// Returning -1 on failure keeps an unreachable cache distinguishable from an empty one,
		// which reports 0.
		return -1;
	}

	private void logIt(String message, Exception e) {
		// With errorLogging off, failures are silent and callers see only the fallback return
		// values.
		if (errorLogging) {
			logger.fatal(message, e);
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isErrorLogging() {
		return errorLogging;
	}

	public void setErrorLogging(boolean errorLogging) {
		this.errorLogging = errorLogging;
	}

}
