/*
 * Runs a TeX typesetting job for one report and either records the produced PDF in the given
 * ReportTeXPrintInfo or throws an exception with a diagnostic report. doPrintTex limits how many
 * jobs run at once with a fair semaphore that init creates, so init must run before the first
 * print, and then hands off to internalPrintTex. That method checks the print command and clears
 * the previous output directory. It then either runs the print script through bash in the
 * configured print directory or, on a development machine, zips the sources, runs the job remotely
 * and unzips the result back. On failure it gathers stdout, stderr and the TeX log, and
 * scanTeXLogFileForError pulls out the first "! " error block and the exported data file last
 * mentioned before it.
 */
package cz.zcu.reports.logic.executors.tex;

import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.dao.ReportsDAO;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.invokers.BinaryInvoker;
import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.resources.ValueLocalized;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.io.filefilter.SuffixFileFilter;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Required;
import org.springframework.core.io.ClassPathResource;
import org.springframework.util.Assert;

/**
 * Apart from the shared semaphore, each job's inputs and result live in its ReportTeXPrintInfo, so
 * one instance can serve concurrent callers.
 */
public class ReportTeXPrinter {

	// region variables

	private static final Logger logger = Logger.getLogger(ReportTeXPrinter.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	// Skript pro vzdaleny tisk z vyvojoveho PC (Windows)
	public static final String RUN_REMOTE_COMMAND_CLASSPATH_WINDOWS = "/scripts/run_remote.cmd";
	
	
	// Podadresar, do ktereho TeX zapisuje vysledek behu
	public static final String TEX_OUTPUT_DIR = "output";

	// Minimalni timeout behu TeXu v ms
	public static final long PRINT_TIMEOUT_MINIMUM = 35 * 1000;

	// Timeout navic na jeden zaznam v ms
	public static final long PRINT_TIMEOUT_PER_RECORD = 8 * 1000;


	/**
	 * Thrown outside development mode when the job has no print directory configured.
	 */
	public static final String PRINT_UNAVAILABLE_TEXT =
			"Tisk neni na tomto serveru k dispozici, kontaktujte administratory IS/STAG!";

	/**
	 * Appended to the print directory to form the script path, and also stripped from the start of
	 * the caller's print command so it is not repeated.
	 */
	public static final String TEX_RUN_COMMAND = "ng-print-task.sh"; // Spousti sazbu z main.tex

	/**
	 * Makes the script run through bash instead of being executed directly.
	 */
	public static final String SHELL_EXECUTOR_PREFIX = "/bin/bash ";

	// Prefix chyboveho radku v LOG souboru TeXu
	public static final String LOG_FILE_ERROR_LINE_PREFIX = "! ";

	// Kolik radku jeste vypiseme pred chybovy radek
	public static final int LOG_FILE_SHOW_LINES_AROUND_ERROR_BEFORE = 0;

	// Kolik radku nejvyse vypiseme po chybovem radku
	public static final int LOG_FILE_SHOW_LINES_AROUND_ERROR_AFTER = 10;

	// Radky, na kterych se vypis z LOG souboru zastavi
	public static final String[] LOG_FILE_STOP_LINES_ON = new String[]{
			"Here is how much of",
			"PGFPlots: reading {"
	};


	protected ReportsDAO reportsDAO;

	/**
	 * Used only on non-Linux development machines, as the first argument passed to the remote
	 * command script.
	 */
	private String developmentExecutionServer;

	/** Kolik paralelnich volani do TeXu muze probihat */
	private int maximalTeXRunningInParallel = 2;

	/**
	 * Stays null until init runs, so doPrintTex needs init to have been called first.
	 */
	private Semaphore texSemaphore;

	// Timeout cekani na volny TeX v sekundach
	public static final int MAX_SEMAPHORE_WAIT_SECONDS = 10 * 60;



	// endregion variables
	public void init() {

		// Zero or negative means no configured limit and becomes 100 permits; for example 0 gives
		// 100 and 3 stays 3.
		if (maximalTeXRunningInParallel <= 0) {
			maximalTeXRunningInParallel = 100; // prakticky bez omezeni
		}
		// Fair ordering gives permits to waiting threads in arrival order, so an early request is
		// not overtaken by later ones during its wait.
		this.texSemaphore = new Semaphore(maximalTeXRunningInParallel, true);
	}

	public void doPrintTex(ReportTeXPrintInfo printInfo) throws ReportExecutorException {

		ValueLocalized actualOperationNameBackup = null;
		QueryExecutionProgress queryExecutionProgress = printInfo.getQueryExecutionProgress();

		if (queryExecutionProgress != null) {
			// Keeps the caller's operation name so it can be put back after the temporary waiting
			// status.
			actualOperationNameBackup = queryExecutionProgress.getActualOperationName();
			// Po dobu cekani na volny TeX zobrazime tento stav
			queryExecutionProgress.setActualOperationName(ResourceInfo.getValueLocalizedString("common.query.progress.report.cekani.na.tex"));
		}

		try {

			// Waits at most 600 seconds. On timeout the busy exception is thrown before the inner
			// try, so a permit that was never taken is never released.
			if (!texSemaphore.tryAcquire(MAX_SEMAPHORE_WAIT_SECONDS, TimeUnit.SECONDS)) {
				throw new ReportTeXExecutorException("Server je příliš zaneprázdněn, vypršela doba " +
						"čekání na volnou instanci reportovacího nástroje TeX. Zkuste, prosím, opekovat operaci později znovu.");
			}
			try {

				if (queryExecutionProgress != null) {
					// Puts the caller's status back once a permit is held, so the typesetting
					// phase no longer shows the waiting message.
					queryExecutionProgress.setActualOperationName(actualOperationNameBackup);
				}

				internalPrintTex(printInfo);
			} finally {
				// Returns the permit even when internalPrintTex throws; otherwise each failed job
				// would lower capacity for good.
				texSemaphore.release();
			}

		} catch (InterruptedException e) {
		} finally {
			// Also runs after a timeout, so the waiting message never outlives this call.
			if (queryExecutionProgress != null) {
				queryExecutionProgress.setActualOperationName(actualOperationNameBackup);
			}
		}
	}

	/**
	 * Sets the output file only when the PDF check passes. Exceptions that are not
	 * ReportExecutorException, including IO and argument errors, come out wrapped in
	 * ReportTeXExecutorException.
	 */
	private void internalPrintTex(ReportTeXPrintInfo printInfo) throws ReportExecutorException {

		// Decides between a local script run and the remote zip round trip, and also doubles the
		// timeout below.
		final boolean developmentMode = CommonUtils.isDevelopmentMachine();

		try {

			StringBuilder detailedLogging = printInfo.getDetailedLogging();
			File printDir = null;

			if (!developmentMode) {
				printDir = printInfo.getPrintDir();
				if (printDir == null) {
					throw new ReportTeXExecutorException(PRINT_UNAVAILABLE_TEXT);
				}
			} else {
				// Ve vyvojovem rezimu pouzijeme docasny nazev adresare

				File tempFile = File.createTempFile("ex_local_print_",
						                                    "", printInfo.getReportTempTeXDir());
				// createTempFile reserves a unique name, which is then prefixed with "t" and the
				// placeholder file deleted; for example ex_local_print_ plus digits becomes
				// tex_local_print_ plus the same digits.
				printDir = new File(tempFile.getParentFile(), "t" + tempFile.getName());
				tempFile.delete();
			}

			// Mame potencialne hazardni data
			String printCommand = printInfo.getPrintCommand();
			// Trims, removes a leading script name and trims again. For example "
			// ng-print-task.sh report-a " becomes "ng-print-task.sh report-a", then " report-a",
			// then "report-a". Null stays null and fails the check.
			printCommand = StringUtils.trim(StringUtils.removeStart(StringUtils.trim(printCommand),
					                               TEX_RUN_COMMAND)); // smazeme prip. sameho sebe
			try {
				// Any rejection, including null, is turned into one generic message, dropping the
				// detail about the offending character; the outer catch wraps it.
				checkPrintCommand(printCommand);
			} catch (Exception e) {
				throw new IllegalArgumentException("Invalid/unallowed print command! Aborting.");
			}

			File texSourceDir = printInfo.getTexSourceDir();
			// A null source directory throws NullPointerException here, which the outer catch
			// wraps.
			if (!texSourceDir.isDirectory()) {
				throw new ReportTeXExecutorException("Zdrojovy adresar pro tisk neexistuje.");
			}

			// The script is expected to write main.pdf and main.log into the output subdirectory;
			// both the success check and the log scan read these fixed names.
			File pdfFile = new File(texSourceDir, TEX_OUTPUT_DIR + "/main.pdf");
			File logFile = new File(texSourceDir, TEX_OUTPUT_DIR + "/main.log");
			File outputDir = new File(texSourceDir, TEX_OUTPUT_DIR);

			// Smazeme vystup predchoziho behu
			try {
				// Removes the previous run's output, because the success check only tests that a
				// non-empty main.pdf exists, and an old PDF would otherwise pass as this run's
				// result. A missing directory or delete failure is ignored.
				FileUtils.deleteDirectory(outputDir);
			} catch (Exception ignored) {
			}

			// Both files are truncated here and filled by the invoker; on failure they are read
			// back into the error report.
			OutputStream outStr = new BufferedOutputStream(new FileOutputStream(printInfo.getStdOutFile()));
			OutputStream errStr = new BufferedOutputStream(new FileOutputStream(printInfo.getStdErrFile()));

			// Zero means no timeout was set and gives 35000 ms; any other value is used as is, so
			// 10000 stays 10000. In development mode 35000 becomes 70000.
			long timeOut = printInfo.getRunTimeout() == 0 ?
					PRINT_TIMEOUT_MINIMUM :
					printInfo.getRunTimeout();

			if (developmentMode) {
				timeOut = timeOut * 2;
			}

			// The working directory is the source directory so the script runs next to main.tex;
			// the development branch later changes it to the job's temp directory.
			BinaryInvoker invoker = new BinaryInvoker(
					null,
					outStr, errStr, timeOut,
					texSourceDir);

			invoker.setForceExitCodeZero(true);

			invoker.setEnvironmentVariables(printInfo.getEnvironmentVariables());

			// ok stays false when the invocation throws. The exception is kept rather than
			// rethrown so the same diagnostic report is built in both cases.
			boolean ok = false;
			Exception executionException = null;

			try {

				if (!developmentMode) {
					// Gives, for example, "/bin/bash <printDir>/ng-print-task.sh report-a" once
					// the prefix is added.
					String commandLine = printDir.getAbsolutePath() +
							                     "/" + TEX_RUN_COMMAND + " " + printCommand;

					commandLine = SHELL_EXECUTOR_PREFIX + commandLine;

					String logInfo = "Spoustim TeX command: " + commandLine;

					if (detailedLogging != null) {
						detailedLogging.append(logInfo);
						detailedLogging.append("\n");
					}

					logger.info(logInfo);

					ok = invoker.invokeCommandLine(commandLine);

				} else {

					// Vyvojovy rezim: zdrojovy adresar zabalime do ZIPu a tisk spustime vzdalene

					boolean linux = CommonUtils.isLinux();

					String commandLine;

					// Copies the Windows script out of the classpath into a real temp file so
					// cmd.exe can run it by path.
					ClassPathResource cpr = new ClassPathResource(RUN_REMOTE_COMMAND_CLASSPATH_WINDOWS);

					File remoteCommand = File.createTempFile("rmt", ".cmd", printInfo.getReportTempTeXDir());
					FileUtils.copyInputStreamToFile(cpr.getInputStream(), remoteCommand);

					File inputFile = new File(printInfo.getReportTempTeXDir(), "rmt_input.zip");
					File outputFile = new File(printInfo.getReportTempTeXDir(), "rmt_result.zip");

					// Deletes zips left by an earlier run in the same temp directory, so an old
					// result cannot be unpacked as this run's output.
					if (inputFile.exists()) {
						inputFile.delete();
					}
					if (outputFile.exists()) {
						outputFile.delete();
					}

					FileOutputStream outputStream = null;

					try {
						outputStream = new FileOutputStream(inputFile);
						// The whole source directory goes into rmt_input.zip, and the stream is
						// closed before the command runs so the archive is complete.
						GenericDAOUtils.compressDirToZipFile(printInfo.getTexSourceDir(), outputStream);
					} finally {
						IOUtils.closeQuietly(outputStream);
					}

					// The server, then the script name and command wrapped in quotes as one
					// argument. Only the Windows branch uses it.
					String argumentLine = developmentExecutionServer + " \"" + TEX_RUN_COMMAND + " " + printCommand  + "\"";

					// Both zips are in the job's temp directory, so the remote command runs there.
					invoker.setWorkingDir(printInfo.getReportTempTeXDir());

					if (linux) {
						// Argumenty ssh jsou oddeleny tabulatory
						commandLine = "/usr/bin/ssh\t-K\tuser@print-dev.example\t/tmp/reports-dev/developer-print.sh " +
								              TEX_RUN_COMMAND + " " + printCommand;

						// The input zip is streamed as the process's standard input, and its
						// standard output is written to rmt_result.zip, which is unpacked below.
						invoker.setProcessStdIn(new BufferedInputStream(new FileInputStream(
								new File(printInfo.getReportTempTeXDir(), "rmt_input.zip"))));

						invoker.setProcessStdOut(new BufferedOutputStream(new FileOutputStream(
								new File(printInfo.getReportTempTeXDir(), "rmt_result.zip"))));

					} else {
						// cmd /c strips the outermost pair of quotes, so the whole line is wrapped
						// once more around the quoted script path, for example cmd.exe /c
						// ""C:\tmp\rmt1.cmd" server "ng-print-task.sh report-a"".
						commandLine = "cmd.exe /c " +
								              "\"" + "\"" + remoteCommand.getAbsolutePath() + "\" " + argumentLine + "\"";
					}

					String logInfo = "Spoustim TeX remote command: " + commandLine;
					logger.info(logInfo);

					if (detailedLogging != null) {
						detailedLogging.append(logInfo);
						detailedLogging.append("\n");
					}

					// The result zip is unpacked whatever ok is, so a log produced by a failed
					// remote run still reaches the report.
					ok = invoker.invokeCommandLine(commandLine);

					// Rozbalime vysledek vzdaleneho volani do zdrojoveho adresare

					if (detailedLogging != null) {
						try {
							// The size report is diagnostic only, so a failure while building it
							// must not hide the real outcome.
							detailedLogging.append("Vystupni ZIP soubor ze vzdaleneho volani, existuje: ").
									append(outputFile.isFile()).append(", velikost: ").append(outputFile.length()).append("\n");
						} catch (Exception ignored) {
						}
					}

					FileInputStream fis = null;
					try {
						fis = new FileInputStream(outputFile);
						// Unpacks into the source directory so output/main.pdf and the log end up
						// where the checks below look. A missing result zip or an empty one
						// becomes executionException.
						int pocet = GenericDAOUtils.unzipToDirectory(fis, printInfo.getTexSourceDir());
						if (pocet <= 0) {
							String errText = "Vystupni ZIP soubor ze vzdaleneho volani obsahoval po rozbaleni 0 souboru, ZIP je zrejme vadny!";
							if (detailedLogging != null) {
								detailedLogging.append(errText).append("\n"); // nutne do logu, at po stazeni vime, co se dialo
							}
							throw new IOException(errText);
						}
					} finally {
						IOUtils.closeQuietly(fis);
					}

				}
			} catch (Exception e) {
				executionException = e;
			}

			// Success needs all four: no exception, ok true, main.pdf existing and non-empty. For
			// example, a clean exit with a zero-byte PDF still counts as a failure.
			if ((executionException != null) || (!ok) || (!pdfFile.isFile()) || (pdfFile.length() == 0)) {

				// shortError is the user-facing summary, and texError grows into the full report.
				// The summary copies texError at 472, before the banner and outputs are added, so
				// it holds only the four status lines.
				StringBuilder texError = new StringBuilder(4096);
				StringBuilder shortError = new StringBuilder(1024);

				texError.append("  ").append("Adresar se vstupnimi daty: tex/").append(texSourceDir.getName()).append("\n");
				texError.append("  ").append("(absolutni cesta): ").append(texSourceDir.getAbsolutePath()).append("\n");
				texError.append("  ").append("TeX dobehl bez chyboveho stavu: ").append(ok ? "ANO" : "NE, exit code=" + invoker.getExitValue()).append("\n");
				texError.append("  ").append("Bylo vytvoreno neprazdne PDF: ").append(pdfFile.isFile() && pdfFile.length() > 0 ? "ANO" : "NE").append("\n");

				shortError.append("Nepodarilo se vytvorit TeX report:\n");
				shortError.append(texError);
				shortError.append("... Dalsi informace jsou k dispozici v detailnim vypisu chyb");

				texError.insert(0, "\n----------------------- Nepodarilo se vytvorit TeX report -----------------------\n\n");

				if (executionException != null) {
					texError.append("\n----------------------- IO Vyjimka pri volani TeXu -----------------------\n\n");
					texError.append(executionException.getMessage());
					texError.append("\n");
				}

				// Standardni vystup, pokud neni prazdny
				if (printInfo.getStdOutFile().isFile() && printInfo.getStdOutFile().length() > 0) {
					texError.append("\n----------------------- Standardni vystup pri volani TeXu -----------------------\n\n");
					texError.append(FileUtils.readFileToString(printInfo.getStdOutFile(), "UTF-8"));
					texError.append("\n");
				}

				// Chybovy vystup, pokud neni prazdny
				if (printInfo.getStdErrFile().isFile() && printInfo.getStdErrFile().length() > 0) {
					texError.append("\n----------------------- Chybovy vystup pri volani TeXu -----------------------\n\n");
					texError.append(FileUtils.readFileToString(printInfo.getStdErrFile(), "UTF-8"));
					texError.append("\n");
				}

				// Pokud neexistuje main.log, pouzijeme jediny .log soubor ve vystupnim adresari
				if (!logFile.isFile()) {
					// Falls back to the single .log file in the output directory; with none,
					// several, or no directory (listFiles gives null), no log is used.
					File[] files = outputDir.listFiles((FilenameFilter) new SuffixFileFilter(".log"));
					if (files != null && files.length == 1) {
						logFile = files[0];
					}
				}

				TexErrorInfo texErrorInfo = null;

				if (logFile.isFile() && logFile.length() > 0) {
					texError.append("\n----------------------- LOG vystup pri volani TeXu -----------------------\n\n");
					String logFileContent = FileUtils.readFileToString(logFile, "UTF-8");
					texError.append(logFileContent);
					texError.append("\n");

					texErrorInfo = scanTeXLogFileForError(printInfo, logFileContent);
					if (texErrorInfo != null) {
						if (!HelperFunctions.isEmpty(texErrorInfo.getErrorFromLogFile())) {
							// Two inserts at position 0 put the special-character hint first, then
							// the extracted error block, then the banner and the rest.
							texError.insert(0, texErrorInfo.getErrorFromLogFile());
							texError.insert(0, "\nTento vystup je citlivy na specialni formatovaci prikazy a znaky pouzite v sazecim systemu TeX.\n" +
									                   "Zkontrolujte, zda nepouzivate ve zdrojovych datech ruzne specialni znaky, " +
									                   "napriklad $, _, ^, \\ (dolar, podtrzitko, striska, lomitko)!\n\n" +
									                   "----------------------- Souhrn chyboveho hlaseni z LOG vystupu TeXu -----------------------\n\n");
						}

						if(!HelperFunctions.isEmpty(texErrorInfo.getSourceFileWithError())) {
							texError.append("\n").append("Zdrojovy datovy soubor, v nemz doslo k chybe: ").append(
									texErrorInfo.getSourceFileWithError());
						}

					}
				}

				if (printInfo.getDetailedLogging() != null) {
					// The full report also goes into the job's detailed log, which is the caller's
					// StringBuilder.
					printInfo.getDetailedLogging().append(texError);
				}

				// Carries the short message, the captured cause (possibly null), the full report
				// and the parsed log info.
				throw new ReportTeXExecutorException(shortError.toString(), executionException,
						texError.toString(), texErrorInfo);
			}

			// Vse v poradku, nastavime vysledek
			printInfo.setOutputFile(pdfFile);

		} catch (ReportExecutorException e) {
			// Exceptions already of ReportExecutorException type pass through unchanged, and any
			// other exception is wrapped below.
			throw e;
		} catch (Exception e) {
			throw new ReportTeXExecutorException(e);
		}
	}

	/**
	 * Allows only ASCII letters, digits, '-', '_', space and '.', and rejects ".." and "--"
	 * anywhere. "report-a v2.1" passes, "a--b" and "x;y" fail, and an empty string passes.
	 * Spring's Assert throws IllegalArgumentException, the same type as the character check.
	 */
	public static void checkPrintCommand(String printCommand) {

		Assert.notNull(printCommand, "printCommand is null");
		Assert.isTrue(!printCommand.contains(".."), "printCommand contains unallowed sequence ..");
		Assert.isTrue(!printCommand.contains("--"), "printCommand contains unallowed sequence --");

		for (int i = 0; i < printCommand.length(); i++) {
			char c = printCommand.charAt(i);
			if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || ((c >= '0') && (c <= '9')) ||
					      (c == '-') || (c == '_') || (c == ' ') || (c == '.'))) {
				throw new IllegalArgumentException("printCommand contains unallowed character: " + printCommand + ": " + c);
			}
		}

	}

	private static TexErrorInfo scanTeXLogFileForError(ReportTeXPrintInfo printInfo, String logFileContent) {

		if (logFileContent == null) {
			return null;
		}

		// Splitting on an optional carriage return handles both LF and CRLF logs.
		String[] lines = logFileContent.split("\\r?\\n");
		StringBuilder result = new StringBuilder(1024);

		String nalezenyRadekSChybou = null;

		int actLine = 0;

		while (actLine < lines.length) {

			String line = lines[actLine];

			if (line.startsWith(LOG_FILE_ERROR_LINE_PREFIX)) {

				// Pokusime se vycist radky kolem chyby
				nalezenyRadekSChybou = line;

				int start;
				for (start = actLine - 1; start >= actLine - LOG_FILE_SHOW_LINES_AROUND_ERROR_BEFORE && start >= 0
						&& !StringUtils.startsWithAny(lines[start + 1], LOG_FILE_STOP_LINES_ON); start--) {
				}

				int end;
				for (end = actLine + 1; end <= actLine + LOG_FILE_SHOW_LINES_AROUND_ERROR_AFTER && end < lines.length
						&& !StringUtils.startsWithAny(lines[end], LOG_FILE_STOP_LINES_ON); end++) {
				}

				// Stahni cely blok
				for (int i = start + 1; i < end; i++) {
					result.append(lines[i]);
					result.append("\n");
				}

				// Only the first error is reported; later ones are ignored.
				break;
			}

			actLine++;
		}

		String sourceFileWithError = null;

		if ((printInfo != null) && (printInfo.getTeXCSVExportContext() != null) &&
				    (printInfo.getTeXCSVExportContext().getFilesToExport() != null)) {

			// Zkusime zjistit, pri zpracovani ktereho exportovaneho souboru doslo k chybe
			int nalezenaPozice = -1;

			// Hledame jen v casti logu pred chybovym radkem
			String logCoPouzit = logFileContent;

			// Limits the search to the text before the error line, so file mentions after the
			// error are not counted.
			if (nalezenyRadekSChybou != null) {

				int pozice = logFileContent.indexOf(nalezenyRadekSChybou);
				if (pozice != -1) {
					logCoPouzit = StringUtils.substring(logFileContent, 0, pozice);
				}
			}

			// Builds candidates such as "./" + "data/" + "rows.csv" = "./data/rows.csv", in the
			// same order as the export list.
			String[] substrings = printInfo.getTeXCSVExportContext().getFilesToExport().stream().
					map(fileToExport -> "./" + fileToExport.getPathFromRoot() + fileToExport.getFileName()).toArray(String[]::new);
			// The largest start index of any candidate marks the file TeX mentioned last before
			// failing; -1 means none was mentioned.
			nalezenaPozice = StringUtils.lastIndexOfAny(logCoPouzit, substrings); // posledni zminka o souboru pred chybou

			if (nalezenaPozice != -1) {
				// zjistime, ktery soubor byl na nalezene pozici
				int ktery = -1;
				// lastIndexOfAny returns only a position, so each candidate is compared at that
				// position. The first match in list order wins when one candidate is a prefix of
				// another.
				for (int i = 0; i < substrings.length; i++) {
					if (StringUtils.substring(logCoPouzit, nalezenaPozice, nalezenaPozice + substrings[i].length()).
							equals(substrings[i])) {
						ktery = i;
						break;
					}
				}

				if (ktery != -1) {
					// Strips the leading "./", turning "./data/rows.csv" into "data/rows.csv".
					sourceFileWithError = StringUtils.substring(substrings[ktery], 2); // ./ odrizne

				}
			}
		}

		return new TexErrorInfo(result.toString(), sourceFileWithError);
}


	// region injections

	@Required
	public void setReportsDAO(ReportsDAO reportsDAO) {
		this.reportsDAO = reportsDAO;
	}

	public void setDevelopmentExecutionServer(String developmentExecutionServer) {
		this.developmentExecutionServer = developmentExecutionServer;
	}

	/**
	 * Takes effect only if set before init, because the semaphore is sized there.
	 */
	public void setMaximalTeXRunningInParallel(int maximalTeXRunningInParallel) {
		this.maximalTeXRunningInParallel = maximalTeXRunningInParallel;
	}

	// endregion injections

}
