package cz.zcu.muni.thesescz;

import cz.zcu.muni.MuniPodobnyDokument;
import cz.zcu.stag.kvalifprace.KvalifikacniPrace;

/**
 * Podobny dokument z Theses.CZ, pripadne s odkazem na nasi praci.
 */
public class ThesesCZPodobnyDokument extends MuniPodobnyDokument {

    /** Pokud je v informacich o plagiatorstvi nejaky nas dokument, tak sem nacitame i informace o nem. Jinak je NULL.*/
    private KvalifikacniPrace nasePrace;

    /**
     * Null unless a similar document's URL pointed to one of our theses and it was found by
     * adipIdno.
     */
    public KvalifikacniPrace getNasePrace() {
        return nasePrace;
    }

    public void setNasePrace(KvalifikacniPrace nasePrace) {
        this.nasePrace = nasePrace;
    }

}
