/*
 * Holds the limits on blocking exam-term sign-up and sign-off that are read from a department
 * parameter map, and answers which kinds of blocking are in force. The public constructor pulls
 * six numbers through getCiselnyParametr and getParametrKatedry, and each missing key becomes
 * TERMIN_BLOKACE_NENASTAVENO. After construction the values never change, and every is* method is
 * a pure comparison of the min and max pairs against that marker.
 */
package cz.zcu.javabeans;

import java.math.BigDecimal;
import java.util.Map;

public class BlokaceTerminuBean {

	/**
	 * Marker for a limit that is not set; the map supplies no value for it.
	 */
	public static final int TERMIN_BLOKACE_NENASTAVENO = -1;

	private int blokacePrihlaseniMax = TERMIN_BLOKACE_NENASTAVENO;
	private int blokacePrihlaseniMin = TERMIN_BLOKACE_NENASTAVENO;
	private int blokacePrihlaseniDefault = TERMIN_BLOKACE_NENASTAVENO;
	private int blokaceOdhlaseniMax = TERMIN_BLOKACE_NENASTAVENO;
	private int blokaceOdhlaseniMin = TERMIN_BLOKACE_NENASTAVENO;
	private int blokaceOdhlaseniDefault = TERMIN_BLOKACE_NENASTAVENO; 


	/**
	 * Not reachable from outside the class, so every instance gets its values from a parameter
	 * map.
	 */
	private BlokaceTerminuBean() {
	}

	/**
	 * Keys are written in upper case here but are looked up in lower case, so the map must use
	 * keys such as term_blok_prihlaseni_max. A null map leaves all six values at -1.
	 */
	public BlokaceTerminuBean(Map blokace){
		this.blokacePrihlaseniMax = getCiselnyParametr(blokace, "TERM_BLOK_PRIHLASENI_MAX");
		this.blokacePrihlaseniMin = getCiselnyParametr(blokace, "TERM_BLOK_PRIHLASENI_MIN");
		this.blokacePrihlaseniDefault = getCiselnyParametr(blokace, "TERM_BLOK_PRIHLASENI_DEFAULT");
		this.blokaceOdhlaseniMax = getCiselnyParametr(blokace, "TERM_BLOK_ODHLASENI_MAX");
		this.blokaceOdhlaseniMin = getCiselnyParametr(blokace, "TERM_BLOK_ODHLASENI_MIN");
		this.blokaceOdhlaseniDefault = getCiselnyParametr(blokace, "TERM_BLOK_ODHLASENI_DEFAULT");
	}

	public int getBlokaceOdhlaseniDefault() {
		return blokaceOdhlaseniDefault;
	}

	public int getBlokaceOdhlaseniMin() {
		return blokaceOdhlaseniMin;
	}

	public int getBlokaceOdhlaseniMax() {
		return blokaceOdhlaseniMax;
	}

	public int getBlokacePrihlaseniDefault() {
		return blokacePrihlaseniDefault;
	}

	public int getBlokacePrihlaseniMin() {
		return blokacePrihlaseniMin;
	}

	public int getBlokacePrihlaseniMax() {
		return blokacePrihlaseniMax;
	}
	
