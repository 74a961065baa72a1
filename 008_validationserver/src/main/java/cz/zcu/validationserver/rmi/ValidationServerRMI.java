package cz.zcu.validationserver.rmi;

import cz.zcu.validationserver.ValidationInput;
import cz.zcu.validationserver.ValidationResult;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The RMI interface of the validation server. The server registers its implementation in an RMI registry under
 * a name; clients (see ValidatorClientRMI) look it up by the path of the server URL.
 */
public interface ValidationServerRMI extends Remote {

	/**
	 * Validates the given input.
	 *
	 * @param validationInput the validation input (validated file, validation domain, custom parameters)
	 * @return the validation result
	 * @throws RemoteException the remote call failed
	 */
	public ValidationResult validate(ValidationInput validationInput) throws RemoteException;

	/**
	 * Reloads the configuration of the validation domain with the given name.
	 *
	 * @param name the name of the validation domain
	 * @param password the password authorising the reload
	 * @return true, if the domain was reloaded
	 * @throws RemoteException the remote call failed
	 */
	public boolean reloadDomain(String name, String password) throws RemoteException;
}
