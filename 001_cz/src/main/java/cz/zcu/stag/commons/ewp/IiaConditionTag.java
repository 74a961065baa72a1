/*
 * Turns the cooperation conditions of one IIA into table columns and compares each condition with
 * one locally stored condition. getData fetches the current-format IIA by mosmidno and falls back
 * to legacy JSON, which it keeps in oldData. mapData then flattens every mobility specification,
 * through processMobility or processOldMobility, into parallel lists of values and labels keyed by
 * column name, where one list position stands for one condition. It sorts those positions into
 * matched, other, modified and unmapped groups and works out per-field differences against the
 * local condition loaded by mosoidno. It publishes the index groups, the difference map, dashboard
 * counts and a score matrix in the returned map, and as request attributes suffixed with mosmidno.
 * The two static builders run the same flattening without a local condition and return only the
 * value lists.
 */
package cz.zcu.stag.commons.ewp;

import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.dao.mobility.SmlouvaObsah;
import cz.zcu.stag.manager.ParametryStaguManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.stag.manager.ewp.EwpManager;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.wrappers.GenericRenderResponse;

import eu.pellefen.api.iias.endpoints.IiasGetResponse;
import eu.pellefen.api.iias.endpoints.IiasGetResponse.Iia.CooperationConditions;
import eu.pellefen.api.iias.endpoints.RecommendedLanguageSkill;
import eu.belrivio.v6.pellefen.api.iias.endpoints.MobilitySpecification;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffMobilitySpecification;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentMobilitySpecification;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec;
import eu.belrivio.v6.pellefen.api.iias.endpoints.SubjectArea;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Per-use state lives in mosmidno, mosoidno and oldData. getData writes oldData and mapData reads
 * it, so mapData sees legacy content only after getData has run on the same instance; release
 * clears all three fields.
 */
public class IiaConditionTag extends AbstractTag<IiasGetResponse.Iia.CooperationConditions> {

    private static final long                                             serialVersionUID           = -2176667832779557870L;
    private static final Logger                                           logger                     = Logger.getLogger(IiaConditionTag.class);
    private static final boolean                                          isDebugEnabled             = logger.isDebugEnabled();

    /**
     * Value of the pp_portlet parameter that getSaveUrlData appends to the save request.
     */
    private static final String ECTS_SMLOUVY_PORTLET_NAME = "ECTS - Smlouvy a granty";

    /**
     * Id of the IIA to show. Zero means none is set, and getData and getJsonData then return null
     * without calling the manager. It is also the suffix of every request attribute name mapData
     * sets, which keeps the attributes of different agreements on one request apart.
     */
    protected long mosmidno;

    /**
     * Id of the local condition to compare against. Zero skips loading it, which leaves
     * localCondition null, so no differences or score matrix are computed. A strict match counts
     * as matched only when it points at this id, and the id is also sent in the save request.
     */
    protected long mosoidno;

    // Legacy data
    protected eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia oldData;

    /**
     * Clears per-use state, so a reused handler instance starts with no agreement id, no local
     * condition id and no legacy IIA from an earlier use; the superclass release runs last.
     */
    @Override
    public void release() {
        mosmidno = 0;
        mosoidno = 0;
        oldData = null;
        super.release();
    }

    @Override
    protected CooperationConditions getData(EwpManager ewpManager) {
        // Reset first so that legacy data from an earlier call cannot survive into a call where
        // the current-format IIA is now found, because oldData is only assigned on the fallback
        // path.
        oldData = null;
        if (mosmidno != 0) {
            IiasGetResponse.Iia iia = ewpManager.getIia(mosmidno);
            // The legacy JSON is read only when no current-format IIA exists. When iia is found,
            // oldData stays null.
            if (iia == null) {
                String jsonData = getJsonData(ewpManager);
                if (!HelperFunctions.isEmpty(jsonData)) {
                    // The legacy JSON is parsed into the legacy IIA type. An empty or missing JSON
                    // string leaves oldData null, and the method then returns null.
                    oldData = jsonObjectMapperProvider.deserializeData(jsonData, eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.class);
                }
            }

            if (iia != null) {
                return iia.getCooperationConditions();
            } else if (oldData != null) {
                // A new, empty conditions object is returned instead of null so the caller treats
                // data as present. The legacy content itself is read by mapData from oldData.
                CooperationConditions cooperationConditions = new CooperationConditions();
                return cooperationConditions;
            }
        }
        // Reached when mosmidno is 0, or when neither a current-format IIA nor non-empty legacy
        // JSON exists.
        return null;
    }


    @Override
    protected boolean showDashboard() {
        return true;
    }

    @Override
    protected String getJsonData(EwpManager ewpManager) {
        // Zero means no IIA was set, so the manager is not asked.
        if (mosmidno != 0) {
            return ewpManager.getJsonIia(mosmidno);
        }
        return null;
    }

