/*
 * Declares create, update, delete and lookup operations for person records; the write operations
 * return the affected row count.
 */
package cz.zcu.stag.services.dao.osoba;

import cz.zcu.stag.services.types.osoba.WSOsobaBean;

public interface WSOsobaDAO {

	public int insertWSOsobaBean(WSOsobaBean wSOsobaBean);
	
	public int updateWSOsobaBean(WSOsobaBean wSOsobaBean);
	
	public int deleteWSOsobaBean(long osobIdno);
	
	public WSOsobaBean selectWSOsobaBean(Long osobIdno, String osCislo,	String rodCislo);
}
