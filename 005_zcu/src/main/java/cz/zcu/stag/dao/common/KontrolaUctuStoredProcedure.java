/*
 * Calls the database function FN_KONTROLA_UCTU with four text arguments and returns its NUMERIC
 * result as an int. The constructor fixes the call signature once, with the return value first.
 * execute maps the four arguments into an input map keyed by the declared names, runs the call and
 * parses the value under VYSTUP_PARAM. Any data access error, missing result or unparsable number
 * is logged and turned into 0, so 0 also stands for a failed call.
 */
package cz.zcu.stag.dao.common;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.log4j.Logger;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

class KontrolaUctuStoredProcedure extends StoredProcedure {

	private static final Logger log = Logger.getLogger(KontrolaEmailuStoredProcedure.class);
	private static final boolean isDebugEnabled = log.isDebugEnabled();

	private static final String SPROC_NAME = "FN_KONTROLA_UCTU";
	private static final String UCET_PRED_PARAM = "UCET_PRED";
	private static final String UCET_ZA_PARAM = "UCET_ZA";
	private static final String UCET_BANKA_PARAM = "UCET_BANKA";
	private static final String UCET_IBAN_PARAM = "UCET_IBAN";
	public static final String VYSTUP_PARAM = "vystup";
	
	@SuppressWarnings("unchecked")
	public KontrolaUctuStoredProcedure(DataSource datasource) {
		super(datasource, SPROC_NAME);
		setFunction(true);
		// Declared ahead of the inputs because a function's return value binds to the first
		// parameter of the call.
		declareParameter(new SqlOutParameter(VYSTUP_PARAM, Types.NUMERIC));
		declareParameter(new SqlParameter(UCET_PRED_PARAM, Types.VARCHAR));
		declareParameter(new SqlParameter(UCET_ZA_PARAM, Types.VARCHAR));
		declareParameter(new SqlParameter(UCET_BANKA_PARAM, Types.VARCHAR));
		declareParameter(new SqlParameter(UCET_IBAN_PARAM, Types.VARCHAR));
		compile();
	}

	@SuppressWarnings("unchecked")
	public int execute(String ucetPred, String ucetZa, String ucetBanka, String ucetIban) {
		Map input = new HashMap();
		// Each empty argument goes to the function as SQL NULL; for example, arguments ("", "123",
		// "", "X") send UCET_PRED and UCET_BANKA as NULL.
		input.put(UCET_PRED_PARAM, ("".equals(ucetPred) ? null : ucetPred));
		input.put(UCET_ZA_PARAM, ("".equals(ucetZa) ? null : ucetZa));
		input.put(UCET_BANKA_PARAM, ("".equals(ucetBanka) ? null : ucetBanka));
		input.put(UCET_IBAN_PARAM, ("".equals(ucetIban) ? null : ucetIban));
		Map m = null;
		try {
			m = super.execute(input);
			if ((m != null) && (m.get(VYSTUP_PARAM) != null)) {
				return Integer.valueOf(m.get(VYSTUP_PARAM).toString()).intValue();
			} else {
				log.error("Chyba pri volani funkce " + SPROC_NAME + " - vratila null!");
				return 0;
			}
		} catch (DataAccessException e) {
			log.error("Chyba pri volani funkce " + SPROC_NAME, e);
			return 0;
		} catch (NumberFormatException e) {
			// m is non-null here, because parsing only runs after both null checks have passed.
			log.error("Chyba pri prevodu vystupu z funkce " + SPROC_NAME + " na int: " + m.get(VYSTUP_PARAM), e);
			return 0;
		}
	}
	
}
