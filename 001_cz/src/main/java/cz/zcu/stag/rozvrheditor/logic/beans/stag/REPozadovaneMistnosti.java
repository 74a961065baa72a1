/*
 * Wraps a list of room requirements and decides whether a room satisfies at least one of them,
 * with a null or empty list accepting every room.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.stag;

import cz.zcu.stag.rozvrheditor.core.CommonProgramSettings;

import java.util.List;

public abstract class REPozadovaneMistnosti {
    protected List<REPozadovanaMistnost> items;

    public REPozadovaneMistnosti(List<REPozadovanaMistnost> items) {
        this.items = items;
    }

    public List<REPozadovanaMistnost> getItems() {
        return items;
    }

    /**
     * Metoda urci, zda dana mistnost vyhovuje alespon jednomu pozadavku. Bez pozadavku vyhovuje kazda mistnost.
     * @param mistnost
     */
    public boolean vyhovujeTatoMistnost(Mistnost mistnost) {
        // When the setting to ignore unapproved requirements is on, only authorized items are
        // tested, so a list whose items are all unauthorized accepts no room, unlike an empty
        // list.
        if(items == null || items.size() == 0) return true;

        CommonProgramSettings commonProgramSettings = CommonProgramSettings.getInstance();
        for(REPozadovanaMistnost rePozadovanaMistnost : items) {
            if(!commonProgramSettings.isIgnorovatNeschvalenePozadavky() || rePozadovanaMistnost.jeAutorizovano()) {
                if(rePozadovanaMistnost.vyhovujeTatoMistnost(mistnost)) return true;
            }
        }
        return false;
    }

}
