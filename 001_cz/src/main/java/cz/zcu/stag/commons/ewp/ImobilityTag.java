/*
 * Loads a learning agreement for the stpsidno identifier through EwpManager and flattens it into a
 * map of named form fields, each value an EwpData JSON string. mapData reads the student, dates,
 * academic year, mobility type, ISCED and language data, the receiving and sending contact persons
 * and the signature timestamps. It resolves codes against code lists from CiselnikyManagerNew,
 * labelled for the given locale. The three update hooks build a request to PagesDispatcherServlet
 * with page "laPage" only when the agreement has a sending institution and a non-empty omobility
 * id. release resets stpsidno to 0, and 0 makes getData and getJsonData return null.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.portlets.UrlUTF8Encoder;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.wrappers.GenericRenderResponse;

import eu.pellefen.api.omobilities.las.endpoints.LearningAgreement;
import eu.pellefen.api.omobilities.las.endpoints.ListOfComponents;
import eu.pellefen.api.omobilities.las.endpoints.MobilityInstitution;
import eu.pellefen.api.omobilities.las.endpoints.Student;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ImobilityTag extends AbstractTag<LearningAgreement> {
	private static final long serialVersionUID = 8248968203654416798L;
	private static final Logger logger = Logger.getLogger(ImobilityTag.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	private static final String UPDATE_PAGE = "laPage";

	/**
	 * Identifier passed to EwpManager.getLa and getJsonLa; 0 means unset.
	 */
	private long stpsidno;

	@Override
	public void release() {
		// Cleared before the parent's release so this instance loads nothing until setStpsidno is
		// called again.
		stpsidno = 0;
		super.release();
	}

	@Override
	protected LearningAgreement getData(EwpManager ewpManager) {
		if (stpsidno != 0) {
			return ewpManager.getLa(stpsidno);
		} else {
			return null;
		}
	}

	@Override
	protected String getJsonData(EwpManager ewpManager) {
		if (stpsidno != 0) {
			return ewpManager.getJsonLa(stpsidno);
		} else {
			return null;
		}
	}

	@Override
	protected Map<String, String> mapData(LearningAgreement data, CiselnikyManagerNew ciselnikyManagerNew,
			ParametryStaguManager parametryStaguManager, EwpManager ewpManager, Locale locale) {
		Map<String, String> fieldMap = new HashMap<>();

		// Null when data is null; every student-derived field then falls back to an empty EwpData.
		Student student = data != null ? data.getStudent() : null;

		fieldMap.put("jmeno", new EwpData(student != null ? student.getGivenNames() : "").getJsonString());
		fieldMap.put("prijmeni", new EwpData(student != null ? student.getFamilyName() : "").getJsonString());
		fieldMap.put("esi", new EwpData(student != null ? student.getGlobalId() : "").getJsonString());

		// STAT
		if (student != null) {
			String citizenshipAbbrev = student.getCitizenship();
			List<CiselnikItemNew> statItems = ciselnikyManagerNew.getAllItems("STAT");
			// Citizenship is matched against the ZKRATKA attribute of STAT items, and the first
			// match wins. With no match, the raw abbreviation serves as both key and label, e.g.
			// an unmatched "XX" gives EwpData("XX", "XX").
			CiselnikItemNew statItem = statItems.stream()
					.filter(i -> citizenshipAbbrev.equals(i.getAttribute("ZKRATKA"))).findFirst().orElse(null);
			fieldMap.put("obcanstviId", new EwpData(statItem != null ? statItem.getKey() : citizenshipAbbrev,
					statItem != null ? statItem.getValueLang(locale) : citizenshipAbbrev).getJsonString());

			// Gender 2 gives key "Ž" and any other value, including 0, gives "M". The key is then
			// looked up in POHLAVI for its localized label.
			String genderKey = student.getGender() == 2 ? "Ž" : "M";
			CiselnikItemNew pohlaviItem = ciselnikyManagerNew.getItem("POHLAVI", genderKey);
			fieldMap.put("pohlavi", new EwpData(genderKey, pohlaviItem.getValueLang(locale)).getJsonString());
		} else {
			fieldMap.put("obcanstviId", new EwpData("").getJsonString());
			fieldMap.put("pohlavi", new EwpData("").getJsonString());
		}

		fieldMap.put("email", new EwpData(student != null ? student.getEmail() : "").getJsonString());
		fieldMap.put("datumNaroz",
				new EwpData(student != null ? EwpTagUtils.getDate(student.getBirthDate()) : "").getJsonString());
		// getStartDate is preferred and getStartYearMonth is used only when it is null; the end
		// date below follows the same rule.
		fieldMap.put("datumPredpokladanehoPrijezdu",
				new EwpData(data != null ? EwpTagUtils
						.getDate(data.getStartDate() != null ? data.getStartDate() : data.getStartYearMonth()) : "")
								.getJsonString());
		fieldMap.put("datumPredpokladanehoOdjezdu",
				new EwpData(
						data != null
								? EwpTagUtils.getDate(data.getEndDate() != null ? data.getEndDate() : data.getEndYearMonth())
								: "")
										.getJsonString());

		String receivingYear = data != null ? data.getReceivingAcademicYearId() : null;
		// The part before the first "/" is the key and the full string is the label, e.g.
		// "2024/2025" gives key "2024" and label "2024/2025"; with no "/" both are the whole
		// string.
		fieldMap.put("rokPlatnosti", new EwpData(receivingYear != null ? receivingYear.split("/")[0] : "",
				receivingYear != null ? receivingYear : "").getJsonString());

		// When the TYP_MOBILITY lookup returns null, the code itself ("K", "D" or "S") doubles as
		// the label.
		String mobilityTypeKey = getMobilityType(data);
		CiselnikItemNew typMobilityItem = ciselnikyManagerNew.getItem("TYP_MOBILITY", mobilityTypeKey);
		fieldMap.put("typMobility", new EwpData(mobilityTypeKey,
				typMobilityItem != null ? typMobilityItem.getValueLang(locale) : mobilityTypeKey).getJsonString());

		LearningAgreement.StudentLanguageSkill studentLanguageSkill = data != null ? data.getStudentLanguageSkill()
				: null;

		fieldMap.put("kodIsced", new EwpData(data != null ? data.getIscedFCode() : "").getJsonString());
		fieldMap.put("kodISCEDVysvetleniEn", new EwpData(
				data != null ? (data.getIscedClarification() != null ? data.getIscedClarification() : "") : "")
						.getJsonString());
		fieldMap.put("urovenJazykovychZnalosti",
				new EwpData(studentLanguageSkill != null ? studentLanguageSkill.getCefrLevel() : "").getJsonString());

		MobilityInstitution receivingHei = data != null ? data.getReceivingHei() : null;
		MobilityInstitution.ContactPerson receivingHeiContactPerson = receivingHei != null
				? receivingHei.getContactPerson() : null;

		// Family name comes first here, while dcCizi for the sending side puts given names first.
		fieldMap.put("ucitIdnoDcPodpisTxt",
				new EwpData(receivingHeiContactPerson != null
						? receivingHeiContactPerson.getFamilyName() + " " + receivingHeiContactPerson.getGivenNames() : "")
								.getJsonString());
		// Always empty; no source field is mapped to it.
		fieldMap.put("funkceDc", new EwpData("").getJsonString());
		fieldMap.put("ectsEmail",
				new EwpData(receivingHeiContactPerson != null ? receivingHeiContactPerson.getEmail() : "")
						.getJsonString());
		fieldMap.put("ectsTelefon",
				new EwpData(receivingHeiContactPerson != null
						? EwpTagUtils.getPhone(receivingHeiContactPerson.getPhoneNumber()) : "").getJsonString());

		if (data != null) {
			MobilityInstitution sendingHei = data.getSendingHei();
			MobilityInstitution.ContactPerson sendingHeiContactPerson = sendingHei != null
					? sendingHei.getContactPerson() : null;

			fieldMap.put("fakultaDomovskaSkola",
					new EwpData(sendingHei != null ? sendingHei.getOunitName() : "").getJsonString());

			// Traced mapping: 6 gives 7, 7 gives 0, 8 gives 9, and any other level gives 4. The
			// result is used as a TYP_OBORU key.
			int eqfLevelKey = data.getEqfLevelStudiedAtDeparture() == 6 ? 7
					: (data.getEqfLevelStudiedAtDeparture() == 7 ? 0
							: (data.getEqfLevelStudiedAtDeparture() == 8 ? 9 : 4));
			CiselnikItemNew oborItem = ciselnikyManagerNew.getItem("TYP_OBORU", eqfLevelKey);
			fieldMap.put("typDomovskaSkola", new EwpData(oborItem.getKey(), oborItem.getValueLang(locale)).getJsonString());

			List<CiselnikItemNew> skolaItems = ciselnikyManagerNew.getAllItems("SKOLA");
			// The sending HEI id is compared with the HEI_ID attribute of SKOLA items. Without a
			// sending HEI, the literal "unknown" is compared instead. With no match, both key and
			// label are empty.
			CiselnikItemNew skolaItem = skolaItems.stream().filter(
					i -> (sendingHei != null ? sendingHei.getHeiId() : "unknown").equals(i.getAttribute("HEI_ID")))
					.findFirst().orElse(null);
			fieldMap.put("skolaTxt",
					new EwpData(skolaItem != null ? skolaItem.getKey() : "",
							skolaItem != null ? skolaItem.getValueLang(locale) : "").getJsonString());

			fieldMap.put("dcCizi",
					new EwpData(sendingHeiContactPerson != null
							? sendingHeiContactPerson.getGivenNames() + " " + sendingHeiContactPerson.getFamilyName() : "")
									.getJsonString());
			fieldMap.put("funkceDcDomovskaSkola", new EwpData("").getJsonString());
			fieldMap.put("ciziEmail",
					new EwpData(sendingHeiContactPerson != null ? sendingHeiContactPerson.getEmail() : "")
							.getJsonString());
			fieldMap.put("ciziTelefon",
					new EwpData(sendingHeiContactPerson != null
							? EwpTagUtils.getPhone(sendingHeiContactPerson.getPhoneNumber()) : "").getJsonString());
			// Signature fields are filled only in this branch; the null-data branch below writes
			// all six as empty values.
			setSignatureTimestamps(data, fieldMap);
		} else {
			fieldMap.put("fakultaDomovskaSkola", new EwpData("").getJsonString());
			fieldMap.put("typDomovskaSkola", new EwpData("").getJsonString());
			fieldMap.put("skolaTxt", new EwpData("").getJsonString());
			fieldMap.put("dcCizi", new EwpData("").getJsonString());
			fieldMap.put("funkceDcDomovskaSkola", new EwpData("").getJsonString());
			fieldMap.put("ciziEmail", new EwpData("").getJsonString());
			fieldMap.put("ciziTelefon", new EwpData("").getJsonString());

			fieldMap.put("datumPodpisuStudent", new EwpData("").getJsonString());
			fieldMap.put("datumPodpisuDc", new EwpData("").getJsonString());
			fieldMap.put("datumPodpisuDcCizi", new EwpData("").getJsonString());
			fieldMap.put("datumPodpisuStudentCHLA", new EwpData("").getJsonString());
			fieldMap.put("datumPodpisuDcCHLA", new EwpData("").getJsonString());
			fieldMap.put("datumPodpisuDcCiziCHLA", new EwpData("").getJsonString());
		}

		return fieldMap;
	}

	@Override
	protected String getUpdateUrl(GenericRenderResponse response, LearningAgreement data) {
		// All three update hooks use this same guard, so a change to one condition must be copied
		// to the other two.
		if (data != null && data.getSendingHei() != null
				&& !HelperFunctions.isEmpty(data.getOmobilityId())) {
			return response.getContextPath() + "/PagesDispatcherServlet";
		}
		return null;
	}

	@Override
	protected String getUpdateUrlData(GenericRenderResponse response, LearningAgreement data,
			UiControlActions uiControlActions) {
		if (data != null && data.getSendingHei() != null
				&& !HelperFunctions.isEmpty(data.getOmobilityId())) {
			MobilityInstitution sendingHei = data.getSendingHei();
			// Returns a query-string fragment that starts with "&". heiId and dataId go through
			// UrlUTF8Encoder, while locale and namespace are appended as returned by the response.
			return "&pp_page=" + UPDATE_PAGE + "&pp_locale=" + response.getLocale()
					+ "&pp_reqType=action&pp_nameSpace=" + response.getNamespace() + "&heiId="
					+ UrlUTF8Encoder.encode(sendingHei.getHeiId()) + "&dataId="
					+ UrlUTF8Encoder.encode(data.getOmobilityId()) + "&pp_portlet=EwpUpdatePortlet";
		}
		return null;
	}

	@Override
	protected String getUpdateUrlDestinationElement(GenericRenderResponse response, LearningAgreement data) {
		if (data != null && data.getSendingHei() != null
				&& !HelperFunctions.isEmpty(data.getOmobilityId())) {
			// formName is inherited, so the selector follows the enclosing form, e.g. form "f1"
			// gives "#f1EwpUpdaterMessage".
			return "#" + formName + "EwpUpdaterMessage";
		}
		return null;
	}

	public long getStpsidno() {
		return stpsidno;
	}

	public void setStpsidno(long stpsidno) {
		this.stpsidno = stpsidno;
	}

	/**
	 * Blended components in either the first version or the changes proposal give "K", and are
	 * checked first, so an agreement with both kinds still gives "K". Otherwise short-term
	 * doctoral components give "D". Anything else, including a null agreement, gives "S".
	 */
	private String getMobilityType(LearningAgreement la) {
		if (la != null) {
			if ((la.getFirstVersion() != null && la.getFirstVersion().getBlendedMobilityComponents() != null)
					|| (la.getChangesProposal() != null && la.getChangesProposal().getBlendedMobilityComponents() != null)) {
				return "K";
			} else if ((la.getFirstVersion() != null && la.getFirstVersion().getShortTermDoctoralComponents() != null)
					|| (la.getChangesProposal() != null && la.getChangesProposal().getShortTermDoctoralComponents() != null)) {
				return "D";
			}
		}
		return "S";
	}

	/**
	 * The LA fields come from the first version, or from the changes proposal only when there is
	 * no first version. Approved changes then fill the CHLA fields. When both a first version and
	 * a proposal exist, the proposal is written last and its three CHLA keys replace those from
	 * approved changes. Passing changesProposal where a ListOfComponents is expected means
	 * ChangesProposal is assignable to that type.
	 */
	private void setSignatureTimestamps(LearningAgreement data, Map<String, String> fieldMap) {
		ListOfComponents firstVersion = data.getFirstVersion();
		ListOfComponents approvedChanges = data.getApprovedChanges();
		LearningAgreement.ChangesProposal changesProposal = data.getChangesProposal();

		if (firstVersion != null) {
			setLaSignatureTimestamp(firstVersion, fieldMap);
		} else if (changesProposal != null) {
			setLaSignatureTimestamp(changesProposal, fieldMap);
		}

		if (approvedChanges != null) {
			setChlaSignatureTimestamp(approvedChanges, fieldMap);
		}

		if (firstVersion != null && changesProposal != null) {
			setChlaSignatureTimestamp(changesProposal, fieldMap);
		}
	}

	/**
	 * Only datumPodpisuDc gets an explicit empty value when its signature is missing. The student
	 * and sending keys are then left absent from the map.
	 */
	private void setLaSignatureTimestamp(ListOfComponents listOfComponents, Map<String, String> fieldMap) {
		if (listOfComponents != null) {
			if (listOfComponents.getStudentSignature() != null) {
				fieldMap.put("datumPodpisuStudent", new EwpData(
						EwpTagUtils.getTimestamp(listOfComponents.getStudentSignature().getTimestamp())).getJsonString());
			}
			if (listOfComponents.getReceivingHeiSignature() != null) {
				fieldMap.put("datumPodpisuDc", new EwpData(
						EwpTagUtils.getTimestamp(listOfComponents.getReceivingHeiSignature().getTimestamp()))
										.getJsonString());
			} else {
				fieldMap.put("datumPodpisuDc", new EwpData("").getJsonString());
			}
			if (listOfComponents.getSendingHeiSignature() != null) {
				fieldMap.put("datumPodpisuDcCizi", new EwpData(
						EwpTagUtils.getTimestamp(listOfComponents.getSendingHeiSignature().getTimestamp())).getJsonString());
			}
		}
	}

	/**
	 * All three CHLA keys are always written, empty when the signature is missing, so a later call
	 * fully overwrites an earlier one.
	 */
	private void setChlaSignatureTimestamp(ListOfComponents listOfComponents, Map<String, String> fieldMap) {
		if (listOfComponents != null) {
			if (listOfComponents.getStudentSignature() != null) {
				fieldMap.put("datumPodpisuStudentCHLA", new EwpData(
						EwpTagUtils.getTimestamp(listOfComponents.getStudentSignature().getTimestamp())).getJsonString());
			} else {
				fieldMap.put("datumPodpisuStudentCHLA", new EwpData("").getJsonString());
			}
			if (listOfComponents.getReceivingHeiSignature() != null) {
				fieldMap.put("datumPodpisuDcCHLA", new EwpData(
						EwpTagUtils.getTimestamp(listOfComponents.getReceivingHeiSignature().getTimestamp())).getJsonString());
			} else {
				fieldMap.put("datumPodpisuDcCHLA", new EwpData("").getJsonString());
			}
			if (listOfComponents.getSendingHeiSignature() != null) {
				fieldMap.put("datumPodpisuDcCiziCHLA", new EwpData(
						EwpTagUtils.getTimestamp(listOfComponents.getSendingHeiSignature().getTimestamp())).getJsonString());
			} else {
				fieldMap.put("datumPodpisuDcCiziCHLA", new EwpData("").getJsonString());
			}
		}
	}

}
