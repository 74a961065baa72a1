/*
 * Produces a report's PDFs through an external document service reached over ESB. executeReport
 * first loads the DOCX template. It then turns the processing units into rows whose column names
 * are upper-cased, serialises them as JSON into an HkDbCommand and sends it synchronously through
 * EsbHkDAO. The response holds a JSON list of documents, which are matched back to units by row
 * index. Each document becomes a PdfFragment on its unit, or, when the template is not splittable
 * into pages, all of them are merged into one file set on the executor specification.
 */
package cz.zcu.reports.logic.executors.hk;

import com.fasterxml.jackson.core.type.TypeReference;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portletpages.stagportal.StagUserManagerInterface;
import cz.zcu.portletpages.stagportal.StagUserManagerReference;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.AbstractReportNastrojExecutor;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.managers.ReportSablonyManager;
import cz.zcu.reports.logic.processing.PdfFragment;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.reports.utils.PdfUtils;
import cz.zcu.stag.beans.users.StagUserRole;
import cz.zcu.stag.beans.users.StagUserUcitelRole;
import cz.zcu.stag.commons.hk.HkDataLine;
import cz.zcu.stag.commons.hk.HkDataValue;
import cz.zcu.stag.commons.hk.HkDbCommand;
import cz.zcu.stag.commons.hk.HkDbResponse;
import cz.zcu.stag.commons.hk.HkDocumentForTransfer;
import cz.zcu.util.common.DeferrableFile;
import cz.zcu.util.convertors.FormatConvertors;
import cz.zcu.util.convertors.FormatConvertorsConstants;
import cz.zcu.util.text.JSONUtils;
import cz.zcu.util.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.io.IOUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.beans.factory.annotation.Required;

