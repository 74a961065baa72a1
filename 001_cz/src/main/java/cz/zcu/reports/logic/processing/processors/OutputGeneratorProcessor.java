/*
 * Chooses the final output of a report job from the executor specifications and processing units
 * in the ProcessingContext, and stores it as the context's ReportQueryOutput. Warnings from all
 * specifications and units are gathered first and attached to every result. The checks run in a
 * fixed order: an odeslanoDoExterniApp value produces an output with no file, then an unchanged
 * single PDF is reused, then a ZIP is made when separate files are required. After that, per-unit
 * PDF fragments are concatenated page by page, whole single-result PDFs are merged, and anything
 * else is packed into a ZIP.
 */
package cz.zcu.reports.logic.processing.processors;

import com.lowagie.text.Document;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfWriter;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.PdfDocumentAndWriter;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.executors.ReportPdfMetadata;
import cz.zcu.reports.logic.processing.PdfFragment;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;

public class OutputGeneratorProcessor implements ReportProcessor
{
   private static final Logger logger = Logger.getLogger(OutputGeneratorProcessor.class);
   private static final boolean isDebugEnabled = logger.isDebugEnabled();

   /**
    * Order value of this processor; the PDF post-processing processor returns 20.
    */
   public int getOrder()
   {
      return 99;
   }

   @Override
   public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException
   {
      // With no specification map, no output is set and the method returns at once.
      Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications();
      if (executorSpecifications == null)
         return null;

      // Warnings are collected before any branch so that each kind of output carries the same
      // list.
      List<ValueLocalized> warnings = getWarnings(processingContext);

      // The first odeslanoDoExterniApp value found ends processing: the output holds this value
      // and the warnings, with null as its file.
      ValueLocalized odeslanoDoExterniApp = getOdeslanoDoExterniApp(processingContext);
      if (odeslanoDoExterniApp != null)
      {
         processingContext.setReportQueryOutput(new ReportQueryOutput(null, odeslanoDoExterniApp, warnings));
         return null;
      }

      // A non-null result is an existing file that can be returned as it is, with no copying of
      // pages.
      DeferrableFile useFirstCompletePdf = isUseFirstCompletePdf(processingContext);
      if (useFirstCompletePdf != null)
      {
         processingContext.setReportQueryOutput(new ReportQueryOutput(useFirstCompletePdf, warnings));
         return null;
      }

      // When separate files are required, a ZIP is built even if every part is a PDF.
      if (processingContext.isMustGenerateSeparateFiles())
      {
         processingContext.setReportQueryOutput(new ReportQueryOutput(generateFinalZipCombined(processingContext, warnings), warnings));
         return null;
      }

      // The per-line check comes before the whole-file check because it needs every unit to have a
      // PdfFragment and no specification to have a single result file.
      if (isAllPDFPerLine(processingContext))
         generateFinalPdfPerLine(processingContext, warnings);

      else if (isAllPDF(processingContext))
         processingContext.setReportQueryOutput(new ReportQueryOutput(generateFinalPdfCombined(processingContext), warnings));

      else
         processingContext.setReportQueryOutput(new ReportQueryOutput(generateFinalZipCombined(processingContext, warnings), warnings));

      return null;
   }

