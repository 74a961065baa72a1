package cz.zcu.stag.commons.reports.tex;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.dao.tex.TexPrintDAO;
import cz.zcu.util.invokers.BinaryInvoker;
import cz.zcu.wrappers.GenericContext;
import cz.zcu.wrappers.GenericRequest;
import cz.zcu.wrappers.GenericResponse;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;

/**
 * Navrhovy vzor pro tisk TeXu (pres web).
 */
public abstract class TexPrinter {

	private final static Logger logger = Logger.getLogger(TexPrinter.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Adresar pro tisk. */
	public final static String TEX_SCRIPT_DIR_PATH = "stag-old-tex-print";

	/** Verze adresare.*/
	public final static String VERSION_FILE_NAME = "version.properties";

	/** Jmeno souboru se skriptem pro tisk. */
	public final static String PRINT_SCRIPT_NAME = "reptexpdf.sh";

	/** Maximalni doba tisku. */
	public final static long PRINT_TIMEOUT = 10 * 1000;

	/** Text chyby, kdyz tisk neni nikde k dispozici. */
	public final static String PRINT_UNAVAILABLE_TEXT =
	  "Tisk neni na tomto serveru k dispozici, kontaktujte administratory IS/STAG!";

	/** Pouzivana velikost papiru. */
	private final static String PAGE_SIZE = "A4";

	/** DAO. */
	protected TexPrintDAO texPrintDAO;

	/**
	 * Adresar, kde se tiskne (pro danou webovou aplikaci), kdyz vrati
	 * <code>null</code>, tak se tisk pres TeX nepovoluje.
	 *
	 * Adresar je v docasnem adresari systemu, napr.
	 * /tmp/stag-old-tex-print/jmeno-aplikace/
	 * @param context kontext pro ziskani aktualniho adresare aplikace
	 */
	public static File getPrintDir(GenericContext context) {
		File print = null;
		try {
			// The throwaway temp file only locates the system temp directory.
			print = File.createTempFile("xxxx", "yyyy");
			File tmp = print.getParentFile();
			print.delete();

			File realPath = new File(context.getRealPath("/"));
			// The last segment of the application path names the subdirectory, e.g. real path
			// /srv/webapps/portal gives <tmp>/stag-old-tex-print/portal.
			print = new File(tmp, TEX_SCRIPT_DIR_PATH + "/" + realPath.getName());
			if (print.isDirectory()) {
				return print;
			}

			print.mkdirs();
			if (print.isDirectory()) {
				return print;
			}
		} catch (IOException e) {
			return null;
		}
		// Null signals that TeX printing is unavailable on this server.
		return null;
	}

	/**
	* @param printInfo informace pro spusteni tisku
	*/
	public void doPrintTex(TexPrintInfo printInfo) throws TexPrintException {
		try {
			File printDir = printInfo.getPrintDir();
			if (printDir == null) {
				throw new TexPrintException(PRINT_UNAVAILABLE_TEXT);
			}

			if ( !printInfo.isCustomPrintDir() ) {
				// Refresh runs before any template copy, so the copy receives current files.
				doAutoUpdate(printDir);
			}

			boolean customTemplate = false;
			if (!HelperFunctions.isEmpty(printInfo.getCustomTemplate())
			&& !HelperFunctions.isEmpty(printInfo.getCustomTemplateFileName()))
			{
				// Vytvori tempdir a zapise tam sablonu, nastavi nove printDir
				customTemplate = true;
				// From here on printDir is the temporary copy; the script check, output files and
				// final deletion all refer to it.
				printDir = prepareCustomPrintDir(printDir, printInfo);
			}

			String printScriptName = printInfo.getPrintScriptName();
			File scriptFile = new File(printDir, printScriptName);
			if (!scriptFile.isFile()) {
				throw new TexPrintException("Tisk neni na tomto serveru k dispozici, kontaktujte administratory IS/STAG! (2)");
			}
			String texSource = printInfo.getTexSource();
			if (HelperFunctions.isEmpty(texSource)) {
				throw new TexPrintException("Zdrojovy soubor pro tisk je prazdny, databaze nevratila zadny text.");
			}

			File texFile = null;
			String fileName = null;
			do {
				// Base name is print-0 to print-99999, retried until no such .tex exists; the
				// script gets this name without path or extension.
				fileName = "print-" + ((int)Math.floor(Math.random() * 100000));
				texFile = new File(printDir, fileName + ".tex");
			} while (texFile.exists());
			File pdfFile = new File(printDir, fileName + ".pdf");
			File logFile = new File(printDir, fileName + ".log");

			// nejdriv ulozim do souboru
			try {
				OutputStreamWriter osw = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(texFile)),
				  printInfo.getTexSourceEncoding());
				try {
					HelperFunctions.copyReaderToWriter(new StringReader(texSource), osw);
				} finally {
					if (osw != null) {
						try {
							osw.close();
						} catch (IOException e) { }
					}
				}

				try {
					File chmodFile = new File("/bin/chmod");
					BinaryInvoker invoker = new BinaryInvoker(null, null, null, 5000L, null);
					// Extracted files are written without the execute bit, so it is set before
					// each run; any failure here is ignored.
					invoker.invokeFile(chmodFile, "+x " + scriptFile.getAbsolutePath());
				} catch (Exception e) { }

				// spustime skript pro tisk
				// parametrem skriptu je nazev vstupniho souboru bez cesty a pripony (napr. print-1234)
				ByteArrayOutputStream outStr = new ByteArrayOutputStream(1024);
				ByteArrayOutputStream errStr = new ByteArrayOutputStream(1024);
				BinaryInvoker invoker = new BinaryInvoker(null, outStr, errStr, PRINT_TIMEOUT, printDir);
				invoker.setEnvironmentVariables(printInfo.getEnvironmentVariables());
				boolean ok = invoker.invokeFile(scriptFile, fileName);

				// A zero-length PDF counts as a failure just like a missing one.
				if ( !ok || !pdfFile.isFile() || pdfFile.length() == 0 ) {
					String logSoubor = "";

					try {
						// An unreadable or missing log is replaced by a placeholder so the real
						// error still gets reported.
						InputStreamReader isr = new InputStreamReader(new FileInputStream(logFile), TexPrintInfo.TEX_ENCODING);
						StringWriter sw = new StringWriter(2048);
						HelperFunctions.copyReaderToWriter(isr, sw);
						logSoubor = sw.toString();
					} catch (Exception e) {
						logSoubor = "Nelze nacist log soubor";
					}

					// The message is HTML with script output and TeX source embedded verbatim.
					String s = "Omlouvame se, tisk se nezdaril (podarilo se spusteni TeXu: " +
					  ((ok == true) ? "ano" : "ne") + "), existuje vysledne pdf: " +
					  ((pdfFile.isFile() == true) ? "ano" : "ne") +
					  "<br>" +
					  "Vystup ze scriptu na tisk: " +
					  " <div style=\"margin-left: 20px border:1px solid black padding:2pt;\">" +
					  outStr.toString() +
					  "</div>" +
					  "<br>" +
					  "Chybovy vystup ze scriptu na tisk: " +
					  " <div style=\"margin-left: 20px border:1px solid black padding:2pt;\">" +
					  errStr.toString() +
					  "</div>" +
					  "<br>" +
					  "TeX source: " +
					  " <div style=\"margin-left: 20px border:1px solid black padding:2pt;\">" +
					  texSource +
					  "</div>";

					logger.error("Vystup ze scriptu na tisk: " + outStr.toString());
					logger.error("Chybovy vystup ze scriptu na tisk: " + errStr.toString());
					logger.error("TeX source:" + texSource);
					logger.error("LOG soubor TeXu:" + logSoubor);
					throw new TexPrintException(s);
				}

				if (printInfo.getOutputResponse() != null) {
					String generatedFileName = printInfo.getOutputGeneratedFileName();
					if (HelperFunctions.isEmpty(generatedFileName)) {
						generatedFileName = "tisk.pdf";
					}
					HelperFunctions.sendFile(printInfo.getOutputResponse(), pdfFile.getAbsolutePath(), generatedFileName);
				} else if (printInfo.getOutputStream() != null) {
					BufferedInputStream is = null;
					try {
						is = new BufferedInputStream(new FileInputStream(pdfFile));
						HelperFunctions.copyStreamToStream(is, printInfo.getOutputStream(), true);
					} finally {
						if (is != null) {
							is.close();
						}
					}
				}

			} finally {
				// vymazu docasne soubory

				if ( !printInfo.isKeepGeneratedFiles() ) {
					// In finally, so cleanup also runs after a failed print.
					texFile.delete();
					pdfFile.delete();
					logFile.delete();

					// Kdyz byl pouzit custom adresar,
					// tak by mel byt vymazan
					if (customTemplate) {
						try {
							// Removes the whole copied directory, including the template and the
							// script copy.
							FileUtils.deleteDirectory(printDir);
						} catch (IOException e) { }
					}
				}
			}

		} catch (IOException e) {
			// Only IOException is wrapped; the IllegalArgumentException from the template path
			// check passes through as is.
			throw new TexPrintException(e);
		}
	}

	/**
	 * Vytvori tempdir a zapise tam sablonu, nastavi nove printDir. Vraci nove
	 * printDir.
	 *
	 * @param printDir puvodni adresar pro tisk, ktery se zkopiruje
	 * @param printInfo informace pro tisk se sablonou
	 * @throws IOException
	 */
	private File prepareCustomPrintDir(File printDir, TexPrintInfo printInfo)
		throws IOException
	{
		// The unique temp file name is reused as a directory name.
		File newPrintDir = File.createTempFile("tex-print", "dir");
		newPrintDir.delete();
		newPrintDir.mkdirs();
		if (!newPrintDir.isDirectory()) {
			throw new IOException("Nelze vytvorit temp adresar pro tisk: '" +
			  newPrintDir.getAbsolutePath() + "'");
		}
		FileUtils.copyDirectory(printDir, newPrintDir, true);

		File templateFile = new File(newPrintDir, printInfo.getCustomTemplateFileName());

		// Kontrola, jestli je template v adresari:
		if (!templateFile.getCanonicalPath().startsWith(newPrintDir.getCanonicalPath())) {
			logger.error("Spatny nazev souboru se sablonou, pokus o prunik? '" +
			  templateFile.getCanonicalPath() + "'");
			throw new IllegalArgumentException("Spatny nazev souboru se sablonou, pokus o prunik?");
		}

		OutputStreamWriter osw = new OutputStreamWriter(
		  new BufferedOutputStream(new FileOutputStream(templateFile)),
		  printInfo.getTexSourceEncoding());
		try {
			HelperFunctions.copyReaderToWriter(new StringReader(printInfo.getCustomTemplate()), osw);
		} finally {
			if (osw != null) {
				try {
					osw.close();
				} catch (IOException e) { }
			}
		}

		return newPrintDir;
	}

	/**
	 * Vrati verzi souboru potrebnych pro tisk (zjisti ze souboru
	 * adresar_souboru/version.properties).
	 *
	 * @param printDir adresar pro tisk
	 * @return verze nebo null, kdyz neni znama
	 */
	private DateTime getActualVersion(File printDir) {
		File versionFile = new File(printDir, VERSION_FILE_NAME);
		DateTime version = null;
		// A missing file, an unreadable file, or a missing or non-numeric timestamp all yield
		// null, which forces a refresh.
		if (versionFile.isFile()) {
			Properties prop = new Properties();
			FileInputStream inStream = null;
			try {
				inStream = new FileInputStream(versionFile);
				prop.load(inStream);
			} catch (Exception e) {
			} finally {
				if (inStream != null) {
					try {
						inStream.close();
					} catch (IOException e) { }
				}
			}
			String timestamp = prop.getProperty("timestamp");
			try {
				// The timestamp is epoch milliseconds; "0" reads back as the 1970 epoch, not null.
				version = ((timestamp == null) ? null : new DateTime(Long.valueOf(timestamp)));
			} catch (NumberFormatException e) {
				version = null;
			}
		}
		return version;
	}

	/**
	 * Nastavi verzi-soubor do potrebnych souboru pro tisk (timestamp).
	 *
	 * @param printDir adresar pro tisk
	 * @param version verze, ktera se ulozi
	 */
	private void setActualVersion(File printDir, DateTime version) {
		File versionFile = new File(printDir, VERSION_FILE_NAME);
		Properties prop = new Properties();
		// Write errors are swallowed; the stale version then triggers another refresh on the next
		// print.
		prop.setProperty("timestamp",
			  (version == null) ? "0" : String.valueOf(version.getMillis()));
		FileOutputStream outStream = null;
		try {
			outStream = new FileOutputStream(versionFile);
			prop.store(outStream, "");
		} catch (Exception e) {
		} finally {
			if (outStream != null) {
				try {
					outStream.close();
				} catch (IOException e) { }
			}
		}
	}

	/**
	 * Vrati datum nejnovejsi verze souboru pro tisk z DB.
	 * @return verze nebo null
	 */
	private DateTime getNewestVersion() {
		return texPrintDAO.selectTexFilesForPrintVersion();
	}

	/**
	 * Rozbali vstupni proud ZIP do adresare.
	 *
	 * @param inputStream proud se ZIP souborem
	 * @param destDir cilovy adresar
	 */
	private void extractZIP(InputStream inputStream, File destDir) {
		ZipInputStream zipInputStream = new ZipInputStream(inputStream);
		try {
			// The trailing separator blocks sibling prefixes: with destDir /tmp/a, entry "../ab/x"
			// gives /tmp/ab/x, which does not start with "/tmp/a/".
			String destDirPath = destDir.getCanonicalPath() + File.separator;
			ZipEntry inputEntry;
			while ((inputEntry = zipInputStream.getNextEntry()) != null) {
				// Polozky mimo cilovy adresar se preskakuji
				if (!new File(destDir, inputEntry.getName()).getCanonicalPath().startsWith(destDirPath)) {
					logger.error("Chyba pri rozbalovani polozky ZIP souboru pro tisk: " + inputEntry.getName());
					continue;
				}
				if (inputEntry.isDirectory()) {
					File dest = new File(destDir, inputEntry.getName());
					dest.mkdirs();
				} else {
					File dest = new File(destDir, inputEntry.getName());
					// Entries may arrive without their directory entries, so parent directories
					// are created here.
					String fullPath = FilenameUtils.getFullPathNoEndSeparator(dest.getAbsolutePath());
					if (!HelperFunctions.isEmpty(fullPath)) {
						new File(fullPath).mkdirs();
					}

					OutputStream fos = null;
					try {
						fos = new BufferedOutputStream(new FileOutputStream(dest));
						// Reads only up to the end of the current entry.
						HelperFunctions.copyStreamToStream(zipInputStream, fos);
					} catch (IOException e) {
						logger.error("Chyba pri rozbalovani polozky ZIP souboru pro tisk: " +
						  inputEntry.getName(), e);
						throw e;
					} finally {
						if (fos != null) {
							fos.close();
						}
					}
				}
			}
		} catch (IOException e) {
			// Errors are reported to the caller, so a partial extraction is not recorded as the
			// new version.
			logger.error("Chyba pri rozbalovani ZIP souboru pro tisk", e);
			throw new IllegalStateException("Chyba pri rozbalovani ZIP souboru pro tisk", e);
		} finally {
			IOUtils.closeQuietly(zipInputStream);
		}
	}

	/**
	 * Nejdrive zkontroluje, jestli je treba soubory pro tisk aktualizovat,
	 * pak vse v printDir smaze a rozbali do nej nove soubory z DB.
	 *
	 */
	private void doAutoUpdate(File printDir) {
		DateTime actualVersion = getActualVersion(printDir);
		DateTime newestVersion = getNewestVersion();

		// Without a database version the local files are kept as they are.
		if (newestVersion == null) {
			return;
		}
		// Refresh only when the local version is missing or strictly older.
		if (actualVersion != null && !actualVersion.isBefore(newestVersion)) {
			return;
		}

		logger.info("Provadim aktualizaci souboru potrebnych pro tisk pres " +
		  "TeX z portalu. Aktualni verze: " + ((actualVersion == null) ? "zadna" : actualVersion) +
		  ", nejnovejsi verze: " + newestVersion);

		InputStream inputStream = texPrintDAO.selectTexFilesForPrint();
		if (inputStream == null) {
			logger.warn("Nelze stahnout soubor s potrebnymi soubory pro tisk z DB!");
			return;
		}

		try {
			// Cleaning also removes version.properties; a failed clean is logged and extraction
			// proceeds over the leftover files.
			FileUtils.cleanDirectory(printDir);
		} catch (IOException e) {
			logger.error("Nelze smazat adresar pro tisk: " + printDir, e);
		}

		try {
			extractZIP(inputStream, printDir);
		} catch (IllegalStateException e) {
			return;
		} finally {
			try {
				inputStream.close();
			} catch (IOException e) { }
		}

		actualVersion = newestVersion;
		// Written after extraction so the version file survives the cleaning.
		setActualVersion(printDir, actualVersion);

		logger.info("Aktualizace souboru potrebnych pro tisk pres TeX z portalu byla uspesne dokoncena");
	}

	@Required
	public void setTexPrintDAO(TexPrintDAO texPrintDAO) {
		this.texPrintDAO = texPrintDAO;
	}

	/**
	* Provede tisk TeXu ze servletu.
	* @param printInfo informace pro spusteni tisku
	* @param context kontext aplikace
	* @param request request
	* @param response kam se ma poslat vystup
	* @param what data pro tisk
	* @param additionalPeripheryParameters dalsi parametry
	*/
	public abstract void printTexFromServlet(TexPrintInfo printInfo, GenericContext context, GenericRequest request,
	  GenericResponse response, Serializable what, Object additionalPeripheryParameters) throws TexPrintException;
}
