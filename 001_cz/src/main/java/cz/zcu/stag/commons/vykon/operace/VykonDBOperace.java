package cz.zcu.stag.commons.vykon.operace;

/**
 * A database operation that is prepared once and then run repeatedly from numbered worker threads.
 */
public interface VykonDBOperace {

	public int getPocetOperaciNaVlakne();

	public String getOperaceName();

	/**
	 * Called before measuring with the number of threads that will call provedMericiDBOperaci.
	 */
	public void pripravMericiOperaci(int budePouzitoVlaken);

	public boolean provedMericiDBOperaci(int cisloVlakna);

	/**
	 * Called after measuring with the number of threads that were used; releases what
	 * pripravMericiOperaci set up.
	 */
	public void destroyMericiOperaci(int byloPouzitoVlaken);

}
