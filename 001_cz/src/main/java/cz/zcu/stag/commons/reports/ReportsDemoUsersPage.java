/*
 * Portlet page that, on render, loads a list of demo users from the database currently selected in
 * the session and hands that list to its JSP as a request attribute. It handles no actions.
 */
package cz.zcu.stag.commons.reports;

import cz.zcu.portletpages.PageJSP;
import cz.zcu.stag.dao.users.StagUserDAOImpl;
import cz.zcu.util.database.StagDBSelectedInfo;
import cz.zcu.util.database.StagDBSpringConfig;
import cz.zcu.util.database.StagDatabases;
import cz.zcu.validation.WebFormsViewBean;
import cz.zcu.wrappers.GenericActionRequest;
import cz.zcu.wrappers.GenericActionResponse;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericException;
import cz.zcu.wrappers.GenericRenderRequest;
import cz.zcu.wrappers.GenericRenderResponse;
import cz.zcu.wrappers.destination.GenericDestination;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;

public class ReportsDemoUsersPage extends PageJSP<Serializable, WebFormsViewBean<Serializable>> {

    /**
     * Injected through setStagDatabases; while it is unset, rendering skips the query and sets no
     * attributes.
     */
    private StagDatabases stagDatabases;

    @Override
    protected void myDoView(GenericContext context, GenericRenderRequest request, GenericRenderResponse response,
            Serializable sessionBean, WebFormsViewBean<Serializable> viewBean) {
        // Creates the session if it is absent, then reads the selected database info from
        // application scope under a fixed key.
        StagDBSelectedInfo stagDBSelectedInfo = (StagDBSelectedInfo) request.getSession(true)
                .getAttributeAppScope("qcdeim_sess_ke_");
        // Both the selection and the injected databases must exist; otherwise the page renders
        // without demo users and without the chooser marker.
        if (stagDBSelectedInfo != null && stagDatabases != null) {
            StagDBSpringConfig stagDbSpringConfig = stagDatabases.getStagDbSpringConfig(stagDBSelectedInfo);
            // Runs the DAO's demo-user SQL on that database's portal template, binding limitMensi
            // to 4 and limitVetsi to 10.
            List<Map<String, Object>> stagDemoUzivatele = stagDbSpringConfig.getStagPortalNamedParameterJdbcTemplate()
                    .queryForList(StagUserDAOImpl.SQL_SELECT_DEMO_UZIVATELE, new MapSqlParameterSource("limitMensi", 4)
                            .addValue("limitVetsi", 10));
            request.setAttribute("stagDemoUzivatele", stagDemoUzivatele);
            request.setAttribute("usedInDbChooser", "1");
        }
    }

    /**
     * Returning null means no destination is chosen for any action.
     */
    public GenericDestination doAction(GenericContext context, GenericActionRequest request,
            GenericActionResponse response, Serializable sessionBean) throws GenericException {
        return null;
    }

    /**
     * @param stagDatasources the stagDatasources to set
     */
    public void setStagDatabases(StagDatabases stagDatasources) {
        this.stagDatabases = stagDatasources;
    }

}
