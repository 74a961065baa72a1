/*
 * Search and update contract for verification records reached through the proxy JDBC template.
 */
package cz.zcu.stag.commons.ztotozneni.dao;

import cz.zcu.stag.commons.ztotozneni.model.ZtotozneniOsoby;

import java.util.List;

public interface ZtotozneniProxyDAO {
	List<ZtotozneniOsoby> searchZtotozneni(ZtotozneniSearchBean searchBean);
	void updateZtotozneni(ZtotozneniOsoby ztotozneni);
}
