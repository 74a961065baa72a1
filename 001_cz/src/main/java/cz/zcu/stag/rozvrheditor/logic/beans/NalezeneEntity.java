/*
 * Keeps the search-result history as a stack of at most MAX_LEVELS levels, each holding found
 * entities, the chosen one and the actions picked in it. addNewLevel and removeLevels leave the
 * receiver unchanged and work on a copy made through copyFrom, which duplicates each level's lists
 * but shares the entities. vyhodNeplatneVObdobi and fullyLoadAll change this instance in place.
 * The level list is saved and loaded through XMLUtils.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.stag.rozvrheditor.logic.beans.search.RozvrhSearchCriterium;
import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * Obsahuje entity které byly vybrány v hledátku, včetně výběru vybrané akce.
 * 
 */
public class NalezeneEntity implements SerializableToXML {

    public static final int MAX_LEVELS = 2;
    private List<NalezeneEntityLevel> levels = new ArrayList<NalezeneEntityLevel>(MAX_LEVELS);

    public NalezeneEntity() {
    }

    public NalezeneEntity(NalezeneEntity nalezeneEntity) {
        copyFrom(nalezeneEntity);
    }

    public NalezeneEntity(List<SearchableToRozvrh> list) {
        levels.add(new NalezeneEntityLevel(list));
    }

    public NalezeneEntity(List<SearchableToRozvrh> list, SearchableToRozvrh selectedEntity) {
        levels.add(new NalezeneEntityLevel(list, selectedEntity));
    }

    /**
     * Returns a copy with level added. An empty copy first gets an empty level, and an empty last
     * entity list is seeded with aktualniRozvrh when one is given. Below MAX_LEVELS the chosen
     * actions are stored on the current last level and level is appended. At the limit, level
     * replaces index 1 and vybraneAkce is not stored. Example: one level becomes two; two levels
     * stay two with the second replaced. The passed level object itself is added, not a copy.
     */
    public NalezeneEntity addNewLevel(NalezeneEntityLevel level, List<RozvrhovaAkce> vybraneAkce, RozvrhSearchCriterium aktualniRozvrh) {
        NalezeneEntity result = new NalezeneEntity(this);
        if (result.levels.size() == 0) {
            ArrayList<SearchableToRozvrh> entityList = new ArrayList<SearchableToRozvrh>(1);
            result.getLevels().add(new NalezeneEntityLevel(entityList));
        }
        List<SearchableToRozvrh> lastEntityList = result.levels.get(result.levels.size() - 1).getEntityList();
        if (lastEntityList.size() == 0 && aktualniRozvrh != null) {
            lastEntityList.add(aktualniRozvrh);
        }
        if (result.levels.size() < MAX_LEVELS) {
            result.getActualLevel().setVybraneAkce(vybraneAkce);
            result.levels.add(level);
        } else {
            result.levels.set(1, level);
        }
        return result;
    }

    /**
     * Remove last N levels
     * 
     * @param levelCount
     * @return copy without the removed levels
     */
    public NalezeneEntity removeLevels(int levelCount) {
        NalezeneEntity result = new NalezeneEntity(this);
        // Stops once the copy is empty, so a count above the size leaves no levels, and a count of
        // zero or less returns an unchanged copy.
        for (int i = 0; result.levels.size() > 0 && i < levelCount; i++) {
            result.levels.remove(result.levels.size() - 1);
        }
        return result;
    }

    private void copyFrom(NalezeneEntity source) {
        // Clearing first makes a null source give an empty history.
        levels.clear();
        if (source == null) {
            return;
        }
        for (NalezeneEntityLevel srcLevel : source.levels) {
            levels.add(new NalezeneEntityLevel(srcLevel));
        }
    }

    /**
     * Ve vsech levelech plne nacte entity, pokud je jejich nactena verze neuplna.
     */
    public void fullyLoadAll() {
        for (NalezeneEntityLevel level : levels) {
            level.fullyLoadAll();
        }

    }

    /**
     * Vyhodi z nalezeneEntity vsechny nevyhovujici entity a zpetne vyhodi neplatne nasledne levely. 
     */
    public void vyhodNeplatneVObdobi() {
        entityCycle:for (int i = 0; i < levels.size(); i++) {
            NalezeneEntityLevel level = levels.get(i);
            level.vyhodNeplatneVObdobi();
            // At the first level left without a selection, all deeper levels are removed and the
            // loop stops; that level itself is kept. Example: if the first of two levels loses its
            // selection, only the first level remains.
            if (level.getSelectedEntity() == null) {
                for(int j = levels.size() - 1; j > i; j--) {
                    levels.remove(j);
                }
                break entityCycle; // pokud je v tomto levelu nevyhovujici, nema cenu pokracovat
            }

        }

    }

    public NalezeneEntityLevel getActualLevel() {
        return levels.isEmpty() ? null : levels.get(levels.size() - 1);
    }

    /**
     * Returns the live list, and addNewLevel adds to it directly.
     */
    public List<NalezeneEntityLevel> getLevels() {
        return levels;
    }

    @Override
    public void loadFromElement(Element element) {
        XMLUtils.loadListFromXML(element.element("levels"), levels);
    }

    @Override
    public void saveToElement(Element element) {
        XMLUtils.saveListToXML(element.addElement("levels"), levels);
    }

}
