/*
 * Compiles and caches JasperReports reports and resolves their resource files; the most recently
 * constructed instance is published through the static getInstance, which JasperReportLoader uses.
 * In production mode (neither buildProcess nor a development machine), reports are read
 * precompiled from "/jasper-compiled<name>.jasper" on the classpath. Otherwise the ".jrxml" source
 * under the sources location plus "/jasper" is compiled, and on every lookup the cached entry is
 * checked against the source's last-modified time. Load and compile failures are cached as
 * corrupted entries, so the same exception is rethrown without reloading. compileAllReports
 * returns an empty map in production mode; otherwise it compiles matching sources on eight threads
 * and writes the results under saveCompiledTo. Setters and afterPropertiesSet must run before
 * lookups, because afterPropertiesSet may switch the sources location.
 */
package cz.zcu.reports.jasper;

import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.common.CommonUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.JasperReportsContext;
import net.sf.jasperreports.engine.SimpleJasperReportsContext;
import net.sf.jasperreports.engine.design.JasperDesign;
import net.sf.jasperreports.engine.util.JRLoader;
import net.sf.jasperreports.engine.util.JRSaver;
import net.sf.jasperreports.engine.xml.JRXmlLoader;
import net.sf.jasperreports.engine.xml.JRXmlWriter;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.core.io.ClassPathResource;
import org.springframework.core.io.FileSystemResource;
import org.springframework.core.io.Resource;
import org.springframework.core.io.UrlResource;
import org.springframework.core.io.WritableResource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;
import org.springframework.scheduling.concurrent.CustomizableThreadFactory;
import org.springframework.util.Assert;

public class JasperReportRepositoryImpl implements JasperReportRepository, InitializingBean {

