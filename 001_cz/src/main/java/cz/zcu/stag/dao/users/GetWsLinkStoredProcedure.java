/*
 * Calls the database procedure PG_LOGIN_TICKETS.get_ws_link through a Spring StoredProcedure
 * object. The constructor declares three inputs and one output and then compiles the call. execute
 * fills the inputs by name, runs the call and returns the ticket output as a String.
 */
package cz.zcu.stag.dao.users;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

/**
 * Vola PG_LOGIN_TICKETS.get_ws_link a vraci ticket (WS link) pro uzivatele.
 */
public class GetWsLinkStoredProcedure extends StoredProcedure {
	private static final String SPROC_NAME = "PG_LOGIN_TICKETS.get_ws_link";

	private static final String P_OBLAST_PARAM = "p_oblast";
	private static final String P_LOGIN_PARAM = "p_login";
	private static final String P_VYROBIT_NOVY_PARAM = "p_vyrobit_novy";

	private static final String P_TICKET_OUT_PARAM = "p_ticket";

	public GetWsLinkStoredProcedure(JdbcTemplate jdbcTemplate) {
		super(jdbcTemplate, SPROC_NAME);
		declareParameter(new SqlParameter(P_OBLAST_PARAM, Types.VARCHAR));
		declareParameter(new SqlParameter(P_LOGIN_PARAM, Types.VARCHAR));
		// The flag goes to the database as a NUMERIC value, because execute turns the boolean into
		// 1 or 0.
		declareParameter(new SqlParameter(P_VYROBIT_NOVY_PARAM, Types.NUMERIC));
		declareParameter(new SqlOutParameter(P_TICKET_OUT_PARAM, Types.VARCHAR));
		// compile() locks the parameter list, so every declareParameter call has to come before
		// it.
		compile();
	}

	@SuppressWarnings("unchecked")
	public String execute(
			String oblast, 
			String login,
			boolean vyrobitVzdyNovy) {
		
		Map<String, Object> in = new HashMap<String, Object>();
		in.put(P_OBLAST_PARAM, oblast);
		in.put(P_LOGIN_PARAM, login);
		// A true argument is sent as 1 and a false one as 0, which matches the NUMERIC type
		// declared for this parameter.
		in.put(P_VYROBIT_NOVY_PARAM, vyrobitVzdyNovy ? 1 : 0);

		Map<String, Object> results = super.execute(in);

		// A null result map gives null instead of a NullPointerException. Otherwise the p_ticket
		// value is cast to String, and that value may itself be null.
		return results == null ? null : (String) results.get(P_TICKET_OUT_PARAM);
	}
}
