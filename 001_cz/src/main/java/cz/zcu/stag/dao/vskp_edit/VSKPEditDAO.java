/*
 * Declares reading one record by adipIdno, streaming all records, and updating a record with or
 * without prubehObhajoby.
 */
package cz.zcu.stag.dao.vskp_edit;

import java.util.stream.Stream;

public interface VSKPEditDAO {
	
	VSKPEditBean selectVSKPEdit(long adipIdno);
	
	Stream<VSKPEditBean> selectAllVSKPEdit();

	boolean updateVSKPEdit(final VSKPEditBean veb);
	
	boolean updateVSKPEdit(final VSKPEditBean veb, boolean vcetnePrubehuObhajoby);
}
