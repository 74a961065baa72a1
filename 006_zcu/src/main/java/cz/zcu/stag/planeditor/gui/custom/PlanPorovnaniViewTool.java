/*
 * Tool window that compares two plans side by side. Its panel is built from the inherited
 * visualization plus a second one, so setVizualizace2 must be called before newInstance runs. Its
 * title is the description shortened to 25 characters.
 */
package cz.zcu.stag.planeditor.gui.custom;

import cz.zcu.stag.planeditor.beans.SPEVizualizace;
import cz.zcu.stag.planeditor.gui.swing_widgets.PlanPanel;
import cz.zcu.stag.planeditor.gui.swing_widgets.porovnani_planu.PorovnaniPlanuPanel;

import org.apache.commons.lang.StringUtils;

/**
 * 
 * Panel pro porovnani dvou planu vedle sebe
 * 
 */
public class PlanPorovnaniViewTool extends PlanViewGenericToolWindow {

  private SPEVizualizace vizualizace2;

  @Override
  protected PlanPanel newInstance() {
    // If no second visualization was set, null is passed to the panel.
    return new PorovnaniPlanuPanel(vizualizace, vizualizace2);
  }

  @Override
  public String getDockableID() {
    return "planPorovnaniViewTool";
  }

  @Override
  public String getToolTitle() {
    // A description longer than 25 characters is cut to its first 22 characters plus "...".
    return StringUtils.abbreviate(getDescription(), 25);
  }
  
  @Override
  public String getDescription() {
    return "Porovnání plánů " + super.getDescription();
  }

  public void setVizualizace2(SPEVizualizace vizualizace) {
    this.vizualizace2 = vizualizace;
  }
  
  @Override
  public String getIconPath() {
  	
  	return "/icons/compare.png";
  	
  }


}
