package cz.zcu.stag.dao.users;

/**
 * When vytvorWsLink gets false, it may hand back an existing link rather than a new one.
 */
public interface LoginTicketDAO {

	/**
	 * Vytvori login ticket pro uzivatele.
	 */
	public String vytvorLoginTicketProUzivatele(String stagUserName);

	/**
	 * Vrati WS link (ticket) pro uzivatele; pri vzdyVytvoritNovy se vytvori novy.
	 */
	public String vytvorWsLink(String oblast, String login, boolean vzdyVytvoritNovy);
	
	/**
	 * Vrati login uzivatele podle WS linku, nebo null, neni-li nalezen.
	 */
	public String getLoginByWsLink(String oblast, String wsLink);
}
