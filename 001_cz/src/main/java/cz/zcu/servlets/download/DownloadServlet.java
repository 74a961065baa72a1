/*
 * Sends one file from a server-side directory to the client as a download, driven by three request
 * parameters. doGet reads and checks the parameters, gives the user-facing name a default, and
 * then calls nahrajObsahSouboru to load the whole file into memory before any header is set.
 * nahrajObsahSouboru keeps the resolved path inside both the given directory and the portal
 * read-write data directory. A missing directory or file parameter raises ServletException, while
 * any IOException from loading or writing becomes a 500 response that carries the exception
 * message.
 */
package cz.zcu.servlets.download;

import cz.zcu.portlets.HelperFunctionsNoJavax;
import cz.zcu.util.mime.MIME;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet zajisti stahovani binarnich dat uzivatelem na zaklade jednoduchych HTTP
 * parametru (adresar repository, jmeno souboru v repository a jmeno souboru
 * pro uzivatele).
 */
public class DownloadServlet extends HttpServlet {
    
    /**
     * Verze.
     */
    public final static String VERZE = "1.0";
    
    /**
     * The three parameter names doGet reads; the first two are required and the third is optional.
     */
    public final static String PARAMETR_ADRESAR_REPOSITORY = "cz_zcu_servlets_download_DownloadServlet_AdresarRepository";
    
    public final static String PARAMETR_JMENO_SOUBORU_V_REPOSITORY = "cz_zcu_servlets_download_DownloadServlet_JmenoSouboruVRepository";

    public final static String PARAMETR_JMENO_SOUBORU_PRO_UZIVATELE = "cz_zcu_servlets_download_DownloadServlet_JmenoSouboruProUzivatele";
    
