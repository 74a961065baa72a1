/*
 * Enrols the student into the next year by passing all the work to one database stored procedure,
 * called through the JDBC template inherited from the base class.
 */
package cz.zcu.stag.rwdao.samozapisdorocniku;

import cz.zcu.logging.Logger;
import cz.zcu.util.spring.ProxyNamedParameterJdbcDaoSupport;

/**
 * Implementace rozhraní {@link ZapisStudentemDoRocnikuDAO}.
 */
public class ZapisStudentemDoRocnikuDAOImpl extends
		ProxyNamedParameterJdbcDaoSupport implements ZapisStudentemDoRocnikuDAO {

	private static final Logger logger = Logger.getLogger(ZapisStudentemDoRocnikuDAOImpl.class);
	private static final boolean isDebugEnabled = logger.isDebugEnabled();

	@Override
	public void zapisDoDalsihoRocniku(String ipAdresa) {
		// The IP address is the procedure's only bound argument; no student identifier is passed
		// from here.
		getProxyJdbcTemplate()
				.update("{ call install2.PG_PORTAL_STUDENTI.zapis_do_rocniku_studentem(?) }",
						new Object[] { ipAdresa });
	}

}
