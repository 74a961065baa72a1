/*
 * Holds a set of overrides for one RozvrhovaAkce: Mistnost, DenVTydnu, Krouzek, Ucitel,
 * PredmetPlanu, KalendarItem, the week fields and the skutHod fields, each null until set. Values
 * come from constructor arguments, or from a StagEntity sorted by its entity type. They can also
 * come from a chain of OsaYItemWidget rows walked up to the root, or from the non-null overrides
 * of another AkceAlternativeParams. The plain getters for Mistnost, DenVTydnu, Ucitel, the weeks
 * and the hours return the override, or else the action's own value. Krouzek, plan and
 * kalendarItem have no fallback, and the *Alternative getters expose only the raw fields.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.beans.kalendar.ObdobiTydnuSemestruProDen;
import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;
import cz.zcu.stag.rozvrheditor.gui.osay.OsaYItemWidget;
import cz.zcu.stag.rozvrheditor.utils.RoakceUtils;

public class AkceAlternativeParamsImpl implements AkceAlternativeParams {
	private RozvrhovaAkce rozvrhovaAkce;
	/**
	 * Each override field stays null until set; null makes the matching plain getter fall back to
	 * rozvrhovaAkce where a fallback exists.
	 */
	private Mistnost mistnost = null;
	private DenVTydnu den = null;
	private KalendarItem kalendarItem = null;
	private Krouzek krouzek = null;
	private Ucitel ucitel = null;
	private PredmetPlanu plan = null;
	private String tyden;
	private Integer tydenOd;
	private Integer tydenDo;
	private Integer skutHodOd;
	private Integer skutHodDo;
	/**
	 * Defaults to true; only the Krouzek, Ucitel and StagEntity constructors and
	 * setByOtherAlternativeParams (also used by the copy constructors) change it.
	 */
	private boolean paramsAdded = true;

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce) {
		this.rozvrhovaAkce = rozvrhovaAkce;
	}

	/**
	 * A skutHodOd or skutHodDo of null or 0 leaves the action's own hours in effect; see
	 * getSkutHodOd.
	 */
	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce,
			Integer skutHodOd, Integer skutHodDo) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.skutHodOd = skutHodOd;
		this.skutHodDo = skutHodDo;
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, Mistnost mistnost) {
		this.mistnost = mistnost;
		this.rozvrhovaAkce = rozvrhovaAkce;
	}
	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, Mistnost mistnost, 
			Integer skutHodOd, Integer skutHodDo) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.mistnost = mistnost;
		this.skutHodOd = skutHodOd;
		this.skutHodDo = skutHodDo;
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, DenVTydnu den) {
		this.den = den;
		this.rozvrhovaAkce = rozvrhovaAkce;
	}
	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, DenVTydnu den,
			Integer skutHodOd, Integer skutHodDo) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.den = den;
		this.skutHodOd = skutHodOd;
		this.skutHodDo = skutHodDo;
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, KalendarItem kalendarItem) {
		this.kalendarItem = kalendarItem;
		this.rozvrhovaAkce = rozvrhovaAkce;
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, Krouzek krouzek, boolean paramsAdded) {
		this.krouzek = krouzek;
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.paramsAdded = paramsAdded;
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce,
			KalendarItem kalendarItem, Integer skutHodOd, Integer skutHodDo) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.kalendarItem = kalendarItem;
		this.skutHodOd = skutHodOd;
		this.skutHodDo = skutHodDo;
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, Ucitel ucitel, boolean paramsAdded) {
		this.ucitel = ucitel;
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.paramsAdded = paramsAdded;
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, PredmetPlanu plan) {
		this.plan = plan;
		this.rozvrhovaAkce = rozvrhovaAkce;
	}
	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce,
			PredmetPlanu plan, Integer skutHodOd, Integer skutHodDo) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.plan = plan;
		this.skutHodOd = skutHodOd;
		this.skutHodDo = skutHodDo;
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, Mistnost mistnost, DenVTydnu den) {
		this.mistnost = mistnost;
		this.den = den;
		this.rozvrhovaAkce = rozvrhovaAkce;
	}
	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, Mistnost mistnost, DenVTydnu den,
			Integer skutHodOd, Integer skutHodDo) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.mistnost = mistnost;
		this.den = den;
		this.skutHodOd = skutHodOd;
		this.skutHodDo = skutHodDo;
	}

	/**
	 * @param radek pozor, chod k root
	 */
	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, OsaYItemWidget radek) {
		// Fills overrides from the row and from each of its ancestors; see setByOsaYItem.
		this.rozvrhovaAkce = rozvrhovaAkce;
		setByOsaYItem(radek);
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, AkceAlternativeParams source) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		setByOtherAlternativeParams(source);
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, StagEntity entity,
			Integer skutHodOd, Integer skutHodDo, boolean paramsAdded) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.paramsAdded = paramsAdded;
		this.skutHodOd = skutHodOd;
		this.skutHodDo = skutHodDo;
		// Runs after the hours are stored, and setByStagEntity never touches skutHodOd or
		// skutHodDo, so they survive; a DEN or DATUM entity may still set the week fields.
		setByStagEntity(entity);
	}

	public AkceAlternativeParamsImpl(RozvrhovaAkce rozvrhovaAkce, StagEntity entity,
			RoakceUtils.AkceTydenInfo tydenInfo, boolean paramsAdded) {
		this.rozvrhovaAkce = rozvrhovaAkce;
		this.paramsAdded = paramsAdded;
		setByStagEntity(entity);
		// Applied after setByStagEntity, so a non-null tydenInfo replaces any week values a DEN or
		// DATUM entity set; when tydenInfo is null those values stay.
		if (tydenInfo != null) {
			this.tyden = tydenInfo.getTyden();
			this.tydenOd = tydenInfo.getTydenOd();
			this.tydenDo = tydenInfo.getTydenDo();
		}
	}

	public AkceAlternativeParamsImpl(AkceAlternativeParams source) {
		// Takes the action reference from source first, so the fallback getters use the same
		// action. It then copies source's non-null overrides and its paramsAreAdded flag.
		this.rozvrhovaAkce = source.getRozvrhovaAkce();
		setByOtherAlternativeParams(source);
	}

	@Override
	public Mistnost getMistnost() {
		// Falls back to the action's Mistnost when no override is set, so rozvrhovaAkce must be
		// non-null for this call.
		return mistnost == null?rozvrhovaAkce.getMistnost():mistnost;
	}

	/**
	 * Stores the entity in the field that matches its entity type, replacing any earlier override
	 * of that type. A null entity, or a type with no case, changes nothing.
	 */
	public void setByStagEntity(StagEntity entity) {
		if (entity == null) {
			return;
		}
		switch (entity.getEntityType()) {
			case StagEntity.ENTITY_TYPE_MISTNOST:
				this.mistnost = (Mistnost)entity;
				break;
			case StagEntity.ENTITY_TYPE_KROUZEK:
				this.krouzek = (Krouzek)entity;
				break;
			case StagEntity.ENTITY_TYPE_PLAN:
				// A PLAN-typed entity is stored only when it is a PredmetPlanu; otherwise it is
				// ignored.
				if (entity instanceof PredmetPlanu) {
					this.plan = (PredmetPlanu)entity;
				}
				break;
			case StagEntity.ENTITY_TYPE_UCITEL:
				this.ucitel = (Ucitel)entity;
				break;
			case StagEntity.ENTITY_TYPE_DEN:
				this.den = (DenVTydnu)entity;
				// For an action whose own tyden is TYDEN_KAZDY, the week range is taken from the
				// semester week period of the chosen day, when settings return one. The test reads
				// the action's tyden, not this object's override.
				if ((rozvrhovaAkce != null) && (CasoprostorovaUdalost.TYDEN_KAZDY.equals(rozvrhovaAkce.getTyden()))) {
					ObdobiTydnuSemestruProDen obdobi =
							CommonProgramSettings.getInstance().getObdobiTydnuSemestru().
							getObdobiTydnuSemestruProDen(den.getDen());
					if (obdobi != null) {
    					this.tydenOd = obdobi.getTydenOd();
    					this.tydenDo = obdobi.getTydenDo();
					}
				}
				break;
			case StagEntity.ENTITY_TYPE_DATUM:
				this.kalendarItem = (KalendarItem)entity;
				// A single date fixes the day and sets tyden to "J" (TYDEN_JINY). The range
				// becomes that one week, e.g. a date in week 7 gives tydenOd = tydenDo = 7.
				this.den = DenVTydnu.getDenVTydnu(kalendarItem.getRozvrhDen());
				this.tyden = "J";
				this.tydenOd = kalendarItem.getCisloTydne();
				this.tydenDo = kalendarItem.getCisloTydne();
				break;
		}
		
	}
	/**
	 * @param radek pozor, chod k root!
	 */
	public void setByOsaYItem(OsaYItemWidget radek) {
		// Walks from the given row through getParent up to the root and applies each bean. An
		// ancestor is applied after its descendant, so an ancestor's entity of the same type
		// overwrites the row's.
		while (radek != null) {
			setByStagEntity(radek.getBean());
			radek = radek.getParent();
		}
	}

	/**
	 * Merges overrides: only non-null *Alternative values replace this object's fields, so a field
	 * keeps its value where the source has none. A null source changes nothing.
	 */
	public void setByOtherAlternativeParams(AkceAlternativeParams alternativeParams) {
		if (alternativeParams == null) {
			return;
		}
		if (alternativeParams.getDenAlternative() != null) {
			this.den = alternativeParams.getDenAlternative();
		}
		if (alternativeParams.getMistnostAlternative() != null) {
			this.mistnost = alternativeParams.getMistnostAlternative();
		}
		if (alternativeParams.getKrouzekAlternative() != null) {
			this.krouzek = alternativeParams.getKrouzekAlternative();
		}
		if (alternativeParams.getUcitelAlternative() != null) {
			this.ucitel = alternativeParams.getUcitelAlternative();
		}
		if (alternativeParams.getPlanAlternative() != null) {
			this.plan = alternativeParams.getPlanAlternative();
		}
		if (alternativeParams.getKalendarItemAlternative() != null) {
			this.kalendarItem = alternativeParams.getKalendarItemAlternative();
		}
		if (alternativeParams.getTydenAlternative() != null) {
			this.tyden = alternativeParams.getTydenAlternative();
		}
		if (alternativeParams.getTydenOdAlternative() != null) {
			this.tydenOd = alternativeParams.getTydenOdAlternative();
		}
		if (alternativeParams.getTydenDoAlternative() != null) {
			this.tydenDo = alternativeParams.getTydenDoAlternative();
		}
		if (alternativeParams.getSkutHodOdAlternative() != null) {
			this.skutHodOd = alternativeParams.getSkutHodOdAlternative();
		}
		if (alternativeParams.getSkutHodDoAlternative() != null) {
			this.skutHodDo = alternativeParams.getSkutHodDoAlternative();
		}
		// Unlike the fields above, the flag is copied every time, even when false.
		this.paramsAdded = alternativeParams.paramsAreAdded();
	}

	@Override
	public RozvrhovaAkce getRozvrhovaAkce() {
		return rozvrhovaAkce;
	}

	@Override
	public DenVTydnu getDen() {
		return den == null?rozvrhovaAkce.getDen():den;
	}

	@Override
	public KalendarItem getKalendarItem() {
		// No fallback: returns null unless a KalendarItem override was set.
		return kalendarItem;
	}

	@Override
	public Krouzek getKrouzek() {
		return krouzek;
	}

	@Override
	public Ucitel getUcitel() {
		// Falls back to getUcitel() of the object the action's getUcitel() returns, or null when
		// that object is null.
		return ucitel == null?(rozvrhovaAkce.getUcitel() == null?null:rozvrhovaAkce.getUcitel().getUcitel()):ucitel;
	}

	@Override
	public PredmetPlanu getPlan() {
		return plan;
	}

	@Override
	public String getTyden() {
		// Returns the override or the action's tyden; tydenOd and tydenDo below follow the same
		// pattern.
		return tyden == null?rozvrhovaAkce.getTyden():tyden;
	}

	@Override
	public Integer getTydenOd() {
		return tydenOd == null?rozvrhovaAkce.getTydenOd():tydenOd;
	}

	@Override
	public Integer getTydenDo() {
		return tydenDo == null?rozvrhovaAkce.getTydenDo():tydenDo;
	}

	@Override
	public Integer getSkutHodOd() {
		// A stored 0 counts as unset, like null, e.g. skutHodOd = 0 returns the action's
		// getHodSkutOd().
		return skutHodOd == null || skutHodOd == 0?rozvrhovaAkce.getHodSkutOd():skutHodOd;
	}

	@Override
	public Integer getSkutHodDo() {
		return skutHodDo == null || skutHodDo == 0?rozvrhovaAkce.getHodSkutDo():skutHodDo;
	}

	@Override
	public boolean paramsAreAdded() {
		return paramsAdded;
	}

	@Override
	public Mistnost getMistnostAlternative() {
		// The *Alternative getters return the raw fields without fallback;
		// setByOtherAlternativeParams copies from these.
		return mistnost;
	}

	@Override
	public DenVTydnu getDenAlternative() {
		return den;
	}

	@Override
	public KalendarItem getKalendarItemAlternative() {
		return kalendarItem;
	}

	@Override
	public Krouzek getKrouzekAlternative() {
		return krouzek;
	}

	@Override
	public Ucitel getUcitelAlternative() {
		return ucitel;
	}

	@Override
	public PredmetPlanu getPlanAlternative() {
		return plan;
	}

	@Override
	public String getTydenAlternative() {
		return tyden;
	}

	@Override
	public Integer getTydenOdAlternative() {
		return tydenOd;
	}

	@Override
	public Integer getTydenDoAlternative() {
		return tydenDo;
	}

	@Override
	public Integer getSkutHodOdAlternative() {
		return skutHodOd;
	}

	@Override
	public Integer getSkutHodDoAlternative() {
		return skutHodDo;
	}

	/**
	 * Passing null to these setters removes the override, so the plain getter falls back again
	 * where it has a fallback.
	 */
	public void setMistnostAlternative(Mistnost mistnost) {
		this.mistnost = mistnost;
	}

	public void setDenAlternative(DenVTydnu den) {
		this.den = den;
	}

	public void setKalendarItemAlternative(KalendarItem kalendarItem) {
		this.kalendarItem = kalendarItem;
	}

	public void setKrouzekAlternative(Krouzek krouzek) {
		this.krouzek = krouzek;
	}

	public void setUcitelAlternative(Ucitel ucitel) {
		this.ucitel = ucitel;
	}

	public void setPlanAlternative(PredmetPlanu plan) {
		this.plan = plan;
	}

	public void setTydenAlternative(String tyden) {
		this.tyden = tyden;
	}

	public void setTydenOdAlternative(Integer tydenOd) {
		this.tydenOd = tydenOd;
	}

	public void setTydenDoAlternative(Integer tydenDo) {
		this.tydenDo = tydenDo;
	}

	public void setSkutHodOdAlternative(Integer skutHodOd) {
		this.skutHodOd = skutHodOd;
	}

	public void setSkutHodDoAlternative(Integer skutHodDo) {
		this.skutHodDo = skutHodDo;
	}
}
