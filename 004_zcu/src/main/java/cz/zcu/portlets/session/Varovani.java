package cz.zcu.portlets.session;

/**
 * A message of type TYP_ZPRAVY_VAROVANI; hasChyby and hasInfo both skip it.
 */
public class Varovani extends Zprava {


	public Varovani(String zprava) {
		super(zprava, TYP_ZPRAVY_VAROVANI);
	}
	/**
	 * Konstruktor pro varovani.
	 * @param zprava Text zpravy.
	 * @param info Technické informace k probému. Do GUI by se nemely dostat.
	 */
	public Varovani(String zprava, String info) {
		super(zprava, TYP_ZPRAVY_VAROVANI, info);
	}

}
