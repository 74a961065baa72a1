package cz.zcu.stag.commons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Java bean containing the context for the portlet.
 */

public class StagPortletsJSR168ContextBean {
    /**
     * Not final, so the session key can be changed at run time.
     */
    public static String STAG_PORTLETS_JSR168_CONTEXT_BEAN = "StagPortletsJSR168ContextBean";
    private static String DEFAULT_LANGUAGE = "en";

    /** Certifikátové obory podle jazyka (klíč) */
    private HashMap certifikatoveOboryHM = null;
    /** Fakulty podle jazyka (klíč) */
    private HashMap fakultyHM = null;
    private String rokPredzapisu = null;
    
    /**
     * Smaže objekty v beanu.
     */
    public void setNull(){
    	certifikatoveOboryHM=null;
    	fakultyHM=null;
    }

    public HashMap getCertifikatoveOboryHM() {
        return certifikatoveOboryHM;
    }
    
    public void setCertifikatoveOboryHM(HashMap certifikatoveOboryHM) {
        this.certifikatoveOboryHM = certifikatoveOboryHM;
    }

    public ArrayList getCertifikatoveObory(Locale l) { 
        return getLocalizedData(certifikatoveOboryHM, l); 
    }
    
    public HashMap getFakultyHM() { return fakultyHM; }
    
    public void setFakultyHM(HashMap fakultyHM) {
        this.fakultyHM = fakultyHM;
    }
    
    public ArrayList getFakulty(Locale l) { return getLocalizedData(fakultyHM, l); }
    
    /**
     * Vrátí data pro jazyk lokalizace, jinak data pro výchozí jazyk.
     * @param hm
     * @param l lokalizace
     * @return
     */
    private ArrayList getLocalizedData(HashMap hm, Locale l) {
        ArrayList result = null;
        if (hm != null) {
            // Looks up the language code only, so en_US and en_GB share the same entry.
            if (hm.get(l.getLanguage()) != null) {
                result = (ArrayList)hm.get(l.getLanguage());
            } else {
                // May still return null when the default language has no data; a null locale
                // throws NullPointerException above.
                result = (ArrayList)hm.get(DEFAULT_LANGUAGE);
            }
        }
        return result;
    }

	public String getRokPredzapisu() {
		return rokPredzapisu;
	}

	public void setRokPredzapisu(String rokPredzapisu) {
		this.rokPredzapisu = rokPredzapisu;
	}
}
