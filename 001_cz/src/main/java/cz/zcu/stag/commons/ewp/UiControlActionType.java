package cz.zcu.stag.commons.ewp;

/**
 * 
 * Enumerace prdstavujici akci ktere TagUiControl vyvola.
 *
 */
public enum UiControlActionType {

    /**
     * Provede AJAX volani.
     */
    AJAX,

    /**
     * Vyvola zobrazeni JSON.
     */
    JSON_VIEWER,

    /**
     * vyvola Dialog
     */
    DIALOG;
}
