package cz.zcu.util.resources;

import cz.zcu.logging.Logger;
import cz.zcu.util.common.MachineTypeDetector;
import cz.zcu.util.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Collectors;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * Obalova trida pro {@link ResourceBundle}.
 */
public class ResourceInfo implements Serializable {
	
	/**
	 * Shared instances keyed by language code. Only getResourceInfo fills it, and
	 * reloadBundlesIfChanged refreshes only these instances.
	 */
	private static final Map<String, ResourceInfo> defaultResourceInfoCache = new ConcurrentHashMap<>();

	private static final long serialVersionUID = -8209337483262965630L;
	
	/**
	 * Keyed by the pattern text, not the key, so a value changed by a reload gets its own entry.
	 */
	private final Map<String, MessageFormat> messageFormatsCache = new ConcurrentHashMap<>();

	private static final Logger logger = Logger.getLogger(ResourceInfo.class);

	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	
	/**
	 * Pole zkratek dostupnych jazykovych lokalizaci.
	 */
	public static final String[] AVAILABLE_BUNDLE_LANGUAGES = {"cs", "en", "it"};
	
	/**
	 * Pole Locale objektu dostupnych jazykovych lokalizaci.
	 */
	public static final Locale[] AVAILABLE_BUNDLE_LANGUAGES_LOCALE = Arrays.stream(AVAILABLE_BUNDLE_LANGUAGES).map(Locale::new)
			.collect(Collectors.toList()).toArray(new Locale[0]);
	
	/**
	 * Pole jazyku, ktere automaticky prechazeji na cestinu.
	 */
	public static final String[] LANGUAGES_SWITCH_TO_CS = {"sk"};
	
	/**
	 * Mnozina jazyku, pro ktere je generovan text.
	 */
	public static final Set<String> SUPPORTED_LANGUAGES = new HashSet<>(8);
	
	private static final String NO_MSG_IN_BUNDLE = "Chybi lokalizacni text pro klic ";
	private static final String ILLEGAL_FORMAT_ARGUMENTS = "Spatny format argumentu pro retezec: ";

	static {
		// This block already constructs instances, so the cache and logger it reaches must stay
		// declared above it. RESOURCE_BUNDLES_PATH is a constant variable, so its later position
		// does not matter.
		SUPPORTED_LANGUAGES.addAll(Arrays.asList(AVAILABLE_BUNDLE_LANGUAGES));
		SUPPORTED_LANGUAGES.addAll(Arrays.asList(LANGUAGES_SWITCH_TO_CS));
		
		// preloadnuti zakladnich default instanci obsahu
		getResourceInfoCZ();
		getResourceInfoEN();
	}

	public static final String RESOURCE_BUNDLES_PATH = "classpath*:/cz/zcu/util/resources/nl/*.properties";
	public static final String RESOURCE_BUNDLE_NAME = "cz.zcu.util.resources.nl.All";

