package cz.zcu.stag.commons.vykon.operace;

/**
 * Holds the operation name and per-thread operation count; subclasses supply preparation and the
 * measured call.
 */
public abstract class AbstractVykonDBOperace implements VykonDBOperace {
	

	private String operaceName;
	private int pocetOperaciNaVlakne;

	public String getOperaceName() {
		return operaceName;
	}

	public void setOperaceName(String operaceName) {
		this.operaceName = operaceName;
	}

	public int getPocetOperaciNaVlakne() {
		return pocetOperaciNaVlakne;
	}

	public void setPocetOperaciNaVlakne(int pocetOperaciNaVlakne) {
		this.pocetOperaciNaVlakne = pocetOperaciNaVlakne;
	}

	/**
	 * Most operations leave nothing behind, so there is nothing to release by default.
	 */
	public void destroyMericiOperaci(int byloPouzitoVlaken) {
	}
	
}
