/*
 * Contract for storing SPTym beans: insert, delete by id, and two existence checks scoped by
 * TEMA_IDNO.
 */
package cz.zcu.stag.dao.podporavyuky.sp.student;

import cz.zcu.stag.beans.sp.SPTym;

public interface SPTymyDAO {
    
    void insert(SPTym bean);
    
    void delete(long tymIdno);
    
    boolean existujeTym(long TYM_IDNO, long TEMA_IDNO);
    
    boolean existujeTym(String nazev, long TEMA_IDNO);

}
