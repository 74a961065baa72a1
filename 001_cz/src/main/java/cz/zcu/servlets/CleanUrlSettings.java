package cz.zcu.servlets;

import cz.zcu.portlets.HelperFunctions;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.core.io.ClassPathResource;

/**
 * Tato třída slouží k podpoře čistých URL adres. Mapování čistých URL se načítá ze souboru na classpath
 * {@link CleanUrlSettings#DEFAULT_CLEAN_URLS}, kde každý řádek má tvar
 * {@code id_čisté_adresy=název_stránky}.
 */
public class CleanUrlSettings
{

    /**
     * Proměnná obsahuje název property souboru, ze kterého se berou čisté URL
     */
    public static final String DEFAULT_CLEAN_URLS = "cz/zcu/servlets/clean-urls.properties";

    /**
     * Název atributu se stavem čisté adresy
     */
    public static String SESSION_STATE_ID = "sessionStateId";

    /**
     * Jméno parametru URL pro přepnutí na jiné osobní číslo
     */
    public static String SWITCH_TO_OS_CISLO_PARAM = "osCisloSwitch";

    /**
     * Klíč v session, pod kterým se uloží hodnota parametru {@link #SWITCH_TO_OS_CISLO_PARAM}
     */
    public static String SWITCH_TO_OS_CISLO_SESSION_KEY = "osCisloSwitch_sessionKey";

    /**
     * Jméno parametru URL s aktuálním notiidno
     */
    public static String ACTUAL_NOTIIDNO_PARAM = "actNotiIdno";

    /**
     * Klíč v session, pod kterým se uloží hodnota parametru {@link #ACTUAL_NOTIIDNO_PARAM}
     */
    public static String ACTUAL_NOTIIDNO_SESSION_KEY = "actNotiIdno_sessionKey";

    /**
     * Jméno parametru URL pro nastavení uživatelského jména STAGu
     */
    public static String SET_STAGUSERNAME_PARAM = "setStagUserName";

    /**
     * Klíč v session, pod kterým se uloží hodnota parametru {@link #SET_STAGUSERNAME_PARAM}
     */
    public static String SET_STAGUSERNAME_SESSION_KEY = "setStagUserName_sessionKey";


    /**
     * Shared by all instances because it is static. It stays null until setupCleanUrl gets a ready
     * service, and getServletPath retries while it is null.
     */
    public static String servletPath = null;
    public static String eprihlaskaServletPath;


    /**
     * Filled by init from the properties file with trimmed keys and values. It stays empty when
     * the file cannot be found.
     */
    private Map<String, String> sitesMappping;

    /**
     * Set by init. The static URL builders read the servlet path through it, so init must have run
     * before any URL is built.
     */
    private static CleanUrlSettings instance = null;

    private static final Logger logger = Logger.getLogger(CleanUrlSettings.class);
    /**
     * The debug level is read once when the class loads, so later logger level changes do not
     * switch the debug output on or off.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    private CleanUrlSetupService setupService;

    /**
     * Adresa stránek portálu (z nastavení): hodnota mapování, která není adresou ("http://...")
     * ani cestou ("/..."), je název stránky portálu pod touto adresou.
     */
    private String portalPagesUrl = "";

    public void setPortalPagesUrl(String portalPagesUrl)
    {
        this.portalPagesUrl = portalPagesUrl == null ? "" : portalPagesUrl.trim();
    }

    /**
     * Getter pro servletPath.
     * 
     * @return hodnota atributu servletPath
     */
    public String getServletPath()
    {
    	// Lazy retry for the case where the service was not ready during init. If it is still not
    	// ready, null is returned.
    	if (servletPath == null){
    		logger.info("cleanUrlServlet not set, is service ready? "+setupService.isReady());
    		if (setupService.isReady()){
    			setupCleanUrl();
    		}
    	}
        return servletPath;
    }
    

    public void setServletPath(String servletPath)
    {
        // The path is stored trimmed, and null stays null.
        CleanUrlSettings.servletPath = servletPath == null ? null : servletPath.trim();
    }

    /**
     * Getter pro mapování čistých URL {@link #sitesMappping}.
     * 
     * @return hodnota atributu sitesMappping
     */
    public Map<String, String> getSitesMappping()
    {
        return sitesMappping;
    }


    /**
     * Metoda mapuje jednotlivé parametry, které definují čistou URL.
     */
    public void init()
    {
        // The instance is published before the mapping is loaded, so the static builders use the
        // most recently initialised instance.
        instance = this;

        sitesMappping = new HashMap<String, String>();
        InputStream inputStream = null;

        try
        {
            ClassPathResource cpr = new ClassPathResource(DEFAULT_CLEAN_URLS);

            inputStream = cpr.getInputStream();
        }
        catch (IOException e)
        {
            // A missing file is only logged. The mapping stays empty and init still goes on to set
            // up the servlet path.
            logger.error("Problem pri hledani souboru clean-urls.properties", e);
        }

        // nacteme mapovani ze souboru
        if (inputStream != null)
        {
            Properties properties = new Properties();

            try
            {
                properties.load(inputStream);

                // For a key repeated in the file, Properties keeps only the last value.
                for (Enumeration<?> enumeration = properties.propertyNames(); enumeration.hasMoreElements();)
                {
                    String key = (String) enumeration.nextElement();
                    String url = (String) properties.get(key);

                    url = url.trim();
                    if (!url.startsWith("/") && !url.contains("://"))
                    {
                        url = portalPagesUrl + url;
                    }
                    sitesMappping.put(key.trim(), url);
                    if (isDebugEnabled)
                    {
                        logger.debug("Pridavana cista URL: " + url + " pod klicem: " + key);
                    }
                }
            }
            catch (IOException e)
            {
                // A read failure aborts init, so setupCleanUrl is not reached on this path.
                throw new IllegalStateException("Chyba pri nacitani cistych urlo ze souboru.", e);
            }
            finally
            {
                // The stream is closed on both the success and the failure path.
                IOUtils.closeQuietly(inputStream);
            }
        }
        
        // This runs even when the file was missing.
        setupCleanUrl();
    }


