/*
 * Pairs a finished Rozvrh with its display settings, the manager that produced it, and view flags
 * such as whether to show a filter above the grid and where that filter submits. It either
 * receives a ready schedule or asks the manager to build one from query parameters, turning an
 * overflow error into a localized message.
 */
package cz.zcu.stag.commons.rozvrh;

import cz.zcu.stag.commons.rozvrh.input.RozvrhInputParam;
import cz.zcu.stag.commons.rozvrh.manager.RozvrhManager;
import cz.zcu.wrappers.GenericURL;

/**
 * @see Rozvrh
 */
@SuppressWarnings({"UnusedDeclaration"})
public class RozvrhForShow {
    private Rozvrh rozvrh;
    private RozvrhShowParam rozvrhShowParam;
    private boolean zobrazitFiltrNadRozvrhem = false;
    private GenericURL filterSubmitURL;
    private boolean obsahujeZapsaneZakazaneAkce = false;
    // Transient, so it is left out when the object is serialized.
    private transient RozvrhManager rozvrhManager;

    // Leaves every reference null; both flags stay false.
    public RozvrhForShow() {
    }

    public RozvrhForShow(Rozvrh rozvrh, RozvrhShowParam rozvrhShowParam, RozvrhManager rozvrhManager) {
        this.rozvrh = rozvrh;
        this.rozvrhShowParam = rozvrhShowParam;
        this.rozvrhManager = rozvrhManager;
    }

    // The manager's too-many-items error is rethrown with a localized message from the display
    // parameters' resources, filled with the item count and the allowed maximum; a null
    // rozvrhManager throws NullPointerException.
    public RozvrhForShow(RozvrhInputParam rozvrhInputParam, RozvrhShowParam rozvrhShowParam, RozvrhManager rozvrhManager) throws RozvrhTooManyItemsException {
        this.rozvrhShowParam = rozvrhShowParam;
        this.rozvrhManager = rozvrhManager;
        try {
            this.rozvrh = rozvrhManager.getRozvrh(rozvrhInputParam);
        } catch (RozvrhTooManyItemsException e) {
            throw new RozvrhTooManyItemsException(rozvrhShowParam.getResourceInfo().getFormattedString("prohlizeni.rozvrh.too.many.items", new Object[]{"" + e.getAkci(), "" + e.getMaximum()}));
        }
    }

    /**
     * @return data k zobrazení akcí k rozvrhu
     */
    public Rozvrh getRozvrh() {
        return rozvrh;
    }

    public RozvrhShowParam getRozvrhShowParam() {
        return rozvrhShowParam;
    }

    public boolean isObsahujeZapsaneZakazaneAkce() {
        return obsahujeZapsaneZakazaneAkce;
    }

    public void setObsahujeZapsaneZakazaneAkce(boolean obsahujeZapsaneZakazaneAkce) {
        this.obsahujeZapsaneZakazaneAkce = obsahujeZapsaneZakazaneAkce;
    }

    public RozvrhManager getRozvrhManager() {
        return rozvrhManager;
    }

    public boolean isZobrazitFiltrNadRozvrhem() {
        return zobrazitFiltrNadRozvrhem;
    }

    public void setZobrazitFiltrNadRozvrhem(boolean zobrazitFiltrNadRozvrhem) {
        this.zobrazitFiltrNadRozvrhem = zobrazitFiltrNadRozvrhem;
    }

    public GenericURL getFilterSubmitURL() {
        return filterSubmitURL;
    }

    public void setFilterSubmitURL(GenericURL filterSubmitURL) {
        this.filterSubmitURL = filterSubmitURL;
    }

    @Override
    public String toString() {
        return "RozvrhForShow{" +
                "rozvrh=" + rozvrh +
                ", rozvrhShowParam=" + rozvrhShowParam +
                '}';
    }
}
