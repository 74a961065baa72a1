/*
 * Wraps a base schedule search criterion together with an optional filter on schedule events. The
 * caption and export key come from the base, and the caption gets a suffix when the filter is
 * active. It has two XML forms: saveToElement and loadFromElement store the filter in full and
 * skip null parts. savePKToElement and loadPKFromElement write both parts unconditionally through
 * the primary-key helpers. Each pair must be used together, because the filter is written
 * differently in each form.
 */
package cz.zcu.stag.rozvrheditor.logic.beans.search;

import cz.zcu.stag.rozvrheditor.logic.beans.PrimaryKeySerializable;
import cz.zcu.stag.rozvrheditor.logic.beans.SerializableToXML;
import cz.zcu.stag.rozvrheditor.logic.managers.REStaticAccess;
import cz.zcu.stag.rozvrheditor.utils.XMLUtils;

import java.io.Serializable;

import org.dom4j.Element;
import org.springframework.util.Assert;

/**
 * Obal na vyhledavaci kriterium, ktere muze zahrnovat i nejake doplnkove informace k vyhledavani
 * v rozvrhovych akcich.
 */
public class RozvrhSearchCriterium implements Serializable, SerializableToXML, SearchableToRozvrh {
    /**
     * The argument constructors require this; after the no-argument constructor, getFilterCaption,
     * getPrimaryKeyForExport, equals and hashCode need it set by a load first.
     */
    private SearchableToRozvrh baseCriterium;

    /**
     * Optional; null means no event filter.
     */
    private RozvrhovaAkceFilter roakceFilter;


    public RozvrhSearchCriterium() {
    }

    public RozvrhSearchCriterium(SearchableToRozvrh baseCriterium) {
        Assert.notNull(baseCriterium, "Zakladni kriterium pro rozvrh nesmi byt null!");
        this.baseCriterium = baseCriterium;
    }

    public RozvrhSearchCriterium(SearchableToRozvrh baseCriterium, RozvrhovaAkceFilter roakceFilter) {
        Assert.notNull(baseCriterium, "Zakladni kriterium pro rozvrh nesmi byt null!");
        this.baseCriterium = baseCriterium;
        this.roakceFilter = roakceFilter;
    }

    public String getFilterCaption() {
        // Example: a base caption "X" with a non-empty filter gives "X s filtrem RA"; a null or
        // empty filter gives just "X".
        if (roakceFilter == null || roakceFilter.isEmptySearch()) {
            return baseCriterium.getFilterCaption();
        }
        return baseCriterium.getFilterCaption() + " s filtrem RA";
    }

    public String getPrimaryKeyForExport() {
        return baseCriterium.getPrimaryKeyForExport();
    }

    public SearchableToRozvrh getBaseCriterium() {
        return baseCriterium;
    }

    public RozvrhovaAkceFilter getRoakceFilter() {
        return roakceFilter;
    }

    @Override
    public String toString() {
        return "RozvrhSearchCriterium{" +
                "baseCriterium=" + baseCriterium +
                ", roakceFilter=" + roakceFilter +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RozvrhSearchCriterium that = (RozvrhSearchCriterium) o;

        // Base equality follows that class's own equals, for example PredmetSearchBean ignoring
        // planNazev.
        if (!(baseCriterium.equals(that.baseCriterium))) return false;

        if (roakceFilter != null ? !roakceFilter.equals(that.roakceFilter) : that.roakceFilter != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = baseCriterium.hashCode();
        result = 31 * result + (roakceFilter != null ? roakceFilter.hashCode() : 0);
        return result;
    }

    public void saveToElement(Element element) {
        if (element == null) {
            return;
        }
        if (baseCriterium != null) {
            XMLUtils.savePKEntityToXML(element.addElement("baseCriterium"), baseCriterium);
        }
        if (roakceFilter != null) {
            roakceFilter.saveToElement(element.addElement("roakceFilter"));
        }
    }

    public void loadFromElement(Element element) {
        if (element == null) {
            return;
        }
        // Both parts are cleared first, so a child missing from the element leaves null instead of
        // the previous value.
        baseCriterium = null;
        roakceFilter = null;
        Element el1 = element.element("baseCriterium");
        if (el1 != null) {
            baseCriterium = (SearchableToRozvrh) XMLUtils.loadPKEntityFromXML(el1);
        }
        Element el2 = element.element("roakceFilter");
        if (el2 != null) {
            roakceFilter = new RozvrhovaAkceFilter();
            roakceFilter.loadFromElement(el2);
        }
    }

    public void savePKToElement(Element element) {
        XMLUtils.savePKEntityToXML(element.addElement("baseCriterium"), baseCriterium);
        XMLUtils.savePKEntityToXML(element.addElement("roakceFilter"), roakceFilter);
    }

    public void loadPKFromElement(Element element) {
        baseCriterium = (SearchableToRozvrh) XMLUtils.loadPKEntityFromXML(element.element("baseCriterium"));
        roakceFilter = (RozvrhovaAkceFilter) XMLUtils.loadPKEntityFromXML(element.element("roakceFilter"));
    }

    /**
     * The wrapper already holds its parts in memory, so it returns itself and reports itself as
     * fully loaded.
     */
    public PrimaryKeySerializable getFullyLoadedInstance(REStaticAccess staticAccess) {
        return this;
    }

    public boolean isFullyLoaded() {
        return true;
    }
}
