package cz.zcu.stag.commons.vykon.mereni;

import cz.zcu.stag.commons.vykon.VykonDatabazeInfo;

/**
 * Hlavní rodič všech měřících testů
 * 
 * <br />
 */
public abstract class Mereni {

    /**
     * Inicializace mìøícího testu
     */
    public abstract void myInit(VykonDatabazeInfo vykonDatabazeInfo);

    /**
     * Spuštìní mìøícího testu
     */
    public abstract void myRun(VykonDatabazeInfo vykonDatabazeInfo);
    
}