public class ReportHkExecutor extends AbstractReportNastrojExecutor implements InitializingBean
{
	private static final Logger logger = Logger.getLogger(ReportHkExecutor.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();





	/**
	 * Only PDF is offered, whatever the template.
	 */
	public static final List<String> SUPPORTED_OUTPUT_FORMATS = Collections.singletonList("pdf");




	private EsbHkDAO esbHkDAO;

	private ReportSablonyManager reportSablonyManager;




	@Override
	public void afterPropertiesSet()
	{
	}



	/**
	 * Each failure, whether in preparation, transport, parsing or merging, ends in a
	 * ReportExecutorException, and results are only written into units or executorSpecification.
	 * Worked path for three units: rows get ids "0", "1" and "2", and exactly three documents with
	 * those ids must come back.
	 */
	@Override
	public void executeReport(ProcessingContext processingContext, ReportExecutorSpecification executorSpecification, List<ProcessingUnit> units)
		throws ReportExecutorException
	{
		ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();

		// Remains null, giving ucitIdno -1, when there is no user manager or the thread-local user
		// is not a teacher.
		StagUserUcitelRole stagUserUcitelRole = null;

		StagUserManagerInterface stagUserManagerInterface = StagUserManagerReference.getStagUserManagerInterface();

		if (stagUserManagerInterface != null)
		{
			StagUserRole stagUserRole = stagUserManagerInterface.getFromThreadLocal();

			if (stagUserRole instanceof StagUserUcitelRole)
				stagUserUcitelRole = (StagUserUcitelRole)stagUserRole;
		}





		ReportSablona reportSablona = executorSpecification.getReportSablona();

		// The specification may carry the template metadata without the binary; in that case it is
		// reloaded by resaIdno, and the second check fails if the binary is still absent.
		if (reportSablona.getTemplate() == null)
		{
			// sablonu si nacte primo podle resaIdno
			reportSablona = reportSablonyManager.getSablonaById(reportSablona.getResaIdno());
		}

		if (reportSablona.getTemplate() == null)
			throw new ReportExecutorException("V IS/STAG neni u sablony (resaIdno = " + reportSablona.getResaIdno() + ") ulozena binarni DOCX sablona!");





		QueryDefinition dataQuery = executorSpecification.getDataQueryDefinition();

		// Required because it is sent as columnNameTitle.
		String popisnyResultColumn = dataQuery.getSettings().getPopisnyResultColumn();

		if (HelperFunctions.isEmpty(popisnyResultColumn))
			throw new ReportExecutorException("U dotazu '" + dataQuery.getName() + "' neni definovan popisny result column, nelze odeslat do externi aplikace!");




		HkDbCommand dbCommand = new HkDbCommand();
		dbCommand.setOrganization("UNI");
		dbCommand.setUcitIdno(stagUserUcitelRole != null ? stagUserUcitelRole.getUcitIdno() : -1L);
		dbCommand.setName(dataQuery.getCaptionLang(TextUtils.LOCALE_CZ));
		// Both name and customData2 receive the Czech caption of the query.
		dbCommand.setCustomData2(dataQuery.getCaptionLang(TextUtils.LOCALE_CZ));
		dbCommand.setTemplate(reportSablona.getTemplate());
		dbCommand.setColumnNameTitle(popisnyResultColumn);


		// Only visible columns are sent; their keys drive the per-row loop below.
		Map<String,QueryResultColumnDefinition> visibleResultColumns = dataQuery.getVisibleResultColumns();

		Set<String> hlavicky = visibleResultColumns.keySet();


		// z units dostanu puvodni data, ktera muzu poslat do externi aplikace, kde se
		// pres data z units vygeneruji docx z kazdeho units, z ktereho se potom zpatky vytvori pdf

		String xmlMessage = null;

		ArrayList<HkDataLine> sourceDataLines = null;

		HkDbResponse hkDbResponse;

		try
		{
			// Row i of this result is later paired with units.get(i) through the id
			// String.valueOf(i), so row order must match unit order.
			QueryResult dataQueryResult = GenericDAOUtils.convertUnitsToQueryResult(dataQuery,units);

			sourceDataLines = new ArrayList<>(dataQueryResult.size());

			for (int i=0;i<dataQueryResult.size();i++)
			{
				HashMap<String, HkDataValue> data = new HashMap<>();

				for (String hlavicka : hlavicky)
				{
					Object o = dataQueryResult.get(i,hlavicka);
					QueryResultColumnDefinition columnDefinition = visibleResultColumns.get(hlavicka);

					HkDataValue hkDataValue = new HkDataValue();

					// The continue skips the put, so subquery columns get no key at all, and the
					// HkDataValue created above is discarded.
					if (columnDefinition.isSubQuery())
					{
						// sloupec s vnorenou subquery se do marbes neposila
						continue;
					}
					else
					{
						// Null values are sent as an empty string with the default data type.
						if (o == null) hkDataValue.setValue("");
						else
						{
							// The format is resolved per row. html and html_inline are kept and
							// marked HTML_TEXT, and every other format is converted to plain; for
							// example, an html cell passes through unchanged while any other cell
							// arrives as plain text.
							FormatConvertorsConstants.DataFormat srcDataFormat = columnDefinition.getFinalDataFormat(dataQueryResult, i);
							FormatConvertorsConstants.DataFormat targetDataFormat = FormatConvertorsConstants.DataFormat.plain;

							if (srcDataFormat == FormatConvertorsConstants.DataFormat.html || srcDataFormat == FormatConvertorsConstants.DataFormat.html_inline)
							{
								hkDataValue.setDataType(HkDataValue.DataType.HTML_TEXT);
								targetDataFormat = srcDataFormat;
							}

							String dataValue = FormatConvertors.convertDataFormats(GenericDAOUtils.convertDataValueForExportXML(o), srcDataFormat, targetDataFormat);
							hkDataValue.setValue(dataValue);
						}
					}

					// HashMap.put replaces, so two headers that differ only in case end up as one
					// key.
					String hlavickaForMarbes = hlavicka.toUpperCase(TextUtils.LOCALE_CZ);	// nazvy sloupcu dat se do Marbes posilaji velkymi pismeny
					data.put(hlavickaForMarbes,hkDataValue);
				}


				// do marbes se posilaji i dynamicke sloupce, vzdy jako HTML
				Object dynamicResultColumns = dataQueryResult.get(i,"dynamicResultColumns");

				if (dynamicResultColumns instanceof Collection)
				{
					for (String dynamicColumnName : (Collection<String>) dynamicResultColumns)
					{
						Object o = dataQueryResult.get(i,dynamicColumnName);

						HkDataValue hkDataValue = new HkDataValue();

						if (o == null)
							hkDataValue.setValue("");
						else
						{
							hkDataValue.setDataType(HkDataValue.DataType.HTML_TEXT);
							String dataValue = FormatConvertors.convertDataFormats(GenericDAOUtils.convertDataValueForExportXML(o),FormatConvertorsConstants.DataFormat.html,FormatConvertorsConstants.DataFormat.html);
							hkDataValue.setValue(dataValue);
						}

						String hlavickaForMarbes = dynamicColumnName.toUpperCase(TextUtils.LOCALE_CZ);	// nazvy sloupcu dat se do Marbes posilaji velkymi pismeny
						data.put(hlavickaForMarbes, hkDataValue);
					}
				}

				HkDataLine hkDataLine = new HkDataLine(String.valueOf(i),data);

				sourceDataLines.add(hkDataLine);
			}

			// The whole row list travels as one JSON string inside the command.
			dbCommand.setDataInTextFormat(JSONUtils.JSON_OBJECT_MAPPER.writeValueAsString(sourceDataLines));
		}
		catch (Exception e)
		{
			throw new ReportExecutorException("Nepodarilo se pripravit data pro externi system tvorby dokumentu.", e);
		}


		try
		{
			hkDbResponse = esbHkDAO.sendHkDbCommand("HK","CreateDocumentsForReports",dbCommand);
		}
		catch (Exception e)
		{
			throw new ReportExecutorException("Nepodarilo se zpracovani dat v modulu externi korespondence.", e);
		}


		// Success needs a non-null response, status 0 and a non-empty customData1; otherwise the
		// response's string form, or "null", is put into the error.
		if (hkDbResponse != null && hkDbResponse.getStatusCode() == 0 && !HelperFunctions.isEmpty(hkDbResponse.getCustomData1()))
		{
			List<HkDocumentForTransfer> resultDocumentsList;

			try
			{
				resultDocumentsList = JSONUtils.JSON_OBJECT_MAPPER.readValue(hkDbResponse.getCustomData1(),new TypeReference<List<HkDocumentForTransfer>>(){});
			}
			catch (Exception e)
			{
				// The parse cause is not chained; only the raw payload is reported.
				throw new ReportExecutorException("Nepodarilo se precteni dat z modulu externi korespondence. Prisla nasledujici data: " + hkDbResponse.getCustomData1());
			}


			// The count check comes first, so the id lookup below runs only when the sizes agree.
			if (resultDocumentsList == null || units.size() != resultDocumentsList.size())
			{
				throw new ReportExecutorException("Z modulu externi korespondence dorazil jiny pocet vyslednych dokumentu, nez jsme zasilali. Zasilali jsme: " + units.size() +
						", prislo: " + (resultDocumentsList == null ? "null" : resultDocumentsList.size()));
			}
			else
			{
				List<DeferrableFile> files = new ArrayList<>(units.size());

				try {
					// Each unit searches the whole list for the document whose id equals its
					// index, and the first match wins; for example, unit 2 takes the first
					// document with id "2", wherever it sits in the list.
					for (int i=0, unitsSize = units.size();i<unitsSize;i++)
					{
						ProcessingUnit unit = units.get(i);


						String unitId = String.valueOf(i);
						HkDocumentForTransfer resultDocument = null;

						for (HkDocumentForTransfer document : resultDocumentsList)
						{
							if (unitId.equals(document.getId()))
							{
								resultDocument = document;
								break;
							}
						}

						if (resultDocument == null)
							throw new ReportExecutorException("Z modulu externi korespondence nedorazil dokument s ID=" + unitId);



						// Built with the single-PDF in-memory limit and the job's temporary PDF
						// directory.
						DeferrableFile deferrableFilePdf = new DeferrableFile(GenericDAOConstants.PDF_MAX_SIZE_IN_MEMORY_SINGLE, reportQueryInput.getJobTempPdfsDir(), "application/pdf");

						IOUtils.write(resultDocument.getFileContent(),deferrableFilePdf.getDeferredFileOutputStream());

						files.add(deferrableFilePdf);


						int pageStart = 1;
						int pageCount = PdfUtils.getPdfPageCountForDeferrableFile(deferrableFilePdf);
						boolean fillsWholeFile = true;


						// onlyPage restricts the fragment to one page when it lies within the
						// document. With onlyPage 2 and 5 pages, pageStart becomes 2 and pageCount
						// becomes 1. With onlyPage 7 and 5 pages, the setting is ignored and the
						// whole file is used.
						if (reportSablona.getOnlyPage() != null && reportSablona.getOnlyPage() > 0 && reportSablona.getOnlyPage() <= pageCount)
						{
							pageStart += reportSablona.getOnlyPage() - 1;
							pageCount = 1;
							fillsWholeFile = false;
						}


						PdfFragment pdfFragment = new PdfFragment(deferrableFilePdf, pageStart, pageCount,
								fillsWholeFile, reportSablona.getRozlozeni());

						unit.setPdfFragment(pdfFragment);
					}
				}
				catch (Exception e)
				{
					throw new ReportExecutorException("Nepodarilo se precist dokumenty, ktere dorazily z modulu externi korespondence.", e);
				}


				// Non-splittable templates produce one merged file in unit order. Fragments are
				// then cleared so consumers use the single result, and the per-unit files are
				// cleaned because they are no longer referenced.
				if (!reportSablona.isRozdelitelnyNaStrany())
				{
					try
					{
						DeferrableFile deferrableFilePdf = new DeferrableFile(GenericDAOConstants.PDF_MAX_SIZE_IN_MEMORY_SINGLE,reportQueryInput.getJobTempPdfsDir(), "application/pdf");

						PdfUtils.mergeWholeMultiplePdfToOne(files,deferrableFilePdf,"pdf",null);

						executorSpecification.setSingleResultDeferrableFile(deferrableFilePdf);

						for (ProcessingUnit unit : units) unit.setPdfFragment(null);

						for (DeferrableFile file : files) file.clean();
					}
					catch (Exception e)
					{
						throw new ReportExecutorException("Nepodarilo se zkombinovat do jednoho dokumenty, ktere dorazily z modulu externi korespondence.", e);
					}
				}
			}
		}
		else
		{
			throw new ReportExecutorException("Nepodarilo se precteni dat z modulu externi korespondence. Prisla nasledujici data: " + hkDbResponse);
		}
	}



	@Override
	public List<String> getSupportedOutputFormats(ReportSablona sablona)
	{
		return SUPPORTED_OUTPUT_FORMATS;
	}



	@Override
	public String getNastroj()
	{
		return "3";
	}



	@Required
	public void setEsbHkDAO(EsbHkDAO esbHkDAO)
	{
		this.esbHkDAO = esbHkDAO;
	}



	@Required
	public void setReportSablonyManager(ReportSablonyManager reportSablonyManager)
	{
		this.reportSablonyManager = reportSablonyManager;
	}
}