	/**
	 * Only the min and max values are tested, so a set default alone still counts as no blocking.
	 */
	public boolean isZadneBlokace(){
		if (blokacePrihlaseniMin == TERMIN_BLOKACE_NENASTAVENO && blokacePrihlaseniMax == TERMIN_BLOKACE_NENASTAVENO && blokaceOdhlaseniMin == TERMIN_BLOKACE_NENASTAVENO && blokaceOdhlaseniMax == TERMIN_BLOKACE_NENASTAVENO) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True as soon as either bound differs from -1. A negative value other than -1 therefore
	 * counts as set here, while the isZadano* checks treat it as unset.
	 */
	public boolean isBlokacePrihlaseni(){
		if (blokacePrihlaseniMin == TERMIN_BLOKACE_NENASTAVENO && blokacePrihlaseniMax == TERMIN_BLOKACE_NENASTAVENO) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * A fixed block needs at least one bound set and min equal to max. With min = max = 3 this
	 * returns true; with min 2 and max 5 it returns false.
	 */
	public boolean isPevneBlokacePrihlaseni(){
		if ((blokacePrihlaseniMin == TERMIN_BLOKACE_NENASTAVENO && blokacePrihlaseniMax == TERMIN_BLOKACE_NENASTAVENO) || (blokacePrihlaseniMin != blokacePrihlaseniMax)) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * Also true when only one bound is set, for example min 4 and max -1.
	 */
	public boolean isNastavitelneBlokacePrihlaseni(){
		if (blokacePrihlaseniMin != blokacePrihlaseniMax) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isBlokaceOdhlaseni(){
		if (blokaceOdhlaseniMin == TERMIN_BLOKACE_NENASTAVENO && blokaceOdhlaseniMax == TERMIN_BLOKACE_NENASTAVENO) {
			return false;
		} else {
			return true;
		}		
	}

	public boolean isPevneBlokaceOdhlaseni(){
		if ((blokaceOdhlaseniMin == TERMIN_BLOKACE_NENASTAVENO && blokaceOdhlaseniMax == TERMIN_BLOKACE_NENASTAVENO) || (blokaceOdhlaseniMin != blokaceOdhlaseniMax)) {
			return false;
		} else {
			return true;
		}		
	}

	public boolean isNastavitelneBlokaceOdhlaseni(){
		if (blokaceOdhlaseniMin != blokaceOdhlaseniMax ) {
			return true;
		} else {
			return false;
		}				
	}
	
	/**
	 * Both bounds must be above -1. With min 2 and max 5 this is true, and the two isZadanoJen*
	 * sign-up checks are false.
	 */
	public boolean isZadanoMinMaxBlokacePrihlaseni(){
		if (blokacePrihlaseniMin > TERMIN_BLOKACE_NENASTAVENO &&
			blokacePrihlaseniMax > TERMIN_BLOKACE_NENASTAVENO) {
			return true;
		} else {
			return false;
		}		
	}

	public boolean isZadanoMinMaxBlokaceOdhlaseni(){
		if (blokaceOdhlaseniMin > TERMIN_BLOKACE_NENASTAVENO &&
			blokaceOdhlaseniMax > TERMIN_BLOKACE_NENASTAVENO ) {
			return true;
		} else {
			return false;
		}				
	}
	
	/**
	 * Exactly one of these two checks and isZadanoMinMaxBlokacePrihlaseni can be true at a time.
	 */
	public boolean isZadanoJenMinBlokacePrihlaseni(){
		if (blokacePrihlaseniMin > TERMIN_BLOKACE_NENASTAVENO &&
			blokacePrihlaseniMax <= TERMIN_BLOKACE_NENASTAVENO) {
			return true;
		} else {
			return false;
		}		
	}

	public boolean isZadanoJenMaxBlokacePrihlaseni(){
		if (blokacePrihlaseniMin <= TERMIN_BLOKACE_NENASTAVENO &&
			blokacePrihlaseniMax > TERMIN_BLOKACE_NENASTAVENO) {
			return true;
		} else {
			return false;
		}		
	}
	
	public boolean isZadanoJenMinBlokaceOdhlaseni(){
		if (blokaceOdhlaseniMin > TERMIN_BLOKACE_NENASTAVENO &&
			blokaceOdhlaseniMax <= TERMIN_BLOKACE_NENASTAVENO ) {
			return true;
		} else {
			return false;
		}				
	}
	
	public boolean isZadanoJenMaxBlokaceOdhlaseni(){
		if (blokaceOdhlaseniMin <= TERMIN_BLOKACE_NENASTAVENO &&
			blokaceOdhlaseniMax > TERMIN_BLOKACE_NENASTAVENO ) {
			return true;
		} else {
			return false;
		}				
	}
	
	/**
	 * A non-null value must be a BigDecimal or the cast throws ClassCastException. intValue drops
	 * any fraction, so 2.9 becomes 2.
	 */
	private int getCiselnyParametr(Map kat, String parametr) {
		int hodnota = BlokaceTerminuBean.TERMIN_BLOKACE_NENASTAVENO;
		Object pom = null;

		pom = getParametrKatedry(kat, parametr);
		hodnota = pom != null ? ((BigDecimal) pom).intValue(): BlokaceTerminuBean.TERMIN_BLOKACE_NENASTAVENO;
		return hodnota;
	}

	private Object getParametrKatedry(Map kat, String parametr){
		Object result = null;

		// Returns null, and so -1 for the caller, when either the map or the key is null.
		if (kat != null && parametr != null) {
			result = kat.get(parametr.toLowerCase());
		}

		return result;
	}

}
