/*
 * Groups everything shown about one course into a single Serializable object: a general info map
 * plus lists of teachers by role, prerequisite and excluding courses, literature, study
 * programmes, replacement courses, teaching and assessment methods, and time load. The bean only
 * stores and returns references. All fields start null, so callers must set the ones they read or
 * check them for null.
 */
package cz.zcu.javabeans;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Serialization succeeds only if the map and list objects, and every element in them, are
 * themselves serializable.
 */
public class PredmetInfoBean implements Serializable {

	public List getCvicici() {
		return cvicici;
	}

	public void setCvicici(List cvicici) {
		this.cvicici = cvicici;
	}

	public List getGaranti() {
		return garanti;
	}

	public void setGaranti(List garanti) {
		this.garanti = garanti;
	}

	public Map getInfo() {
		return info;
	}

	public void setInfo(Map info) {
		this.info = info;
	}

	public List getLiteratura() {
		return literatura;
	}

	public void setLiteratura(List literatura) {
		this.literatura = literatura;
	}

	public List getPodminujici() {
		return podminujici;
	}

	public void setPodminujici(List podminujici) {
		this.podminujici = podminujici;
	}

	public List getPrednasejici() {
		return prednasejici;
	}

	public void setPrednasejici(List prednasejici) {
		this.prednasejici = prednasejici;
	}

	public List getSeminarici() {
		return seminarici;
	}

	public void setSeminarici(List seminarici) {
		this.seminarici = seminarici;
	}

	public List getStudijniProgramy() {
		return studijniProgramy;
	}

	public void setStudijniProgramy(List studijniProgramy) {
		this.studijniProgramy = studijniProgramy;
	}

	public List getVylucujici() {
		return vylucujici;
	}

	public void setVylucujici(List vylucujici) {
		this.vylucujici = vylucujici;
	}

	public List getNahrazPredmety() {
		return nahrazPredmety;
	}

	public void setNahrazPredmety(List nahrazPredmety) {
		this.nahrazPredmety = nahrazPredmety;
	}



	/**
	 * Raw types mean the element types are not checked by the compiler; each caller has to agree
	 * on what the lists and the map contain.
	 */
	private Map info = null;
	private List garanti = null;
	private List  prednasejici = null;
	private List cvicici = null;
	private List seminarici = null;
	private List podminujici = null;
	private List  vylucujici = null;
	private List  literatura = null;
	private List  studijniProgramy = null;
	private List  nahrazPredmety = null;
	private List metodyVyucovaci = null;	
	private List metodyHodnotici = null;
	private List casovaNarocnost = null;


	/**
	 * The serial version of this class
	 */
	private static final long serialVersionUID = 3227376046040185600L;

	public List getMetodyVyucovaci() {
		return metodyVyucovaci;
	}

	public void setMetodyVyucovaci(List metodyVyucovaci) {
		this.metodyVyucovaci = metodyVyucovaci;
	}

	public List getMetodyHodnotici() {
		return metodyHodnotici;
	}

	public void setMetodyHodnotici(List metodyHodnotici) {
		this.metodyHodnotici = metodyHodnotici;
	}


	public List getCasovaNarocnost() {
		 return casovaNarocnost;
	}

	public void setCasovaNarocnost(List casovaNarocnost) {
		this.casovaNarocnost = casovaNarocnost;
	}

	/**
	 * Prints all thirteen fields, calling toString on each map and list, so a large course gives a
	 * long string.
	 */
	public String toString(){
		return "PredmetInfoBean{" +
				"info=" + info + 
				", garanti=" + garanti +
				", prednasejici=" + prednasejici +
				", cvicici=" + cvicici +
				", seminarici=" + seminarici +
				", podminujici=" + podminujici +
				", vylucujici=" + vylucujici +
				", literatura=" + literatura +
				", metodyHodnotici=" + metodyHodnotici +
				", nahrazPredmety=" + nahrazPredmety +
				", metodyVyucovaci=" + metodyVyucovaci +				
 				", studijniProgramy=" + studijniProgramy +
				", casovaNarocnost=" + casovaNarocnost +
				'}';
	}
}
