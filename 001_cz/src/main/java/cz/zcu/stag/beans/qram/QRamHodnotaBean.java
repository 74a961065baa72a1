/*
 * Carries one value record: identifying strings and long ids, texts in two languages, note fields,
 * an obligation code and its parsed form. JAXB maps it under the XML type name
 * QRamHodnotaBeanType, and getVolnyText picks one of the two texts for a locale. coJeVyplneno and
 * coJeVyplnenoProcessed have separate setters, and nothing here keeps them in step.
 */
package cz.zcu.stag.beans.qram;

import cz.zcu.util.text.TextUtils;

import java.util.Locale;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Field access makes JAXB bind every non-static, non-transient field directly, the package-private
 * coJeVyplnenoProcessed included, so renaming a field changes the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QRamHodnotaBeanType")
public class QRamHodnotaBean {
	
	private String pracZkr;

	private String zkrPredm;
	
	private String rokVarianty;
	
	/**
	 * The ids are primitive long, so a missing id reads as 0, never null.
	 */
	private long  oboridno; 
	
	private long  stpridno;

	
	private long stplidno;

	private long qRamIdno;
	
	private long qRamHoidno;
	
	private String qRamKategorie;
	
	private String qRamSchopnosti;
	
	private String volnyTextCz;
	private String volnyTextAn;
	
	private long poradi;
	
	private String schvalovani;
	
	private String poznamkaNavrhovatel;
	
	private String poznamkaSchvalovatel;
	
	//Pismenka urcujici, co je povoleno/povinne vyplnit (viz QRamNastaveniBean)
	private String coJeVyplneno;
	
	private String forma;
	
	/**
	 * Package-private, so classes in this package can assign it without the setter. A
	 * QRamNastaveniBean built from the code "APN" by its String constructor gets
	 * povinnostCiselnikovaHodnota P from the second letter, povinnostVolnyText N from the third,
	 * and povinnostDoplnkovyText X.
	 */
	QRamNastaveniBean coJeVyplnenoProcessed;
	
	private boolean vlozitDoDotazniku;

	public String getForma() {
		return forma;
	}

	public void setForma(String forma) {
		this.forma = forma;
	}

	public QRamNastaveniBean getCoJeVyplnenoProcessed() {
		return coJeVyplnenoProcessed;
	}

	public void setCoJeVyplnenoProcessed(QRamNastaveniBean coJeVyplnenoProcessed) {
		this.coJeVyplnenoProcessed = coJeVyplnenoProcessed;
	}

	public String getCoJeVyplneno() {
		return coJeVyplneno;
	}

	public void setCoJeVyplneno(String coJeVyplneno) {
		this.coJeVyplneno = coJeVyplneno;
	}

	public String getPracZkr() {
		return pracZkr;
	}

	public void setPracZkr(String pracZkr) {
		this.pracZkr = pracZkr;
	}

	public String getZkrPredm() {
		return zkrPredm;
	}

	public void setZkrPredm(String zkrPredm) {
		this.zkrPredm = zkrPredm;
	}

	public String getRokVarianty() {
		return rokVarianty;
	}

	public void setRokVarianty(String rokVarianty) {
		this.rokVarianty = rokVarianty;
	}

	public long getOboridno() {
		return oboridno;
	}

	public void setOboridno(long oboridno) {
		this.oboridno = oboridno;
	}

	public long getStpridno() {
		return stpridno;
	}

	public void setStpridno(long stpridno) {
		this.stpridno = stpridno;
	}

	public long getStplidno() {
		return stplidno;
	}

	public void setStplidno(long stplidno) {
		this.stplidno = stplidno;
	}

	public long getqRamIdno() {
		return qRamIdno;
	}

	public void setqRamIdno(long qRamIdno) {
		this.qRamIdno = qRamIdno;
	}

	public long getqRamHoidno() {
		return qRamHoidno;
	}

	public void setqRamHoidno(long qRamHoidno) {
		this.qRamHoidno = qRamHoidno;
	}

	public String getqRamKategorie() {
		return qRamKategorie;
	}

	public void setqRamKategorie(String qRamKategorie) {
		this.qRamKategorie = qRamKategorie;
	}

	public String getqRamSchopnosti() {
		return qRamSchopnosti;
	}

	public void setqRamSchopnosti(String qRamSchopnosti) {
		this.qRamSchopnosti = qRamSchopnosti;
	}

	public String getVolnyTextCz() {
		return volnyTextCz;
	}

	public void setVolnyTextCz(String volnyTextCz) {
		this.volnyTextCz = volnyTextCz;
	}

	public String getVolnyTextAn() {
		return volnyTextAn;
	}

	public void setVolnyTextAn(String volnyTextAn) {
		this.volnyTextAn = volnyTextAn;
	}

	public long getPoradi() {
		return poradi;
	}

	public void setPoradi(long poradi) {
		this.poradi = poradi;
	}

	public String getSchvalovani() {
		return schvalovani;
	}

	public void setSchvalovani(String schvalovani) {
		this.schvalovani = schvalovani;
	}

	public String getPoznamkaNavrhovatel() {
		return poznamkaNavrhovatel;
	}

	public void setPoznamkaNavrhovatel(String poznamkaNavrhovatel) {
		this.poznamkaNavrhovatel = poznamkaNavrhovatel;
	}

	public String getPoznamkaSchvalovatel() {
		return poznamkaSchvalovatel;
	}

	public void setPoznamkaSchvalovatel(String poznamkaSchvalovatel) {
		this.poznamkaSchvalovatel = poznamkaSchvalovatel;
	}

	public boolean isVlozitDoDotazniku() {
		return vlozitDoDotazniku;
	}

	public void setVlozitDoDotazniku(boolean vlozitDoDotazniku) {
		this.vlozitDoDotazniku = vlozitDoDotazniku;
	}

	@Override
	public String toString() {
		// Prints only part of the state; volnyTextAn, qRamKategorie, qRamSchopnosti, schvalovani,
		// poznamkaSchvalovatel and vlozitDoDotazniku are left out.
		return "QRamHodnotaBean{" +
				"pracZkr='" + pracZkr + '\'' +
				", zkrPredm='" + zkrPredm + '\'' +
				", rokVarianty='" + rokVarianty + '\'' +
				", oboridno=" + oboridno +
				", stpridno=" + stpridno +
				", stplidno=" + stplidno +
				", qRamIdno=" + qRamIdno +
				", qRamHoidno=" + qRamHoidno +
				", volnyTextCz='" + volnyTextCz + '\'' +
				", poradi=" + poradi +
				", poznamkaNavrhovatel='" + poznamkaNavrhovatel + '\'' +
				", coJeVyplneno='" + coJeVyplneno + '\'' +
				", coJeVyplnenoProcessed" + coJeVyplnenoProcessed + '\'' +
				", forma" + forma + '\'' +
				'}';
	}

	/**
	 * Returns volnyTextCz when the locale equals TextUtils.LOCALE_CZ or TextUtils.LOCALE_SK,
	 * otherwise volnyTextAn, so an English or German locale gets volnyTextAn. Locale.equals
	 * compares language, country and variant, so a locale that differs from those constants only
	 * in country also gets volnyTextAn, and a null locale throws NullPointerException.
	 */
	public String getVolnyText(Locale locale) {
		if (locale.equals(TextUtils.LOCALE_CZ) || locale.equals(TextUtils.LOCALE_SK)) {
			return getVolnyTextCz();
		}
		return getVolnyTextAn();
	}
}
