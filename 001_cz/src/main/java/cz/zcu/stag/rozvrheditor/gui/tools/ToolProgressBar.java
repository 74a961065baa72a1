/*
 * A modal progress dialog driven by a background task. showIt() resets the state, creates the
 * dialog through Workspace, centers it, and makes it visible later on the event thread, so the
 * caller is not blocked. The task reports progress through nastavPosition/nastavPositionMaximum
 * and polls isInterrupted(), which the cancel button sets. close() restores the cursor, disposes
 * the dialog and clears its reference, so showIt() can open it again. Both the update and close
 * methods may be called from any thread; they move their work to the event dispatch thread and
 * wait for it.
 */
package cz.zcu.stag.rozvrheditor.gui.tools;

import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;

import cz.zcu.stag.rozvrheditor.gui.workspace.JToolDialog;
import cz.zcu.stag.rozvrheditor.gui.workspace.Workspace;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.log4j.Logger;

/**
 * dialog ukazujici progress - nastavi kurzor na cekajici a ukaze progressbar. Pri zavreni vrati kurzor
 * na normalni
 */
public class ToolProgressBar extends GenericToolWindow {

    private static final Logger logger = Logger.getLogger(ToolProgressBar.class);
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private JPanel mainPanel;
    private JButton cancelButton;
    private JProgressBar progressBar;
    private JLabel progressLabel;

    /**
     * Set only by the cancel button and reset by showIt(); the running task reads it through
     * isInterrupted().
     */
    private boolean interrupted = false;

    public ToolProgressBar() {
        $$$setupUI$$$();
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                interrupted = true;
                // Disabling the button after the first click makes a cancel request a one-time
                // action for the current run.
                cancelButton.setEnabled(false);
            }
        });
    }

    public JPanel getMainPanel() {
        return mainPanel;
    }

    public boolean isInterrupted() {
        return interrupted;
    }

    public void nastavShowProgressLabel(boolean value) {
        progressLabel.setVisible(value);
    }

    public void nastavAllowInterrupt(boolean value) {
        cancelButton.setEnabled(value);
    }

    public void nastavPosition(int position) {
        // Keeps the current maximum and only moves the bar.
        nastavPositionMaximum(position, progressBar.getMaximum());
    }

    public void nastavPositionMaximum(final int position, final int maximum) {
        // Off the event thread, the method reruns itself there and waits for it. An interrupted
        // wait drops this update silently, and an exception thrown by the update is logged. The
        // return stops the body from also running on the calling thread.
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        nastavPositionMaximum(position, maximum);
                    }
                });
            } catch (InterruptedException e1) {
                // NOP
            } catch (InvocationTargetException e1) {
                logger.error(e1.getTargetException());
            }
            return;
        }
        progressBar.setMaximum(maximum);
        progressBar.setValue(position);
        // The label shows position and maximum, e.g. position 3 with maximum 10 gives "3 / 10".
        progressLabel.setText("" + position + " / " + maximum);
    }

    public void close() {
        // Same thread handoff as in nastavPositionMaximum, so workers can close the dialog
        // directly.
        if (!SwingUtilities.isEventDispatchThread()) {
            try {
                SwingUtilities.invokeAndWait(new Runnable() {
                    public void run() {
                        close();
                    }
                });
            } catch (InterruptedException e1) {
                // NOP
            } catch (InvocationTargetException e1) {
                logger.error(e1.getTargetException());
            }
            return;
        }
        Dialog myDialog = getMyDialog();
        // Calling close() twice, or without a shown dialog, does nothing.
        if (myDialog != null) {
            Workspace.getInstance().setCursorNormal();
            myDialog.setVisible(false);
            myDialog.dispose();
            // Clearing the reference lets showIt() open a new dialog. It also makes a still-queued
            // show step skip the disposed dialog.
            nastavMyDialog(null);
        }
    }

    public void showIt(boolean showProgressLabel, boolean allowInterrupt, int maximum) {
        // Nothing happens when maximum is zero or negative, or when a dialog is already open.
        if ((maximum > 0) && (getMyDialog() == null)) {
            nastavShowProgressLabel(showProgressLabel);
            nastavAllowInterrupt(allowInterrupt);
            // Clears a cancel request left from the previous run.
            interrupted = false;
            nastavPositionMaximum(0, maximum);
            final JToolDialog dialog = Workspace.getInstance().addModalDialog(this);
            nastavMyDialog(dialog);
            final Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            // The window's own close control is ignored, so only close() removes the dialog.
            dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
            dialog.setResizable(false);
            dialog.pack();

            // Centers on the screen, e.g. a 1920x1080 screen and a 260x90 dialog give (830, 495).
            dialog.setLocation((screenSize.width - dialog.getWidth()) / 2,
                    (screenSize.height - dialog.getHeight()) / 2);
            dialog.setCursor(Workspace.CURSOR_WORKING);
            // modalni dialog blokuje, proto se zobrazuje v samostatnem vlakne
            Thread t = new Thread() {
                public void run() {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            // If close() ran before this queued step, the reference no longer
                            // matches, so the disposed dialog is not made visible again.
                            if (getMyDialog() == dialog) {
                                Workspace.getInstance().setCursorWorking();
                                dialog.setVisible(true);
                            }
                        }
                    });
                }
            };
            t.start();
        }
    }

    /** @noinspection ALL */
    private void $$$setupUI$$$() {
        mainPanel = new JPanel();
        mainPanel.setLayout(new GridLayoutManager(2, 1, new Insets(2, 2, 2, 2), -1, -1, false, false));
        final JPanel panel1 = new JPanel();
        panel1.setLayout(new GridLayoutManager(2, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        progressBar = new JProgressBar();
        // The bar is fixed at 250 pixels wide, which sets the width of the packed dialog.
        panel1.add(progressBar, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_HORIZONTAL, GridConstraints.SIZEPOLICY_CAN_GROW | GridConstraints.SIZEPOLICY_WANT_GROW, GridConstraints.SIZEPOLICY_FIXED, new Dimension(250, -1), new Dimension(250, -1), new Dimension(250, -1)));
        progressLabel = new JLabel();
        progressLabel.setText("Label");
        panel1.add(progressLabel, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
        final JPanel panel2 = new JPanel();
        panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
        mainPanel.add(panel2, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
        cancelButton = new JButton();
        cancelButton.setText("Přerušit operaci");
        panel2.add(cancelButton, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_NONE, GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    }

    /** @noinspection ALL */
    public JComponent $$$getRootComponent$$$() {
        return mainPanel;
    }
}
