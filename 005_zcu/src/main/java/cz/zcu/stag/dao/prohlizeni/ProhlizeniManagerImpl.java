/*
 * Keeps the ProhlizeniDAO passed to setProhlizeniDAO in a package-visible field.
 */
package cz.zcu.stag.dao.prohlizeni;

/**
 * Použit spring pro auto-wiring
 * 
 */
public class ProhlizeniManagerImpl implements ProhlizeniManager {

	ProhlizeniDAO prohlizeniDAO;
	public void setProhlizeniDAO(ProhlizeniDAO prohlizeniDAO) {
		this.prohlizeniDAO = prohlizeniDAO;
	}	
}
