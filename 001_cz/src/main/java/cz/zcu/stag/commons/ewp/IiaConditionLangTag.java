package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.dao.mobility.SmlouvaObsah;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.resources.ResourceInfo;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.endpoints.RecommendedLanguageSkill;
import eu.pellefen.api.iias.endpoints.SubjectArea;
import eu.belrivio.v6.pellefen.api.iias.endpoints.MobilitySpecification;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Třída pro získání a zpracování jazykových požadavků z IIA JSON
 * <p>
 * Poskytuje mapování dat pro studijní programy, stáže, výuku a další jazykové nároky.
 */
public class IiaConditionLangTag extends IiaConditionTag {

    /** Sériové ID */
    private static final long serialVersionUID = -8344615964372702345L;
    /** Logger */
    private static final Logger logger = Logger.getLogger(IiaConditionLangTag.class);
    /** Příznak zda je povolen debug log */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Builds the JSON strings for the language-condition table. It loads the local condition
     * record, parses whichever IIA format is available, and attaches the comparison indices shared
     * through the request.
     */
    @Override
    public Map<String, String> mapData(IiasGetResponse.Iia.CooperationConditions data,
                    CiselnikyManagerNew ciselnikyManagerNew, ParametryStaguManager parametryStaguManager,
                    EwpManager ewpManager, Locale locale) {
        Map<String, String> fieldMap = new HashMap<String, String>();
        // --- Extract language skill info from the cooperationConditions JSON ---
        HashMap<String, List<String>> parsedData = new HashMap<String, List<String>>();
        HashMap<String, List<String>> parsedLabel = new HashMap<String, List<String>>();

        // --- Load the local IIA condition record ---
        SmlouvaObsah localCondition = null;
        // A mosoidno of 0 means there is no local record, so localCondition stays null when it is
        // passed on.
        if (mosoidno != 0) {
            localCondition = ewpManager.getIIaCondition(this.mosoidno);
        }

        // The v7 conditions are used only when at least one of the four specification lists has
        // entries. A non-null response whose lists are all empty therefore falls through to the
        // older v6 data held in oldData.
        boolean hasV7Data = (null != data
                        && (!data.getStudentStudiesMobilitySpec().isEmpty()
                                        || !data.getStudentTraineeshipMobilitySpec().isEmpty()
                                        || !data.getStaffTeacherMobilitySpec().isEmpty()
                                        || !data.getStaffTrainingMobilitySpec().isEmpty()));

        // When both formats are present, v7 wins and oldData is ignored. When neither is present,
        // parsedData stays empty and the gets below return null for every key.
        if (hasV7Data) {
            processData(data, parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, locale,
                            localCondition);
        } else if (null != this.oldData) {
            processOldData(this.oldData, parsedData, parsedLabel, ciselnikyManagerNew, locale, localCondition);
        }

        // ---- Store the parsed data into the field map ---
        fieldMap.put("head", new EwpData(parsedData.get("head"), parsedLabel.get("head"), true, true).getJsonString());
        // The output keys differ from the parsed keys: "uroven" holds jazykUroven, "kodIsced"
        // holds jazykKodIsced, and "kodIscedVysvetleniEn" holds jazykKodIscedVysvetleni.
        fieldMap.put("jazyk", new EwpData(parsedData.get("jazyk"), parsedLabel.get("jazyk"), true).getJsonString());
        fieldMap.put("uroven",
                        new EwpData(parsedData.get("jazykUroven"), parsedLabel.get("jazykUroven"), true).getJsonString());
        fieldMap.put("kodIsced",
                        new EwpData(parsedData.get("jazykKodIsced"), parsedLabel.get("jazykKodIsced"), true)
                                        .getJsonString());
        fieldMap.put("kodIscedVysvetleniEn",
                        new EwpData(parsedData.get("jazykKodIscedVysvetleni"), parsedLabel.get("jazykKodIscedVysvetleni"),
                                        true).getJsonString());

        // ---- Extract matched indices from the request attributes ----
        Object sharedIndices = pageContext.getRequest().getAttribute("EWP_MATCHED_INDICES_" + mosmidno);
        // These attributes are read from the current request under keys suffixed with mosmidno.
        // They are found only if something earlier in the same request stored them under that
        // suffix.
        Object sharedModified = pageContext.getRequest().getAttribute("EWP_MODIFIED_INDICES_" + mosmidno);
        Object sharedUnmapped = pageContext.getRequest().getAttribute("EWP_UNMAPPED_INDICES_" + mosmidno);
        Object sharedOthers = pageContext.getRequest().getAttribute("EWP_OTHERS_INDICES_" + mosmidno);
        Object sharedScore = pageContext.getRequest().getAttribute("EWP_SCORE_MATRIX_" + mosmidno);

        // A missing index list is replaced by "[]", so these four keys are always present as JSON
        // arrays.
        fieldMap.put("matchedIndices", sharedIndices != null ? sharedIndices.toString() : "[]");
        fieldMap.put("modifiedIndices", sharedModified != null ? sharedModified.toString() : "[]");
        fieldMap.put("unmappedIndices", sharedUnmapped != null ? sharedUnmapped.toString() : "[]");
        fieldMap.put("otherExistingIndices", sharedOthers != null ? sharedOthers.toString() : "[]");

        // The score matrix has no default. The scoreMatrix key is absent unless the request
        // attribute exists, so readers must handle its absence.
        if (sharedScore != null) {
            fieldMap.put("scoreMatrix", sharedScore.toString());
        }

        return fieldMap;

    }

