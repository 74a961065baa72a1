/*
 * Wraps the database procedure PR_GET_PLNENI as a Spring StoredProcedure. The constructor declares
 * four VARCHAR inputs and four Oracle cursor outputs, then compiles the call once; execute fills
 * the inputs by name and runs it. The result is a Map keyed by the output parameter names, each
 * holding a List of column maps read from its cursor, and those names are public so callers can
 * look the lists up.
 */
package cz.zcu.stag.dao.student;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.ColumnMapRowMapper;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class PlneniPredmetuStoredProcedure extends StoredProcedure
{
	private static final String SPROC_NAME = "PR_GET_PLNENI";

	private static final String OS_CISLO_PARAM = "P_OS_CISLO";

	private static final String SEMESTR_PARAM = "P_SEMESTR";

	private static final String ROK_PARAM = "P_ROK";

	private static final String LANG_PARAM = "P_LANG";

	public static final String ZNAMKY_OUT_PARAM = "P_ZNAMKY";

	public static final String ZAPSANE_TERMINY_OUT_PARAM = "P_ZAPSANE_TERMINY";

	public static final String VYPSANE_TERMINY_OUT_PARAM = "P_VYPSANE_TERMINY";

	public static final String BEZ_TERMINU_OUT_PARAM = "P_BEZ_TERMINU";

	public PlneniPredmetuStoredProcedure(DataSource dataSource)
	{
		super(dataSource, SPROC_NAME);
		// Declaration order sets each argument's position in the call, so rok comes before semestr
		// here even though the constant fields list them the other way.
		declareParameter(new SqlParameter(OS_CISLO_PARAM, Types.VARCHAR));
		declareParameter(new SqlParameter(ROK_PARAM, Types.VARCHAR));
		declareParameter(new SqlParameter(SEMESTR_PARAM, Types.VARCHAR));
		declareParameter(new SqlParameter(LANG_PARAM, Types.VARCHAR));
		// ColumnMapRowMapper turns every cursor row into a Map keyed by column name.
		declareParameter(new SqlOutParameter(ZNAMKY_OUT_PARAM, oracle.jdbc.OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(ZAPSANE_TERMINY_OUT_PARAM, oracle.jdbc.OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(VYPSANE_TERMINY_OUT_PARAM, oracle.jdbc.OracleTypes.CURSOR, new ColumnMapRowMapper()));
		declareParameter(new SqlOutParameter(BEZ_TERMINU_OUT_PARAM, oracle.jdbc.OracleTypes.CURSOR, new ColumnMapRowMapper()));
		// compile() fixes the parameter list; declaring another parameter after it throws.
		compile();
	}

	/**
	 * Execute routine procedure.
	 */
	@SuppressWarnings("unchecked")
	public Map execute(String os_cislo, String rok, String semestr, String lang)
	{
		// Keys must match the names declared in the constructor; the output cursors need no
		// entries.
		Map inputs = new HashMap();
		inputs.put(OS_CISLO_PARAM, os_cislo);
		inputs.put(ROK_PARAM, rok);
		inputs.put(SEMESTR_PARAM, semestr);
		inputs.put(LANG_PARAM, lang);

		return super.execute(inputs);
	}
}
