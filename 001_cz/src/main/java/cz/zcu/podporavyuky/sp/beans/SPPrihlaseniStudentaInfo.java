/*
 * Carries a registration state (prihlasen, prihlasenAutomaticky), topic and team ids, a count of
 * submitted works and a reason code, as a JAXB bean mapped by its fields. The reason code in
 * duvodProcToNelze drives both isLzePrihlasitOdhlasit and getChybovaHlaska. For DUVOD_DLE_TERMINU,
 * isLzePrihlasitOdhlasit checks the terminOd/terminDo window against the current time.
 * getChybovaHlaska turns the code into localized text through CHYBOVE_HLASKY and a ResourceInfo.
 * The SPTemaShowExtendedInfo passed to the constructor is kept only in memory and is not written
 * to XML.
 */
package cz.zcu.podporavyuky.sp.beans;

import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.stag.beans.sp.SPTemaShowExtendedInfo;
import cz.zcu.util.resources.ResourceInfo;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

import org.joda.time.DateTime;

@XmlRootElement(name = "spPrihlaseniStudentaInfo", namespace="http://service.example/")
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "spPrihlaseniStudentaInfoType")
public class SPPrihlaseniStudentaInfo {
	
	/**
	 * Set only through the one-argument constructor. The no-argument constructor, which JAXB
	 * needs, leaves it null.
	 */
	@XmlTransient
	private SPTemaShowExtendedInfo showTema;
	private boolean prihlasen;
	private boolean prihlasenAutomaticky;
	/**
	 * Must be one of the DUVOD_* codes 0..8, because getChybovaHlaska uses it directly as an array
	 * index. Any value outside that range throws ArrayIndexOutOfBoundsException there.
	 */
	private int duvodProcToNelze;
	private DateTime terminOd;
	private DateTime terminDo;
	private Long temaIdno;
	private Long tymIdno;
	private int pocetOdevzdanychPraci;
	
	public static final int DUVOD_LZE = 0;
	public static final int DUVOD_JE_AUTOMATICKY = 1;
	public static final int DUVOD_DLE_TERMINU = 2;
	public static final int DUVOD_ODEVZDANO = 3;
	public static final int DUVOD_NEVIDI_TEMA = 4;
	public static final int DUVOD_JINE_TEMA = 5;
	public static final int DUVOD_MAX_ZADANI = 6;
	public static final int DUVOD_NESCHVALENE = 7;
	public static final int DUVOD_SCHVALENE = 8;
	
	/**
	 * Codes 0, 1, 4 and 5 map to empty keys, so getChybovaHlaska returns an empty string for them
	 * without a resource lookup.
	 */
	public static final String[] CHYBOVE_HLASKY = {
		"", // 0
		"", // 1
		"pv.prihlasovani_mimo_termin", // 2
		"pv.prihlasovani_nelze_odhlasit_student", // 3
		"", // 4
		"", // 5
		"pv.prihlasovani_max_zadani_prekroceno", // 6
		"pv.prihlasovani_tema_neschvalene", // 7
		"pv.prihlasovani_tema_schvalene" // 8
	};
	
	/**
	 * Only DUVOD_LZE passes unconditionally, and only DUVOD_DLE_TERMINU depends on time. Every
	 * other code, including unknown ones, returns false.
	 */
	public boolean isLzePrihlasitOdhlasit() {
		if (duvodProcToNelze == DUVOD_LZE) return true;
		else if (duvodProcToNelze == DUVOD_DLE_TERMINU) {
			// For example, terminOd one day ago with terminDo null gives true. A terminOd in the
			// future gives false regardless of terminDo.
			return (terminOd == null || terminOd.isBeforeNow())
				&& (terminDo == null || terminDo.isAfterNow());
		}
		else return false;
	}
	
	public String getChybovaHlaska(ResourceInfo resInfo) {
		String hlaska = CHYBOVE_HLASKY[duvodProcToNelze];
		// The ResourceInfo lookup is skipped for empty keys, so resInfo is used only when a key
		// exists.
		if (HelperFunctionsNoJavax.isEmpty(hlaska)) return "";
		else return resInfo.getString(hlaska);
	}
	
	public void setTymIdno(Long tymIdno) {
		this.tymIdno = tymIdno;
	}
	
	public Long getTymIdno() {
		return tymIdno;
	}
	
	public boolean isPrihlasen() {
		return prihlasen;
	}
	public void setPrihlasen(boolean prihlasen) {
		this.prihlasen = prihlasen;
	}
	public boolean isPrihlasenAutomaticky() {
		return prihlasenAutomaticky;
	}
	public void setPrihlasenAutomaticky(boolean prihlasenAutomaticky) {
		this.prihlasenAutomaticky = prihlasenAutomaticky;
	}
	public int getDuvodProcToNelze() {
		return duvodProcToNelze;
	}
	public void setDuvodProcToNelze(int duvodProcToNelze) {
		this.duvodProcToNelze = duvodProcToNelze;
	}
	public DateTime getTerminOd() {
		return terminOd;
	}
	public void setTerminOd(DateTime terminOd) {
		this.terminOd = terminOd;
	}
	public DateTime getTerminDo() {
		return terminDo;
	}
	public void setTerminDo(DateTime terminDo) {
		this.terminDo = terminDo;
	}
	public int getPocetOdevzdanychPraci() {
		return pocetOdevzdanychPraci;
	}
	public void setPocetOdevzdanychPraci(int pocetOdevzdanychPraci) {
		this.pocetOdevzdanychPraci = pocetOdevzdanychPraci;
	}
	public SPPrihlaseniStudentaInfo() {
		super();
	}
	public SPPrihlaseniStudentaInfo(SPTemaShowExtendedInfo showTema) {
		super();
		this.showTema = showTema;
	}
	public Long getTemaIdno() {
		return temaIdno;
	}
	public void setTemaIdno(Long temaIdno) {
		this.temaIdno = temaIdno;
	}
	public SPTemaShowExtendedInfo getShowTema() {
		return showTema;
	}

	@Override
	public String toString() {
		// Leaves out showTema, temaIdno and tymIdno.
		return "SPPrihlaseniStudentaInfo{" +
				"prihlasen=" + prihlasen +
				", prihlasenAutomaticky=" + prihlasenAutomaticky +
				", duvodProcToNelze=" + duvodProcToNelze +
				", terminOd=" + terminOd +
				", terminDo=" + terminDo +
				", pocetOdevzdanychPraci=" + pocetOdevzdanychPraci +
				'}';
	}
}
