package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.rozvrh.RozvrhovaAkcePredzapis;

import java.io.Serializable;

/**
 * Definuje grafický rozvrhový blok pro predzapisy.
 */
public class RozvrhItemPredzapis extends RozvrhItemRozvrhovaAkce implements Serializable {
	
	/**
	 * Set only by the argument constructor; after the no-argument constructor every delegating
	 * getter fails until it is assigned.
	 */
	RozvrhovaAkcePredzapis rozvrhovaAkcePredzapis;
	
	public RozvrhItemPredzapis() {
	}
	
	/**
	 * Vytvoreni bloku pro rozvrhovou akci.
	 *
	 * @param rozvrhovaAkce the rozvrhova akce
	 */
	public RozvrhItemPredzapis(RozvrhovaAkcePredzapis rozvrhovaAkce) {
		super(rozvrhovaAkce);	
		this.rozvrhovaAkcePredzapis = rozvrhovaAkce; 
	}

	/**
	 * Vraci informaci o tom zda je akce vybrana pro zapis.
	 *
	 * @return true, if is vybrana
	 */
	public boolean isVybrana() {
		return rozvrhovaAkcePredzapis.isVybrana();
	}
	
	
	/**
	 * Vraci id predzapisu.
	 *
	 * @return the svpridno
	 */
	public Long getSvpridno() {
		return rozvrhovaAkcePredzapis.getSvpridno();
	}
	
	/**
	 * Nastavuje id predzapisu.
	 *
	 * @param svpridno the new svpridno
	 */
	public void setSvpridno(Long svpridno) {
		rozvrhovaAkcePredzapis.setSvpridno(svpridno);
	}
	
	/**
	 * Vraci zda akce byla zmenena.
	 *
	 * @return true, if is zmenena
	 */
	public boolean isZmenena() {
		return rozvrhovaAkcePredzapis.isZmenena();
	}
	/**
	 * Vraci zda akce jiz byla zapsana.
	 *
	 * @return true, if is zapsana
	 */
	public boolean isZapsana() {
		return rozvrhovaAkcePredzapis.isZapsana();
	}
	/**
	 * Vraci druh zapisu akce.
	 *
	 * @return the druh zapisu akce
	 */
	public String getDruhZapisuAkce() {
		return rozvrhovaAkcePredzapis.getDruhAkce();
		
	}
	/**
	 * Vraci poznamku k predzapisu.
	 *
	 * @return the poznamka
	 */
	public String getPoznamka() {
		return rozvrhovaAkcePredzapis.getPoznamka();
	}
	
	/**
	 * Only the code 'A' counts as superior.
	 */
	public boolean isNadrazena() {
		return 'A' == rozvrhovaAkcePredzapis.getJeNadrazena();
	}

	public int getSkupinaPlan() {
		return rozvrhovaAkcePredzapis.getSkupinaPlan();
	}

	public int getSkupinaObsazeni() {
		return rozvrhovaAkcePredzapis.getSkupinaObsazeni();
	}

}
