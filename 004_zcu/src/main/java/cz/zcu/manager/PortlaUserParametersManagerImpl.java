/*
 * Puts a cache in front of the parameter DAO. Reads look in the cache first, fall back to the DAO,
 * and cache any non-null result. Writes and deletes change the cache entry first and then call the
 * matching DAO method. Both collaborators start as null and are injected through the setters, so
 * both setters must run before any other call.
 */
package cz.zcu.manager;

import cz.zcu.cache.Cache;
import cz.zcu.manager.dao.portaluserparameters.PortalUserParametersDAO;

public class PortlaUserParametersManagerImpl implements
		PortlaUserParametersManager {

	private Cache portalUserParamCache = null;

	private PortalUserParametersDAO portalUserParametersDAO = null;

	public void setParameter(String username, String portletname,
			String parameterName, String parameterValue) {

		// The cache is written before the DAO is called, so if the DAO call throws, the cache
		// keeps the new value; insert and update below follow the same order.
		portalUserParamCache.insert(getKey(username, portletname, parameterName), parameterValue);
		portalUserParametersDAO.setParameter(username, portletname,
				parameterName, parameterValue);
	}

	public String getParameter(String username, String portletname,
			String parameterName) {

		String parameterValue = null;
		parameterValue = (String) portalUserParamCache
				.get(getKey(username, portletname, parameterName));

		// A null from the cache counts as a miss. A null from the DAO (no stored value) is not
		// cached, so each lookup of an absent parameter goes to the DAO again.
		if (parameterValue == null) {
			parameterValue = portalUserParametersDAO.getParameter(username,
					portletname, parameterName);
			if (parameterValue != null) {
				portalUserParamCache.insert(getKey(username, portletname,
						parameterName), parameterValue);
			}
		}

		return parameterValue;
	}

	public void insertParameter(String username, String portletname,
			String parameterName, String parameterValue) {

		portalUserParamCache.insert(getKey(username, portletname, parameterName), parameterValue);
		portalUserParametersDAO.insertParameter(username, portletname,
				parameterName, parameterValue);
	}

	public void deleteParameter(String username, String portletname,
			String parameterName) {

		// Dropping the cache entry means the next getParameter for this triple reads from the DAO.
		portalUserParamCache.remove(getKey(username, portletname, parameterName));
		portalUserParametersDAO.removeParameter(username, portletname, parameterName);
	}

	public void updateParameter(String username, String portletname,
			String parameterName, String parameterValue) {

		portalUserParamCache.insert(getKey(username, portletname, parameterName), parameterValue);
		portalUserParametersDAO.updateParameter(username, portletname, parameterName, parameterValue);
	}

	public void setPortalUserParamCache(Cache portalUserParamCache) {
		this.portalUserParamCache = portalUserParamCache;
	}

	public void setPortalUserParametersDAO(
			PortalUserParametersDAO portalUserParametersDAO) {
		this.portalUserParametersDAO = portalUserParametersDAO;
	}

	/**
	 * Joins the three parts with underscores, so "u1", "news", "size" gives "u1_news_size".
	 * Different triples can map to the same key: ("a_b","c","d") and ("a","b_c","d") both give
	 * "a_b_c_d".
	 */
	private String getKey(String username, String portletname, String parameterName) {
		return new StringBuffer().append(username).append("_").append(portletname).append("_").append(parameterName).toString();
	}
}
