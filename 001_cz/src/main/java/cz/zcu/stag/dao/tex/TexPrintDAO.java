package cz.zcu.stag.dao.tex;

import java.io.InputStream;

import org.joda.time.DateTime;

/**
 * DAO pro cteni TeX zdroju pro tisk z databaze
 */
public interface TexPrintDAO {

	/**
	 * Vraci cas poslednich zmen TeX souboru pro prevod do PDF z databaze. Vychozi je modul <code>"EPR-ZSZZ"</code>.
	 *
	 * @return Cas poslednich zmen ve formatu <code>org.joda.time.DateTime</code>.
	 *
	 */
	public DateTime selectTexFilesForPrintVersion();
    
    /**
	 * Vraci cas poslednich zmen TeX souboru pro prevod do PDF z databaze.
	 *
     * @param moduleName Modul, pro ktery chci pomocne soubory
	 * @return Cas poslednich zmen ve formatu <code>org.joda.time.DateTime</code>.
	 *
	 */
    public DateTime selectTexFilesForPrintVersion(final String moduleName);

	/**
	 * Vraci TeX zdroje pro prevod DS do PDF z databaze. Nastavuje modul <code>"EPR-ZSZZ"</code>.
	 *
	 * @return Vraci zip archiv TeX zdroju ve formatu <code>java.io.InputStream</code>.
	 *         Data byly nahrana z DB jako <code>BLOB</code>.
	 *
	 */
	public InputStream selectTexFilesForPrint();
    
    /**
	 * Vraci TeX zdroje pro prevod DS do PDF z databaze
     * 
     * @param moduleName Id modulu pro zmenu modulu
	 * @return Vraci zip archiv TeX zdroju ve formatu <code>java.io.InputStream</code>. 
     *         Data byly nahrana z DB jako <code>BLOB</code>.
	 */
    public InputStream selectTexFilesForPrint(final String moduleName);

	/**
	 * Vraci TeX zdroj zapsani absolventa z databaze. Spousti se DB funkce
	 * <code>PG_REPORTS.ZapisSZZ()</code>.
	 *
	 * @param skADM OsCislo zapisovaneho
	 * @param page Format pdf
	 * @return Vraci TeX zdroj ve formatu <code>java.lang.String</code> nebo <code>NULL</code>
	 *         uchazec nebyl nalezen.
	 *
	 */
	public String selectTexSourceForPrintZapisovatel(final String skADM, final String page);

	/**
	 * Vraci TeX zdroj zapisoveho listu absolventa z databaze. Spousti se DB funkce
	 * <code>PG_REPORTS.ZapisSZZ2P()</code>. Meni se vzhled listu na prezentuji jen udaje o
	 * obhajobach.
	 *
	 * @param skADM OsCislo zapisovaneho
	 * @param page Format pdf
	 * @return Vraci TeX zdroj ve formatu <code>java.lang.String</code> nebo <code>NULL</code>
	 *         uchazec nebyl nalezen.
	 *
	 */
	public String selectTexSourceForPrintZapisovatelJenObhajoba(final String skADM, final String page);

	/**
	 * Vraci TeX zdroj titulni strany VSKP studenta z databaze.
	 *
	 * @param osCislo OsCislo studenta
	 * @return Vraci TeX zdroj ve formatu <code>java.lang.String</code> nebo <code>NULL</code>
	 *         pokud nebyl nalezen.
	 */
	public String selectTexSourceForPrintTitulniStranaVSKP(final String osCislo);

}
