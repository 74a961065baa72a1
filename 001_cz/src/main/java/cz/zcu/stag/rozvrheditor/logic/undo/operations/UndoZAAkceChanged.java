/*
 * Reverts a change to the forbidden-action list of one schedule action. getAktualniStav reads the
 * action's current list. provedNavrat deletes entries and adds entries back through the
 * forbidden-action manager taken from REStaticAccess, then reports this operation as the result.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.ZakazanaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.managers.REZakazanaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

import java.util.List;

/**
 * Undo zmenene zakazane akce
 * 
 */
public class UndoZAAkceChanged extends UndoEntityAkceChanged<ZakazanaAkce>
{

    /**
     * Konstruktor
     * @param puvodniStav
     * @param popisZmeny
     * @param akce
     */
    public UndoZAAkceChanged(List<ZakazanaAkce> puvodniStav, String popisZmeny, RozvrhovaAkce akce)
    {
        // The original list, the change description and the action are all handed to the base
        // class unchanged.
        super(puvodniStav, popisZmeny, akce);
    }

    /**
     * @see cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEntityAkceChanged#getAktualniStav()
     */
    @Override
    protected List<ZakazanaAkce> getAktualniStav()
    {
        // Vratim aktualni stav zakazanych akci z akce
        return akce.getZakazaneAkce().getItems();
    }

    /**
     * @see cz.zcu.stag.rozvrheditor.logic.undo.operations.UndoEntityAkceChanged#provedNavrat(java.util.List, java.util.List)
     */
    @Override
    protected UndoResult provedNavrat(List<ZakazanaAkce> coPridat, List<ZakazanaAkce> coOdebrat)
    {
        // Smazu odebirane zakazane akce a pridam puvodni
        REZakazanaAkceManager zakazanaAkceManager = REStaticAccess.getInstance()
                .getReZakazanaAkceManager();
        // Entries to drop are deleted for this action before any entry is added back.
        zakazanaAkceManager.smazZAList(coOdebrat, akce);
        zakazanaAkceManager.pridejZAList(akce, coPridat);

        // The result wraps this operation whatever the lists held, so empty lists still give a
        // normal result.
        return new UndoResult(this);
    }

}
