/*
 * Vote subclass keyed by the graduate's personal number. isAbsolvent returns true, while isVSKP
 * and isStatnice keep the parent's false.
 */
package cz.zcu.stag.rwdao.zapisovatelustatnic.beans;

/**
 * Hlas o celkovem hodnoceni absolventa s osobnim cislem osCisloAbsolvent.
 */
public class HlasovaniHodnoceniAbsolventa extends HlasovaniHodnoceniClenaKomise {

	private final String osCisloAbsolvent;

	public HlasovaniHodnoceniAbsolventa(String osCisloAbsolvent) {
		this.osCisloAbsolvent = osCisloAbsolvent;
	}

	public String getOsCisloAbsolvent() {
		return osCisloAbsolvent;
	}

	@Override
	public boolean isAbsolvent() {
		return true;
	}
}
