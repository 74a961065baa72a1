/*
 * Renders the cooperation conditions of an inter-institutional agreement as two display fields: a
 * section header and a block of condition rows. Both are serialised through EwpData into a map of
 * JSON strings. mapData first stores a label column of ten labels separated by <br/>. It then
 * passes either the current response (data) or, only when data is null, the alternative structure
 * held in oldData to per-mobility handlers. processMobility and processOldMobility each build one
 * value column per mobility with the same ten <br/>-separated slots, so each value lines up with
 * its label. All handlers share the parsedData and parsedLabel maps created in mapData.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.resources.ResourceInfo;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.endpoints.MobilitySpecification;
import eu.pellefen.api.iias.endpoints.RecommendedLanguageSkill;
import eu.pellefen.api.iias.endpoints.StaffMobilitySpecification;
import eu.pellefen.api.iias.endpoints.StudentMobilitySpecification;
import eu.pellefen.api.iias.endpoints.SubjectArea;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Overrides mapData and processMobility of IiaOunitTag and adds a parallel path for the oldData
 * condition types, whose API classes differ from the current ones.
 */
public class IiaConditionOunitTag extends IiaOunitTag {

	private static final long serialVersionUID = -5382811559625076672L;

	private static final Logger logger = Logger.getLogger(IiaConditionOunitTag.class);

