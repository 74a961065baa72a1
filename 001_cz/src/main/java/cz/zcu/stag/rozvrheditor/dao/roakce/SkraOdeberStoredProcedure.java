/*
 * Wraps the procedure PG_SKRA.odebrat_akci, whose two numeric parameters are an action id and its
 * skra id; execute reads both from one RozvrhovaAkce.
 */
package cz.zcu.stag.rozvrheditor.dao.roakce;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

class SkraOdeberStoredProcedure extends StoredProcedure {
	private static final String PROC_NAME = "PG_SKRA.odebrat_akci";
	private static final String ROAK_PARAM = "p_roak_del";
	private static final String SKRAIDNO_PARAM = "p_skraidno";

	public SkraOdeberStoredProcedure(DataSource _dataSource) {
		super(_dataSource, PROC_NAME);
		declareParameter(new SqlParameter(ROAK_PARAM, java.sql.Types.NUMERIC));
		declareParameter(new SqlParameter(SKRAIDNO_PARAM, java.sql.Types.NUMERIC));

		compile();
	}

	public void execute(RozvrhovaAkce odeberAkci) {
		// akce mimo skupinu se neodebírá
		if (odeberAkci == null || odeberAkci.getSkraIdno() == null) {
			return;
		}
		// Values are positional and follow declaration order: roak id first, then skra id.
		super.execute(new Object[] { odeberAkci.getRoakIdno(), odeberAkci.getSkraIdno() });
	}
}
