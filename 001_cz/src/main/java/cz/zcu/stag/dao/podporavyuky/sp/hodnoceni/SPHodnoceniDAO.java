/*
 * Declares saving of block evaluations per student, optionally leaving the note untouched, saving
 * a student-in-group evaluation, and reading one evaluation by student number and block id.
 */
package cz.zcu.stag.dao.podporavyuky.sp.hodnoceni;

import cz.zcu.stag.beans.sp.SPHodnoceniBloku;
import cz.zcu.stag.dao.podporavyuky.skupiny.StudentVeSkupine;

public interface SPHodnoceniDAO {

    void insertOrUpdate(SPHodnoceniBloku hodnoceniBloku);

    void insertOrUpdate(SPHodnoceniBloku hodnoceniBloku, boolean aktualizovatPoznamku);

    void insertOrUpdate(StudentVeSkupine studentVeSkupine);

    SPHodnoceniBloku selectHodnoceniBloku(String osCislo, long blokIdno);

}
