/*
 * Declares the read operations on buildings and locations that BudovyDAOImpl implements.
 */
package cz.zcu.stag.dao.budovy;

import java.util.List;

public interface BudovyDAO {
	List selectVsechnyCasyPresunu();

	List selectLokality(boolean jenPouzite);

	List selectVsechnyBudovy();

}
