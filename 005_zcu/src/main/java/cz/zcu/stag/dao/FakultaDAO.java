/*
 * Declares lookups of faculty lists, with and without a vsechno flag.
 */
package cz.zcu.stag.dao;

import java.util.List;

public interface FakultaDAO {

	public List getFakulty();
	
	public List getFakulty(boolean vsechno);
	
}
