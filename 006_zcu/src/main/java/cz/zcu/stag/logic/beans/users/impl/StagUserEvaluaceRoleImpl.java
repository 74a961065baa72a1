package cz.zcu.stag.logic.beans.users.impl;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

/**
 * Uživatelská role pro modul evaluací - speciální roly, které mají nějaké speciální možnosti - vidí dobrovolně nezveřejněné hodnocení.
 *
 * @see cz.zcu.stag.logic.beans.users.impl.StagUserUcitelRoleImpl
 * @see cz.zcu.stag.beans.users.StagUserUcitelRole
 */
public class StagUserEvaluaceRoleImpl extends StagUserUcitelRoleImpl {
    /** Jestliže se jedná o zastupující evaluační roli, tak se následně ta zastupovaná zobrazí na přepínání rolí. */
    private boolean zastupujici;

    /**
     * Základní konstruktor předající roli.
     *
     * @param role role toho uživatele
     */
    public StagUserEvaluaceRoleImpl(final KeyValueLocalized role) {
        // The superclass constructor rejects a null role.
        super(role);
    }

    @Override
    public boolean isEvaVedouciKatedry() {
        return isIdRole("VK");
    }

    @Override
    public boolean isEvaProrektor() {
        return isIdRole("EPR");
    }

    @Override
    public boolean isEvaDekan() {
        return isIdRole("DE");
    }

    @Override
    public String getIdentifikatorRole() {
        // The suffix keeps evaluation roles apart from the ordinary role with the same key and
        // user name. Example: "VK_ab123_EVA_" for a plain role and "VK_ab123_EVA_ZAST" for a
        // deputising one.
        return super.getIdentifikatorRole() + "_EVA_" + (zastupujici ? "ZAST" : "");
    }

    @Override
    public boolean isEvaluacniRole() {
        return true;
    }

    @Override
    public boolean isEvaluacniZastupujiciRole() {
        return zastupujici;
    }

    /**
     * Nastavení flagu, jestli se jedná o zastupující evaluační roli nebo ne.
     *
     * @param zastupujici jestli se jedná o zastupující evaluační roli
     */
    public void setZastupujici(final boolean zastupujici) {
        this.zastupujici = zastupujici;
    }

    @Override
    public String toString() {
        return "StagUserEvaluaceRoleImpl{" +
                "zastupujici=" + zastupujici +
                "} " + super.toString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The zastupujici flag also takes part in equality, so the plain and deputising variants
        // of one role are different objects.
        if (!(o instanceof StagUserEvaluaceRoleImpl)) return false;
        if (!super.equals(o)) return false;
        final StagUserEvaluaceRoleImpl that = (StagUserEvaluaceRoleImpl) o;
        if (zastupujici != that.zastupujici) return false;
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 31 * result + (zastupujici ? 1 : 0);
        return result;
    }
}
