package cz.zcu.stag.manager.vsp2;

import cz.zcu.cache.Cache;
import cz.zcu.stag.beans.vsp2.db.Student;

import org.springframework.lang.NonNull;

/**
 * Manažer pro správu dat o studentovi
 * 
 */
public interface VizualizaceNewStudentManager {
    
    /**
     * Vrátí studenta s daným osobním číslem.
     * @param osCislo osobní číslo studenta
     * @param cache cache, do které je objekt studenta ukládán
     * @return instance Student
     */
    public Student getStudent(String osCislo, @NonNull Cache cache);
    
    /**
     * Metoda nastaví orIdno skupiny segmentů v daném plánu v datech studenta.
     * @param stplIdno ID studijního plánu, kterého se to týká
     * @param orIdno orIdno, které se má nastavit
     * @param osCislo osobní číslo studenta
     * @param akRok akademický rok
     * @param cache cache, ve které jsou objekty studentů uloženy
     */
    public void nastavOrIdnoStudenta(long stplIdno, long orIdno, String osCislo, String akRok, @NonNull Cache cache);
}
