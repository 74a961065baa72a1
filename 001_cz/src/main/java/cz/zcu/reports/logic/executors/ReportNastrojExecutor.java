package cz.zcu.reports.logic.executors;

import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;

import java.io.OutputStream;
import java.util.List;

/**
 * Commom interface for any report-nastroj executor
 */
public interface ReportNastrojExecutor
{
  /**
   * Each implementation reports the nastroj it handles.
   */
  String getNastroj();

  /**
   * Formats depend on the given template. The default streaming method of this interface writes
   * nothing to the stream unless an implementation overrides it.
   */
  List<String> getSupportedOutputFormats(ReportSablona reportSablona);

  /**
   * Zpracovava report podle nastaveneho nastroje
   *
   * @param processingContext {@link ProcessingContext} nastaveny
   * @param executorSpecification {@link ReportExecutorSpecification} nastaveny
   * @param processingUnits List procedur tvorby reportu.
   * @throws ReportExecutorException e
   */
  void executeReport(ProcessingContext processingContext, ReportExecutorSpecification executorSpecification, List<ProcessingUnit> processingUnits)
      throws ReportExecutorException;

  /**
   * Zpracovava report podle nastaveneho nastroje a zapisuje ho do streamu pro stazeni
   *
   * @param outputStream .
   * @param processingContext {@link ProcessingContext} nastaveny
   * @param executorSpecification {@link ReportExecutorSpecification} nastaveny
   * @param processingUnits procedury tvorby reportu
   * @throws ReportExecutorException e
   */
  default void executeReportStreamForDownload(OutputStream outputStream, ProcessingContext processingContext, ReportExecutorSpecification executorSpecification,
      List<ProcessingUnit> processingUnits) throws ReportExecutorException
  {
    // Vychozi implementace nedela nic
  }


}
