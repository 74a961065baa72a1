/*
 * Wraps one CasoprostorovaAkce so it can serve as a RozvrhItem. Nearly every getter forwards to
 * the wrapped event, so the item keeps no state beyond that reference and always reflects the
 * event's current values. Only two getters compute anything: getMistnost joins getZkrBudovy and
 * getCisloMistnosti, and getTypAkceStr switches to the TYP_TERMINU code list when the action type
 * equals TYP_AKCE_ZKOUSKA.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaAkce;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNewImpl;
import cz.zcu.util.resources.ValueLocalized;

import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class RozvrhItemCasoprostorovaAkce extends RozvrhItem {
	
	/**
	 * The wrapped event that every getter reads from, so it must be non-null before any getter
	 * runs.
	 */
	private CasoprostorovaAkce casoprostorovaAkce;
	
	/**
	 * Stores the reference as given, with no copy and no null check, so later edits to the event
	 * show through this item.
	 */
	public RozvrhItemCasoprostorovaAkce(CasoprostorovaAkce casoprostorovaAkce){
		this.casoprostorovaAkce = casoprostorovaAkce;
	}		
		
	public String getPredmet() {
		return casoprostorovaAkce.getNazev();
	}
	public String getNazevPredmetu(Locale loc) {
		return casoprostorovaAkce.getNazevPredmetuLang(loc);
	}
	public String getPracZkr() {
		return casoprostorovaAkce.getPracZkr();
	}
	public String getZkrPredm() {
		return casoprostorovaAkce.getZkrPredm();
	}
	
	public String getRokVarianty() {
		return casoprostorovaAkce.getRokVarianty();
	}		
	
	public String getRokPlatnosti() {
		return(casoprostorovaAkce.getRokPlatnosti());
	}		
	
	public String getSemestr() {
		return(casoprostorovaAkce.getSemestr());
	}
	
	public String getMistnost() {
		// Both parts must be present, otherwise the whole label is null rather than half a label.
		// For example, "UC" and "101" give "UC-101", but "UC" and null give null.
		if ((casoprostorovaAkce.getZkrBudovy()!=null) && (casoprostorovaAkce.getCisloMistnosti()!=null)) {
			return casoprostorovaAkce.getZkrBudovy()+"-"+casoprostorovaAkce.getCisloMistnosti();
		} else {
			return null;
		}
	}

	public String getZkrBudovy() {
		return casoprostorovaAkce.getZkrBudovy();
	}

	public String getCisloMistnosti() {
		return casoprostorovaAkce.getCisloMistnosti();
	}

	public Integer getObsazeni() {
		return casoprostorovaAkce.getObsazeni();
	}

	public Integer getPlan() {
		return casoprostorovaAkce.getPlan();
	}

	public int getStartTime() {
		return casoprostorovaAkce.getHodSkutOd();
	}
	
	public int getEndTime() {
		return casoprostorovaAkce.getHodSkutDo();
	}

	public char getDruhAkce() {
		return casoprostorovaAkce.getDruhAkce();
	}		
	
	public Long getReferencedIdno() {
		return casoprostorovaAkce.getReferencedIdno();
	}
	
	public Integer getTypAkce() {
		return casoprostorovaAkce.getTypAkce();
	}	
	
	public ValueLocalized getTypAkceStr() {
		// The manager instance is fetched on every call. If that instance is null, the method
		// falls through to the superclass label.
		CiselnikyManagerNew ciselnikyManagerNew=CiselnikyManagerNewImpl.getInstance();
		// The null check on getTypAkce comes first, so intValue is never called on a null Integer.
		if (getTypAkce()!=null && getTypAkce().intValue()==TYP_AKCE_ZKOUSKA && ciselnikyManagerNew!=null) {
			// The lookup key is the event's getTypTerminu value, not getTypAkce, so the label
			// comes from the TYP_TERMINU list.
			return ciselnikyManagerNew.getItem("TYP_TERMINU", casoprostorovaAkce.getTypTerminu());
		} else {
			return super.getTypAkceStr();
		}
	}
	
	public DenVTydnu getDenVTydnu() {
		return casoprostorovaAkce.getDen();
	}
	
	public CasovaRada getCasovaRada() {
		return casoprostorovaAkce.getCasovaRada();
	}
	
	public LocalDate getDatum() {
		return casoprostorovaAkce.getDatum();
	}

	public LocalDate getDatumOd() {
		return casoprostorovaAkce.getDatumOd();
	}
	
	public LocalDate getDatumDo() {
		return casoprostorovaAkce.getDatumDo();
	}
	
	public ValueLocalized getTypTydneStr() {
		return casoprostorovaAkce.getTydenStr();
	}
	
	public char getTypTydne() {
		return casoprostorovaAkce.getTyden();
	}
	
	public List<RozvrhovaAkceUcitel> getUcitele() {
		return casoprostorovaAkce.getUciteleAkce();
	}
	
	public List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe() {
		return casoprostorovaAkce.getCasoprostorNekonaSe();
	}
	
	public int getTydenOd() {
		return casoprostorovaAkce.getTydenOd();
	}
	
	public int getTydenDo() {
		return casoprostorovaAkce.getTydenDo();
	}
	
	public String getKontakt() {
		return casoprostorovaAkce.getKontakt();
	}
	
	public ValueLocalized getPlatnostStr() {
		return casoprostorovaAkce.getPlatnostStr();
	}
	
	public char getPlatnost() {
		return casoprostorovaAkce.getPlatnost();
	}
	
	public String getOwner() {
		return casoprostorovaAkce.getOwner();
	}
	
	public String getZakazaneAkce() {
		return casoprostorovaAkce.getZakazaneAkce();
	}

	/**
	 * Returns the live wrapped event itself, not a copy, so callers can reach fields that have no
	 * forwarding getter here.
	 */
	public CasoprostorovaAkce getCasoprostorovaAkce() {
		return casoprostorovaAkce;
	}
	
	

}
