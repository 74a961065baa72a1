/*
 * Groups the rows of a query result into report executor specifications, each mapped to the list
 * of processing units rendered with it. processReport first looks up the templates for the query.
 * If the query has no reportData sub-query, no customTemplate column and no lang column, every row
 * goes under one specification with the default locale. Otherwise it builds a specification for
 * each row from its template, locale, scale level and parameters, and equal specifications are
 * merged. findSablona picks and validates the template, getStartingScaleLevel derives the first
 * scale level, and the resulting map is stored on the ProcessingContext.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * Rozdělí data do specifikací volání šablon dle šablony a jazyka (LANG). Obsahuje speciální řešení pro VSKP.
 * 
 * @see ReportExecutorSpecification
 * 
 */
public class SortSpecificationsProcessor implements ReportProcessor {

    /**
     * Source of templates by query name and by template name; it must be set through the setter
     * before processReport is called.
     */
    private ReportSablonyManager reportSablonyManager;

    public int getOrder() {
        return 1;
    }

    @Override
    public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException {

        // Returns at once when specifications already exist, so a repeated call keeps the first
        // grouping; WaitForUserACKProcessor sets them back to null to force a fresh run.
        if (processingContext.getExecutorSpecifications() != null) {
            return null;
        }

        QueryResult queryResult = processingContext.getQueryResult();
        ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
        StringBuilder detailedLogging = reportQueryInput.getDetailedLogging();

        // LinkedHashMap keeps specifications in the order they are first met, and rows with equal
        // specifications end up in one list.
        HashMap<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = new LinkedHashMap<ReportExecutorSpecification, List<ProcessingUnit>>();
        processingContext.setExecutorSpecifications(executorSpecifications);

        QueryDefinition rootQueryDefinition = reportQueryInput.getQueryInput().getQuery();
        String queryName = rootQueryDefinition.getName();

        String pouzitQueryName = getPouzitQueryNameForSablona(queryName);

        // Pokud existuje pro query jediná šablona, je použita jako výchozí.
        List<ReportSablona> sablonyProQuery = reportSablonyManager.getSablonyProQuery(pouzitQueryName);

        ReportSablona jedinaMoznaSablona = null;
        // Only a list of exactly one template gives this default; with several, findSablona falls
        // back to the first one in the list.
        if (sablonyProQuery != null && sablonyProQuery.size() == 1) {
            jedinaMoznaSablona = sablonyProQuery.get(0);
        }

        boolean obsahujeCustomSablonu = rootQueryDefinition.getResultColumns().containsKey("customTemplate");
        boolean obsahujeCustomLang = rootQueryDefinition.getResultColumns().containsKey("lang");

        boolean reportHasParams = false; // Report has parameters for the report (the report is of the new type).
        QueryDefinition dataQueryDefinition = null; // QueryDefinition whose results represent data for the template.

        QueryResultColumnDefinition reportDataColumn = rootQueryDefinition.getResultColumns().get("reportData");
        // A reportData column that is a sub-query makes the root rows the parameters and the
        // sub-query rows the template data; otherwise the root query itself is the data.
        if (reportDataColumn != null && reportDataColumn.isSubQuery()) {
            dataQueryDefinition = reportDataColumn.getSubQueryDefinition().getQueryDefinition();
            reportHasParams = true;
        } else {
            dataQueryDefinition = rootQueryDefinition;
        }

        // Resolved once here for the single-specification branch, and resolved again for each row
        // in the other branch; it throws when no template fits, even for an empty result.
        ReportSablona sablonaByName = findSablona(queryName, jedinaMoznaSablona, reportQueryInput.getReportName(), sablonyProQuery);

        // Special case - reports which don't need sorting (no params, no custom template, no custom lang):
        // one specification with the default locale for all data lines.
        if (!reportHasParams && !obsahujeCustomSablonu && !obsahujeCustomLang) {
            List<ProcessingUnit> units = new ArrayList<ProcessingUnit>(queryResult.size());
            for (int dataLineIndex = 0; dataLineIndex < queryResult.size(); dataLineIndex++) {
                // The order number equals the row index here, e.g. three rows give units 0, 1 and
                // 2, each pointing at the same row of the whole result.
                units.add(new ProcessingUnit(dataLineIndex, queryResult, dataLineIndex));
            }
            // No parameters and no root definition are passed here, unlike in the per-row branch.
            executorSpecifications.put(new ReportExecutorSpecification(sablonaByName, reportQueryInput.getReportOutputFormat(), GenericDAOConstants.REPORT_DEFAULT_LOCALE,
                    getStartingScaleLevel(reportQueryInput, sablonaByName), null, dataQueryDefinition, null), units);
        } else {

            // Running unit number shared by all rows and their data lines, so units keep one
            // overall sequence even when spread over several specifications.
            int order = 0;
            for (int dataLineIndex = 0; dataLineIndex < queryResult.size(); dataLineIndex++) {

                String sablonaNazev = null;
                // A report name from the input overrides the customTemplate column, and the
                // literal text "null" counts as no name; with neither, findSablona falls back to
                // the query's templates.
                if (!HelperFunctions.isEmpty(reportQueryInput.getReportName()) && !"null".equals(reportQueryInput.getReportName())) {
                    sablonaNazev = reportQueryInput.getReportName();
                } else if (obsahujeCustomSablonu) {
                    sablonaNazev = (String) queryResult.get(dataLineIndex, "customTemplate");
                }

                // Without a lang column, lang is null and the locale is whatever
                // convertLangToLocale returns for null.
                String lang = obsahujeCustomLang ? (String) queryResult.get(dataLineIndex, "lang") : null;
                Locale actualLocale = GenericDAOUtils.convertLangToLocale(lang);

                sablonaByName = findSablona(queryName, jedinaMoznaSablona, sablonaNazev, sablonyProQuery);
                QueryResult qrdParams, qrdData;
                if (reportHasParams) {
                    // Parameters are the current root row wrapped as a result; the data is the
                    // sub-result stored in that row's reportData cell.
                    qrdParams = new QueryResult(rootQueryDefinition, queryResult, dataLineIndex);
                    qrdData = (QueryResult) (queryResult.get(dataLineIndex, reportDataColumn.getName()));
                } else {
                    qrdParams = null;
                    // The data is just the current row, so the loop below adds a single unit.
                    qrdData = new QueryResult(dataQueryDefinition, queryResult, dataLineIndex);
                }

                // Template not splittable by pages and no data -> one specification without units
                boolean sablonaRozdelitelnaNaStrany = sablonaByName != null && !sablonaByName.isRozdelitelnyNaStrany();
                // The flag is true when a template was found and isRozdelitelnyNaStrany() returns
                // false; such a template with no data still gets its specification with an empty
                // unit list. Any other empty data adds nothing to the map.
                if (sablonaRozdelitelnaNaStrany && qrdData.isEmpty()) {
                    executorSpecifications.computeIfAbsent(new ReportExecutorSpecification(sablonaByName, reportQueryInput.getReportOutputFormat(),
                            actualLocale, getStartingScaleLevel(reportQueryInput, sablonaByName), qrdParams, dataQueryDefinition, rootQueryDefinition),
                            k -> new ArrayList<>());
                } else {
                    // One processing unit per data line.
                    for (int qrdDataIndex = 0; qrdDataIndex < qrdData.size(); qrdDataIndex++) {
                        // Example: a row with 2 data lines followed by a row with 3 gives orders 0
                        // and 1, then 2, 3 and 4.
                        ProcessingUnit actUnit = new ProcessingUnit(order++, qrdData, qrdDataIndex);
                        // A new key is built for each unit, but computeIfAbsent reuses the list of
                        // an equal existing key. Units whose template, locale, scale level,
                        // parameters and definitions match therefore share one list.
                        executorSpecifications.computeIfAbsent(new ReportExecutorSpecification(sablonaByName, reportQueryInput.getReportOutputFormat(),
                                actualLocale, getStartingScaleLevel(reportQueryInput, sablonaByName), qrdParams, dataQueryDefinition, rootQueryDefinition),
                                k -> new ArrayList<>()).add(actUnit);
                    }
                }
            }
        }

        detailedLogging.append("Roztrideno celkem na: ").append(executorSpecifications.size()).append(" ruznych volani sablon.\n");
        return null;
    }

