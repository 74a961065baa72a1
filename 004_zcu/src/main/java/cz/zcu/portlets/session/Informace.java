/*
 * An informational message: both constructors fix the Zprava type to TYP_ZPRAVY_INFO.
 */
package cz.zcu.portlets.session;

public class Informace extends Zprava {


	public Informace(String zprava) {
		super(zprava, TYP_ZPRAVY_INFO);
	}
	public Informace(String zprava, String info) {
		super(zprava, TYP_ZPRAVY_INFO, info);
	}

}
