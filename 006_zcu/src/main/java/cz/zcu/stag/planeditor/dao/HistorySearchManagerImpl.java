package cz.zcu.stag.planeditor.dao;

import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.planeditor.beans.search.history.SearchHistory;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;
import cz.zcu.stag.swingapp.beans.search.HistorySearchManager;
import cz.zcu.stag.swingapp.main.Application;

import java.util.Collection;
import java.util.Map;

import org.apache.commons.collections.buffer.CircularFifoBuffer;
import org.apache.log4j.Logger;

/**
 * Implementace objektu pro uchovani historie hledanych objektu.
 */
public class HistorySearchManagerImpl implements HistorySearchManager {

    /**
     * Instance logger objektu
     */
    private Logger logger = Logger.getLogger(HistorySearchManagerImpl.class);

    /**
     * Test, zda je zmena urovne loggingu na urovne debug pro zrychleni
     */
    private boolean isDebugEnabled = this.logger.isDebugEnabled();

    /**
     * Aktualni historie hledani
     */
    private SearchHistory searchHistory;


    /**
     * Metoda inicializuje historii vyhledavani.
     */
    public void init() {
        // Takes the history from the program settings; addToSearchList needs init to have run
        // first, or it throws on a null history.
        this.searchHistory =
                        ((PlanEditorSettingsBean)Application.getInstance()
                                                .getProgramSettingsBean())
                                                .getSearchHistory();
    }

    /**
     * V zavislosti na typu panelu se nacte prislusny objekt.
     * 
     * @param searchType
     *            - nazev vyhledavaciho panelu, pro ktery je pozadavek vyhledan
     * 
     * @return kolekce objektů, pro ktere je klic roven prijatemu searchTypu
     */
    public Collection<GenericSearchBean> getSearchList(String searchType) {
        // Reloads the history from the settings on every call, so a settings object replaced
        // meanwhile is picked up. Returns null for a type that was never searched.
        this.searchHistory =
                        ((PlanEditorSettingsBean)Application.getInstance()
                                                .getProgramSettingsBean())
                                                .getSearchHistory();
        Map<String, Collection<GenericSearchBean>> searchBeans =
                                this.searchHistory.getSearchBeans();
        return searchBeans.get(searchType);
    }

    /**
     * Metoda prida vyhledavaci objekt do historie hledani.
     * 
     * @param searchBean
     *            - novy objekt
     */
    public void addToSearchList(GenericSearchBean searchBean) {
        if (searchBean == null) {
            return;
        }
        Collection<GenericSearchBean> o = this.searchHistory.getSearchBeans().get(
                                searchBean.getEntityType());
        if (o == null) {
            // Each entity type keeps at most 20 searches; adding the 21st drops the oldest.
            o = new CircularFifoBuffer(PlanEditorSettingsBean.MAX_HISTORY_SIZE);
            this.searchHistory.getSearchBeans().put(searchBean.getEntityType(), o);
        }
        if (this.isDebugEnabled) {
            this.logger.debug(searchBean);
        }
        if (this.isDebugEnabled) {
            this.logger.debug(o.contains(searchBean));
        }
        // Removing an equal earlier entry first moves a repeated search to the newest end instead
        // of storing it twice.
        if (o.contains(searchBean)) {
            o.remove(searchBean);
        }
        o.add(searchBean);
    }
}