    /**
     * Builds the map of JSON strings the tag renders: one entry per table column, then the index
     * groups, per-index differences, dashboard counts and the score matrix. processData or
     * processOldData fills parsedData (stored values) and parsedLabel (display text), both keyed
     * by column name with one list position per condition. Every later step addresses a condition
     * by that position. Request attributes with the mosmidno suffix repeat the index groups and
     * the score matrix. With both data and oldData null, the map comes back empty.
     */
    @Override
    public Map<String, String> mapData(CooperationConditions data, CiselnikyManagerNew ciselnikyManagerNew, ParametryStaguManager parametryStaguManager, EwpManager ewpManager, Locale locale) {
        Map<String, String> fieldMap = new HashMap<String, String>();
        HashMap<String, List<String>> parsedData = new HashMap<>();
        HashMap<String, List<String>> parsedLabel = new HashMap<>();
        // data is non-null whenever getData found either format, and oldData is non-null only on
        // the legacy path.
        if (data != null || oldData != null) {

            SmlouvaObsah localCondition = null;
            if (mosoidno != 0){
                // Stays null when mosoidno is 0. Every comparison below then runs without a local
                // side.
                localCondition = ewpManager.getIIaCondition(mosoidno);
            }

            // Current-format data is used only if at least one of its four specification lists has
            // entries; the empty placeholder getData returns for legacy agreements has none, so
            // the legacy branch runs. A current-format IIA with all four lists empty parses
            // nothing, because oldData is always null when that IIA was found.
            boolean hasV7Data = data != null && (!data.getStudentStudiesMobilitySpec().isEmpty()
                    || !data.getStudentTraineeshipMobilitySpec().isEmpty()
                    || !data.getStaffTeacherMobilitySpec().isEmpty()
                    || !data.getStaffTrainingMobilitySpec().isEmpty());
            if(hasV7Data){
                processData(data, parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, locale, localCondition);
            } else if (oldData != null){
                // Legacy conditions come from the object getData stored, not from data, which on
                // this path is the empty placeholder.
                processOldData(oldData.getCooperationConditions(), parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, locale, localCondition);
            }


            // Each column is wrapped in EwpData with its values and labels and then serialized. A
            // column that no processing step wrote arrives as a null list pair. The head column is
            // the only one built with the four-argument constructor.
            fieldMap.put("head", new EwpData(parsedData.get("head"), parsedLabel.get("head"), true, true).getJsonString());
            fieldMap.put("naStraneDomaci", new EwpData(parsedData.get("naStraneDomaci"), parsedLabel.get("naStraneDomaci"), true).getJsonString());
            fieldMap.put("tykaSeStudentu", new EwpData(parsedData.get("tykaSeStudentu"), parsedLabel.get("tykaSeStudentu"), true).getJsonString());
            fieldMap.put("typStudia", new EwpData(parsedData.get("typStudia"), parsedLabel.get("typStudia"), true).getJsonString());
            fieldMap.put("smisenaMobilita", new EwpData(parsedData.get("smisenaMobilita"), parsedLabel.get("smisenaMobilita"), true).getJsonString());
            fieldMap.put("akadRokOd", new EwpData(parsedData.get("akadRokOd"), parsedLabel.get("akadRokOd"), false).getJsonString());
            fieldMap.put("akadRokDo", new EwpData(parsedData.get("akadRokDo"), parsedLabel.get("akadRokDo"), false).getJsonString());
            fieldMap.put("pocetOsobStudijniStaz", new EwpData(parsedData.get("pocetOsobStudijniStaz"), parsedLabel.get("pocetOsobStudijniStaz"), false).getJsonString());
            fieldMap.put("pocetDniStudijniStaz", new EwpData(parsedData.get("pocetDniStudijniStaz"), parsedLabel.get("pocetDniStudijniStaz"), false).getJsonString());
            fieldMap.put("pocetMesicuStudijniStaz", new EwpData(parsedData.get("pocetMesicuStudijniStaz"), parsedLabel.get("pocetMesicuStudijniStaz"), false).getJsonString());
            fieldMap.put("pocetOsobPracovniStaz", new EwpData(parsedData.get("pocetOsobPracovniStaz"), parsedLabel.get("pocetOsobPracovniStaz"), false).getJsonString());
            fieldMap.put("pocetDniPracovniStaz", new EwpData(parsedData.get("pocetDniPracovniStaz"), parsedLabel.get("pocetDniPracovniStaz"), false).getJsonString());
            fieldMap.put("pocetMesicuPracovniStaz", new EwpData(parsedData.get("pocetMesicuPracovniStaz"), parsedLabel.get("pocetMesicuPracovniStaz"), false).getJsonString());
            fieldMap.put("dalsiInformace", new EwpData(parsedData.get("dalsiInformace"), parsedLabel.get("dalsiInformace"), false).getJsonString());

            Map<Integer, Long> strictMatchMap = new HashMap<>(); // index EWPka -> mosoidno STAGu
            Map<Integer, Long> fuzzyMatchMap = new HashMap<>();
            Map<Integer, Integer> scoreMap = new HashMap<>(); // skore pro sestupne razeni v ramci modified
            // Fills the three maps from parsedData for this agreement. Below, strictMatchMap
            // decides between matched and others, and scoreMap orders the modified group.
            EwpTagUtils.addMatchingMosoidnos(fieldMap, parsedData, ewpManager, mosmidno, strictMatchMap, fuzzyMatchMap, scoreMap);

            // The four groups partition the indices 0 to totalEwp-1: the loop below puts each
            // index into exactly one of them.
            List<Integer> matched = new ArrayList<>();
            List<Integer> others = new ArrayList<>();
            List<Integer> modified = new ArrayList<>();
            List<Integer> unmapped = new ArrayList<>();
            // Filled only for modified indices, and only when a local condition exists.
            Map<Integer, List<String>> diffFieldsMap = new HashMap<>();

            // The number of conditions is read from the akadRokOd column, which processMobility
            // and processOldMobility each write once per specification. With no parsed data it is
            // 0, and every loop below is skipped.
            int totalEwp = parsedData.get("akadRokOd") != null ? parsedData.get("akadRokOd").size() : 0;
            Set<Long> already = new HashSet<>(strictMatchMap.values());

            // Trimmed so that padding in the stored value does not make the side comparison fail.
            // A null local condition or a null side yields "", which accepts any EWP side.
            String locStrana = (localCondition != null && localCondition.getNaStraneDomaci() != null) ? localCondition.getNaStraneDomaci().trim() : "";
            // The stored flag is accepted either as "A" or as the text "studentu". Anything else,
            // including a null local condition, counts as staff.
            boolean locJeStudent = localCondition != null && ("A".equals(localCondition.getTykaSeStudentu()) || "studentu".equals(localCondition.getTykaSeStudentu()));

            // Sorts each condition index into one group. Example: with strictMatchMap {0→mosoidno,
            // 2→another id}, index 0 goes to matched and index 2 to others. An unmatched index 1
            // with side "A" and type "A", compared with a local student condition on side "A",
            // goes to modified. An unmatched index 3 with type "N" goes to unmapped.
            for (int i = 0; i < totalEwp; i++) {
                if (strictMatchMap.containsKey(i)) {
                    if (strictMatchMap.get(i).equals(mosoidno)) {
                        matched.add(i);
                    } else {
                        others.add(i);
                    }
                } else {
                    // getAt returns "" for a missing column or position, so short columns never
                    // throw here.
                    String ewpStrana = getAt(parsedData, "naStraneDomaci", i);
                    String ewpTyp = getAt(parsedData, "tykaSeStudentu", i);
                    boolean stranaOk = locStrana.isEmpty() || ewpStrana.equals(locStrana);
                    // Only the exact values "A" and "N" pass, so a blank EWP type always lands in
                    // unmapped. With no local condition, locJeStudent is false, so staff
                    // conditions become modified and student ones unmapped.
                    boolean typOk = (locJeStudent && "A".equals(ewpTyp)) || (!locJeStudent && "N".equals(ewpTyp));

                    if (stranaOk && typOk) {
                        modified.add(i);
                    } else {
                        unmapped.add(i);
                    }
                }
            }

            // razeni sestupne dle skore
            modified.sort((a, b) -> {
                // Indices without a score count as 0. Example: scoreMap {2→5, 4→9} with modified
                // [2, 4, 7] sorts to [4, 2, 7]. The sort is stable, so equal scores keep their
                // ascending index order.
                int scoreA = scoreMap.getOrDefault(a, 0);
                int scoreB = scoreMap.getOrDefault(b, 0);
                return Integer.compare(scoreB, scoreA);
            });

            // diferencujeme
            if (localCondition != null) {
                // rozdily pocitame pro vsechny indexy zarazene do modified
                Set<Integer> toProcess = new HashSet<>(modified);

                // Decides below which count columns are compared; how the local condition is
                // classified is left to EwpTagUtils.
                boolean locJeSdruzenoCondition = EwpTagUtils.isSdruzenoCondition(localCondition);

                // Iteration order of the set does not matter, because each result is stored under
                // its own index.
                for (Integer idx : toProcess) {
                    List<String> diffs = new ArrayList<>();

                    String ewpStrana = getAt(parsedData, "naStraneDomaci", idx);
                    String ewpTyp = getAt(parsedData, "tykaSeStudentu", idx);
                    String ewpSmisena = getAt(parsedData, "smisenaMobilita", idx);
                    String ewpRokOd = getAt(parsedData, "akadRokOd", idx);
                    String ewpRokDo = getAt(parsedData, "akadRokDo", idx);

                    String ewpStudOsob = getAt(parsedData, "pocetOsobStudijniStaz", idx);
                    String ewpStudMes = getAt(parsedData, "pocetMesicuStudijniStaz", idx);
                    String ewpStudDni = getAt(parsedData, "pocetDniStudijniStaz", idx);
                    String ewpPracOsob = getAt(parsedData, "pocetOsobPracovniStaz", idx);
                    String ewpPracMes = getAt(parsedData, "pocetMesicuPracovniStaz", idx);
                    String ewpPracDni = getAt(parsedData, "pocetDniPracovniStaz", idx);

                    // A person count above 0, as parsed by EwpTagUtils.parseSafe with 0 as its
                    // fallback, marks the condition as carrying study or work places. An empty
                    // string is rejected before parsing.
                    boolean ewpMaStudijni = !ewpStudOsob.isEmpty() && EwpTagUtils.parseSafe(ewpStudOsob, Integer::parseInt, 0) > 0;
                    boolean ewpMaPracovni = !ewpPracOsob.isEmpty() && EwpTagUtils.parseSafe(ewpPracOsob, Integer::parseInt, 0) > 0;

                    // strDiffers compares trimmed text and then numeric value, so "3" and "3.0"
                    // are equal while "" and "0" differ.
                    if (strDiffers(ewpStrana, localCondition.getNaStraneDomaci())) diffs.add("naStraneDomaci");
                    if (strDiffers(ewpTyp, localCondition.getTykaSeStudentu())) diffs.add("tykaSeStudentu");

                    // Blended mobility and study type apply only to student conditions, so staff
                    // conditions skip both checks.
                    boolean jeStudent = "A".equals(ewpTyp) || "studentu".equals(ewpTyp);
                    if (jeStudent) {
                        // The local boolean is turned into the same "A"/"N" code that
                        // processMobility writes for the EWP side.
                        if (strDiffers(ewpSmisena, localCondition.isSmisenaMobilita() ? "A" : "N")) diffs.add("smisenaMobilita");

                        // The EWP study types of one condition arrive joined with <br/>;
                        // EwpTagUtils.matchTypStudia matches them against the local value.
                        if (!EwpTagUtils.matchTypStudia(localCondition.getTypStudia(), getAt(parsedData, "typStudia", idx))) {
                            diffs.add("typStudia");
                        }
                    }

                    // Years are compared as the strings getAcademicYear produced on the EWP side
                    // against toString of the local values. Numeric-looking years are compared by
                    // value.
                    if (strDiffers(ewpRokOd, toStr(localCondition.getAkadRokOd()))) diffs.add("akadRokOd");
                    if (strDiffers(ewpRokDo, toStr(localCondition.getAkadRokDo()))) diffs.add("akadRokDo");

                    // For a sdruzeno local condition, only the count group the EWP condition
                    // carries is compared: study counts if it has study persons, otherwise work
                    // counts if it has work persons, otherwise both groups. Example: EWP study
                    // persons "2" and work persons "" compare only the three study columns.
                    if (locJeSdruzenoCondition) {
                        if (ewpMaStudijni) {
                            if (strDiffers(ewpStudOsob, toStr(localCondition.getPocetOsobStudijniStaz())))
                                diffs.add("pocetOsobStudijniStaz");
                            if (strDiffers(ewpStudMes, toStr(localCondition.getPocetMesicuStudijniStaz())))
                                diffs.add("pocetMesicuStudijniStaz");
                            if (strDiffers(ewpStudDni, toStr(localCondition.getPocetDniStudijniStaz())))
                                diffs.add("pocetDniStudijniStaz");
                        } else if (ewpMaPracovni) {
                            if (strDiffers(ewpPracOsob, toStr(localCondition.getPocetOsobPracovniStaz())))
                                diffs.add("pocetOsobPracovniStaz");
                            if (strDiffers(ewpPracMes, toStr(localCondition.getPocetMesicuPracovniStaz())))
                                diffs.add("pocetMesicuPracovniStaz");
                            if (strDiffers(ewpPracDni, toStr(localCondition.getPocetDniPracovniStaz())))
                                diffs.add("pocetDniPracovniStaz");
                        } else {
                            // ambivalentni, zkousime vsechno
                            if (strDiffers(ewpStudOsob, toStr(localCondition.getPocetOsobStudijniStaz())))
                                diffs.add("pocetOsobStudijniStaz");
                            if (strDiffers(ewpStudMes, toStr(localCondition.getPocetMesicuStudijniStaz())))
                                diffs.add("pocetMesicuStudijniStaz");
                            if (strDiffers(ewpStudDni, toStr(localCondition.getPocetDniStudijniStaz())))
                                diffs.add("pocetDniStudijniStaz");
                            if (strDiffers(ewpPracOsob, toStr(localCondition.getPocetOsobPracovniStaz())))
                                diffs.add("pocetOsobPracovniStaz");
                            if (strDiffers(ewpPracMes, toStr(localCondition.getPocetMesicuPracovniStaz())))
                                diffs.add("pocetMesicuPracovniStaz");
                            if (strDiffers(ewpPracDni, toStr(localCondition.getPocetDniPracovniStaz())))
                                diffs.add("pocetDniPracovniStaz");
                        }
                    } else {
                        // nesdruzena podminka, porovnavame vsechny pocty
                        if (strDiffers(ewpStudOsob, toStr(localCondition.getPocetOsobStudijniStaz())))
                            diffs.add("pocetOsobStudijniStaz");
                        if (strDiffers(ewpStudMes, toStr(localCondition.getPocetMesicuStudijniStaz())))
                            diffs.add("pocetMesicuStudijniStaz");
                        if (strDiffers(ewpStudDni, toStr(localCondition.getPocetDniStudijniStaz())))
                            diffs.add("pocetDniStudijniStaz");
                        if (strDiffers(ewpPracOsob, toStr(localCondition.getPocetOsobPracovniStaz())))
                            diffs.add("pocetOsobPracovniStaz");
                        if (strDiffers(ewpPracMes, toStr(localCondition.getPocetMesicuPracovniStaz())))
                            diffs.add("pocetMesicuPracovniStaz");
                        if (strDiffers(ewpPracDni, toStr(localCondition.getPocetDniPracovniStaz())))
                            diffs.add("pocetDniPracovniStaz");
                    }

                    // Indices with no difference get no entry, so an index absent from diffFields
                    // agrees on every compared field.
                    if (!diffs.isEmpty()) {
                        diffFieldsMap.put(idx, diffs);
                    }
                }
            }

            try {
                // List.toString gives text such as "[0, 3]", which is what the rendered page
                // receives for each group.
                fieldMap.put("matchedIndices", matched.toString());
                fieldMap.put("unmappedIndices", unmapped.toString());
                fieldMap.put("otherExistingIndices", others.toString());
                fieldMap.put("modifiedIndices", modified.toString());

                // Only the matched group is stored as the List object itself; the other three
                // groups are stored as their toString text.
                pageContext.getRequest().setAttribute("EWP_MATCHED_INDICES_" + mosmidno, matched);
                pageContext.getRequest().setAttribute("EWP_MODIFIED_INDICES_" + mosmidno, modified.toString());
                pageContext.getRequest().setAttribute("EWP_UNMAPPED_INDICES_" + mosmidno, unmapped.toString());
                pageContext.getRequest().setAttribute("EWP_OTHERS_INDICES_" + mosmidno, others.toString());
            } catch (Exception e) {
                // On failure only matchedIndices is reset to "[]"; entries already put stay as
                // written.
                logger.error("Chyba pri serializaci matchedIndices", e);
                fieldMap.put("matchedIndices", "[]");
            }

            try {
                // Builds the JSON by hand. Keys are integer indices and values are fixed field
                // names from this class, so nothing needs escaping. Example: {3=[naStraneDomaci,
                // akadRokOd]} becomes {"3":["naStraneDomaci","akadRokOd"]}, and an empty map gives
                // {}.
                StringBuilder diffJson = new StringBuilder("{");
                boolean firstOuter = true;
                for (Map.Entry<Integer, List<String>> e : diffFieldsMap.entrySet()) {
                    if (!firstOuter) diffJson.append(",");
                    firstOuter = false;
                    diffJson.append("\"").append(e.getKey()).append("\":[");
                    boolean firstInner = true;
                    for (String field : e.getValue()) {
                        if (!firstInner) diffJson.append(",");
                        firstInner = false;
                        // Each name is one of the column keys used in parsedData, so the page can
                        // mark the matching cell.
                        diffJson.append("\"").append(field).append("\"");
                    }
                    diffJson.append("]");
                }
                diffJson.append("}");
                fieldMap.put("diffFields", diffJson.toString());
            } catch (Exception e) {
                // Falls back to an empty JSON object if building the string fails.
                fieldMap.put("diffFields", "{}");
            }

            // statistiky pro dashboard

            int naparovano = matched.size() + others.size();
            // Everything not strictly matched counts as still to resolve. Example: 5 conditions
            // with 1 matched and 2 others give naparovano 3 and kReseni 2, which covers the
            // modified and unmapped indices together.
            int kReseni = totalEwp - naparovano;

            // json-simple serializes this map as the dashboard figures celkem, naparovano and
            // kReseni.
            JSONObject stats = new JSONObject();
            stats.put("celkem", totalEwp);
            stats.put("naparovano", naparovano);
            stats.put("kReseni", kReseni);
            fieldMap.put("ewpStats", stats.toJSONString());

            JSONObject scoreMatrix = new JSONObject();
            // Without a local condition, or with no conditions, the matrix stays the empty object
            // "{}".
            if (localCondition != null && totalEwp > 0) {
                JSONObject ewpDetailsForLocal = new JSONObject();

                for (int i = 0; i < totalEwp; i++) {
                    JSONObject ewpDetail = new JSONObject();

                    // Unlike diffFields, which covers only the modified group, the matrix gives
                    // every index a score and a difference list.
                    int score = EwpTagUtils.computeMatchScore(localCondition, parsedData, i);
                    ewpDetail.put("score", score);

                    JSONArray diffArray = new JSONArray();

                    if (localCondition != null) {
                        // computeDiffKeys also checks ISCED codes and languages, so these lists
                        // can name more fields than diffFields does for the same index.
                        List<String> diffs = computeDiffKeys(localCondition, parsedData, i);
                        diffArray.addAll(diffs);
                    }
                    ewpDetail.put("diffFields", diffArray);

                    ewpDetailsForLocal.put(i, ewpDetail);
                }
                // Nested as mosoidno → index → {score, diffFields}. json-simple writes the Long
                // and Integer keys as strings, for example
                // {"12":{"0":{"score":4,"diffFields":[]}}}.
                scoreMatrix.put(mosoidno, ewpDetailsForLocal);
            }
            String scoreMatrixJson = scoreMatrix.toJSONString();
            fieldMap.put("scoreMatrix", scoreMatrixJson);
            // The same JSON text goes to the request under the agreement's id suffix.
            pageContext.getRequest().setAttribute("EWP_SCORE_MATRIX_" + mosmidno, scoreMatrixJson);
        }

        return fieldMap;
    }

