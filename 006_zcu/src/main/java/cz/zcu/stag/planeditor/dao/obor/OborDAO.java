/*
 * Declares a search that returns the SPEObor records matching the criteria in an OborSearchBean.
 */
package cz.zcu.stag.planeditor.dao.obor;

import cz.zcu.stag.planeditor.beans.SPEObor;
import cz.zcu.stag.planeditor.beans.search.OborSearchBean;

import java.util.List;

public interface OborDAO {
	public List<SPEObor> searchForObor(OborSearchBean bean);
}
