/*
 * Adapts a CasoprostorovaAkce to the RozvrhItem contract so it can be placed, coloured, ordered
 * and described like any other schedule item. Each overridden getter reads the matching value
 * straight from the wrapped object, with no caching or conversion, so changes to that object show
 * up on the next call. Only getMistnost combines two of its values.
 */
package cz.zcu.stag.commons.rozvrh.items;

import cz.zcu.stag.beans.ciselniky.CasovaRada;
import cz.zcu.stag.beans.kalendar.DenVTydnu;
import cz.zcu.stag.beans.rozvrh.CasoprostorovaAkce;

import java.util.List;
import java.util.Locale;

import org.joda.time.DateMidnight;

/**
 * Položka rozvrhu vzniklá z {@link CasoprostorovaAkce}.
 * <p/>
 * Obsahuje základní údaje o položce rozvrhu vzniklá z {@link CasoprostorovaAkce}.
 * <p/>
 */
public class RozvrhItemCasoprostorovaAkce extends RozvrhItem {
	
	/**
	 * The wrapped action; every getter dereferences it, so it must be non-null before any getter
	 * is called.
	 */
	private CasoprostorovaAkce casoprostorovaAkce;
	
	/**
	 * Uses the no-argument parent constructor, so parent stays null until setParent is called.
	 */
	public RozvrhItemCasoprostorovaAkce(CasoprostorovaAkce casoprostorovaAkce) {
		this.casoprostorovaAkce = casoprostorovaAkce;
	}

	@Override
	public String getPredmet() {
		return casoprostorovaAkce.getNazev();
	}
	
	@Override
	public String getNazevPredmetu(Locale locale) {
		return casoprostorovaAkce.getNazevPredmetuLang(locale);
	}
	
	@Override
	public String getPracZkr() {
		return casoprostorovaAkce.getPracZkr();
	}
	
	@Override
	public String getZkrPredm() {
		return casoprostorovaAkce.getZkrPredm();
	}
	
	@Override
	public String getRokVarianty() {
		return casoprostorovaAkce.getRokVarianty();
	}
	
	@Override
	public String getRokPlatnosti() {
		return casoprostorovaAkce.getRokPlatnosti();
	}
	
	@Override
	public String getSemestr() {
		return casoprostorovaAkce.getSemestr();
	}
	
	@Override
	public String getMistnost() {
		// Builds the room label only when both parts exist: building "UC" and room "101" give
		// "UC-101", while a missing building or room number gives null rather than a partial
		// label.
		return (casoprostorovaAkce.getZkrBudovy() != null && casoprostorovaAkce.getCisloMistnosti() != null) ?
				casoprostorovaAkce.getZkrBudovy() + "-" + casoprostorovaAkce.getCisloMistnosti() : null;
	}

	@Override
	public String getZkrBudovy() {
		return casoprostorovaAkce.getZkrBudovy();
	}
	
	@Override
	public String getCisloMistnosti() {
		return casoprostorovaAkce.getCisloMistnosti();
	}

	@Override
	public Integer getKapacitaMistnosti() {
		return casoprostorovaAkce.getKapacitaMistnosti();
	}
	
	@Override
	public Integer getObsazeni() {
		return casoprostorovaAkce.getObsazeni();
	}
	
	@Override
	public Integer getPlan() {
		return casoprostorovaAkce.getPlan();
	}

	@Override
	public int getStartTime() {
		// The actual start and end values feed koliduje and the time strings in RozvrhItem, so
		// both must use the same unit that StagBeanUtils.minuteToDayTime expects.
		return casoprostorovaAkce.getHodSkutOd();
	}

	@Override
	public int getEndTime() {
		return casoprostorovaAkce.getHodSkutDo();
	}

	@Override
	public char getDruhAkce() {
		return casoprostorovaAkce.getDruhAkce();
	}

	@Override
	public Long getReferencedIdno() {
		return casoprostorovaAkce.getReferencedIdno();
	}

	@Override
	public Integer getTypAkce() {
		return casoprostorovaAkce.getTypAkce();
	}

	@Override
	public DenVTydnu getDenVTydnu() {
		return casoprostorovaAkce.getDen();
	}

	@Override
	public CasovaRada getCasovaRada() {
		return casoprostorovaAkce.getCasovaRada();
	}
	
	@Override
	public DateMidnight getDatum() {
		return casoprostorovaAkce.getDatum();
	}

	@Override
	public DateMidnight getDatumOd() {
		return casoprostorovaAkce.getDatumOd();
	}

	@Override
	public DateMidnight getDatumDo() {
		return casoprostorovaAkce.getDatumDo();
	}

	@Override
	public String getTypTydneStr() {
		return casoprostorovaAkce.getTydenStr();
	}

	@Override
	public char getTypTydne() {
		// This character drives isVRadkuRozvrhuPred ordering ('K' first, 'L'/'S' before 'J') and
		// isTydenJiny.
		return casoprostorovaAkce.getTyden();
	}

	@Override
	public List getUcitele() {
		// addInfoLines adds one teacher line per element of this list and skips teachers entirely
		// when it is null.
		return casoprostorovaAkce.getUciteleAkce();
	}

	@Override
	public int getTydenOd() {
		return casoprostorovaAkce.getTydenOd();
	}

	@Override
	public int getTydenDo() {
		return casoprostorovaAkce.getTydenDo();
	}

	@Override
	public String getKontakt() {
		return casoprostorovaAkce.getKontakt();
	}

	@Override
	public String getPlatnostStr() {
		return casoprostorovaAkce.getPlatnostStr();
	}

	@Override
	public char getPlatnost() {
		return casoprostorovaAkce.getPlatnost();
	}

	public CasoprostorovaAkce getCasoprostorovaAkce() {
		return casoprostorovaAkce;
	}
}
