/*
 * Calls the stored procedure PG_LOGIN_TICKETS.generuj_ticket_uzivatele. The constructor declares a
 * VARCHAR username input and a VARCHAR ticket output, then compiles. execute(username) runs the
 * procedure and returns the ticket.
 */
package cz.zcu.stag.dao.users;

import java.sql.Types;
import java.util.HashMap;
import java.util.Map;

import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.object.StoredProcedure;

public class VytvorLoginTicketStoredProcedure extends StoredProcedure {
	
	private static final String SPROC_NAME = "PG_LOGIN_TICKETS.generuj_ticket_uzivatele";
	private static final String P_USERNAME_PARAM = "p_username";
	private static final String P_TICKET_OUT_PARAM = "p_ticket";
	
    public VytvorLoginTicketStoredProcedure(JdbcTemplate jdbcTemplate) {
        super(jdbcTemplate, SPROC_NAME);
        
        declareParameter(new SqlParameter(P_USERNAME_PARAM, Types.VARCHAR));
        declareParameter(new SqlOutParameter(P_TICKET_OUT_PARAM, Types.VARCHAR));
        
        // Parameters must be declared before compile, which fixes the call shape for every later
        // execute.
        compile();
    }
    
    public String execute(String username) {
        Map<String, Object> inputs = new HashMap<String, Object>();
        
        inputs.put(P_USERNAME_PARAM, username);
        Map results = super.execute(inputs);
        
        // A null result map yields null instead of a ticket.
        return results==null ? null : ((String) results.get(P_TICKET_OUT_PARAM));
    }
}
