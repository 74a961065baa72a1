/*
 * Sends a Message under a session id and key, and receives it through a portlet session.
 */
package cz.zcu.messaging;

import javax.portlet.PortletSession;

public interface GlobalMessager {

	Message receiveMessage(String pSessionId, String pKey, PortletSession pPortletSession);
	
	void sendMessage(Message message, String pSessionId, String privateSessionId);
	
}
