/*
 * Rebuilds the specification map after the report tools have run, for templates that use the
 * max-page-count algorithm. Units whose measured page count is above the template limit are taken
 * out of their specification and moved into a new one whose scale level is one lower. When at
 * least one such move happens, the method returns ReportExecutorProcessor.class so that only the
 * new, unexecuted specifications are run again. This repeats until no unit is over the limit or
 * the template's minimum scale level is reached.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Algoritmus pro reportovani podle poctu stran: jednotky s vice stranami nez je limit sablony
 * se znovu reportuji s mensi velikosti pisma.
 */
public class ScaleLevelProcessor implements ReportProcessor {

    private static final Logger logger = Logger.getLogger(ScaleLevelProcessor.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private ReportSablonyManager reportSablonyManager;

    @Override
    public int getOrder() {
        return ORDER_07_ScaleLevelProcessor;
    }

    @Override
    public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException {
        ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();

        Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications();
        if (executorSpecifications == null) {
            // neni co zpracovavat
            return null;
        }

        // pripravim si "overall" progress informace. Kolik chunku/reportu se ma spustit celkem
        QueryExecutionProgress queryExecutionProgress = reportQueryInput.getQueryInput().getQueryExecutionProgress();
        // The report total grows on every pass, so progress totals include every pass.
        queryExecutionProgress.increaseReportTotal(executorSpecifications.size());

        // prochazim sadu vyexportovane. vytvorim "reexportovacky"
        Set<Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>>> entries = new HashSet<Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>>>(executorSpecifications.entrySet());
        boolean buduOpakovatReportovani = false;
        for (Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> entry : entries) {
            if (processSingleTemplate(processingContext, reportQueryInput, entry.getKey(), entry.getValue())) {
                buduOpakovatReportovani = true;
            }
        }

        // Any one template that gets new units is enough to request a rerun of
        // ReportExecutorProcessor.
        if (buduOpakovatReportovani) {
            // budou jeste jednou volat vykonny processor, kvuli eventualne novym..
            return ReportExecutorProcessor.class;
        }

        return null;
    }

    private boolean processSingleTemplate(ProcessingContext processingContext, ReportQueryInput reportQueryInput, ReportExecutorSpecification executorSpecification, List<ProcessingUnit> processingUnits) {
        ReportSablona reportSablona = executorSpecification.getReportSablona();

        boolean maxPageCountAlgoritm = reportSablona.isMaxPageCountAlgoritm();
        if (!maxPageCountAlgoritm) {
            return false;
        }

        // A scale level forced on the input turns off automatic downscaling for every template.
        if (reportQueryInput.getForceScaleLevel() != null) {
            return false;
        }

        Integer actualScaleLevel = executorSpecification.getScaleLevel();
        // kontrola na minimum
        if (actualScaleLevel <= reportSablona.getScaleLevelMin()) {
            return false;
        }

        List<ProcessingUnit> nextLevelUnits = new ArrayList<ProcessingUnit>(processingUnits.size());
        Iterator<ProcessingUnit> iterator = processingUnits.iterator();
        while (iterator.hasNext()) {
            ProcessingUnit processingUnit = iterator.next();

            // A null page count means the count is not known, so the unit stays at its current
            // level.
            if (processingUnit.getPageCount() != null) {
                // mam overeny pocet stran, a bohuzel vice nez je limit
                if (processingUnit.getPageCount() > reportSablona.getForceMaxPageCount()) {
                    // jeste zmensim pismo a budu generovat znovu
                    nextLevelUnits.add(processingUnit);
                    // iterator.remove edits the list stored in the map, so the old specification
                    // keeps only the units within the limit. For example, with a limit of 2 and
                    // page counts [3, 1, null], only the unit with 3 pages moves.
                    iterator.remove();
                }
            }
        }

        if (!nextLevelUnits.isEmpty()) {
            // If every unit moved, the now empty specification is dropped from the map.
            if (processingUnits.isEmpty()) {
                // vsechno bylo posunuto do dalsi urovne, nic nezbylo, ODSTRANIM
                processingContext.getExecutorSpecifications().remove(executorSpecification);
            }

            // budu opakovat reportem s jinou mensi velikosti pisma
            ReportExecutorSpecification nextSpecification = new ReportExecutorSpecification(executorSpecification, actualScaleLevel - 1, executorSpecification.getBatchIndex());
            processingContext.getExecutorSpecifications().put(nextSpecification, nextLevelUnits);
            return true;
        }

        return false;
    }

    /**
     * @param reportSablonyManager the reportSablonyManager to set
     */
    public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
        this.reportSablonyManager = reportSablonyManager;
    }
}
