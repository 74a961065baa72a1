package cz.zcu.stag.manager;

import cz.zcu.javabeans.BlokaceTerminuBean;
import cz.zcu.javabeans.UcitelPristupZnamkovaniBean;

import java.util.Date;

/**
 * All lookups are keyed by department code, and a null code gives null, -1 or false rather than an
 * exception.
 */
public interface KatedraCommonDataManager {
    
    /**
     * Vrati datum konce zkouseni pro danou katedru, pokud datum existuje 
     * Pokud neexistuje datum konce zkouseni, vraci null
     */
    public Date getDatumKonecZkouseni(String katedra);
    
    /**
     * Vrati maximalni datum terminu pro danou katedru.
     */
    public Date getMaximalniDatumTerminu(String katedra);
    
    /**
     * Vrati rok pro vypisovani terminu pro danou katedru.
     */
    public String getRokProVypisovaniTerminu(String katedra);
    
    /**
     * Vrati rok pro vypisovani terminu dle zadaneho datumu
     * @param datum
     * @param katedra
     */
    public String getRokProVypisovaniTerminu(Date datum, String katedra);
    
    /**
     * Vrati informaci o opravneni vypisovat termini pro danou katedru
     */
    public String getPovoleniVypisovatTerminy(String katedra);
    
    /**
     * Vrati parametr katedry UCITEL_TERMINY_JEN_PRAC
     */
    public String getUcitelTerminyJenPrac(String katedra);  
    
    /**
     * Vrati parametr katedry UCITEL_TERMINY_JEN_PREDM
     */
    public String getUcitelTerminyJenPredm(String katedra);
    
    /**
     * Vrati parametr katedry KATEDRA_TERMINY_JEN_PRAC
     */
    public String getKatedraTerminyJenPrac(String katedra);
    
    /**
     * Vrati defaultni hodnotu blokace odhlaseni z terminu, pri nenalezeni -1 
     */
    public int getTermBlokOdhlaseniDefault(String katedra);
    
    /**
     * Vrati minimalni hodnotu blokace odhlaseni z terminu, pri nenalezeni -1 
     */
    public int getTermBlokOdhlaseniMin(String katedra);
    
    /**
     * Vrati maximalni hodnotu blokace odhlaseni z terminu, pri nenalezeni -1 
     */
    public int getTermBlokOdhlaseniMax(String katedra);
    
    /**
     * Vrati defaultni hodnotu blokace prihlaseni na termin, pri nenalezeni -1 
     */
    public int getTermBlokPrihlaseniDefault(String katedra);
    
    /**
     * Vrati minimalni hodnotu blokace prihlaseni na termin, pri nenalezeni -1 
     */
    public int getTermBlokPrihlaseniMin(String katedra);
    
    /**
     * Vrati maximalni hodnotu blokace prihlaseni na termin, pri nenalezeni -1 
     */
    public int getTermBlokPrihlaseniMax(String katedra);
    
    /**
     * Vrati JavaBean se vsemi informacemi o tom, zda je odhlaseni a prihlaseni blokovane nebo ne
     */
    public BlokaceTerminuBean getBlokaceTerminuBean(String katedra);
    
    /**
     * Vrati JavaBean s informacemi o pristupu ucitele k terminum a znamkovani pro danou katedru
     */
    public UcitelPristupZnamkovaniBean getUcitelPristupZnamkovaniBean(String katedra);
    
    /**
     * Vrati, zda je pracoviste podrazeznePracZkr podrazene pracovisti pracZkr
     * @param pracZkr
     * @param podrazeznePracZkr
     */
    public boolean isPodrazenePracoviste(String pracZkr, String podrazeznePracZkr);
}
