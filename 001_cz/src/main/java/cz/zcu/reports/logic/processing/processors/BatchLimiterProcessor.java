/*
 * Splits executor specifications whose unit lists are too long into batches of at most 100 units.
 * Each entry is checked on its own. A list is split only when its template is divisible into
 * pages, has tool code "1" (which the log message treats as Jasper), and holds more than 100
 * units. Each slice goes under a new specification built from the original one, its scale level
 * and the slice's start offset. The context's map is replaced, and the count logged, only if at
 * least one entry was split.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections4.ListUtils;

/**
 * Pokud je to treba, tedy pro sablony, ktere jsou spousteny jako Jasper report, se data z executorSpecifications podrozdeli do jednotlivach povolenych sad.
 * Proto se vezmou sady ze specifications, podle poctu jejich zaznamu v ProcessingUnits se roztrdi na povolene sady a pridaji nebo nahradi puvodni executorSpecifications.
 */
public class BatchLimiterProcessor implements ReportProcessor {
    private ReportSablonyManager reportSablonyManager;

    public int getOrder() {
        return 2;
    }

    @Override
    public Class<? extends ReportProcessor> processReport(final ProcessingContext processingContext) throws ReportExecutorException {
        final ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
        final StringBuilder detailedLogging = reportQueryInput.getDetailedLogging();

        // vstupem jsou nejrozumnejsi executorSpecifications, z nichz je potreba vytvorit dalsi dilci..
        final Map<ReportExecutorSpecification, List<ProcessingUnit>> actExecutorSpecifications = processingContext.getExecutorSpecifications();

        // Twice the original size as initial capacity, because splitting adds entries.
        final Map<ReportExecutorSpecification, List<ProcessingUnit>> newExecutorSpecifications = new HashMap<>(actExecutorSpecifications.size() * 2);
        boolean nejakaZmena = false;
        for (final Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> entry : actExecutorSpecifications.entrySet()) {
            ReportExecutorSpecification specification = entry.getKey();
            List<ProcessingUnit> processingUnits = entry.getValue();
            final ReportSablona reportSablona = specification.getReportSablona();

            // Exactly 100 units is not split; it takes 101 or more to trigger partitioning.
            if (reportSablona.isRozdelitelnyNaStrany() && "1".equals(reportSablona.getNastroj()) && processingUnits.size() > 100) {
                final List<List<ProcessingUnit>> partitions = ListUtils.partition(processingUnits, 100);

                int batchIndex = 0;
                for (final List<ProcessingUnit> partition : partitions) {
                    final ReportExecutorSpecification newSpec = new ReportExecutorSpecification(specification, specification.getScaleLevel(), batchIndex);
                    newExecutorSpecifications.put(newSpec, partition);
                    // batchIndex is the position of each slice's first unit in the original list.
                    // For example, 250 units give slices of 100, 100 and 50 with offsets 0, 100
                    // and 200.
                    batchIndex += 100;
                }
                nejakaZmena = true;
            } else {
                newExecutorSpecifications.put(specification, processingUnits);
            }
        }
        // When nothing was split, the rebuilt map is dropped and the context keeps its original
        // map.
        if (nejakaZmena) {
            processingContext.setExecutorSpecifications(newExecutorSpecifications);
            detailedLogging.append("Doplneni - roztrideno celkem na: ").append(newExecutorSpecifications.size()).append(" ruznych volani sablon, protoze Jasper reporty se volaji max po 100 radcich.\n");
        }

        return null;
    }

    public void setReportSablonyManager(final ReportSablonyManager reportSablonyManager) {
        this.reportSablonyManager = reportSablonyManager;
    }
}
