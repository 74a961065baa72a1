/*
 * Builds a nested Data export about one person, found by birth number, from a chain of
 * named-parameter JDBC queries. The SQL for those queries comes from the public static fields
 * below, which this class never assigns. Each public select method creates Data, stamps it with
 * the caller's time and puts rodneCislo into one HashMap. That map is handed down through the
 * private getters, and each getter adds the keys its child queries need, so keys left by one step
 * stay visible to later ones. Lambda RowMappers turn rows into beans, and sub-objects are attached
 * only when isObjectEmpty reports data. Most query failures are logged and leave that branch null
 * instead of stopping the export.
 */
package cz.zcu.stag.dao.vymenaDat.prostupnostStudia;

import static cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatUtils.LANG_CZ;
import static cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatUtils.LANG_EN;
import static cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatUtils.getIdLangAttrValue;
import static cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatUtils.getIzoLangValue;
import static cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatUtils.getLangValue;
import static cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatUtils.getTypeValue;
import static cz.zcu.stag.dao.vymenaDat.prostupnostStudia.ExportDatUtils.isObjectEmpty;

import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Address;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Application;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.BasicCourseInformation;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.CourseDescription;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.CourseStudyGrade;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Data;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.DegreeProgramme;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.FieldOfStudy;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.GraduatedUniversity;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.HighSchoolGraduation;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.Internship;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.OutgoingInfo;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.PersonInformation;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.PreviousEducation;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.ReceivingInstitution;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.RecognizedCourse;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.SendingInstitution;
import cz.zcu.stag.beans.vymenaDat.prostupnostStudia.data.StudyPlan;
import cz.zcu.util.sql.SQLConditionalQueryUtils;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.springframework.dao.DataAccessException;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.dao.IncorrectResultSizeDataAccessException;
import org.springframework.dao.support.DataAccessUtils;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

/**
 * Extends NamedParameterJdbcDaoSupport, so getNamedParameterJdbcTemplate() and logger come from
 * the superclass. A DataSource or template must be set on it before any select method can run a
 * query.
 */
public class ExportDatDAOImpl extends NamedParameterJdbcDaoSupport implements ExportDatDAO {

	/**
	 * SQL text for each query run here. No field is assigned in this class, so each must hold SQL
	 * before the first select call. SQL_SELECT_APPLICATIONS, PREVIOUS_STUDY_GRADES, STUDIES,
	 * OUTGOING_MOBILITY, PASSED_COURSE and RECOGNIZED_COURSE first go through
	 * SQLConditionalQueryUtils.parseConditionalQuery with a flag array. The others are executed
	 * exactly as stored. The named parameters each one may bind are the keys present in the shared
	 * params map at the time it runs.
	 */
	static public String SQL_SELECT_BASIC_PERSON_INFORMATION;
	static public String SQL_SELECT_APPLICATIONS;
	/**
	 * Run once per application with :globalidno set, using the same studentApplication flag as the
	 * application query that produced the rows.
	 */
	static public String SQL_SELECT_PREVIOUS_STUDY_GRADES;
	/**
	 * Parsed with the pouzeAktualni flag. Each row must yield a non-empty studentNumber block,
	 * because getStudies reads it to set :osCislo.
	 */
	static public String SQL_SELECT_STUDIES;
	static public String SQL_SELECT_DEGREE_PROGRAMMES;
	static public String SQL_SELECT_FIELD_OF_STUDY;
	static public String SQL_SELECT_STUDY_PLAN;
	/**
	 * Parsed with an empty flag array, unlike the conditional queries that take one flag. It runs
	 * once per study with :osCislo bound.
	 */
	static public String SQL_SELECT_OUTGOING_MOBILITY;
	/**
	 * Parsed with the isOngoing flag worked out per mobility in getOutgoingMobilities. The same
	 * flag is applied to SQL_SELECT_RECOGNIZED_COURSE for that mobility's courses.
	 */
	static public String SQL_SELECT_PASSED_COURSE;
	static public String SQL_SELECT_RECOGNIZED_COURSE;
	/**
	 * Passed-course query bound by :osCislo. Its rows must supply the abbreviation, year and
	 * semester columns that getPassedCourses copies into the keys used by the literature,
	 * time-requirement, qualification-framework and grade queries.
	 */
	static public String SQL_SELECT_COURSE;
	static public String SQL_SELECT_COURSE_LITERATURE;
	static public String SQL_SELECT_COURSE_TIME_REQUIREMENTS;
	static public String SQL_SELECT_COURSE_QUALIFICATION_FRAMEWORK;
	static public String SQL_SELECT_COURSE_STUDY_GRADE;
	static public String SQL_SELECT_INTERRUPTION;
	static public String SQL_SELECT_PARENTAL_LEAVE;
	static public String SQL_SELECT_INDIVIDUAL_STUDY;
	/**
	 * Read by selectUchazecRC with queryForObject as a single String column, bound only to
	 * :kontidno.
	 */
	static public String SQL_SELECT_UCHAZEC_RC;

	/**
	 * Student export. It loads the person record and then the applications with studentApplication
	 * set to true. Only when exactly one person row was found does it also load all studies, with
	 * pouzeAktualni false and proVyjezd false. That means studies include passed courses, special
	 * cases and mobilities, not only current studies.
	 */
	@Override
	public Data selectStudentInformace(String rodneCislo, LocalDateTime now) {
		Data data = new Data();
		
		// Uses the caller's now rather than the system clock, so the stamp matches whatever time
		// the caller used. Date comparisons in getOutgoingMobilities still use LocalDate.now().
		data.setGeneratedDate(ExportDatUtils.getDate(now));
		
		// One mutable map shared by every query in this call. getApplications later leaves
		// :globalidno in it, so that key is still present when the studies queries run.
		HashMap<String, Object> params = new HashMap<>();
		params.put("rodneCislo", rodneCislo);
		
		data.setBasicPersonInformation(getBasicPersonInformation(params));
		//Prihlasky
		data.setApplications(getApplications(params, true));
		
		// getBasicPersonInformation returns null for no row, for several rows and for a query
		// error. In each of those cases the studies are skipped, because there is no osobidno to
		// bind.
		if(data.getBasicPersonInformation() != null) {
			// Must be put before getStudies, since the studies query and everything below it
			// receive this map. Without it, :osobidno would have no value.
			params.put("osobidno", data.getBasicPersonInformation().getOsobidno());
			data.setStudies(getStudies(params, false, false));
		}
		
		return data;
	}
	
	/**
	 * Applicant export. It returns only the generated date and the applications, with no person
	 * block and no studies. The first attempt parses the application SQL with the flag false.
	 */
	@Override
	public Data selectUchazecInformace(String rodneCislo, LocalDateTime now) {
		Data data = new Data();
		
		data.setGeneratedDate(ExportDatUtils.getDate(now));
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("rodneCislo", rodneCislo);
		
		//Prihlasky
		data.setApplications(getApplications(params, false));
		//pokud nejsou nalezeny zadne prihlasky, dotaz se zopakuje s jinou podminkou
		if(data.getApplications() == null) {
			// getApplications returns null both when no rows match and when its query failed and
			// was logged. Either case triggers this second attempt with the flag true. The new
			// result replaces the null even if it is null too.
			data.setApplications(getApplications(params, true));
		}
		
		return data;
	}

	/**
	 * Outgoing-mobility export. It loads the person, then, if exactly one person was found, only
	 * current studies (pouzeAktualni true) with proVyjezd true. Each study then carries degree
	 * programmes and outgoing mobilities, but no passed courses or special cases.
	 */
	@Override
	public Data selectVyjezdInformace(String rodneCislo, LocalDateTime now) {
		Data data = new Data();
		
		data.setGeneratedDate(ExportDatUtils.getDate(now));
		
		HashMap<String, Object> params = new HashMap<>();
		params.put("rodneCislo", rodneCislo);
		
		data.setBasicPersonInformation(getBasicPersonInformation(params));
		
		if(data.getBasicPersonInformation() != null) {
			// Same shared-key step as in selectStudentInformace. Here the map holds only
			// rodneCislo and osobidno when getStudies starts, because no applications were
			// queried.
			params.put("osobidno", data.getBasicPersonInformation().getOsobidno());
			//vyjezdové mobility
			data.setStudies(getStudies(params, true, true));
		}
		
		return data;
	}
	
	/**
	 * Resolves a birth number from kontidno. It returns null after logging when there is no row,
	 * more than one row, or any other exception, so callers must handle null.
	 */
	@Override
	public String selectUchazecRC(long kontidno) {
		
		try {
			HashMap<String, Object> params = new HashMap<>();
			params.put("kontidno", kontidno);
		
			// queryForObject requires exactly one row with one column. No row throws
			// EmptyResultDataAccessException, and two or more rows throw
			// IncorrectResultSizeDataAccessException.
			return getNamedParameterJdbcTemplate().queryForObject(SQL_SELECT_UCHAZEC_RC, params, String.class);
		} catch(EmptyResultDataAccessException e) {
			// Caught before IncorrectResultSizeDataAccessException because it is a subclass of it.
			// In the reverse order the compiler would reject this catch as unreachable.
			logger.error("Export dat - chyba v datech - rc nebylo nalezeno: ", e);
		} catch(IncorrectResultSizeDataAccessException e) {
			logger.error("Export dat - chyba v datech - bylo nalezeno vice rc: ", e);
		} catch(Exception e) {
			// Catches everything else, including runtime failures outside Spring's
			// DataAccessException tree, so this method does not throw.
			logger.error("Export dat - chyba pri zjistovani rc: ", e);
		}
		
		return null;
	}
	
	/**
	 * Loads the person row with bpiRowMapper. The result becomes the osobidno source for all study
	 * queries, so a null here cuts off the whole studies branch in the callers.
	 */
	private Data.BasicPersonInformation getBasicPersonInformation(HashMap<String, Object> params) {
		try {
			List<Data.BasicPersonInformation> basicPersonInformations = getNamedParameterJdbcTemplate().query(SQL_SELECT_BASIC_PERSON_INFORMATION, params, bpiRowMapper);
			// DataAccessUtils.singleResult returns null for an empty list and throws
			// IncorrectResultSizeDataAccessException for two or more elements. For example, two
			// person rows for one birth number are logged as duplicates and the method returns
			// null.
			return DataAccessUtils.singleResult(basicPersonInformations);
		} catch(EmptyResultDataAccessException e) {
			logger.error("Export dat - chyba v datech - osoba nebyla nalezena: " + params, e);
		} catch(IncorrectResultSizeDataAccessException e) {
			logger.error("Export dat - chyba v datech - bylo nalezeno vice osob: " + params, e);
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu osoby: " + params, e);
		}
		
		return null;
	}
	