   /**
    * Concatenates the page ranges of every unit's PdfFragment, and then its attachment fragment,
    * into one PDF in unit order. Files used by several fragments keep an open PdfReader in a cache
    * so they are not parsed again for each fragment. The result, or a ReportExecutorException
    * wrapping any failure, is set on the context.
    */
   private void generateFinalPdfPerLine(ProcessingContext processingContext, List<ValueLocalized> warnings) throws ReportExecutorException
   {
      List<ProcessingUnit> units = processingContext.getAllUnitsSortedByOrder();
      ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
      DeferrableFile destFile = new DeferrableFile(GenericDAOConstants.PDF_MAX_SIZE_IN_MEMORY_SINGLE, reportQueryInput.getJobTempPdfsDir(), "application/pdf");

      // The cache is emptied when its files total more than 20 * 1024 * 1024 = 20971520 bytes, or
      // after every 1000th unit.
      long MAX_CACHE_PDF_FILES_SIZE = 20 * 1024 * 1024;
      int KAZDYCH_KOLIK_STRANEK_NULOVAT_CACHE = 1000;
      // LinkedHashMap keeps insertion order, so the first entry is always the reader opened
      // earliest, and eviction removes that one.
      LinkedHashMap<DeferrableFile, PdfReader> cachedReaders = new LinkedHashMap<>(units.size() * 2);
      Set<DeferrableFile> allFiles = new HashSet<>(units.size() * 2);
      Set<DeferrableFile> filesToCacheReaders = new HashSet<>(units.size() * 2);
      // First pass: a file seen a second time goes into filesToCacheReaders. Files used by only
      // one fragment are opened and closed per fragment and never cached.
      for (ProcessingUnit unit : units)
      {
         if (unit.getPdfFragment() == null)
            continue;

         DeferrableFile deferrableFile = unit.getPdfFragment().getDeferrableFile();
         if (allFiles.contains(deferrableFile))
            filesToCacheReaders.add(deferrableFile);
         else
            allFiles.add(deferrableFile);
      }

      logger.info("OutputGeneratorProcessor.generateFinalPdfPerLine: filesToCacheReaders.size=" + filesToCacheReaders.size());

      ReportExecutorSpecification reportExecutorSpecification = null;
      try
      {
         // The first specification in key order supplies the output format and PDF metadata. An
         // empty map throws NoSuchElementException, which leaves both values null.
         reportExecutorSpecification = processingContext.getExecutorSpecifications().keySet().iterator().next();
      }
      catch (NoSuchElementException e)
      {
         // Ignore
      }

      PdfDocumentAndWriter pdfDocumentAndWriter = null;
      try
      {
         String outputFormat = GenericDAOUtils.alterPdfVersionToUse(reportExecutorSpecification == null ? null : reportExecutorSpecification.getReportOutputFormat());
         ReportPdfMetadata pdfMetadata = reportExecutorSpecification == null ? null : reportExecutorSpecification.getPdfMetadata();

         // Any attachment fragment forces the plain "pdf" output format in place of the format
         // derived from the specification.
         boolean jeNejakyAttachement = units.stream().anyMatch(x -> x.getAttachementFragment() != null);
         if (jeNejakyAttachement)
            outputFormat = "pdf";


         // actualIndex counts every unit, including units without fragments, so the 1000-unit
         // reset follows unit position, not pages.
         int actualIndex = 0;
         for (ProcessingUnit unit : units)
         {
            actualIndex++;
            if (unit.getPdfFragment() != null)
            {
               pdfDocumentAndWriter = appendPdfFragment(pdfDocumentAndWriter, destFile, cachedReaders, filesToCacheReaders, unit.getPdfFragment(), outputFormat, pdfMetadata);
            }

            if (unit.getAttachementFragment() != null)
            {
               pdfDocumentAndWriter = appendPdfFragment(pdfDocumentAndWriter, destFile, cachedReaders, filesToCacheReaders, unit.getAttachementFragment(), outputFormat, pdfMetadata);
            }

            // At each multiple of 1000 the index condition stays true, so the loop empties the
            // whole cache. Otherwise it evicts the oldest readers until the cached files total
            // 20971520 bytes or less. Example: three cached files of 8 MB each total 24 MB, so
            // only the first is evicted. An evicted file can be reopened later by computeIfAbsent.
            while (!cachedReaders.isEmpty() && (actualIndex % KAZDYCH_KOLIK_STRANEK_NULOVAT_CACHE == 0 || getTotalPdfFilesInCacheSize(cachedReaders) > MAX_CACHE_PDF_FILES_SIZE))
            {
               // Close and remove the earliest PdfReader from the map-cache

               Map.Entry<DeferrableFile, PdfReader> entry = cachedReaders.entrySet().iterator().next();
               try
               {
                  PdfReader value = entry.getValue();
                  pdfDocumentAndWriter.getPdfWriter().freeReader(value);
                  value.close();
               }
               catch (Exception e)
               {
               }

               // The entry is removed even when freeing or closing failed; otherwise the loop
               // would pick the same entry forever.
               cachedReaders.remove(entry.getKey());
            }
         }

         // => Set the results
         processingContext.setReportQueryOutput(new ReportQueryOutput(destFile, warnings));
      }
      catch (Exception e)
      {
         throw new ReportExecutorException("Chyba pri konverzi dokumentu na cilove rozlozeni", e);
      }
      finally
      {
         // The writer is closed before the cached readers, on both success and failure, and reader
         // close errors are swallowed so each reader gets its close call.
         if (pdfDocumentAndWriter != null)
            pdfDocumentAndWriter.close();

         for (PdfReader pdfReader : cachedReaders.values())
         {
            try
            {
               pdfReader.close();
            }
            catch (Exception e)
            {
            }
         }
      }
   }

