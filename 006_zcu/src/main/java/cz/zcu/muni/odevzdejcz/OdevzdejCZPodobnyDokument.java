package cz.zcu.muni.odevzdejcz;

import cz.zcu.muni.MuniPodobnyDokument;
import cz.zcu.stag.beans.sp.OdevzdanaPraceFull;

/**
 * Podobný dokument z odevzdej.cz, rozšiřuje MuniPodobnyDokument o naši odevzdanou práci.
 */
public class OdevzdejCZPodobnyDokument extends MuniPodobnyDokument {
    
    /** plný záznam naší odevzdané práce */
    private OdevzdanaPraceFull nasePrace;

    /**
     * Null until set. It extends the shared similar-document data with our own submitted work.
     */
    public OdevzdanaPraceFull getNasePrace() {
        return nasePrace;
    }

    /**
     * Stores the reference as given, with no copy.
     */
    public void setNasePrace(OdevzdanaPraceFull nasePrace) {
        this.nasePrace = nasePrace;
    }
    
}
