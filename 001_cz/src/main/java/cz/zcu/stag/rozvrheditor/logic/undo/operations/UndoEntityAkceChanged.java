/*
 * Generic undo for a list of entities tied to a RozvrhovaAkce. It keeps the list from before the
 * change and, at undo time, compares it with the current list the subclass fetches through
 * getAktualniStav. The two one-way differences go to the subclass's provedNavrat, which adds back
 * what disappeared and removes what appeared. Undo stops early with an error if the manager no
 * longer finds the action by its roakIdno.
 */
package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

import java.util.ArrayList;
import java.util.List;

/** Spolecny predek undo operaci, ktere vraceji seznam entit navazanych na akci
 * do puvodniho stavu: zjisti, co pribylo a co ubylo, a potomek to vrati zpet. */
public abstract class UndoEntityAkceChanged<E> extends AbstractUndoOperation {

	protected RozvrhovaAkce akce;
	private List<E> puvodniStav;
	private String popisZmeny;

	public UndoEntityAkceChanged(List<E> puvodniStav, String popisZmeny, RozvrhovaAkce roakce) {
		this.popisZmeny = popisZmeny;
		this.akce = roakce;
		this.puvodniStav = puvodniStav;
	}
	
	@Override
	public final String getPopis() {
		return "Akce " + akce.getShortDescription() + ", " + popisZmeny;
	}

	protected abstract List<E> getAktualniStav();
	protected abstract UndoResult provedNavrat(List<E> coPridat, List<E> coOdebrat);
	
	@Override
	public final UndoResult doUndo() {
		RERozvrhovaAkceManager rozvrhovaAkceManager = REStaticAccess.getInstance().getReRozvrhovaAkceManager();
		RozvrhovaAkce akceTest = rozvrhovaAkceManager.getRozvrhovaAkce(akce.getRoakIdno());
		if(akceTest == null) {
			return new UndoResult("Nelze vzít zpět, akce (" + akce.getShortDescription() 
				+ ") již není v databázi.", this);
		}

		List<E> aktualniList = getAktualniStav();
		// Example: original [A, B] and current [B, C] give odebrat [C] and pridat [A].
		List<E> odebrat = zjistiCoPribylo(puvodniStav, aktualniList);
		List<E> pridat = zjistiCoPribylo(aktualniList, puvodniStav);
		
		return provedNavrat(pridat, odebrat);
	}
	
	/**
	 * Returns the elements of list2 that list1 does not contain, compared through contains. A null
	 * list1 makes all of list2 count as new and returns list2 itself rather than a new list; a
	 * null list2 yields an empty list.
	 */
	private static <E> List<E> zjistiCoPribylo(List<E> list1, List<E> list2) {
		List<E> result = new ArrayList<E>(4);
		
		if(list1 == null) {
			if(list2 == null) return result;
			else return list2;
		}
		
		if(list2 == null) {
			return result;
		}
		
		for(E en : list2) {
			if(!list1.contains(en)) {
				result.add(en);
			}
		}
		
		return result;
	}
}