   /**
    * Sums the content lengths of the files whose readers are cached, counting a null length as 0.
    */
   private long getTotalPdfFilesInCacheSize(Map<DeferrableFile, PdfReader> cachedReaders)
   {
      long result = 0;
      for (DeferrableFile deferrableFile : cachedReaders.keySet())
      {
         Long contentLength = deferrableFile.getContentLength();
         result += contentLength == null ? 0 : contentLength;
      }

      return result;
   }

   /**
    * Appends one fragment's pages to the output and returns the writer to use next. The document
    * and writer are created lazily on the first fragment that yields a reader. A cached reader
    * stays open for later fragments. An uncached reader is closed right after its pages are
    * copied.
    */
   private PdfDocumentAndWriter appendPdfFragment(PdfDocumentAndWriter pdfDocumentAndWriter, DeferrableFile destFile, Map<DeferrableFile, PdfReader> cachedReaders, Set<DeferrableFile> filesToCacheReaders, PdfFragment pdfFragment, String outputFormat, ReportPdfMetadata pdfMetadata)
         throws Exception
   {
      PdfReader pdfReader;
      DeferrableFile deferrableFile = pdfFragment.getDeferrableFile();
      // Only files found more than once in the first pass go through the cache; computeIfAbsent
      // opens the reader on first use or after eviction.
      boolean cacheThisFile = filesToCacheReaders.contains(deferrableFile);
      pdfReader = null;
      if (cacheThisFile)
         pdfReader = cachedReaders.computeIfAbsent(deferrableFile, PdfUtils::getPdfReaderForDeferrableFile);
      else
         pdfReader = PdfUtils.getPdfReaderForDeferrableFile(deferrableFile);

      // A fragment whose reader cannot be obtained is skipped. The writer passed in, which may
      // still be null, is returned unchanged.
      if (pdfReader == null)
         return pdfDocumentAndWriter;

      String targetRozlozeni = pdfFragment.getTargetRozlozeni();
      // An empty target layout falls back to "0".
      if (HelperFunctions.isEmpty(targetRozlozeni))
         targetRozlozeni = "0";

      // The document is always created with layout "0"; the size of each appended fragment comes
      // from its own targetRozlozeni in the append call.
      if (pdfDocumentAndWriter == null)
      {
         Document pdfDocument = PdfUtils.createPdfDocumentForRozlozeni("0");
         PdfWriter pdfWriter = PdfWriter.getInstance(pdfDocument, destFile.getDeferredFileOutputStream());
         PdfUtils.appendPdfAPropertiesToPdfWriterAndOpenDocument(pdfDocument, pdfWriter, outputFormat, pdfMetadata);
         pdfDocumentAndWriter = new PdfDocumentAndWriter(pdfDocument, pdfWriter);
      }

      PdfUtils.appendPdfWithAnotherWithSpecifiedSize(pdfDocumentAndWriter.getPdfDocument(), pdfDocumentAndWriter.getPdfWriter(), pdfReader, pdfFragment.getPageFrom(), pdfFragment.getPageCount(), targetRozlozeni);

      // Closing the uncached reader here keeps at most the cached readers open across iterations.
      if (!cacheThisFile)
         if (pdfReader != null)
            pdfReader.close();
      return pdfDocumentAndWriter;
   }

