package cz.zcu.util.spring;

/**
 * <code>ProxyNamedParameterJdbcTemplate</code> pro DAO STAGu: volani bez uvedeni uzivatele a roli se provadi pod proxy
 * spojenim prihlaseneho STAG uzivatele v jeho aktualni roli (nebo uzivatele navazaneho na vlakno), viz
 * {@link ProxyDatasourceDelegate#getConnection()}.
 */
public class StagProxyNamedParameterJdbcTemplate extends ProxyNamedParameterJdbcTemplate {

    public StagProxyNamedParameterJdbcTemplate(ProxyJdbcTemplate proxyJdbcTemplate) {
        super(proxyJdbcTemplate);
    }
}
