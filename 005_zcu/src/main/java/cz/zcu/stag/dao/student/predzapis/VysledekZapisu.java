/*
 * Carries one row of the registration check result, as mapped by selectVysledkyZapisu, and can
 * turn itself into a selected StavPredmetu for display.
 */
package cz.zcu.stag.dao.student.predzapis;

import cz.zcu.stag.beans.vizualizace.StavPredmetu;

/**
*	Vysledek kontroly zaznamu vybraneho predmetu v predzapisovem modulu.
 * 	Hodnota chyba "Ok" znamena, ze kontrola prosla bez chyby.
*/


public class VysledekZapisu {

	Long svpridno;
	String katedra;
	String predmet;
	String chyba;
	String semestr;
	String rok;

	/**
	 * Works like VybranyPredmet.createStavPredmetu but sets no credits, as this record holds none.
	 */
	public StavPredmetu createStavPredmetu() {
		StavPredmetu stavPredmetu = new StavPredmetu();
		stavPredmetu.setVybrano(true);
		stavPredmetu.setSemestr(getSemestr());
		stavPredmetu.setZkratka(getPredmet());
		stavPredmetu.setKatedra(getKatedra());
		stavPredmetu.setSvpridno(getSvpridno());
		stavPredmetu.setRok(getRok());
		return stavPredmetu;
	}

	public String getSemestr() {
		return semestr;
	}

	public void setSemestr(String semestr) {
		this.semestr = semestr;
	}

	public String getRok() {
		return rok;
	}

	public void setRok(String rok) {
		this.rok = rok;
	}

	/**
	 * True only for the exact, case-sensitive text "Ok"; null or any other message counts as a
	 * failed check.
	 */
	public boolean isOk() {
		return chyba != null && chyba.equals("Ok");
	}

	public Long getSvpridno() {
		return svpridno;
	}
	public void setSvpridno(Long svpridno) {
		this.svpridno = svpridno;
	}
	public String getKatedra() {
		return katedra;
	}
	public void setKatedra(String katedra) {
		this.katedra = katedra;
	}
	public String getPredmet() {
		return predmet;
	}
	public void setPredmet(String predmet) {
		this.predmet = predmet;
	}
	public String getChyba() {
		return chyba;
	}
	public void setChyba(String chyba) {
		this.chyba = chyba;
	}
}
