/*
 * Creates help buttons and opens web help pages. A help ID, which may carry a #anchor, becomes a
 * page URL from a fixed prefix and the .html suffix, and is launched through the system utilities.
 * A failure to launch is logged, not thrown.
 */
package cz.zcu.stag.rozvrheditor.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.rozvrheditor.gui.components.JHelpButton;

import java.io.IOException;

import org.apache.log4j.Logger;

public class HelpUtils {
  private static final Logger logger = Logger.getLogger(HelpUtils.class);
  private static final boolean isDebugEnabled = logger.isDebugEnabled();

  private static final String HELP_URL_PREFIX = "http://napoveda.example/rozvrh-editor/";
  private static final String HELP_URL_POSTFIX = ".html";

  /**
   * Vrátí vytvořený JHelpButton s linkem, vzešlým z daného @helpID
   * 
   * @param helpID
   * @return help button
   */
  public static JHelpButton createHelpButton(String helpID) {
    return new JHelpButton(helpID);
  }

  /**
   * Spustí URL odkaz s voláním webové nápovědy
   * 
   * @param helpID
   */
  public static void runHelpForID(String helpID) {
    try {
      String anchor = "";
      // An ID that isEmpty reports as empty falls back to the default page name.
      if (HelperFunctions.isEmpty(helpID))
        helpID = "rozvrheditor2";
      // Split at the first '#': for example, "plan#tab" gives page "plan" and anchor "#tab", so
      // the anchor ends up after the .html suffix.
      if (helpID.contains("#")) {
        anchor = helpID.substring(helpID.indexOf('#'));
        helpID = helpID.substring(0, helpID.indexOf('#'));
      }
      SystemUtils.executeURL(HELP_URL_PREFIX + helpID + HELP_URL_POSTFIX + anchor);
    }
    catch (IOException e) {
      logger.error("Nepodarilo se spustit help", e);
    }
  }
}
