package cz.zcu.util.resources;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Mezivrstva pro získávání lokalizovaných textů z resource bundlů.
 * <p>
 * Texty se hledají postupně v zadaných <code>ResourceBundle</code> a za nimi ve společných
 * bundlech Common, Stag a Courseware pro nastavenou jazykovou lokalitu. Hodnota začínající
 * znakem <code>!</code> se vrací bez tohoto znaku a oříznutá.
 *
 */
public class ResourceInfo
{
    /**
     * Cache výchozích ResourceInfo pro jednotlivé jazykové lokality.
     * <p>
     * Cache se plní metodou <code>getResourceInfo()</code> s parametrem <code>Locale</code>.
     */
    private static final Map defaultResourceInfoCache = new HashMap();

    /** Log4j logger tohoto objektu. */
    private static final Logger logger = Logger.getLogger(ResourceInfo.class);
    /** Zda je povoleno logovat na úrovni debug. */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /** Chybové hlášení, indikující, že nebyl specifikován ResourceBundle. */
    private static final String NO_RESOURCE_BUNDLE =
        "Jeden ci vice referenci na ResourceBundle zadanych v konstruktoru" +
        " tridy ResourceInfo je NULL";

    /** Prefix pro nenalezene texty. */
    private static final String NO_MSG_IN_BUNDLE = "Chybi lokalizacni text pro klic ";

    /** Chybové hlášení, indikující, že není specifikován klíč do ResourceBundlu. */
    private static final String KEY_NULL = "Klic do ResourceBundlu je NULL!";

    /** Chybové hlášení, indikující, že objekt v ResourceBundlu pod daným klíčem není řetězec. */
    private static final String BAD_OBJECT_TYPE = "Spatny typ objektu v ResourceBundlu";

    /* Chybové hlášení, indikující, že dodány špatné parametry pro řetězec */
    private static final String ILLEGAL_FORMAT_ARGUMENTS =
            "Spatny format argumentu pro retezec: ";


    /** Seznam objektů ResourceBundle. */
    private final List bundles = new LinkedList();

    /** Nastavená jazyková lokalita. */
    private final Locale locale;


// ########################################################################################
// # KONSTRUKTORY

    /**
     * Konstruktor bez vlastních ResourceBundle - použijí se jen společné bundly.
     *
     * @param locale Požadovaný jazyk. Pokud je zadán NULL, je použita výchozí lokalita.
     */
    public ResourceInfo(Locale locale)
    {
        this(new ResourceBundle[0], locale);
    }

    /**
     * Konstruktor s předpřipraveným ResourceBundle, který se prohledává před
     * společnými bundly.
     *
     * @param resourceBundle Předpřipravený <code>ResourceBundle</code>.
     * @param locale Jazyková lokalita zdrojových souborů. Pokud je zadána NULL, používá se
     *               výchozí lokalita.
     */
    public ResourceInfo(ResourceBundle resourceBundle, Locale locale)
    {
        this(new ResourceBundle[] { resourceBundle }, locale);
    }

    /**
     * Konstruktor s předpřipraveným seznamem <code>ResourceBundle</code>, který poskytuje
     * texty jazykových zdrojů. Prohledává tuto množinu prvek po prvku a vrací první
     * nalezený řetězec. Za zadanými bundly jsou jako záloha použity společné bundly.
     *
     * @param resourceBundles Předpřipravený seznam objektů <code>ResourceBundle</code>.
     * @param locale Jazyková lokalita zdrojových souborů. Pokud je zadána NULL, používá se
     *               výchozí lokalita.
     * @throws IllegalArgumentException Pokud je seznam NULL nebo obsahuje NULL či jiný
     *               objekt než <code>ResourceBundle</code>.
     */
    public ResourceInfo(List resourceBundles, Locale locale)
    {
        Object obj;

        // kontrola vstupu a default jazyková lokalita
        if (resourceBundles == null)
            throw new IllegalArgumentException(NO_RESOURCE_BUNDLE);
        // The default locale is read at construction time, so later changes to it do not affect
        // this instance.
        if (locale == null)
            locale = Locale.getDefault();

        // načti seznamy
        for (Iterator i = resourceBundles.iterator(); i.hasNext(); )
        {
            // Arrays.asList in the array constructor passes null elements through, so they are
            // rejected here.
            obj = i.next();

            // kontrola
            if (obj == null || ! ( obj instanceof ResourceBundle))
                throw new IllegalArgumentException(NO_RESOURCE_BUNDLE);

            // přidej
            bundles.add(obj);
        }

        // přidej společné bundly
        bundles.add(ResourceBundle.getBundle(
                  ResourceConstants.RESOURCE_BUNDLE_COMMON, locale));
        // The shared bundles go after the given ones, so custom bundles override shared keys;
        // ResourceBundle's own fallback may still supply base-bundle text.
        bundles.add(ResourceBundle.getBundle(
                  ResourceConstants.RESOURCE_BUNDLE_STAG, locale));
        bundles.add(ResourceBundle.getBundle(
                  ResourceConstants.RESOURCE_BUNDLE_CW, locale));

        // přiřazení lokality
        this.locale = locale;
    }

