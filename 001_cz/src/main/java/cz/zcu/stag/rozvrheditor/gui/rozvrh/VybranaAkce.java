/*
 * Pairs a selected schedule action, which the constructors reject if null, with an optional GUI
 * counterpart. Equality and hashing use both, so the same action with a different or missing GUI
 * object is a different selection.
 */
package cz.zcu.stag.rozvrheditor.gui.rozvrh;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import org.springframework.util.Assert;

public class VybranaAkce {
    // GUI akce vybrane akce, muze byt null
    private GUIRozvrhAkce guiAkce;

    // vybrana rozvrhova akce, nikdy null
    private final RozvrhovaAkce akce;
    
    /**
     * Leaves guiAkce null, for a selection with no GUI object.
     */
    public VybranaAkce(RozvrhovaAkce akce) {
        Assert.notNull(akce, "Akce ve vybrane akci nesmi byt null!");
        this.akce = akce;
    }

    public VybranaAkce(GUIRozvrhAkce guiAkce, RozvrhovaAkce akce) {
        Assert.notNull(akce, "Akce ve vybrane akci nesmi byt null!");
        this.guiAkce = guiAkce;
        this.akce = akce;
    }

    public GUIRozvrhAkce getGuiAkce() {
        return guiAkce;
    }

    public RozvrhovaAkce getAkce() {
        return akce;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VybranaAkce that = (VybranaAkce) o;

        // No null check is needed because both constructors assert akce is non-null.
        if (!akce.equals(that.akce)) return false;
        if (guiAkce != null ? !guiAkce.equals(that.guiAkce) : that.guiAkce != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null guiAkce adds 0, so it matches equals, which treats two null GUI objects as equal.
        int result = guiAkce != null ? guiAkce.hashCode() : 0;
        result = 31 * result + akce.hashCode();
        return result;
    }
}
