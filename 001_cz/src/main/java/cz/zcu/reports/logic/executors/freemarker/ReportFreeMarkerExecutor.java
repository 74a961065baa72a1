package cz.zcu.reports.logic.executors.freemarker;

import cz.zcu.genericdao.beans.query.definition.QueryResultColumnDefinition;
import cz.zcu.genericdao.utils.GenericDAOConstants;
import cz.zcu.genericdao.utils.GenericDAOUtils;
import cz.zcu.logging.Logger;
import cz.zcu.portlets.HelperFunctions;
import cz.zcu.reports.beans.ReportQueryInput;
import cz.zcu.reports.beans.ReportSablona;
import cz.zcu.reports.logic.executors.AbstractReportNastrojExecutor;
import cz.zcu.reports.logic.executors.ReportExecutorException;
import cz.zcu.reports.logic.processing.ProcessingContext;
import cz.zcu.reports.logic.processing.ProcessingUnit;
import cz.zcu.reports.logic.processing.ReportExecutorSpecification;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.DeferrableFile;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateExceptionHandler;
import freemarker.template.TemplateModelException;

import java.io.File;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.charset.UnsupportedCharsetException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.ui.freemarker.SpringTemplateLoader;
import org.springframework.util.Assert;

/**
 * Exekutor tvorby reportu podle FreeMarker sablony.
 */
public class ReportFreeMarkerExecutor extends AbstractReportNastrojExecutor implements InitializingBean {

