/*
 * A serializable value naming which configured database an admin chose to view, together with an
 * optional proxy user name and roles. StagDatabasesImpl uses the proxy user and roles to test the
 * connection when it first opens that database.
 */
package cz.zcu.util.database;

import java.io.Serializable;

/**
 * Simple container to keep information about other STAG database
 * that admin user wants to view. If
 * you change anything here, please increment serialVersionUID
 * 
 */
public class StagDBSelectedInfo implements Serializable{
	/**
	 * Key string for keeping an instance as a session attribute.
	 */
	public static final String SESSION_KEY_OF_THIS_CLASS = "qcdeim_sess_ke_";

	/**
	 * Serialized instances deserialize only against a class with the same id.
	 */
	private static final long serialVersionUID = 2066822063981020347L;

	/**
	 * Used as the key into StagDatabasesImpl's configuration and open-database maps; a null or
	 * empty value makes openStagDB return null.
	 */
	private String stagDatabaseName;
	private String stagDatabaseProxyUserName;
	/**
	 * When this is null, testProxyUser returns without testing.
	 */
	private String[] stagDatabaseProxyUserRoles;

	public StagDBSelectedInfo() {		
	}
	public StagDBSelectedInfo(String stagDatabaseName, String stagDatabaseProxyUserName, String[] stagDatabaseProxyUserRoles){
		this.stagDatabaseName = stagDatabaseName;
		this.stagDatabaseProxyUserName = stagDatabaseProxyUserName;
		this.stagDatabaseProxyUserRoles = stagDatabaseProxyUserRoles;
	}
    public String getStagDatabaseName() {
    	return stagDatabaseName;
    }
	public void setStagDatabaseName(String stagDatabaseName) {
		this.stagDatabaseName = stagDatabaseName;
	}
	public String getStagDatabaseProxyUserName() {
		return stagDatabaseProxyUserName;
	}
	public void setStagDatabaseProxyUserName(String stagDatabaseProxyUserName) {
		this.stagDatabaseProxyUserName = stagDatabaseProxyUserName;
	}
	/**
	 * Returns the stored array itself, so a caller's changes show in this object.
	 */
	public String[] getStagDatabaseProxyUserRoles() {
		return stagDatabaseProxyUserRoles;
	}
	public void setStagDatabaseProxyUserRoles(String[] stagDatabaseProxyUserRoles) {
		this.stagDatabaseProxyUserRoles = stagDatabaseProxyUserRoles;
	}
}
