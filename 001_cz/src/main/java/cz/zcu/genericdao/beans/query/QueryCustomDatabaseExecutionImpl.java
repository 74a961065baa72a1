/*
 * Plain holder for the database access settings of one custom database: a display caption, two
 * named-parameter JDBC templates, a proxy datasource delegate, a proxy transaction template, and
 * the proxy user and roles. Values arrive through setters or the two-argument constructor, and the
 * getters return the stored references unchanged with no defaults. A field that was never set
 * therefore reads as null. The transaction template is never set directly;
 * setCustomProxyTransactionManager builds it from a transaction manager.
 */
package cz.zcu.genericdao.beans.query;

import cz.zcu.util.spring.ProxyDatasourceDelegate;

import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.support.TransactionTemplate;

/**
 * Simple POJO beans
 */
public class QueryCustomDatabaseExecutionImpl implements QueryCustomDatabaseExecution {

    /** Popisek DB */                  private String customDatabaseCaption;
    //!!! priznak transient - NEMA se serializovat sem a tam
    /** Template-JDBC k databazi A=Stag Portal Model */                   private transient NamedParameterJdbcTemplate customStagPortalTemplate;
    /** Template-JDBC k databazi A=Portal Proxy User */       private transient NamedParameterJdbcTemplate customPortalProxyTemplate;
    /** Delegat k proxy. */                 private transient ProxyDatasourceDelegate customProxyDatasourceDelegate;

    /** Transaction Template pro proxy transakcni manager */                    private TransactionTemplate customProxyTransactionTemplate;


    /** Jmeno proxy uzivatele. */                        private String proxyUser;

    /** Proxy roles. */                                 private String[] proxyRoles;


    /**
     * Leaves every field null, so bean-style setter configuration is expected to follow.
     */
    public QueryCustomDatabaseExecutionImpl() {
    }

    /**
     * Standardni konstruktor
     */
    public QueryCustomDatabaseExecutionImpl(String proxyUser, String[] proxyRoles) {
        // Sets only the user and roles; the caption, templates, delegate and transaction template
        // still need their setters.
        this.proxyUser = proxyUser;
        // The array reference is stored as given, so later changes the caller makes to it show
        // through getProxyRoles.
        this.proxyRoles = proxyRoles;
    }


    // --------------------------------------------

    public void setCustomStagPortalTemplate(NamedParameterJdbcTemplate customStagPortalTemplate) {
        this.customStagPortalTemplate = customStagPortalTemplate;
    }

    public void setCustomPortalProxyTemplate(NamedParameterJdbcTemplate customPortalProxyTemplate) {
        this.customPortalProxyTemplate = customPortalProxyTemplate;
    }

    public void setProxyUser(String proxyUser) {
        this.proxyUser = proxyUser;
    }

    public void setProxyRoles(String[] proxyRoles) {
        this.proxyRoles = proxyRoles;
    }

    public void setCustomProxyDatasourceDelegate(ProxyDatasourceDelegate customProxyDatasourceDelegate) {
        this.customProxyDatasourceDelegate = customProxyDatasourceDelegate;
    }

    // --------------------------------------------

    @Override
    public String getCustomDatabaseCaption() {
        return customDatabaseCaption;
    }

    public void setCustomDatabaseCaption(String customDatabaseCaption) {
        this.customDatabaseCaption = customDatabaseCaption;
    }

    @Override
    public NamedParameterJdbcTemplate getCustomStagPortalTemplate() {
        return customStagPortalTemplate;
    }

    @Override
    public NamedParameterJdbcTemplate getCustomPortalProxyTemplate() {
        return customPortalProxyTemplate;
    }

    @Override
    public ProxyDatasourceDelegate getProxyDatasourceDelegate() {
        return customProxyDatasourceDelegate;
    }

    @Override
    public String getProxyUser() {
        return proxyUser;
    }

    @Override
    public String[] getProxyRoles() {
        return proxyRoles;
    }

    /**
     * Each call creates a new TransactionTemplate around the given manager, using
     * TransactionTemplate's default settings, and replaces any earlier template.
     */
    public void setCustomProxyTransactionManager(PlatformTransactionManager customProxyTransactionManager) {
        this.customProxyTransactionTemplate = new TransactionTemplate(customProxyTransactionManager);
    }

    @Override
    public TransactionTemplate getProxyTransactionTemplate() {
        return customProxyTransactionTemplate;
    }
}