	//region Promenne
	/** Logger */
	private static final Logger logger = Logger.getLogger(ReportFreeMarkerExecutor.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	/** Klic do datoveho modelu pro parametry reportu */
	public static final String ROOT_KEY_PARAMS = "params";
	/** Klic do datoveho modelu pro vystupni data */
	public static final String ROOT_KEY_DATA = "data";

	/** Cesta, kde se v classpath nachaze slozka s reportsablonami formatu FreeMarker */
	private String freeMarkerReportsSourcesLocation = "classpath*:";
	/** Cesta k adresari s SQL SELECTy vhodna pro lokalni vyvoj, pokud je nastavena */
	private String sqlQueriesModulePath = null;
	/** Konfigurace FreeMarker vcetne nastaveni nacitace sablon ({@link SpringTemplateLoader}) */
	private Configuration configuration;
	//endregion Promenne


	//region Getry&Setry
	/**  Cesta k adresari s SQL SELECTy vhodna pro lokalni vyvoj - nastavi se Spring beanem */
	public void setSqlQueriesModulePath(String sqlQueriesModulePath) {
		this.sqlQueriesModulePath = sqlQueriesModulePath;
	}
	//endregion Getry&Setry

	//region Inicializace beanu
	/** Nastaveni metod, ktere ma Spring spustit po skonceni konfigurace beanu. */
	public void afterPropertiesSet(){
		// pro testovani si nastavi location na zdrojove soubory
		if (CommonUtils.isDevelopmentMachine()){
			// On a development machine, templates are read from the filesystem under
			// sqlQueriesModulePath/reports instead of the classpath.
			freeMarkerReportsSourcesLocation = "file:" + new File(sqlQueriesModulePath, "reports").getAbsolutePath();
		}
		String jrsl = freeMarkerReportsSourcesLocation;
		// zdroje se nacitaji jako classpath: (ne classpath*:)
		if (jrsl.startsWith("classpath*:")){
			// SpringTemplateLoader loads single resources, so the multi-resource prefix is
			// rewritten, e.g. "classpath*:" + "/freemarker" becomes "classpath:/freemarker".
			jrsl = "classpath:" + jrsl.substring("classpath*:".length());
		}
		configuration = new Configuration(Configuration.VERSION_2_3_23);
		configuration.setTemplateLoader(new SpringTemplateLoader(GenericDAOConstants.GENERIC_DAO_RESOURCE_LOADER, jrsl + "/freemarker"));
		configuration.setDefaultEncoding("UTF-8");
		// vyhozeni vyjimky, kdyz je problem zpracovat hodnotu
		configuration.setTemplateExceptionHandler(TemplateExceptionHandler.RETHROW_HANDLER);
	}
	//endregion Inicializace beanu


	//region Hlavni metoda
	@Override
	public void executeReport(ProcessingContext processingContext
		, ReportExecutorSpecification executorSpecification
		, List<ProcessingUnit> units) throws ReportExecutorException {
		ReportSablona reportSablona = executorSpecification.getReportSablona();
		ReportQueryInput reportQueryInput = processingContext.getReportQueryInput();
		// nastavi potrebne promenne pro tvorbu SingleResult vystupu
		DeferrableFile deferrableFile = new DeferrableFile(100*1024, reportQueryInput.getJobTempPdfsDir(), "text/plain");
		// datovy model, ktery se predava aplikaci FreeMarker
		Map<String, Object> dataModel = new HashMap<String, Object>();
		// priprava parametru dat
		Map<String, Object> reportParams = prepareReportParameters(processingContext, executorSpecification);
		// This is the same map that gets the parameter-query columns below, so those additions are
		// visible to templates under "params" too.
		dataModel.put(ROOT_KEY_PARAMS, reportParams);
		dataModel.put(ROOT_KEY_DATA, new FreeMarkerQueryResultDataSource(executorSpecification.getDataQueryDefinition()
			, GenericDAOUtils.convertUnitsToQueryResult(executorSpecification.getDataQueryDefinition(), units), configuration, executorSpecification.getBatchIndex() ));

		//	Pokud je aktivni parametrizace z dotazu
		Locale reportLocale = (Locale) reportParams.get(Locale.class.getName());
		// The parameter query is used only when both its definition and its result are present.
		if (executorSpecification.getParamsQueryDefinition() != null && executorSpecification.getParameters() != null) {
			FreeMarkerQueryResultDataSource paramsDataSource = new FreeMarkerQueryResultDataSource(executorSpecification.getParamsQueryDefinition()
				, executorSpecification.getParameters(), configuration, executorSpecification.getBatchIndex() );
			try {
				// The return value is discarded. The call only turns a failure into a
				// ReportExecutorException before any values are read.
				paramsDataSource.size();
			} catch (TemplateModelException e) {
				throw new ReportExecutorException("Problem pri ziskavani parametru reportu '"+reportSablona.getNazev()+"'", e);
			}
			Collection<QueryResultColumnDefinition> resultColumnsList = executorSpecification.getParamsQueryDefinition().getResultColumnsList();
			for (QueryResultColumnDefinition resultColumnDefinition : resultColumnsList) {
				// Only the first row of the parameter result is used. Each column overwrites a
				// parameter of the same name.
				Object columnValue = paramsDataSource.getColumnValue(0, resultColumnDefinition.getName());
				reportParams.put(resultColumnDefinition.getName(), columnValue);
			}
		}

		OutputStreamWriter osw = null;
		try {
			String templatePath = reportSablona.getExecutionInfo();
			// Template names are resolved relative to the loader base, so a leading "/" is
			// dropped.
			templatePath = StringUtils.removeStart(templatePath, "/");
			// Because ignoreMissing is true, a missing template yields null instead of an
			// exception. That null is what the next line checks.
			Template template = configuration.getTemplate(templatePath, reportLocale, null, "UTF-8", true, true);
			// The IllegalArgumentException thrown here is caught below and wrapped with the report
			// name.
			Assert.notNull(template, "Freemarker report not found '"+templatePath+"'");
			// The output charset comes from the template parameters and is independent of the
			// UTF-8 source encoding. Any exception from resolving it is also wrapped below.
			osw = new OutputStreamWriter(deferrableFile.getDeferredFileOutputStream(), getOutputFileCharset(reportSablona));
			template.process(dataModel, osw);
		}
		catch (Exception e) {
			throw new ReportExecutorException("Error while executing Freemarker report '"+reportSablona.getNazev()+"'!", e);
		}finally {
			// Closing flushes the writer's buffer. This runs on both success and failure, and it
			// completes before the file is handed over.
			IOUtils.closeQuietly(osw);
		}

		// Reached only when the template processed without an exception.
		executorSpecification.setSingleResultDeferrableFile(deferrableFile);
	}
	//endregion Hlavni metoda


	//region Private metody
	/** Ziska z parametru charset pro vystupni soubor. Pokud nejsou uvedeny parametry, vraci {@link  StandardCharsets#UTF_8}. */
	private Charset getOutputFileCharset(ReportSablona sablona) throws ReportExecutorException {
		// The whole parameter string is taken as the charset name and upper-cased before lookup.
		if (HelperFunctions.isEmpty(sablona.getParametry())){
			return StandardCharsets.UTF_8;
		}else {
			try {
				return Charset.forName(sablona.getParametry().toUpperCase());
			} catch (UnsupportedCharsetException e) {
				throw new ReportExecutorException("Nelze ziskat charset '" + sablona.getParametry() + "' uvedeny u sablony '" + sablona.getNazev() + "'", e);
			}
		}
	}
	//endregion Private metody

	//region Implementace metod z AbstractReportNastrojExecutor
	@Override
	public List<String> getSupportedOutputFormats(ReportSablona sablona) {
		return SUPPORTED_OUTPUT_FORMATS;
	}
	//endregion Implementace metod z AbstractReportNastrojExecutor

	//region Implementace metod z ReportNastrojExecutor
	@Override
	public String getNastroj() {
		return "2";
	}
	//endregion Implementace metod z ReportNastrojExecutor

	public static final List<String> SUPPORTED_OUTPUT_FORMATS = Collections.singletonList("txt");
}
