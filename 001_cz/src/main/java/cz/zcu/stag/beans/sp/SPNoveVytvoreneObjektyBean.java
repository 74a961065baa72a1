/*
 * Carries three lists of Long ids; each getter returns its live list, not a copy, so callers fill
 * it in place.
 */
package cz.zcu.stag.beans.sp;

import java.util.ArrayList;
import java.util.List;

/**
 * Slouzi pro predavani informace o novych vytvorenych objektech.
 */
public class SPNoveVytvoreneObjektyBean {

    /**
     * Never null: each list is set here and no setter replaces it.
     */
    private List<Long> noveSkupIdno = new ArrayList<Long>(0);
    private List<Long> noveBlokIdno = new ArrayList<Long>(0);
    private List<Long> noveTemaIdno = new ArrayList<Long>(0);

    public List<Long> getNoveSkupIdno() {
        return noveSkupIdno;
    }

    public List<Long> getNoveBlokIdno() {
        return noveBlokIdno;
    }

    public List<Long> getNoveTemaIdno() {
        return noveTemaIdno;
    }
}
