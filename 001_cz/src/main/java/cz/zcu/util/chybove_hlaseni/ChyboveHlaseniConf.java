/*
 * Abstract holder of error-report settings: subclasses supply a string array, each instance keeps
 * a version bean, and a static on/off flag is shared by all instances.
 */
package cz.zcu.util.chybove_hlaseni;

import cz.zcu.util.app.VersionBean;

import org.apache.log4j.Logger;

public abstract class ChyboveHlaseniConf {
	private static final Logger logger = Logger.getLogger(ChyboveHlaseniConf.class);
	/**
	 * Read once at class load, so later logger level changes are not seen.
	 */
	private static boolean isDebugEnabled = logger.isDebugEnabled();

	private VersionBean versionBean;
	
	public static boolean POVOLENO = false; 
	
	public abstract String[] getAdresySpravce();
	
	public VersionBean getVersionBean() {
		return versionBean;
	}
	
	public void setVersionBean(VersionBean versionBean) {
		this.versionBean = versionBean;
	}
	
	public void setPovolit(boolean povolit) {
		if (isDebugEnabled) {
			logger.debug("mohou se posilat chybove hlaseni?   " + povolit);
		}
		// Writes the static field, so calling this on any instance changes the flag for every
		// instance.
		POVOLENO = povolit;
	}
}