	/**
	 * Loads applications and, for each, its previous-study grades. It returns null when nothing
	 * was found or the main query failed, and otherwise a wrapper holding every mapped
	 * application. A failing grade query for one application is logged and the loop moves on to
	 * the next, leaving that application without grades.
	 */
	private Data.Applications getApplications(HashMap<String, Object> params, boolean studentApplication) {
		// The single flag becomes index 0 of the condition array. studentApplication therefore
		// switches the same conditional part in both this query and the grade query below.
		String appSql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_APPLICATIONS, new boolean[]{studentApplication});
		// Starts empty, so when the query throws and is logged, the isEmpty check below returns
		// null as if no rows existed.
		List<Application> applicationList = new ArrayList<>(1);
		try {
			applicationList.addAll(getNamedParameterJdbcTemplate().query(appSql, params, appRowMapper));
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu prihlasek: " + params, e);
		}
		if(!applicationList.isEmpty()) {
			for(Application application : applicationList) {
				// Overwrites the previous application's id on each pass. The last one stays in the
				// shared map after the method returns.
				params.put("globalidno", application.getGlobalidno());
				try {
					String psgSql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PREVIOUS_STUDY_GRADES, new boolean[]{studentApplication});
					List<Application.PreviousStudyGrades.Grade> gradeList = getNamedParameterJdbcTemplate().query(psgSql, params, psgRowMapper);
					// Grades are attached only when at least one row came back. An application
					// with none keeps previousStudyGrades null rather than an empty wrapper.
					if(!gradeList.isEmpty()) {
						Application.PreviousStudyGrades previousStudyGrades = new Application.PreviousStudyGrades();
						previousStudyGrades.getGrade().addAll(gradeList);
						application.setPreviousStudyGrades(previousStudyGrades);
					}
				} catch(DataAccessException e) {
					logger.error("Export dat - chyba pri exportu znamek predchoziho studia: " + params, e);
				}
			}
			Data.Applications applications = new Data.Applications();
			applications.getApplication().addAll(applicationList);
			return applications;
		} else {
			return null;
		}
	}

	/**
	 * Loads studies for :osobidno and fills each one in a fixed order: degree programmes, then
	 * passed courses and special cases when proVyjezd is false, then outgoing mobilities.
	 * pouzeAktualni is index 0 of the study SQL's condition array. It returns null when the study
	 * query found nothing or failed.
	 */
	private Data.Studies getStudies(HashMap<String, Object> params, boolean pouzeAktualni, boolean proVyjezd) {
		String studySql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_STUDIES, new boolean[]{pouzeAktualni});
		List<Data.Studies.Study> studyList = new ArrayList<>(1);
		try {
			studyList.addAll(getNamedParameterJdbcTemplate().query(studySql, params, stdRowMapper));
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu studii: " + params, e);
		}
		if(!studyList.isEmpty()) {
			for(Data.Studies.Study study : studyList) {
				// Relies on stdRowMapper having set basicStudyData, which it does only when
				// isObjectEmpty reports data. The student number becomes :osCislo for every child
				// query of this study and is overwritten by the next study.
				params.put("osCislo", study.getBasicStudyData().getStudentNumber());

				// Child keys such as stpridno, oboridno, prac_zkr, semestr, stvyidno and jznwidno
				// are added by the helpers and are not removed. A later study's queries start with
				// the previous study's values still in the map until each helper overwrites them.
				Data.Studies.Study.BasicStudyData.DegreeProgrammes degreeProgrammes = getDegreeProgrammes(params);
				study.getBasicStudyData().setDegreeProgrammes(degreeProgrammes);

				// Passed courses and special cases are skipped for the mobility export. Outgoing
				// mobilities below are loaded in both modes.
				if(!proVyjezd) {
					Data.Studies.Study.PassedCourses passedCourses = getPassedCourses(params);
					study.setPassedCourses(passedCourses);

					Data.Studies.Study.SpecialStudyCases specialStudyCases = getSpecialStudyCases(params);
					study.setSpecialStudyCases(specialStudyCases);
				}
				
				Data.Studies.Study.OutgoingMobilities outgoingMobilities = getOutgoingMobilities(params);
				study.setOutgoingMobilities(outgoingMobilities);
			}
			Data.Studies studies = new Data.Studies();
			studies.getStudy().addAll(studyList);
			return studies;
		} else {
			return null;
		}
	}

	/**
	 * Three nested levels: degree programmes for :osCislo, then fields of study per :stpridno,
	 * then study plans per :oboridno. Each level is attached only when non-empty. An error at a
	 * lower level is logged and skips just that subtree, while an error in the programme query
	 * itself returns null.
	 */
	private Data.Studies.Study.BasicStudyData.DegreeProgrammes getDegreeProgrammes(HashMap<String, Object> params) {
		List<DegreeProgramme> degreeProgrammeList = new ArrayList<>(1);
		try {
			degreeProgrammeList.addAll(getNamedParameterJdbcTemplate().query(SQL_SELECT_DEGREE_PROGRAMMES, params, dprRowMapper));
			// Returning null here keeps an empty degreeProgrammes wrapper out of the study.
			if(degreeProgrammeList.isEmpty()) {
				return null;
			}
			for(DegreeProgramme degreeProgramme : degreeProgrammeList) {
				// Set before the field query so it binds this programme. Each later programme
				// replaces it.
				params.put("stpridno", degreeProgramme.getStpridno());
				try {
					List<FieldOfStudy> fieldOfStudyList = getNamedParameterJdbcTemplate().query(SQL_SELECT_FIELD_OF_STUDY, params, fosRowMapper);
					if(!fieldOfStudyList.isEmpty()) {
						for(FieldOfStudy fieldOfStudy : fieldOfStudyList) {
							// Each field's id replaces the previous one before its plan query.
							// After the loop the last field's id is left in the shared map.
							params.put("oboridno", fieldOfStudy.getOboridno());
							try {
								List<StudyPlan> studyPlanList = getNamedParameterJdbcTemplate().query(SQL_SELECT_STUDY_PLAN, params, splRowMapper);
								if(!studyPlanList.isEmpty()) {
									FieldOfStudy.StudyPlans studyPlans = new FieldOfStudy.StudyPlans();
									studyPlans.getStudyPlan().addAll(studyPlanList);
									fieldOfStudy.setStudyPlans(studyPlans);
								}
							} catch(DataAccessException e) {
								logger.error("Export dat - chyba pri exportu studijnich planu: " + params, e);
							}
						}
						// Only reached when fields were found. A programme whose field query
						// failed or returned nothing keeps fieldsOfStudy unset.
						DegreeProgramme.FieldsOfStudy fieldsOfStudy = new DegreeProgramme.FieldsOfStudy();
						fieldsOfStudy.getFieldOfStudy().addAll(fieldOfStudyList);
						degreeProgramme.setFieldsOfStudy(fieldsOfStudy);
					}
				} catch(DataAccessException e) {
					logger.error("Export dat - chyba pri exportu studijnich oboru: " + params, e);
				}
			}

			Data.Studies.Study.BasicStudyData.DegreeProgrammes degreeProgrammes = new Data.Studies.Study.BasicStudyData.DegreeProgrammes();
			degreeProgrammes.getDegreeProgramme().addAll(degreeProgrammeList);
			return degreeProgrammes;
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu studijnich programu: " + params, e);
			return null;
		}
	}

	/**
	 * Loads the study's passed courses by :osCislo and enriches each one. It runs three
	 * description queries keyed by department, year and course abbreviation, then a grade query
	 * that also binds semestr and rok_platnosti. It returns null for no courses or a failed course
	 * query. Failures of the per-course queries are logged and leave that part empty.
	 */
	private Data.Studies.Study.PassedCourses getPassedCourses(HashMap<String, Object> params) {
		try {
			List<Data.Studies.Study.PassedCourses.Course> courseList = getNamedParameterJdbcTemplate().query(SQL_SELECT_COURSE, params, cRowMapper);
			if(courseList.isEmpty()) {
				return null;
			}
			for(Data.Studies.Study.PassedCourses.Course course : courseList) {
				// Reads from basicCourseInformation, which cRowMapper sets only when it is
				// non-empty. Each course overwrites these three keys before its own queries run.
				params.put("prac_zkr", course.getBasicCourseInformation().getDepartmentAbbreviation());
				params.put("rok_varianty", course.getBasicCourseInformation().getYearOfValidity());
				params.put("zkr_predm", course.getBasicCourseInformation().getCourseAbbreviation());
				
				CourseDescription courseDescriptionInformation;
				// cRowMapper attaches a description only if its plan text or URL had data.
				// Otherwise a fresh CourseDescription collects the lists found here.
				if(course.getCourseDescriptionInformation() != null) {
					courseDescriptionInformation = course.getCourseDescriptionInformation();
				} else {
					courseDescriptionInformation = new CourseDescription();
				}
				try {
					List<CourseDescription.CourseLiterature.Publication> publicationList = getNamedParameterJdbcTemplate().query(SQL_SELECT_COURSE_LITERATURE, params, cpRowMapper);
					if(!publicationList.isEmpty()) {
						CourseDescription.CourseLiterature courseLiterature = new CourseDescription.CourseLiterature();
						courseLiterature.getPublication().addAll(publicationList);
						courseDescriptionInformation.setCourseLiterature(courseLiterature);
					}
				} catch(DataAccessException e) {
					logger.error("Export dat - chyba pri exportu literatury: " + params, e);
				}
				try {
					List<CourseDescription.CourseTimeRequirements.CourseTimeRequirement> courseTimeRequirementList = getNamedParameterJdbcTemplate().query(SQL_SELECT_COURSE_TIME_REQUIREMENTS, params, ctrRowMapper);
					if(!courseTimeRequirementList.isEmpty()) {
						CourseDescription.CourseTimeRequirements courseTimeRequirements = new CourseDescription.CourseTimeRequirements();
						courseTimeRequirements.getCourseTimeRequirement().addAll(courseTimeRequirementList);
						courseDescriptionInformation.setCourseTimeRequirements(courseTimeRequirements);
					}
				} catch(DataAccessException e) {
					logger.error("Export dat - chyba pri exportu casovych pozadavku: " + params, e);
				}
				try {
					List<CourseDescription.CourseQualificationFrameworks.CourseQualificationFramework> courseQualificationFrameworkList = getNamedParameterJdbcTemplate().query(SQL_SELECT_COURSE_QUALIFICATION_FRAMEWORK, params, cqfRowMapper);
					if(!courseQualificationFrameworkList.isEmpty()) {
						CourseDescription.CourseQualificationFrameworks courseQualificationFrameworks = new CourseDescription.CourseQualificationFrameworks();
						courseQualificationFrameworks.getCourseQualificationFramework().addAll(courseQualificationFrameworkList);
						courseDescriptionInformation.setCourseQualificationFrameworks(courseQualificationFrameworks);
					}
				} catch(DataAccessException e) {
					logger.error("Export dat - chyba pri exportu qramu: " + params, e);
				}
				// If literature, time requirements and qualification framework all came back empty
				// and the mapper left no description, this keeps an empty description off the
				// course. When the mapper's description was reused, this re-sets the same object.
				if (!ExportDatUtils.isObjectEmpty(courseDescriptionInformation)) {
					course.setCourseDescriptionInformation(courseDescriptionInformation);
				}
				
				// These values come from the course row itself, not from basicCourseInformation,
				// and are added only after the description queries have run. The description
				// queries therefore see the previous course's values for these two keys.
				params.put("semestr", course.getSemestr());
				params.put("rok_platnosti", course.getRokPlatnosti());
				try {
					List<CourseStudyGrade> courseStudyGradeList = getNamedParameterJdbcTemplate().query(SQL_SELECT_COURSE_STUDY_GRADE, params, csgRowMapper);
					if(!courseStudyGradeList.isEmpty()) {
						// singleResult throws IncorrectResultSizeDataAccessException when the
						// grade query returns two or more rows. That is logged below, and the
						// course keeps no grade. With one row, the grade is set.
						course.setCourseStudyGrade(DataAccessUtils.singleResult(courseStudyGradeList));
						//zapocet se uvadi jen u predmetu se zapoctem pred zkouskou
						if(course.getBasicCourseInformation().getCourseCreditPriorToExam().stream().noneMatch(c -> c.getValue()
								.equals("ANO"))) {
							// csgRowMapper always creates a CourseCredit, so this is how it gets
							// dropped. For example, prior-to-exam values "NE" and "NO" match
							// nothing equal to "ANO", so the credit is removed. Values "ANO" and
							// "YES" keep it.
							course.getCourseStudyGrade().setCourseCredit(null);
						}
					}
				} catch(EmptyResultDataAccessException e) {
					logger.error("Export dat - chyba v datech - nebylo nalezeno hodnoceni predmetu: " + params, e);
				} catch(IncorrectResultSizeDataAccessException e) {
					logger.error("Export dat - chyba v datech - bylo nalezeno vice hodnoceni predmetu: " + params, e);
				} catch(DataAccessException e) {
					logger.error("Export dat - chyba pri exportu hodnoceni predmetu: " + params, e);
				}
			}

			// Only courses are collected here. A course whose grade or description queries failed
			// is still exported, with those parts unset.
			Data.Studies.Study.PassedCourses passedCourses = new Data.Studies.Study.PassedCourses();
			passedCourses.getCourse().addAll(courseList);
			return passedCourses;
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu studovanych predmetu: " + params, e);
			return null;
		}
	}

	/**
	 * Runs three independent queries with the same params: interruptions, parental leaves and
	 * individual studies. Each failure is logged without affecting the other two. Each sub-list is
	 * attached only when it has rows.
	 */
	private Data.Studies.Study.SpecialStudyCases getSpecialStudyCases(HashMap<String, Object> params) {
		Data.Studies.Study.SpecialStudyCases specialStudyCases = new Data.Studies.Study.SpecialStudyCases();
		//přerušení
		try {
			List<Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption> ints = getNamedParameterJdbcTemplate().query(SQL_SELECT_INTERRUPTION, params, intRowMapper);
			if(!ints.isEmpty()) {
				Data.Studies.Study.SpecialStudyCases.Interruptions interruptions = new Data.Studies.Study.SpecialStudyCases.Interruptions();
				interruptions.getInterruption().addAll(ints);
				specialStudyCases.setInterruptions(interruptions);
			}
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu preruseni: " + params, e);
		}
		//rodičovské dovolené
		try {
			List<Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave> pars = getNamedParameterJdbcTemplate().query(SQL_SELECT_PARENTAL_LEAVE, params, parRowMapper);
			if(!pars.isEmpty()) {
				Data.Studies.Study.SpecialStudyCases.ParentalLeaves parentalLeaves = new Data.Studies.Study.SpecialStudyCases.ParentalLeaves();
				parentalLeaves.getParentalLeave().addAll(pars);
				specialStudyCases.setParentalLeaves(parentalLeaves);
			}
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu rodicovske dovolene: " + params, e);
		}
		//individuální studium
		try {
			List<Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy> inds = getNamedParameterJdbcTemplate().query(SQL_SELECT_INDIVIDUAL_STUDY, params, indRowMapper);
			if(!inds.isEmpty()) {
				Data.Studies.Study.SpecialStudyCases.IndividualStudies individualStudies = new Data.Studies.Study.SpecialStudyCases.IndividualStudies();
				individualStudies.getIndividualStudy().addAll(inds);
				specialStudyCases.setIndividualStudies(individualStudies);
			}
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu individualniho studia: " + params, e);
		}
		
		// Returns null when none of the three queries found anything, so the study carries no
		// empty specialStudyCases element.
		if(specialStudyCases.getInterruptions() == null && specialStudyCases.getParentalLeaves() == null && specialStudyCases.getIndividualStudies() == null) {
			return null;
		}
			
		return specialStudyCases;
	}
	
	/**
	 * Loads the study's outgoing mobilities, then each mobility's courses and each course's
	 * recognized home courses. The mobility query failure is logged and treated as no mobilities.
	 * It returns null when none are found.
	 */
	private Data.Studies.Study.OutgoingMobilities getOutgoingMobilities(HashMap<String, Object> params) {
		List<Data.Studies.Study.OutgoingMobilities.OutgoingMobility> outgoingMobilityList = new ArrayList<>(1);
		try {
			// An empty flag array is passed, so no conditional part of this SQL gets a flag value
			// from this method.
			String fomSql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_OUTGOING_MOBILITY, new boolean[]{});
			outgoingMobilityList.addAll(getNamedParameterJdbcTemplate().query(fomSql, params, omRowMapper));
		} catch(DataAccessException e) {
			logger.error("Export dat - chyba pri exportu probihajici mobility: " + params, e);
		}
		if(!outgoingMobilityList.isEmpty()) {
			for(Data.Studies.Study.OutgoingMobilities.OutgoingMobility fom : outgoingMobilityList) {
				// Binds this mobility for its course query. Each mobility overwrites the previous
				// one's id.
				params.put("stvyidno", fom.getStvyidno());
				// A mobility counts as ongoing when it has no arrival date or its arrival date
				// falls after today, using the system clock and default zone. For example, an
				// arrival tomorrow gives true, while an arrival today or earlier gives false. The
				// flag selects the conditional parts of both course queries below.
				boolean isOngoing = fom.getArrivalDate() == null || fom.getArrivalDate().toGregorianCalendar().toZonedDateTime().toLocalDate().isAfter(LocalDate.now());
				String psSql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_PASSED_COURSE, new boolean[]{isOngoing});
				// Unlike the mobility query, this call and the recognized-course query are not
				// inside a try. A DataAccessException here leaves this method, and getStudies does
				// not catch it either.
				List<Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course> fcs = getNamedParameterJdbcTemplate().query(psSql, params, fcRowMapper);
				if(!fcs.isEmpty()) {
					for(Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course fc : fcs) {
						// Binds this course for its recognized-course lookup. Each course
						// overwrites the previous one's id.
						params.put("jznwidno", fc.getJznwidno());
						String rcSql = SQLConditionalQueryUtils.parseConditionalQuery(SQL_SELECT_RECOGNIZED_COURSE, new boolean[]{isOngoing});
						List<RecognizedCourse> rcs = getNamedParameterJdbcTemplate().query(rcSql, params, rcRowMapper);
						if(!rcs.isEmpty()) {
							// Appended to the course's existing list, which fcRowMapper leaves
							// empty. A course with no matches is still exported.
							fc.getRecognizedCourse().addAll(rcs);
						}
					}
					
					Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses fcss = new Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses();
					fcss.getCourse().addAll(fcs);
					fom.setCourses(fcss);
				}
			}
			Data.Studies.Study.OutgoingMobilities outgoingMobilities = new Data.Studies.Study.OutgoingMobilities();
			outgoingMobilities.getOutgoingMobility().addAll(outgoingMobilityList);
			return outgoingMobilities;
		} else {
			return null;
		}
	}

	/**
	 * Maps the single person row. The shared identity, contact and address columns come from
	 * setPersonInformation, and previous education and the bank account come from their own
	 * helpers. osobidno is kept on the bean so selectStudentInformace and selectVyjezdInformace
	 * can bind it for the study queries.
	 */
	private RowMapper<Data.BasicPersonInformation> bpiRowMapper = (ResultSet rs, int rowNum) -> {
		Data.BasicPersonInformation bpi = new Data.BasicPersonInformation();
		
		bpi.setOsobidno(rs.getLong("osobidno"));
		
		setPersonInformation(bpi, rs);
		
		bpi.setCellPhoneNumber(rs.getString("cellPhoneNumber"));
		bpi.setDataMailboxAddress(rs.getString("dataMailboxAddress"));
		
		bpi.setPreviousEducation(getPreviousEducation(rs));
		
		// getAccount returns null when every account column is empty. That null is still added to
		// the account list as an element.
		bpi.getAccount().add(getAccount(rs));
		
		bpi.setUserName(rs.getString("username"));
		
		return bpi;
	};
	
	/**
	 * Maps one application row. Person columns go through setPersonInformation, and previous
	 * education goes through getApplicationPreviousEducation. The application, doctoral and
	 * admission blocks are each built in full and attached only when isObjectEmpty reports data.
	 * globalidno is kept so getApplications can bind it for the grade query.
	 */
	private RowMapper<Application> appRowMapper = (ResultSet rs, int rowNum) -> {
		Application app = new Application();
		
		setPersonInformation(app, rs);
		
		app.setPreviousEducation(getApplicationPreviousEducation(rs));
		
		app.setGlobalidno(rs.getLong("globalidno"));

		Application.ApplicationInformation applicationInformation = new Application.ApplicationInformation();
		applicationInformation.getInstitutionName().add(getLangValue(LANG_CZ, rs.getString("institutionName_cz")));
		applicationInformation.getInstitutionName().add(getLangValue(LANG_EN, rs.getString("institutionName_en")));
		applicationInformation.getFaculty().add(getLangValue(LANG_CZ, rs.getString("faculty_cz")));
		applicationInformation.getFaculty().add(getLangValue(LANG_EN, rs.getString("faculty_en")));
		applicationInformation.getFieldOfStudy().add(getLangValue(LANG_CZ, rs.getString("fieldOfStudy_cz")));
		applicationInformation.getFieldOfStudy().add(getLangValue(LANG_EN, rs.getString("fieldOfStudy_en")));
		applicationInformation.setYear(rs.getString("applicationYear"));
		applicationInformation.getDegreeProgramme().add(getLangValue(LANG_CZ, rs.getString("degreeProgramme_cz")));
		applicationInformation.getDegreeProgramme().add(getLangValue(LANG_EN, rs.getString("degreeProgramme_en")));
		applicationInformation.setAdmissionLimit(rs.getBigDecimal("admissionLimit"));
		applicationInformation.setAdmissionLimitWithoutAdmissionProcess(rs.getBigDecimal("admissionLimitWithoutAP"));
		// ResultSet.getLong returns 0 for SQL NULL, so a missing round reaches getBigInteger as 0,
		// not as null. The same applies to fieldOfStudyPriority below.
		applicationInformation.setAdmissionProcessRound(ExportDatUtils.getBigInteger(rs.getLong("admissionProcessRound")));
		applicationInformation.getPlaceOfStudy().add(getLangValue(LANG_CZ, rs.getString("placeOfStudy_cz")));
		applicationInformation.getPlaceOfStudy().add(getLangValue(LANG_EN, rs.getString("placeOfStudy_en")));
		applicationInformation.getRequiredMedicalOpinion().add(getLangValue(LANG_CZ, rs.getString("medicalOpinion_cz")));
		applicationInformation.getRequiredMedicalOpinion().add(getLangValue(LANG_EN, rs.getString("medicalOpinion_en")));
		applicationInformation.setFieldOfStudyPriority(ExportDatUtils.getBigInteger(rs.getLong("fieldOfStudyPriority")));
		applicationInformation.getLanguage().add(getLangValue(LANG_CZ, rs.getString("language_cz")));
		applicationInformation.getLanguage().add(getLangValue(LANG_EN, rs.getString("language_en")));
		applicationInformation.getKnowsSchoolFrom().add(getLangValue(LANG_CZ, rs.getString("knowsSchoolFrom_cz")));
		applicationInformation.getKnowsSchoolFrom().add(getLangValue(LANG_EN, rs.getString("knowsSchoolFrom_en")));
		applicationInformation.setFileNumber(rs.getString("fileNumber"));
		applicationInformation.setApplicationDeliveryDate(ExportDatUtils.getDate(rs.getDate("deliveryDate")));
		applicationInformation.setApplicationFee(rs.getString("fee"));
		applicationInformation.getApplicationFeePaid().add(getLangValue(LANG_CZ, rs.getString("feePaid_cz")));
		applicationInformation.getApplicationFeePaid().add(getLangValue(LANG_EN, rs.getString("feePaid_en")));
		applicationInformation.getAttendedAdmissionProcessExam().add(getLangValue(LANG_CZ, rs.getString("attendedAPExam_cz")));
		applicationInformation.getAttendedAdmissionProcessExam().add(getLangValue(LANG_EN, rs.getString("attendedAPExam_en")));
		if(!isObjectEmpty(applicationInformation)) {
			app.setApplicationInformation(applicationInformation);
		}
		
		Application.DoctoralInformation doctoralInformation = new Application.DoctoralInformation();
		doctoralInformation.setDoctoralDepartmentAbbreviation(rs.getString("doctoralDepartment"));
		// The doctoral study plan is filled only with a Czech entry, unlike most localized fields
		// here, which get a Czech and an English pair.
		doctoralInformation.getDoctoralStudyPlan().add(getLangValue(LANG_CZ, rs.getString("doctoralStudyPlan_cz")));
		doctoralInformation.setDoctoralSupervisor(rs.getString("doctoralSupervisor"));
		if(!isObjectEmpty(doctoralInformation)) {
			app.setDoctoralInformation(doctoralInformation);
		}
		
		Application.AdmissionInformation admissionInformation = new Application.AdmissionInformation();
		admissionInformation.setPointsNumber(rs.getBigDecimal("pointsNumber"));
		admissionInformation.setPointsNumberWithoutAdmissionProcess(rs.getBigDecimal("pointsNumberWithoutAP"));
		admissionInformation.setReferenceNumber(rs.getString("referenceNumber"));
		admissionInformation.getPassed().add(getLangValue(LANG_CZ, rs.getString("passed_cz")));
		admissionInformation.getPassed().add(getLangValue(LANG_EN, rs.getString("passed_en")));
		admissionInformation.getPassedWithoutAdmissionProcess().add(getLangValue(LANG_CZ, rs.getString("passedWithoutAP_cz")));
		admissionInformation.getPassedWithoutAdmissionProcess().add(getLangValue(LANG_EN, rs.getString("passedWithoutAP_en")));
		admissionInformation.setDecisionDate(ExportDatUtils.getDate(rs.getDate("decisionDate")));
		admissionInformation.getDecision().add(getLangValue(LANG_CZ, rs.getString("decision_cz")));
		admissionInformation.getDecision().add(getLangValue(LANG_EN, rs.getString("decision_en")));
		admissionInformation.getDecisionReason().add(getLangValue(LANG_CZ, rs.getString("decisionReason_cz")));
		// Decision reason gets only a Czech entry, while the neighbouring decision and enrollment
		// fields carry both languages.
		admissionInformation.getEnrollmentResult().add(getLangValue(LANG_CZ, rs.getString("enrollmentResult_cz")));
		admissionInformation.getEnrollmentResult().add(getLangValue(LANG_EN, rs.getString("enrollmentResult_en")));
		if(!isObjectEmpty(admissionInformation)) {
			app.setAdmissionInformation(admissionInformation);
		}
		
		return app;
	};
	
	/**
	 * Maps one previous-study grade row. Name and passed status are localized pairs. Value and
	 * score come through getBigDecimal, which yields null for SQL NULL.
	 */
	private RowMapper<Application.PreviousStudyGrades.Grade> psgRowMapper = (ResultSet rs, int rowNum) -> {
		Application.PreviousStudyGrades.Grade psg = new Application.PreviousStudyGrades.Grade();
	
		psg.getName().add(getLangValue(LANG_CZ, rs.getString("psgName_cz")));
		psg.getName().add(getLangValue(LANG_EN, rs.getString("psgName_en")));
		psg.setValue(rs.getBigDecimal("psgValue"));
		psg.setScore(rs.getBigDecimal("psgScore"));
		psg.setDate(ExportDatUtils.getDate(rs.getDate("psgDate")));
		psg.getPassed().add(getLangValue(LANG_CZ, rs.getString("psgPassed_cz")));
		psg.getPassed().add(getLangValue(LANG_EN, rs.getString("psgPassed_en")));
		psg.setVersion(rs.getString("psgVersion"));
		
		return psg;
	};
	
	/**
	 * Maps one study row. It builds basic study data with nested doctoral information, study fees
	 * and the graduated university, each attached only when non-empty. The whole basicStudyData is
	 * set only if non-empty, and getStudies depends on it being set to read the student number.
	 */
	private RowMapper<Data.Studies.Study> stdRowMapper = (ResultSet rs, int rowNum) -> {
		Data.Studies.Study study = new Data.Studies.Study();
		
		Data.Studies.Study.BasicStudyData basicStudyData = new Data.Studies.Study.BasicStudyData();
		basicStudyData.getInstitutionName().add(getLangValue(LANG_CZ, rs.getString("institutionName_cz")));
		basicStudyData.getInstitutionName().add(getLangValue(LANG_EN, rs.getString("institutionName_en")));
		basicStudyData.setStudentNumber(rs.getString("studentNumber"));
		basicStudyData.getStudyStatus().add(getLangValue(LANG_CZ, rs.getString("studyStatus_cz")));
		basicStudyData.getStudyStatus().add(getLangValue(LANG_EN, rs.getString("studyStatus_en")));
		basicStudyData.setEnrollmentDate(ExportDatUtils.getDate(rs.getDate("enrollmentDate")));
		basicStudyData.setEndOfStudyDate(ExportDatUtils.getDate(rs.getDate("graduationDate")));
		basicStudyData.getEndOfStudyType().add(getLangValue(LANG_CZ, rs.getString("completionType_cz")));
		basicStudyData.getEndOfStudyType().add(getLangValue(LANG_EN, rs.getString("completionType_en")));
		basicStudyData.getPreviousEducation().add(getLangValue(LANG_CZ, rs.getString("previousEducation_cz")));
		basicStudyData.getPreviousEducation().add(getLangValue(LANG_EN, rs.getString("previousEducation_en")));
		basicStudyData.getFirstStudy().add(getLangValue(LANG_CZ, rs.getString("firstStudy_cz")));
		basicStudyData.getFirstStudy().add(getLangValue(LANG_EN, rs.getString("firstStudy_en")));
		basicStudyData.setPreviousStudyDuration(rs.getBigDecimal("previousStudyDuration"));
		basicStudyData.setHomeUniversityCountry(rs.getString("homeUniCountry"));
		basicStudyData.setStudyOfficeSecretary(rs.getString("studyOfficeSecretary"));
		// Like several doctoral fields, the health-requirements flag is filled only in Czech.
		basicStudyData.getHealthRequirementsNotMet().add(getLangValue(LANG_CZ, rs.getString("healthReqNotMet_cz")));
		basicStudyData.setHealthRequirementsNotMetFromDate(ExportDatUtils.getDate(rs.getDate("healthReqNotMetFromDate")));
		basicStudyData.getDiplomaSupplementInformation().add(getLangValue(LANG_CZ, rs.getString("diplomaSupplementInfo_cz")));
		basicStudyData.getDiplomaSupplementInformation().add(getLangValue(LANG_EN, rs.getString("diplomaSupplementInfo_en")));
		basicStudyData.setReferenceNumber(rs.getString("referenceNumber"));
		basicStudyData.setFileNumber(rs.getString("fileNumber"));
		basicStudyData.getFileIsClosed().add(getLangValue(LANG_CZ, rs.getString("fileIsClosed_cz")));
		basicStudyData.getFileIsClosed().add(getLangValue(LANG_EN, rs.getString("fileIsClosed_en")));
		
		Data.Studies.Study.BasicStudyData.DoctoralInformation doctoralInformation = new Data.Studies.Study.BasicStudyData.DoctoralInformation();
		doctoralInformation.getStudyPlan().add(getLangValue(LANG_CZ, rs.getString("doctoralStudyPlan_cz")));
		doctoralInformation.setStudyPlanCreationDate(ExportDatUtils.getDate(rs.getDate("studyPlanCreationDate")));
		doctoralInformation.setStudyPlanApprovalDate(ExportDatUtils.getDate(rs.getDate("studyPlanApprovalDate")));
		doctoralInformation.setSupervisor(rs.getString("doctoralSupervisor"));
		doctoralInformation.setDepartmentAbbreviation(rs.getString("doctoralDepartment"));
		doctoralInformation.setAnotherDoctoralDepartmentAbbreviation(rs.getString("anotherDoctoralDepartment"));
		doctoralInformation.setPresumedGraduationDate(ExportDatUtils.getDate(rs.getDate("doctoralPresumedGraduationDate")));
		if(!isObjectEmpty(doctoralInformation)) {
			basicStudyData.setDoctoralInformation(doctoralInformation);
		}
		
		Data.Studies.Study.BasicStudyData.StudyFees studyFees = new Data.Studies.Study.BasicStudyData.StudyFees();
		studyFees.getAnotherStudy().add(getLangValue(LANG_CZ, rs.getString("anotherStudyFee_cz")));
		studyFees.getAnotherStudy().add(getLangValue(LANG_EN, rs.getString("anotherStudyFee_en")));
		studyFees.getExceededStudyDuration().add(getLangValue(LANG_CZ, rs.getString("exceededStudyFee_cz")));
		studyFees.getExceededStudyDuration().add(getLangValue(LANG_EN, rs.getString("exceededStudyFee_en")));
		studyFees.setPaymentSpecificationDate(ExportDatUtils.getDate(rs.getDate("paymentSpecDate")));
		studyFees.setPaymentFromDate(ExportDatUtils.getDate(rs.getDate("paymentFromDate")));
		studyFees.setPaymentToDate(ExportDatUtils.getDate(rs.getDate("paymentToDate")));
		if(!isObjectEmpty(studyFees)) {
			basicStudyData.setStudyFees(studyFees);
		}
		
		// getUniversity reads the gu-prefixed columns, so the study SQL must return them just as
		// the application SQL does. Otherwise the JDBC driver throws on the unknown column label.
		basicStudyData.setGraduatedUniversity(getUniversity(rs));
		
		if(!isObjectEmpty(basicStudyData)) {
			study.setBasicStudyData(basicStudyData);
		}
		
		return study;
	};
	
	/**
	 * Maps one degree programme row into about fifty localized and plain fields plus an
	 * accreditation block, attached only when non-empty. stpridno is kept so getDegreeProgrammes
	 * can bind it for the field-of-study query.
	 */
	private RowMapper<DegreeProgramme> dprRowMapper = (ResultSet rs, int rowNum) -> {
		DegreeProgramme degreeProgramme = new DegreeProgramme();

		degreeProgramme.setStpridno(rs.getLong("stpridno"));
		degreeProgramme.getName().add(getLangValue(LANG_CZ, rs.getString("name_cz")));
		degreeProgramme.getName().add(getLangValue(LANG_EN, rs.getString("name_en")));
		degreeProgramme.getFaculty().add(getLangValue(LANG_CZ, rs.getString("faculty_cz")));
		degreeProgramme.getFaculty().add(getLangValue(LANG_EN, rs.getString("faculty_en")));
		degreeProgramme.setValidFromDate(rs.getString("validFromDate"));
		degreeProgramme.setInvalidFromDate(rs.getString("invalidFromDate"));
		degreeProgramme.getType().add(getLangValue(LANG_CZ, rs.getString("type_cz")));
		degreeProgramme.getType().add(getLangValue(LANG_EN, rs.getString("type_en")));
		degreeProgramme.getForm().add(getLangValue(LANG_CZ, rs.getString("form_cz")));
		degreeProgramme.getForm().add(getLangValue(LANG_EN, rs.getString("form_en")));
		degreeProgramme.setStandardStudyLength(rs.getBigDecimal("standardStudyLength"));
		degreeProgramme.setMaximumStudyLength(rs.getBigDecimal("maximumStudyLength"));
		degreeProgramme.setAcademicDegree(rs.getString("academicDegree"));
		// getInt returns 0 for SQL NULL, so a programme without a credit limit reaches
		// getBigInteger as 0.
		degreeProgramme.setCreditLimit(ExportDatUtils.getBigInteger(rs.getInt("creditLimit")));
		degreeProgramme.getLanguage().add(getLangValue(LANG_CZ, rs.getString("language_cz")));
		degreeProgramme.getLanguage().add(getLangValue(LANG_EN, rs.getString("language_en")));
		degreeProgramme.setGuarantor(rs.getString("guarantor"));
		degreeProgramme.getGoals().add(getLangValue(LANG_CZ, rs.getString("goals_cz")));
		degreeProgramme.getGoals().add(getLangValue(LANG_EN, rs.getString("goals_en")));
		degreeProgramme.getProfile().add(getLangValue(LANG_CZ, rs.getString("profile_cz")));
		degreeProgramme.getProfile().add(getLangValue(LANG_EN, rs.getString("profile_en")));
		degreeProgramme.setCode(rs.getString("code"));
		degreeProgramme.setIscedCode(rs.getString("iscedCode"));
		degreeProgramme.getThesisTopics().add(getLangValue(LANG_CZ, rs.getString("thesisTopic_cz")));
		degreeProgramme.getPracticalLesson().add(getLangValue(LANG_CZ, rs.getString("practicalLesson_cz")));
		degreeProgramme.getPracticeCooperationDescription().add(getLangValue(LANG_CZ, rs.getString("practiceCooperation_cz")));
		degreeProgramme.getPracticeScope().add(getLangValue(LANG_CZ, rs.getString("practiceScope_cz")));
		degreeProgramme.setCASStudyProgrammeDepartment(rs.getString("caaDepartment"));
		degreeProgramme.setForeignUniversityDegreeProgrammeAccreditationAndRegulation(rs.getString("foreignUniAccreditation"));
		degreeProgramme.getGraduateProfile().add(getLangValue(LANG_CZ, rs.getString("graduateProfile_cz")));
		degreeProgramme.getGraduateProfile().add(getLangValue(LANG_EN, rs.getString("graduateProfile_en")));
		degreeProgramme.getProfessionalStatus().add(getLangValue(LANG_CZ, rs.getString("professionalStatus_cz")));
		degreeProgramme.getProfessionalStatus().add(getLangValue(LANG_EN, rs.getString("professionalStatus_en")));
		degreeProgramme.getSuitableJobPosition().add(getLangValue(LANG_CZ, rs.getString("suitableJobPosition_cz")));
		degreeProgramme.getSuitableJobPosition().add(getLangValue(LANG_EN, rs.getString("suitableJobPosition_en")));
		degreeProgramme.getFocus().add(getLangValue(LANG_CZ, rs.getString("focus_cz")));
		degreeProgramme.getFocus().add(getLangValue(LANG_EN, rs.getString("focus_en")));
		degreeProgramme.getAdmissionRequirements().add(getLangValue(LANG_CZ, rs.getString("admissionRequirements_cz")));
		degreeProgramme.getAdmissionRequirements().add(getLangValue(LANG_EN, rs.getString("admissionRequirements_en")));
		degreeProgramme.setAdmissionRequirementsURL(rs.getString("admReqUrl"));
		degreeProgramme.getEqualAccessForHandicappedApplicantsRequirements().add(getLangValue(LANG_CZ, rs.getString("equalAccess_cz")));
		degreeProgramme.getEqualAccessForHandicappedApplicantsRequirements().add(getLangValue(LANG_EN, rs.getString("equalAccess_en")));
		degreeProgramme.getHealthRequirements().add(getLangValue(LANG_CZ, rs.getString("healthRequirements_cz")));
		degreeProgramme.getHealthRequirements().add(getLangValue(LANG_EN, rs.getString("healthRequirements_en")));
		degreeProgramme.getGraduatesProjectedPosition().add(getLangValue(LANG_CZ, rs.getString("projectedPosition_cz")));
		degreeProgramme.getGraduatesProjectedPosition().add(getLangValue(LANG_EN, rs.getString("projectedPosition_en")));
		degreeProgramme.getPreparesForRestrictedJobPosition().add(getLangValue(LANG_CZ, rs.getString("restrictedJobPosition_cz")));
		degreeProgramme.getPreparesForRestrictedJobPosition().add(getLangValue(LANG_EN, rs.getString("restrictedJobPosition_en")));
		degreeProgramme.setPreparesForRestrictedJobPositionFromDate(ExportDatUtils.getDate(rs.getDate("restrictedJobPositionDate")));
		degreeProgramme.setPreparesForRestrictedJobPositionApprovalAuthority(rs.getString("restrictedJobApprovalAuthority"));
		
		DegreeProgramme.Accreditation accreditation = new DegreeProgramme.Accreditation();
		accreditation.setNumber(rs.getString("accreditationNumber"));
		accreditation.setAccreditatedFromDate(ExportDatUtils.getDate(rs.getDate("accreditatedFromDate")));
		accreditation.setAccreditatedToDate(ExportDatUtils.getDate(rs.getDate("accreditatedToDate")));
		accreditation.getInstitutionalAccreditation().add(getLangValue(LANG_CZ, rs.getString("institutionalAccreditation_cz")));
		accreditation.getInstitutionalAccreditation().add(getLangValue(LANG_EN, rs.getString("institutionalAccreditation_en")));
		accreditation.setAccreditationLimitedNumber(rs.getString("accreditationLimitedNumber"));
		accreditation.setAccreditationLimitedFromDate(ExportDatUtils.getDate(rs.getDate("accreditationLimitedFromDate")));
		accreditation.getAccreditationLimitedReason().add(getLangValue(LANG_CZ, rs.getString("accreditationLimitedReason_cz")));
		accreditation.getAccreditationLimitedReason().add(getLangValue(LANG_EN, rs.getString("accreditationLimitedReason_en")));
		accreditation.setAccreditationLostFromDate(ExportDatUtils.getDate(rs.getDate("accreditationLostFromDate")));
		if(!isObjectEmpty(accreditation)) {
			degreeProgramme.setAccreditation(accreditation);
		}
		
		return degreeProgramme;
	};
	
	/**
	 * Maps one field of study. oboridno is kept so getDegreeProgrammes can bind it when loading
	 * that field's study plans. Unlike the programme mapper, no nested block is pruned here.
	 */
	private RowMapper<FieldOfStudy> fosRowMapper = (ResultSet rs, int rowNum) -> {
		FieldOfStudy fieldOfStudy = new FieldOfStudy();
		fieldOfStudy.setOboridno(rs.getLong("oboridno"));
		fieldOfStudy.getName().add(getLangValue(LANG_CZ, rs.getString("name_cz")));
		fieldOfStudy.getName().add(getLangValue(LANG_EN, rs.getString("name_en")));
		fieldOfStudy.setGuarantor(rs.getString("guarantor"));
		fieldOfStudy.getIsQualification().add(getLangValue(LANG_CZ, rs.getString("isQualification_cz")));
		fieldOfStudy.getIsQualification().add(getLangValue(LANG_EN, rs.getString("isQualification_en")));
		fieldOfStudy.setQualificationNumber(rs.getString("qualificationNumber"));
		fieldOfStudy.setCode(rs.getString("code"));
		fieldOfStudy.setIscedCode(rs.getString("iscedCode"));
		fieldOfStudy.getProfile().add(getLangValue(LANG_CZ, rs.getString("profile_cz")));
		fieldOfStudy.getProfile().add(getLangValue(LANG_EN, rs.getString("profile_en")));
		fieldOfStudy.getGraduateProfile().add(getLangValue(LANG_CZ, rs.getString("graduateProfile_cz")));
		fieldOfStudy.getGraduateProfile().add(getLangValue(LANG_EN, rs.getString("graduateProfile_en")));
		fieldOfStudy.setDepartmentAbbreviation(rs.getString("department"));
		fieldOfStudy.getAnnotation().add(getLangValue(LANG_CZ, rs.getString("anotation_cz")));
		fieldOfStudy.getAnnotation().add(getLangValue(LANG_EN, rs.getString("anotation_en")));
		fieldOfStudy.getQualificationRequirements().add(getLangValue(LANG_CZ, rs.getString("qualificationRequirements_cz")));
		fieldOfStudy.getQualificationRequirements().add(getLangValue(LANG_EN, rs.getString("qualificationRequirements_en")));
		fieldOfStudy.getGraduateProfessionalProfile().add(getLangValue(LANG_CZ, rs.getString("professionalProfile_cz")));
		fieldOfStudy.getGraduateProfessionalProfile().add(getLangValue(LANG_EN, rs.getString("professionalProfile_en")));
		fieldOfStudy.getPriorLearningRecognitionArrangements().add(getLangValue(LANG_CZ, rs.getString("priorLearningRecognition_cz")));
		fieldOfStudy.getPriorLearningRecognitionArrangements().add(getLangValue(LANG_EN, rs.getString("priorLearningRecognition_en")));
		fieldOfStudy.getSuitableJobPosition().add(getLangValue(LANG_CZ, rs.getString("suitableJobPosition_cz")));
		fieldOfStudy.getSuitableJobPosition().add(getLangValue(LANG_EN, rs.getString("suitableJobPosition_en")));
		fieldOfStudy.getAdmissionRequirements().add(getLangValue(LANG_CZ, rs.getString("admissionRequirements_cz")));
		fieldOfStudy.getAdmissionRequirements().add(getLangValue(LANG_EN, rs.getString("admissionRequirements_en")));
		fieldOfStudy.setAdmissionRequirementsUrl(rs.getString("admReqUrl"));
		fieldOfStudy.getHealthRequirements().add(getLangValue(LANG_CZ, rs.getString("healthRequirements_cz")));
		fieldOfStudy.getHealthRequirements().add(getLangValue(LANG_EN, rs.getString("healthRequirements_en")));
		fieldOfStudy.getGraduatesProjectedPosition().add(getLangValue(LANG_CZ, rs.getString("projectedPosition_cz")));
		fieldOfStudy.getGraduatesProjectedPosition().add(getLangValue(LANG_EN, rs.getString("projectedPosition_en")));
		fieldOfStudy.getPreparesForRestrictedJobPosition().add(getLangValue(LANG_CZ, rs.getString("restrictedJobPosition_cz")));
		fieldOfStudy.getPreparesForRestrictedJobPosition().add(getLangValue(LANG_EN, rs.getString("restrictedJobPosition_en")));
		fieldOfStudy.setPreparesForRestrictedJobPositionApprovedByAuthority(rs.getString("restrictedJobApprovalAuthority"));
		
		return fieldOfStudy;
	};
	
	/**
	 * Maps one study plan row into name, credit-based flag, version and language.
	 */
	private RowMapper<StudyPlan> splRowMapper = (ResultSet rs, int rowNum) -> {
		StudyPlan studyPlan = new StudyPlan();
		
		studyPlan.getName().add(getLangValue(LANG_CZ, rs.getString("name_cz")));
		studyPlan.getName().add(getLangValue(LANG_EN, rs.getString("name_en")));
		studyPlan.getCreditBasedStudyPlan().add(getLangValue(LANG_CZ, rs.getString("creditBasedStudyPlan_cz")));
		studyPlan.getCreditBasedStudyPlan().add(getLangValue(LANG_EN, rs.getString("creditBasedStudyPlan_en")));
		studyPlan.setVersion(rs.getString("versionSPl"));
		studyPlan.getLanguage().add(getLangValue(LANG_CZ, rs.getString("language_cz")));
		studyPlan.getLanguage().add(getLangValue(LANG_EN, rs.getString("language_en")));
		
		return studyPlan;
	};
	
	
	/**
	 * Maps one recognized home course matched to a mobility course. Only department, abbreviation
	 * and credit count are read.
	 */
	private RowMapper<RecognizedCourse> rcRowMapper = (ResultSet rs, int rowNum) -> {
		RecognizedCourse rc = new RecognizedCourse();
		
		rc.setDepartmentAbbreviation(rs.getString("departmentAbbreviation"));
		rc.setCourseAbbreviation(rs.getString("courseAbbreviation"));
		rc.setCreditNumber(rs.getBigDecimal("creditNumber"));
		
		return rc;
	};
	
	/**
	 * Maps one passed course row. semestr and rok_platnosti are stored on the course for the grade
	 * query. The department, course abbreviation and year of validity become the keys for the
	 * description queries in getPassedCourses. Teaching units, basic information and the partial
	 * description are each attached only when non-empty.
	 */
	private RowMapper<Data.Studies.Study.PassedCourses.Course> cRowMapper = (ResultSet rs, int rowNum) -> {
		Data.Studies.Study.PassedCourses.Course course = new Data.Studies.Study.PassedCourses.Course();
		
		course.setSemestr(rs.getString("semestr"));
		course.setRokPlatnosti(rs.getString("rok_platnosti"));
		
		BasicCourseInformation basicCourseInformation = new BasicCourseInformation();
		basicCourseInformation.setDepartmentAbbreviation(rs.getString("departmentAbbreviation"));
		basicCourseInformation.setCourseAbbreviation(rs.getString("courseAbbreviation"));
		basicCourseInformation.getName().add(getLangValue(LANG_CZ, rs.getString("courseName_cz")));
		basicCourseInformation.getName().add(getLangValue(LANG_EN, rs.getString("courseName_en")));
		basicCourseInformation.setYearOfValidity(rs.getString("yearOfValidity"));
		// A SQL NULL credit count reaches getBigInteger as 0 through getInt, as does
		// teachingWeeksNumber below.
		basicCourseInformation.setCreditNumber(ExportDatUtils.getBigInteger(rs.getInt("creditNumber")));

		BasicCourseInformation.TeachingUnits teachingUnits = new BasicCourseInformation.TeachingUnits();
		teachingUnits.getLectureTeachingUnit().add(getLangValue(LANG_CZ, rs.getString("lectureTeachingUnit_cz")));
		teachingUnits.getLectureTeachingUnit().add(getLangValue(LANG_EN, rs.getString("lectureTeachingUnit_en")));
		teachingUnits.setLectureUnitsNumber(rs.getString("lectureUnitsNumber"));
		teachingUnits.getTutorialTeachingUnit().add(getLangValue(LANG_CZ, rs.getString("tutorialTeachingUnit_cz")));
		teachingUnits.getTutorialTeachingUnit().add(getLangValue(LANG_EN, rs.getString("tutorialTeachingUnit_en")));
		teachingUnits.setTutorialUnitsNumber(rs.getString("tutorialUnitsNumber"));
		teachingUnits.getSeminarTeachingUnit().add(getLangValue(LANG_CZ, rs.getString("seminarTeachingUnit_cz")));
		teachingUnits.getSeminarTeachingUnit().add(getLangValue(LANG_EN, rs.getString("seminarTeachingUnit_en")));
		teachingUnits.setSeminarUnitsNumber(rs.getString("seminarUnitsNumber"));
		if(!isObjectEmpty(teachingUnits)) {
			basicCourseInformation.setTeachingUnits(teachingUnits);
		}
		
		basicCourseInformation.getExamType().add(getLangValue(LANG_CZ, rs.getString("examType_cz")));
		basicCourseInformation.getExamType().add(getLangValue(LANG_EN, rs.getString("examType_en")));
		basicCourseInformation.getExamForm().add(getLangValue(LANG_CZ, rs.getString("examForm_cz")));
		basicCourseInformation.getExamForm().add(getLangValue(LANG_EN, rs.getString("examForm_en")));
		// These two entries decide later whether the course credit survives. getPassedCourses
		// keeps it only if one of them has the value "ANO".
		basicCourseInformation.getCourseCreditPriorToExam().add(getLangValue(LANG_CZ, rs.getString("courseCreditPriorToExam_cz")));
		basicCourseInformation.getCourseCreditPriorToExam().add(getLangValue(LANG_EN, rs.getString("courseCreditPriorToExam_en")));
		basicCourseInformation.getMultipleRegistration().add(getLangValue(LANG_CZ, rs.getString("multipleRegistration_cz")));
		basicCourseInformation.getMultipleRegistration().add(getLangValue(LANG_EN, rs.getString("multipleRegistration_en")));
		basicCourseInformation.getOptionalCourse().add(getLangValue(LANG_CZ, rs.getString("optionalCourse_cz")));
		basicCourseInformation.getOptionalCourse().add(getLangValue(LANG_EN, rs.getString("optionalCourse_en")));
		basicCourseInformation.getGradingScheme().add(getLangValue(LANG_CZ, rs.getString("gradingScheme_cz")));
		basicCourseInformation.getGradingScheme().add(getLangValue(LANG_EN, rs.getString("gradingScheme_en")));
		basicCourseInformation.getCourseCreditPriorToExaminationGradingScheme().add(getLangValue(LANG_CZ, rs.getString("cpteGradingScheme_cz")));
		basicCourseInformation.getCourseCreditPriorToExaminationGradingScheme().add(getLangValue(LANG_EN, rs.getString("cpteGradingScheme_en")));
		basicCourseInformation.getAnnotation().add(getLangValue(LANG_CZ, rs.getString("annotation_cz")));
		basicCourseInformation.getAnnotation().add(getLangValue(LANG_EN, rs.getString("annotation_en")));
		basicCourseInformation.setTeachingWeeksNumber(ExportDatUtils.getBigInteger(rs.getInt("teachingWeeksNumber")));
		if(!isObjectEmpty(basicCourseInformation)) {
			course.setBasicCourseInformation(basicCourseInformation);
		}
		
		// Carries only the plan text and URL from this row. getPassedCourses adds literature, time
		// requirements and qualification frameworks to this same object when it is present.
		CourseDescription courseDescription = new CourseDescription();
		courseDescription.getPlanAndOverview().add(getLangValue(LANG_CZ, rs.getString("planAndOverview_cz")));
		courseDescription.getPlanAndOverview().add(getLangValue(LANG_EN, rs.getString("planAndOverview_en")));
		courseDescription.setUrl(rs.getString("url"));
		if(!isObjectEmpty(courseDescription)) {
			course.setCourseDescriptionInformation(courseDescription);
		}

		return course;
	};
	
	/**
	 * Maps one course time requirement. Hours go through getInt, so SQL NULL becomes 0 and then
	 * BigDecimal 0.
	 */
	private RowMapper<CourseDescription.CourseTimeRequirements.CourseTimeRequirement> ctrRowMapper = (ResultSet rs, int rowNum) -> {
		CourseDescription.CourseTimeRequirements.CourseTimeRequirement ctr = new CourseDescription.CourseTimeRequirements.CourseTimeRequirement();
		
		ctr.getType().add(getLangValue(LANG_CZ, rs.getString("type_cz")));
		ctr.getType().add(getLangValue(LANG_EN, rs.getString("type_en")));
		ctr.setHoursNumber(BigDecimal.valueOf(rs.getInt("hoursNumber")));
		
		return ctr;
	};
	
	/**
	 * Maps one literature entry. Type, relevance, language and citation type are localized pairs,
	 * and the remaining fields are plain strings.
	 */
	private RowMapper<CourseDescription.CourseLiterature.Publication> cpRowMapper = (ResultSet rs, int rowNum) -> {
		CourseDescription.CourseLiterature.Publication pub = new CourseDescription.CourseLiterature.Publication();
		
		pub.setAuthor(rs.getString("author"));
		pub.setName(rs.getString("publicationName"));
		pub.setISBN(rs.getString("isbn"));
		pub.setISSN(rs.getString("issn"));
		pub.setPublishingLocation(rs.getString("publishingLocation"));
		pub.setYear(rs.getString("publishingYear"));
		pub.setEdition(rs.getString("publicationEdition"));
		pub.getType().add(getLangValue(LANG_CZ, rs.getString("type_cz")));
		pub.getType().add(getLangValue(LANG_EN, rs.getString("type_en")));
		pub.setUrl(rs.getString("url"));
		pub.getRelevance().add(getLangValue(LANG_CZ, rs.getString("relevance_cz")));
		pub.getRelevance().add(getLangValue(LANG_EN, rs.getString("relevance_en")));
		pub.getLanguage().add(getLangValue(LANG_CZ, rs.getString("language_cz")));
		pub.getLanguage().add(getLangValue(LANG_EN, rs.getString("language_en")));
		pub.getCitationType().add(getLangValue(LANG_CZ, rs.getString("citationType_cz")));
		pub.getCitationType().add(getLangValue(LANG_EN, rs.getString("citationType_en")));
		
		return pub;
	};
	
	/**
	 * Maps one qualification-framework entry as four localized pairs, read from columns with the
	 * spellings used in the SQL aliases.
	 */
	private RowMapper<CourseDescription.CourseQualificationFrameworks.CourseQualificationFramework> cqfRowMapper = (ResultSet rs, int rowNum) -> {
		CourseDescription.CourseQualificationFrameworks.CourseQualificationFramework qram = new CourseDescription.CourseQualificationFrameworks.CourseQualificationFramework();
		
		qram.getQRAMCategory().add(getLangValue(LANG_CZ, rs.getString("qramCathegory_cz")));
		qram.getQRAMCategory().add(getLangValue(LANG_EN, rs.getString("qramCathegory_en")));
		qram.getQRAMAbility().add(getLangValue(LANG_CZ, rs.getString("qramAbility_cz")));
		qram.getQRAMAbility().add(getLangValue(LANG_EN, rs.getString("qramAbility_en")));
		qram.getQRAMAproval().add(getLangValue(LANG_CZ, rs.getString("qramAproval_cz")));
		qram.getQRAMAproval().add(getLangValue(LANG_EN, rs.getString("qramAproval_en")));
		qram.getQRAMDescription().add(getLangValue(LANG_CZ, rs.getString("qramDescription_cz")));
		qram.getQRAMDescription().add(getLangValue(LANG_EN, rs.getString("qramDescription_en")));
		
		return qram;
	};
	
	/**
	 * Maps one grade row into the grade, a course credit and an exam. Both sub-objects are created
	 * on every row, whether or not their columns hold data. The credit can be removed afterwards
	 * by getPassedCourses.
	 */
	private RowMapper<CourseStudyGrade> csgRowMapper = (ResultSet rs, int rowNum) -> {
		CourseStudyGrade csg = new CourseStudyGrade();
		
		csg.getGraduationStatus().add(getLangValue(LANG_CZ, rs.getString("graduationStatus_cz")));
		csg.getGraduationStatus().add(getLangValue(LANG_EN, rs.getString("graduationStatus_en")));
		csg.setYearOfValidity(rs.getString("yearOfValidity"));
		csg.getSemestr().add(getLangValue(LANG_CZ, rs.getString("semester_cz")));
		csg.getSemestr().add(getLangValue(LANG_EN, rs.getString("semester_en")));
		csg.setCreditNumber(ExportDatUtils.getBigInteger(rs.getInt("creditNumber")));
		csg.getExamType().add(getLangValue(LANG_CZ, rs.getString("examType_cz")));
		csg.getExamType().add(getLangValue(LANG_EN, rs.getString("examType_en")));
		csg.getLanguage().add(getLangValue(LANG_CZ, rs.getString("language_cz")));
		csg.getLanguage().add(getLangValue(LANG_EN, rs.getString("language_en")));
		
		csg.setCourseCredit(new CourseStudyGrade.CourseCredit());
		csg.getCourseCredit().setCreditDate(ExportDatUtils.getDate(rs.getDate("creditDate")));
		// Attempt counts and the doctoral exam number are read with getInt, so SQL NULL becomes 0
		// before getBigInteger.
		csg.getCourseCredit().setCreditAttempt(ExportDatUtils.getBigInteger(rs.getInt("creditAttempt")));
		csg.getCourseCredit().getGradingScheme().add(getLangValue(LANG_CZ, rs.getString("creditGradingScheme_cz")));
		csg.getCourseCredit().getGradingScheme().add(getLangValue(LANG_EN, rs.getString("creditGradingScheme_en")));
		csg.getCourseCredit().getGradesCreditBeforeExamValue().add(getLangValue(LANG_CZ, rs.getString("creditGrade_cz")));
		csg.getCourseCredit().getGradesCreditBeforeExamValue().add(getLangValue(LANG_EN, rs.getString("creditGrade_en")));
		csg.getCourseCredit().setExaminer(rs.getString("creditExaminer"));
		csg.getCourseCredit().getRecognizedCourseCredit().add(getLangValue(LANG_CZ, rs.getString("recognizedCourseCredit_cz")));
		csg.getCourseCredit().getRecognizedCourseCredit().add(getLangValue(LANG_EN, rs.getString("recognizedCourseCredit_en")));
		
		csg.setExam(new CourseStudyGrade.Exam());
		csg.getExam().setDate(ExportDatUtils.getDate(rs.getDate("examDate")));
		csg.getExam().setAttempt(ExportDatUtils.getBigInteger(rs.getInt("examAttempt")));
		csg.getExam().getGradingScheme().add(getLangValue(LANG_CZ, rs.getString("gradingScheme_cz")));
		csg.getExam().getGradingScheme().add(getLangValue(LANG_EN, rs.getString("gradingScheme_en")));
		csg.getExam().getGrade().add(getLangValue(LANG_CZ, rs.getString("grade_cz")));
		csg.getExam().getGrade().add(getLangValue(LANG_EN, rs.getString("grade_en")));
		csg.getExam().setExaminer(rs.getString("examiner"));
		csg.getExam().setPoints(rs.getBigDecimal("points"));
		csg.getExam().setExpectedExamDate(ExportDatUtils.getDate(rs.getDate("expectedExamDate")));
		csg.getExam().setExamProcess(rs.getString("examProcess"));
		csg.getExam().setStateDoctoralExaminationNumber(ExportDatUtils.getBigInteger(rs.getInt("stateDoctoralExamNumber")));
		
		return csg;
	};
	
	/**
	 * Maps one study interruption as its from, planned-to and actual-to dates.
	 */
	private RowMapper<Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption> intRowMapper = (ResultSet rs, int rowNum) -> {
		Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption intr = new Data.Studies.Study.SpecialStudyCases.Interruptions.Interruption();
		
		intr.setInterruptionFromDate(ExportDatUtils.getDate(rs.getDate("fromDate")));
		intr.setInterruptionPlannedToDate(ExportDatUtils.getDate(rs.getDate("plannedToDate")));
		intr.setInterruptionToDate(ExportDatUtils.getDate(rs.getDate("toDate")));

		return intr;
	};
	
	/**
	 * Maps one parental leave. The date columns share names with the interruption query, and a
	 * localized flag marks extension of the maximum study length.
	 */
	private RowMapper<Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave> parRowMapper = (ResultSet rs, int rowNum) -> {
		Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave par = new Data.Studies.Study.SpecialStudyCases.ParentalLeaves.ParentalLeave();
		
		par.setParentalLeaveFromDate(ExportDatUtils.getDate(rs.getDate("fromDate")));
		par.setParentalLeavePlannedToDate(ExportDatUtils.getDate(rs.getDate("plannedToDate")));
		par.setParentalLeaveToDate(ExportDatUtils.getDate(rs.getDate("toDate")));
		par.getExtendMaximumStudyLength().add(getLangValue(LANG_CZ, rs.getString("extendMaximumStudyLength_cz")));
		par.getExtendMaximumStudyLength().add(getLangValue(LANG_EN, rs.getString("extendMaximumStudyLength_en")));

		return par;
	};
	
	/**
	 * Maps one individual-study period with its dates and a localized semester.
	 */
	private RowMapper<Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy> indRowMapper = (ResultSet rs, int rowNum) -> {
		Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy ind = new Data.Studies.Study.SpecialStudyCases.IndividualStudies.IndividualStudy();
		
		ind.setEnrollmentDate(ExportDatUtils.getDate(rs.getDate("enrollmentDate")));
		ind.setEndDate(ExportDatUtils.getDate(rs.getDate("endDate")));
		ind.getSemester().add(getLangValue(LANG_CZ, rs.getString("semester_cz")));
		ind.getSemester().add(getLangValue(LANG_EN, rs.getString("semester_en")));
		
		return ind;
	};
	
	/**
	 * Maps one outgoing mobility. stvyidno is kept so getOutgoingMobilities can bind it for the
	 * course query. The remaining columns are read through setOutgoingMobility.
	 */
	private RowMapper<Data.Studies.Study.OutgoingMobilities.OutgoingMobility> omRowMapper = (ResultSet rs, int rowNum) -> {
		Data.Studies.Study.OutgoingMobilities.OutgoingMobility om = new Data.Studies.Study.OutgoingMobilities.OutgoingMobility();
		
		om.setStvyidno(rs.getLong("stvyidno"));
			
		setOutgoingMobility(om, rs);
			
		return om;
	};
	
	/**
	 * Maps one course taken during a mobility. jznwidno is kept as the key for the
	 * recognized-course query. The completed-exam block is created on every row, whether or not
	 * its columns hold data.
	 */
	private RowMapper<Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course> fcRowMapper = (ResultSet rs, int rowNum) -> {
		Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course courseStudyGrade = new Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course();
		
		courseStudyGrade.setJznwidno(rs.getLong("jznwidno"));
		courseStudyGrade.setCourseAbbreviation(rs.getString("courseAbbreviation"));
		courseStudyGrade.getCourseName().add(getLangValue("", rs.getString("courseName1")));
		courseStudyGrade.getCourseName().add(getLangValue("", rs.getString("courseName2")));
		courseStudyGrade.getSemester().add(getLangValue(LANG_CZ, rs.getString("semester_cz")));
		courseStudyGrade.getSemester().add(getLangValue(LANG_EN, rs.getString("semester_en")));
		courseStudyGrade.getLanguage().add(getLangValue(LANG_CZ, rs.getString("examLanguage_cz")));
		courseStudyGrade.getLanguage().add(getLangValue(LANG_EN, rs.getString("examLanguage_en")));
		courseStudyGrade.setEctsCreditNumber(rs.getBigDecimal("ectsCreditNumber"));
		courseStudyGrade.setCreditNumber(rs.getBigDecimal("creditNumber"));
		// getInt maps SQL NULL to 0, as it does for attemptNumber below.
		courseStudyGrade.setInstructionHoursNumber(ExportDatUtils.getBigInteger(rs.getInt("instructionHoursNumber")));
		
		courseStudyGrade.setCompletedExam(new Data.Studies.Study.OutgoingMobilities.OutgoingMobility.Courses.Course.CompletedExam());
		courseStudyGrade.getCompletedExam().getPassed().add(getLangValue(LANG_CZ, rs.getString("passed_cz")));
		courseStudyGrade.getCompletedExam().getPassed().add(getLangValue(LANG_EN, rs.getString("passed_en")));
		courseStudyGrade.getCompletedExam().getExamType().add(getLangValue(LANG_CZ, rs.getString("examType_cz")));
		courseStudyGrade.getCompletedExam().getExamType().add(getLangValue(LANG_EN, rs.getString("examType_en")));
		courseStudyGrade.getCompletedExam().setExamDate(ExportDatUtils.getDate(rs.getDate("examDate")));
		courseStudyGrade.getCompletedExam().setForeignClassification(rs.getString("foreignClassification"));
		courseStudyGrade.getCompletedExam().getGradingScheme().add(getLangValue(LANG_CZ, rs.getString("gradingScheme_cz")));
		courseStudyGrade.getCompletedExam().getGradingScheme().add(getLangValue(LANG_EN, rs.getString("gradingScheme_en")));
		courseStudyGrade.getCompletedExam().getGrade().add(getLangValue(LANG_CZ, rs.getString("grade_cz")));
		courseStudyGrade.getCompletedExam().getGrade().add(getLangValue(LANG_EN, rs.getString("grade_en")));
		courseStudyGrade.getCompletedExam().setExaminer(rs.getString("examiner"));
		courseStudyGrade.getCompletedExam().setAttemptNumber(ExportDatUtils.getBigInteger(rs.getInt("attemptNumber")));
		
		return courseStudyGrade;
	};
	
	/**
	 * Fills the person fields shared by the person export and applications, so both SQL queries
	 * must return these column labels. Permanent address is set even when getAddress returns null.
	 */
	private <T extends PersonInformation> void setPersonInformation(T personInformation, ResultSet rs) throws SQLException {
		personInformation.setGivenNames(rs.getString("givenNames"));
		personInformation.setSurname(rs.getString("surname"));
		personInformation.setBirthSurname(rs.getString("birthSurname"));
		personInformation.setAcademicDegreeBeforeName(rs.getString("academicDegreeBeforeName"));
		personInformation.setAcademicDegreeAfterName(rs.getString("academicDegreeAfterName"));
		// Adds two typed identifiers for each person, one per identifier kind, whether or not the
		// column held a value.
		personInformation.getIdentifier().add(getTypeValue("birthNumber", rs.getString("birthNumber")));
		personInformation.getIdentifier().add(getTypeValue("passportNumber", rs.getString("passportNumber")));
		personInformation.getSex().add(getLangValue(LANG_CZ, rs.getString("sex_cz")));
		personInformation.getSex().add(getLangValue(LANG_EN, rs.getString("sex_en")));
		personInformation.setCitizenshipCountry(rs.getString("citizenshipCountry"));
		personInformation.getHealthSpecificsNeedsConsideration().add(getLangValue(LANG_CZ, rs.getString("healthSpecificsNeedsCons_cz")));
		personInformation.getHealthSpecificsNeedsConsideration().add(getLangValue(LANG_EN, rs.getString("healthSpecificsNeedsCons_en")));
		personInformation.setPhoneNumber(rs.getString("phoneNumber"));
		personInformation.setEmail(rs.getString("email"));
		personInformation.setBirthPlace(rs.getString("birthPlace"));
		personInformation.setBirthPlaceCountry(rs.getString("birthPlaceCountry"));
		personInformation.setBirthDate(ExportDatUtils.getDate(rs.getDate("birthDate")));
		personInformation.setPermanentAddress(getAddress("permanentAddress", rs));
		Address deliveryAddress = getAddress("deliveryAddress", rs);
		// A delivery address is kept only when its town is filled. For example, rows with only a
		// delivery country and postal code are dropped.
		if(deliveryAddress != null && deliveryAddress.getTown() != null) {
			personInformation.setDeliveryAddress(deliveryAddress);
		}
	}
	
	/**
	 * Builds the bank account from the account-prefixed columns. It returns null when
	 * isObjectEmpty finds nothing, and bpiRowMapper adds that result to its list either way.
	 */
	private Data.BasicPersonInformation.Account getAccount(ResultSet rs) throws SQLException {
		Data.BasicPersonInformation.Account account = new Data.BasicPersonInformation.Account();
		account.getCurrency().add(getLangValue("cs", rs.getString("accountCurrency")));
		account.setBankCode(rs.getString("accountBankCode"));
		account.setPrefixNumber(rs.getString("accountPrefixNumber"));
		account.setSuffixNumber(rs.getString("accountSuffixNumber"));
		account.setIBANCode(rs.getString("accountIBANCode"));
		account.setOwner(rs.getString("accountOwner"));
		account.setOwnerAddress(rs.getString("accountOwnerAddress"));
		
		if(isObjectEmpty(account)) {
			return null;
		}
		
		return account;
	}
	
	/**
	 * Reads eight address columns named by joining the prefix with a fixed suffix. For example,
	 * "permanentAddress" with "Town" reads column permanentAddressTown. Both prefixes used by
	 * setPersonInformation must have all eight columns in the query, or the driver throws
	 * SQLException. It returns null when all values are empty.
	 */
	private Address getAddress(String prefix, ResultSet rs) throws SQLException {
		Address address = new Address();
		address.setCountry(rs.getString(prefix + "Country"));
		address.setTown(rs.getString(prefix + "Town"));
		address.setDistrict(rs.getString(prefix + "District"));
		address.setTownPart(rs.getString(prefix + "TownPart"));
		address.setPostalCode(rs.getString(prefix + "PostalCode"));
		address.setPostOffice(rs.getString(prefix + "PostOffice"));
		address.setStreetName(rs.getString(prefix + "StreetName"));
		address.setStreetNumber(rs.getString(prefix + "StreetNumber"));
		
		if(isObjectEmpty(address)) {
			return null;
		}
		
		return address;
	}
	
	/**
	 * Shared by person and application previous education. The generic bound lets
	 * getApplicationPreviousEducation pass its subtype. It uses the literal language codes "cs"
	 * and "en" instead of the LANG constants.
	 */
	private <T extends PreviousEducation> void setPreviousEducation(T previousEducation, ResultSet rs) throws SQLException {
		previousEducation.getApplyingFrom().add(getLangValue("cs", rs.getString("applyingFrom_cz")));
		previousEducation.getApplyingFrom().add(getLangValue("en", rs.getString("applyingFrom_en")));
		previousEducation.setHighSchoolGraduation(getHighSchool(rs));
	}
	
	/**
	 * Returns null when neither the applying-from entries nor the high-school graduation carry
	 * data, as judged by isObjectEmpty.
	 */
	private PreviousEducation getPreviousEducation(ResultSet rs) throws SQLException {
		PreviousEducation previousEducation = new PreviousEducation();
		
		setPreviousEducation(previousEducation, rs);
		
		if(isObjectEmpty(previousEducation)) {
			return null;
		}
		
		return previousEducation;
	}
	
	/**
	 * Application variant: adds the previous-education pair and the graduated university on top of
	 * the shared fields. The whole object is returned only if isObjectEmpty finds data.
	 */
	private Application.PreviousEducation getApplicationPreviousEducation(ResultSet rs) throws SQLException {
		Application.PreviousEducation previousEducation = new Application.PreviousEducation();
		
		previousEducation.getPreviousEducation().add(getLangValue("cs", rs.getString("previousEducation_cz")));
		previousEducation.getPreviousEducation().add(getLangValue("en", rs.getString("previousEducation_en")));

		setPreviousEducation(previousEducation, rs);
		
		previousEducation.setGraduatedUniversity(getUniversity(rs));
		
		if(isObjectEmpty(previousEducation)) {
			return null;
		}
		
		return previousEducation;
	}
	
	/**
	 * Reads the gu-prefixed graduated-university columns from whichever row is being mapped, study
	 * or application. It returns null when all are empty.
	 */
	private GraduatedUniversity getUniversity(ResultSet rs) throws SQLException {
		GraduatedUniversity graduatedUniversity = new GraduatedUniversity();
		
		graduatedUniversity.setName(rs.getString("guName"));
		graduatedUniversity.setFaculty(rs.getString("guFaculty"));
		graduatedUniversity.setDegreeProgramme(rs.getString("guDegreeProgramme"));
		graduatedUniversity.setFieldOfStudy(rs.getString("guFieldOfStudy"));
		graduatedUniversity.setThesisName(rs.getString("guThesisName"));
		graduatedUniversity.setGraduationYear(rs.getString("guGraduationYear"));
		graduatedUniversity.setGraduationPlace(rs.getString("guGraduationPlace"));
		graduatedUniversity.setFinalStateExamDate(ExportDatUtils.getDate(rs.getDate("guFinalStateExamDate")));
		
		if(isObjectEmpty(graduatedUniversity)) {
			return null;
		}
		
		return graduatedUniversity;
	}
	
	/**
	 * Builds the high-school graduation block. The language passed with the name and field of
	 * study is LANG_CZ only when the country column is exactly "CZ". For example, "SK" or null
	 * passes null.
	 */
	private HighSchoolGraduation getHighSchool(ResultSet rs) throws SQLException {
		HighSchoolGraduation highSchoolGraduation = new HighSchoolGraduation();
		String country = rs.getString("highSchoolGraduationCountry");
		String lang = "CZ".equals(country) ? LANG_CZ : null;
		highSchoolGraduation.getName().add(getIzoLangValue(rs.getString("highSchoolGraduationIzo"), lang, rs.getString("highSchoolGraduationName")));
		highSchoolGraduation.getFieldOfStudy().add(getIdLangAttrValue(rs.getString("highSchoolGraduationFoSId"), lang, rs.getString("highSchoolGraduationFoS")));
		highSchoolGraduation.setTown(rs.getString("highSchoolGraduationTown"));
		highSchoolGraduation.setCountry(country);
		highSchoolGraduation.setGraduationYear(rs.getString("highSchoolGraduationYear"));
		
		if(isObjectEmpty(highSchoolGraduation)) {
			return null;
		}

		return highSchoolGraduation;
	}
	
	/**
	 * Sending side of a mobility, from columns prefixed s. It returns null when all of them are
	 * empty, leaving the mobility without that element.
	 */
	private SendingInstitution getSendingInstitutionInformation(ResultSet rs) throws SQLException {
		SendingInstitution sendingInstitution = new SendingInstitution();
		
		sendingInstitution.setDepartment(rs.getString("department"));
		sendingInstitution.setInstitutionalCoordinator(rs.getString("sIC"));
		sendingInstitution.setInstitutionalCoordinatorSignatureDate(ExportDatUtils.getDate(rs.getDate("sICSignatureDate")));
		sendingInstitution.setDepartmentCoordinator(rs.getString("sDC"));
		sendingInstitution.setDepartmentCoordinatorRole(rs.getString("sDCRole"));
		sendingInstitution.setDepartmentCoordinatorSignatureDate(ExportDatUtils.getDate(rs.getDate("sDCSignatureDate")));
		sendingInstitution.setPhone(rs.getString("sPhone"));
		sendingInstitution.setEmail(rs.getString("sEmail"));
		sendingInstitution.setFax(rs.getString("sFax"));
		
		if(isObjectEmpty(sendingInstitution)) {
			return null;
		}
		
		return sendingInstitution;
	}
	
	/**
	 * Receiving side, from schoolName and the r-prefixed columns. It returns null when all are
	 * empty.
	 */
	private ReceivingInstitution getReceivingInstitutionInformation(ResultSet rs) throws SQLException {
		ReceivingInstitution receivingInstitution = new ReceivingInstitution();
		
		receivingInstitution.setInstitutionName(rs.getString("schoolName"));
		receivingInstitution.setInstitutionalCoordinator(rs.getString("rIC"));
		receivingInstitution.setInstitutionalCoordinatorSignatureDate(ExportDatUtils.getDate(rs.getDate("rICSignatureDate")));
		receivingInstitution.setDepartmentCoordinator(rs.getString("rDC"));
		receivingInstitution.setDepartmentCoordinatorRole(rs.getString("rDCRole"));
		receivingInstitution.setDepartmentCoordinatorSignatureDate(ExportDatUtils.getDate(rs.getDate("rDCSignatureDate")));
		receivingInstitution.setPhone(rs.getString("rPhone"));
		receivingInstitution.setEmail(rs.getString("rEmail"));
		receivingInstitution.setFax(rs.getString("rFax"));
		receivingInstitution.setCourseCatalogUrl(rs.getString("rUrl"));
		
		if(isObjectEmpty(receivingInstitution)) {
			return null;
		}
		
		return receivingInstitution;
	}
	
	/**
	 * Internship company details. It returns null for a plain study mobility where all four
	 * company columns are empty.
	 */
	private Internship getInternshipInformation(ResultSet rs) throws SQLException {
		Internship internship = new Internship();
		internship.setCompanyCountry(rs.getString("companyCountry"));
		internship.setCompanyName(rs.getString("companyName"));
		internship.setCompanyTown(rs.getString("companyTown"));
		internship.setCompanyAddress(rs.getString("companyAddress"));
		
		if(isObjectEmpty(internship)) {
			return null;
		}
		
		return internship;
	}
	
	/**
	 * Fills the mobility columns through the generic OutgoingInfo bound. arrivalDate set here is
	 * what getOutgoingMobilities later compares with today to decide whether the mobility is
	 * ongoing.
	 */
	private <T extends OutgoingInfo> void setOutgoingMobility(T outgoingMobility, ResultSet rs) throws SQLException {
		outgoingMobility.getType().add(getLangValue(LANG_CZ, rs.getString("type_cz")));
		outgoingMobility.getType().add(getLangValue(LANG_EN, rs.getString("type_en")));
		outgoingMobility.setYear(rs.getString("outgoingYear"));
		outgoingMobility.getSemester().add(getLangValue(LANG_CZ, rs.getString("semester_cz")));
		outgoingMobility.getSemester().add(getLangValue(LANG_EN, rs.getString("semester_en")));
		outgoingMobility.setDepartureDate(ExportDatUtils.getDate(rs.getDate("departureDate")));
		outgoingMobility.setArrivalDate(ExportDatUtils.getDate(rs.getDate("arrivalDate")));
		outgoingMobility.getFinanceCode().add(getLangValue(LANG_CZ, rs.getString("financeCode_cz")));
		outgoingMobility.getFinanceCode().add(getLangValue(LANG_EN, rs.getString("financeCode_en")));
		outgoingMobility.setIscedCode(rs.getString("iscedCode"));
		outgoingMobility.getLanguageSkillsLevel().add(getLangValue(LANG_CZ, rs.getString("languageSkillsLevel_cz")));
		outgoingMobility.getLanguageSkillsLevel().add(getLangValue(LANG_EN, rs.getString("languageSkillsLevel_en")));
		outgoingMobility.getNativeLanguage().add(getLangValue(LANG_CZ, rs.getString("nativeLanguage_cz")));
		outgoingMobility.getNativeLanguage().add(getLangValue(LANG_EN, rs.getString("nativeLanguage_en")));
		outgoingMobility.setStudentSignatureDate(ExportDatUtils.getDate(rs.getDate("studentSignatureDate")));
		outgoingMobility.setSecondSemesterFromDate(ExportDatUtils.getDate(rs.getDate("secondSemesterFromDate")));
		// Reason is filled from the same type_cz column as the Czech type entry above, not from a
		// separate column.
		outgoingMobility.setReason(rs.getString("type_cz"));
		outgoingMobility.getCommunicationLanguage().add(getLangValue(LANG_CZ, rs.getString("communicationLanguage_cz")));
		outgoingMobility.getCommunicationLanguage().add(getLangValue(LANG_EN, rs.getString("communicationLanguage_en")));
		// The three institution helpers each return null when their columns are empty, so these
		// elements may be absent on a mobility.
		outgoingMobility.setSendingInstitution(getSendingInstitutionInformation(rs));
		outgoingMobility.setReceivingInstitution(getReceivingInstitutionInformation(rs));
		outgoingMobility.setInternship(getInternshipInformation(rs));
	}
}
