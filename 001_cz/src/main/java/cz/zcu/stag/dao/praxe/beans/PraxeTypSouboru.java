/*
 * Carries the settings of one file type for a record identified by pxpridno and tysoidno. These
 * cover how many files are allowed (pocetSouboruOd to pocetSouboruDo), the souboryOblasti code
 * beside its text form, the souboryOdevzdatPoUkonceni value, the aprobace marking flag, whether
 * editing after approval is allowed, and two dates. It also holds the TypSouboruBean and
 * PravaAOmezeniBean it belongs with, plus the files and the per-file restrictions, all set from
 * outside through setters.
 */
package cz.zcu.stag.dao.praxe.beans;

import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.javabeans.souborystudentu.PravaAOmezeniBean;
import cz.zcu.javabeans.souborystudentu.TypSouboruBean;

import java.io.Serializable;
import java.time.LocalDate;
import java.util.List;

public class PraxeTypSouboru implements Serializable {

	private Long pxpridno;
	private Long tysoidno;
	private String typSouboruSlovy;
	/**
	 * These are primitive ints, so an unset bound reads as 0 rather than null.
	 */
	private int pocetSouboruOd;
	private int pocetSouboruDo;
	private String souboryOblasti;
	private String souboryOblastiSlovy; // slovni reprezentace souboryOblasti
	/**
	 * Boxed Integer, unlike the counts above, so null here means no value was set.
	 */
	private Integer souboryOdevzdatPoUkonceni;
	private String oznacovatUSouboruAprobaci;
	/**
	 * Defaults to true, so a newly built object allows editing after approval until
	 * setUpravitPoSchvaleni(false) is called.
	 */
	private boolean upravitPoSchvaleni = true;

	private TypSouboruBean typSouboruBean;
	private PravaAOmezeniBean pravaAOmezeniBean;

	/**
	 * Neither list is initialised here; both stay null until their setters run, so callers must
	 * check for null before iterating.
	 */
	private List<MetadataBean> soubory;
	private List<PravaAOmezeniBean> omezeniNaSoubory;

	/**
	 * The two dates are stored independently; no setter derives one date from the other.
	 */
	private LocalDate deadlineOdevzdani;
	private LocalDate terminOdevzdani;

	/**
	 * Covers only the scalar settings; the beans, both lists, both dates and upravitPoSchvaleni
	 * are left out of the output.
	 */
	@Override
	public String toString() {
		return "PraxeTypSouboru{" +
				"pxpridno=" + pxpridno +
				", tysoidno=" + tysoidno +
				", typSouboruSlovy='" + typSouboruSlovy + '\'' +
				", pocetSouboruOd=" + pocetSouboruOd +
				", pocetSouboruDo=" + pocetSouboruDo +
				", souboryOblasti='" + souboryOblasti + '\'' +
				", souboryOblastiSlovy='" + souboryOblastiSlovy + '\'' +
				", souboryOdevzdatPoUkonceni=" + souboryOdevzdatPoUkonceni +
				", oznacovatUSouboruAprobaci='" + oznacovatUSouboruAprobaci + '\'' +
				'}';
	}

	public Long getPxpridno() {
		return pxpridno;
	}
	public void setPxpridno(Long pxpridno) {
		this.pxpridno = pxpridno;
	}
	public Long getTysoidno() {
		return tysoidno;
	}
	public void setTysoidno(Long tysoidno) {
		this.tysoidno = tysoidno;
	}
	public int getPocetSouboruOd() {
		return pocetSouboruOd;
	}
	public void setPocetSouboruOd(int pocetSouboruOd) {
		this.pocetSouboruOd = pocetSouboruOd;
	}
	public int getPocetSouboruDo() {
		return pocetSouboruDo;
	}
	public void setPocetSouboruDo(int pocetSouboruDo) {
		this.pocetSouboruDo = pocetSouboruDo;
	}
	public String getSouboryOblasti() {
		return souboryOblasti;
	}
	public void setSouboryOblasti(String souboryOblasti) {
		this.souboryOblasti = souboryOblasti;
	}
	public Integer getSouboryOdevzdatPoUkonceni() {
		return souboryOdevzdatPoUkonceni;
	}
	public void setSouboryOdevzdatPoUkonceni(Integer souboryOdevzdatPoUkonceni) {
		this.souboryOdevzdatPoUkonceni = souboryOdevzdatPoUkonceni;
	}
	public String getOznacovatUSouboruAprobaci() {
		return oznacovatUSouboruAprobaci;
	}
	public void setOznacovatUSouboruAprobaci(String oznacovatUSouboruAprobaci) {
		this.oznacovatUSouboruAprobaci = oznacovatUSouboruAprobaci;
	}
	public String getTypSouboruSlovy() {
		return typSouboruSlovy;
	}
	public void setTypSouboruSlovy(String typSouboruSlovy) {
		this.typSouboruSlovy = typSouboruSlovy;
	}
	public String getSouboryOblastiSlovy() {
		return souboryOblastiSlovy;
	}
	public void setSouboryOblastiSlovy(String souboryOblastiSlovy) {
		this.souboryOblastiSlovy = souboryOblastiSlovy;
	}
	public TypSouboruBean getTypSouboruBean() {
		return typSouboruBean;
	}
	public void setTypSouboruBean(TypSouboruBean typSouboruBean) {
		this.typSouboruBean = typSouboruBean;
	}
	/**
	 * Returns the stored list itself, so changes the caller makes to it show up in this object.
	 */
	public List<MetadataBean> getSoubory() {
		return soubory;
	}
	public void setSoubory(List<MetadataBean> soubory) {
		this.soubory = soubory;
	}

    public PravaAOmezeniBean getPravaAOmezeniBean() {
        return pravaAOmezeniBean;
    }

    public void setPravaAOmezeniBean(PravaAOmezeniBean pravaAOmezeniBean) {
        this.pravaAOmezeniBean = pravaAOmezeniBean;
    }

    public List<PravaAOmezeniBean> getOmezeniNaSoubory() {
		return omezeniNaSoubory;
	}

	public void setOmezeniNaSoubory(List<PravaAOmezeniBean> omezeniNaSoubory) {
		this.omezeniNaSoubory = omezeniNaSoubory;
	}

	public LocalDate getTerminOdevzdani(LocalDate konecPraxe) {
		return terminOdevzdani;
	}

	public void setDeadlineOdevzdani(LocalDate deadlineOdevzdani) {
		this.deadlineOdevzdani = deadlineOdevzdani;
	}

	public LocalDate getDeadlineOdevzdani() {
		return deadlineOdevzdani;
	}

	public LocalDate getTerminOdevzdani() {
		return terminOdevzdani;
	}

	public void setTerminOdevzdani(LocalDate terminOdevzdani) {
		this.terminOdevzdani = terminOdevzdani;
	}

	/**
	 * Maps the flag to a one-letter form: true gives "A" and false gives "N".
	 */
	public String getUpravitPoSchvaleniStr() {
		return upravitPoSchvaleni ? "A" : "N";
	}

	public boolean isUpravitPoSchvaleni() {
		return upravitPoSchvaleni;
	}

	public void setUpravitPoSchvaleni(boolean upravitPoSchvaleni) {
		this.upravitPoSchvaleni = upravitPoSchvaleni;
	}
}
