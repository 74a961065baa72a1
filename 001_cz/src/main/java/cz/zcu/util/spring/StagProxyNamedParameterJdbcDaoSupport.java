/*
 * A DAO support class that builds three named-parameter templates together. One wraps the plain
 * JdbcTemplate and two wrap the proxy JdbcTemplate. The getters build all three on demand, and
 * their shared init step fills all three fields at once.
 */
package cz.zcu.util.spring;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class StagProxyNamedParameterJdbcDaoSupport extends ProxyNamedParameterJdbcDaoSupport {
    
    private StagProxyNamedParameterJdbcTemplate stagProxyNamedParameterJdbcTemplate;
    private NamedParameterJdbcTemplate namedParameterJdbcTemplate;
    private ProxyNamedParameterJdbcTemplate proxyNamedParameterJdbcTemplate;
 
 
    /**
     * All three fields are replaced together, so after any getter has run the other getters find
     * their field set and do not rebuild. Both base templates must already be available here.
     */
    @Override
    protected void initTemplateConfig() {
        namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(getJdbcTemplate());
        stagProxyNamedParameterJdbcTemplate = new StagProxyNamedParameterJdbcTemplate(getProxyJdbcTemplate());
        proxyNamedParameterJdbcTemplate = new ProxyNamedParameterJdbcTemplate(getProxyJdbcTemplate());
    }
 
 
    /**
     * Return a template wrapping the raw JdbcTemplate.
     */
    @Override
    public NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
        // Lazy creation covers callers that reach this before the parent's own initialisation has
        // called initTemplateConfig.
        if (namedParameterJdbcTemplate == null) {
            initTemplateConfig();
        }
        return namedParameterJdbcTemplate;
    }
 
    
    public StagProxyNamedParameterJdbcTemplate getStagProxyNamedParameterJdbcTemplate() {
        if (stagProxyNamedParameterJdbcTemplate == null) {
            initTemplateConfig();
        }
        return stagProxyNamedParameterJdbcTemplate;
    }

    
    @Override
    public ProxyNamedParameterJdbcTemplate getProxyNamedParameterJdbcTemplate() {
        if (proxyNamedParameterJdbcTemplate == null) {
            initTemplateConfig();
        }
        return proxyNamedParameterJdbcTemplate;
    }
}