   private DeferrableFile generateFinalPdfCombined(ProcessingContext processingContext) throws ReportExecutorException
   {
      // With no specifications, null is returned and the output carries no file.
      Set<ReportExecutorSpecification> set = processingContext.getExecutorSpecifications().keySet();
      if (set.isEmpty())
         return null;

      // => There is at least one
      List<DeferrableFile> files = processingContext.getExecutorSpecifications().keySet().stream()
                                                    .map(ReportExecutorSpecification::getSingleResultDeferrableFile)

                                                    .collect(Collectors.toList());

      // Each specification's whole single-result file is merged into this new file in key
      // iteration order.
      DeferrableFile deferrableFile = new DeferrableFile(GenericDAOConstants.PDF_MAX_SIZE_IN_MEMORY_SINGLE, processingContext.getReportQueryInput().getJobTempDir(), "application/pdf");

      // Output format and PDF metadata come from the first specification only.
      ReportExecutorSpecification executorSpecification = set.iterator().next();
      String outputFormat = GenericDAOUtils.alterPdfVersionToUse(executorSpecification == null ? null : executorSpecification.getReportOutputFormat());
      ReportPdfMetadata pdfMetadata = executorSpecification == null ? null : executorSpecification.getPdfMetadata();

      try
      {
         PdfUtils.mergeWholeMultiplePdfToOne(files, deferrableFile, outputFormat, pdfMetadata);
      }
      catch (IOException e)
      {
         throw new ReportExecutorException(e);
      }
      return deferrableFile;
   }

