/*
 * Turns form names that start with "queryForm_" or "queryForm_settings_" into report web form
 * definitions, each built from the query definition the name points to in the query repository.
 * When queries are deployed, it removes the report form definitions held in the shared definition
 * list, leaving other definitions in place. The Spring setters must run before use, and the
 * definition list supplies the ciselniky manager that every built form needs.
 */
package cz.zcu.reports.gui.forms;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.deployers.QueryDeployer;
import cz.zcu.genericdao.logic.managers.QueryExecutor;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.logging.Logger;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.stag.manager.ciselniky.nove.CiselnikyManagerNew;
import cz.zcu.validation.ValidatorException;
import cz.zcu.validation.WebFormDefinition;
import cz.zcu.validation.WebFormDefinitionList;
import cz.zcu.validation.WebFormDefinitionSupplier;

import java.util.Collection;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * Vytvori definici web formulare v systemu reportu
 *
 */
public class WebFormDefinitionCreatorForReports implements ApplicationContextAware, QueryDeployer, WebFormDefinitionSupplier {

    /**
     * Logger
     */
    private static final Logger logger = Logger.getLogger(WebFormDefinitionCreatorForReports.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Manazer query
     */
    private QueryRepository queryRepository;

    private QueryExecutor queryExecutor;

    private WebFormDefinitionList webFormDefinitionList;

    /**
     * Application context
     */
    private ApplicationContext applicationContext;

    private ReportSablonyManager reportSablonyManager;

    private ReportsManager reportsManager;

    /**
     * {@inheritDoc}
     */
    public WebFormDefinition createWebFormDefinition(String formName) {
        // Names without the form prefix are not handled here, and null is returned for them.
        if (!formName.startsWith("queryForm_")) return null;

        // The settings prefix also starts with "queryForm_", so it passes the check above, and
        // this flag picks the longer prefix to strip.
        boolean versionForUserSettings = formName.startsWith("queryForm_settings_");

        // The query name is encoded in the form name and decoded by these replacements, e.g.
        // "queryForm_settings_a_LOM_b_DOT_c" becomes "a_LOM_b_DOT_c", then "a/b_DOT_c", then
        // "a/b.c".
        String queryName = StringUtils.removeStart(formName, versionForUserSettings ? "queryForm_settings_" : "queryForm_");
        queryName = queryName.replace("_LOM_", "/");
        queryName = queryName.replace("_DOT_", ".");
        queryName = queryName.replace("_POM_", "-");

        QueryDefinition queryDefinition = queryRepository.getQueryDefinition(queryName);
        // An unknown query name yields null instead of an exception.
        if (queryDefinition == null) return null;

        try {
            // The ciselniky definition comes from the web form definition list, so that list must
            // be injected before any form is created.
            return new WebFormDefinitionForReports(webFormDefinitionList, formName, queryDefinition, applicationContext, reportSablonyManager, reportsManager, getCiselnikyManagerNew().getCiselnikyDefinition(), versionForUserSettings);
        } catch (ValidatorException e) {
            // A definition that fails validation is logged and treated like a missing form by
            // returning null.
            logger.error("Nedari se vytvorit formular pro formName='" + formName + "'", new Object[]{e});
            return null;
        }
    }

    /**
     * @param queryRepository the queryRepository to set
     */
    @Required
    public void setQueryRepository(QueryRepository queryRepository) {
        this.queryRepository = queryRepository;
    }

    public void setApplicationContext(ApplicationContext context) throws BeansException {
        this.applicationContext = context;
    }

    @Required
    public void setWebFormDefinitionList(WebFormDefinitionList webFormDefinitionList) {
        this.webFormDefinitionList = webFormDefinitionList;
    }

    @Required
    public void setQueryExecutor(QueryExecutor queryExecutor) {
        this.queryExecutor = queryExecutor;
    }

    public QueryExecutor getQueryExecutor() {
        return queryExecutor;
    }

    public CiselnikyManagerNew getCiselnikyManagerNew() {
        // Delegates to the injected definition list rather than holding its own reference.
        return webFormDefinitionList.getCiselnikyManagerNew();
    }

    public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
        this.reportSablonyManager = reportSablonyManager;
    }

    @Required
    public void setReportsManager(ReportsManager reportsManager) {
        this.reportsManager = reportsManager;
    }

    @Override
    public synchronized void queriesDeployed(Collection<QueryDefinition> queryDefinitionList, Collection<QueryDefinition> corruptedQueries) {
        if (webFormDefinitionList != null) {
            // Deploying exactly one query that carries a ciselnik definition keeps the existing
            // form definitions.
            if (queryDefinitionList.size() == 1 && queryDefinitionList.iterator().next().getQueryCiselnikDefinition() != null) {
                return ;
            }

            // Any other deployment drops every report form definition from the list.
            webFormDefinitionList.removeIf(e -> e instanceof WebFormDefinitionForReports);
        }
    }

    public int getOrder() {
        return 120;
    }
}