	/**
	 * Reads lookup through the outer instance, so a reload becomes visible through this same
	 * bundle object.
	 */
	private transient ResourceBundle bundle = new ResourceInfoPropertyBundle();

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		bundle = new ResourceInfoPropertyBundle();
	}
	
	private Map<String, Object> lookup;

	/**
	 * Sum of lastModified over every matching file of all languages, not just this locale's.
	 */
	private long lastModifiedHash;

	private final Locale locale;

	private final ClassLoader classLoaderForDefaultBundles;

	/**
	 * Nazev vlastniho bundlu aplikace, ktery se prohledava pred spolecnymi bundly (null = jen spolecne bundly).
	 */
	private final String namedBundleName;

	/**
	 * Instance s vlastnim bundlem podle nazvu bundlu a locale.
	 */
	private static final Map<String, ResourceInfo> namedResourceInfoCache = new ConcurrentHashMap<>();

	private ResourceBundleInfoAdapter resourceBundleInfoAdapter;


	/**
	 * Konstruktor.
	 * 
	 * @param locale
	 */
	protected ResourceInfo(final Locale locale) {
		this(locale, null);
	}
	
	/**
	 * Konstruktor.
	 * 
	 * @param locale
	 */
	public ResourceInfo(final Locale locale, final ClassLoader classLoaderForDefaultBundles) {
		super();
		// A null locale falls back to Czech. A null class loader makes getAllResourceFiles use
		// this class's loader.
		if (locale==null)
			this.locale = TextUtils.LOCALE_CZ;
		else
			this.locale = locale;
		this.classLoaderForDefaultBundles = classLoaderForDefaultBundles;
		this.namedBundleName = null;
		// Loads eagerly; an IOException surfaces as a RuntimeException from the constructor.
		createBundle();
	}
	
	/**
	 * Konstruktor pro instanci s vlastnim bundlem aplikace, viz {@link #getResourceInfo(String, Locale)}.
	 */
	private ResourceInfo(final String namedBundleName, final Locale locale) {
		this.locale = locale;
		this.classLoaderForDefaultBundles = null;
		this.namedBundleName = namedBundleName;
		createBundle();
	}

	/**
	 * Vrati ResourceInfo, ktere hleda retezce nejdrive v danem bundlu (nacitanem standardne pres ResourceBundle podle
	 * locale) a potom ve spolecnych bundlech. Instance se pro dvojici bundle a locale vytvori jen jednou.
	 *
	 * @param bundleName nazev bundlu, napr. "cz.zcu.stag.planeditor.nl.planeditor"
	 * @param locale locale (null = cestina)
	 */
	public static ResourceInfo getResourceInfo(final String bundleName, final Locale locale) {
		final Locale localeToCreate = locale == null ? TextUtils.LOCALE_CZ : locale;
		return namedResourceInfoCache.computeIfAbsent(bundleName + "|" + localeToCreate, k -> new ResourceInfo(bundleName, localeToCreate));
	}

	/**
	 * Pokud dojde k modifikaci nejakeho vychoziho zdroje, je to vyzvednuto a budou 
	 * reloadovany retezce.
	 */
	public static void reloadBundlesIfChanged() {
		// Reloading is done only on development machines; elsewhere this is a no-op.
		if (!MachineTypeDetector.isDevelopmentMachine()) {
			return;
		}
		for (ResourceInfo resourceInfo : defaultResourceInfoCache.values()) {
			resourceInfo.createBundleIfModified();
		}
	}


	private void createBundleIfModified() {
		try {
			// An unreadable file leaves the current texts in place. A RuntimeException from
			// createBundle is not caught here and also leaves the old lookup.
			long lastModifiedHash = getActualLastModifiedHash();
			if (lastModifiedHash != this.lastModifiedHash) {
				logger.info("Reloading resource info for locale " + locale.getLanguage());
				createBundle();
			}
		} catch (IOException e) {
			// NOP
		}
	}


	private long getActualLastModifiedHash() throws IOException {
		List<Resource> res = getAllResourceFiles();
		// A sum misses some changes. With two files at 1000 and 2000 the total is 3000; moving
		// both to 1500 keeps it equal, so no reload happens.
		long lm = 0;
		for (Resource re : res) {
			lm += re.lastModified();
		}
		return lm;
	}


	private void createBundle() {
		try {
			List<Resource> res = getAllResourceFiles();
			
			Properties props = new Properties();
			// Files arrive in PropFileComparator order, so unsuffixed files load first and a
			// localized file overrides their keys. For en, All.properties loads before
			// All_en.properties, and a key in both ends with the _en value. All_en_US.properties
			// yields the suffix en_US and is never loaded for en.
			for (Resource resource : res) {
				String filename = resource.getFilename();
				String predTeckou = StringUtils.substringBefore(filename, ".");
				String zaPodtrzitkem = StringUtils.substringAfter(predTeckou, "_");
				
				// ne-lokalizovane defaultni resource bundle se vzdycky nacti
				if (StringUtils.isEmpty(zaPodtrzitkem) || StringUtils.equals(zaPodtrzitkem, locale.getLanguage())) {
					// Read as UTF-8; Properties.load(InputStream) on its own would assume
					// ISO-8859-1.
					try (InputStream is = resource.getInputStream(); InputStreamReader isr = new InputStreamReader(is, StandardCharsets.UTF_8)) {
						props.load(isr);
					}
				}
			}
			
			// ulozit si spocitany last modified hash
			lastModifiedHash = getActualLastModifiedHash();
			
			// prevod na hashmapu
			lookup = new HashMap<>((Map) props);

			// vlastni bundle aplikace ma prednost pred spolecnymi
			if (namedBundleName != null) {
				try {
					ResourceBundle namedBundle = ResourceBundle.getBundle(namedBundleName, locale, getClass().getClassLoader());
					for (String key : namedBundle.keySet()) {
						lookup.put(key, namedBundle.getObject(key));
					}
				} catch (MissingResourceException e) {
					logger.error("Nelze nacist bundle " + namedBundleName + " pro locale " + locale, e);
				}
			}
			
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		
	}

	/**
	 * Projde slozku s prekladovymi retezci a nacte z nich vsechny povolene zaznamy.
	 * 
	 * @return
	 * @throws IOException
	 */
	public List<Resource> getAllResourceFiles() throws IOException {
		ClassLoader classLoader = classLoaderForDefaultBundles;
		if (classLoader==null)
			classLoader = getClass().getClassLoader();
		PathMatchingResourcePatternResolver patternResolver = new PathMatchingResourcePatternResolver(classLoader);
		// The classpath*: prefix collects matching files from every classpath root of the loader,
		// not only the first.
		Resource[] allPropertyFiles = patternResolver.getResources(RESOURCE_BUNDLES_PATH);
		return Arrays.stream(allPropertyFiles).sorted(new PropFileComparator()).toList();
	}
	
	/**
	 * @return the locale
	 */
	public Locale getLocale() {
		return locale;
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return locale.getLanguage();
	}

	/**
	 * Vrati textovy retezec zadany pres property soubory podle sveho id a aktualniho jazyka.
	 * 
	 * @param key
	 * @return na zacatku jednoducheho retezce se nesmi vyskytnout vykricnik,
	 *         pripadne pokud se to stane, tak se orezne.
	 */
	public String getString(String key) {
		try {
			String value = bundle.getString(key);
			// A leading ! is dropped and the rest trimmed: "!  Ahoj " gives "Ahoj", and "!" gives
			// an empty string. Values without it are returned untrimmed.
			if (!value.isEmpty() && value.charAt(0)=='!') {
				if (value.length()==1) {
					value = "";
				} else {
					value = value.substring(1).trim();
				}
			}
			return value;
		} catch (MissingResourceException e) {
			logger.error(NO_MSG_IN_BUNDLE + key);
			return NO_MSG_IN_BUNDLE + key;
		} catch (Exception e) {
			logger.error("Chyba pri ziskavani retezce z ResourceBundle!", e);
			return NO_MSG_IN_BUNDLE + key;
		}
	}

	/**
	 * Metoda overi, zda tento resource bundle obsahuje klic daneho retezce.
	 * 
	 * @param key
	 * @return
	 */
	public boolean containsKey(String key) {
		// null gives false here instead of the NullPointerException ResourceBundle would throw.
		if (key==null)
			return false;
		return bundle.containsKey(key);
	}

	/**
	 * Vrati retezec naformatovany podle message formatu s danymi parametry.
	 * 
	 * @param key
	 * @param params
	 * @return
	 */
	public String getFormattedString(String key, Object... params) {
		try {
			final String pattern = getString(key);
			MessageFormat messageFormat = messageFormatsCache.computeIfAbsent(pattern, s -> new MessageFormat(pattern, locale));

			synchronized (messageFormat) {
				return messageFormat.format(params);
			}
		} catch (IllegalArgumentException e) {
			return ILLEGAL_FORMAT_ARGUMENTS + key;
		}
	}

	/**
	 * Vrati singleton bean.
	 * 
	 * @param locale
	 */
	public static ResourceInfo getResourceInfo(Locale locale) {
		// The requested language is looked up first. Only on a miss is sk mapped to Czech and any
		// language outside AVAILABLE_BUNDLE_LANGUAGES mapped to English. Country and variant are
		// ignored, so en_US shares the en instance.
		final String localeLanguage = locale==null?"cs":locale.getLanguage();
		ResourceInfo inf = defaultResourceInfoCache.get(localeLanguage);
		if (inf==null) {
			Locale localeToCreate = locale;
			if (localeToCreate==null)
				localeToCreate = TextUtils.LOCALE_CZ;
			// jazyky prepinane na cestinu
			if (ArrayUtils.contains(LANGUAGES_SWITCH_TO_CS, localeToCreate.getLanguage())) {
				localeToCreate = TextUtils.LOCALE_CZ;
			}
			// prevedu na en, pokud nemam prelozeno
			if (!ArrayUtils.contains(AVAILABLE_BUNDLE_LANGUAGES, localeToCreate.getLanguage())) {
				localeToCreate = TextUtils.LOCALE_EN;
			}
			inf = defaultResourceInfoCache.get(localeToCreate.getLanguage());
			// ziskal se konecne lokalni
			if (inf==null) {
				inf = new ResourceInfo(localeToCreate);
			}
			// Stored under the resolved language only. A request for sk repeats this resolution on
			// every call but still reuses the Czech instance.
			defaultResourceInfoCache.put(localeToCreate.getLanguage(), inf);
		}
		return inf;
	}

	public static ResourceInfo getResourceInfoCZ() {
		return getResourceInfo(TextUtils.LOCALE_CZ);
	}

	public static ResourceInfo getResourceInfoEN() {
		return getResourceInfo(TextUtils.LOCALE_EN);
	}

	/**
	 * @return the bundle
	 */
	public ResourceBundle getBundle() {
		return bundle;
	}

	/**
	 * Vyrobi textociselnik nad danym klicem
	 * 
	 * @param key
	 * @return
	 */
	public static ValueLocalized getValueLocalizedString(final String key) {
		return new ResourceInfoValueLocalized(key);
	}

	public ResourceBundleInfoAdapter getResourceBundleAdapter() {
		if (resourceBundleInfoAdapter==null) resourceBundleInfoAdapter = new ResourceBundleInfoAdapter(this);
		return resourceBundleInfoAdapter;
	}
	
	/**
	 * Vyrobi textociselnik nad danym klicem, s naformatovanymi parametry podle message formatu
	 * 
	 * @param key
	 * @return
	 */
	public static ValueLocalized getValueLocalizedFormattedString(final String key, final Object... params) {
		return new ResourceInfoFormattedValueLocalized(key, params);
	}

	private class ResourceInfoPropertyBundle extends ResourceBundle {

		public ResourceInfoPropertyBundle() {
		}
		
		@Override
		public Object handleGetObject(String key) {
			if (key == null) {
                // Required by the ResourceBundle contract. A null result makes getString throw
                // MissingResourceException.
                throw new NullPointerException();
            }
			return lookup.get(key);
		}

		/* (non-Javadoc)
		 * @see java.util.ResourceBundle#getKeys()
		 */
		@Override
		public Enumeration<String> getKeys() {
			ResourceBundle parent = this.parent;
			return new ResourceBundleEnumeration(lookup.keySet(), parent != null ? parent.getKeys() : null);
		}

		@Override
		protected Set<String> handleKeySet() {
			return lookup.keySet();
		}
	}

	/**
	 * Yields the bundle's own keys first, then the parent's keys not already in that set, so no
	 * key appears twice. The next field buffers one element, so repeated hasMoreElements calls
	 * don't advance.
	 */
	private static class ResourceBundleEnumeration implements Enumeration<String> {
		Set<String> set;
		Iterator<String> iterator;
		Enumeration<String> enumeration;
	
		public ResourceBundleEnumeration(Set<String> set, Enumeration<String> enumeration) {
			this.set = set;
			this.iterator = set.iterator();
			this.enumeration = enumeration;
		}
	
		String next = null;
		public boolean hasMoreElements() {
			if (next == null) {
				if (iterator.hasNext()) {
					next = iterator.next();
				} else if (enumeration != null) {
					while (next == null && enumeration.hasMoreElements()) {
						next = enumeration.nextElement();
						if (set.contains(next)) {
							next = null;
						}
					}
				}
			}
			return next != null;
		}
	
		public String nextElement() {
			if (hasMoreElements()) {
				String result = next;
				next = null;
				return result;
			} else {
				throw new NoSuchElementException();
			}
		}
	}

	/**
	 * Porovnava property soubory tak, aby se vzdy jako prvni nacetl soubor bez priponovy casti pro lokalizaci.
	 */
	private static class PropFileComparator implements Comparator<Resource> {

		/* (non-Javadoc)
		 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
		 */
		@Override
		public int compare(Resource o1, Resource o2) {
			String f1 = o1.getFilename();
			String f2 = o2.getFilename();
			boolean mp1 = StringUtils.contains(f1, "_");
			boolean mp2 = StringUtils.contains(f2, "_");
			// Names without _ sort before those with it, then alphabetically: All.properties,
			// Other.properties, All_cs.properties, All_en.properties.
			if (mp1!=mp2) {
				return mp1?1:-1;
			}
			return StringUtils.compare(f1, f2);
		}
		
	}

}
