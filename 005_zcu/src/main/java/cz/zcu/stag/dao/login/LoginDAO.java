/*
 * Declares the login lookups (account status row, teacher check, portal user list) plus accessors
 * for the expiry-check flag, connection url, user, password and session connector.
 */
package cz.zcu.stag.dao.login;

import cz.zcu.util.spring.SpringProxySessionConnector;

import java.util.List;
import java.util.Map;

public interface LoginDAO {
	
	public abstract Map getDBA_USER(String login);
	
	public abstract boolean isUcitel(String username);

	public abstract List selectStagPortalUsers();
        
	public abstract boolean isCheckExpiredUsers();

	public abstract String getUrl();

	public abstract String getUser();

	public abstract String getPassword();

	public abstract SpringProxySessionConnector getSpsc();
        

}
