package cz.zcu.stag.manager;

import java.util.Date;
import java.util.Map;

/**
 * Parameters are looked up for a department, for a personal number or university-wide.
 */
public interface ParametryStaguManager { 

    /**
     * Vrati textovy parametr v kontextu katedry.
     * @param nazev parametru
     * @param katedra
     * @return hodnota parametru
     */
    public String selectTextovyParametrKat(String nazev, String katedra);
    
    /**
     * Vrati ciselny parametr v kontextu katedry.
     * @param nazev parametru
     * @param katedra
     * @return hodnota parametru
     */
    public Long getCiselnyParametrKat(String nazev, String katedra);
    
    /**
     * Vrati datovy parametr v kontextu katedry.
     * @param nazev parametru
     * @param katedra
     * @return hodnota parametru
     */
    public Date selectDatumParametrKat(String nazev, String katedra);
    
    /**
     * Vrati textovy parametr v osobnim kontextu.
     * @param nazev parametru
     * @param osCislo
     * @return hodnota parametru
     */
    public String selectTextovyParametrOc(String nazev, String osCislo);
    
    /**
     * Vrati ciselny parametr v osobnim kontextu.
     * @param nazev parametru
     * @param osCislo
     * @return hodnota parametru
     */
    public Long getCiselnyParametrOc(String nazev, String osCislo);
    
    /**
     * Vrati datovy parametr v osobnim kontextu.
     * @param nazev parametru
     * @param osCislo
     * @return hodnota parametru
     */
    public Date selectDatumParametrOc(String nazev, String osCislo);
    
    /**
     * Vrati textovy univerzitni parametr.
     * @param nazev parametru
     * @return hodnota parametru
     */
    public String selectTextovyParametrUniv(String nazev);
    
    /**
     * Vrati ciselny univerzitni parametr.
     * @param nazev parametru
     * @return hodnota parametru
     */
    public Long getCiselnyParametrUniv(String nazev);
    
    /**
     * Vrati datovy univerzitni parametr.
     * @param nazev parametru
     * @return hodnota parametru
     */
    public Date selectDatumParametrUniv(String nazev);
    
    /**
     * Vrati seznam odkazu na knihovny na univerzite.
     * @return odkazy na knihovny
     */
    public Map getOdkazyNaKnihovny();
    
}
