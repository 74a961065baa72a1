/*
 * Calls the database function FN_KONTROLA_EMAILU with one text argument and returns its NUMERIC
 * result as an int. The constructor declares and compiles the signature. execute builds the input
 * map, runs the call and converts the value stored under VYSTUP_PARAM, returning 0 whenever the
 * call fails or yields nothing usable.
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

class KontrolaEmailuStoredProcedure extends StoredProcedure {

	private static final Logger log = Logger.getLogger(KontrolaEmailuStoredProcedure.class);
	private static final boolean isDebugEnabled = log.isDebugEnabled();
	
	private static final String SPROC_NAME = "FN_KONTROLA_EMAILU";
	private static final String EMAIL_PARAM = "TEXTOVE_POLE";
	public static final String VYSTUP_PARAM = "vystup";
	
	@SuppressWarnings("unchecked")
	public KontrolaEmailuStoredProcedure(DataSource datasource) {
		super(datasource, SPROC_NAME);
		setFunction(true);
		declareParameter(new SqlOutParameter(VYSTUP_PARAM, Types.NUMERIC));
		declareParameter(new SqlParameter(EMAIL_PARAM, Types.VARCHAR));
		compile();
	}

	@SuppressWarnings("unchecked")
	public int execute(String email) {
		Map input = new HashMap();
		// An empty string is sent as SQL NULL, and a null email stays null.
		input.put(EMAIL_PARAM, ("".equals(email) ? null : email));
		Map m = null;
		try {
			m = super.execute(input);
			if ((m != null) && (m.get(VYSTUP_PARAM) != null)) {
				// The number is parsed from its text form, so a result such as 1.5 throws
				// NumberFormatException and ends in the 0 returned below.
				return Integer.valueOf(m.get(VYSTUP_PARAM).toString()).intValue();
			} else {
				log.error("Chyba pri volani funkce " + SPROC_NAME + " - vratila null!");
				return 0;
			}
		} catch (DataAccessException e) {
			log.error("Chyba pri volani funkce " + SPROC_NAME, e);
			return 0;
		} catch (NumberFormatException e) {
			log.error("Chyba pri prevodu vystupu z funkce " + SPROC_NAME + " na int: " + m.get(VYSTUP_PARAM), e);
			return 0;
		}
	}
	
}
