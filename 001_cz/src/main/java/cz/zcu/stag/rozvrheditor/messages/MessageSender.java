package cz.zcu.stag.rozvrheditor.messages;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

/**
 * MessageSender zajistuje odesilani zprav prihlasenym recipientum.
 * 
 */
public class MessageSender implements  ApplicationContextAware
{
    /** Logger */
    private static final Logger logger = Logger.getLogger(MessageSender.class);
    /**
     * Read once when the class loads; later changes to the log level are not seen through this
     * flag.
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();
    
    /** Registrovani recipienti. Poradi je poradi, ve kterem jsou predavany zpravy. */
    private final ArrayList<MessageRecipient> recipients = new ArrayList<MessageRecipient>();
    /** Fronta nevyrizenych zprav */
    private final ConcurrentLinkedQueue<RozvrhMessage> sendQueue = new ConcurrentLinkedQueue<RozvrhMessage>();
    private Object sendQueueLock = new Object(); 
    /** Priznak naplanovaneho zpracovani fronty - vyresetuje se pri zpracovani fronty */
    private boolean posilaniNaplanovano = false;
    /** Pokud je true, jakakoli prichozi zprava se zaradi pouze do fronty */
    private boolean posilaniPauznuto = false;

    
    /** Instance pro singleton pattern */
    private static MessageSender instance = null;
    
    /** Application context pro automaticke nastaveni MessageRecipientu */
    private ApplicationContext applicationContext;




	/**
     * Factory metoda pro ziskani instance singletonu.
     * 
     * @return instance singletonu
     */
    public static MessageSender getInstance()
    {
        if(instance == null)
        {
            instance = new MessageSender();
        }
        return instance;
    }
    
    /**
     * Prevence instantiace.
     *
     */
    protected MessageSender()
    {
    }
    
    /**
     * Nastavi novou hodnotu promenne posilaniPauznuto a vrati puvodni.
     * NAVIC pokud je parametr false a pred tim bylo true, planuje
     * odeslani zprav.
     *
     * @param posilaniPauznuto Novy stav posilaniPauznuto
     * @return Puvodni hodnota posilaniPauznuto
     */
    public synchronized boolean setPosilaniPauznuto(boolean posilaniPauznuto)
    {
        boolean backup = this.posilaniPauznuto;
        // Setting the same value again does nothing, so only a real unpause schedules delivery.
        // The old value is returned so a caller can restore it.
        if(this.posilaniPauznuto == posilaniPauznuto) return backup;
        this.posilaniPauznuto = posilaniPauznuto;
        if(!this.posilaniPauznuto)
        {
            // Messages queued during the pause are delivered by the run scheduled here.
            internalSendMessages();
        }
        return backup;
    }
    
    /**
     * @return posilaniPauznuto
     */
    public synchronized boolean isPosilaniPauznuto()
    {
        return posilaniPauznuto;
    }

    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException
	{
		this.applicationContext = applicationContext;
	}

    /**
     * Prida zadaneho recipienta
     * 
     * @param messageRecipient
     * @return the same as {@link ArrayList#add(Object)}
     */
    public boolean addRecipient(MessageRecipient messageRecipient)
    {
        // No duplicate check, so a recipient added twice gets every message twice.
        return recipients.add(messageRecipient);
    }

    /**
     * Odstrani recipienta na zadanem indexu
     * 
     * @param index
     * @return odstraneny recipient
     */
    public MessageRecipient removeRecipient(int index)
    {
        // Indexes follow the order of adding; removing one shifts the later recipients down.
        return recipients.remove(index);
    }
    
    public void init()
	{
	}

    /**
     * Metoda, ktera v instanci kontextu vyhleda vsechny beany implementujici
     * {@link MessageRecipient} a automaticky je prida.
     * 
     */
    public void autoInitRecipients()
    {
        // The application context must be set first; each call adds all matching beans again.
        Map map = applicationContext.getBeansOfType(MessageRecipient.class);
        for (Object bean : map.values())
        {
            addRecipient((MessageRecipient)bean);
        }
    }


    /**
     * Zaradi zpravu k odeslani
     * 
     * @param message posilana zprava
     */
    public void sendMessage(RozvrhMessage message)
    {
        // Pokud uz existuje zprava ve fronte, neposilam dal
        if(sendQueue.contains(message)) return;
        // Vlozim zpravu na konec fronty a naplanuji zpracovani fronty
        sendQueue.add(message);
        // The duplicate check only covers messages still waiting; once delivered, an equal message
        // is queued again.
        internalSendMessages();
    }

    /**
     * Naplanuje odeslani zprav, pokud jeste neni naplanovano.
     * 
     */
    private void internalSendMessages()
    {
        // The flag keeps at most one runner queued on the Swing event thread, however many
        // messages arrive before it runs.
        if(posilaniNaplanovano) return;
        posilaniNaplanovano = true;
        SwingUtilities.invokeLater(internalSender);
    }
    
    
    /**
     * pole Runnable zajisti ze odeslani zprav je asynchronni
     */
    private final Runnable internalSender = new Runnable()
    {
        @Override
        public void run()
        {
            // Cleared first, so a message sent after this point schedules a fresh run even if the
            // loop below misses it.
            posilaniNaplanovano = false;
            // While paused the queue is left intact; unpausing schedules it again.
            if(isPosilaniPauznuto()) return;
            while(!sendQueue.isEmpty()) // TODO synchro???
            {
                RozvrhMessage message = sendQueue.poll();
                if(message == null) return; // Nemelo by nikdy nastat - kontrola je kvuli poslednimu ze zpracovavajicich threadu
                // Recipients get each message in the order they were added; an exception from one
                // is logged and the rest still get the message.
                for(int i=0; i< recipients.size(); i++)
                {
                    try
                    {
                        recipients.get(i).messageReceived(message);
                    }
                    catch (Exception e)
                    {
                        logger.error("Chyba pri zpracovani zpravy. "+
                                "Zprava: "+message.getClass().getName()+", recipient: "+
                                recipients.get(i).getClass().getName(), e);
                    }
                }
            }
        }
    }; 
}
