/*
 * Generates the defence-record report for one student and returns the finished PDF as a byte array
 * instead of writing it to a stream. It loads a fixed query definition and fills in parameters for
 * the student number, the template and the request's language. It then creates a report job
 * through the ReportExecutor and runs it. Callers get null when the definition is missing, when
 * the job cannot be created or when the PDF did not finish correctly, so they must check for null.
 */
package cz.zcu.stag.commons.reports.print;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Tiskova metoda pro vytvoreni prubehu obhajoby. Vraci zapis jako byte array pro dalsi zpracovani.
 */
public class JasperPrubehObhajobyVSKPPrinter {

    private static final String ZAPIS_O_SZZ_QUERY = "/reports/zapis_o_szz/zapis";
    private QueryRepository queryRepository;
    private ReportExecutor reportExecutor;

    private static final Logger logger = Logger.getLogger(JasperEPrihlaskaPrinter.class);


    public byte[] printPrubehObhajobyVSKP(GenericRequest request, String osCislo) throws Exception {
        QueryDefinition queryDefinition = queryRepository.getQueryDefinition(ZAPIS_O_SZZ_QUERY);
        if (queryDefinition == null) {
            logger.warn("Query definition is null: " + ZAPIS_O_SZZ_QUERY);
            return null;
        }

        Map<String,Object> params = new HashMap<String, Object>();
        // Student number that selects whose defence record is printed.
        params.put("p_os_cislo", osCislo);
        params.put("p_poc_predm", 4);
        params.put("setting_template", "zapis_szz_a4_2");
        // Language is taken from the request locale, e.g. a Czech locale gives "cs".
        params.put("p_lang", request.getLocale().getLanguage());
        params.put("setting_typVystupu", GenericDAOConstants.TYP_VYSTUPU_REPORT);
        params.put("setting_requestUserAck", Boolean.FALSE);

        QueryExecutionJob queryExecutionJob = null;
        try {
            // Unlike the e-application printer, this passes the request through to job creation.
            queryExecutionJob = reportExecutor.createExecutionJobFromParams(queryDefinition,params, request, true);
        } catch (IOException e) {
            logger.error("Problem pri vytvareni query job params",e);
            return null;
        }

        reportExecutor.executeQueryJob(queryExecutionJob, false);
        final ReportQueryOutput reportQueryOutput = queryExecutionJob.getReportQueryOutput();

        // Only a PDF that finished correctly is read; any other outcome logs the execution
        // exception and returns null.
        if(queryExecutionJob.isPdfReportFinishedOk()) {
            return reportQueryOutput.getOutputFile().getContent();
        } else {
            logger.error("Chyba pri tisku automaticky generovaneho souboru s prubehem obhajoby v aplikaci Zapisovatel u statnic. (Muze se jednat o nahodny problem se zapnutou security na provoznich strojich, nacitani knihovnzy Barcode4J atd.)", queryExecutionJob.getExecutionException());
            return null;
        }
    }

    public void setReportExecutor(ReportExecutor reportExecutor) {
        this.reportExecutor = reportExecutor;
    }

    public void setQueryRepository(QueryRepository queryRepository) {
        this.queryRepository = queryRepository;
    }
}
