/*
 * Runs one Jasper report for a batch of processing units and stores the output in a
 * DeferrableFile. executeReport turns the units into a query result and a data source, and builds
 * the report parameters. It can add extra parameters from a separate parameter query. It then
 * fills the compiled report taken from the repository and exports it to PDF, RTF, DOCX or HTML. A
 * single MyJasperPrintContext is shared between filling and output: it records per-line page
 * ranges during the fill, which are later used to cut a splittable PDF into one PdfFragment per
 * unit. The repository must be injected, and init should run before any report so font problems
 * surface at startup.
 */
package cz.zcu.reports.logic.executors.jasper;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.jasper.JasperReportRepository;
import cz.zcu.reports.logic.executors.AbstractReportNastrojExecutor;
import cz.zcu.reports.logic.executors.DataLinePdfInformation;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.executors.ReportPdfMetadata;
import cz.zcu.reports.logic.executors.jasper.pdfa.MyClassicPdfProducerFactory;
import cz.zcu.reports.logic.processing.PdfFragment;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.util.common.DeferrableFile;

import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.SimpleJasperReportsContext;
import net.sf.jasperreports.engine.export.HtmlExporter;
import net.sf.jasperreports.engine.export.JRPdfExporter;
import net.sf.jasperreports.engine.export.JRRtfExporter;
import net.sf.jasperreports.engine.export.ooxml.JRDocxExporter;
import net.sf.jasperreports.engine.fill.JRFillInterruptedException;
import net.sf.jasperreports.engine.fill.JRFiller;
import net.sf.jasperreports.engine.fill.ReportFiller;
import net.sf.jasperreports.engine.fonts.AwtFontManager;
import net.sf.jasperreports.engine.fonts.FontFamily;
import net.sf.jasperreports.export.SimpleExporterInput;
import net.sf.jasperreports.export.SimpleHtmlExporterOutput;
import net.sf.jasperreports.export.SimpleOutputStreamExporterOutput;
import net.sf.jasperreports.export.SimplePdfExporterConfiguration;
import net.sf.jasperreports.export.SimpleWriterExporterOutput;
import net.sf.jasperreports.export.type.PdfaConformanceEnum;
import net.sf.jasperreports.extensions.ExtensionsEnvironment;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.util.Assert;

/**
 * Two lifecycle hooks: init checks that the font extensions load, and destroy purges the temporary
 * font files held by the AWT font manager.
 */
public class ReportJasperExecutor extends AbstractReportNastrojExecutor {

