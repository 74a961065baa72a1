/*
 * Holds donor search criteria, an ID and a name, both as nullable objects.
 */
package cz.zcu.stag.dao.mobility;

import java.io.Serializable;

/**
 * JavaBean pro vyhledávání donátorů
 *
 *
 */
public class DonatorSearchBean implements Serializable {
    
    /** ID donátora (MODOIDNO) */
	private Long modoidno;
	
    /** Nazev donátora */
	private String nazev;
    
    /**
     * Sets both criteria back to null so the same instance can be reused for a new search.
     */
    public void clear(){
    	nazev=null;
    	modoidno=null;
    }

    public Long getModoidno() {
        return modoidno;
    }

    public void setModoidno(Long modoidno) {
        this.modoidno = modoidno;
    }

    public String getNazev() {
        return nazev;
    }

    public void setNazev(final String nazev) {
        this.nazev = nazev;
    }
}
