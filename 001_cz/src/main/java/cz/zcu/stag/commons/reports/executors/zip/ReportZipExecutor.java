/*
 * Builds a ZIP archive from report query rows, where each row gives an entry name and a prefixed
 * reference to the content. executeReport only checks the current job and hands a
 * DeferredReportFile to the specification. executeReportStreamForDownload writes the archive: it
 * turns the processing units into a query result, resolves each row's reference through
 * getInputStreamSouboru, and copies the content into a new entry. A reference is resolved through
 * one of three optional DAOs, which may return stored data or a file on disk. The only output
 * format offered is zip.
 */
package cz.zcu.stag.commons.reports.executors.zip;

import cz.zcu.genericdao.beans.query.QueryResult;
import cz.zcu.genericdao.beans.query.definition.QueryDefinition;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.javabeans.souborystudentu.MetadataBean;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.FileNameFunctions;
import cz.zcu.reports.beans.DeferredReportFile;
import cz.zcu.reports.beans.QueryExecutionJob;
import cz.zcu.reports.beans.QueryExecutionJobType;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.AbstractReportNastrojExecutor;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.stag.dao.foto.FotoDAO;
import cz.zcu.stag.dao.foto.FotoSearchBean;
import cz.zcu.stag.dao.klauzurniprace.KlauzurniPraceDAO;
import cz.zcu.stag.rwdao.souborystudentu.SouboryStudentuDAO;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipOutputStream;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Transactional;

public class ReportZipExecutor extends AbstractReportNastrojExecutor {

