package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;
import java.util.Map;

/**
 * Generuje rozvrh studenta.
 */
public class RozvrhStudentaParam extends RozvrhSemestruParam {
	protected String osCislo;
	/**Jestli se vypise predzapisovy rozvrh, nebo klasicky*/
	protected boolean predzapisovyRozvrh   = false;
	/**Jestli se vypise stary predzapisovy rozvrh, nebo novy*/
	protected boolean staryPredzapisovyRozvrh = false;
	/** Jestli se vrátí i statut předmětu. */
	protected boolean vracetStatutPredmetu = false;
	/**Jmeno studenta - pokud neni zname, dohleda se v databazi pri sestavovani informaci do zahlavi */
	protected String  studentJmeno   = null;


	public RozvrhStudentaParam(RozvrhManager rozvrhManager, String rok, String semestr, String osCislo, boolean predzapisovyRozvrh) {
		// Type code 0 is passed to the parent for a student schedule; the teacher schedule passes
		// 1.
		super(rozvrhManager, 0, rok, semestr);
		this.osCislo = osCislo;
		this.predzapisovyRozvrh = predzapisovyRozvrh;
	}
	
	public RozvrhStudentaParam(RozvrhManager rozvrhManager, String rok, String semestr, String osCislo, boolean predzapisovyRozvrh, boolean staryPredzapisovyRozvrh) {
		super(rozvrhManager, 0, rok, semestr);
		this.osCislo = osCislo;
		this.predzapisovyRozvrh = predzapisovyRozvrh;
		this.staryPredzapisovyRozvrh = staryPredzapisovyRozvrh;
	}
	
	/** Vrátí i statut předmětu. */
	public RozvrhStudentaParam(RozvrhManager rozvrhManager, String rok, String semestr, String osCislo, boolean predzapisovyRozvrh, 
			boolean staryPredzapisovyRozvrh, boolean vracetStatutPredmetu) {
		super(rozvrhManager, 0, rok, semestr);
		this.osCislo = osCislo;
		this.predzapisovyRozvrh = predzapisovyRozvrh;
		this.staryPredzapisovyRozvrh = staryPredzapisovyRozvrh;
		this.vracetStatutPredmetu = vracetStatutPredmetu;
	}

	/**
	 * Returns klíč předka +{@link #osCislo}+{@code _}+{@link #predzapisovyRozvrh}+{@code _}+{@link #staryPredzapisovyRozvrh}+{@code _}
	 * +{@link #vracetStatutPredmetu}+{@code _}
	 */
	@Override
	public String getCacheKey() {
		// Every flag that changes the query result is part of the key, so two instances that
		// differ only in a flag never share a cached entry. A new field that changes the result
		// must be appended here and in removeKlasickyRozvrhStudentaZCache().
		return super.getCacheKey()+
		          osCislo            +"_"+
		          predzapisovyRozvrh +"_"+
		          staryPredzapisovyRozvrh +"_"+
		          vracetStatutPredmetu+"_";
	}

	/** Do cache se uklada pouze predzapisovy rozvrh. */
	@Override
	public boolean isCached() {
		// Only pre-enrolment schedules are cached; classic ones are loaded again on each call.
		return predzapisovyRozvrh;
	}

	/**
	 * Odstraní rozvrh z cache podle {@link #getCacheKey()} a spolu s ním i klasický rozvrh studenta.
	 */
	@Override
	public void removeRozvrhFromCache() {
		// The key removed here is the current instance's own key; the classic keys are removed as
		// well, so a call on a pre-enrolment instance also clears the student's classic schedule.
		rozvrhManager.removeRozvrhFromCache(getCacheKey());
		// odstrani se i klasicky rozvrh
		removeKlasickyRozvrhStudentaZCache();
	}

	/**
	 * Odstraní z cache klasický rozvrh studenta (se statutem předmětu i bez něj).
	 */
	public void removeKlasickyRozvrhStudentaZCache() {
		// Must rebuild the exact key getCacheKey() gives for a classic schedule, one for each
		// value of vracetStatutPredmetu, so any change to the key order or the "_" separators in
		// getCacheKey() must be made here too.
		rozvrhManager.removeRozvrhFromCache(super.getCacheKey()+
				                  osCislo            +"_"+
				                  false              +"_"+ // predzapisovyRozvrh
				                  false              +"_"+ // staryPredzapisovyRozvrh
				                  false              +"_"); // vracetStatutPredmetu
		rozvrhManager.removeRozvrhFromCache(super.getCacheKey()+
				                  osCislo            +"_"+
				                  false              +"_"+ // predzapisovyRozvrh
				                  false              +"_"+ // staryPredzapisovyRozvrh
				                  true               +"_"); // vracetStatutPredmetu
	}

	/**
	 * Načte položky rozvrhu studenta (předzápisového nebo klasického).
	 */
	@Override
	public List callRozvrhSelect() {
		// The pre-enrolment query ignores zobrazitVsechnyAkce, vsechnyCasyKonani and
		// vracetStatutPredmetu; those flags only apply to the classic schedule.
		if (predzapisovyRozvrh) {
			return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudentaPredzapis(osCislo,rok,semestr,false));
		} else {
			return RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhStudenta(osCislo,rok,semestr,zobrazitVsechnyAkce,false,
					vsechnyCasyKonani,vracetStatutPredmetu));
		}
	}

	@Override
	public String getTitle(RozvrhShowParam rozvrhShowParam) {
		return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.studenta");
	}

	/**
	 * Vrátí informace do záhlaví rozvrhu studenta.
	 * <p>
	 * Pokud nemá informaci o jméně, tak si ho zkusí zjistit z databáze.
	 */
	@Override
	public List getTopInfo(RozvrhShowParam rozvrhShowParam) {
		List result = super.getTopInfo(rozvrhShowParam);
		// The name is looked up once and then kept in the field. If the lookup returns no rows it
		// stays null, so a later call queries again.
		if (studentJmeno == null) {
			List infoList = rozvrhManager.getProhlizeniDAO().selectStudentInfo(osCislo, "cs");
			if (infoList.size() > 0) {
				studentJmeno = (String) ((Map) infoList.get(0)).get("student");
			}
		}
		result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Osobni.cislo"), osCislo));
		// The student row is shown only when a name is known; the personal number is always shown.
		if (studentJmeno != null) {
			result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Student"), studentJmeno));
		}
		return result;
	}

	@Override
	public String getFileName() {
		// Diacritics are removed from the personal number so the file name stays plain.
		return "rozvrh_student_celorocne_"+HelperFunctions.removeDiakritika(osCislo);
	}

	public String getOsCislo() {
		return osCislo;
	}

	public boolean isPredzapisovyRozvrh() {
		return predzapisovyRozvrh;
	}
	
	@Override
	public boolean isPredzapisovyRozvrhStudenta() {
		return predzapisovyRozvrh;
	}
	
	@Override
	public boolean isNovyPredzapisovyRozvrhStudenta() {
		return predzapisovyRozvrh && !staryPredzapisovyRozvrh;
	}

	public boolean isStaryPredzapisovyRozvrh() {
		return staryPredzapisovyRozvrh;
	}
	
	public boolean isVracetStatutPredmetu() {
		return vracetStatutPredmetu;
	}
}
