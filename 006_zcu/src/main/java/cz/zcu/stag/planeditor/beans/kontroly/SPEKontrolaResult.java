/*
 * Collects the check findings for one visualization as a list of SPEKontrolaResultItem, skipping
 * duplicates as judged by the items' equals. Checks add items through the synchronized
 * addResultItem. getItems returns the live internal list, not a copy. Two results are equal when
 * their visualizations are equal, whatever items they hold.
 */
package cz.zcu.stag.planeditor.beans.kontroly;

import cz.zcu.stag.planeditor.beans.SPEVizualizace;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Vysledek kontroly. Obsahuje list vysledeku (vizualizaci (plan), kontrolu a referencni objekt)
 */
public class SPEKontrolaResult {
    private Logger logger = Logger.getLogger(SPEKontrolaResult.class);
    private boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Capacity 128 only presizes the list.
     */
    private List<SPEKontrolaResultItem> items = new ArrayList<SPEKontrolaResultItem>(128);
    private SPEVizualizace vizualizace;

    public SPEKontrolaResult(final SPEVizualizace vizualizace) {
        this.vizualizace = vizualizace;
    }

    /**
     * The duplicate test is a linear contains scan, so adding n items costs about n squared
     * comparisons. An item equal to one already stored, meaning the same visualization, reference
     * object and check, is dropped silently. The debug lines run only if debug was enabled when
     * this object was built.
     */
    public synchronized void addResultItem(final SPEKontrolaResultItem kontrolaResultItem) {
        if (isDebugEnabled) logger.debug("adding: " + items.contains(kontrolaResultItem) + kontrolaResultItem);
        if (isDebugEnabled) logger.debug(items.indexOf(kontrolaResultItem));

        if (items.contains(kontrolaResultItem)) {
            return;
        }

        items.add(kontrolaResultItem);
    }

    public SPEVizualizace getVizualizace() {
        return vizualizace;
    }

    public void setVizualizace(SPEVizualizace vizualizace) {
        this.vizualizace = vizualizace;
    }

    public void clear() {
        items.clear();
    }

    public List<SPEKontrolaResultItem> getItems() {
        return items;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SPEKontrolaResult that = (SPEKontrolaResult) o;

        if (vizualizace != null ? !vizualizace.equals(that.vizualizace) : that.vizualizace != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return vizualizace != null ? vizualizace.hashCode() : 0;
    }
}
