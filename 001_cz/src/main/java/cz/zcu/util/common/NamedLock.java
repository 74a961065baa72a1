package cz.zcu.util.common;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Trida, ktera implementuje zamykani na bazi jmena. Zamky jsou drzeny v mape podle jmena a pocitaji reference;
 * zamek je z mapy odstranen, jakmile jej uz nikdo nepouziva.
 */
public class NamedLock
{
	// hash mapa vsech locku podle jmena
	private final Map<Object, ReferenceCountingLock> namedLocks = new HashMap<Object, ReferenceCountingLock>();

	/**
	 * Zkusi zamknout zamek daneho jmena. Pokud se to nepodari, jen snizi pocet referenci na zamek.
	 * @param lockName
	 * @return true, pokud se zamek podarilo ziskat
	 */
	public boolean tryLock(Object lockName)
	{
		// The reference is counted before trying to acquire. This keeps the entry in the map while
		// this thread waits or tries.
		ReferenceCountingLock lock = getAndIncrementLock(lockName);

		boolean success = lock.tryAcquire();

		if (!success) // zamek nezískan: jen snizit pocet referenci, neuvolnovat
			releaseLock(lockName, false);

		return success;
	}

	public boolean tryLock(Object lockName, long time, TimeUnit timeUnit)
	{
		ReferenceCountingLock lock = getAndIncrementLock(lockName);

		boolean success = lock.tryAcquire(time, timeUnit);

		if (!success) // zamek nezískan: jen snizit pocet referenci, neuvolnovat
			releaseLock(lockName, false);

		return success;
	}

	public void lock(Object lockName)
	{
		ReferenceCountingLock lock = getAndIncrementLock(lockName);

		try
		{
			lock.acquire();
		}
		catch (Throwable e)
		{
			// Any failure while waiting, including interruption, is rethrown unchecked after the
			// reference is dropped.
			releaseLock(lockName, false); // zamek nezískan: jen snizit pocet referenci, neuvolnovat
			throw new RuntimeException(e);
		}
	}

	/**
	 * Funkce, ktera vezme zamek z mapy podle jmena, pokud neexistuje tak vytvori novy zamek, jinak zvysi pocet referenci na existujici zamek
	 * @param name
	 * @return
	 */
	private ReferenceCountingLock getAndIncrementLock(Object name)
	{
		ReferenceCountingLock lock;
		// Lookup and create-or-increment happen under one monitor, so two threads never create
		// separate locks for the same name.
		synchronized (namedLocks)
		{
			//zkusim vyuzit existujici lock
			lock = namedLocks.get(name);

			if (lock == null)
			{
				lock = new ReferenceCountingLock();
				namedLocks.put(name, lock);
			}// jinak pocet referenci zvysim o 1
			else
				lock.increment();
		}

		return lock;
	}

	/**
	 * Zrusi/Uvolni zamek (unlock)
	 * @param name
	 */
	public void releaseLock(Object name)
	{
		releaseLock(name, true);
	}

	/**
	 * Snizi pocet referenci na zamek podle jmena a pripadne jej uvolni
	 * @param name
	 * @param release
	 */
	public void releaseLock(Object name, boolean release)
	{
		synchronized (namedLocks)
		{
			ReferenceCountingLock lock = namedLocks.get(name);

			if (lock != null)
			{
				// The entry is removed once the count drops to zero. The lock object is still
				// released afterwards, even when it is no longer in the map.
				if (lock.decrement() <= 0) // zamek uz nikdo nepouziva
					namedLocks.remove(name);

				if (release)
					lock.release();
			}
		}
	}
}
