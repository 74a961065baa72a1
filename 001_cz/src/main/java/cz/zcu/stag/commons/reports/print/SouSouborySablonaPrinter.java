/*
 * Streams a PDF template of student files for administrators. It resolves a fixed report query and
 * requires a student number or at least one applicant id. It loads the administrator rights bean
 * for sopaIdno to name the download and sets no-cache and attachment headers on the response. It
 * then runs the report and copies its output to the given stream. The headers are set before the
 * report runs, so they are already in place when a later execution failure throws
 * QueryExecutionException.
 */
package cz.zcu.stag.commons.reports.print;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.logic.managers.QueryExecutionException;
import cz.zcu.genericdao.logic.managers.QueryRepository;
import cz.zcu.javabeans.souborystudentu.PravaAdministratoriBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.logic.executors.ReportExecutor;
import cz.zcu.stag.rwdao.souborystudentu.manager.SouboryStudentuManager;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Tiskova metoda pro tisk sablony souboru studentu
 */
public class SouSouborySablonaPrinter {

    private static final String SOU_SOUBORY_SABLONA_QUERY = "/reports/soubory/sablona/sou_admin_sablona";

    /**
     * The three collaborators are injected by Spring field injection; the class has no setters for
     * them.
     */
    @Autowired
    private QueryRepository queryRepository;
    @Autowired
    private ReportExecutor reportExecutor;
    @Autowired
    private SouboryStudentuManager souboryStudentuManager;



    private static final Logger logger = Logger.getLogger(SouSouborySablonaPrinter.class);


    public void createSablonaForSouAdministratori(
            final GenericRequest request,
            final GenericResponse response,
            final long sopaIdno,
            final String osCislo,
            final Long uchazecIdnoPrrw,
            final Long uchazecIdnoPrri,
            OutputStream os) throws Exception {

        QueryDefinition queryDefinition = queryRepository.getQueryDefinition(SOU_SOUBORY_SABLONA_QUERY);
        if (queryDefinition == null) {
            logger.warn("Query definition is null: " + SOU_SOUBORY_SABLONA_QUERY);
            return;
        }

        // At least one identifier is needed: a non-empty osCislo or either applicant id. With
        // none, the call logs and returns before touching the response.
        if(HelperFunctions.isEmpty(osCislo) && uchazecIdnoPrrw==null && uchazecIdnoPrri==null) {
            logger.warn("Nejsou zadany spravne parametry");
            return;
        }

        String contentDisposition = null;
        // The value is always null here, so it always becomes "attachment" and the
        // Content-Disposition branch below is always taken.
        if (HelperFunctions.isEmpty(contentDisposition)) {
            contentDisposition = "attachment";
        }

        // The rights bean gives the PDF file name used in Content-Disposition.
        PravaAdministratoriBean pab = souboryStudentuManager.getPravaAdministratori(sopaIdno);

        response.setStatus(200);
        response.setHeader("Pragma", "public");
        response.setHeader("Expires", "0");
        response.setHeader("Cache-Control", "must-revalidate, private, no-cache, no-store");

        if (!"none".equalsIgnoreCase(contentDisposition)) {
            response.setHeader("Content-Disposition", HelperFunctions.generateContentDispositionHeaderValue(contentDisposition, pab.getSablonaNazevSPDFKoncovkou()));
            response.setHeader("Content-Transfer-Encoding", "binary");
        }

        Map<String,Object> params = new HashMap<String, Object>();
        // Identifiers are passed as they are, so any that were not given stay null in the map.
        params.put("sopaIdno", sopaIdno);
        params.put("uchazecIdnoPrrw", uchazecIdnoPrrw);
        params.put("uchazecIdnoPrri", uchazecIdnoPrri);
        params.put("osCislo", osCislo);

        params.put("setting_requestUserAck", Boolean.FALSE);

        QueryExecutionJob queryExecutionJob = null;
        try {
            queryExecutionJob = reportExecutor.createExecutionJobFromParams(queryDefinition,params, request, true);
        } catch (IOException e) {
            logger.error("Problem pri vytvareni query job params",e);
            return;
        }

        reportExecutor.executeQueryJob(queryExecutionJob, false);
        final ReportQueryOutput reportQueryOutput = queryExecutionJob.getReportQueryOutput();

        // Checked before the output is copied, so a failed run throws instead of writing to the
        // stream.
        if(queryExecutionJob.getExecutionException()!=null) {
            // problem pri tisku
            throw new QueryExecutionException(queryExecutionJob.getExecutionException());
        }

        if (reportQueryOutput != null && reportQueryOutput.getOutputFile() != null) {
            // Without a stream the generated file is only cleaned up.
            if (os != null) {
                HelperFunctions.copyStreamToStream(reportQueryOutput.getOutputFile().getInputStream(), os);
            } else {
                reportQueryOutput.getOutputFile().clean();
            }
        }
    }

}
