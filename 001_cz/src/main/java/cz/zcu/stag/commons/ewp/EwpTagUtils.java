/*
 * Matches a mobility agreement's local conditions (SmlouvaObsah) against segments of parsed EWP
 * data and reports which local condition ids pair exactly or loosely. The file also has small
 * helpers that turn EWP contacts, phones, dates and language-tagged strings into display strings.
 * parsedData is a column map: each key names a field and holds a list in which index i is the i-th
 * EWP segment, so all lists are read in parallel by index. addMatchingMosoidnos scores each
 * condition per segment through computeMatchScore. It fills the caller's strict, fuzzy and score
 * maps and writes the resulting id sets into fieldMap.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikyConstants;
import cz.zcu.stag.dao.mobility.SmlouvaObsah;
import cz.zcu.stag.dao.mobility.SmlouvaObsahJazyk;
import cz.zcu.stag.dao.mobility.SmlouvaObsahKodIsced;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.text.TimeUtils;

import eu.pellefen.api.architecture.MultilineStringWithOptionalLang;
import eu.pellefen.api.types.address.FlexibleAddress;
import eu.pellefen.api.types.contact.Contact;
import eu.pellefen.api.types.phonenumber.PhoneNumber;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

public class EwpTagUtils {
	private static final Logger logger = Logger.getLogger(EwpTagUtils.class);

	public static final String ATTR_HEI_ID = "heiId";
	public static final String ATTR_ID = "dataId";
	public static final String ATTR_SPEC_ID = "dataSpecId";
	public static final String ATTR_ACTION = "actionId";

	/** Část mobility — pro párování jen studijní nebo jen pracovní části podmínky. */
	public enum MobilityPart {
		/**
		 * Selects only the study-stay counts in computeMatchScore; addMatchingMosoidnos uses it
		 * for segments it classifies as study segments of a combined condition.
		 */
		STUDIJNI,
		PRACOVNI,
		/**
		 * Counts both study and work numbers; the three-argument computeMatchScore and findBestIdx
		 * always use this.
		 */
		BOTH
	}

	/**
	 * Returns the first contact whose English role description contains roleName, else the first
	 * contact of the list, else null for an empty list.
	 */
	public static Contact getContact(List<Contact> contactList, String roleName) {
		for (Contact contact : contactList) {
			List<MultilineStringWithOptionalLang> roleDescription = contact.getRoleDescription();
			String role = null;
			for (MultilineStringWithOptionalLang string : roleDescription) {
				// Only the first entry whose language equals the English locale's language is
				// read; a contact without an English role can never match by role.
				if (CiselnikyConstants.LOCALE_EN.getLanguage().equals(string.getLang())) {
					role = string.getValue();
					break;
				}
			}
			if (!HelperFunctions.isEmpty(role) && role.contains(roleName)) {
				return contact;
			}
		}
		// No role matched, so the first contact is returned anyway; callers cannot tell a role
		// match from this fallback.
		if (contactList.size() > 0) {
			return contactList.get(0);
		}
		return null;
	}

	/**
	 * Each name becomes "value###lang", the form convertToLabels later splits; a missing language
	 * yields the literal text "null" after the separator.
	 */
	public static List<String> getContactName(Contact contact) {
		List<String> contactNameList = new ArrayList<>();
		if (contact != null) {
			contactNameList.addAll(contact.getContactName().stream().map(n -> n.getValue() + "###" + n.getLang())
					.collect(Collectors.toList()));
		}
		return contactNameList;
	}

	public static List<String> getContactNames(List<Contact> contactList) {
		List<String> contactNameList = new ArrayList<>();
		if (contactList != null && contactList.size() > 0) {
			for (Contact contact : contactList) {
				contactNameList.addAll(getContactName(contact));
			}
		}
		return contactNameList;
	}

	/**
	 * Unlike getContactName, the "###lang" suffix is added only when a language is present, so
	 * untagged roles come out as plain values; a null contact gives null rather than an empty
	 * list.
	 */
	public static List<String> getContactRole(Contact contact) {
		if (contact != null) {
			return contact.getRoleDescription().stream()
					.map(r -> r.getValue() + (r.getLang() != null ? "###" + r.getLang() : ""))
					.collect(Collectors.toList());
		}
		return null;
	}

	/**
	 * Flattens the roles of all contacts in list order, skipping null contacts; an empty input
	 * gives an empty list.
	 */
	public static List<String> getContactRole(List<Contact> contactList) {
		List<String> contactRoleList = new ArrayList<>();
		if (!HelperFunctions.isEmpty(contactList)) {
			for (Contact contact : contactList) {
				if (contact != null) {
					contactRoleList.addAll(contact.getRoleDescription().stream()
							.map(r -> r.getValue() + (r.getLang() != null ? "###" + r.getLang() : ""))
							.collect(Collectors.toList()));
				}
			}
		}
		return contactRoleList;
	}

	public static List<String> getContactEmail(Contact contact) {
		if (contact != null) {
			return contact.getEmail();
		}
		return null;
	}

	/**
	 * Concatenates each contact's e-mail list in order by delegating to the single-contact
	 * overload.
	 */
	public static List<String> getContactEmail(List<Contact> contactList) {
		List<String> contactEmailList = new ArrayList<>();
		if (contactList != null && contactList.size() > 0) {
			for (Contact contact : contactList) {
				contactEmailList.addAll(getContactEmail(contact));
			}
		}
		return contactEmailList;
	}

	/**
	 * Each phone number is reduced to one string by getPhone, so numbers without any format appear
	 * as empty strings.
	 */
	public static List<String> getContactPhone(Contact contact) {
		if (contact != null) {
			List<PhoneNumber> phoneNumber = contact.getPhoneNumber();
			return phoneNumber.stream().map(EwpTagUtils::getPhone).collect(Collectors.toList());
		}
		return null;
	}

	/**
	 * Concatenates the phone strings of all contacts in list order.
	 */
	public static List<String> getContactPhone(List<Contact> contactList) {
		List<String> contactPhoneList = new ArrayList<>();
		if (contactList != null && contactList.size() > 0) {
			for (Contact contact : contactList) {
				contactPhoneList.addAll(getContactPhone(contact));
			}
		}
		return contactPhoneList;
	}

	public static FlexibleAddress getContactStreetAddress(Contact contact) {
		if (contact != null) {
			FlexibleAddress streetAddress = contact.getStreetAddress();
			return streetAddress;
		}
		return null;
	}

	/**
	 * The instant is moved into the server's default zone before the date is taken, so the day can
	 * shift: 23:30 UTC becomes the next day under a UTC+1 default zone; null gives "".
	 */
	public static String getDate(XMLGregorianCalendar date) {
		return date != null
				? date.toGregorianCalendar().toZonedDateTime().withZoneSameInstant(ZoneId.systemDefault())
						.toLocalDate().format(TimeUtils.LDF_DEN_MESIC_ROK_PLNY)
				: "";
	}

	/**
	 * Same zone conversion as getDate but keeps the time of day; null gives "".
	 */
	public static String getTimestamp(XMLGregorianCalendar date) {
		return date != null
				? date.toGregorianCalendar().toZonedDateTime().withZoneSameInstant(ZoneId.systemDefault())
						.toLocalDateTime().format(TimeUtils.LDF_DEN_MESIC_ROK_HODINA_MINUTA_SEKUNDA)
				: "";
	}

	/**
	 * Prefers the E.164 form, falls back to the other format, and returns "" when neither is set
	 * or the number is null.
	 */
	public static String getPhone(PhoneNumber phoneNumber) {
		if (phoneNumber != null) {
			if (phoneNumber.getE164() != null) {
				return phoneNumber.getE164();
			} else if (phoneNumber.getOtherFormat() != null) {
				return phoneNumber.getOtherFormat();
			}
		}
		return "";
	}

	/**
	 * Turns "value###lang" entries into "value (lang)" and drops the suffix when lang is the text
	 * "null", e.g. "Alice###en" to "Alice (en)" and "Bob###null" to "Bob". Tagged entries come
	 * first, then the untagged ones in their original order.
	 */
	public static List<String> convertToLabels(List<String> values) {
		List<String> langLabels = values.stream().filter(v -> v.contains("###"))
				.map(v -> v.split("###")[0]
						+ (!v.split("###")[1].equals("null") ? " (" + v.split("###")[1] + ")" : ""))
				.collect(Collectors.toList());
		List<String> basicLabels = values.stream().filter(v -> !v.contains("###")).collect(Collectors.toList());
		langLabels.addAll(basicLabels);
		return langLabels;
	}

	/**
	 * Appends data and label under the same key to two parallel maps, so index i of
	 * parsedData.get(key) always pairs with index i of parsedLabel.get(key) as long as both maps
	 * are filled only here.
	 */
	public static void setData(HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel,
			String key, String data, String label) {
		List<String> dataList = getList(parsedData, key);
		List<String> labelList = getList(parsedLabel, key);
		dataList.add(data);
		labelList.add(label);
		// The put is needed because getList may hand back a new list that is not yet in the map.
		parsedData.put(key, dataList);
		parsedLabel.put(key, labelList);
	}

	/**
	 * Returns the stored list or, when it is missing or empty, a new list that is not stored;
	 * callers must put it back themselves.
	 */
	public static List<String> getList(HashMap<String, List<String>> map, String key) {
		List<String> dataList = map.get(key);
		if (HelperFunctions.isEmpty(dataList)) {
			dataList = new ArrayList<>();
		}
		return dataList;
	}

	/**
	 * Keeps the part before the slash, so "2023/2024" gives "2023"; a value without a slash, or
	 * null, is returned unchanged.
	 */
	public static String getAcademicYear(String year) {
		if (year != null && year.contains("/")) {
			return year.split("/")[0];
		}
		return year;
	}

	/**
	 * Pairs each local condition of agreement mosmidno with EWP segment indices. strictMatchMap
	 * and fuzzyMatchMap map segment index to condition id, and scoreMap, which may be null, maps
	 * segment index to percent. Both id maps must be non-null; entries already in strictMatchMap
	 * are respected. Ids are finally written into fieldMap under "strictMosoidnos" and
	 * "fuzzyMosoidnos".
	 */
	public static void addMatchingMosoidnos(Map<String, String> fieldMap,
			HashMap<String, List<String>> parsedData,
			EwpManager ewpManager, long mosmidno,
			Map<Integer, Long> strictMatchMap,
			Map<Integer, Long> fuzzyMatchMap,
			Map<Integer, Integer> scoreMap) {
		// A zero id or no conditions returns early, leaving the maps and fieldMap unchanged.
		if (mosmidno == 0) return;
		List<SmlouvaObsah> vsechny = ewpManager.getIIaConditions(mosmidno);
		if (vsechny == null) return;

		// The segment count comes from the akadRokOd column only; other columns may be shorter,
		// and are read through ewpAt, which yields "" past their end.
		int totalEwp = parsedData.get("akadRokOd") != null ? parsedData.get("akadRokOd").size() : 0;

		// --- Klasifikace EWP segmentů na studijní a pracovní ---
		boolean[] ewpJeStudijni = new boolean[totalEwp];
		// A segment is study when it has study persons or has no work persons: stud "0" with work
		// "2" is a work segment, while "0" and "0" or two unparsable values count as study.
		for (int i = 0; i < totalEwp; i++) {
			String studOsob = ewpAt(parsedData, "pocetOsobStudijniStaz", i);
			String pracOsob = ewpAt(parsedData, "pocetOsobPracovniStaz", i);
			int studVal = parseSafe(studOsob, Integer::parseInt, 0);
			int pracVal = parseSafe(pracOsob, Integer::parseInt, 0);
			// Segment je "studijní" pokud má studenty > 0; segment "pracovní" pokud má kádr > 0 a studenty == 0.
			ewpJeStudijni[i] = studVal > 0 || pracVal == 0;
		}

		// --- Scoring ---
		for (SmlouvaObsah loc : vsechny) {
			// A condition holding both study and work counts is split: its study part is scored
			// only against study segments and its work part only against work segments.
			if (isSdruzenoCondition(loc)) {
				// Sdružená podmínka: studijní a pracovní část se párují zvlášť
				// Najít nejlepší studijní a nejlepší pracovní segment
				int bestStudIdx = -1, bestPracIdx = -1;
				int bestStudScore = -1, bestPracScore = -1;
				for (int i = 0; i < totalEwp; i++) {
					// A segment already strictly claimed by another condition is skipped, but one
					// claimed by this same condition may be re-chosen.
					if (strictMatchMap.containsKey(i) && !strictMatchMap.get(i).equals(loc.getMosoidno()))
						continue;
					// Scores start at -1 and the comparison is strict, so the first segment with
					// the highest score wins and even a score of 0 sets the index.
					if (ewpJeStudijni[i]) {
						int s = computeMatchScore(loc, parsedData, i, MobilityPart.STUDIJNI);
						if (s > bestStudScore) { bestStudScore = s; bestStudIdx = i; }
					} else {
						int s = computeMatchScore(loc, parsedData, i, MobilityPart.PRACOVNI);
						if (s > bestPracScore) { bestPracScore = s; bestPracIdx = i; }
					}
				}

				// A strict pair needs both halves at exactly 100; a study 100 with no work segment
				// at all falls through to the fuzzy branches.
				if (bestStudScore == 100 && bestPracIdx >= 0 && bestPracScore == 100) {
					// Obě části sedí přesně — strict match
					strictMatchMap.put(bestStudIdx, loc.getMosoidno());
					strictMatchMap.put(bestPracIdx, loc.getMosoidno());
					if (scoreMap != null) { scoreMap.put(bestStudIdx, 100); scoreMap.put(bestPracIdx, 100); }
				} else if (bestStudIdx >= 0 && bestPracIdx >= 0
						&& (bestStudScore >= 40 || bestPracScore >= 40)) {
					// Fuzzy pair: aspoň jedna část matchuje ≥40 %, druhá patří druhé části segmentu
					fuzzyMatchMap.put(bestStudIdx, loc.getMosoidno());
					fuzzyMatchMap.put(bestPracIdx, loc.getMosoidno());
					if (scoreMap != null) { scoreMap.put(bestStudIdx, bestStudScore); scoreMap.put(bestPracIdx, bestPracScore); }
				} else {
					// Jen jedna strana nalezena — označ jen tu, nepáruj do druhé
					if (bestStudIdx >= 0 && bestStudScore >= 40) {
						// Only one half reached 40, so only that segment is recorded and the other
						// half stays unpaired.
						fuzzyMatchMap.put(bestStudIdx, loc.getMosoidno());
						if (scoreMap != null) scoreMap.put(bestStudIdx, bestStudScore);
					}
					if (bestPracIdx >= 0 && bestPracScore >= 40) {
						fuzzyMatchMap.put(bestPracIdx, loc.getMosoidno());
						if (scoreMap != null) scoreMap.put(bestPracIdx, bestPracScore);
					}
				}
				// Combined conditions never reach the single-part scoring below.
				continue;
			}

			// Single-part condition: scored with MobilityPart.BOTH against every segment, without
			// skipping segments already strictly claimed.
			int bestScore = -1;
			Long bestMosoidno = null;
			for (int i = 0; i < totalEwp; i++) {
				int score = computeMatchScore(loc, parsedData, i);
				// The first 100 stops the scan; findBestIdx below still finds this same index
				// because it also keeps the first maximum.
				if (score == 100) {
					// 100% shoda — okamžitě použít, nemá smysl hledat dál
					bestMosoidno = loc.getMosoidno();
					bestScore = score;
					break;
				}
				if (score > bestScore) {
					bestScore = score;
					bestMosoidno = loc.getMosoidno();
				}
			}

			// bestMosoidno is set whenever at least one segment exists, because any score of 0 or
			// more beats -1.
			if (bestMosoidno != null) {
				// scoreMap gets the best score even when it is below 40 and nothing is matched; a
				// later condition whose best index is the same overwrites the entry.
				if (scoreMap != null) scoreMap.put(findBestIdx(loc, parsedData, totalEwp), bestScore);
				// 100 gives a strict entry and 40 to 99 a fuzzy one. findBestIdx rescans all
				// segments to recover the index, which the loop above did not keep.
				if (bestScore == 100) {
					// Přesná podmínka — strict
					strictMatchMap.put(findBestIdx(loc, parsedData, totalEwp), bestMosoidno);
				} else if (bestScore >= 40) {
					// Alespoň průměrné skóre — fuzzy kandidát
					fuzzyMatchMap.put(findBestIdx(loc, parsedData, totalEwp), bestMosoidno);
				}
				// bestScore < 40 → ignorovat
			}
		}

		// --- Fallback fuzzy pool ---
		Set<Long> strictMosoidnos = new HashSet<>(strictMatchMap.values());
		// An id that is strict for any segment is removed from the fuzzy set, so each id ends up
		// in at most one of the two output sets.
		Set<Long> fuzzyMosoidnos  = new HashSet<>(fuzzyMatchMap.values());
		fuzzyMosoidnos.removeAll(strictMosoidnos);

		// Předzpracuj ewpData pro rychlý přístup
		List<String> ewpStranaData = parsedData.getOrDefault("naStraneDomaci", Collections.emptyList());
		// Side and type columns are read directly here rather than through ewpAt, and each value
		// is trimmed before comparison.
		List<String> ewpTypData    = parsedData.getOrDefault("tykaSeStudentu", Collections.emptyList());

		// Fallback: a condition still unmatched becomes a fuzzy candidate if some segment that is
		// not strictly claimed agrees on side and on student versus staff type, ignoring years,
		// counts, ISCED and languages.
		for (SmlouvaObsah loc : vsechny) {
			long locMosoidno = loc.getMosoidno();
			if (strictMosoidnos.contains(locMosoidno) || fuzzyMosoidnos.contains(locMosoidno)) continue;

			String locStrana = loc.getNaStraneDomaci() != null ? loc.getNaStraneDomaci().trim() : "";
			boolean locJeStudent = "studentu".equals(loc.getTykaSeStudentu()) || "A".equals(loc.getTykaSeStudentu());

			for (int i = 0; i < totalEwp; i++) {
				// Přeskočit EWP indexy které se obsadily strict match
				if (strictMatchMap.containsKey(i)) continue;
				String ewpStrana = i < ewpStranaData.size() ? ewpStranaData.get(i).trim() : "";
				String ewpTyp    = i < ewpTypData.size()    ? ewpTypData.get(i).trim()    : "";
				// An empty local side accepts any EWP side, which is looser than the exact side
				// gate in computeMatchScore.
				boolean stranaOk = locStrana.isEmpty() || ewpStrana.equals(locStrana);
				// Here the EWP type must be exactly "A" for a student condition or "N" for a staff
				// one; "studentu" on the EWP side, accepted by computeMatchScore, does not count.
				boolean typOk    = (locJeStudent && "A".equals(ewpTyp)) || (!locJeStudent && "N".equals(ewpTyp));
				if (stranaOk && typOk) {
					fuzzyMosoidnos.add(locMosoidno);
					break;
				}
			}
		}

		// --- Serializace výsledků ---
		try {
			// Values use List.toString, e.g. "[12, 15]", and their order follows HashSet
			// iteration, so it is not sorted.
			fieldMap.put("strictMosoidnos", new ArrayList<>(strictMosoidnos).toString());
			fieldMap.put("fuzzyMosoidnos",  new ArrayList<>(fuzzyMosoidnos).toString());
		} catch (Exception e) {
			logger.error("Chyba při serializaci strict/fuzzy map", e);
		}
	}

	/**
	 * Returns the index of the first segment with the highest BOTH score, or 0 when there are no
	 * segments.
	 */
	private static int findBestIdx(SmlouvaObsah loc, HashMap<String, List<String>> parsedData, int totalEwp) {
		int bestIdx = 0, bestScore = -1;
		for (int i = 0; i < totalEwp; i++) {
			int s = computeMatchScore(loc, parsedData, i);
			if (s > bestScore) { bestScore = s; bestIdx = i; }
		}
		return bestIdx;
	}

	/**
	 * Hard filter: a segment matches only when side, type, mixed mobility, year range, ISCED and
	 * languages all agree and either the study or the work numbers are equal one to one.
	 */
	private static List<Integer> findMatchingIndices(SmlouvaObsah local, HashMap<String, List<String>> ewpData) {
		List<Integer> matches = new ArrayList<>();
		if (local == null || ewpData.isEmpty())
			return matches;

		List<String> ewpRoky = ewpData.get("akadRokOd");
		if (ewpRoky == null)
			return matches;
		// The number of segments is the length of the akadRokOd column; a missing column returns
		// no matches.
		int columnCount = ewpRoky.size();

		// PŘEDPŘÍPRAVA DAT
		List<String> ewpRokyOd = ewpData.getOrDefault("akadRokOd", Collections.emptyList());
		List<String> ewpRokyDo = ewpData.getOrDefault("akadRokDo", Collections.emptyList());
		List<String> ewpStrana = ewpData.getOrDefault("naStraneDomaci", Collections.emptyList());
		List<String> ewpTyp = ewpData.getOrDefault("tykaSeStudentu", Collections.emptyList());
		List<String> smisenaMobilita = ewpData.getOrDefault("smisenaMobilita", Collections.emptyList());

		List<String> ewpStudPocet = ewpData.getOrDefault("pocetOsobStudijniStaz", Collections.emptyList());
		List<String> ewpStudMesice = ewpData.getOrDefault("pocetMesicuStudijniStaz", Collections.emptyList());
		List<String> ewpStudDny = ewpData.getOrDefault("pocetDniStudijniStaz", Collections.emptyList());
		List<String> ewpPracPocet = ewpData.getOrDefault("pocetOsobPracovniStaz", Collections.emptyList());
		List<String> ewpPracMesice = ewpData.getOrDefault("pocetMesicuPracovniStaz", Collections.emptyList());
		List<String> ewpPracDny = ewpData.getOrDefault("pocetDniPracovniStaz", Collections.emptyList());
		List<String> ewpIsced = ewpData.getOrDefault("kodIsced", Collections.emptyList());
		List<String> ewpJazyk = ewpData.getOrDefault("jazyk", Collections.emptyList());
		List<String> ewpJazykUroven = ewpData.getOrDefault("jazykUroven", Collections.emptyList());

		boolean locJeStudent = "studentu".equals(local.getTykaSeStudentu()) || "A".equals(local.getTykaSeStudentu());
		boolean locSmisenaMobilita = local.isSmisenaMobilita();
		String locStrana = local.getNaStraneDomaci() != null ? local.getNaStraneDomaci().trim() : "";
		long locStudCount = local.getPocetOsobStudijniStaz() != null ? local.getPocetOsobStudijniStaz().longValue() : 0;
		double locStudMonths = local.getPocetMesicuStudijniStaz() != null ? local.getPocetMesicuStudijniStaz().doubleValue() : 0;
		long locStudDni = local.getPocetDniStudijniStaz() != null ? local.getPocetDniStudijniStaz().longValue() : 0;
		long locPracCount = local.getPocetOsobPracovniStaz() != null ? local.getPocetOsobPracovniStaz().longValue() : 0;
		double locPracMonth = local.getPocetMesicuPracovniStaz() != null ? local.getPocetMesicuPracovniStaz().doubleValue() : 0;
		long locPracDni = local.getPocetDniPracovniStaz() != null ? local.getPocetDniPracovniStaz().longValue() : 0;

		for (int i = 0; i < columnCount; i++) {
			// BEZPEČNÉ HODNOTY I-TÉ CELKY
			String colStrana = (i < ewpStrana.size()) ? ewpStrana.get(i) : "";
			String colTyp = (i < ewpTyp.size()) ? ewpTyp.get(i) : "";
			boolean colSmisena = (i < smisenaMobilita.size()) ? "A".equalsIgnoreCase(smisenaMobilita.get(i)) : false;
			String colIsced = (i < ewpIsced.size()) ? ewpIsced.get(i) : "";
			String colJazyk = (i < ewpJazyk.size()) ? ewpJazyk.get(i) : "";
			String colJazykUroven = (i < ewpJazykUroven.size()) ? ewpJazykUroven.get(i) : "";
			String colRokOd = (i < ewpRokyOd.size()) ? ewpRokyOd.get(i) : "0";
			String colRokDo = (i < ewpRokyDo.size()) ? ewpRokyDo.get(i) : "0";

			// VALIDACE (AND LOGIKA - jakmile padne jedno, přeskakujeme)
			boolean matchStrana = (colStrana != null && colStrana.trim().equals(locStrana));
			boolean matchTyp = (locJeStudent && "A".equals(colTyp)) || (!locJeStudent && "N".equals(colTyp));
			// Mixed mobility is compared only for student conditions; staff conditions pass this
			// check regardless of the column.
			boolean matchSmisena = !locJeStudent || (colSmisena == locSmisenaMobilita);
			boolean matchRoky = matchRoky(local.getAkadRokOd(), local.getAkadRokDo(), colRokOd, colRokDo);
			boolean matchIsced = matchIsced(local.getIscedKody(), colIsced);
			boolean matchJazyk = matchJazyky(local.getJazyky(), colJazyk, colJazykUroven);

			if (matchStrana && matchTyp && matchSmisena && matchRoky && matchIsced && matchJazyk) {
				// TEPRVE TEĎ PARSUJEME ČÍSLA (Jsme si jisti, že řádky se shodují)
				int colStudOsob = parseSafe(ewpStudPocet.size() > i ? ewpStudPocet.get(i) : "0", Integer::parseInt, 0);
				double colStudMes = parseSafe(ewpStudMesice.size() > i ? ewpStudMesice.get(i) : "0", Double::parseDouble, 0.0);
				int colStudDni = parseSafe(ewpStudDny.size() > i ? ewpStudDny.get(i) : "0", Integer::parseInt, 0);
				int colPracOsob = parseSafe(ewpPracPocet.size() > i ? ewpPracPocet.get(i) : "0", Integer::parseInt, 0);
				double colPracMes = parseSafe(ewpPracMesice.size() > i ? ewpPracMesice.get(i) : "0", Double::parseDouble, 0.0);
				int colPracDni = parseSafe(ewpPracDny.size() > i ? ewpPracDny.get(i) : "0", Integer::parseInt, 0);

				// PŘÍSNÁ KONTROLA (AND LOGIKA)
				// Všechny číselné údaje studijní nebo pracovní části musí sedět 1:1
				boolean matchesStudijni = (locStudCount > 0 && colStudOsob == locStudCount &&
						Double.compare(locStudMonths, colStudMes) == 0 &&
						colStudDni == locStudDni);

				boolean matchesPracovni = (locPracCount > 0 && colPracOsob == locPracCount &&
						Double.compare(locPracMonth, colPracMes) == 0 &&
						colPracDni == locPracDni);

				// A part matches only when its local person count is positive and persons, months
				// and days all equal, so a condition with zero counts in both parts never matches.
				if (matchesStudijni || matchesPracovni) {
					matches.add(i);
				}
			}
		}
		return matches;
	}

	/**
	 * Loose filter using only side, type, mixed mobility and ISCED; years, counts and languages
	 * are ignored.
	 */
	private static List<Integer> findFuzzyMatchingIndices(SmlouvaObsah local, HashMap<String, List<String>> ewpData) {
		List<Integer> matches = new ArrayList<>();
		if (local == null || ewpData.isEmpty())
			return matches;
		// No akadRokOd column, or an empty one, means no segments and an empty result.
		int columnCount = ewpData.get("akadRokOd") != null ? ewpData.get("akadRokOd").size() : 0;
		if (columnCount == 0)
			return matches;

		List<String> ewpStrana = ewpData.getOrDefault("naStraneDomaci", Collections.emptyList());
		List<String> ewpTyp = ewpData.getOrDefault("tykaSeStudentu", Collections.emptyList());
		List<String> smisenaMobilita = ewpData.getOrDefault("smisenaMobilita", Collections.emptyList());
		List<String> ewpIsced = ewpData.getOrDefault("kodIsced", Collections.emptyList());

		boolean locJeStudent = "studentu".equals(local.getTykaSeStudentu()) || "A".equals(local.getTykaSeStudentu());
		boolean locSmisenaMobilita = local.isSmisenaMobilita();
		String locStrana = local.getNaStraneDomaci() != null ? local.getNaStraneDomaci().trim() : "";

		for (int i = 0; i < columnCount; i++) {
			String colStrana = (i < ewpStrana.size()) ? ewpStrana.get(i) : "";
			String colTyp = (i < ewpTyp.size()) ? ewpTyp.get(i) : "";
			boolean colSmisena = (i < smisenaMobilita.size()) ? "A".equalsIgnoreCase(smisenaMobilita.get(i)) : false;
			String colIsced = (i < ewpIsced.size()) ? ewpIsced.get(i) : "";

			boolean matchStrana = (colStrana != null && colStrana.trim().equals(locStrana));
			boolean matchTyp = (locJeStudent && "A".equals(colTyp)) || (!locJeStudent && "N".equals(colTyp));
			boolean matchSmisena = !locJeStudent || (colSmisena == locSmisenaMobilita);
			boolean matchIsced = matchIsced(local.getIscedKody(), colIsced);

			// Základní filtr (ignorujeme roky, počty osob a jazyky)
			if (matchStrana && matchTyp && matchSmisena && matchIsced) {
				matches.add(i);
			}
		}
		return matches;
	}

	// Porovnává jazyky a jejich úrovně jako množiny bez ohledu na pořadí
	public static boolean matchJazyky(List<SmlouvaObsahJazyk> localJazyky, String ewpJazykStr, String ewpUrovenStr) {
		// Both sides empty counts as a match and exactly one empty side as a mismatch.
		boolean localEmpty = localJazyky == null || localJazyky.isEmpty();
		boolean ewpEmpty = ewpJazykStr == null || ewpJazykStr.trim().isEmpty();
		if (localEmpty && ewpEmpty)
			return true;
		if (localEmpty || ewpEmpty)
			return false;

		// Languages and levels go into two separate sets, so the pairing of a language with its
		// level is not checked; local en/B2 and de/C1 against EWP "de, en" and "C1<br>B2" still
		// matches.
		Set<String> localJazyk = localJazyky.stream()
				.map(SmlouvaObsahJazyk::getJazyk)
				.filter(Objects::nonNull)
				.map(String::trim)
				.collect(Collectors.toSet());
		Set<String> localUroven = localJazyky.stream()
				.map(SmlouvaObsahJazyk::getUroven)
				.filter(Objects::nonNull)
				.map(String::trim)
				.collect(Collectors.toSet());

		// The EWP strings are split on commas or on br tags written as <br>, <br/> or <br />, and
		// blank pieces are dropped.
		Set<String> ewpJazyk = Arrays.stream(ewpJazykStr.split("<br\\s*/?>|,"))
				.map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());
		Set<String> ewpUroven = Arrays.stream(ewpUrovenStr.split("<br\\s*/?>|,"))
				.map(String::trim).filter(s -> !s.isEmpty()).collect(Collectors.toSet());

		// Set equality makes order and duplicates irrelevant but requires the same members on both
		// sides.
		return ewpJazyk.equals(localJazyk) && ewpUroven.equals(localUroven);
	}

	// Porovnání Setů řeší přesnost bez ohledu na pořadí
	public static boolean matchIsced(List<SmlouvaObsahKodIsced> localIsceds, String ewpIscedStr) {
		// Same empty rules as matchJazyky: both empty is true, one empty is false.
		boolean localEmpty = localIsceds == null || localIsceds.isEmpty();
		boolean ewpEmpty = ewpIscedStr == null || ewpIscedStr.trim().isEmpty();
		if (localEmpty && ewpEmpty)
			return true;
		if (localEmpty || ewpEmpty)
			return false;

		// Null codes are dropped, so a local list holding only null codes becomes an empty set and
		// cannot equal a non-empty EWP set.
		Set<String> localCodes = localIsceds.stream()
				.map(SmlouvaObsahKodIsced::getKodIsced)
				.filter(Objects::nonNull)
				.map(String::trim)
				.collect(Collectors.toSet());

		// Codes are split the same way as languages, so "0410, 0311" and "0311<br/>0410" give the
		// same set.
		Set<String> ewpCodes = Arrays.stream(ewpIscedStr.split("<br\\s*/?>|,"))
				.map(String::trim)
				.filter(s -> !s.isEmpty())
				.collect(Collectors.toSet());

		return ewpCodes.equals(localCodes);
	}

	// Porovnání typů studia bez ohledu na pořadí
	public static boolean matchTypStudia(List<String> localTypes, String ewpTypStr) {
		// Empty rules and set comparison mirror matchIsced, applied to plain study-type strings.
		boolean localEmpty = localTypes == null || localTypes.isEmpty();
		boolean ewpEmpty = ewpTypStr == null || ewpTypStr.trim().isEmpty();
		if (localEmpty && ewpEmpty)
			return true;
		if (localEmpty || ewpEmpty)
			return false;

		Set<String> localSet = localTypes.stream().filter(Objects::nonNull).map(String::trim)
				.collect(Collectors.toSet());
		Set<String> ewpSet = Arrays.stream(ewpTypStr.split("<br\\s*/?>|,")).map(String::trim).filter(s -> !s.isEmpty())
				.collect(Collectors.toSet());
		return ewpSet.equals(localSet);
	}

	private static boolean matchRoky(String locOdStr, String locDoStr, String ewpOdStr, String ewpDoStr) {
		// Missing or unparsable years become 0.
		int locOd = parseSafe(locOdStr, Integer::parseInt, 0);
		int locDo = parseSafe(locDoStr, Integer::parseInt, 0);
		int ewpOd = parseSafe(ewpOdStr, Integer::parseInt, 0);
		int ewpDo = parseSafe(ewpDoStr, Integer::parseInt, 0);
		
		// A missing start year on either side means no match.
		if (locOd == 0 || ewpOd == 0)
			return false;
		// The EWP range must lie inside the local range: local 2021 to 2027 accepts EWP 2022 to
		// 2025 but rejects EWP 2020 to 2025.
		return ewpOd >= locOd && ewpDo <= locDo; // EWP roky musí ležet v rozsahu lokálních let
	}

	/** Sdružená podmínka drží studijní i pracovní počty zároveň. */
	public static boolean isSdruzenoCondition(SmlouvaObsah loc) {
		// Both person counts must be positive; null or zero counts are treated as absent.
		boolean hasStudijni = loc.getPocetOsobStudijniStaz() != null && loc.getPocetOsobStudijniStaz() > 0;
		boolean hasPracovni = loc.getPocetOsobPracovniStaz() != null && loc.getPocetOsobPracovniStaz() > 0;
		return hasStudijni && hasPracovni;
	}

	/** Vrátí skóre shody 0–100 % mezi lokální smlouvou a i-tým segmentem EWP datagridu. */
	public static int computeMatchScore(SmlouvaObsah local, HashMap<String, List<String>> ewpData, int idx) {
		// Scores the whole condition, study and work numbers together.
		return computeMatchScore(local, ewpData, idx, MobilityPart.BOTH);
	}

	/** Vrátí skóre shody 0–100 % podle zvolené části mobility. */
	public static int computeMatchScore(SmlouvaObsah local, HashMap<String, List<String>> ewpData, int idx, MobilityPart part) {
		// score counts agreeing criteria and total counts criteria that apply; the result is score
		// / total as a rounded percent.
		int score = 0;
		int total = 0;

		boolean locJeStudent = "studentu".equals(local.getTykaSeStudentu()) || "A".equals(local.getTykaSeStudentu());
		String locStrana = local.getNaStraneDomaci() != null ? local.getNaStraneDomaci().trim() : "";

		// ewpAt gives trimmed values and "" for missing ones, so an empty local side passes the
		// side gate below only against a blank EWP side, and any side mismatch returns 0.
		String colStrana   = ewpAt(ewpData, "naStraneDomaci",      idx);
		String colTyp      = ewpAt(ewpData, "tykaSeStudentu",       idx);
		String colSmisena  = ewpAt(ewpData, "smisenaMobilita",      idx);
		String colRokOd    = ewpAt(ewpData, "akadRokOd",            idx);
		String colRokDo    = ewpAt(ewpData, "akadRokDo",            idx);
		String colStudOsobStr = ewpAt(ewpData, "pocetOsobStudijniStaz",  idx);
		String colStudMesStr  = ewpAt(ewpData, "pocetMesicuStudijniStaz", idx);
		String colStudDniStr  = ewpAt(ewpData, "pocetDniStudijniStaz",    idx);
		String colPracOsobStr = ewpAt(ewpData, "pocetOsobPracovniStaz",   idx);
		String colPracMesStr  = ewpAt(ewpData, "pocetMesicuPracovniStaz", idx);
		String colPracDniStr  = ewpAt(ewpData, "pocetDniPracovniStaz",    idx);
		String colIsced    = ewpAt(ewpData, "kodIsced",             idx);
		String colJazyk    = ewpAt(ewpData, "jazyk",                idx);
		String colJazykUroven = ewpAt(ewpData, "jazykUroven",       idx);

		// Strana je hard gate — pokud nesedí, vrátíme 0 bez ohledu na zbytek
		if (!locStrana.equals(colStrana)) return 0;

		// Typ studenta / pracovníka
		boolean colJeStudent = "A".equals(colTyp) || "studentu".equals(colTyp);
		// The type criterion is always counted, so total is at least 1 once the side gate has
		// passed.
		total++;
		if (locJeStudent == colJeStudent) score++;

		// Smíšená mobilita (jen pro studenty)
		if (locJeStudent && colJeStudent) {
			// Mixed mobility is counted only when both sides are students; the EWP flag is true
			// only for "A" in any case.
			total++;
			if (local.isSmisenaMobilita() == "A".equalsIgnoreCase(colSmisena)) score++;
		}

		// Rok od (jen pokud aspoň jedna strana má hodnotu)
		String locRokOd = local.getAkadRokOd() != null ? local.getAkadRokOd().trim() : "";
		// Years are compared as trimmed text, not as ranges, so "2023" and "2023/2024" differ; a
		// criterion empty on both sides is left out of total.
		if (!locRokOd.isEmpty() || !colRokOd.isEmpty()) {
			total++;
			if (locRokOd.equals(colRokOd)) score++;
		}

		// Rok do (jen pokud aspoň jedna strana má hodnotu)
		String locRokDo = local.getAkadRokDo() != null ? local.getAkadRokDo().trim() : "";
		if (!locRokDo.isEmpty() || !colRokDo.isEmpty()) {
			total++;
			if (locRokDo.equals(colRokDo)) score++;
		}

		// Počty — porovnávají se podle zvolené části mobility
		long locStudCount  = local.getPocetOsobStudijniStaz()  != null ? local.getPocetOsobStudijniStaz().longValue()  : 0;
		double locStudMes  = local.getPocetMesicuStudijniStaz() != null ? local.getPocetMesicuStudijniStaz().doubleValue() : 0;
		long locStudDni    = local.getPocetDniStudijniStaz()    != null ? local.getPocetDniStudijniStaz().longValue()   : 0;
		long locPracCount  = local.getPocetOsobPracovniStaz()  != null ? local.getPocetOsobPracovniStaz().longValue()  : 0;
		double locPracMes  = local.getPocetMesicuPracovniStaz() != null ? local.getPocetMesicuPracovniStaz().doubleValue() : 0;
		long locPracDni    = local.getPocetDniPracovniStaz()    != null ? local.getPocetDniPracovniStaz().longValue()   : 0;

		// Unparsable EWP numbers become 0, the same as absent ones, so they count as agreeing with
		// a local value that is also absent.
		int    colStudOsob = parseSafe(colStudOsobStr, Integer::parseInt, 0);
		double colStudMes  = parseSafe(colStudMesStr,  Double::parseDouble, 0.0);
		int    colStudDni  = parseSafe(colStudDniStr,  Integer::parseInt, 0);
		int    colPracOsob = parseSafe(colPracOsobStr, Integer::parseInt, 0);
		double colPracMes  = parseSafe(colPracMesStr,  Double::parseDouble, 0.0);
		int    colPracDni  = parseSafe(colPracDniStr,  Integer::parseInt, 0);

		// STUDIJNI skips the work numbers and PRACOVNI skips the study numbers; BOTH counts all
		// six.
		if (part != MobilityPart.PRACOVNI) {
			// Each number is counted only when at least one side is positive: local 3 persons
			// against EWP 3 adds 1 to both score and total, while 0 against 0 adds nothing.
			if (locStudCount > 0 || colStudOsob > 0) { total++; if (colStudOsob == locStudCount) score++; }
			if (locStudMes   > 0 || colStudMes  > 0) { total++; if (Double.compare(colStudMes, locStudMes) == 0) score++; }
			if (locStudDni   > 0 || colStudDni  > 0) { total++; if (colStudDni  == locStudDni)   score++; }
		}
		if (part != MobilityPart.STUDIJNI) {
			if (locPracCount > 0 || colPracOsob > 0) { total++; if (colPracOsob == locPracCount) score++; }
			if (locPracMes   > 0 || colPracMes  > 0) { total++; if (Double.compare(colPracMes, locPracMes) == 0) score++; }
			if (locPracDni   > 0 || colPracDni  > 0) { total++; if (colPracDni  == locPracDni)   score++; }
		}

		// Typ studia (jen pro studenty)
		if (locJeStudent && colJeStudent) {
			// Study type is counted only for student pairs and uses the "typStudia" column.
			total++;
			String colTypStudia = ewpAt(ewpData, "typStudia", idx);
			if (matchTypStudia(local.getTypStudia(), colTypStudia)) score++;
		}

		// ISCED (jen pokud lokální nebo EWP má hodnotu)
		boolean locIscedEmpty = local.getIscedKody() == null || local.getIscedKody().isEmpty();
		// ISCED and languages are counted only when one side has values, and the match uses the
		// set rules of matchIsced and matchJazyky.
		if (!locIscedEmpty || !colIsced.isEmpty()) {
			total++;
			if (matchIsced(local.getIscedKody(), colIsced)) score++;
		}

		// Jazyky (jen pokud lokální nebo EWP má hodnotu)
		boolean locJazykyEmpty = local.getJazyky() == null || local.getJazyky().isEmpty();
		if (!locJazykyEmpty || !colJazyk.isEmpty()) {
			total++;
			if (matchJazyky(local.getJazyky(), colJazyk, colJazykUroven)) score++;
		}

		// Rounded percent: type, mixed, both years and the study person count matching gives 5 of
		// 5 for 100, one year differing gives 4 of 5 for 80, and 2 of 3 rounds 66.7 to 67.
		return total == 0 ? 0 : (int) Math.round((double) score / total * 100.0);
	}

	/** Bezpečně vrátí trimmed hodnotu ewpData[key][idx], nebo "" pokud index přesahuje. */
	private static String ewpAt(HashMap<String, List<String>> ewpData, String key, int idx) {
		// A missing key, an index past the end of its list, or a null element all give "".
		List<String> list = ewpData.getOrDefault(key, Collections.emptyList());
		if (idx >= list.size()) return "";
		String val = list.get(idx);
		return val != null ? val.trim() : "";
	}

	// Helper metoda pro zabezpečené parsování
	public static <T> T parseSafe(String val, java.util.function.Function<String, T> parser) {
		// Empty input gives null; otherwise the trimmed value is parsed, and a
		// NumberFormatException, which Integer.parseInt and Double.parseDouble both throw, also
		// gives null while other exceptions propagate.
		if (HelperFunctions.isEmpty(val)) {
			return null;
		}
		try {
			return parser.apply(val.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/**
	 * Returns defaultValue whenever the parse gives null, e.g. "2.5" with Integer::parseInt and
	 * default 0 gives 0, while " 4 " gives 4.
	 */
	public static <T> T parseSafe(String val, java.util.function.Function<String, T> parser, T defaultValue) {
		T result = parseSafe(val, parser);
		return result != null ? result : defaultValue;
	}
}
