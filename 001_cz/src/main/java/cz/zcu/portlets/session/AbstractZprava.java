package cz.zcu.portlets.session;

import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

import java.util.Locale;

import org.joda.time.DateTime;

/**<p>
 * Abstraktni trida zjednodusujici implementaci aplikacnich zprav.
 * Implementuje interface {@link Zprava}, viz komentare k metodam
 * </p>
 * @see {@link Zprava}
 */
public abstract class AbstractZprava implements Zprava {

	/*
	 * Vlastni data aplikacni zpravy
	 */
	// Textova zprava, ktera se zobrazi na portlete.
	private final ValueLocalized message;
	// Priznak toho, ze text je povazovan za bezpecne HTML.
	private boolean textHTMLSafe = false;
	// Priznak toho, ze text obsahuje cele HTML.
	private boolean textContainsFullHTML = false;
	// Datum a cas vytvoreni aplikacni zpravy
	private final DateTime dateTime = new DateTime();
	// Typ zpravy (viz konstanty TYP_ZPRAVY_* v {@link Zprava})
	private final int typ;
	
	protected AbstractZprava(String text, int typ) {
		this.typ = typ;
		// Pokud je text null, tak se vytvori instance VZDY, aby nemusel porad byt nejaky check
		if (text == null) {
			text = "null";
		}
		this.message = new CommonValueLocalized(text, text);
	}
	
	protected AbstractZprava(ValueLocalized message, int typ) {
		// Pokud je message null, tak se vytvori instance VZDY, aby nemusel porad byt nejaky check
		this.message = (message == null) ? new CommonValueLocalized("","") : message;
		this.typ = typ;
	}
	
	protected AbstractZprava(String text, int typ, boolean textHTMLSafe) {
		this(text, typ);
		this.textHTMLSafe = textHTMLSafe;
	}
	
	protected AbstractZprava(ValueLocalized message, int typ, boolean textHTMLSafe) {
		this(message, typ);
		this.textHTMLSafe = textHTMLSafe;
	}

	@Override
	public ValueLocalized getMessage() {
		return this.message;
	}

	@Override
	public int getTyp() {
		return this.typ;
	}
	
	@Override
	public String getText(Locale locale) {
		return this.message != null ? this.message.getValueLang(locale) : "";
	}

	@Override
	public boolean isTextHTMLSafe() {
		return textHTMLSafe;
	}

	@Override
	public Zprava setTextHTMLSafe(boolean textHTMLSafe) {
		this.textHTMLSafe = textHTMLSafe;
		return this;
	}

	@Override
	public Throwable getPricina() {
		return null;
	}
	
	@Override
	public String toString() {
		return this.message==null ? "null" : this.message.getValueLang(CiselnikyConstants.LOCALE_CZ);
	}

	@Override
	public DateTime getDateTime() {
		return this.dateTime;
	}
	
	@Override
	public boolean isZobrazitHlaseniOChybach() {
		return false;
	}

	@Override
	public boolean isTextContainsFullHTML() {
		return textContainsFullHTML;
	}

	@Override
	public void setTextContainsFullHTML(boolean textContainsFullHTML) {
		this.textContainsFullHTML = textContainsFullHTML;
	}

}