   /**
    * Builds a ZIP holding an optional warnings text file, each specification's single-result file
    * and each unit's PdfFragment, in map iteration order. The counter i is shared by all entries
    * and is used for name suffixes and for renaming duplicates.
    */
   private DeferrableFile generateFinalZipCombined(ProcessingContext processingContext, List<ValueLocalized> warnings) throws ReportExecutorException
   {
      ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
      QueryDefinition queryDefinition = reportQueryInput.getQueryInput().getQuery();
      // Up to 51200 bytes are kept in memory before the DeferrableFile is used.
      DeferrableFile deferrableFile = new DeferrableFile(51200, processingContext.getReportQueryInput().getJobTempDir(), "application/zip");

      int i = 0;
      ZipOutputStream zipFile = new ZipOutputStream(deferrableFile.getDeferredFileOutputStream());
      try
      {
         // The warnings file holds the Czech title and Czech texts, then the English title and
         // English texts, one warning per line, in UTF-8.
         if (!HelperFunctions.isEmpty(warnings))
         {
            StringBuilder sb = new StringBuilder(4096);
            sb.append(ResourceInfo.getResourceInfoCZ().getString("common.query.warnings.title"));
            sb.append("\n\n");
            sb.append(warnings.stream().map(ValueLocalized::getValueCs).collect(Collectors.joining("\n")));
            sb.append("\n");
            sb.append(ResourceInfo.getResourceInfoEN().getString("common.query.warnings.title"));
            sb.append("\n\n");
            sb.append(warnings.stream().map(ValueLocalized::getValueEn).collect(Collectors.joining("\n")));

            ZipEntry zipEntry = new ZipEntry("!!VAROVANI!!.txt");
            zipFile.putNextEntry(zipEntry);
            IOUtils.write(sb, zipFile, StandardCharsets.UTF_8);
         }

         for (Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> mapEntry : processingContext.getExecutorSpecifications().entrySet())
         {
            ReportExecutorSpecification executorSpecification = mapEntry.getKey();
            List<ProcessingUnit> processingUnits = mapEntry.getValue();

            DeferrableFile singleResultDeferrableFile = executorSpecification.getSingleResultDeferrableFile();
            if (singleResultDeferrableFile != null)
            {
               InputStream inputStream = singleResultDeferrableFile.getInputStream();
               // The first single-result file gets the plain query file name, and later ones get
               // "_1", "_2" and so on. Example: with i = 0 the name is the query name plus "."
               // plus the extension mapped from the content type, and i then becomes 1.
               String unitFileName = queryDefinition.getFileNameForQueryOutput() + (i > 0 ? "_" + i : "") + "." + GenericDAOConstants.MIME_TO_OUTPUT_FORMAT.get(singleResultDeferrableFile.getContentType());
               i++;
               ZipEntry zipEntry = new ZipEntry(unitFileName);
               try
               {
                  zipFile.putNextEntry(zipEntry);
               }
               catch (ZipException e)
               {
                  // ZipOutputStream rejects a repeated entry name with a "duplicate entry"
                  // message. The entry is retried once with the current counter as a prefix, and
                  // other ZipExceptions are rethrown.
                  if (e.getMessage().contains("duplicate entry"))
                  {
                     zipEntry = new ZipEntry(i + "_" + unitFileName);
                     zipFile.putNextEntry(zipEntry);
                  }
                  else
                  {
                     throw e;
                  }
               }
               try
               {
                  // A failed copy is ignored, so the entry may be truncated while the rest of the
                  // ZIP is still written.
                  IOUtils.copy(inputStream, zipFile);
               }
               catch (IOException e)
               {
                  // Ignore
               }
               finally
               {
                  IOUtils.closeQuietly(inputStream);
               }
            }

            // Units without a PdfFragment add no entry and do not advance the counter.
            for (ProcessingUnit unit : processingUnits)
            {
               if (unit.getPdfFragment() == null)
                  continue;

               InputStream inputStream = unit.getPdfFragment().getAsStream();
               String unitFileName = unit.getUnitFileName(queryDefinition);
               // i is raised before the entry is added, so a duplicate of the third file becomes
               // "3_" plus its name.
               i++;

               ZipEntry zipEntry = new ZipEntry(unitFileName);
               try
               {
                  zipFile.putNextEntry(zipEntry);
               }
               catch (ZipException e)
               {
                  if (e.getMessage().contains("duplicate entry"))
                  {
                     zipEntry = new ZipEntry(i + "_" + unitFileName);
                     zipFile.putNextEntry(zipEntry);
                  }
                  else
                  {
                     throw e;
                  }
               }
               try
               {
                  IOUtils.copy(inputStream, zipFile);
               }
               catch (IOException e)
               {
                  // Ignore
               }
               finally
               {
                  IOUtils.closeQuietly(inputStream);
               }
            }
         }
         // Closing inside the try writes the ZIP directory; the quiet close in finally covers only
         // the failure path.
         zipFile.close();
      }
      catch (Exception e)
      {
         throw new ReportExecutorException("Chyba pri konverzi dokumentu do ZIP souboru", e);
      }
      finally
      {
         IOUtils.closeQuietly(zipFile);
      }

      return deferrableFile;
   }

   /**
    * Returns the first non-null value in iteration order, checking each specification before its
    * own units.
    */
   private ValueLocalized getOdeslanoDoExterniApp(ProcessingContext processingContext)
   {
      for (Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> entry : processingContext.getExecutorSpecifications().entrySet())
      {
         if (entry.getKey().getOdeslanoDoExterniApp() != null)
            return entry.getKey().getOdeslanoDoExterniApp();

         for (ProcessingUnit processingUnit : entry.getValue())
         {
            if (processingUnit.getOdeslanoDoExterniApp() != null)
               return processingUnit.getOdeslanoDoExterniApp();
         }
      }
      return null;
   }

   /**
    * Keeps every non-null warning, each specification's before those of its units; the list is
    * empty, not null, when none exist.
    */
   private List<ValueLocalized> getWarnings(ProcessingContext processingContext)
   {
      List<ValueLocalized> result = new ArrayList<>(0);
      for (Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> entry : processingContext.getExecutorSpecifications().entrySet())
      {
         if (entry.getKey().getWarning() != null)
            result.add(entry.getKey().getWarning());

         for (ProcessingUnit processingUnit : entry.getValue())
         {
            if (processingUnit.getWarning() != null)
               result.add(processingUnit.getWarning());
         }
      }
      return result;
   }

