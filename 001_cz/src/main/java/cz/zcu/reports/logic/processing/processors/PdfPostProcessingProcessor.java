/*
 * Lets the query's QueryPdfPostProcessor rewrite each generated PDF before the final output is
 * assembled. If a specification has a single result file, only that file is passed through the
 * post-processor and its units are skipped; otherwise each unit's PdfFragment is. A replacement is
 * stored only when the post-processor reports success; otherwise the original file or fragment
 * stays.
 */
package cz.zcu.reports.logic.processing.processors;

import cz.zcu.genericdao.api.QueryPdfPostProcessor;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.reports.logic.processing.PdfFragment;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.util.common.DeferrableFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

/**
 * Lets the query's QueryPdfPostProcessor post-process the generated PDFs
 */
public class PdfPostProcessingProcessor implements ReportProcessor
{
   private static final Logger logger = Logger.getLogger(PdfPostProcessingProcessor.class);
   private static final boolean isDebugEnabled = logger.isDebugEnabled();
   private ReportSablonyManager reportSablonyManager;

   /**
    * Order value of this processor; the output generator returns 99.
    */
   public int getOrder()
   {
      return 20;
   }

   @Override
   public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException
   {
      processingContext.getReportQueryInput();
      Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications();
      if (executorSpecifications == null)
         return null;

      QueryDefinition queryDefinition = processingContext.getReportQueryInput().getQueryInput().getQuery();
      QueryPdfPostProcessor queryPdfPostProcessor = queryDefinition.getQueryPdfPostProcessor();
      if (queryPdfPostProcessor == null)
         return null;

      for (Map.Entry<ReportExecutorSpecification, List<ProcessingUnit>> entry : processingContext.getExecutorSpecifications().entrySet())
      {
         ReportExecutorSpecification specification = entry.getKey();
         List<ProcessingUnit> units = entry.getValue();
         // When a specification has a single result file, its units are skipped by the continue
         // below.
         if (specification.getSingleResultDeferrableFile() != null)
         {
            InputStream inputStream = null;
            try
            {
               inputStream = specification.getSingleResultDeferrableFile().getInputStream();
               DeferrableFile deferrableFile = doProcess(processingContext, queryPdfPostProcessor, queryDefinition, inputStream);
               // A null result means the post-processor declined, so the original file is kept.
               if (deferrableFile != null)
                  specification.setSingleResultDeferrableFile(deferrableFile);
            }
            catch (IOException e)
            {
               throw new ReportExecutorException(e);
            }
            finally
            {
               IOUtils.closeQuietly(inputStream);
            }
            continue;
         }

         // => It is PdfFragment
         for (ProcessingUnit unit : units)
         {
            PdfFragment pdfFragment = unit.getPdfFragment();
            if (pdfFragment == null)
               continue;

            InputStream inputStream = null;
            try
            {
               inputStream = pdfFragment.getAsStream();
               DeferrableFile deferrableFile = doProcess(processingContext, queryPdfPostProcessor, queryDefinition, inputStream);
               // The new fragment starts at page 1 of the new file and keeps the old page count
               // and target layout, so the output is expected to hold only the fragment's pages.
               if (deferrableFile != null)
                  unit.setPdfFragment(new PdfFragment(deferrableFile, 1, pdfFragment.getPageCount(), true, pdfFragment.getTargetRozlozeni()));
            }
            catch (Exception e)
            {
               throw new ReportExecutorException(e);
            }
            finally
            {
               IOUtils.closeQuietly(inputStream);
            }
         }
      }

      return null;
   }

   /**
    * Gives the post-processor a fresh PDF DeferrableFile in the job's temp PDF directory as its
    * output. The file is returned only when the post-processor returns true; otherwise null is
    * returned and the new file is not used.
    */
   private DeferrableFile doProcess(ProcessingContext processingContext, QueryPdfPostProcessor queryPdfPostProcessor, QueryDefinition queryDefinition, InputStream inputStream) throws ReportExecutorException
   {
      DeferrableFile deferrableFile = new DeferrableFile(GenericDAOConstants.PDF_MAX_SIZE_IN_MEMORY_SINGLE, processingContext.getReportQueryInput().getJobTempPdfsDir(), "application/pdf");
      if (queryPdfPostProcessor.postProcessReportPdf(queryDefinition, inputStream, deferrableFile.getDeferredFileOutputStream()))
         return deferrableFile;
      return null;
   }

   public void setReportSablonyManager(ReportSablonyManager reportSablonyManager)
   {
      this.reportSablonyManager = reportSablonyManager;
   }
}