    /**
     * Zpracuje pozadavek o stahnuti binarniho souboru
     * @param request Request
     * @param response Response
     * @throws javax.servlet.ServletException Pokud nebyl zadan adresar repository
     * nebo pozadovany soubor.
     * @throws java.io.IOException
     */
    @Override
    protected void doGet(HttpServletRequest request, HttpServletResponse response)
                throws ServletException, IOException {
        String adresarRepository = request.getParameter(PARAMETR_ADRESAR_REPOSITORY);
        String jmenoSouboruVRepository = request.getParameter(PARAMETR_JMENO_SOUBORU_V_REPOSITORY);
        String jmenoSouboruProUzivatele = request.getParameter(PARAMETR_JMENO_SOUBORU_PRO_UZIVATELE);
        
        // An empty string is rejected the same way as an absent parameter, and these checks run
        // before the try block, so they surface as ServletException rather than as the 500 page
        // below.
        if (adresarRepository == null || adresarRepository.length() < 1)
            throw new ServletException("DownloadServlet.doGet() - Nebyl zadan adresar "+
                    "repository.");
        if (jmenoSouboruVRepository == null || jmenoSouboruVRepository.length() < 1)
            throw new ServletException("DownloadServlet.doGet() - Nebyl zadan pozadovany "+
                    "soubor.");
        // The fallback name "File" has no dot, so the extension worked out below stays empty.
        if (jmenoSouboruProUzivatele == null || jmenoSouboruProUzivatele.length() < 1)
            jmenoSouboruProUzivatele = "File";
        
        try {
            // Loading comes first, so a load failure reaches sendError before the output stream is
            // taken or any header is written.
            byte[] obsah = nahrajObsahSouboru(adresarRepository, jmenoSouboruVRepository);
            ServletOutputStream sos = response.getOutputStream();
            // pripona souboru pro uzivatele
            String priponaSouboru = "";
            int posledniTecka = -1;
            // The extension is the text after the last dot: "report.tar.gz" gives "gz", "notes."
            // gives "", and a name with no dot keeps "".
            posledniTecka = jmenoSouboruProUzivatele.lastIndexOf('.');
            if (posledniTecka != -1)
                priponaSouboru = jmenoSouboruProUzivatele.substring(posledniTecka + 1);
            // odeslat soubor uzivateli
            response.setContentLength(obsah.length);
            // The MIME type comes from the extension of the user-facing name, not from the name of
            // the stored file.
            response.setContentType(MIME.dejMIMETypPodlePripony(priponaSouboru));
            response.setStatus(HttpServletResponse.SC_OK);

            response.setHeader("Pragma", "public");
            response.setHeader("Expires", "0");
            response.setHeader("Cache-Control","must-revalidate, post-check=0, pre-check=0");
            response.setHeader("Cache-Control","private");

            // Marks the body as an attachment to be saved under jmenoSouboruProUzivatele rather
            // than shown inline.
            response.setHeader("Content-Disposition", "attachment; filename=\""
                                                + jmenoSouboruProUzivatele + "\";");

            response.setHeader("Content-Transfer-Encoding", "binary");
            sos.write(obsah);
            sos.flush();
            sos.close();
            
                    
        } catch (IOException ioe) {
            // Covers both failures inside nahrajObsahSouboru and failures while writing the
            // stream, and appends the exception's localized message to the text.
            response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, "We are sorry, the portal cannot read the required file. The following error "+
                        "encountered: "+ ioe.getLocalizedMessage());
        }
    }
    
    /**
     * Informace o servletu.
     * @return String Informace o servletu.
     */
    @Override
    public String getServletInfo() {
        return "ZCU `Download Servlet' v. "+ VERZE +".";
    }
    
    /**
     * Nahraje z konkretniho adresare konkretni soubor do pameti. Nacitaji se
     * pouze soubory, ktere se vejdou do 32bitoveho intu (cca do 2 GB).
     * @param adresarRepository Absolutni cesta k repository s konkretnim adresarem
     * @param jmenoSouboru Jmeno konkretniho souboru.
     * @return byte[] Obsah souboru.
     * @throws java.io.IOException
     */
    protected byte[] nahrajObsahSouboru(String adresarRepository, String jmenoSouboru)
            throws IOException {
        File f = null;
        File dir = null;
        long velikost = -1;

        dir = new File(adresarRepository);
        // A relative path is refused even when it names an existing directory, so the lookup never
        // depends on the process working directory.
        if (!dir.isDirectory() || !dir.isAbsolute()) {
            throw new IOException("Adresar `"+ adresarRepository +"' bud neexistuje "+
                    "nebo to neni adresar nebo neni zadany v absolutni forme.");
        }
        // The requested name is appended to the canonical directory path as given; separators or
        // ".." in it are resolved by getCanonicalPath below, before the containment checks.
        f = new File(dir.getCanonicalPath()+ File.separator +jmenoSouboru);
        // Povoleny jsou jen soubory uvnitr repository, a to pod adresarem PORTAL-data/read-write
        try {
            String abs = f.getCanonicalPath();
            // The appended separator makes the prefix match whole directory names, so
            // ".../read-write2/x" does not pass for ".../read-write".
            if (!abs.startsWith(HelperFunctionsNoJavax.getPortalDataReadWriteDir().getCanonicalPath() + File.separator))
                throw new IOException("Kdepak, sem opravdu nesmis!");
            String koren = dir.getCanonicalPath();
            // A canonical root such as "/" already ends with the separator, so one is added only
            // when it is missing.
            if (!koren.endsWith(File.separator))
                koren = koren + File.separator;
            if (!abs.startsWith(koren))
                throw new IOException("Kdepak, sem opravdu nesmis!");
        } catch (Throwable t) {
            // Any failure in the block, including the two checks above or an error while
            // canonicalising, becomes the same message, so the caller cannot tell which step
            // refused the path.
            throw new IOException("Kdepak, sem opravdu nesmis!");
        }

        velikost = f.length();
        // The limit is 2147483647, the largest int, so the cast below cannot wrap; a file that
        // does not exist reports length 0, passes here, and then fails when FileInputStream opens
        // it.
        if (velikost > 0x7fFFffFFL) {
            throw new IOException("Soubor `"+ f.getAbsolutePath() + "' je na nacteni "+
                "prilis velky: "+ velikost +" bajtu.");
        }
        byte[] obsah = new byte[(int) velikost];
        FileInputStream fis = new FileInputStream(f);
        // This is a single read call: for an empty file the array has length 0, read returns 0,
        // and the check passes; any count other than the file length closes the stream and throws.
        if (fis.read(obsah) != velikost) {
            fis.close();
            throw new IOException("Soubor `"+ f.getAbsolutePath() + "' nebyl cely "+
                "radne nacten.");
        }
        fis.close();
        return obsah;
    }
    
}
