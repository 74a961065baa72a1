/*
 * Writes application and module versions to the database through the named-parameter SQL in
 * SQL_STORE_MODULE_VERSION. That SQL is set outside this class. When a STAG data source reports
 * that it works, a background executor takes the servlet context name and the VersionBean from the
 * application context. It then stores the version under the application name, under NoveReporty,
 * or under both, depending on the two flags.
 */
package cz.zcu.stag.commons.db;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.util.app.VersionBean;
import cz.zcu.util.spring.ZcuPropertyPlaceholderConfigurer;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;
import org.springframework.scheduling.annotation.Async;

public class AppModuleVersionDAOImpl extends NamedParameterJdbcDaoSupport implements AppModuleVersionDAO, ApplicationContextAware {

	/** SQL pro ulozeni verze modulu (parametry :modul a :verze) */
	public static String SQL_STORE_MODULE_VERSION;


	/** Aplikacni kontext */
	private ApplicationContext applicationContext;

	/** Priznak, zda se uklada verze aplikace, ve ktere modul bezi */
	private boolean storeMyAppVersion = true;
	/** Priznak, zda se uklada i verze modulu NoveReporty */
	private boolean storeAlsoNoveReporty = false;

	/** Nazev modulu NoveReporty pro ukladani verze */
	public static final String NOVE_REPORTY_MODULE = "NoveReporty";

	@Override
	public void storeModuleVersion(String module, String version) {
		logger.info("Ukladam verzi modulu '" + module + "' do databaze: '" + version + "'");

		Map<String,String> params = new HashMap<String,String>();
		params.put("modul", module);
		params.put("verze", version);

		// The SQL must use the :modul and :verze parameters, because these are the only two values
		// bound here.
		getNamedParameterJdbcTemplate().update(SQL_STORE_MODULE_VERSION, params);
	}



	@Override
	@Async(value = "backgroundQueueExecutor")
	public void dataSourceStatusChanged(String beanName, DataSource dataSource, boolean isWorking) {
		// A report that a data source is down is ignored, and nothing is stored.
		if (!isWorking) return;
		/* verze se uklada jen pri zprovozneni datasourcu STAGu */
		if ("STAGDataSource".equals(beanName) || "TSTAGDataSource".equals(beanName) || "oracleDataSourceSTAG".equals(beanName)) {
			try {
				String appName = ZcuPropertyPlaceholderConfigurer.getServletContextNameFromAppContext(applicationContext);
				VersionBean versionBean = applicationContext.getBean(VersionBean.class);
				// Nothing is stored when the version id is empty or equals the literal $VERSION$
				// marker.
				if (versionBean == null || HelperFunctions.isEmpty(versionBean.getVersionId()) || "$VERSION$".equals(versionBean.getVersionId()))
					return;
				// If no context name is found, only the NoveReporty entry can be written.
				if (!HelperFunctions.isEmpty(appName) && storeMyAppVersion)
					storeModuleVersion(appName, versionBean.getVersionId());
				if (storeAlsoNoveReporty)
					storeModuleVersion(NOVE_REPORTY_MODULE, versionBean.getVersionId());
			} catch (BeansException e) {
				logger.error("Chyba pri ukladani verze aplikace - sebe sama", e);
				return;
			}

		}
	}


	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		// This must be set before dataSourceStatusChanged runs, since that method reads the
		// context without a null check.
		this.applicationContext = applicationContext;
	}

	public void setStoreMyAppVersion(boolean storeMyAppVersion) {
		this.storeMyAppVersion = storeMyAppVersion;
	}

	public void setStoreAlsoNoveReporty(boolean storeAlsoNoveReporty) {
		this.storeAlsoNoveReporty = storeAlsoNoveReporty;
	}

}
