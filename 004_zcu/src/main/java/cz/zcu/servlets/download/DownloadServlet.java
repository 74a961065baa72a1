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
 * A generic servlet which allows to download resptricted files from a private repository.
 * The filename is passed in containers `parameter'. 
 * These paramaeters are: repository directory (private), filename, and (optional) the filename visible to the web client.
 */
public class DownloadServlet extends HttpServlet {

	/** Verze */
	public  static final String VERZE = "1.0";
	
	/** Parametr v requestu pro adresar repository, v nemz je ulozeny pozadovany soubor. */
	public static final String PARAMETR_ADRESAR_REPOSITORY = "cz_zcu_servlets_download_DownloadServlet_AdresarRepository";
	
	/** Parametr v requestu pro jmeno souboru v repository. */
	public static final String PARAMETR_JMENO_SOUBORU_V_REPOSITORY = "cz_zcu_servlets_download_DownloadServlet_JmenoSouboruVRepository";
	
	/** Parametr v requestu pro jmeno souboru. Toto jmeno uvidi uzivatel namisto opravdoveho jmena souboru v repository. */
	public static final String PARAMETR_JMENO_SOUBORU_PRO_UZIVATELE = "cz_zcu_servlets_download_DownloadServlet_JmenoSouboruProUzivatele";

    protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {

		int posledniTecka      = -1;
		String priponaSouboru  = "";
		
		// Ziskej pozadovane jmeno souboru a zkus ho precist.
		String adresarRepository        = request.getParameter(PARAMETR_ADRESAR_REPOSITORY);
		String jmenoSouboruVRepository  = request.getParameter(PARAMETR_JMENO_SOUBORU_V_REPOSITORY);
		String jmenoSouboruProUzivatele = request.getParameter(PARAMETR_JMENO_SOUBORU_PRO_UZIVATELE);
		
		if (adresarRepository == null || adresarRepository.length() < 1)
			throw new ServletException("DownloadServlet.doGet() - Nebyl zadan adresar repository.");
		if (jmenoSouboruVRepository == null || jmenoSouboruVRepository.length() < 1)
			throw new ServletException("DownloadServlet.doGet() - Nebyl zadan pozadovany soubor.");
		if (jmenoSouboruProUzivatele == null || jmenoSouboruProUzivatele.length() < 1)
			jmenoSouboruProUzivatele = "File";
		
		byte[]              obsah  = null;
		
		try {
			obsah = nahrajObsahSouboru(adresarRepository, jmenoSouboruVRepository);
			
			ServletOutputStream sos  = response.getOutputStream();
			
			// Najdi priponu souboru.
			priponaSouboru = "";
			posledniTecka  = -1;
			posledniTecka = jmenoSouboruProUzivatele.lastIndexOf('.');
			if (posledniTecka != -1) priponaSouboru = jmenoSouboruProUzivatele.substring(posledniTecka+1);
		
			// Zacni posilat data.
			response.setContentLength(obsah.length);
			response.setContentType(MIME.dejMIMETypPodlePripony(priponaSouboru));
			response.setStatus(HttpServletResponse.SC_OK); //HTTP_CODE_OK
			response.setHeader("Pragma","public");
			response.setHeader("Expires", "0");
			response.setHeader("Cache-Control", "must-revalidate, post-check=0, pre-check=0");
			response.setHeader("Cache-Control", "private");
			response.setHeader("Content-Disposition", new StringBuffer("attachment; filename=\"").append(jmenoSouboruProUzivatele).append("\";").toString());
			response.setHeader("Content-Transfer-Encoding", "binary");
			sos.write(obsah);
			sos.flush();
			sos.close();
		} catch (IOException ioe) {
			response.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, new StringBuffer().append("We are sorry, the portal cannot read the required file. The following error encountered: ").append(ioe.getLocalizedMessage()).toString());
		}
		return;
    }


    /**
     * @see javax.servlet.Servlet#getServletInfo()
     */
    public String getServletInfo() {
    	return new StringBuffer("ZCU `Download Servlet' v. ").append(VERZE).append(".").toString();    	
    }

    /**
     * Precte data ze zadaneho souboru.
     * @param adresarRepository absolutni cesta k adresari repository.
     * @param jmenoSouboru jmeno souboru v repository.
     * @return			   byte buffer ze zadaneho souboru.
     * @throws IOException
     */
    protected byte[] nahrajObsahSouboru(String adresarRepository, String jmenoSouboru) throws IOException {
    	
    	File      f   = null;
       
        File      dir   = null;
        
        long      velikost  = -1L;
        
        // Sestav jmeno souboru a otestuj ho.
        dir   = new File(adresarRepository);
        if (dir.isDirectory() == false || dir.isAbsolute() == false)
			throw new IOException(new StringBuffer().append("Adresar `").append(adresarRepository).append("' bud neexistuje nebo to neni adresar nebo neni zadany v absolutni forme.").toString());

        
        f = new File(new StringBuffer().append(dir.getCanonicalPath()).append(File.separator).append(jmenoSouboru).toString());
        
		try {
		    String abs = f.getCanonicalPath();
		    if (abs.startsWith(HelperFunctionsNoJavax.getPortalDataReadWriteDir().getCanonicalPath() + File.separator) == false) throw new IOException("Kdepak, sem opravdu nesmis!");
		    // Soubor musi lezet uvnitr adresare repository.
		    if (abs.startsWith(dir.getCanonicalPath() + File.separator) == false) throw new IOException("Kdepak, sem opravdu nesmis!");
		}
		catch (Throwable t) { throw new IOException("Kdepak, sem opravdu nesmis!"); }

        // Precti soubor. Bez rozumneho toleru nerozumnych densit :-)
        velikost  = f.length();
        if (velikost > Integer.MAX_VALUE) throw new IOException(new StringBuffer().append("Soubor `").append(f.getAbsolutePath()).append("' je na nacteni prilis velky: ").append(velikost).append(" bajtu.").toString());
        byte[] obsah = new byte[(int)velikost];
        FileInputStream fis = new FileInputStream(f);
        if (fis.read(obsah) != velikost) {
        		fis.close();
            throw new IOException(new StringBuffer().append("Soubor `").append(f.getAbsolutePath()).append("' nebyl cely radne nacten.").toString());
        }
        fis.close();
        return obsah;
    }
}
