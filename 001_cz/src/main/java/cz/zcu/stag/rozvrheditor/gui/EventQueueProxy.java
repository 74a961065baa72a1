/*
 * Event queue pushed onto the system queue when constructed, so AWT events posted afterwards are
 * dispatched through it. While the ignore flag is set, paint, mouse and key events are dropped and
 * all other events pass through. Exceptions thrown during dispatch are logged with the event's
 * class and text and are not rethrown.
 */
package cz.zcu.stag.rozvrheditor.gui;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.PaintEvent;

import org.apache.log4j.Logger;

public class EventQueueProxy extends EventQueue {
    private static final Logger logger = Logger.getLogger(EventQueueProxy.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private boolean ignoreAllPaintEvents = false;

	public EventQueueProxy() {
        EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        // push places this queue in front of the current one; each new instance pushes again on
        // top of the last.
        queue.push(this);
    }

    public synchronized boolean isIgnoreAllPaintEvents() {
        return ignoreAllPaintEvents;
    }

    public synchronized void nastavIgnoreAllEvents(boolean ignoreAllEvents) {
        this.ignoreAllPaintEvents = ignoreAllEvents;
    }

    @Override
    protected void dispatchEvent(AWTEvent event) {
        try {
            if (ignoreAllPaintEvents) {
                // udalosti kresleni, mysi a klavesnice se zahazuji
                if (!(event instanceof PaintEvent) && !(event instanceof MouseEvent) && !(event instanceof KeyEvent))
                    super.dispatchEvent(event);
            } else
                super.dispatchEvent(event);
        } catch (Exception e) {
            logger.error("Chyba pri zpracovani AWT udalosti: " + event.getClass().getName() + ", " + event.toString(), e);
        }
    }
}
