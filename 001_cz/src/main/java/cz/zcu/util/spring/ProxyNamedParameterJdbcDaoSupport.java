/*
 * Supplies named-parameter templates for both the plain and the proxy JDBC paths of a DAO. Each
 * wrapper is built in a hook: the plain one when Spring's JdbcDaoSupport receives its template or
 * data source, and the proxy one when the parent's setProxyDatasourceDelegate has set the proxy
 * data source.
 */
package cz.zcu.util.spring;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class ProxyNamedParameterJdbcDaoSupport extends ProxyJdbcDaoSupport {

    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

    private ProxyNamedParameterJdbcTemplate proxyNamedParameterJdbcTemplate;

    /**
     * Create a NamedParameterJdbcTemplate for the configured JdbcTemplate.
     */
    protected void initTemplateConfig() {
        this.namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate());
    }

    @Override
    protected void initProxyTemplateConfig() {
        this.proxyNamedParameterJdbcTemplate = new ProxyNamedParameterJdbcTemplate(getProxyJdbcTemplate());
    }

    /**
     * Return a Spring NamedParameterJdbcTemplate wrapping the configured JdbcTemplate.
     */
    public NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
        return this.namedParameterJdbcTemplate;
    }

    /**
     * Stays null until setProxyDatasourceDelegate has run.
     */
    public ProxyNamedParameterJdbcTemplate getProxyNamedParameterJdbcTemplate() {
        return this.proxyNamedParameterJdbcTemplate;
    }

}
