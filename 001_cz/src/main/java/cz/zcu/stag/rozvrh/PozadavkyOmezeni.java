/*
 * Carries one request-permission query: a constructor takes the inputs (user, year, semester,
 * approval flag, request type, plus either a teacher id or a department and subject),
 * RozvrhPozadavkyDAO.selectPozadavekOmezeni writes the result code and deadline back through the
 * setters, and the getters then read it. Non-negative codes mean allowed and negative codes mean
 * refused. getUserMessage turns the code into a localized text. getCacheKey joins all inputs into
 * one string.
 */
package cz.zcu.stag.rozvrh;

import cz.zcu.util.resources.ResourceInfo;

import org.joda.time.DateMidnight;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Bean pro informace o omezeních požadavků
 */
public class PozadavkyOmezeni {

	/**
	 * Day and month without leading zeros and a four-digit year; used only to print the deadline
	 * into messages.
	 */
	public static final DateTimeFormatter dfDate = DateTimeFormat.forPattern("d.M.yyyy");
	
	
	/*Typy*/
	/*
	 * správce výuky / P = předmět - místnosti
	 * správce výuky / R = rozvrhářské akce - místnosti
	 * správce výuky / B = předměty vyučované / schvalovací

	 * učitel / 0 = nemohu učit
	 * učitel / 1 = nechci učit
	 * učitel / 2 = preferuji učit
	 * učitel / 3 = konzultace
	 * učitel / všechny časy = spojení typů 0 až 3
	 */
	
	public static final String TYP_POZADAVKU_PREDMET_OBECNE = "B";
	/**
	 * Room-related request types for the teaching administrator; B above is the general subject
	 * type.
	 */
	public static final String TYP_POZADAVKU_PREDMET_MISTNOST = "P";
	public static final String TYP_POZADAVKU_RA_MISTNOST = "R";
	
	/**
	 * Teacher time request types are single-character digit codes.
	 */
	public static final String TYP_POZADAVKU_NEMOHU_UCIT = String.valueOf('0');
	public static final String TYP_POZADAVKU_NECHCI_UCIT = String.valueOf('1');
	public static final String TYP_POZADAVKU_PREFERUJI_UCIT = String.valueOf('2');
	public static final String TYP_POZADAVKU_KONZULTACE = String.valueOf('3');
	/**
	 * Concatenation yields "0123", one string holding all four teacher time codes.
	 */
	public static final String TYP_POZADAVKU_VSECHNY_CASY = TYP_POZADAVKU_NEMOHU_UCIT + TYP_POZADAVKU_NECHCI_UCIT + TYP_POZADAVKU_PREFERUJI_UCIT + TYP_POZADAVKU_KONZULTACE;
	
	/*Omezení*/
	public static final int LZE_NEOMEZENE = 0;
	/**
	 * The allowed codes are 0 and 1, so any negative value means the action is refused.
	 */
	public static final int LZE_OMEZENE = 1;
	
	/*Nelze*/
	public static final int NELZE_NEMA_ROLI = -1;
	public static final int NELZE_NEMA_PRISTUP = -2;
	public static final int NELZE_NENI_URCENA_DEADLINE = -3;
	public static final int NELZE_TENTO_TYP = -4;

	/*Po deadline*/
	public static final int NELZE_JE_PO_DEADLINE = -10;

	/**
	 * ucitIdno is set only by the teacher constructor, and pracZkr and zkrPredm only by the
	 * department constructor; the others stay null.
	 */
	private String stagUser;
	private String rokVarianty;
	private String semestr;
	private String pracZkr;
	private String zkrPredm;
	private Long ucitIdno;

	private boolean schvalovani;
	private String typPozadavku;
	/**
	 * Akce, pro kterou se opravneni zjistuje (zadavani, editace, mazani, schvalovani); vstup
	 * dotazu na opravneni.
	 */
	private String akce;

	/*Vystup*/
	private int omezeni;
	/**
	 * Read by the messages for LZE_OMEZENE and NELZE_JE_PO_DEADLINE, so it should be set whenever
	 * one of those codes is set.
	 */
	private DateMidnight deadline;

	/**
	 * Until setOmezeni is called, omezeni is 0, which equals LZE_NEOMEZENE.
	 */
	public PozadavkyOmezeni(String stagUser, String rokVarianty, String semestr, Long ucitIdno, boolean schvalovani, String typPozadavku) {
		this.stagUser = stagUser;
		this.rokVarianty = rokVarianty;
		this.semestr = semestr;
		this.ucitIdno = ucitIdno;
		this.schvalovani = schvalovani;
		this.typPozadavku = typPozadavku; 
	}

