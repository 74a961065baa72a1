/*
 * Shows the plan's segments in a dockable tool window. The view is a PlanSegmentyPanel built from
 * the window's current vizualizace. A PlanChangedMessage for the same plan rebuilds the view, and
 * every other message goes to the base class's PlanDataChanged handling. The title is "Segmenty "
 * plus the base description, shortened to 25 characters.
 */
package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.gui.swing_widgets.segmenty_planu.PlanSegmentyPanel;
import cz.zcu.stag.planeditor.messages.PlanChangedMessage;
import cz.zcu.stag.swingapp.messages.GenericMessage;

import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PlanSegmentyViewTool extends PlanViewGenericToolWindow {

  private Logger logger = Logger.getLogger(PlanSegmentyViewTool.class);
  private boolean isDebugEnabled = logger.isDebugEnabled();

  @Override
  protected JPanel newInstance() {
    return new PlanSegmentyPanel(vizualizace);
  }

  /**
   * Upravy planu posilaji PlanChangedMessage (jako je zpracuje pohled bloku): schema segmentu se
   * pak nacte znovu; ostatni zpravy zpracuje predek.
   */
  @Override
  public void messageReceived(GenericMessage message) {
    // Plans are matched with equals on the plan objects, so a change to a different plan falls
    // through to the base handling.
    if (vizualizace != null && message instanceof PlanChangedMessage
        && vizualizace.getPlan().equals(((PlanChangedMessage) message).getVizualizace().getPlan())) {
      reloadStructure();
    } else {
      super.messageReceived(message);
    }
  }

  @Override
  public String getDockableID() {
    return "planSegmentyViewTool";
  }

  @Override
  public String getToolTitle() {
    // Commons-lang abbreviate keeps 25-character titles whole; a 40-character description becomes
    // its first 22 characters plus "...".
    return StringUtils.abbreviate(getDescription(), 25);
  }

  @Override
  public String getDescription() {
    return "Segmenty " + super.getDescription();
  }
}
