package cz.zcu.genericdao.beans.query;

import cz.zcu.util.spring.ProxyDatasourceDelegate;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Podpora pro vlastni databazi, pro pristupy.
 *
 * Je potreba jedno implementovane rozhrani pro kazdou databazi!
 */
public interface QueryCustomDatabaseExecution {


    /**
     * Popisek (nazev) aktualni databaze, hodnota se pouzije k zobrazeni na strance.
     * Napr. "PortalProxy", "Stag" nebo takto.
     * Nemusi byt na strane uzivatele unikatni.
     * @return nazev DB spojeni
     */
    String getCustomDatabaseCaption();

    /**
     * Template-JDBC k databazi A=Stag Portal Model.
     * @return Template-JDBC k databazi A=Stag Portal Model
     */
    NamedParameterJdbcTemplate getCustomStagPortalTemplate();

    /**
     * Template-JDBC k databazi A=Portal Proxy User.
     * @return Template-JDBC k databazi A=Portal Proxy User
     */
    NamedParameterJdbcTemplate getCustomPortalProxyTemplate();

    /**
     * Delegat k proxy.
     * @return Delegat k proxy.
     */
    ProxyDatasourceDelegate getProxyDatasourceDelegate();

    /**
     * Transaction Template pro proxy transakcni manager
     * @return Transaction Template pro proxy transakcni manager
     */
    TransactionTemplate getProxyTransactionTemplate();

    /**
     * Jmeno proxy uzivatele.
     * @return Proxy user
     */
    String getProxyUser();

    /**
     * Proxy role
     * @return Proxy roles
     */
    String[] getProxyRoles();

}
