package cz.zcu.stag.dao.podporavyuky.sp.student;

import cz.zcu.stag.beans.sp.SPPrihlasenyStudent;
import cz.zcu.stag.beans.sp.SPPrihlasenyStudentFull;

import java.util.List;

/**
 * Rozhrani DAO pro studenty prihlasene na temata
 * 
 */
public interface SPPrihlaseniStudentiDAO {
    
    void insert(SPPrihlasenyStudent bean);

    void updateVedouci(SPPrihlasenyStudent bean);

    List<SPPrihlasenyStudent> selectByTema(long temaIdno);

    List<SPPrihlasenyStudentFull> selectByTemaFull(long temaIdno);
    
    /**
     * The three flags pick which groups of students the block query returns; with all flags false
     * the fourth condition is also false.
     */
    List<SPPrihlasenyStudentFull> selectByBlokFull(
            long blokIdno, 
            boolean zahrnoutSkutecnePrihlasene, 
            boolean zahrnoutVsechnyStudentySkupiny,
            boolean zahrnoutNeprihlasene);

    /**
     * Rows are mapped to plain beans only; use the Full variants when joined student details are
     * needed.
     */
    List<SPPrihlasenyStudent> selectByTym(long tymIdno);

    /**
     * @param temaIdno
     * @param osCislo
     * @return Metoda vraci Bean z DB nebo null, pokud neni nalezen
     */
    SPPrihlasenyStudent selectByTemaAOsobniCislo(long temaIdno, String osCislo);

    /**
     * Returns the count as an int, so zero means nothing was found rather than null.
     */
    int selectPocetPrihlasenychTymu(long temaIdno);

    void delete(long temaIdno, String osCislo);
}
