package cz.zcu.stag.commons.ewp;

/**
 *
 * Enumerace predstavujici akce nad kontrolnim UI
 *
 */
public enum UiControlActions {
    /**
     * Funkce prislusnou akci pro IIA prislusne instituce.
     */
    IIA_GET,
    /**
     * Funkce pro zaslani Change Request Systemu FLEX pro
     * IIA prislusne instituce.
     */
    IIA_CNR,

    /**
     * Funkce pro zaslani aktualniho Cooperation condition
     * do systmu FLEX.
     */
    IIAA_CNR,

    /**
     * Funkce pro zaslani aktualniho Cooperation condition
     * ze systemu FLEX.
     */
    IIAA_GET,
    /**
     * Funkce pro ziskani aktualniho ILA.
     */
    ILA_GET,
    /**
     * Funkce pro schvaleni aktualniho ILA pro dany departement.
     */
    ILA_APPROVE,

    /**
     * Funkce pro nacteni aktualniho OLA.
     */
    OLA_GET,

    /**
     * Funkce pro zaslani OLA smeru 4.x do systemu FLEX.
     */
    OLA_CNR,

    /**
     * Vyvola zobrazeni dialogu s nastaveni a detaily
     */
    DIALOG_TOOLS,

    /**
     * Vyvola zobrazeni detailu v JSON formatu
     */
    JSON_VIEW;
}
