/*
 * Base for DAOs. It keeps one ProxyJdbcTemplate and forwards the data source and the proxy session
 * connector to it. getJdbcTemplate returns that same template, typed as a plain JdbcTemplate.
 */
package cz.zcu.util.spring;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

public class ProxyJdbcDaoSupport {

	private ProxyJdbcTemplate proxyJdbcTemplate = new ProxyJdbcTemplate();

	private SpringProxySessionConnector proxySessionConnector;

	public ProxyJdbcDaoSupport() {
	}

	public final ProxyJdbcTemplate getProxyJdbcTemplate() {
		return proxyJdbcTemplate;
	}

	public final void setProxyJdbcTemplate(ProxyJdbcTemplate proxyJdbcTemplate) {
		this.proxyJdbcTemplate = proxyJdbcTemplate;
	}

	public final SpringProxySessionConnector getProxySessionConnector() {
		return proxySessionConnector;
	}

	public final void setProxySessionConnector(SpringProxySessionConnector proxySessionConnector) {
		this.proxySessionConnector = proxySessionConnector;
		// Only the current template receives the connector, so a template set later through
		// setProxyJdbcTemplate does not get it; set the template first.
		proxyJdbcTemplate.setProxySessionConnector(proxySessionConnector);
	}

	public final void setDataSource(DataSource dataSource) {
		this.proxyJdbcTemplate.setDataSource(dataSource);
	}

	public final DataSource getDataSource() {
		return this.proxyJdbcTemplate.getDataSource();
	}

	public final JdbcTemplate getJdbcTemplate() {
		return this.proxyJdbcTemplate;
	}
}