    // VSKP speciální kód - preview query používá šablony select query
    private String getPouzitQueryNameForSablona(String queryName) {
        // The preview query uses the templates of the select query; findSablona applies the same
        // mapping in its compatibility check.
        if ("/reports/vskp/posudky_vskp/preview_posudky_vskp".equals(queryName)) {
            return "/reports/vskp/posudky_vskp/select_posudky_vskp";
        }
        return queryName;
    }

    /**
     * Returns null when the template does not use the max-page-count algorithm. A forced level is
     * used only inside [min, max] inclusive; otherwise the result is max when max is above zero,
     * else null. Example: with min 1 and max 5, forced 7 gives 5 and forced 3 gives 3; with max 0
     * and no valid force the result is null.
     */
    private Integer getStartingScaleLevel(ReportQueryInput reportQueryInput, ReportSablona reportSablona) {

        // optimalisation algorithm not set (report need no optimalisation)
        if (!reportSablona.isMaxPageCountAlgoritm()) {
            return null;
        }

        // When custom force is specified and it's valid, use it.
        if (reportQueryInput.getForceScaleLevel() != null) {
            if (reportQueryInput.getForceScaleLevel().intValue() >= reportSablona.getScaleLevelMin() && reportQueryInput.getForceScaleLevel().intValue() <= reportSablona.getScaleLevelMax()) {
                return reportQueryInput.getForceScaleLevel();
            }
        }

        // Jinak začít na maximální úrovni škálování
        if (reportSablona.getScaleLevelMax() > 0) {
            return reportSablona.getScaleLevelMax();
        }

        return null;
    }

