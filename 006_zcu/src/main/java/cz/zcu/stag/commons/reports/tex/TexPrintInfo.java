package cz.zcu.stag.commons.reports.tex;

import cz.zcu.wrappers.GenericResponse;

import java.io.File;
import java.io.OutputStream;

/**
 * Settings for one doPrintTex call. The caller fills in printDir and texSource; the other fields
 * have defaults or may stay null.
 */
public class TexPrintInfo {

    /**
     * Default encoding for writing texSource to disk; the TeX log is always read back in this
     * encoding, whatever texSourceEncoding says.
     */
    public static final String TEX_ENCODING = "windows-1250";

    /**
     * Alternative encoding a caller can pass to setTexSourceEncoding; nothing in this class
     * selects it.
     */
    public static final String TEX_ENCODING_NEW = "UTF-8";

    /**
     * adresar se soubory pro tisk
     */
    private File printDir;

    /**
     * Nazev scriptu na tisk vcetne pripony. Defaultni hodnota {@link TexPrinter#PRINT_SCRIPT_NAME}.
     */
    private String printScriptName = TexPrinter.PRINT_SCRIPT_NAME;

    /**
     * Zdrojovy soubor TeXu pro tisk, ktery se bude generovat vzdy jako jediny.
     * Vytvori se v adresari {@link #printDir} jako print-<cislo>.tex (vzdy random unikatni). Kodovani souboru
     * je dle {@link #texSourceEncoding}
     */
    private String texSource;

    /**
     * Kodovani TeX zdrojoveho souboru zadaneho v {@link #texSource}. Default {@link #TEX_ENCODING}
     */
    private String texSourceEncoding = TEX_ENCODING;

    /**
     * Jmeno generovaneho souboru pro prohlizec v pripade si je nechate otevrit pro download.
     * Defaultni hodnota "tisk.pdf"
     */
    private String outputGeneratedFileName = "tisk.pdf";

    /**
     * Pokud je <true> docasne soubory vytvorene ve {@link #printDir} se nesmazou po tisku.
     * Defaultni hodnota je <false>.
     */
    private boolean keepGeneratedFiles = false;

    /**
     * kam poslat PDF soubor z tisku
     */
    private GenericResponse outputResponse;

    /** kam ulozit tisk */
    private OutputStream outputStream;

    /**
     * Passed unchanged to the invoker that runs the print script; null leaves the invoker's own
     * default.
     */
    private String[] environmentVariables;

    public File getPrintDir() {
        return printDir;
    }

    public void setPrintDir(File printDir) {
        this.printDir = printDir;
    }

    public String getPrintScriptName() {
        return printScriptName;
    }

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

    public void setOutputGeneratedFileName(String outputGeneratedFileName) {
        this.outputGeneratedFileName = outputGeneratedFileName;
    }

    public boolean isKeepGeneratedFiles() {
        return keepGeneratedFiles;
    }

    public void setKeepGeneratedFiles(boolean keepGeneratedFiles) {
        this.keepGeneratedFiles = keepGeneratedFiles;
    }

    public GenericResponse getOutputResponse() {
        return outputResponse;
    }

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

    public void setTexSourceEncoding(String texSourceEncoding) {
        this.texSourceEncoding = texSourceEncoding;
    }

}
