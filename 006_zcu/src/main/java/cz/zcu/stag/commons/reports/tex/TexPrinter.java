/*
 * Turns a TeX source string into a PDF by running a shell script from a print directory below the
 * web root. doPrintTex first lets doAutoUpdate refresh the directory: it compares the timestamp in
 * version.properties with the version the DAO reports and, when the local one is missing or older,
 * empties the directory, unpacks the DAO's ZIP into it and writes the new timestamp. It then
 * writes the source to a randomly named print-N.tex and makes the script executable where
 * /bin/chmod exists. It runs the script with the base name, checks for a non-empty print-N.pdf and
 * sends that PDF to a response or a stream. Failures become TexPrintException carrying an HTML
 * message built with escapeHtml. The generated files are removed at the end unless the caller asks
 * to keep them.
 */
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
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.output.ByteArrayOutputStream;
import org.apache.log4j.Logger;
import org.joda.time.DateTime;
import org.springframework.beans.factory.annotation.Required;

/**
 * Subclasses supply printTexFromServlet. The shared doPrintTex needs texPrintDAO set before any
 * call that gets past the missing-directory check, because the update step queries it on every
 * print.
 */
public abstract class TexPrinter {

    private static final Logger logger = Logger.getLogger(TexPrinter.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * A path relative to the web root, appended as text to context.getRealPath("/") in
     * getPrintDir.
     */
    public static final String TEX_SCRIPT_DIR_PATH = "/WEB-INF/print";

    /** nazev rootpath/{@value #TEX_SCRIPT_DIR_PATH}/version.properties souboru udrzujici  aktualni verzi souboru stazenych z portalu **/
    public static final String VERSION_FILE_NAME = "version.properties";

    /** Nazev script na tisk vcetne pripony. {@value #PRINT_SCRIPT_NAME}. */
    public static final String PRINT_SCRIPT_NAME = "reptexpdf.sh";

    /**
     * Timeout value handed to BinaryInvoker for the print script run. The chmod run gets its own
     * value of 5000.
     */
    public static final long PRINT_TIMEOUT = 10000L;

    /**
     * Message used when the print directory is missing. doPrintTex appends " (2)" when the script
     * file is missing, so the two causes can be told apart.
     */
    public static final String PRINT_UNAVAILABLE_TEXT = "Tisk neni na tomto serveru k dispozici, kontaktujte administratory IS/STAG!";

    private static final String PAGE_SIZE = "A4";

    // Properties
    protected TexPrintDAO texPrintDAO;


    /**
     * Implemented by subclasses. The signature fixes only the inputs and that failures surface as
     * TexPrintException.
     */
    public abstract void printTexFromServlet(TexPrintInfo printInfo, GenericContext context, GenericRequest request,
            GenericResponse response, Object sessionBean, Object viewBean) throws TexPrintException;

    /**
     * Vrati {@link File} instanci adresare pro tisk. Jeho plny nazev bude
     * <pre>rootpath/{@value #TEX_SCRIPT_DIR_PATH}</pre>
     * Pokud adresar neexistuje, pokusim se jej vytvorit, po pokusu o vytvoreni kontroluju, zda existuje a pokud ne
     * vracim <code>null</code>.
     * <p>
     * @param context
     * @return {@link File} instance adresare pro tisk nebo <code>null</code>.
     */
    public static File getPrintDir(GenericContext context) {
        // Built by string concatenation rather than File(parent, child), so the result is the real
        // root path followed directly by /WEB-INF/print.
        File printDir = new File(context.getRealPath("/") + TEX_SCRIPT_DIR_PATH);
        if (!printDir.isDirectory()) {
            // zkusit vytvorit adresar
            printDir.mkdirs();
            // The result of mkdirs is ignored and isDirectory is checked again instead. This also
            // accepts a directory that something else created between the two checks.
            if (!printDir.isDirectory()) {
                // If stored in TexPrintInfo as is, this null makes doPrintTex fail with
                // PRINT_UNAVAILABLE_TEXT.
                return null;
            }
        }

        return printDir;
    }

    /**
     * Provede tisk prez Tex.
     * <p>
     * @param printInfo
     * @throws TexPrintException
     */
    public void doPrintTex(TexPrintInfo printInfo) throws TexPrintException {
        // Only IOException is caught and wrapped. A TexPrintException thrown inside passes through
        // unchanged, with the flag it was built with.
        try {
            File printDir = printInfo.getPrintDir();
            if (printDir == null) {
                throw new TexPrintException(PRINT_UNAVAILABLE_TEXT);
            }
            // zkontrolovat, zda nejsou soubory vyzadovane pro tisk aktualizovane
            doAutoUpdate(printDir);

            // v adresari pro tisk musi byt script na tisk
            String printScriptName = printInfo.getPrintScriptName();
            // The update ran just before, so a script shipped in the DB ZIP is in place by now. A
            // cleaned directory whose extraction failed ends here.
            File scriptFile = new File(printDir, printScriptName);
            if (!scriptFile.isFile()) {
                throw new TexPrintException(PRINT_UNAVAILABLE_TEXT + " (2)");
            }

            String texSource = printInfo.getTexSource();
            // Checked after the update, so an empty source still lets a pending update of the
            // support files happen.
            if (HelperFunctions.isEmpty(texSource)) {
                throw new TexPrintException("Zdrojovy soubor pro tisk je prazdny, databaze nevratila zadny text.");
            }

            File texFile = null;
            String fileName = null;
            // vytvorit nazev tex souboru
            do {
                // The base name runs from 0 to 99999; for example, 0.123456 * 100000 floors to
                // print-12345. It is redrawn while a .tex of that name exists, and the .pdf and
                // .log share it because the script is given only the base name.
                fileName = "print-" + (int) Math.floor(Math.random() * 100000);
                texFile = new File(printDir, fileName + ".tex");
            } while (texFile.exists());
            // These are the expected outputs of the script, derived from the same base. The
            // invoker below also receives printDir.
            File pdfFile = new File(printDir, fileName + ".pdf");
            File logFile = new File(printDir, fileName + ".log");

            // The finally of this block deletes the three files whatever happens from here on,
            // unless keepGeneratedFiles is set.
            try {
                // The encoding comes from printInfo and is windows-1250 unless changed. An unknown
                // name throws UnsupportedEncodingException, an IOException, which the outer catch
                // wraps.
                OutputStreamWriter osw = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(texFile)), printInfo.getTexSourceEncoding());
                try {
                    HelperFunctions.copyReaderToWriter(new StringReader(texSource), osw);
                } finally {
                    if (osw != null) {
                        try {
                            // Closing flushes the buffered writer, so the .tex file is complete
                            // before the script runs. A failure while closing is ignored.
                            osw.close();
                        } catch (IOException e) {
                        }
                    }
                }

                // udelat script spustitelnym
                try {
                    // Only tried where /bin/chmod exists; elsewhere the script must already be
                    // executable. Errors are swallowed, and a script that still cannot run shows
                    // up as a failed run below.
                    File chmodFile = new File("/bin/chmod");
                    if (chmodFile.isFile()) {
                        BinaryInvoker invoker = new BinaryInvoker(null, null, null, new Long(5000), null);
                        invoker.invokeFile(chmodFile, "+x " + scriptFile.getAbsolutePath());
                    }
                } catch (IOException e) {
                }

                // The script's output and error output are collected in memory, starting at 1024
                // bytes. They are used only for the failure message and the log.
                ByteArrayOutputStream outStr = new ByteArrayOutputStream(1024);
                ByteArrayOutputStream errStr = new ByteArrayOutputStream(1024);
                BinaryInvoker invoker = new BinaryInvoker(null, outStr, errStr, new Long(PRINT_TIMEOUT), printDir);
                // This may be null when printInfo has none. The variables go to the script run
                // only, not to chmod.
                invoker.setEnvironmentVariables(printInfo.getEnvironmentVariables());
                // The script receives the base name without extension, such as print-12345, and
                // must produce print-12345.pdf.
                boolean ok = invoker.invokeFile(scriptFile, fileName);

                // A zero-length PDF counts as a failure, just like a missing PDF or a failed run.
                // For example, ok being true with an empty print-12345.pdf still ends here.
                if ((!ok) || (!pdfFile.isFile()) || (pdfFile.length() == 0)) {

                    String logSoubor = "";

                    try {
                        // The TeX log is always read as windows-1250, whatever texSourceEncoding
                        // says. Any error, including a missing log, replaces it with a fixed note.
                        InputStreamReader isr = new InputStreamReader(new FileInputStream(logFile), "windows-1250");
                        StringWriter sw = new StringWriter(2048);
                        HelperFunctions.copyReaderToWriter(isr, sw);
                        logSoubor = sw.toString();
                    } catch (Exception e) {
                        logSoubor = "Nelze nacist log soubor";
                    }

                    // The script output, error output and TeX source are escaped so their text
                    // cannot break the surrounding markup. The TeX log goes only to the logger,
                    // not to this message.
                    String s = "Omlouvame se, tisk se nezdaril (podarilo se spusteni TeXu: " + (ok ? "ano" : "ne")
                            + "), existuje vysledne pdf: " + (pdfFile.isFile() ? "ano" : "ne")
                            + "<br>Vystup ze scriptu na tisk:  <div style=\"margin-left: 20px border:1px solid black padding:2pt;\">"
                            + escapeHtml(outStr.toString()) + "</div>"
                            + "<br>Chybovy vystup ze scriptu na tisk:  <div style=\"margin-left: 20px border:1px solid black padding:2pt;\">"
                            + escapeHtml(errStr.toString()) + "</div>"
                            + "<br>TeX source:  <div style=\"margin-left: 20px border:1px solid black padding:2pt;\">"
                            + escapeHtml(texSource) + "</div>";
                    logger.error("Vystup ze scriptu na tisk: " + outStr.toString());
                    logger.error("Chybovy vystup ze scriptu na tisk: " + errStr.toString());
                    logger.error("TeX source:" + texSource);
                    logger.error("LOG soubor TeXu:" + logSoubor);
                    // The message constructor keeps applicationException true. The finally below
                    // still removes the files unless keepGeneratedFiles is set.
                    throw new TexPrintException(s);
                }

                // poslat soubor do prohlizece, pokud je OutputResponse
                if (printInfo.getOutputResponse() != null) {
                    // The response takes precedence when both targets are set. With neither set,
                    // the PDF is produced and then deleted, or kept if keepGeneratedFiles is set.
                    String generatedFileName = printInfo.getOutputGeneratedFileName();
                    // A null or empty name falls back to tisk.pdf, the same as the TexPrintInfo
                    // default.
                    if (HelperFunctions.isEmpty(generatedFileName)) {
                        generatedFileName = "tisk.pdf";
                    }
                    HelperFunctions.sendFile(printInfo.getOutputResponse(), pdfFile.getAbsolutePath(), generatedFileName);
                }
                // poslat soubor na OutputStream, pokud neni zadano OutputResponse
                else if (printInfo.getOutputStream() != null) {
                    BufferedInputStream is = null;
                    try {
                        is = new BufferedInputStream(new FileInputStream(pdfFile));
                        HelperFunctions.copyStreamToStream(is, printInfo.getOutputStream(), true);
                    } finally {
                        // Only the file stream is closed here. The stream taken from printInfo is
                        // not closed in this method.
                        if (is != null) {
                            is.close();
                        }
                    }
                }
            } finally {
                // smazat docasne soubory
                if (!printInfo.isKeepGeneratedFiles()) {
                    // Delete results are ignored, so a file that was never produced, such as a
                    // missing PDF, is simply skipped.
                    texFile.delete();
                    pdfFile.delete();
                    logFile.delete();
                }
            }
        } catch (IOException e) {
            // Uses the cause constructor, so applicationException stays true and the message is
            // the cause's toString.
            throw new TexPrintException(e);
        }
    }


    /**
     * Vrati {@link DateTime} reprezentujici verzi souboru stazenych z portalu potrebnych pro tisk nebo <code>null</code>.
     * <p>
     * @param printDir
     * @return {@link DateTime} reprezentujici verzi souboru stazenych z portalu potrebnych pro tisk nebo <code>null</code>.
     */
    private DateTime getActualVersion(File printDir) {
        // An absent file, an unreadable file, a missing timestamp or a non-numeric timestamp all
        // give null. doAutoUpdate treats null as having no version and updates.
        File versionFile = new File(printDir, VERSION_FILE_NAME);
        DateTime version = null;
        if (versionFile.isFile()) {
            Properties prop = new Properties();
            FileInputStream inStream = null;
            try {
                inStream = new FileInputStream(versionFile);
                // Load errors are ignored and leave prop empty, so the timestamp lookup below
                // yields null.
                prop.load(inStream);
            } catch (Exception e) {
            } finally {
                if (inStream != null) {
                    try {
                        inStream.close();
                    } catch (IOException e) {
                    }
                }
            }
            String timestamp = prop.getProperty("timestamp");
            try {
                // The stored value is epoch milliseconds; for example, timestamp=1000 is one
                // second after the epoch.
                version = timestamp == null ? null : new DateTime(Long.valueOf(timestamp));
            } catch (NumberFormatException e) {
                version = null;
            }
        }
        return version;
    }


    /**
     * Slouzi k zapisu aktualni {@link DateTime} reprezentujici verzi souboru stazenych z portalu potrebnych pro tisk.
     * <p>
     * @param printDir
     * @param version
     */
    private void setActualVersion(File printDir, DateTime version) {
        File versionFile = new File(printDir, VERSION_FILE_NAME);
        Properties prop = new Properties();
        // A null version is written as 0, which getActualVersion reads back as the epoch rather
        // than null. Any later DB version therefore still counts as newer.
        prop.setProperty("timestamp", version == null ? "0" : String.valueOf(version.getMillis()));
        FileOutputStream outStream = null;
        try {
            outStream = new FileOutputStream(versionFile);
            // Replaces the whole file. Write errors are ignored, so the next print may run the
            // update again.
            prop.store(outStream, "");
        } catch (Exception e) {
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Vrati {@link DateTime} reprezentujici nejnovejsi verzi souboru potrebnych pro tisk ulozenych v DB.
     * <p>
     * @return {@link DateTime} reprezentujici nejnovejsi verzi souboru potrebnych pro tisk nebo <code>null</code>.
     */
    private DateTime getNewestVersion() {
        // A null result makes doAutoUpdate skip updating altogether.
        return texPrintDAO.selectTexFilesForPrintVersion();
    }

    /**
     * Rozbali ZIP soubor s potrebnymi soubory pro tisk ze vstupniho streamu do adresare pro tisk.
     * <p>
     * @param inputStream
     * @param destDir
     */
    private void extractZIP(InputStream inputStream, File destDir) {
        // Entries are read in order. An IOException on one entry is logged and the loop moves on
        // to the next getNextEntry, so one bad file does not stop the rest.
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        // po chybe se pokracuje dalsi polozkou
        while (true) {
            try {
                ZipEntry inputEntry = zipInputStream.getNextEntry();
                if (inputEntry == null) {
                    break;
                }
                if (!inputEntry.isDirectory()) {
                    // Pridam predponu adresare, do ktereho se rozbaluje ZIP
                    File dest = new File(destDir, inputEntry.getName());

                    // vytvorit nadrazene adresare souboru
                    String fullPath = FilenameUtils.getFullPathNoEndSeparator(dest.getAbsolutePath());
                    // Parent directories are created first because a file entry can come without
                    // separate entries for its directories.
                    if (!HelperFunctions.isEmpty(fullPath)) {
                        File f = new File(fullPath);
                        f.mkdirs();
                    }

                    OutputStream fos = null;
                    try {
                        fos = new BufferedOutputStream(new FileOutputStream(dest));
                        // ZipInputStream reports end of data at the end of the current entry, so
                        // each file receives only its own bytes.
                        HelperFunctions.copyStreamToStream(zipInputStream, fos);
                    } catch (IOException e) {
                        logger.error("Chyba pri rozbalovani polozky ZIP souboru pro tisk: " + inputEntry.getName(), e);
                    } finally {
                        if (fos != null) {
                            // A failure on close is caught by the outer catch and logged like any
                            // other entry error.
                            fos.close();
                        }
                    }
                }
                // adresare
                else {
                    // Pridam predponu adresare, do ktereho se rozbaluje ZIP
                    File dest = new File(destDir, inputEntry.getName());
                    // A directory entry only creates the directory; the files inside arrive as
                    // their own entries.
                    dest.mkdirs();
                }
            } catch (IOException e) {
                logger.error("Chyba pri rozbalovani ZIP souboru pro tisk", e);
            }
        }
    }

    /**
     * Zkontroluje, zda aktualni verze souboru v adresari pro tisk odpovida verzi uvedene v
     * DB pro verzi souboru pro tisk.
     * Pokud je aktualni verze starsi nebo neexistuje, tak provede aktualizaci souboru.
     * <p>
     */
    private void doAutoUpdate(File printDir) {
        // Runs on every print, so the DB version is queried each time. Files are replaced only
        // when the local timestamp is missing or strictly older.
        DateTime actualVersion = getActualVersion(printDir);
        DateTime newestVersion = getNewestVersion();
        if (newestVersion == null) {
            return;
        }
        // pokud nemam zadnou nebo mam starsi verzi, tak provedu aktualizaci
        else if ((actualVersion == null) || (actualVersion.isBefore(newestVersion))) {
            // zalogovat
            logger.info("Provadim aktualizaci souboru potrebnych pro tisk pres TeX z portalu. Aktualni verze: "
                    + (actualVersion == null ? "zadna" : actualVersion) + ", nejnovejsi verze: " + newestVersion);
        } else {
            // skoncit
            return;
        }

        // Fetched only after deciding to update. A null result leaves the old files and the old
        // version untouched.
        InputStream inputStream = texPrintDAO.selectTexFilesForPrint();
        if (inputStream == null) {
            logger.warn("Nelze stahnout soubor s potrebnymi soubory pro tisk z DB!");
            return;
        }

        // smazat cely adresar pro tisk
        try {
            // Removes everything in printDir, including version.properties and any kept print
            // files, before unpacking. A failure is logged and extraction continues over whatever
            // remains.
            FileUtils.cleanDirectory(printDir);
        } catch (IOException e) {
            logger.error("Nelze smazat adresar pro tisk: " + printDir, e);
        }

        try {
            extractZIP(inputStream, printDir);
        }
        finally {
            try {
                // Closed here because extractZIP does not close the stream it wraps.
                inputStream.close();
            } catch (IOException e) {
            }
        }

        // setnout aktualni versi pro tisk
        actualVersion = newestVersion;
        // Written even when some entries failed, since extractZIP only logs errors. The next print
        // then treats this version as current.
        setActualVersion(printDir, actualVersion);

        logger.info("Aktualizace souboru potrebnych pro tisk pres TeX z portalu byla uspesne dokoncena");
    }


    /**
     * Replaces &, <, >, " and ' with entities and returns an empty string for null. For example,
     * a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
     */
    private static String escapeHtml(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    sb.append("&amp;");
                    break;
                case '<':
                    sb.append("&lt;");
                    break;
                case '>':
                    sb.append("&gt;");
                    break;
                case '"':
                    sb.append("&quot;");
                    break;
                case '\'':
                    sb.append("&#39;");
                    break;
                default:
                    sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Marked required for Spring wiring, because doAutoUpdate dereferences texPrintDAO on every
     * print.
     */
    @Required
    public void setTexPrintDAO(TexPrintDAO texPrintDAO) {
        this.texPrintDAO = texPrintDAO;
    }
}
