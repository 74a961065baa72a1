package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.gui.swing_widgets.segmenty_planu.PlanSegmentyPanel;

import javax.swing.JPanel;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class PlanSegmentyViewTool extends PlanViewGenericToolWindow {

  private Logger logger = Logger.getLogger(PlanSegmentyViewTool.class);
  private boolean isDebugEnabled = logger.isDebugEnabled();

  @Override
  protected JPanel newInstance() {
    // Called again on reload, so the panel must be buildable from vizualizace alone; view state
    // comes back through loadSettings.
    return new PlanSegmentyPanel(vizualizace);
  }

  @Override
  public String getDockableID() {
    return "planSegmentyViewTool";
  }

  @Override
  public String getToolTitle() {
    // Same 25-character limit as the subjects view; abbreviate keeps the result, including "...",
    // within 25 characters.
    return StringUtils.abbreviate(getDescription(), 25);
  }

  @Override
  public String getDescription() {
    return "Segmenty " + super.getDescription();
  }
}
