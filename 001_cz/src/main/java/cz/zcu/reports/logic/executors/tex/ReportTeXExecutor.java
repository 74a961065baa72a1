/*
 * Runs a TeX report for a list of processing units. The units become a query result, which is
 * exported as zipped CSV and unzipped into a per-attempt temp directory, then handed to
 * ReportTeXPrinter with a command built from the template's execution info. The PDF is then either
 * split into per-unit page fragments or, for a non-splittable template, optionally converted to
 * PDF/A and stored as the single result. If TeX fails and names the faulty source file, everything
 * runs once more with that file passed to the CSV convertor.
 */
package cz.zcu.reports.logic.executors.tex;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.logic.convertors.QueryResultCSVForTeXConvertor;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.AbstractReportNastrojExecutor;
import cz.zcu.reports.logic.executors.DataLinePdfInformation;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.executors.ReportPdfMetadata;
import cz.zcu.reports.logic.processing.PdfFragment;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.stag.beans.StagBeanUtils;
import cz.zcu.util.common.DeferrableFile;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.web.context.WebApplicationContext;

/**
 * Report executor, executujici texove sablony, pracujici s dynamickymi daty
 * v pseudo-sablonach.
 */
public class ReportTeXExecutor extends AbstractReportNastrojExecutor
        implements ApplicationContextAware
{
    /** Logger. */
    private static final Logger logger = Logger.getLogger(ReportTeXExecutor.class);
    
    /** Je logovani na debug aktivni? */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** Relativni file cesta k texovym skriptum ve webaplikaci. */
    public static final String TEX_SCRIPT_PATH_IN_WEBAPP = "WEB-INF/print2";
    
    /** Nazev parametru pro scale level v exec-info externiho texovskyho reportu. */
    public static final String EXECUTION_INFO_PARAM_SCALE_LEVEL = "%SCALE_LEVEL%";
    
    /** Nazev parametru pro jazyk v exec-info externiho texovskyho reportu. */
    public static final String EXECUTION_INFO_PARAM_LANG = "%LANG%";

    /** Podporovane vystupni formaty - jen PDF. */
    public static final List<String> SUPPORTED_OUTPUT_FORMATS = List.of("pdf");
    
    
    /** Parametr prikazu TeXu pro vystup v PDF/A. */
    public static final String PDFA_PARAM = "-a";
    
    /** Realny disk path k texovym scriptum ve web-aplikaci. */
    private File webAppTexScriptsRealRootPath;
    
    /**
     * Explicitly configured script root; when set, it takes precedence over the web-application
     * path in getUsedPrintDir.
     */
    private File texScriptsRealRootPath;
    
    /** TeX Printer. */
    private ReportTeXPrinter reportTeXPrinter;
    
    /** tex convertor. */
    private QueryResultCSVForTeXConvertor queryResultCSVForTeXConvertor;
    
    /**
     * Inicializace.
     */
    public void init()
    {
    }
    
    /**
     * Spusti TeX nad daty jednotek; pri chybe v datech to zkusi jeste jednou
     * s bezpecnou konverzi dat.
     *
     * @param reportQueryInput kontext zpracovani
     * @param rss specifikace executoru
     * @param units zpracovavane jednotky
     * @throws ReportExecutorException e
     */
    @Override
    public void executeReport(ProcessingContext reportQueryInput, 
            ReportExecutorSpecification rss, List<ProcessingUnit> units) 
                throws ReportExecutorException
    {
        ReportQueryInput reportQueryInput1 = reportQueryInput.getReportQueryInput();
        // The job's detailed log; it is also handed to the printer, so both write into the same
        // buffer.
        StringBuilder log = reportQueryInput1.getDetailedLogging();

        // Parameters are prepared once, outside the retry loop; only the Locale entry, keyed by
        // the Locale class name, is read below.
        Map<String, Object> reportParams = prepareReportParameters(reportQueryInput, rss);
        ReportSablona reportSablona = rss.getReportSablona();
        
        // Counts attempts; the loop condition allows exactly two passes, with pocetBehu 1 and then
        // 2.
        int pocetBehu = 0;
        
        /** Indikace, ze pri tvorbe TeXoveho reportu doslo k chybe. */
        boolean nucenaBezpecnaKonverze = false;
        
        /** Chyba z prvniho behu TeXu. */
        ReportTeXExecutorException prvotniTeXVyjimka = null;
        
        // TeX se spusti nejvyse dvakrat, podruhe s bezpecnou konverzi dat
        while (pocetBehu <= 1)
        {
            pocetBehu++;
        
            try
            {
                // A counter is fetched on each attempt and used in every file name, e.g. counter 3
                // gives data_3.zip, data_extracted_3, std_out_3.txt and std_err_3.txt.
                int counter = reportQueryInput1.getNextSubTempCounter();
                
                File reportTempTexDir = reportQueryInput1.getJobTempTexDir();
                File csvZipFile = new File(reportTempTexDir, "data_" + String.valueOf(counter) + ".zip");
                File csvExtractedDir = new File(reportTempTexDir, "data_extracted_" + String.valueOf(counter));
                File stdOutFile = new File(reportTempTexDir, "std_out_" + String.valueOf(counter) + ".txt");
                File stdErrFile = new File(reportTempTexDir, "std_err_" + String.valueOf(counter) + ".txt");
                // The extraction directory must exist before unzipping; mkdirs also creates any
                // missing parents.
                csvExtractedDir.mkdirs();
                
                /** Context and log info. */
                QueryResultCSVForTeXConvertor.TeXCSVExportContext teXCSVExportContext = null;
                
                // Data se zapisi jako CSV do zipu
                OutputStream csvOS = new BufferedOutputStream(new FileOutputStream(csvZipFile));
                try
                {
                    // Null on the first pass; on the retry it names the TeX source file that
                    // failed, which is how the safer data conversion is requested from the
                    // convertor.
                    String fileToAddErrorMessage = null;
                    if (nucenaBezpecnaKonverze && prvotniTeXVyjimka != null
                            && prvotniTeXVyjimka.getTexErrorInfo() != null)
                    {
                        fileToAddErrorMessage = prvotniTeXVyjimka.getTexErrorInfo().getSourceFileWithError();
                    }

                    // The units are merged into one query result under the template's data query
                    // definition, which is also passed to the convertor for the CSV export.
                    QueryResult data = GenericDAOUtils.convertUnitsToQueryResult(rss.getDataQueryDefinition(),
                            units); 

                    // The returned export context travels on to the printer inside printInfo.
                    teXCSVExportContext =
                        queryResultCSVForTeXConvertor.convertFromQueryResult(
                                data, 
                                rss.getDataQueryDefinition(), csvOS, fileToAddErrorMessage);
                }
                finally
                {
                    // The stream must be closed, which flushes its buffer, before the zip file is
                    // reopened for reading below.
                    IOUtils.closeQuietly(csvOS);
                }
                
                // Zip s CSV se rozbali do adresare se zdroji pro TeX
                InputStream fis = new BufferedInputStream(new FileInputStream(csvZipFile));
                try
                {
                    // Only the extracted directory becomes the TeX source dir; the zip itself
                    // stays in the temp dir.
                    GenericDAOUtils.unzipToDirectory(fis, csvExtractedDir);
                }
                finally
                {
                    IOUtils.closeQuietly(fis);
                }
                
                ReportTeXPrintInfo printInfo = new ReportTeXPrintInfo();
                printInfo.setTexSourceDir(csvExtractedDir);
                printInfo.setReportTempTeXDir(reportTempTexDir);
                
                printInfo.setTeXCSVExportContext(teXCSVExportContext);
                
                // The printer runs scripts from the configured path, or from the web-app path when
                // none is configured.
                printInfo.setPrintDir(getUsedPrintDir());
                
                // Vytahnuti a poskladani tex prikazu.
                String executionInfo = reportSablona.getExecutionInfo();
                
                // The PDF version is read on every pass but used only in the non-splittable
                // branch, where a PDF/A value triggers conversion.
                String outputFormatForUse = GenericDAOUtils.getPdfVersionToUse();
                
                // Example: with execution info "run.sh %SCALE_LEVEL%" and scale level 2 the
                // command becomes "run.sh 2"; without a scale level on the specification, the
                // default constant is inserted.
                executionInfo = executionInfo.replace(EXECUTION_INFO_PARAM_SCALE_LEVEL,
                        rss.getScaleLevel() != null ? String.valueOf(rss.getScaleLevel()) : String.valueOf(GenericDAOConstants.SCALE_LEVEL_DEFAULT));
                
                Locale reportLocale = (Locale) reportParams.get(Locale.class.getName());
                // %LANG% becomes whichever of CZ or EN StagBeanUtils.getLanguageVariant picks for
                // the report locale.
                executionInfo = executionInfo.replace(EXECUTION_INFO_PARAM_LANG,
                        StagBeanUtils.getLanguageVariant(reportLocale,
                                "CZ", "EN"));
                
                String printCommand = executionInfo;

                // Template parameters, if any, are appended after a single space, so they follow
                // the substituted execution info.
                if (!HelperFunctions.isEmpty(reportSablona.getParametry()))
                {
                    printCommand += " " + reportSablona.getParametry();
                }
                
                printInfo.setPrintCommand(printCommand);
                
                printInfo.setDetailedLogging(log);
                printInfo.setStdOutFile(stdOutFile);
                printInfo.setStdErrFile(stdErrFile);

                // Casovy limit roste s poctem jednotek
                printInfo.setRunTimeout(ReportTeXPrinter.PRINT_TIMEOUT_MINIMUM + (ReportTeXPrinter.PRINT_TIMEOUT_PER_RECORD * units.size()));
                
                // Progress is forwarded only when a query input exists; otherwise the printer gets
                // null.
                printInfo.setQueryExecutionProgress(reportQueryInput1.getQueryInput() != null 
                            ? reportQueryInput1.getQueryInput().getQueryExecutionProgress() : null);
                
                log.append("Spusteni TeXu prikazem: ").append(printCommand).append("\n");
                
                // Spusti tisk a konverzi pres texovou tiskarnu.
                reportTeXPrinter.doPrintTex(printInfo);
    
                // The printer leaves its PDF in printInfo's output file, which is wrapped here so
                // pages can be counted and the file cleaned later.
                DeferrableFile deferrableFile = new DeferrableFile(printInfo.getOutputFile(), "application/pdf");
    
                // Rozdelitelny report - kazda jednotka dostane svuj usek stranek
                if (reportSablona.isRozdelitelnyNaStrany())
                {
                    try
                    {
                        // Page ranges are matched to units by position, so the i-th range returned
                        // must belong to the i-th unit in the list.
                        List<DataLinePdfInformation> linesReturned = PdfUtils.getPDFDataLinesInformation(printInfo.getOutputFile(), log);
                        int unitsSize = units.size();
                        // The fallback range starts at page 1 and spans the whole page count, e.g.
                        // a 4-page PDF gives start 1 and count 4.
                        if (linesReturned.size() == 0 && unitsSize == 1)
                        {
                            // Jedina jednotka zabira cely soubor
                            linesReturned = List.of(new DataLinePdfInformation(1, 
                                    PdfUtils.getPdfPageCountForDeferrableFile(deferrableFile)));
                                    
                        }
                        
                        // Any count mismatch, including no ranges for several units, aborts; the
                        // catch below rewraps this exception with a general message.
                        if (linesReturned.size() != unitsSize)
                        {
                            throw new ReportExecutorException("Unable to determine page count of "
                                    + "individual data lines from PDF file. Lines printed: "
                                    + unitsSize + ", lines returned: "
                                    + linesReturned.size());
                        }
                        
                        for (int i = 0; i < unitsSize; i++)
                        {
                            ProcessingUnit unit = units.get(i);
                            DataLinePdfInformation line = linesReturned.get(i);
                            int pageStart = line.getPageStart();
                            int pageCount = line.getPageCount();

                            // Only a lone unit owns the whole file; several units share it as
                            // separate fragments.
                            boolean fillsWholeFile = unitsSize == 1;
                            
                            // Example: a unit starting at page 5 with 3 pages and onlyPage 2
                            // becomes page 6 alone; with onlyPage 4, which exceeds the count, the
                            // full range stays.
                            if (reportSablona.getOnlyPage() != null && reportSablona.getOnlyPage() > 0 
                                    && reportSablona.getOnlyPage() <= pageCount)
                            {
                                // Pouze jedna zvolena stranka
                                pageStart += reportSablona.getOnlyPage() - 1;
                                pageCount = 1;
                                fillsWholeFile = false;
                            }
                            
                            unit.setPdfFragment(
                                    new PdfFragment(deferrableFile, 
                                            pageStart,
                                            pageCount, 
                                            fillsWholeFile,
                                            reportSablona.getRozlozeni()));
                        }
                        

                        
                    }
                    catch (Exception e)
                    {
                        throw new ReportExecutorException(
                                "Unable to determine page count of individual data lines from PDF file", e);
                    }
                }
                else
                {
                    // Pozadovane PDF/A - vystup TeXu se zkonvertuje
                    if (GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF_A.contains(outputFormatForUse))
                    {
                        DeferrableFile deferrableFilePDFA = new DeferrableFile(100*1024,
                                reportQueryInput.getReportQueryInput().getJobTempDir(), "application/pdf");
                        
                        List<DeferrableFile> files = List.of(deferrableFile);
                        ReportPdfMetadata pdfMetadata = rss.getPdfMetadata();
                        
                        try
                        {
                            log.append("Konvertuji PDF soubor z TeXu na PDF/A ...\n");
                            // Merging a one-element list serves as the conversion: the TeX PDF is
                            // rewritten in the requested PDF/A format with the specification's
                            // metadata.
                            PdfUtils.mergeWholeMultiplePdfToOne(files, deferrableFilePDFA, outputFormatForUse, pdfMetadata);
                            
                            // Puvodni soubor uz neni potreba
                            deferrableFile.clean();
                            
                            // From here the converted file is the result that is stored below.
                            deferrableFile = deferrableFilePDFA;
                            log.append("Konverze PDF souboru z TeXu na PDF/A hotova "
                                    + (deferrableFile.getFile() != null 
                                        ? " (target file: " + deferrableFile.getFile().getAbsolutePath() + ")"
                                        : "")
                                    + "...\n");
                        }
                        catch (IOException e)
                        {
                            throw new ReportExecutorException(e);
                        }
                        
                    }
    
                    // Non-splittable templates produce one shared result file rather than per-unit
                    // fragments.
                    rss.setSingleResultDeferrableFile(deferrableFile);
                }
                
                
                // Success on either pass ends the method; only a retryable TeX failure lets the
                // loop continue.
                return;
                
                
              
            }
            catch (ReportTeXExecutorException e)
            {
                // Chyba i pri druhem behu - uzivatel dostane chybu z prvniho behu
                if (nucenaBezpecnaKonverze)
                {
                    // The second error is only logged; the first-run exception, stored together
                    // with the flag, is what propagates.
                    String message = "Chyba pri druhem behu TeXu, vyhodim chybu uzivateli.";
                    logger.errorNoMessage(message, e);
                    log.append(message).append("\n");
                    
                    throw prvotniTeXVyjimka;
                }
                
                // Je znam soubor s chybou? Pak zkusime bezpecnou konverzi
                if (e.getTexErrorInfo() != null && e.getTexErrorInfo().getSourceFileWithError() != null)
                {
                    // The stored error both supplies fileToAddErrorMessage on the retry and is the
                    // exception rethrown if the retry fails too.
                    prvotniTeXVyjimka = e;
                    
                    nucenaBezpecnaKonverze = true;
                    String message = "Pri tvorbe TeX reportu doslo k chybe," 
                            + " zkousim to jeste jednou s bezpecnou konverzi dat."
                            + " Chyba co vypadla ted:\nPochazi ze souboru: "
                            + e.getTexErrorInfo().getSourceFileWithError() + "\n"
                                + e.getTexErrorInfo().getErrorFromLogFile();
                    
                            
                    logger.info(message);
                    log.append(message).append("\n");
                }
                else
                {
                    // Without a faulty source file there is nothing to pass to the convertor on a
                    // retry, so the error propagates at once.
                    throw e;
                }
                
                
                
            }
            catch (ReportExecutorException e)
            {
                // TeX-specific errors are handled above, so this clause passes other executor
                // errors through unwrapped before the generic catch can wrap them.
                throw e;
            }
            catch (Exception e)
            {
                // Any other failure, such as I/O on the temp files, is wrapped together with the
                // template name.
                throw new ReportExecutorException("Error while executing TeX report '" 
                        + reportSablona.getNazev() + "'!", e);
                
            }
        }
        
        // Needed because the compiler cannot see that the second pass always returns or throws.
        throw new IllegalStateException("ReportTeXExecutor - unreachable statement?");
        
    }

    /**
     * @return vraci nasi pouzivany printdir
     */
    public File getUsedPrintDir()
    {
        // The configured path wins and the web-app path is the fallback; the result is null if
        // neither was set.
        return texScriptsRealRootPath != null 
                ? texScriptsRealRootPath : webAppTexScriptsRealRootPath;
    }
    
    
    /**
     * @param sablona sablona
     * @see cz.zcu.reports.logic.executors.AbstractReportNastrojExecutor#getSupportedOutputFormats(cz.zcu.reports.beans.ReportSablona)
     */
    @Override
    public List<String> getSupportedOutputFormats(ReportSablona sablona)
    {
        return SUPPORTED_OUTPUT_FORMATS;
    }

    /**
     * @return nastroj
     * @see cz.zcu.reports.logic.executors.AbstractReportNastrojExecutor#getNastroj()
     */
    @Override
    public String getNastroj()
    {
        return "0";
    }
    
    /**
     * @param reportTeXPrinter the reportTeXPrinter to set
     */
    @Required
    public void setReportTeXPrinter(ReportTeXPrinter reportTeXPrinter)
    {
        this.reportTeXPrinter = reportTeXPrinter;
    }

    /**
     * Z webového aplikacniho kontextu zjisti cestu k texovym skriptum ve webaplikaci.
     * 
     * @param applicationContext aplikacni kontext
     * @throws BeansException e
     * @see org.springframework.context.ApplicationContextAware#setApplicationContext(org.springframework.context.ApplicationContext)
     */
    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
    {
        // Outside a web application context the web-app path stays null, so texScriptsRealRootPath
        // must be set for getUsedPrintDir to return a directory.
        if (applicationContext instanceof WebApplicationContext)
        {
            webAppTexScriptsRealRootPath = new File(((WebApplicationContext) applicationContext).getServletContext()
                    .getRealPath("/"), TEX_SCRIPT_PATH_IN_WEBAPP);
        }
    }

    /**
     * @param texScriptsRealRootPath the texScriptsRealRootPath to set
     */
    public void setTexScriptsRealRootPath(File texScriptsRealRootPath)
    {
        this.texScriptsRealRootPath = texScriptsRealRootPath;
    }

    /** 
     * @param queryResultCSVForTeXConvertor the queryResultCSVForTeXConvertor to set
     */
    public void setQueryResultCSVForTeXConvertor(QueryResultCSVForTeXConvertor queryResultCSVForTeXConvertor)
    {
        this.queryResultCSVForTeXConvertor = queryResultCSVForTeXConvertor;
    }
    
}
