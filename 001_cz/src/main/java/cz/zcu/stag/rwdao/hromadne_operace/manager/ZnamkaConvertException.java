package cz.zcu.stag.rwdao.hromadne_operace.manager;

import cz.zcu.stag.hromadne_operace.manager.ConvertException;
import cz.zcu.stag.rwdao.hromadne_operace.HromadnaZnamkaBean;

/**
 * Vyjimka, ktera vznika pri konverzi udaju z/do souboru hromadneho hodnoceni.
 *
 */
public class ZnamkaConvertException extends ConvertException {
	
	/** Znamka, ktera zpusobila vyjimku. */
	private HromadnaZnamkaBean znamka;

	/**
	 * Konstruktor bez dalsiho textu.
	 * @param znamka
	 */
	public ZnamkaConvertException(HromadnaZnamkaBean znamka) {
		// No message is set here. The record is stored as given and may be null.
		this.znamka = znamka;
	}
	
	/**
	 * Konstruktor s textem vyjimky.
	 * @param message
	 * @param znamka
	 */
	public ZnamkaConvertException(String message, HromadnaZnamkaBean znamka) {
		super(message);
		this.znamka = znamka;
	}

	/**
	 * Konstruktor s textem vyjimky a jeji pricinou.
	 * @param message
	 * @param cause
	 * @param znamka
	 */
	public ZnamkaConvertException(String message, Throwable cause, HromadnaZnamkaBean znamka) {
		super(message, cause);
		this.znamka = znamka;
	}

	/**
	 * Konstruktor jen s pricinou.
	 * @param cause
	 * @param znamka
	 */
	public ZnamkaConvertException(Throwable cause, HromadnaZnamkaBean znamka) {
		super(cause);
		this.znamka = znamka;
	}

	/**
	 * Vraci znamku, ktera zpusobila vyjimku.
	 * @return znamka zpusobujici vyjimku
	 */
	public HromadnaZnamkaBean getZnamka() { return znamka;  }

}
