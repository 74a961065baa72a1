package cz.zcu.portlets.session;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * Reprezentuje zpravu, logovani atd.
 */
public abstract class Zprava {
	/**
	 * This is a request attribute name; nothing in this class reads or writes it.
	 */
	public static final String REQUEST_ZPRAVA = "fooRequestMsg";
	/**
	 * Zprava informativni.
	 */
	public static final int TYP_ZPRAVY_INFO = 0;
	/**
	 * Zprava obsahujici chybu
	 */
	public static final int TYP_ZPRAVY_CHYBA = 1;
	/**
	 * Zprava obsahujici varovani
	 */
	public static final int TYP_ZPRAVY_VAROVANI = 2;


	/**
	 * One formatter is shared by every message; DateFormat is not synchronized, so concurrent use
	 * needs outside locking.
	 */
	protected static DateFormat format = DateFormat.getDateTimeInstance(
			DateFormat.LONG, DateFormat.LONG);

	/**
	 * Nepovinná technická informace.
	 */
	private String info;
	private final String text;
	private final Calendar cas;
	private final int typ;

	/**
	 * Konstruktor pro zpravu.
	 * @param zprava Text zpravy.
	 */
	public Zprava(String zprava, int typ) {
		super();
		text = zprava;
		// The time the object is created is stored as the message time.
		cas = Calendar.getInstance();
		this.typ = typ;
	}
	/**
	 * Konstruktor pro zpravu.
	 * @param zprava Text zpravy.
	 * @param info Technické informace k probému. Do GUI by se nemely dostat.
	 */
	public Zprava(String zprava, int typ, String info) {
		super();
		text = zprava;
		this.typ = typ;
		cas = Calendar.getInstance();
		this.info = info;
	}

	// -------------------------------------------------------------------------------------------------------------
	// get/set
	// -------------------------------------------------------------------------------------------------------------
	public Calendar getCas() {
		return cas;
	}
	public int getTyp() {
		return typ;
	}
	/**
	 * @return neni null nikdy. Kdyz je text null, tak vraci "null"
	 */
	public String getText() {
		// Never returns null, so equals calls on the result are always possible; toString instead
		// gives "null" through concatenation.
		if (text == null)
			return "null";
		else
			return text;
	}
	/**
	 * Vrati text zpravy.
	 */
	public String toString() {
		return text+"";
	}
}
