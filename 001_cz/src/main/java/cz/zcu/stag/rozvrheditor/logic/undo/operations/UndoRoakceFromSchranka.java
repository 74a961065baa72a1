package cz.zcu.stag.rozvrheditor.logic.undo.operations;

import cz.zcu.stag.rozvrheditor.gui.tools.ToolAkceList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityList;
import cz.zcu.stag.rozvrheditor.logic.beans.search.StagEntityLists;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StagEntity;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.logic.undo.AbstractUndoOperation;
import cz.zcu.stag.rozvrheditor.logic.undo.UndoResult;

/**
 * Undoes the removal of an action from a clipboard folder by inserting it back at its old
 * position. It keeps the reference it was given, not a clone.
 */
public class UndoRoakceFromSchranka extends AbstractUndoOperation {
    /**
     * Rozvrhová akce, kterou má jít vrátit zpět
     */
    private RozvrhovaAkce roakce;

    /**
     * Název složky, kde se nacházela daná akce
     */
    private String nazevListu;
    /**
     * Na jakém indexu (pozici) ve složce se nacházela
     */
    private int poziceVListu;

    public UndoRoakceFromSchranka() {
    }

    public UndoRoakceFromSchranka(RozvrhovaAkce roakce, String nazevListu, int poziceVListu) {
        this.roakce = roakce;
        this.nazevListu = nazevListu;
        this.poziceVListu = poziceVListu;
    }

    @Override
    public String getPopis() {
        return "Odebrání akce ze schránky";
    }

    @Override
    public UndoResult doUndo() {
        // seznamy složek schránky s rozvrhovými akcemi
        StagEntityLists stagEntityLists = REStaticAccess.getInstance().getReEntityManager().getStagEntityLists(StagEntity.ENTITY_TYPE_ROAKCE);

        // The folder is found by name, so a renamed or deleted folder makes the undo fail.
        StagEntityList byName = stagEntityLists.findByName(nazevListu);
        if (byName == null) {
            return new UndoResult("Nelze vrátit rozvrhovou akci (roakIdno = " + roakce.getRoakIdno() +
                    ") do schránky, ve schránce již neexistuje složka s názvem '" + nazevListu + "'", this);
        }

        // pokud daný seznam již neobsahuje tolik položek, tak vložím prvek na poslední místo
        int index = poziceVListu;
        // Clamps the position to the end; for example, old position 7 in a folder that now holds 4
        // items inserts at index 4.
        if (index > byName.size()) {
            index = byName.size();
        }

        byName.add(index, roakce);

        ToolAkceList toolAkceList = REStaticAccess.getInstance().getToolAkceList();

        // pokud zrovna nemám vybraný daný seznam, tak jej vyberu a obnovím (= zobrazím) jeho nový obsah
        if (!byName.equals(toolAkceList.getVybranaSlozka())) {
            toolAkceList.nastavVybranaSlozka(byName);
        }
        toolAkceList.refreshTable();

        return new UndoResult(this);
    }
}
