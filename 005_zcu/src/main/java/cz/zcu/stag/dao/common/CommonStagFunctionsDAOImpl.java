/*
 * Implements the helper contract by handing each method to its own stored-function wrapper. Each
 * wrapper is created on first request from the data source behind the inherited JdbcTemplate and
 * is then reused, so the data source must be set on this DAO before any method is called.
 */
package cz.zcu.stag.dao.common;

import org.springframework.jdbc.core.support.JdbcDaoSupport;

public class CommonStagFunctionsDAOImpl extends JdbcDaoSupport implements CommonStagFunctionsDAO {

	private KontrolaEmailuStoredProcedure emailSP = null;

	private KontrolaUctuStoredProcedure ucetSP = null;
	
	private AdresaStudentaStoredProcedure adresaStSP = null;
	
	public int kontrolaEmailu(String email) {
		return getEmailSP().execute(email);
	}

	public int kontrolaUctu(String ucetPred, String ucetZa, String ucetBanka, String ucetIban) {
		return getUcetSP().execute(ucetPred, ucetZa, ucetBanka, ucetIban);
	}

	public String getAdresaStudenta(String osCislo, String coVratit, String priorita) {
		return getAdresaStSP().execute(osCislo, coVratit, priorita);
	}
	
	/**
	 * @return Returns the emailSP.
	 */
	public KontrolaEmailuStoredProcedure getEmailSP() {
		// The wrapper compiles its call signature once in its constructor, which is why it is
		// cached rather than built for each call.
		if (emailSP == null) {
			emailSP = new KontrolaEmailuStoredProcedure(getJdbcTemplate().getDataSource());
		}
		return emailSP;
	}

	/**
	 * @return Returns the ucetSP.
	 */
	public KontrolaUctuStoredProcedure getUcetSP() {
		if (ucetSP == null) {
			ucetSP = new KontrolaUctuStoredProcedure(getJdbcTemplate().getDataSource());
		}
		return ucetSP;
	}
	
	public AdresaStudentaStoredProcedure getAdresaStSP() {
		if (adresaStSP == null) {
			adresaStSP = new AdresaStudentaStoredProcedure(getJdbcTemplate().getDataSource());
		}
		return adresaStSP;
	}
}
