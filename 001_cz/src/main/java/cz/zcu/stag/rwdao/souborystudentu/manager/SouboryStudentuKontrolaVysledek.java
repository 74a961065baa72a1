/*
 * Carries the result of checking a user's access to a file: an allowed flag and, when access is
 * denied, a localized reason, both filled through setters.
 */
package cz.zcu.stag.rwdao.souborystudentu.manager;

import cz.zcu.util.resources.ValueLocalized;

/**
 * Výsledek kontroly přístupu uživatele k souboru. Pokud přístup není povolen,
 * obsahuje důvod.
 */
public class SouboryStudentuKontrolaVysledek {

	/**
	 * Defaults to false, so a result whose flag is never set denies access.
	 */
	private boolean allowed = false;
	/**
	 * Stays null until set; nothing ties it to the allowed flag.
	 */
	private ValueLocalized duvodProcNeniPovoleno = null;

	public boolean isAllowed() {
		return allowed;
	}

	public void setAllowed(boolean allowed) {
		this.allowed = allowed;
	}

	public ValueLocalized getDuvodProcNeniPovoleno() {
		return duvodProcNeniPovoleno;
	}

	public void setDuvodProcNeniPovoleno(ValueLocalized duvodProcNeniPovoleno) {
		this.duvodProcNeniPovoleno = duvodProcNeniPovoleno;
	}

	@Override
	public String toString() {
		return "SouboryStudentuKontrolaVysledek{" + "allowed=" + allowed + ", duvodProcNeniPovoleno=" + duvodProcNeniPovoleno + '}';
	}	
}
