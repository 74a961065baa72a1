/*
 * Serializable session holder for the user's current locale, which starts as null, and reports its
 * state through getLogInfo.
 */
package cz.zcu.portlets.session;

import cz.zcu.util.common.Loggable;

import java.io.Serializable;
import java.util.Locale;

public class ZCUSessionBean implements Loggable, Serializable {

	protected Locale aktualniLocale = null;
	
	public ZCUSessionBean() {
	}

	public Locale getAktualniLocale() {
		return aktualniLocale;
	}

	public void setAktualniLocale(Locale aktualniLocale) {
		this.aktualniLocale = aktualniLocale;
	}


	/* (non-Javadoc)
	 * @see cz.zcu.util.common.Loggable#getLogInfo()
	 */
	public String getLogInfo() {
		StringBuilder sb = new StringBuilder();
		sb.append("-------- ZCUSessionBean info ---------\n");
		sb.append("class: ").append(this.getClass().getName()).append("\n");
		// A locale that was never set is logged as the placeholder text rather than causing a null
		// dereference.
		sb.append("aktualniLocale: ").append(aktualniLocale != null ? aktualniLocale.toString() : "nenacteno").append("\n");
		return sb.toString();
	}
}
