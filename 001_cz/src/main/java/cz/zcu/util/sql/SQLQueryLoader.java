package cz.zcu.util.sql;

import cz.zcu.util.resources.ResourceInfo;
import cz.zcu.util.spring.ProxyJdbcDaoSupport;
import cz.zcu.util.spring.ProxyJdbcTemplate;
import cz.zcu.util.spring.template.RepeatingJdbcTemplate;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.apache.commons.io.IOUtils;
import org.apache.log4j.Logger;
import org.springframework.aop.framework.Advised;
import org.springframework.beans.BeansException;
import org.springframework.beans.factory.config.BeanPostProcessor;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.scheduling.annotation.Scheduled;

/**
 * Postprocesor beanu do springu, kdy beanum budou do verejnych String atributu automaticky
 * doplneny SQL dotazy ze souboru ".sql".
 * Atributy se poznaji podle toho, zda jejich nazev zacina prefixem 'SQL_'.
 * Dale nastavuje JDBC template beanu odvozenych z {@link JdbcDaoSupport}.
 */
public class SQLQueryLoader implements BeanPostProcessor {

	private static final Logger logger = Logger.getLogger(SQLQueryLoader.class);
    private static final boolean isDebug = logger.isDebugEnabled();

    private static final String SQL_SUBDIR = "sql";
    private static int READ_BUFFER_CAPACITY = 4096;
    
    public static final int DEFAULT_JDBC_TEMPLATE_QUERY_TIMEOUT_SECONDS = 90;

    private static final String SQL_EXT = ".sql";

    /** Kodovani souboru s SQL dotazy */
    private static final String SQL_QUERY_CHARSET = "UTF-8";
    
    /** Prefix komentare zdrojoveho souboru v nactenem dotazu */
    public static final String SOURCE_COMMENT_PREFIX = "-- ";

    /** Konec textu, ktery identifikuje komentar ze zdrojoveho souboru */
    public static final String SOURCE_COMMENT_POSTFIX = "\n";
    
    // tento prefix nazvu identifikuje string promennou, do ktere se bude injektovat SQL dotaz
    private static final String FIELD_PREFIX = "SQL_";
    /**
     * Pokud je true, nahradi se JDBC template beanu instanci {@link RepeatingJdbcTemplate}.
     */
    private boolean allowRepeatingTemplate = true;
    
    public void init() {
    }
    /** Periodicky reloadne konfiguracni soubory ({@link ResourceInfo}), pokud se zmenily,
     *  za behu programu, tzn. bez restartovani aplikace.
     *  */
    @Scheduled(fixedDelay = 10000L, initialDelay = 10000L)
    public void reloadResourceInfo() {
        ResourceInfo.reloadBundlesIfChanged();
    }

    /**
     * Looks for "<name>.sql" next to the class first, then in its "sql/" subdirectory. Both paths
     * are relative to the class's package. The text is read as UTF-8.
     */
    private String getSQLQuery(String queryName, Class bean) throws IOException {
        InputStream in = null;
        try {
            // nejprve hledam dotaz v adresari, ve kterem je i bean
            String sqlPath = queryName + SQL_EXT;
            in = bean.getResourceAsStream(sqlPath);
            if (in == null) {
                // pokud nenajdu, muzu ho hledat v adresari "sql/"
                sqlPath = SQL_SUBDIR + "/" + queryName + SQL_EXT;
                in = bean.getResourceAsStream(sqlPath);
                if (in == null) {
                    // ani tam ho nenalezu >> error
                    throw new IOException("Nelze nacist soubor s SQL dotazem. Trida: " + bean.getName() + ", SQL: " + queryName + SQL_EXT);
                }
            }
            
            String query = IOUtils.toString(in, SQL_QUERY_CHARSET);

            // Dotaz opatrit komentarem se zdrojovym souborem pro zjednoduseni kontroly SQL
            query = SOURCE_COMMENT_PREFIX + bean.getPackage().getName().replace('.', '/') + "/" + sqlPath + SOURCE_COMMENT_POSTFIX + query;
            
            return query;
        } finally {
            // The stream is closed even when the query is not found. It may still be null here.
            IOUtils.closeQuietly(in);
        }
    }

    /* ****************************************************************************
     * *************************** uprava beanu - vkladani SQL dotazu *************
     * ****************************************************************************/
    /**
     * Provadi na vstupu zadaneho objektu (<code>bean</code>) operaci injektovani
     * SQL dotazu; tzn. pro kazdy verejny String atribut objektu, jehoz nazev
     * zacina prefixem {@link #FIELD_PREFIX}, se nacte dotaz, jehoz nazev je
     * zbytek nazvu atributu (malymi pismeny), a ulozi se do tohoto atributu. <br>
     * <br>
     * Vystupem teto metody je pocet nenajdenych dotazu pro zpracovavany bean.
     * 
     * @param bean injektovany bean do springu
     * @param beanName jmeno beanu uvnitr springu
     * @return int pocet chybnych vyhledani injektovanych identifikatoru dotazu
     */
    private int injectBean(Object bean, String beanName, boolean logErrors) {
    	
    	// pokud objekt je null, nebo je SQLQueryLoader, tak vzdy vracim 0, a dal nic nedelam
    	if (bean == null || bean instanceof SQLQueryLoader) {
    		return 0;
    	}
    	int errors = 0;    	
    	
        // ziskam si vsechny verejne atributy objektu
        Field[] fields = bean.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
        	// ulozim si nazev atributu a overim, zda se vztahuje k SQL dotazu (tzn.
        	// jeho nazev musi zacinat "SQL_" a musi byt typu String)
        	String nazev = fields[i].getName();
        	if (Modifier.isPublic(fields[i].getModifiers()) 
        		&& nazev.toUpperCase().startsWith(FIELD_PREFIX)
        		&& (fields[i].getType() == String.class)) {

        		// pokud ano, pokusim se dohledat a injektovat prislusny SQL dotaz;
        		// Rovnou vycistim nazev dotazu od prefixu a prevedu nazev na lowercase
        		String sql = nazev.toLowerCase().substring(FIELD_PREFIX.length());

        		try {
        			// dohledam pozadovany dotaz a ulozim ho do stejneho atributu
        			String query = getSQLQuery(sql, fields[i].getDeclaringClass());
        			fields[i].set(bean, query);
        		} catch (IOException e) {
            		if (logErrors) {
            			logger.info("Bean '" + beanName + "' ma atribut '" + nazev + "', ale prislusny SQL dotaz nelze nalezt", e);
            		}
            		errors++;
            	} catch (Throwable e) {
            		if (logErrors) {
            			logger.error("Chyba pri injektovani SQL dotazu do beanu '" + beanName + "': " + nazev + "" , e);
            		}
            		errors++;
        		}
        	}
        }
        
