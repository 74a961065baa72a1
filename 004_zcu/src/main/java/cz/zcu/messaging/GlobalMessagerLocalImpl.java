/*
 * Keeps messages in memory in a static two-level map: the outer key is the session id, the inner
 * key is the private id (which receive looks up as pKey), with one Message per pair. Each send
 * after the first replaces the stored message and raises its counter. On receive, that counter is
 * compared with an Integer the caller's PortletSession stores under the same key, so a message is
 * handed out once per portlet session until a newer send. Both methods hold the lock on the shared
 * map.
 */
package cz.zcu.messaging;

import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletSession;

import org.apache.log4j.Logger;

public class GlobalMessagerLocalImpl implements GlobalMessager {
    
    // logger
    private static final Logger logger = Logger.getLogger(GlobalMessagerLocalImpl.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    
    /**
     * Shared by every instance in the JVM. Entries are only added or replaced here, never removed,
     * and each access synchronizes on this map.
     */
    static Map messages = new HashMap(300);
    
    
    public void sendMessage(Message pMessage, String pSessionId, String privateSessionId) {
        synchronized (messages) {
        
        if (!messages.containsKey(pSessionId)) {
            System.out.println("Pod timto loginem nejsou zatim zpravy: " + pSessionId);
            Map map = new HashMap(2);
            map.put(privateSessionId, pMessage);
            messages.put(pSessionId, map);
            System.out.println("Zprava vlozena: " + privateSessionId + ": " + pMessage);
        } else {
            Map zpravySession = (Map) messages.get(pSessionId);
            if (!zpravySession.containsKey(privateSessionId)) {
                System.out.println("Prvniz zprava vlozena: " + privateSessionId + ": " + pMessage);
                zpravySession.put(privateSessionId, pMessage);
            }
            else {
                Message ulozenaZprava = (Message) zpravySession.get(privateSessionId);
                // The replacing message takes the old counter plus one, so a stored 1 becomes 2
                // and sessions that last saw 1 will receive it. A first message for a key keeps
                // its own counter, 1 unless changed.
                pMessage.setCounter(ulozenaZprava.getCounter() + 1);
                zpravySession.put(privateSessionId, pMessage);
                System.out.println("Dalsi zprava vlozena: " + privateSessionId + ": " + pMessage);
                messages.put(pSessionId, zpravySession);
            }
        }
        }
    }
    
    public Message receiveMessage(String pSessionId, String pKey, PortletSession pPortletSession) {
        synchronized (messages) {
        
        
        if (!messages.containsKey(pSessionId)) {
            System.out.println("Pod timto loginem nejsou zpravy: " + pSessionId);
            return null;
        } else {
             Map zpravySession = (Map) messages.get(pSessionId);
             if (!zpravySession.containsKey(pKey)) {
                 System.out.println("Pod timto klicem nejsou zpravy: " + pKey);
                 return null;
             } else {
                 Message ulozenaZprava = (Message) zpravySession.get(pKey);
                 // A missing session attribute counts as 0. Any message whose counter is not 0,
                 // including a fresh one at 1, is therefore returned on a session's first read.
                 Object o = pPortletSession.getAttribute(pKey);
                 int cntPom = 0;
                 if (o != null) cntPom = ((Integer) o).intValue();
                 // Unequal counters mean a send this session has not yet seen. Storing the counter
                 // makes the next read of the same message return null.
                 if (cntPom != ulozenaZprava.getCounter()) {
                     cntPom = ulozenaZprava.getCounter();
                     pPortletSession.setAttribute(pKey, new Integer(cntPom));
                     return ulozenaZprava;
                 } else {                 
                     return null;
                 }
             
             }
        }
        }
    }
    
    
}
