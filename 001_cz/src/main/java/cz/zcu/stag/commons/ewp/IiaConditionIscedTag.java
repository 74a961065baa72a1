/*
 * Renders the ISCED subject-area part of an inter-institutional agreement's cooperation conditions
 * as JSON strings for a JSP tag. mapData uses the newer condition data when any of its four
 * mobility lists has entries, and otherwise the inherited oldData agreement. Both paths walk
 * student studies, student traineeships, staff teacher and staff training specifications in that
 * order. Each specification goes to a per-mobility method that joins its subject areas into the
 * shared parsedData and parsedLabel maps. The collected values are wrapped as EwpData JSON, and
 * index and score values found in request attributes keyed by mosmidno are copied in beside them.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.resources.ResourceInfo;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.belrivio.v6.pellefen.api.iias.endpoints.MobilitySpecification;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.SubjectArea;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IiaConditionIscedTag extends IiaConditionTag {

	private static final long serialVersionUID = -2395798307613560667L;

	private static final Logger logger = Logger.getLogger(IiaConditionIscedTag.class);
	/**
	 * Read once when the class loads, so a later change of the logger level does not affect this
	 * flag.
	 */
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	@Override
	public Map<String, String> mapData(IiasGetResponse.Iia.CooperationConditions data,CiselnikyManagerNew ciselnikyManagerNew,ParametryStaguManager parametryStaguManager,EwpManager ewpManager, Locale locale) {
		Map<String, String> fieldMap = new HashMap<>();
		HashMap<String, List<String>> parsedData = new HashMap<>();
		HashMap<String, List<String>> parsedLabel = new HashMap<>();

		// logika mapování dat pro tohohle taga
		// mas tady 2 varianty mapování dat
		boolean hasV7Data = data != null && (!data.getStudentStudiesMobilitySpec().isEmpty() || !data.getStudentTraineeshipMobilitySpec().isEmpty() || !data.getStaffTeacherMobilitySpec().isEmpty() || !data.getStaffTrainingMobilitySpec().isEmpty());
		if (hasV7Data)
			processData(data, parsedData, parsedLabel, locale);
		else if (oldData != null)
			processOldData(oldData, parsedData, parsedLabel, locale);
		fieldMap.put("head", new EwpData(parsedData.get("head"), parsedLabel.get("head"), true, true).getJsonString());
		fieldMap.put("kodIsced", new EwpData(parsedData.get("kodIsced"), parsedLabel.get("kodIsced"), true).getJsonString());
		// The output key has an En suffix, but the value is read from the kodIscedVysvetleni key
		// filled by the per-mobility methods.
		fieldMap.put("kodIscedVysvetleniEn", new EwpData(parsedData.get("kodIscedVysvetleni"), parsedLabel.get("kodIscedVysvetleni"), true).getJsonString());

		// These request attributes are looked up under the same mosmidno suffix, so the tag reads
		// the values stored for its own mobility.
		Object sharedIndices = pageContext.getRequest().getAttribute("EWP_MATCHED_INDICES_" + mosmidno);
		Object sharedModified = pageContext.getRequest().getAttribute("EWP_MODIFIED_INDICES_" + mosmidno);
		Object sharedUnmapped = pageContext.getRequest().getAttribute("EWP_UNMAPPED_INDICES_" + mosmidno);
		Object sharedOthers = pageContext.getRequest().getAttribute("EWP_OTHERS_INDICES_" + mosmidno);
		Object sharedScore = pageContext.getRequest().getAttribute("EWP_SCORE_MATRIX_" + mosmidno);

		// A missing attribute becomes the literal empty JSON array "[]", so the consumer always
		// receives a parsable list for these four keys.
		fieldMap.put("matchedIndices", sharedIndices != null ? sharedIndices.toString() : "[]");
		fieldMap.put("modifiedIndices", sharedModified != null ? sharedModified.toString() : "[]");
		fieldMap.put("unmappedIndices", sharedUnmapped != null ? sharedUnmapped.toString() : "[]");
		fieldMap.put("otherExistingIndices", sharedOthers != null ? sharedOthers.toString() : "[]");
		// Unlike the index lists, the score matrix has no default and is left out of the map when
		// absent.
		if (sharedScore != null) {
			fieldMap.put("scoreMatrix", sharedScore.toString());
		}

		return fieldMap;
	}

	/**
	 * Handles the older agreement format. The counter i runs across all four lists, so numbering
	 * continues rather than restarting for each mobility type.
	 */
	private void processOldData(eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia oldData,
			HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, Locale locale) {

		if (oldData == null)
			return;

		eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.CooperationConditions
				cond = oldData.getCooperationConditions();

		int i = 1;

		List<StudentStudiesMobilitySpec> studentStudies = cond.getStudentStudiesMobilitySpec();
		List<StudentTraineeshipMobilitySpec> studentTraineeships = cond.getStudentTraineeshipMobilitySpec();
		List<StaffTeacherMobilitySpec> staffTeachers = cond.getStaffTeacherMobilitySpec();
		List<StaffTrainingMobilitySpec> staffTrainings = cond.getStaffTrainingMobilitySpec();

		if (!HelperFunctions.isEmpty(studentStudies)) {
			for (StudentStudiesMobilitySpec s : studentStudies) {
				processOldMobility(s, parsedData, parsedLabel, locale, i++);
			}
		}
		if (!HelperFunctions.isEmpty(studentTraineeships)) {
			for (StudentTraineeshipMobilitySpec s : studentTraineeships) {
				processOldMobility(s, parsedData, parsedLabel, locale, i++);
			}
		}
		if (!HelperFunctions.isEmpty(staffTeachers)) {
			for (StaffTeacherMobilitySpec s : staffTeachers) {
				processOldMobility(s, parsedData, parsedLabel, locale, i++);
			}
		}
		if (!HelperFunctions.isEmpty(staffTrainings)) {
			for (StaffTrainingMobilitySpec s : staffTrainings) {
				processOldMobility(s, parsedData, parsedLabel, locale, i++);
			}
		}
	}

	/**
	 * Variant of processMobility for the older types. Here the ISCED code is a plain String, and a
	 * null subject-area list yields empty joined strings instead of skipping the setData calls.
	 */
	private void processOldMobility(MobilitySpecification mobility, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, Locale locale, int i) {
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
		List<SubjectArea> subjectAreaList = mobility.getSubjectArea();

		List<String> kodIscedData = new ArrayList<>();
		List<String> kodIscedLabel = new ArrayList<>();
		List<String> kodIscedVysvetleniData = new ArrayList<>();
		List<String> kodIscedVysvetleniLabel = new ArrayList<>();

		if (subjectAreaList != null) {
			for (SubjectArea sA : subjectAreaList) {
				String isced = sA.getIscedFCode();
				String exp = sA.getIscedClarification();

				// Nulls become empty strings so that the n-th code and the n-th clarification stay
				// at the same position after joining.
				String iscedString = (isced != null) ? isced : "";
				String expString = (exp != null) ? exp : "";

				kodIscedData.add(iscedString);
				kodIscedLabel.add(iscedString);
				kodIscedVysvetleniData.add(expString);
				kodIscedVysvetleniLabel.add(expString);
			}
		}

		// The head row gets a single-space value and an unnumbered label. The index i passed in is
		// not used anywhere in this method.
		EwpTagUtils.setData(parsedData, parsedLabel, "head", " ", resourceInfo.getString("common.Podminka"));
		EwpTagUtils.setData(parsedData, parsedLabel, "kodIsced", String.join("<br/>", kodIscedData), String.join("<br/>", kodIscedLabel));
		EwpTagUtils.setData(parsedData, parsedLabel, "kodIscedVysvetleni", String.join("<br/>", kodIscedVysvetleniData), String.join("<br/>", kodIscedVysvetleniLabel));
	}

	@Override
	protected boolean showJsonData() {
		return true;
	}

	@Override
	protected boolean showDashboard() {
		return false;
	}

	/**
	 * Same traversal order as processOldData. With two studies specs and one staff-teacher spec,
	 * the calls receive i = 1, 2 and 3.
	 */
	private void processData(IiasGetResponse.Iia.CooperationConditions data, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, Locale locale) {
		int i = 1;

		List<eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec> studentStudiesMobilitySpec = data.getStudentStudiesMobilitySpec();
		List<eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec> studentTraineeshipMobilitySpec = data.getStudentTraineeshipMobilitySpec();
		List<eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec> staffTeacherMobilitySpec = data.getStaffTeacherMobilitySpec();
		List<eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec> staffTrainingMobilitySpec = data.getStaffTrainingMobilitySpec();

		if (!HelperFunctions.isEmpty(studentStudiesMobilitySpec)) {
			for (eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec studentStudyMobilitySpec : studentStudiesMobilitySpec)
				processMobility(studentStudyMobilitySpec, parsedData, parsedLabel, locale, i++);
		}

		if (!HelperFunctions.isEmpty(studentTraineeshipMobilitySpec)) {
			for (eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec stT : studentTraineeshipMobilitySpec) {
				processMobility(stT, parsedData, parsedLabel, locale, i++);
			}
		}

		if (!HelperFunctions.isEmpty(staffTeacherMobilitySpec)) {
			for (eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec ste : staffTeacherMobilitySpec) {
				processMobility(ste, parsedData, parsedLabel, locale, i++);
			}
		}

		if (!HelperFunctions.isEmpty(staffTrainingMobilitySpec)) {
			for (eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec stm : staffTrainingMobilitySpec) {
				processMobility(stm, parsedData, parsedLabel, locale, i++);
			}
		}
	}

	/**
	 * Adds one entry per key for a single mobility. setData is called for head, kodIsced and
	 * kodIscedVysvetleni in the same order, so the three keys line up by mobility.
	 */
	private void processMobility(eu.pellefen.api.iias.endpoints.MobilitySpecification mobility, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel,
			Locale locale, int i) {
		ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
		List<eu.pellefen.api.iias.endpoints.SubjectArea> subjectAreaList = mobility.getSubjectArea();

		List<String> kodIscedData = new ArrayList<>();
		List<String> kodIscedLabel = new ArrayList<>();
		List<String> kodIscedVysvetleniData = new ArrayList<>();
		List<String> kodIscedVysvetleniLabel = new ArrayList<>();

		for (eu.pellefen.api.iias.endpoints.SubjectArea sA : subjectAreaList) {
			// In this format the ISCED code is a wrapper object, so its string is taken through
			// getValue() only when the wrapper itself is present.
			String v = sA.getIscedFCode() != null ? sA.getIscedFCode().getValue() : null;
			String exp = sA.getIscedClarification();

			// Two areas, (code "0613", no clarification) and (no code, clarification "x"), join to
			// "0613<br/>" and "<br/>x". This keeps each code aligned with its own clarification.
			String iscedString = (v != null) ? v : "";
			String expString = (exp != null) ? exp : "";

			kodIscedData.add(iscedString);
			kodIscedLabel.add(iscedString);
			kodIscedVysvetleniData.add(expString);
			kodIscedVysvetleniLabel.add(expString);
		}

		// The head label is numbered, for example "2. " followed by the localized common.Podminka
		// text, and its data value is empty.
		EwpTagUtils.setData(parsedData, parsedLabel, "head", "", i + ". " + resourceInfo.getString("common.Podminka"));
		EwpTagUtils.setData(parsedData, parsedLabel, "kodIsced", String.join("<br/>", kodIscedData), String.join("<br/>", kodIscedLabel));
		EwpTagUtils.setData(parsedData, parsedLabel, "kodIscedVysvetleni", String.join("<br/>", kodIscedVysvetleniData), String.join("<br/>", kodIscedVysvetleniLabel));
	}

}
