/*
 * Runs a list of subordinate report templates named in the combination template's execution info
 * and merges their outputs into one PDF or ZIP. executeReport parses that list with
 * getSablonyPouzit. For each entry it points the shared ReportExecutorSpecification at that
 * template and format, runs it through ReportExecutorProcessor, and collects either the single
 * result file or each unit's PDF fragment. It then picks one of three combiners: ZIP, PDF per
 * unit, or one PDF for the whole batch. Each combiner leaves the specification and units with
 * either per-unit fragments or one single result file.
 */
package cz.zcu.reports.logic.executors.combination;

import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.AbstractReportNastrojExecutor;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.executors.ReportNastrojExecutor;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.reports.logic.processing.PdfFragment;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.reports.logic.processing.processors.ReportExecutorProcessor;
import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.util.common.DeferrableFile;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Required;

/**
 * {@link ReportExecutorProcessor#runSingleReportExecutor Vola} podrizene sablony a jejich vystupy
 * (z libovolneho nastroje) slouci do jednoho vystupu (PDF nebo ZIP).
 */
public class ReportCombinationExecutor extends AbstractReportNastrojExecutor
{
	private static final Logger logger = Logger.getLogger(ReportCombinationExecutor.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Returned by getSupportedOutputFormats when no template is given.
	 */
	public static final List<String> SUPPORTED_OUTPUT_FORMATS_ALL = List.of("pdf", "zip");

	/**
	 * Injected through the required setter; used to resolve templates by name and to find each
	 * template's tool executor.
	 */
	private ReportSablonyManager reportSablonyManager;
	/**
	 * Injected through the required setter; executes each subordinate template inside the shared
	 * processing context.
	 */
	private ReportExecutorProcessor reportExecutorProcessor;

	// =================================================================================================================
	// IMPLEMENTATION of ReportNastrojExecutor
	// =================================================================================================================

	@Override
	public void executeReport(
	    ProcessingContext processingContext,
	    ReportExecutorSpecification executorSpecification,
	    List<ProcessingUnit> units
	) throws ReportExecutorException
	{

		final ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
		final QueryDefinition queryDefinition = reportQueryInput.getQueryInput().getQuery();
		final ReportSablona reportSablona = executorSpecification.getReportSablona();
		// Only "pdf" when the combination template's default format is pdf, ignoring case;
		// otherwise "zip".
		final String outputFormatForUse = getRequestedOutputFormat(reportSablona);
		final StringBuilder detailedLogging = reportQueryInput.getDetailedLogging();

		// Only templates that produced at least one result get an entry; the combiners rely on
		// this through containsKey and getOrDefault. If a template is listed twice, the later
		// call's list replaces the earlier one.
		final Map<ReportSablona, List<SablonaCallResultItem>> callResultMap = new HashMap<>(8);

		// The same specification object is reused for every subordinate call, so its template and
		// format are saved here and restored after each call.
		final ReportSablona sablonaBackup = executorSpecification.getReportSablona();
		final String reportOutputFormatBackup = executorSpecification.getReportOutputFormat();
		final List<SablonaCombinationInfo> sablonyPouzit = getSablonyPouzit(reportSablona);

		/*
		 * zavola jednotlive sablony
		 */
		for (SablonaCombinationInfo sci : sablonyPouzit)
		{
			List<SablonaCallResultItem> callResultItems = new ArrayList<>();

			ReportSablona sablona = sci.reportSablona();
			detailedLogging.append("Spoustim sablonu, ktera je soucasti kombinovanych sablon - "
			    + sablona.getNazev() + "\n");

			// The processor reads the template and format from the specification, so both must be
			// set before the call.
			executorSpecification.setReportSablona(sablona);
			executorSpecification.setReportOutputFormat(sci.outputFormat());
			// The subordinate result lands either on the specification's single result file or on
			// the units' PDF fragments, which the branches below read.
			reportExecutorProcessor.runSingleReportExecutor(processingContext, executorSpecification, units, sablona, detailedLogging);
			executorSpecification.setReportSablona(sablonaBackup);
			executorSpecification.setReportOutputFormat(reportOutputFormatBackup);

			// Sablona vratila jeden souhrnny soubor, jinak se berou PdfFragmenty jednotlivych jednotek.
			if (executorSpecification.getSingleResultDeferrableFile() != null)
			{
				// A single result file takes its name from the combination entry, not from any
				// unit.
				callResultItems.add(new SablonaCallResultItem(sablona, sci.fileName(), executorSpecification.getSingleResultDeferrableFile()));
			}
			else
			{
				for (final ProcessingUnit unit : units)
				{
					if (unit.getPdfFragment() != null)
					{
						// Units without a fragment are skipped, so this list can be shorter than
						// the unit list; the per-unit PDF combiner rejects that case.
						callResultItems.add(new SablonaCallResultItem(sablona, unit.getUnitFileName(queryDefinition), unit.getPdfFragment()));
					}
				}
			}

			if (!callResultItems.isEmpty())
			{
				callResultMap.put(sci.reportSablona, callResultItems);
			}
		}

		/*
		 * Zjisti, zda je mozne kombinovat vysledky do PDF souboru.
		 * Pokud nektera sablona vygeneruje soubor jineho formatu nez PDF, musi se vystup ulozit do zipu.
		 */
		boolean canBePdf = !callResultMap.isEmpty();
		// An empty map keeps canBePdf false, so the code falls through to ZIP. Only DeferrableFile
		// results are checked for a content type; PdfFragment items count as PDF.
		for (List<SablonaCallResultItem> lists : callResultMap.values())
		{
			for (SablonaCallResultItem scri : lists)
			{
				if (scri.fileOrFragment instanceof DeferrableFile df)
				{
					if (!"application/pdf".equals(df.getContentType()))
					{
						canBePdf = false;
						break;
					}
				}
			}
		}

		DeferrableFile outputFile = null;

		// Example: all results are PDF and the combination default is "pdf", so page divisibility
		// decides. With a default of "docx" the requested format is "zip", so a ZIP is built
		// anyway.
		if (!canBePdf || "zip".equals(outputFormatForUse))
		{
			combineToZip(executorSpecification, units, reportQueryInput, callResultMap, sablonyPouzit);
		}
		else if (reportSablona.isRozdelitelnyNaStrany())
		{
			combineToPdfRozdelitelne(executorSpecification, units, reportQueryInput, callResultMap, sablonyPouzit);
		}
		else
		{
			combineToPdfNerozdelitelne(executorSpecification, units, reportQueryInput, callResultMap, sablonyPouzit);
		}
	}

	// --- METODY PRO KOMBINOVANI VYSTUPU DO PDF ---

	/**
	 * Pro kazdou jednotku spoji vystupy vsech podrizenych sablon (v jejich poradi) do jednoho PDF
	 * a nastavi jej jednotce jako PdfFragment. Kazda sablona musi vratit prave jeden vysledek na jednotku.
	 */
	private static void combineToPdfRozdelitelne(
	    ReportExecutorSpecification executorSpecification,
	    List<ProcessingUnit> units,
	    ReportQueryInput reportQueryInput,
	    Map<ReportSablona, List<SablonaCallResultItem>> callResultMap,
	    List<SablonaCombinationInfo> sablonyPouzit
	) throws ReportExecutorException
	{
		// Kontrola poctu polozek
		for (Map.Entry<ReportSablona, List<SablonaCallResultItem>> entry : callResultMap.entrySet())
		{
			List<SablonaCallResultItem> callResultList = entry.getValue();
			// Each template must yield exactly one result per unit so that index i lines up across
			// templates. For example, 5 units and a template with 4 fragments throws here.
			// Templates missing from the map are not checked.
			if (callResultList.size() != units.size())
			{
				throw new ReportExecutorException("Chyba pri kombinovani vice reportu do PDF souboru - "
				    + "neodpovida pocet zaznamu vygenerovanych sablonou '"
				    + entry.getKey().getNazev() + "' (pocet: " + callResultList.size()
				    + ") s ocekavanym poctem " + units.size());
			}
		}

		List<InputStream> sourceStreams = new ArrayList<>();
		try
		{
			for (int i = 0; i < units.size(); i++)
			{
				DeferrableFile outputFile = new DeferrableFile(100 * 1024, reportQueryInput.getJobTempDir(), "application/pdf");
				// The list is reused and cleared for each unit, so each merge sees only that
				// unit's streams.
				sourceStreams.clear();

				for (SablonaCombinationInfo sci : sablonyPouzit)
				{
					// A template without any result is not in the map and adds nothing.
					if (!callResultMap.containsKey(sci.reportSablona())) continue;
					// get(i) is valid because of the size check above; results are in unit order.
					SablonaCallResultItem scri = callResultMap.get(sci.reportSablona()).get(i);

					if (scri.fileOrFragment instanceof PdfFragment pdfFragment)
					{
						sourceStreams.add(pdfFragment.getAsStream());
					}
					else if (scri.fileOrFragment instanceof DeferrableFile df)
					{
						sourceStreams.add(df.getInputStream());
					}
				}

				// The returned page count becomes the fragment's page range, 1 to pageCount.
				int pageCount = PdfUtils.mergeMultiplePdfStreamsToOne(sourceStreams, outputFile);

				ProcessingUnit unit = units.get(i);
				unit.setPdfFragment(new PdfFragment(outputFile, 1, pageCount, true));
				// The attachment is cleared so the merged PDF is the unit's only output.
				unit.setAttachementFragment(null);
			}

			// Clears any single file left on the specification by a subordinate call, so
			// downstream code uses the per-unit fragments.
			executorSpecification.setSingleResultDeferrableFile(null);
		}
		catch (Exception e)
		{
			// Any failure, including I/O while reading or merging streams, is wrapped in one
			// exception.
			throw new ReportExecutorException("Chyba pri kombinovani vice PDF reportu", e);
		}
	}

	/**
	 * Spoji v poradi sablon vsechny vysledky predpokladane jako PDF.
	 * Vysledky z cele davky (vsech jednotek) vlozi za sebe do jednoho PDF souboru - ten je nastaven jako singleResultDeferrableFile.
	 */
	private static void combineToPdfNerozdelitelne(
	    ReportExecutorSpecification executorSpecification,
	    List<ProcessingUnit> units,
	    ReportQueryInput reportQueryInput,
	    Map<ReportSablona, List<SablonaCallResultItem>> callResultMap,
	    List<SablonaCombinationInfo> sablonyPouzit
	) throws ReportExecutorException
	{
		// One output file receives the whole batch.
		DeferrableFile outputFile = new DeferrableFile(100 * 1024, reportQueryInput.getJobTempDir(), "application/pdf");
		List<InputStream> sourceStreams = new ArrayList<>();
		try
		{
			for (SablonaCombinationInfo sci : sablonyPouzit)
			{
				// Order is template order, then unit order within each template. Templates without
				// results contribute nothing.
				for (SablonaCallResultItem scri : callResultMap.getOrDefault(sci.reportSablona(), List.of()))
				{
					if (scri.fileOrFragment instanceof PdfFragment pdfFragment)
					{
						sourceStreams.add(pdfFragment.getAsStream());
					}
					else if (scri.fileOrFragment instanceof DeferrableFile df)
					{
						sourceStreams.add(df.getInputStream());
					}
				}
			}

			// The page count is not needed here, because the output is not split per unit.
			PdfUtils.mergeMultiplePdfStreamsToOne(sourceStreams, outputFile);
			executorSpecification.setSingleResultDeferrableFile(outputFile);

			// Cely vystup je v jednom souboru, jednotky proto nemaji vlastni fragmenty.
			for (ProcessingUnit unit : units)
			{
				unit.setPdfFragment(null);
				unit.setAttachementFragment(null);
			}
		}
		catch (Exception e)
		{
			throw new ReportExecutorException("Chyba pri kombinovani vice PDF reportu", e);
		}
	}

	/**
	 * Packs every collected result into one ZIP archive, in template order. Each entry is named by
	 * the item's file name: the combination entry's name for single files, the unit's file name
	 * for fragments.
	 */
	private static void combineToZip(
			final ReportExecutorSpecification executorSpecification
			, final List<ProcessingUnit> units
			, final ReportQueryInput reportQueryInput
			, final Map<ReportSablona, List<SablonaCallResultItem>> callResultMap
			, final List<SablonaCombinationInfo> sablonyPouzit
			) throws ReportExecutorException
	{
		DeferrableFile outputFile = new DeferrableFile(100 * 1024, reportQueryInput.getJobTempDir(), "application/zip");

		List<GenericDAOUtils.StreamWithName> sourceStreams = new ArrayList<>(16);
		try
		{
			for (SablonaCombinationInfo sci : sablonyPouzit)
			{
				for (SablonaCallResultItem scri : callResultMap.getOrDefault(sci.reportSablona(), List.of()))
				{
					if (scri.fileOrFragment instanceof PdfFragment pdfFragment)
					{
						sourceStreams.add(new GenericDAOUtils.StreamWithName(pdfFragment.getAsStream(), scri.fileName));
					}
					else if (scri.fileOrFragment instanceof DeferrableFile df)
					{
						sourceStreams.add(new GenericDAOUtils.StreamWithName(df.getInputStream(), scri.fileName));
					}

					// Thread.interrupted clears the interrupt flag. The wrapped exception is then
					// rewrapped by the catch below as a ReportExecutorException.
					if (Thread.interrupted())
						throw new RuntimeException(new InterruptedException());
				}
			}

			// All streams are collected first, then compressed together into the file's deferred
			// output stream.
			GenericDAOUtils.compressStreamsToZipFile(sourceStreams, outputFile.getDeferredFileOutputStream());
			executorSpecification.setSingleResultDeferrableFile(outputFile);

			// See reason in "combineToPdfNerozdelitelne"
			for (ProcessingUnit unit : units)
			{
				unit.setPdfFragment(null);
				unit.setAttachementFragment(null);
			}
		}
		catch (Exception e)
		{
			throw new ReportExecutorException("Chyba pri kombinovani vice reportu do ZIP souboru", e);
		}
	}

	// --- POMOCNE METODY ---

	/** Z referenci sablon v definici ziska jejich seznam a dohleda podle nazvu sablony. */
	private List<SablonaCombinationInfo> getSablonyPouzit(ReportSablona combinationSablona)
	    throws ReportExecutorException
	{
		// Expected format: "name[:format[:fileName]]" entries separated by commas, each part
		// trimmed.
		String executionInfo = combinationSablona.getExecutionInfo();
		List<SablonaCombinationInfo> result = new ArrayList<>(4);

		// Format: "nazevSablony[:vystupniFormat[:nazevSouboru]], ..."
		List<String> parts = Arrays.stream(executionInfo.split(",")).map(String::trim).toList();

		// Counts processed entries starting at 1, so the generated file names are soubor_1,
		// soubor_2 and so on.
		int podrizenaSablonaIndex = 0;
		for (String part : parts)
		{
			List<String> subParts = Arrays.stream(part.split(":")).map(String::trim).toList();
			String sablonaName = subParts.size() >= 1 ? subParts.get(0) : null;
			String outputFormat = subParts.size() >= 2 ? subParts.get(1) : null;
			String fileName = subParts.size() >= 3 ? subParts.get(2) : null;

			// Every entry is resolved by name; an unknown name stops the whole combination.
			ReportSablona sablona = reportSablonyManager.getSablonaByName(sablonaName);

			/*
			 * Zakladni kontroly sablony
			 */
			if (sablona == null)
			{
				throw new ReportExecutorException("Kombinace sablon resaIdno=" + combinationSablona.getResaIdno() + " odkazuje na sablonu '" + sablonaName + "', ktera neexistuje!");
			}
			else if (sablona.equals(combinationSablona))
			{
				throw new ReportExecutorException("Kombinace sablon resaIdno=" + combinationSablona.getResaIdno() + " odkazuje sama na sebe!");
			}
			else if ("4".equals(sablona.getNastroj()))
			{
				throw new ReportExecutorException("Kombinace sablon resaIdno=" + combinationSablona.getResaIdno() + " odkazuje na sablonu '" + part + "', ktera je take kombinace. "
				    + "To neni podporovano (mohlo by byt... potrebujeme to?).");
			}
			else if (combinationSablona.isRozdelitelnyNaStrany() && !sablona.isRozdelitelnyNaStrany())
			{
				throw new ReportExecutorException("Kombinace sablon resaIdno=" + combinationSablona.getResaIdno() + " je nastavena jako 'rozdelitelna na strany', proto musi mit tuto "
				    + "vlastnost i vsechny podrizene (volane) pod-sablony. Ale sablona '" + sablonaName + "' rozdelitelna neni!");
			}

			/*
			 * Kontroly a zmeny vystupnich formatu
			 */
			final ReportNastrojExecutor reportToolExecutor = reportSablonyManager.getReportToolExecutor(sablona.getNastroj());
			// The subordinate's own tool executor decides which formats are valid for it.
			final List<String> supportedOutputFormats = reportToolExecutor.getSupportedOutputFormats(sablona);

			// An unsupported requested format is dropped to null rather than rejected. For
			// example, "A:xlsx" with a tool supporting only pdf runs with a null format.
			if (outputFormat != null && !supportedOutputFormats.contains(outputFormat))
				outputFormat = null;

			/*
			 * Vytvoreni nazvu vystupniho souboru a tak...
			 */
			podrizenaSablonaIndex++;
			if (HelperFunctions.isEmpty(fileName))
			{
				String extension;

				try
				{
					// The extension comes from the requested format, then the template default,
					// then the tool's first supported format. If that lookup throws, for example
					// on an empty supported list, ".pdf" is used.
					if (!HelperFunctions.isEmpty(outputFormat))
						extension = "." + outputFormat;
					else if (sablona.getDefaultOutputFormat() != null)
						extension = "." + sablona.getDefaultOutputFormat();
					else
						extension = "." + supportedOutputFormats.get(0);
				}
				catch (Exception e)
				{
					// Format nelze urcit, dame pdf...
					extension = ".pdf";
				}

				// Example: the second entry "B" has no file name or format, the template has no
				// default, and the tool supports ["pdf","zip"], giving "soubor_2.pdf".
				fileName = "soubor_" + podrizenaSablonaIndex + extension;
			}

			result.add(new SablonaCombinationInfo(sablona, outputFormat, fileName));
		}

		return result;
	}

	// --- VYSTUPNI FORMATY ---

	/**
	 * Kombinací lze dosáhnout výstupu PDF i ZIP.
	 */
	@Override
	public List<String> getSupportedOutputFormats(ReportSablona sablona)
	{
		// With no template both formats are offered; with a template only the one derived by
		// getRequestedOutputFormat is offered.
		if (sablona == null)
			return SUPPORTED_OUTPUT_FORMATS_ALL;
		else
			return List.of(getRequestedOutputFormat(sablona));
	}

	/**
	 * Vrati pdf, pokud ma sablona vychozi vystupni format pdf, jinak zip.
	 */
	private String getRequestedOutputFormat(ReportSablona sablona)
	{
		// Example: a default of "PDF" gives "pdf"; null or "docx" gives "zip".
		return (sablona == null || !"pdf".equalsIgnoreCase(sablona.getDefaultOutputFormat()))
				? "zip"
				: "pdf";
	}

	@Override
	public String getNastroj()
	{
		// The tool code this executor serves; getSablonyPouzit uses the same value to reject
		// nested combinations.
		return "4";
	}

	@Required
	public void setReportSablonyManager(ReportSablonyManager reportSablonyManager)
	{
		this.reportSablonyManager = reportSablonyManager;
	}

	@Required
	public void setReportExecutorProcessor(ReportExecutorProcessor reportExecutorProcessor)
	{
		this.reportExecutorProcessor = reportExecutorProcessor;
	}

	// --- PRIVATE OBJECTS ---

	private record SablonaCombinationInfo(ReportSablona reportSablona, String outputFormat, String fileName)
	{
	}

	/**
	 * fileOrFragment holds either a PdfFragment or a DeferrableFile. The combiners test both with
	 * instanceof and skip any other type.
	 */
	private record SablonaCallResultItem(ReportSablona reportSablona, String fileName, Object fileOrFragment)
	{
	}

}
