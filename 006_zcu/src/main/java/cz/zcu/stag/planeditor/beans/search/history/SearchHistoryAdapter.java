/*
 * Converts the search history between its in-memory form, a map from entity type to a bounded
 * collection of beans, and the flat ordered set that JAXB writes and reads. marshal flattens the
 * map; unmarshal regroups the beans by getEntityType.
 */
package cz.zcu.stag.planeditor.beans.search.history;

import cz.zcu.stag.planeditor.beans.PlanEditorSettingsBean;
import cz.zcu.stag.swingapp.beans.search.GenericSearchBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import javax.xml.bind.annotation.adapters.XmlAdapter;

import org.apache.commons.collections.buffer.CircularFifoBuffer;

/**
 * Pro zajisteni poradi resultovanych entit uchovavaji historie predmetu, ktere jsou
 * reprezentovane
 * listem -> je nutne vytvorit adapter, ktery kontejner s mnozinou predmetu
 * transformuje do listu a
 * naopak
 */
public class SearchHistoryAdapter
                        extends
                        XmlAdapter<SearchHistoryStoreBean, Map<String, Collection<GenericSearchBean>>> {

    @Override
    public Map<String, Collection<GenericSearchBean>> unmarshal(SearchHistoryStoreBean v)
                            throws Exception {
        Map<String, Collection<GenericSearchBean>> result = new HashMap<>();
        for (GenericSearchBean bean : v.getSearchBeans()) {
            Collection<GenericSearchBean> o = result.get(bean.getEntityType());
            if (o == null) {
                // Each type gets a circular buffer of MAX_HISTORY_SIZE that drops its oldest bean
                // when full, so if the stored set holds more beans of one type only the last ones
                // read are kept.
                o = new CircularFifoBuffer(PlanEditorSettingsBean.MAX_HISTORY_SIZE);
                result.put(bean.getEntityType(), o);
            }
            o.add(bean);
        }
        return result;
    }

    @Override
    public SearchHistoryStoreBean marshal(Map<String, Collection<GenericSearchBean>> v)
                            throws Exception {
        SearchHistoryStoreBean result = new SearchHistoryStoreBean();
        // Each buffer is added oldest first, and the set drops any bean equal to one already
        // added.
        for (Collection<GenericSearchBean> bean : v.values()) {
            result.getSearchBeans().addAll(bean);
        }
        return result;
    }
}
