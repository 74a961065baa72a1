/*
 * Declares student lookup by osCislo, either through the cache alone or with a data source behind
 * it, plus search and storing a student in the cache.
 */
package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.search.StudentSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;

import java.util.List;

public interface REStudentManager {

	Student getStudent(String osCislo);

	Student getStudentJenZCache(String osCislo);

	List<Student> searchForStudent(StudentSearchBean criteria);

	void ulozStudentaDoCache(Student student);

}
