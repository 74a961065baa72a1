/*
 * Prints a person's e-application as a PDF by running the Jasper report behind a fixed query path
 * and streaming the result to a stream the caller supplies. It first resolves the query definition
 * and the admission programme for the given global id and year. It then builds a parameter map,
 * creates an execution job, runs it and copies its output file. A missing definition, a missing
 * programme or an IOException while creating the job ends the call quietly after logging, while a
 * failure during execution is rethrown as QueryExecutionException.
 */
package cz.zcu.stag.commons.reports.print;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryExecutionException;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.stag.dao.eprihlaska.GlobalIdnoRok;
import cz.zcu.stag.dao.eprihlaska.PrObor;
import cz.zcu.stag.dao.eprihlaska.PrihlaskaDAO;
import cz.zcu.stag.manager.eprihlaska.PrihlaskaPrinterInterface;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Tiskova metoda pro ePrihlasku tisknuta pres Jasper. Umoznuje zapis do vystupniho proudu.
 */
public class JasperEPrihlaskaPrinter implements PrihlaskaPrinterInterface {

    /**
     * Repository path of the query definition whose report renders the application.
     */
    private static final String EPRIHLASKA_QUERY = "/reports/prihlaska/select_prihlaska";
    private QueryRepository queryRepository;
    private ReportExecutor reportExecutor;
    private PrihlaskaDAO prihlaskaDAO;

    private static final Logger logger = Logger.getLogger(JasperEPrihlaskaPrinter.class);


    @Override
    public void printEPrihlaska(GenericContext context, GenericRequest request, Long osobIdno, Long globalIdno, String rok, boolean zalozitPisemnostVESSAPrilozitPdf, Long uchazecIdnoProEss, OutputStream os) throws Exception {
        QueryDefinition queryDefinition = queryRepository.getQueryDefinition(EPRIHLASKA_QUERY);
        if (queryDefinition == null) {
            logger.warn("Query definition is null: " + EPRIHLASKA_QUERY);
            return;
        }
        // The programme supplies the language of the printout; without a programme nothing is
        // printed.
        PrObor prObor = prihlaskaDAO.selectPrObor(new GlobalIdnoRok(globalIdno, rok));
        if (prObor == null) {
            logger.warn("Neni prijimaci program " + globalIdno + " / " + rok);
            return;
        }


        Map<String,Object> params = new HashMap<String, Object>();
        // Ids are passed as strings, e.g. osobIdno 42 becomes "42"; a null id becomes the text
        // "null".
        params.put("osobIdno", "" + osobIdno);
        params.put("globalIdno", "" + globalIdno);
        params.put("rok", rok);
        params.put("vyber_epr_papir", "E");
        params.put("p_fn_stav_prij", "1");
        // Czech output ("cs") when the programme language is null or "CZ", English otherwise; e.g.
        // a language of "EN" gives "en".
        params.put("p_lang", prObor.getJazyk()==null || "CZ".equals(prObor.getJazyk())?"cs":"en");
        params.put("setting_outputFormat", "pdf");
        params.put("setting_typVystupu", GenericDAOConstants.TYP_VYSTUPU_REPORT);
        params.put("setting_requestUserAck", Boolean.FALSE);
        // With this flag the job also gets ESS settings, with document type id 3 and binary
        // sending turned on.
        if(zalozitPisemnostVESSAPrilozitPdf){
           params.put("setting_tydoIdno", String.valueOf(3));
           params.put("setting_ess", Boolean.TRUE);
           params.put("setting_ess_odeslatBinarni", Boolean.TRUE);
        }

        QueryExecutionJob queryExecutionJob = null;
        try {
            // No request is passed, so the job is built from the parameter map alone.
            queryExecutionJob = reportExecutor.createExecutionJobFromParams(queryDefinition,params, null, true);
        } catch (IOException e) {
            logger.error("Problem pri vytvareni query job params",e);
            return;
        }

        reportExecutor.executeQueryJob(queryExecutionJob, false);
        final ReportQueryOutput reportQueryOutput = queryExecutionJob.getReportQueryOutput();

        // Checked before the output is touched, so a failed run throws instead of copying anything
        // to the stream.
        if(queryExecutionJob.getExecutionException()!=null) {
            // problem pri tisku - konec
            throw new QueryExecutionException(queryExecutionJob.getExecutionException());
        }

        if (reportQueryOutput != null && reportQueryOutput.getOutputFile() != null) {
            // Without a target stream the generated file is only cleaned up and thrown away.
            if (os != null) {
                HelperFunctions.copyStreamToStream(reportQueryOutput.getOutputFile().getInputStream(), os);
            } else {
                reportQueryOutput.getOutputFile().clean();
            }
        }
    }

    public void setReportExecutor(ReportExecutor reportExecutor) {
        this.reportExecutor = reportExecutor;
    }

    public void setQueryRepository(QueryRepository queryRepository) {
        this.queryRepository = queryRepository;
    }

    public void setPrihlaskaDAO(PrihlaskaDAO prihlaskaDAO) {
        this.prihlaskaDAO = prihlaskaDAO;
    }
}
