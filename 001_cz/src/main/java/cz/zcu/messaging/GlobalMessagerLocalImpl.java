package cz.zcu.messaging;

import java.util.HashMap;
import java.util.Map;

import javax.portlet.PortletSession;

import org.apache.log4j.Logger;

/**
 * Implementace (singleton) pro posílání zpráv mezi portlety. Ukládá se mapa map do PA.
 * Tahle implementace slouží pro single-serverové řešení.
 *
 * Ke každému loginu máme přiřazeno několik zpráv
 */
public class GlobalMessagerLocalImpl implements GlobalMessager {

    private static final Logger logger = Logger.getLogger(GlobalMessagerLocalImpl.class);

    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    /**
     * Static map of login to a map of messageType to Message, held in one JVM only. Access is
     * synchronized on this map.
     */
    static Map messages = new HashMap(300);

    /**
     *
     * @param message objekt zpravy, ktery obsahuje hodnotu zpravy a pocitadlo
     * @param login prijemce zpravy
     * @param messageType typ zpravy
     */
    public void sendMessage(Message message, String login, String messageType){
        synchronized (messages) {

        if(!messages.containsKey(login)){
            System.out.println("Pod timto loginem nejsou zatim zpravy: " + login);

            //nemapovali jsme ziadnu zpravu. mame ulozit jen tuto
            Map zpravyUzivatele = new HashMap(2);

            //pridame zpravu
            zpravyUzivatele.put(messageType, message);
            messages.put(login, zpravyUzivatele);

            System.out.println("Zprava vlozena: " + messageType + ": " + message);

        } else {
            //kontrola jestli jsme v mape jiz zpravu stejneho typu nemapovali
            Map zpravyUzivatele = (Map)messages.get(login);
            if(!zpravyUzivatele.containsKey(messageType)){
                System.out.println("Prvniz zprava vlozena: " + messageType + ": " + message);

                zpravyUzivatele.put(messageType, message);
            } else {
                Message ulozenaZprava = (Message)zpravyUzivatele.get(messageType);
                // Replacing a message stores the new object with the previous counter plus one, so
                // readers can detect the change. For example, 1 becomes 2.
                message.setCounter(ulozenaZprava.getCounter()+1);

                zpravyUzivatele.put(messageType, message);

                System.out.println("Dalsi zprava vlozena: " + messageType + ": " + message);

                // Not needed, because zpravyUzivatele is already the mapped instance; the put only
                // stores the same map again.
                messages.put(login, zpravyUzivatele);
            }
        }
        }
    }

    /**
     *
     * @param login prijemce zpravy
     * @param messageType typ zpravy
     * @param portletSession session, ve ktere se uchovava pocitadlo naposledy prectene zpravy
     * @return vraci pro zadany login a typ zpravu, pokud zprava neexistuje nebo uz byla prectena, tak vraci null
     */
    public Message receiveMessage(String login, String messageType, PortletSession portletSession) {
        synchronized (messages) {
        if(!messages.containsKey(login)){
            System.out.println("Pod timto loginem nejsou zpravy: " + login);
            return null;
        }

        Message message = null;
        Map zpravyUzivatele = (Map)messages.get(login);
        if(!zpravyUzivatele.containsKey(messageType)){
            System.out.println("Pod timto klicem nejsou zpravy: " + messageType);
            return null;
        }

        Message ulozenaZprava = (Message)zpravyUzivatele.get(messageType);

        // The session stores, under the messageType key, the counter of the last message this
        // session read.
        Object oCounter = portletSession.getAttribute(messageType);

        // With no stored counter the session counts as 0, while new messages start at 1, so the
        // first read always delivers.
        int clientCounter = 0;
        if(oCounter != null)
            clientCounter = (Integer)oCounter;

        int serverCounter = ulozenaZprava.getCounter();
        // Each message is returned once per session per counter value; after that, null comes back
        // until the sender changes it.
        if(clientCounter != serverCounter){
            message = ulozenaZprava;
            portletSession.setAttribute(messageType, new Integer(serverCounter));
        }

        return message;
        }
    }
}
