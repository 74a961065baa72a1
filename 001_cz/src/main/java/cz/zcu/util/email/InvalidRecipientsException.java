/*
 * Checked exception that holds the undeliverable addresses as one string; the message adds a fixed
 * Czech prefix, while the getter returns the bare string.
 */
package cz.zcu.util.email;

import cz.zcu.util.common.SilentException;

public class InvalidRecipientsException extends Exception implements SilentException {

	private String invalidAdresses;
	
	public InvalidRecipientsException(String invalidAdresses) {
		super("Email se nepodarilo odeslat na tyto adresy: " + invalidAdresses);
		this.invalidAdresses = invalidAdresses;
	}

	public String getInvalidAdresses() {
		return invalidAdresses;
	}

}
