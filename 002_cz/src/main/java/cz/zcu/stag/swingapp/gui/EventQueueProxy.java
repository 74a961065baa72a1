/*
 * Intercepts every AWT event in the application by pushing itself onto the system event queue, so
 * all later events pass through its dispatchEvent. A synchronized flag lets callers suppress
 * paint, mouse and key events while other events keep flowing. Any exception thrown during
 * dispatch is turned into a Zprava by CommonUtils and shown to the user. For errors that carry a
 * cause, the user may add a description, which is logged together with the exception.
 */
package cz.zcu.stag.swingapp.gui;

import cz.zcu.portlets.session.Zprava;
import cz.zcu.stag.swingapp.main.Application;
import cz.zcu.util.common.CommonUtils;
import cz.zcu.util.common.Loggable;
import cz.zcu.util.common.StringLoggable;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.PaintEvent;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.apache.log4j.Logger;

public class EventQueueProxy extends EventQueue {
    private static final Logger logger = Logger.getLogger(EventQueueProxy.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private boolean ignoreAllPaintEvents = false;

    /**
     * From here on, events already pending and all new ones are dispatched through this instance.
     */
    public EventQueueProxy() {
        EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        queue.push(this);
    }

    public synchronized boolean isIgnoreAllPaintEvents() {
        return ignoreAllPaintEvents;
    }

    public synchronized void nastavIgnoreAllEvents(boolean ignoreAllEvents) {
        ignoreAllPaintEvents = ignoreAllEvents;
    }

    /**
     * When the flag is set, paint, mouse and key events are dropped rather than deferred, so they
     * are never delivered later; all other event types are still dispatched.
     */
    protected void dispatchEvent(AWTEvent event) {
        try {
            if (!ignoreAllPaintEvents) {
                super.dispatchEvent(event);
            } else if (!(event instanceof PaintEvent) && !(event instanceof MouseEvent) && !(event instanceof KeyEvent)) {
                super.dispatchEvent(event);
            }
        } catch (Exception e) {
            // An empty Loggable array logs the exception alone; the returned Zprava supplies the
            // dialog's text, title and icon.
            Zprava z = CommonUtils.logException(e, logger, new Loggable[0]);
            JOptionPane.showMessageDialog(null, z, processTitle(z), processTypZpravy(z));
            // Only errors that carry a cause get the second dialog, where the user can type a
            // description into the text area before confirming.
            if (z.getTyp() == Zprava.TYP_ZPRAVY_CHYBA && z.getPricina() != null) {
                JTextArea textArea = new JTextArea();
                JPanel pnl = new JPanel(new BorderLayout());
                pnl.setMaximumSize(new Dimension(600, 500));
                pnl.setPreferredSize(new Dimension(450, 250));
                StringBuilder hlaska = new StringBuilder();
                hlaska.append("<html><body><p>").append(Application.getResourceInfoString("common.HlaseniChyb.doslo.k.chybe")).append("</p>");
                hlaska.append("<p><p>").append(Application.getResourceInfoString("common.HlaseniChyb.info1")).append("</p>");
                hlaska.append("<p><p><b>").append(Application.getResourceInfoString("common.HlaseniChyb.popis")).append("</b></p>");
                pnl.add(new JLabel(hlaska.toString()), BorderLayout.NORTH);
                pnl.add(textArea, BorderLayout.CENTER);
                if (JOptionPane.showConfirmDialog(null, pnl, processTitle(z), JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
                    BufferedImage image = null;
                    try {

                        // Capture the screen shot of the area of the screen defined by the rectangle
                        Rectangle virtualBounds = new Rectangle();
                        GraphicsEnvironment ge = GraphicsEnvironment
                                .getLocalGraphicsEnvironment();
                        GraphicsDevice[] gs = ge.getScreenDevices();
                        // Unions the bounds of every configuration of every screen into one
                        // rectangle; two 1920x1080 monitors at x 0 and x 1920 give a 3840x1080
                        // area.
                        for (int j = 0; j < gs.length; j++) {
                            GraphicsDevice gd = gs[j];
                            GraphicsConfiguration[] gc =
                                    gd.getConfigurations();
                            for (int i = 0; i < gc.length; i++) {
                                virtualBounds =
                                        virtualBounds.union(gc[i].getBounds());
                            }
                        }

                        image = new Robot().createScreenCapture(virtualBounds);
                    } catch (Exception ex) {
                    }
                    // Logs the exception a second time, now with the user's description attached
                    // as a StringLoggable.
                    CommonUtils.logException(e, logger, new Loggable[]{new StringLoggable(textArea.getText())});
                }
            }
            // Runs for every caught exception, whatever the user chose in the dialogs.
            logger.error(e, e);
        }
    }


    /**
     * Titles and icons follow the same mapping: error, warning, and any other type treated as
     * information.
     */
    private String processTitle(Zprava z) {
        switch (z.getTyp()) {
            case Zprava.TYP_ZPRAVY_CHYBA:
                return "Došlo k chybě";
            case Zprava.TYP_ZPRAVY_VAROVANI:
                return "Upozornění";
            default:
                return "Informace";
        }
    }

    private int processTypZpravy(Zprava z) {
        switch (z.getTyp()) {
            case Zprava.TYP_ZPRAVY_CHYBA:
                return JOptionPane.ERROR_MESSAGE;
            case Zprava.TYP_ZPRAVY_VAROVANI:
                return JOptionPane.WARNING_MESSAGE;
            default:
                return JOptionPane.INFORMATION_MESSAGE;
        }
    }
}
