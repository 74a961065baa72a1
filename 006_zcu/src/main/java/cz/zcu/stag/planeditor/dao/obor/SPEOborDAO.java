/*
 * Extends the study-field DAO contract with a search that returns SPEObor beans matching the
 * fields of an OborSearchBean.
 */
package cz.zcu.stag.planeditor.dao.obor;

import cz.zcu.stag.planeditor.beans.search.OborSearchBean;
import cz.zcu.stag.dao.st_obor.StudijniOborDAO;
import cz.zcu.stag.planeditor.beans.SPEObor;

import java.util.List;

public interface SPEOborDAO extends StudijniOborDAO
{
	public List<SPEObor> searchForObor(OborSearchBean sb);
}
