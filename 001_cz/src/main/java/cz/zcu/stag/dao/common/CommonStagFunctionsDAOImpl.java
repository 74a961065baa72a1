/*
 * Runs the account check through a stored-function wrapper that is built lazily from this DAO's
 * JdbcTemplate and reused afterwards.
 */
package cz.zcu.stag.dao.common;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class CommonStagFunctionsDAOImpl extends JdbcDaoSupport implements CommonStagFunctionsDAO {

	private KontrolaUctuStoredProcedure ucetSP = null;

	@Override
	public int kontrolaUctu(String ucetPred, String ucetZa, String ucetBanka, String ucetIban) {
		return getUcetSP().execute(ucetPred, ucetZa, ucetBanka, ucetIban);
	}

	public KontrolaUctuStoredProcedure getUcetSP() {
		// Needs the data source set before first use, because the template comes from it.
		if (this.ucetSP == null) {
			this.ucetSP = new KontrolaUctuStoredProcedure(getJdbcTemplate());
		}
		return this.ucetSP;
	}

}
