/*
 * Merges each processing unit's attached PDFs into one PDF fragment for that unit. The query must
 * define an appendedReports result column, and the name of that nested subquery's first result
 * column is read once and then used to pull PDF data from every row of each unit's nested result.
 * Byte arrays and large-object streams are collected per unit and merged into a DeferrableFile
 * placed in the job's temporary PDF directory. The merged file, covering pages 1 to the returned
 * page count, is set as the unit's attachment fragment. Always returns null, whether it merged
 * something or stopped early.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.genericdao.beans.query.QueryLargeObjectValue;
import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.PdfFragment;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.util.common.DeferrableFile;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class AttachementsProcessor implements ReportProcessor {
    private static final Logger logger = Logger.getLogger(AttachementsProcessor.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();


    /**
     * Fixed ordering value for this processor among the ReportProcessor implementations.
     */
    public int getOrder() {
        return 10;
    }

    @Override
    public Class<? extends ReportProcessor> processReport(final ProcessingContext processingContext) throws ReportExecutorException {
        final ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
        final Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications();
        // Nothing to attach to if the specifications have not been filled in yet, so the method
        // exits without changes.
        if (executorSpecifications == null)
            return null; // chyba - cos jeste nenaplneno

        // zjistit, jestli je definovana query appendedReports a jestli je definovan zdrojovy sloupec, tedy podporuji se prilohy
        final QueryDefinition queryDefinition = processingContext.getReportQueryInput().getQueryInput().getQuery();
        final boolean appendedReports = queryDefinition.getResultColumns().containsKey("appendedReports");
        // The source column is the first result column declared by the appendedReports subquery
        // definition; it stays null when the query has no such column.
        final String appendedReportsColumnName = !appendedReports ? null : queryDefinition.getResultColumns().get("appendedReports")
                .getSubQueryDefinition().getQueryDefinition().getResultColumnsList().iterator().next().getName();
        // Without a source column name, attachments are not supported for this query and every
        // unit is left untouched.
        if (HelperFunctions.isEmpty(appendedReportsColumnName))
            return null;

        // pro cely vysledek reportu to projet a pro kazdy radek vzit z vnorene QueryResultu appendedReports hodnotu zdrojoveho sloupce a zmergovat do attachementFragmentu
        for (final List<ProcessingUnit> list : executorSpecifications.values()) {
            for (final ProcessingUnit unit : list) {
                final QueryResult prilohy = (QueryResult) unit.get("appendedReports");
                // Units whose nested appendedReports result is missing or has no rows get no
                // attachment fragment.
                if (prilohy == null || prilohy.size() <= 0)
                    continue;

                final List<InputStream> sourceStreams = new ArrayList<InputStream>(prilohy.size());
                for (int i = 0; i < prilohy.size(); i++) {
                    final Object columnValue = prilohy.get(i, appendedReportsColumnName);

                    // Empty byte arrays are skipped. Values of any type other than byte[] or
                    // QueryLargeObjectValue, including null, are ignored.
                    if (columnValue instanceof byte[]) {
                        final byte[] pdfData = (byte[]) columnValue;
                        if (pdfData.length > 0)
                            sourceStreams.add(new ByteArrayInputStream(pdfData));
                    } else if (columnValue instanceof QueryLargeObjectValue) {
                        sourceStreams.add(((QueryLargeObjectValue) columnValue).getInputStream());
                    }
                }
                // All rows may have been skipped, so a unit can still have nothing to merge.
                if (sourceStreams.isEmpty())
                    continue;

                final DeferrableFile deferrableFile = new DeferrableFile(GenericDAOConstants.PDF_MAX_SIZE_IN_MEMORY_SINGLE, reportQueryInput.getJobTempPdfsDir(), "application/pdf");
                try {
                    // If the merge or the fragment creation throws, the exception is swallowed and
                    // the unit keeps no attachment fragment.
                    final int pageCount = PdfUtils.mergeMultiplePdfStreamsToOne(sourceStreams, deferrableFile);
                    unit.setAttachementFragment(new PdfFragment(deferrableFile, 1, pageCount, true));
                } catch (Exception e) {/* pri chybe proste ta priloha nebude definovana */} finally {
                    // Runs on both success and failure, so every collected stream is closed,
                    // including those opened from large-object values.
                    for (final InputStream sourceStream : sourceStreams) {
                        IOUtils.closeQuietly(sourceStream);
                    }
                }
            }
        }
        return null;
    }

}
