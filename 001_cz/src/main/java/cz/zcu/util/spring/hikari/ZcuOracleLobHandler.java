/*
 * Provides one lazily created DefaultLobHandler that adds no behaviour; the private constructor
 * leaves getInstance as the only way to obtain it.
 */
package cz.zcu.util.spring.hikari;

import org.springframework.jdbc.support.lob.DefaultLobHandler;

public class ZcuOracleLobHandler extends DefaultLobHandler {
	
	private static ZcuOracleLobHandler INSTANCE = null;

	public static ZcuOracleLobHandler getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ZcuOracleLobHandler();
		}
		return INSTANCE;
	}
	
	private ZcuOracleLobHandler() {
		
	}
}
