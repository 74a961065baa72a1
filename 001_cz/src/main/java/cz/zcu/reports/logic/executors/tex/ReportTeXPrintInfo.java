package cz.zcu.reports.logic.executors.tex;

import cz.zcu.genericdao.beans.query.QueryExecutionProgress;
import cz.zcu.genericdao.logic.convertors.QueryResultCSVForTeXConvertor;

import java.io.File;

/**
 * Parameters for one TeX print run, filled by the caller. ReportTeXPrinter reads them and writes
 * back only outputFile, and only after a successful run.
 */
public class ReportTeXPrintInfo {

	// Adresar, kde spoustime script ng-print-task.sh pro tisk
	private File printDir;

	/**
	 * Prikaz pro tisk, povolene jsou jen alfanumericke znaky, pomlcka, podtrzitko, mezera a tecka
	 */
	private String printCommand;

	// Adresar se zdrojovymi daty pro TeX
	private File texSourceDir;

	// Docasny adresar pro TeX soubory vazane k reportu
	private File reportTempTeXDir;

	// extra ENV promenne pro spusteni TeXu
	private String[] environmentVariables;

	// vystupni PDF soubor - vysledek tisku
	private File outputFile;

	// Vystup spusteni TeXu
	private File stdOutFile;
	/**
	 * Both files are truncated at the start of each run. Their contents are read back only when
	 * the run fails.
	 */
	private File stdErrFile;

	/** Milisekund na spusteni TeX prikazu */
	private long runTimeout;

	// Pro zaznam debugovacich detailu behu
	private StringBuilder detailedLogging;

	// execution progress, can be null
	private QueryExecutionProgress queryExecutionProgress;

	// export context, can be null
	private QueryResultCSVForTeXConvertor.TeXCSVExportContext teXCSVExportContext;

	public QueryExecutionProgress getQueryExecutionProgress() {
		return queryExecutionProgress;
	}

	public void setQueryExecutionProgress(QueryExecutionProgress queryExecutionProgress) {
		this.queryExecutionProgress = queryExecutionProgress;
	}

	/**
	 * In development mode this directory also receives the copied remote script, rmt_input.zip and
	 * rmt_result.zip.
	 */
	public File getReportTempTeXDir() {
		return reportTempTeXDir;
	}

	public void setReportTempTeXDir(File reportTempTeXDir) {
		this.reportTempTeXDir = reportTempTeXDir;
	}

	public File getPrintDir() {
		return printDir;
	}

	public void setPrintDir(File printDir) {
		this.printDir = printDir;
	}

	public String getPrintCommand() {
		return printCommand;
	}

	public void setPrintCommand(String printCommand) {
		this.printCommand = printCommand;
	}

	/**
	 * Must be an existing directory. Its "output" subdirectory is deleted before each run, and
	 * main.pdf is expected there afterwards.
	 */
	public File getTexSourceDir() {
		return texSourceDir;
	}

	public void setTexSourceDir(File texSourceDir) {
		this.texSourceDir = texSourceDir;
	}

	public String[] getEnvironmentVariables() {
		return environmentVariables;
	}

	public void setEnvironmentVariables(String[] environmentVariables) {
		this.environmentVariables = environmentVariables;
	}

	public File getOutputFile() {
		return outputFile;
	}

	public void setOutputFile(File outputFile) {
		this.outputFile = outputFile;
	}

	/**
	 * 0 means PRINT_TIMEOUT_MINIMUM (35000 ms). Development mode doubles whichever value is used,
	 * e.g. 0 gives 70000 ms.
	 */
	public long getRunTimeout() {
		return runTimeout;
	}

	public void setRunTimeout(long runTimeout) {
		this.runTimeout = runTimeout;
	}

	public File getStdOutFile() {
		return stdOutFile;
	}

	public void setStdOutFile(File stdOutFile) {
		this.stdOutFile = stdOutFile;
	}

	public File getStdErrFile() {
		return stdErrFile;
	}

	public void setStdErrFile(File stdErrFile) {
		this.stdErrFile = stdErrFile;
	}

	/**
	 * May be null. When set, the printer appends the command line it runs and, on failure, the
	 * full error report.
	 */
	public StringBuilder getDetailedLogging() {
		return detailedLogging;
	}

	public void setDetailedLogging(StringBuilder detailedLogging) {
		this.detailedLogging = detailedLogging;
	}

	public QueryResultCSVForTeXConvertor.TeXCSVExportContext getTeXCSVExportContext() {
		return teXCSVExportContext;
	}

	public void setTeXCSVExportContext(QueryResultCSVForTeXConvertor.TeXCSVExportContext teXCSVExportContext) {
		this.teXCSVExportContext = teXCSVExportContext;
	}
}
