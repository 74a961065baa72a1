package cz.zcu.stag.commons.reports.tex;

import cz.zcu.wrappers.GenericResponse;

import java.io.File;
import java.io.OutputStream;

/**
 * Data object a sada konstant pro periferie TeX metody pro tisk.
 *
 */
public class TexPrintInfo {

	/**
	 * Kodovani textu vstupniho TeX dat z databaze.
	 */
	public final static String TEX_ENCODING = "windows-1250";

	/**
	 * Nove kodovani textu vstupniho TeX dat z databaze.
	 */
	public final static String TEX_ENCODING_NEW = "UTF-8";

	/** Adresar, kde se tiskne. */
	private File printDir;

	/** Jmeno souboru se skriptem pro tisk. */
	private String printScriptName = TexPrinter.PRINT_SCRIPT_NAME;

	/**
	 * Zdrojovy kod v TeXu.
	 * Kodovani je podle nastaveni texSourceEncoding (defaultne = <code>TEX_ENCODING</code>).
	 */
	private String texSource;

	/** Kodovani zdrojoveho kodu v TeXu a custom sablony pri zapisu do souboru. */
	private String texSourceEncoding = TEX_ENCODING;

	/** Jmeno custom souboru se sablonou .tex, ktery bude zapsan do adresare pro tisk.
		Zadani je nutne pouze pri pouziti sablony (viz <code>customTemplate</code>).
	  */
	private String customTemplateFileName;

	/** Custom sablona, kdyz se ma pouzit, jinak null. */
	private String customTemplate;

	/** Promenne prostredi pro BinaryInvoker. */
	private String[] environmentVariables;

	/** Jmeno generovaneho souboru .pdf. */
	private String outputGeneratedFileName = "tisk.pdf";

	/** Ponechat v print adresari vygenerovane a pomocne soubory?
		(soubor .tex, soubor .pdf, soubor .log)
	 */
	private boolean keepGeneratedFiles = false;

	/** Jestli se tiskne z custom adresare? Pokud ne,
		aktual. se z DB. */
	private boolean customPrintDir = false;

	/** Response pro poslani vystupu, kdyz se pouziva. */
	private GenericResponse outputResponse;

	/** Stream, kam se ma posilat vystup, kdyz se pouziva. */
	private OutputStream outputStream;

	/**
	 * Null makes doPrintTex fail with PRINT_UNAVAILABLE_TEXT before anything is written.
	 */
	public File getPrintDir() {
		return printDir;
	}

	public void setPrintDir(File printDir) {
		this.printDir = printDir;
	}

	public String getPrintScriptName() {
		return printScriptName;
	}

	/**
	 * Resolved inside the print directory, or inside its copy when a custom template is used; a
	 * missing file stops the print.
	 */
	public void setPrintScriptName(String printScriptName) {
		this.printScriptName = printScriptName;
	}

	public String getTexSource() {
		return texSource;
	}

	public void setTexSource(String texSource) {
		this.texSource = texSource;
	}

	public String getOutputGeneratedFileName() {
		return outputGeneratedFileName;
	}

	/**
	 * An empty name falls back to "tisk.pdf", and only when the PDF goes to outputResponse.
	 */
	public void setOutputGeneratedFileName(String outputGeneratedFileName) {
		this.outputGeneratedFileName = outputGeneratedFileName;
	}

	public boolean isKeepGeneratedFiles() {
		return keepGeneratedFiles;
	}

	/**
	 * When false, the .tex, .pdf and .log files are deleted after every print, failed ones
	 * included, together with any custom template copy.
	 */
	public void setKeepGeneratedFiles(boolean keepGeneratedFiles) {
		this.keepGeneratedFiles = keepGeneratedFiles;
	}

	public GenericResponse getOutputResponse() {
		return outputResponse;
	}

	/**
	 * Takes precedence over outputStream; with neither set, the PDF is produced and then
	 * discarded.
	 */
	public void setOutputResponse(GenericResponse outputResponse) {
		this.outputResponse = outputResponse;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public void setOutputStream(OutputStream outputStream) {
		this.outputStream = outputStream;
	}

	public String[] getEnvironmentVariables() {
		return environmentVariables;
	}

	public void setEnvironmentVariables(String[] environmentVariables) {
		this.environmentVariables = environmentVariables;
	}

	public String getTexSourceEncoding() {
		return texSourceEncoding;
	}

	/**
	 * Applies to writing the source and the template only; the TeX log is always read as
	 * TEX_ENCODING.
	 */
	public void setTexSourceEncoding(String texSourceEncoding) {
		this.texSourceEncoding = texSourceEncoding;
	}

	public String getCustomTemplateFileName() {
		return customTemplateFileName;
	}

	public void setCustomTemplateFileName(String customTemplateFileName) {
		this.customTemplateFileName = customTemplateFileName;
	}

	public String getCustomTemplate() {
		return customTemplate;
	}

	/**
	 * Used only when both the template and customTemplateFileName are non-empty.
	 */
	public void setCustomTemplate(String customTemplate) {
		this.customTemplate = customTemplate;
	}

	public boolean isCustomPrintDir() {
		return customPrintDir;
	}

	/**
	 * When true, the files are not refreshed from the database before printing.
	 */
	public void setCustomPrintDir(boolean customPrintDir) {
		this.customPrintDir = customPrintDir;
	}
}
