/*
 * An error message: both constructors fix the Zprava type to TYP_ZPRAVY_CHYBA.
 */
package cz.zcu.portlets.session;

public class Chyba extends Zprava {

	public Chyba(String zprava) {
		super(zprava, TYP_ZPRAVY_CHYBA);
	}
	public Chyba(String zprava, String info) {
		super(zprava, TYP_ZPRAVY_CHYBA, info);
	}

}
