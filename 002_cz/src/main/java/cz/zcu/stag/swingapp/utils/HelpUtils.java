/*
 * Opens help pages in the system browser from a URL built of the application's help prefix, the
 * help ID and ".html".
 */
package cz.zcu.stag.swingapp.utils;

import cz.zcu.portlets.HelperFunctions;
import cz.zcu.stag.swingapp.gui.components.JHelpButton;
import cz.zcu.stag.swingapp.main.Application;

import java.io.IOException;

import org.apache.log4j.Logger;

public class HelpUtils {

    /**
     * logger tridy pro logovani vsech informaci, ktera budou uzitecna pro
     * debugovani problemu pokud program nefunguje spravne.
     */
    private static final Logger logger = Logger.getLogger(HelpUtils.class);

    /**
     * promenna urcuje zda je povoleno logovani na urovni debug
     */
    private static final boolean isDebugEnabled = logger.isDebugEnabled();

    private static final String HELP_URL_POSTFIX = ".html";

    /**
     * Returns a new JHelpButton for the given help ID.
     */
    public static JHelpButton createHelpButton(String helpID) {
        return new JHelpButton(helpID);
    }

    /**
     * An empty ID falls back to the application's base help ID. Anything from the first '#' on is
     * moved after the suffix, so "page#sec" opens prefix + "page.html#sec". Launch failures are
     * only logged.
     */
    public static void runHelpForID(String helpID) {
        try {
            String anchor = "";
            if (HelperFunctions.isEmpty(helpID)) {
                helpID = Application.getInstance().getHelpBaseId();
            }
            if (helpID.contains("#")) {
                anchor = helpID.substring(helpID.indexOf('#'));
                helpID = helpID.substring(0, helpID.indexOf('#'));
            }
            SystemUtils.executeURL(Application.getInstance().getHelpUrlPrefix() + helpID + HELP_URL_POSTFIX + anchor);
        }
        catch (IOException e1) {
            logger.error("Nepodarilo se spustit help", e1);
        }
    }

}
