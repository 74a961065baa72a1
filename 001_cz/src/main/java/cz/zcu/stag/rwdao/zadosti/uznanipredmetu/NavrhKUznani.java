/*
 * Pairs one study-plan subject to be recognized with the one completed subject it is recognized
 * for, which is either domestic or foreign. loadFromResultSet fills it from a row and sets exactly
 * one of the two completed-subject fields. The key, label, hash and comparison methods read
 * predmetKUznani and that one subject, so both must be set. clone copies the nested subjects.
 */
package cz.zcu.stag.rwdao.zadosti.uznanipredmetu;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.resources.ResourceInfo;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Locale;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class NavrhKUznani implements Serializable, Cloneable {
	
	private String stzaidno, oduvodneni, poznamka;
	private PredmetKUznani predmetKUznani;
	private AbsolPredmetDomaci absolvovanyPredmetDomaci;
	private AbsolPredmetCizi absolvovanyPredmetCizi;
	/**
	 * Starts at 1, but loadFromResultSet sets it to null for a NULL column, and it then appears as
	 * "null" in the key and comparison strings.
	 */
	private Byte poradiVRamciPredmetu = 1;
	
	public String getTextProHash() { 
		// The domestic subject wins if both are set; with neither set, the text ends in a bare
		// underscore.
		return predmetKUznani.getTextProHash() + "_" + (absolvovanyPredmetDomaci != null ? absolvovanyPredmetDomaci.getTextProHash() : ((absolvovanyPredmetCizi != null ? absolvovanyPredmetCizi.getTextProHash() : "")));
	}
	
	public String getKlicNavrhuKUznani() { 
		// Example: stzaidno "15", workplace "KIV", subject "PPA1" and order 2 give "15_KIV_PPA1_2"
		// before the two HelperFunctions passes; without stzaidno it is "KIV_PPA1_2".
		return HelperFunctions.removeDiakritika(HelperFunctions.replaceNonIdentifierChars((stzaidno != null ? (stzaidno + "_") : "") + predmetKUznani.getPracZkr() + "_" + predmetKUznani.getZkrPredm() + "_" + poradiVRamciPredmetu));
	}
	
	public int compareTo(NavrhKUznani nku) { 
		// Compares as text, so statut decides first, and order numbers compare character by
		// character, e.g. "10" sorts before "2".
		return getPorovnavaciRetezec().compareTo(nku.getPorovnavaciRetezec());
	}
	
	public String getPorovnavaciRetezec() {
		return predmetKUznani.getStatut()  + "_" + predmetKUznani.getPracZkr() + "_" + predmetKUznani.getZkrPredm() + "_" + poradiVRamciPredmetu; 
	} 
	
	public boolean isStejnyPredmetKUznani() {
		if (absolvovanyPredmetCizi != null) { 
			return false; 
		} else if (predmetKUznani.getPracZkr().equals(absolvovanyPredmetDomaci.getPracZkr()) && predmetKUznani.getZkrPredm().equals(absolvovanyPredmetDomaci.getZkrPredm())) { 
			return true; 
		} else { 
			return false; 
		}
	}
	
	public boolean isStejneHodnoticiStupnice() {
		if (absolvovanyPredmetCizi != null) {
			return false; 
		} else if (predmetKUznani.getTyhoidnoZkZp() != null && absolvovanyPredmetDomaci.getTyhoidnoZkZp() != null && predmetKUznani.getTyhoidnoZkZp().longValue() == absolvovanyPredmetDomaci.getTyhoidnoZkZp().longValue()){
			return true;
		} else {
			return false;
		}
	}

	public NavrhKUznani loadFromResultSet(ResultSet rs) throws SQLException {
		// Checked with getObject first because getByte would turn a NULL into 0.
		poradiVRamciPredmetu = rs.getObject("PORADI_V_RAMCI_PREDMETU") == null ? null : rs.getByte("PORADI_V_RAMCI_PREDMETU");
		stzaidno = rs.getString("STZAIDNO");
		oduvodneni =  rs.getString("ODUVODNENI");
		poznamka =  rs.getString("POZNAMKA");		
		predmetKUznani = new PredmetKUznani().loadFromResultSet(rs); 
		// Both domestic key columns must be non-null to pick the domestic subject; otherwise the
		// row is read as foreign, so afterwards exactly one of the two fields is set.
		if (rs.getString("DOMACI_PRAC_ZKR") != null && rs.getString("DOMACI_ZKR_PREDM") != null) { 
			absolvovanyPredmetDomaci = new AbsolPredmetDomaci().loadFromResultSet(rs);
			absolvovanyPredmetCizi = null;
		} else {
			absolvovanyPredmetCizi = new AbsolPredmetCizi().loadFromResultSet(rs);
			absolvovanyPredmetDomaci = null;
		}
		return this;
	}	
	
	public String getPopisekNavrhuKUznani() {
		return predmetKUznani.getPopisekPredmetu() + " - " + 
					(absolvovanyPredmetDomaci != null ? absolvovanyPredmetDomaci.getPopisekPredmetu() : absolvovanyPredmetCizi.getPopisekPredmetu());
	}
	
	public String getPopisekNavrhuKUznaniDlouhy(String lang) {
		// The language code serves as both language and country, e.g. "cs" gives Locale("cs",
		// "cs").
		ResourceInfo rb = ResourceInfo.getResourceInfo(new Locale(lang, lang));
		return rb.getString("common.Uznat.predmet") + " " + predmetKUznani.getPopisekPredmetuDlouhy(lang) + " " + rb.getString("common.na.zaklade.splneni.predmetu") + " " + 
					(absolvovanyPredmetDomaci != null ? absolvovanyPredmetDomaci.getPopisekPredmetuDlouhy(lang) : absolvovanyPredmetCizi.getPopisekPredmetuDlouhy(lang));
	}
	
	@Override
	public NavrhKUznani clone() throws CloneNotSupportedException {
		// super.clone is shallow; the strings and the Byte are immutable, while the subject
		// objects are cloned below and null ones stay null.
		NavrhKUznani nku = (NavrhKUznani) super.clone();
		try {
			if (absolvovanyPredmetCizi != null) { 
				nku.setAbsolvovanyPredmetCizi(absolvovanyPredmetCizi.clone());
			}
			if (absolvovanyPredmetDomaci != null) { 
				nku.setAbsolvovanyPredmetDomaci(absolvovanyPredmetDomaci.clone());
			}
			if (predmetKUznani != null) { 
				nku.setPredmetKUznani(predmetKUznani.clone());
			}
		} catch (CloneNotSupportedException ex) {
			ex.printStackTrace();
		}
		return nku;
	}
}
