package cz.zcu.util.sql;

import cz.zcu.portlets.HelperFunctions;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.BeanFactoryAware;
import org.springframework.beans.factory.ListableBeanFactory;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.util.ClassUtils;
import org.springframework.web.context.WebApplicationContext;

/**
 * As a BeanPostProcessor it fills SQL_ fields before each bean's init methods run, so those
 * methods already see the loaded SQL.
 */
public class SQLQueryLoader implements BeanFactoryAware,
		ApplicationContextAware, BeanPostProcessor {

	static Class sqlQueryLoaderClass;

	static Class stringClass;

	/**
	 * The class is looked up by name and cached in a static field; classForName rethrows lookup
	 * failures unchecked.
	 */
	private static final Logger logger = Logger
			.getLogger(sqlQueryLoaderClass == null ? (sqlQueryLoaderClass = classForName("cz.zcu.util.sql.SQLQueryLoader"))
					: sqlQueryLoaderClass);

	/**
	 * Read once at class load, so a later change of the log level does not switch debug output for
	 * this class.
	 */
	private static final boolean isDebug = logger.isDebugEnabled();

	/**
	 * Nazev podadresare, kde mohou lezet soubory se SQL dotazy.
	 */
	private static final String SQL_SUBDIR = "sql";

	/** Buffer pro cteni SQL souboru */
	private static int READ_BUFFER_CAPACITY = 4096;

	private static final String SQL_EXT = ".sql";

	/**
	 * Kodovani pouzite pro nacitani SQL dotazu
	 */
	private static final String SQL_QUERY_CHARSET = "UTF-8";

	/**
	 * Predpona atributu, po jejim odstraneni je hledan soubor s SQL
	 * dotazem
	 */
	private static final String FIELD_PREFIX = "SQL_";

	/** Reference na factory, ze ktere se ziskavaji beany ze Springu */
	private ListableBeanFactory factory;

	/**
	 * Pro logovani - kolik byl celkem SQL dotazu injektovano
	 */
	private int nacteno = 0;

	/**
	 * Pro logovani - kolik bylo celkem nacteno znaku
	 */
	private int len = 0;

	/**
	 * Cesta ke slozce se zkompilovanymi tridami. Pouziva se v
	 * <b>development</b> modu pro hledani SQL souboru na disku. Pokud neni
	 * zadana, urci se automaticky z webove aplikace.
	 * 
	 * <pre>
	 * &lt;property name=&quot;classessFolder&quot; value=&quot;C:/workarea/app/WEB-INF/classes/&quot;/&gt;
	 * </pre>
	 */
	private String classessFolder;

	/**
	 * V development modu se SQL dotazy nacitaji primo ze souboru na disku a
	 * pri zmene casu posledni modifikace souboru se nactou znovu.
	 */
	private boolean development = false;

	/**
	 * Mapa pro uchování èasových razítek. Používá se v development mode. Key -
	 * soubor, Value - èasové razítko.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Map fileStamps = new HashMap();

	/**
	 * Mapa pro uchování obsahu naèteného souboru. Používá se v develop modu.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private static Map fileContent = new HashMap();

	private ApplicationContext applicationContext;

	/**
	 * Setter classessFolder
	 */
	public void setClassessFolder(String classessFolder) {
		this.classessFolder = classessFolder;
	}

	/**
	 * Setter promenne development.
	 * 
	 * @param development
	 */
	public void setDevelopment(boolean development) {
		this.development = development;
	}

	/**
	 * Pro dotazovani, zda je bean v development nastaveni.
	 * 
	 * @return vraci atribut @see development
	 */
	public boolean isDevelopment() {
		return development;
	}

	/**
	 * Metoda, ktera nacte SQL dotaz
	 * 
	 * @param queryName
	 *            Jméno souboru bez pøípony SQL
	 * @param bean
	 *            Bean, ve kterém je použita. Slouží pro urèení pozice. Používá
	 *            se pro dohledání souboru ve složce v development módu.
	 * @return Naèteny SQL
	 * @throws IOException
	 *             Pokud je chyba pri ètení souboru
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private String getSQLQuery(String queryName, Object bean) throws IOException {

		if (this.development) {
			// The folder is derived once from the servlet context and then kept in the field for
			// all later lookups.
			if (HelperFunctions.isEmpty(classessFolder)
					&& applicationContext instanceof WebApplicationContext) {
				// nastav automaticky adresar appky podle servletu 
				classessFolder = (((WebApplicationContext) applicationContext)
						.getServletContext()).getRealPath("/")
						+ "/WEB-INF/classes/";
				if (isDebug) {
					logger.debug("Classes folder nebyl zadan, detekuji automaticky: " + classessFolder);
				}
			}
			
			String className = ClassUtils.getQualifiedName(bean.getClass());

			String[] chunks = StringUtils.split(className, '.');

			String path = this.classessFolder;

			// Every package segment except the class name becomes a directory; for a.b.C the path
			// gains "a/b/".
			for (int i = 0; i < chunks.length - 1; i++) {
				String chunk = chunks[i];

				path = path + chunk + "/";
			}

			// Tried first next to the class; the "sql" subfolder is only used when this file does
			// not exist.
			File file = new File(path + queryName + SQL_EXT);

			if (!file.exists()) {
				file = new File(path + SQL_SUBDIR + "/" + queryName + SQL_EXT);
			}
			
			String s = "";

			// The first request for a file records its timestamp and content; later requests
			// compare timestamps to decide on rereading.
			if (this.fileStamps.get(file) == null) {
				fileStamps.put(file, new Long(file.lastModified()));
				this.fileContent.put(file, FileUtils.readFileToString(file,
						SQL_QUERY_CHARSET));
			}

			Long time = (Long) this.fileStamps.get(file);

			// A missing file has lastModified 0, matching the stored 0; the read above would
			// already have thrown IOException.
			if (time.equals(new Long(file.lastModified()))) {
				s = (String) this.fileContent.get(file);
				return s;
			} else {
				logger.debug("Nahravan zmeneny sql  soubor:"
						+ file.getAbsolutePath());
				this.fileStamps.put(file, new Long(file.lastModified()));
				s = FileUtils.readFileToString(file, SQL_QUERY_CHARSET);
				this.fileContent.put(file, s);
				return s;
			}

		} else {
			InputStream in = null;
			

			in = bean.getClass().getResourceAsStream(queryName + SQL_EXT);

			// Classpath lookup is relative to the bean's package, first directly, then in the
			// "sql" subfolder.
			if (in == null) {
				in = bean.getClass().getResourceAsStream(
						SQL_SUBDIR + "/" + queryName + SQL_EXT);
				if (in == null) {
					throw new IOException(
							"Nelze nacist soubor s SQL dotazem. Ani v adresari se tridou ani v podadresari '"
									+ SQL_SUBDIR + "': " + queryName + SQL_EXT);
				}
			}

			InputStreamReader reader = new InputStreamReader(in,
					SQL_QUERY_CHARSET);

			StringBuffer result = new StringBuffer(READ_BUFFER_CAPACITY);

			char[] buffer = new char[READ_BUFFER_CAPACITY];

			int nacteno;

			try {

				while ((nacteno = reader.read(buffer)) != -1) {
					result.append(buffer, 0, nacteno);
				}

			} finally {
				// Closing the reader also closes the underlying stream, even when a read fails.
				reader.close();
			}

			String query = result.toString();

			return query;
		}

	}

	public void init() {

	}

	/**
	 * Znovu injektuje SQL dotazy do beanu, chyby se nelogujI.
	 */
	public void reloadQueries() {
		reloadQueries(false);
	}

	/**
	 * Znovu injektuje SQL dotazy do vsech beanu z factory, ktere nejsou
	 * prototype.
	 * 
	 * @param logErrors Ma metoda vypisovat do logu chyby?
	 */
	public void reloadQueries(boolean logErrors) {
		// factory nemusi byt nastavena
		if (factory != null)
		try {
			String[] beans = factory.getBeanDefinitionNames();

			// vyresetuj pocitadla pro statistiky
			int errors = 0;
			// Counters are instance fields so injectBean can add to them; they restart on every
			// full reload.
			nacteno = 0;
			len = 0;

			for (int i = 0; i < beans.length; i++) {
				String beanName = beans[i];

				// prototype beany se preskakuji
				if (factory.isPrototype(beanName)) { continue; }

				Object bean = factory.getBean(beanName);

				errors += injectBean(bean, beans[i], logErrors);
			}

			if (isDebug && logErrors) {
				logger.debug("Celkem nacteno " + nacteno + " SQL dotazu");
			}

			if (errors != 0 && logErrors) {
				logger.error("POZOR! Nepodarilo se nacist celkem " + errors
						+ " dotazu!");
			}

		} catch (BeansException e) {
			logger.error("Chyba pri injektovani SQL do beanu v SQLQueryLoaderu",
					e);
		}
	}
	
	/**
	 * Vlozi SQL dotazy do verejnych String atributu s predponou SQL_ daneho beanu.
	 * 
	 * @param bean Bean pro injektovani
	 * @param beanName Jeho nazev (pro logovani)
	 * @param logErrors Ma se provadet logovani chyb?
	 * 
	 * @return Pocet chyb pri hledani SQL dotazu pro dany bean.
	 */
	private int injectBean(Object bean, String beanName, boolean logErrors) {
		// The loader itself is skipped so it is never injected into.
		if (bean == null || bean instanceof SQLQueryLoader) {
			return 0;
		}

		int errors = 0;

		// Only fields declared by the bean's own class are examined; inherited SQL_ fields are not
		// filled.
		Field[] fields = bean.getClass().getDeclaredFields();

		for (int i = 0; i < fields.length; i++) {

			String nazev = fields[i].getName();

			if (!Modifier.isPublic(fields[i].getModifiers())) {
				continue;
			}

			// The prefix check ignores case and only String-typed public fields qualify.
			if (nazev.toUpperCase().startsWith(FIELD_PREFIX)
					&& fields[i].getType() == (stringClass == null ? (stringClass = classForName("java.lang.String"))
							: stringClass)) {
				// The file name is the field name lowercased minus the prefix: SQL_FIND_USER loads
				// "find_user.sql".
				String sql = nazev.toLowerCase().substring(
						FIELD_PREFIX.length());

				try {
					String query = getSQLQuery(sql, bean);

					fields[i].set(bean, query);

					// pro statistiky
					this.nacteno++;
					this.len += query.length();
				} catch (IOException e) {
					if (logErrors) {
						logger.info("Bean '" + beanName + "' ma atribut '"
								+ nazev
								+ "', ale prislusny SQL dotaz nelze nalezt", e);
					}

					errors++;
				} catch (Throwable e) {
					if (logErrors) {
						logger.error(
								"Chyba pri injektovani SQL dotazu do beanu '"
										+ beanName + "': " + nazev, e);
					}

					errors++;
				}
			}

		}

		return errors;
	}

	/**
	 * Setter pro factory.
	 * 
	 */
	public void setBeanFactory(BeanFactory bf) throws BeansException {

		// Without a listable factory the field stays null and reloadQueries does nothing.
		if (bf instanceof ListableBeanFactory) {
			this.factory = (ListableBeanFactory) bf;
		} else {
			logger
					.error("SQLQueryLoader potrebuje byt vytvoren instanci tridy ListableBeanFactory!");

			return;
		}

	}

	public void setApplicationContext(ApplicationContext applicationContext)
			throws BeansException {
		this.applicationContext = applicationContext;
	}

	public Object postProcessBeforeInitialization(Object bean, String beanName)
			throws BeansException {

		try {
			injectBean(bean, beanName, true);
		} catch (BeansException e) {
			logger
					.error(
							"Chyba pri injektovani SQL do beanu v SQLQueryLoaderu. Bean: "
									+ beanName, e);
		}

		return bean;
	}

	public Object postProcessAfterInitialization(Object bean, String beanName)
			throws BeansException {
		return bean;
	}
	
	/**
	 * Vrati tridu podle jejiho jmena.
	 * 
	 * @param className Plne kvalifikovane jmeno tridy.
	 * @return Trida se zadanym jmenem.
	 */
	static Class classForName(String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// ClassNotFoundException is turned into NoClassDefFoundError keeping the cause.
				throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
			} 
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}
	
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T 
    {
        // The unchecked generic cast lets a checked exception be thrown without declaring it; the
        // return type only lets callers write "throw".
        throw (T)thrown;
    }


}
