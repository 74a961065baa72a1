/*
 * Renders the page that runs a selected query through its parameter form. The query name comes
 * from the qr_selectedQuery request attribute or the selectedQueryName parameter, and the
 * parameter wins when both are present. The name is kept in the session bean, and its definition
 * is re-analyzed on each render. When the qrZobrazFormular marker is present, the request
 * parameters are gathered into one map that the JSP uses to prefill the form.
 * createFormUrlForExecutionJob builds a URL back to this page, containing a job's parameters plus
 * that marker, so a saved job reopens as a partly filled form.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.GenericURL;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.time.FastDateFormat;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.util.Assert;

public class QueryExecutionPage extends PageJSP<Serializable, Object> {

    private static final FastDateFormat fileNameDf = FastDateFormat.getInstance("yyyy-MM-dd-H-mm");
    private WebFormDefinitionCreatorForReports webFormDefinitionCreatorForReports;
    private WebFormDefinitionList webFormDefinitionList;
    private QueryRepository queryRepository;
    private ReportsManager reportsManager;
    
    /**
     * Only the presence of this parameter matters; its value is never read.
     */
    public final static String PARAM_ZOBRAZENI_FORMULARE = "qrZobrazFormular";
    
    @Override
    protected void myDoView(GenericContext genericContext, GenericRenderRequest request, GenericRenderResponse response, Serializable unusedSessionBean, Object viewBean) {
        QuerySessionBean sessionBean = QuerySessionBean.getFromSession(request);
        
        String selectedQueryName = (String) request.getAttribute("qr_selectedQuery");
        if (selectedQueryName != null) {            
            sessionBean.setSelectedQueryName(selectedQueryName);
        }
        // Applied after the attribute, so a request parameter overrides it; when neither is
        // present, the name already in the session stays.
        selectedQueryName = request.getParameter("selectedQueryName");
        if (selectedQueryName != null) {
            sessionBean.setSelectedQueryName(selectedQueryName);
        }

        queryRepository.forceReanalyzeQueryDefinition(sessionBean.getSelectedQueryName());
        
        if (request.getParameter(PARAM_ZOBRAZENI_FORMULARE) != null) {
            Map<String, String[]> parameterMap = request.getParameterMap();
            // Sized at twice the parameter count.
            Map<String, String> destMap = new HashMap<>(parameterMap.size() * 2);
            
            final Enumeration paramEnum = request.getParameterNames();
            while (paramEnum != null && paramEnum.hasMoreElements()) {
                final String paramName = (String)paramEnum.nextElement();
                // Repeated names are joined with commas, e.g. "a" then "b" gives "a,b".
                if (!destMap.containsKey(paramName)) {
                    destMap.put(paramName, request.getParameter(paramName));
                }
                else {
                    destMap.put(paramName, destMap.get(paramName) + "," + request.getParameter(paramName));
                }                              
            }
            request.setAttribute("qr_paramMap", destMap);
            request.setAttribute("qr_action", "form");            
        }
        
               
        String queryName = sessionBean.getSelectedQueryName();
        // Throws IllegalArgumentException when no query has been selected in this session.
        Assert.notNull(queryName, "queryName musi byt uvedeno!");
          
        request.setAttribute("reportsManager", reportsManager);
        request.setAttribute("webFormDefinitionList", webFormDefinitionList);
        request.setAttribute("webFormDefinitionCreatorForReports", webFormDefinitionCreatorForReports);
        request.setAttribute("queryName", queryName);
        request.setAttribute("queryRepository", queryRepository);
    }

    /** 
     * Z daneho {@link QueryExecutionJob} vytvori {@link GenericURL} formularove stranky, 
     * ktera zobrazi ROZPRACOVANY formular se zadanymi parametry.
     */
    public static void createFormUrlForExecutionJob(GenericURL genericURL, QueryExecutionJob queryExecutionJob) {
        Map<String, String> params = GenericDAOUtils.createExecutionJobParams(queryExecutionJob);
        
        // Copies the job's setting_queryName value into selectedQueryName, which myDoView reads to
        // select the query.
        params.put("selectedQueryName", params.get("setting_queryName"));
        params.put("qr_action", "form");
        // Makes myDoView take the prefill branch.
        params.put(PARAM_ZOBRAZENI_FORMULARE, "true");
        
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            if (value == null) {
                // Null values are sent as empty strings.
                value = "";
            }
            genericURL.setParameter(entry.getKey(), value);
        }        
        // The URL always points to queryExecutionPage in queryPagesPortlet.
        genericURL.setPortlet("queryPagesPortlet");
        genericURL.setPage("queryExecutionPage");
    }
    
    @Override
    public GenericDestination doAction(GenericContext genericContext, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        // Actions are not handled here; every action request returns null.
        return null;
    }
    
    @Autowired
    public void setWebFormDefinitionCreatorForReports(WebFormDefinitionCreatorForReports webFormDefinitionCreatorForReports) {
        this.webFormDefinitionCreatorForReports = webFormDefinitionCreatorForReports;
    }    
   
    @Autowired
    public void setQueryRepository(QueryRepository queryRepository) {
        this.queryRepository = queryRepository;
    }   
    
    @Autowired
    public void setWebFormDefinitionList(WebFormDefinitionList webFormDefinitionList) {
        this.webFormDefinitionList = webFormDefinitionList;
    }   

    @Autowired
    public void setReportsManager(ReportsManager reportsManager) {
        this.reportsManager = reportsManager;
    }
}
