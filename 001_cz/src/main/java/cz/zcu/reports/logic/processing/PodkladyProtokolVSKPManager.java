/*
 * Generates the PDF document for one topic id from a fixed report query and records the outcome as
 * a log item through EsbDAO. The query definition and its override settings are both looked up
 * under the same query path. The thread-local user role is cleared first, so only global settings
 * apply. The topic name is read only to label the log messages. The report job is then built from
 * fixed parameters and run, and its callback writes an INFO item on success or an ERROR item with
 * details otherwise.
 */
package cz.zcu.reports.logic.processing;

import cz.zcu.genericdao.beans.query.QueryUserOverrideSettings;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.dao.ReportsManager;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.stag.dao.esb.EsbDAO;
import cz.zcu.stag.dao.esb.EsbLogItem;
import cz.zcu.stag.rwdao.temata_vskp2.TemataVSKPDAO;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemaData;
import cz.zcu.stag.rwdao.temata_vskp2.bean.TemataVSKPSearchBean;
import cz.zcu.util.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.exception.ExceptionUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class PodkladyProtokolVSKPManager {

	private static final Logger logger = Logger.getLogger(PodkladyProtokolVSKPManager.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Single key used both to find the query definition and to read its override settings, so both
	 * must be registered under this exact path.
	 */
	private static final String PODKLADY_VSKP_PROTOKOL_QUERY = "/reports/vskp/temata_vskp_podklady/podklad_i_protokol";
	
	private QueryRepository queryRepository;
	private ReportExecutor reportExecutor;
	private ReportsManager reportsManager;
	private TemataVSKPDAO temataVSKPDAO;
	private EsbDAO esbDAO;
	
	/**
	 * Vytvoreni podkladu + protokolu o praci VSKP
	 */
	public void spustVytvoreniPodkladuVSKPAProtokolu(long kppoIdno) {

		QueryDefinition queryDefinition = queryRepository.getQueryDefinition(PODKLADY_VSKP_PROTOKOL_QUERY);
		// Without a definition nothing is generated and nothing is written to the ESB log; only a
		// warning goes to the application log.
		if (queryDefinition == null) {
			logger.warn("Query definition is null: " + PODKLADY_VSKP_PROTOKOL_QUERY, new Object[0]);
			return;
		}

		//nastaveni stagUserManager to jako null, nebot zde musi byt null, tj. bez kontextu
		//jakeho uzivatele z portal stag aplikace, tj. funguje jen v pripade "globalnich" settings
		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();
        // When no manager reference is available there is no thread-local role to clear, and
        // processing continues.
        if (stagUserManagerInterface != null) { 
            stagUserManagerInterface.removeFromThreadLocal();
        }
		
		QueryUserOverrideSettings overridedSettings = reportsManager.getOverridedSettings(PODKLADY_VSKP_PROTOKOL_QUERY, null);
		// A missing configuration is treated as a normal "not printed" case, so it is logged at
		// info level and the method ends quietly.
		if (overridedSettings == null) {
			//u tohoto reportu pocitam s tim, ze nastaveni bude definovano

			logger.info("Podklad + protokol se netiskne, neni zadne userSettings nastaveni u SQL dotazu " + PODKLADY_VSKP_PROTOKOL_QUERY, new Object[0]);
			return;
		}
		
		TemataVSKPSearchBean searchBean = new TemataVSKPSearchBean();
    	// The id is narrowed to int for the lookup, so it must fit in an int; for example
    	// 2147483648 would become -2147483648.
    	searchBean.setKppoidno((int)kppoIdno);    	
    	TemaData temaData = temataVSKPDAO.selectTemaById(searchBean);
    	// A missing topic does not stop generation. With id 42 and no row the label is
    	// "kppoIdno=42"; with a row it becomes "kppoIdno=42, nazev=" followed by the topic name.
    	String temaInfo = "kppoIdno=" + kppoIdno + (temaData == null ? "" : ", nazev=" + temaData.getNazev());
		
		Map<String,Object> params = new HashMap<>();

        // The id is passed to the query as a string. The setting_ entries fix the output to a pdf
        // report and turn the user acknowledgement flag off.
        params.put("p_kppoidno", kppoIdno+"");
        params.put("setting_outputFormat", "pdf");
        params.put("setting_typVystupu", GenericDAOConstants.TYP_VYSTUPU_REPORT);
        params.put("setting_requestUserAck", Boolean.FALSE);

        QueryExecutionJob queryExecutionJob;
        try {
            queryExecutionJob = reportExecutor.createExecutionJobFromParams(queryDefinition, params, null, true);
        }
        catch (Exception e) {
            // Any failure while building the job is only logged to the application log and ends
            // the method, so no ESB log item is written for it.
            logger.error("Problem pri vytvareni query job params", new Object[]{e});
            return;
        }

        // The callback gets the finished job and decides between the INFO and ERROR log items from
        // its finish state.
        reportExecutor.executeQueryJob(queryExecutionJob, true, qej -> {
        	if (qej.isFinishedOk()) {
        		esbDAO.insertEsbLogItem(new EsbLogItem("COMMONS", "INFO", "Uspesne vygenerovan PDF dokument '" + queryDefinition.getCaptionLang(TextUtils.LOCALE_CZ) + "' pro tema " + temaInfo));
        	} else {
        		// Detail text comes from the first case that applies: the execution exception's
        		// stack trace, else "Vznikl prazdny report" for an empty report, else an empty
        		// string.
        		String fulldata = qej.getExecutionException() == null ? (qej.isFinishedEmptyReport() ? "Vznikl prazdny report" : "") : ExceptionUtils.getStackTrace(qej.getExecutionException());
        		if (qej.getReportQueryInput() != null && qej.getReportQueryInput().getDetailedLogging() != null) {
        			// Detailed logging from the report input, when present, is put in front of the
        			// detail text, separated by a newline.
        			fulldata = qej.getReportQueryInput().getDetailedLogging().toString() + "\n" + fulldata;
        		}        				
        		
        		esbDAO.insertEsbLogItem(new EsbLogItem("COMMONS", "ERROR", "Nastala chyba pri generovani PDF dokumentu '" + queryDefinition.getCaptionLang(TextUtils.LOCALE_CZ) + "' pro tema " + temaInfo, fulldata));
        	}        	
        });
        
	}
	
	
	
	/**
	 * The five collaborators are set by Spring through these setters and must all be present
	 * before the generation method is called.
	 */
	@Autowired
	public void setQueryRepository(QueryRepository queryRepository) {
		this.queryRepository = queryRepository;
	}
	
	@Autowired
	public void setReportExecutor(ReportExecutor reportExecutor) {
		this.reportExecutor = reportExecutor;
	}
	
	@Autowired
	public void setReportsManager(ReportsManager reportsManager) {
		this.reportsManager = reportsManager;
	}
	
	@Autowired
	public void setEsbDAO(EsbDAO esbDAO) {
		this.esbDAO = esbDAO;
	}
	
	@Autowired
	public void setTemataVSKPDAO(TemataVSKPDAO temataVSKPDAO) {
		this.temataVSKPDAO = temataVSKPDAO;
	}
}
