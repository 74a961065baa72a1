/*
 * Converts lists of schedule beans into display items for the timetable. Three methods wrap each
 * element one to one, while the pre-registration variant filters and merges rows before wrapping
 * them. Every converter returns null for a null list. The pre-registration converter makes two
 * passes over the same list: the first removes rows from the caller's list and indexes the rest in
 * maps keyed by subject and action type, and the second reads those maps to choose and annotate
 * the rows to show. The shared formatters and two parsing helpers convert schedule dates and times
 * to and from text.
 */
package cz.zcu.stag.commons.rozvrh;

import cz.zcu.stag.beans.rozvrh.CasoprostorovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkce;
import cz.zcu.stag.beans.rozvrh.RozvrhovaAkcePredzapis;
import cz.zcu.stag.beans.vizualizace.Predmet;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemCasoprostorovaAkce;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemPozadovanyCas;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemPredzapis;
import cz.zcu.stag.commons.rozvrh.items.RozvrhItemRozvrhovaAkce;
import cz.zcu.stag.rozvrh.PozadovanyCasProRozvrh;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class RozvrhUtils {
	/**
	 * Joda formatters are immutable and thread-safe, so these shared static instances can be used
	 * concurrently. The first gives two-digit 24-hour time; the others differ only in year width,
	 * zero padding of day and month, and whether hour and minute are included.
	 */
	public static final DateTimeFormatter dfHodinaMinuta = DateTimeFormat.forPattern("HH:mm");
	public static final DateTimeFormatter dfDenMesicRok = DateTimeFormat.forPattern("d.M.yy");
	public static final DateTimeFormatter dfDateTime = DateTimeFormat.forPattern("d.M.yyyy H:mm");
	public static final DateTimeFormatter dfDenMesicFullRok = DateTimeFormat.forPattern("d.M.yyyy");
	public static final DateTimeFormatter dfFullDenMesicRok = DateTimeFormat.forPattern("dd.MM.yyyy");

	/**
	 * Keeps the input order, and the result capacity matches the input size.
	 */
	public static List<RozvrhItemRozvrhovaAkce> convertListRoakciToRozvrhItemList(List<RozvrhovaAkce> rozvrhoveAkce) {
		if (rozvrhoveAkce == null) {
			return null;
		}
		List<RozvrhItemRozvrhovaAkce> result = new ArrayList<RozvrhItemRozvrhovaAkce>(rozvrhoveAkce.size());
		for (RozvrhovaAkce roakce : rozvrhoveAkce) {
			result.add(new RozvrhItemRozvrhovaAkce(roakce));
		}
		return result;
	}

	/**
	 * Each element must be a RozvrhovaAkcePredzapis, because both passes cast it. The input list
	 * is modified in place, since the first pass removes filtered rows from it. Example: rows A
	 * (enrolled) and B (changed, not enrolled) for the same subject and action type give
	 * zapsAkce=A and zmenAkce=B. In the second pass A is kept, and B copies its svpridno, changed
	 * flag and vybrana flag onto A and is kept too, because a changed row exists for that key.
	 */
	public static List<RozvrhItemRozvrhovaAkce> convertListRoakciPredzapisToRozvrhItemList(List<RozvrhovaAkce> rozvrhoveAkce) {
		Map<String, RozvrhovaAkcePredzapis> akceKeys = new HashMap<String, RozvrhovaAkcePredzapis>();
		if (rozvrhoveAkce == null) {
			return null;
		}

		Map<String, RozvrhovaAkcePredzapis> zapsAkce = new HashMap<String, RozvrhovaAkcePredzapis>();
		Map<String, RozvrhovaAkcePredzapis> vybrAkce = new HashMap<String, RozvrhovaAkcePredzapis>();
		Map<String, RozvrhovaAkcePredzapis> zmenAkce = new HashMap<String, RozvrhovaAkcePredzapis>();
		Map<String, RozvrhovaAkcePredzapis> grupy = new HashMap<String, RozvrhovaAkcePredzapis>();
		List<RozvrhItemRozvrhovaAkce> result = new ArrayList<RozvrhItemRozvrhovaAkce>(rozvrhoveAkce.size());
		// Starts as an empty bean so that the first row has something to compare against; the
		// duplicate check only catches rows that are adjacent in the list.
		RozvrhovaAkcePredzapis minulaAkce = new RozvrhovaAkcePredzapis();

		// An explicit iterator is used because rows are removed during the walk; removing inside a
		// for-each would throw ConcurrentModificationException.
		for (Iterator<RozvrhovaAkce> akceIt = rozvrhoveAkce.iterator(); akceIt.hasNext();) {
			RozvrhovaAkcePredzapis akcePredzapis = (RozvrhovaAkcePredzapis)akceIt.next();
			if (!akcePredzapis.isPristupna()) {
				akceIt.remove();
				continue;
			}
			// Rows with validity 'B' or 'Z' are kept only if they are enrolled or changed.
			if (akcePredzapis.getPlatnost() == 'B' || akcePredzapis.getPlatnost() == 'Z') {
				if (!akcePredzapis.isZapsana() && !akcePredzapis.isZmenena()) {
					akceIt.remove();
					continue;
				}
			}

			//po sobe jdouci radky se stejnou akci - ponechame jen prvni
			if (akcePredzapis.getRoakIdno().equals(minulaAkce.getRoakIdno())) {
				akceIt.remove();
				continue;
			}
			minulaAkce = akcePredzapis;

			// A group is recorded only through an enrolled or changed member. When there are
			// several, the last one wins, but only the group id is read later.
			if (akcePredzapis.getGrupIdno() != null && (akcePredzapis.isZmenena() || akcePredzapis.isZapsana())) {
				grupy.put(akcePredzapis.getGrupIdno(), akcePredzapis);
			}

			// The same key is rebuilt in the second pass; it ties together the rows of one subject
			// and action type.
			String key = Predmet.createKey(akcePredzapis.getPracZkr(), akcePredzapis.getZkrPredm()) + "_" + akcePredzapis.getTypAkce();
			// vybrAkce and zapsAkce keep the first matching row per key, whereas zmenAkce below
			// keeps the last changed row per key.
			if (!akcePredzapis.isZapsana() && !vybrAkce.containsKey(key)) {
				vybrAkce.put(key, akcePredzapis);
			}
			if (akcePredzapis.isZapsana() && !zapsAkce.containsKey(key)) {
				zapsAkce.put(key, akcePredzapis);
			}

			if (akcePredzapis.isZmenena()) {
				zmenAkce.put(key, akcePredzapis);
			}
		}

		//projit znova akce a vybrat ty, ktere se maji zobrazit
		//vynechavame radky, ve kterych je jiná akce vybrana nebo zapsana
		for (RozvrhovaAkce ra : rozvrhoveAkce) {
			RozvrhovaAkcePredzapis akcePredzapis = (RozvrhovaAkcePredzapis)ra;
			String key = Predmet.createKey(akcePredzapis.getPracZkr(), akcePredzapis.getZkrPredm()) + "_" + akcePredzapis.getTypAkce();

			// The whole group is shown when any member of it was enrolled or changed, and this
			// takes precedence over the per-key rules.
			if (akcePredzapis.getGrupIdno() != null && grupy.containsKey(akcePredzapis.getGrupIdno())) {
					result.add(new RozvrhItemPredzapis(akcePredzapis));
			} else if (zapsAkce.containsKey(key)) {
				RozvrhovaAkcePredzapis akce = zapsAkce.get(key);
				// A row other than the enrolled one passes its choice data onto the enrolled row
				// held in the map. The row itself is shown only when the key has a changed row.
				if (!akce.getRoakIdno().equals(akcePredzapis.getRoakIdno())) {
					akce.setSvpridno(akcePredzapis.getSvpridno());
					if (akcePredzapis.isZmenena()) {
						akce.setZmenena(true);
					}
					akce.setVybrana(akcePredzapis.isVybrana());
					if (zmenAkce.containsKey(key)) {
						result.add(new RozvrhItemPredzapis(akcePredzapis));
					}

				} else {
					if (akcePredzapis.isZapsana()) { //vždy true

					}
					//pokud je to vybraná volba
					if (akcePredzapis.getDruhAkce().equals("V")) {
						akce.setSvpridno(akcePredzapis.getSvpridno());
						if (akcePredzapis.isZmenena()) {
							akce.setZmenena(true);
						}
					}
					result.add(new RozvrhItemPredzapis(akcePredzapis));

				}
			} else {
				//pridej zde zobrazeni vybranych volitelnych akci, kazde musi typ akce kontakt
				if (vybrAkce.containsKey(key) && !akcePredzapis.isZapsana()) { //je vybrana nejaka akce alespon, jinak prida i lokální
					// No enrolled row exists for this key. If some row of the key was changed,
					// only that changed row is kept and the others are skipped; the kept row is
					// marked changed and takes svpridno from the mapped row. Without a changed
					// row, every remaining row of the key is shown.
					if (zmenAkce.containsKey(key)) {
						RozvrhovaAkcePredzapis akce = zmenAkce.get(key);
						if (!akce.getRoakIdno().equals(akcePredzapis.getRoakIdno())) {
							continue; //je vybrana jina akce, nez tato.
						}
						akcePredzapis.setZmenena(true);
						akcePredzapis.setSvpridno(akce.getSvpridno());
					}
				}
				result.add(new RozvrhItemPredzapis(akcePredzapis));
			}
		}
		return result;
	}

	public static List<RozvrhItemPozadovanyCas> convertListPozadavkuToRozvrhItemList(List<PozadovanyCasProRozvrh> pozadovaneCasy) {
		if (pozadovaneCasy == null) {
			return null;
		}
		List<RozvrhItemPozadovanyCas> result = new ArrayList<RozvrhItemPozadovanyCas>(pozadovaneCasy.size());
		for (PozadovanyCasProRozvrh pozadovanyCas : pozadovaneCasy) {
			result.add(new RozvrhItemPozadovanyCas(pozadovanyCas));
		}
		return result;
	}

	public static List<RozvrhItemCasoprostorovaAkce> convertListCasAkciToRozvrhItemList(List<CasoprostorovaAkce> rozvrhoveAkce) {
		if (rozvrhoveAkce == null) {
			return null;
		}
		List<RozvrhItemCasoprostorovaAkce> result = new ArrayList<RozvrhItemCasoprostorovaAkce>(rozvrhoveAkce.size());
		for (CasoprostorovaAkce akce : rozvrhoveAkce) {
			result.add(new RozvrhItemCasoprostorovaAkce(akce));
		}
		return result;
	}

	/**
	 * Expects a two-digit day and month and a four-digit year, separated by dots. The result is
	 * truncated to midnight, and unparsable text makes Joda throw IllegalArgumentException.
	 */
	public static DateMidnight stringToDate(String value) {
		return new DateMidnight(dfFullDenMesicRok.parseDateTime(value));
	}

	/**
	 * Only hour and minute are read from the text; the remaining fields take the formatter's
	 * defaults.
	 */
	public static DateTime stringToTime(String value) {
		return new DateTime(dfHodinaMinuta.parseDateTime(value));
	}
}
