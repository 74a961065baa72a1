/*
 * Declares a search for students by criteria and a lookup of one student by personal number.
 */
package cz.zcu.stag.rozvrheditor.dao.student;

import cz.zcu.stag.rozvrheditor.logic.beans.search.StudentSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;

import java.util.List;

public interface REStudentDAO {
    List<Student> searchForStudent(StudentSearchBean studentSearchBean);
    Student selectStudent(String osCislo);
}
