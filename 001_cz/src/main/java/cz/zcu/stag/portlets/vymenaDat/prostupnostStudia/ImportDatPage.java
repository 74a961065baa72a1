/*
 * Serves two portlet pages from one class, picked by the page name: an import page that lists what
 * a parsed study-data set in the session holds, and a fill page that turns one picked record into
 * form field values. Both pages read the data kept in the session bean and never change it. The
 * import view builds display labels from localized values joined with " - "; the fill view parses
 * its id parameter and finds the record again by rebuilding or searching for the same parts. Text
 * values are turned into keys through the injected code-list and grading managers. Results reach
 * the JSP as request attributes, the fill values as one JSON object.
 */
package cz.zcu.stag.portlets.vymenaDat.prostupnostStudia;

import cz.zcu.portletpages.AbstractPage;
import cz.zcu.portlets.session.Informace;
import cz.zcu.portlets.session.Varovani;
import cz.zcu.portlets.session.ZpravyBean;
import cz.zcu.stag.beans.ciselniky.nove.CiselnikItemNew;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Application;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Data;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.DegreeProgramme;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.IdLangAttr;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.IzoLangAttr;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.LangAttr;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.PersonInformation;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.TypeAttr;
import cz.zcu.stag.dao.hodnoceni.Hodnoceni;
import cz.zcu.stag.dao.hodnoceni.HodnoceniManager;
import cz.zcu.stag.dao.hodnoceni.TypHodnoceni;
import cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatUtils;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.text.TimeUtils;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.commons.lang3.StringUtils;
import org.json.simple.JSONObject;

/**
 * Renders both pages; doAction does no work, so all output comes from doView. Both managers must
 * be set through their setters before the first render, because the fill paths look up code lists
 * and grades through them.
 */
public class ImportDatPage extends AbstractPage<PrenosDatSessionBean, WebFormsViewBean<PrenosDatSessionBean>> {

    /**
     * Code-list lookups: text to key in getCiselnikKey, country code to key or name in getStat and
     * getStatName, and one item's attribute in the outgoing-mobility case.
     */
    private CiselnikyManagerNew ciselnikyManagerNew;
    /**
     * Source of grading types and their grades, searched by Czech name in getHodnoceni and in the
     * outgoing-mobility case.
     */
    private HodnoceniManager hodnoceniManager;
    /**
     * Page names compared with getName() to choose the branch of doView; a page whose name matches
     * neither renders nothing.
     */
    private static final String IMPORT_PAGE = "importPage";
    private static final String FILL_PAGE = "fillPage";

