/*
 * Adds named-parameter templates to ProxyJdbcDaoSupport, built lazily on first request around the
 * inherited proxy template.
 */
package cz.zcu.util.spring;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class ProxyNamedParameterJdbcDaoSupport extends ProxyJdbcDaoSupport {
	private ProxyNamedParameterJdbcTemplate proxyNamedParameterJdbcTemplate;

	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	/**
	 * Builds both wrappers together from the template present at that moment, so later calls to
	 * setProxyJdbcTemplate are not seen by them.
	 */
	protected void initTemplateConfig() {
		this.namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate());
		this.proxyNamedParameterJdbcTemplate = new ProxyNamedParameterJdbcTemplate(getProxyJdbcTemplate());
	}

	public NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
		if (this.namedParameterJdbcTemplate == null) {
			initTemplateConfig();
		}
		return this.namedParameterJdbcTemplate;
	}

	public ProxyNamedParameterJdbcTemplate getProxyNamedParameterJdbcTemplate() {
		if (this.proxyNamedParameterJdbcTemplate == null) {
			initTemplateConfig();
		}
		return this.proxyNamedParameterJdbcTemplate;
	}
	
}
