/*
 * A search-result table of Student rows; the constructor hands fixed headers, property names, row
 * class and data to SearchResultTable.
 */
package cz.zcu.stag.rozvrheditor.gui.tables;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.Student;

import java.util.List;

public class SearchStudentTable extends SearchResultTable<Student> {

    private static final String[] columnNames = {"Os.číslo", "Příjmení", "Jméno", "Stav", "Fakulta", "Program", "Forma/Typ", "Obor/Komb", "Ročník", "Místo", "Email"};
    /**
     * Parallel to columnNames, eleven entries each in the same order, so a new column must be
     * added to both arrays at the same index.
     */
    private static final String[] propertyNames = {"osCislo", "prijmeni", "jmeno", "stav", "fakulta", "programKod", "programFormaTyp", "oborKomb", "rocnik", "mistoVyuky", "email"};

    public SearchStudentTable(List<Student> data){
        super(columnNames, propertyNames, Student.class, data);
    }

}
