/*
 * Stores one step of the search history: the entities found for a criterion, the entity picked
 * from them and the timetable actions selected while this step was current. It can replace partly
 * loaded entities with fully loaded ones and drop entities that the managers reached through
 * REStaticAccess no longer find. The list and the selection are saved and loaded as primary-key
 * references through XMLUtils.
 */
package cz.zcu.stag.rozvrheditor.logic.beans;

import cz.zcu.stag.rozvrheditor.logic.beans.search.SearchableToRozvrh;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.DenVTydnu;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.KalendarItem;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Krouzek;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Mistnost;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.PredmetVarianta;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Rocnik;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.StudijniPlan;
import cz.zcu.stag.rozvrheditor.logic.beans.stag.Ucitel;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.Element;

/**
 * Level entit nalezených podle vybraného kritéria.
 * 
 */
public class NalezeneEntityLevel implements SerializableToXML {

    /**
     * fullyLoadAll and loadFromElement change this list in place, so it must be modifiable.
     */
    private List<SearchableToRozvrh> entityList;
    private SearchableToRozvrh selectedEntity;
    private List<RozvrhovaAkce> vybraneAkce;

    public NalezeneEntityLevel() {
        // Starts with an empty modifiable list so loadFromElement can fill it.
        this.entityList = new ArrayList<SearchableToRozvrh>(0);
    }
    
    /**
     * Stores the given list itself, not a copy, so later changes to that list show in this level.
     */
    public NalezeneEntityLevel(List<SearchableToRozvrh> entityList) {
        this.entityList = entityList;
    }

    public NalezeneEntityLevel(List<SearchableToRozvrh> entityList, SearchableToRozvrh selectedEntity) {
        this.entityList = entityList;
        this.selectedEntity = selectedEntity;
    }

    /**
     * Copies both lists shallowly: the list objects are new, but the entities and actions are
     * shared with the source.
     */
    public NalezeneEntityLevel(NalezeneEntityLevel srcLevel) {
        this.entityList = new ArrayList<SearchableToRozvrh>(srcLevel.getEntityList());
        this.selectedEntity = srcLevel.selectedEntity;
        this.vybraneAkce = srcLevel.vybraneAkce == null ? null : new ArrayList<RozvrhovaAkce>(srcLevel.vybraneAkce);
    }

    public List<SearchableToRozvrh> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<SearchableToRozvrh> entityList) {
        this.entityList = entityList;
    }

    public List<RozvrhovaAkce> getVybraneAkce() {
        return vybraneAkce;
    }

    public void setVybraneAkce(List<RozvrhovaAkce> vybraneAkce) {
        this.vybraneAkce = vybraneAkce;
    }

    public SearchableToRozvrh getSelectedEntity() {
        return selectedEntity;
    }

    public void setSelectedEntity(SearchableToRozvrh selectedEntity) {
        this.selectedEntity = selectedEntity;
    }

    /**
     * Plně načte všechny nalezené entity i vybranou entitu, pokud je jejich načtená verze neúplná.
     */
    public void fullyLoadAll() {
        // Each partly loaded entity is replaced at its own index by the instance from
        // getFullyLoadedInstance, so the list order is kept.
        for (int i = 0; i < entityList.size(); i++) {
            SearchableToRozvrh ent = entityList.get(i);
            if (!ent.isFullyLoaded()) {
                ent = (SearchableToRozvrh) ent.getFullyLoadedInstance(REStaticAccess.getInstance());
                entityList.set(i, ent);
            }
        }
        // The selection is upgraded through its own call, separately from the list.
        if (selectedEntity != null) {
            if (!selectedEntity.isFullyLoaded()) {
                selectedEntity = (SearchableToRozvrh) selectedEntity.getFullyLoadedInstance(REStaticAccess.getInstance());
            }
        }
    }

    /**
     * Z nalezenych entit vyhodi ty, ktere uz manazery nenajdou, a zrusi vyber neplatne vybrane entity.
     */
    public void vyhodNeplatneVObdobi() {
        // Builds a new list instead of removing from the old one. DenVTydnu, KalendarItem and
        // Rocnik entries are always kept. PredmetVarianta, Krouzek, Mistnost, StudijniPlan and
        // Ucitel entries are kept only when their manager still returns them by key. Any other
        // type is dropped.
        List<SearchableToRozvrh> nove = new ArrayList<SearchableToRozvrh>(entityList.size());
        for (SearchableToRozvrh item : entityList) {
            if (item instanceof DenVTydnu) {
                //nikdy nevyhazujeme DenVTydnu
                nove.add(item);
            } else if (item instanceof KalendarItem) {
                nove.add(item);
            } else if (item instanceof Rocnik) {
                nove.add(item);
            } else if (item instanceof PredmetVarianta && REStaticAccess.getInstance().getRePredmetManager().getPredmet(((PredmetVarianta) item).getPracZkr(), ((PredmetVarianta) item).getZkrPredm()) != null) {
                nove.add(item);
            } else if (item instanceof Krouzek && REStaticAccess.getInstance().getReKrouzekManager().getKrouzek(((Krouzek) item).getKod()) != null) {
                nove.add(item);
            } else if (item instanceof Mistnost && REStaticAccess.getInstance().getReMistnostManager().getMistnost(((Mistnost) item).getZkrBudovy(), ((Mistnost) item).getCisloMistnosti()) != null) {
                nove.add(item);
            } else if (item instanceof StudijniPlan && REStaticAccess.getInstance().getRePlanManager().getPlan(((StudijniPlan) item).getStplIdno()) != null) {
                nove.add(item);
            } else if (item instanceof Ucitel && REStaticAccess.getInstance().getReUcitelManager().getUcitel(((Ucitel) item).getUcitIdno()) != null) {
                nove.add(item);
            }
        }
        entityList = nove;
        // The selection survives only if an equal entity is still in the filtered list; otherwise
        // it becomes null, and NalezeneEntity then cuts the deeper levels.
        selectedEntity = selectedEntity == null ? null : (entityList.contains(selectedEntity) ? selectedEntity : null);
    }

    @Override
    public void saveToElement(Element element) {
        if (element == null) {
            return;
        }
        // Only primary keys of the entity list and of the selection are written; vybraneAkce is
        // not saved.
        XMLUtils.saveListPKToXML(element.addElement("entityList"), entityList);
        if (selectedEntity != null) {
            XMLUtils.savePKEntityToXML(element.addElement("selectedEntity"), selectedEntity);
        }
    }

    @Override
    public void loadFromElement(Element element) {
        if (element == null) {
            return;
        }
        // Fills the existing entityList instead of replacing it.
        XMLUtils.loadListPKFromXML(element.element("entityList"), entityList);
        Element el = element.element("selectedEntity");
        if (el != null) {
            this.selectedEntity = (SearchableToRozvrh) XMLUtils.loadPKEntityFromXML(el);
        } else {
            selectedEntity = null;
        }
    }
}