    private void setupCleanUrl(){
    	// A null or not-ready service only logs a warning, and servletPath keeps its previous
    	// value.
    	if (setupService!=null && setupService.isReady()){
        	logger.info("setting cleanUrlServlet: "+setupService.getCleanUrl());
        	setServletPath(setupService.getCleanUrl());
        } else {
        	logger.warn("cleanUrlServlet setup service is empty or not ready!!");
        }
    }
    /**
     * Umožňuje vytvořit URL čistou adresu na základě vstupních parametrů.
     * 
     * @param cleanUrl
     *            udává pro jakou stránku je čistá adresa
     * @param names
     *            udává jména klíčů, které mají být v URL
     * @param values
     *            udává hodnoty jednotlivých
     * @return zkompletovanou čistou URL na základě vstupních parametrů
     */
    public static String createCleanURL(CleanUrl cleanUrl, String[] names, String[] values)
    {
        // By default empty search values are included.
        return createCleanURL(cleanUrl, names, values, true);
    }

    /**
     * Parameters appear in the map's iteration order. Every entry is passed on, including empty
     * ones.
     */
    public static String createCleanURL(CleanUrl cleanUrl, Map<String, String> params)
    {
        String[] names = new String[params.size()];
        String[] values = new String[params.size()];

        int i = 0;
        for (Map.Entry<String, String> entry : params.entrySet())
        {
            names[i] = entry.getKey();
            values[i] = entry.getValue();
            i++;
        }

        return createCleanURL(cleanUrl, names, values, true);
    }

    /**
     * Umožňuje vytvořit URL čistou adresu na základě vstupních parametrů.
     * 
     * @param cleanUrl
     *            udává pro jakou stránku je čistá adresa
     * @param names
     *            udává jména klíčů, které mají být v URL
     * @param values
     *            udává hodnoty jednotlivých
     * @param vcetneSearchEmptyParametru
     *            udává zda se i vyhledávací parametry které byly vypnuté nebo mají prázdnou hodnotu '' nebo %25 ještě
     *            přidávají do adresy nebo ne.
     * 
     * @return zkompletovanou čistou URL na základě vstupních parametrů
     */
    public static String createCleanURL(CleanUrl cleanUrl, String[] names, String[] values,
            boolean vcetneSearchEmptyParametru)
    {
        // Names and values are paired by index, so the two arrays must have equal length.
        if (names.length != values.length)
        {
            throw new IllegalArgumentException("Ruzna delka names a values");
        }
        StringBuilder buffer = new StringBuilder(100);

        // Example: path "/cu", urlid "x", names {"a","b"}, values {"1",null} gives
        // "/cu?urlid=x&a=1&b=".
        buffer.append(instance.getServletPath()).append("?urlid=").append(cleanUrl.getCleanUrlID());

        for (int i = 0; i < names.length; i++)
        {
            String name = names[i];

            // With the flag false, values that HelperFunctions.isEmptySearch reports are dropped,
            // and so is the literal "%25". Null values are written as an empty string.
            if (vcetneSearchEmptyParametru || (!HelperFunctions.isEmptySearch(values[i]) && !"%25".equals(values[i])))
            {
                buffer.append("&").append(name).append("=").append((values[i] != null) ? values[i] : "");
            }
        }

        return buffer.toString();
    }

    public static String createSimpleURL(String cleanUrlID)
    {
        StringBuilder buffer = new StringBuilder(100);
        buffer.append(instance.getServletPath()).append("?urlid=").append(cleanUrlID);
        return buffer.toString();
    }

    /**
     * Appends with "&", so url is expected to already hold a query. The parameter goes before the
     * first "#": "/p?urlid=x#top" with a=1 gives "/p?urlid=x&a=1#top".
     */
    public static String addUrlParameter(String url, String name, String value)
    {
        StringBuilder buffer = new StringBuilder(url);
        int pos = buffer.indexOf("#");

        if (pos == -1)
        {
            return buffer.append("&").append(name).append("=").append(value).toString();
        }
        else
        {
            String anchor = buffer.substring(pos);
            buffer.delete(pos, buffer.length()).append("&").append(name).append("=").append(value).append(anchor);
            return buffer.toString();
        }

    }

	/**
	 * Must be set before init, otherwise init only warns and the servlet path stays null.
	 */
	public void setSetupService(CleanUrlSetupService setupService) {
		this.setupService = setupService;
	}

}
