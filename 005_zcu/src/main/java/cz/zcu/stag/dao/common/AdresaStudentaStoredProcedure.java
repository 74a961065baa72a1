/*
 * Calls the database function FN_ADRESA_STUDENTA through Spring's StoredProcedure and returns its
 * VARCHAR result as a Java string. The constructor declares the call signature once and compiles
 * it. execute then fills an input map keyed by the declared names, runs the call and reads the
 * result stored under VYSTUP_PARAM, turning every failure into an empty string.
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

class AdresaStudentaStoredProcedure extends StoredProcedure {

private static final Logger log = Logger.getLogger(AdresaStudentaStoredProcedure.class);
private static final boolean isDebugEnabled = log.isDebugEnabled();

	private static final String SPROC_NAME = "FN_ADRESA_STUDENTA";
	private static final String P_OS_CISLO = "P_OS_CISLO";
	private static final String P_CO_VRATIT = "P_CO_VRATIT";
	private static final String P_PRIORITA = "P_PRIORITA";
	public static final String VYSTUP_PARAM = "vystup";
	
	@SuppressWarnings("unchecked")
	public AdresaStudentaStoredProcedure(DataSource datasource) {
		super(datasource, SPROC_NAME);
		// As a function call, the return value binds to the first declared parameter, so the out
		// parameter must stay declared before the three inputs.
		setFunction(true);
		declareParameter(new SqlOutParameter(VYSTUP_PARAM, Types.VARCHAR));
		declareParameter(new SqlParameter(P_OS_CISLO, Types.VARCHAR));
		declareParameter(new SqlParameter(P_CO_VRATIT, Types.VARCHAR));
		declareParameter(new SqlParameter(P_PRIORITA, Types.VARCHAR));
		compile();
	}

	@SuppressWarnings("unchecked")
	public String execute(String osCislo, String coVratit, String priorita) {
		// Keys must match the declared parameter names; unlike the check wrappers, empty strings
		// are passed on as they are, not mapped to null.
		Map input = new HashMap();
		input.put(P_OS_CISLO, osCislo);
		input.put(P_CO_VRATIT, coVratit);
		input.put(P_PRIORITA, priorita);
		Map m = null;
		try {
			m = super.execute(input);
			if ((m != null) && (m.get(VYSTUP_PARAM) != null)) {
				return m.get(VYSTUP_PARAM).toString();
			} else {
				log.error("Chyba pri volani funkce " + SPROC_NAME + " - vratila null!");
				// Callers cannot tell a null result from a failed call, because both give the
				// empty string.
				return "";
			}
		} catch (DataAccessException e) {
			log.error("Chyba pri volani funkce " + SPROC_NAME, e);
			return "";
		}
	}
	
}