    /**
     * Reads only request parameters and the session data. With no data in the session the import
     * page still renders without lists, while the fill page adds a warning.
     */
    @Override
    public void doView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
                       PrenosDatSessionBean sessionBean, WebFormsViewBean<PrenosDatSessionBean> viewBean) throws IOException, GenericException {
        // typ selects the record kind in both branches and is passed on to the JSP; a switch on a
        // null String throws, so typ must be present whenever session data exists.
        String typ = request.getParameter("typ");
        request.setAttribute("typ", typ);
        request.setAttribute("inputId", request.getParameter("inputId"));
        // Language code of the request locale (for example "cs"), used to pick localized values;
        // where a value must match fixed Czech text, ExportDatUtils.LANG_CZ is used instead.
        var language = request.getLocale().getLanguage();
        request.setAttribute("request_use_modal_messages", 1);
        final var data = sessionBean.getData();
        if (IMPORT_PAGE.equals(getName())) {
            if (data != null) {
                request.setAttribute("souborNazev", sessionBean.getSouborNazev());
                // Arrow cases do not fall through; an unknown typ sets no list and the page shows
                // only the file name.
                switch (typ) {
                    case "uchazec" -> {
                        if (data.getApplications() != null) {
                            // One label per application: year, faculty, programme and field joined
                            // with " - ", e.g. "2023 - FAV - Informatika - Software". The
                            // "uchazec" fill case splits exactly this format, so order and
                            // separator must stay in step with it. Applications without
                            // information are skipped.
                            List<String> applications = data.getApplications().getApplication().stream()
                                    .filter(a -> a.getApplicationInformation() != null)
                                    .map(a -> a.getApplicationInformation().getYear() + " - " +
                                            getLangValue(a.getApplicationInformation().getFaculty(), language) + " - " +
                                            getLangValue(a.getApplicationInformation().getDegreeProgramme(), language) + " - " +
                                            getLangValue(a.getApplicationInformation().getFieldOfStudy(), language))
                                    .collect(Collectors.toList());
                            request.setAttribute("prihlasky", applications);
                        }
                    }
                    case "uchazec_znamky" -> {
                        if (data.getApplications() != null) {
                            // Maps each application label, built as above, to its grade lines
                            // "name - value"; grades without a value are left out.
                            // Collectors.toMap throws IllegalStateException when two applications
                            // give the same label, so labels must be unique within the data.
                            Map<String, List<String>> znamkyMap = data.getApplications().getApplication().stream()
                                    .filter(a -> a.getApplicationInformation() != null && a.getPreviousStudyGrades() != null)
                                    .collect(Collectors.toMap(a ->
                                                    a.getApplicationInformation().getYear() + " - " +
                                                            getLangValue(a.getApplicationInformation().getFaculty(), language) + " - " +
                                                            getLangValue(a.getApplicationInformation().getDegreeProgramme(), language) + " - " +
                                                            getLangValue(a.getApplicationInformation().getFieldOfStudy(), language),
                                            a -> a.getPreviousStudyGrades().getGrade().stream()
                                                    .filter(g -> g.getValue() != null)
                                                    .map(g -> getLangValue(g.getName(), language) + " - " + g.getValue())
                                                    .collect(Collectors.toList())
                                    ));
                            request.setAttribute("dataMap", znamkyMap);
                        }
                    }
                    case "predmet" -> {
                        if (data.getStudies() != null) {
                            // Keyed by student number, which must be unique as toMap rejects
                            // duplicate keys. Each entry lists passed courses as "DEPT/ABBR - name
                            // (year semester)", e.g. "KIV/PPA1 - Programming (2023 ZS)"; the
                            // "predmet" fill case finds a course by checking that its id contains
                            // these parts.
                            Map<String, List<String>> predmetyMap = data.getStudies().getStudy().stream()
                                    .filter(s -> s.getBasicStudyData() != null && s.getPassedCourses() != null)
                                    .collect(Collectors.toMap(s -> s.getBasicStudyData().getStudentNumber(),
                                            s -> s.getPassedCourses().getCourse().stream()
                                                    .filter(c -> c.getCourseStudyGrade() != null && c.getBasicCourseInformation() != null)
                                                    .filter(c -> {
                                                        // Status is read in Czech whatever the request
                                                        // language, so the substring test works; a
                                                        // lowercased "Uznáno" contains "uznán" and is
                                                        // dropped, as is any status containing
                                                        // "neabsolvován". A course with no Czech status
                                                        // gives "" and stays.
                                                        String status = getLangValue(c.getCourseStudyGrade().getGraduationStatus(), ExportDatUtils.LANG_CZ).toLowerCase();
                                                        return !status.contains("neabsolvován") && !status.contains("uznán");
                                                    })
                                                    .map(c -> c.getBasicCourseInformation().getDepartmentAbbreviation() + "/" +
                                                            c.getBasicCourseInformation().getCourseAbbreviation() + " - " +
                                                            getLangValue(c.getBasicCourseInformation().getName(), language) + " (" +
                                                            c.getBasicCourseInformation().getYearOfValidity() + " " +
                                                            getLangValue(c.getCourseStudyGrade().getSemestr(), language) + ")"
                                                    )
                                                    .collect(Collectors.toList())
                                    ));
                            request.setAttribute("dataMap", predmetyMap);
                        }
                    }
                    // Both mobility kinds read the outgoing mobilities of each study. Label: year
                    // - semester - receiving institution or "-" (departure - arrival), with dates
                    // in XMLGregorianCalendar's toString form; findOutgoingMobility searches the
                    // id for these same parts.
                    case "vyjezd", "prijezd" -> {
                        if (data.getStudies() != null) {
                            Map<String, List<String>> mobilityMap = data.getStudies().getStudy().stream()
                                    .filter(s -> s.getBasicStudyData() != null && s.getOutgoingMobilities() != null)
                                    .collect(Collectors.toMap(s -> s.getBasicStudyData().getStudentNumber(),
                                            s -> s.getOutgoingMobilities().getOutgoingMobility().stream()
                                                    .map(m -> m.getYear() + " - " +
                                                            getLangValue(m.getSemester(), language) + " - " +
                                                            (m.getReceivingInstitution() != null ? m.getReceivingInstitution().getInstitutionName() : "-") + " (" +
                                                            m.getDepartureDate() + " - " + m.getArrivalDate() + ")")
                                                    .collect(Collectors.toList())
                                    ));
                            request.setAttribute("dataMap", mobilityMap);
                        }
                    }
                    case "prijezd_osoba" -> {
                        if (data.getBasicPersonInformation() != null) {
                            // For a single person record only the full name is shown.
                            request.setAttribute("jmeno", data.getBasicPersonInformation().getGivenNames() + " " + data.getBasicPersonInformation().getSurname());
                        }
                    }
                }
            }
            // The import JSP is included whether or not session data exists.
            CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/prostupnoststudia/import.jsp");
        } else if (FILL_PAGE.equals(getName())) {
            // Set only when a parsed id points at a record that is not in the data; it chooses the
            // warning over the success message at the end.
            var nenalezenaData = false;
            if (data != null) {
                var id = request.getParameter("id");
                // Without an id nothing is filled and no data attribute is set.
                if (id != null) {
                    // Form field name to value; null and blank values are removed before the map
                    // is sent.
                    Map<String, String> map = new HashMap<>();
                    switch (typ) {
                        case "uchazec":
                            // For "uchazec" the id is the application label itself, not a "###"
                            // list.
                            var splitUchazec = id.split(" - ");
                            // The label is split on " - " and needs at least four pieces, because
                            // the field of study is compared with all pieces from index 3 on joined
                            // back with " - ". For "Y - F - P - A - B", the field must equal "A - B".
                            // With fewer pieces nothing is filled and the not-found flag stays
                            // false.
                            if (splitUchazec.length > 3) {
                                // First application whose rebuilt label parts equal the pieces; a
                                // later application with the same label is never reached.
                                var prihlaskaUchazec = data.getApplications().getApplication().stream()
                                        .filter(a -> a.getApplicationInformation() != null)
                                        .filter(a -> a.getApplicationInformation().getYear().equals(splitUchazec[0]) &&
                                                getLangValue(a.getApplicationInformation().getFaculty(), language).equals(splitUchazec[1]) &&
                                                getLangValue(a.getApplicationInformation().getDegreeProgramme(), language).equals(splitUchazec[2]) &&
                                                getLangValue(a.getApplicationInformation().getFieldOfStudy(), language).equals(String.join(" - ", Arrays.asList(splitUchazec).subList(3, splitUchazec.length))))
                                        .findFirst().orElse(null);
                                if (prihlaskaUchazec != null) {
                                    // Application is passed as PersonInformation, so the
                                    // applicant's personal and address fields are filled the same
                                    // way as for an incoming person.
                                    setPersonInformation(map, prihlaskaUchazec, request.getLocale());
                                    if (prihlaskaUchazec.getPreviousEducation() != null) {
                                        // getCiselnikKey turns the localized text into a code-list
                                        // key, or "" when no item matches in Czech or English;
                                        // such "" values are removed at the end.
                                        map.put("odkud", getCiselnikKey("ODKUD", getLangValue(prihlaskaUchazec.getPreviousEducation().getApplyingFrom(), language)));
                                        map.put("stupenPredVzdelani", getCiselnikKey("PRED_VZDELANI", getLangValue(prihlaskaUchazec.getPreviousEducation().getPreviousEducation(), language)));
                                        if (prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity() != null) {
                                            // skolaTxt joins name and graduation place, e.g.
                                            // "Univerzita - Praha"; the name alone is kept as
                                            // vsSkola and also looked up as a SKOLA key.
                                            var vsSkolaidno = getCiselnikKey("SKOLA", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getName());
                                            map.put("skolaTxt", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getName() + " - " + prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getGraduationPlace());
                                            map.put("skolaIdno", vsSkolaidno);
                                            map.put("vsSkola", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getName());
                                            map.put("vsFakulta", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getFaculty());
                                            map.put("vsStudProg", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getDegreeProgramme());
                                            map.put("vsObor", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getFieldOfStudy());
                                            map.put("vsMisto", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getGraduationPlace());
                                            map.put("vsKvalifPrace", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getThesisName());
                                            map.put("statniceRok", prihlaskaUchazec.getPreviousEducation().getGraduatedUniversity().getGraduationYear());
                                        }
                                        if (prihlaskaUchazec.getPreviousEducation().getHighSchoolGraduation() != null) {
                                            map.put("maturitaRok", prihlaskaUchazec.getPreviousEducation().getHighSchoolGraduation().getGraduationYear());
                                            // The country code, e.g. "CZ", becomes the STAT key
                                            // through the item's ZKRATKA attribute.
                                            map.put("statIdnoStredSkola", getStat(prihlaskaUchazec.getPreviousEducation().getHighSchoolGraduation().getCountry()));
                                            // School and field names are read in Czech through the
                                            // two helpers, which need previous education and high
                                            // school graduation present, as checked above.
                                            var nazev = getPrihlaskaSkolaAttribute(prihlaskaUchazec, LangAttr::getValue);
                                            var oborNazev = getPrihlaskaOborAttribute(prihlaskaUchazec, LangAttr::getValue);
                                            // Czech schools get the IZO and field id from the same
                                            // name lists, with the field shown as "id - name";
                                            // foreign schools get town, name and field as free
                                            // text. The country is compared case-sensitively with
                                            // "CZ".
                                            if ("CZ".equals(prihlaskaUchazec.getPreviousEducation().getHighSchoolGraduation().getCountry())) {
                                                var izo = getPrihlaskaSkolaAttribute(prihlaskaUchazec, IzoLangAttr::getIzo);
                                                var oborId = getPrihlaskaOborAttribute(prihlaskaUchazec, IdLangAttr::getId);
                                                map.put("stredSkolaTxt", nazev);
                                                map.put("izo", izo);
                                                map.put("cisOboru", oborId);
                                                map.put("cisOboruTxt", oborId + " - " + oborNazev);
                                            } else {
                                                map.put("stredSkolaCiziMisto", prihlaskaUchazec.getPreviousEducation().getHighSchoolGraduation().getTown());
                                                map.put("stredSkolaCizi", nazev);
                                                map.put("stredSkolaCiziObor", oborNazev);
                                            }
                                        }
                                    }
                                } else {
                                    nenalezenaData = true;
                                }
                            }
                            break;
                        case "uchazec_znamky":
                            // The id has three "###" parts; the middle one is a grade line "name -
                            // value" and the last names the target input, e.g. "x###Matematika -
                            // 1###znamka3" puts "1" under "znamka3". The first part is not used,
                            // and a grade name that itself contains " - " gives more than two
                            // pieces and fills nothing.
                            var splitZnamky = id.split("###");
                            if (splitZnamky.length == 3) {
                                var predmet = splitZnamky[1].split(" - ");
                                var inputId = splitZnamky[2];
                                if (predmet.length == 2) {
                                    map.put(inputId, predmet[1]);
                                }
                            }
                            break;
                        case "predmet":
                            // The id is "studentNumber###courseLabel"; further parts are ignored.
                            // An empty course part still fills the study fields but no course.
                            var split = id.split("###");
                            if (split.length >= 2) {
                                var studentNumber = split[0];
                                var courseId = split[1];
                                if (data.getStudies() != null) {
                                    // First study with this student number; none sets the
                                    // not-found flag.
                                    var study = data.getStudies().getStudy().stream()
                                            .filter(s -> s.getBasicStudyData() != null)
                                            .filter(s -> s.getBasicStudyData().getStudentNumber().equals(studentNumber))
                                            .findFirst().orElse(null);
                                    if (study != null) {
                                        if (study.getBasicStudyData() != null) {
                                            // Home-school and study fields come from the study
                                            // even when no course is chosen.
                                            var skolaidno = getCiselnikKey("SKOLA", getLangValue(study.getBasicStudyData().getInstitutionName(), language));
                                            map.put("skolaidno", skolaidno);
                                            map.put("skolaSlovne", getLangValue(study.getBasicStudyData().getInstitutionName(), language));
                                            map.put("datumZapisu", getFormattedDate(study.getBasicStudyData().getEnrollmentDate()));
                                            map.put("datumUkonceni", getFormattedDate(study.getBasicStudyData().getEndOfStudyDate()));
                                            map.put("typUkonceni", getCiselnikKey("UKONCENI_NEW", getLangValue(study.getBasicStudyData().getEndOfStudyType(), language)));
                                            if (study.getBasicStudyData().getDegreeProgrammes() != null && study.getBasicStudyData().getDegreeProgrammes().getDegreeProgramme() != null) {
                                                // Only the first degree programme of the study is
                                                // used.
                                                DegreeProgramme degreeProgramme = study.getBasicStudyData().getDegreeProgrammes().getDegreeProgramme().get(0);
                                                if (degreeProgramme != null) {
                                                    map.put("fakulta", getLangValue(degreeProgramme.getFaculty(), language));
                                                    map.put("studijniProgramKod", degreeProgramme.getCode());
                                                    map.put("studijniProgramNazev", getLangValue(degreeProgramme.getName(), language));
                                                    var typStudia = getLangValue(degreeProgramme.getType(), language);
                                                    // Type and form are looked up only when a localized
                                                    // value exists, so an empty text never reaches the
                                                    // code list.
                                                    if (!typStudia.isEmpty()) {
                                                        map.put("typStudia", getCiselnikKey("TYP_OBORU", typStudia));
                                                    }
                                                    var formaStudia = getLangValue(degreeProgramme.getForm(), language);
                                                    if (!formaStudia.isEmpty()) {
                                                        map.put("formaStudia", getCiselnikKey("FORMA_OBORU_NEW", formaStudia));
                                                    }
                                                }
                                            }
                                        }
                                        if (courseId.length() > 0 && study.getPassedCourses() != null) {
                                            // The course is matched by substring tests of
                                            // department, abbreviation, validity year and
                                            // localized semester against the label, e.g. "KIV/PPA1
                                            // - Programming (2023 ZS)" contains "KIV", "PPA1",
                                            // "2023" and "ZS". Short parts can also occur
                                            // elsewhere in the label, so the first course in list
                                            // order that passes wins.
                                            var course = study.getPassedCourses().getCourse().stream()
                                                    .filter(c -> c.getBasicCourseInformation() != null && c.getCourseStudyGrade() != null)
                                                    .filter(c -> courseId.contains(c.getBasicCourseInformation().getDepartmentAbbreviation()) &&
                                                            courseId.contains(c.getBasicCourseInformation().getCourseAbbreviation()) &&
                                                            courseId.contains(c.getBasicCourseInformation().getYearOfValidity()) &&
                                                            courseId.contains(c.getCourseStudyGrade().getSemestr().stream()
                                                                    .filter(n -> n.getLang() == null || language.equals(n.getLang()))
                                                                    .map(LangAttr::getValue)
                                                                    .findFirst().orElse("")))
                                                    .findFirst().orElse(null);
                                            if (course != null) {
                                                if (course.getBasicCourseInformation() != null) {
                                                    map.put("zkartkaPredmetu", course.getBasicCourseInformation().getCourseAbbreviation());
                                                    map.put("nazevPredmetuCz", getLangValue(course.getBasicCourseInformation().getName(), language));
                                                    map.put("typZk", getLangValue(course.getBasicCourseInformation().getExamType(), language));
                                                    map.put("ECSTKredity", getStringValue(course.getBasicCourseInformation().getCreditNumber()));
                                                }
                                                if (course.getCourseDescriptionInformation() != null) {
                                                    map.put("sylabusURL", course.getCourseDescriptionInformation().getUrl());
                                                }
                                                if (course.getCourseStudyGrade() != null) {
                                                    // Grade, date and attempt come from the exam record
                                                    // of the course grade; numbers become text through
                                                    // getStringValue.
                                                    map.put("klasifikace", getLangValue(course.getCourseStudyGrade().getExam().getGrade(), language));
                                                    map.put("datumKlasifikace", getFormattedDate(course.getCourseStudyGrade().getExam().getDate()));
                                                    map.put("pokus", getStringValue(course.getCourseStudyGrade().getExam().getAttempt()));
                                                    var jazykStudia = getLangValue(course.getCourseStudyGrade().getLanguage(), language);
                                                    if (!jazykStudia.isEmpty()) {
                                                        map.put("jazykZk", getCiselnikKey("JAZYK", jazykStudia));
                                                    }
                                                    if (course.getCourseStudyGrade().getCourseCredit() != null) {
                                                        map.put("zapocetDatum", getFormattedDate(course.getCourseStudyGrade().getCourseCredit().getCreditDate()));
                                                        map.put("zapocetPokus", getStringValue(course.getCourseStudyGrade().getCourseCredit().getCreditAttempt()));
                                                        // Credit grade and scheme are read in Czech because
                                                        // getHodnoceni compares Czech names; the result is
                                                        // the Czech abbreviation of the matched grade.
                                                        String slovniHodnoceni = getLangValue(course.getCourseStudyGrade().getCourseCredit().getGradesCreditBeforeExamValue(), ExportDatUtils.LANG_CZ);
                                                        String typHodnoceni = getLangValue(course.getCourseStudyGrade().getCourseCredit().getGradingScheme(), ExportDatUtils.LANG_CZ);
                                                        var hodnoceni = getHodnoceni(typHodnoceni, slovniHodnoceni);
                                                        // Set only when a verbal value exists; an unmatched
                                                        // value yields "", which is removed before sending.
                                                        if (!slovniHodnoceni.isEmpty()) {
                                                            map.put("zapocetSlovniHodnoceni", hodnoceni);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        nenalezenaData = true;
                                    }
                                }
                            }
                            break;
                        case "vyjezd":
                            // The id is "studentNumber###mobilityLabel###courseAbbreviation" with
                            // at least three parts; the abbreviation is compared with the course's
                            // own value after trimming.
                            var splitVyjezd = id.split("###");
                            if (splitVyjezd.length > 2) {
                                var studentNumber = splitVyjezd[0];
                                var mobilityId = splitVyjezd[1];
                                var predmetId = splitVyjezd[2];
                                if (mobilityId != null && predmetId != null && data.getStudies() != null) {
                                    var study = data.getStudies().getStudy().stream()
                                            .filter(s -> s.getBasicStudyData() != null)
                                            .filter(s -> s.getBasicStudyData().getStudentNumber().equals(studentNumber))
                                            .findFirst().orElse(null);
                                    if (study != null) {
                                        if (mobilityId.length() > 0 && study.getOutgoingMobilities() != null) {
                                            // First outgoing mobility whose year, semester,
                                            // institution and dates all occur in the label, or
                                            // null.
                                            var outgoingMobility = findOutgoingMobility(mobilityId, study, language);
                                            if (outgoingMobility != null && outgoingMobility.getCourses() != null) {
                                                var course = outgoingMobility.getCourses().getCourse().stream()
                                                        .filter(c -> predmetId.equals(c.getCourseAbbreviation().trim()))
                                                        .findFirst().orElse(null);
                                                if (course != null) {
                                                    var completedExam = course.getCompletedExam();
                                                    if (completedExam != null) {
                                                        // The passed status is looked up in STAV_ABSOLVOVANI
                                                        // first; on a hit its POM_HODNOTA decides, "S"
                                                        // giving "A" and any other value "N". Without a hit
                                                        // the text is looked up in ANO_NE instead, which may
                                                        // also give "".
                                                        var ciselnikKey = getCiselnikKey("STAV_ABSOLVOVANI",
                                                                getLangValue(completedExam.getPassed(), language));
                                                        if (!ciselnikKey.isEmpty()) {
                                                            var item = ciselnikyManagerNew.getItem("STAV_ABSOLVOVANI", ciselnikKey);
                                                            var pomHodnota = item.getAttribute("POM_HODNOTA");
                                                            var key = "S".equals(pomHodnota) ? "A" : "N";
                                                            map.put("absolvovano", key);
                                                        } else {
                                                            map.put("absolvovano", getCiselnikKey("ANO_NE", getLangValue(completedExam.getPassed(), language)));
                                                        }
                                                        map.put("datum", getFormattedDate(completedExam.getExamDate()));
                                                        map.put("klasifikaceCizi", completedExam.getForeignClassification());
                                                        // The grading scheme is read in Czech because types
                                                        // are matched on getNazevCs. The grade itself is
                                                        // read in Czech as getHodnoceni matches Czech names.
                                                        var typHodnoceni = getLangValue(course.getCompletedExam().getGradingScheme(), ExportDatUtils.LANG_CZ);
                                                        var hodnoceni = getHodnoceni(typHodnoceni, getLangValue(course.getCompletedExam().getGrade(), ExportDatUtils.LANG_CZ));
                                                        // Fields are set only when a grade matched; the
                                                        // scheme is then matched again on its Czech name to
                                                        // read its id.
                                                        if (!hodnoceni.isEmpty()) {
                                                            var typKey = hodnoceniManager.getTypyHodnoceni().stream()
                                                                    .filter(t -> t.getNazevCs().equals(typHodnoceni))
                                                                    .findFirst().orElse(null);
                                                            if (typKey != null) {
                                                                // A type id of 2 sends the value to slovniHodnoceni
                                                                // with hodnocenoSlovne "true"; any other id sends it
                                                                // to znamka with "false".
                                                                var slovne = typKey.getTyhoidno() == 2L;
                                                                map.put("hodnocenoSlovne", String.valueOf(slovne));
                                                                map.put(slovne ? "slovniHodnoceni" : "znamka", hodnoceni);
                                                            }
                                                        }
                                                        map.put("pokusCislo", getStringValue(completedExam.getAttemptNumber()));
                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        nenalezenaData = true;
                                    }
                                }
                            }
                            break;
                        case "prijezd_osoba":
                            // Person record of the whole data set, not of a study; the id value is
                            // not used here beyond being non-null.
                            var basicPersonInformation = data.getBasicPersonInformation();
                            if (basicPersonInformation != null) {
                                setPersonInformation(map, basicPersonInformation, request.getLocale());
                            } else {
                                nenalezenaData = true;
                            }
                            break;
                        case "prijezd":
                            // The id must be exactly "studentNumber###mobilityLabel".
                            var splitPrijezd = id.split("###");
                            if (splitPrijezd.length == 2) {
                                var studentNumber = splitPrijezd[0];
                                var mobilityId = splitPrijezd[1];
                                if (data.getStudies() != null) {
                                    var study = data.getStudies().getStudy().stream()
                                            .filter(s -> s.getBasicStudyData() != null)
                                            .filter(s -> s.getBasicStudyData().getStudentNumber().equals(studentNumber))
                                            .findFirst().orElse(null);
                                    if (study != null) {
                                        // Home-school fields need a first degree programme; the
                                        // programme type is stored as a TYP_OBORU key.
                                        if (study.getBasicStudyData() != null && study.getBasicStudyData().getDegreeProgrammes() != null && study.getBasicStudyData().getDegreeProgrammes().getDegreeProgramme() != null) {
                                            DegreeProgramme degreeProgramme = study.getBasicStudyData().getDegreeProgrammes().getDegreeProgramme().get(0);
                                            if (degreeProgramme != null) {
                                                var skolaidno = getCiselnikKey("SKOLA", getLangValue(study.getBasicStudyData().getInstitutionName(), language));
                                                map.put("skolaIdnoDomovskaSkola", skolaidno);
                                                map.put("skolaTxt", getLangValue(study.getBasicStudyData().getInstitutionName(), language));
                                                map.put("fakultaDomovskaSkola", getLangValue(degreeProgramme.getFaculty(), language));
                                                map.put("stprDomovskaSkola", getLangValue(degreeProgramme.getName(), language));
                                                map.put("typDomovskaSkola", getCiselnikKey("TYP_OBORU", getLangValue(degreeProgramme.getType(), language)));
                                                // Field names joined with ", ", e.g. "Informatika,
                                                // Matematika"; no fields give "", which is removed
                                                // later.
                                                map.put("stobDomovskaSkola", degreeProgramme.getFieldsOfStudy().getFieldOfStudy().stream()
                                                        .map(f -> getLangValue(f.getName(), language))
                                                        .reduce((u, a) -> u + ", " + a).orElse(""));
                                            }
                                        }
                                        // The incoming stay is read from the outgoing-mobility
                                        // record of the home study; an empty label part skips it,
                                        // and no matching mobility sets the not-found flag.
                                        if (mobilityId.length() > 0 && study.getOutgoingMobilities() != null) {
                                            var outgoingMobility = findOutgoingMobility(mobilityId, study, language);
                                            if (outgoingMobility != null) {
                                                // The mobility's departure date fills the expected
                                                // arrival field and its arrival date the expected
                                                // leaving field.
                                                map.put("datumPredpokladanehoPrijezdu", getFormattedDate(outgoingMobility.getDepartureDate()));
                                                map.put("datumPredpokladanehoOdjezdu", getFormattedDate(outgoingMobility.getArrivalDate()));
                                                map.put("rokPlatnosti", outgoingMobility.getYear());
                                                getCiselnikKey("prvniSemestrStudia", getLangValue(outgoingMobility.getSemester(), language));
                                                map.put("datumZacatku2Semestru", getFormattedDate(outgoingMobility.getSecondSemesterFromDate()));
                                                getCiselnikKey("financovani", getLangValue(outgoingMobility.getFinanceCode(), language));
                                                // The finance code is stored as a FINANCOVANI_ECTS
                                                // key.
                                                map.put("financovani", getCiselnikKey("FINANCOVANI_ECTS", getLangValue(outgoingMobility.getFinanceCode(), language)));
                                                map.put("kodIsced", outgoingMobility.getIscedCode());
                                                getCiselnikKey("urovenJazykovychZnalosti", getLangValue(outgoingMobility.getLanguageSkillsLevel(), language));
                                                map.put("typVyjezdu", getCiselnikKey("TYP_VYJEZDU", getLangValue(outgoingMobility.getType(), language)));
                                                if (outgoingMobility.getReceivingInstitution() != null) {
                                                }
                                                // Contacts of the sending institution fill the
                                                // foreign-side contact fields and the home
                                                // department.
                                                if (outgoingMobility.getSendingInstitution() != null) {
                                                    map.put("icCizi", outgoingMobility.getSendingInstitution().getInstitutionalCoordinator());
                                                    map.put("katedraDomovskaSkola", outgoingMobility.getSendingInstitution().getDepartment());
                                                    map.put("dcCizi", outgoingMobility.getSendingInstitution().getDepartmentCoordinator());
                                                    map.put("funkceDcCizi", outgoingMobility.getSendingInstitution().getDepartmentCoordinatorRole());
                                                    map.put("ciziTelefon", outgoingMobility.getSendingInstitution().getPhone());
                                                    map.put("ciziEmail", outgoingMobility.getSendingInstitution().getEmail());
                                                }
                                            }
                                            else {
                                                nenalezenaData = true;
                                            }
                                        }
                                    } else {
                                        nenalezenaData = true;
                                    }
                                }
                            }
                            break;
                    }
                    // Drops null, empty and whitespace-only values, including the "" returned by
                    // failed lookups, so the JSON carries only fields with content.
                    map.entrySet().removeIf(e -> e.getValue() == null || StringUtils.isBlank(e.getValue()));
                    // The JSON object wraps the map and reaches the JSP as the data attribute.
                    request.setAttribute("data", new JSONObject(map));
                }
            } else {
                // Session without parsed data: a warning, and no data attribute.
                ZpravyBean.pridejZpravu(request, new Varovani(request.getResourceInfo().getString("prenos.dat.Import.hlaska.session")));
            }
            // The flag stays false for null data, a missing id, an unknown typ or an id that fails
            // the part-count checks, so the success message is added in those cases as well.
            if (nenalezenaData) {
                ZpravyBean.pridejZpravu(request, new Varovani(request.getResourceInfo().getString("prenos.dat.Import.hlaska.nenalezeno")));
            }
            else {
                ZpravyBean.pridejZpravu(request, new Informace(request.getResourceInfo().getString("prenos.dat.Import.hlaska.ok")));
            }
            CommonUtils.includeJsp(context, request, response, "/jsp/stagcommons/prostupnoststudia/fill.jsp");
        }
    }

    /**
     * The action phase changes nothing and returns null.
     */
    @Override
    public GenericDestination doAction(GenericContext context, GenericActionRequest request, GenericActionResponse response,
                                       PrenosDatSessionBean sessionBean) throws GenericException {
        return null;
    }

    /**
     * Returns the mapped field of the first entry whose language is null or equals language, or ""
     * for a null list or no match. Unlabelled entries count for any language: with
     * [{null,"A"},{"cs","B"}] and "cs" the result is "A"; with [{"en","Faculty"},{"cs","Fakulta"}]
     * and "de" it is "".
     */
    private <T extends LangAttr> String getAttribute(List<T> items, Function<? super T, String> function, String language) {
        return items != null ? items.stream()
                .filter(n -> n.getLang() == null || language.equals(n.getLang()))
                .map(function)
                .findFirst().orElse("") : "";
    }

    /**
     * Localized text value of a LangAttr list, by the rule of getAttribute.
     */
    private String getLangValue(List<LangAttr> item, String language) {
        return getAttribute(item, LangAttr::getValue, language);
    }

    /**
     * Reads the high school name list in Czech; function selects either the text value or the IZO
     * of the chosen entry.
     */
    private String getPrihlaskaSkolaAttribute(Application prihlaskaUchazec, Function<? super IzoLangAttr, String> function) {
        return getAttribute(prihlaskaUchazec.getPreviousEducation().getHighSchoolGraduation().getName(), function, ExportDatUtils.LANG_CZ);
    }

    /**
     * Reads the high school field-of-study list in Czech; function selects either the text value
     * or the field id.
     */
    private String getPrihlaskaOborAttribute(Application prihlaskaUchazec, Function<? super IdLangAttr, String> function) {
        return getAttribute(prihlaskaUchazec.getPreviousEducation().getHighSchoolGraduation().getFieldOfStudy(), function, ExportDatUtils.LANG_CZ);
    }

    /**
     * Key of the first item in domain domena whose Czech or English value equals value exactly, or
     * "" for a null value or no match. Each call loads the domain's items again through
     * getAllItems.
     */
    private String getCiselnikKey(String domena, String value) {
        return value != null ? ciselnikyManagerNew.getAllItems(domena).stream()
                .filter(i -> value.equals(i.getValueCs()) || value.equals(i.getValueEn()))
                .map(CiselnikItemNew::getKey)
                .findFirst().orElse(""): "";
    }

    /**
     * Null gives ""; otherwise the calendar is converted to a ZonedDateTime in its own zone and
     * only the local date is formatted with TimeUtils.LDF_DEN_MESIC_ROK_PLNY.
     */
    private String getFormattedDate(XMLGregorianCalendar calendar) {
        return calendar != null ? calendar.toGregorianCalendar().toZonedDateTime().toLocalDate().format(TimeUtils.LDF_DEN_MESIC_ROK_PLNY) : "";
    }

    /**
     * Maps a country code such as "CZ" to the key of the STAT item whose ZKRATKA attribute equals
     * it; a null or unknown code gives "".
     */
    private String getStat(String id) {
        return id == null ? "" : ciselnikyManagerNew.getAllItems("STAT").stream()
                .filter(s -> id.equals(s.getAttribute("ZKRATKA")))
                .map(CiselnikItemNew::getKey)
                .findFirst().orElse("");
    }

    /**
     * Display name, in the given locale through getValueLang, of the STAT item with this ZKRATKA,
     * or "" if none matches. Called from setStatValue, which passes only non-null codes.
     */
    private String getStatName(String id, Locale locale) {
        return ciselnikyManagerNew.getAllItems("STAT").stream()
                .filter(s -> s.getAttribute("ZKRATKA").equals(id))
                .map(s -> s.getValueLang(locale))
                .findFirst().orElse("");
    }

    /**
     * Null numbers give "" so they are removed before sending.
     */
    private String getStringValue(BigInteger value) {
        return value != null ? value.toString() : "";
    }

    /**
     * Puts the STAT key under name and the country's localized name under name + "_textvalue"; a
     * null value puts neither entry.
     */
    private void setStatValue(Map<String, String> map, String name, String value, Locale locale) {
        if (value != null) {
            map.put(name, getStat(value));
            map.put(name + "_textvalue", getStatName(value, locale));
        }
    }

    /**
     * Puts the code-list key under name and the original text under name + "_textvalue", so the
     * text survives even when the key lookup gives ""; a null value puts neither.
     */
    private void setCiselnikValue(Map<String, String> map, String name, String ciselnik, String value) {
        if (value != null) {
            map.put(name, getCiselnikKey(ciselnik, value));
            map.put(name + "_textvalue", value);
        }
    }

    /**
     * Fills the personal fields shared by applicants and incoming persons. Address fields depend
     * on the country: Czech addresses map town, district, town part and postal code to code-list
     * keys, others keep them as plain text. Null or "" values set here are removed by the caller.
     */
    private void setPersonInformation(Map<String, String> map, PersonInformation personInformation, Locale locale) {
        map.put("jmeno", personInformation.getGivenNames());
        map.put("prijmeni", personInformation.getSurname());
        map.put("titulPred", getCiselnikKey("TITUL_PRED", personInformation.getAcademicDegreeBeforeName()));
        map.put("titulZa", getCiselnikKey("TITUL_ZA", personInformation.getAcademicDegreeAfterName()));
        map.put("rodnePrijmeni", personInformation.getBirthSurname());
        // Passport number: value of the first identifier whose type contains "passportnumber"
        // ignoring case, or null when there is none.
        map.put("cisloPasu", personInformation.getIdentifier().stream()
                .filter(i -> i.getType().toLowerCase().contains("passportnumber"))
                .map(TypeAttr::getValue)
                .findFirst().orElse(null));
        setStatValue(map, "obcanstviId", personInformation.getCitizenshipCountry(), locale);
        if (personInformation.getPermanentAddress() != null) {
            setStatValue(map, "statIdnoBydl", personInformation.getPermanentAddress().getCountry(), locale);
            if ("CZ".equals(personInformation.getPermanentAddress().getCountry())) {
                setCiselnikValue(map, "obecIdnoBydl", "OBEC", personInformation.getPermanentAddress().getTown());
                setCiselnikValue(map, "okresIdnoBydl", "OKRES", personInformation.getPermanentAddress().getDistrict());
                setCiselnikValue(map, "ccobIdnoBydl", "CASTOBCE", personInformation.getPermanentAddress().getTownPart());
                setCiselnikValue(map, "pscBydlKlicProCiselnik", "PSC", personInformation.getPermanentAddress().getPostalCode());
                // trvalyPobyt is "A" for a Czech permanent address and "N" for any other; with no
                // permanent address it is not set.
                map.put("trvalyPobyt", "A");
            } else {
                map.put("obecCizi", personInformation.getPermanentAddress().getTown());
                map.put("okresCizi", personInformation.getPermanentAddress().getDistrict());
                map.put("postaCizi", personInformation.getPermanentAddress().getPostOffice());
                map.put("pscCizi", personInformation.getPermanentAddress().getPostalCode());
                map.put("trvalyPobyt", "N");
            }
            map.put("ulice", personInformation.getPermanentAddress().getStreetName());
            map.put("cisloUlice", personInformation.getPermanentAddress().getStreetNumber());
        }
        var fillDeliveryAddress = personInformation.getDeliveryAddress() != null;
        // zadanoPrby is "true" or "false" as a delivery address exists or not; the string "false"
        // is not blank, so it stays in the JSON.
        map.put("zadanoPrby", String.valueOf(fillDeliveryAddress));
        if (fillDeliveryAddress && personInformation.getDeliveryAddress() != null) {
            setStatValue(map, "statIdnoPrby", personInformation.getDeliveryAddress().getCountry(), locale);
            if ("CZ".equals(personInformation.getDeliveryAddress().getCountry())) {
                setCiselnikValue(map, "obecIdnoPrby", "OBEC", personInformation.getDeliveryAddress().getTown());
                setCiselnikValue(map, "okresIdnoPrby", "OKRES", personInformation.getDeliveryAddress().getDistrict());
                setCiselnikValue(map, "ccobIdnoPrby", "CASTOBCE", personInformation.getDeliveryAddress().getTownPart());
                setCiselnikValue(map, "pscPrbyKlicProCiselnik", "PSC", personInformation.getDeliveryAddress().getPostalCode());
            } else {
                map.put("prObecCizi", personInformation.getDeliveryAddress().getTown());
                map.put("prOkresCizi", personInformation.getDeliveryAddress().getDistrict());
                map.put("prPostaCizi", personInformation.getDeliveryAddress().getPostOffice());
                map.put("prPscCizi", personInformation.getDeliveryAddress().getPostalCode());
            }
            map.put("prUlice", personInformation.getDeliveryAddress().getStreetName());
            map.put("prCisloUlice", personInformation.getDeliveryAddress().getStreetNumber());
        }
        map.put("telefon", personInformation.getPhoneNumber());
        map.put("email", personInformation.getEmail());
        setStatValue(map, "statIdnoNaro", personInformation.getBirthPlaceCountry(), locale);
        // Birth place goes to mistoNarCR for country "CZ" and to mistoNarOther for any other or a
        // null country.
        if ("CZ".equals(personInformation.getBirthPlaceCountry())) {
            map.put("mistoNarCR", personInformation.getBirthPlace());
        } else {
            map.put("mistoNarOther", personInformation.getBirthPlace());
        }
    }

    /**
     * Matches by substring, so each part of the import label must be found somewhere in
     * mobilityId; the institution part falls back to "-" as in the label, and dates use
     * XMLGregorianCalendar's toString as the label shows them. The first match in list order wins,
     * null when none.
     */
    private Data.Studies.Study.OutgoingMobilities.OutgoingMobility findOutgoingMobility(String mobilityId, Data.Studies.Study study, String language) {
        return study.getOutgoingMobilities().getOutgoingMobility().stream()
                .filter(m -> mobilityId.contains(m.getYear()) &&
                        mobilityId.contains(getLangValue(m.getSemester(), language)) &&
                        mobilityId.contains(m.getReceivingInstitution() != null ? m.getReceivingInstitution().getInstitutionName() : "-") &&
                        mobilityId.contains(m.getDepartureDate().toString()) &&
                        mobilityId.contains(m.getArrivalDate().toString()))
                .findFirst().orElse(null);
    }

    /**
     * Finds the first type whose Czech name equals typHodnoceni, then in it the first grade whose
     * Czech name equals hodnoceniValue, and returns that grade's Czech abbreviation. No such type
     * or grade gives ""; a later type with the same name is not tried. Each call fetches the types
     * from hodnoceniManager.
     */
    private String getHodnoceni(String typHodnoceni, String hodnoceniValue) {
        List<TypHodnoceni> typyHodnoceni = hodnoceniManager.getTypyHodnoceni();
        return typyHodnoceni.stream()
                .filter(t -> t.getNazevCs().equals(typHodnoceni))
                .map(t -> t.getHodnoceni().stream()
                        .filter(h -> h.getNazevCs().equals(hodnoceniValue))
                        .map(Hodnoceni::getZkratkaCs)
                        .findFirst().orElse(""))
                .findFirst().orElse("");
    }

    /**
     * Setter injection of the code-list manager; must run before doView.
     */
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }

    /**
     * Setter injection of the grading manager; must run before doView.
     */
    public void setHodnoceniManager(HodnoceniManager hodnoceniManager) {
        this.hodnoceniManager = hodnoceniManager;
    }

}