    /**
     * Indicates whether the JSON representation of the data should be displayed.
     *
     * @return always {@code true} for this implementation
     */
    @Override
    protected boolean showJsonData() {
        return true;
    }

    /**
     * Indicates whether the dashboard should be displayed.
     *
     * @return always {@code false} for this implementation
     */
    @Override
    protected boolean showDashboard() {
        return false;
    }

    /* 
     * Process old data and populate parsedData and parsedLabel maps.
     * @param oldData The old IIA data
     * @param parsedData The map to populate with parsed data
     * @param parsedLabel The map to populate with parsed labels
     * @param ciselnikyManagerNew The code list manager
     * @param locale The locale for localization
     * @param localCondition The local condition object
     */
    private void processOldData(
                    eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia oldData,
                    HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel,
                    CiselnikyManagerNew ciselnikyManagerNew, Locale locale, SmlouvaObsah localCondition) {
        // With no v6 data, both maps are left untouched.
        if (null == oldData) {
            return;
        }
        // The counter runs across all four lists in the same order as processData, so conditions
        // appear in that order.
        int conditionNumber = 1;
        // The v6 response nests the specification lists one level deeper, inside its cooperation
        // conditions.
        eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.CooperationConditions cond = oldData
                        .getCooperationConditions();
        List<StudentStudiesMobilitySpec> studentStudies = cond.getStudentStudiesMobilitySpec();
        List<StudentTraineeshipMobilitySpec> studentTraineeships = cond.getStudentTraineeshipMobilitySpec();
        List<StaffTeacherMobilitySpec> staffTeachers = cond.getStaffTeacherMobilitySpec();
        List<StaffTrainingMobilitySpec> staffTrainings = cond.getStaffTrainingMobilitySpec();
        // --- Process each list of mobility specifications ---
        // Student Studies
        if (!HelperFunctions.isEmpty(studentStudies)) {
            // Each specification becomes one condition, so the number of heads equals the total
            // number of specs across the four lists.
            for (StudentStudiesMobilitySpec spec : studentStudies) {
                processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, conditionNumber++);
            }
        }
        // Student Traineeships
        if (!HelperFunctions.isEmpty(studentTraineeships)) {
            for (StudentTraineeshipMobilitySpec spec : studentTraineeships) {
                processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, conditionNumber++);
            }
        }
        // Staff Teachers
        if (!HelperFunctions.isEmpty(staffTeachers)) {
            for (StaffTeacherMobilitySpec spec : staffTeachers) {
                processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, conditionNumber++);
            }
        }
        // Staff Trainings
        if (!HelperFunctions.isEmpty(staffTrainings)) {
            for (StaffTrainingMobilitySpec spec : staffTrainings) {
                processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, conditionNumber++);
            }
        }
    }

    /*
     * Process each mobility specification and extract relevant language skill information
     * populating the parsedData and parsedLabel maps.
     * @param mobility The mobility specification to process
     * @param parsedData The map to populate with parsed data
     * @param parsedLabel The map to populate with parsed labels
     * @param ciselnikyManagerNew The code list manager to resolve language labels
     * @param locale The locale to use for label localization
     * @param conditionNumber The sequential number of the condition
     */
    private void processOldMobility(
                    MobilitySpecification mobility, HashMap<String, List<String>> parsedData,
                    HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew,
                    Locale locale, int conditionNumber) {
        // The resource bundle for the locale is used only for the head label text.
        ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
        List<MobilitySpecification.RecommendedLanguageSkill> recommendedLanguageSkill = mobility
                        .getRecommendedLanguageSkill();
        List<String> jazykData = new ArrayList<String>();
        List<String> jazykLabel = new ArrayList<String>();
        List<String> urovenData = new ArrayList<String>();
        List<String> urovenLabel = new ArrayList<String>();
        List<String> jazykKodIscedData = new ArrayList<String>();
        List<String> jazykKodIscedLabel = new ArrayList<String>();
        List<String> jazykKodIscedVysvetleniData = new ArrayList<String>();
        List<String> jazykKodIscedVysvetleniLabel = new ArrayList<String>();
        // Only this v6 path guards against a null skill list. A null list ends up as the single
        // placeholder row below.
        if (recommendedLanguageSkill != null) {
            for (MobilitySpecification.RecommendedLanguageSkill languageSkill : recommendedLanguageSkill) {
                String language = languageSkill.getLanguage();
                String cefrLevel = languageSkill.getCefrLevel();
                // The language code is looked up in the JAZYK_SEZNAM code list. A hit gives the
                // list key and its localized label; a miss keeps the raw code for both, with null
                // turned into "".
                CiselnikItemNew ciselnikItemNew = ciselnikyManagerNew.getItem("JAZYK_SEZNAM", language);

                if (ciselnikItemNew != null) {
                    jazykData.add(ciselnikItemNew.getKey());
                    jazykLabel.add(ciselnikItemNew.getValueLang(locale));
                } else {
                    jazykData.add(language != null ? language : "");
                    jazykLabel.add(language != null ? language : "");
                }
                // The CEFR level is copied as it stands for both data and label, and a missing
                // level becomes an empty cell.
                if (cefrLevel != null) {
                    urovenData.add(cefrLevel);
                    urovenLabel.add(cefrLevel);
                } else {
                    urovenData.add("");
                    urovenLabel.add("");
                }
                // The v6 skill carries no subject area, so the two ISCED columns get a placeholder
                // for every skill. Each skill adds exactly one entry to each of the eight lists,
                // so line i of every joined column describes the same skill.
                jazykKodIscedData.add("");
                jazykKodIscedLabel.add("  ");
                jazykKodIscedVysvetleniData.add("");
                jazykKodIscedVysvetleniLabel.add("");
            }
        }
        // A condition without any language skill still contributes one placeholder row under every
        // key. This keeps the columns of later conditions aligned with their heads. The labels
        // here are two spaces, while the data values stay empty.
        if (jazykData.isEmpty()) {
            jazykData.add("");
            jazykLabel.add("  ");
            urovenData.add("");
            urovenLabel.add("  ");
            jazykKodIscedData.add("");
            jazykKodIscedLabel.add("  ");
            jazykKodIscedVysvetleniData.add("");
            jazykKodIscedVysvetleniLabel.add("");
        }

        // Set data in the parsedData and parsedLabel maps with consistent key names
        EwpTagUtils.setData(parsedData, parsedLabel, "head", " ",
                        resourceInfo.getString("common.Podminka"));
        // Several skills of one condition are joined into a single cell. For example, levels B2
        // and C1 become "B2<br/>C1".
        EwpTagUtils.setData(parsedData, parsedLabel, "jazyk", String.join("<br/>", jazykData),
                        String.join("<br/>", jazykLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykUroven", String.join("<br/>", urovenData),
                        String.join("<br/>", urovenLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykKodIsced", String.join("<br/>", jazykKodIscedData),
                        String.join("<br/>", jazykKodIscedLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykKodIscedVysvetleni",
                        String.join("<br/>", jazykKodIscedVysvetleniData),
                        String.join("<br/>", jazykKodIscedVysvetleniLabel));
    }

    /* 
     * Process the new data format and populate parsedData and parsedLabel maps.
     * @param data The new cooperation conditions data
     * @param parsedData The map to populate with parsed data
     * @param parsedLabel The map to populate with parsed labels
     * @param parametryStaguManager The parameters stag manager
     * @param ciselnikyManagerNew The code list manager
     * @param locale The locale for localization
     * @param localCondition The local condition object
     */
    @Override
    protected void processData(IiasGetResponse.Iia.CooperationConditions data,
                    HashMap<String, List<String>> parsedData,
                    HashMap<String, List<String>> parsedLabel, ParametryStaguManager parametryStaguManager,
                    CiselnikyManagerNew ciselnikyManagerNew, Locale locale, SmlouvaObsah localCondition) {

        // The counter runs on across all four lists, in the order studies, traineeships, teachers,
        // trainings. For example, two study specs and one teacher spec get heads numbered 1, 2 and
        // 3, each followed by the common.Podminka text.
        int conditionNumber = 1;
        List<eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec> studentStudiesMobilitySpec = data
                        .getStudentStudiesMobilitySpec();
        List<eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec> studentTraineeshipMobilitySpec = data
                        .getStudentTraineeshipMobilitySpec();
        List<eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec> staffTeacherMobilitySpec = data
                        .getStaffTeacherMobilitySpec();
        List<eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec> staffTrainingMobilitySpec = data
                        .getStaffTrainingMobilitySpec();
        // --- Process each list of mobility specifications ---
        // Student Studies
        if (!HelperFunctions.isEmpty(studentStudiesMobilitySpec)) {
            for (eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec studentStudyMobilitySpec : studentStudiesMobilitySpec) {
                processMobility(studentStudyMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, locale,
                        conditionNumber++);
            }
        }
        // Student Traineeships
        if (!HelperFunctions.isEmpty(studentTraineeshipMobilitySpec)) {
            for (eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec traineeshipMobilitySpec : studentTraineeshipMobilitySpec) {
                processMobility(traineeshipMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, locale,
                        conditionNumber++);
            }
        }
        // Staff Teachers
        if (!HelperFunctions.isEmpty(staffTeacherMobilitySpec)) {
            for (eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec teacherMobilitySpec : staffTeacherMobilitySpec) {
                processMobility(teacherMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, locale,
                        conditionNumber++);
            }
        }
        // Staff Trainings
        if (!HelperFunctions.isEmpty(staffTrainingMobilitySpec)) {
            for (eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec trainingMobilitySpec : staffTrainingMobilitySpec) {
                processMobility(trainingMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, locale,
                        conditionNumber++);

            }
        }
    }

    /*
     * Process each mobility specification and extract relevant language skill information
     * populating the parsedData and parsedLabel maps for new format.
     * @param mobility The mobility specification to process
     * @param parsedData The map to populate with parsed data
     * @param parsedLabel The map to populate with parsed labels
     * @param ciselnikyManagerNew The code list manager to resolve language labels
     * @param locale The locale to use for label localization
     * @param conditionNumber The sequential number of the condition for labeling purposes 
     */
    private void processMobility(
                    eu.pellefen.api.iias.endpoints.MobilitySpecification mobility,
                    HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel,
                    CiselnikyManagerNew ciselnikyManagerNew, Locale locale, int conditionNumber) {
        // The locale's resource bundle is needed only for the numbered head label.
        ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
        List<RecommendedLanguageSkill> recommendedLanguageSkill = mobility.getRecommendedLanguageSkill();

        List<String> jazykData = new ArrayList<String>();
        List<String> jazykLabel = new ArrayList<String>();

        List<String> urovenData = new ArrayList<String>();
        List<String> urovenLabel = new ArrayList<String>();

        List<String> jazykKodIscedData = new ArrayList<String>();
        List<String> jazykKodIscedLabel = new ArrayList<String>();

        List<String> jazykKodIscedVysvetleniData = new ArrayList<String>();
        List<String> jazykKodIscedVysvetleniLabel = new ArrayList<String>();

        // --- Process each recommended language skill ---
        for (RecommendedLanguageSkill languageSkill : recommendedLanguageSkill) {
            String language = languageSkill.getLanguage();
            
            // A found code list item supplies the stored key and a label in the requested locale.
            // Otherwise the code from the response is used for both.
            CiselnikItemNew ciselnikItemNew = ciselnikyManagerNew.getItem("JAZYK_SEZNAM", language);

            String cefrLevel = languageSkill.getCefrLevel();

            if (ciselnikItemNew != null) {
                jazykData.add(ciselnikItemNew.getKey());
                jazykLabel.add(ciselnikItemNew.getValueLang(locale));
            } else {
                //if ciselnikItemNew is null, use the defined language directly
                jazykData.add(language);
                jazykLabel.add(language);
            }

            // The CEFR level is shown unchanged, and a missing level becomes an empty cell, so the
            // level column stays aligned with the language column.
            if (cefrLevel != null) {
                urovenData.add(cefrLevel);
                urovenLabel.add(cefrLevel);
            } else {
                urovenData.add("");
                urovenLabel.add("");
            }

            // The ISCED code and clarification come from the skill's own subject area. A missing
            // part becomes an empty string. A missing subject area gives a two-space code label,
            // matching the no-skill placeholder.
            SubjectArea subjectArea = languageSkill.getSubjectArea();
            if (subjectArea != null) {
                jazykKodIscedData.add(subjectArea.getIscedFCode() != null ? subjectArea.getIscedFCode().getValue() : "" );
                jazykKodIscedLabel.add(subjectArea.getIscedFCode() != null ? subjectArea.getIscedFCode().getValue() : "");
                jazykKodIscedVysvetleniData.add(subjectArea.getIscedClarification() != null ? subjectArea.getIscedClarification() : "");
                jazykKodIscedVysvetleniLabel.add(subjectArea.getIscedClarification() != null ? subjectArea.getIscedClarification() : "");
            } else {
                jazykKodIscedData.add("");
                jazykKodIscedLabel.add("  ");
                jazykKodIscedVysvetleniData.add("");
                jazykKodIscedVysvetleniLabel.add("");
            }
        }

        // Same rule as for the v6 format: an empty skill list still yields one placeholder row, so
        // each condition fills every key once.
        if (jazykData.size() == 0) {
            jazykData.add("");
            jazykLabel.add("  ");

            urovenData.add("");
            urovenLabel.add("  ");
            
            jazykKodIscedData.add("");
            jazykKodIscedLabel.add("  ");
            
            jazykKodIscedVysvetleniData.add("");
            jazykKodIscedVysvetleniLabel.add("");            
        }

        // Set data in the parsedData and parsedLabel maps with consistent key names
        EwpTagUtils.setData(parsedData, parsedLabel, "head", " ",
                conditionNumber + ". " + resourceInfo.getString("common.Podminka"));
        // Every key is set once per condition. The head and the four language columns therefore
        // advance together, one condition at a time.
        EwpTagUtils.setData(parsedData, parsedLabel, "jazyk", String.join("<br/>", jazykData), String.join("<br/>", jazykLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykUroven", String.join("<br/>", urovenData), String.join("<br/>", urovenLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykKodIsced", String.join("<br/>", jazykKodIscedData), String.join("<br/>", jazykKodIscedLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykKodIscedVysvetleni",
                String.join("<br/>", jazykKodIscedVysvetleniData), String.join("<br/>", jazykKodIscedVysvetleniLabel));
    }
}