	private static final Logger logger = Logger.getLogger(ReportJasperExecutor.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Injected through the required setter and queried on every executeReport call with the
	 * template's execution info.
	 */
	private JasperReportRepository jasperReportRepository;

	/**
	 * Supported output formats for {@link #getSupportedOutputFormats(ReportSablona)}
	 */
	public static final List<String> SUPPORTED_OUTPUT_FORMATS = Arrays.asList(
			"pdf",
			"rtf",
			"docx");

	/**
	 * Throws IllegalStateException when the font extensions cannot be loaded, so a broken font
	 * setup fails at initialisation instead of during the first report.
	 */
	public void init() {
		testFontsExtension();
	}

	/**
	 * Errors are only logged, not rethrown, so a failed purge does not interrupt shutdown.
	 */
	public void destroy() {
		try {
			AwtFontManager.instance().purgeFontFiles();
		} catch (Exception e) {
			logger.error("Chyba pri mazani temp font souboru", e);
		}
	}

	private void testFontsExtension() {
		try {
			// overeni, ze jdou nacist fontova rozsireni
			ExtensionsEnvironment.getExtensionsRegistry().getExtensions(FontFamily.class);
		} catch (Exception e) {
			throw new IllegalStateException("Problem pri inicializaci fontu pro JasperReportu", e);
		}
	}

	/**
	 *
	 * Tato metoda zajisti vykonani reportu pomoci JasperReports, navazne zdroje pro zobrazeni dat a
	 * exportu do pozadovaneho vystupu.
	 *
	 */

	@Override
	public void executeReport(
			ProcessingContext processingContext,
			ReportExecutorSpecification executorSpecification,
			List<ProcessingUnit> units) throws ReportExecutorException {

		final ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
		// Only the generic "pdf" name is replaced by the configured PDF variant, which must then
		// be in OUTPUT_FORMAT_ANY_PDF to reach doExportPdf; other formats are used as given.
		String outputFormatForUse = executorSpecification.getReportOutputFormat();
		if ("pdf".equals(outputFormatForUse)) {
			outputFormatForUse = GenericDAOUtils.getPdfVersionToUse();
		}

		// The file is created with a 102,400-byte (1024 * 100) threshold in the job's temporary
		// PDF directory, and every PdfFragment created below points at this same instance.
		final DeferrableFile deferrableFilePdf = new DeferrableFile(1024 * 100, reportQueryInput.getJobTempPdfsDir());

		final ReportSablona reportSablona = executorSpecification.getReportSablona();

		// chceme, aby existovala jedna a ta samna instance objektu, ktera sdili mezi vyplnovanim a vystupnimi daty
		final MyJasperPrintContext myJasperPrintContext = new MyJasperPrintContext(reportSablona);

		// The units are converted using the data query definition, so their row order is the order
		// in which the report prints them.
		final QueryResult dataQueryResult = GenericDAOUtils.convertUnitsToQueryResult(executorSpecification.getDataQueryDefinition(), units);

		final JasperDataSource jasperDataSource = new JasperDataSource(
				executorSpecification.getDataQueryDefinition(),
				dataQueryResult,
				myJasperPrintContext,
				executorSpecification.getBatchIndex());

		final Map<String, Object> reportParams = prepareReportParameters(processingContext, executorSpecification);
		// The locale is read under the Locale class name as key; it is dereferenced after filling,
		// so the prepared parameters must contain it.
		final Locale reportLocale = (Locale) reportParams.get(Locale.class.getName());

		// Both the definition and the values are needed; the parameter data source gets no print
		// context and batch index 0, so it records no page information.
		if (executorSpecification.getParamsQueryDefinition() != null
				&& executorSpecification.getParameters() != null) {
			final JasperDataSource paramsDataSource = new JasperDataSource(
					executorSpecification.getParamsQueryDefinition(),
					executorSpecification.getParameters(), null, 0);
			try {
				// Moves to the first row; only row 0 is read below, and JRException is rewrapped
				// with the template name.
				paramsDataSource.next();
			} catch (JRException e) {
				throw new ReportExecutorException("Problem pri ziskavani parametru reportu '" + reportSablona.getNazev() + "'", e);
			}
			final Collection<QueryResultColumnDefinition> resultColumnsList = executorSpecification.getParamsQueryDefinition().getResultColumnsList();
			for (QueryResultColumnDefinition resultColumnDefinition : resultColumnsList) {
				Object columnValue = paramsDataSource.getColumnValue(0, resultColumnDefinition.getName());
				// Values are stored under their column names, so they override any prepared
				// parameter that has the same name.
				reportParams.put(resultColumnDefinition.getName(), columnValue);
			}
		}

		// Kept outside the try so the finally block can close it; it stays null if filling fails
		// before the stream is opened.
		OutputStream outputStream = null;

		try {
			// vytvoreni kontextu
			JasperReportsContext jasperReportsContext = new SimpleJasperReportsContext();

			// Context-wide defaults: Helvetica font, embedded fonts and Identity-H encoding so
			// Unicode glyphs are written into the PDF.
			jasperReportsContext.setProperty("net.sf.jasperreports.default.font.name", "Helvetica");
			jasperReportsContext.setProperty("net.sf.jasperreports.default.pdf.embedded", "true");
			jasperReportsContext.setProperty("net.sf.jasperreports.default.pdf.encoding", "Identity-H");

			// nacteni jiz sestaveneho reportu z repozitare
			final JasperReport jasperReport = jasperReportRepository.getJasperReport(reportSablona.getExecutionInfo());
			// A missing report raises IllegalArgumentException, which the outer catch wraps as
			// ReportExecutorException.
			Assert.notNull(jasperReport, "Jasper report not found '" + reportSablona.getExecutionInfo() + "'");

			// naplneni reportu pomoci paramteru a jejich zdroju
			final JasperPrint jp = fillReport(myJasperPrintContext, jasperReportsContext, jasperReport, reportParams, jasperDataSource);
			jp.setJasperReportsContext(jasperReportsContext);
			jp.setLocaleCode(reportLocale.toString());

			// The stream is opened only after a successful fill, so a failed fill writes nothing
			// to the file.
			outputStream = deferrableFilePdf.getDeferredFileOutputStream();

			// All PDF variants go through doExportPdf; a format that matches no branch writes
			// nothing and leaves the content type unset.
			if (GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF.contains(outputFormatForUse)) {

				doExportPdf(executorSpecification, jasperReportsContext, jp, outputStream, outputFormatForUse);
				deferrableFilePdf.setContentType("application/pdf");
			} else if ("rtf".equals(outputFormatForUse)) {
				JRRtfExporter exporter = new JRRtfExporter(jasperReportsContext);
				exporter.setExporterInput(new SimpleExporterInput(jp));
				exporter.setExporterOutput(new SimpleWriterExporterOutput(outputStream));

				exporter.exportReport();
				deferrableFilePdf.setContentType("application/rtf");
			} else if ("docx".equals(outputFormatForUse)) {
				JRDocxExporter exporter = new JRDocxExporter(jasperReportsContext);
				exporter.setExporterInput(new SimpleExporterInput(jp));
				exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outputStream));

				exporter.exportReport();
				deferrableFilePdf.setContentType("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
			} else if ("html".equals(outputFormatForUse)) {
				HtmlExporter exporter = new HtmlExporter(jasperReportsContext);
				exporter.setExporterInput(new SimpleExporterInput(jp));
				exporter.setExporterOutput(new SimpleHtmlExporterOutput(outputStream));

				exporter.exportReport();
				deferrableFilePdf.setContentType("text/html");
			}

			// Splitting applies only to splittable templates with PDF output; every other case,
			// including RTF or DOCX of a splittable template, hands over the whole file as one
			// result.
			if (reportSablona.isRozdelitelnyNaStrany() && GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF.contains(outputFormatForUse)) {
				// aby mohly byt jednotlive vytisknute radky / Policka rozlisitelne od sebe
				try {
					// Filled during the fill by the print context acting as fill listener, with
					// one entry per printed data line, matched to units by index.
					List<DataLinePdfInformation> linesReturned = myJasperPrintContext.getPdfDataLinesInformation();

					int unitsSize = units.size();

					// With no page information and exactly one unit, that unit gets page 1 through
					// the PDF's full page count.
					if (linesReturned.size() == 0 && unitsSize == 1) {
						// jediny radek bez informaci o strankach - zabira cele PDF
						linesReturned = List.of(new DataLinePdfInformation(1, PdfUtils.getPdfPageCountForDeferrableFile(deferrableFilePdf)));
					}
					// Any other mismatch between lines and units makes page ranges impossible to
					// assign, so the report fails.
					if (linesReturned.size() != unitsSize) {
						throw new ReportExecutorException("Unable to determine page count of individual data lines from PDF file. Lines printed: "
								+ unitsSize + ", lines returned: " + linesReturned.size());
					}
					int detectedPageCount = PdfUtils.getPdfPageCountForDeferrableFile(deferrableFilePdf);
					int totalPageCount = 0;
					for (int i = 0; i < unitsSize; i++) {
						ProcessingUnit unit = units.get(i);
						DataLinePdfInformation line = linesReturned.get(i);
						int pageStart = line.getPageStart();
						int pageCount = line.getPageCount();
						totalPageCount += pageCount;
						// pokud je to jediny radek v PDF, tak nema smysl delat fragment - je to cele pdf
						boolean fillsWholeFile = unitsSize == 1;
						// Worked example: PDF has 10 pages, lines report 3, 3 and 3; at the last
						// line the total is 9, so its count becomes 3 + 1 = 4. A shortfall shrinks
						// the last count the same way.
						if (i == unitsSize - 1 && totalPageCount != detectedPageCount) {
							// korekce posledniho rozsahu stran - dopocitani z celkoveho poctu stranek PDF
							pageCount += detectedPageCount - totalPageCount;
							logger.errorNoMessage("Divne, nesedi secteny pocet stranek a detekovany z PDF. Secteny=" + totalPageCount
									+ ", Detekovany z PDF=" + detectedPageCount + ". Upravuji pocet stranek posledniho zaznamu na " + pageCount);
						}
						// Example: range starts at 4 with 3 pages and onlyPage 2 gives start 5 and
						// count 1. If onlyPage exceeds the range, the unit keeps its full range.
						if (reportSablona.getOnlyPage() != null && reportSablona.getOnlyPage() > 0 && reportSablona.getOnlyPage() <= pageCount) {
							pageStart += reportSablona.getOnlyPage() - 1;
							pageCount = 1;
							fillsWholeFile = false;
						}
						unit.setPdfFragment(new PdfFragment(deferrableFilePdf, pageStart, pageCount, fillsWholeFile, reportSablona.getRozlozeni()));
					}
				} catch (Exception e) {
					// Any failure here, including the mismatch exception above, is wrapped again
					// and then once more by the outer catch.
					throw new ReportExecutorException("Unable to determine page count of individual data lines from PDF file", e);
				}
			} else {
				// nerozdelitelny report, muze jit rovnou
				executorSpecification.setSingleResultDeferrableFile(deferrableFilePdf);
			}

		} catch (Exception e) {
			throw new ReportExecutorException("Error while executing Jasper report '" + reportSablona.getNazev() + "'!", e);
		} finally {
			// Runs on success and failure; closeQuietly accepts the null stream and ignores close
			// errors.
			IOUtils.closeQuietly(outputStream);
		}
	}

