package cz.zcu.stag.rozvrheditor.logic.managers;

import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrharSearchBean;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanaMistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.REPozadovanyCas;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagUser;

import java.util.List;
import java.util.Map;

/**
 * Rozhrani pro praci s uzivateli.
 */
public interface RERozvrharManager {
        
    /**
     * Nacte do cache uzivatele z databaze.
     */
    void fillCacheByOwners();
    
    /**
     * Donacte do cache uzivatele z databaze.
     */
    void ensureCacheFilled();
    
    /**
     * Vraci info, jestli muzu menit akci dle login majitele.
     * @param zkratka
     * @return     Na akci mam opravneni na zapis.
     */
    boolean mohuMenitAkci(String zkratka);
    
    /**
     * Vrati info o aktualnim uzivateli.
     * @return Info o aktualnim uzivateli.
     */
    StagUser getAktualniUzivatel();
    
    /**
     * Vraci informace o konkretnim uzivateli.
     * @param zkratka   Zkratka uzivatele.
     * @return Informace o konkretnim uzivateli.
     */
    StagUser getUzivatelInfo(final String zkratka);
    
    /**
     * Vraci userCache
     * @return Vraci userCache.
     */
    Map<String, StagUser> getUserCache();

    /**
     * Vyhleda rozvrhare podle uzivatelskeho jmena a fakulty.
     * @param rozvrharSearchBean   Vyhledavaci kriterium.
     * @return Nalezeni uzivatele.
     */
    List<StagUser> searchRozvrhari(RozvrharSearchBean rozvrharSearchBean);
    
    //REMISC
    
    /**
     * Vraci info, jestli muzu menit pozadavek dle login majitele.
     */
    boolean mohuMenitPozadavek(REPozadovanyCas pozadavek);
    
    /**
     * Vraci info, jestli muzu menit pozadavek dle login majitele.
     */
    boolean mohuMenitPozadavek(REPozadovanaMistnost pozadavek);
    
}