	private static final Logger logger = Logger.getLogger(ReportZipExecutor.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/**
	 * Column keys read from each result row: the entry name, and the prefixed content reference
	 * passed to getInputStreamSouboru.
	 */
	public static final String COLUMN_KEY_NAME = "name";
	public static final String COLUMN_KEY_CONTENT = "content";
	
	/**
	 * Prefixes of a content reference. After a numeric prefix, the rest of the string must parse
	 * as a long once trimmed; a file: reference is passed whole to MetadataBean.
	 */
	public static final String PREFIX_SOUBIDNO = "soubidno:";
	public static final String PREFIX_FOTO_OSOBIDNO = "foto_osobidno:";
	public static final String PREFIX_KLAUZURY_SOUBIDNO = "klpr_soubidno:";
	public static final String PREFIX_LOKALNI_REPOSITORY = "file:";
	
	/**
	 * All three DAOs are optional and may stay null. A reference whose DAO is null resolves to
	 * nothing, so its row adds no entry.
	 */
	@Autowired(required=false)
	private SouboryStudentuDAO souboryStudentuDAO;

	@Autowired(required=false)
	private FotoDAO fotoDAO;
	
	@Autowired(required=false)
	private KlauzurniPraceDAO klauzurniPraceDAO;
	
	public static final List<String> SUPPORTED_OUTPUT_FORMATS = Collections.singletonList("zip");

	@Override
	public void executeReport(ProcessingContext processingContext, ReportExecutorSpecification executorSpecification,
			List<ProcessingUnit> units) throws ReportExecutorException {
		
		// ZIP report nelze spustit bez jobu ani nad vlastnimi daty

		QueryExecutionJob actJob = QueryExecutionJob.getActualQueryExecutionJob();
		// A missing job, or a job running over custom data, is rejected before anything is read.
		// Otherwise nothing is built here; only a deferred application/zip file holding this
		// executor and the inputs is registered.
		if(actJob==null || actJob.getJobType()==QueryExecutionJobType.REPORT_CUSTOM_DATA) {
			throw new ReportExecutorException("Tento report nelze pustit z vlastních dat (z důvodů bezpečnosti).");
		} else {		
			executorSpecification.setSingleResultDeferrableFile(new DeferredReportFile(this, processingContext, executorSpecification, units, "application/zip"));
		}
	}
	
	/**
	 * Resolves a content reference to an open stream. It returns null when the reference is null
	 * or has no known prefix, when the number does not parse, when the needed DAO is missing, or
	 * when the local file is absent or unreadable. The caller closes the returned stream.
	 */
	private InputStream getInputStreamSouboru(String content) {
		if(StringUtils.startsWith(content, PREFIX_SOUBIDNO) && souboryStudentuDAO!=null) {
			long soubIdno = 0;
			try {
			    // For example, "soubidno: 42" trims to "42" and loads stored file 42, while
			    // "soubidno:x" returns null without logging.
			    soubIdno = Long.parseLong(StringUtils.trimToEmpty(StringUtils.substringAfter(content, PREFIX_SOUBIDNO)));
			} catch(NumberFormatException e) {
				return null;
			}
			return souboryStudentuDAO.selectSouborContentInputStream(soubIdno);
			
		} else if(StringUtils.startsWith(content, PREFIX_LOKALNI_REPOSITORY) && souboryStudentuDAO!=null) {
			MetadataBean metadataBean = new MetadataBean();
			metadataBean.setUrl(content);
			try {
				// The whole reference, prefix included, is set as the URL and resolved against the
				// DAO's local repository root. A path that is not a regular file falls through to
				// the final return null.
				File localRepositoryFile = metadataBean.getLocalRepositoryFile(souboryStudentuDAO.getLokalniRepositoryRoot());
				if(localRepositoryFile.isFile()) {
					return new BufferedInputStream(new FileInputStream(localRepositoryFile));
				}
			} catch(IOException e) {
				logger.error("Nelze se dostat k lokalnimu ulozenemu souboru: "+content);
				return null;
			}
			
		} else if(StringUtils.startsWith(content, PREFIX_FOTO_OSOBIDNO) && fotoDAO!=null) {
			long osobIdno = 0;
			try {
			    osobIdno = Long.parseLong(StringUtils.trimToEmpty(StringUtils.substringAfter(content, PREFIX_FOTO_OSOBIDNO)));
			} catch(NumberFormatException e) {
				return null;
			}
			// The whole photo is read into a byte array and served from memory.
			byte[] bytes = fotoDAO.selectFoto(new FotoSearchBean(osobIdno), true);
			return new ByteArrayInputStream(bytes);

		} else if(StringUtils.startsWith(content, PREFIX_KLAUZURY_SOUBIDNO) && klauzurniPraceDAO!=null) {
			long soubIdno = 0;
			try {
				soubIdno = Long.parseLong(StringUtils.trimToEmpty(StringUtils.substringAfter(content, PREFIX_KLAUZURY_SOUBIDNO)));
				// Files are bucketed by the last decimal digit of the id, so id 1234 opens
				// storageRoot/4/1234.
				File bucketDir = new File(klauzurniPraceDAO.getStorageRoot(), String.valueOf(soubIdno % 10));
				File file = new File(bucketDir, String.valueOf(soubIdno));
				return new BufferedInputStream(new FileInputStream(file));
			} catch(NumberFormatException e) {
				return null;
			} catch(FileNotFoundException e) {
				logger.error("Nelze precist soubor klauzurnich praci: "+content);
				return null;
			}
		}
		
		return null;
	}

	/**
	 * The DAO reads made while streaming run inside the STAG transaction. Any failure is wrapped
	 * in a ReportExecutorException that names the template.
	 */
	@Override
	@Transactional("STAG")
	public void executeReportStreamForDownload(OutputStream outputStream, ProcessingContext processingContext,
			ReportExecutorSpecification executorSpecification, List<ProcessingUnit> units) throws ReportExecutorException {
		ReportSablona reportSablona = executorSpecification.getReportSablona();
		QueryDefinition dataQueryDefinition = executorSpecification.getDataQueryDefinition();
		QueryResult queryResult = GenericDAOUtils.convertUnitsToQueryResult(dataQueryDefinition, units);
		
		try {
			ZipOutputStream zipFile = new ZipOutputStream(outputStream);
			// STORED is the constant 0, so it sets deflate level 0 and the content is copied
			// without compression.
			zipFile.setLevel(ZipOutputStream.STORED);
			
			try {
				for(int i=0; i<queryResult.size(); i++) {
					// An interrupt stops adding rows, but the archive is still finished with the
					// entries already written. Thread.interrupted also clears the flag.
					if(Thread.interrupted()) {
						break;
					}
					
					// Rows without a name are skipped, and so are rows whose content resolves to
					// null. The archive may therefore hold fewer entries than there are rows, or
					// none at all.
					if(queryResult.get(i, COLUMN_KEY_NAME)!=null) {
						String itemName = String.valueOf(queryResult.get(i, COLUMN_KEY_NAME));
						String content = (String) queryResult.get(i, COLUMN_KEY_CONTENT);
						
						InputStream inputStream = getInputStreamSouboru(content);
						if(inputStream!=null) {
							try {
								// the # character in the item name stands for a directory separator
								itemName = StringUtils.replace(itemName, "#", "/");
								String fileName = FileNameFunctions.upravCestuANazevSouboru(itemName, false);
								
								ZipEntry entry = new ZipEntry(fileName);
								try {
									zipFile.putNextEntry(entry);
								} catch (ZipException e) {
									// ok, if the entry is a duplicate, we will try to rename it (adding iterator number
									// before the file name)
									if(e.getMessage().contains("duplicate entry")) {
										// A duplicate name gets the row index put in front of its
										// last path segment: on row 3, "a/b.pdf" becomes
										// "a/3b.pdf" and "b.pdf" becomes "3b.pdf". If that name is
										// taken as well, the second putNextEntry throws and the
										// whole report fails.
										String dirName = StringUtils.substringBeforeLast(fileName, "/");
										dirName = StringUtils.contains(fileName, "/") ? dirName + "/" : "";
										String duplName = dirName + i + (StringUtils.contains(fileName, "/") ? StringUtils.substringAfterLast(fileName, "/") : fileName);
										entry = new ZipEntry(duplName);
										zipFile.putNextEntry(entry);
									} else {
										// Any other ZIP error propagates and ends the report.
										throw e;
									} 
								}

								// copy the file content into the entry
								IOUtils.copy(inputStream, zipFile);
								
								
							} finally {
								// Each source stream is closed after its row, even when adding the
								// entry fails.
								IOUtils.closeQuietly(inputStream);
							}
						}
					}	
				}
				// Closing writes the ZIP central directory. The quiet close in the finally block
				// only matters on the error path.
				zipFile.close();
			} finally {
				IOUtils.closeQuietly(zipFile);
			}
		} catch(Exception e) {
			throw new ReportExecutorException("Error while executing ZIP report '"+reportSablona.getNazev()+"'!", e);
		} finally {
			// The caller's output stream is closed here too, on success and on failure.
			IOUtils.closeQuietly(outputStream);
		}

	}

	@Override
	public List<String> getSupportedOutputFormats(ReportSablona sablona) {
		// The same immutable one-element list is returned for every template.
		return SUPPORTED_OUTPUT_FORMATS;
	}

	@Override
	public String getNastroj() {
		return "5";
	}
}