        return errors;
    }

    /**
     * Provadi na vstupu zadaneho objektu (<code>bean</code>) operaci injektovani
     * SQL dotazu do verejnych String atributu s prefixem {@link #FIELD_PREFIX}.
     * 
     * @param bean injektovany bean do springu
     * @param beanName jmeno beanu uvnitr springu
     * @return stejny bean. Pro upravu beanu slouzi
     *          {@link #injectBean(Object, String, boolean)} 
     */
    public Object postProcessBeforeInitialization(Object bean, String beanName) throws BeansException {

    	try {
    		// Injection problems never stop bean creation; the bean is returned either way.
    		injectBean(bean, beanName, true);
    	} catch (BeansException e) {
    		logger.error("Chyba pri injektovani SQL do beanu v SQLQueryLoaderu. Bean: " + beanName, e);
    	}
        return bean; // v tomto pripade vzdy vracim stejnou instanci beanu
    }

    public Object postProcessAfterInitialization(Object bean, String beanName) throws BeansException {
    	
    	JdbcDaoSupport jdbcDaoSupport = null;
    	if (bean instanceof JdbcDaoSupport) {
    		jdbcDaoSupport = (JdbcDaoSupport) bean;
    	}
    	else if (bean instanceof Advised) {
    		try {
	    		Advised advised = (Advised) bean;
	    		// For an AOP proxy the target DAO is configured. The proxy itself is what gets
	    		// returned.
	    		Object target = advised.getTargetSource().getTarget();
	    		if (target instanceof JdbcDaoSupport) {
	    			jdbcDaoSupport = (JdbcDaoSupport) target;
	    		}
    		}
    		catch (Exception e) {
    			logger.warn(e, e);
    		}
    	}
    	
    	if (jdbcDaoSupport != null && jdbcDaoSupport.getJdbcTemplate() != null) {
    		final JdbcTemplate jdbcTemplate = jdbcDaoSupport.getJdbcTemplate();
    		// The original timeout is taken before any default is applied, so it can be carried
    		// over to the replacement template below.
    		final int timeout = jdbcTemplate.getQueryTimeout();
    		// A timeout of zero or less means none is set, so 90 seconds is applied. This also
    		// happens when the template is replaced afterwards.
    		if (jdbcTemplate.getQueryTimeout() <= 0) {
    			jdbcTemplate.setQueryTimeout(DEFAULT_JDBC_TEMPLATE_QUERY_TIMEOUT_SECONDS);
    		}
	        if (allowRepeatingTemplate) {
	        	// The new template is built only from the DataSource. Of the original template's
	        	// settings, only the query timeout is carried over.
	        	RepeatingJdbcTemplate repeatingJdbcTemplate = new RepeatingJdbcTemplate(jdbcDaoSupport.getDataSource());
	        	if (timeout > 0) {
	        		repeatingJdbcTemplate.setQueryTimeout(timeout);
	        	}
	        	else {
		        	// puvodni template nemel timeout nastaven - pouzije se vychozi
		        	repeatingJdbcTemplate.setQueryTimeout(DEFAULT_JDBC_TEMPLATE_QUERY_TIMEOUT_SECONDS);
	        	}
	        	jdbcDaoSupport.setJdbcTemplate(repeatingJdbcTemplate);
	        	logger.debug("injecting repeating template into " + beanName + "(" + bean.getClass() + ") - daoSupport:" + jdbcDaoSupport);
    		}
	        
	        if (jdbcDaoSupport instanceof ProxyJdbcDaoSupport) {
	        	final ProxyJdbcTemplate proxyJdbcTemplate = ((ProxyJdbcDaoSupport) jdbcDaoSupport).getProxyJdbcTemplate();
	        	// The proxy template has its own timeout and gets the same 90-second default when
	        	// none is set.
	        	if (proxyJdbcTemplate != null && proxyJdbcTemplate.getQueryTimeout() <= 0) {
	        		proxyJdbcTemplate.setQueryTimeout(DEFAULT_JDBC_TEMPLATE_QUERY_TIMEOUT_SECONDS);
	        	}
	        }
    	}
    	
        return bean;
    }

	/**
	 * Implicitne je nastaveno true
	 * 
	 * @see cz.zcu.util.sql.SQLQueryLoader#allowRepeatingTemplate
	 */
	public void setAllowRepeatingTemplate(boolean allowRepeatingTemplate) {
		this.allowRepeatingTemplate = allowRepeatingTemplate;
	}
}
