package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.SkupinaRozvrhovychAkci;
import cz.zcu.stag.rozvrheditor.logic.managers.RERozvrhovaAkceManager;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/**
 * Operace pro navrat po zmene planu skupiny akci (uplatneni vybranych planu
 * u vsech akci ve skupine)
 * 
 */
public class UndoSkupinaZmenaPlanu extends AbstractUndoOperation
{

    /** ID vazby SKRA zmenene skupiny */
    private long skraIdno;
    
    /** Puvodni plan skupiny akce */
    private Integer puvodniPlan;

    
    /**
     * Konstruktor
     * 
     * @param skraIdno ID skupiny akci
     * @param puvodniPlan Puvodni plan skupiny akci
     */
    public UndoSkupinaZmenaPlanu(long skraIdno, Integer puvodniPlan)
    {
        // Only the ID is kept, so the undo finds whatever group object the manager holds when the
        // undo runs.
        this.skraIdno = skraIdno;
        this.puvodniPlan = puvodniPlan;
    }
    

    @Override
    public String getPopis()
    {
        return "Změna plánu skupiny společně vyučovaných akcí";
    }


    /**
     * @see cz.zcu.stag.rozvrheditor.logic.undo.UndoOperation#doUndo()
     */
    @Override
    public UndoResult doUndo()
    {
        // Nastavim skupine puvodni plan akci a provedu zapis
        RERozvrhovaAkceManager rozvrhovaAkceManager = REStaticAccess.getInstance()
                .getReRozvrhovaAkceManager();
        SkupinaRozvrhovychAkci skupina = rozvrhovaAkceManager.getSkupinaAkci(skraIdno);
        // If the group no longer exists, nothing is restored, yet an UndoResult is still returned
        // as if the undo had been done.
        if (skupina != null)
        {
            // The saved plan may be null; it is written back as it is.
            skupina.setPlan(puvodniPlan);
            rozvrhovaAkceManager.ulozSkupinuAkci(skupina, null);
        }
        return new UndoResult(this);
    }
}
