package cz.zcu.util.spring;

import java.sql.Connection;
import java.sql.SQLException;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

/**
 * Predek DAO trid, ktere krome bezne JdbcTemplate pouzivaji i ProxyJdbcTemplate
 * nad {@link ProxyDatasourceDelegate}.
 *
 * @see #getProxyJdbcTemplate()
 * @see #setProxyDatasourceDelegate(ProxyDatasourceDelegate)
 */
public class ProxyJdbcDaoSupport extends JdbcDaoSupport {

	/**
	 * Created eagerly so getProxyJdbcTemplate is never null, but it has no DataSource until
	 * setProxyDatasourceDelegate runs.
	 */
	private ProxyJdbcTemplate proxyJdbcTemplate = new ProxyJdbcTemplate();

	private SpringProxySessionConnector proxySessionConnector;

	@Override
	protected void checkDaoConfig() {
		super.checkDaoConfig();
	}

    /**
     * Metoda umoznuje potomkum inicializaci navazanou na ProxyJdbcTemplate.
     * Vola se z metody setProxyDatasourceDelegate po nastaveni datasource.
     */
    protected void initProxyTemplateConfig() {
    }

    /**
     * Return the ProxyJdbcTemplate for this DAO.
     * @see #setProxyDatasourceDelegate
     * @return vrati aktualne pouzivanou ProxyJdbcTemplate
     */
    public ProxyJdbcTemplate getProxyJdbcTemplate() {
        return proxyJdbcTemplate;
    }

    /**
     * Vrati novou connection, vytvorenou v ramci datasource pro zadany Stag volajici uzivatel Proxy!
     *
     */    
    public Connection getProxyConnection() throws SQLException {
        return getProxyJdbcTemplate().getProxyConnection();
    } 

    /**
     * Vrati novou connection, vytvorenou v ramci datasource pro zadaneho uzivatele Proxy!
     */ 
    public Connection getProxyConnection(String username, String[] roles) throws SQLException {
        return getProxyJdbcTemplate().getProxyConnection(username, roles);
    }


	public final SpringProxySessionConnector getProxySessionConnector() {
		return proxySessionConnector;
	}

	public final void setProxySessionConnector(SpringProxySessionConnector proxySessionConnector) {
		this.proxySessionConnector = proxySessionConnector;
	}

	/**
	 * Set the proxy DataSource to be used by this DAO and run the proxy template initialization.
	 */
	public final void setProxyDatasourceDelegate(ProxyDatasourceDelegate dataSource) {
        proxyJdbcTemplate.setDataSource(dataSource);
		// Runs after the DataSource is set, so subclasses can build templates around a configured
		// proxy template.
		initProxyTemplateConfig();
	}

}
