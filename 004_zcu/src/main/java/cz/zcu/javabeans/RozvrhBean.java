/*
 * Holds a timetable: events inside the schedule, events outside it, names of time series, and a
 * list of extra info.
 */
package cz.zcu.javabeans;

import java.util.ArrayList;
import java.util.List;

public class RozvrhBean {
	List rozvrhoveAkce = null;
	List akceMimoRozvrh = null;
	List nazvyCasovychRad = null;
	private List additionalInfos = new ArrayList();

	public RozvrhBean() {}

	/**
	 * Copies the references to three of the lists, so both beans share them. The new bean gets its
	 * own empty additionalInfos list instead of the source's.
	 */
	public RozvrhBean(RozvrhBean source) {
		this.rozvrhoveAkce = source.rozvrhoveAkce;
		this.akceMimoRozvrh = source.akceMimoRozvrh;
		this.nazvyCasovychRad = source.nazvyCasovychRad;
	}

	public List getAkceMimoRozvrh() {
		return akceMimoRozvrh;
	}

	public void setAkceMimoRozvrh(List akceMimoRozvrh) {
		this.akceMimoRozvrh = akceMimoRozvrh;
	}

	public List getRozvrhoveAkce() {
		return rozvrhoveAkce;
	}

	public void setRozvrhoveAkce(List rozvrhoveAkce) {
		this.rozvrhoveAkce = rozvrhoveAkce;
	}

	public List getNazvyCasovychRad() {
		return nazvyCasovychRad;
	}

	public void setNazvyCasovychRad(List nazvyCasovychRad) {
		this.nazvyCasovychRad = nazvyCasovychRad;
	}
	
	/**
	 * Pokud neni zadna akce ani v rozvrhu ani mimo nej je rozvrh prazdny
	 * @return true pokud je rozvrh prazny
	 */
	public boolean isPrazdna(){
		// Throws NullPointerException if either list is still null, as it is after the no-argument
		// constructor.
		return rozvrhoveAkce.size() == 0 && akceMimoRozvrh.size() == 0;
	}

	public List getAdditionalInfos() {
		return additionalInfos;
	}

	public void setAdditionalInfos(List additionalInfos) {
		this.additionalInfos = additionalInfos;
	}
}
