/*
 * Renders the administrators' page that lists the override settings for a single chosen query.
 * Access is checked first: only a user whose thread-local role is an administrator gets through,
 * and everyone else stops at an assertion. The editQUOS and deleteQUOS request parameters update
 * the session bean and delete through the ReportsManager before the list is built, so a record
 * deleted in this request is no longer listed. The query shown comes from the filter that
 * QUOSSearchForm stores in the session. Without that filter no items are set. The collaborators
 * are passed to the JSP as request attributes.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.portletpages.PageJSP;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.reports.beans.QUOSFilter;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;

public class QUOSPage extends PageJSP<Serializable, Object> {
    private CiselnikyManagerNew ciselnikyManagerNew;
    private ReportsManager reportsManager;
    private WebFormDefinitionCreatorForReports webFormDefinitionCreatorForReports;
    private WebFormDefinitionList webFormDefinitionList;        
    private QueryRepository queryRepository;
    
    @Override
    protected void myDoView(GenericContext genericContext, GenericRenderRequest request, GenericRenderResponse response, Serializable sessionBean, Object viewBean) {
        StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
        // A missing user manager or no role on the thread both give null, which fails the
        // assertion below.
        StagUserRole stagUserRole = stagUserManagerInterface == null ? null : stagUserManagerInterface.getFromThreadLocal();
        // Assert.isTrue throws IllegalArgumentException with this message, so the view is never
        // rendered for non-administrators.
        Assert.isTrue(stagUserRole != null && stagUserRole.isAdministrator(), "Pristup pouze pro administratory!");        

        request.setAttribute("ciselnikyManagerNew", this.ciselnikyManagerNew);

        QuerySessionBean querySessionBean = QuerySessionBean.getFromSession(request);
       
        String editQUOS = request.getParameter("editQUOS");
        if (editQUOS != null) {
            // The id is kept as text and sent to the JSP later as editQuosIdno to mark the record
            // being edited.
            querySessionBean.setQuosEditovanyId(editQUOS);            
        }

        String deleteQUOS = request.getParameter("deleteQUOS");
        if (deleteQUOS != null) {
            // A non-numeric value makes Long.parseLong throw NumberFormatException.
            long quosIdno = Long.parseLong(deleteQUOS);
            QueryUserOverrideSettings queryUserOverrideSettings = reportsManager.getQueryUserOverrideSettings(quosIdno);
            // For an unknown id nothing is deleted and the current edit selection stays.
            if (queryUserOverrideSettings != null) {
                reportsManager.deleteQueryUserOverrideSettings(queryUserOverrideSettings);
                // Clears the edit selection, which could otherwise point at the removed record.
                querySessionBean.setQuosEditovanyId(null);
            }
        }        
        
        QUOSFilter quosFilter = querySessionBean.getQuosFilter();
        if (quosFilter != null) {
            Set<QueryUserOverrideSettings> settingsSetForQuery = reportsManager.getQueryUserOverrideSettingsList().getSettingsSetForQuery(quosFilter.getQueryName());            
            // A query with no overrides yields null, which becomes an empty list; either way the
            // JSP receives a fresh ArrayList.
            request.setAttribute("items", new ArrayList<>(settingsSetForQuery == null ? Collections.emptySet() : settingsSetForQuery));
            request.setAttribute("queryName", quosFilter.getQueryName());
            request.setAttribute("editQuosIdno", querySessionBean.getQuosEditovanyId());
        }
        
        request.setAttribute("webFormDefinitionCreatorForReports", webFormDefinitionCreatorForReports);
        request.setAttribute("webFormDefinitionList", webFormDefinitionList);
        request.setAttribute("queryRepository", queryRepository);
    }
    
    @Override
    public GenericDestination doAction(GenericContext genericContext, GenericActionRequest request, GenericActionResponse response, Serializable sessionBean) throws GenericException {
        // Actions are not handled on this page; null is returned for every action request.
        return null;
    }

    @Required
    public void setCiselnikyManagerNew(CiselnikyManagerNew ciselnikyManagerNew) {
        this.ciselnikyManagerNew = ciselnikyManagerNew;
    }
    
    @Required
    public void setReportsManager(ReportsManager reportsManager) {
        this.reportsManager = reportsManager;
    }
    
    @Required
    public void setWebFormDefinitionCreatorForReports(WebFormDefinitionCreatorForReports webFormDefinitionCreatorForReports) {
        this.webFormDefinitionCreatorForReports = webFormDefinitionCreatorForReports;
    }

    @Required
    public void setQueryRepository(QueryRepository queryRepository) {
        this.queryRepository = queryRepository;
    }

    @Required
    public void setWebFormDefinitionList(WebFormDefinitionList webFormDefinitionList) {
        this.webFormDefinitionList = webFormDefinitionList;
    }
}