    /**
     * Returns the names of fields where condition idx differs from the local condition, using the
     * same getAt and strDiffers rules as the loop in mapData. It differs from that loop in two
     * ways. For a sdruzeno local condition each count group is checked on its own: with both
     * person counts positive both groups are compared, and with neither positive none is. It also
     * adds ISCED and language checks.
     */
    private List<String> computeDiffKeys(SmlouvaObsah localCondition, HashMap<String, List<String>> parsedData, int idx) {
        List<String> diffs = new ArrayList<>();

        String ewpStrana = getAt(parsedData, "naStraneDomaci", idx);
        String ewpTyp = getAt(parsedData, "tykaSeStudentu", idx);
        String ewpSmisena = getAt(parsedData, "smisenaMobilita", idx);
        String ewpRokOd = getAt(parsedData, "akadRokOd", idx);
        String ewpRokDo = getAt(parsedData, "akadRokDo", idx);

        String ewpStudOsob = getAt(parsedData, "pocetOsobStudijniStaz", idx);
        String ewpStudMes = getAt(parsedData, "pocetMesicuStudijniStaz", idx);
        String ewpStudDni = getAt(parsedData, "pocetDniStudijniStaz", idx);
        String ewpPracOsob = getAt(parsedData, "pocetOsobPracovniStaz", idx);
        String ewpPracMes = getAt(parsedData, "pocetMesicuPracovniStaz", idx);
        String ewpPracDni = getAt(parsedData, "pocetDniPracovniStaz", idx);

        // Same student test as in mapData: "A" or "studentu".
        boolean jeStudent = "A".equals(ewpTyp) || "studentu".equals(ewpTyp);

        boolean locJeSdruzenoCondition = EwpTagUtils.isSdruzenoCondition(localCondition);

        if (strDiffers(ewpStrana, localCondition.getNaStraneDomaci())) diffs.add("naStraneDomaci");
        if (strDiffers(ewpTyp, localCondition.getTykaSeStudentu())) diffs.add("tykaSeStudentu");
        if (jeStudent) {
            if (strDiffers(ewpSmisena, localCondition.isSmisenaMobilita() ? "A" : "N")) diffs.add("smisenaMobilita");
            if (!EwpTagUtils.matchTypStudia(localCondition.getTypStudia(), getAt(parsedData, "typStudia", idx))) {
                diffs.add("typStudia");
            }
        }
        if (strDiffers(ewpRokOd, toStr(localCondition.getAkadRokOd()))) diffs.add("akadRokOd");
        if (strDiffers(ewpRokDo, toStr(localCondition.getAkadRokDo()))) diffs.add("akadRokDo");

        // There is no empty-string check here; an empty count goes straight to parseSafe with
        // fallback 0.
        boolean ewpMaStudijni = EwpTagUtils.parseSafe(ewpStudOsob, Integer::parseInt, 0) > 0;
        boolean ewpMaPracovni = EwpTagUtils.parseSafe(ewpPracOsob, Integer::parseInt, 0) > 0;

        // Example: a sdruzeno local condition with EWP study persons "3" and work persons "0"
        // compares only the study columns. A local condition that is not sdruzeno compares both
        // groups regardless of the counts.
        if (!locJeSdruzenoCondition || ewpMaStudijni) {
            if (strDiffers(ewpStudOsob, toStr(localCondition.getPocetOsobStudijniStaz()))) diffs.add("pocetOsobStudijniStaz");
            if (strDiffers(ewpStudMes, toStr(localCondition.getPocetMesicuStudijniStaz()))) diffs.add("pocetMesicuStudijniStaz");
            if (strDiffers(ewpStudDni, toStr(localCondition.getPocetDniStudijniStaz()))) diffs.add("pocetDniStudijniStaz");
        }
        if (!locJeSdruzenoCondition || ewpMaPracovni) {
            if (strDiffers(ewpPracOsob, toStr(localCondition.getPocetOsobPracovniStaz()))) diffs.add("pocetOsobPracovniStaz");
            if (strDiffers(ewpPracMes, toStr(localCondition.getPocetMesicuPracovniStaz()))) diffs.add("pocetMesicuPracovniStaz");
            if (strDiffers(ewpPracDni, toStr(localCondition.getPocetDniPracovniStaz()))) diffs.add("pocetDniPracovniStaz");
        }
        // The ISCED codes of one condition arrive joined with <br/>; EwpTagUtils.matchIsced
        // matches them against the local list.
        String colIsced = getAt(parsedData, "kodIsced", idx);
        boolean locIscedEmpty = localCondition.getIscedKody() == null || localCondition.getIscedKody().isEmpty();
        boolean ewpIscedEmpty = colIsced == null || colIsced.trim().isEmpty();

        // Reported only when at least one side has codes and they do not match, so two empty sides
        // never produce a difference.
        if ((!locIscedEmpty || !ewpIscedEmpty) && !EwpTagUtils.matchIsced(localCondition.getIscedKody(), colIsced)) {
            diffs.add("kodIsced");
        }

        String colJazyk = getAt(parsedData, "jazyk", idx);
        String colJazykUroven = getAt(parsedData, "jazykUroven", idx);
        boolean locJazykyEmpty = localCondition.getJazyky() == null || localCondition.getJazyky().isEmpty();
        boolean ewpJazykEmpty = colJazyk == null || colJazyk.trim().isEmpty();

        // Language and level are checked together against the local languages, and a mismatch is
        // reported under jazykUroven. The same both-empty exemption as for ISCED applies.
        if ((!locJazykyEmpty || !ewpJazykEmpty) && !EwpTagUtils.matchJazyky(localCondition.getJazyky(), colJazyk, colJazykUroven)) {
            diffs.add("jazykUroven");
        }

        return diffs;
    }

