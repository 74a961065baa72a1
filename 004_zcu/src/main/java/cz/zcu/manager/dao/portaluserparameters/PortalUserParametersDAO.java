/*
 * Data-access contract for string parameters identified by username, portlet name and parameter
 * name, covering set, update, insert, read and remove of a single value.
 */
package cz.zcu.manager.dao.portaluserparameters;

public interface PortalUserParametersDAO {

	public void setParameter(String username, String portletname, String parameterName, String parameterValue);

	public void updateParameter(String username, String portletname, String parameterName, String parameterValue);
	
	public void insertParameter(String username, String portletname, String parameterName, String parameterValue);
	
public String getParameter(String username, String portletname, String parameterName);
	
	public void removeParameter(String username, String portletname, String parameterName);
	
}
