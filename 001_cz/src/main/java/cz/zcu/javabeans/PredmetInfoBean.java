package cz.zcu.javabeans;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Raw collections with no declared element type; callers cast whatever they put in. Serialization
 * succeeds only if every stored element is itself serializable.
 */
public class PredmetInfoBean implements Serializable {

	/**
	 * Starts as an empty map, unlike the lists, which all start null. Callers must check each list
	 * for null, but getInfo() never returns null.
	 */
	private Map info = new HashMap();
	/**
	 * Each list setter stores the caller's reference, so later changes the caller makes to that
	 * list show through this bean.
	 */
	private List garanti = null;
	private List prednasejici = null;
	private List cvicici = null;
	private List seminarici = null;
	private List examinatori = null;
	private List schvalujiciUznaniPredmetu = null;
	private List podminujici = null;
	private List vylucujici = null;
	private List doporucenePredchozi = null;
	private List literatura = null;
	private List studijniProgramy = null;
	private List nahrazPredmety = null;
	private List metodyVyucovaci = null;
	private List metodyHodnotici = null;
	private List casovaNarocnost = null;
	private List aktivity = null;
	private List podminuje = null;
	private static final long serialVersionUID = 3227376046040185610L;
	/**
	 * Has no initializer. Like the other lists it stays null until setQRam runs, and it still
	 * takes part in serialization and toString.
	 */
	private List QRam;

	/**
	 * Returns the cvicici.
	 * @return List
	 */
	public List getCvicici() {
		return cvicici;
	}

	/**
	 * Returns the garanti.
	 * @return List
	 */
	public List getGaranti() {
		return garanti;
	}

	/**
	 * Returns the info.
	 * @return Map
	 */
	public Map getInfo() {
		// After setInfo(null) each call returns a new empty map. Anything put into it is lost,
		// because the field stays null.
		return info == null ? new HashMap() : info;
	}

	/**
	 * Returns the literatura.
	 * @return List
	 */
	public List getLiteratura() {
		return literatura;
	}

	/**
	 * Returns the podminujici.
	 * @return List
	 */
	public List getPodminujici() {
		return podminujici;
	}

	/**
	 * Returns the prednasejici.
	 * @return List
	 */
	public List getPrednasejici() {
		return prednasejici;
	}

	/**
	 * Returns the seminarici.
	 * @return List
	 */
	public List getSeminarici() {
		return seminarici;
	}

	/**
	 * Returns the studijniProgramy.
	 * @return List
	 */
	public List getStudijniProgramy() {
		return studijniProgramy;
	}

	/**
	 * Returns the vylucujici.
	 * @return List
	 */
	public List getVylucujici() {
		return vylucujici;
	}

	/**
	 * Returns the nahrazPredmety.
	 * @return List
	 */
	public List getNahrazPredmety() {
		return nahrazPredmety;
	}

	/**
	 * Sets the cvicici.
	 * @param cvicici The cvicici to set
	 */
	public void setCvicici(List cvicici) {
		this.cvicici = cvicici;
	}

	/**
	 * Sets the garanti.
	 * @param garanti The garanti to set
	 */
	public void setGaranti(List garanti) {
		this.garanti = garanti;
	}

	/**
	 * Sets the info.
	 * @param info The info to set
	 */
	public void setInfo(Map info) {
		// Accepts null; getInfo() then hides it behind a fresh map.
		this.info = info;
	}

	/**
	 * Sets the literatura.
	 * @param literatura The literatura to set
	 */
	public void setLiteratura(List literatura) {
		this.literatura = literatura;
	}

	/**
	 * Sets the podminujici.
	 * @param podminujici The podminujici to set
	 */
	public void setPodminujici(List podminujici) {
		this.podminujici = podminujici;
	}

	/**
	 * Sets the prednasejici.
	 * @param prednasejici The prednasejici to set
	 */
	public void setPrednasejici(List prednasejici) {
		this.prednasejici = prednasejici;
	}

	/**
	 * Sets the seminarici.
	 * @param seminarici The seminarici to set
	 */
	public void setSeminarici(List seminarici) {
		this.seminarici = seminarici;
	}

	/**
	 * Sets the studijniProgramy.
	 * @param studijniProgramy The studijniProgramy to set
	 */
	public void setStudijniProgramy(List studijniProgramy) {
		this.studijniProgramy = studijniProgramy;
	}

	/**
	 * Sets the vylucujici.
	 * @param vylucujici The vylucujici to set
	 */
	public void setVylucujici(List vylucujici) {
		this.vylucujici = vylucujici;
	}

