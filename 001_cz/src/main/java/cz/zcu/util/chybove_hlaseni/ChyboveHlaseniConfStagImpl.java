/*
 * Supplies getAdresySpravce with a one-element array holding the POZADAVKY_EMAIL text parameter,
 * read through the injected ParametryStaguManager on each call; the setter must run first.
 */
package cz.zcu.util.chybove_hlaseni;

import cz.zcu.stag.manager.ParametryStaguManager;

public class ChyboveHlaseniConfStagImpl extends ChyboveHlaseniConf {
	
	private ParametryStaguManager parametryStaguManager;
	
	public ParametryStaguManager getParametryStaguManager() {
		return parametryStaguManager;
	}

	public void setParametryStaguManager(ParametryStaguManager parametryStaguManager) {
		this.parametryStaguManager = parametryStaguManager;
	}

	public String[] getAdresySpravce() {
		return new String[] {parametryStaguManager.selectTextovyParametrUniv("POZADAVKY_EMAIL")};
	}

}
