package cz.zcu.stag.swingapp.messages;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Rozesilac zprav. Zpravy jsou ukladany do fronty a pokud neni posilani pauznuto, jsou v EDT
 * rozeslany vsem registrovanym prijemcum. Prijemci jsou drzeni pres slabe reference.
 */
public class MessageSender
{
	private static final Logger logger = Logger.getLogger(MessageSender.class);
	@SuppressWarnings({ "FieldCanBeLocal" })
	private static final boolean isDebugEnabled = logger.isDebugEnabled();
	/**
	 * Weak references let recipients be garbage collected without being removed; emptied
	 * references stay in the set and are skipped when sending.
	 */
	private final Set<WeakReference<MessageRecipient>> recipients = new LinkedHashSet<>();
	private final ConcurrentLinkedQueue<GenericMessage> sendQueue = new ConcurrentLinkedQueue<>();
	private Object sendQueueLock = new Object();
	private boolean posilaniNaplanovano = false;
	private boolean posilaniPauznuto = false;

	private static MessageSender instance = null;

	public static MessageSender getInstance()
	{
		// The lazy creation is not synchronized, so the first call is expected from one thread
		// only.
		if (instance == null)
			instance = new MessageSender();
		return instance;
	}

	/** Singleton, viz getInstance*/
	protected MessageSender()
	{
	}

	/**
	 * Pauznutim se pozastavi zasilani zprav; zpravy se hromadi ve fronte a rozeslou se az po
	 * odpauznuti.
	 *
	 * @param posilaniPauznuto
	 * @return puvodni hodnota priznaku pauznuti - slouzi pro zpetne obnoveni stavu
	 */
	public synchronized boolean setPosilaniPauznuto(boolean posilaniPauznuto)
	{
		boolean backup = this.posilaniPauznuto;
		// Setting the same value does nothing, so resuming while already running schedules no
		// extra send.
		if (this.posilaniPauznuto == posilaniPauznuto)
			return backup;
		this.posilaniPauznuto = posilaniPauznuto;
		if (!this.posilaniPauznuto)
			this.internalSendMessages();//pri odpauznuti se rozeslou nahromadene zpravy

		return backup;
	}

	public synchronized boolean isPosilaniPauznuto()
	{
		return posilaniPauznuto;
	}

	public boolean addRecipient(MessageRecipient messageRecipient)
	{
		if (messageRecipient == null)
			return false;

		synchronized (recipients)
		{
			for (WeakReference<MessageRecipient> recipient : recipients)
			{
				// Compares by identity, so the same recipient cannot be registered twice.
				if (messageRecipient == recipient.get())
					return false;
			}

			return recipients.add(new WeakReference<>(messageRecipient));
		}
	}

	public void removeRecipient(MessageRecipient messageRecipient)
	{
		if (messageRecipient == null)
			return;

		synchronized (recipients)
		{
			Iterator<WeakReference<MessageRecipient>> iterator = recipients.iterator();
			while (iterator.hasNext())
			{
				if (iterator.next().get() == messageRecipient)
					iterator.remove();
			}
		}
	}

	public void init()
	{
	}

	public void autoInitRecipients(ConfigurableApplicationContext applicationContext)
	{
		Map map = applicationContext.getBeansOfType(MessageRecipient.class);

		for (Object bean : map.values())
			this.addRecipient((MessageRecipient) bean);
	}

	public void sendMessage(GenericMessage message)
	{
		// Uses the message's equals, so an equal message still waiting in the queue is dropped
		// rather than sent twice.
		if (this.sendQueue.contains(message))
			return; //tento message uz je ve fronte

		this.sendQueue.add(message);
		this.internalSendMessages();
	}

	private void internalSendMessages()
	{
		// At most one send is scheduled on the EDT at a time; later messages join the queue and
		// are delivered by that same run.
		if (this.posilaniNaplanovano)
			return;

		this.posilaniNaplanovano = true;
		SwingUtilities.invokeLater(this.internalSender);
	}

	private final Runnable internalSender = new Runnable()
	{
		@Override
		public void run()
		{
			// The flag is cleared first, so a message sent during delivery schedules a new run.
			posilaniNaplanovano = false;
			// While paused, messages stay in the queue until setPosilaniPauznuto(false) schedules
			// sending again.
			if (isPosilaniPauznuto())
				return;

			Set<WeakReference<MessageRecipient>> foo; //kvuli concurrent modification exception
			while (!sendQueue.isEmpty())
			{
				GenericMessage message = sendQueue.poll();
				if (message == null)
					return;

				// Copying the recipients lets a recipient add or remove recipients while it
				// handles a message.
				foo = new LinkedHashSet<>(recipients);
				for (WeakReference<MessageRecipient> r : foo)
				{
					// get() is called twice, so the recipient can be collected between the check
					// and the call.
					if (r.get() != null)//prijemce jiz mohl byt uvolnen
						r.get().messageReceived(message);
				}
			}
		}
	};
}
