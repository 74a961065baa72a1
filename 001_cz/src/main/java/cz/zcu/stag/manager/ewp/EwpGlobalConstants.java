package cz.zcu.stag.manager.ewp;

/**
 * EWP - globální konstanty.
 *
 */
public class EwpGlobalConstants {

    /** Název aplikace. Používá se, kde se předává informace o aplikaci. */
    public static final String APP_NAME = "IS/STAG";

}
