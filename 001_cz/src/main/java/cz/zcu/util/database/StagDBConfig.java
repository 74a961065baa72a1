/*
 * A mutable holder for one database's connection settings: a name, a caption, a JDBC URL and two
 * passwords. StagDatabasesImpl fills it from loaded properties, and StagDBPropertyPlaceholder
 * reads it to resolve placeholders.
 */
package cz.zcu.util.database;

public class StagDBConfig {

	public static final String PROP_CAPTION = "caption";
	public static final String PROP_JDBC_URL = "jdbc_url";
	public static final String PROP_STAG_USER_PASSWORD = "stag_user_password";
	public static final String PROP_PORTAL_PROXY_PASSWORD = "portal_proxy_password";

	/**
	 * StagDatabasesImpl stores the config under this key, and it is the suffix of the
	 * servletContextName value the placeholder resolver builds.
	 */
	private String name;
	private String caption;
	private String jdbcUrl;
	private String stagUserPassword;
	private String portalProxyPassword;

	public StagDBConfig(String name) {
		this.name = name;
	}

	/**
	 * Leaves every field null until the setters run.
	 */
	public StagDBConfig() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getJdbcUrl() {
		return jdbcUrl;
	}

	public void setJdbcUrl(String jdbcUrl) {
		this.jdbcUrl = jdbcUrl;
	}

	public String getStagUserPassword() {
		return stagUserPassword;
	}

	public void setStagUserPassword(String stagUserPassword) {
		this.stagUserPassword = stagUserPassword;
	}

	public String getPortalProxyPassword() {
		return portalProxyPassword;
	}

	public void setPortalProxyPassword(String portalProxyPassword) {
		this.portalProxyPassword = portalProxyPassword;
	}

}
