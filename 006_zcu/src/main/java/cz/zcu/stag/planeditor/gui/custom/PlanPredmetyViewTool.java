/*
 * Dockable tool window showing the subjects of one plan in a scrollable PlanPredmetyPanel.
 * prepareScene registers the window with the global MessageSender and builds the first panel. Each
 * later PlanChangedMessage for the same plan replaces the stored visualisation, optionally logs
 * the plan's id, and rebuilds the panel on the Swing event thread. The vizualizace and mainPanel
 * fields are inherited from PlanViewGenericToolWindow.
 */
package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.gui.swing_widgets.predmety_planu.PlanPredmetyPanel;
import cz.zcu.stag.planeditor.messages.PlanChangedMessage;
import cz.zcu.stag.swingapp.messages.GenericMessage;
import cz.zcu.stag.swingapp.messages.MessageRecipient;
import cz.zcu.stag.swingapp.messages.MessageSender;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PlanPredmetyViewTool extends PlanViewGenericToolWindow implements MessageRecipient {

    private Logger logger = Logger.getLogger(PlanPredmetyViewTool.class);
    /**
     * The debug level is read once per window, so the logging check in messageReceived does not
     * follow later level changes.
     */
    private boolean isDebugEnabled = logger.isDebugEnabled();

    @Override
    public void prepareScene() {
        // Registering here means plan-change messages only arrive after the scene exists.
        MessageSender.getInstance().addRecipient(this);
        mainPanel.setLayout(new BorderLayout());
        JScrollPane paneScrollPane = new JScrollPane(new PlanPredmetyPanel(vizualizace), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        mainPanel.add(paneScrollPane, BorderLayout.CENTER);
    }

    public void messageReceived(GenericMessage message) {
        if (message instanceof PlanChangedMessage) {
            PlanChangedMessage changedMessage = (PlanChangedMessage) message;
            // Only messages whose plan equals the shown plan trigger a reload; a null stored
            // visualisation skips it.
            if ((vizualizace != null) && (vizualizace.getPlan().equals(changedMessage.getVizualizace().getPlan()))) {
                vizualizace = changedMessage.getVizualizace();
                if (isDebugEnabled) {
                    // Logs the plan's identifier before the rebuild, which lets a reload be traced
                    // to a specific plan.
                    logger.debug("reloading plan predmety: " + vizualizace.getPlan().getStplidno());
                }
                // The rebuild is queued on the event dispatch thread, and the runnable reads the
                // vizualizace field at run time.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        // The new scroll pane is built before the old content is removed. The main
                        // panel is then cleared through its getter and filled through the field,
                        // and revalidate refreshes the layout.
                        JScrollPane paneScrollPane = new JScrollPane(new PlanPredmetyPanel(vizualizace), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                        getMainPanel().removeAll();
                        mainPanel.add(paneScrollPane, BorderLayout.CENTER);
                        mainPanel.revalidate();
                    }
                });
            }
        }
    }

    @Override
    protected JPanel newInstance() {
        // Returns a bare subjects panel, without the scroll pane used by prepareScene.
        return new PlanPredmetyPanel(vizualizace);
    }

    @Override
    public String getDockableID() {
        // This ID is distinct from the "planViewTool" ID used by the blocks view.
        return "planPredmetyViewTool";
    }

    @Override
    public String getToolTitle() {
        // Abbreviated to 25 characters: a longer description keeps its first 22 characters and
        // ends with "...".
        return StringUtils.abbreviate(getDescription(), 25);
    }

    @Override
    public String getDescription() {
        return "Předměty " + super.getDescription();
    }
}
