package cz.zcu.stag.planeditor.beans.kontroly.vyloucene_predmety;

import cz.zcu.stag.planeditor.beans.PredmetVarianta;
import cz.zcu.stag.planeditor.beans.SPEUmisteniPredmetuVBloku;
import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrola;
import cz.zcu.stag.planeditor.beans.kontroly.SPEKontrolaResultItem;

/**
 * Result for a subject placed in the plan before (or in the same term as) a subject that
 * excludes it.
 */
public class KontrolaVyloucenychPoradiResultItem extends SPEKontrolaResultItem {

    private PredmetVarianta vylouceny;

    @Override
    public String getUroven() {
        return "Předmět";
    }

    /**
     * vylouceny is the excluded variant placed out of order.
     */
    public KontrolaVyloucenychPoradiResultItem(final String text, final SPEVizualizace vizualizace, final SPEKontrola kontrola, final SPEUmisteniPredmetuVBloku referencni, final PredmetVarianta vylouceny) {
        super(referencni, text, vizualizace, kontrola);
        this.vylouceny = vylouceny;
    }

    public PredmetVarianta getVylouceny() {
        return vylouceny;
    }

    /**
     * Equality adds the excluded variant to the base comparison.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        KontrolaVyloucenychPoradiResultItem that = (KontrolaVyloucenychPoradiResultItem) o;

        if (vylouceny != null ? !vylouceny.equals(that.vylouceny) : that.vylouceny != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (vylouceny != null ? vylouceny.hashCode() : 0);
        return result;
    }
}
