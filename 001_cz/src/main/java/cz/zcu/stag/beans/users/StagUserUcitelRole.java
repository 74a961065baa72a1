package cz.zcu.stag.beans.users;

import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;

/**
 * A teacher role. getUcitIdno is a primitive long, and the faculty and department come both as
 * abbreviations and as code-list items.
 */
public interface StagUserUcitelRole extends StagUserRole {

    /**
     * IDNO učitele
     */
    public long getUcitIdno();

    /**
     * Zkratka fakulty.
     */
    @Override
    public String getFakulta();

    /**
     * Položka z číselníku fakulta.
     */
    public KeyValueLocalized getFakultaCiselnikItem();

    /**
     * Katedra učitele.
     */
    @Override
    public String getKatedra();

    /**
     * Položka z číselníku katedra.
     */
    public KeyValueLocalized getKatedraCiselnikItem();

}
