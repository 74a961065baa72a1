/*
 * Represents one time slot on one date in a schedule of overlapping times, sized by how many
 * teachers and students its CasData lists for that slot. Start and end come from CasData, and
 * date, weekday and time series from DatumData. The subject, week and validity accessors of
 * RozvrhItem return null or zero, and the room accessors return fixed text. getHtmlClass turns the
 * count into a CSS class by comparing it with the parent's maximum, and addInfoLines attaches one
 * info line built from this item.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkceUcitel;
import cz.zcu.util.resources.ValueLocalized;

import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class RozvrhItemPrunikCasu extends RozvrhItem{

	private CasData casData;
	private DatumData datumData;

	public RozvrhItemPrunikCasu(CasData casData, DatumData datumData) {
		this.casData = casData;
		this.datumData = datumData;
	}

	/**
	 * A null list counts as zero, so a slot with two teachers and no student list yields 2.
	 */
	public int getCount() {
		return (casData.getUcitele() == null ? 0 : casData.getUcitele().size()) + (casData.getStudenti() == null ? 0 : casData.getStudenti().size());
	}

	public CasData getCasData() {
		return casData;
	}
	
	@Override
	public boolean isShowTime() {
		return false;
	}

	@Override
	public void addInfoLines() {
		// Adds a single info line, which reads its data back from this item.
		infoLines.add(new RozvrhItemInfoLinePrunikCasu(this));
	}

	@Override
	public String getHtmlClass() {
		// Scales the count to tenths of the parent's maximum, then inverts it into a class suffix
		// in steps of ten. The cast binds to i before the multiplication, so the fraction is
		// dropped first. Example with a maximum of 50 and a count of 23: 50 / 10 = 5, i = 4.6,
		// truncated to 4, 100 - 40 = 60, giving vyuz_mist_tab_do60. A count of 60 gives 100 - 120
		// = -20, which is clamped to 10, and a count of 0 gives 100.
		double i = (double) getCount() / (parent.getPrunikCasuMaxCislo() / 10);
		return "vyuz_mist_tab_do" + ((100 - ((int) i * 10)) <= 0 ? 10 : ((100 - ((int) i * 10)) > 100 ? parent.getPrunikCasuMaxCislo() * 10 - getCount() * 10 + 10 : (100 - ((int) i * 10))));
	}

	@Override
	public int getStartTime() {
		return casData.getCasOd();
	}

	@Override
	public int getEndTime() {
		return casData.getCasDo();
	}

	@Override
	public LocalDate getDatum() {
		return datumData.getDatum();
	}

	@Override
	public LocalDate getDatumOd() {
		return datumData.getDatum();
	}

	@Override
	public LocalDate getDatumDo() {
		return datumData.getDatum();
	}

	@Override
	public DenVTydnu getDenVTydnu() {
		return datumData.getDen();
	}

	/**
	 * Returns the char 0 instead of a kind letter such as the 'R' of RozvrhItemRozvrhovaAkce.
	 * Together with the null id and type below, nothing here refers back to a stored schedule
	 * action.
	 */
	@Override
	public char getDruhAkce() {
		return 0;
	}

	@Override
	public Long getReferencedIdno() {
		return null;
	}

	@Override
	public Integer getTypAkce() {
		return null;
	}

	@Override
	public CasovaRada getCasovaRada() {
		return datumData.getCasovaRada();
	}

	@Override
	public String getPredmet() {
		return null;
	}

	@Override
	public String getNazevPredmetu(Locale locale) {
		return null;
	}

	@Override
	public String getPracZkr() {
		return null;
	}

	@Override
	public String getZkrPredm() {
		return null;
	}

	@Override
	public String getRokVarianty() {
		return null;
	}

	@Override
	public String getRokPlatnosti() {
		return null;
	}

	@Override
	public String getSemestr() {
		return null;
	}

	/**
	 * The three room getters return fixed non-null text, so in the dates-and-rooms axis of
	 * RozvrhOsaY.addRozvrhItem such an item passes the room check.
	 */
	@Override
	public String getMistnost() {
		return "YY";
	}

	@Override
	public String getZkrBudovy() {
		return "XX";
	}

	@Override
	public String getCisloMistnosti() {
		return "XX-YYY";
	}

	@Override
	public Integer getObsazeni() {
		return null;
	}

	@Override
	public Integer getPlan() {
		return null;
	}

	@Override
	public ValueLocalized getTypTydneStr() {
		return null;
	}

	@Override
	public char getTypTydne() {
		return 0;
	}

	@Override
	public List<RozvrhovaAkceUcitel> getUcitele() {
		return null;
	}

	@Override
	public List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe() {
		return null;
	}

	@Override
	public int getTydenOd() {
		return 0;
	}

	@Override
	public int getTydenDo() {
		return 0;
	}

	@Override
	public String getKontakt() {
		return null;
	}

	@Override
	public ValueLocalized getPlatnostStr() {
		return null;
	}

	@Override
	public char getPlatnost() {
		return 0;
	}

	@Override
	public String getOwner() {
		return null;
	}

	@Override
	public String getZakazaneAkce() {
		return null;
	}
}
