package cz.zcu.util.common;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Zamek (binarni semafor) s pocitadlem referenci, pouzivany v {@link NamedLock}.
 *
 * Pocitadlo udava, kolik vlaken zamek prave drzi nebo na nej ceka; nove vytvoreny zamek ma jednu referenci.
 * Zamek muze uvolnit i jine vlakno nez to, ktere ho ziskalo. Pocitadlo neni samo synchronizovane -
 * NamedLock s nim pracuje jen pod zamkem sve mapy.
 */
public class ReferenceCountingLock {

	private final Semaphore semaphore = new Semaphore(1);

	private int references = 1;

	/**
	 * Zvysi pocet referenci.
	 *
	 * @return novy pocet referenci
	 */
	public int increment() {
		return ++references;
	}

	/**
	 * Snizi pocet referenci.
	 *
	 * @return novy pocet referenci
	 */
	public int decrement() {
		return --references;
	}

	public int getReferences() {
		return references;
	}

	/**
	 * Ziska zamek, pripadne ceka, dokud neni uvolnen.
	 *
	 * @throws InterruptedException pokud je vlakno behem cekani preruseno
	 */
	public void acquire() throws InterruptedException {
		semaphore.acquire();
	}

	/**
	 * @return true, pokud byl zamek hned ziskan
	 */
	public boolean tryAcquire() {
		return semaphore.tryAcquire();
	}

	/**
	 * Pokusi se ziskat zamek, ceka nejvyse danou dobu. Preruseni vlakna se bere jako neuspech
	 * (priznak preruseni zustane nastaven).
	 *
	 * @return true, pokud byl zamek ziskan
	 */
	public boolean tryAcquire(long time, TimeUnit timeUnit) {
		try {
			return semaphore.tryAcquire(time, timeUnit);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	/**
	 * Uvolni zamek.
	 */
	public void release() {
		semaphore.release();
	}
}
