package cz.zcu.stag.commons.ztotozneni;

import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniIdentifikatorOsoby;
import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;

/**
 * Definuje napojeni na externi system pro ztotozneni osob.
 */
public interface ZtotozneniSystem {

    /**
     * Name under which the system is registered. It must match the system code stored in the
     * context and be unique among the beans.
     */
    String getNazev();

    /**
     * Je tento system povoleny?
     */
    boolean isSupported();

    /**
     * Je tento system schopny zkontrolovat stav ztotozneni,
     * pokud uzivatel opusti prohlizec a nedojde k presmerovani zpatky.
     */
    boolean isStavUpdateSupported();

    /**
     * Ma se stav ztotozneni ukladat u nas do lokalni databaze?
     */
    boolean isUkladatStavZtotozneni();

    /**
     * Zahaj pokus o ztotozneni
     * @return data potrebna pro presmerovani
     */
    ZtotozneniOsoby inicializujZtotozneniOsoby(ZtotozneniIdentifikatorOsoby identifikatorOsoby, String returnUrl);

    /**
     * Zjisti aktualni stav probihajiciho ztotozneni na vzdalenem systemu.
     */
    ZtotozneniOsoby aktualizujZtotozneniOsoby(ZtotozneniOsoby dispatchingStav, ZtotozneniIdentifikatorOsoby identifikatorOsoby);
}
