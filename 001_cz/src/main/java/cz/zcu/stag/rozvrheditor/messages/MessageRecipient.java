package cz.zcu.stag.rozvrheditor.messages;

/**
 * Rozhrani pro vsechny prijemce zprav.
 */
public interface MessageRecipient {

	/**
	 * Tato metoda se vola, kdyz MessageSender rozesila zpravu registrovanym
	 * prijemcum.
	 * 
	 * @param message
	 *            realne zaslana zprava
	 */
	void messageReceived(RozvrhMessage message);
}
