package cz.zcu.stag.manager;

import java.util.List;
import java.util.Map;

/**
 * Each cached read has a FromDb variant that bypasses the cache and a remove method to invalidate
 * it.
 */
public interface PredzapisComonDataManager {

    /**
     * Vrati bloky studijniho planu.
     * @param fakulta
     * @param studijniObor
     * @param obdobiNaStud
     * @param zacPlanu
     */
    public Map getBlokyStudPlanu(String fakulta, String studijniObor, String obdobiNaStud, String zacPlanu);
    
    /**
     * Vrati seznam stud. oboru, ktere patri konkretnimu studentovi.
     * @param osobniCislo
     * @param obdobiNaStud
     * @param zacPlanu
     */
    public List getStOboryByStudent(String osobniCislo, String obdobiNaStud, String zacPlanu);
    
    /**
     * Nacte z databaze bloky studijniho planu
     * @param fakulta
     * @param studijniObor
     * @param obdobiNaStud
     * @param zacPlanu
     * @return plan studia
     */
    public Map readBlokyStudPlanuFromDb(String fakulta, String studijniObor, String obdobiNaStud, String zacPlanu);
    
    /**
     * Nacte z DB informace,ktere tvori seznam studentovych studijnich oboru.
     * @param osobniCislo
     * @param obdobiNaStud
     * @param zacPlanu
     * @return seznam studentovych studijnich oboru
     */
    public List readStOboryByStudentFromDb(String osobniCislo, String obdobiNaStud, String zacPlanu);
    
    /**
     * Maze polozku z cache
     * @param fakulta
     * @param studijniObor
     * @param obdobiNaStud
     */
    public void removeBlokyStudPlanuFromCache(String fakulta, String studijniObor, String obdobiNaStud);
    
    /**
     * Vrati seznam krouzku.
     * @param jazyk
     */
    public List getKrouzky(String jazyk);
    
    /**
     * Vrati seznam krouzku z databaze.
     * @param jazyk
     */
    public List getKrouzkyFromDb(String jazyk);
    
    /**
     * Odstrani seznam krouzku z cache.
     * @param jazyk
     */
    public void removeKrouzkyFromCache(String jazyk);
    
}
