package cz.zcu.stag.rozvrheditor.dao.roakce;

import cz.zcu.stag.rozvrheditor.logic.beans.stag.RozvrhovaAkce;

import javax.sql.DataSource;

import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

class SkraPridejStoredProcedure extends StoredProcedure {
	private static final String PROC_NAME = "PG_SKRA.pridat_akci";
	private static final String ROAK_HLAVNI_PARAM = "p_roak_hlavni";
	private static final String ROAK_ADD_PARAM = "p_roak_add";
	private static final String PLAN_PARAM = "p_plan";

	public SkraPridejStoredProcedure(DataSource _dataSource) {
		super(_dataSource, PROC_NAME);
		declareParameter(new SqlParameter(ROAK_HLAVNI_PARAM, java.sql.Types.NUMERIC));
		declareParameter(new SqlParameter(ROAK_ADD_PARAM, java.sql.Types.NUMERIC));
		// The three inputs are bound by position in this declaration order.
		declareParameter(new SqlParameter(PLAN_PARAM, java.sql.Types.NUMERIC));
		compile();
	}

	/**
	 * @param akceHlavni hlavní akce, ke které se připojí podřízená
	 * @param akceAdd podřízená akce, která se připojuje pod hlavní (může být {@code null})
	 * @param plan identifikátor plánu
	 */
	public void execute(RozvrhovaAkce akceHlavni, RozvrhovaAkce akceAdd, Integer plan) {
		// akceHlavni must not be null. A null akceAdd or a null plan is sent as SQL NULL.
		super.execute(new Object[] { akceHlavni.getRoakIdno(), akceAdd == null ? null : akceAdd.getRoakIdno(), plan});
	}
}
