/*
 * Declares a schedule action's parameters in two sets. In AkceAlternativeParamsImpl the plain
 * getters fall back to the RozvrhovaAkce's own values, while the *Alternative getters return only
 * the override or null.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

public interface AkceAlternativeParams {
	public RozvrhovaAkce getRozvrhovaAkce();
	public Mistnost getMistnost();
	public DenVTydnu getDen();
	public Krouzek getKrouzek();
	public Ucitel getUcitel();
	public PredmetPlanu getPlan();
	public KalendarItem getKalendarItem();
	public Integer getTydenOd();
	public Integer getTydenDo();
	public String getTyden();
	public Integer getSkutHodOd();
	public Integer getSkutHodDo();
	/**
	 * Tells whether the parameters count as added; AkceAlternativeParamsImpl copies this flag
	 * along with the overrides.
	 */
	public boolean paramsAreAdded();
	public Mistnost getMistnostAlternative();
	public DenVTydnu getDenAlternative();
	public KalendarItem getKalendarItemAlternative();
	public Krouzek getKrouzekAlternative();
	public Ucitel getUcitelAlternative();
	public PredmetPlanu getPlanAlternative();
	public String getTydenAlternative();
	public Integer getTydenOdAlternative();
	public Integer getTydenDoAlternative();
	public Integer getSkutHodOdAlternative();
	public Integer getSkutHodDoAlternative();
}