    /**
     * Konstruktor s předpřipraveným polem <code>ResourceBundle</code>; pole se převede
     * na seznam.
     *
     * @param resourceBundles Předpřipravené pole objektů <code>ResourceBundle</code>.
     * @param locale Jazyková lokalita zdrojových souborů. Pokud je zadána NULL, používá se
     *               výchozí lokalita.
     */
    public ResourceInfo(ResourceBundle[] resourceBundles, Locale locale)
    {
        this(Arrays.asList(resourceBundles), locale);
    }

    /* GETTERS */

    /**
     * Vrátí jazykovou lokalitu tohoto ResourceInfo.
     *
     * @return Nastavená jazyková lokalita.
     */
    public Locale getLocale()
    {
        return locale;
    }


    /**
     * The internal list is returned directly, so callers can change the search order.
     */
    public List getBundles()
    {
        return bundles;
    }


    public String getString(String key)
    {
        return internalGetString(key, false);
    }

    /**
     * Vyhledá text pro daný klíč postupně ve všech bundlech.
     *
     * @param key Hledaný klíč.
     * @param internalCall Pokud je true, chybějící klíč se neloguje.
     */
    private String internalGetString(String key, boolean internalCall)
    {
        ResourceBundle bundle;

        // nemám klíč?
        if (key == null)
        {
            logger.error(KEY_NULL);
            return KEY_NULL;
        }

        // projdi všechny ResourceBundle
        for (Iterator i = bundles.iterator(); i.hasNext(); )
        {
            // test
            bundle = (ResourceBundle) i.next();
            // Nulls are rejected by the constructor, so this is reached only if the list was
            // changed through getBundles().
            if (bundle == null)
            {
                logger.error(NO_RESOURCE_BUNDLE);
                return NO_RESOURCE_BUNDLE;
            }

            try
            {
                String value = bundle.getString(key);

                // hodnota s prefixem '!' - vrat ji bez prefixu
                if (value != null && value.length() > 0 && value.charAt(0) == '!')
                {
                    // A lone "!" gives an empty string; "! Text " gives "Text".
                    if (value.length() == 1)
                        value = "";
                    else
                        value = value.substring(1).trim();
                }

                return value;
            }
            catch (MissingResourceException mre)
            {
                // klic v tomto bundlu neni, zkus dalsi
            }
            catch (ClassCastException cce)
            {
                logger.error(BAD_OBJECT_TYPE);
                return BAD_OBJECT_TYPE;
            }
            catch (Exception e)
            {
                logger.error("Chyba pri ziskavani retezce z ResourceBundle!", e);
                // This return starts with NO_MSG_IN_BUNDLE, so containsKey reports the key as
                // missing.
                return NO_MSG_IN_BUNDLE + "'" + key + "'";
            }
        }

        // chyba
        if (!internalCall)
            logger.error(NO_MSG_IN_BUNDLE + "'" + key + "'");
        // Callers get this marker text instead of null; containsKey relies on its prefix.
        return NO_MSG_IN_BUNDLE + "'" + key + "'";
    }

    /**
     * Zjistí, zda je pro daný klíč k dispozici text v některém z bundlů.
     *
     * @param key Hledaný klíč v lokalizačních souborech.
     * @return Zdali existuje nějaký řetězec pod tímto klíčem.
     */
    public boolean containsKey(String key)
    {
        String str = internalGetString(key, true);
        // A stored value that itself starts with the marker prefix would also be reported as
        // missing.
        return ! str.startsWith(ResourceInfo.NO_MSG_IN_BUNDLE);
    }


    public String getFormattedString(String key, Object[] params)
    {
        try 
        {
            // MessageFormat treats apostrophes as quote marks, so a literal ' in the text must be
            // written ''.
            return MessageFormat.format(getString(key), params);
        }
        catch (IllegalArgumentException iae)
        {
            return ILLEGAL_FORMAT_ARGUMENTS + key;
        }
    }

// ########################################################################################
// # STATICKÉ METHODY


    /**
     * Vytvoří nový ResourceInfo s bundlem zadaného jména, za nímž následují
     * společné bundly.
     *
     * @return Nová instance ResourceInfo.
     */
    public static ResourceInfo getResourceInfo(String baseName, Locale locale)
    {
        // Not cached; every call loads and wraps the bundles again.
        return new ResourceInfo(ResourceBundle.getBundle(baseName, locale), locale);
    }


    /**
     * Vrátí výchozí ResourceInfo se společnými bundly pro danou lokalitu.
     * Instance se ukládají do cache.
     */
    public static synchronized ResourceInfo getResourceInfo(Locale locale)
    {
        ResourceInfo inf = (ResourceInfo) defaultResourceInfoCache.get(locale);
        if (inf == null)
        {
            inf = new ResourceInfo(locale);
            defaultResourceInfoCache.put(locale, inf);
        }
        return inf;
    }

    static
    {
        if (logger != null)
            logger.info("Java default Locale: " + Locale.getDefault());
    }

}
