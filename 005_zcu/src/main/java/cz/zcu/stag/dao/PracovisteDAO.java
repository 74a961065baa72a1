/*
 * Declares lookups of workplace lists, with and without a vsechno flag.
 */
package cz.zcu.stag.dao;

import java.util.List;

public interface PracovisteDAO {

	public List getPracoviste(boolean vsechno);
	
	public List getPracoviste();
	
}
