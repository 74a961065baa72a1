/*
 * Runs JDBC statements through Spring's JdbcTemplate, taking the SQL text from public static
 * fields that must be assigned before any method is called. Each insert method sends its whole
 * list as one batch and binds every Object[] row by position into a prepared statement.
 * selectOsCisla reads key/value rows into a map of OsobniCislo, and deleteStudents runs two delete
 * statements in sequence.
 */
package cz.zcu.stag.dao.sims_insertor;

import java.sql.Clob;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class SimsInsertorDAOImpl extends NamedParameterJdbcDaoSupport implements SimsInsertorDAO {

    /**
     * These SQL strings are static and writable, so one assignment is shared by every instance of
     * this DAO.
     */
    public static String SQL_INSERT_STUDENTS;
    public static String SQL_INSERT_STUDENT_ROZPOCTOVY;
    public static String SQL_SELECT_OS_CISLA;
    public static String SQL_INSERT_DATUM;
    public static String SQL_DELETE_STUDENTS;
    public static String SQL_DELETE_STUDENT_ROZPOCTOVY;


    public void insertStudents(final List<Object[]> listForInsert) {
        final List<Clob> clobs = new ArrayList<>();
        try {
        // The batch size equals the list size, so all rows go in one batch; each row needs seven
        // values in the order bound below, with index 3 a java.sql.Date and index 4 an Integer for
        // the int cast.
        this.getJdbcTemplate().batchUpdate(SQL_INSERT_STUDENTS, listForInsert, listForInsert.size(), (PreparedStatement ps, Object[] argument) -> {
                        ps.setString(1, (String)argument[0]);
                        ps.setString(2, (String) argument[1]);
                        ps.setString(3, (String) argument[2]);
                        ps.setDate(4, (java.sql.Date) argument[3]);
                        ps.setInt(5, (int) argument[4]);
                        // A new CLOB is created on the statement's own connection for every row
                        // and freed once the batch has finished.
                        Clob clob = ps.getConnection().createClob();
                        clobs.add(clob);

                        // The text at index 5 is written into the CLOB starting at position 1, its
                        // first character.
                        clob.setString(1, (String) argument[5]);
                        ps.setClob(6, clob);
                        ps.setString(7, (String) argument[6]);
                }
        );
        } finally {
            // Runs even when the batch throws, so every CLOB created up to that point is freed.
            for (Clob clob : clobs) {
                try {
                    clob.free();
                } catch (SQLException e) {
                    // Freeing is best effort; the outcome of the batch stands.
                }
            }
        }

    }

    public HashMap<String, OsobniCislo> selectOsCisla(){
        List<Map<String, Object>> maps = this.getJdbcTemplate().queryForList(SQL_SELECT_OS_CISLA);
        return this.mapToHashMap(maps);
    }

    public void insertStudentRozpoctovy(final List<Object[]> listForInsert) {
        // Each row holds four values: two strings, then two java.sql.Date values.
        this.getJdbcTemplate().batchUpdate(SQL_INSERT_STUDENT_ROZPOCTOVY, listForInsert, listForInsert.size(), (PreparedStatement ps, Object[] argument) -> {
                    ps.setString(1, (String)argument[0]);
                    ps.setString(2, (String) argument[1]);
                    ps.setDate(3, (java.sql.Date) argument[2]);
                    ps.setDate(4, (java.sql.Date) argument[3]);
                }
        );
    }

    private HashMap<String, OsobniCislo> mapToHashMap(List<Map<String, Object>> maps){

        HashMap<String, OsobniCislo> hashMap = new HashMap<>();

        for(Map map : maps){
            // The query must return columns named key and value; with a duplicate key the last row
            // wins, and a null in either column throws from toString.
            hashMap.put(map.get("key").toString(), new OsobniCislo(map.get("value").toString()));
        }
        return hashMap;
    }

    @Override
    public int insertDate(){
        // Returns the affected row count reported by JdbcTemplate.update.
        return this.getJdbcTemplate().update(SQL_INSERT_DATUM);
    }

    public void deleteStudents(){
         // The two deletes run as separate statements, in this order.
         this.getJdbcTemplate().update(SQL_DELETE_STUDENTS);
         this.getJdbcTemplate().update(SQL_DELETE_STUDENT_ROZPOCTOVY);
    }
}