    /**
     * Legacy counterpart of processData: flattens each legacy specification into parsedData and
     * parsedLabel. Lists are read in the fixed order student studies, student traineeships, staff
     * teaching, staff training, and that order defines the condition indices mapData uses. A null
     * legacy conditions object adds nothing.
     */
    protected void processOldData(eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.CooperationConditions oldData, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, ParametryStaguManager parametryStaguManager, CiselnikyManagerNew ciselnikyManagerNew, Locale locale, SmlouvaObsah localCondition) {
        if (oldData == null) {
            return;
        }
        // The home institution's SCHAC id from the university parameters decides, for each
        // condition, whether the sending side is the home one.
        String domaciHeiId = parametryStaguManager.selectTextovyParametrUniv("EWP_ERASMUS_SCHAC");
        int conditionNumber = 1;

        List<StudentStudiesMobilitySpec> studentStudies = oldData.getStudentStudiesMobilitySpec();
        List<StudentTraineeshipMobilitySpec> studentTraineeships = oldData.getStudentTraineeshipMobilitySpec();
        List<StaffTeacherMobilitySpec> staffTeachers = oldData.getStaffTeacherMobilitySpec();
        List<StaffTrainingMobilitySpec> staffTrainings = oldData.getStaffTrainingMobilitySpec();

        // Null or empty lists are skipped, so a missing category leaves no gap in the numbering.
        if (!HelperFunctions.isEmpty(studentStudies)) {
            for (StudentStudiesMobilitySpec spec : studentStudies) {
                // The running number increases across all four lists, so the first traineeship
                // follows the last study specification.
                processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, conditionNumber++);
            }
        }
        if (!HelperFunctions.isEmpty(studentTraineeships)) {
            for (StudentTraineeshipMobilitySpec spec : studentTraineeships) {
                processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, conditionNumber++);
            }
        }
        if (!HelperFunctions.isEmpty(staffTeachers)) {
            for (StaffTeacherMobilitySpec spec : staffTeachers) {
                processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, conditionNumber++);
            }
        }
        if (!HelperFunctions.isEmpty(staffTrainings)) {
            for (StaffTrainingMobilitySpec spec : staffTrainings) {
                processOldMobility(spec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, conditionNumber++);
            }
        }
    }

    /**
     * Writes one position in each column for a single legacy specification, mirroring
     * processMobility but reading the legacy field shapes. Academic years come as one list,
     * mobilitiesPerYear is a plain BigInteger, ISCED codes are plain strings, and the head label
     * carries no condition number.
     */
    protected void processOldMobility(MobilitySpecification mobility, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew, Locale locale, String domaciHeiId, int conditionNumber) {
        String sendingHeiId = mobility.getSendingHeiId();
        // "A" when the sending institution is the home one passed from processOldData, "N"
        // otherwise; the label is the matching localized text.
        String naStraneDomaciData = sendingHeiId.equals(domaciHeiId) ? "A" : "N";

        ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
        String naStraneDomaciLabel = sendingHeiId.equals(domaciHeiId) ?
                resourceInfo.getString("ects.smlouvy.Na.strane.volba.domaci") :
                resourceInfo.getString("ects.smlouvy.Na.strane.volba.cizi");

        EwpTagUtils.setData(parsedData, parsedLabel, "naStraneDomaci", naStraneDomaciData, naStraneDomaciLabel);

        List<String> academicYears = mobility.getReceivingAcademicYearId();
        String receivingFirstAcademicYear = "";
        String receivingLastAcademicYear = "";
        // The list is sorted in place, so the deserialized legacy object keeps the sorted order.
        // Ids written like 2023/2024 and 2021/2022 sort chronologically as text. An empty or null
        // list leaves both years "".
        if (academicYears != null && !academicYears.isEmpty()) {
            // po serazeni je prvni rok nejstarsi a posledni nejnovejsi
            Collections.sort(academicYears);
            receivingFirstAcademicYear = EwpTagUtils.getAcademicYear(academicYears.get(0));
            receivingLastAcademicYear = EwpTagUtils.getAcademicYear(academicYears.get(academicYears.size() - 1));
        }

        String akadRokOdValue = !HelperFunctions.isEmpty(receivingFirstAcademicYear) ? receivingFirstAcademicYear : "";
        String akadRokDoValue = !HelperFunctions.isEmpty(receivingLastAcademicYear) ? receivingLastAcademicYear : "";
        EwpTagUtils.setData(parsedData, parsedLabel, "akadRokOd", akadRokOdValue, akadRokOdValue);
        EwpTagUtils.setData(parsedData, parsedLabel, "akadRokDo", akadRokDoValue, akadRokDoValue);

        // May be null; String.valueOf then writes the text "null" into the person columns below.
        BigInteger mobilitiesPerYear = mobility.getMobilitiesPerYear();

        // A student specification fills type, study type, the blended flag and month counts, and
        // staff specifications take the branch further down. Both instanceof checks run, so a
        // specification matching neither writes none of those columns.
        if (mobility instanceof StudentMobilitySpecification studentMobilitySpecification) {

            EwpTagUtils.setData(parsedData, parsedLabel, "tykaSeStudentu", "A", resourceInfo.getString("ects.smlouvy.Tyka.se.volba.studentu"));
            List<Byte> eqfLevel = studentMobilitySpecification.getEqfLevel();
            List<String> typStudiaData = new ArrayList<>();
            List<String> typStudiaLabel = new ArrayList<>();
            if (eqfLevel != null) {
                for (Byte eqf : eqfLevel) {
                    // Each EQF level becomes one study type. Levels 6, 7 and 8 are looked up in
                    // the TYP_OBORU list under keys 7, 0 and 9, and any other level is shown as
                    // the text "EQF level n". Example: levels [6, 5] yield the key-7 item and "EQF
                    // level 5".
                    switch (eqf) {
                        case 6 -> {
                            CiselnikItemNew typStudiaBc = getTypStudia(ciselnikyManagerNew, 7);
                            setTypStudia(typStudiaBc.getKey(), typStudiaBc.getValueLang(locale), typStudiaData, typStudiaLabel);
                        }
                        case 7 -> {
                            CiselnikItemNew typStudiaNav = getTypStudia(ciselnikyManagerNew, 0);
                            setTypStudia(typStudiaNav.getKey(), typStudiaNav.getValueLang(locale), typStudiaData, typStudiaLabel);
                        }
                        case 8 -> {
                            CiselnikItemNew typStudiaPhD = getTypStudia(ciselnikyManagerNew, 9);
                            setTypStudia(typStudiaPhD.getKey(), typStudiaPhD.getValueLang(locale), typStudiaData, typStudiaLabel);
                        }
                        default -> {
                            String defaultTypStudia = "EQF level " + eqf;
                            setTypStudia(defaultTypStudia, defaultTypStudia, typStudiaData, typStudiaLabel);
                        }
                    }
                }
            }

            // All levels of one condition share a single cell, joined with <br/>, so the column
            // still has one position per condition.
            EwpTagUtils.setData(parsedData, parsedLabel, "typStudia", String.join("<br/>", typStudiaData), String.join("<br/>", typStudiaLabel));

            boolean blended = studentMobilitySpecification.isBlended();
            EwpTagUtils.setData(parsedData, parsedLabel, "smisenaMobilita", blended ? "A" : "N", blended ? resourceInfo.getString("common.Ano") : resourceInfo.getString("common.Ne"));

            BigDecimal totalMonthsPerYear = studentMobilitySpecification.getTotalMonthsPerYear();

            // Student studies use the Studijni person and month columns and blank the other four
            // count columns, so every count column gets a value at this position. The day columns
            // stay blank for students, who carry a month total.
            if (studentMobilitySpecification instanceof StudentStudiesMobilitySpec) {
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobStudijniStaz", String.valueOf(mobilitiesPerYear),String.valueOf(mobilitiesPerYear));
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuStudijniStaz", String.valueOf(totalMonthsPerYear), totalMonthsPerYear == null ? "" : String.valueOf(totalMonthsPerYear));
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobPracovniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuPracovniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniPracovniStaz", "", "");
            }
            if (studentMobilitySpecification instanceof StudentTraineeshipMobilitySpec) {
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobPracovniStaz", String.valueOf(mobilitiesPerYear), String.valueOf(mobilitiesPerYear));
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuPracovniStaz", String.valueOf(totalMonthsPerYear),totalMonthsPerYear == null ? "" : String.valueOf(totalMonthsPerYear));
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniPracovniStaz", "", "");
            }
        }
        // Staff conditions get type "N" and blank study type and blended cells, so those columns
        // stay aligned with the student ones.
        if (mobility instanceof StaffMobilitySpecification staffMobilitySpecification) {
            EwpTagUtils.setData(parsedData, parsedLabel, "tykaSeStudentu", "N", resourceInfo.getString("ects.smlouvy.Tyka.se.volba.zamestnancu"));
            EwpTagUtils.setData(parsedData, parsedLabel, "typStudia", "", "");
            EwpTagUtils.setData(parsedData, parsedLabel, "smisenaMobilita", "", "");
            BigDecimal totalDaysPerYearDecimal = staffMobilitySpecification.getTotalDaysPerYear();
            BigInteger totalDaysPerYear = null;
            if (totalDaysPerYearDecimal != null) {
                // Days are truncated toward zero, so 7.5 becomes 7. A null total stays null and is
                // written as "null" in the data column but "" in the label.
                totalDaysPerYear = totalDaysPerYearDecimal.toBigInteger();
            }

            // Staff teaching shares the Studijni person and day columns with student studies, and
            // staff training shares the Pracovni columns with traineeships.
            if (staffMobilitySpecification instanceof StaffTeacherMobilitySpec) {
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobStudijniStaz", String.valueOf(mobilitiesPerYear),String.valueOf(mobilitiesPerYear));
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniStudijniStaz", String.valueOf(totalDaysPerYear),totalDaysPerYear == null ? "" : String.valueOf(totalDaysPerYear));
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobPracovniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniPracovniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuPracovniStaz", "", "");
            }
            if (staffMobilitySpecification instanceof StaffTrainingMobilitySpec) {
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobPracovniStaz", String.valueOf(mobilitiesPerYear),String.valueOf(mobilitiesPerYear));
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniPracovniStaz", String.valueOf(totalDaysPerYear), totalDaysPerYear == null ? "" : String.valueOf(totalDaysPerYear));
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuPracovniStaz", "", "");
            }
        }

        // A missing free-text note becomes "", so the column still gets a position.
        String otherInfoTerms = mobility.getOtherInfoTerms() != null ? mobility.getOtherInfoTerms() : "";
        EwpTagUtils.setData(parsedData, parsedLabel, "dalsiInformace", otherInfoTerms, otherInfoTerms);
        // The head label is the localized "common.Podminka" text, without the condition number
        // that processMobility prefixes.
        EwpTagUtils.setData(parsedData, parsedLabel, "head", " ", resourceInfo.getString("common.Podminka"));

        List<SubjectArea> subjectAreaList = mobility.getSubjectArea();
        List<String> kodIscedData = new ArrayList<>();
        List<String> kodIscedLabel = new ArrayList<>();
        List<String> kodIscedVysvetleniData = new ArrayList<>();
        List<String> kodIscedVysvetleniLabel = new ArrayList<>();

        // One entry per subject area, with a null code or clarification replaced by "". Several
        // areas end up in one cell joined by <br/>.
        if (subjectAreaList != null) {
            for (SubjectArea subjectArea : subjectAreaList) {
                String iscedFCode = subjectArea.getIscedFCode();
                String iscedClarification = subjectArea.getIscedClarification();

                String finalIsced = iscedFCode != null ? iscedFCode : "";
                String finalClarification = iscedClarification != null ? iscedClarification : "";

                kodIscedData.add(finalIsced);
                kodIscedLabel.add(finalIsced);
                kodIscedVysvetleniData.add(finalClarification);
                kodIscedVysvetleniLabel.add(finalClarification);
            }
        }

        EwpTagUtils.setData(parsedData, parsedLabel, "head", " ", resourceInfo.getString("common.Podminka"));
        EwpTagUtils.setData(parsedData, parsedLabel, "kodIsced", String.join("<br/>", kodIscedData), String.join("<br/>", kodIscedLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "kodIscedVysvetleni", String.join("<br/>", kodIscedVysvetleniData), String.join("<br/>", kodIscedVysvetleniLabel));

        List<MobilitySpecification.RecommendedLanguageSkill> recommendedLanguageSkill = mobility.getRecommendedLanguageSkill();
        List<String> jazykData = new ArrayList<>();
        List<String> jazykLabel = new ArrayList<>();
        List<String> urovenData = new ArrayList<>();
        List<String> urovenLabel = new ArrayList<>();

        if (recommendedLanguageSkill != null) {
            for (MobilitySpecification.RecommendedLanguageSkill languageSkill : recommendedLanguageSkill) {
                String language = languageSkill.getLanguage();
                String cefrLevel = languageSkill.getCefrLevel();

                // Languages known to the JAZYK_SEZNAM code list are stored by key with a localized
                // label. Unknown codes are kept as given, and a null code becomes "".
                CiselnikItemNew ciselnikItemNew = ciselnikyManagerNew.getItem("JAZYK_SEZNAM", language);
                if (ciselnikItemNew != null) {
                    jazykData.add(ciselnikItemNew.getKey());
                    jazykLabel.add(ciselnikItemNew.getValueLang(locale));
                } else {
                    jazykData.add(language != null ? language : "");
                    jazykLabel.add(language != null ? language : "");
                }

                if (cefrLevel != null) {
                    urovenData.add(cefrLevel);
                    urovenLabel.add(cefrLevel);
                } else {
                    urovenData.add("");
                    urovenLabel.add("");
                }
            }
        }

        // A condition without languages still gets one position in the language columns, with a
        // two-space label as placeholder text.
        if (jazykData.isEmpty()) {
            jazykData.add("");
            jazykLabel.add("  ");
            urovenData.add("");
            urovenLabel.add("  ");
        }

        EwpTagUtils.setData(parsedData, parsedLabel, "head", " ", resourceInfo.getString("common.Podminka"));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazyk", String.join("<br/>", jazykData), String.join("<br/>",jazykLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykUroven", String.join("<br/>", urovenData), String.join("<br/>", urovenLabel));
    }

    /**
     * Flattens current-format conditions. Each specification, in the order student studies,
     * student traineeships, staff teaching, staff training, goes to processMobility with a running
     * number starting at 1, and that number appears in the head label. That order fixes the
     * position of every condition in the column lists.
     */
    protected void processData(CooperationConditions data, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, ParametryStaguManager parametryStaguManager, CiselnikyManagerNew ciselnikyManagerNew, Locale locale, SmlouvaObsah localCondition) {
        // Same home SCHAC parameter as in processOldData; processMobility compares it with each
        // sending institution.
        String domaciHeiId = parametryStaguManager.selectTextovyParametrUniv("EWP_ERASMUS_SCHAC");
        int conditionNumber = 1;
        List<eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec> studentStudiesMobilitySpec = data.getStudentStudiesMobilitySpec();
        List<eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec> studentTraineeshipMobilitySpec = data.getStudentTraineeshipMobilitySpec();
        List<eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec> staffTeacherMobilitySpec = data.getStaffTeacherMobilitySpec();
        List<eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec> staffTrainingMobilitySpec = data.getStaffTrainingMobilitySpec();
        if(!HelperFunctions.isEmpty(studentStudiesMobilitySpec)) {
            for (eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec studentStudyMobilitySpec : studentStudiesMobilitySpec) {
                processMobility(studentStudyMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, conditionNumber++);
            }
        }
        if(!HelperFunctions.isEmpty(studentTraineeshipMobilitySpec)) {
            for (eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec traineeshipMobilitySpec : studentTraineeshipMobilitySpec) {
                processMobility(traineeshipMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, conditionNumber++);
            }
        }
        if(!HelperFunctions.isEmpty(staffTeacherMobilitySpec)) {
            for (eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec teacherMobilitySpec : staffTeacherMobilitySpec) {
                processMobility(teacherMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, conditionNumber++);
            }
        }
        if(!HelperFunctions.isEmpty(staffTrainingMobilitySpec)) {
            for (eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec trainingMobilitySpec : staffTrainingMobilitySpec) {
                processMobility(trainingMobilitySpec, parsedData, parsedLabel, ciselnikyManagerNew, locale, domaciHeiId, conditionNumber++);
            }
        }
    }

    /**
     * Writes one position in each column for a single current-format specification: side, academic
     * years, target group, study types, blended flag, the six count columns, free text, ISCED
     * codes and languages. Values are what the comparisons use and labels are what the page shows;
     * for code-list items they differ, as a key against a localized name.
     */
    protected void processMobility(eu.pellefen.api.iias.endpoints.MobilitySpecification mobility, HashMap<String, List<String>> parsedData, HashMap<String, List<String>> parsedLabel, CiselnikyManagerNew ciselnikyManagerNew, Locale locale, String domaciHeiId, int conditionNumber) {
        String sendingHeiId = mobility.getSendingHeiId();  // ID instituce v EWP systému s ODESÍLAJÍCIMI studenty
        // "A" when this institution is the sender, "N" otherwise; the label below is chosen by the
        // same test.
        String naStraneDomaciData = sendingHeiId.equals(domaciHeiId) ? "A" : "N";
        ResourceInfo resourceInfo = ResourceInfo.getResourceInfo(locale);
        String naStraneDomaciLabel = sendingHeiId.equals(domaciHeiId) ? resourceInfo.getString("ects.smlouvy.Na.strane.volba.domaci")
                : resourceInfo.getString("ects.smlouvy.Na.strane.volba.cizi");
        EwpTagUtils.setData(parsedData, parsedLabel, "naStraneDomaci", naStraneDomaciData, naStraneDomaciLabel);

        // Access the receivingFirstAcademicYearId and receivingLastAcademicYearId from the mobility object using getter methods
        String receivingFirstAcademicYear = EwpTagUtils.getAcademicYear(mobility.getReceivingFirstAcademicYearId());
        // Both years pass through EwpTagUtils.getAcademicYear before the both-present check below.
        String receivingLastAcademicYear = EwpTagUtils.getAcademicYear(mobility.getReceivingLastAcademicYearId());

        String akadRokOdLabel;
        String akadRokOdValue;
        String akadRokDoLabel;
        String akadRokDoValue;

        // roky se vyplni jen pokud jsou zadany oba, jinak zustanou prazdne
        if(!HelperFunctions.isEmpty(receivingFirstAcademicYear) && !HelperFunctions.isEmpty(receivingLastAcademicYear)){
            akadRokOdLabel = receivingFirstAcademicYear;
            akadRokOdValue = receivingFirstAcademicYear;

            akadRokDoLabel = receivingLastAcademicYear;
            akadRokDoValue = receivingLastAcademicYear;

        } else {
            akadRokOdLabel = "";
            akadRokOdValue = "";

            akadRokDoLabel = "";
            akadRokDoValue = "";
        }
        EwpTagUtils.setData(parsedData, parsedLabel, "akadRokOd", akadRokOdValue, akadRokOdLabel);
        EwpTagUtils.setData(parsedData, parsedLabel, "akadRokDo", akadRokDoValue, akadRokDoLabel);

        // Access the mobilitiesPerYear from the mobility object using getter methods
        BigInteger mobilitiesPerYear = mobility.getMobilitiesPerYear().getValue();

        // Student specifications get target-group code "A", the same code mapData and
        // computeDiffKeys test for.
        if(mobility instanceof eu.pellefen.api.iias.endpoints.StudentMobilitySpecification studentMobilitySpecification){
            EwpTagUtils.setData(parsedData, parsedLabel, "tykaSeStudentu", "A", resourceInfo.getString("ects.smlouvy.Tyka.se.volba.studentu"));
            // Access the eqfLevel from the mobility object using getter methods
            List<Byte> eqfLevel = studentMobilitySpecification.getEqfLevel();
            List<String> typStudiaData = new ArrayList<>();
            List<String> typStudiaLabel = new ArrayList<>();
            // Same EQF mapping as processOldMobility: levels 6, 7 and 8 look up TYP_OBORU keys 7,
            // 0 and 9, and other levels show as "EQF level n".
            for (Byte eqf : eqfLevel) {
                switch (eqf) {
                    case 6 -> {
                        CiselnikItemNew typStudiaBc = getTypStudia(ciselnikyManagerNew, 7);
                        setTypStudia(typStudiaBc.getKey(), typStudiaBc.getValueLang(locale), typStudiaData, typStudiaLabel);
                    }
                    case 7 -> {
                        CiselnikItemNew typStudiaNav = getTypStudia(ciselnikyManagerNew, 0);
                        setTypStudia(typStudiaNav.getKey(), typStudiaNav.getValueLang(locale), typStudiaData, typStudiaLabel);
                    }
                    case 8 -> {
                        CiselnikItemNew typStudiaPhD = getTypStudia(ciselnikyManagerNew, 9);
                        setTypStudia(typStudiaPhD.getKey(), typStudiaPhD.getValueLang(locale), typStudiaData, typStudiaLabel);
                    }
                    // ostatni urovne EQF se zobrazi primo
                    default -> {
                        String defaultTypStudia = "EQF level " + eqf;
                        setTypStudia(defaultTypStudia, defaultTypStudia, typStudiaData, typStudiaLabel);
                    }
                }
            }

            EwpTagUtils.setData(parsedData, parsedLabel, "typStudia", String.join("<br/>",  typStudiaData), String.join("<br/>", typStudiaLabel));

            // Stored as "A"/"N" so it compares directly with the local flag that mapData converts
            // the same way.
            boolean blended = studentMobilitySpecification.isBlended();
            EwpTagUtils.setData(parsedData, parsedLabel, "smisenaMobilita", blended ? "A" : "N", blended ? resourceInfo.getString("common.Ano") : resourceInfo.getString("common.Ne"));

            BigDecimal totalMonthsPerYear = studentMobilitySpecification.getTotalMonthsPerYear();

            if(studentMobilitySpecification instanceof eu.pellefen.api.iias.endpoints.StudentStudiesMobilitySpec){
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobStudijniStaz", String.valueOf(mobilitiesPerYear), String.valueOf(mobilitiesPerYear));

                // With a null month total, the data cell gets the text "null" while the label cell
                // is blank. Comparisons therefore see "null" while the page shows nothing.
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuStudijniStaz", String.valueOf(totalMonthsPerYear), totalMonthsPerYear == null ?
                        "" : String.valueOf(totalMonthsPerYear));

                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobPracovniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuPracovniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniPracovniStaz", "", "");
            }

            if (studentMobilitySpecification instanceof eu.pellefen.api.iias.endpoints.StudentTraineeshipMobilitySpec){
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobPracovniStaz", String.valueOf(mobilitiesPerYear),
                        String.valueOf(mobilitiesPerYear));

                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuPracovniStaz", String.valueOf(totalMonthsPerYear), totalMonthsPerYear
                        == null ? "" : String.valueOf(totalMonthsPerYear));

                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniPracovniStaz", "", "");
            }
        }

        if(mobility instanceof eu.pellefen.api.iias.endpoints.StaffMobilitySpecification staffMobilitySpecification){
            EwpTagUtils.setData(parsedData, parsedLabel, "tykaSeStudentu", "N", resourceInfo.getString("ects.smlouvy.Tyka.se.volba.zamestnancu"));
            EwpTagUtils.setData(parsedData, parsedLabel, "typStudia", "", ""); // není relevantní
            EwpTagUtils.setData(parsedData, parsedLabel, "smisenaMobilita", "", ""); // není relevantní

            BigDecimal totalDaysPerYearDecimal = staffMobilitySpecification.getTotalDaysPerYear(); // může být null
            BigInteger totalDaysPerYear = null;
            if (totalDaysPerYearDecimal != null) {
                // Truncated to whole days, so 10.9 becomes 10.
                totalDaysPerYear = staffMobilitySpecification.getTotalDaysPerYear().toBigInteger();
            }

            // Teaching fills the Studijni person and day columns and training the Pracovni ones;
            // each blanks the other four count columns so all six stay at one position per
            // condition.
            if(staffMobilitySpecification instanceof eu.pellefen.api.iias.endpoints.StaffTeacherMobilitySpec){
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobStudijniStaz", String.valueOf(mobilitiesPerYear), String.valueOf(mobilitiesPerYear));

                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniStudijniStaz", String.valueOf(totalDaysPerYear), totalDaysPerYear
                        == null ? "" : String.valueOf(totalDaysPerYear));

                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobPracovniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniPracovniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuPracovniStaz", "", "");
            }
            if(staffMobilitySpecification instanceof eu.pellefen.api.iias.endpoints.StaffTrainingMobilitySpec) {
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobPracovniStaz", String.valueOf(mobilitiesPerYear), String.valueOf(mobilitiesPerYear));

                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniPracovniStaz", String.valueOf(totalDaysPerYear), totalDaysPerYear
                        == null ? "" : String.valueOf(totalDaysPerYear));

                EwpTagUtils.setData(parsedData, parsedLabel, "pocetOsobStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetDniStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuStudijniStaz", "", "");
                EwpTagUtils.setData(parsedData, parsedLabel, "pocetMesicuPracovniStaz", "", "");
            }
        }
        // A missing free-text note becomes "", keeping the column aligned.
        String otherInfoTerms = mobility.getOtherInfoTerms() != null ? mobility.getOtherInfoTerms() : "";
        EwpTagUtils.setData(parsedData, parsedLabel, "dalsiInformace", otherInfoTerms, otherInfoTerms);

        // část podmínky - ISCED
        EwpTagUtils.setData(parsedData, parsedLabel, "head", " ", conditionNumber + ". " + resourceInfo.getString("common.Podminka"));
        List<eu.pellefen.api.iias.endpoints.SubjectArea> subjectAreaList = mobility.getSubjectArea();
        // kvůli možnosti více hodnot (obecně arraylist)
        List<String> kodIscedData = new ArrayList<>();
        List<String> kodIscedLabel = new ArrayList<>();
        List<String> kodIscedVysvetleniData = new ArrayList<>();
        List<String> kodIscedVysvetleniLabel = new ArrayList<>();
        // Iterate over subject areas
        for (eu.pellefen.api.iias.endpoints.SubjectArea subjectArea : subjectAreaList) {
            // The ISCED code is a wrapper whose getValue holds the text; a missing wrapper becomes
            // "".
            String iscedFCode = subjectArea.getIscedFCode() != null ? subjectArea.getIscedFCode().getValue() : null;
            String iscedClarification = subjectArea.getIscedClarification();

            String finalIsced = iscedFCode != null ? iscedFCode : "";
            String finalClarification = iscedClarification != null ? iscedClarification : "";

            kodIscedData.add(finalIsced);
            kodIscedLabel.add(finalIsced);
            kodIscedVysvetleniData.add(finalClarification);
            kodIscedVysvetleniLabel.add(finalClarification);
        }
        // The head column is written again here, with "" as its value and the same numbered label;
        // the ISCED and language parts each write it as well.
        EwpTagUtils.setData(parsedData, parsedLabel, "head", "", conditionNumber + ". " + resourceInfo.getString("common.Podminka"));
        EwpTagUtils.setData(parsedData, parsedLabel, "kodIsced", String.join("<br/>", kodIscedData), String.join("<br/>", kodIscedLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "kodIscedVysvetleni", String.join("<br/>", kodIscedVysvetleniData), String.join("<br/>", kodIscedVysvetleniLabel));

        // Access the recommendedLanguageSkill from the mobility object using getter methods
        List<RecommendedLanguageSkill> recommendedLanguageSkill = mobility.getRecommendedLanguageSkill();
        List<String> jazykData = new ArrayList<>();
        List<String> jazykLabel = new ArrayList<>();
        List<String> urovenData = new ArrayList<>();
        List<String> urovenLabel = new ArrayList<>();
        // pro formátování kódu podle ISCED a vysvětlení
        List<String> jazykKodIscedData = new ArrayList<>();
        List<String> jazykKodIscedLabel = new ArrayList<>();
        List<String> jazykKodIscedVysvetleniData = new ArrayList<>();
        List<String> jazykKodIscedVysvetleniLabel = new ArrayList<>();

        // For each language skill, the code-list key or raw code, the CEFR level or "", and the
        // skill's own subject area are collected into parallel lists. The n-th entry of each
        // joined cell therefore belongs to the same skill.
        for (RecommendedLanguageSkill languageSkill : recommendedLanguageSkill) {
            String language = languageSkill.getLanguage();
            CiselnikItemNew ciselnikItemNew = ciselnikyManagerNew.getItem("JAZYK_SEZNAM", language);
            String cefrLevel = languageSkill.getCefrLevel();

            if(ciselnikItemNew != null){
                jazykData.add(ciselnikItemNew.getKey());
                jazykLabel.add(ciselnikItemNew.getValueLang(locale));
            } else {
                jazykData.add(language);
                jazykLabel.add(language);
            }

            if (cefrLevel != null) {
                urovenData.add(cefrLevel);
                urovenLabel.add(cefrLevel);
            } else {
                urovenData.add("");
                urovenLabel.add("");
            }

            // A skill without a subject area gets "" as its code with a two-space label, and ""
            // for the clarification.
            eu.pellefen.api.iias.endpoints.SubjectArea subjectArea = languageSkill.getSubjectArea();

            if(subjectArea != null){
                jazykKodIscedData.add(subjectArea.getIscedFCode() != null ? subjectArea.getIscedFCode().getValue()  : "");
                jazykKodIscedLabel.add(subjectArea.getIscedFCode() != null ? subjectArea.getIscedFCode().getValue()  : "");

                jazykKodIscedVysvetleniData.add(subjectArea.getIscedClarification() != null ? subjectArea.getIscedClarification() : "");
                jazykKodIscedVysvetleniLabel.add(subjectArea.getIscedClarification() != null ? subjectArea.getIscedClarification() : "");
            } else {
                jazykKodIscedData.add("");
                jazykKodIscedLabel.add("  ");

                jazykKodIscedVysvetleniData.add("");
                jazykKodIscedVysvetleniLabel.add("");
            }
        }

        // Ani jeden jazyk --> potřeba aby se vypsala prázdná řádka
        if (jazykData.isEmpty()) {
            // One placeholder entry in each of the four language lists keeps all four language
            // columns at one position for this condition, as on the legacy path.
            jazykData.add("");
            jazykLabel.add("  ");

            urovenData.add("");
            urovenLabel.add("  ");

            jazykKodIscedData.add("");
            jazykKodIscedLabel.add("  ");

            jazykKodIscedVysvetleniData.add("");
            jazykKodIscedVysvetleniLabel.add("");
        }

        // část podmínky - jazyk
        EwpTagUtils.setData(parsedData, parsedLabel, "head", " ", conditionNumber + ". " + resourceInfo.getString("common.Podminka"));
        // Four language columns are written: language, level, and the skill's ISCED code and
        // clarification, each joined with <br/>.
        EwpTagUtils.setData(parsedData, parsedLabel, "jazyk", String.join("<br/>", jazykData), String.join("<br/>", jazykLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykUroven", String.join("<br/>", urovenData), String.join("<br/>", urovenLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykKodIsced", String.join("<br/>", jazykKodIscedData), String.join("<br/>",
                jazykKodIscedLabel));
        EwpTagUtils.setData(parsedData, parsedLabel, "jazykKodIscedVysvetleni", String.join("<br/>", jazykKodIscedVysvetleniData), String.join("<br/>",
                jazykKodIscedVysvetleniLabel));
    }

    /**
     * Turns null into "" and anything else into its toString text.
     */
    private String toStringSafe(Object val) {
        return val != null ? val.toString() : "";
    }
    /**
     * Looks up an item of the TYP_OBORU code list by its numeric key; the EQF switch uses the
     * result's key and its localized value.
     */
    private CiselnikItemNew getTypStudia(CiselnikyManagerNew ciselnikyManagerNew, int key){
        return ciselnikyManagerNew.getItem("TYP_OBORU", key);
    }
    /**
     * Appends the key to the value list and the display text to the label list, so both stay the
     * same length.
     */
    private void setTypStudia(String typKey, String typValue, List<String> typStudiaData, List<String> typStudiaLabel) {
        typStudiaData.add(typKey);
        typStudiaLabel.add(typValue);
    }

    /**
     * Returns null, so this tag has no update URL; getUpdateUrlData below does the same.
     */
    @Override
    protected String getUpdateUrl(GenericRenderResponse response, CooperationConditions data) {
        return null;
    }

    @Override
    protected String getUpdateUrlData(GenericRenderResponse response, CooperationConditions data, UiControlActions uiControlActions) {
        return null;
    }
    /**
     * Saving goes to the dispatcher servlet under the current context path, and getSaveUrlData
     * supplies the query string.
     */
    @Override
    protected String getSaveUrl(GenericRenderResponse response, CooperationConditions data){
        return response.getContextPath() + "/PagesDispatcherServlet";
    }
    /**
     * Query string for the save request, starting with "&" so it can follow other parameters. It
     * carries page smlouvyobsah, the response locale and namespace, an action request type, the
     * portlet name and the local condition id.
     */
    @Override
    protected String getSaveUrlData(GenericRenderResponse response, CooperationConditions data) {
        return "&pp_page=smlouvyobsah&pp_locale=" + response.getLocale() + "&pp_reqType=action&pp_nameSpace=" + response.getNamespace() +  "&pp_portlet=" + ECTS_SMLOUVY_PORTLET_NAME + "&mosoidno=" + mosoidno;
    }

    /**
     * A CSS id selector built from the form name; form "f1" gives "#f1EwpUpdaterMessage".
     */
    @Override
    protected String getUpdateUrlDestinationElement(GenericRenderResponse response, CooperationConditions data) {
        return "#"+ formName + "EwpUpdaterMessage";
    }

    @Override
    protected boolean showDataInTable() {
        return true;
    }


    public long getMosmidno() {
        return mosmidno;
    }

    /**
     * Must be set before getData runs; leaving it at 0 means the tag finds no agreement.
     */
    public void setMosmidno(long mosmidno) {
        this.mosmidno = mosmidno;
    }

    public long getMosoidno() {
        return mosoidno;
    }

    /**
     * Leaving it at 0 means no local condition is loaded, so no differences are computed.
     */
    public void setMosoidno(long mosoidno) {
        this.mosoidno = mosoidno;
    }

    /**
     * Runs processData on a throwaway instance with no local condition and returns only the stored
     * values; the labels are dropped. processData and processMobility read no instance field, so
     * an instance without mosmidno, mosoidno or page context works.
     */
    public static HashMap<String, List<String>> buildMatchingParsedData(CooperationConditions data, ParametryStaguManager parametryStaguManager, CiselnikyManagerNew ciselnikyManagerNew, Locale locale) {
        HashMap<String, List<String>> parsedData = new HashMap<>();
        HashMap<String, List<String>> parsedLabel = new HashMap<>();

        new IiaConditionTag().processData(data, parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, locale, null);

        return parsedData;
    }

    /**
     * Legacy counterpart of buildMatchingParsedData. A null legacy conditions object gives an
     * empty map.
     */
    public static HashMap<String, List<String>> buildMatchingParsedDataOld(eu.belrivio.v6.pellefen.api.iias.endpoints.IiasGetResponse.Iia.CooperationConditions oldData, ParametryStaguManager parametryStaguManager, CiselnikyManagerNew ciselnikyManagerNew, Locale locale) {
        HashMap<String, List<String>> parsedData = new HashMap<>();
        HashMap<String, List<String>> parsedLabel = new HashMap<>();

        new IiaConditionTag().processOldData(oldData, parsedData, parsedLabel, parametryStaguManager, ciselnikyManagerNew, locale, null);

        return parsedData;
    }
    /**
     * Returns the trimmed entry at idx in the named column, or "" when the column is missing, has
     * no entry at idx, or holds null.
     */
    private String getAt(HashMap<String, List<String>> parsedData, String key, int idx) {
        List<String> list = parsedData.get(key);
        if (list != null && idx < list.size()) {
            String val = list.get(idx);
            return val != null ? val.trim() : "";
        }
        return "";
    }
    /**
     * Returns false when both trimmed strings are equal, treating null as "". Otherwise both are
     * parsed as doubles and compared by value, and any parse failure counts as a difference.
     * Examples: "5" against " 5.0 " gives false, "2023" against "2024" gives true, and "" against
     * "0" gives true because "" is not a number.
     */
    private boolean strDiffers(String a, String b) {
        String sa = a != null ? a.trim() : "";
        String sb = b != null ? b.trim() : "";
        if (sa.equals(sb)) {
            return false;
        }
        try {
            return Double.parseDouble(sa) != Double.parseDouble(sb);
        } catch (NumberFormatException e) {
            return true;
        }
    }
    /**
     * Same as toStringSafe: null becomes "", which strDiffers then compares with the EWP text.
     */
    private String toStr(Object val) {
        return val != null ? val.toString() : "";
    }
}