	/**
	 * Sets the producer factory property on the caller's context, so the change stays on that
	 * context after the export.
	 */
	protected void doExportPdf(ReportExecutorSpecification executorSpecification, JasperReportsContext jasperReportsContext, final JasperPrint jp, OutputStream outputStream,
			String outputFormatForUse) throws JRException {
		jasperReportsContext.setProperty("net.sf.jasperreports.export.pdf.producer.factory", MyClassicPdfProducerFactory.class.getName());

		JRPdfExporter exporter = new JRPdfExporter(jasperReportsContext);
		exporter.setExporterInput(new SimpleExporterInput(jp));
		exporter.setExporterOutput(new SimpleOutputStreamExporterOutput(outputStream));

		SimplePdfExporterConfiguration configuration = new SimplePdfExporterConfiguration();

		// Within PDF/A formats only pdfa_3a and pdfa_3b (case-insensitive) set a conformance
		// level; any other PDF/A name exports without one.
		if (GenericDAOConstants.OUTPUT_FORMAT_ANY_PDF_A.contains(outputFormatForUse)) {
			if ("pdfa_3a".equalsIgnoreCase(outputFormatForUse)) {
				configuration.setPdfaConformance(PdfaConformanceEnum.PDFA_1A);
			} else if ("pdfa_3b".equalsIgnoreCase(outputFormatForUse)) {
				configuration.setPdfaConformance(PdfaConformanceEnum.PDFA_1B);
			}
		}

		// The specification must supply metadata, since each field is read without a null check.
		ReportPdfMetadata pdfMetadata = executorSpecification.getPdfMetadata();
		configuration.setMetadataAuthor(pdfMetadata.getMetadataAuthor());
		configuration.setMetadataCreator(pdfMetadata.getMetadataCreator());
		configuration.setMetadataKeywords(pdfMetadata.getMetadataKeywords());
		configuration.setMetadataSubject(pdfMetadata.getMetadataSubject());
		configuration.setMetadataTitle(pdfMetadata.getMetadataTitle());
		configuration.setTagged(pdfMetadata.getTagged());
		configuration.setTagLanguage(pdfMetadata.getTagLanguage());
		// JasperReports needs an ICC profile for PDF/A output; it is set for every PDF export and
		// loaded from the classpath.
		configuration.setIccProfilePath("classpath:/icc/sRGB_IEC61966-2-1_no_black_scaling.icc");
		exporter.setConfiguration(configuration);

		exporter.exportReport();
	}

