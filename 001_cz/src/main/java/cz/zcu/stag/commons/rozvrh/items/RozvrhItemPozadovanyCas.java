/*
 * Adapts a requested schedule time to the RozvrhItem interface so it can be drawn like other
 * schedule items. Times, day, dates, week range, semester, year and owner are read from the
 * wrapped request. Course, room, occupancy and contact getters return null, because a request
 * carries none of these. addInfoLines builds the lines shown: the type name, an optional note, the
 * date range and the week type.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaUdalostNekonaSe;
import cz.zcu.stag.beans.rozvrh.PozadovanyCasProRozvrh;
import cz.zcu.stag.commons.rozvrh.Rozvrh;
import cz.zcu.util.resources.CommonValueLocalized;
import cz.zcu.util.resources.ValueLocalized;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

public class RozvrhItemPozadovanyCas extends RozvrhItem {
	/**
	 * getDruhAkce returns this kind code for every item of this class.
	 */
	public static final char DRUH_POZADAVEK_ROZVRH = 'O';
	private PozadovanyCasProRozvrh pozadovanyCas;

	public RozvrhItemPozadovanyCas(Rozvrh parentRozvrh, PozadovanyCasProRozvrh pozadovanyCas) {
		super(parentRozvrh);
		this.pozadovanyCas = pozadovanyCas;
	}

	/**
	 * Uses the superclass's no-argument constructor, so no parent schedule is passed.
	 */
	public RozvrhItemPozadovanyCas(PozadovanyCasProRozvrh pozadovanyCas) {
		this.pozadovanyCas = pozadovanyCas;
	}
	public PozadovanyCasProRozvrh getPozadovanyCas() {
		return pozadovanyCas;
	}



	public void addInfoLines() {
		// Clearing first means a repeated call rebuilds the lines instead of adding duplicates.
		// The first line's text comes from the name table indexed by getTypAkce.
		infoLines.clear();
		infoLines.add(new RozvrhItemInfoLineCustom(this, PLNE_NAZVY_TYPY_AKCI_CZ[getTypAkce().intValue()], "rozvrhRoakPredmSpacer"));
		if (!HelperFunctions.isEmpty(pozadovanyCas.getPoznamka())) {
			// A non-empty note adds a separate line set in a small Arial font.
			RozvrhItemInfoLineCustom item = new RozvrhItemInfoLineCustom(this, pozadovanyCas.getPoznamka(), Integer.valueOf(24));
			item.setFontName("arial.ttf");
			item.setFontSize(7f);
			infoLines.add(item);
		}


		infoLines.add(new RozvrhItemInfoLineDatumOdDo(this));
		infoLines.add(new RozvrhItemInfoLineTypTydne(this));
	}
	public int getStartTime() {
		return pozadovanyCas.getCasOd();
	}
	public int getEndTime() {
		return pozadovanyCas.getCasDo();
	}
	public char getDruhAkce() {
		return DRUH_POZADAVEK_ROZVRH;
	}

	public Long getReferencedIdno() {
		return pozadovanyCas.getUcpcIdno();
	}

	public Integer getTypAkce() {
		// The event type is the request's restriction type plus 13, so restriction type 0 gives
		// type 13; addInfoLines uses this value as the index into the name table.
		return pozadovanyCas.getTypOmezeni() + 13;
	}

	public DenVTydnu getDenVTydnu() {
		return pozadovanyCas.getDen();
	}

	public CasovaRada getCasovaRada() {
		return null;
	}

	public String getPredmet() {
		return null;
	}

	@Override
	public String getNazevPredmetu(Locale locale) {
		return null;
	}

	public String getPracZkr() {
		return null;
	}

	public String getZkrPredm() {
		return null;
	}

	public String getRokVarianty() {
		// The variant year and the validity year both return the request's year of validity.
		return pozadovanyCas.getRokPlatnosti();
	}

	public String getRokPlatnosti() {
		return pozadovanyCas.getRokPlatnosti();
	}

	public String getSemestr() {
		return pozadovanyCas.getSemestr();
	}

	public String getMistnost() {
		return null;
	}

	public String getZkrBudovy() {
		return null;
	}

	public String getCisloMistnosti() {
		return null;
	}

	public Integer getObsazeni() {
		return null;
	}

	public Integer getPlan() {
		return null;
	}

	public LocalDate getDatum() {
		return pozadovanyCas.getDatum();
	}
	public LocalDate getDatumOd() {
		return pozadovanyCas.getDatumOd();
	}
	public LocalDate getDatumDo() {
		return pozadovanyCas.getDatumDo();
	}

	public ValueLocalized getTypTydneStr() {
		// Maps the week code to Czech and English labels: K every, L odd, S even, and any other
		// code "other".
		String valueCz = getTypTydne() == 'K' ? "Každý" : (
				getTypTydne() == 'L' ? "Lichý" : (getTypTydne() == 'S' ? "Sudý" : "Jiný"));
		String valueEn = getTypTydne() == 'K' ? "Every" : (
			getTypTydne() == 'L' ? "Odd" : (getTypTydne() == 'S' ? "Even" : "Other"));
		return new CommonValueLocalized(valueCz, valueEn);
	}
	public char getTypTydne() {
		return pozadovanyCas.getTyden();
	}

	public List getUcitele() {
		// Builds a new one-element list each call, holding the request's teacher.
		List result = new ArrayList(1);
		result.add(pozadovanyCas.getRozvrhovaAkceUcitel());
		return result;
	}

	@Override
	public List<CasoprostorovaUdalostNekonaSe> getCasoprostorNekonaSe() {
		// A request has no cancelled events, so an empty list is returned.
		return Collections.EMPTY_LIST;
	}


	public int getTydenOd() {
		return pozadovanyCas.getTydenOd();
	}

	public int getTydenDo() {
		return pozadovanyCas.getTydenDo();
	}

	public String getKontakt() {
		return null;
	}

	@Override
	public ValueLocalized getPlatnostStr() {
		return null;
	}

	public char getPlatnost() {
		// Every request reports validity 'A'.
		return 'A';
	}

	public String getOwner() {
		return pozadovanyCas.getOwner();
	}
	
	@Override
	public String getZakazaneAkce() {
		return null;
	}
}
