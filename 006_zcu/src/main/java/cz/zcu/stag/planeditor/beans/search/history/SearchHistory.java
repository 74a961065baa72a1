package cz.zcu.stag.planeditor.beans.search.history;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.adapters.XmlJavaTypeAdapter;

/**
 * Kontejner pro uchovani seznamu vyhledavacich filtru, ktere byly naposledy pouzity pri prohlizeni
 * a vyhledavani predmetu,
 * plan, atd.
 */
@XmlRootElement
public class SearchHistory {

    /**
     * Mapa list historie hledani, klice odpovidaji nazvu entity
     */
    private Map<String, Collection<GenericSearchBean>> searchBeans = new HashMap<>();

    /**
     * Metoda pro ziskani seznamu vyhledavacich beanu.
     * 
     * @return - mapa s objekty hledani
     */
    @XmlJavaTypeAdapter(SearchHistoryAdapter.class)
    public Map<String, Collection<GenericSearchBean>> getSearchBeans() {
        // The live map is returned, so the history manager changes it in place.
        return this.searchBeans;
    }

    /**
     * Metoda pro nastaveni seznamu vyhledavacich beanu.
     * 
     * @param searchBeans
     *            - seznam vyhledavacich beanu
     */
    public void setSearchBeans(Map<String, Collection<GenericSearchBean>> searchBeans) {
        // JAXB replaces the whole map when the history is read back through SearchHistoryAdapter.
        this.searchBeans = searchBeans;
    }


    @Override
    public String toString() {
        return "SearchHistory{" + "searchBeans=" + this.searchBeans +
                '}';
    }
}