	private JasperPrint fillReport(MyJasperPrintContext myJasperPrintContext, JasperReportsContext jasperReportsContext, JasperReport jasperReport,
			Map<String, Object> reportParams, JasperDataSource jasperDataSource) throws JRException {

		ReportFiller filler = JRFiller.createReportFiller(jasperReportsContext, jasperReport);
		// The listener is registered before filling so the print context can record data-line page
		// positions during the fill.
		filler.addFillListener(myJasperPrintContext);
		JasperPrint jasperPrint = null;
		try {
			jasperPrint = filler.fill(reportParams, jasperDataSource);
		} catch (JRFillInterruptedException e) {
			// Interruption is rethrown as a plain JRException with the filler's message key,
			// keeping the cause, so callers handle a single exception type.
			throw new JRException("fill.common.filler.thread.interrupted", null, e);
		}
		return jasperPrint;
	}

	@Override
	public List<String> getSupportedOutputFormats(ReportSablona sablona) {

		// Returns the shared constant list whatever the template; html is handled by executeReport
		// but is not listed here.
		return SUPPORTED_OUTPUT_FORMATS;
	}

	@Override
	public String getNastroj() {
		return "1";
	}

	/**
	 * Spring checks at configuration time that this property was set, because executeReport uses
	 * the repository without a null check.
	 */
	@Required
	public void setJasperReportRepository(JasperReportRepository jasperReportRepository) {
		this.jasperReportRepository = jasperReportRepository;
	}
}
