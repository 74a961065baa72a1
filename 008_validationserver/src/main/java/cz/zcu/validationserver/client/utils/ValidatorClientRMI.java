package cz.zcu.validationserver.client.utils;

import cz.zcu.validationserver.CustomParameterConstants;
import cz.zcu.validationserver.ValidationInput;
import cz.zcu.validationserver.ValidationResult;
import cz.zcu.validationserver.rmi.ValidationServerRMI;

import java.net.URI;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Iterator;
import java.util.Map;

/**
 * The Class ValidatorClientRMI. This class contains some simple methods helpful
 * to call a validator on a given URL. During this call, Java RMI stack is used.
 */
public class ValidatorClientRMI {

	/** Textual names of predefined results. */
	public static final String[] VR_TEXT = new String[] { // 
	"Rezervovano",//
			"Rezervovano",//
			"OK",//
			"Chyba serveru",//
			"Chyba kompilace",//
			"Chyba pri behu",//
			"Spatne vysledky",//
			"Vyprseni casu (timeout)",//
			"Spatna validacni domena",// 
			"Spatny vstup serveru", //
			"Chyba pri validaci", //
			"Pouziti nepovolene funkce/tridy" //
	};

	/**
	 * Call validator using RMI and print information about the result.
	 * 
	 * @param serverRmiAddress
	 *            the URL of remote RMI service
	 * @param validationInput
	 *            the validation input
	 * @param printDetails
	 *            the print details
	 * @return the Validation result
	 */
	public static ValidationResult validateAndPrintInfo(URI serverRmiAddress,
			ValidationInput validationInput, boolean printDetails) {
		try {
			ValidationResult res = validate(serverRmiAddress, validationInput);
			if (res == null) {
				return null;
			} else {
				System.out.println("Vysledek validace: "
						+ VR_TEXT[res.getValidationResult()]);
				if ((res.getCustomResultMap() != null) && res.getCustomResultMap().containsKey("result_url")) {
					System.out.println("URL s informacemi: "
							+ res.getCustomResultMap().get("result_url"));
				}
				if (printDetails) {
					if ((res.getCustomResultMap() != null) && res.getCustomResultMap()
							.containsKey(CustomParameterConstants.OUT_RESULT_TEXT)) {
						System.out.println("Detailni informace: "
								+ res.getCustomResultMap().get(
										CustomParameterConstants.OUT_RESULT_TEXT));
					}
					if (res.getCustomResultMap() != null) {
						System.out.print("CustomMap s informacemi: ");
						for (Iterator it = res.getCustomResultMap().entrySet().iterator(); it.hasNext();) {
							Map.Entry e = (Map.Entry) it.next();
							if (!e.getKey().equals(CustomParameterConstants.OUT_RESULT_URL) && !e.getKey().equals(CustomParameterConstants.OUT_RESULT_TEXT)) {
								System.out.print(e.getKey() + "="
										+ e.getValue() + ", ");
							}
						}
						System.out.println();
					}
				}
				return res;
			}
		} catch (Exception e1) {
			System.out.println("CHYBA: " + e1.getMessage());
			e1.printStackTrace();
			return null;
		}
	}

	/**
	 * Call the validatton using RMI.
	 * 
	 * @param serverRmiAddress
	 *            the URL of remote RMI service
	 * @param validationInput
	 *            the validation input
	 * @return the validation result
	 * @throws Exception
	 *             the exception
	 */
	public static ValidationResult validate(URI serverRmiAddress,
			ValidationInput validationInput) throws Exception {
		String host = serverRmiAddress.getHost();
		int port = serverRmiAddress.getPort();
		String path = serverRmiAddress.getPath();
		if ((path != null) && path.startsWith("/")) {
			path = path.substring(1);
		}
		Registry registry = LocateRegistry.getRegistry(host, port);
		ValidationServerRMI stub = (ValidationServerRMI) registry.lookup(path);
		ValidationResult response = stub.validate(validationInput);
		return response;

	}

	/**
	 * Reload domain using RMI.
	 *
	 * @param serverRmiAddress the URL of remote RMI service
	 * @param name the name
	 * @param password the password
	 * @return true, if successful
	 * @throws Exception the exception
	 */
	public static boolean reloadDomain(URI serverRmiAddress, String name, String password) throws Exception {
		String host = serverRmiAddress.getHost();
		int port = serverRmiAddress.getPort();
		String path = serverRmiAddress.getPath();
		if ((path != null) && path.startsWith("/")) {
			path = path.substring(1);
		}
		Registry registry = LocateRegistry.getRegistry(host, port);
		ValidationServerRMI stub = (ValidationServerRMI) registry.lookup(path);
		return stub.reloadDomain(name, password);
	}

}
