package cz.zcu.stag.swingapp.messages;

/**
 * Rozhrani pro komponenty, do kterych se posilaji zpravy
 */
public interface MessageRecipient
{
	/**
	 * Hlavni metoda pro zachyceni zpravy
	 *
	 * @param message zachycena zprava
	 */
	public void messageReceived(GenericMessage message);

}
