/*
 * Dockable tool window showing the blocks of one plan in a scrollable PlanBlokyPanel. prepareScene
 * registers the window with the global MessageSender and builds the first panel. After that, each
 * PlanChangedMessage for the same plan replaces the stored visualisation and rebuilds the panel on
 * the Swing event thread. The vizualizace and mainPanel fields are inherited from
 * PlanViewGenericToolWindow.
 */
package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.gui.swing_widgets.bloky_planu.PlanBlokyPanel;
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

public class PlanBlokyViewTool extends PlanViewGenericToolWindow implements MessageRecipient {

    private Logger logger = Logger.getLogger(PlanBlokyViewTool.class);
    private boolean isDebugEnabled = logger.isDebugEnabled();

    @Override
    public void prepareScene() {
        // Registration happens here rather than at construction, so plan-change messages reach
        // this window only once its scene has been prepared.
        MessageSender.getInstance().addRecipient(this);
        mainPanel.setLayout(new BorderLayout());
        JScrollPane paneScrollPane = new JScrollPane(new PlanBlokyPanel(vizualizace), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        mainPanel.add(paneScrollPane, BorderLayout.CENTER);
    }

    public void messageReceived(GenericMessage message) {
        if (message instanceof PlanChangedMessage) {
            PlanChangedMessage changedMessage = (PlanChangedMessage) message;
            // Messages about other plans are ignored, with plans compared by equals. A null stored
            // visualisation also skips the reload.
            if ((vizualizace != null) && (vizualizace.getPlan().equals(changedMessage.getVizualizace().getPlan()))) {
                // The visualisation carried by the message replaces the stored one, so the rebuilt
                // panel shows the changed state.
                vizualizace = changedMessage.getVizualizace();
                // The rebuild is queued on the event dispatch thread. The runnable reads the field
                // when it runs, so it uses the latest stored visualisation.
                SwingUtilities.invokeLater(new Runnable() {

                    public void run() {
                        // The old content is removed first, and revalidate is then needed so the
                        // layout picks up the new scroll pane.
                        mainPanel.removeAll();
                        JScrollPane paneScrollPane = new JScrollPane(new PlanBlokyPanel(vizualizace), JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
                        mainPanel.add(paneScrollPane, BorderLayout.CENTER);
                        mainPanel.revalidate();
                    }
                });
            }
        }
    }

    @Override
    protected JPanel newInstance() {
        // Returns a bare panel, without the scroll pane that prepareScene wraps around it.
        return new PlanBlokyPanel(vizualizace);
    }

    @Override
    public String getDockableID() {
        return "planViewTool";
    }

    @Override
    public String getToolTitle() {
        // commons-lang abbreviate cuts the description to at most 20 characters, so a longer
        // "Bloky ..." text becomes its first 17 characters followed by "...".
        return StringUtils.abbreviate(getDescription(), 20);
    }

    @Override
    public String getDescription() {
        return "Bloky " + super.getDescription();
    }
}