	/**
	 * Read once when the class is initialised, so a later change of the logger level does not
	 * alter this flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Builds the header and condition fields. When both data and oldData are null, nothing is
	 * parsed, and both keys are still put into the result, wrapped from whatever parsedData and
	 * parsedLabel hold for them, which is nothing.
	 */
	@Override
	public Map<String, String> mapData(IiasGetResponse.Iia.CooperationConditions data, CiselnikyManagerNew ciselnikyManagerNew, ParametryStaguManager parametryStaguManager, EwpManager ewpManager, Locale locale) {
		Map<String, String> fieldMap = new HashMap<>();

		// Keyed by display field name; each EwpTagUtils.setData call in this class stores its
		// value and label through these two maps, and they are wrapped into EwpData at the end.
		HashMap<String, List<String>> parsedData = new HashMap<>();
		HashMap<String, List<String>> parsedLabel = new HashMap<>();

		if (data != null || oldData != null) {
			ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);

			EwpTagUtils.setData(parsedData, parsedLabel, "ewpPodminkaHeader", "header", resourceInfo.getString("ewp.smlouvy.podminka.pracoviste.header"));

			// The label column: ten localized labels joined by <br/>, each followed by a colon.
			// Every value string built in the mobility handlers must keep exactly this row order
			// (side, study type, ISCED, concerns, academic years, count, language, blended, home
			// unit, foreign unit), or values will sit next to the wrong labels.
			StringBuilder sb = new StringBuilder();
			sb.append(resourceInfo.getString("ects.smlouvy.Na.strane"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("common.Typ.studia"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("common.Kod.ISCED"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("ects.smlouvy.Tyka.se"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("common.Akademicky.rok"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("common.Pocet"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("common.Jazyk"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("common.Smisena.mobilita"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("common.Domaci.pracoviste"));
			sb.append(":<br/>");
			sb.append(resourceInfo.getString("common.Cizi.pracoviste"));
			sb.append(":");

			EwpTagUtils.setData(parsedData, parsedLabel, "ewpPodminka", "podminka", sb.toString());

			// data takes precedence; oldData is read only when data is null, and the same choice
			// is repeated below for the matching data.
			if (data != null) {
				processData(data, parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, ewpManager, locale);
			} else {
				processOldData(oldData.getCooperationConditions(), parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, ewpManager, locale);
			}

			HashMap<String, List<String>> matchingParsedData;
			if (data != null) {
				// Matching data comes from static builders of IiaConditionTag over the same source
				// chosen above. It is passed with fieldMap and getMosmidno() to
				// addMatchingMosoidnos, together with three fresh empty maps.
				matchingParsedData = IiaConditionTag.buildMatchingParsedData(data, parametryStaguManager, ciselnikyManagerNew, locale);
			} else {
				matchingParsedData = IiaConditionTag.buildMatchingParsedDataOld(oldData.getCooperationConditions(), parametryStaguManager, ciselnikyManagerNew, locale);
			}

			EwpTagUtils.addMatchingMosoidnos(fieldMap, matchingParsedData, ewpManager, getMosmidno(), new HashMap<>(), new HashMap<>(), new HashMap<>());
		}

		fieldMap.put("ewpPodminkaHeader", new EwpData(parsedData.get("ewpPodminkaHeader"), parsedLabel.get("ewpPodminkaHeader"), true, true).getJsonString());
		fieldMap.put("ewpPodminka", new EwpData(parsedData.get("ewpPodminka"), parsedLabel.get("ewpPodminka"), true, true).getJsonString());

		return fieldMap;
	}

	@Override
	protected boolean showJsonData() {
		return false;
	}

	/**
	 * Turns one current-format mobility into one value string aligned with the label column. The
	 * first slot is the "home" choice when the sending HEI id equals domaciHeiId, otherwise the
	 * "foreign" choice.
	 */
	@Override
	protected void processMobility(MobilitySpecification mobility, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew, EwpManager ewpManager, Locale locale, String domaciHeiId, List<String> ounitsHashes) {
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);

		String sendingHeiId = mobility.getSendingHeiId();
		String sendingOunitId = mobility.getSendingOunitId();
		mobility.getReceivingHeiId();
		String receivingOunitId = mobility.getReceivingOunitId();
		String naStraneDomaci = sendingHeiId.equals(domaciHeiId) ? resourceInfo.getString("ects.smlouvy.Na.strane.volba.domaci") : resourceInfo.getString("ects.smlouvy.Na.strane.volba.cizi");

		String iscedKod = "";
		String jazyk = "";
		String tykaSeStudentu = "";

		String domaciPracoviste = "";
		String ciziPracoviste = "";

		// The count per year is read through the wrapper's getValue.
		BigInteger mobilitiesPerYear = mobility.getMobilitiesPerYear().getValue();

		String domaciOunitId;
		String ciziOunitId;
		// Orients the organisational units by side. If the home HEI is sending, the home unit is
		// the sending unit and the foreign unit is the receiving one. Otherwise the roles swap, so
		// the home unit is always resolved locally and the foreign unit remotely.
		if (domaciHeiId.equals(sendingHeiId)) {
			domaciOunitId = sendingOunitId;
			ciziOunitId = receivingOunitId;
		} else {
			domaciOunitId = receivingOunitId;
			ciziOunitId = sendingOunitId;
		}
		// The whole PRACOVISTE code list is loaded on every call and searched for the item whose
		// CISLO_PRAC attribute equals the home unit id. The first match supplies the localized
		// name; with no match the raw id is shown instead.
		List<CiselnikItemNew> pracovisteList = ciselnikyManagerNew.getAllItems("PRACOVISTE");
		if (domaciOunitId != null) {
			CiselnikItemNew ciselnikItemNew = pracovisteList.stream()
					.filter(p -> p.getAttribute("CISLO_PRAC").equals(domaciOunitId))
					.findFirst()
					.orElse(null);

			domaciPracoviste = ciselnikItemNew != null ? ciselnikItemNew.getValueLang(locale) : domaciOunitId;
		}
		if (ciziOunitId != null) {
			// The foreign unit name is looked up by the foreign school id from getCiziSkolaidno().
			// When that lookup returns null, the raw unit id is shown.
			String nameOfDepartment = ewpManager.getNameOfDepartment(getCiziSkolaidno(), ciziOunitId);

			ciziPracoviste = nameOfDepartment != null ? nameOfDepartment : ciziOunitId;
		}

		List<RecommendedLanguageSkill> recommendedLanguageSkill = mobility.getRecommendedLanguageSkill();
		List<String> jazykItemList = new ArrayList<>();
		// Each language is shown by its JAZYK_SEZNAM name, or by its raw code when the code list
		// has no item. A CEFR level is appended in parentheses without a space, for example
		// "X(B2)". Items are joined with ", ".
		for (RecommendedLanguageSkill languageSkill : recommendedLanguageSkill) {
			String language = languageSkill.getLanguage();

			CiselnikItemNew ciselnikItemNew = ciselnikyManagerNew.getItem("JAZYK_SEZNAM", language);
			String cefrLevel = languageSkill.getCefrLevel();
			String item;

			if (ciselnikItemNew != null) {
				item = ciselnikItemNew.getValueLang(locale);
			} else {
				item = language;
			}

			if (cefrLevel != null) {
				item += "(" + cefrLevel + ")";
			}

			jazykItemList.add(item);
		}

		jazyk = String.join(", ", jazykItemList);

		List<SubjectArea> subjectAreaList = mobility.getSubjectArea();
		List<String> kodIscedList = new ArrayList<>();
		// Subject areas without an ISCED-F code are skipped, so the slot can end up empty.
		for (SubjectArea subjectArea : subjectAreaList) {
			String iscedFCode = subjectArea.getIscedFCode() != null ? subjectArea.getIscedFCode().getValue() : null;
			if (iscedFCode != null) {
				kodIscedList.add(iscedFCode);
			}
		}
		iscedKod = String.join(", ", kodIscedList);

		String receivingStartDate = mobility.getReceivingFirstAcademicYearId();
		String receivingEndDate = mobility.getReceivingLastAcademicYearId();
		String akadRoky = "";

		// The year range is shown as "first - last" only when both ids are non-empty; otherwise
		// the slot stays blank but its <br/> is still written.
		if (!HelperFunctions.isEmpty(receivingStartDate) && !HelperFunctions.isEmpty(receivingEndDate)) {
			akadRoky += receivingStartDate + " - " + receivingEndDate;
		}

		if (mobility instanceof StudentMobilitySpecification) {
			StudentMobilitySpecification studentMobilitySpecification = (StudentMobilitySpecification) mobility;

			tykaSeStudentu = resourceInfo.getString("ects.smlouvy.Tyka.se.volba.studentu");

			List<Byte> eqfLevel = studentMobilitySpecification.getEqfLevel();
			// Maps each EQF level to a TYP_OBORU code: 6 to 7, 7 to 0, 8 to 9, and any other level
			// to 4. Levels 6 and 8 therefore give codes 7 and 9, and codes missing from the code
			// list are silently dropped from the label.
			List<Integer> typyStudia = eqfLevel.stream()
					.map(e -> e.byteValue() == 6
							? 7
							: (e.byteValue() == 7
									? 0
									: (e.byteValue() == 8 ? 9 : 4)))
					.collect(Collectors.toList());

			List<String> typStudiaLabel = new ArrayList<>();
			for (Integer typStudiaInt : typyStudia) {
				CiselnikItemNew oborItem = ciselnikyManagerNew.getItem("TYP_OBORU", typStudiaInt);
				if (oborItem != null) {
					typStudiaLabel.add(oborItem.getValueLang(locale));
				}
			}

			String typStudia = String.join(", ", typStudiaLabel);

			boolean blended = studentMobilitySpecification.isBlended();

			// Also records the blended flag as its own field, smisenaMobilita, with value "A" or
			// "N" and the localized yes/no label. Only this student branch does so.
			EwpTagUtils.setData(parsedData, parsedLabel, "smisenaMobilita", blended ? "A" : "N", blended ? resourceInfo.getString("common.Ano") : resourceInfo.getString("common.Ne"));

			BigDecimal totalMonthsPerYear = studentMobilitySpecification.getTotalMonthsPerYear();

			StringBuilder sb = new StringBuilder();
			sb.append(naStraneDomaci);
			sb.append("<br/>");
			sb.append(escapeHtml(typStudia));
			sb.append("<br/>");
			sb.append(escapeHtml(iscedKod));
			sb.append("<br/>");
			sb.append(tykaSeStudentu);
			sb.append("<br/>");
			sb.append(escapeHtml(akadRoky));
			sb.append("<br/>");
			// Count slot reads "mobilities / months", for example 2 mobilities and 10 total months
			// give "2 / 10".
			sb.append(mobilitiesPerYear);
			sb.append(" / ");
			sb.append(totalMonthsPerYear);
			sb.append("<br/>");
			sb.append(escapeHtml(jazyk));
			sb.append("<br/>");
			if (blended) {
				sb.append(resourceInfo.getString("common.Ano"));
			} else {
				sb.append(resourceInfo.getString("common.Ne"));
			}
			sb.append("<br/>");
			sb.append(escapeHtml(domaciPracoviste));
			sb.append("<br/>");
			sb.append(escapeHtml(ciziPracoviste));

			// Stores this mobility's value string under the same key and field name as the label
			// column.
			EwpTagUtils.setData(parsedData, parsedLabel, "ewpPodminka", "podminka", sb.toString());
		}

		// A separate check rather than an else, so a specification that is neither student nor
		// staff produces no value string at all.
		if (mobility instanceof StaffMobilitySpecification) {
			StaffMobilitySpecification staffMobilitySpecification = (StaffMobilitySpecification) mobility;

			tykaSeStudentu = resourceInfo.getString("ects.smlouvy.Tyka.se.volba.zamestnancu");
			BigDecimal totalDaysPerYearDecimal = staffMobilitySpecification.getTotalDaysPerYear();
			BigInteger totalDaysPerYear = null;
			if (totalDaysPerYearDecimal != null) {
				// toBigInteger drops any fraction, so 7.5 total days is shown as 7.
				totalDaysPerYear = totalDaysPerYearDecimal.toBigInteger();
			}

			StringBuilder sb = new StringBuilder();
			sb.append(naStraneDomaci);
			sb.append("<br/>");
			// The doubled <br/> leaves the study-type slot empty, because staff mobilities have no
			// EQF levels. This keeps ISCED and the later values on their label rows.
			sb.append("<br/>");
			sb.append(escapeHtml(iscedKod));
			sb.append("<br/>");
			sb.append(tykaSeStudentu);
			sb.append("<br/>");
			sb.append(escapeHtml(akadRoky));
			sb.append("<br/>");
			sb.append(mobilitiesPerYear);
			sb.append(" / ");
			sb.append(totalDaysPerYear);
			sb.append("<br/>");
			sb.append(escapeHtml(jazyk));
			sb.append("<br/>");
			// The blended slot is filled with a dash for staff to keep the remaining rows aligned.
			sb.append(" - ");
			sb.append("<br/>");
			sb.append(escapeHtml(domaciPracoviste));
			sb.append("<br/>");
			sb.append(escapeHtml(ciziPracoviste));

			EwpTagUtils.setData(parsedData, parsedLabel, "ewpPodminka", "podminka", sb.toString());
		}
	}

	/**
	 * Walks the four specification lists of oldData in a fixed order: student studies, student
	 * traineeships, staff teacher, then staff training. Each list that HelperFunctions.isEmpty
	 * does not report as empty is processed, so value strings are added in that order. Returns
	 * immediately when oldData is null.
	 */
	protected void processOldData(eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.CooperationConditions oldData, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, ParametryStaguManager parametryStaguManager, CiselnikyManagerNew ciselnikyManagerNew, EwpManager ewpManager, Locale locale) {
		if (oldData == null) {
			return;
		}

		// The home HEI id is read from the university parameter EWP_ERASMUS_SCHAC and compared
		// with each mobility's sending HEI id to pick sides.
		String domaciHeiId = parametryStaguManager.selectTextovyParametrUniv("EWP_ERASMUS_SCHAC");
		// One fresh list is shared by all four loops and passed as ounitsHashes.
		List<String> dummyHashes = new ArrayList<>();

		List<StudentStudiesMobilitySpec> studentStudies = oldData.getStudentStudiesMobilitySpec();
		List<StudentTraineeshipMobilitySpec> studentTraineeships = oldData.getStudentTraineeshipMobilitySpec();
		List<StaffTeacherMobilitySpec> staffTeachers = oldData.getStaffTeacherMobilitySpec();
		List<StaffTrainingMobilitySpec> staffTrainings = oldData.getStaffTrainingMobilitySpec();

		if (!HelperFunctions.isEmpty(studentStudies)) {
			for (StudentStudiesMobilitySpec spec : studentStudies) {
				processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, dummyHashes);
			}
		}

		if (!HelperFunctions.isEmpty(studentTraineeships)) {
			for (StudentTraineeshipMobilitySpec spec : studentTraineeships) {
				processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, dummyHashes);
			}
		}

		if (!HelperFunctions.isEmpty(staffTeachers)) {
			for (StaffTeacherMobilitySpec spec : staffTeachers) {
				processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, dummyHashes);
			}
		}

		if (!HelperFunctions.isEmpty(staffTrainings)) {
			for (StaffTrainingMobilitySpec spec : staffTrainings) {
				processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, ewpManager, locale, domaciHeiId, dummyHashes);
			}
		}
	}

	/**
	 * Same value string as processMobility for the oldData types. Differences: language, subject
	 * area and EQF lists are null-checked, the ISCED code is a plain string, the count needs no
	 * unwrapping, and academic years arrive as a list. No separate blended field is recorded.
	 */
	protected void processOldMobility(eu.belrivio.v6.pellefen.api.iias.endpoints.MobilitySpecification mobility, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew, EwpManager ewpManager, Locale locale, String domaciHeiId, List<String> ounitsHashes) {
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);

		String sendingHeiId = mobility.getSendingHeiId();
		String sendingOunitId = mobility.getSendingOunitId();
		mobility.getReceivingHeiId();
		String receivingOunitId = mobility.getReceivingOunitId();
		String naStraneDomaci = sendingHeiId.equals(domaciHeiId) ? resourceInfo.getString("ects.smlouvy.Na.strane.volba.domaci") : resourceInfo.getString("ects.smlouvy.Na.strane.volba.cizi");

		String domaciOunitId;
		String ciziOunitId;

		if (domaciHeiId.equals(sendingHeiId)) {
			domaciOunitId = sendingOunitId;
			ciziOunitId = receivingOunitId;
		} else {
			domaciOunitId = receivingOunitId;
			ciziOunitId = sendingOunitId;
		}

		String domaciPracoviste = "";
		String ciziPracoviste = "";

		List<CiselnikItemNew> pracovisteList = ciselnikyManagerNew.getAllItems("PRACOVISTE");
		if (domaciOunitId != null) {
			CiselnikItemNew ciselnikItemNew = pracovisteList.stream()
					.filter(p -> p.getAttribute("CISLO_PRAC").equals(domaciOunitId))
					.findFirst()
					.orElse(null);

			domaciPracoviste = ciselnikItemNew != null ? ciselnikItemNew.getValueLang(locale) : domaciOunitId;
		}
		if (ciziOunitId != null) {
			String nameOfDepartment = ewpManager.getNameOfDepartment(getCiziSkolaidno(), ciziOunitId);

			ciziPracoviste = nameOfDepartment != null ? nameOfDepartment : ciziOunitId;
		}

		List<eu.belrivio.v6.pellefen.api.iias.endpoints.MobilitySpecification.RecommendedLanguageSkill> recommendedLanguageSkill = mobility.getRecommendedLanguageSkill();
		List<String> jazykItemList = new ArrayList<>();

		if (recommendedLanguageSkill != null) {
			for (eu.belrivio.v6.pellefen.api.iias.endpoints.MobilitySpecification.RecommendedLanguageSkill languageSkill : recommendedLanguageSkill) {
				String language = languageSkill.getLanguage();
				String cefrLevel = languageSkill.getCefrLevel();

				CiselnikItemNew ciselnikItemNew = ciselnikyManagerNew.getItem("JAZYK_SEZNAM", language);
				String item;

				if (ciselnikItemNew != null) {
					item = ciselnikItemNew.getValueLang(locale);
				} else {
					// An unknown language with a null code contributes an empty item rather than
					// the raw code.
					item = language != null ? language : "";
				}

				if (cefrLevel != null) {
					item += "(" + cefrLevel + ")";
				}

				jazykItemList.add(item);
			}
		}

		String jazyk = String.join(", ", jazykItemList);

		List<eu.belrivio.v6.pellefen.api.iias.endpoints.SubjectArea> subjectAreaList = mobility.getSubjectArea();
		List<String> kodIscedList = new ArrayList<>();

		if (subjectAreaList != null) {
			for (eu.belrivio.v6.pellefen.api.iias.endpoints.SubjectArea subjectArea : subjectAreaList) {
				String iscedFCode = subjectArea.getIscedFCode();
				if (iscedFCode != null) {
					kodIscedList.add(iscedFCode);
				}
			}
		}
		String iscedKod = String.join(", ", kodIscedList);

		List<String> academicYears = mobility.getReceivingAcademicYearId();
		String akadRoky = "";

		// Sorts the list returned by getReceivingAcademicYearId in natural string order, in place.
		// The first and last ids after sorting, each converted by EwpTagUtils.getAcademicYear,
		// form the "start - end" range; a single id gives the same year on both sides.
		if (academicYears != null && !academicYears.isEmpty()) {
			Collections.sort(academicYears);
			String start = EwpTagUtils.getAcademicYear(academicYears.get(0));
			String end = EwpTagUtils.getAcademicYear(academicYears.get(academicYears.size() - 1));
			akadRoky += start + " - " + end;
		}

		BigInteger mobilitiesPerYear = mobility.getMobilitiesPerYear();

		if (mobility instanceof eu.belrivio.v6.pellefen.api.iias.endpoints.StudentMobilitySpecification) {
			eu.belrivio.v6.pellefen.api.iias.endpoints.StudentMobilitySpecification studentSpec = (eu.belrivio.v6.pellefen.api.iias.endpoints.StudentMobilitySpecification) mobility;
			String tykaSeStudentu = resourceInfo.getString("ects.smlouvy.Tyka.se.volba.studentu");

			List<Byte> eqfLevel = studentSpec.getEqfLevel();
			List<String> typStudiaLabel = new ArrayList<>();

			if (eqfLevel != null) {
				List<Integer> typyStudia = eqfLevel.stream()
						.map(e -> e.byteValue() == 6
								? 7
								: (e.byteValue() == 7
										? 0
										: (e.byteValue() == 8 ? 9 : 4)))
						.collect(Collectors.toList());

				for (Integer typStudiaInt : typyStudia) {
					CiselnikItemNew oborItem = ciselnikyManagerNew.getItem("TYP_OBORU", typStudiaInt);
					if (oborItem != null) {
						typStudiaLabel.add(oborItem.getValueLang(locale));
					}
				}
			}

			String typStudia = String.join(", ", typStudiaLabel);

			boolean blended = studentSpec.isBlended();

			BigDecimal totalMonthsPerYear = studentSpec.getTotalMonthsPerYear();

			StringBuilder sb = new StringBuilder();
			sb.append(naStraneDomaci);
			sb.append("<br/>");
			sb.append(escapeHtml(typStudia));
			sb.append("<br/>");
			sb.append(escapeHtml(iscedKod));
			sb.append("<br/>");
			sb.append(tykaSeStudentu);
			sb.append("<br/>");
			sb.append(escapeHtml(akadRoky));
			sb.append("<br/>");
			sb.append(mobilitiesPerYear);
			sb.append(" / ");
			sb.append(totalMonthsPerYear);
			sb.append("<br/>");
			sb.append(escapeHtml(jazyk));
			sb.append("<br/>");
			sb.append(blended ? resourceInfo.getString("common.Ano") : resourceInfo.getString("common.Ne"));
			sb.append("<br/>");
			sb.append(escapeHtml(domaciPracoviste));
			sb.append("<br/>");
			sb.append(escapeHtml(ciziPracoviste));

			EwpTagUtils.setData(parsedData, parsedLabel, "ewpPodminka", "podminka", sb.toString());
		}

		// Staff branch mirrors processMobility, including the empty study-type slot, the dash in
		// the blended slot, and truncation of fractional days.
		if (mobility instanceof eu.belrivio.v6.pellefen.api.iias.endpoints.StaffMobilitySpecification) {
			eu.belrivio.v6.pellefen.api.iias.endpoints.StaffMobilitySpecification staffSpec = (eu.belrivio.v6.pellefen.api.iias.endpoints.StaffMobilitySpecification) mobility;
			String tykaSeZamestnancu = resourceInfo.getString("ects.smlouvy.Tyka.se.volba.zamestnancu");

			BigDecimal totalDaysPerYearDecimal = staffSpec.getTotalDaysPerYear();
			BigInteger totalDaysPerYear = null;
			if (totalDaysPerYearDecimal != null) {
				totalDaysPerYear = totalDaysPerYearDecimal.toBigInteger();
			}

			StringBuilder sb = new StringBuilder();
			sb.append(naStraneDomaci);
			sb.append("<br/>");
			sb.append("<br/>");
			sb.append(escapeHtml(iscedKod));
			sb.append("<br/>");
			sb.append(tykaSeZamestnancu);
			sb.append("<br/>");
			sb.append(escapeHtml(akadRoky));
			sb.append("<br/>");
			sb.append(mobilitiesPerYear);
			sb.append(" / ");
			sb.append(totalDaysPerYear);
			sb.append("<br/>");
			sb.append(escapeHtml(jazyk));
			sb.append("<br/>");
			sb.append(" - ");
			sb.append("<br/>");
			sb.append(escapeHtml(domaciPracoviste));
			sb.append("<br/>");
			sb.append(escapeHtml(ciziPracoviste));

			EwpTagUtils.setData(parsedData, parsedLabel, "ewpPodminka", "podminka", sb.toString());
		}
	}

	/**
	 * Replaces the five HTML-special characters with entities so dynamic values cannot break the
	 * <br/>-joined markup, for example "R&D <x>" becomes "R&amp;D &lt;x&gt;". Null is returned
	 * unchanged; the labels and resource strings appended directly are not escaped.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder out = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&#39;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
}
