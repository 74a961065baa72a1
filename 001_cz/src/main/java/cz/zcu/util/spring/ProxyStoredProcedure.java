package cz.zcu.util.spring;

import cz.zcu.aop.areas.ApplicationAreaManager;

import java.util.Map;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ParameterMapper;
import org.springframework.jdbc.object.StoredProcedure;
import org.springframework.util.Assert;

/**
 * Zobecněna trida pro volani Store procedur pouzivajicich ProxyJdbcTemplate - potomek spring 
 * org.springframework.jdbc.object.StoredProcedure.
 * 
 *
 */
public abstract class ProxyStoredProcedure extends StoredProcedure {

	/**
	 * Only a ProxyJdbcTemplate is accepted, because getProxyJdbcTemplate casts without checking.
	 * Any other type, or null, fails the assertion with IllegalArgumentException.
	 */
	protected ProxyStoredProcedure(JdbcTemplate jdbcTemplate, String name) {
		super(jdbcTemplate, name);
		Assert.isTrue(jdbcTemplate instanceof ProxyJdbcTemplate, 
				"ProxyStoredProcedure podporuje pouze typ jdbcTemplate ProxyJdbcTemplate. Dodana trida: "
				+ (jdbcTemplate == null ? "null" : jdbcTemplate.getClass().getName()));
	}

	private ProxyJdbcTemplate getProxyJdbcTemplate() {
		return (ProxyJdbcTemplate)this.getJdbcTemplate();
	}
	
	/**
	 * Zavola proceduru v proxy spojeni pod uzivatelem 'login' s rolemi 'roles'.
	 * Uzivatelske jmeno a role jsou po dobu volani navazany na aktualni vlakno.
	 * 
	 * @param inParams parametry
	 * @param login uzivatelske jmeno
	 * @param roles role
	 * @return vysledek
	 */
	public Map<String, Object> execute(Map<String, ?> inParams, String login, String[] roles) throws DataAccessException {
		// The area is entered before credentials are bound and left after they are removed, so the
		// binding always lies inside the area. The finally block removes the credentials even when
		// the call throws, so the thread does not carry this login into a later getConnection.
		ApplicationAreaManager.areaEnteringStatic(ProxyConstants.APP_AREA_PROXY_SESSION);
		try {
			this.getProxyJdbcTemplate().getProxyDatasourceDelegate().setCredentialsForCurrentThread(login, roles);
			return super.execute(inParams);
		}
		finally {
			this.getProxyJdbcTemplate().getProxyDatasourceDelegate().removeCredentialsFromCurrentThread();
			ApplicationAreaManager.areaLeavingStatic(ProxyConstants.APP_AREA_PROXY_SESSION);
		}
	}

	
	/**
	 * Zavola proceduru v proxy spojeni pod uzivatelem 'login' s rolemi 'roles'.
	 * Uzivatelske jmeno a role jsou po dobu volani navazany na aktualni vlakno.
	 * 
	 * @param inParamMapper parametry
	 * @param login uzivatelske jmeno
	 * @param roles role
	 * @return vysledek
	 */
	public Map<String, Object> execute(ParameterMapper inParamMapper, String login, String[] roles) throws DataAccessException {
		// Same order of area entry, binding, removal and area exit as the map-based overload.
		ApplicationAreaManager.areaEnteringStatic(ProxyConstants.APP_AREA_PROXY_SESSION);
		try {
			this.getProxyJdbcTemplate().getProxyDatasourceDelegate().setCredentialsForCurrentThread(login, roles);
			return super.execute(inParamMapper);
		}
		finally {
			this.getProxyJdbcTemplate().getProxyDatasourceDelegate().removeCredentialsFromCurrentThread();
			ApplicationAreaManager.areaLeavingStatic(ProxyConstants.APP_AREA_PROXY_SESSION);
		}
	}
	
}
