package cz.zcu.stag.notifikace;

/**
 * The retention below means about three months of stored messages.
 */
public class NotifikaceConstants {
    /**
     * Udava kolik dni maji zustat ulozeny notifikacni zpravy v DB.
     */
    public static final int DNI_UCHOVAVAT_NOTIFIKACE_V_DB = 90;
}
