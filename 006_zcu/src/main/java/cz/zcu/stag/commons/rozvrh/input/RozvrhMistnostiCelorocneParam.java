/*
 * Timetable of one room, or of several rooms, over an arbitrary date range. The constructor picks
 * a per-date axis or a date-and-room axis from jeMistnostiVice. callRozvrhSelect counts matching
 * space-time actions before loading them and refuses ranges that exceed MAXIMALNI_POCET_AKCI. The
 * title and header rows follow the chosen axis or the same flag.
 */
package cz.zcu.stag.commons.rozvrh.input;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.commons.rozvrh.RozvrhShowParam;
import cz.zcu.stag.commons.rozvrh.RozvrhTooManyItemsException;
import cz.zcu.stag.commons.rozvrh.RozvrhUtils;
import cz.zcu.stag.commons.rozvrh.items.RozvrhTopInfo;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;

import java.util.List;

import org.joda.time.DateMidnight;

public class RozvrhMistnostiCelorocneParam extends RozvrhDatumOdDoParam {

	public static final int MAXIMALNI_POCET_AKCI = 5000; // maximalni pocet vysledku

	protected String zkrBudovy;
	protected String cisloMistnosti;
	protected boolean jeMistnostiVice;

	public RozvrhMistnostiCelorocneParam(RozvrhManager rozvrhManager, DateMidnight datumOd,
			DateMidnight datumDo, String zkrBudovy, String cisloMistnosti, boolean jeMistnostiVice) {
		// jeMistnostiVice true gives axis TYP_OSY_Y_DATUMY_A_MISTNOSTI, and false gives
		// TYP_OSY_Y_DATUMY.
		super(rozvrhManager, TYP_ROZVRHU_MISTNOST, jeMistnostiVice ? TYP_OSY_Y_DATUMY_A_MISTNOSTI
				: TYP_OSY_Y_DATUMY, datumOd, datumDo);
		this.zkrBudovy = zkrBudovy;
		this.cisloMistnosti = cisloMistnosti;
		this.jeMistnostiVice = jeMistnostiVice;
	}

	@Override
	public String getCacheKey() {
		// The dates go into the key as epoch milliseconds, so both must be non-null here, even
		// though getTopInfo tolerates nulls.
		return super.getCacheKey() + zkrBudovy + "_" + cisloMistnosti + "_" + datumOd.getMillis()
				+ "_" + datumDo.getMillis() + "_";
	}

	@SuppressWarnings("unchecked")
	@Override
	public List callRozvrhSelect() throws RozvrhTooManyItemsException {
		// The count query runs first, so an oversized range fails before the full list is loaded.
		// For example, 5001 actions throw with limit 5000 and count 5001, while exactly 5000 pass.
		int pocetAkci = rozvrhManager.getRozvrhDAO().selectCountRozvrhMistnostiCelorocne(zkrBudovy,
				cisloMistnosti, datumOd.toDate(), datumDo.toDate());
		if (pocetAkci > MAXIMALNI_POCET_AKCI) {
			throw new RozvrhTooManyItemsException(MAXIMALNI_POCET_AKCI, pocetAkci);
		}
		return RozvrhUtils.convertListCasAkciToRozvrhItemList(rozvrhManager.getRozvrhDAO()
				.selectRozvrhMistnostiCelorocne(zkrBudovy, cisloMistnosti, datumOd.toDate(),
						datumDo.toDate()));
	}

	@Override
	public String getTitle(RozvrhShowParam rozvrhShowParam) {
		String key;
		// Tests the axis rather than jeMistnostiVice, so a later setTypOsyY also changes the
		// title.
		if (this.typOsyY == RozvrhInputParam.TYP_OSY_Y_DATUMY) {
			key = "common.Rozvrh.mistnosti.celorocne";
		} else {
			key = "common.Rozvrh.mistnosti.vice";
		}
		return rozvrhShowParam.getResourceInfo().getString(key);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List getTopInfo(RozvrhShowParam rozvrhShowParam) {
		List result = super.getTopInfo(rozvrhShowParam);
		// With several rooms no single room is named, so only the date range appears.
		if (!jeMistnostiVice) {
			result.add(new RozvrhTopInfo(rozvrhShowParam.getResourceInfo().getString(
					"common.Mistnost"), zkrBudovy + "-" + cisloMistnosti));
		}
		return result;
	}

	@Override
	public String getFileName() {
		return "rozvrh_mistnost_celorocne_"
				+ HelperFunctions.removeDiakritika(zkrBudovy + "-" + cisloMistnosti);
	}

	public String getZkrBudovy() {
		return zkrBudovy;
	}

	public String getCisloMistnosti() {
		return cisloMistnosti;
	}

	public boolean isJeMistnostiVice() {
		return jeMistnostiVice;
	}
}
