/*
 * Holds report processing until the user acknowledges the report. When the input requires an ACK
 * and the context has none, OutputGeneratorProcessor renders the report and every page of the PDF
 * gets a diagonal, half-transparent watermark. The stamped file replaces the context output, and
 * the context is marked as waiting. If the context asks to resume before the ESS metadata phase,
 * the specifications are cleared and SortSpecificationsProcessor is returned so the grouping is
 * rebuilt.
 */
package cz.zcu.reports.logic.processing.processors;

import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.BaseFont;
import com.lowagie.text.pdf.ColumnText;
import com.lowagie.text.pdf.PdfContentByte;
import com.lowagie.text.pdf.PdfGState;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.PdfStamper;

import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportQueryOutput;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.util.common.DeferrableFile;

import java.awt.Color;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

/**
 * Procesor waiting for user ACK (if ACK is required and not given, prepares a marked preview and stops processing)
 * 
 */
public class WaitForUserACKProcessor implements ReportProcessor {

    /** Logger */
    private static final Logger logger = Logger.getLogger(WaitForUserACKProcessor.class);
    /**
     * Read once when the class loads, so later changes to the logger level are not seen through
     * this flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** A report output generator processor (pro pripravu nahledu) */
    private OutputGeneratorProcessor outputGeneratorProcessor;

    /**
     * Property for outputGeneratorProcessor.
     * 
     * @param outputGeneratorProcessor
     *            the outputGeneratorProcessor to set
     */
    @Required
    public void setOutputGeneratorProcessor(OutputGeneratorProcessor outputGeneratorProcessor) {
        // Required Spring property; it is used to render the preview before stamping.
        this.outputGeneratorProcessor = outputGeneratorProcessor;
    }

    public int getOrder() {
        return 21;
    }

    @Override
    public Class<? extends ReportProcessor> processReport(ProcessingContext processingContext) throws ReportExecutorException {

        ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
        Map<ReportExecutorSpecification, List<ProcessingUnit>> executorSpecifications = processingContext.getExecutorSpecifications();
        reportQueryInput.getDetailedLogging();

        // Nothing to do until SortSpecificationsProcessor has built specifications.
        if (executorSpecifications == null) {
            return null;
        }

        if (reportQueryInput.isUserAckRequired() && !processingContext.isUserACKGiven()) {

            // creation of report is requred for preview!
            outputGeneratorProcessor.processReport(processingContext);

            // Stamping reads the file with PdfReader, so a missing output or a non-PDF output
            // stops processing here with an exception.
            if (processingContext.getReportQueryOutput() == null || processingContext.getReportQueryOutput().getOutputFile() == null
                    || !processingContext.getReportQueryOutput().getOutputFile().isPDF()) {
                throw new ReportExecutorException("Nelze pripravit nahled vysledneho souboru k potvrzeni, soubor je prazdny!");
            }

            // oznaceni sestavy
            try {
                oznacNahled(processingContext);
            } catch (Exception e) {
                throw new ReportExecutorException("Chyba pri oznacovani PDF pro nahled", e);
            }

            // Cekani na ACK
            processingContext.setWaitingForUserACK(true);

            // Pokud mam pokracovat pred fazi generovani ESS mettadat, pak vysledkem metody nebude null -> jdu pred SortSpecificationsProcessor!
            if (processingContext.isAfterUserACKReturnBeforeEssMetadataPhase()) {
                // Must be cleared because SortSpecificationsProcessor returns at once when
                // specifications are present.
                processingContext.setExecutorSpecifications(null);
                return SortSpecificationsProcessor.class;
            }
        }

        // Also reached when no ACK is required or it was already given; in that case the output
        // and specifications stay untouched.
        return null;
    }

    private void oznacNahled(ProcessingContext processingContext) throws Exception {

        DeferrableFile outputFile = processingContext.getReportQueryOutput().getOutputFile();
        // The stamped copy goes to a new file in the job temp dir, kept in memory up to
        // PDF_MAX_SIZE_IN_MEMORY_SINGLE.
        DeferrableFile deferrableFile = new DeferrableFile(GenericDAOConstants.PDF_MAX_SIZE_IN_MEMORY_SINGLE, processingContext.getReportQueryInput().getJobTempDir(), "application/pdf");
        PdfReader pdfReader = new PdfReader(outputFile.getInputStream());
        PdfStamper pdfStamper = new PdfStamper(pdfReader, deferrableFile.getDeferredFileOutputStream());

        try {
            applyToPdf(pdfStamper);

        } finally {

            // Closing the stamper writes the PDF into the stream, so it must close before the
            // stream; both happen even when stamping throws.
            pdfStamper.close();
            deferrableFile.getDeferredFileOutputStream().close();
        }

        // Replaced only after stamping succeeds; on an exception the unstamped output stays in the
        // context.
        processingContext.setReportQueryOutput(new ReportQueryOutput(deferrableFile));
    }

    void applyToPdf(PdfStamper stamper) throws Exception {
        // Pages are numbered from 1 and stamped from the last to the first.
        for (int i = stamper.getReader().getNumberOfPages(); i > 0; i--) {
            applyToPage(stamper, i);
        }
    }

    void applyToPage(PdfStamper stamper, int page) throws Exception {
        // The rotated page size is used so the centre point is right for landscape pages too.
        float pageWidth = stamper.getReader().getPageSizeWithRotation(page).getWidth();
        float pageHeight = stamper.getReader().getPageSizeWithRotation(page).getHeight();

        // The font is created for each page; CP1250 with embedding lets the watermark's Czech
        // letters render in the stamped PDF.
        BaseFont bfTitle = BaseFont.createFont("arialbd.ttf", BaseFont.CP1250, BaseFont.EMBEDDED);
        PdfContentByte cb = stamper.getOverContent(page);
        // Saving and restoring the state keeps the fill colour and opacity from leaking into any
        // later content on the page.
        cb.saveState();
        cb.setColorFill(new Color(0x00, 0x00, 0x00));

        PdfGState gs1 = new PdfGState();
        gs1.setFillOpacity(0.5f);
        cb.setGState(gs1);

        // 48 pt text centred on the page midpoint and rotated 45 degrees, drawn black at half
        // opacity.
        ColumnText.showTextAligned(cb, Element.ALIGN_CENTER, new Phrase("NÁHLED DOKUMENTU", new Font(bfTitle, 48f)), pageWidth / 2, pageHeight / 2, 45f);
        cb.restoreState();
    }
}
