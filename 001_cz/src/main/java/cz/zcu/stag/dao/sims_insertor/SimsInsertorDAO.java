/*
 * Declares two batch inserts that take rows as Object arrays, a lookup returning OsobniCislo
 * values keyed by string, an int-returning date insert and a delete.
 */
package cz.zcu.stag.dao.sims_insertor;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public interface SimsInsertorDAO {
    void insertStudents(List<Object[]> listForInsert) throws SQLException;
    public HashMap<String, OsobniCislo> selectOsCisla();
    void insertStudentRozpoctovy(List<Object[]> listForInsert) throws SQLException;
    public int insertDate();
    public void deleteStudents();

}
