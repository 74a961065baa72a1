package cz.zcu.stag.rwdao.podanistudentu.bean;

import lombok.Data;

/**
 * Zpracovatel písemností
 * 
 */
@Data
public class PisemnostiZpracovatelBean {
    /**
     * Křestní jméno
     */
    private String jmeno;

    /**
     * Příjmení
     */
    private String prijmeni;

    /**
     * Identifikátor učitele
     */
    private String ucitidno;
}