    /**
     * Name precedence is the given name, then the sole template, then the first template for the
     * query. The name must resolve through getPlatnaSablonaByName, and the template's query name
     * must equal the mapped query name, else ReportExecutorException is thrown.
     */
    protected ReportSablona findSablona(String queryName, ReportSablona jedinaMoznaSablona, String sablonaNazev, List<ReportSablona> sablonyProQuery) throws ReportExecutorException {
        if (HelperFunctions.isEmpty(sablonaNazev) && jedinaMoznaSablona != null) {
            sablonaNazev = jedinaMoznaSablona.getNazev();
        }
        if (HelperFunctions.isEmpty(sablonaNazev) && sablonyProQuery != null && !sablonyProQuery.isEmpty()) {
            sablonaNazev = sablonyProQuery.get(0).getNazev();
        }
        if (HelperFunctions.isEmpty(sablonaNazev)) {
            throw new ReportExecutorException("Template is not set for query '" + queryName + "!");
        }
        ReportSablona sablonaByName = reportSablonyManager.getPlatnaSablonaByName(sablonaNazev);
        if (sablonaByName == null) {
            throw new ReportExecutorException("Template '" + sablonaNazev + "' does not exist!");
        }
        if (!getPouzitQueryNameForSablona(queryName).equals(sablonaByName.getQueryName())) {
            throw new ReportExecutorException("Template '" + sablonaNazev + "' is not compatible with query '" + queryName + "', it cannot be used!");
        }
        return sablonaByName;
    }

    public void setReportSablonyManager(ReportSablonyManager reportSablonyManager) {
        this.reportSablonyManager = reportSablonyManager;
    }
}
