/*
 * Adapts a RozvrhovaAkce to the RozvrhItem interface so that a stored schedule action can be
 * placed on the schedule axes. Almost every getter forwards to the wrapped action. The ones that
 * compute something are the subject code, the room label, the plan value and the fixed action kind
 * 'R'. The action is supplied through the asserting constructor and returned unchanged by
 * getRozvrhovaAkce.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;
import cz.zcu.util.resources.ValueLocalized;

import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.springframework.util.Assert;

public class RozvrhItemRozvrhovaAkce extends RozvrhItem {

	private RozvrhovaAkce rozvrhovaAkce;
	
	/**
	 * Leaves rozvrhovaAkce unset, and the delegating getters need it assigned before they are
	 * called.
	 */
	public RozvrhItemRozvrhovaAkce() {
	}
	
	public RozvrhItemRozvrhovaAkce(RozvrhovaAkce rozvrhovaAkce) {
		// Spring's Assert throws IllegalArgumentException with this message when the action is
		// null, so every item built by this constructor has an action to delegate to.
		Assert.notNull(rozvrhovaAkce,"rozvrhovaAkce nesmi byt null!");
		this.rozvrhovaAkce = rozvrhovaAkce;
	}

	@Override
	public String getPredmet() {
		// Joins the department and subject codes with a slash, so ABC and XYZ give ABC/XYZ.
		// RozvrhOsaYItem.removeAllItemsWithPredmet matches against this text, ignoring case. A
		// null part is concatenated as the text null.
		return rozvrhovaAkce.getPracZkr() + "/" + rozvrhovaAkce.getZkrPredm();
	}

	@Override
	public String getNazevPredmetu(Locale locale) {
		return rozvrhovaAkce.getNazevPredmetuLang(locale);
	}

	@Override
	public String getPracZkr() {
		return rozvrhovaAkce.getPracZkr();
	}

	@Override
	public String getZkrPredm() {
		return rozvrhovaAkce.getZkrPredm();
	}

	@Override
	public String getRokVarianty() {
		return rozvrhovaAkce.getRokVarianty();
	}

	@Override
	public String getRokPlatnosti() {
		return rozvrhovaAkce.getRokPlatnosti();
	}

	@Override
	public String getMistnost() {
		// Builds building-room, so ABC and 101 give ABC-101, and returns null if either part is
		// missing. RozvrhOsaY relies on that null to skip creating a date-and-room row for the
		// item.
		return (rozvrhovaAkce.getZkrBudovy() != null && rozvrhovaAkce.getCisloMistnosti() != null) ? rozvrhovaAkce.getZkrBudovy() + "-" + rozvrhovaAkce.getCisloMistnosti() : null;
	}

	@Override
	public String getZkrBudovy() {
		return rozvrhovaAkce.getZkrBudovy();
	}

	@Override
	public String getCisloMistnosti() {
		return rozvrhovaAkce.getCisloMistnosti();
	}

	@Override
	public Integer getObsazeni() {
		return rozvrhovaAkce.getObsazeni();
	}

	@Override
	public Integer getPlan() {
		// A stored plan of -1 is reported as null, so callers see no plan instead of a negative
		// number.
		return (rozvrhovaAkce.getPlan() == -1 ? null : rozvrhovaAkce.getPlan());
	}

	@Override
	public int getStartTime() {
		// Start and end come from getHodSkutOd and getHodSkutDo. RozvrhOsaY.addRozvrhItem refuses
		// the item if either is zero or below.
		return rozvrhovaAkce.getHodSkutOd();
	}

	@Override
	public int getEndTime() {
		return rozvrhovaAkce.getHodSkutDo();
	}

	@Override
	public char getDruhAkce() {
		// A fixed kind for items backed by a schedule action; RozvrhItemPrunikCasu returns 0 here.
		return 'R';
	}
	
	@Override
	public Long getReferencedIdno() {
		return rozvrhovaAkce.getRoakIdno();
	}

	@Override
	public Integer getTypAkce() {
		return rozvrhovaAkce.getTypAkce();
	}

	@Override
	public DenVTydnu getDenVTydnu() {
		return rozvrhovaAkce.getDen();
	}

	@Override
	public CasovaRada getCasovaRada() {
		return rozvrhovaAkce.getCasovaRada();
	}

	@Override
	public LocalDate getDatum() {
		// RozvrhOsaYItemDatum checks this date first and falls back to a one-day range from
		// getDatumOd to getDatumDo only when it is null.
		return rozvrhovaAkce.getDatum();
	}

	@Override
	public LocalDate getDatumOd() {
		return rozvrhovaAkce.getDatumOd();
	}

	@Override
	public LocalDate getDatumDo() {
		return rozvrhovaAkce.getDatumDo();
	}

	@Override
	public ValueLocalized getTypTydneStr() {
		return rozvrhovaAkce.getTydenStr();
	}

	@Override
	public char getTypTydne() {
		return rozvrhovaAkce.getTyden();
	}

	@Override
	public List<RozvrhovaAkceUcitel> getUcitele() {
		return rozvrhovaAkce.getUciteleAkce();
	}
	
	@Override
	public List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe() {
		return rozvrhovaAkce.getCasoprostorNekonaSe();
	}

	@Override
	public int getTydenOd() {
		return rozvrhovaAkce.getTydenOd();
	}

	@Override
	public int getTydenDo() {
		return rozvrhovaAkce.getTydenDo();
	}

	@Override
	public String getKontakt() {
		return rozvrhovaAkce.getKontakt();
	}

	@Override
	public ValueLocalized getPlatnostStr() {
		return rozvrhovaAkce.getPlatnostStr();
	}

	@Override
	public char getPlatnost() {
		return rozvrhovaAkce.getPlatnost();
	}

	@Override
	public String getOwner() {
		return rozvrhovaAkce.getOwner();
	}

	@Override
	public String getZakazaneAkce() {
		return rozvrhovaAkce.getZakazaneAkce();
	}
	
	public RozvrhovaAkce getRozvrhovaAkce() {
		return rozvrhovaAkce;
	}

	@Override
	public String getSemestr() {
		return rozvrhovaAkce.getSemestr();
	}
	
	@Override
	public String getStatutPredmetu() {
		return rozvrhovaAkce.getStatut();
	}
	
	/**
	 * Not an override, so only callers holding this concrete type can read getPocetJinych of the
	 * action.
	 */
	public int getPocetJinych() {
		return rozvrhovaAkce.getPocetJinych();
	}
	
	@Override
	public Long getGrupidno() {
		return rozvrhovaAkce.getGrupIdno();
	}

	@Override
	public String toString() {
		return "RozvrhItemRozvrhovaAkce{" +
				"rozvrhovaAkce=" + rozvrhovaAkce +
				'}';
	}
}