	public PozadavkyOmezeni(String stagUser, String rokVarianty, String semestr, String pracZkr, String zkrPredm, boolean schvalovani, String typPozadavku) {
		this.stagUser = stagUser;
		this.rokVarianty = rokVarianty;
		this.semestr = semestr;
		this.pracZkr = pracZkr;
		this.zkrPredm = zkrPredm;
		this.schvalovani = schvalovani;
		this.typPozadavku = typPozadavku; 
	}

	
	/**
	 * True only for codes 0 and 1.
	 */
	public boolean isLzeNyni() {
		return (omezeni == LZE_OMEZENE) || (omezeni == LZE_NEOMEZENE);
	}
	
	public boolean isLzeAlesponVidetNyni() {
		// Also true for NELZE_JE_PO_DEADLINE (-10), unlike isLzeNyni.
		return (omezeni == LZE_OMEZENE) || (omezeni == LZE_NEOMEZENE) || (omezeni == NELZE_JE_PO_DEADLINE);
	}
	
	public String getUserMessage(ResourceInfo resourceInfo) {
		// For example, schvalovani false and omezeni -2 give the key
		// "pozadavky.rozvrh.zadavani.nema.pristup".
		String keyStart = schvalovani ? "pozadavky.rozvrh.schvaleni." : "pozadavky.rozvrh.zadavani.";
		
		switch (omezeni) {
			case LZE_OMEZENE: return resourceInfo.getFormattedString(keyStart + "lze.omezene", dfDate.print(deadline));
			case LZE_NEOMEZENE: return resourceInfo.getString(keyStart + "lze.neomezene");
			case NELZE_NEMA_ROLI: return resourceInfo.getString(keyStart + "nema.roli");
			case NELZE_NEMA_PRISTUP: return resourceInfo.getString(keyStart + "nema.pristup");
			case NELZE_NENI_URCENA_DEADLINE: return resourceInfo.getString(keyStart + "neni.deadline");
			// Appends the type label in parentheses only if a resource exists for it; for example,
			// type "1" looks up "pozadavky.rozvrh.typ.1".
			case NELZE_TENTO_TYP: return resourceInfo.getString(keyStart + "nelze.typ")
					+ (resourceInfo.containsKey("pozadavky.rozvrh.typ." + typPozadavku)
							? " (" + resourceInfo.getString("pozadavky.rozvrh.typ." + typPozadavku) + ")."
							: ""
					);
			case NELZE_JE_PO_DEADLINE: return resourceInfo.getFormattedString(keyStart + "po.deadline", dfDate.print(deadline));
			// Any code without a case returns an empty string.
			default: return "";
		}
	}


	/*Akcesory*/
	public String getCacheKey() {
		// Null fields appear as "null" in the key. ucitIdno is part of it, so teacher beans for
		// different teachers get different keys.
		return stagUser + "_" + rokVarianty + "_" + semestr + "_" + ucitIdno + "_" + pracZkr + "_" + zkrPredm + "_" + schvalovani + "_" + typPozadavku;
	}

	public String getStagUser() {
		return stagUser;
	}
	public String getRokVarianty() {
		return rokVarianty;
	}
	public String getSemestr() {
		return semestr;
	}
	public String getPracZkr() {
		return pracZkr;
	}
	public String getZkrPredm() {
		return zkrPredm;
	}
	public boolean isSchvalovani() {
		return schvalovani;
	}
	/**
	 * Gives the approval flag as 1 or 0.
	 */
	public int getSchvalovaniInt() {
		return schvalovani ? 1 : 0;
	}
	public int getOmezeni() {
		return omezeni;
	}
	public DateMidnight getDeadline() {
		return deadline;
	}
	public void setDeadline(DateMidnight deadline) {
		this.deadline = deadline;
	}
	/**
	 * Output value, written after the query runs.
	 */
	public void setOmezeni(int omezeni) {
		this.omezeni = omezeni;
	}
	public void setTypPozadavku(String typPozadavku) {
		this.typPozadavku = typPozadavku;
	}
	public String getAkce() {
		return akce;
	}
	public void setAkce(String akce) {
		this.akce = akce;
	}
	public String getTypPozadavku() {
		return typPozadavku;
	}
	public Long getUcitIdno() {
		return ucitIdno;
	}

}