	/**
	 * Sets the nahrazPredmety.
	 * @param nahrazPredmety The nahrazPredmety to set
	 */
	public void setNahrazPredmety(List nahrazPredmety) {
		this.nahrazPredmety = nahrazPredmety;
	}

	/**
	 * Returns the metodyVyucovaci.
	 * @return List
	 */
	public List getMetodyVyucovaci() {
		return metodyVyucovaci;
	}

	/**
	 * Sets the metodyVyucovaci.
	 * @param metodyVyucovaci The metodyVyucovaci to set
	 */
	public void setMetodyVyucovaci(List metodyVyucovaci) {
		this.metodyVyucovaci = metodyVyucovaci;
	}

	/**
	 * Returns the metodyHodnotici.
	 * @return List
	 */
	public List getMetodyHodnotici() {
		return metodyHodnotici;
	}

	/**
	 * Sets the metodyHodnotici.
	 * @param metodyHodnotici The metodyHodnotici to set
	 */
	public void setMetodyHodnotici(List metodyHodnotici) {
		this.metodyHodnotici = metodyHodnotici;
	}

	/**
	 * Returns the casovaNarocnost.
	 * @return List
	 */
	public List getCasovaNarocnost() {
		return casovaNarocnost;
	}

	/**
	 * Sets the casovaNarocnost.
	 * @param casovaNarocnost The casovaNarocnost to set
	 */
	public void setCasovaNarocnost(List casovaNarocnost) {
		this.casovaNarocnost = casovaNarocnost;
	}

	/**
	 * Returns the doporucenePredchozi.
	 * @return List
	 */
	public List getDoporucenePredchozi() {
		return doporucenePredchozi;
	}

	/**
	 * Sets the doporucenePredchozi.
	 * @param doporucenePredchozi The doporucenePredchozi to set
	 */
	public void setDoporucenePredchozi(List doporucenePredchozi) {
		this.doporucenePredchozi = doporucenePredchozi;
	}

	/**
	 * Returns the aktivity.
	 * @return List
	 */
	public List getAktivity() {
		return aktivity;
	}

	/**
	 * Returns the podminuje.
	 * @return List
	 */
	public List getPodminuje() {
		return podminuje;
	}

	/**
	 * Sets the aktivity.
	 * @param aktivity The aktivity to set
	 */
	public void setAktivity(List aktivity) {
		this.aktivity = aktivity;
	}

	/**
	 * Sets the podminuje.
	 * @param podminuje The podminuje to set
	 */
	public void setPodminuje(List podminuje) {
		this.podminuje = podminuje;
	}

	/**
	 * Returns the schvalujiciUznaniPredmetu.
	 * @return List
	 */
	public List getSchvalujiciUznaniPredmetu() {
		return schvalujiciUznaniPredmetu;
	}

	/**
	 * Sets the schvalujiciUznaniPredmetu.
	 * @param schvalujiciUznaniPredmetu The schvalujiciUznaniPredmetu to set
	 */
	public void setSchvalujiciUznaniPredmetu(List schvalujiciUznaniPredmetu) {
		this.schvalujiciUznaniPredmetu = schvalujiciUznaniPredmetu;
	}

	/**
	 * Returns the examinatori.
	 * @return List
	 */
	public List getExaminatori() {
		return examinatori;
	}

	/**
	 * Sets the examinatori.
	 * @param examinatori The examinatori to set
	 */
	public void setExaminatori(List examinatori) {
		this.examinatori = examinatori;
	}

	@Override
	public String toString() {
		// Prints the info field itself, so after setInfo(null) it shows info=null even though
		// getInfo() returns a map.
		return "PredmetInfoBean{" +
				"info=" + info +
				", garanti=" + garanti +
				", prednasejici=" + prednasejici +
				", cvicici=" + cvicici +
				", seminarici=" + seminarici +
				", examinatori=" + examinatori +
				", schvalujiciUznaniPredmetu=" + schvalujiciUznaniPredmetu +
				", podminujici=" + podminujici +
				", vylucujici=" + vylucujici +
				", doporucenePredchozi=" + doporucenePredchozi +
				", literatura=" + literatura +
				", studijniProgramy=" + studijniProgramy +
				", nahrazPredmety=" + nahrazPredmety +
				", metodyVyucovaci=" + metodyVyucovaci +
				", metodyHodnotici=" + metodyHodnotici +
				", casovaNarocnost=" + casovaNarocnost +
				", aktivity=" + aktivity +
				", podminuje=" + podminuje +
				", QRam=" + QRam +
				'}';
	}

	/**
	 * The property is QRam, so bean-style access uses getQRam/setQRam and not a lower-case name.
	 */
	public void setQRam(List q_ram) {
		this.QRam = q_ram;
	}

	public List getQRam() {
		return QRam;
	}
}
