package cz.zcu.stag.rozvrheditor.logic.beans.cache;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import java.util.List;

/**
 * Popisuje, ktere skupiny (s poctem hodin) jsou v typAkci.
 * 
 */
public class TypAkceInfo {
    /**
     * May be null, which means this action type has no groups.
     */
    private List<GrupaInfo> grupaInfo;

    public TypAkceInfo(List<GrupaInfo> grupaInfo) {
        this.grupaInfo = grupaInfo;
    }

    /**
     * Grupy daneho typu akce. Muze byt null.
     * @return the grupaInfo
     */
    public List<GrupaInfo> getGrupaInfo() {
        return grupaInfo;
    }
    
    /**
     * A null list counts as zero groups.
     */
    public int getPocetGrup () {
        return grupaInfo == null ? 0 : grupaInfo.size();
    }

    /**
     * Vraci info grupy.
     * @param roakce
     * @return grupaInfo nebo null, pokud pro dane roakIdno nebo grupIdno takove grupaInfo neexistuje.
     */
    public GrupaInfo findForRoakce (final RozvrhovaAkce roakce) {
        // Matches on the group id or, for ungrouped entries, on the action id. An action with both
        // ids null never matches.
        if (grupaInfo != null) {
            for (GrupaInfo gi: grupaInfo) {
                if (roakce.getGrupIdno() != null && roakce.getGrupIdno().equals (gi.getGrupIdno())
                        || roakce.getRoakIdno() != null && roakce.getRoakIdno().equals (gi.getRoakIdno())) {
                    return gi;
                }
            }
        }
        return null;
    }

    /**
     * Sums pocetVGrupe over all groups; a null list gives 0.
     */
    public int getPocetAkci() {
        int result = 0;
        if (grupaInfo != null) {
            for (GrupaInfo gi: grupaInfo) {
                result += gi.getPocetVGrupe();
            }
        }
        return result;
    }
}
