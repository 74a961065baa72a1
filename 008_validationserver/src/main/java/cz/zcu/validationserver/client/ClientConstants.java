package cz.zcu.validationserver.client;

import java.net.URI;
import java.net.URL;

/**
 * The Class ClientConstants. Some useful constants.
 */
public abstract class ClientConstants {

	/** The URI of the old RMI validation server.
	 * Old RMI access.
	 */
	public static URI OLD_ZCU_RMI_VS_URL;
	
	/**
	 * URL of the default validation webservice.
	 */
	public static URL DEFAULT_WS_ZCU_VS_URL;
	
	/** The URL of the testing validation webservice. */
	public static URL TESTING_WS_ZCU_VS_URL;
	
	static {
		try {
			OLD_ZCU_RMI_VS_URL = new URI("rmi://rmi.service.example:1099/VS2");
			DEFAULT_WS_ZCU_VS_URL = new URL("http://ws.service.example/vs/ws");
			TESTING_WS_ZCU_VS_URL = new URL("http://ws-test.service.example/vs/ws");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
}
