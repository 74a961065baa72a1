package cz.zcu.stag.planeditor.beans.search.history;

import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Bean pro uchovani kontejneru - mnoziny vyhledavacich beanu.
 * 
 */
@XmlRootElement
public class SearchHistoryStoreBean {

    /**
     * Seznam posledne pretvorenych vyhledavacich beanu
     */
    private Set<GenericSearchBean> searchBeans = new LinkedHashSet<>();

    /**
     * Metoda vraci mnozinu vyhledavacich objektu
     * 
     * @return mnozina vyhledavacich objektu
     */
    @XmlAnyElement(lax = true)
    public Set<GenericSearchBean> getSearchBeans() {
        // Lax any-element mapping lets the set hold any GenericSearchBean subclass that JAXB knows
        // as a root element; unknown elements are left as DOM nodes rather than beans.
        return this.searchBeans;
    }

    /**
     * Nastaveni mnoziny vyhledavacich objektu
     * 
     * @param searchBeans
     *            - mnozina vyhledavacich objektu
     */
    public void setSearchBeans(Set<GenericSearchBean> searchBeans) {
        this.searchBeans = searchBeans;
    }
}
