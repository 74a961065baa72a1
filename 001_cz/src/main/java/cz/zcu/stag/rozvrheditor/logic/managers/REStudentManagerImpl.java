/*
 * Looks up students and their schedules, keeping students in the year cache under studMap_ plus
 * osCislo and schedules in the period cache under studRCache plus osCislo. getStudent reads
 * through the cache to REStudentDAO. obnovRozvrhStudenta always queries RERoakceDAO and overwrites
 * the cached schedule. The other schedule methods only write, remove or test cache entries, and
 * searches go straight to the DAO.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.cache.Cache;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.dao.roakce.RERoakceDAO;
import cz.zcu.stag.rozvrheditor.dao.student.REStudentDAO;
import cz.zcu.stag.rozvrheditor.logic.beans.Rozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StudentSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;
import cz.zcu.stag.rozvrheditor.utils.ApplicationLogger;

import java.util.List;

import org.apache.log4j.Logger;

public class REStudentManagerImpl implements REStudentManager {
	private static final Logger logger = Logger.getLogger(REStudentManagerImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	private Cache staticCacheObdobi;
	private Cache staticCacheRok;

	private REStudentDAO reStudentDAO;

	private RERoakceDAO reRoakceDAO;

	private static final String CACHE_STUD_PREFIX = "studMap_";

	private static final String CACHE_ROZV_PREFIX = "studRCache";



	@Override
	public List<Student> searchForStudent(StudentSearchBean searchBean) {
		return reStudentDAO.searchForStudent(searchBean);
	}

	@Override
	public Student getStudent(String osCislo) {
		// An empty or null osCislo returns null without touching the cache or the DAO.
		if (HelperFunctions.isEmpty(osCislo)) {
			return null;
		}
		Student student = (Student) staticCacheRok.get(CACHE_STUD_PREFIX + osCislo);
		if (student == null) {
			student = reStudentDAO.selectStudent(osCislo);
			// The DAO result is stored even when null, and the next call queries again because get
			// then returns null.
			staticCacheRok.insert(CACHE_STUD_PREFIX + osCislo, student);
		}
		return student;
	}

	@Override
	public Student getStudentJenZCache(String osCislo) {
		if (HelperFunctions.isEmpty(osCislo)) {
			return null;
		}
		// Never falls back to the DAO; gives null when the student is not cached.
		return (Student) staticCacheRok.get(CACHE_STUD_PREFIX + osCislo);
	}

	@Override
	public void ulozStudentaDoCache(Student student) {
		// A student without osCislo is skipped, since its key would be the bare prefix.
		if (student == null || HelperFunctions.isEmpty(student.getOsCislo())) {
			return;
		}
		staticCacheRok.insert(CACHE_STUD_PREFIX + student.getOsCislo(), student);
	}

	public Rozvrh obnovRozvrhStudenta(Student student) {
		ApplicationLogger.getLogger().debug("Manager: rozvrh studenta " + student.getOsCislo());
		// Always queries the database, then refreshes the cache with the result; student must be
		// non-null because its osCislo is read for the log line.
		Rozvrh result = reRoakceDAO.selectRozvrh(student, true);
		ulozRozvrhStudentaDoCache(student, result);
		return result;
	}

	public void ulozRozvrhStudentaDoCache(Student student, Rozvrh rozvrh) {
		// Has no null check, unlike the removal and presence methods below, so a null student
		// throws here.
		String key = CACHE_ROZV_PREFIX + student.getOsCislo();
		staticCacheObdobi.insert(key, rozvrh);
	}

	public void smazNacachovanyRozvrhStudenta(Student student) {
		if (student == null) {
			return;
		}
		String key = CACHE_ROZV_PREFIX + student.getOsCislo();
		staticCacheObdobi.remove(key);
	}

	public boolean jeRozvrhStudentaVCache(Student student) {
		if (student == null) {
			return false;
		}
		String key = CACHE_ROZV_PREFIX + student.getOsCislo();
		// Tests only that the key is present; the schedule is not read.
		return staticCacheObdobi.containsKey(key);
	}

	public void setReStudentDAO(REStudentDAO reStudentDAO) {
		this.reStudentDAO = reStudentDAO;
	}

	public void setReRoakceDAO(RERoakceDAO reRoakceDAO) {
		this.reRoakceDAO = reRoakceDAO;
	}

	public void setStaticCacheObdobi(Cache staticCacheObdobi) {
		this.staticCacheObdobi = staticCacheObdobi;
	}

	public void setStaticCacheRok(Cache staticCacheRok) {
		this.staticCacheRok = staticCacheRok;
	}
}
