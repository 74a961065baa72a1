/*
 * Implements LoginTicketDAO over the inherited JdbcTemplate, which must be set before any call.
 * Ticket creation and WS link creation go to stored-procedure wrappers, each built on first use
 * and then reused by this instance. The login lookup runs the SQL held in
 * SQL_GET_LOGIN_BY_WS_LINK, with oblast and wsLink as its two positional arguments.
 */
package cz.zcu.stag.dao.users;

import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcDaoSupport;

public class LoginTicketDAOImpl extends NamedParameterJdbcDaoSupport
		implements LoginTicketDAO {

	private VytvorLoginTicketStoredProcedure vytvorLoginTicketStoredProcedure;

	private GetWsLinkStoredProcedure getWsLinkStoredProcedure;

	/**
	 * This holds the query text that getLoginByWsLink runs. It must be assigned before that call,
	 * and the query should yield one row with one string column.
	 */
	public static String SQL_GET_LOGIN_BY_WS_LINK;
	
	
	/**
	 * Neni Spring bean, jinak by bylo treba nasadit @Scope(value =
	 * ConfigurableBeanFactory.SCOPE_PROTOTYPE)
	 */
	private VytvorLoginTicketStoredProcedure getVytvorLoginTicketStoredProcedure() {
		// The wrapper is created and compiled on the first call and kept in the field, so later
		// calls skip declaring and compiling the parameters again.
		if (vytvorLoginTicketStoredProcedure == null) {
			vytvorLoginTicketStoredProcedure = new VytvorLoginTicketStoredProcedure(getJdbcTemplate());
		}
		return vytvorLoginTicketStoredProcedure;
	}

	private GetWsLinkStoredProcedure getGetWsLinkStoredProcedure() {
		if (getWsLinkStoredProcedure == null) {
			getWsLinkStoredProcedure = new GetWsLinkStoredProcedure(getJdbcTemplate());
		}
		return getWsLinkStoredProcedure;
	}

	@Override
	public String vytvorLoginTicketProUzivatele(String stagUserName) {
		return getVytvorLoginTicketStoredProcedure().execute(stagUserName);
	}

	@Override
	public String vytvorWsLink(String oblast, String login, boolean vzdyVytvoritNovy) {
		return getGetWsLinkStoredProcedure().execute(oblast, login, vzdyVytvoritNovy);
	}

	@Override
	public String getLoginByWsLink(String oblast, String wsLink) {
		try {
			// queryForObject needs exactly one row. If more than one row comes back, it throws
			// IncorrectResultSizeDataAccessException, which this method does not catch.
			return getJdbcTemplate().queryForObject(SQL_GET_LOGIN_BY_WS_LINK, String.class, oblast, wsLink);
		} catch (EmptyResultDataAccessException e) {
			// When no row is found, the method returns null, as the interface promises for an
			// unknown link.
			return null;
		}
	}
}
