/*
 * Wraps a RozvrhovaAkce as a RozvrhItem so the shared timetable printing code can draw it. The
 * caller supplies the time series, background colour and Y-axis caption, and the item simply
 * returns them. Most other getters read straight from the wrapped action. The date, teacher and
 * forbidden-action getters return null, and the cancellation list is always empty. The item never
 * merges with another, adds no info lines and always reports kind 'R'.
 */
package cz.zcu.stag.rozvrheditor.print;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RECiselnikManagerImpl;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

import java.awt.Color;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class RERozvrhItem extends RozvrhItem {
	private RozvrhovaAkce akce;
	private CasovaRada casovaRada;
	private Color color;
	private String osaYCaption;
	
	public RERozvrhItem(CasovaRada casovaRada, RozvrhovaAkce akce, Color color, String customOsa) {
		this.casovaRada = casovaRada;
		this.akce = akce;
		this.color = color;
		this.osaYCaption = customOsa;
	} 
	
	public void addInfoLines() {
		// Nejsou info radky
	}
	
	/**
	 * Returning false keeps each action in its own cell, even when a neighbour looks the same.
	 */
	public boolean lzeSpojitSJinouAkci(RozvrhItem jinaAkce) {
		return false;
	}
	
	public String getCustomOsaItem() {
		return osaYCaption;
	}
	
	public char getDruhAkce() {
		return 'R';
	}
	
	@Override
	public Color getBgColor() {
		return color; 
	}
	
	public Long getReferencedIdno() {
		return akce.getRoakIdno();
	}
	
	public CasovaRada getCasovaRada() {
		return casovaRada;
	}
	
	public DenVTydnu getDenVTydnu() {
		// A missing day gives null. Otherwise the day code stored on the action is converted to a
		// DenVTydnu.
		return akce.getDen() == null ? null : DenVTydnu.getDenVTydnu(akce.getDen().getDen());
	}
	
	public LocalDate getDatum() {
		return null;
	}
	
	public LocalDate getDatumOd() {
		return null;
	}
	
	public LocalDate getDatumDo() {
		return null;
	}
	
	@Override
	public int getStartTime() {
		// The return type is int, so a missing hour is turned into -1 here instead of unboxing
		// null, which would throw.
		return akce.getHodSkutOd() == null ? -1 : akce.getHodSkutOd();
	}
	
	@Override
	public int getEndTime() {
		return akce.getHodSkutDo() == null ? -1 : akce.getHodSkutDo();
	}
	
	public Integer getTypAkce() {
		return akce.getTypAkce();
	}
	
	public String getPredmet() {
		return akce.getCelyNazevPredmetu();
	}
	
	public String getZkrPredm() {
		return akce.getZkrPredm();
	}
	
	public String getPracZkr() {
		return akce.getPracZkr();
	}
	
	/**
	 * The locale argument is ignored, so the subject's getNazevCz value is returned for every
	 * locale.
	 */
	public String getNazevPredmetu(Locale locale) {
		return akce.getPredmet() == null ? null : akce.getPredmet().getNazevCz(); 
	}
	
	public String getRokVarianty() {
		return akce.getRokVarianty();
	}
	
	public String getRokPlatnosti() {
		return akce.getRokPlatnosti();
	}
	
	public String getSemestr() {
		return akce.getSemestr();
	}
	
	public ValueLocalized getTypTydneStr() {
		// The same week text is used for both localized variants.
		return new CommonValueLocalized(akce.getTydenStr(), akce.getTydenStr());
	}
	
	public char getTypTydne() {
		// A week string of exactly one character is returned as that character, so "S" gives 'S'.
		// A null, empty or longer string, such as "SL", falls back to 'K'.
		return (akce.getTyden() == null || akce.getTyden().length() != 1) ? 'K' : akce.getTyden().charAt(0);
	}
	
	public String getMistnost() {
		return akce.getCelaMistnost();
	}
	
	public String getZkrBudovy() {
		return akce.getZkrBudovy();
	}
	
	public String getCisloMistnosti() {
		return akce.getCisloMistnosti();
	}
	
	public List getUcitele() {
		return null;
	}
	
	public List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe() {
		// This is the shared immutable empty list, so callers cannot add to it.
		return Collections.EMPTY_LIST;
	}
	
	public Integer getObsazeni() {
		return akce.getObsazeni();
	}
	
	public Integer getPlan() {
		return akce.getPlan();
	}
	
	public int getTydenOd() {
		return akce.getTydenOd();
	}
	
	public int getTydenDo() {
		return akce.getTydenDo();
	}
	
	public String getKontakt() {
		return akce.getKontakt();
	}
	
	public ValueLocalized getPlatnostStr() {
		// Looks up the PLATNOST_RA domain in the codebook singleton, using the platnost character
		// turned into a one-character string as the key, so 'A' becomes "A". The same text fills
		// both localized variants.
		String platnost = RECiselnikManagerImpl.getInstance().getCiselniky().getDomena("PLATNOST_RA").getValue(akce.getPlatnost()+"");
		return new CommonValueLocalized(platnost, platnost);
	}
	
	public char getPlatnost() {
		return akce.getPlatnost();
	}
	
	public String getOwner() {
		return akce.getOwnerName();
	}
	
	public String getZakazaneAkce() {
		return null;
	}
	
}