	private static final Logger logger = Logger.getLogger(JasperReportRepositoryImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

    /**
     * Together with developmentMode, decides whether reports come precompiled or are compiled from
     * sources.
     */
    private boolean buildProcess = false;
    /**
     * Evaluated once, at construction.
     */
    private final boolean developmentMode = CommonUtils.isDevelopmentMachine();

    /**
     * Read only by afterPropertiesSet in development mode; if it is null there, File(null,
     * "reports") resolves "reports" against the working directory.
     */
    private String sqlQueriesModulePath = null;
    /**
     * Every lookup appends "/jasper...", so by default sources are sought at
     * "classpath*:/jasper..."; single-resource lookups rewrite this prefix to "classpath:".
     */
    private String jasperReportsSourcesLocation = "classpath*:";

    /**
     * Keyed by report name and holding both working and corrupted items; an entry is removed only
     * when a recompile is triggered.
     */
    private final Map<String, JasperReportCacheItem> jasperReportCache =
            Collections.synchronizedMap(new HashMap<>(16));

    /**
     * Created lazily by getZcuJasperReportsContext and shared by all compilations.
     */
    private SimpleJasperReportsContext jasperReportsContext;
    /**
     * Set by each constructor call, so the last constructed instance wins.
     */
    private static JasperReportRepository instance;

    private boolean saveAlteredSourceFiles = false;
    private String saveCompiledTo = ".";

    public JasperReportRepositoryImpl() {
        super();
        // Publishing the instance here is what makes getInstance non-null for JasperReportLoader.
        instance = this;
    }

    public static JasperReportRepository getInstance() {
        return instance;
    }

    @Override
    public void afterPropertiesSet() {
        // Example: with sqlQueriesModulePath "/work/sql", sources are read from
        // "file:/work/sql/reports".
        if (developmentMode) {
            jasperReportsSourcesLocation = "file:" +
                    new File(sqlQueriesModulePath, "reports").getAbsolutePath();
        }
    }

    @Override
    public JasperReport getJasperReport(String reportName) throws Exception {
        JasperReportCacheItem cacheItem = jasperReportCache.get(reportName);

        // The freshness check runs only outside production; a production entry is returned as long
        // as it stays cached.
        if (cacheItem != null && (buildProcess || developmentMode)) {
            // overime, jestli neni potreba report prekompilovat
            Resource sourceForJasper = getSourceForJasper(reportName);
            boolean recompile = false;

            try {
                // A missing source, a changed timestamp or an IOException while reading the
                // timestamp each force a recompile.
                if (sourceForJasper == null
                        || sourceForJasper.lastModified() != cacheItem.getLastModified()) {
                    recompile = true;
                }
            } catch (IOException e) {
                recompile = true;
            }

            if (recompile) {
                // odstranime z cache, udela se znovu reload
                jasperReportCache.remove(reportName);
                cacheItem = null;
                logger.info("Jasper report '" + reportName + "' was changed, recompiling.",
                        new Object[0]);
            }
        }

        // A report that is not found is not cached, so every call searches for it again.
        if (cacheItem == null) {
            // Report jeste nebyl nacten nebo byl zmenen.
            // Do cache se uklada i rozbity report, aby se nemusel znovu a znovu nacitat
            cacheItem = loadJasperReport(reportName);
            if (cacheItem != null) {
                jasperReportCache.put(reportName, cacheItem);
            }
        }

        // report se nepodarilo najit
        if (cacheItem == null) {
            return null;
        }

        // A corrupted entry rethrows its stored exception instance on each lookup; one without an
        // exception yields null.
        if (cacheItem.isCorrupted()) {
            // u rozbiteho reportu se znovu vyhodi puvodni chyba
            if (cacheItem.getReportException() != null) {
                throw cacheItem.getReportException();
            }

            return null;
        }

        return cacheItem.getJasperReport();
    }

	private JasperReportCacheItem loadJasperReport(String reportName) {
	    // The name is expected to start with "/": "/invoice/main" maps to
	    // "/jasper-compiled/invoice/main.jasper", and Spring's ClassPathResource drops the leading
	    // slash for the class loader.
	    if (!buildProcess && !developmentMode) { // production mode - first try to find precompiled jasper report
            Resource compiledFileForJasper = new ClassPathResource("/jasper-compiled" + reportName + ".jasper",
                    this.getClass().getClassLoader());
            if (compiledFileForJasper.isReadable() == false) {
                // compiled report doesn't exist!
                return null;
            }
            
            InputStream inputStream = null;
            try {
                logger.info("Loading compiled Jasper report '" + reportName + "'", new Object[0]);
                inputStream = compiledFileForJasper.getInputStream();
                Object loadedObject = JRLoader.loadObject(inputStream);
                // A failed Assert throws IllegalArgumentException, which the catch below turns
                // into a corrupted entry.
                Assert.isTrue(loadedObject instanceof JasperReport, "Loaded object is not JasperReport!");

                JasperReport jasperReport = (JasperReport) loadedObject;

                // -1 marks that the entry has no source timestamp.
                return new JasperReportCacheItem(reportName, -1, jasperReport);

            } catch (Exception e) { // Chyba pri nacitani reportu
                logger.error("Error when loading compiled Jasper report '" + reportName + "'", new Object[]{e});
                return new JasperReportCacheItem(reportName, -1, true, e);
            } finally {
                IOUtils.closeQuietly(inputStream);
            }
        } else { 
            // development mode - look for jrxml sources file and compile it
            
            Resource sourceFileForJasper = getSourceForJasper(reportName);
            // An absent or unreadable source gives null, the same "not found" result as a missing
            // precompiled file.
            if (sourceFileForJasper == null || sourceFileForJasper.isReadable() == false) {
                // report's sources don't exists!
                return null;
            }
	        
	        // Stays -1 if reading the timestamp throws; the next development lookup then sees a
	        // mismatch and recompiles.
	        long lastModified = -1;
	        JasperReport jasperReport = null;

	        try {
	            lastModified = sourceFileForJasper.lastModified();
	            jasperReport = compileJasperReport(reportName, sourceFileForJasper);
	            return new JasperReportCacheItem(reportName, lastModified, jasperReport);

	        } catch (Exception e) { // Chyba pri parsovani jasper reportu
                logger.error("Error when compiling Jasper report '" + reportName + "'", new Object[]{e});
	            return new JasperReportCacheItem(reportName, lastModified, true, e);
	        }
	    }
	}

	/**
	 * Builds "<location>/jasper<name>.jrxml", for example "classpath:/jasper/invoice/main.jrxml"
	 * with the default location.
	 */
	public Resource getSourceForJasper(String reportName) {
		String jrsl = this.jasperReportsSourcesLocation;
		
		// "classpath*:" is a Spring pattern prefix for gathering many resources; loading a single
		// resource needs "classpath:".
		if (jrsl.startsWith("classpath*:")) { 
			// pro nacteni jednoho zdroje se pouziva "classpath:" misto "classpath*:"
			jrsl = "classpath:" + jrsl.substring("classpath*:".length());
		}
		
	    Resource jasperFile = GenericDAOConstants.GENERIC_DAO_RESOURCE_LOADER.getResource(
	    		jrsl + "/jasper" + reportName + ".jrxml");
		return jasperFile;
	}

	@Override
	public Resource getReportResource(String resourcePath) {
	    // Null or empty paths yield null, which JasperReportLoader treats as "not found".
	    if (HelperFunctions.isEmpty(resourcePath)) {
	        return null;
	    }

	    // Example: "img/logo.png" and "/img/logo.png" both resolve to "<location>/img/logo.png".
	    if (!resourcePath.startsWith("/")) { // nemusi uzivatel psat "/" na zacatek
	        resourcePath = "/" + resourcePath;
	    }

		String jrsl = this.jasperReportsSourcesLocation;
	    if (jrsl.startsWith("classpath*:")) { 
	        // pro nacteni jednoho zdroje se pouziva "classpath:" misto "classpath*:"
	        jrsl = "classpath:" + jrsl.substring("classpath*:".length());
	    }
	    
	    return GenericDAOConstants.GENERIC_DAO_RESOURCE_LOADER.getResource(jrsl + resourcePath);
	}

    /**
     * Sets the compiler temp dir, discards generated Java files and enables XML validation; once
     * created, the context is reused for every compile.
     */
    private JasperReportsContext getZcuJasperReportsContext() {
        if (jasperReportsContext == null) {
            synchronized (this) {
                jasperReportsContext = 
                        new SimpleJasperReportsContext();

                // Adresar pro docasne soubory pri prekladu
                jasperReportsContext.setProperty(
                        "net.sf.jasperreports.compiler.temp.dir", 
                        String.valueOf(FileUtils.getTempDirectoryPath()));

                // Vygenerovane java soubory se neuchovavaji
                jasperReportsContext.setProperty("net.sf.jasperreports.compiler.keep.java.file", 
                        String.valueOf(false));

                // Zapnout validaci XML
                jasperReportsContext.setProperty("net.sf.jasperreports.compiler.xml.validation", 
                        String.valueOf(true));
            }
        }

        return jasperReportsContext;
    }

    /**
     * Zkompiluje report ze zdrojoveho jrxml souboru
     */
    public JasperReport compileJasperReport(String reportName, Resource source) throws JRException, IOException {
        // A null or unreadable source fails with IllegalArgumentException; in
        // ReportCompileRunnable this lands in the error map.
        Assert.isTrue(source != null && source.isReadable(), "Jasper source file not found");

        InputStream inputStream = null;
        try {
            inputStream = source.getInputStream();

            logger.info("Compiling Jasper report '" + reportName + "'", new Object[0]);
            JasperReportsContext jrc = getZcuJasperReportsContext();

            JasperDesign jasperDesign = JRXmlLoader.load(jrc, inputStream);

            // pripadne ulozi zmeneny zdrojovy soubor
            if (saveAlteredSourceFiles && source instanceof WritableResource) {
                saveAlteredSourceFile((WritableResource) source, jasperDesign);
            }

            // Compiles with the same context used for parsing, so the context properties apply
            // here too.
            return JasperCompileManager.getInstance(jrc).compile(jasperDesign);
        }  finally {
            // The source stream is closed even when parsing or compiling fails.
            IOUtils.closeQuietly(inputStream);
        }
    }

    /**
     * Compares the original XML with the XML re-serialized from the parsed design, both cut after
     * the root element's opening text and stripped of every space, tab and line break, so a file
     * whose only differences are whitespace is not rewritten.
     */
    private void saveAlteredSourceFile(final WritableResource source, final JasperDesign jasperDesign)
            throws IOException, JRException {
        final String START_OF_COMPARE = "<jasperReport xmlns";
        String sourceXml;
        try (InputStream sourceInputStream = source.getInputStream()) {
            sourceXml = IOUtils.toString(sourceInputStream, StandardCharsets.UTF_8);
        }
        // If the marker is absent, substringAfter gives an empty string, the comparison fails and
        // the file is rewritten.
        String sourceXmlForCompare = StringUtils.substringAfter(sourceXml, START_OF_COMPARE)
                .replace("\r", "").replace(" ", "").replace("\t", "").replace("\n", "").trim();

        String targetXml = JRXmlWriter.writeReport(jasperDesign, "UTF-8");
        String targetXmlForCompare = StringUtils.substringAfter(targetXml, START_OF_COMPARE)
                .replace("\r", "").replace(" ", "").replace("\t", "").replace("\n", "").trim();

        if (!StringUtils.equals(sourceXmlForCompare, targetXmlForCompare)) {
            try (OutputStream outputStream = source.getOutputStream()) {
                JRXmlWriter.writeReport(jasperDesign, outputStream, "UTF-8");
            }
        }
    }

    @Override
    public Map<String, Exception> compileAllReports(String... reportPatterns) throws JRException, IOException  {
        // No compilation and no output files in production mode.
        if (!buildProcess && !developmentMode) {
            return Collections.emptyMap(); // V produkcnim rezimu se reporty neprekladaji
        }

		if (reportPatterns == null || reportPatterns.length == 0) {
			reportPatterns = new String[] { "/**" };
		}

		PathMatchingResourcePatternResolver patternResolver =
				new PathMatchingResourcePatternResolver(
						this.getClass().getClassLoader());

		Set<String> reportNamesAll = new HashSet<>(256);
		Set<Resource> finalResources = new HashSet<>(256);
		for (String reportPattern : reportPatterns) {
			// The unmodified location, "classpath*:" by default, is used so the pattern is matched
			// across all classpath roots.
			Resource[] resources = patternResolver.getResources(
					jasperReportsSourcesLocation + "/jasper" + reportPattern);
			// The set merges resources matched by more than one pattern.
			finalResources.addAll(Arrays.asList(resources));
		}

		for (Resource resource : finalResources) {
			if (resource.isReadable() == false) {
				continue;
			}

			String cp = null;
            if (resource instanceof ClassPathResource) {
                cp = ((ClassPathResource) resource).getPath();
            } else
            if (resource instanceof FileSystemResource || resource instanceof UrlResource) {
                // Example: URL path "/w/reports/jasper/inv/main.jrxml" gives cp "/inv/main.jrxml",
                // and below the report name "/inv/main".
                String path = resource.getURL().getPath();
                path = path.replace('\\', '/');
				int i = path.indexOf("/jasper");
				if (i == -1) { // zdroj mimo adresar "jasper" se preskoci
					continue;
				}
				cp = path.substring(i + "/jasper".length());
			}

			// Only ".jrxml" files are kept; during the build process, names starting with one of
			// the ignored prefixes are skipped as well.
			if (cp != null && cp.endsWith(".jrxml") && (!buildProcess
			        || !StringUtils.startsWithAny(cp, GenericDAOConstants.REPORT_BUILD_PROCESS_IGNORE_PATH_PREFIXES))) {
			    cp = cp.substring(0, cp.length() - ".jrxml".length()); // odstranime priponu ".jrxml"
			    reportNamesAll.add(cp);
			}
		}

        // kontejner s chybami z paralelni kompilace
        Map<String, Exception> compiledError = Collections.synchronizedMap(new HashMap<>(128));
        logger.info("Prekladam nasledujici reporty: " + String.join(", ", reportNamesAll),
                            new Object[0]);

        // Eight fixed threads and an unbounded queue, so every report is queued at once.
        ThreadPoolExecutor compileAllExecutor = new ThreadPoolExecutor(8, 8, 30L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(),
                new CustomizableThreadFactory("jasper_compile_"));
        compileAllExecutor.allowCoreThreadTimeOut(true); // po chvili necinnosti se thready ukonci
        for (String reportName : reportNamesAll) {
            compileAllExecutor.execute(new ReportCompileRunnable(reportName, compiledError));
        }

        // shutdown stops new submissions but still runs queued tasks, and the wait that follows is
        // practically unbounded.
        compileAllExecutor.shutdown();
        try {
            compileAllExecutor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
        } catch (InterruptedException e) {
            // After an interruption, the map is returned with whatever errors were collected up to
            // that point.
            logger.error("Chyba pri cekani na ukonceni prekladu jasper reportu", new Object[]{e});
        }

        // Maps report name to its failure; an empty map means every selected report compiled and
        // was saved.
        return compiledError;
	}

    /**
     * An inner class so it can call the outer compileJasperReport and getSourceForJasper and read
     * saveCompiledTo.
     */
    private class ReportCompileRunnable implements Runnable {

        private final String reportName;
        private final Map<String, Exception> compiledError;

        public ReportCompileRunnable(String reportName, Map<String, Exception> compiledError) {
            this.reportName = reportName;
            this.compiledError = compiledError;
        }

        @Override
        public void run() {
            try {
                // Compiles fresh from source, bypassing and not filling the cache.
                JasperReport jasperReport = compileJasperReport(reportName, getSourceForJasper(reportName));
                // Mirrors the production lookup path: with saveCompiledTo "target/classes",
                // "/inv/main" is written to "target/classes/jasper-compiled/inv/main.jasper".
                File destFile = new File(saveCompiledTo + "/jasper-compiled" + reportName + ".jasper");
                destFile.getParentFile().mkdirs();

                JRSaver.saveObject(jasperReport, destFile);
            } catch (Exception e) {
                // Any failure, including a missing source or a write error, is recorded under the
                // report name and does not stop the other tasks.
                compiledError.put(reportName, e);
                logger.error("Error while compiling Jasper report '" + reportName + "'", new Object[]{e});
            }
        }

    };

	/**
	 * Used only by afterPropertiesSet, so it must be set before that runs.
	 */
	public void setSqlQueriesModulePath(String sqlQueriesModulePath) {
		this.sqlQueriesModulePath = sqlQueriesModulePath;
	}

	public void setBuildProcess(boolean buildProcess) {
        this.buildProcess = buildProcess;
    }

	/**
	 * The output base directory; the default "." is the working directory.
	 */
	public void setSaveCompiledTo(String saveCompiledTo) {
        this.saveCompiledTo = saveCompiledTo;
    }

    public void setSaveAlteredSourceFiles(boolean saveAlteredSourceFiles) {
	    this.saveAlteredSourceFiles = saveAlteredSourceFiles;
	}

	// =======
	// Polozka cache nactenych reportu

    private static class JasperReportCacheItem {
	    /**
	     * Holds the report name the entry was cached under.
	     */
	    private final String path;
	    /**
	     * Source timestamp at load time, or -1 for precompiled entries and when reading the
	     * timestamp failed.
	     */
	    private final long lastModified;
	    /**
	     * Stays null for corrupted entries.
	     */
	    private JasperReport jasperReport;
	    private boolean corrupted = false;
	    private Exception reportException;

	    // konstruktor pri uspesnem sparsovani reportu
        private JasperReportCacheItem(final String path, final long lastModified,
                JasperReport jasperReport) {
            super();

            this.path = path;
            this.lastModified = lastModified;
            this.jasperReport = jasperReport;
        }

        // konstruktor pro rozbity report
        private JasperReportCacheItem(final String path, final long lastModified,
                boolean corrupted, Exception reportException) {
            super();

            this.path = path;
            this.lastModified = lastModified;

            // Both failure paths in loadJasperReport pass true here together with the caught
            // exception.
            this.corrupted = corrupted;
            this.reportException = reportException;
        }

        public String getPath() {
            return path;
        }

        public long getLastModified() {
            return lastModified;
        }

        public JasperReport getJasperReport() {
            return jasperReport;
        }

        public boolean isCorrupted() {
            return corrupted;
        }

        public Exception getReportException() {
            return reportException;
        }
	}
}
