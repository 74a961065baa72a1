package cz.zcu.reports.logic.processing.processors;

import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;

import org.springframework.core.Ordered;

/**
 * Interface pro postupne zpracovani/upravu definice reportu + dat.
 */
public interface ReportProcessor extends Ordered {

    /**
     * Lower values are processed first, following Spring's Ordered convention. ScaleLevelProcessor
     * (7) must come after ReportExecutorProcessor (5) so that page counts from the executed
     * reports are present. The gaps leave room for new processors.
     */
    public static final int ORDER_01_SortSpecificationsProcessor = 1;
    public static final int ORDER_02_BatchLimiterProcessor = 2;
    public static final int ORDER_03_EssMetadataProcessor = 3;
    public static final int ORDER_05_ReportExecutorProcessor = 5;
    public static final int ORDER_07_ScaleLevelProcessor = 7; // zmena velikost pisma a algoritmus pro reportovani podle poctu stran
    public static final int ORDER_10_AttachementsProcessor = 10;
    public static final int ORDER_20_PdfPostProcessingProcessor = 20;
    public static final int ORDER_21_WaitForUserACK = 21;
    public static final int ORDER_22_PdfSealOnlyProcessor = 22;
    public static final int ORDER_25_PdfUserSigningProcessor = 25;
    public static final int ORDER_30_EssBinarniPrilohaProcessor = 30;
    public static final int ORDER_99_BeforeFinishProcessor = 98;
    public static final int ORDER_98_OutputGeneratorProcessor = 99;

    /**
     * Metoda ktera provede samotne zpracovani reportu.
     *
     * @return trida processoru, ktery se ma znovu spustit, nebo null
     */
    public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException;
}
