/*
 * Declares string parameters stored per user and per portlet under a parameter name, with set,
 * get, insert, delete and update operations that all take the same three-part identity.
 */
package cz.zcu.manager;

public interface PortlaUserParametersManager {

	public void setParameter(String username, String portletname,
			String parameterName, String parameterValue);

	public String getParameter(String username, String portletname,
			String parameterName);

	public void insertParameter(String username, String portletname,
			String parameterName, String parameterValue);

	public void deleteParameter(String username, String portletname,
			String parameterName);

	public void updateParameter(String username, String portletname,
			String parameterName, String parameterValue);

}
