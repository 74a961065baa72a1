/*
 * Provides the search form that picks which query's override settings QUOSPage shows. The select
 * box is filled from all analyzed query definitions. Submitting stores a new filter in the session
 * bean, resets the edit selection and sends the user to quosPage.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.GenericPagePortletDestination;
import cz.zcu.reports.beans.QUOSFilter;
import cz.zcu.stag.beans.ciselniky.nove.KeyValueLocalized;
import cz.zcu.validation.FormPerformInput;
import cz.zcu.validation.ValidatorQuery;
import cz.zcu.validation.WebForm;
import cz.zcu.validation.WebFormData;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;

public class QUOSSearchForm extends WebForm<Serializable> {
    private static final Logger logger = Logger.getLogger(QUOSSearchForm.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private QueryRepository queryRepository;    
    
    public List<? extends KeyValueLocalized> getSelectFieldItems(WebFormData webFormData, ValidatorQuery query, Serializable unused) {
        // Only the queryName field has choices; every other field gets null.
        if ("queryName".equals(query.getField().getName())) {
            return getQueriesForSelectBox();
        }
        return null;
    }
    
    /**
     * Vrati hodnoty pro seznam zobrazovanych query v select boxu.
     * Vynecha query autorizovane nadrazenou query, duplicity odstrani
     * a vysledek seradi podle klice.
     */
    public List<? extends KeyValueLocalized> getQueriesForSelectBox() {
        Collection<QueryDefinition> items = queryRepository.getAllAnalyzedQueries();
        
        Set<KeyValueLocalized> result = new HashSet<>(items.size());
        
        for (QueryDefinition queryDefinition : items) {
            // Null definitions and queries authorized through a parent query are left out.
            if (queryDefinition != null && !queryDefinition.getSettings().isAuthByParentQuery()) {
                result.add(queryDefinition.getCaptionValueLocalized());
            }
        }
        
        List<KeyValueLocalized> res = new ArrayList<>(result);
        res.sort(Comparator.comparing(KeyValueLocalized::getKey));
        return res;
    }
    
    @Override
    public GenericDestination doPerformForm(WebFormData formData, FormPerformInput<Serializable> input) {
        QuerySessionBean sessionBean = QuerySessionBean.getFromSession(input.getRequest());
        
        QUOSFilter filter = new QUOSFilter();
        // Each submit replaces the previous filter with a fresh object.
        sessionBean.setQuosFilter(filter);
        filter.setQueryName(formData.getFields().stringValue("queryName"));
        // Resets the edit selection so an id chosen under an earlier query is not carried over.
        sessionBean.setQuosEditovanyId(null);            
        
        // A successful submit and a failed validation both end at the same destination.
        return doValidationFailed(formData, input);
    }
    
    public GenericDestination doValidationFailed(WebFormData formData, FormPerformInput<Serializable> input) {
        // Targets the quosPage page, with pp_portlet naming the portlet that holds it.
        GenericPagePortletDestination destination = new GenericPagePortletDestination("quosPage");
        destination.setRenderParameter("pp_portlet", "queryPagesPortlet");
        return destination;
    }
    
    @Required
    public void setQueryRepository(QueryRepository queryRepository) {
        this.queryRepository = queryRepository;
    }
}
