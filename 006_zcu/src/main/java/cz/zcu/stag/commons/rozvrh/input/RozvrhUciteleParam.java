package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Generuje rozvrh vyučujícího.
 */
public class RozvrhUciteleParam extends RozvrhSemestruParam {
	protected Long   ucitIdno;
	/**Jmeno ucitele - pokud neni zname, dohleda se v databazi pri sestavovani informaci do zahlavi*/
	protected String ucitelJmeno;

	public RozvrhUciteleParam(RozvrhManager rozvrhManager, String rok, String semestr, Long ucitIdno) {
		// Type code 1 is passed to the parent for a teacher schedule, in contrast to 0 for a
		// student.
		super(rozvrhManager, 1, rok, semestr);
		this.ucitIdno = ucitIdno;
	}

	/**
	 * Returns klíč předka +{@link #ucitIdno}+{@code _}
	 */
	@Override
	public String getCacheKey() {
		return super.getCacheKey()+
		          ucitIdno  +"_";
	}

	/**
	 * Načte rozvrhové akce učitele a doplní k nim požadované časy typu 3.
	 */
	@Override
	public List callRozvrhSelect() {
		List result = RozvrhUtils.convertListRoakciToRozvrhItemList(rozvrhManager.getRozvrhDAO().selectRozvrhUcitele(ucitIdno, rok, semestr,
				zobrazitVsechnyAkce, vsechnyCasyKonani));
		// The conversion may return null; an empty list is used instead so the requested times can
		// still be appended.
		if (result == null) {
			result = new ArrayList(2);
		}
		// Requested times of type 3 for this teacher are appended after the scheduled events.
		List konz = RozvrhUtils.convertListPozadavkuToRozvrhItemList(rozvrhManager.getRozvrhPozadavkyDAO().selectPozadovaneCasyProRozvrh(rok, semestr,
				ucitIdno, null, new Integer(3)));
		if (konz != null) {
			result.addAll(konz);
		}
		return result;
	}

	@Override
	public String getTitle(RozvrhShowParam rozvrhShowParam) {
		return rozvrhShowParam.getResourceInfo().getString("common.Rozvrh.ucitele");
	}

	/**
	 * Vrátí informace do záhlaví rozvrhu učitele.
	 * <p>
	 * Pokud nemá informaci o jméně, tak si ho zkusí zjistit z databáze.
	 */
	@Override
	public List getTopInfo(RozvrhShowParam rozvrhShowParam) {
		List result = super.getTopInfo(rozvrhShowParam);
		if (ucitelJmeno == null) {
			Map ucitelInfo = rozvrhManager.getProhlizeniDAO().selectUcitelInfo(ucitIdno, "cs");
			// A missing record is stored as an empty string rather than null, so the lookup
			// happens at most once and the teacher row is still added with an empty name.
			ucitelJmeno = ucitelInfo == null ? "" : (String) ucitelInfo.get("ucitel");
		}
		if (ucitelJmeno != null) {
			result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString("common.Ucitel"), ucitelJmeno));
		}
		return result;
	}

	@Override
	public String getFileName() {
		return "rozvrh_ucitel";
	}

	public Long getUcitIdno() {
		return ucitIdno;
	}
}