   /**
    * Returns a file to use directly as the final output, or null when pages must be copied or
    * merged. It needs exactly one specification. A single-result file wins at once. Otherwise it
    * needs non-empty units that all have a PdfFragment, no attachment, target layout "0", the very
    * same DeferrableFile instance and strictly increasing order.
    */
   private DeferrableFile isUseFirstCompletePdf(ProcessingContext processingContext)
   {
      if (processingContext.getExecutorSpecifications().size() != 1)
         return null;

      ReportExecutorSpecification executorSpecification = processingContext.getExecutorSpecifications().keySet().iterator().next();
      if (executorSpecification.getSingleResultDeferrableFile() != null)
         return executorSpecification.getSingleResultDeferrableFile();

      String reportOutputFormat = GenericDAOUtils.alterPdfVersionToUse(executorSpecification.getReportOutputFormat());
      // A template with onlyPage set rules out reuse, because the file would then be returned
      // without selecting pages.
      if (executorSpecification.getReportSablona() != null && executorSpecification.getReportSablona().getOnlyPage() != null)
         return null;

      List<ProcessingUnit> processingUnits = processingContext.getExecutorSpecifications().values().iterator().next();
      ProcessingUnit lastUnit = null;
      for (ProcessingUnit unit : processingUnits)
      {
         if (unit.getAttachementFragment() != null)
            return null;

         if (unit.getPdfFragment() == null)
            return null;

         // Any layout other than "0", including null, needs a page copy.
         if (!"0".equals(unit.getPdfFragment().getTargetRozlozeni()))
            return null;

         // Reuse is refused for a template whose nastroj is "0" when the output format is any
         // PDF/A variant. The check does not depend on the unit, so it applies whenever the list
         // is non-empty.
         if (executorSpecification.getReportSablona() != null && "0".equals(executorSpecification.getReportSablona().getNastroj()) && GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF_A.contains(reportOutputFormat))
            return null;

         if (lastUnit != null)
         {
            // Compared by reference, so two distinct DeferrableFile objects for the same content
            // still block reuse.
            if (lastUnit.getPdfFragment().getDeferrableFile() != unit.getPdfFragment().getDeferrableFile())
               return null;

            // Equal or decreasing order values mean the pages would not follow the file's own
            // order.
            if (lastUnit.getOrder() >= unit.getOrder())
               return null;
         }
         lastUnit = unit;
      }

      // The first unit's file is returned as the whole output; an empty unit list gives null.
      return processingUnits.isEmpty() ? null : processingUnits.get(0).getPdfFragment().getDeferrableFile();
   }

   /**
    * True only for a non-empty map where no specification has a single result file and every unit
    * has a PdfFragment. Attachments are not checked here.
    */
   private boolean isAllPDFPerLine(ProcessingContext processingContext)
   {
      if (processingContext.getExecutorSpecifications().isEmpty())
         return false;

      for (ReportExecutorSpecification reportExecutorSpecification : processingContext.getExecutorSpecifications().keySet())
         if (reportExecutorSpecification.getSingleResultDeferrableFile() != null)
            return false;

      for (List<ProcessingUnit> units : processingContext.getExecutorSpecifications().values())
      {
         for (ProcessingUnit unit : units)
         {
            if (unit.getPdfFragment() == null)
               return false;
         }
      }

      return true;
   }

   /**
    * True when every specification's single result file exists and is a PDF; an empty map also
    * gives true.
    */
   private boolean isAllPDF(ProcessingContext processingContext)
   {
      for (ReportExecutorSpecification reportExecutorSpecification : processingContext.getExecutorSpecifications().keySet())
         if (reportExecutorSpecification.getSingleResultDeferrableFile() == null || !reportExecutorSpecification.getSingleResultDeferrableFile().isPDF())
            return false;

      return true;
   }
}
